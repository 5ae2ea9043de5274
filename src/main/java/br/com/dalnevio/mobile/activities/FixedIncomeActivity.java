/*
 * Fetches the user's bonds from the API on a background thread and fills a list with them on the
 * main thread, showing the shared loader while the request runs. The user id comes from the
 * UserProfile in Globals. Tapping a row sends that row's ClientBond to BondRescueActivity as a
 * JSON string extra. The running request is held in one Subscription, which onDestroy cancels.
 */
package br.com.dalnevio.mobile.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import br.com.dalnevio.mobile.CustomApplication;
import br.com.dalnevio.mobile.R;
import br.com.dalnevio.mobile.registry.model.UserProfile;
import br.com.dalnevio.mobile.rendavariavel.rescuetitle.BondRescueActivity;
import br.com.dalnevio.mobile.rendavariavel.rescuetitle.ClientBond;
import br.com.dalnevio.mobile.util.CurrencyHelper;
import br.com.dalnevio.mobile.util.Globals;

import com.google.gson.Gson;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Lists the signed-in user's bonds (name and balance); choosing one opens its rescue screen.
 * The list is reloaded on every resume, so balances are current after a rescue.
 */
public class FixedIncomeActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Set in onCreate; each successful load replaces its adapter.
     */
    private ListView listViewBonds;
    /**
     * Holds the latest request. Each load overwrites it, and onDestroy unsubscribes it so no
     * callback touches a destroyed screen.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixed_income);
        listViewBonds = findViewById(R.id.lv_fixed_income_bonds);
        listViewBonds.setOnItemClickListener(this);
    }

    /**
     * Loading here rather than in onCreate runs a fresh request on first display and again on each
     * return from another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadClientBonds();
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void loadClientBonds() {
        showLoader();
        // Needs the UserProfile stored under USER_PROFILE. Its id becomes the path segment, so id
        // 7 requests users/7/bonds.
        int userProfileId = Globals.sharedInstance().get(Globals.Key.USER_PROFILE, UserProfile.class).id;
        // subscribeOn runs the HTTP call off the main thread, and observeOn delivers results on
        // the main thread, where the views and the dialog may be touched.
        subscription = CustomApplication.getInstance().bond_api.serviceRX.clientBonds(userProfileId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(clientBonds -> {
                    hideLoader();
                    listViewBonds.setAdapter(new ClientBondAdapter(clientBonds));
                }, throwable -> {
                    // The loader is hidden first, so the dialog is gone before any error alert
                    // opens.
                    hideLoader();
                    // Passes loadClientBonds as the alert's callback, so invoking it repeats the
                    // whole load, loader included.
                    loadError(throwable, this::loadClientBonds);
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter holds ClientBond items, so this cast matches what getItemAtPosition returns.
        ClientBond clientBond = (ClientBond) parent.getItemAtPosition(position);
        // The bond is serialized with Gson, so the receiving screen must parse the same JSON
        // shape.
        startActivity(new Intent(this, BondRescueActivity.class)
                .putExtra(BondRescueActivity.EXTRA_CLIENT_BOND, new Gson().toJson(clientBond)));
    }

    /** One row per bond: name above, balance below. */
    private class ClientBondAdapter extends ArrayAdapter<ClientBond> {

        /**
         * Giving text1 as the field id makes the base class write each item's toString there;
         * getView then overwrites it.
         */
        ClientBondAdapter(List<ClientBond> clientBonds) {
            super(FixedIncomeActivity.this, android.R.layout.simple_list_item_2, android.R.id.text1, clientBonds);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // super.getView inflates or recycles the two-line row.
            View view = super.getView(position, convertView, parent);
            ClientBond clientBond = getItem(position);
            ((TextView) view.findViewById(android.R.id.text1)).setText(clientBond.name);
            ((TextView) view.findViewById(android.R.id.text2)).setText(CurrencyHelper.format(clientBond.balance));
            return view;
        }
    }
}
