package com.peltebex.truetv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.peltebex.truetv.Analytic.AnalyticManager;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Application.Interface.RequestCheckUpdateListener;
import com.peltebex.truetv.ConfigManager;
import com.peltebex.truetv.Content.TruePointContentLibrary;
import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.Dialog.CheckUpdateDialog;
import com.peltebex.truetv.Dialog.HintDiscoverDialog;
import com.peltebex.truetv.Fragment.DiscoverFragment;
import com.peltebex.truetv.Fragment.FootballFragment;
import com.peltebex.truetv.Fragment.LiveFragment;
import com.peltebex.truetv.Fragment.MyList;
import com.peltebex.truetv.Fragment.SearchFragment;
import com.peltebex.truetv.Fragment.SettingFragment;
import com.peltebex.truetv.HelperPlus.ExitApplicationChecker;
import com.peltebex.truetv.Model.CheckUpdateEntity;
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Realm.Manager.SettingRealm;
import com.peltebex.truetv.Shelf.Container.ShelfRoot;
import com.peltebex.truetv.StillViewPager;
import com.peltebex.truetv.databinding.AppBarMainBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Main shell: a pager of tabs chosen from the bottom bar, an app bar, and a drawer holding the
 * settings.
 */
public class MainActivity extends CoreActivity {

    public static final int TAB_DISCOVER = 0;
    public static final int TAB_LIVETV = 1;
    public static final int TAB_MYLIST = 2;
    public static final int TAB_SEARCH = 3;
    public static final int TAB_EPL = 4;
    public static final String KEY_TAB = "KEY_TAB";

    private static MainActivity instance;

    private final List<Integer> tabs = new ArrayList<>();
    private final int[] tabNavigationIds = {R.id.navigation_discover, R.id.navigation_tv, R.id.navigation_mylist,
            R.id.navigation_search, R.id.navigation_epl};
    private final ShelfEntity[] categories = new ShelfEntity[5];

    private DrawerLayout drawerLayout;
    private StillViewPager viewPager;
    private AppBarMainBinding appBarBinding;
    private ExitApplicationChecker exitApplicationChecker;
    private CheckUpdateDialog checkUpdateDialog;
    private boolean isDrawerCloseFromClickItem = false;

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
        exitApplicationChecker = new ExitApplicationChecker(this);

        iniAppBar();
        iniDrawer(savedInstanceState);
        iniTabs();
        iniCheckUpdate();

