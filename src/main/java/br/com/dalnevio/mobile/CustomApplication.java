/*
 * Holds the process-wide Application object, reached through a static getter, along with shared
 * flags and an API client that is built once when the process starts.
 */
package br.com.dalnevio.mobile;

import android.app.Application;

import br.com.dalnevio.mobile.api.ApiClient;

public class CustomApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null before that point.
     */
    private static CustomApplication instance;

    /** The aggressive investor-profile alert is shown once per process. */
    public boolean hasAgressiveAlertShowed = false;
    public boolean stockExchangeBack = false;
    public ApiClient bond_api;

    public static CustomApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Retrofit rejects a base URL that does not end in '/', so this string must end with one.
        bond_api = new ApiClient(getString(R.string.api_base_url));
    }
}
