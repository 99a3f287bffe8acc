package com.peltebex.truetv.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peltebex.truetv.Content.LiveTvContentLibrary;
import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.CustomResources.AppBarLayoutPlus;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.Football.Adapter.FootballTeamFilterAdapter;
import com.peltebex.truetv.Fragment.FootballFragment;
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballTeamEntity;
import com.peltebex.truetv.HelperPlus.Interface.OnItemClickListener;
import com.peltebex.truetv.R;
import com.peltebex.truetv.provider.FootballProviderImpl;
import com.peltebex.truetv.repository.FirebaseRepository;
import com.peltebex.truetv.repository.FootballRepository;
import com.peltebex.truetv.usecase.FootballUseCase;
import com.peltebex.truetv.usecase.FootballUseCaseImpl;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Picks the team of a league whose matches the football tab favours; RESULT_OK once one is saved.
 */
public class FootballTeamFilterActivity extends CoreActivity {

    private FootballUseCase footballUseCase;
    private Disposable teamDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        iniAppBar(getString(R.string.txt_all_team_filter));

        final String leagueCode = getIntent().getStringExtra(FootballFragment.KEY_LEAGUE_CODE) != null
                ? getIntent().getStringExtra(FootballFragment.KEY_LEAGUE_CODE) : "";
        footballUseCase = new FootballUseCaseImpl(new FootballProviderImpl(FootballRepository.Companion.getInstance(),
                FirebaseRepository.INSTANCE,
                LiveTvContentLibrary.Companion.getInstance(),
                DataManager.getReminderManager()));

        final FootballTeamFilterAdapter adapter = new FootballTeamFilterAdapter(this, (RecyclerView) findViewById(R.id.rycList), leagueCode,
                new OnItemClickListener<FootballTeamEntity>() {
                    @Override
                    public void onItemClick(FootballTeamEntity item, Integer... integers) {
                        footballUseCase.setCurrentTeamFilter(leagueCode, item);
                        setResult(RESULT_OK);
                        finish();
                    }
                });
        FootballTeamEntity currentTeam = footballUseCase.getCurrentTeamFilter(leagueCode);
        adapter.setFilterTeam(currentTeam != null ? currentTeam.getTeamId() : null);

        final View loading = findViewById(R.id.loading);
        loading.setVisibility(View.VISIBLE);
        teamDisposable = footballUseCase.requestFootballTeam(leagueCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<FootballTeamEntity>>() {
                    @Override
                    public void accept(ArrayList<FootballTeamEntity> teams) {
                        loading.setVisibility(View.GONE);
                        adapter.setupData(teams);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        loading.setVisibility(View.GONE);
                        adapter.setupData(null);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (teamDisposable != null) {
            teamDisposable.dispose();
        }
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
