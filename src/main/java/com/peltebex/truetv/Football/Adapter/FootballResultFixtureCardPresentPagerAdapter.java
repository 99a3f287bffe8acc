/*
 * Feeds a RecyclerViewPager with football match cards that mix past results and upcoming fixtures.
 * Callers supply results through setEntityResult and fixtures through setEntitySchedule; each call
 * rebuilds the shared list in updateList, but nothing is built or shown until both have been set
 * at least once. The merged list holds a capped, date-sorted run of results followed by the
 * grouped fixtures, and the pager is then scrolled to the first fixture. onBindViewHolder picks
 * one of three card layouts (result, live fixture, upcoming fixture) and passes card clicks and
 * reminder taps to the Event listener.
 */
package com.peltebex.truetv.Football.Adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.normezo.androidclient1.ShapeBackground;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.CCUManager;
import com.peltebex.truetv.Content.LiveTvContentLibrary;
import com.peltebex.truetv.Data.Manager.ReminderManager;
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchEntity;
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity;
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder;
import com.peltebex.truetv.HelperPlus.TimePlus;
import com.peltebex.truetv.HelperPlus.UtilsPlus;
import com.peltebex.truetv.R;
import com.peltebex.truetv.constant.SportsKey;
import com.peltebex.truetv.databinding.ItemFootballResultFixtureBinding;
import com.peltebex.truetv.extensions.ImageViewExtensionKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class FootballResultFixtureCardPresentPagerAdapter extends RecyclerView.Adapter<ViewHolder> {
    /**
     * Caps both the merged list and the item count. Example: with 45 fixtures and 30 results,
     * updateList takes 15 results, giving 60 items; with 70 fixtures it takes no results, and
     * getItemCount still reports only 60.
     */
    public static final int MAX_ITEM = 60;

    private Context context;
    private final RecyclerViewPager rycFootballResultFixture;

    private Event listener;

    /**
     * Null until setEntityResult is first called; updateList returns early while it is null.
     */
    private List<FootballMatchEntity> resultEntities;
    /**
     * Null until setEntitySchedule is first called; after that the same list is cleared and
     * refilled on each call.
     */
    private List<FootballMatchEntity> fixtureEntities;
    /**
     * Backing list for the pager, rebuilt in place by updateList; positions passed to the listener
     * index into it.
     */
    private List<FootballMatchEntity> list = new ArrayList<>();

    private int color1, color0;

    public FootballResultFixtureCardPresentPagerAdapter(
            Context context,
            RecyclerViewPager rycFootballResultFixture,
            Event listener) {
        this.context = context;
        this.rycFootballResultFixture = rycFootballResultFixture;
        this.listener = listener;
    }

    /**
     * Scrolls to the boundary between results and fixtures: the index of the first fixture in the
     * merged list, or the last result when there are no fixtures. It relies on fixtureEntities
     * being non-null, which holds when it is called from updateList.
     */
    public void scrollToStartDisplay() {
        if (fixtureEntities.size() > 0) {
            FootballMatchEntity footballMatchEntity = fixtureEntities.get(0);
            int pos = list.indexOf(footballMatchEntity);
            this.rycFootballResultFixture.scrollToPosition(pos);
        } else if (list.size() > 0) {
            this.rycFootballResultFixture.scrollToPosition(list.size() - 1);
        }
    }

    public void setThemeFootball(int color0, int color1) {
        this.color0 = color0;
        this.color1 = color1;
    }

    /**
     * A null list is replaced with an empty one so that updateList can still build a list once
     * fixtures are present. The given list is kept by reference.
     */
    public void setEntityResult(List<FootballMatchEntity> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        this.resultEntities = list;
        updateList();
    }

    /**
     * Groups fixtures by key: live matches share SportsKey.LIVE_PREFIX, and the others use their
     * start date. The TreeSet then orders the groups by the natural string order of their keys,
     * while each group keeps its input order. Example: A (day 2), B (day 1), C (day 2) come out as
     * B, A, C.
     */
    public void setEntitySchedule(List<FootballMatchEntity> list) {
        HashMap<String, List<FootballMatchEntity>> Map = new LinkedHashMap<>();
        if (list != null) {
            for (FootballMatchEntity model : list) {
                List<FootballMatchEntity> modelList;
                String key;
                if (model.isLive()) {
                    key = SportsKey.LIVE_PREFIX;
                } else {
                    key = model.getMatchStartDateOnly();
                }

                if (Map.containsKey(key)) {
                    modelList = Map.get(key);
                } else {
                    modelList = new ArrayList<>();
                }
                modelList.add(model);
                Map.put(key, modelList);
            }
        }
        // A null input leaves fixtureEntities empty but non-null, so updateList can proceed.
        if (fixtureEntities == null) fixtureEntities = new ArrayList<>();
        fixtureEntities.clear();

        Set<String> keySet = Map.keySet();
        Set<String> fillSet = new TreeSet<>(keySet);
        for (String string : fillSet) {
            List<FootballMatchEntity> modelList = Map.get(string);
            fixtureEntities.addAll(modelList);
        }

        updateList();
    }

    /**
     * Builds list as [up to MAX_ITEM minus the fixture count results] followed by all fixtures.
     * The results taken are the first ones in resultEntities' own order, and only they are then
     * sorted by start date. If the fixtures already fill MAX_ITEM, no results are added.
     */
    public void updateList() {
        list.clear();
        if (fixtureEntities != null && resultEntities != null) {
            if (fixtureEntities.size() < MAX_ITEM) {
                int count = MAX_ITEM - fixtureEntities.size();
                if (count >= resultEntities.size()) {
                    count = resultEntities.size();
                }
                for (int i = 0; i < count; i++) {
                    list.add(resultEntities.get(i));
                }

                // Compares the start-date strings lexically; this matches time order for the
                // "yyyy-MM-dd HH:mm:ss" format parsed in onBindViewHolder.
                Collections.sort(list, new Comparator<FootballMatchEntity>() {
                    @Override
                    public int compare(FootballMatchEntity o1, FootballMatchEntity o2) {
                        return o1.getMatchStartDate().compareTo(o2.getMatchStartDate());
                    }
                });
            }

            list.addAll(fixtureEntities);
        } else {
            return;
        }

        // The listener is told the data is ready before the scroll and the redraw, so it sees the
        // final list contents.
        if (listener != null) {
            listener.onCompletedPrepareData(this);
        }

        // after finish update
        scrollToStartDisplay();
        notifyDataSetChanged();
    }

    /**
     * There is only one view type; the inflated root's layout params are replaced with
     * WRAP_CONTENT in both directions.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewHolder holder = null;

        LayoutInflater inflater;
        inflater = LayoutInflater.from(viewGroup.getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = ItemFootballResultFixtureBinding.inflate(inflater, viewGroup, false).getRoot();
        holder = new com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder<ItemFootballResultFixtureBinding>(view);
        ((ItemFootballResultFixtureBinding) holder.getViewBinding()).getRoot().setLayoutParams(params);

        return (ViewHolder<ItemFootballResultFixtureBinding>) holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewholder, int position) {
        ViewHolder<ItemFootballResultFixtureBinding> viewHolder;

        viewHolder = viewholder;
        ItemFootballResultFixtureBinding binding = (ItemFootballResultFixtureBinding) viewHolder.getViewBinding();

        // position is below getItemCount, so at most MAX_ITEM minus 1, even if list is longer.
        FootballMatchEntity entityCard = list.get(position);
        String dateTime = entityCard.getMatchStartDate();
        String date = entityCard.getMatchStartDateOnly();
        // time feeds the fixture alarm label. txtStatusMatch starts as a long date such as "Sat 5
        // Mar" plus the year, and becomes the "today" label when the match date equals the app's
        // current date and the match is not live.
        String time = TimePlus.changeDateFormat(dateTime, "yyyy-MM-dd HH:mm:ss", "HH:mm");
        String txtStatusMatch = TimePlus.changeDateFormat(dateTime, "yyyy-MM-dd HH:mm:ss", "E d MMM yyyy");

        String dateNow = TimePlus.millisToDateString(CoreApplication.getAppCurrentTimeStamp(), "yyyy-MM-dd");
        if (dateNow.equalsIgnoreCase(date)) {
            if (!entityCard.isLive()) {
                txtStatusMatch = context.getResources().getString(R.string.txt_label_today);
            }
        }

        // Holders are recycled, so shared views are reset here and each branch below sets its own
        // visibility.
        binding.frameStatusMatch.setVisibility(View.VISIBLE);
        binding.viewLineBottom.setVisibility(View.GONE);

        binding.tvHomeName.setText(entityCard.getHome().getCode());
        ImageViewExtensionKt.loadImageCircle(binding.imgHomeIcon, entityCard.getHome().getLogo(), R.drawable.transparent);

        binding.tvAwayName.setText(entityCard.getAway().getCode());
        ImageViewExtensionKt.loadImageCircle(binding.imgAwayIcon, entityCard.getAway().getLogo(), R.drawable.transparent);

        // A 3dp corner radius in color1 is used for the score badges. The same drawable instance
        // backs both score views.
        int radius = (int) UtilsPlus.dp2px(context, 3.0F);
        ShapeBackground shapeBackground = new ShapeBackground(GradientDrawable.Orientation.RIGHT_LEFT, color1, color1);
        GradientDrawable drawableScore = shapeBackground.getBackground(0, radius);

        binding.tvHomeScore.setBackgroundDrawable(drawableScore);
        binding.tvAwayScore.setBackgroundDrawable(drawableScore);


        //result
        if (entityCard.isResult()) {
            // Result cards show final scores, an "FT" label and the date status.
            setVisibilityForResult(binding);
            setEntityForResult(binding, entityCard, txtStatusMatch);
        } else {
            //fixture
            binding.layoutBottomView.setVisibility(View.VISIBLE);
            binding.tvFullTime.setVisibility(View.GONE);

            // The logo is cleared when it is empty so that a recycled holder does not keep the
            // previous match's channel logo.
            String logoChannel = entityCard.getChannelLogo();
            if (!TextUtils.isEmpty(logoChannel)) {
                ImageViewExtensionKt.load(binding.imgBeinSport, logoChannel, null);
            } else {
                binding.imgBeinSport.setImageDrawable(null);
            }

            //live
            if (entityCard.isLive()) {
                // Live cards show the current score and a viewer count, and tapping the alarm area
                // does nothing.
                setVisibilityForFixtureLive(binding);
                setEntityForFixtureLive(binding, entityCard);
                // Disable alarm
                binding.frameTimeAlarm.setOnClickListener(null);
            } else {
                setVisibilityForFixture(binding);
                setEntityForFixture(binding, entityCard, time, txtStatusMatch);

                // The reminder tap passes the entity and position captured at bind time.
                binding.frameTimeAlarm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onReminderTrigger(v, FootballResultFixtureCardPresentPagerAdapter.this, entityCard, position);
                        }
                    }
                });
            }
        }

        // The whole card forwards clicks for every card type, including results.
        binding.layoutContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClickListener(FootballResultFixtureCardPresentPagerAdapter.this, entityCard, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps at MAX_ITEM even when more fixtures exist, so fixtures beyond the cap are never
        // shown.
        int result = list.size();
        if (result > MAX_ITEM) {
            result = MAX_ITEM;
        }
        return result;
    }

    private void setVisibilityForResult(ItemFootballResultFixtureBinding binding) {
        binding.tvHomeScore.setVisibility(View.VISIBLE);
        binding.tvAwayScore.setVisibility(View.VISIBLE);
        binding.tvFullTime.setVisibility(View.VISIBLE);
        // Bottom padding of 15 raw pixels, not dp.
        binding.tvFullTime.setPadding(0, 0, 0, 15);

        binding.layoutBottomView.setVisibility(View.GONE);
        binding.frameTimeAlarm.setVisibility(View.GONE);
        binding.imgGifLogoLive.setVisibility(View.GONE);
    }

    private void setEntityForResult(ItemFootballResultFixtureBinding binding, FootballMatchEntity entityCard, String txtStatusMatch) {
        binding.tvHomeScore.setText(entityCard.getFootballMatchScoreEntity().getHomeTeamGoals());
        binding.tvAwayScore.setText(entityCard.getFootballMatchScoreEntity().getAwayTeamGoals());

        binding.tvFullTime.setText("FT");

        binding.tvStatusMatch.setText(txtStatusMatch);
        binding.tvStatusMatch.setTextColor(0xFF464B52);
    }

    /**
     * Live layout: scores and the viewer-count container are visible, and the alarm frame is
     * hidden.
     */
    private void setVisibilityForFixtureLive(ItemFootballResultFixtureBinding binding) {
        binding.imgGifLogoLive.setVisibility(View.VISIBLE);

        binding.tvHomeScore.setVisibility(View.VISIBLE);
        binding.tvAwayScore.setVisibility(View.VISIBLE);
        binding.ccuContainer.setVisibility(View.VISIBLE);
        binding.frameTimeAlarm.setVisibility(View.GONE);
    }

    private void setEntityForFixtureLive(ItemFootballResultFixtureBinding binding, FootballMatchEntity entityCard) {
        binding.tvHomeScore.setText(entityCard.getFootballMatchScoreEntity().getHomeTeamGoals());
        binding.tvAwayScore.setText(entityCard.getFootballMatchScoreEntity().getAwayTeamGoals());

        if (entityCard != null) {
            // Looks up the live channel by the match's channel id. When no channel is found, the
            // viewer count is requested with an empty channel code.
            LiveChannelEntity channelEntity = LiveTvContentLibrary.Companion.getInstance().getChannelById(entityCard.getChannelId());
            CCUManager.getInstance().updateCCUCount(binding.ccuContainer, channelEntity != null ? channelEntity.getChannelCode() : "", false);
        }

        // The live status text replaces any date or "today" label computed earlier.
        binding.tvStatusMatch.setText(context.getResources().getString(R.string.epl_item_date_live_now));
        binding.tvStatusMatch.setTextColor(0xFFEF0000);
    }

    /**
     * INVISIBLE instead of GONE keeps the score and viewer-count slots in the layout, so upcoming
     * cards keep the same size as live ones.
     */
    private void setVisibilityForFixture(ItemFootballResultFixtureBinding binding) {
        binding.imgGifLogoLive.setVisibility(View.GONE);

        binding.tvHomeScore.setVisibility(View.INVISIBLE);
        binding.tvAwayScore.setVisibility(View.INVISIBLE);
        binding.ccuContainer.setVisibility(View.INVISIBLE);
        binding.frameTimeAlarm.setVisibility(View.VISIBLE);
    }

    private void setEntityForFixture(ItemFootballResultFixtureBinding binding, FootballMatchEntity entityCard, String time, String txtStatusMatch) {
        binding.tvTimeAlarm.setText(time);

        // The alarm icon shows whether ReminderManager already holds a notification under this
        // match's key, so the icon updates after a reminder change only when the item is re-bound.
        String key = ReminderManager.getInstance().keyForMatchEntity(entityCard);
        if (ReminderManager.getInstance().hasNotification(key)) {
            binding.imgAlarmMatch.setImageResource(R.drawable.icon_setalert);
        } else {
            binding.imgAlarmMatch.setImageResource(R.drawable.icon_setalert_non_white);
        }

        binding.tvStatusMatch.setText(txtStatusMatch);
        binding.tvStatusMatch.setTextColor(0xFF464B52);
    }

    /**
     * Callbacks to the host: data ready after each successful rebuild, reminder taps on upcoming
     * fixtures, and clicks on any card.
     */
    public interface Event {
        void onCompletedPrepareData(FootballResultFixtureCardPresentPagerAdapter adapter);

        void onReminderTrigger(View view, FootballResultFixtureCardPresentPagerAdapter adapter, FootballMatchEntity entityCard, int position);

        void onItemClickListener(FootballResultFixtureCardPresentPagerAdapter adapter, FootballMatchEntity entityCard, int position);
    }
}
