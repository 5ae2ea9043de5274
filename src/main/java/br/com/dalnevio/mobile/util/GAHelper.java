package br.com.dalnevio.mobile.util;

import android.os.Bundle;

import br.com.dalnevio.mobile.CustomApplication;

import com.google.firebase.analytics.FirebaseAnalytics;

public class GAHelper {

    /** Sends the action as an analytics event of the given category. */
    public static void salvarEvento(String category, String action) {
        Bundle params = new Bundle();
        params.putString("category", category);
        FirebaseAnalytics.getInstance(CustomApplication.getInstance()).logEvent(action, params);
    }
}
