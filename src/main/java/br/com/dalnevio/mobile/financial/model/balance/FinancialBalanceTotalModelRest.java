/*
 * Holds three amounts as boxed Doubles, so each may be null.
 */
package br.com.dalnevio.mobile.financial.model.balance;

public class FinancialBalanceTotalModelRest {
    public Double available_amount;
    public Double manager_amount;
    public Double total_amount;
}
