/*
 * Runs the home screen: a ViewPager of fragments under a custom-painted TabLayout, plus a
 * NavigationView drawer whose header shows the user's name, a logo and the investor-profile
 * status. onCreate binds the views, creates the home presenter and the investor-profile presenter,
 * starts forwarding chronometer ticks to Firebase Database and asks the home presenter to load for
 * today's date. The pager adapter is attached only in build, which receives the suitability model.
 * Pages, tabs and drawer items are matched by fragment title, so a page change repaints its tab,
 * retitles the toolbar and checks the drawer item with that title. The suitability model drives a
 * once-per-process expiry alert and the drawer header state, and onResume re-applies it and
 * refreshes the selected fragment.
 */
package br.com.dalnevio.mobile.home;

import android.content.res.ColorStateList;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import br.com.dalnevio.mobile.CustomApplication;
import br.com.dalnevio.mobile.R;
import br.com.dalnevio.mobile.activities.BaseActivity;
import br.com.dalnevio.mobile.b2b.model.AppVisual;
import br.com.dalnevio.mobile.firebaseinappmessaging.FirebaseInAppMessagingTriggerEvent;
import br.com.dalnevio.mobile.googleAnalytics.HomeGA;
import br.com.dalnevio.mobile.investor_profile.InvestorProfileContract;
import br.com.dalnevio.mobile.investor_profile.InvestorProfilePresenterImpl;
import br.com.dalnevio.mobile.registry.helper.UserHelper;
import br.com.dalnevio.mobile.registry.model.InvestorProfileSuitabilityInformationModelRest;
import br.com.dalnevio.mobile.registry.model.UserProfile;
import br.com.dalnevio.mobile.stock_exchange.models.CampaignStatus;
import br.com.dalnevio.mobile.suitability.InvestorProfileHelper;
import br.com.dalnevio.mobile.util.AlertDSHelper;
import br.com.dalnevio.mobile.util.AlertHelper;
import br.com.dalnevio.mobile.util.ColorHelper;
import br.com.dalnevio.mobile.util.DateHelper;
import br.com.dalnevio.mobile.util.DeepLinkHelper;
import br.com.dalnevio.mobile.util.GAHelper;
import br.com.dalnevio.mobile.util.Globals;
import br.com.dalnevio.mobile.util.MyFragmentPagerAdapter;
import br.com.dalnevio.mobile.util.Prefs;
import br.com.dalnevio.mobile.util.ScreenManager;
import br.com.dalnevio.mobile.util.chronometer.ChronometerViewModel;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends BaseActivity implements InvestorProfileContract.View {

    /**
     * Intent extra key whose value is a fragment title; build looks up that title's index in the
     * adapter and opens that page.
     */
    public static final String DEFAULT_FRAGMENT = "DEFAULT_FRAGMENT";
    /**
     * onPageSelected repaints the tab only for positions below this value, so a swipe to page 4 or
     * later does not highlight a tab.
     */
    private static final int LAST_TAB_POSITION = 4;
    private int mLastSelectedItem;
    private ImageView ivSuitabilityInvestorProfileIcon;
    private View llSuitabilityInvestorProfile;
    private TextView tvProfileSuitability;
    private MyFragmentPagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    private DrawerLayout drawer;
    private ViewPager viewPager;
    private TextView tvUserProfileName;
    private View headerView;
    private ImageView ivWhiteLogo;
    private TextView tvInvestorProfileWillExpire;
    private TextView mTitle;
    private View llHeaderLogo;
    Toolbar toolbar;
    HomePresenterImpl presenter;
    private UserProfile userProfile;
    private AppVisual appVisual;
    /**
     * Passed to every HomeBaseFragment.update call; nothing in this class assigns it after
     * initialization, so fragments receive true from here.
     */
    private boolean isPendingRegistration = true;
    /**
     * Today's date as a four-digit year, two-digit month and two-digit day joined by hyphens,
     * built in onCreate and handed to presenter.load.
     */
    private String currentDate;
    private InvestorProfilePresenterImpl presenterInvestorProfile;
    private NavigationView navigationView;
    private ChronometerViewModel chronometerViewModel;
    /**
     * Kept as a field so build can remove this exact observer instance from the chronometer
     * LiveData.
     */
    private Observer<String> timerText;

    /**
     * Failures of the profile-is-appropriate check leave the drawer header and alerts unchanged.
     */
    @Override
    public void errorSuitabilityMyProfileIsAppropriate() {

    }


    boolean doubleBackToExitPressedOnce = false;
    private boolean rememberLater = false;

    /**
     * The first press only arms the flag and shows a toast; a second press within 3000 ms reaches
     * super and leaves the screen, and after that delay the posted runnable disarms the flag
     * again.
     */
    @Override
    public void onBackPressed() {

        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Pressione novamente para sair", Toast.LENGTH_SHORT).show();

        // Created on the UI thread, so the Handler posts to the main looper and the reset runs on
        // the same thread that reads the flag.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 3000);
    }

    @Override
    public void onDestroy() {
        // Both presenters are released before super so they stop before the activity's views are
        // torn down.
        presenter.onDestroy();
        presenterInvestorProfile.onDestroy();
        super.onDestroy();
    }

    @Override
    public void loadNetworkError() {
        // Uses the base class's network-error display with a null argument.
        super.loadNetworkError(null);
    }


    @Override
    protected void onResume() {

        super.onResume();

        // Re-reads the profile so the header methods below use the presenter's current copy, not
        // the one captured in onCreate.
        userProfile = presenterInvestorProfile.getUserProfile();

        // When the adapter holds pages, the drawer item whose title matches the visible page is
        // checked again; items without a matching title leave the check unchanged.
        if (pagerAdapter.getCount() > 0) {
            int viewPagerPos = viewPager.getCurrentItem();
            Integer navigationViewId = getNavigationViewIdByTitle(navigationView,
                    pagerAdapter.getFragmentTitle(viewPagerPos));
            if (navigationViewId != null) {
                navigationView.setCheckedItem(navigationViewId);
            }
        }

        // If no tab is selected, the position is -1. Any exception from the lookup, the cast or
        // update is recorded as a Crashlytics custom key instead of crashing onResume.
        if (tabLayout.getTabCount() > 0) {
            try{
                HomeBaseFragment fragment = (HomeBaseFragment)pagerAdapter.getItem(tabLayout.getSelectedTabPosition());
                fragment.update(isPendingRegistration);
            }catch (Exception ex){
                FirebaseCrashlytics.getInstance().setCustomKey("Erro MainActivity", "Exception: " +  ex.getMessage());
            }
        }

        // The presenter holds the last loaded model; before the first load it is null and the
        // drawer header is left as it was.
        InvestorProfileSuitabilityInformationModelRest model = presenterInvestorProfile.getInvestorProfileSuitabilityInformationModelRest();

        if (model != null) {
            buildSuitabilityMyProfileIsAppropriate(model);
        }

    }

    @Override
    protected void onStart() {
        // Collection is enabled and the home trigger event fired on every start, so in-app
        // campaigns tied to the home event can appear each time the screen becomes visible.
        FirebaseInAppMessaging.getInstance().setAutomaticDataCollectionEnabled(true);
        FirebaseInAppMessaging.getInstance().triggerEvent(FirebaseInAppMessagingTriggerEvent.MESSAGING_HOME.getValue());
        super.onStart();
    }

    public void color() {

        // When appVisual exists and its firm_id is not 1, the toolbar takes the primary color with
        // a white title; otherwise, including when appVisual is null, the bar is grey and the
        // title uses the primary color.
        if (appVisual != null && appVisual.firm_id != 1) {
            toolbar.setBackgroundColor(ColorHelper.getColorPrimary(this));
            mTitle.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.white, getTheme()));
        } else {
            toolbar.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.bg_cinza_collapse_bar, getTheme()));
            mTitle.setTextColor(ColorHelper.getColorPrimary(this));
        }

        // The header logo strip and the status bar use the primary and primary-dark colors in both
        // branches.
        llHeaderLogo.setBackgroundColor(ColorHelper.getColorPrimary(this));
        ColorHelper.changeStatusBarColor(this, ColorHelper.getColorPrimaryDark(this));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme must be applied before setContentView for the inflated layout to use it; only
        // firm_id 1 switches to HomeTheme_Dalnevio.
        appVisual = Globals.sharedInstance().get(Globals.Key.APP_VISUAL, AppVisual.class);
        if (appVisual != null && appVisual.firm_id == 1) {
            setTheme(R.style.HomeTheme_Dalnevio);
        }
        setContentView(R.layout.activity_main);

        // Inicializa o cronometro de tempo na tela.
        chronometerViewModel = ChronometerViewModel.getInstance(this);

        //Instancia o presenter
        presenterInvestorProfile = new InvestorProfilePresenterImpl();
        // init must run before getUserProfile is called below.
        presenterInvestorProfile.init(this);

        Log.i("TEMPO DE LOGIN e HOME", "MainActivity");

        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        // The header is inflated in code, so every header view is looked up inside headerView
        // rather than in the activity layout.
        headerView = navigationView.inflateHeaderView(R.layout.nav_header_drawer);
        tvUserProfileName = headerView.findViewById(R.id.tv_user_profile_name);
        ivWhiteLogo = headerView.findViewById(R.id.iv_white_logo);
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tab_layout);
        llHeaderLogo = headerView.findViewById(R.id.ll_header_logo);
        llSuitabilityInvestorProfile = headerView.findViewById(R.id.ll_suitability_investor_profile);
        ivSuitabilityInvestorProfileIcon = headerView.findViewById(R.id.iv_suitability_investor_profile_icon);
        tvProfileSuitability = headerView.findViewById(R.id.tv_profile_suitability);
        tvInvestorProfileWillExpire = headerView.findViewById(R.id.tv_investor_profile_will_expire);

        toolbar = findViewById(R.id.toolbar);
        mTitle = toolbar.findViewById(R.id.toolbar_title);

        userProfile = presenterInvestorProfile.getUserProfile();

        appVisual = Globals.sharedInstance().get(Globals.Key.APP_VISUAL, AppVisual.class);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        currentDate = sdf.format(new Date());

        // The home presenter receives the profile read just above; setPlatform hands it the
        // drawer.
        presenter = new HomePresenterImpl(this, userProfile);
        presenter.setPlatform(navigationView);

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        // The built-in title is hidden so the toolbar_title TextView in mTitle is the only visible
        // title.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        mTitle.setText("Home");

        // Runs after toolbar and mTitle are bound, since color() writes to both.
        color();

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };

        drawer.addDrawerListener(toggle);
        // Draws the drawer indicator to match the drawer's current open or closed state.
        toggle.syncState();

        // Create an adapter that knows which fragment should be shown on each page
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());

        // Keeps up to five pages on each side of the current one alive, so swiping between tabs
        // does not recreate their fragments.
        viewPager.setOffscreenPageLimit(5);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // The newly selected tab is redrawn with the primary color; the unselected one is
                // redrawn neutral in onTabUnselected.
                paintTabCustomView(tab.getPosition(), tabLayout, pagerAdapter);

                // Reads the title from the tab's custom view, which paintTabsCustomView installs
                // on every tab in build, and sends it to analytics before refreshing the fragment.
                HomeGA.clickBottomMenu(((TextView) tab.getCustomView().findViewById(R.id.tv_title)).getText().toString());
                HomeBaseFragment fragment = (HomeBaseFragment)pagerAdapter.getItem(tab.getPosition());
                fragment.update(isPendingRegistration);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                unPaintTabCustomView(tab.getPosition(), tabLayout, pagerAdapter);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                HomeGA.clickBottomMenu(((TextView) tab.getCustomView().findViewById(R.id.tv_title)).getText().toString());
                // Reselecting also sets the pager to that tab and refreshes the fragment, as a
                // first selection does.
                viewPager.setCurrentItem(tab.getPosition());
                HomeBaseFragment fragment = (HomeBaseFragment)pagerAdapter.getItem(tab.getPosition());
                fragment.update(isPendingRegistration);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: position 2 repaints tab 2, while position 4 skips painting but still
                // updates the title and the drawer check.
                if (position < LAST_TAB_POSITION) {
                    paintTabCustomView(position, tabLayout, pagerAdapter);
                }
                mTitle.setText(pagerAdapter.getFragmentTitle(position));
                /*
                 * POSTAGEM DE EVENTOS NOS FRAGMENTS EM QUE PODEM SER OFERTADAS CAMPANHAS
                 * */
                if (pagerAdapter.getFragmentTitle(position).equals("Seus investimentos"))
                    FirebaseInAppMessaging.getInstance().triggerEvent(FirebaseInAppMessagingTriggerEvent.MESSAGING_YOUR_INVESTMENTS.getValue());
                // Campaign events are chosen by exact title: only the pages titled "Seus
                // investimentos" and "Invista agora" fire their own in-app messaging trigger.
                if (pagerAdapter.getFragmentTitle(position).equals("Invista agora"))
                    FirebaseInAppMessaging.getInstance().triggerEvent(FirebaseInAppMessagingTriggerEvent.MESSAGING_INVEST_NOW.getValue());

                Integer navigationViewId = getNavigationViewIdByTitle(navigationView, pagerAdapter.getFragmentTitle(position));
                if (navigationViewId != null) {
                    navigationView.setCheckedItem(navigationViewId);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A null profile is only logged; a failure while formatting full_name is logged with the
        // same message and leaves the name view unchanged.
        if (userProfile == null) {
            FirebaseCrashlytics.getInstance().log("user_profile_without_full_name: MainActivity. userProfile is null. user_profile_without_full_name");
        } else {

            try {
                String formatedName = UserHelper.getFormatedName(userProfile.full_name);
                tvUserProfileName.setText(formatedName);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log("user_profile_without_full_name: MainActivity. userProfile is null. user_profile_without_full_name");
            }
        }

        try {
            // If appVisual is null this dereference throws and the catch below swallows it, so the
            // logo is simply not loaded.
            if (appVisual.app_white_logo_url != null) {
                Picasso.get()
                        .load(Globals.sharedInstance().get(Globals.Key.APP_VISUAL, AppVisual.class).app_white_logo_url)
                        .into(ivWhiteLogo);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The presenter wires drawer item clicks to the pager, tabs and adapter so drawer choices
        // switch pages.
        presenter.setNavigationItemSelectedListener(navigationView, tabLayout, drawer, viewPager, pagerAdapter);

        // Loading starts only after all views and listeners are ready; the chronometer observer is
        // attached last.
        presenter.load(currentDate);

        observableChronometer();
    }

    // Alerta o cliente que ainda não possui perfil de investidor.
    public void alertClientWithoutInvestmentProfile(final CampaignStatus campaignStatus) {

        // Verifica no sharedPreferences se está marcado a opção "Lembrar mais tarde".
        rememberLater = Prefs.sharedInstance(getBaseContext()).getBoolean(Prefs.kind.CLIENT_WITHOUT_INVESTMENT_PROFILE);

        // Apresenta o alert na tela.
        if (!rememberLater && !campaignStatus.has_investor_profile) {

            // B2C clients get one illustration and everyone else gets the partner one.
            int customerWithDoubtDrawable = UserHelper.isB2C() ? R.drawable.customer_with_doubt :
                    R.drawable.customer_with_doubt_partner;

            // accepted opens the suitability test; rememberLater stores the checkbox state, and
            // once true, later calls skip the alert.
            AlertHelper.ClientWithoutInvestmentProfileCallBack customerCallback = new AlertHelper.ClientWithoutInvestmentProfileCallBack() {

                @Override
                public void accepted() {
                    ScreenManager.gotoSuitabilityTest(MainActivity.this, null);

                }

                @Override
                public void rememberLater(boolean remember) {
                    Prefs.sharedInstance(getBaseContext()).setBoolean(Prefs.kind.CLIENT_WITHOUT_INVESTMENT_PROFILE, remember);
                }
            };

            // Arguments in order: title, illustration, description, checkbox text, accept label
            // and refuse label.
            AlertDSHelper.INSTANCE.createGeneric(this, getString(R.string.client_without_investment_profile_title),
                    customerWithDoubtDrawable,
                    getString(R.string.client_without_investment_profile_description),
                    getString(R.string.client_without_investment_profile_check_description),
                    getString(R.string.client_without_investment_profile_btn_accept),
                    getString(R.string.client_without_investment_profile_btn_refusal), customerCallback).show();
        }
    }

    private void observableChronometer() {

        // Each timer string is written to Times/<uniqueId>/to as the class name followed by the
        // text, overwriting the previous value. Observing with the activity as owner stops
        // delivery when the activity is destroyed.
        timerText = new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                FirebaseDatabase database = FirebaseDatabase.getInstance();
                DatabaseReference dbRef = database.getReference("Times");
                DatabaseReference dbChild = dbRef.child(chronometerViewModel.getUniqueId());
                dbChild.child("to").setValue(getClass().toString() + s);
            }
        };
        chronometerViewModel.timerText.observe(this, timerText);
    }

    /**
     * For each tab, a fresh custom view is inflated with the icon and title at the same adapter
     * index and tinted with the neutral tab-bar color. The old custom view is cleared before the
     * new one is set.
     */
    public void paintTabsCustomView(TabLayout tabLayout, MyFragmentPagerAdapter fragmentAdapter) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {

            Drawable iconDrawable = ContextCompat.getDrawable(this, fragmentAdapter.getFragmentIcon(i));
            View tabView = LayoutInflater.from(this)
                    .inflate(R.layout.home_custom_tab, null);

            int colorTabBars = R.color.home_tab_bar_buttons;
            // SRC_IN keeps the icon's shape and replaces its colors with the tint.
            iconDrawable.setColorFilter(ContextCompat.getColor(this, colorTabBars), PorterDuff.Mode.SRC_IN);

            ImageView icon = tabView.findViewById(R.id.iv_icon);
            icon.setBackground(iconDrawable);

            TextView text = tabView.findViewById(R.id.tv_title);
            text.setText(fragmentAdapter.getFragmentTitle(i));

            TabLayout.Tab tab = tabLayout.getTabAt(i);

            if (tab != null) {
                tab.setCustomView(null);
                tab.setCustomView(tabView);
            }
        }
    }

    /**
     * Same construction as paintTabsCustomView for a single tab, in the neutral color used for
     * unselected tabs.
     */
    public void unPaintTabCustomView(final int position, TabLayout tabLayout, MyFragmentPagerAdapter fragmentAdapter) {

        Drawable iconDrawable = ContextCompat.getDrawable(this, fragmentAdapter.getFragmentIcon(position));
        View tabView = LayoutInflater.from(this)
                .inflate(R.layout.home_custom_tab, null);

        int colorTabBars = R.color.home_tab_bar_buttons;
        iconDrawable.setColorFilter(ContextCompat.getColor(this, colorTabBars), PorterDuff.Mode.SRC_IN);

        ImageView icon = tabView.findViewById(R.id.iv_icon);
        icon.setBackground(iconDrawable);

        TextView text = tabView.findViewById(R.id.tv_title);
        text.setText(fragmentAdapter.getFragmentTitle(position));

        TabLayout.Tab tab = tabLayout.getTabAt(position);

        if (tab != null) {
            tab.setCustomView(null);
            tab.setCustomView(tabView);
        }
    }

    public void paintTabCustomView(final int position, TabLayout tabLayout, MyFragmentPagerAdapter fragmentAdapter) {

        Drawable iconDrawable = ContextCompat.getDrawable(this, fragmentAdapter.getFragmentIcon(position));
        View tabView = LayoutInflater.from(this)
                .inflate(R.layout.home_custom_tab, null);

        // getColorPrimary yields a color value, not a resource id, so it is passed to the filter
        // directly instead of through ContextCompat.getColor.
        int colorTabBars = ColorHelper.getColorPrimary(this);
        iconDrawable.setColorFilter(colorTabBars, PorterDuff.Mode.SRC_IN);

        ImageView icon = tabView.findViewById(R.id.iv_icon);
        icon.setBackground(iconDrawable);

        TextView text = tabView.findViewById(R.id.tv_title);
        text.setText(fragmentAdapter.getFragmentTitle(position));

        TabLayout.Tab tab = tabLayout.getTabAt(position);

        if (tab != null) {
            tab.setCustomView(null);
            tab.setCustomView(tabView);
        }
    }

    /**
     * Order matters: a pending deep link is opened first, the chronometer stops, the profile alert
     * and header are built, and then the tabs are created from the filled adapter and painted.
     */
    public void build(final InvestorProfileSuitabilityInformationModelRest model) {

        if (DeepLinkHelper.getDeepLink() != null) {
            ScreenManager.gotoDeepLink(this, DeepLinkHelper.getDeepLink());
        }

        // Remove o observer(cronometro) e para o cronometro.
        chronometerViewModel.timerText.removeObserver(timerText);
        // The observer is removed before stop, so nothing emitted while stopping is written to the
        // database.
        chronometerViewModel.stop();

        setInvestorProfileAgressiveAlert(model);
        setInvestorProfileOnMenu(model);

        // The presenter must fill the adapter before setAdapter, because setupWithViewPager
        // creates one tab per adapter page, and only then can paintTabsCustomView find the tabs.
        presenter.setTabsForTypeOfClient(pagerAdapter, navigationView);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        paintTabsCustomView(tabLayout, pagerAdapter);

        // With the currency exchange permission, the tab titled menu_attendance is removed; its
        // page stays in the adapter and only the tab disappears.
        if (userProfile.feature_parameterization.has_currency_exchange_permission) {
            int index = pagerAdapter.getFragmentIndexByFragmentTitle(getString(R.string.menu_attendance));
            tabLayout.removeTabAt(index);
        }

        navigationView.setCheckedItem(R.id.drawerHome);

        // Tab 0 is drawn in the primary color as the initial selection, after all tabs were
        // painted neutral.
        paintTabCustomView(0, tabLayout, pagerAdapter);

        /* Verifica se algum fragment deve ser aberto por padrão */
        String defaultFragment = getIntent().getStringExtra(DEFAULT_FRAGMENT);

        // Example: an extra matching the title at index 2 opens page 2 and logs the invest-now
        // footer event; indexes 3 and up open their page without an event, and an unknown title
        // does nothing.
        if (defaultFragment != null) {
            Integer defaultFragmentIndex = pagerAdapter.getFragmentIndexByFragmentTitle(defaultFragment);
            if (defaultFragmentIndex != null) {
                viewPager.setCurrentItem(defaultFragmentIndex);
                switch (defaultFragmentIndex) {
                    case 0:
                        GAHelper.salvarEvento("MKT", "tela_menu_footer_home");
                        break;
                    case 1:
                        GAHelper.salvarEvento("MKT", "tela_menu_footer_seus_investimentos");
                        break;
                    case 2:
                        GAHelper.salvarEvento("MKT", "tela_menu_footer_invista_agora");
                        break;
                }
            }
        }
    }

    private void setInvestorProfileAgressiveAlert(final InvestorProfileSuitabilityInformationModelRest model) {

        // Four conditions are required: the application-wide flag is still unset, the model and
        // the user both have an investor profile, and the model asks for the aggressive alert.
        if (!CustomApplication.getInstance().hasAgressiveAlertShowed && model.has_investor_profile &&
                userProfile.investor_profile != null && model.show_agressive_alert) {

            // A positive day count shows the about-to-expire text, filled with months and days,
            // and a title with the days, e.g. 10 days gives "...vai expirar em 10 dia(s)"; zero or
            // fewer shows the expired text.
            if (model.days_to_investor_profile_expire > 0) {
                String message = String.format(presenterInvestorProfile.getClientRegisterConstants().INVESTOR_PROFILE_ABOUT_TO_EXPIRE_MODAL_HTML_TEXT, model.months_to_investor_profile_expire, model.days_to_investor_profile_expire);
                Spanned html;
                // The flag-taking fromHtml exists from API 24; older devices use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // FROM_HTML_MODE_COMPACT: html blocks followed by two newline
                    // characters are separated by a single newline character
                    html = Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT);
                } else {
                    html = Html.fromHtml(message);
                }

                /* Altera a flag para não exibir mais o AlertHelper Agressivo */
                CustomApplication.getInstance().hasAgressiveAlertShowed = true;

                // The approval date is rewritten from its timestamp form into day/month/year on
                // one line with the hour and minute on the next.
                AlertHelper.AlertSuitabilityInvestorProfileExpireAgressive(this,
                        String.format("Seu perfil de investidor vai expirar em %s dia(s)", model.days_to_investor_profile_expire.toString()),
                        html,
                        userProfile.investor_profile.name,
                        DateHelper.formatStringDate("yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy'\n' '\u00e0s' HH:mm", model.last_investor_profile_approved_creation_date),
                        new AlertHelper.SuitabilityWillExpireDateCallback() {
                            @Override
                            public void onMyProfileIsAppropriate() {
                                // The result comes back through
                                // buildSuitabilityMyProfileIsAppropriate, which redraws the drawer
                                // header.
                                presenterInvestorProfile.loadSuitabilityMyProfileIsAppropriate();
                            }

                            @Override
                            public void onRedoProfile() {
                                ScreenManager.gotoSuitabilityTest(MainActivity.this, null);
                            }

                            @Override
                            public void onClose() {
                            }
                        });
            } else {

                // Expired branch: the text gets only the renewal period in months, and the title
                // is a fixed string.
                String message = String.format(presenterInvestorProfile.getClientRegisterConstants().INVESTOR_PROFILE_EXPIRED_MODAL_HTML_TEXT, model.months_to_investor_profile_expire);
                Spanned html;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // FROM_HTML_MODE_COMPACT: html blocks followed by two newline
                    // characters are separated by a single newline character
                    html = Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT);
                } else {
                    html = Html.fromHtml(message);
                }
                // Set before showing, as in the other branch, so the alert appears at most once
                // per process.
                CustomApplication.getInstance().hasAgressiveAlertShowed = true;

                AlertHelper.AlertSuitabilityInvestorProfileExpireAgressive(this,
                        "Seu perfil de investidor está desatualizado",
                        html,
                        userProfile.investor_profile.name,
                        DateHelper.formatStringDate("yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy'\n' '\u00e0s' HH:mm", model.last_investor_profile_approved_creation_date),
                        new AlertHelper.SuitabilityWillExpireDateCallback() {
                            @Override
                            public void onMyProfileIsAppropriate() {
                                presenterInvestorProfile.loadSuitabilityMyProfileIsAppropriate();
                            }

                            @Override
                            public void onRedoProfile() {
                                ScreenManager.gotoSuitabilityTest(MainActivity.this, null);
                            }

                            @Override
                            public void onClose() {
                            }
                        });
            }
        }
    }

    public void setInvestorProfileOnMenu(final InvestorProfileSuitabilityInformationModelRest model) {

        // No profile means the not-filled header. Profile plus user profile chooses out-of-date
        // when days is non-null and at most 0, e.g. 0 or -3, otherwise the with-profile header,
        // including when days is null. A profile flag without the user's investor_profile falls
        // back to not filled.
        if (!model.has_investor_profile) {
            setMenuInvestorProfileNotFilled();
        } else if (model.has_investor_profile && userProfile.investor_profile != null) {
            if (model.days_to_investor_profile_expire != null && model.days_to_investor_profile_expire <= 0) {
                setMenuInvestorProfileOutOfDate(model);
            } else {
                setMenuInvestorProfileWithProfile(model);
            }
            setMenuInvestorProfileWillExpire(model);
        } else {
            setMenuInvestorProfileNotFilled();
        }
    }

    private void setMenuInvestorProfileWillExpire(final InvestorProfileSuitabilityInformationModelRest model) {

        // Shown only when an alert flag is set and days is positive, e.g. 15 with
        // show_smooth_alert gives "Expira em 15 dias"; any other case hides the label.
        if ((model.show_agressive_alert || model.show_smooth_alert) && model.days_to_investor_profile_expire != null && model.days_to_investor_profile_expire > 0) {
            tvInvestorProfileWillExpire.setText(String.format("Expira em %s dias", model.days_to_investor_profile_expire));
            tvInvestorProfileWillExpire.setVisibility(View.VISIBLE);
        } else {
            tvInvestorProfileWillExpire.setVisibility(View.GONE);
        }
    }


    private void setMenuInvestorProfileNotFilled() {
        tvProfileSuitability.setText("Sem perfil de investidor");

        // The missing-profile state uses the secondary color. Tapping clears stockExchangeBack and
        // opens the start of the suitability test.
        setupNavigationViewDrawer(ColorHelper.getColorSecondary(this));

        llSuitabilityInvestorProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close_drawer();
                CustomApplication.getInstance().stockExchangeBack = false;
                ScreenManager.gotoSuitabilityStartTest(MainActivity.this, null);
                GAHelper.salvarEvento("MKT", "tela_menu_lateral_perfil");
            }
        });

    }

    private void setMenuInvestorProfileWithProfile(final InvestorProfileSuitabilityInformationModelRest investorProfileSuitabilityInformationModelRest) {
        tvProfileSuitability.setText(String.format("Perfil %s", userProfile.investor_profile.name));

        // A valid profile uses the primary color. The tap passes the day count as text only when
        // an alert flag is set and days is non-null, otherwise null.
        setupNavigationViewDrawer(ColorHelper.getColorPrimary(this));

        llSuitabilityInvestorProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close_drawer();
                CustomApplication.getInstance().stockExchangeBack = false;
                ScreenManager.gotoInvestorProfile(MainActivity.this,
                        investorProfileSuitabilityInformationModelRest != null &&
                                (investorProfileSuitabilityInformationModelRest.show_agressive_alert || investorProfileSuitabilityInformationModelRest.show_smooth_alert) &&
                                investorProfileSuitabilityInformationModelRest.days_to_investor_profile_expire != null ? investorProfileSuitabilityInformationModelRest.days_to_investor_profile_expire.toString() : null);
            }
        });

    }

    private void setMenuInvestorProfileOutOfDate(final InvestorProfileSuitabilityInformationModelRest model) {
        tvProfileSuitability.setText("Perfil de Investidor desatualizado");

        // The out-of-date state uses the secondary color, and the click builds its description and
        // expiry date from the renewal months and last approval date.
        setupNavigationViewDrawer(ColorHelper.getColorSecondary(this));
        llSuitabilityInvestorProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close_drawer();
                String description = String.format("A cada %s meses, você deve atualizar o seu perfil de investidor.", model.months_to_investor_profile_expire);
                String date = InvestorProfileHelper.getInvestorProfileExpirationDate(model.last_investor_profile_approved_creation_date, model.months_to_investor_profile_expire);

                ScreenManager.gotoOutOfDateInvestorProfile(MainActivity.this, description, date);
            }
        });

    }

    /**
     * Tints the name, the status text and the status icon with the given color, then colors drawer
     * items so pressed and checked items use that color and all others grey.
     */
    private void setupNavigationViewDrawer(int color) {

        tvUserProfileName.setTextColor(color);
        tvProfileSuitability.setTextColor(color);

        ColorFilter tintColor = BlendModeColorFilterCompat
                .createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_IN);

        int navDrawerGreyPrimaryColor = ContextCompat.getColor(this, R.color.colorGrayPrimary);

        ivSuitabilityInvestorProfileIcon.setColorFilter(tintColor);

        // The first matching state set wins, so the empty set must stay last as the default.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{

                        new int[]{android.R.attr.state_pressed}, // pressed
                        new int[]{android.R.attr.state_checked}, // checked
                        new int[]{} // no state
                },
                new int[]{color, color, navDrawerGreyPrimaryColor}
        );

        navigationView.setItemIconTintList(colorStateList);
        navigationView.setItemTextColor(colorStateList);
        // Each lookup for the version footer returns early when missing, skipping the version text
        // but keeping the colors already applied.
        MenuItem versionHomeDrawerBtn = navigationView.getMenu().findItem(R.id.drawerVersion);
        if (versionHomeDrawerBtn == null)
            return;
        View footerVersionDrawer = versionHomeDrawerBtn.getActionView();
        if (footerVersionDrawer == null)
            return;
        TextView version = footerVersionDrawer.findViewById(R.id.footer_drawer_text);
        if (version == null)
            return;
        // The version name and code are literal values formatted into the menu_version string.
        String versionName = "2.0.2";
        int versionCode = 345;
        version.setText(getString(R.string.menu_version, versionName, String.valueOf(versionCode)));
    }

    /**
     * Retorna o id do item do navigation pelo title. Se não achar retorna null.
     **/
    public Integer getNavigationViewIdByTitle(NavigationView navigationView, String title) {

        // Scans only top-level menu items in order and returns the id of the first whose title
        // equals the given string; submenu items are never matched.
        for (int i = 0; i < navigationView.getMenu().size(); i++) {

            CharSequence navigationItemTitle = navigationView.getMenu().getItem(i).getTitle();
            if (navigationItemTitle.equals(title)) {
                return navigationView.getMenu().getItem(i).getItemId();
            }
        }

        return null;
    }

    @Override
    public void buildSuitabilityMyProfileIsAppropriate(InvestorProfileSuitabilityInformationModelRest model) {
        // Only the drawer header is rebuilt here; the aggressive alert is not shown again.
        setInvestorProfileOnMenu(model);
    }

    private void close_drawer() {
        // Closes every open drawer before a header click starts another screen.
        drawer.closeDrawers();
    }

}
