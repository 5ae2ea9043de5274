/*
 * Retrofit interface for the app's REST calls. Each method returns an RxJava Observable that sends
 * its HTTP request only when subscribed, and the client's Gson converter maps the JSON responses.
 */
package br.com.dalnevio.mobile.api;

import br.com.dalnevio.mobile.fund_position.model.FundPositionItem;
import br.com.dalnevio.mobile.home.HomeModelRest;
import br.com.dalnevio.mobile.home.my_investments.MyInvestmentsModelRest;
import br.com.dalnevio.mobile.login.model.Session;
import br.com.dalnevio.mobile.registry.model.HomeBrokerAccessInfoModelRest;
import br.com.dalnevio.mobile.registry.model.InvestorProfileSuitabilityInformationModelRest;
import br.com.dalnevio.mobile.rendavariavel.rescuetitle.BondRescueResponse;
import br.com.dalnevio.mobile.rendavariavel.rescuetitle.ClientBond;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The bank's REST API, as the app calls it.
 */
public interface ApiService {

    /**
     * The login fills the {login} path segment, so "abc" requests users/abc/session.
     */
    @GET("users/{login}/session")
    Observable<Session> session(@Path("login") String login);

    /**
     * reference_date is appended to the URL as a query parameter.
     */
    @GET("users/{id}/home")
    Observable<HomeModelRest> home(@Path("id") int id, @Query("reference_date") String referenceDate);

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null userVirtualAccount or
     * type is dropped from the URL.
     */
    @GET("users/{id}/investments")
    Observable<MyInvestmentsModelRest> myInvestments(@Path("id") int id, @Query("user_virtual_account") Integer userVirtualAccount, @Query("type") String type);

    @GET("user_virtual_accounts/{id}/home_broker_access_info")
    Observable<HomeBrokerAccessInfoModelRest> homeBrokerAccessInfo(@Path("id") int userVirtualAccountId);

    /**
     * A POST with no body; the user id in the path alone selects the profile.
     */
    @POST("users/{id}/investor_profile/appropriate")
    Observable<InvestorProfileSuitabilityInformationModelRest> myProfileIsAppropriate(@Path("id") int id);

    @GET("users/{id}/fund_positions")
    Observable<List<FundPositionItem>> fundPositions(@Path("id") int id);

    /**
     * Returns the list that FixedIncomeActivity shows, one element per bond.
     */
    @GET("users/{id}/bonds")
    Observable<List<ClientBond>> clientBonds(@Path("id") int id);

    /**
     * The RequestBody is sent exactly as built, without going through the Gson converter.
     */
    @POST("bond_rescue")
    Observable<BondRescueResponse> bondRescueRx(@Body RequestBody body);
}
