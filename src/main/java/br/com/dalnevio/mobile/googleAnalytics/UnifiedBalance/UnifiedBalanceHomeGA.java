/*
 * Logs fixed events in the MKT category through GAHelper.salvarEvento, with four methods that each
 * send one distinct action string. The methods take no arguments and keep no state, so the action
 * text is the only thing that tells the events apart.
 */
package br.com.dalnevio.mobile.googleAnalytics.UnifiedBalance;

import br.com.dalnevio.mobile.util.GAHelper;

public class UnifiedBalanceHomeGA {

    public static void clickButtonBondApplication() {
        GAHelper.salvarEvento("MKT", "tela_seus_investimentos_botao_renda_fixa");
    }

    public static void clickButtonFundInvestiments() {
        GAHelper.salvarEvento("MKT", "tela_seus_investimentos_botao_fundos");
    }

    public static void clickButtonCheckingAccount() {
        GAHelper.salvarEvento("MKT", "tela_seus_investimentos_botao_conta_corrente");
    }

    public static void clickMiniBanner() {
        GAHelper.salvarEvento("MKT", "tela_seus_investimentos_mini_banner");
    }
}
