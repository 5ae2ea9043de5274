/*
 * Loads the home data for a profile and reference date with one Rx call. It hands the response's
 * parts to HomePresenterImpl on the main thread and routes failures by their kind. The loader
 * shown at the start is hidden on both success and error. Every call is kept in a
 * CompositeSubscription that onDestroy ends.
 */
package br.com.dalnevio.mobile.home;

import br.com.dalnevio.mobile.CustomApplication;

import java.io.IOException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Fetches the six parts of the home screen in one call.
 */
public class HomeInteractorImpl {

    private final HomePresenterImpl presenter;
    /**
     * After unsubscribe, RxJava's CompositeSubscription unsubscribes anything added later straight
     * away, so a load after onDestroy delivers nothing.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public HomeInteractorImpl(HomePresenterImpl presenter) {
        this.presenter = presenter;
    }

    public void load(int userProfileId, String referenceDate) {
        presenter.activity.showLoader();
        subscriptions.add(CustomApplication.getInstance().bond_api.serviceRX.home(userProfileId, referenceDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(home -> {
                    presenter.activity.hideLoader();
                    // build runs before the profile alert, so the screen is filled in before any
                    // alert about it appears.
                    presenter.build(home.unified_balance, home.investor_profile_suitability_information,
                            home.financial_balance_total, home.campaign_status, home.user_accounts,
                            home.support_information);
                    presenter.alertClientWithoutInvestmentProfile(home.campaign_status);
                }, e -> {
                    presenter.activity.hideLoader();
                    // An IOException is treated as a network failure. Both error handlers receive
                    // the same id and date, so a retry repeats the same request.
                    if (e instanceof IOException) {
                        presenter.loadNetworkError(userProfileId, referenceDate);
                    } else {
                        presenter.loadError(userProfileId, referenceDate);
                    }
                }));
    }

    public void onDestroy() {
        subscriptions.unsubscribe();
    }
}
