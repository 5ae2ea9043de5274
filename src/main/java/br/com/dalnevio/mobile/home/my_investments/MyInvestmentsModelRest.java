/*
 * Balance response read by MyInvestmentsInteractorImpl.load, whose onNext passes both fields
 * straight to the presenter's build.
 */
package br.com.dalnevio.mobile.home.my_investments;

import br.com.dalnevio.mobile.financial.model.balance.FinancialBalanceTotalModelRest;
import br.com.dalnevio.mobile.registry.model.UnifiedBalance;

public class MyInvestmentsModelRest {
    public UnifiedBalance unified_balance;
    public FinancialBalanceTotalModelRest financial_balance_total;
}
