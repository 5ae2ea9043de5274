/*
 * Maps FundPositionItem objects to and from rows of fund_position_table in a Room-managed SQLite
 * database. The constructor prepares two reusable statements on the shared RoomDatabase. One is an
 * insert whose 35 placeholders are filled field by field. The other deletes every row. insert and
 * deleteAll each wrap their one statement in a transaction. getAllItems and getViaQuery open a
 * cursor, copy each row into a new FundPositionItem, and close the cursor before returning.
 * getAllItems requires every column by name and fails if one is absent, while getViaQuery accepts
 * result sets that leave columns out.
 */
package br.com.dalnevio.mobile.fund_position.model;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements FundPositionDao on top of one RoomDatabase. It holds no row data, only the database
 * handle and two statement helpers built once per instance, so every call on one instance shares
 * those helpers.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FundPositionDao_Impl implements FundPositionDao {
  // Every method reads or writes through this database, and it also owns the transactions that
  // insert and deleteAll open and close.
  private final RoomDatabase __db;

  // Turns a FundPositionItem into one executed INSERT. It is built once in the constructor, so its
  // SQL text and binding order stay fixed for the life of this object.
  private final EntityInsertionAdapter<FundPositionItem> __insertionAdapterOfFundPositionItem;

  // Pooled DELETE statement. acquire hands out a compiled statement and release gives it back, so
  // deleteAll has to release it on every path for later calls to reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Nothing is executed here; both helpers are only created and wired to the given database, and
  // they run later when insert or deleteAll is called.
  public FundPositionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT means a row that breaks a constraint of the table makes the statement fail
    // with an exception, instead of silently replacing or skipping the row; insert below then
    // rolls its transaction back.
    this.__insertionAdapterOfFundPositionItem = new EntityInsertionAdapter<FundPositionItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new row id
        return "INSERT OR ABORT INTO `fund_position_table`(`id`,`amount`,`fund_manager_amount`,`fund_macro_strategy_name_amount`,`label`,`has_on_going_operations`,`has_balance`,`user_virtual_account_amount`,`type`,`user_profile`,`user_virtual_account`,`fund_application`,`initial_quota_date`,`quota_date`,`quota_quantity`,`initial_quota_value`,`quota_value`,`gross_amount`,`estimated_ir`,`estimated_iof`,`net_amount`,`description`,`application_amount`,`gross_profitability`,`gross_profitability_value`,`is_ongoing_operation`,`is_cancelable`,`should_affect_balance_aggregation`,`fund_id`,`fund_simple_name`,`fund_macro_strategy_id`,`fund_macro_strategy_name`,`fund_manager`,`fund_is_closed_to_capture`,`user_virtual_account_nickname`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 35 in exactly the order of the column list in createQuery. Adding,
      // removing or reordering a column means changing both places together, otherwise values land
      // in the wrong columns. Nullable object fields bind SQL NULL when null; the others are bound
      // directly.
      @Override
      public void bind(SupportSQLiteStatement stmt, FundPositionItem entity) {
        // The id is always bound as a number, and the nullif in the SQL decides what happens to
        // it. An item with id 0 is stored under a freshly assigned id, while an item with id 7 is
        // stored with id 7.
        stmt.bindLong(1, entity.id);
        // Testing for null before bindDouble stores SQL NULL and avoids unboxing a null Double
        // into a NullPointerException. getAllItems and getViaQuery map that NULL back to null.
        if (entity.amount == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindDouble(2, entity.amount);
        }
        if (entity.fund_manager_amount == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, entity.fund_manager_amount);
        }
        if (entity.fund_macro_strategy_name_amount == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, entity.fund_macro_strategy_name_amount);
        }
        // Text fields follow the same pattern as the Doubles: bindString when present, bindNull
        // when the field is null.
        if (entity.label == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.label);
        }
        // Booleans are stored as integers, true as 1 and false as 0. Both readers turn any
        // non-zero value back into true.
        final int _tmp;
        _tmp = entity.has_on_going_operations ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.has_balance ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (entity.user_virtual_account_amount == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, entity.user_virtual_account_amount);
        }
        // type is bound with bindLong when present. Both readers fetch it back with getInt, so a
        // value is only restored intact if it fits in an int.
        if (entity.type == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, entity.type);
        }
        // These three are bound with no null test, unlike the boxed fields above. The readers also
        // fetch them with getInt and never check them for NULL.
        stmt.bindLong(10, entity.user_profile);
        stmt.bindLong(11, entity.user_virtual_account);
        stmt.bindLong(12, entity.fund_application);
        if (entity.initial_quota_date == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.initial_quota_date);
        }
        if (entity.quota_date == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.quota_date);
        }
        // The quota fields travel as strings in both directions. They are bound with bindString
        // here and read with getString in the readers, and are never parsed as numbers in this
        // class.
        if (entity.quota_quantity == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.quota_quantity);
        }
        if (entity.initial_quota_value == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, entity.initial_quota_value);
        }
        if (entity.quota_value == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, entity.quota_value);
        }
        // gross_amount and net_amount are bound as doubles, while the neighbouring estimated_ir
        // and estimated_iof are bound as strings. The readers must use getDouble and getString to
        // match.
        if (entity.gross_amount == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, entity.gross_amount);
        }
        if (entity.estimated_ir == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, entity.estimated_ir);
        }
        if (entity.estimated_iof == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, entity.estimated_iof);
        }
        if (entity.net_amount == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, entity.net_amount);
        }
        if (entity.description == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, entity.description);
        }
        if (entity.application_amount == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, entity.application_amount);
        }
        if (entity.gross_profitability == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, entity.gross_profitability);
        }
        if (entity.gross_profitability_value == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, entity.gross_profitability_value);
        }
        // Three more flags in a row, each using the same 1/0 encoding at placeholders 26, 27 and
        // 28.
        final int _tmp_2;
        _tmp_2 = entity.is_ongoing_operation ? 1 : 0;
        stmt.bindLong(26, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.is_cancelable ? 1 : 0;
        stmt.bindLong(27, _tmp_3);
        final int _tmp_4;
        _tmp_4 = entity.should_affect_balance_aggregation ? 1 : 0;
        stmt.bindLong(28, _tmp_4);
        // fund_id and fund_macro_strategy_id are bound without a null test, like user_profile, and
        // are read back with getInt.
        stmt.bindLong(29, entity.fund_id);
        if (entity.fund_simple_name == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, entity.fund_simple_name);
        }
        stmt.bindLong(31, entity.fund_macro_strategy_id);
        if (entity.fund_macro_strategy_name == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, entity.fund_macro_strategy_name);
        }
        if (entity.fund_manager == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, entity.fund_manager);
        }
        // Last flag, at placeholder 34; the nickname at 35 closes the list and must stay last to
        // match the column order in createQuery.
        final int _tmp_5;
        _tmp_5 = entity.fund_is_closed_to_capture ? 1 : 0;
        stmt.bindLong(34, _tmp_5);
        if (entity.user_virtual_account_nickname == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, entity.user_virtual_account_nickname);
        }
      }
    };
    // DELETE with no WHERE clause, so running it empties the whole table. It takes no arguments,
    // so one compiled statement can be shared across calls.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM fund_position_table";
        return _query;
      }
    };
  }

  // Runs the adapter's insert inside its own transaction. If binding or executing throws,
  // setTransactionSuccessful is skipped, endTransaction rolls back, and the exception reaches the
  // caller with nothing written.
  @Override
  public void insert(final FundPositionItem fund_position) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFundPositionItem.insert(fund_position);
      // Marking the transaction successful before endTransaction is what makes endTransaction
      // commit instead of rolling back.
      __db.setTransactionSuccessful();
    } finally {
      // The finally block closes the transaction on every path, so a failed insert never leaves
      // the database stuck inside an open transaction.
      __db.endTransaction();
    }
  }

  // Removes every row in one transaction. The count returned by executeUpdateDelete is discarded,
  // so callers cannot learn how many rows went, and on an empty table the call simply deletes
  // nothing.
  @Override
  public void deleteAll() {
    // The statement is taken from the pool before the transaction starts and handed back only
    // after it ends, so it stays reserved for the whole delete.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, on success or failure alike, so the pooled statement is
      // available again for the next deleteAll.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Reads the whole table with no WHERE or ORDER BY, so rows come back in whatever order SQLite
  // returns them. An empty table yields an empty list, never null.
  @Override
  public List<FundPositionItem> getAllItems() {
    final String _sql = "SELECT * from fund_position_table ";
    // The second argument says the SQL has zero bind arguments. The pooled query object is
    // returned in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException when a name is missing, so if any of
      // the 35 columns is absent the call fails before any row is read. Each index is looked up
      // once here and reused for every row.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
      final int _cursorIndexOfFundManagerAmount = _cursor.getColumnIndexOrThrow("fund_manager_amount");
      final int _cursorIndexOfFundMacroStrategyNameAmount = _cursor.getColumnIndexOrThrow("fund_macro_strategy_name_amount");
      final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
      final int _cursorIndexOfHasOnGoingOperations = _cursor.getColumnIndexOrThrow("has_on_going_operations");
      final int _cursorIndexOfHasBalance = _cursor.getColumnIndexOrThrow("has_balance");
      final int _cursorIndexOfUserVirtualAccountAmount = _cursor.getColumnIndexOrThrow("user_virtual_account_amount");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUserProfile = _cursor.getColumnIndexOrThrow("user_profile");
      final int _cursorIndexOfUserVirtualAccount = _cursor.getColumnIndexOrThrow("user_virtual_account");
      final int _cursorIndexOfFundApplication = _cursor.getColumnIndexOrThrow("fund_application");
      final int _cursorIndexOfInitialQuotaDate = _cursor.getColumnIndexOrThrow("initial_quota_date");
      final int _cursorIndexOfQuotaDate = _cursor.getColumnIndexOrThrow("quota_date");
      final int _cursorIndexOfQuotaQuantity = _cursor.getColumnIndexOrThrow("quota_quantity");
      final int _cursorIndexOfInitialQuotaValue = _cursor.getColumnIndexOrThrow("initial_quota_value");
      final int _cursorIndexOfQuotaValue = _cursor.getColumnIndexOrThrow("quota_value");
      final int _cursorIndexOfGrossAmount = _cursor.getColumnIndexOrThrow("gross_amount");
      final int _cursorIndexOfEstimatedIr = _cursor.getColumnIndexOrThrow("estimated_ir");
      final int _cursorIndexOfEstimatedIof = _cursor.getColumnIndexOrThrow("estimated_iof");
      final int _cursorIndexOfNetAmount = _cursor.getColumnIndexOrThrow("net_amount");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfApplicationAmount = _cursor.getColumnIndexOrThrow("application_amount");
      final int _cursorIndexOfGrossProfitability = _cursor.getColumnIndexOrThrow("gross_profitability");
      final int _cursorIndexOfGrossProfitabilityValue = _cursor.getColumnIndexOrThrow("gross_profitability_value");
      final int _cursorIndexOfIsOngoingOperation = _cursor.getColumnIndexOrThrow("is_ongoing_operation");
      final int _cursorIndexOfIsCancelable = _cursor.getColumnIndexOrThrow("is_cancelable");
      final int _cursorIndexOfShouldAffectBalanceAggregation = _cursor.getColumnIndexOrThrow("should_affect_balance_aggregation");
      final int _cursorIndexOfFundId = _cursor.getColumnIndexOrThrow("fund_id");
      final int _cursorIndexOfFundSimpleName = _cursor.getColumnIndexOrThrow("fund_simple_name");
      final int _cursorIndexOfFundMacroStrategyId = _cursor.getColumnIndexOrThrow("fund_macro_strategy_id");
      final int _cursorIndexOfFundMacroStrategyName = _cursor.getColumnIndexOrThrow("fund_macro_strategy_name");
      final int _cursorIndexOfFundManager = _cursor.getColumnIndexOrThrow("fund_manager");
      final int _cursorIndexOfFundIsClosedToCapture = _cursor.getColumnIndexOrThrow("fund_is_closed_to_capture");
      final int _cursorIndexOfUserVirtualAccountNickname = _cursor.getColumnIndexOrThrow("user_virtual_account_nickname");
      // Sized to the row count so the list never has to grow while being filled.
      final List<FundPositionItem> _result = new ArrayList<FundPositionItem>(_cursor.getCount());
      // The cursor starts before the first row, and moveToNext returns false once past the last
      // one, so zero rows means the loop body never runs.
      while(_cursor.moveToNext()) {
        // The 26 constructor arguments are read first, each into a local, before the item exists;
        // the nine fields the constructor does not take are set on the item afterwards.
        final int _tmpUser_profile;
        _tmpUser_profile = _cursor.getInt(_cursorIndexOfUserProfile);
        final int _tmpUser_virtual_account;
        _tmpUser_virtual_account = _cursor.getInt(_cursorIndexOfUserVirtualAccount);
        final int _tmpFund_application;
        _tmpFund_application = _cursor.getInt(_cursorIndexOfFundApplication);
        final String _tmpInitial_quota_date;
        _tmpInitial_quota_date = _cursor.getString(_cursorIndexOfInitialQuotaDate);
        final String _tmpQuota_date;
        _tmpQuota_date = _cursor.getString(_cursorIndexOfQuotaDate);
        final String _tmpQuota_quantity;
        _tmpQuota_quantity = _cursor.getString(_cursorIndexOfQuotaQuantity);
        final String _tmpInitial_quota_value;
        _tmpInitial_quota_value = _cursor.getString(_cursorIndexOfInitialQuotaValue);
        final String _tmpQuota_value;
        _tmpQuota_value = _cursor.getString(_cursorIndexOfQuotaValue);
        final Double _tmpGross_amount;
        // getDouble is called only after isNull reports a value, so a stored NULL becomes a null
        // Double and is not read as a number.
        if (_cursor.isNull(_cursorIndexOfGrossAmount)) {
          _tmpGross_amount = null;
        } else {
          _tmpGross_amount = _cursor.getDouble(_cursorIndexOfGrossAmount);
        }
        final String _tmpEstimated_ir;
        _tmpEstimated_ir = _cursor.getString(_cursorIndexOfEstimatedIr);
        final String _tmpEstimated_iof;
        _tmpEstimated_iof = _cursor.getString(_cursorIndexOfEstimatedIof);
        final Double _tmpNet_amount;
        if (_cursor.isNull(_cursorIndexOfNetAmount)) {
          _tmpNet_amount = null;
        } else {
          _tmpNet_amount = _cursor.getDouble(_cursorIndexOfNetAmount);
        }
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpApplication_amount;
        _tmpApplication_amount = _cursor.getString(_cursorIndexOfApplicationAmount);
        final String _tmpGross_profitability;
        _tmpGross_profitability = _cursor.getString(_cursorIndexOfGrossProfitability);
        final String _tmpGross_profitability_value;
        _tmpGross_profitability_value = _cursor.getString(_cursorIndexOfGrossProfitabilityValue);
        // Stored flag integers become booleans by comparing with zero: 0 gives false, while 1 or
        // any other non-zero value gives true.
        final boolean _tmpIs_ongoing_operation;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOngoingOperation);
        _tmpIs_ongoing_operation = _tmp != 0;
        final boolean _tmpIs_cancelable;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCancelable);
        _tmpIs_cancelable = _tmp_1 != 0;
        final boolean _tmpShould_affect_balance_aggregation;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfShouldAffectBalanceAggregation);
        _tmpShould_affect_balance_aggregation = _tmp_2 != 0;
        final int _tmpFund_id;
        _tmpFund_id = _cursor.getInt(_cursorIndexOfFundId);
        final String _tmpFund_simple_name;
        _tmpFund_simple_name = _cursor.getString(_cursorIndexOfFundSimpleName);
        final int _tmpFund_macro_strategy_id;
        _tmpFund_macro_strategy_id = _cursor.getInt(_cursorIndexOfFundMacroStrategyId);
        final String _tmpFund_macro_strategy_name;
        _tmpFund_macro_strategy_name = _cursor.getString(_cursorIndexOfFundMacroStrategyName);
        final String _tmpFund_manager;
        _tmpFund_manager = _cursor.getString(_cursorIndexOfFundManager);
        final boolean _tmpFund_is_closed_to_capture;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfFundIsClosedToCapture);
        _tmpFund_is_closed_to_capture = _tmp_3 != 0;
        final String _tmpUser_virtual_account_nickname;
        _tmpUser_virtual_account_nickname = _cursor.getString(_cursorIndexOfUserVirtualAccountNickname);
        // The arguments must follow the constructor's parameter order exactly. These 26 values
        // plus the nine fields assigned below cover all 35 columns.
        final FundPositionItem _item = new FundPositionItem(_tmpUser_profile,_tmpUser_virtual_account,_tmpFund_application,_tmpInitial_quota_date,_tmpQuota_date,_tmpQuota_quantity,_tmpInitial_quota_value,_tmpQuota_value,_tmpGross_amount,_tmpEstimated_ir,_tmpEstimated_iof,_tmpNet_amount,_tmpDescription,_tmpApplication_amount,_tmpGross_profitability,_tmpGross_profitability_value,_tmpIs_ongoing_operation,_tmpIs_cancelable,_tmpShould_affect_balance_aggregation,_tmpFund_id,_tmpFund_simple_name,_tmpFund_macro_strategy_id,_tmpFund_macro_strategy_name,_tmpFund_manager,_tmpFund_is_closed_to_capture,_tmpUser_virtual_account_nickname);
        // Fields outside the constructor are assigned directly after construction, overwriting
        // whatever the constructor left in them, starting with the id read as an int.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // The three nullable Double fields repeat the isNull test, so NULL gives null and anything
        // else gives the stored double.
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _item.amount = null;
        } else {
          _item.amount = _cursor.getDouble(_cursorIndexOfAmount);
        }
        if (_cursor.isNull(_cursorIndexOfFundManagerAmount)) {
          _item.fund_manager_amount = null;
        } else {
          _item.fund_manager_amount = _cursor.getDouble(_cursorIndexOfFundManagerAmount);
        }
        if (_cursor.isNull(_cursorIndexOfFundMacroStrategyNameAmount)) {
          _item.fund_macro_strategy_name_amount = null;
        } else {
          _item.fund_macro_strategy_name_amount = _cursor.getDouble(_cursorIndexOfFundMacroStrategyNameAmount);
        }
        // label is read with getString, which is the only step needed for a text column.
        _item.label = _cursor.getString(_cursorIndexOfLabel);
        // The two flags outside the constructor use the same compare-with-zero rule before being
        // stored on the item.
        final boolean _tmpHas_on_going_operations;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHasOnGoingOperations);
        _tmpHas_on_going_operations = _tmp_4 != 0;
        _item.has_on_going_operations = _tmpHas_on_going_operations;
        final boolean _tmpHas_balance;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfHasBalance);
        _tmpHas_balance = _tmp_5 != 0;
        _item.has_balance = _tmpHas_balance;
        if (_cursor.isNull(_cursorIndexOfUserVirtualAccountAmount)) {
          _item.user_virtual_account_amount = null;
        } else {
          _item.user_virtual_account_amount = _cursor.getDouble(_cursorIndexOfUserVirtualAccountAmount);
        }
        // type keeps its null when the column holds NULL. Otherwise it is read with getInt.
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getInt(_cursorIndexOfType);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally frees both, even when a
      // column lookup or row read throws partway.
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the caller's query unchanged and maps each row through the converter below. Result
  // columns are matched by name, so they must carry the table's column names; columns with other
  // names are ignored and absent ones are skipped. This method closes only the cursor; the query
  // object stays with the caller.
  @Override
  public List<FundPositionItem> getViaQuery(SupportSQLiteQuery query) {
    final Cursor _cursor = __db.query(query);
    try {
      // An empty result gives an empty list. Otherwise there is one item per row, in cursor order.
      final List<FundPositionItem> _result = new ArrayList<FundPositionItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // The converter repeats all 35 name lookups for every row, because it receives only the
        // cursor and keeps no indices between calls.
        final FundPositionItem _item = __entityCursorConverter_brComDalnevioMobileFundPositionModelFundPositionItem(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Columns missing from the cursor keep their default values.
  private FundPositionItem __entityCursorConverter_brComDalnevioMobileFundPositionModelFundPositionItem(
      Cursor cursor) {
    // getColumnIndex returns -1 for an absent column instead of throwing, and every read below is
    // guarded by a -1 test. For example, SELECT fund_id, label FROM fund_position_table yields
    // valid indices for those two names and -1 for the other 33.
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfAmount = cursor.getColumnIndex("amount");
    final int _cursorIndexOfFundManagerAmount = cursor.getColumnIndex("fund_manager_amount");
    final int _cursorIndexOfFundMacroStrategyNameAmount = cursor.getColumnIndex("fund_macro_strategy_name_amount");
    final int _cursorIndexOfLabel = cursor.getColumnIndex("label");
    final int _cursorIndexOfHasOnGoingOperations = cursor.getColumnIndex("has_on_going_operations");
    final int _cursorIndexOfHasBalance = cursor.getColumnIndex("has_balance");
    final int _cursorIndexOfUserVirtualAccountAmount = cursor.getColumnIndex("user_virtual_account_amount");
    final int _cursorIndexOfType = cursor.getColumnIndex("type");
    final int _cursorIndexOfUserProfile = cursor.getColumnIndex("user_profile");
    final int _cursorIndexOfUserVirtualAccount = cursor.getColumnIndex("user_virtual_account");
    final int _cursorIndexOfFundApplication = cursor.getColumnIndex("fund_application");
    final int _cursorIndexOfInitialQuotaDate = cursor.getColumnIndex("initial_quota_date");
    final int _cursorIndexOfQuotaDate = cursor.getColumnIndex("quota_date");
    final int _cursorIndexOfQuotaQuantity = cursor.getColumnIndex("quota_quantity");
    final int _cursorIndexOfInitialQuotaValue = cursor.getColumnIndex("initial_quota_value");
    final int _cursorIndexOfQuotaValue = cursor.getColumnIndex("quota_value");
    final int _cursorIndexOfGrossAmount = cursor.getColumnIndex("gross_amount");
    final int _cursorIndexOfEstimatedIr = cursor.getColumnIndex("estimated_ir");
    final int _cursorIndexOfEstimatedIof = cursor.getColumnIndex("estimated_iof");
    final int _cursorIndexOfNetAmount = cursor.getColumnIndex("net_amount");
    final int _cursorIndexOfDescription = cursor.getColumnIndex("description");
    final int _cursorIndexOfApplicationAmount = cursor.getColumnIndex("application_amount");
    final int _cursorIndexOfGrossProfitability = cursor.getColumnIndex("gross_profitability");
    final int _cursorIndexOfGrossProfitabilityValue = cursor.getColumnIndex("gross_profitability_value");
    final int _cursorIndexOfIsOngoingOperation = cursor.getColumnIndex("is_ongoing_operation");
    final int _cursorIndexOfIsCancelable = cursor.getColumnIndex("is_cancelable");
    final int _cursorIndexOfShouldAffectBalanceAggregation = cursor.getColumnIndex("should_affect_balance_aggregation");
    final int _cursorIndexOfFundId = cursor.getColumnIndex("fund_id");
    final int _cursorIndexOfFundSimpleName = cursor.getColumnIndex("fund_simple_name");
    final int _cursorIndexOfFundMacroStrategyId = cursor.getColumnIndex("fund_macro_strategy_id");
    final int _cursorIndexOfFundMacroStrategyName = cursor.getColumnIndex("fund_macro_strategy_name");
    final int _cursorIndexOfFundManager = cursor.getColumnIndex("fund_manager");
    final int _cursorIndexOfFundIsClosedToCapture = cursor.getColumnIndex("fund_is_closed_to_capture");
    final int _cursorIndexOfUserVirtualAccountNickname = cursor.getColumnIndex("user_virtual_account_nickname");
    // For the constructor arguments, an absent column yields a fixed fallback: 0 for ints, null
    // for strings and Doubles, and false for booleans.
    final int _tmpUser_profile;
    if (_cursorIndexOfUserProfile == -1) {
      _tmpUser_profile = 0;
    } else {
      _tmpUser_profile = cursor.getInt(_cursorIndexOfUserProfile);
    }
    final int _tmpUser_virtual_account;
    if (_cursorIndexOfUserVirtualAccount == -1) {
      _tmpUser_virtual_account = 0;
    } else {
      _tmpUser_virtual_account = cursor.getInt(_cursorIndexOfUserVirtualAccount);
    }
    final int _tmpFund_application;
    if (_cursorIndexOfFundApplication == -1) {
      _tmpFund_application = 0;
    } else {
      _tmpFund_application = cursor.getInt(_cursorIndexOfFundApplication);
    }
    final String _tmpInitial_quota_date;
    if (_cursorIndexOfInitialQuotaDate == -1) {
      _tmpInitial_quota_date = null;
    } else {
      _tmpInitial_quota_date = cursor.getString(_cursorIndexOfInitialQuotaDate);
    }
    final String _tmpQuota_date;
    if (_cursorIndexOfQuotaDate == -1) {
      _tmpQuota_date = null;
    } else {
      _tmpQuota_date = cursor.getString(_cursorIndexOfQuotaDate);
    }
    final String _tmpQuota_quantity;
    if (_cursorIndexOfQuotaQuantity == -1) {
      _tmpQuota_quantity = null;
    } else {
      _tmpQuota_quantity = cursor.getString(_cursorIndexOfQuotaQuantity);
    }
    final String _tmpInitial_quota_value;
    if (_cursorIndexOfInitialQuotaValue == -1) {
      _tmpInitial_quota_value = null;
    } else {
      _tmpInitial_quota_value = cursor.getString(_cursorIndexOfInitialQuotaValue);
    }
    final String _tmpQuota_value;
    if (_cursorIndexOfQuotaValue == -1) {
      _tmpQuota_value = null;
    } else {
      _tmpQuota_value = cursor.getString(_cursorIndexOfQuotaValue);
    }
    final Double _tmpGross_amount;
    // Because || short-circuits, isNull is called only when the column exists, so -1 is never
    // passed to the cursor.
    if (_cursorIndexOfGrossAmount == -1 || cursor.isNull(_cursorIndexOfGrossAmount)) {
      _tmpGross_amount = null;
    } else {
      _tmpGross_amount = cursor.getDouble(_cursorIndexOfGrossAmount);
    }
    final String _tmpEstimated_ir;
    if (_cursorIndexOfEstimatedIr == -1) {
      _tmpEstimated_ir = null;
    } else {
      _tmpEstimated_ir = cursor.getString(_cursorIndexOfEstimatedIr);
    }
    final String _tmpEstimated_iof;
    if (_cursorIndexOfEstimatedIof == -1) {
      _tmpEstimated_iof = null;
    } else {
      _tmpEstimated_iof = cursor.getString(_cursorIndexOfEstimatedIof);
    }
    final Double _tmpNet_amount;
    if (_cursorIndexOfNetAmount == -1 || cursor.isNull(_cursorIndexOfNetAmount)) {
      _tmpNet_amount = null;
    } else {
      _tmpNet_amount = cursor.getDouble(_cursorIndexOfNetAmount);
    }
    final String _tmpDescription;
    if (_cursorIndexOfDescription == -1) {
      _tmpDescription = null;
    } else {
      _tmpDescription = cursor.getString(_cursorIndexOfDescription);
    }
    final String _tmpApplication_amount;
    if (_cursorIndexOfApplicationAmount == -1) {
      _tmpApplication_amount = null;
    } else {
      _tmpApplication_amount = cursor.getString(_cursorIndexOfApplicationAmount);
    }
    final String _tmpGross_profitability;
    if (_cursorIndexOfGrossProfitability == -1) {
      _tmpGross_profitability = null;
    } else {
      _tmpGross_profitability = cursor.getString(_cursorIndexOfGrossProfitability);
    }
    final String _tmpGross_profitability_value;
    if (_cursorIndexOfGrossProfitabilityValue == -1) {
      _tmpGross_profitability_value = null;
    } else {
      _tmpGross_profitability_value = cursor.getString(_cursorIndexOfGrossProfitabilityValue);
    }
    // An absent flag column yields false. A present one follows the compare-with-zero rule, where
    // any non-zero value is true.
    final boolean _tmpIs_ongoing_operation;
    if (_cursorIndexOfIsOngoingOperation == -1) {
      _tmpIs_ongoing_operation = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfIsOngoingOperation);
      _tmpIs_ongoing_operation = _tmp != 0;
    }
    final boolean _tmpIs_cancelable;
    if (_cursorIndexOfIsCancelable == -1) {
      _tmpIs_cancelable = false;
    } else {
      final int _tmp_1;
      _tmp_1 = cursor.getInt(_cursorIndexOfIsCancelable);
      _tmpIs_cancelable = _tmp_1 != 0;
    }
    final boolean _tmpShould_affect_balance_aggregation;
    if (_cursorIndexOfShouldAffectBalanceAggregation == -1) {
      _tmpShould_affect_balance_aggregation = false;
    } else {
      final int _tmp_2;
      _tmp_2 = cursor.getInt(_cursorIndexOfShouldAffectBalanceAggregation);
      _tmpShould_affect_balance_aggregation = _tmp_2 != 0;
    }
    final int _tmpFund_id;
    if (_cursorIndexOfFundId == -1) {
      _tmpFund_id = 0;
    } else {
      _tmpFund_id = cursor.getInt(_cursorIndexOfFundId);
    }
    final String _tmpFund_simple_name;
    if (_cursorIndexOfFundSimpleName == -1) {
      _tmpFund_simple_name = null;
    } else {
      _tmpFund_simple_name = cursor.getString(_cursorIndexOfFundSimpleName);
    }
    final int _tmpFund_macro_strategy_id;
    if (_cursorIndexOfFundMacroStrategyId == -1) {
      _tmpFund_macro_strategy_id = 0;
    } else {
      _tmpFund_macro_strategy_id = cursor.getInt(_cursorIndexOfFundMacroStrategyId);
    }
    final String _tmpFund_macro_strategy_name;
    if (_cursorIndexOfFundMacroStrategyName == -1) {
      _tmpFund_macro_strategy_name = null;
    } else {
      _tmpFund_macro_strategy_name = cursor.getString(_cursorIndexOfFundMacroStrategyName);
    }
    final String _tmpFund_manager;
    if (_cursorIndexOfFundManager == -1) {
      _tmpFund_manager = null;
    } else {
      _tmpFund_manager = cursor.getString(_cursorIndexOfFundManager);
    }
    final boolean _tmpFund_is_closed_to_capture;
    if (_cursorIndexOfFundIsClosedToCapture == -1) {
      _tmpFund_is_closed_to_capture = false;
    } else {
      final int _tmp_3;
      _tmp_3 = cursor.getInt(_cursorIndexOfFundIsClosedToCapture);
      _tmpFund_is_closed_to_capture = _tmp_3 != 0;
    }
    final String _tmpUser_virtual_account_nickname;
    if (_cursorIndexOfUserVirtualAccountNickname == -1) {
      _tmpUser_virtual_account_nickname = null;
    } else {
      _tmpUser_virtual_account_nickname = cursor.getString(_cursorIndexOfUserVirtualAccountNickname);
    }
    // Built from the values read above, with the fallbacks standing in for any column the cursor
    // lacks.
    final FundPositionItem _item = new FundPositionItem(_tmpUser_profile,_tmpUser_virtual_account,_tmpFund_application,_tmpInitial_quota_date,_tmpQuota_date,_tmpQuota_quantity,_tmpInitial_quota_value,_tmpQuota_value,_tmpGross_amount,_tmpEstimated_ir,_tmpEstimated_iof,_tmpNet_amount,_tmpDescription,_tmpApplication_amount,_tmpGross_profitability,_tmpGross_profitability_value,_tmpIs_ongoing_operation,_tmpIs_cancelable,_tmpShould_affect_balance_aggregation,_tmpFund_id,_tmpFund_simple_name,_tmpFund_macro_strategy_id,_tmpFund_macro_strategy_name,_tmpFund_manager,_tmpFund_is_closed_to_capture,_tmpUser_virtual_account_nickname);
    // The nine fields outside the constructor are assigned only when their column exists. The -1
    // test skips the assignment entirely rather than writing a fallback value.
    if (_cursorIndexOfId != -1) {
      _item.id = cursor.getInt(_cursorIndexOfId);
    }
    // Nested test: a present column holding NULL sets amount to null, and a present column with a
    // value sets the double.
    if (_cursorIndexOfAmount != -1) {
      if (cursor.isNull(_cursorIndexOfAmount)) {
        _item.amount = null;
      } else {
        _item.amount = cursor.getDouble(_cursorIndexOfAmount);
      }
    }
    if (_cursorIndexOfFundManagerAmount != -1) {
      if (cursor.isNull(_cursorIndexOfFundManagerAmount)) {
        _item.fund_manager_amount = null;
      } else {
        _item.fund_manager_amount = cursor.getDouble(_cursorIndexOfFundManagerAmount);
      }
    }
    if (_cursorIndexOfFundMacroStrategyNameAmount != -1) {
      if (cursor.isNull(_cursorIndexOfFundMacroStrategyNameAmount)) {
        _item.fund_macro_strategy_name_amount = null;
      } else {
        _item.fund_macro_strategy_name_amount = cursor.getDouble(_cursorIndexOfFundMacroStrategyNameAmount);
      }
    }
    if (_cursorIndexOfLabel != -1) {
      _item.label = cursor.getString(_cursorIndexOfLabel);
    }
    // Declared outside the if but assigned only inside it, so the item field changes only when the
    // column was found.
    final boolean _tmpHas_on_going_operations;
    if (_cursorIndexOfHasOnGoingOperations != -1) {
      final int _tmp_4;
      _tmp_4 = cursor.getInt(_cursorIndexOfHasOnGoingOperations);
      _tmpHas_on_going_operations = _tmp_4 != 0;
      _item.has_on_going_operations = _tmpHas_on_going_operations;
    }
    final boolean _tmpHas_balance;
    if (_cursorIndexOfHasBalance != -1) {
      final int _tmp_5;
      _tmp_5 = cursor.getInt(_cursorIndexOfHasBalance);
      _tmpHas_balance = _tmp_5 != 0;
      _item.has_balance = _tmpHas_balance;
    }
    if (_cursorIndexOfUserVirtualAccountAmount != -1) {
      if (cursor.isNull(_cursorIndexOfUserVirtualAccountAmount)) {
        _item.user_virtual_account_amount = null;
      } else {
        _item.user_virtual_account_amount = cursor.getDouble(_cursorIndexOfUserVirtualAccountAmount);
      }
    }
    // type follows the same nested pattern: left as constructed when absent, null when NULL, and
    // the int value otherwise.
    if (_cursorIndexOfType != -1) {
      if (cursor.isNull(_cursorIndexOfType)) {
        _item.type = null;
      } else {
        _item.type = cursor.getInt(_cursorIndexOfType);
      }
    }
    // The cursor position is left unchanged here; getViaQuery's loop advances it to the next row.
    return _item;
  }
}
