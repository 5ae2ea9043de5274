/*
 * Starts the app's activities with the extras each needs; several screens go through
 * ScreenActivity.start with a string resource id as the screen selector. gotoDeepLink maps a deep
 * link's host to one of these methods and first clears the link kept in DeepLinkHelper.
 */
package br.com.dalnevio.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import br.com.dalnevio.mobile.R;
import br.com.dalnevio.mobile.activities.CheckingAccountActivity;
import br.com.dalnevio.mobile.activities.FixedIncomeActivity;
import br.com.dalnevio.mobile.activities.ScreenActivity;
import br.com.dalnevio.mobile.activities.TransferFundsActivity;
import br.com.dalnevio.mobile.fund_position.FundPositionActivity;
import br.com.dalnevio.mobile.registry.model.HomeBrokerAccessInfoModelRest;
import br.com.dalnevio.mobile.stock_exchange.PreWebComingSoonStockExchangeActivity;

import com.google.gson.Gson;

/**
 * Opens the app's screens.
 */
public class ScreenManager {

    public static void gotoFundPosition(Context context, Integer userVirtualAccount, Integer fundMacroStrategyId, String fundManager) {
        Intent intent = new Intent(context, FundPositionActivity.class);
        // Each extra is added only when its argument is non-null, so the receiving screen sees a
        // missing key instead of a default; the casts unbox to int extras.
        if (userVirtualAccount != null) intent.putExtra("user_virtual_account", (int) userVirtualAccount);
        if (fundMacroStrategyId != null) intent.putExtra("fund_macro_strategy_id", (int) fundMacroStrategyId);
        if (fundManager != null) intent.putExtra("fund_manager", fundManager);
        context.startActivity(intent);
    }

    public static void gotoHomeBroker(Activity activity) {
        // Opens the URL from a string resource in whatever app handles ACTION_VIEW; with no such
        // app startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.home_broker_url))));
    }

    public static void goToPreWebComingSoonStockExchange(Activity activity, HomeBrokerAccessInfoModelRest data) {
        // The extra holds the model as a Gson JSON string rather than as a parcelable object.
        activity.startActivity(new Intent(activity, PreWebComingSoonStockExchangeActivity.class)
                .putExtra("home_broker_access_info", new Gson().toJson(data)));
    }

    public static void goToTransferFund(Activity activity) {
        activity.startActivity(new Intent(activity, TransferFundsActivity.class));
    }

    /** Opens the screen a deep link such as dalnevio://renda-fixa names, once. */
    public static void gotoDeepLink(Activity activity, String deepLink) {
        // Clearing first means the stored link is consumed even when its host matches none of the
        // cases below.
        DeepLinkHelper.setDeepLink(null);
        String host = Uri.parse(deepLink).getHost();
        if ("renda-fixa".equals(host)) {
            activity.startActivity(new Intent(activity, FixedIncomeActivity.class));
        } else if ("fundos".equals(host)) {
            // All three filters are null, so the fund position screen gets no extras.
            gotoFundPosition(activity, null, null, null);
        } else if ("conta-corrente".equals(host)) {
            activity.startActivity(new Intent(activity, CheckingAccountActivity.class));
        } else if ("transferencia".equals(host)) {
            goToTransferFund(activity);
        }
    }

    public static void gotoSuitabilityTest(Activity activity, String origin) {
        ScreenActivity.start(activity, R.string.screen_suitability_test, origin);
    }

    public static void gotoSuitabilityStartTest(Activity activity, String origin) {
        ScreenActivity.start(activity, R.string.screen_suitability_start_test, origin);
    }

    public static void gotoInvestorProfile(Activity activity, String daysToExpire) {
        // With daysToExpire null the second argument is null; otherwise it is the expiry text with
        // the days formatted into it.
        ScreenActivity.start(activity, R.string.screen_investor_profile,
                daysToExpire != null ? activity.getString(R.string.screen_investor_profile_expires, daysToExpire) : null);
    }

    public static void gotoOutOfDateInvestorProfile(Activity activity, String description, String date) {
        // The description and date are formatted into one string resource before it is passed.
        ScreenActivity.start(activity, R.string.screen_out_of_date_investor_profile,
                activity.getString(R.string.screen_out_of_date_investor_profile_text, description, date));
    }

    public static void gotoMultipleAccounts(Activity activity, String origin) {
        ScreenActivity.start(activity, R.string.screen_multiple_accounts, origin);
    }

    public static void goToFundRescueList(Activity activity) {
        // These screens take no second argument, so null is passed.
        ScreenActivity.start(activity, R.string.screen_fund_rescue, null);
    }

    public static void goToOnGoingOperations(Activity activity) {
        ScreenActivity.start(activity, R.string.screen_on_going_operations, null);
    }

    public static void goToDalnevioPlatform(Activity activity) {
        ScreenActivity.start(activity, R.string.screen_dalnevio_platform, null);
    }
}
