/*
 * Shows a fragment whose view is an icon beside a text, both supplied as arguments. newInstance
 * stores the icon resource id and the text in a fresh argument Bundle. onCreateView inflates the
 * layout and reads both values back with the same keys. Because the values live in the arguments,
 * they are still there when the system recreates the fragment.
 */
package br.com.dalnevio.mobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.dalnevio.mobile.R;

/**
 * A call-to-action button face: an icon and a text, given through newInstance.
 */
public class ButtonCallToActionFragment extends Fragment {

    /**
     * Both methods must use the same key strings, or onCreateView reads nothing back.
     */
    private static final String ICON = "icon";
    private static final String TEXT = "text";

    /**
     * Builds and returns a separate fragment; the instance it is called on is left unchanged.
     */
    public ButtonCallToActionFragment newInstance(int iconRes, String text) {
        ButtonCallToActionFragment fragment = new ButtonCallToActionFragment();
        Bundle args = new Bundle();
        args.putInt(ICON, iconRes);
        args.putString(TEXT, text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_button_call_to_action, container, false);
        ((ImageView) view.findViewById(R.id.imageViewButtonCallToAction)).setImageResource(getArguments().getInt(ICON));
        ((TextView) view.findViewById(R.id.textViewButtonCallToAction)).setText(getArguments().getString(TEXT));
        return view;
    }
}
