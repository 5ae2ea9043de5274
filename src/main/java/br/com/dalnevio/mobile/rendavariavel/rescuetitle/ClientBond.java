package br.com.dalnevio.mobile.rendavariavel.rescuetitle;

/**
 * A bond the client holds (GET users/{id}/bonds).
 */
public class ClientBond {
    public int id;
    public String name;
    public Double balance;
}
