/*
 * Holds the activity a presenter was built with, for subclasses to use.
 */
package br.com.dalnevio.mobile.util;

import android.app.Activity;

public class BasePresenter {

    protected final Activity baseActivity;

    public BasePresenter(Activity activity) {
        this.baseActivity = activity;
    }
}
