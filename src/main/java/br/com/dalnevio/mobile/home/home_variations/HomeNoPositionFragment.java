/*
 * Shows the shared page layout with fixed no-position title and message strings. Like the other
 * plain home pages, it stores nothing and keeps the empty update from HomeBaseFragment, so its
 * content never changes while the view lives.
 */
package br.com.dalnevio.mobile.home.home_variations;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.dalnevio.mobile.R;
import br.com.dalnevio.mobile.home.HomeBaseFragment;

public class HomeNoPositionFragment extends HomeBaseFragment {

    public static HomeNoPositionFragment newInstance() {
        return new HomeNoPositionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflatePage(inflater, container, getString(R.string.home_no_position_title), getString(R.string.home_no_position_message));
    }
}
