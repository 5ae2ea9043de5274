/*
 * Shows the shared page layout with fixed invest-now title and message strings. It keeps no state
 * and leaves the empty update from HomeBaseFragment in place, so tab selection has no effect on
 * it.
 */
package br.com.dalnevio.mobile.home.invest_now.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.dalnevio.mobile.R;
import br.com.dalnevio.mobile.home.HomeBaseFragment;

public class InvestNowFragment extends HomeBaseFragment {

    public static InvestNowFragment newInstance() {
        return new InvestNowFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflatePage(inflater, container, getString(R.string.invest_now_title), getString(R.string.invest_now_message));
    }
}
