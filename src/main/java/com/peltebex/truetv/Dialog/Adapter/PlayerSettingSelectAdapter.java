/*
 * Lists player tracks as a vertical single-choice list for audio, subtitle, quality or live audio,
 * chosen by the mode constant passed at construction. In the first three modes, a row is checked
 * when it is the exact track that TrackSelectionHelper.getCurrentTrack picks from the stored
 * setting for that mode. In MODE_AUDIO_LIVE, a row is checked when its position equals
 * selectedPosition, which is set through setSelectedPosition. Clicks reach a listener that must be
 * set with setListener, and every row is redrawn after a click is forwarded.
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
import com.peltebex.truetv.Player.TrueVideoPlayer.TrackSelectionHelper;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Realm.RealmManager;
import com.peltebex.truetv.databinding.DialogItemSelectBinding;

import java.util.List;

public class PlayerSettingSelectAdapter extends RecyclerView.Adapter<PlayerSettingSelectAdapter.ViewHolder> {

    private final Context context;
    private final RecyclerView mRecyclerView;
    private final List<TrackEntity> trackEntities;

    private final int mode;
    /**
     * Values accepted as the constructor's mode. Any other value leaves the setting value empty
     * and still uses the helper's result.
     */
    public static final int MODE_AUDIO = 0;
    public static final int MODE_SUBTITLE = 1;
    public static final int MODE_QUALITY = 2;
    public static final int MODE_AUDIO_LIVE = 3;

    private OnItemClickListener<TrackEntity> listener;

    /**
     * Used only in MODE_AUDIO_LIVE. It starts at 0, so the first row is checked until
     * setSelectedPosition is called.
     */
    private int selectedPosition;

    public PlayerSettingSelectAdapter(Context context, RecyclerView recyclerView, int mode, List<TrackEntity> trackEntities) {
        this.context = context;
        this.mRecyclerView = recyclerView;
        this.trackEntities = trackEntities;
        this.mode = mode;
        setLayoutManager(mRecyclerView, LinearLayoutManager.VERTICAL);
    }

    /**
     * Optional. Until this is called, row clicks are ignored.
     */
    public void setListener(OnItemClickListener<TrackEntity> listener) {
        this.listener = listener;
    }

    private void setLayoutManager(RecyclerView mRecyclerView, int orientation) {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, orientation, false));
        mRecyclerView.setAdapter(this);
    }


    /**
     * Resolves both dialog colours on each call. An unchecked row hides its checkmark with
     * INVISIBLE, so the row keeps its layout.
     */
    public void setUi(ViewHolder holder, boolean isSelected) {

        int textSelect = context.getResources().getColor(R.color.color_dialog_text_select);
        int textSelectNon = context.getResources().getColor(R.color.color_dialog_text_select_non);

            holder.getViewBinding().tvLabel.setTextColor(isSelected ? textSelect : textSelectNon);
            holder.getViewBinding().btnCheck.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }



    /**
     * Redraws every row right away so the check moves to the new position.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewHolder holder = new ViewHolder(
                DialogItemSelectBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

        // Makes each row full-width and lets its height wrap its content, whatever params
        // inflation gave the root.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        holder.getViewBinding().getRoot().setLayoutParams(params);
        return holder;
    }

    @Override
    public void onBindViewHolder(PlayerSettingSelectAdapter.ViewHolder holder, final int position) {

        final TrackEntity trackEntity = trackEntities.get(position);
        holder.getViewBinding().tvLabel.setText(trackEntity.getTrackName());

        // Stays empty in MODE_AUDIO_LIVE, where the selection does not come from the helper.
        // Example: MODE_QUALITY (2) reads the stored VOD adaptive bitrate.
        String group_value = "";
        if (mode == MODE_AUDIO)
            group_value = RealmManager.getSettingRealm().getAudio();
        else if (mode == MODE_SUBTITLE)
            group_value = RealmManager.getSettingRealm().getSubtitle();
        else if (mode == MODE_QUALITY)
            group_value = RealmManager.getSettingRealm().getAdaptiveBitrateVod();

        // Compares references, so the row is checked only when the helper returns this same object
        // from trackEntities, not an equal copy.
        boolean isSelected = TrackSelectionHelper.getCurrentTrack(group_value, trackEntities) == trackEntity;

        // Example: in MODE_AUDIO_LIVE with selectedPosition 1, only the second row is checked,
        // whatever the helper returned.
        setUi(holder, mode == MODE_AUDIO_LIVE ? position == selectedPosition : isSelected);

        holder.getViewBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (trackEntity != null) {
                    // With no listener set, the click is dropped and nothing is redrawn.
                    if (listener != null) {
                        listener.onItemClick(trackEntity, position);
                        // The redraw reads the stored settings or selectedPosition again, so the
                        // check moves only if the listener has updated one of them.
                        notifyDataSetChanged();
                    }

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
