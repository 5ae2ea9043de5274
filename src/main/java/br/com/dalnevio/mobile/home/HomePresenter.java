/*
 * Declares the home presenter contract. load starts a fetch for a reference date, and build
 * receives the six parts of a successful one. The error methods carry the profile id and date of
 * the request that failed. HomeInteractorImpl calls build, alertClientWithoutInvestmentProfile and
 * the two-argument error methods. A loadNetworkError without arguments is declared as well.
 */
package br.com.dalnevio.mobile.home;

import br.com.dalnevio.mobile.b2b.model.SupportInformation;
import br.com.dalnevio.mobile.financial.model.balance.FinancialBalanceTotalModelRest;
import br.com.dalnevio.mobile.multiple_accounts.model.UserAccountModelRest;
import br.com.dalnevio.mobile.registry.model.InvestorProfileSuitabilityInformationModelRest;
import br.com.dalnevio.mobile.registry.model.UnifiedBalance;
import br.com.dalnevio.mobile.stock_exchange.models.CampaignStatus;

import java.util.ArrayList;

public interface HomePresenter {

    void load(String referenceDate);

    void alertClientWithoutInvestmentProfile(CampaignStatus campaignStatus);

    void onDestroy();

    void loadNetworkError();

    void loadNetworkError(int userProfile, String referenceDate);

    void loadError(int userProfile, String referenceDate);

    void build(UnifiedBalance unifiedBalance,
               InvestorProfileSuitabilityInformationModelRest investorProfileSuitabilityInformationModelRest,
               FinancialBalanceTotalModelRest financialBalanceTotalModelRest,
               CampaignStatus campaignStatus,
               ArrayList<UserAccountModelRest> accountUserModelRests,
               SupportInformation supportInformation);
}
