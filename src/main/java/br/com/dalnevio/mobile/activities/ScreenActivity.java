package br.com.dalnevio.mobile.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import br.com.dalnevio.mobile.R;

/**
 * A screen of the larger app that this part only opens: shows its title and the data it is given.
 */
public class ScreenActivity extends BaseActivity {

    public static void start(Activity activity, int titleRes, String text) {
        activity.startActivity(new Intent(activity, ScreenActivity.class)
                .putExtra("title", activity.getString(titleRes))
                .putExtra("text", text));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        ((TextView) findViewById(R.id.tv_screen_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_screen_text)).setText(getIntent().getStringExtra("text"));
    }
}
