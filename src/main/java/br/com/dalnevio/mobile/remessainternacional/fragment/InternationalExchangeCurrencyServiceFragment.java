/*
 * Inflates the tab's layout through data binding and returns its root without binding any data.
 */
package br.com.dalnevio.mobile.remessainternacional.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import br.com.dalnevio.mobile.R;
import br.com.dalnevio.mobile.databinding.FragmentInternationalExchangeCurrencyServiceBinding;
import br.com.dalnevio.mobile.home.HomeBaseFragment;

/**
 * The currency exchange and services tab, for clients with that permission.
 */
public class InternationalExchangeCurrencyServiceFragment extends HomeBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself. Attaching it here as well would give the view a parent before that
        // add.
        FragmentInternationalExchangeCurrencyServiceBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_international_exchange_currency_service, container, false);
        return binding.getRoot();
    }
}
