/*
 * Builds a RecyclerView list of football matches grouped under date headers, in either a result
 * mode or a fixture mode chosen at construction. A caller passes a match list to one of the two
 * setters, which groups matches by start date and rebuilds the rows as one HEADER followed by a
 * DETAIL row per match, each row also carrying its whole group list. Binding switches on the row
 * kind: headers show a formatted date, a "today" label or a live marker, while detail rows show
 * both teams and either the final score, a live score with viewer count, or the kick-off time with
 * a reminder icon. Taps on a row or its reminder area are forwarded to the listener with the match
 * and its adapter position.
 */
package com.peltebex.truetv.Football.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.normezo.androidclient1.ShapeBackground;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.CCUManager;
import com.peltebex.truetv.Content.LiveTvContentLibrary;
import com.peltebex.truetv.Data.Manager.ReminderManager;
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchEntity;
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity;
import com.peltebex.truetv.HelperPlus.RecyclerView.DataItem;
import com.peltebex.truetv.HelperPlus.RecyclerView.RecyclerViewAdapterPlus;
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder;
import com.peltebex.truetv.HelperPlus.TimePlus;
import com.peltebex.truetv.HelperPlus.UtilsPlus;
import com.peltebex.truetv.R;
import com.peltebex.truetv.databinding.ItemFootballResultFixtureBinding;
import com.peltebex.truetv.databinding.ItemFootballResultFixtureHeaderBinding;
import com.peltebex.truetv.extensions.ImageViewExtensionKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeSet;

public class FootballResultFixtureListAdapter extends RecyclerViewAdapterPlus {

    /**
     * Row kinds; onCreateViewHolder treats the incoming int view type as an index into values(),
     * so HEADER is 0 and DETAIL is 1.
     */
    private enum ViewType {
        HEADER,
        DETAIL
    }

    /**
     * Used for string resources and dp-to-pixel conversion while binding.
     */
    private Context context;
    /**
     * color1 fills the background of both score chips, as both ends of the gradient.
     */
    private int color0, color1;
    /**
     * Image URL loaded into every header row.
     */
    private final String logo;
    /**
     * Fixed for the adapter's lifetime; it decides which header and detail layouts are applied at
     * bind time.
     */
    private final boolean isResultMode;
    /**
     * Receives row and reminder taps; both call sites check for null, so it may stay unset.
     */
    private ResultFixturePagerAdapter.Event listener;

    /**
     * Group key for live matches in fixture mode; because '!' sorts before any digit, this key
     * comes ahead of every yyyy-MM-dd key in the TreeSet.
     */
    private final String LIVE_PREFIX = "!live-";

    public FootballResultFixtureListAdapter(Context context, boolean isResultMode, String logo, int color0, int color1) {
        super(context);
        this.context = context;
        this.isResultMode = isResultMode;
        this.logo = logo;
        this.color0 = color0;
        this.color1 = color1;
    }

    public void setListener(ResultFixturePagerAdapter.Event listener) {
        this.listener = listener;
    }

