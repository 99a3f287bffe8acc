package com.peltebex.truetv.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity;
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootPagerEntity;
import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.CustomResources.TabLayoutPlus;
import com.peltebex.truetv.CustomResources.AppBarLayoutPlus;
import com.peltebex.truetv.Football.Adapter.RoundScorePagerAdapter;
import com.peltebex.truetv.FrontEndApi.Converter.FootballFrontEndApi;
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus;
import com.peltebex.truetv.Model.Football.FootballRoundTabEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.extensions.PassKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Scores of a league round by round (KEY_MODEL), opened on the latest round.
 */
public class FootballRoundResultActivity extends CoreActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pager);

        ShelfRootEntity shelfRootEntity = PassKt.getModel(getIntent(), "KEY_MODEL", null);
        ShelfRootPagerEntity pager = shelfRootEntity != null ? shelfRootEntity.getShelfRootPagerEntity() : null;
        // A missing model gives a null league code, which is still requested.
        final String leagueCode = pager != null ? pager.getLeagueCode() : null;
        String title = shelfRootEntity != null && shelfRootEntity.getShelfRootItemEntity() != null
                ? shelfRootEntity.getShelfRootItemEntity().getTitle() : null;
        iniAppBar(title != null ? title : "");

        final View loading = findViewById(R.id.loading);
        final ViewPager viewPager = findViewById(R.id.viewPager);
        final TabLayoutPlus tabLayout = findViewById(R.id.tabLayout);
        loading.setVisibility(View.VISIBLE);
        FootballFrontEndApi.Companion.requestFootballRound(leagueCode, new CallbackPlus<List<FootballRoundTabEntity>>() {
            @Override
            public void onResponse(List<FootballRoundTabEntity> response, Object... extra) {
                // Hidden before the checks below, so the spinner goes away in every case.
                loading.setVisibility(View.GONE);
                // A closing screen or a null response leaves the pager without an adapter.
                if (isFinishing() || response == null) {
                    return;
                }
                // Copied, so the adapter holds its own list rather than the response.
                ArrayList<FootballRoundTabEntity> rounds = new ArrayList<>(response);
                viewPager.setAdapter(new RoundScorePagerAdapter(FootballRoundResultActivity.this,
                        getSupportFragmentManager(), leagueCode, rounds));
                // Tabs are built after the adapter is set, so there is one tab per round.
                tabLayout.setupWithViewPager(viewPager);
                // Opens on the first round marked latest, without animation; if none is marked,
                // the pager stays on the first round.
                for (int i = 0; i < rounds.size(); i++) {
                    if (rounds.get(i).getLastedRound()) {
                        viewPager.setCurrentItem(i, false);
                        break;
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // A failure leaves the pager empty, with only the app bar shown.
                loading.setVisibility(View.GONE);
            }
        });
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
