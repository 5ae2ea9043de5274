package br.com.dalnevio.mobile.b2b.model;

/**
 * The firm the client signed in through; firm 1 is Dalnevio itself (B2C).
 */
public class AppVisual {
    public int firm_id;
    public String app_white_logo_url;
}
