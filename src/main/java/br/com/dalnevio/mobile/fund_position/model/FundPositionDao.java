package br.com.dalnevio.mobile.fund_position.model;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

@Dao
public interface FundPositionDao {

    // An existing id aborts the insert and its transaction.
    @Insert
    void insert(FundPositionItem fund_position);

    @Query("DELETE FROM fund_position_table")
    void deleteAll();

    @Query("SELECT * from fund_position_table ")
    List<FundPositionItem> getAllItems();

    // Columns the query leaves out keep their defaults.
    @RawQuery(observedEntities = FundPositionItem.class)
    List<FundPositionItem> getViaQuery(SupportSQLiteQuery query);
}
