/*
 * Home broker access data; PreWebComingSoonStockExchangeActivity displays its login and opens its
 * url.
 */
package br.com.dalnevio.mobile.registry.model;

public class HomeBrokerAccessInfoModelRest {
    public int user_virtual_account_id;
    public String login;
    public String token;
    public String url;
}
