/*
 * Suitability state, which InvestorProfilePresenterImpl stores in Globals. The day and month
 * counts are boxed and may be null.
 */
package br.com.dalnevio.mobile.registry.model;

public class InvestorProfileSuitabilityInformationModelRest {
    public boolean has_investor_profile;
    public boolean show_agressive_alert;
    public boolean show_smooth_alert;
    public Integer days_to_investor_profile_expire;
    public Integer months_to_investor_profile_expire;
    public String last_investor_profile_approved_creation_date;
}
