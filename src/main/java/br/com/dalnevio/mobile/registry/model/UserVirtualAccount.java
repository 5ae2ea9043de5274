/*
 * is_stock_account is boxed, and UserVirtualAccountHelper treats null as not a stock account.
 */
package br.com.dalnevio.mobile.registry.model;

public class UserVirtualAccount {
    public int id;
    public String nickname;
    public Boolean is_stock_account;
}
