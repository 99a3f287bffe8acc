package com.peltebex.truetv.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity;
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootPagerEntity;
import com.peltebex.truetv.Content.LiveTvContentLibrary;
import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.CustomResources.AppBarLayoutPlus;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.Football.FootballScoreTableView;
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballScoreEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.extensions.PassKt;
import com.peltebex.truetv.provider.FootballProviderImpl;
import com.peltebex.truetv.repository.FirebaseRepository;
import com.peltebex.truetv.repository.FootballRepository;
import com.peltebex.truetv.usecase.FootballUseCaseImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Full standings of a league (KEY_MODEL), with the team of KEY_FOCUS_TEAM marked.
 */
public class FootballScoreTableActivity extends CoreActivity {

    /**
     * Kept so onDestroy can dispose the standings request.
     */
    private Disposable standingDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_football_score_table);

        ShelfRootEntity shelfRootEntity = PassKt.getModel(getIntent(), "KEY_MODEL", null);
        String focusTeam = getIntent().getStringExtra("KEY_FOCUS_TEAM");
        ShelfRootPagerEntity pager = shelfRootEntity != null ? shelfRootEntity.getShelfRootPagerEntity() : null;
        String leagueCode = pager != null ? pager.getLeagueCode() : null;
        String title = shelfRootEntity != null && shelfRootEntity.getShelfRootItemEntity() != null
                ? shelfRootEntity.getShelfRootItemEntity().getTitle() : null;
        iniAppBar(title != null ? title : "");

        final FootballScoreTableView scoreTableView = findViewById(R.id.scoreTableView);
        // A missing pager passes null logo, name and colour to the table.
        scoreTableView.iniData(leagueCode, pager != null ? pager.getDetailLogo() : null);
        scoreTableView.setHeaderName(pager != null ? pager.getName() : null,
                parseColor(pager != null && pager.getDesignColor() != null ? pager.getDesignColor().getHeader() : null));
        scoreTableView.setFocusTeamId(focusTeam);
        scoreTableView.setLiteMode(false);
        // Standings carried in the model are shown at once, until the fresh ones below replace
        // them.
        if (shelfRootEntity != null && shelfRootEntity.getData() instanceof FootballScoreEntity) {
            scoreTableView.setData((FootballScoreEntity) shelfRootEntity.getData());
        }

        final View loading = findViewById(R.id.loading);
        // Shown even when standings from the model are already on screen.
        loading.setVisibility(View.VISIBLE);
        standingDisposable = new FootballUseCaseImpl(new FootballProviderImpl(FootballRepository.Companion.getInstance(),
                FirebaseRepository.INSTANCE,
                LiveTvContentLibrary.Companion.getInstance(),
                DataManager.getReminderManager()))
                .requestFootballStanding(leagueCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FootballScoreEntity>() {
                    @Override
                    public void accept(FootballScoreEntity footballScoreEntity) {
                        loading.setVisibility(View.GONE);
                        // Replaces whatever table was shown, including the one from the model.
                        scoreTableView.setData(footballScoreEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure the table from the model, if any, stays.
                        loading.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Null only if onCreate stopped before the request was made.
        if (standingDisposable != null) {
            standingDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Null when the colour is missing or unreadable, so the table keeps its own header colour.
     */
    private Integer parseColor(String color) {
        // A missing or empty colour gives null rather than an exception.
        if (color == null || color.isEmpty()) {
            return null;
        }
        try {
            // A leading "#" is added when absent. For example, "1A2B3C" becomes "#1A2B3C", and
            // "#1A2B3C" is used as given.
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            // Color.parseColor throws this for text it cannot read, such as "#12345".
            return null;
        }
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
