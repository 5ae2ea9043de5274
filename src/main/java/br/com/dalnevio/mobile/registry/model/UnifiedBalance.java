/*
 * Boxed amounts that may be null; UserHelper.hasPosition needs total_amount above zero.
 */
package br.com.dalnevio.mobile.registry.model;

public class UnifiedBalance {
    public Double total_amount;
    public Double fund_amount;
    public Double bond_amount;
    public Double checking_account_amount;
}
