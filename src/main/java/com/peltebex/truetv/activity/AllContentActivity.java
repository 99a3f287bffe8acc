package com.peltebex.truetv.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peltebex.truetv.ActivityUtils;
import com.peltebex.truetv.Adapter.Shelf.SubShelfCardPortraitAdapter;
import com.peltebex.truetv.Analytic.AnalyticManager;
import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.Core.CoreLifeCycle;
import com.peltebex.truetv.CustomResources.AppBarLayoutPlus;
import com.peltebex.truetv.Fragment.AllMovie;
import com.peltebex.truetv.FrontEndApi.Model.Discover.MovieItemEntity;
import com.peltebex.truetv.HelperPlus.Interface.OnItemClickListener;
import com.peltebex.truetv.HelperPlus.RecyclerViewLoadMoreUtils;
import com.peltebex.truetv.HelperPlus.SystemPlus;
import com.peltebex.truetv.Model.DataTransfer.AllContentEnvelope;
import com.peltebex.truetv.Model.DataTransfer.VodPlayerEnvelope;
import com.peltebex.truetv.R;
import com.peltebex.truetv.extensions.PassKt;
import com.peltebex.truetv.presenter.AllContentPresenter;
import com.peltebex.truetv.presenter.contract.AllContentContract;

import java.util.List;

/**
 * "View all" of a Discover shelf or category (KEY_MODEL_AllContentActivity), paged for categories.
 * Without that envelope it is the older all-movie shelf, fed through Pass ALL_MOVIE_ITEM.
 */
public class AllContentActivity extends CoreActivity implements AllContentContract.ViewContract {

    private static final String TAG_ALL_MOVIE = "AllMovie";

    private AllContentEnvelope envelope;
    private AllContentPresenter presenter;
    private SubShelfCardPortraitAdapter adapter;
    private View loading;
    /**
     * Token for the next page request. The load-more trigger asks for nothing while it is empty or
     * null.
     */
    private String nextPage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The envelope decides the mode. Without it, the all-movie fragment is shown and
        // presenter, adapter and loading stay null.
        envelope = PassKt.getModel(getIntent(), "KEY_MODEL_AllContentActivity", null);
        if (envelope == null) {
            iniAllMovie();
            return;
        }

        setContentView(R.layout.activity_list);
        String title = envelope.getTitle() != null ? envelope.getTitle() : "";
        iniAppBar(title, true);
        loading = findViewById(R.id.loading);

        // The presenter is tied to this activity's lifecycle through CoreLifeCycle.
        presenter = CoreLifeCycle.addLifeCycle(new AllContentPresenter(this, envelope.isCate()), getLifecycle());

        // Tablets get 4 columns and phones get 3.
        int spanCount = SystemPlus.isTablet() ? 4 : 3;
        RecyclerView rycList = findViewById(R.id.rycList);
        rycList.setLayoutManager(new GridLayoutManager(this, spanCount, GridLayoutManager.VERTICAL, false));
        adapter = new SubShelfCardPortraitAdapter(this, true);
        adapter.setRecyclerView(rycList, false);
        rycList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<MovieItemEntity>() {
            @Override
            public void onItemClick(MovieItemEntity item, Integer... integers) {
                presenter.onItemClicked(item);
            }
        });

        // Load-more reads nextPage, which onRequestUpdateView replaces with each response.
        new RecyclerViewLoadMoreUtils(rycList, new RecyclerViewLoadMoreUtils.RecyclerViewLoadMoreEvent() {
            @Override
            public int onRequestDataSize() {
                return adapter.getItemCount();
            }

            @Override
            public String onRequestPage(int position) {
                return nextPage;
            }

            @Override
            public void onRequestDataTrigger(String page) {
                // Only categories are paged; the first page is asked for below.
                if (envelope.isCate() && page != null && !page.isEmpty()) {
                    presenter.onRequestApi(page, getShelfCode());
                }
            }
        });
        // The first request passes a null page. The spinner is hidden in onRequestComplete,
        // whatever the outcome.
        loading.setVisibility(View.VISIBLE);
        presenter.onRequestApi(null, getShelfCode());

        AnalyticManager.getScreenAnalyticInstance().onAllMovieActivityTrigger(title);
    }

    private void iniAllMovie() {
        setContentView(R.layout.activity_base_fragment);
        String title = getIntent().getStringExtra("title");
        iniAppBar(title != null ? title : "", false);
        // Skips adding a second AllMovie when one is already present after recreation.
        if (getSupportFragmentManager().findFragmentByTag(TAG_ALL_MOVIE) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.baseFragment, new AllMovie(), TAG_ALL_MOVIE)
                    .commit();
        }
        AnalyticManager.getScreenAnalyticInstance().onAllMovieActivityTrigger(title != null ? title : "");
    }

    private String getShelfCode() {
        return envelope.getShelfCode() != null ? envelope.getShelfCode() : "";
    }

    private void iniAppBar(String title, boolean isSearchEnabled) {
        AppBarLayoutPlus appBar = findViewById(R.id.appBar);
        appBar.setTitle(title);
        appBar.showHomeMenuAsBack();
        // In the all-movie mode isSearchEnabled is false, which keeps this button hidden. Its
        // handler uses presenter, which is null in that mode.
        appBar.setShowRightButton(isSearchEnabled, 0);
        appBar.setRightButtonIcon(android.R.drawable.ic_menu_search);
        appBar.setOnClickRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onSearchClicked();
            }
        });
        appBar.setOnClickLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onRequestUpdateView(List<MovieItemEntity> data, String nextPage) {
        // nextPage is replaced, not accumulated. The load-more trigger always uses the latest
        // response's token.
        this.nextPage = nextPage;
        adapter.updateData(data, nextPage);
    }

    @Override
    public void onRequestOpenVodPlayer(VodPlayerEnvelope vodPlayerEnvelope) {
        ActivityUtils.openVodPlayer(this, vodPlayerEnvelope);
    }

    @Override
    public void onRequestOpenSearch() {
        // Switches to the search tab only when the main activity instance exists. This screen
        // closes either way.
        MainActivity mainActivity = MainActivity.getInstance();
        if (mainActivity != null) {
            mainActivity.navigateTab(MainActivity.TAB_SEARCH);
        }
        finish();
    }

    @Override
    public void onRequestComplete(boolean isSuccess) {
        // Hides the spinner after both successful and failed requests.
        loading.setVisibility(View.GONE);
    }
}
