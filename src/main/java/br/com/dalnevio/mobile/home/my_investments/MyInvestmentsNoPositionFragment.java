/*
 * Shows the investments area of the home screen when the user holds no investments. It inflates a
 * layout, fills up to three frame slots with call-to-action button fragments, tints a banner by
 * user type and sends taps to other screens. onCreateView reads the stored user profile to decide
 * whether the fixed income and fund slots get a button and a click listener. The checking account
 * slot and the banner are set up in every case. onClick compares the tapped view with the stored
 * view fields, so onCreateView must bind them before any click can arrive.
 */
package br.com.dalnevio.mobile.home.my_investments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import br.com.dalnevio.mobile.R;
import br.com.dalnevio.mobile.activities.CheckingAccountActivity;
import br.com.dalnevio.mobile.activities.FixedIncomeActivity;
import br.com.dalnevio.mobile.activities.TransferFundsActivity;
import br.com.dalnevio.mobile.fragments.ButtonCallToActionFragment;
import br.com.dalnevio.mobile.fragments.SpinnerSubAccountFragment;
import br.com.dalnevio.mobile.googleAnalytics.UnifiedBalance.UnifiedBalanceHomeGA;
import br.com.dalnevio.mobile.home.HomeBaseFragment;
import br.com.dalnevio.mobile.registry.helper.UserHelper;
import br.com.dalnevio.mobile.registry.model.UserProfile;
import br.com.dalnevio.mobile.registry.model.UserVirtualAccount;
import br.com.dalnevio.mobile.util.ColorHelper;
import br.com.dalnevio.mobile.util.Globals;
import br.com.dalnevio.mobile.util.ScreenManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Acts as the click listener for every clickable view it sets up, and onClick tells them apart by
 * identity.
 */
public class MyInvestmentsNoPositionFragment extends HomeBaseFragment implements View.OnClickListener {


    private FrameLayout frameLayoutFixedIncomeNoPosition;
    private FrameLayout frameLayoutFundInvestmentsNoPosition;
    private FrameLayout frameLayoutCheckingAccountNoPosition;
    private UserVirtualAccount userVirtualAccount;
    private SpinnerSubAccountFragment spinnerSubAccountFragment;
    private RelativeLayout relativeLayoutMyInvestmentsNoPosition;
    private ImageView imageViewMyInvestmentsNoPositionIllustration;
    private TextView textViewHowToInvest;


    public MyInvestmentsNoPositionFragment() {

    }

