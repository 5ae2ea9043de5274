/*
 * Builds and shows platform AlertDialogs: simple ones with a single button, and a three-button
 * suitability expiry alert. Every method shows its dialog before returning it. Each callback runs
 * from its button handler before the dialog closes.
 */
package br.com.dalnevio.mobile.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * The app's alert dialogs.
 */
public class AlertHelper {

    /**
     * The single action of the simple alerts' button when a callback is given.
     */
    public interface AlertHelperCallback {
        void onButtonClickListener();
    }

    /**
     * Accept and refusal of AlertDSHelper.createGeneric; rememberLater gets the checkbox state.
     */
    public interface ClientWithoutInvestmentProfileCallBack {
        void accepted();

        void rememberLater(boolean remember);
    }

    /**
     * One method for each button of the suitability expiry alert.
     */
    public interface SuitabilityWillExpireDateCallback {
        void onMyProfileIsAppropriate();

        void onRedoProfile();

        void onClose();
    }

    /** With a callback the button retries; without one it only closes the alert. */
    public static AlertDialog AlertNetworkError(Activity activity, AlertHelperCallback callback) {
        return show(activity, "Sem conexão", "Verifique sua conexão com a internet e tente novamente.", callback);
    }

    public static AlertDialog AlertError(Activity activity, String message, AlertHelperCallback callback) {
        return show(activity, "Ops!", message, callback);
    }

    private static AlertDialog show(Activity activity, String title, String message, AlertHelperCallback callback) {
        // Not cancelable, so back and outside taps do not close it; the single button is the only
        // way out.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(callback != null ? "Tentar novamente" : "OK", (d, which) -> {
                    if (callback != null) {
                        callback.onButtonClickListener();
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }

    public static AlertDialog AlertSuitabilityInvestorProfileExpireAgressive(Activity activity, String title, Spanned message,
                                                                             String investorProfileName, String approvedDate,
                                                                             SuitabilityWillExpireDateCallback callback) {
        // The message keeps its spans, and the profile name and approval date are appended as
        // plain lines below it.
        CharSequence text = new SpannableStringBuilder(message)
                .append("\n\nPerfil: ").append(investorProfileName)
                .append("\nAprovado em: ").append(approvedDate);
        // This dialog is cancelable by default, so back closes it without calling any callback.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton("Meu perfil continua adequado", (d, which) -> callback.onMyProfileIsAppropriate())
                .setNegativeButton("Refazer perfil", (d, which) -> callback.onRedoProfile())
                .setNeutralButton("Fechar", (d, which) -> callback.onClose())
                .create();
        dialog.show();
        return dialog;
    }
}
