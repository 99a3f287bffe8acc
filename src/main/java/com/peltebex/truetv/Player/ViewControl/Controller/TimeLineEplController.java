/*
 * Binds one row of a match timeline from the events list of the score entity held by the shared
 * VideoListPagerView adapter, indexed by the adapter position. A row is either the animated clock
 * marker or an event whose minute and player go to the left column for home events and the right
 * column for away events. Event types are mapped to icons once in the constructor, and connector
 * lines are hidden at both ends of the list.
 */
package com.peltebex.truetv.Player.ViewControl.Controller;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchScoreEntity;
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder;
import com.peltebex.truetv.Player.ViewControl.VideoListPagerView;
import com.peltebex.truetv.R;
import com.peltebex.truetv.databinding.PlayerItemEplTimelineBinding;

import java.util.HashMap;

public class TimeLineEplController {

    public static final String MIN_SYMBOL = "'";
    private final String leagueCode;
    private final int color0;
    private final int color1;
    private final Context context;

    /**
     * Event type to icon, filled once in the constructor with goal, red, yellow and yellow-red
     * drawables; a type not in the map binds no icon.
     */
    private HashMap<String, Drawable> icon;
    public TimeLineEplController(Context context, String leagueCode, int color1, int color2) {
        this.icon = new HashMap<>();
        this.context = context;
        this.leagueCode = leagueCode;
        this.color0 = color1;
        this.color1 = color2;

        // Drawables are loaded from the application-wide context returned by CoreApplication, not
        // from the context argument.
        Resources resources = CoreApplication.getCoreContext().getResources();
        this.icon.put(FootballMatchScoreEntity.EventsEntity.GOAL, resources.getDrawable(R.drawable.icon_football_goal));
        this.icon.put(FootballMatchScoreEntity.EventsEntity.RED, resources.getDrawable(R.drawable.icon_epl_red));
        this.icon.put(FootballMatchScoreEntity.EventsEntity.YELLOW, resources.getDrawable(R.drawable.icon_epl_yellow));
        this.icon.put(FootballMatchScoreEntity.EventsEntity.YELLOW_RED, resources.getDrawable(R.drawable.icon_epl_yellowred));
    }

    public void onBindViewHolder(ViewHolder<PlayerItemEplTimelineBinding> holder, PlayerItemEplTimelineBinding layoutBinding, final int position) {

        // No null checks here, so binding must only happen after the pager adapter's setData has
        // supplied a player data entity with a match and score.
        FootballMatchScoreEntity scoreEntity = VideoListPagerView.getAdapter().getPlayerDataEntity().getFootballMatchEntity().getFootballMatchScoreEntity();

        // The events list holds untyped items, so each is cast; the position must be within the
        // list size.
        FootballMatchScoreEntity.EventsEntity events = (FootballMatchScoreEntity.EventsEntity) scoreEntity.getEvents().get(position);

        // The clock-animation row shows only the GIF and top line on a transparent background; the
        // top line is still hidden below when this is the first row.
        if(events.isTimeClockAnimation()) {
            layoutBinding.lineTop.setVisibility(View.VISIBLE);
            layoutBinding.gifImage.setVisibility(View.VISIBLE);

            layoutBinding.iconType.setVisibility(View.INVISIBLE);
            layoutBinding.leftContainer.setVisibility(View.INVISIBLE);
            layoutBinding.rightContainer.setVisibility(View.INVISIBLE);
            layoutBinding.layoutContainer.setBackgroundColor(0);

        } else {
            // The GIF is hidden explicitly so a recycled view that last showed the clock marker
            // does not keep it.
            layoutBinding.gifImage.setVisibility(View.INVISIBLE);

            layoutBinding.iconType.setVisibility(View.VISIBLE);
            layoutBinding.leftContainer.setVisibility(View.VISIBLE);
            layoutBinding.rightContainer.setVisibility(View.VISIBLE);

            // Minute and player each follow the same three cases: empty hides both sides, a home
            // event shows the left text, otherwise the right text, so a recycled row never keeps a
            // stale value on the other side.
            if(TextUtils.isEmpty(events.getMinute())) {
                layoutBinding.tvLeftMin.setVisibility(View.INVISIBLE);
                layoutBinding.tvRightMin.setVisibility(View.INVISIBLE);
            } else if(events.isHome()) {
                layoutBinding.tvRightMin.setVisibility(View.INVISIBLE);
                layoutBinding.tvLeftMin.setVisibility(View.VISIBLE);
                layoutBinding.tvLeftMin.setText(events.getMinute());
            } else {
                layoutBinding.tvLeftMin.setVisibility(View.INVISIBLE);
                layoutBinding.tvRightMin.setVisibility(View.VISIBLE);
                layoutBinding.tvRightMin.setText(events.getMinute());
            }

            if(TextUtils.isEmpty(events.getPlayer())) {
                layoutBinding.tvLeftPlayer.setVisibility(View.INVISIBLE);
                layoutBinding.tvRightPlayer.setVisibility(View.INVISIBLE);
            } else if(events.isHome()) {
                layoutBinding.tvRightPlayer.setVisibility(View.INVISIBLE);
                layoutBinding.tvLeftPlayer.setVisibility(View.VISIBLE);
                layoutBinding.tvLeftPlayer.setText(events.getPlayer());
            } else {
                layoutBinding.tvLeftPlayer.setVisibility(View.INVISIBLE);
                layoutBinding.tvRightPlayer.setVisibility(View.VISIBLE);
                layoutBinding.tvRightPlayer.setText(events.getPlayer());
            }

            // Setting null for unknown types clears any icon left from a previous binding of this
            // recycled view.
            if (this.icon.containsKey(events.getType())) {
                Drawable drawable = this.icon.get(events.getType());
                layoutBinding.iconType.setImageDrawable(drawable);
            } else {
                layoutBinding.iconType.setImageDrawable(null);
            }

            // Goal rows get the fixed opaque background colour and all other events a transparent
            // one, so the background is reset on every bind.
            layoutBinding.layoutContainer.setBackgroundColor(events.isGoal() ? 0xffe9e9e9 : Color.TRANSPARENT);
        }

        // Connector lines hide at the ends: with 5 events, row 0 has no top line and row 4 no
        // bottom line; with a single event both are hidden.
        layoutBinding.lineTop.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        layoutBinding.lineBottom.setVisibility(position == scoreEntity.getEvents().size() - 1 ? View.INVISIBLE : View.VISIBLE);
    }
}
