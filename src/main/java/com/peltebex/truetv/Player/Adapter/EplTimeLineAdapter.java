/*
 * Lists the events of the current football match, one timeline row per event. The row count is
 * read from the match score held by the player pager's adapter, and each bind is handed to a
 * TimeLineEplController built from the match id, view width and margin given to the constructor.
 */
package com.peltebex.truetv.Player.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.peltebex.truetv.HelperPlus.RecyclerView.RecyclerViewAdapterPlus;
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder;
import com.peltebex.truetv.Player.ViewControl.Controller.TimeLineEplController;
import com.peltebex.truetv.Player.ViewControl.VideoListPagerView;
import com.peltebex.truetv.databinding.PlayerItemEplTimelineBinding;

public class EplTimeLineAdapter extends RecyclerViewAdapterPlus {
    private Context context;
    public TimeLineEplController timeLineEplController;

    public EplTimeLineAdapter(Context context,String matchId, int viewWidth, int marginTimeHr) {
        super(context);
        this.context = context;
        timeLineEplController = new TimeLineEplController(context, matchId, viewWidth, marginTimeHr);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewHolder holder = new ViewHolder<>(PlayerItemEplTimelineBinding.inflate(LayoutInflater.from
                (parent.getContext()),
                parent, false).getRoot());
        ((PlayerItemEplTimelineBinding) holder.getViewBinding()).getRoot().setLayoutParams(params);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        timeLineEplController.onBindViewHolder(holder, (PlayerItemEplTimelineBinding) holder.getViewBinding(), position);
    }

    @Override
    public int getItemCount() {
        try {
            // Walks from the pager's static adapter down to the match score's event list, and its
            // size becomes the row count, so row positions line up one to one with event indexes.
            return VideoListPagerView.getAdapter().getPlayerDataEntity().getFootballMatchEntity().getFootballMatchScoreEntity().getEvents().size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
