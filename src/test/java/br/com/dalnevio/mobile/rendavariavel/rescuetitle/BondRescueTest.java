/*
 * Tests rescuing a bond from the bond list: list row to rescue screen, signature dialog, success
 * screen, the home balances afterwards, and the error dialogs for server refusals and transport
 * failures. @Before fetches the "investidor" session and stores only its user profile in Globals.
 * openRescueFromList builds FixedIncomeActivity, clicks a row and builds BondRescueActivity from
 * the intent it queued. rescue types the amount and signature and confirms, and assertErrorDialog
 * waits for the error dialog, checks it and closes it through its button. Every wait goes through
 * idleUntil, bounded at 10 s.
 */
package br.com.dalnevio.mobile.rendavariavel.rescuetitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import br.com.dalnevio.mobile.CustomApplication;
import br.com.dalnevio.mobile.R;
import br.com.dalnevio.mobile.activities.FixedIncomeActivity;
import br.com.dalnevio.mobile.api.ApiClient;
import br.com.dalnevio.mobile.home.MainActivity;
import br.com.dalnevio.mobile.util.Globals;
import br.com.dalnevio.stubs.api.ApiServer;
import br.com.dalnevio.stubs.host.LaunchApp;

import com.google.android.material.tabs.TabLayout;

/**
 * Bond rescue from the bond list against the API stand-in. Only "investidor" (id 104) holds bonds and the
 * server refuses a second rescue of a user on the same day, so the one accepted rescue (bond 502, row 1)
 * and the refused second one share a test; the other errors are checked before that rule on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class BondRescueTest {

    /**
     * Title expected both for the over-balance refusal and for the non-JSON and network failures.
     */
    private static final String GENERIC_TITLE = "Parece que há algo errado com nosso servidor";

    @Before
    public void signIn() {
        // The server must be up before the session request; only the profile is stored here,
        // unlike the home tests that also set visual and accounts.
        ApiServer.ensureStarted();
        Globals.sharedInstance().set(Globals.Key.USER_PROFILE,
                CustomApplication.getInstance().bond_api.serviceRX.session("investidor").toBlocking().first().user_profile);
    }

    @Test
    public void goodRescueReachesSuccessScreenAndASecondOneTheSameDayIsRefused() throws Exception {
        // the home's "Seus investimentos" tab before the rescue (bonds 5000.00 + 2500.50, checking 1520.35 + 300.00)
        MainActivity home = LaunchApp.home("investidor", null).get();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        // Waiting for the bond total confirms the home had read the balances before the rescue, so
        // the later reselect shows changed values.
        idleUntil(() -> text(home, R.id.textViewMyInvestmentsBond).contains("7.500,50"));

        // Row 1 is the bond rescued here; row 0 is used for the refused second rescue.
        BondRescueActivity rescue = openRescueFromList(1);
        assertEquals("LCI Banco Beta 2027", text(rescue, R.id.tv_bond_name));
        // an empty or non-numeric amount stays on the field; "1.500,50" is read with the pt-BR format
        EditText amount = rescue.findViewById(R.id.et_amount);
        // Both inputs are rejected on the field before any signature dialog, and the error text is
        // the same for empty and non-numeric input.
        for (String bad : new String[]{"", "1,5x"}) {
            amount.setText(bad);
            rescue.findViewById(R.id.btn_rescue).performClick();
            assertEquals("Informe o valor do resgate", amount.getError().toString());
        }
        // "1.500,50" in pt-BR is 1500.50; from this bond's 2500.50 it leaves 1000.00, the
        // remaining balance checked below.
        rescue(rescue, "1.500,50", "1234");
        // The rescue screen finishes after success and queues the success screen, which is built
        // from that intent.
        idleUntil(rescue::isFinishing);
        Intent next = shadowOf(rescue).getNextStartedActivity();
        assertEquals(BondRescueSuccessActivity.class.getName(), next.getComponent().getClassName());
        BondRescueSuccessActivity success = Robolectric.buildActivity(BondRescueSuccessActivity.class, next).setup().get();
        // Formatting expectations with the pt-BR currency format keeps separators and spacing
        // identical to the app's text.
        NumberFormat real = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
        assertEquals("LCI Banco Beta 2027", text(success, R.id.tv_success_bond_name));
        assertEquals(real.format(1500.5), text(success, R.id.tv_success_amount));
        assertEquals(real.format(1000.0), text(success, R.id.tv_success_remaining_balance));
        success.findViewById(R.id.btn_success_close).performClick();
        assertTrue(success.isFinishing());

        // selecting the tab again shows the amount moved from the bond to the checking account
        tabs.getTabAt(0).select();
        // Selecting another tab and then tab 1 again loads the balances anew.
        tabs.getTabAt(1).select();
        // Bonds 7500.50 - 1500.50 = 6000.00 and checking 1820.35 + 1500.50 = 3320.85, the rescued
        // amount moved from bonds to checking.
        idleUntil(() -> text(home, R.id.textViewMyInvestmentsBond).equals(home.getString(R.string.my_investments_bond, real.format(6000.0))));
        assertEquals(home.getString(R.string.my_investments_checking_account, real.format(3320.85)),
                text(home, R.id.textViewMyInvestmentsCheckingAccount));

        // This rescue is refused only by the once-a-day rule, so it has to follow the accepted one
        // inside the same test.
        BondRescueActivity again = openRescueFromList(0);
        rescue(again, "100", "1234");
        assertErrorDialog("Você já realizou um resgate hoje.",
                "O resgate solicitado anteriormente já está sendo processado. Você pode realizar um novo resgate amanhã.", "Entendi");
        // no rescue is possible today: "Entendi" also closes the rescue screen
        assertTrue(again.isFinishing());
    }

    @Test
    public void wrongSignatureShowsSignatureErrorWithServerMessage() throws Exception {
        BondRescueActivity rescue = openRescueFromList(0);
        // "1234" is accepted elsewhere, so the wrong signature alone causes this error and the
        // screen stays open for another try.
        rescue(rescue, "100", "9999");
        assertErrorDialog("Erro de assinatura", "Assinatura eletrônica inválida.", "Tentar novamente");
        assertFalse(rescue.isFinishing());
    }

    @Test
    public void amountOverBalanceShowsServerMessageUnderGenericTitle() throws Exception {
        BondRescueActivity rescue = openRescueFromList(0);
        rescue(rescue, "999999", "1234");
        // The progress bar shows while the reply is awaited and must be hidden once the error
        // dialog has been handled.
        assertEquals(View.VISIBLE, rescue.findViewById(R.id.progress_bar).getVisibility());
        // The server message quotes the balance of the row 0 bond, 5000.00.
        assertErrorDialog(GENERIC_TITLE, "O valor do resgate deve ser maior que zero e até o saldo de R$ 5.000,00.", "Tentar novamente");
        assertEquals(View.GONE, rescue.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void nonJsonErrorBodyAndNetworkFailureShowGenericMessage() throws Exception {
        // Port 0 lets the system choose a free port; every path answers 500 with an HTML body,
        // which carries no JSON message.
        HttpServer server = HttpServer.create(new InetSocketAddress(0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "<html>Internal Server Error</html>".getBytes();
            exchange.sendResponseHeaders(500, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        CustomApplication.getInstance().bond_api = new ApiClient("http://localhost:" + server.getAddress().getPort() + "/");
        // The rescue screen is started directly with the bond as JSON, since the list would fail
        // against this server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BondRescueActivity.class).putExtra(
                BondRescueActivity.EXTRA_CLIENT_BOND, "{\"id\":501,\"name\":\"CDB Banco Alfa 2028\",\"balance\":5000.0}");
        BondRescueActivity rescue = Robolectric.buildActivity(BondRescueActivity.class, intent).setup().get();
        try {
            rescue(rescue, "100", "1234");
            // A null message means the dialog must hide its message view.
            assertErrorDialog(GENERIC_TITLE, null, "Tentar novamente");
            // an HTTP error on the bond list is a fetch error, not "Sem conexão"
            assertListAlert("Não foi possível carregar os dados. Tente novamente.");
        } finally {
            // Stopping in finally frees the port even on a failed assertion; the app's client
            // still points at it, giving the network failure below.
            server.stop(0);
        }
        // nothing listens on that port any more
        rescue(rescue, "100", "1234");
        assertErrorDialog(GENERIC_TITLE, null, "Tentar novamente");
        assertListAlert("Verifique sua conexão com a internet e tente novamente.");
    }

    private static void assertListAlert(String message) throws Exception {
        // A new list activity loads through the same client, and that load's failure produces the
        // alert read below.
        Robolectric.buildActivity(FixedIncomeActivity.class).setup();
        // the loader is an AlertDialog too
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof AlertDialog
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Dismissing stops this alert from being taken as the latest one by a later call.
        assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
    }

    /** Bond list of the signed-in user -> tap a row -> the rescue screen it starts. */
    private static BondRescueActivity openRescueFromList(int row) throws Exception {
        FixedIncomeActivity list = Robolectric.buildActivity(FixedIncomeActivity.class).setup().get();
        ListView bonds = list.findViewById(R.id.lv_fixed_income_bonds);
        idleUntil(() -> bonds.getAdapter() != null);
        // The view argument may be null here; position and id are both the row index.
        bonds.performItemClick(null, row, row);
        // Consumes the intent the row click queued, so each call opens a new rescue screen.
        return Robolectric.buildActivity(BondRescueActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    /** Amount, rescue button, signature in its dialog, confirm. */
    private static void rescue(BondRescueActivity activity, String amount, String signature) {
        ((EditText) activity.findViewById(R.id.et_amount)).setText(amount);
        activity.findViewById(R.id.btn_rescue).performClick();
        // Relies on the rescue button having opened the signature dialog by the time it returns.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_electronic_signature)).setText(signature);
        dialog.findViewById(R.id.btn_confirm_signature).performClick();
    }

    /** Waits for the error dialog, checks it (a null message must be hidden) and closes it by its button. */
    private static void assertErrorDialog(String title, String message, String button) throws Exception {
        // Requiring the error title view tells the error dialog apart from the signature dialog,
        // which is also a Dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_error_title) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, text(dialog, R.id.tv_error_title));
        if (message == null) {
            assertEquals(View.GONE, dialog.findViewById(R.id.tv_error_message).getVisibility());
        } else {
            assertEquals(message, text(dialog, R.id.tv_error_message));
        }
        assertEquals(button, text(dialog, R.id.btn_error_action));
        dialog.findViewById(R.id.btn_error_action).performClick();
        // Whatever the button then does, the error dialog must be dismissed by the click.
        assertFalse(dialog.isShowing());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Bounded by wall-clock time rather than a count, and fails with "timed out" instead of
        // returning false.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
