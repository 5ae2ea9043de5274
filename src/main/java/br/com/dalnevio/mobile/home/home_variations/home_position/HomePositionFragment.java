/*
 * Shows the shared page layout with a position title and a message that includes the formatted
 * total of the UnifiedBalance stored in Globals.
 */
package br.com.dalnevio.mobile.home.home_variations.home_position;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.dalnevio.mobile.R;
import br.com.dalnevio.mobile.home.HomeBaseFragment;
import br.com.dalnevio.mobile.registry.model.UnifiedBalance;
import br.com.dalnevio.mobile.util.CurrencyHelper;
import br.com.dalnevio.mobile.util.Globals;

public class HomePositionFragment extends HomeBaseFragment {

    public static HomePositionFragment newInstance() {
        return new HomePositionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The balance is dereferenced without a check, so ACCOUNT_UNIFIED_BALANCE must be stored
        // before this view is created. It is read only once, and update is not overridden, so a
        // newer total appears only when the view is rebuilt.
        return inflatePage(inflater, container, getString(R.string.home_position_title), getString(R.string.home_position_message,
                CurrencyHelper.format(Globals.sharedInstance()
                        .get(Globals.Key.ACCOUNT_UNIFIED_BALANCE, UnifiedBalance.class).total_amount)));
    }
}
