/*
 * Holds only a has_investor_profile flag, which is false unless set.
 */
package br.com.dalnevio.mobile.stock_exchange.models;

public class CampaignStatus {
    public boolean has_investor_profile;
}