    /**
     * Result mode grouping: a LinkedHashMap keeps date groups in the order each date first appears
     * in items, not sorted.
     */
    public void setFootballMatchResultEntities(List<FootballMatchEntity> items) {
        if (items != null) {
            LinkedHashMap<String, List<FootballMatchEntity>> map = new LinkedHashMap<>();
            for (FootballMatchEntity entity : items) {
                String date = entity.getMatchStartDateOnly();
                // Matches without a start date are dropped, so they get no row at all.
                if(TextUtils.isEmpty(date)){
                    continue;
                }

                List<FootballMatchEntity> list;
                if(map.containsKey(date)){
                    list = map.get(date);
                } else {
                    list = new ArrayList<>();
                }
                list.add(entity);
                map.put(date, list);
            }

            // Old rows are cleared before the rebuild; the false flag is passed on each add and a
            // single notifyDataSetChanged at the end refreshes the view, including when items is
            // null.
            removeAllView(false);
            for(String date : map.keySet()){
                List<FootballMatchEntity> list = map.get(date);
                // The header gets the group list too, and each detail row gets the same list
                // instance so it can tell whether it is the group's last match.
                addItem(new DataItem(ViewType.HEADER, date, list), false);
                for(FootballMatchEntity matchEntity : list) {
                    addItem(new DataItem(ViewType.DETAIL, matchEntity, list), false);
                }
            }

        }else{
            removeAllView(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Fixture grouping: live matches share one LIVE_PREFIX group, and the others are grouped by
     * start date.
     */
    public void setFootballMatchFixtureEntities(List<FootballMatchEntity> items) {
        if (items != null) {
            LinkedHashMap<String, List<FootballMatchEntity>> map = new LinkedHashMap<>();
            for (FootballMatchEntity entity : items) {
                String date;
                if(entity.isLive()){
                    date = LIVE_PREFIX;
                }else {
                    date = entity.getMatchStartDateOnly();
                }

                List<FootballMatchEntity> list;
                if(map.containsKey(date)){
                    list = map.get(date);
                } else {
                    list = new ArrayList<>();
                }
                list.add(entity);
                map.put(date, list);
            }

            removeAllView(false);
            // A TreeSet orders keys by natural String order, which gives the live group first and
            // then dates ascending, since yyyy-MM-dd strings sort the same as the dates they name.
            TreeSet<String> treeSet = new TreeSet(map.keySet());
            for(String mapKey : treeSet){

                List<FootballMatchEntity> list = map.get(mapKey);
                addItem(new DataItem(ViewType.HEADER, mapKey, list), false);
                for(FootballMatchEntity matchEntity : list) {
                    addItem(new DataItem(ViewType.DETAIL, matchEntity, list), false);
                }
            }

        }else{
            removeAllView(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // The int is used as an enum ordinal; an out-of-range value would throw here.
        ViewType type = ViewType.values()[viewType];
        switch (type) {
            case HEADER:
                // Each layout root is given MATCH_PARENT width and WRAP_CONTENT height explicitly.
                holder = new ViewHolder<>(ItemFootballResultFixtureHeaderBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false).getRoot());
                ((ItemFootballResultFixtureHeaderBinding) holder.getViewBinding()).getRoot().setLayoutParams(params);
                break;
            case DETAIL:
                holder = new ViewHolder<>(ItemFootballResultFixtureBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false).getRoot());
                ((ItemFootballResultFixtureBinding) holder.getViewBinding()).getRoot().setLayoutParams(params);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The row kind comes from the stored DataItem, and each branch casts the holder's binding
        // to the matching layout.
        ViewType type = (ViewType) dataItems.get(position).getViewType();
        switch (type) {
            case HEADER:
                onHeaderBindViewHolder(holder, (ItemFootballResultFixtureHeaderBinding) holder.getViewBinding(), position);
                break;
            case DETAIL:
                onDetailBindViewHolder(holder, (ItemFootballResultFixtureBinding) holder.getViewBinding(), position);
                break;
        }
    }

    private void onHeaderBindViewHolder(ViewHolder<ItemFootballResultFixtureHeaderBinding> holder,
                                        ItemFootballResultFixtureHeaderBinding binding, int position) {
        // The header data is either a yyyy-MM-dd key or LIVE_PREFIX.
        String time = (String) dataItems.get(position).getData();
        // Converts the key to a weekday, day, short month and year label.
        String strDate = TimePlus.changeDateFormat(time, "yyyy-MM-dd", "E d MMM yyyy");

        boolean isLive = time.contains(LIVE_PREFIX);
        // When the key equals the current app time formatted the same way, the label becomes the
        // localized "today" string; the live key is excluded.
        if(TimePlus.millisToDateString(CoreApplication.getAppCurrentTimeStamp(), "yyyy-MM-dd").equalsIgnoreCase(time) && !isLive){
            Resources r = context.getResources();
            strDate = r.getString(R.string.txt_label_today);
        }

        if(isResultMode) {
            binding.tvDateFootball.setText(strDate);
            binding.imgGifLogo.setVisibility(View.GONE);
        }else if(isLive){
            Resources r = context.getResources();
            binding.tvDateFootball.setText(r.getString(R.string.epl_item_date_live_now));
            // Colors are set in every fixture branch because holders are recycled: a row that was
            // a red live header can be reused for a date header, which resets the text to grey.
            binding.tvDateFootball.setTextColor(0xffEF0000);

            binding.imgGifLogo.setVisibility(View.VISIBLE);
        }else {
            binding.tvDateFootball.setText(strDate);
            binding.tvDateFootball.setTextColor(0xff464B52);
            binding.imgGifLogo.setVisibility(View.GONE);
        }

        ImageViewExtensionKt.load(binding.logo, this.logo, null);
    }

    private void onDetailBindViewHolder(ViewHolder<ItemFootballResultFixtureBinding> holder,
                                        ItemFootballResultFixtureBinding binding, int position) {
        DataItem data = dataItems.get(position);
        FootballMatchEntity entity = (FootballMatchEntity) data.getData();
        // The group list stored as the first extra value when the rows were built.
        List<FootballMatchEntity> list = (List<FootballMatchEntity>) data.getExtraData()[0];

        // Identity comparison against the group's last element shows the bottom divider only after
        // the final match of each date group.
        if(list.get(list.size()-1) == entity) {
            binding.viewLineBottom.setVisibility(View.VISIBLE);
        }else {
            binding.viewLineBottom.setVisibility(View.GONE);
        }

        String time = entity.getMatchStartDate();
        String strTime = TimePlus.changeDateFormat(time, "yyyy-MM-dd HH:mm:ss", "HH:mm");

        // The status frame starts hidden on every bind, so a recycled view never carries over an
        // earlier state.
        binding.frameStatusMatch.setVisibility(View.GONE);

        binding.tvHomeName.setText(entity.getHome().getName());
        ImageViewExtensionKt.loadImageCircle(binding.imgHomeIcon, entity.getHome().getLogo(), R.drawable.transparent);

        binding.tvAwayName.setText(entity.getAway().getName());
        ImageViewExtensionKt.loadImageCircle(binding.imgAwayIcon, entity.getAway().getLogo(), R.drawable.transparent);

        // A 3dp corner radius for the score chips; one drawable instance is shared by both score
        // views.
        int radius = (int) UtilsPlus.dp2px(context, 3);
        ShapeBackground shapeBackground = new ShapeBackground(GradientDrawable.Orientation.RIGHT_LEFT, color1, color1);
        GradientDrawable gradientDrawable = shapeBackground.getBackground(0, radius);
        binding.tvHomeScore.setBackgroundDrawable(gradientDrawable);
        binding.tvAwayScore.setBackgroundDrawable(gradientDrawable);

        if (isResultMode) {
            setVisibilityForResult(binding);
            setEntityForResult(binding, entity);
        } else {
            binding.layoutBottomView.setVisibility(View.VISIBLE);
            binding.tvFullTime.setVisibility(View.GONE);

            // An empty channel logo clears the image, so a recycled row doesn't keep the previous
            // match's logo.
            if(!TextUtils.isEmpty(entity.getChannelLogo())) {
                ImageViewExtensionKt.load(binding.imgBeinSport, entity.getChannelLogo(), null);
            }else{
                binding.imgBeinSport.setImageDrawable(null);
            }

            if (entity.isLive()) {
                setVisibilityForFixtureLive(binding);
                setEntityForFixtureLive(binding, entity);
                // Live matches have no reminder, so any listener left from a recycled upcoming row
                // is removed.
                binding.frameTimeAlarm.setOnClickListener(null);
            } else {
                setVisibilityForFixture(binding);
                setEntityForFixture(binding, entity, strTime);
                // The listener captures this bind's entity and position; the ViewHolder is not
                // consulted when the tap happens.
                binding.frameTimeAlarm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null) listener.onReminderTrigger(FootballResultFixtureListAdapter.this, entity, position);
                    }
                });
            }
        }

        binding.layoutContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) listener.onItemClickListener(FootballResultFixtureListAdapter.this, entity, position);
            }
        });
    }

    /**
     * Result rows show both scores and the full-time label, and hide the channel area and the
     * reminder frame.
     */
    private void setVisibilityForResult(ItemFootballResultFixtureBinding binding){
        binding.tvHomeScore.setVisibility(View.VISIBLE);
        binding.tvAwayScore.setVisibility(View.VISIBLE);
        binding.tvFullTime.setVisibility(View.VISIBLE);
        binding.layoutBottomView.setVisibility(View.GONE);
        binding.frameTimeAlarm.setVisibility(View.GONE);
    }

    private void setEntityForResult(ItemFootballResultFixtureBinding binding, FootballMatchEntity entity){
        binding.tvHomeScore.setText(entity.getFootballMatchScoreEntity().getHomeTeamGoals());
        binding.tvAwayScore.setText(entity.getFootballMatchScoreEntity().getAwayTeamGoals());
        // The full-time label is fixed text, not read from the entity.
        binding.tvFullTime.setText("FT");
    }

    private void setVisibilityForFixtureLive(ItemFootballResultFixtureBinding binding){
        binding.tvHomeScore.setVisibility(View.VISIBLE);
        binding.tvAwayScore.setVisibility(View.VISIBLE);
        binding.ccuContainer.setVisibility(View.VISIBLE);
        binding.frameTimeAlarm.setVisibility(View.GONE);
    }

    /**
     * Shows the current score and asks CCUManager to fill the viewer count container for the
     * match's channel.
     */
    private void setEntityForFixtureLive(ItemFootballResultFixtureBinding binding, FootballMatchEntity entity){
        binding.tvHomeScore.setText(entity.getFootballMatchScoreEntity().getHomeTeamGoals());
        binding.tvAwayScore.setText(entity.getFootballMatchScoreEntity().getAwayTeamGoals());

        LiveChannelEntity liveChannelEntity = LiveTvContentLibrary.Companion.getInstance()
                .getChannelById(entity.getChannelId());
        // When the channel id isn't found in the live TV library, an empty channel code is passed
        // instead of null.
        CCUManager.getInstance().updateCCUCount(binding.ccuContainer, liveChannelEntity != null ?
                liveChannelEntity.getChannelCode() : "", false);
    }

    /**
     * Upcoming matches keep the score and viewer views INVISIBLE rather than GONE, so they still
     * take up their layout space.
     */
    private void setVisibilityForFixture(ItemFootballResultFixtureBinding binding){
        binding.tvHomeScore.setVisibility(View.INVISIBLE);
        binding.tvAwayScore.setVisibility(View.INVISIBLE);
        binding.ccuContainer.setVisibility(View.INVISIBLE);
        binding.frameTimeAlarm.setVisibility(View.VISIBLE);
    }

    private void setEntityForFixture(ItemFootballResultFixtureBinding binding,
                                      FootballMatchEntity entity, String strTime){
        binding.tvTimeAlarm.setText(strTime);

        // The reminder icon reflects whether ReminderManager holds a notification under this
        // match's key; it is read only at bind time, so after a reminder changes the row must be
        // rebound for the icon to update.
        String key = ReminderManager.getInstance().keyForMatchEntity(entity);
        boolean isExist = ReminderManager.getInstance().hasNotification(key);
        if(isExist) {
            binding.imgAlarmMatch.setImageResource(R.drawable.icon_setalert);
        }else {
            binding.imgAlarmMatch.setImageResource(R.drawable.icon_setalert_non_white);
        }
    }
}
