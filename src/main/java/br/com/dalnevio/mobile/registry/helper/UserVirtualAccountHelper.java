package br.com.dalnevio.mobile.registry.helper;

import br.com.dalnevio.mobile.registry.model.UserVirtualAccount;

import java.util.ArrayList;

public class UserVirtualAccountHelper {

    /**
     * The first account marked as a stock account, or null when there is none (or no list).
     */
    public static UserVirtualAccount getUserVirtualAccountStockExchangeEnabled(ArrayList<UserVirtualAccount> userVirtualAccounts) {
        if (userVirtualAccounts == null)
            return null;
        for (UserVirtualAccount userVirtualAccount : userVirtualAccounts) {
            if (Boolean.TRUE.equals(userVirtualAccount.is_stock_account))
                return userVirtualAccount;
        }
        return null;
    }
}
