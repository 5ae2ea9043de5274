/*
 * Holds the response of the home call as six public fields. HomeInteractorImpl passes all six, in
 * declaration order, to the presenter's build, and passes campaign_status again to the profile
 * alert. Any field may be null.
 */
package br.com.dalnevio.mobile.home;

import br.com.dalnevio.mobile.b2b.model.SupportInformation;
import br.com.dalnevio.mobile.financial.model.balance.FinancialBalanceTotalModelRest;
import br.com.dalnevio.mobile.multiple_accounts.model.UserAccountModelRest;
import br.com.dalnevio.mobile.registry.model.InvestorProfileSuitabilityInformationModelRest;
import br.com.dalnevio.mobile.registry.model.UnifiedBalance;
import br.com.dalnevio.mobile.stock_exchange.models.CampaignStatus;

import java.util.ArrayList;

/**
 * The six parts of the home screen, fetched in one call.
 */
public class HomeModelRest {
    public UnifiedBalance unified_balance;
    public InvestorProfileSuitabilityInformationModelRest investor_profile_suitability_information;
    public FinancialBalanceTotalModelRest financial_balance_total;
    public CampaignStatus campaign_status;
    public ArrayList<UserAccountModelRest> user_accounts;
    public SupportInformation support_information;
}
