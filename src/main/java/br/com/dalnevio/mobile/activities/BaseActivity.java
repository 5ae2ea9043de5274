package br.com.dalnevio.mobile.activities;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

import br.com.dalnevio.mobile.util.AlertHelper;

public class BaseActivity extends AppCompatActivity {

    private ProgressDialog loader;

    public void showLoader() {
        if (loader == null) {
            loader = new ProgressDialog(this);
            loader.setMessage("Carregando...");
            loader.setCancelable(false);
        }
        loader.show();
    }

    public void hideLoader() {
        if (loader != null) {
            loader.dismiss();
        }
    }

    public void loadNetworkError(AlertHelper.AlertHelperCallback callback) {
        AlertHelper.AlertNetworkError(this, callback);
    }
}
