/*
 * Links the investments fragment with MyInvestmentsInteractorImpl. It forwards load and home
 * broker requests to the interactor, which reports back through build, the error methods, the
 * loader methods and the home broker callbacks. The virtual account list and the user profile are
 * read from Globals once, in the constructor. Error alerts for a load offer a retry that repeats
 * the same load with the arguments captured at that moment. Loaders, alerts and navigation are
 * skipped when activity is null.
 */
package br.com.dalnevio.mobile.home.my_investments;

import br.com.dalnevio.mobile.R;
import br.com.dalnevio.mobile.financial.model.balance.FinancialBalanceTotalModelRest;
import br.com.dalnevio.mobile.home.MainActivity;
import br.com.dalnevio.mobile.registry.helper.UserVirtualAccountHelper;
import br.com.dalnevio.mobile.registry.model.HomeBrokerAccessInfoModelRest;
import br.com.dalnevio.mobile.registry.model.UnifiedBalance;
import br.com.dalnevio.mobile.registry.model.UserProfile;
import br.com.dalnevio.mobile.registry.model.UserVirtualAccount;
import br.com.dalnevio.mobile.util.AlertHelper;
import br.com.dalnevio.mobile.util.BasePresenter;
import br.com.dalnevio.mobile.util.Globals;
import br.com.dalnevio.mobile.util.ScreenManager;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class MyInvestmentsPresenterImpl extends BasePresenter implements MyInvestmentsPresenter{

    private final MyInvestmentsInteractorImpl interactor;
    private final UserProfile userProfile;
    public MainActivity activity;
    private MyInvestmentsFragment fragment;
    private final ArrayList<UserVirtualAccount> userVirtualAccounts;
    private Integer userVirtualAccount;

    //Construtor
    public MyInvestmentsPresenterImpl(MainActivity activity, MyInvestmentsFragment fragment){

        super(activity);
        this.activity = activity;
        this.fragment = fragment;
        // The interactor receives this presenter, so its results come back to the callback methods
        // below.
        this.interactor = new MyInvestmentsInteractorImpl(this);
        // The list is requested by its full generic type through a TypeToken, so the stored value
        // comes back as a list of UserVirtualAccount.
        this.userVirtualAccounts = (ArrayList<UserVirtualAccount>) Globals.sharedInstance().get(Globals.Key.USER_VIRTUAL_ACCOUNTS, new TypeToken<ArrayList<UserVirtualAccount>>(){}.getType());
        this.userProfile = Globals.sharedInstance().get(Globals.Key.USER_PROFILE, UserProfile.class);

    }

    /**
     * Records the requested account, then hands the request to the interactor, which answers
     * asynchronously through build or the error callbacks.
     */
    public void load(int userProfileId, Integer userVirtualAccount, String type) {
        this.userVirtualAccount = userVirtualAccount;
        interactor.load(userProfileId, userVirtualAccount, type);
    }

    @Override
    public void showLoader()
    {
        if(activity != null)
            activity.showLoader();
    }

    @Override
    public void hideLoader()
    {
        if(activity != null)
            activity.hideLoader();
    }

    @Override
    public void onDestroy()
    {
        interactor.onDestroy();
    }

    @Override
    public void build(UnifiedBalance unifiedBalance, FinancialBalanceTotalModelRest data) {

        // The same totals object is stored under both the available and the manager balance keys
        // before the fragment renders the unified balance.
        Globals.sharedInstance().set(Globals.Key.USER_VIRTUAL_ACCOUNT_BALANCE_AVAILABLE_TOTAL, data);
        Globals.sharedInstance().set(Globals.Key.USER_VIRTUAL_ACCOUNT_BALANCE_MANAGER_TOTAL, data);

        fragment.build(unifiedBalance);

    }

    /**
     * The retry button repeats the failed load with the profile id, account and type captured by
     * this closure.
     */
    public void loadNetworkError(int userProfileId, Integer userVirtualAccount, String type)
    {
        if(activity != null)
            AlertHelper.AlertNetworkError(activity, new AlertHelper.AlertHelperCallback() {
                @Override
                public void onButtonClickListener() {
                    interactor.load(userProfileId, userVirtualAccount, type);

                }
            });
    }

    /**
     * This variant has no retry. Its button only dismisses the alert.
     */
    public void loadNetworkError()
    {
        if(activity != null)
            AlertHelper.AlertNetworkError(activity, new AlertHelper.AlertHelperCallback() {
            @Override
            public void onButtonClickListener() {}
        });
    }

    /**
     * Shows the generic fetch error text and offers the same retry as the network error variant.
     */
    public void loadError(int userProfileId, Integer userVirtualAccount, String type)
    {
        if(activity != null)
            AlertHelper.AlertError(activity, activity.getString(R.string.error_to_fetch_data), new AlertHelper.AlertHelperCallback() {
                @Override
                public void onButtonClickListener() {
                    interactor.load(userProfileId, userVirtualAccount, type);
                }
            });
    }

/**
 * Acts only when an account with stock exchange enabled exists and is flagged is_stock_account.
 * Otherwise nothing happens. If the profile is signed in the stock system, the access info for
 * that account id is fetched, and the result arrives in the success or error callback below. If
 * not, the home broker screen opens directly.
 */
public void getHomeBrokerAccessInfo()
    {
        UserVirtualAccount userVirtualAccount = UserVirtualAccountHelper
            .getUserVirtualAccountStockExchangeEnabled
                (this.userVirtualAccounts);
            if(userVirtualAccount !=null && userVirtualAccount.is_stock_account == true)
            {
                if(userProfile.is_signature_in_stock_system == true) {
                    interactor.getHomeBrokerAccessInfo(userVirtualAccount.id);
                } else {
                    ScreenManager.gotoHomeBroker(this.activity);
                }
            }
    }

@Override
    public void getHomeBrokerAccessInfoError(String status, String error, String errors){

    // The null callback means this alert offers no retry.
    if(activity != null)
        AlertHelper.AlertError(activity, activity.getString(R.string.error_to_fetch_data), null);
}

@Override
    public void getHomeBrokerAccessInfoSuccess(HomeBrokerAccessInfoModelRest data){

    if (activity != null){
        // The fetched access info goes straight to the stock exchange pre-web screen.
        ScreenManager.goToPreWebComingSoonStockExchange(activity, data);
    }
    }

}
