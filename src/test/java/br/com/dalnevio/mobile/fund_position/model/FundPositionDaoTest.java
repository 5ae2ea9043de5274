/*
 * Room tests for the fund-position DAO, each on a fresh in-memory database built in setUp and
 * closed in tearDown. They check that every column survives an insert and read back, that an
 * insert reusing an id throws and leaves the table unchanged, and that deleteAll empties the
 * table. They also check that a raw query with fewer columns or bound arguments maps correctly,
 * that clearAllTables refuses the main thread, and that a file holding a differently shaped table
 * fails validation. Reflection over the entity's public fields lets the column checks cover every
 * field without naming it.
 */
package br.com.dalnevio.mobile.fund_position.model;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.sqlite.db.SimpleSQLiteQuery;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FundPositionDaoTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private FundPositionItemRoomDatabase db;
    private FundPositionDao dao;

    @Before
    public void setUp() {
        // allowMainThreadQueries lets DAO calls run directly on the test thread; the strict
        // database in clearAllTablesRunsOnlyOffTheMainThread is built without it.
        db = Room.inMemoryDatabaseBuilder(context, FundPositionItemRoomDatabase.class).allowMainThreadQueries().build();
        dao = db.dao();
    }

    @After
    public void tearDown() {
        db.close();
    }

    /**
     * Positional constructor in which only the virtual account, an amount of 10.0 times it (20.0
     * for account 2), the name "Fund " plus the account and the manager vary. The id stays at a
     * value Room replaces with the next row id, which is why deleteAllEmptiesTheTable can insert
     * two of these without a key clash.
     */
    private static FundPositionItem item(int uva, String manager) {
        return new FundPositionItem(1, uva, 0, null, null, null, null, null, null, null, null, 10.0 * uva, null, null,
                null, null, false, false, false, 0, "Fund " + uva, 0, null, manager, false, null);
    }

    // every column distinct and non-null: ints from their position, texts = their name, flags true
    private static FundPositionItem full(int id) throws Exception {
        // Built from item() and then has every public field overwritten. The (Object) casts keep
        // the conditional from promoting to double: without them, an int field would receive a
        // Double such as 103.0 and set would fail. A field at index 3 that is neither String,
        // boolean nor Double gets 103, and a Double field at index 3 gets 3.25.
        FundPositionItem item = item(0, null);
        Field[] fields = FundPositionItem.class.getFields();
        for (int i = 0; i < fields.length; i++) {
            Class<?> t = fields[i].getType();
            fields[i].set(item, t == String.class ? fields[i].getName() : t == boolean.class ? (Object) true
                    : t == Double.class ? i + 0.25 : (Object) (i + 100));
        }
        // The loop also overwrote id with its positional value, so the requested id is applied
        // last.
        item.id = id;
        return item;
    }

    /**
     * Compares every public field with equals and uses the field name as the message, so a failure
     * names the column that changed.
     */
    private static void assertSameColumns(FundPositionItem expected, FundPositionItem actual) throws Exception {
        for (Field f : FundPositionItem.class.getFields())
            assertEquals(f.getName(), f.get(expected), f.get(actual));
    }

    @Test
    public void insertThenGetAllItemsKeepsEveryColumn() throws Exception {
        FundPositionItem full = full(7);
        FundPositionItem blank = item(0, null);
        // Nulled so the round trip also shows that null text and null numbers come back as null.
        blank.net_amount = null;
        blank.fund_simple_name = null;
        dao.insert(full);
        dao.insert(blank);

        List<FundPositionItem> rows = dao.getAllItems();
        assertEquals(2, rows.size());
        // The assertions expect rows in the order they were inserted: the full item first, then
        // the blank one.
        assertSameColumns(full, rows.get(0));
        blank.id = 8; // id 0 took the next row id
        assertSameColumns(blank, rows.get(1));
    }

    @Test
    public void insertOfExistingIdFailsAndRollsBack() {
        FundPositionItem first = item(1, "A");
        first.id = 5;
        dao.insert(first);
        FundPositionItem clash = item(2, "B");
        clash.id = 5;

        // The second insert breaks the primary key, and the assertions after it require that no
        // transaction stays open and that the first row, manager "A", is still the only one.
        assertThrows(SQLiteConstraintException.class, () -> dao.insert(clash));
        assertFalse(db.inTransaction());
        List<FundPositionItem> rows = dao.getAllItems();
        assertEquals(1, rows.size());
        assertEquals("A", rows.get(0).fund_manager);
    }

    @Test
    public void deleteAllEmptiesTheTable() {
        dao.insert(item(1, "A"));
        dao.insert(item(2, "B"));
        dao.deleteAll();
        assertTrue(dao.getAllItems().isEmpty());
    }

    @Test
    public void getViaQueryFillsLeftOutColumnsWithDefaultsAndBindsArguments() throws Exception {
        dao.insert(full(3));
        // Only three columns are selected; the asserts below expect Room to leave the rest at
        // their defaults: 0 for ints, false for booleans and null for object fields.
        FundPositionItem row = dao.getViaQuery(new SimpleSQLiteQuery(
                "SELECT id, fund_simple_name, net_amount FROM fund_position_table")).get(0);
        assertEquals(3, row.id);
        assertEquals("fund_simple_name", row.fund_simple_name);
        // Comes from full(), so this Double holds its field index plus 0.25 rather than a default.
        assertNotNull(row.net_amount);
        assertEquals(0, row.user_profile);
        assertNull(row.amount);
        assertNull(row.fund_manager);
        assertFalse(row.has_balance);

        dao.insert(item(1, "Gestora A"));
        dao.insert(item(2, "Gestora A"));
        dao.insert(item(2, "O'Gestora"));
        // The values are bound as arguments, so the apostrophe in "O'Gestora" needs no quoting,
        // and only the row with account 2 and that manager matches.
        List<FundPositionItem> rows = dao.getViaQuery(new SimpleSQLiteQuery(
                "SELECT * FROM fund_position_table WHERE user_virtual_account = ? AND fund_manager = ?",
                new Object[]{2, "O'Gestora"}));
        assertEquals(1, rows.size());
        assertEquals("Fund 2", rows.get(0).fund_simple_name);
    }

    @Test
    public void clearAllTablesRunsOnlyOffTheMainThread() throws Exception {
        // Built without allowMainThreadQueries, so clearAllTables called on the test thread throws
        // IllegalStateException.
        FundPositionItemRoomDatabase strict = Room.inMemoryDatabaseBuilder(context, FundPositionItemRoomDatabase.class).build();
        assertThrows(IllegalStateException.class, strict::clearAllTables);
        List<FundPositionItem> left = new ArrayList<>();
        // Runs the insert, the clear and the read on a background thread; join() makes the list
        // written there visible to the assertion that follows.
        Thread worker = new Thread(() -> {
            strict.dao().insert(item(1, "A"));
            strict.clearAllTables();
            left.addAll(strict.dao().getAllItems());
        });
        worker.start();
        worker.join();
        assertTrue(left.isEmpty());
        strict.close();
    }

    @Test
    public void openingAFileWithAnotherTableShapeFailsValidation() {
        // Writes a plain SQLite file whose table has the entity's name but only two unrelated
        // columns, so Room's schema check has a mismatch to find.
        SQLiteDatabase old = context.openOrCreateDatabase("stale.db", Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE fund_position_table (id INTEGER PRIMARY KEY, label TEXT)");
        old.setVersion(4);
        old.close();
        FundPositionItemRoomDatabase stale = Room.databaseBuilder(context, FundPositionItemRoomDatabase.class, "stale.db")
                .allowMainThreadQueries().build();

        // Room opens the file on the first DAO call, and the test expects that call to throw
        // IllegalStateException with a message naming the mismatched table.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> stale.dao().getAllItems());
        assertTrue(e.getMessage(), e.getMessage().contains("fund_position_table"));
        stale.close();
    }
}
