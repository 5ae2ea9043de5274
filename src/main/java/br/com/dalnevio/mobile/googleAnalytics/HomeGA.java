/*
 * Logs a footer-menu click under category MKT, with the tab title appended to the action.
 */
package br.com.dalnevio.mobile.googleAnalytics;

import br.com.dalnevio.mobile.util.GAHelper;

public class HomeGA {

    public static void clickBottomMenu(String tabTitle) {
        GAHelper.salvarEvento("MKT", "clique_menu_footer_" + tabTitle);
    }
}
