/*
 * Session answer; LoginActivity.open copies its three fields into Globals under USER_PROFILE,
 * APP_VISUAL and USER_VIRTUAL_ACCOUNTS.
 */
package br.com.dalnevio.mobile.login.model;

import br.com.dalnevio.mobile.b2b.model.AppVisual;
import br.com.dalnevio.mobile.registry.model.UserProfile;
import br.com.dalnevio.mobile.registry.model.UserVirtualAccount;

import java.util.List;

public class Session {
    public UserProfile user_profile;
    public AppVisual app_visual;
    public List<UserVirtualAccount> user_virtual_accounts;
}
