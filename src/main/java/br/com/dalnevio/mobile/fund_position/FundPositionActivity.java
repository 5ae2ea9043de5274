/*
 * Fetches the user's fund positions over an Rx call. On the io thread it rewrites the Room cache
 * and reads it back filtered by the launching intent, then renders rows and a total on the main
 * thread. onCreate starts the load, and onDestroy unsubscribes so that a late result never reaches
 * a destroyed activity. A failed load shows an error whose button runs the whole sequence again.
 */
package br.com.dalnevio.mobile.fund_position;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.sqlite.db.SimpleSQLiteQuery;

import br.com.dalnevio.mobile.CustomApplication;
import br.com.dalnevio.mobile.R;
import br.com.dalnevio.mobile.activities.BaseActivity;
import br.com.dalnevio.mobile.fund_position.model.FundPositionDao;
import br.com.dalnevio.mobile.fund_position.model.FundPositionItem;
import br.com.dalnevio.mobile.fund_position.model.FundPositionItemRoomDatabase;
import br.com.dalnevio.mobile.registry.model.UserProfile;
import br.com.dalnevio.mobile.util.AlertHelper;
import br.com.dalnevio.mobile.util.CurrencyHelper;
import br.com.dalnevio.mobile.util.Globals;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Lists the signed-in user's fund positions (name and net amount) and the total of those the server
 * aggregates (ongoing operations left out). The positions fetched replace the local cache, and the
 * list shows what the cache gives back, narrowed by the optional extras user_virtual_account,
 * fund_macro_strategy_id and fund_manager.
 */
public class FundPositionActivity extends BaseActivity {

    private ListView listViewPositions;
    private TextView textViewTotal;
    /**
     * Holds the current load so onDestroy can cancel it; each retry replaces it with a new one.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_position);
        listViewPositions = findViewById(R.id.lv_fund_positions);
        textViewTotal = findViewById(R.id.tv_fund_position_total);
        loadFundPositions();
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void loadFundPositions() {
        // Every path out of the subscription calls hideLoader, so the loader never stays on
        // screen.
        showLoader();
        // The user profile must already be stored in Globals; its id selects whose positions are
        // fetched.
        int userProfileId = Globals.sharedInstance().get(Globals.Key.USER_PROFILE, UserProfile.class).id;
        FundPositionDao dao = FundPositionItemRoomDatabase.getDatabase(this).dao();
        subscription = CustomApplication.getInstance().bond_api.serviceRX.fundPositions(userProfileId)
                // runs on the io thread: Room refuses the main thread
                .map(fundPositions -> {
                    // Clearing first keeps positions the server no longer sends out of the list.
                    // It also stops a re-sent id from meeting an old row, which the DAO's plain
                    // insert would reject.
                    dao.deleteAll();
                    for (FundPositionItem fundPosition : fundPositions) {
                        dao.insert(fundPosition);
                    }
                    // Reading inside the same map means the list shown is exactly what the cache
                    // holds after this rewrite.
                    return readCache(dao);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fundPositions -> {
                    hideLoader();
                    show(fundPositions);
                }, throwable -> {
                    hideLoader();
                    loadError(throwable, new AlertHelper.AlertHelperCallback() {
                        @Override
                        public void onButtonClickListener() {
                            // A retry calls the whole load again, which replaces subscription with
                            // the new call.
                            loadFundPositions();
                        }
                    });
                });
    }

    /**
     * Builds a WHERE clause from whichever of the three extras are present, in the array's order.
     * Values are bound as arguments, and only the fixed column names enter the SQL. For example,
     * extras {fund_manager: "X", user_virtual_account: 12} give "WHERE user_virtual_account = ?
     * AND fund_manager = ?" with args [12, "X"].
     */
    private List<FundPositionItem> readCache(FundPositionDao dao) {
        Bundle extras = getIntent().getExtras();
        List<String> conditions = new ArrayList<>();
        List<Object> args = new ArrayList<>();
        for (String column : new String[]{"user_virtual_account", "fund_macro_strategy_id", "fund_manager"}) {
            // A key present with a null value still adds its condition. Because = never matches
            // NULL in SQL, that filter returns no rows.
            if (extras != null && extras.containsKey(column)) {
                conditions.add(column + " = ?");
                args.add(extras.get(column));
            }
        }
        // With no extras, or no matching keys, every cached row is returned.
        if (conditions.isEmpty()) {
            return dao.getAllItems();
        }
        return dao.getViaQuery(new SimpleSQLiteQuery("SELECT * FROM fund_position_table WHERE "
                + TextUtils.join(" AND ", conditions), args.toArray()));
    }

    /**
     * Builds one row per position and sums the net amounts of the positions flagged to count. A
     * null net amount is shown and counted as 0. For example, 100 (counted), 50 (not counted) and
     * null (counted) give rows of 100, 50 and 0 and a total of 100.
     */
    private void show(List<FundPositionItem> fundPositions) {
        List<String> rows = new ArrayList<>();
        double total = 0;
        for (FundPositionItem fundPosition : fundPositions) {
            double netAmount = fundPosition.net_amount != null ? fundPosition.net_amount : 0;
            rows.add(getString(R.string.fund_position_row, fundPosition.fund_simple_name, CurrencyHelper.format(netAmount)));
            if (fundPosition.should_affect_balance_aggregation) {
                total += netAmount;
            }
        }
        // A new adapter replaces the old one each time, so rows are never appended.
        listViewPositions.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        textViewTotal.setText(getString(R.string.fund_position_total, CurrencyHelper.format(total)));
    }
}
