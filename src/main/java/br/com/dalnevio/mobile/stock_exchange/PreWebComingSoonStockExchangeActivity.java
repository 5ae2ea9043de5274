/*
 * Decodes the access info from its intent extra and shows the login inside a formatted string
 * resource and the url as text. Tapping the button sends the url to an ACTION_VIEW intent.
 */
package br.com.dalnevio.mobile.stock_exchange;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import br.com.dalnevio.mobile.R;
import br.com.dalnevio.mobile.activities.BaseActivity;
import br.com.dalnevio.mobile.registry.model.HomeBrokerAccessInfoModelRest;

import com.google.gson.Gson;

/**
 * Shows the home broker access info it is given (extra "home_broker_access_info", Gson JSON) and opens its url.
 */
public class PreWebComingSoonStockExchangeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_web_coming_soon_stock_exchange);

        // The extra is read with a literal key, so the sender must use exactly
        // "home_broker_access_info".
        HomeBrokerAccessInfoModelRest accessInfo = new Gson().fromJson(
                getIntent().getStringExtra("home_broker_access_info"), HomeBrokerAccessInfoModelRest.class);

        ((TextView) findViewById(R.id.textViewPreWebLogin)).setText(getString(R.string.pre_web_login, accessInfo.login));
        ((TextView) findViewById(R.id.textViewPreWebUrl)).setText(accessInfo.url);
        // Each tap starts a new view intent for the same url, and the system picks the app that
        // opens it.
        findViewById(R.id.buttonPreWebOpen).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(accessInfo.url))));
    }
}
