/*
 * Shows the shared page layout with fixed new-investor title and message strings. The fragment
 * holds no state and keeps the inherited empty update, so selecting its tab changes nothing.
 * newInstance simply constructs it, and no arguments are needed.
 */
package br.com.dalnevio.mobile.home.home_variations;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.dalnevio.mobile.R;
import br.com.dalnevio.mobile.home.HomeBaseFragment;

public class HomeNewInvestorFragment extends HomeBaseFragment {

    public static HomeNewInvestorFragment newInstance() {
        return new HomeNewInvestorFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflatePage(inflater, container, getString(R.string.home_new_investor_title), getString(R.string.home_new_investor_message));
    }
}
