/*
 * Binds one catch-up episode row in the list owned by the shared VideoListView adapter, reading
 * the entity from the data item at the given position. The row's own position from the data item
 * is compared with the adapter's focus and now-playing positions to decide whether the playing
 * overlay, indicator and elapsed time appear, with a separate branch while a Chromecast connection
 * is active. Clicks are forwarded to the listener set through setVideoEventListener.
 */
package com.peltebex.truetv.Player.ViewControl.Controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.peltebex.truetv.ChromeCast.ChromeCastManager;
import com.peltebex.truetv.FrontEndApi.Model.CatchUp.CatchupInfoEntity;
import com.peltebex.truetv.HelperPlus.RecyclerView.DataItem;
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder;
import com.peltebex.truetv.HelperPlus.TimePlus;
import com.peltebex.truetv.Player.Interface.VideoCatchUpEventListener;
import com.peltebex.truetv.Player.ViewControl.VideoListView;
import com.peltebex.truetv.R;
import com.peltebex.truetv.databinding.PlayerItemCatchupBinding;
import com.peltebex.truetv.extensions.ImageViewExtensionKt;

public class VideoCatchUpController {

    private final Context context;
    private VideoCatchUpEventListener listener;
    public VideoCatchUpController(Context context) {
        this.context = context;
    }

    public void onBindViewHolder(ViewHolder<PlayerItemCatchupBinding> holder, final PlayerItemCatchupBinding layoutBinding, final int pos) {

        final VideoListView videoAdapter = VideoListView.getAdapter();
        DataItem dataItem = (DataItem) videoAdapter.getDataItems().get(pos);
        // The data item must wrap a CatchupInfoEntity; any other payload fails the cast.
        final CatchupInfoEntity epgProgramEntity = (CatchupInfoEntity)dataItem.getData();

        String thumbnailLarge = epgProgramEntity.getThumbnailLarge();
        String thumbnail = epgProgramEntity.getThumbnail();
        // Prefers the large thumbnail and falls back to the regular one when the large one is null
        // or empty.
        String thumbnailMedium = TextUtils.isEmpty(thumbnailLarge) ? thumbnail : thumbnailLarge;
        ImageViewExtensionKt.load(layoutBinding.imgThumbnail, thumbnailMedium, R.drawable.placeholder_vdoepisode);
        layoutBinding.tvTitle.setText(epgProgramEntity.getTitleWithEp());
        layoutBinding.tvDescription.setText(epgProgramEntity.getEndAgo());

        // The data item's own position, not the adapter index, identifies the episode for the
        // highlight checks and the click callback.
        final int position = dataItem.getPosition();
        int selectPosition = videoAdapter.getFocusPosition();
        int playingPosition = videoAdapter.getNowPlayingPosition();

        // Playing and focused: without casting, the elapsed time from the delegate is shown when
        // positive, for example 90000 ms formatted by TimePlus.getStringDuration; while casting
        // only the indicator appears and the time is hidden.
        if(position == playingPosition && position == selectPosition) {
            if (!ChromeCastManager.getInstance().isConnectionChromeCast()) {
                long currentMillis = VideoListView.getAdapter().getDelegate().requestVideoTimer();
                layoutBinding.viewPlaying.setVisibility(View.VISIBLE);
                if (currentMillis > 0) {
                    layoutBinding.viewPlayingIndicator.setVisibility(View.VISIBLE);
                    layoutBinding.tvTimeOverview.setVisibility(View.VISIBLE);
                    layoutBinding.tvTimeOverview.setText(TimePlus.getStringDuration(currentMillis));
                } else {
                    // At zero elapsed time the indicator hides, and the time label keeps whatever
                    // visibility it already had.
                    layoutBinding.viewPlayingIndicator.setVisibility(View.GONE);
                }
            } else {
                layoutBinding.viewPlaying.setVisibility(View.VISIBLE);
                layoutBinding.tvTimeOverview.setVisibility(View.INVISIBLE);
                layoutBinding.viewPlayingIndicator.setVisibility(View.VISIBLE);
            }
        } else if (position == selectPosition) {
            layoutBinding.viewPlaying.setVisibility(View.VISIBLE);
            layoutBinding.viewPlayingIndicator.setVisibility(ChromeCastManager.getInstance().isConnectionChromeCast() ? View.VISIBLE : View.GONE);
            layoutBinding.tvTimeOverview.setVisibility(View.GONE);
        } else {
            layoutBinding.viewPlaying.setVisibility(View.GONE);
        }

        // Position and entity are captured per bind, so a recycled view reports the item it was
        // last bound to; the listener is read at click time, so setting it after binding still
        // takes effect.
        layoutBinding.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    listener.onVideoClicked(epgProgramEntity, position);
                }
            }
        });
    }

    public void setVideoEventListener(VideoCatchUpEventListener listener) {
        this.listener = listener;
    }
}
