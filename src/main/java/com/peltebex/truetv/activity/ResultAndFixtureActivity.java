package com.peltebex.truetv.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.peltebex.truetv.ActivityUtils;
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity;
import com.peltebex.truetv.Content.LiveTvContentLibrary;
import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.Core.CoreLifeCycle;
import com.peltebex.truetv.CustomResources.TabLayoutPlus;
import com.peltebex.truetv.CustomResources.AppBarLayoutPlus;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.Football.Adapter.FootballResultFixtureListAdapter;
import com.peltebex.truetv.Football.Adapter.ResultFixturePagerAdapter;
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchEntity;
import com.peltebex.truetv.Model.DataTransfer.FootballMatchEnvelope;
import com.peltebex.truetv.R;
import com.peltebex.truetv.extensions.PassKt;
import com.peltebex.truetv.presenter.FootballResultAndFixturePresenter;
import com.peltebex.truetv.presenter.contract.FootballResultAndFixtureContract;
import com.peltebex.truetv.provider.FootballProviderImpl;
import com.peltebex.truetv.repository.FirebaseRepository;
import com.peltebex.truetv.repository.FootballRepository;
import com.peltebex.truetv.usecase.FootballUseCaseImpl;

import java.util.ArrayList;

/**
 * Results (page 0) and fixtures (page 1) of a league (KEY_MODEL); fixtures take reminders.
 */
public class ResultAndFixtureActivity extends CoreActivity implements FootballResultAndFixtureContract.ViewContract {

    private static final int PAGE_RESULT = 0;
    private static final int PAGE_FIXTURE = 1;

    private ShelfRootEntity shelfRootEntity;
    private FootballResultAndFixturePresenter presenter;
    private FootballResultFixtureListAdapter resultAdapter;
    private FootballResultFixtureListAdapter fixtureAdapter;
    private FootballResultFixtureListAdapter reminderAdapter;
    private View loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pager);

        // Null when the intent has no KEY_MODEL. The presenter reads it back through
        // onRequestEnvelopeData.
        shelfRootEntity = PassKt.getModel(getIntent(), "KEY_MODEL", null);
        // shelfRootEntity is assigned before the presenter is built, so onRequestEnvelopeData
        // already returns it for every call from the presenter, including getLeagueName just
        // below.
        presenter = CoreLifeCycle.addLifeCycle(new FootballResultAndFixturePresenter(
                new FootballUseCaseImpl(new FootballProviderImpl(FootballRepository.Companion.getInstance(),
                        FirebaseRepository.INSTANCE,
                        LiveTvContentLibrary.Companion.getInstance(),
                        DataManager.getReminderManager())), this), getLifecycle());
        String leagueName = presenter.getLeagueName();
        iniAppBar(leagueName != null ? leagueName : "");

        ResultFixturePagerAdapter.Event event = new ResultFixturePagerAdapter.Event() {
            @Override
            public void onReminderTrigger(FootballResultFixtureListAdapter adapter, FootballMatchEntity entity, int position) {
                // Remembers which list raised the reminder. onRequestUpdateUi refreshes that
                // adapter, so the position must be an index within it.
                reminderAdapter = adapter;
                presenter.onReminderTrigger(entity, position);
            }

            @Override
            public void onItemClickListener(FootballResultFixtureListAdapter adapter, FootballMatchEntity entity, int position) {
                presenter.onCardClicked(entity);
            }
        };
        // The second argument is true for the results list and false for the fixtures list. Both
        // share the event, so a trigger from either tab lands in the same handler.
        resultAdapter = new FootballResultFixtureListAdapter(this, true, presenter.getLogo(), presenter.getColorTab(), presenter.getColor());
        resultAdapter.setListener(event);
        fixtureAdapter = new FootballResultFixtureListAdapter(this, false, presenter.getLogo(), presenter.getColorTab(), presenter.getColor());
        fixtureAdapter.setListener(event);

        final ViewPager viewPager = findViewById(R.id.viewPager);
        // Exactly two pages. Each instantiation builds a new RecyclerView and hands it to that
        // page's adapter. destroyItem only removes the view, and the adapters live as long as the
        // activity.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The page object is the RecyclerView itself, so identity is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                RecyclerView recyclerView = new RecyclerView(container.getContext());
                (position == PAGE_RESULT ? resultAdapter : fixtureAdapter).setRecyclerView(recyclerView);
                container.addView(recyclerView);
                return recyclerView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Fixed English titles, not string resources.
                return position == PAGE_RESULT ? "Results" : "Fixtures";
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                presenter.onPagerChanged(position);
            }
        });
        ((TabLayoutPlus) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);

        loading = findViewById(R.id.loading);
        // Shown until results or fixtures arrive or the presenter asks to hide it. Whichever list
        // comes first hides it.
        loading.setVisibility(View.VISIBLE);
        presenter.onRefreshTrigger(null);
        // ViewPager does not call onPageSelected for the page shown at start, so the first screen
        // name is sent here.
        presenter.onRequestSendGaScreenName(viewPager.getCurrentItem());
    }

    private void iniAppBar(String title) {
        AppBarLayoutPlus appBar = findViewById(R.id.appBar);
        appBar.setTitle(title);
        appBar.showHomeMenuAsBack();
        appBar.setShowRightButton(false, 0);
        appBar.setOnClickLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onRequestShowSnackBar(boolean isReminderAdded) {
        showSnackBar(findViewById(android.R.id.content),
                getResources().getString(isReminderAdded ? R.string.snackbar_set_noti : R.string.snackbar_unset_noti));
    }

    @Override
    public void onRequestUpdateUi(int position) {
        // Does nothing until a reminder has been triggered from one of the lists.
        if (reminderAdapter != null) {
            reminderAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onRequestUpdateMatchResult(ArrayList<FootballMatchEntity> response) {
        loading.setVisibility(View.GONE);
        resultAdapter.setFootballMatchResultEntities(response);
    }

    @Override
    public void onRequestUpdateMatchFixture(ArrayList<FootballMatchEntity> response) {
        loading.setVisibility(View.GONE);
        fixtureAdapter.setFootballMatchFixtureEntities(response);
    }

    @Override
    public void onRequestHideLoading() {
        loading.setVisibility(View.GONE);
    }

    @Override
    public ShelfRootEntity onRequestEnvelopeData() {
        return shelfRootEntity;
    }

    @Override
    public void onRequestOpenFootballMatchPlayer(FootballMatchEnvelope footballMatchEnvelope) {
        ActivityUtils.openFootballMatchPlayer(this, footballMatchEnvelope);
    }
}
