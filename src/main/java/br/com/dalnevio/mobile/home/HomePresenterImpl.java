/*
 * Drives the home screen of MainActivity: it loads the user's home data, stores the results in the
 * shared Globals store, and fills the tab pager and navigation drawer to match the user's status.
 * load resolves a user id and hands it to HomeInteractorImpl, which reports back through build or
 * through the two error callbacks; each error callback offers a retry with the same arguments.
 * build keeps the account list that setTabsForTypeOfClient later counts, so until build has run
 * the multiple-accounts drawer entry stays hidden. Tabs are added in a variable order, so the
 * drawer listener finds each tab by its title rather than by a fixed position.
 */
package br.com.dalnevio.mobile.home;

import android.view.Menu;
import android.view.MenuItem;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import br.com.dalnevio.mobile.R;
import br.com.dalnevio.mobile.b2b.model.SupportInformation;
import br.com.dalnevio.mobile.financial.model.balance.FinancialBalanceTotalModelRest;
import br.com.dalnevio.mobile.home.attendance.AttendanceFragment;
import br.com.dalnevio.mobile.home.home_variations.HomeNewInvestorFragment;
import br.com.dalnevio.mobile.home.home_variations.HomeNoPositionFragment;
import br.com.dalnevio.mobile.home.home_variations.HomeVisitorFragment;
import br.com.dalnevio.mobile.home.home_variations.home_position.HomePositionFragment;
import br.com.dalnevio.mobile.home.invest_now.fragments.InvestNowFragment;
import br.com.dalnevio.mobile.home.my_investments.MyInvestmentsFragment;
import br.com.dalnevio.mobile.home.my_investments.MyInvestmentsNoPositionFragment;
import br.com.dalnevio.mobile.home.my_investments.MyInvestmentsVisitorFragment;
import br.com.dalnevio.mobile.multiple_accounts.model.UserAccountModelRest;
import br.com.dalnevio.mobile.registry.helper.UserHelper;
import br.com.dalnevio.mobile.registry.model.InvestorProfileSuitabilityInformationModelRest;
import br.com.dalnevio.mobile.registry.model.UnifiedBalance;
import br.com.dalnevio.mobile.registry.model.UserProfile;
import br.com.dalnevio.mobile.remessainternacional.fragment.InternationalExchangeCurrencyServiceFragment;
import br.com.dalnevio.mobile.stock_exchange.models.CampaignStatus;
import br.com.dalnevio.mobile.util.AlertHelper;
import br.com.dalnevio.mobile.util.BasePresenter;
import br.com.dalnevio.mobile.util.GAHelper;
import br.com.dalnevio.mobile.util.Globals;
import br.com.dalnevio.mobile.util.MyFragmentPagerAdapter;
import br.com.dalnevio.mobile.util.ScreenManager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

public class HomePresenterImpl extends BasePresenter implements HomePresenter{
    public MainActivity activity;
    /**
     * Built with this presenter so the interactor can call back into build, loadError and
     * loadNetworkError.
     */
    private final HomeInteractorImpl interactor;
    /**
     * May be null; load then falls back to Globals, but setTabsForTypeOfClient and the attendance
     * drawer branch read feature_parameterization from it directly, so those paths need a non-null
     * profile.
     */
    private final UserProfile userProfile;
    /**
     * Null until build stores the interactor's result; the drawer logic treats null like an empty
     * list.
     */
    private ArrayList<UserAccountModelRest> accountUserModelRests;

    public HomePresenterImpl(MainActivity activity, UserProfile userProfile) {
        super(activity);
        this.activity = activity;
        this.interactor = new HomeInteractorImpl(this);
        this.userProfile = userProfile;
    }

    @Override
    public void load(String referenceDate) {
        if (userProfile == null) {
            UserProfile userProfile = Globals.sharedInstance().get(Globals.Key.USER_PROFILE,
                    UserProfile.class);

            if (userProfile != null)
                interactor.load(userProfile.id, referenceDate);
            else
                interactor.load(0, referenceDate);
        } else
            interactor.load(userProfile.id, referenceDate);
    }

    @Override
    public void alertClientWithoutInvestmentProfile(CampaignStatus campaignStatus) {
        activity.alertClientWithoutInvestmentProfile(campaignStatus);
    }

