/*
 * An account id with its numeric status code.
 */
package br.com.dalnevio.mobile.multiple_accounts.model;

public class UserAccountModelRest {
    public int id;
    public int status;
}