    /**
     * Picks the banner background, illustration and text color from UserHelper.isB2C(). B2C users
     * get the desaturated light primary color, the colored illustration and white text. Other
     * users get the B2B banner color, the _pb illustration and grey text. It dereferences the
     * bound views, so it can only run after findViewById has filled them.
     */
    private void color(){

        if (UserHelper.isB2C()){
            relativeLayoutMyInvestmentsNoPosition.setBackgroundColor(ColorHelper.getColorPrimaryLightDesaturate(getContext()));
            imageViewMyInvestmentsNoPositionIllustration.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ilustracao_transferir1));
            textViewHowToInvest.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));

        }else{
            relativeLayoutMyInvestmentsNoPosition.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.BannerB2BBackground));
            imageViewMyInvestmentsNoPositionIllustration.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ilustracao_transferir1_pb));
            textViewHowToInvest.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorGrayPrimary));
        }

    }


    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_my_investments_no_position, container, false);


        frameLayoutFixedIncomeNoPosition = view.findViewById(R.id.frameLayoutFixedIncomeNoPosition);
        frameLayoutFundInvestmentsNoPosition = view.findViewById(R.id.frameLayoutFundInvestmentsNoPosition);
        frameLayoutCheckingAccountNoPosition = view.findViewById(R.id.frameLayoutCheckingAccountNoPosition);
        relativeLayoutMyInvestmentsNoPosition = view.findViewById(R.id.relativeLayoutMyInvestmentsNoPosition);
        imageViewMyInvestmentsNoPositionIllustration = view.findViewById(R.id.imageViewMyInvestmentsNoPositionIllustration);
        textViewHowToInvest = view.findViewById(R.id.textViewHowToInvest);

        // Each slot gets its own transaction so that a failing replace or commit in one slot,
        // caught below, does not block the commit of the others.
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transactionOne = fragmentManager.beginTransaction();
        FragmentTransaction transactionTwo = fragmentManager.beginTransaction();
        FragmentTransaction transactionThree = fragmentManager.beginTransaction();

        // Both flags start false. If the profile lookup, the profile itself or its
        // feature_parameterization is missing or throws, the exception is swallowed. The slot then
        // stays empty and gets no click listener.
        boolean has_bond_account_permission = false;
        boolean has_fund_permission = false;

        try {
            has_bond_account_permission = Globals.sharedInstance().get(Globals.Key.USER_PROFILE, UserProfile.class).feature_parameterization.has_bond_account_permission;
        } catch (Exception e) {

        }

        try {
            has_fund_permission = Globals.sharedInstance().get(Globals.Key.USER_PROFILE, UserProfile.class).feature_parameterization.has_fund_permission;
        } catch (Exception e) {

        }

        // The listener is attached only after the commit succeeds. If replace or commit throws,
        // the fixed income frame stays unclickable and only a Crashlytics log line records the
        // failure.
        if (has_bond_account_permission) {

            try {
                transactionOne.replace(R.id.frameLayoutFixedIncomeNoPosition, new ButtonCallToActionFragment().newInstance(R.drawable.icone_renda_fixa, "Renda Fixa"));
                transactionOne.commit();
                frameLayoutFixedIncomeNoPosition.setOnClickListener(this);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log("transactionOne.commit(): " + e.getMessage());
            }
        }

        if (has_fund_permission) {

            try {
                transactionTwo.replace(R.id.frameLayoutFundInvestmentsNoPosition, new ButtonCallToActionFragment().newInstance(R.drawable.icone_fundos_investimento, "Fundos de Investimento"));
                transactionTwo.commit();
                frameLayoutFundInvestmentsNoPosition.setOnClickListener(this);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log("transactionTwo.commit(): " + e.getMessage());
            }
        }

        // The checking account button is added whatever the permissions are.
        try {
            transactionThree.replace(R.id.frameLayoutCheckingAccountNoPosition, new ButtonCallToActionFragment().newInstance(R.drawable.icone_conta_corrente, "Conta Corrente"));
            transactionThree.commit();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("transactionThree.commit(): " + e.getMessage());
        }

        // These listeners are set outside the try block. The checking account frame is therefore
        // clickable even when its button fragment failed to commit, and the banner layout is
        // always clickable.
        frameLayoutCheckingAccountNoPosition.setOnClickListener(this);
        relativeLayoutMyInvestmentsNoPosition.setOnClickListener(this);

        // Runs after the views are bound, because color() dereferences them.
        this.color();

        return view;

    }

    @Override
    public void onClick(View view) {

        // Views are matched by reference. Any view that does not match the three frames falls into
        // the else branch, and in this fragment that can only be the banner layout.
        if (view == frameLayoutFixedIncomeNoPosition) {

            UnifiedBalanceHomeGA.clickButtonBondApplication();
            startActivity(new Intent(getActivity(), FixedIncomeActivity.class));

        } else if (view == frameLayoutFundInvestmentsNoPosition) {

            UnifiedBalanceHomeGA.clickButtonFundInvestiments();
            // Opens the fund position screen with all three optional arguments passed as null.
            ScreenManager.gotoFundPosition(getContext(), null, null, null);

        } else if (view == frameLayoutCheckingAccountNoPosition) {

            UnifiedBalanceHomeGA.clickButtonCheckingAccount();
            startActivity(new Intent(getActivity(), CheckingAccountActivity.class));

        } else {

            // A banner tap leads to the transfer funds screen.
            UnifiedBalanceHomeGA.clickMiniBanner();
            startActivity(new Intent(getActivity(), TransferFundsActivity.class));

        }
    }

}
