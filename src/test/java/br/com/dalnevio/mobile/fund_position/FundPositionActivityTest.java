/*
 * Robolectric tests for FundPositionActivity against the stub API server. Each test signs a user
 * in by storing a profile in the Globals singleton, launches the activity, then repeatedly idles
 * the main looper until the list adapter exists, because the fetch finishes off the main thread.
 * Expected rows and the total come from calling the same API directly, so the assertions follow
 * whatever the stub data holds. Further tests check that intent extras filter the list, and that a
 * failed fetch leaves the list empty and offers a retry that loads it.
 */
package br.com.dalnevio.mobile.fund_position;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import br.com.dalnevio.mobile.CustomApplication;
import br.com.dalnevio.mobile.R;
import br.com.dalnevio.mobile.fund_position.model.FundPositionItem;
import br.com.dalnevio.mobile.registry.model.UserProfile;
import br.com.dalnevio.mobile.util.Globals;
import br.com.dalnevio.stubs.api.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FundPositionActivityTest {

    /**
     * A stub-server investor for whom the activity is expected to list three positions.
     */
    private static final int INVESTIDOR = 104; // stubs/server/users.json
    /**
     * Brazilian-real currency format, used to build the expected row text and total, both shown
     * with the R$ prefix.
     */
    private final NumberFormat real = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
    private FundPositionActivity activity;
    private ListView list;

    @Before
    public void setUp() {
        ApiServer.ensureStarted();
        signIn(INVESTIDOR);
    }

    /**
     * Only the id is filled in; the activity reads the user from the Globals singleton, so
     * replacing the profile mid-test changes whose positions the next fetch asks for.
     */
    private static void signIn(int id) {
        UserProfile user = new UserProfile();
        user.id = id;
        Globals.sharedInstance().set(Globals.Key.USER_PROFILE, user);
    }

    private void start(Intent intent) {
        // setup() drives the activity through create, start and resume, so the list view exists by
        // the time it is looked up.
        activity = Robolectric.buildActivity(FundPositionActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.lv_fund_positions);
    }

    /**
     * Polls at most 200 times, sleeping 25 ms and idling the main looper each time, about five
     * seconds in all, so results posted back from network threads get delivered. It fails with an
     * assertion if the condition still does not hold.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Expected adapter item text: the fund's short name, a spaced em dash, then the net amount in
     * reais.
     */
    private String row(FundPositionItem item) {
        return item.fund_simple_name + " — " + real.format(item.net_amount);
    }

    @Test
    public void listsThePositionsFetchedForTheUserWithTheTotalMyInvestmentsShows() throws Exception {
        // Blocks on the first emission of the RX call the activity also uses, giving the reference
        // data in the order the list should show.
        List<FundPositionItem> fetched = CustomApplication.getInstance().bond_api.serviceRX
                .fundPositions(INVESTIDOR).toBlocking().first();
        start(new Intent(RuntimeEnvironment.getApplication(), FundPositionActivity.class));
        idleUntil(() -> list.getAdapter() != null);

        // The stub investor has three positions, and each adapter row must match the fetched item
        // at the same index.
        assertEquals(3, list.getAdapter().getCount());
        for (int i = 0; i < fetched.size(); i++) {
            assertEquals(row(fetched.get(i)), list.getAdapter().getItem(i));
        }
        // the ongoing operation (9003) is listed but left out of the total, as on the my-investments tab
        double fundAmount = CustomApplication.getInstance().bond_api.serviceRX
                .myInvestments(INVESTIDOR, null, null).toBlocking().first().unified_balance.fund_amount;
        assertEquals("Total: " + real.format(fundAmount),
                ((TextView) activity.findViewById(R.id.tv_fund_position_total)).getText().toString());
    }

    @Test
    public void extrasNarrowTheListToMatchingPositions() throws Exception {
        // Both extras must match, and only one of the investor's positions has this virtual
        // account and manager.
        start(new Intent(RuntimeEnvironment.getApplication(), FundPositionActivity.class)
                .putExtra("user_virtual_account", 1042).putExtra("fund_manager", "Alfa Gestão"));
        idleUntil(() -> list.getAdapter() != null);

        assertEquals(1, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(0).toString().startsWith("Alfa Renda Fixa FI — R$"));
    }

    @Test
    public void failedFetchOffersARetryThatLoadsTheList() throws Exception {
        signIn(999); // unknown to the API: 404
        start(new Intent(RuntimeEnvironment.getApplication(), FundPositionActivity.class));
        // The loading dialog is a ProgressDialog, which is also an AlertDialog, so it is skipped
        // to reach the error alert that carries the retry button.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertNull(list.getAdapter());

        // The user is switched back before retrying, so the retry's fetch asks for a known
        // investor and succeeds.
        signIn(INVESTIDOR);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
    }
}
