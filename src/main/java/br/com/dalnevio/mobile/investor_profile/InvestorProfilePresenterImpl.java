/*
 * Backs the investor profile screen by reading the signed-in profile and the stored suitability
 * state from Globals and by sending the my-profile-is-appropriate confirmation. init must set the
 * view before loadSuitabilityMyProfileIsAppropriate runs, because that method's callbacks call the
 * view on the main thread. onDestroy cancels the pending request.
 */
package br.com.dalnevio.mobile.investor_profile;

import br.com.dalnevio.mobile.CustomApplication;
import br.com.dalnevio.mobile.registry.model.InvestorProfileSuitabilityInformationModelRest;
import br.com.dalnevio.mobile.registry.model.UserProfile;
import br.com.dalnevio.mobile.util.Globals;

import java.io.IOException;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvestorProfilePresenterImpl {

    private InvestorProfileContract.View view;
    private Subscription subscription;

    public void init(InvestorProfileContract.View view) {
        this.view = view;
    }

    /**
     * Read from Globals on each call. LoginActivity.open stores it at sign-in, and the
     * confirmation request sends its id.
     */
    public UserProfile getUserProfile() {
        return Globals.sharedInstance().get(Globals.Key.USER_PROFILE, UserProfile.class);
    }

    public InvestorProfileSuitabilityInformationModelRest getInvestorProfileSuitabilityInformationModelRest() {
        return Globals.sharedInstance().get(Globals.Key.INVESTOR_PROFILE_SUITABILITY_INFORMATION,
                InvestorProfileSuitabilityInformationModelRest.class);
    }

    /**
     * Returns a new instance on each call, because the texts are instance fields.
     */
    public ClientRegisterConstants getClientRegisterConstants() {
        return new ClientRegisterConstants();
    }

    /** Confirms the current profile with the API; the renewed state goes to Globals and to the view. */
    public void loadSuitabilityMyProfileIsAppropriate() {
        subscription = CustomApplication.getInstance().bond_api.serviceRX.myProfileIsAppropriate(getUserProfile().id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    // Stored before the view is told, so a view that calls
                    // getInvestorProfileSuitabilityInformationModelRest while building sees the
                    // new model.
                    Globals.sharedInstance().set(Globals.Key.INVESTOR_PROFILE_SUITABILITY_INFORMATION, model);
                    view.buildSuitabilityMyProfileIsAppropriate(model);
                }, e -> {
                    // HTTP error statuses are not IOExceptions, so they land in the generic error.
                    if (e instanceof IOException) {
                        view.loadNetworkError();
                    } else {
                        view.errorSuitabilityMyProfileIsAppropriate();
                    }
                });
    }

    public void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
