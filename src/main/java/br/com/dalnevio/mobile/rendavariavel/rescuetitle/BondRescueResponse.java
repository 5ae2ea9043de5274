package br.com.dalnevio.mobile.rendavariavel.rescuetitle;

/**
 * The server's answer to an accepted bond rescue (POST bond_rescue); date is "yyyy-MM-dd".
 */
public class BondRescueResponse {
    public int id;
    public int client_bond_id;
    public String bond_name;
    public Double amount;
    public Double remaining_balance;
    public String date;
}
