package com.peltebex.truetv.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peltebex.truetv.ActivityUtils;
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity;
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootPagerEntity;
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfSubItemEntity;
import com.peltebex.truetv.Analytic.AnalyticManager;
import com.peltebex.truetv.Content.LiveTvContentLibrary;
import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.CustomResources.AppBarLayoutPlus;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchEntity;
import com.peltebex.truetv.HelperPlus.Interface.OnItemClickListener;
import com.peltebex.truetv.HelperPlus.RecyclerViewLoadMoreUtils;
import com.peltebex.truetv.R;
import com.peltebex.truetv.ShelfPresent.Adapter.ShelfViewAllAdapter;
import com.peltebex.truetv.extensions.PassKt;
import com.peltebex.truetv.provider.FootballProviderImpl;
import com.peltebex.truetv.repository.FirebaseRepository;
import com.peltebex.truetv.repository.FootballRepository;
import com.peltebex.truetv.usecase.FootballUseCase;
import com.peltebex.truetv.usecase.FootballUseCaseImpl;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * All clips of a football clip shelf (KEY_MODEL), loaded page by page.
 */
public class AllFootballActivity extends CoreActivity {

    /**
     * Cleared in onDestroy, so a page that arrives after the screen is gone never touches its
     * views.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private FootballUseCase footballUseCase;
    private ShelfViewAllAdapter adapter;
    private View loading;
    private String leagueCode;
    private String shelfCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        // A missing model leaves leagueCode, shelfCode and the title null; the request is still
        // sent with those nulls.
        ShelfRootEntity shelfRootEntity = PassKt.getModel(getIntent(), "KEY_MODEL", null);
        ShelfRootPagerEntity pager = shelfRootEntity != null ? shelfRootEntity.getShelfRootPagerEntity() : null;
        leagueCode = pager != null ? pager.getLeagueCode() : null;
        shelfCode = shelfRootEntity != null && shelfRootEntity.getShelfRootItemEntity() != null
                ? shelfRootEntity.getShelfRootItemEntity().getShelfCode() : null;
        String title = shelfRootEntity != null && shelfRootEntity.getShelfRootItemEntity() != null
                ? shelfRootEntity.getShelfRootItemEntity().getTitle() : null;
        iniAppBar(title != null ? title : "");

        footballUseCase = new FootballUseCaseImpl(new FootballProviderImpl(FootballRepository.Companion.getInstance(),
                FirebaseRepository.INSTANCE,
                LiveTvContentLibrary.Companion.getInstance(),
                DataManager.getReminderManager()));

        loading = findViewById(R.id.loading);
        RecyclerView rycList = findViewById(R.id.rycList);
        adapter = new ShelfViewAllAdapter(this, rycList);
        adapter.setOnItemClickListener(new OnItemClickListener<ShelfSubItemEntity>() {
            @Override
            public void onItemClick(ShelfSubItemEntity item, Integer... integers) {
                // Only items that carry a FootballMatchEntity open the player; taps on any other
                // item do nothing.
                if (item.getData() instanceof FootballMatchEntity) {
                    ActivityUtils.openFootballClipPlayer(AllFootballActivity.this,
                            ((FootballMatchEntity) item.getData()).createFootballMatchEnvelope());
                }
            }
        });

        // A null page means the first page, which replaces the list rather than adding to it.
        requestClip(null);
        // Each item holds the next-page token of the response it came from, so the loader asks the
        // item at a position for the page that follows it.
        new RecyclerViewLoadMoreUtils(rycList, new RecyclerViewLoadMoreUtils.RecyclerViewLoadMoreEvent() {
            @Override
            public int onRequestDataSize() {
                return adapter.getItemCount();
            }

            @Override
            public String onRequestPage(int position) {
                // A position outside the list gives null, which stops the load-more request below.
                return position >= 0 && position < adapter.getList().size() ? adapter.getList().get(position).nextPage : null;
            }

            @Override
            public void onRequestDataTrigger(String page) {
                // A null or empty token means there are no more pages, so nothing is requested.
                if (page != null && !page.isEmpty()) {
                    requestClip(page);
                }
            }
        });

        AnalyticManager.getScreenAnalyticInstance().onAllEplActivityTrigger(title != null ? title : "");
    }

    private void requestClip(final String page) {
        // Shown for every request, load-more included; both the success and the error path hide it
        // again.
        loading.setVisibility(View.VISIBLE);
        compositeDisposable.add(footballUseCase.requestFootballClip(leagueCode, shelfCode, null,
                getResources().getInteger(R.integer.shelf_limit), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<FootballMatchEntity>>() {
                    @Override
                    public void accept(ArrayList<FootballMatchEntity> clips) {
                        loading.setVisibility(View.GONE);
                        ArrayList<ShelfSubItemEntity> items = new ArrayList<>();
                        for (FootballMatchEntity clip : clips) {
                            items.add(toShelfSubItem(clip));
                        }
                        // Only the first page replaces the list; every later page is appended
                        // after the items already shown.
                        if (page == null) {
                            adapter.setData(items);
                        } else {
                            adapter.addData(items);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed page only hides the spinner; the items already shown stay as
                        // they were.
                        loading.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * The clip has one title and one date, so the English and Thai fields get the same text.
     */
    private ShelfSubItemEntity toShelfSubItem(FootballMatchEntity clip) {
        ShelfSubItemEntity item = new ShelfSubItemEntity();
        item.setTitleId(clip.getId());
        item.setTitleEn(clip.getTitle());
        item.setTitleTh(clip.getTitle());
        item.setSubTitleEn(clip.getMatchDateStringD());
        item.setSubTitleTh(clip.getMatchDateStringD());
        item.setThumbnail(clip.getThumbnail());
        item.setThumbnailLand(clip.getThumbnailLand());
        // Every item carries the next-page token, so load-more can read it from any position.
        item.nextPage = clip.getNextPage();
        item.setData(clip);
        return item;
    }

    @Override
    protected void onDestroy() {
        // Disposes every request still running, so no callback reaches a destroyed screen.
        compositeDisposable.clear();
        super.onDestroy();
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
}