    @Override
    public void onDestroy() {
        interactor.onDestroy();
    }

    @Override
    public void loadNetworkError() {
        AlertHelper.AlertNetworkError(activity, null);
    }

    @Override
    public void loadNetworkError(int userProfile, String referenceDate) {
        // The retry callback captures the same id and date, so pressing the button repeats exactly
        // the request that failed.
        AlertHelper.AlertNetworkError(activity, new AlertHelper.AlertHelperCallback()  {
            @Override
            public void onButtonClickListener() {
                interactor.load(userProfile, referenceDate);
            }
        });
    }

    @Override
    public void loadError(int userProfile, String referenceDate) {
        // Same retry as the network case, but shown as a generic fetch error with the
        // error_to_fetch_data text.
        AlertHelper.AlertError(activity, activity.getString(R.string.error_to_fetch_data),
                new AlertHelper.AlertHelperCallback() {
                    @Override
                    public void onButtonClickListener() {
                        interactor.load(userProfile, referenceDate);
                    }
                });
    }

    @Override
    public void build(UnifiedBalance unifiedBalance,
                      InvestorProfileSuitabilityInformationModelRest investorProfileSuitabilityInformationModelRest,
                      FinancialBalanceTotalModelRest financialBalanceTotalModelRest,
                      CampaignStatus campaignStatus,
                      ArrayList<UserAccountModelRest> accountUserModelRests,
                      SupportInformation supportInformation) {
        // Each result is published under its own Globals key so other screens can read it without
        // reloading; the one financial total object is stored under both the available and the
        // manager keys.
        Globals.sharedInstance().set(Globals.Key.ACCOUNT_UNIFIED_BALANCE, unifiedBalance);
        Globals.sharedInstance().set(Globals.Key.INVESTOR_PROFILE_SUITABILITY_INFORMATION, investorProfileSuitabilityInformationModelRest);
        Globals.sharedInstance().set(Globals.Key.USER_VIRTUAL_ACCOUNT_BALANCE_AVAILABLE_TOTAL, financialBalanceTotalModelRest);
        Globals.sharedInstance().set(Globals.Key.USER_VIRTUAL_ACCOUNT_BALANCE_MANAGER_TOTAL, financialBalanceTotalModelRest);
        Globals.sharedInstance().set(Globals.Key.CAMPAIGN_STATUS, campaignStatus);
        Globals.sharedInstance().set(Globals.Key.SUPPORT_INFORMATION, supportInformation);
        Globals.sharedInstance().set(Globals.Key.LIST_USER_ACCOUNT_MODEL_REST, accountUserModelRests);
        // Kept so setTabsForTypeOfClient can count active accounts when it rebuilds the drawer.
        this.accountUserModelRests = accountUserModelRests;
        // The activity receives only the suitability data; the other results reach it through
        // Globals.
        activity.build(investorProfileSuitabilityInformationModelRest);
    }

    /**
     * Logs the status event first, then takes the first matching case in order: not approved, new
     * investor, no position, has position. The order decides overlaps, so a user who is both
     * unapproved and a new investor gets the visitor home. Every chosen branch also logs a home
     * impression event.
     */
    public Fragment addHomeFragment() {
        this.registerMktStatus(this.userProfile);

        HomeBaseFragment mainFragment;

        if (!UserHelper.hasProfileStatusApproved()) {
            mainFragment = HomeVisitorFragment.newInstance();
            this.registerMktHomeEvent(this.userProfile);
        }
        else if (UserHelper.isNewInvestor(this.userProfile)) {
            mainFragment = HomeNewInvestorFragment.newInstance();
            this.registerMktHomeEvent(this.userProfile);
        }
        else if (!UserHelper.hasPosition()) {
            mainFragment = HomeNoPositionFragment.newInstance();
            this.registerMktHomeEvent(this.userProfile);
        }
        else if (UserHelper.hasPosition()) {
            mainFragment = HomePositionFragment.newInstance();
            this.registerMktHomeEvent(this.userProfile);
        }
        else {
            // Fallback keeps the position home and records the profile status code, the
            // transference flag and the position check as Crashlytics custom keys.
            mainFragment = HomePositionFragment.newInstance();

            FirebaseCrashlytics.getInstance()
                    .setCustomKey("addHomeFragment", "userProfile.status.code" +
                            userProfile.status.code);
            FirebaseCrashlytics.getInstance()
                    .setCustomKey("addHomeFragment", "userProfile.was_registered_via_transference" +
                            userProfile.was_registered_via_transference);
            FirebaseCrashlytics.getInstance()
                    .setCustomKey("addHomeFragment", "UserHelper.hasPosition()" +
                            UserHelper.hasPosition());
        }

        return mainFragment;
    }

