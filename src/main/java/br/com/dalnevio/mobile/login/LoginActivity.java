/*
 * Signs in by login alone, running the session request on an io thread. On success the session's
 * profile, visual settings and virtual accounts are put in Globals, then the home screen opens and
 * this activity finishes. A network failure offers a retry with the same login; any other failure
 * shows the not-found message.
 */
package br.com.dalnevio.mobile.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import br.com.dalnevio.mobile.CustomApplication;
import br.com.dalnevio.mobile.R;
import br.com.dalnevio.mobile.activities.BaseActivity;
import br.com.dalnevio.mobile.home.MainActivity;
import br.com.dalnevio.mobile.login.model.Session;
import br.com.dalnevio.mobile.util.DeepLinkHelper;
import br.com.dalnevio.mobile.util.Globals;
import br.com.dalnevio.mobile.util.chronometer.ChronometerViewModel;

import java.io.IOException;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The app's start: a sign-in stand-in that asks only for the login and opens the home screen with its session.
 */
public class LoginActivity extends BaseActivity {

    private EditText etLogin;
    private TextView tvLoginMessage;
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etLogin = findViewById(R.id.et_login);
        tvLoginMessage = findViewById(R.id.tv_login_message);
        // An incoming VIEW link is kept through DeepLinkHelper before sign-in;
        // UserHelper.logoffConfig sets it back to null.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            DeepLinkHelper.setDeepLink(getIntent().getDataString());
        }
        // The login is trimmed first, so "  abc " is sent as "abc".
        findViewById(R.id.btn_login).setOnClickListener(v -> signIn(etLogin.getText().toString().trim()));
    }

    private void signIn(String login) {
        showLoader();
        subscription = CustomApplication.getInstance().bond_api.serviceRX.session(login)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::open, e -> {
                    // Both failure paths hide the loader first, as open does on success.
                    hideLoader();
                    if (e instanceof IOException) {
                        loadNetworkError(() -> signIn(login));
                    } else {
                        tvLoginMessage.setText(R.string.login_not_found);
                    }
                });
    }

    private void open(Session session) {
        hideLoader();
        // Other code reads these keys: UserHelper and the bond rescue and investor profile code
        // read USER_PROFILE, and UserHelper.isB2C reads APP_VISUAL.
        Globals.sharedInstance().set(Globals.Key.USER_PROFILE, session.user_profile);
        Globals.sharedInstance().set(Globals.Key.APP_VISUAL, session.app_visual);
        Globals.sharedInstance().set(Globals.Key.USER_VIRTUAL_ACCOUNTS, session.user_virtual_accounts);
        // Measures the time from here until the home screen is built.
        ChronometerViewModel.getInstance(this);
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the sign-in screen, so pressing back on the home screen does not
        // return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels a request that is still running so its callbacks do not touch the destroyed
        // activity.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
