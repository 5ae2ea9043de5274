/*
 * Base screen that offers one shared blocking progress dialog and error alerts. Subclasses call
 * showLoader before a request, call hideLoader on both its success and error paths, and send
 * failures through loadError.
 */
package br.com.dalnevio.mobile.activities;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import br.com.dalnevio.mobile.R;
import br.com.dalnevio.mobile.util.AlertHelper;

public class BaseActivity extends AppCompatActivity {

    private ProgressDialog loader;

    /**
     * Builds the dialog only on first use and reuses it afterwards, so repeated calls show a
     * single dialog; it cannot be dismissed with the back key.
     */
    public void showLoader() {
        if (loader == null) {
            loader = new ProgressDialog(this);
            loader.setMessage("Carregando...");
            loader.setCancelable(false);
        }
        loader.show();
    }

    /**
     * Does nothing if showLoader never ran.
     */
    public void hideLoader() {
        if (loader != null) {
            loader.dismiss();
        }
    }

    public void loadNetworkError(AlertHelper.AlertHelperCallback callback) {
        AlertHelper.AlertNetworkError(this, callback);
    }

    /** As the interactors do: IOException -> the network alert; any other error -> error_to_fetch_data. */
    public void loadError(Throwable throwable, AlertHelper.AlertHelperCallback callback) {
        if (throwable instanceof IOException) {
            loadNetworkError(callback);
        } else {
            AlertHelper.AlertError(this, getString(R.string.error_to_fetch_data), callback);
        }
    }
}
