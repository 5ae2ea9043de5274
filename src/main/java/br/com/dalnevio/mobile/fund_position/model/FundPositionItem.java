/*
 * Defines one row of fund_position_table, with each public field stored as a column. The
 * constructor sets 26 of the fields. id, amount, fund_manager_amount,
 * fund_macro_strategy_name_amount, label, the two has_ flags, user_virtual_account_amount and type
 * are left at Java defaults until assigned directly. When Room reads a row, it fills the
 * constructor's parameters from matching columns and assigns the other public fields itself.
 * FundPositionActivity reads fund_simple_name, net_amount and should_affect_balance_aggregation,
 * and filters on three other columns.
 */
package br.com.dalnevio.mobile.fund_position.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One fund position as the API sends it (JSON keys = field names) and as fund_position_table caches it.
 * An id of 0 makes the insert pick a new row id.
 */
@Entity(tableName = "fund_position_table")
public class FundPositionItem {

    /**
     * Not a constructor parameter, so an object built in code starts at 0.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    /**
     * Boxed Doubles and Integers can hold null when a value is absent; the int and boolean fields
     * fall back to 0 or false instead.
     */
    public Double amount;
    public Double fund_manager_amount;
    public Double fund_macro_strategy_name_amount;
    public String label;
    public boolean has_on_going_operations;
    public boolean has_balance;
    public Double user_virtual_account_amount;
    public Integer type;
    public int user_profile;
    /**
     * One of the columns FundPositionActivity can filter on through an intent extra.
     */
    public int user_virtual_account;
    public int fund_application;
    public String initial_quota_date;
    public String quota_date;
    /**
     * Quota and profitability figures are kept as text, so no arithmetic is done on them here.
     */
    public String quota_quantity;
    public String initial_quota_value;
    public String quota_value;
    public Double gross_amount;
    public String estimated_ir;
    public String estimated_iof;
    /**
     * The only amount FundPositionActivity displays and sums; null is treated there as 0.
     */
    public Double net_amount;
    public String description;
    public String application_amount;
    public String gross_profitability;
    public String gross_profitability_value;
    public boolean is_ongoing_operation;
    public boolean is_cancelable;
    /**
     * Decides whether net_amount is added to the total FundPositionActivity shows.
     */
    public boolean should_affect_balance_aggregation;
    public int fund_id;
    public String fund_simple_name;
    public int fund_macro_strategy_id;
    public String fund_macro_strategy_name;
    public String fund_manager;
    public boolean fund_is_closed_to_capture;
    public String user_virtual_account_nickname;

    public FundPositionItem(int user_profile, int user_virtual_account, int fund_application, String initial_quota_date,
                            String quota_date, String quota_quantity, String initial_quota_value, String quota_value,
                            Double gross_amount, String estimated_ir, String estimated_iof, Double net_amount,
                            String description, String application_amount, String gross_profitability,
                            String gross_profitability_value, boolean is_ongoing_operation, boolean is_cancelable,
                            boolean should_affect_balance_aggregation, int fund_id, String fund_simple_name,
                            int fund_macro_strategy_id, String fund_macro_strategy_name, String fund_manager,
                            boolean fund_is_closed_to_capture, String user_virtual_account_nickname) {
        this.user_profile = user_profile;
        this.user_virtual_account = user_virtual_account;
        this.fund_application = fund_application;
        this.initial_quota_date = initial_quota_date;
        this.quota_date = quota_date;
        this.quota_quantity = quota_quantity;
        this.initial_quota_value = initial_quota_value;
        this.quota_value = quota_value;
        this.gross_amount = gross_amount;
        this.estimated_ir = estimated_ir;
        this.estimated_iof = estimated_iof;
        this.net_amount = net_amount;
        this.description = description;
        this.application_amount = application_amount;
        this.gross_profitability = gross_profitability;
        this.gross_profitability_value = gross_profitability_value;
        this.is_ongoing_operation = is_ongoing_operation;
        this.is_cancelable = is_cancelable;
        this.should_affect_balance_aggregation = should_affect_balance_aggregation;
        this.fund_id = fund_id;
        this.fund_simple_name = fund_simple_name;
        this.fund_macro_strategy_id = fund_macro_strategy_id;
        this.fund_macro_strategy_name = fund_macro_strategy_name;
        this.fund_manager = fund_manager;
        this.fund_is_closed_to_capture = fund_is_closed_to_capture;
        this.user_virtual_account_nickname = user_virtual_account_nickname;
    }
}