        navigateTab(getIntent().getIntExtra(KEY_TAB, TAB_DISCOVER));
        if (SettingRealm.getInstance().isFirstRun()) {
            showHint();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.hasExtra(KEY_TAB)) {
            navigateTab(intent.getIntExtra(KEY_TAB, TAB_DISCOVER));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticManager.getScreenAnalyticInstance().onActivityTrigger(this);
        if (DataManager.getUserManager().isHasUser()) {
            TruePointContentLibrary.getInstance().requestTruePoint(null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isDrawerOpen()) {
            isDrawerCloseFromClickItem = true;
            drawerLayout.closeDrawer(GravityCompat.START, false);
        }
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
            CoreApplication.getInstance().setRequestCheckUpdateListener(null);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (isDrawerOpen()) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (exitApplicationChecker.isConfirm()) {
            super.onBackPressed();
        }
    }

    private void iniAppBar() {
        appBarBinding = AppBarMainBinding.bind(findViewById(R.id.appBarMain));
        appBarBinding.appBarPlus.showHomeMenuAsDefault();
        appBarBinding.appBarPlus.setOnClickLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDrawerOpen()) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });
        appBarBinding.appBarPlus.setShowRightButtonAsUniverseIcon();
        if (ConfigManager.universe_icon_display) {
            appBarBinding.appBarPlus.setOnClickRightButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showUniverse();
                }
            });
        }
    }

    private void iniDrawer(Bundle savedInstanceState) {
        drawerLayout = findViewById(R.id.drawerLayout);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.drawerContainer, new SettingFragment())
                    .commit();
        }
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                isDrawerCloseFromClickItem = false;
                AnalyticManager.getScreenAnalyticInstance().onActivityTrigger(MainActivity.this);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                AnalyticManager.getScreenAnalyticInstance().onActivityTrigger(MainActivity.this);
            }
        });
    }

    private void iniTabs() {
        tabs.add(TAB_DISCOVER);
        tabs.add(TAB_LIVETV);
        tabs.add(TAB_MYLIST);
        tabs.add(TAB_SEARCH);
        if (ConfigManager.epl_feature_display) {
            tabs.add(TAB_EPL);
        }

        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (tabs.get(position)) {
                    case TAB_LIVETV:
                        return LiveFragment.Companion.newInstance();
                    case TAB_MYLIST:
                        return new MyList();
                    case TAB_SEARCH:
                        return new SearchFragment();
                    case TAB_EPL:
                        return new FootballFragment();
                    default:
                        return DiscoverFragment.Companion.newInstance();
                }
            }

            @Override
            public int getCount() {
                return tabs.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabBar();
                AnalyticManager.getScreenAnalyticInstance().onActivityTrigger(MainActivity.this);
            }
        });

        for (int tab = 0; tab < tabNavigationIds.length; tab++) {
            final int target = tab;
            View item = findViewById(tabNavigationIds[tab]);
            item.setVisibility(tabs.contains(tab) ? View.VISIBLE : View.GONE);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateTab(target);
                }
            });
        }
    }

    private void iniCheckUpdate() {
        CoreApplication.getInstance().setRequestCheckUpdateListener(new RequestCheckUpdateListener() {
            @Override
            public void onRequestCheckUpdate(CheckUpdateEntity checkUpdateEntity) {
                if (isFinishing()) return;
                if (checkUpdateDialog != null) {
                    checkUpdateDialog.dismiss();
                }
                checkUpdateDialog = CheckUpdateDialog.checkUpdate(MainActivity.this, checkUpdateEntity, true);
            }
        });
    }

    private void showHint() {
        final HintDiscoverDialog hintDialog = new HintDiscoverDialog(this);
        hintDialog.setActionListener(new HintDiscoverDialog.ActionListener() {
            @Override
            public void sendAction(int action) {
                hintDialog.dismiss();
                switch (action) {
                    case ACTION_TOGGLE:
                        drawerLayout.openDrawer(GravityCompat.START);
                        break;
                    case ACTION_NAVIGATE_0:
                        navigateToLive();
                        break;
                    case ACTION_NAVIGATE_1:
                        navigateToDiscover();
                        break;
                    case ACTION_NAVIGATE_2:
                        navigateToMyList();
                        break;
                    case ACTION_NAVIGATE_3:
                        navigateTab(TAB_SEARCH);
                        break;
                    case ACTION_NAVIGATE_4:
                        navigateToEpl();
                        break;
                    default:
                        break;
                }
            }
        });
        hintDialog.show();
        hintDialog.addHoleView(appBarBinding.iconBtnLeft, HintDiscoverDialog.TOGGLE);
        addHintHole(hintDialog, TAB_DISCOVER, HintDiscoverDialog.DISCOVER);
        addHintHole(hintDialog, TAB_LIVETV, HintDiscoverDialog.LIVE);
        addHintHole(hintDialog, TAB_MYLIST, HintDiscoverDialog.MYLIST);
        addHintHole(hintDialog, TAB_SEARCH, HintDiscoverDialog.SEARCH);
        addHintHole(hintDialog, TAB_EPL, HintDiscoverDialog.EPL);
    }

    private void addHintHole(HintDiscoverDialog hintDialog, int tab, String target) {
        if (tabs.contains(tab)) {
            hintDialog.addHoleView(findViewById(tabNavigationIds[tab]), target);
        }
    }

    private void updateTabBar() {
        int currentTab = tabs.get(viewPager.getCurrentItem());
        for (int tab = 0; tab < tabNavigationIds.length; tab++) {
            TextView item = findViewById(tabNavigationIds[tab]);
            item.setTextColor(getResources().getColor(tab == currentTab ? R.color.colorAccent : R.color.white));
            if (tab == currentTab) {
                appBarBinding.appBarPlus.setTitle(getTabTitle(tab, item));
            }
        }
    }

    private String getTabTitle(int tab, TextView item) {
        int shelfType = getShelfType(tab);
        ShelfEntity category = shelfType < 0 ? null : categories[shelfType];
        if (category != null && category.getMainShelf() != null && !TextUtils.isEmpty(category.getMainShelf().getName())) {
            return category.getMainShelf().getName();
        }
        return item.getText().toString();
    }

    private int getShelfType(int tab) {
        switch (tab) {
            case TAB_LIVETV:
                return ShelfRoot.SHELF_LIVE;
            case TAB_MYLIST:
                return ShelfRoot.SHELF_MYLIST;
            case TAB_EPL:
                return ShelfRoot.SHELF_EPL;
            case TAB_DISCOVER:
                return ShelfRoot.SHELF_DISCOVER;
            default:
                return -1;
        }
    }

    public void navigateTab(int tab) {
        int position = tabs.indexOf(tab);
        if (position < 0) return;
        if (isDrawerOpen()) {
            isDrawerCloseFromClickItem = true;
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        viewPager.setCurrentItem(position, false);
        updateTabBar();
    }

    public void navigateToDiscover() {
        navigateTab(TAB_DISCOVER);
    }

    public void navigateToLive() {
        navigateTab(TAB_LIVETV);
    }

    public void navigateToMyList() {
        navigateTab(TAB_MYLIST);
    }

    public void navigateToEpl() {
        navigateTab(TAB_EPL);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public int getPagerContainerHeight() {
        if (viewPager.getHeight() > 0) {
            return viewPager.getHeight();
        }
        View bottomNavigation = findViewById(R.id.bottomNavigation);
        return getResources().getDisplayMetrics().heightPixels
                - appBarBinding.getRoot().getHeight() - bottomNavigation.getLayoutParams().height;
    }

    public boolean isDrawerOpen() {
        return drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    public boolean isDrawerCloseFromClickItem() {
        return isDrawerCloseFromClickItem;
    }

    public void showSnackBar(String message) {
        showSnackBar(viewPager, message);
    }

    public void updateCategory(int shelfType, ShelfEntity shelfEntity) {
        categories[shelfType] = shelfEntity;
        updateTabBar();
    }
}
