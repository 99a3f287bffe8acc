/*
 * Fills the head-to-head statistics row from the match held by the shared VideoListPagerView
 * adapter; the position argument is not used. Totals give win counts, games played and draws, and
 * two progress bars show each side's wins against games played. The per-venue rows take home-won
 * and away-won values from the home and away stat entities.
 */
package com.peltebex.truetv.Player.ViewControl.Controller;

import android.content.Context;

import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchEntity;
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder;
import com.peltebex.truetv.Player.ViewControl.VideoListPagerView;
import com.peltebex.truetv.databinding.PlayerItemEplStatsBinding;

public class StatsEplController {

    private final Context context;
    public StatsEplController(Context context) {
        this.context = context;
    }

    public void onBindViewHolder(ViewHolder<PlayerItemEplStatsBinding> holder, PlayerItemEplStatsBinding layoutBinding, final int position) {
        // Nothing is bound until a pager adapter has received data through setData, because the
        // static adapter and its player data entity are both set there.
        if(VideoListPagerView.getAdapter() == null) {
            return;
        } else if(VideoListPagerView.getAdapter().getPlayerDataEntity() == null) {
            return;
        }

        FootballMatchEntity matchEntity = VideoListPagerView.getAdapter().getPlayerDataEntity().getFootballMatchEntity();
        FootballMatchEntity.StatEntity away = matchEntity.getAway().getStat();
        FootballMatchEntity.StatEntity home = matchEntity.getHome().getStat();
        FootballMatchEntity.StatEntity total = matchEntity.getTotalStat();

        layoutBinding.tvWinsScoreLeft.setText(String.valueOf(total.getHomeWon()));
        layoutBinding.tvWinsScoreRight.setText(String.valueOf(total.getAwayWon()));

        // Both bars share the games-played maximum, so with 10 games and 4 home wins the left bar
        // is 40 percent full.
        layoutBinding.prgLeft.setMax(total.getGame());
        layoutBinding.prgRight.setMax(total.getGame());

        layoutBinding.prgLeft.setProgress(total.getHomeWon());
        layoutBinding.prgRight.setProgress(total.getAwayWon());

        layoutBinding.tvPlayedScore.setText(String.valueOf(total.getGame()));
        layoutBinding.tvDrawnScore.setText(String.valueOf(total.getDraw()));

        layoutBinding.tvHomeScoreLeft.setText(String.valueOf(home.getHomeWon()));
        layoutBinding.tvAwayScoreLeft.setText(String.valueOf(away.getHomeWon()));

        layoutBinding.tvHomeScoreRight.setText(String.valueOf(home.getAwayWon()));
        layoutBinding.tvAwayScoreRight.setText(String.valueOf(away.getAwayWon()));
    }
}
