/*
 * Holds the signed-in client's id, name, investor profile, feature permissions and status.
 * UserHelper parses status.code as an int and treats a null or non-numeric code as -1. The id is
 * the user profile id sent in the bond rescue and suitability requests.
 */
package br.com.dalnevio.mobile.registry.model;

/**
 * The signed-in client, as the session answer gives it.
 */
public class UserProfile {
    public int id;
    public String full_name;
    public InvestorProfile investor_profile;
    public FeatureParameterization feature_parameterization;
    public Status status;
    public boolean was_registered_via_transference;
    public Boolean is_signature_in_stock_system;

    public static class InvestorProfile {
        public String name;
    }

    public static class FeatureParameterization {
        public boolean has_currency_exchange_permission;
        public boolean has_bond_account_permission;
        public boolean has_fund_permission;
    }

    public static class Status {
        public String code;
        public String description;
    }
}