    /**
     * Sends the impression event tagged with the user id as text; a failure is only logged to
     * Crashlytics, so analytics errors do not stop the fragment choice.
     */
    private void registerMktHomeEvent(UserProfile userProfile) {
        if (userProfile != null) {
            try { GAHelper.salvarEvento(String.valueOf(userProfile.id), "fir_mobile_home_impressao"); }
            catch (Exception e) {
                FirebaseCrashlytics.getInstance().log("registerMktHomeEvent: " +
                        e.getMessage());

            }
        }
    }

    /**
     * The outer try plus the null checks mean any problem ends in a Crashlytics log line instead
     * of an exception reaching addHomeFragment.
     */
    private void registerMktStatus(UserProfile userProfile) {
        try {
            if (userProfile != null) {
                if (userProfile.status != null) {
                    try {
                        if (userProfile.status.code != null && userProfile.status.code.length() > 0) {
                            // The code is trimmed before parsing, so " 9 " becomes 9 and logs the
                            // approved-registration event; a value such as "abc" throws
                            // NumberFormatException and is only logged.
                            int intUserStatusCode = Integer.parseInt(userProfile.status.code.trim());
                            switch (intUserStatusCode) {
                                case 7:
                                    GAHelper.salvarEvento(String.valueOf(userProfile.id), "fir_mobile_status_7_cadastro_completo");
                                    break;
                                case 9:
                                    GAHelper.salvarEvento(String.valueOf(userProfile.id), "fir_mobile_status_9_cadastro_aprovado");
                                    break;
                                case 11:
                                    GAHelper.salvarEvento(String.valueOf(userProfile.id), "fir_mobile_status_11_aguardando_deposito");
                                    break;
                                case 12:
                                    GAHelper.salvarEvento(String.valueOf(userProfile.id), "fir_mobile_status_12_deposito_completo");
                                    break;
                                // Any status other than 7, 9, 11 or 12 sends no event.
                                default:
                                    break;
                            }
                        }
                        else FirebaseCrashlytics.getInstance().log("errorRegisterMktStatus: userProfile.status.code is null or empty");
                    }
                    catch (NumberFormatException e) {
                        FirebaseCrashlytics.getInstance().log("errorRegisterMktStatus: " + e.getMessage());
                    }
                    catch (Exception e) {
                        FirebaseCrashlytics.getInstance().log("errorRegisterMktStatus: " + e.getMessage());
                    }
                }
                else FirebaseCrashlytics.getInstance().log("errorRegisterMktStatus: userProfile.status is null");
            }
            else FirebaseCrashlytics.getInstance().log("errorRegisterMktStatus: userProfile is null");
        }
        catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("errorRegisterMktStatus: " + e.getMessage());
        }
    }

    /**
     * Unapproved users get the visitor version; approved users get the full or the no-position
     * version depending on UserHelper.hasPosition().
     */
    public Fragment addMyInvestmentFragment() {
        Fragment fragment;

        if (!UserHelper.hasProfileStatusApproved()) {
            fragment = new MyInvestmentsVisitorFragment();
        }
        else {
            if (UserHelper.hasPosition()) {
                fragment = new MyInvestmentsFragment();
            }
            else fragment = new MyInvestmentsNoPositionFragment();
        }

        return fragment;
    }

    public Fragment addMoedaServicoFragment(){
        return new InternationalExchangeCurrencyServiceFragment();
    }

    public void setTabsForTypeOfClient(final MyFragmentPagerAdapter adapter, final NavigationView navigationView) {
        // Cleared first so a rebuild replaces the tabs instead of appending duplicates.
        adapter.clear();

        // The tab order is home, my investments (approved only), invest now, coin (permission
        // only), attendance; for example, an approved user with the exchange permission gets five
        // tabs, and an unapproved user without it gets three.
        adapter.addFragment(addHomeFragment(), activity.getString(R.string.menu_home),
                R.drawable.ic_menu_home);

        if(UserHelper.hasProfileStatusApproved()) {
            adapter.addFragment(addMyInvestmentFragment(), activity.getString(R.string.menu_my_investments),
                    R.drawable.ic_menu_my_investments);

            Menu navMenu = navigationView.getMenu();
            // Hidden first so it stays hidden unless the count below proves more than one
            // qualifying account.
            navMenu.findItem(R.id.drawerMultipleAccounts).setVisible(false);
            // The multiple accounts entry is shown only when more than one account has status 0, 5 or 6
            if (accountUserModelRests != null && accountUserModelRests.size() > 0) {
                // For example, statuses 0, 5 and 3 give a count of 2 and show the entry, while a
                // single status-0 account gives 1 and leaves it hidden; null entries are skipped.
                int index = 0;
                for (UserAccountModelRest mUserAccountModelRest : accountUserModelRests) {
                    if (mUserAccountModelRest != null) {
                        if (mUserAccountModelRest.status == 0 || mUserAccountModelRest.status == 5 || mUserAccountModelRest.status == 6)
                            index++;
                    }
                }
                if (index > 1)
                    navMenu.findItem(R.id.drawerMultipleAccounts).setVisible(true);
            } else
                navMenu.findItem(R.id.drawerMultipleAccounts).setVisible(false);
            // Only the approved branch switches these entries on; the unapproved branch leaves
            // them as they already are.
            navMenu.findItem(R.id.drawerResourcesTransfer).setVisible(true);
            navMenu.findItem(R.id.drawerFundRescue).setVisible(true);
            navMenu.findItem(R.id.drawerOperationInProgress).setVisible(true);
            navMenu.findItem(R.id.drawerMyInvestments).setVisible(true);
            // Uses the same permission flag as the coin tab added further down, so the drawer item
            // and the tab appear together.
            navMenu.findItem(R.id.drawerCoin).setVisible(this.userProfile.feature_parameterization.has_currency_exchange_permission);


        }else{
            // Unapproved users get only the multiple-accounts check, with the same counting rule
            // as the approved branch.
            Menu navMenu = navigationView.getMenu();
            navMenu.findItem(R.id.drawerMultipleAccounts).setVisible(false);
            if (accountUserModelRests != null && accountUserModelRests.size() > 0){
                int index = 0;
                for (UserAccountModelRest mUserAccountModelRest : accountUserModelRests) {
                    if (mUserAccountModelRest != null) {
                        if (mUserAccountModelRest.status == 0 || mUserAccountModelRest.status == 5 || mUserAccountModelRest.status == 6)
                            index++;
                    }
                }
                if(index>1)
                    navMenu.findItem(R.id.drawerMultipleAccounts).setVisible(true);
            }else
                navMenu.findItem(R.id.drawerMultipleAccounts).setVisible(false);
        }

        adapter.addFragment(InvestNowFragment.newInstance(), activity.getString(R.string.menu_invest_now),
                R.drawable.ic_menu_invest_now);

        // Because this tab is optional, the tabs after it shift position, which is why navigation
        // looks tabs up by title.
        if (this.userProfile.feature_parameterization.has_currency_exchange_permission) {
            adapter.addFragment(addMoedaServicoFragment(), activity.getString(R.string.menu_coin),
                    R.drawable.ic_currency_and_services);
        }

        adapter.addFragment(new AttendanceFragment(),
                activity.getString(R.string.menu_attendance), R.drawable.ic_menu_attendence);
    }

    /**
     * Hides the About drawer entry for B2C users and shows it otherwise; a missing menu or missing
     * item is skipped without error.
     */
    public void setPlatform(NavigationView navigationView) {
        Menu drawerMenu = navigationView.getMenu();

        if (drawerMenu == null) return;
        MenuItem mostrarSobreOItemDoMenu = drawerMenu.findItem(R.id.drawerAbout);

        if (mostrarSobreOItemDoMenu != null)
            mostrarSobreOItemDoMenu.setVisible(!UserHelper.isB2C());
    }

    public void setNavigationItemSelectedListener(final NavigationView navigationView, final TabLayout mTabLayout,
                                                  final DrawerLayout mDrawerLayout, final ViewPager mViewPager,
                                                  final MyFragmentPagerAdapter adapter) {
        // Tab entries resolve their index from the same title strings that setTabsForTypeOfClient
        // used; a null index, as for my investments when that tab was not added, leaves the pager
        // where it is.
        navigationView.setNavigationItemSelectedListener(menuItem -> {

            int id = menuItem.getItemId();
            // A separate if rather than part of the chain below, so after opening the accounts
            // screen it falls through the chain, matches nothing, and the drawer still closes.
            if (id == R.id.drawerMultipleAccounts) {
                ScreenManager.gotoMultipleAccounts(activity, null);
            }
            if (id == R.id.drawerHome) {
                GAHelper.salvarEvento("MKT", "tela_menu_lateral_home");
                Integer homeFragmentIndex = adapter.getFragmentIndexByFragmentTitle(activity.getString(R.string.menu_home));
                if (homeFragmentIndex != null) {
                    mViewPager.setCurrentItem(homeFragmentIndex);
                }
            } else if (id == R.id.drawerMyInvestments) {
                GAHelper.salvarEvento("MKT", "tela_menu_lateral_seus_investimentos");
                Integer myInvestmentFragmentIndex = adapter.getFragmentIndexByFragmentTitle(activity.getString(R.string.menu_my_investments));
                if (myInvestmentFragmentIndex != null) {
                    mViewPager.setCurrentItem(myInvestmentFragmentIndex);
                }
            } else if (id == R.id.drawerInvestNow) {
                GAHelper.salvarEvento("MKT", "tela_menu_lateral_invista_agora");
                Integer investNowFragmentIndex = adapter.getFragmentIndexByFragmentTitle(activity.getString(R.string.menu_invest_now));
                if (investNowFragmentIndex != null) {
                    mViewPager.setCurrentItem(investNowFragmentIndex);
                }
            } else if (id == R.id.drawerCoin) {
                Integer moedaServicoFragmentIndex = adapter.getFragmentIndexByFragmentTitle(activity.getString(R.string.menu_coin));
                if (moedaServicoFragmentIndex != null) {
                    mViewPager.setCurrentItem(moedaServicoFragmentIndex);
                }
            } else if (id == R.id.drawerAttendance) {
                GAHelper.salvarEvento("MKT", "tela_menu_lateral_atendimento");
                Integer attendanceFragmentIndex = adapter.getFragmentIndexByFragmentTitle(activity.getString(R.string.menu_attendance));
                if (attendanceFragmentIndex != null) {
                    // With the coin tab present, the activity's unPaintTabCustomView is called for
                    // the currently selected tab before the pager moves to attendance.
                    if (this.userProfile.feature_parameterization.has_currency_exchange_permission) {
                        activity.unPaintTabCustomView(mTabLayout.getSelectedTabPosition(), mTabLayout, adapter);
                    }
                    mViewPager.setCurrentItem(attendanceFragmentIndex);
                }
            } else if (id == R.id.drawerResourcesTransfer) {
                GAHelper.salvarEvento("MKT", "tela_menu_lateral_transferencia_recursos");
                // Entries like this one open a separate screen through ScreenManager instead of
                // switching tabs.
                ScreenManager.goToTransferFund(activity);
            } else if (id == R.id.drawerFundRescue) {
                GAHelper.salvarEvento("MKT", "tela_menu_lateral_resgate_fundos");
                ScreenManager.goToFundRescueList(activity);
            } else if (id == R.id.drawerOperationInProgress) {
                GAHelper.salvarEvento("MKT", "tela_menu_lateral_operacoes_andamento");
                ScreenManager.goToOnGoingOperations(activity);
            } else if (id == R.id.drawerAbout) {
                ScreenManager.goToDalnevioPlatform(activity);
            } else if (id == R.id.drawerLogoff) {
                // Logs the user off through UserHelper, passing false as its flag.
                UserHelper.logoffConfig(activity, false);
            }
            // The drawer closes after every selection, including the ones that open another
            // screen.
            mDrawerLayout.closeDrawer(GravityCompat.START);
            // Returning true tells NavigationView the selection was handled so the item is shown
            // as selected.
            return true;
        });

    }
}
