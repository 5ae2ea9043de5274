package br.com.dalnevio.mobile.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.dalnevio.mobile.R;

/**
 * A page of the home pager. MainActivity calls update when its tab is selected.
 */
public class HomeBaseFragment extends Fragment {

    public void update(boolean isPendingRegistration) {
    }

    /** Inflates the plain page layout with its title and message. */
    protected View inflatePage(LayoutInflater inflater, ViewGroup container, CharSequence title, CharSequence message) {
        View view = inflater.inflate(R.layout.fragment_home_page, container, false);
        ((TextView) view.findViewById(R.id.tv_page_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_page_message)).setText(message);
        return view;
    }
}
