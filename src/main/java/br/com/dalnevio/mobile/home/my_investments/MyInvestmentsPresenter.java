/*
 * Presenter operations for my investments: loader control, rendering the balances and the home
 * broker access results.
 */
package br.com.dalnevio.mobile.home.my_investments;

import br.com.dalnevio.mobile.financial.model.balance.FinancialBalanceTotalModelRest;
import br.com.dalnevio.mobile.registry.model.HomeBrokerAccessInfoModelRest;
import br.com.dalnevio.mobile.registry.model.UnifiedBalance;

public interface MyInvestmentsPresenter {

    void showLoader();

    void hideLoader();

    void onDestroy();

    void build(UnifiedBalance unifiedBalance, FinancialBalanceTotalModelRest data);

    /**
     * The interactor passes status as the HTTP code in text or null, error as the throwable's
     * message, and errors as the error body or null.
     */
    void getHomeBrokerAccessInfoError(String status, String error, String errors);

    void getHomeBrokerAccessInfoSuccess(HomeBrokerAccessInfoModelRest data);
}
