/*
 * Builds and manages the SQLite store for a single fund position table through the Room
 * persistence library. createOpenHelper wires a RoomOpenHelper delegate that creates, drops and
 * checks the table's schema, then hands that callback to the configured open-helper factory; Room
 * calls the delegate's methods as the database file is created, opened or migrated. onOpen sets
 * the inherited mDatabase field before it initialises the invalidation tracker, which watches the
 * same table. clearAllTables empties the table from a background thread, and dao lazily creates
 * one shared DAO bound to this database.
 */
package br.com.dalnevio.mobile.fund_position.model;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FundPositionItemRoomDatabase_Impl extends FundPositionItemRoomDatabase {
  // Declared volatile so the double-checked locking in dao publishes a fully built instance to
  // other threads; null until the first dao call.
  private volatile FundPositionDao _fundPositionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 4, and RoomOpenHelper checks the two hash strings passed
    // after it against what the database file records when it opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column declared NOT NULL here must be marked notNull true in validateMigration,
        // and id must be primary key position 1 there, or a migrated table fails the equality
        // check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fund_position_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `amount` REAL, `fund_manager_amount` REAL, `fund_macro_strategy_name_amount` REAL, `label` TEXT, `has_on_going_operations` INTEGER NOT NULL, `has_balance` INTEGER NOT NULL, `user_virtual_account_amount` REAL, `type` INTEGER, `user_profile` INTEGER NOT NULL, `user_virtual_account` INTEGER NOT NULL, `fund_application` INTEGER NOT NULL, `initial_quota_date` TEXT, `quota_date` TEXT, `quota_quantity` TEXT, `initial_quota_value` TEXT, `quota_value` TEXT, `gross_amount` REAL, `estimated_ir` TEXT, `estimated_iof` TEXT, `net_amount` REAL, `description` TEXT, `application_amount` TEXT, `gross_profitability` TEXT, `gross_profitability_value` TEXT, `is_ongoing_operation` INTEGER NOT NULL, `is_cancelable` INTEGER NOT NULL, `should_affect_balance_aggregation` INTEGER NOT NULL, `fund_id` INTEGER NOT NULL, `fund_simple_name` TEXT, `fund_macro_strategy_id` INTEGER NOT NULL, `fund_macro_strategy_name` TEXT, `fund_manager` TEXT, `fund_is_closed_to_capture` INTEGER NOT NULL, `user_virtual_account_nickname` TEXT)");
        // The master table holds one row under id 42; INSERT OR REPLACE overwrites it, so
        // recreating the tables always leaves exactly one row with the current identity hash,
        // which must match the first hash string given to RoomOpenHelper.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"cfe6632e5db64095f1700eac876221af\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the data table is dropped; room_master_table stays and is rewritten by
        // createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `fund_position_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so each loop is guarded; callbacks
        // run in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before the tracker is initialised and before any callback runs,
        // so callbacks that query through this instance find an open database and working
        // invalidation.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Capacity 35 matches the 35 columns put below. Each Column takes the name, SQL type,
        // whether it is NOT NULL, and its primary key position, where 0 means not part of the key;
        // only id has 1.
        final HashMap<String, TableInfo.Column> _columnsFundPositionTable = new HashMap<String, TableInfo.Column>(35);
        _columnsFundPositionTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFundPositionTable.put("amount", new TableInfo.Column("amount", "REAL", false, 0));
        _columnsFundPositionTable.put("fund_manager_amount", new TableInfo.Column("fund_manager_amount", "REAL", false, 0));
        _columnsFundPositionTable.put("fund_macro_strategy_name_amount", new TableInfo.Column("fund_macro_strategy_name_amount", "REAL", false, 0));
        _columnsFundPositionTable.put("label", new TableInfo.Column("label", "TEXT", false, 0));
        _columnsFundPositionTable.put("has_on_going_operations", new TableInfo.Column("has_on_going_operations", "INTEGER", true, 0));
        _columnsFundPositionTable.put("has_balance", new TableInfo.Column("has_balance", "INTEGER", true, 0));
        _columnsFundPositionTable.put("user_virtual_account_amount", new TableInfo.Column("user_virtual_account_amount", "REAL", false, 0));
        _columnsFundPositionTable.put("type", new TableInfo.Column("type", "INTEGER", false, 0));
        _columnsFundPositionTable.put("user_profile", new TableInfo.Column("user_profile", "INTEGER", true, 0));
        _columnsFundPositionTable.put("user_virtual_account", new TableInfo.Column("user_virtual_account", "INTEGER", true, 0));
        _columnsFundPositionTable.put("fund_application", new TableInfo.Column("fund_application", "INTEGER", true, 0));
        _columnsFundPositionTable.put("initial_quota_date", new TableInfo.Column("initial_quota_date", "TEXT", false, 0));
        _columnsFundPositionTable.put("quota_date", new TableInfo.Column("quota_date", "TEXT", false, 0));
        _columnsFundPositionTable.put("quota_quantity", new TableInfo.Column("quota_quantity", "TEXT", false, 0));
        _columnsFundPositionTable.put("initial_quota_value", new TableInfo.Column("initial_quota_value", "TEXT", false, 0));
        _columnsFundPositionTable.put("quota_value", new TableInfo.Column("quota_value", "TEXT", false, 0));
        _columnsFundPositionTable.put("gross_amount", new TableInfo.Column("gross_amount", "REAL", false, 0));
        _columnsFundPositionTable.put("estimated_ir", new TableInfo.Column("estimated_ir", "TEXT", false, 0));
        _columnsFundPositionTable.put("estimated_iof", new TableInfo.Column("estimated_iof", "TEXT", false, 0));
        _columnsFundPositionTable.put("net_amount", new TableInfo.Column("net_amount", "REAL", false, 0));
        _columnsFundPositionTable.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsFundPositionTable.put("application_amount", new TableInfo.Column("application_amount", "TEXT", false, 0));
        _columnsFundPositionTable.put("gross_profitability", new TableInfo.Column("gross_profitability", "TEXT", false, 0));
        _columnsFundPositionTable.put("gross_profitability_value", new TableInfo.Column("gross_profitability_value", "TEXT", false, 0));
        _columnsFundPositionTable.put("is_ongoing_operation", new TableInfo.Column("is_ongoing_operation", "INTEGER", true, 0));
        _columnsFundPositionTable.put("is_cancelable", new TableInfo.Column("is_cancelable", "INTEGER", true, 0));
        _columnsFundPositionTable.put("should_affect_balance_aggregation", new TableInfo.Column("should_affect_balance_aggregation", "INTEGER", true, 0));
        _columnsFundPositionTable.put("fund_id", new TableInfo.Column("fund_id", "INTEGER", true, 0));
        _columnsFundPositionTable.put("fund_simple_name", new TableInfo.Column("fund_simple_name", "TEXT", false, 0));
        _columnsFundPositionTable.put("fund_macro_strategy_id", new TableInfo.Column("fund_macro_strategy_id", "INTEGER", true, 0));
        _columnsFundPositionTable.put("fund_macro_strategy_name", new TableInfo.Column("fund_macro_strategy_name", "TEXT", false, 0));
        _columnsFundPositionTable.put("fund_manager", new TableInfo.Column("fund_manager", "TEXT", false, 0));
        _columnsFundPositionTable.put("fund_is_closed_to_capture", new TableInfo.Column("fund_is_closed_to_capture", "INTEGER", true, 0));
        _columnsFundPositionTable.put("user_virtual_account_nickname", new TableInfo.Column("user_virtual_account_nickname", "TEXT", false, 0));
        // Both sets are empty, so the existing table must also have no foreign keys or indices to
        // compare equal; an index added to the CREATE statement must be added here too.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFundPositionTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFundPositionTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFundPositionTable = new TableInfo("fund_position_table", _columnsFundPositionTable, _foreignKeysFundPositionTable, _indicesFundPositionTable);
        // Reads the live schema; a column with a different type or nullability, or an extra or
        // missing column, makes equals fail and opening the database throws with the expected and
        // found dumps.
        final TableInfo _existingFundPositionTable = TableInfo.read(_db, "fund_position_table");
        if (! _infoFundPositionTable.equals(_existingFundPositionTable)) {
          throw new IllegalStateException("Migration didn't properly handle fund_position_table(br.com.dalnevio.mobile.fund_position.model.FundPositionItem).\n"
                  + " Expected:\n" + _infoFundPositionTable + "\n"
                  + " Found:\n" + _existingFundPositionTable);
        }
      }
    }, "cfe6632e5db64095f1700eac876221af", "65af07e8d53f936b8ebcfeb404a3bf6a");
    // The file name and the open-helper factory both come from the configuration, so the caller
    // chooses the file and SQLite implementation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
      .name(configuration.name)
      .callback(_openCallback)
      .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Names every table whose writes are tracked; observers of fund_position_table are notified
    // after changes made through this database, and a new entity table would have to be listed
    // here.
    return new InvalidationTracker(this, "fund_position_table");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, so callers must run this from a background thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside Room's transaction so invalidation observers are notified when it
      // ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `fund_position_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes pending pages back to the main file before VACUUM compacts
      // it; the cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so if the caller had an outer transaction
      // open, endTransaction leaves it active and the vacuum is skipped; this block runs even when
      // the delete threw.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FundPositionDao dao() {
    // Fast path without locking once the DAO exists; the second null check inside the lock stops
    // two threads from both creating one, so every caller gets the same instance.
    if (_fundPositionDao != null) {
      return _fundPositionDao;
    } else {
      synchronized(this) {
        if(_fundPositionDao == null) {
          _fundPositionDao = new FundPositionDao_Impl(this);
        }
        return _fundPositionDao;
      }
    }
  }
}
