/*
 * Runs the my-investments screen's two API calls, one for balances and one for home broker access.
 * Each runs on an io thread and delivers its results on the Android main thread to the presenter
 * given at construction. Every subscription goes into one CompositeSubscription, so onDestroy
 * cancels whatever is still running and no callback reaches the presenter afterwards. load
 * brackets its request with showLoader and hideLoader and splits failures into network and other
 * errors. getHomeBrokerAccessInfo shows no loader and reports a failure with its status and error
 * body.
 */
package br.com.dalnevio.mobile.home.my_investments;

import java.io.IOException;

import br.com.dalnevio.mobile.CustomApplication;
import br.com.dalnevio.mobile.registry.model.HomeBrokerAccessInfoModelRest;
import retrofit2.HttpException;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Calls the API for MyInvestmentsPresenterImpl; requests run on io threads and answer on the main thread.
 */
public class MyInvestmentsInteractorImpl {

    private final MyInvestmentsPresenterImpl presenter;
    /**
     * Once onDestroy has unsubscribed it, a CompositeSubscription unsubscribes anything added
     * later at once, so this interactor cannot start new requests after that.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public MyInvestmentsInteractorImpl(MyInvestmentsPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public void load(int userProfileId, Integer userVirtualAccount, String type) {
        presenter.showLoader();
        subscriptions.add(CustomApplication.getInstance().bond_api.serviceRX
                .myInvestments(userProfileId, userVirtualAccount, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MyInvestmentsModelRest>() {
                    @Override
                    public void onCompleted() {
                        presenter.hideLoader();
                    }

                    @Override
                    public void onError(Throwable e) {
                        presenter.hideLoader();
                        // Only an IOException counts as a network failure. Retrofit's
                        // HttpException is not one, so HTTP error statuses go to loadError. Both
                        // branches get the original arguments so the presenter can repeat the same
                        // request.
                        if (e instanceof IOException)
                            presenter.loadNetworkError(userProfileId, userVirtualAccount, type);
                        else
                            presenter.loadError(userProfileId, userVirtualAccount, type);
                    }

                    @Override
                    public void onNext(MyInvestmentsModelRest data) {
                        // Only the two balances are passed on; onCompleted hides the loader
                        // afterwards.
                        presenter.build(data.unified_balance, data.financial_balance_total);
                    }
                }));
    }

    public void getHomeBrokerAccessInfo(int userVirtualAccountId) {
        subscriptions.add(CustomApplication.getInstance().bond_api.serviceRX
                .homeBrokerAccessInfo(userVirtualAccountId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeBrokerAccessInfoModelRest>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        String status = null;
                        String body = null;
                        if (e instanceof HttpException) {
                            HttpException http = (HttpException) e;
                            status = String.valueOf(http.code());
                            try {
                                // Reading the error body may throw; the catch leaves body null and
                                // the error is still reported. For a non-HTTP failure such as a
                                // timeout, status and body both stay null, giving (null, message,
                                // null).
                                body = http.response().errorBody().string();
                            } catch (Exception ignored) {
                            }
                        }
                        presenter.getHomeBrokerAccessInfoError(status, e.getMessage(), body);
                    }

                    @Override
                    public void onNext(HomeBrokerAccessInfoModelRest data) {
                        presenter.getHomeBrokerAccessInfoSuccess(data);
                    }
                }));
    }

    public void onDestroy() {
        subscriptions.unsubscribe();
    }
}
