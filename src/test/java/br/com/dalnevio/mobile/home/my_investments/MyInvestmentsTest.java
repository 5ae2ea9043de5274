/*
 * Drives the home screen's second tab under Robolectric against the local API server. It checks
 * the no-position buttons, the loaded total, the load-error alerts and the home-broker button.
 * Each test signs in through signIn, which fetches a session from the server, lets the test alter
 * it, copies its parts into the shared Globals and builds a fresh MainActivity into the home
 * field. The API answers on background threads, so checks go through waitFor, which idles the main
 * looper between polls. clicked and dialogAfter build on waitFor to wait for a started activity or
 * a newer alert.
 */
package br.com.dalnevio.mobile.home.my_investments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import br.com.dalnevio.mobile.CustomApplication;
import br.com.dalnevio.mobile.R;
import br.com.dalnevio.mobile.activities.CheckingAccountActivity;
import br.com.dalnevio.mobile.activities.FixedIncomeActivity;
import br.com.dalnevio.mobile.activities.TransferFundsActivity;
import br.com.dalnevio.mobile.api.ApiClient;
import br.com.dalnevio.mobile.fund_position.FundPositionActivity;
import br.com.dalnevio.mobile.home.MainActivity;
import br.com.dalnevio.mobile.login.model.Session;
import br.com.dalnevio.mobile.stock_exchange.PreWebComingSoonStockExchangeActivity;
import br.com.dalnevio.mobile.util.ColorHelper;
import br.com.dalnevio.mobile.util.Globals;
import br.com.dalnevio.stubs.api.ApiServer;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class MyInvestmentsTest {

    /**
     * Replaced on every signIn call, so in a test that signs in twice, every helper reads only the
     * second activity.
     */
    private MainActivity home;

    /** Signs in as a stub user (session optionally altered) and opens the home's my-investments tab. */
    private void signIn(String login, Consumer<Session> change) {
        ApiServer.ensureStarted();
        // Blocks until the first session for the login arrives; ensureStarted must run first so
        // the request reaches a listening server.
        Session s = CustomApplication.getInstance().bond_api.serviceRX.session(login).toBlocking().first();
        // The change runs before the session is copied into Globals, so its edits are what the new
        // MainActivity finds when it builds.
        change.accept(s);
        Globals g = Globals.sharedInstance();
        // Clearing first stops values from an earlier signIn in the same test from leaking into
        // the new home.
        g.clear();
        g.set(Globals.Key.USER_PROFILE, s.user_profile);
        g.set(Globals.Key.APP_VISUAL, s.app_visual);
        g.set(Globals.Key.USER_VIRTUAL_ACCOUNTS, s.user_virtual_accounts);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        // Tabs can be built after setup returns; selecting index 1 before then would call select
        // on the null that getTabAt returns for a missing tab.
        assertTrue(waitFor(() -> tabs.getTabCount() > 1));
        tabs.getTabAt(1).select();
    }

    /** Idles the main looper while the io threads work; true once the condition holds (5 s at most). */
    private static boolean waitFor(BooleanSupplier condition) {
        // 250 rounds with a 20 ms sleep give the 5 s bound, plus idle time; the condition is
        // tested after each idle so results posted to the main thread have run.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        return false;
    }

    private boolean shown(int frame) {
        ViewGroup v = home.findViewById(frame);
        // A frame counts as shown only when it has been filled with a child and given a click
        // listener; an empty frame or one with no listener reads as hidden.
        return v.getChildCount() > 0 && v.hasOnClickListeners();
    }

    private int illustrationColour() {
        ImageView iv = home.findViewById(R.id.imageViewMyInvestmentsNoPositionIllustration);
        // The cast fails if the illustration is not a GradientDrawable; getDefaultColor reads its
        // fill for the default state.
        return ((GradientDrawable) iv.getDrawable()).getColor().getDefaultColor();
    }

    private int bannerColour() {
        return ((ColorDrawable) home.findViewById(R.id.relativeLayoutMyInvestmentsNoPosition).getBackground()).getColor();
    }

    private Intent clicked(int id) {
        home.findViewById(id).performClick();
        // peek leaves the intent queued during the wait; get then removes it, so a later clicked
        // call waits for a new start.
        assertTrue(waitFor(() -> shadowOf(home).peekNextStartedActivity() != null));
        return shadowOf(home).getNextStartedActivity();
    }

    /** The alert shown after the given one (the loader, a ProgressDialog, does not count). */
    private AlertDialog dialogAfter(AlertDialog previous) {
        // Compared by identity with previous, so passing the alert that was latest before an
        // action waits for one shown after it; ProgressDialog extends AlertDialog, hence the
        // explicit exclusion.
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != previous
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void noPositionButtonsFollowPermissionsAndBrand() {
        signIn("semposicao", s -> {});
        // The frames fill after the server answers, so only the first check waits and the others
        // are read directly.
        assertTrue(waitFor(() -> shown(R.id.frameLayoutCheckingAccountNoPosition)));
        assertTrue(shown(R.id.frameLayoutFixedIncomeNoPosition) && shown(R.id.frameLayoutFundInvestmentsNoPosition));
        assertEquals(ColorHelper.getColorPrimaryLightDesaturate(home), bannerColour());
        // With the session unchanged, the banner takes the desaturated light primary and the
        // illustration fill is 0xFF1565C0.
        assertEquals(0xFF1565C0, illustrationColour());

        // Second sign-in with firm_id 2 and bond account permission off: the fixed income frame
        // must be hidden while checking and funds stay, and both colours change.
        signIn("semposicao", s -> {
            s.app_visual.firm_id = 2;
            s.user_profile.feature_parameterization.has_bond_account_permission = false;
        });
        assertTrue(waitFor(() -> shown(R.id.frameLayoutCheckingAccountNoPosition)));
        assertFalse(shown(R.id.frameLayoutFixedIncomeNoPosition));
        assertTrue(shown(R.id.frameLayoutFundInvestmentsNoPosition));
        assertEquals(ContextCompat.getColor(home, R.color.BannerB2BBackground), bannerColour());
        assertEquals(0xFF9E9E9E, illustrationColour());
    }

    @Test
    public void noPositionClicksOpenTheirScreensAndLogEvents() {
        signIn("semposicao", s -> {});
        assertTrue(waitFor(() -> shown(R.id.frameLayoutCheckingAccountNoPosition)));
        // Each row gives the view to click, the activity it must start and the analytics event
        // that must be the last one logged.
        Object[][] cases = {
                {R.id.frameLayoutFixedIncomeNoPosition, FixedIncomeActivity.class, "tela_seus_investimentos_botao_renda_fixa"},
                {R.id.frameLayoutFundInvestmentsNoPosition, FundPositionActivity.class, "tela_seus_investimentos_botao_fundos"},
                {R.id.frameLayoutCheckingAccountNoPosition, CheckingAccountActivity.class, "tela_seus_investimentos_botao_conta_corrente"},
                {R.id.relativeLayoutMyInvestmentsNoPosition, TransferFundsActivity.class, "tela_seus_investimentos_mini_banner"}};
        for (Object[] c : cases) {
            assertEquals(((Class<?>) c[1]).getName(), clicked((Integer) c[0]).getComponent().getClassName());
            List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("FirebaseAnalytics");
            // The analytics class logs "name params" under its tag, so requiring the name plus a
            // space on the newest entry ties it to this click and rejects longer names sharing the
            // prefix.
            assertTrue(events.get(events.size() - 1).msg.startsWith(c[2] + " "));
        }
    }

    @Test
    public void myInvestmentsShowsTheLoadedBalance() {
        signIn("investidor", s -> {});
        // Waiting for the R$ prefix makes the exact comparison read the loaded value rather than
        // any earlier text.
        assertTrue(waitFor(() -> text(R.id.textViewMyInvestmentsTotal).startsWith("R$")));
        // funds 4015.75 + bonds 7500.50 + checking 1820.35; a bond rescue moves money to checking, the total stays
        assertEquals("R$\u00a013.336,60", text(R.id.textViewMyInvestmentsTotal));
    }

    @Test
    public void loadErrorsShowAlertsThatRetry() {
        signIn("investidor", s -> {});
        // Waits for the first load so the fragment is attached before it is looked up and handed
        // to new presenters.
        assertTrue(waitFor(() -> text(R.id.textViewMyInvestmentsTotal).length() > 0));
        MyInvestmentsFragment fragment = null;
        // Keeps the last MyInvestmentsFragment in the list; stays null if none is attached.
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof MyInvestmentsFragment) fragment = (MyInvestmentsFragment) f;
        CustomApplication app = CustomApplication.getInstance();
        ApiClient api = app.bond_api;
        // Nothing is expected to listen on localhost port 1, so the request fails at the
        // connection and the presenter shows the "Sem conexão" alert.
        app.bond_api = new ApiClient("http://localhost:1/");
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        new MyInvestmentsPresenterImpl(home, fragment).load(104, null, null);
        AlertDialog network = dialogAfter(before);
        assertEquals("Sem conexão", shadowOf(network).getTitle().toString());
        // The real client is back before retry is pressed, so the retry reaches the server;
        // blanking the total first lets the next wait prove the retry refilled it.
        app.bond_api = api;
        ((TextView) home.findViewById(R.id.textViewMyInvestmentsTotal)).setText("");
        network.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> text(R.id.textViewMyInvestmentsTotal).length() > 0));

        // With the real client, passing "unknown" as the third argument leads to the generic
        // fetch-error message instead of the connection alert.
        new MyInvestmentsPresenterImpl(home, fragment).load(104, null, "unknown");
        AlertDialog error = dialogAfter(network);
        assertEquals(home.getString(R.string.error_to_fetch_data), shadowOf(error).getMessage().toString());
        // Retry repeats the same failing load, so another alert must follow the first one.
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        dialogAfter(error);
    }

    @Test
    public void homeBrokerWithSignatureOpensPreWebScreenWithAccessInfo() {
        signIn("investidor", s -> {});
        assertTrue(waitFor(() -> home.findViewById(R.id.buttonMyInvestmentsHomeBroker) != null));
        Intent intent = clicked(R.id.buttonMyInvestmentsHomeBroker);
        // Robolectric only records started intents, so the pre-web screen is built here from the
        // captured one.
        PreWebComingSoonStockExchangeActivity preWeb =
                Robolectric.buildActivity(PreWebComingSoonStockExchangeActivity.class, intent).setup().get();
        assertEquals("Login: investidor", ((TextView) preWeb.findViewById(R.id.textViewPreWebLogin)).getText().toString());
        preWeb.findViewById(R.id.buttonPreWebOpen).performClick();
        Intent view = shadowOf(preWeb).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Only the prefix is compared because the token part comes from the access info the server
        // returns.
        assertTrue(view.getDataString().startsWith("https://homebroker.dalnevio.example/login?login=investidor&token="));
    }

    @Test
    public void homeBrokerWithoutSignatureOrStockAccount() {
        // For "parceiro" the click opens home_broker_url directly with ACTION_VIEW.
        signIn("parceiro", s -> {});
        assertTrue(waitFor(() -> home.findViewById(R.id.buttonMyInvestmentsHomeBroker) != null));
        Intent intent = clicked(R.id.buttonMyInvestmentsHomeBroker);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(home.getString(R.string.home_broker_url), intent.getDataString());

        // With every stock account removed from the "investidor" session, the click must start
        // nothing and show no new alert; assertFalse spends the whole 5 s proving it.
        signIn("investidor", s -> s.user_virtual_accounts.removeIf(a -> a.is_stock_account));
        assertTrue(waitFor(() -> home.findViewById(R.id.buttonMyInvestmentsHomeBroker) != null));
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        home.findViewById(R.id.buttonMyInvestmentsHomeBroker).performClick();
        assertFalse(waitFor(() -> shadowOf(home).peekNextStartedActivity() != null
                || ShadowAlertDialog.getLatestAlertDialog() != before));
    }

    @Test
    public void homeBrokerAccessInfoErrorShowsAlert() {
        // the session says signed in the stock system; the server does not
        signIn("parceiro", s -> s.user_profile.is_signature_in_stock_system = true);
        assertTrue(waitFor(() -> home.findViewById(R.id.buttonMyInvestmentsHomeBroker) != null));
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        home.findViewById(R.id.buttonMyInvestmentsHomeBroker).performClick();
        assertEquals(home.getString(R.string.error_to_fetch_data), shadowOf(dialogAfter(before)).getMessage().toString());
        // Besides the alert, no activity was queued, so the pre-web screen is not opened when the
        // access info fails.
        assertNull(shadowOf(home).peekNextStartedActivity());
    }
}
