package br.com.dalnevio.mobile.registry.helper;

import android.app.Activity;
import android.content.Intent;

import br.com.dalnevio.mobile.CustomApplication;
import br.com.dalnevio.mobile.b2b.model.AppVisual;
import br.com.dalnevio.mobile.login.LoginActivity;
import br.com.dalnevio.mobile.registry.model.UnifiedBalance;
import br.com.dalnevio.mobile.registry.model.UserProfile;
import br.com.dalnevio.mobile.util.DeepLinkHelper;
import br.com.dalnevio.mobile.util.Globals;

/**
 * Rules about the signed-in client. Status codes: 7 registration complete, 9 approved, 11 awaiting deposit,
 * 12 deposit done.
 */
public class UserHelper {

    /** "MARIA DA SILVA SOUZA" gives "Maria Souza". */
    public static String getFormatedName(String fullName) {
        String[] names = fullName.trim().toLowerCase().split("\\s+");
        String name = capitalize(names[0]);
        return names.length > 1 ? name + " " + capitalize(names[names.length - 1]) : name;
    }

    private static String capitalize(String name) {
        return name.substring(0, 1).toUpperCase() + name.substring(1);
    }

    /** Clients of Dalnevio itself (firm 1), or with no firm, are B2C; partner firms' clients are not. */
    public static boolean isB2C() {
        AppVisual appVisual = Globals.sharedInstance().get(Globals.Key.APP_VISUAL, AppVisual.class);
        return appVisual == null || appVisual.firm_id == 1;
    }

    public static boolean hasProfileStatusApproved() {
        UserProfile userProfile = Globals.sharedInstance().get(Globals.Key.USER_PROFILE, UserProfile.class);
        int code = statusCode(userProfile);
        return code == 9 || code == 11 || code == 12;
    }

    /** Approved but not yet funded, and not brought over from another institution. */
    public static boolean isNewInvestor(UserProfile userProfile) {
        int code = statusCode(userProfile);
        return (code == 9 || code == 11) && !userProfile.was_registered_via_transference;
    }

    public static boolean hasPosition() {
        UnifiedBalance unifiedBalance = Globals.sharedInstance().get(Globals.Key.ACCOUNT_UNIFIED_BALANCE, UnifiedBalance.class);
        return unifiedBalance != null && unifiedBalance.total_amount != null && unifiedBalance.total_amount > 0;
    }

    private static int statusCode(UserProfile userProfile) {
        try {
            return Integer.parseInt(userProfile.status.code.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** Ends the session and goes back to the sign-in screen. */
    public static void logoffConfig(Activity activity, boolean sessionExpired) {
        Globals.sharedInstance().clear();
        DeepLinkHelper.setDeepLink(null);
        CustomApplication.getInstance().hasAgressiveAlertShowed = false;
        activity.startActivity(new Intent(activity, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }
}
