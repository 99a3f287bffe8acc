/*
 * Lists Chromecast tracks as a vertical single-choice list, and attaches itself to the given
 * RecyclerView when it is built. A row is checked by comparing each track's own track index with
 * selectedTrackIndex, which the caller supplies, rather than by the row's position. A click hands
 * the track and its position to the listener, then redraws every row against that field. setUi
 * gives each row either the selected or the unselected look.
 */
package com.peltebex.truetv.Dialog.Adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltebex.truetv.HelperPlus.Interface.OnItemClickListener;
import com.peltebex.truetv.HelperPlus.LogPlus;
import com.peltebex.truetv.Model.TrackEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.databinding.DialogItemSelectBinding;

import java.util.List;

public class PlayerChromecastSettingSelectAdapter extends RecyclerView.Adapter<PlayerChromecastSettingSelectAdapter.ViewHolder>{
    private final Context context;
    private final RecyclerView mRecyclerView;
    private final List<TrackEntity> trackEntities;
    private final int mode;
    private OnItemClickListener<TrackEntity> listener;
    /**
     * Compared with TrackEntity.getTrackIndex(), not with list positions. It has package
     * visibility, so code in the same package can change it before a redraw.
     */
    int selectedTrackIndex = 0;
    public PlayerChromecastSettingSelectAdapter (Context context, RecyclerView mRecyclerView, int mode, List<TrackEntity> trackEntities, OnItemClickListener<TrackEntity> listener, int selectedTrackIndex) {
        this.context = context;
        this.mRecyclerView = mRecyclerView;
        this.trackEntities = trackEntities;
        this.mode = mode;
        this.listener = listener;
        this.selectedTrackIndex = selectedTrackIndex;
        setLayoutManager(mRecyclerView, LinearLayoutManager.VERTICAL);
    }

    private void setLayoutManager(RecyclerView mRecyclerView, int orientation) {
        // Item changes do not resize the RecyclerView, so a redraw only rebinds rows.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, orientation, false));
        mRecyclerView.setAdapter(this);
    }

    /**
     * Resolves both dialog colours on each call. The checkmark is made INVISIBLE rather than GONE,
     * so it keeps its space and a row has the same layout whether it is checked or not.
     */
    public void setUi(ViewHolder holder, boolean isSelected) {

        int textSelect = context.getResources().getColor(R.color.color_dialog_text_select);
        int textSelectNon = context.getResources().getColor(R.color.color_dialog_text_select_non);

        holder.getViewBinding().tvLabel.setTextColor(isSelected ? textSelect : textSelectNon);
        holder.getViewBinding().btnCheck.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(
                DialogItemSelectBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

        // Overrides the inflated root's params, so each row is full-width with a height that wraps
        // its content.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        holder.getViewBinding().getRoot().setLayoutParams(params);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final TrackEntity trackEntity = trackEntities.get(position);
        holder.getViewBinding().tvLabel.setText(trackEntity.getTrackName());

        // Example: with tracks whose indexes are 3 and 5 and selectedTrackIndex 5, only the second
        // row is checked.
        setUi(holder, (selectedTrackIndex == trackEntity.getTrackIndex()));

        holder.getViewBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the list holds null at this position, the click is only logged; the listener
                // is not called and nothing is redrawn.
                if (trackEntity != null) {
                    listener.onItemClick(trackEntity, position);
                    notifyDataSetChanged();
                } else {
                    LogPlus.e(getClass().getName(), "trackEntity : " + null);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return trackEntities.size();
    }

    /**
     * Wraps the row binding; the item view is the binding's root.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final DialogItemSelectBinding itemBinding;
        public ViewHolder(DialogItemSelectBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
        public DialogItemSelectBinding getViewBinding() {
            return itemBinding;
        }
    }
}
