/*
 * Reads the unified balance cached in Globals and shows its checking account amount, formatted as
 * currency, in one text view; nothing is fetched here.
 */
package br.com.dalnevio.mobile.activities;

import android.os.Bundle;
import android.widget.TextView;

import br.com.dalnevio.mobile.R;
import br.com.dalnevio.mobile.registry.model.UnifiedBalance;
import br.com.dalnevio.mobile.util.CurrencyHelper;
import br.com.dalnevio.mobile.util.Globals;

/**
 * Shows the checking account balance of the last home load.
 */
public class CheckingAccountActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checking_account);

        // Needs a UnifiedBalance already stored under ACCOUNT_UNIFIED_BALANCE. It is read once in
        // onCreate, so the shown value does not change while the screen stays open.
        UnifiedBalance unifiedBalance = Globals.sharedInstance().get(Globals.Key.ACCOUNT_UNIFIED_BALANCE, UnifiedBalance.class);
        ((TextView) findViewById(R.id.textViewCheckingAccountBalance)).setText(
                CurrencyHelper.format(unifiedBalance.checking_account_amount));
    }
}
