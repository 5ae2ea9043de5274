/*
 * Builds the tab from two string resources, a title and a message, through the base fragment's
 * inflatePage.
 */
package br.com.dalnevio.mobile.home.my_investments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.dalnevio.mobile.R;
import br.com.dalnevio.mobile.home.HomeBaseFragment;

/**
 * My investments tab for a user whose registration is not approved yet.
 */
public class MyInvestmentsVisitorFragment extends HomeBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The strings are resolved on every onCreateView, so a recreated view picks up the texts
        // of the current configuration.
        return inflatePage(inflater, container, getString(R.string.my_investments_visitor_title),
                getString(R.string.my_investments_visitor_message));
    }
}
