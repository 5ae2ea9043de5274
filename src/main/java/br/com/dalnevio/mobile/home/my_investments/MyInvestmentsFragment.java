/*
 * Shows a total and three per-type amounts from a UnifiedBalance, plus a button that asks the
 * presenter for home broker access. onCreateView finds the four text views, creates the presenter
 * with the hosting MainActivity and this fragment, and then runs update. update asks the presenter
 * to load the signed-in user's data, and build writes the four texts. The presenter is ended in
 * onDestroy.
 */
package br.com.dalnevio.mobile.home.my_investments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.dalnevio.mobile.R;
import br.com.dalnevio.mobile.home.HomeBaseFragment;
import br.com.dalnevio.mobile.home.MainActivity;
import br.com.dalnevio.mobile.registry.model.UnifiedBalance;
import br.com.dalnevio.mobile.registry.model.UserProfile;
import br.com.dalnevio.mobile.util.CurrencyHelper;
import br.com.dalnevio.mobile.util.Globals;

/**
 * My investments tab for an approved user with a position: loads the user's totals and offers the home broker.
 */
public class MyInvestmentsFragment extends HomeBaseFragment {

    /**
     * Null until onCreateView runs; update relies on that to skip early calls.
     */
    private MyInvestmentsPresenterImpl presenter;
    private TextView textViewTotal;
    private TextView textViewBond;
    private TextView textViewFund;
    private TextView textViewCheckingAccount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_my_investments, container, false);

        textViewTotal = view.findViewById(R.id.textViewMyInvestmentsTotal);
        textViewBond = view.findViewById(R.id.textViewMyInvestmentsBond);
        textViewFund = view.findViewById(R.id.textViewMyInvestmentsFund);
        textViewCheckingAccount = view.findViewById(R.id.textViewMyInvestmentsCheckingAccount);

        // The cast requires the host activity to be a MainActivity; any other host throws a
        // ClassCastException.
        presenter = new MyInvestmentsPresenterImpl((MainActivity) getActivity(), this);
        view.findViewById(R.id.buttonMyInvestmentsHomeBroker).setOnClickListener(v -> presenter.getHomeBrokerAccessInfo());

        // Runs after the presenter exists, so the first load actually starts instead of returning
        // early.
        update(false);

        return view;
    }

    /** Loads the signed-in user's totals again; before the view exists there is nothing to refresh. */
    @Override
    public void update(boolean isPendingRegistration) {
        if (presenter == null) return;
        // The user profile must already be in Globals, since its id is read without a null check.
        UserProfile userProfile = Globals.sharedInstance().get(Globals.Key.USER_PROFILE, UserProfile.class);
        presenter.load(userProfile.id, null, null);
    }

    /**
     * Must only run after onCreateView, because that is where the four text views are assigned.
     */
    public void build(UnifiedBalance unifiedBalance) {
        textViewTotal.setText(CurrencyHelper.format(unifiedBalance.total_amount));
        // Each per-type amount is formatted with CurrencyHelper, then placed into its own string
        // resource.
        textViewBond.setText(getString(R.string.my_investments_bond, CurrencyHelper.format(unifiedBalance.bond_amount)));
        textViewFund.setText(getString(R.string.my_investments_fund, CurrencyHelper.format(unifiedBalance.fund_amount)));
        textViewCheckingAccount.setText(getString(R.string.my_investments_checking_account, CurrencyHelper.format(unifiedBalance.checking_account_amount)));
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
