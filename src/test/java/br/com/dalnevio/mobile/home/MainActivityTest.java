/*
 * Robolectric tests of the home MainActivity against stub servers. LaunchApp.home signs in a named
 * stub client and builds the activity, and the tests then inspect the tab bar, the drawer header
 * and menu, the pager adapter, shown dialogs, started intents and log lines. Analytics, in-app
 * messaging and database writes are observed only as ShadowLog entries under their tags. The cases
 * cover per-client-type tabs and pages, partner styling, investor-profile states and alerts, the
 * remember-later preference, drawer navigation and logoff, error retry with the chronometer, deep
 * links, the default tab and double back press. Several tests change process-wide state: the
 * CustomApplication client and flags, Globals, Prefs and DeepLinkHelper.
 */
package br.com.dalnevio.mobile.home;

import static br.com.dalnevio.stubs.host.LaunchApp.home;
import static br.com.dalnevio.stubs.host.LaunchApp.texts;
import static br.com.dalnevio.stubs.host.LaunchApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import br.com.dalnevio.mobile.CustomApplication;
import br.com.dalnevio.mobile.R;
import br.com.dalnevio.mobile.activities.ScreenActivity;
import br.com.dalnevio.mobile.activities.TransferFundsActivity;
import br.com.dalnevio.mobile.api.ApiClient;
import br.com.dalnevio.mobile.home.attendance.AttendanceFragment;
import br.com.dalnevio.mobile.home.home_variations.HomeNewInvestorFragment;
import br.com.dalnevio.mobile.home.home_variations.HomeNoPositionFragment;
import br.com.dalnevio.mobile.home.home_variations.HomeVisitorFragment;
import br.com.dalnevio.mobile.home.home_variations.home_position.HomePositionFragment;
import br.com.dalnevio.mobile.home.my_investments.MyInvestmentsFragment;
import br.com.dalnevio.mobile.home.my_investments.MyInvestmentsNoPositionFragment;
import br.com.dalnevio.mobile.login.LoginActivity;
import br.com.dalnevio.mobile.registry.model.InvestorProfileSuitabilityInformationModelRest;
import br.com.dalnevio.mobile.util.DeepLinkHelper;
import br.com.dalnevio.mobile.util.Globals;
import br.com.dalnevio.mobile.util.MyFragmentPagerAdapter;
import br.com.dalnevio.mobile.util.Prefs;
import br.com.dalnevio.stubs.host.LaunchApp;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Tabs use custom views, so each title is read from the tv_title text view inside the tab; a
     * tab without a custom view would throw NullPointerException here.
     */
    private static List<String> tabTitles(MainActivity activity) {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static ViewPager pager(MainActivity activity) {
        return activity.findViewById(R.id.viewpager);
    }

    private static MyFragmentPagerAdapter adapter(MainActivity activity) {
        return (MyFragmentPagerAdapter) pager(activity).getAdapter();
    }

    /**
     * Matches by substring against every message logged under the tag, so an event counts as sent
     * if any line contains its name.
     */
    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }

    /** The latest alert shown, leaving out the loader. */
    private static AlertDialog alert() {
        // Walks back from the most recent shown dialog. At least one non-progress dialog must have
        // been shown, otherwise the index drops below zero and get throws.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; ; i--) {
            if (!(shown.get(i) instanceof ProgressDialog)) return (AlertDialog) shown.get(i);
        }
    }

    private static Intent next(MainActivity activity) {
        // Robolectric removes the intent it returns, so successive calls yield successively
        // started activities and an intent is never seen twice.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void signInOpensTheHomeOfEachClientType() throws Exception {
        // Each row holds the login, the name expected in the drawer header, the tab titles, the
        // class of page 0 and the class of page 1, or null where page 1 is not checked.
        Object[][] cases = {
                {"visitante", "Vera Visitante", "[Home, Invista agora, Atendimento]", HomeVisitorFragment.class, null},
                {"novo", "Nina Nova", "[Home, Seus investimentos, Invista agora, Atendimento]", HomeNewInvestorFragment.class, MyInvestmentsNoPositionFragment.class},
                {"semposicao", "Sergio Posicao", "[Home, Seus investimentos, Invista agora, Atendimento]", HomeNoPositionFragment.class, MyInvestmentsNoPositionFragment.class},
                {"investidor", "Ivo Investidor", "[Home, Seus investimentos, Invista agora, Câmbio]", HomePositionFragment.class, MyInvestmentsFragment.class},
        };
        for (Object[] c : cases) {
            MainActivity activity = home((String) c[0], null).get();
            View header = ((NavigationView) activity.findViewById(R.id.nav_view)).getHeaderView(0);
            assertEquals(c[1], text(header, R.id.tv_user_profile_name));
            assertEquals(c[2], tabTitles(activity).toString());
            assertTrue(((Class<?>) c[3]).isInstance(adapter(activity).getItem(0)));
            if (c[4] != null) assertTrue(((Class<?>) c[4]).isInstance(adapter(activity).getItem(1)));
            // B2C: grey toolbar, primary title, no "about" item
            assertEquals(activity.getColor(R.color.bg_cinza_collapse_bar), ((ColorDrawable) activity.toolbar.getBackground()).getColor());
            assertFalse(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(R.id.drawerAbout).isVisible());
        }
        // the currency tab replaces attendance in the bar, and its page stays in the pager
        MainActivity activity = home("investidor", null).get();
        // Four tab titles but five pages: the investor's pager also keeps the attendance page, at
        // index 4.
        assertEquals(5, pager(activity).getAdapter().getCount());
        assertTrue(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(R.id.drawerMultipleAccounts).isVisible());
    }

    @Test
    public void partnerClientGetsFirmColoursAboutItemAndExpiredProfileAlert() throws Exception {
        MainActivity activity = home("parceiro", null).get();
        // Partner clients get the primary colour on the toolbar and a white title, unlike the grey
        // bar the B2C cases assert.
        assertEquals(activity.getColor(R.color.colorPrimary), ((ColorDrawable) activity.toolbar.getBackground()).getColor());
        assertEquals(activity.getColor(android.R.color.white), ((TextView) activity.findViewById(R.id.toolbar_title)).getCurrentTextColor());
        NavigationView nav = activity.findViewById(R.id.nav_view);
        assertTrue(nav.getMenu().findItem(R.id.drawerAbout).isVisible());
        View header = nav.getHeaderView(0);
        assertEquals("Perfil de Investidor desatualizado", text(header, R.id.tv_profile_suitability));
        ImageView logo = header.findViewById(R.id.iv_white_logo);
        // The header logo is set asynchronously, so the test polls before going on to the alert.
        waitUntil(() -> logo.getDrawable() != null);

        // The expired-profile alert is shown on launch, and the application flag asserted below
        // records that it appeared.
        AlertDialog alert = alert();
        assertEquals("Seu perfil de investidor está desatualizado", shadowOf(alert).getTitle().toString());
        assertTrue(shadowOf(alert).getMessage().toString().contains("A cada 12 meses"));
        assertTrue(CustomApplication.getInstance().hasAgressiveAlertShowed);

        header.findViewById(R.id.ll_suitability_investor_profile).performClick();
        Intent outOfDate = next(activity);
        assertEquals(ScreenActivity.class.getName(), outOfDate.getComponent().getClassName());
        // users.json: approved 400 days before the day the server runs, expires 12 months later
        String expiry = LocalDate.now().minusDays(400).plusMonths(12).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        assertTrue(outOfDate.getStringExtra("text").contains(expiry));

        // "my profile is appropriate" renews it and refreshes the header
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The renewal goes through the server and the header updates later, so the test polls for
        // the new profile name.
        waitUntil(() -> text(header, R.id.tv_profile_suitability).equals("Perfil Arrojado"));
        assertEquals(View.GONE, header.findViewById(R.id.tv_investor_profile_will_expire).getVisibility());
    }

    @Test
    public void investorProfileStateInTheDrawerAndTheAboutToExpireAlert() throws Exception {
        MainActivity activity = home("semposicao", null).get();
        View header = ((NavigationView) activity.findViewById(R.id.nav_view)).getHeaderView(0);
        View profile = header.findViewById(R.id.ll_suitability_investor_profile);
        // Built by hand and passed straight to the activity, so each header state is exercised
        // without a server round trip.
        InvestorProfileSuitabilityInformationModelRest model = new InvestorProfileSuitabilityInformationModelRest();
        model.has_investor_profile = true;
        model.show_smooth_alert = true;
        model.days_to_investor_profile_expire = 12;
        model.months_to_investor_profile_expire = 24;
        model.last_investor_profile_approved_creation_date = "2025-01-05T10:00:00";
        activity.setInvestorProfileOnMenu(model);
        assertEquals("Perfil Conservador", text(header, R.id.tv_profile_suitability));
        // The expiry line is taken from the day count, 12; the 24-month value does not appear in
        // the expected text.
        assertEquals("Expira em 12 dias", text(header, R.id.tv_investor_profile_will_expire));
        profile.performClick();
        // Tapping the profile row opens a screen whose text repeats the header's expiry line.
        assertEquals("Expira em 12 dias", next(activity).getStringExtra("text"));

        model.has_investor_profile = false;
        activity.setInvestorProfileOnMenu(model);
        // Without a profile the header says so, and tapping the row starts a screen inviting the
        // user to take the profile test.
        assertEquals("Sem perfil de investidor", text(header, R.id.tv_profile_suitability));
        profile.performClick();
        assertEquals("Descubra o seu perfil de investidor", next(activity).getStringExtra("title"));

        // the aggressive alert: about to expire, shown once per process
        model.has_investor_profile = true;
        model.show_agressive_alert = true;
        activity.build(model);
        AlertDialog alert = alert();
        assertEquals("Seu perfil de investidor vai expirar em 12 dia(s)", shadowOf(alert).getTitle().toString());
        assertTrue(shadowOf(alert).getMessage().toString().contains("Faltam 12 dia(s)"));
        // The negative button leads to the profile test, and its intent only appears after the
        // main looper runs the posted work.
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Teste de perfil de investidor", next(activity).getStringExtra("title"));
        activity.build(model);
        // Identity check: the second build adds no new alert, so the latest non-progress dialog is
        // still the first one.
        assertTrue(alert == alert());
    }

    @Test
    public void clientWithoutInvestmentProfileAlertRemembersLater() throws Exception {
        MainActivity activity = home("novo", null).get();
        Dialog alert = ShadowDialog.getLatestDialog();
        // The no-profile dialog is a custom layout, so it is recognised by text found in its views
        // rather than by an alert title.
        assertTrue(texts(alert.getWindow().getDecorView()).contains("Você ainda não tem perfil de investidor"));
        CheckBox remember = alert.findViewById(br.com.dalnevio.mobile.designsystem.R.id.default_checkbox_component);
        remember.setChecked(true);
        clickButton(alert, "Agora não");
        // Ticking the design-system checkbox before choosing "Agora não" must store the
        // remember-later flag in Prefs.
        assertTrue(Prefs.sharedInstance(activity).getBoolean(Prefs.kind.CLIENT_WITHOUT_INVESTMENT_PROFILE));

        home("novo", null);
        // With the flag set, no new dialog appears, so the latest dialog is still the one
        // dismissed above and is not showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Clearing the flag brings the dialog back on the next launch, and "Fazer o teste" must
        // open the profile test.
        Prefs.sharedInstance(activity).setBoolean(Prefs.kind.CLIENT_WITHOUT_INVESTMENT_PROFILE, false);
        MainActivity again = home("novo", null).get();
        clickButton(ShadowDialog.getLatestDialog(), "Fazer o teste");
        assertEquals("Teste de perfil de investidor", next(again).getStringExtra("title"));
    }

    private static void clickButton(Dialog dialog, String text) {
        List<View> found = new ArrayList<>();
        // findViewsWithText takes an ArrayList<View>, hence the unchecked double cast on a list
        // that is in fact an ArrayList. Every Button whose text matches is clicked, then the
        // looper is idled so the click's posted work runs.
        dialog.getWindow().getDecorView().findViewsWithText((ArrayList<View>) (List<?>) found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (v instanceof Button) v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawerItemsOpenTheirPagesAndScreens() throws Exception {
        MainActivity activity = home("investidor", null).get();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Pairs of drawer item and expected pager index; home comes last, so the loop leaves the
        // pager on page 0.
        int[][] pages = {{R.id.drawerMyInvestments, 1}, {R.id.drawerInvestNow, 2}, {R.id.drawerCoin, 3}, {R.id.drawerAttendance, 4}, {R.id.drawerHome, 0}};
        for (int[] page : pages) {
            nav.getMenu().performIdentifierAction(page[0], 0);
            assertEquals(page[1], pager(activity).getCurrentItem());
        }
        assertTrue(adapter(activity).getItem(4) instanceof AttendanceFragment);
        assertTrue(logged("FirebaseAnalytics", "tela_menu_lateral_atendimento"));

        nav.getMenu().performIdentifierAction(R.id.drawerResourcesTransfer, 0);
        assertEquals(TransferFundsActivity.class.getName(), next(activity).getComponent().getClassName());
        // Each of these items opens a generic screen whose title extra must equal the given string
        // resource.
        int[][] screens = {{R.id.drawerFundRescue, R.string.screen_fund_rescue}, {R.id.drawerOperationInProgress, R.string.screen_on_going_operations},
                {R.id.drawerMultipleAccounts, R.string.screen_multiple_accounts}};
        for (int[] screen : screens) {
            nav.getMenu().performIdentifierAction(screen[0], 0);
            assertEquals(activity.getString(screen[1]), next(activity).getStringExtra("title"));
        }
        View footer = nav.getMenu().findItem(R.id.drawerVersion).getActionView();
        // The version line is the drawer item's action view, showing the version name with the
        // build number in parentheses.
        assertEquals("Versão 2.0.2 (345)", text(footer, R.id.footer_drawer_text));

        nav.getMenu().performIdentifierAction(R.id.drawerLogoff, 0);
        Intent login = next(activity);
        // Logoff must start the login screen, finish this activity and remove the user profile
        // from Globals.
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertNull(Globals.sharedInstance().get(Globals.Key.USER_PROFILE, Object.class));
    }

    @Test
    public void homeLoadErrorsOfferRetryAndTheChronometerRunsUntilBuilt() throws Exception {
        // Two failing clients: a closed local port, where the connection fails and the connection
        // message is expected, and a missing path, which expects the generic fetch-error string.
        for (String base : new String[]{"http://localhost:1/", "http://localhost:8089/missing/"}) {
            Intent intent = LaunchApp.signIn("investidor", null);
            // The working client is kept so it can be restored before the retry, letting the retry
            // load the home.
            ApiClient api = CustomApplication.getInstance().bond_api;
            CustomApplication.getInstance().bond_api = new ApiClient(base);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            // More than one dialog means the error alert has joined the loading dialog.
            waitUntil(() -> ShadowDialog.getShownDialogs().size() > 1 && alert().isShowing());
            AlertDialog alert = alert();
            assertEquals(base.endsWith("missing/") ? activity.getString(R.string.error_to_fetch_data) : "Verifique sua conexão com a internet e tente novamente.",
                    shadowOf(alert).getMessage().toString());
            // until the home is built, the chronometer writes its ticks
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // While the home is not built, the chronometer logs database writes whose path names
            // this activity class.
            assertTrue(logged("FirebaseDatabase", "/to=class br.com.dalnevio.mobile.home.MainActivity$"));
            CustomApplication.getInstance().bond_api = api;
            alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Four tabs show the home has been built for the investor after the retry.
            waitUntil(() -> ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount() == 4);
            int ticks = ShadowLog.getLogsForTag("FirebaseDatabase").size();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Idling three more seconds adds no database log lines, so the chronometer stopped
            // once the home was built.
            assertEquals(ticks, ShadowLog.getLogsForTag("FirebaseDatabase").size());
        }
    }

    @Test
    public void tabsPagesDefaultPageDeepLinkAndBackPress() throws Exception {
        // A pending deep link is set before launch; the test expects the activity to start the
        // transfer screen and clear the link.
        DeepLinkHelper.setDeepLink("dalnevio://transferencia");
        // DEFAULT_FRAGMENT is a tab title; "Invista agora" should open page 2 and log its footer
        // and in-app events.
        Intent intent = LaunchApp.signIn("investidor", null).putExtra(MainActivity.DEFAULT_FRAGMENT, "Invista agora");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        waitUntil(() -> tabs.getTabCount() > 0);
        assertEquals(TransferFundsActivity.class.getName(), next(activity).getComponent().getClassName());
        assertNull(DeepLinkHelper.getDeepLink());
        assertEquals(2, pager(activity).getCurrentItem());
        assertTrue(logged("FirebaseAnalytics", "tela_menu_footer_invista_agora"));
        assertTrue(logged("FirebaseInAppMessaging", "invista_agora"));

        // Selecting a tab must move the pager, retitle the toolbar, check the matching drawer item
        // and log the click.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager(activity).getCurrentItem());
        assertEquals("Seus investimentos", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(R.id.drawerMyInvestments, ((NavigationView) activity.findViewById(R.id.nav_view)).getCheckedItem().getItemId());
        assertTrue(logged("FirebaseAnalytics", "clique_menu_footer_Seus investimentos"));
        assertTrue(logged("FirebaseInAppMessaging", "seus_investimentos"));

        activity.onBackPressed();
        // The first back press only shows a toast and keeps the activity open; the second one
        // finishes it.
        assertEquals("Pressione novamente para sair", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
