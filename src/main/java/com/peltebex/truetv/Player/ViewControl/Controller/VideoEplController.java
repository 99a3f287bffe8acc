/*
 * Binds a football match row: title, match date text, thumbnail, and a highlight driven by the
 * adapter's focus and now-playing positions. A live match shows a live label. A non-live match
 * that is both playing and focused asks the adapter's delegate for a video timer and shows it when
 * it is positive. Tapping the row sends the match and its data position to the listener.
 */
package com.peltebex.truetv.Player.ViewControl.Controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchEntity;
import com.peltebex.truetv.HelperPlus.RecyclerView.DataItem;
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder;
import com.peltebex.truetv.HelperPlus.TimePlus;
import com.peltebex.truetv.Player.Interface.VideoFootballEventListener;
import com.peltebex.truetv.Player.ViewControl.VideoListView;
import com.peltebex.truetv.R;
import com.peltebex.truetv.databinding.PlayerItemEplBinding;
import com.peltebex.truetv.extensions.ImageViewExtensionKt;

import java.util.HashMap;
import java.util.List;

public class VideoEplController {

    private final Context context;
    private VideoFootballEventListener listener;
    private HashMap<String, Bitmap> thumbnailMap = new HashMap<>();

    public VideoEplController(Context context) {
        this.context = context;
    }

    public void onBindViewHolder(ViewHolder<PlayerItemEplBinding> viewHolder, PlayerItemEplBinding binding, int position) {
        //get adapter
        VideoListView adapter = VideoListView.getAdapter();
        // get data item
        List<DataItem> dataItems = adapter.getDataItems();
        //Guard against index out of bounds when the list is not loaded yet.
        if (position >= dataItems.size()) return;
        // position is the adapter row index. The DataItem's getPosition is the value compared with
        // the focus and now-playing positions and passed to the listener.
        DataItem dataItem = dataItems.get(position);
        //Find data item
        int itemPosition = dataItem.getPosition();

        //get match entity in current set up position
        FootballMatchEntity match = dataItem.getData(FootballMatchEntity.class);
        String imageUrl = match.getThumbnail();

        //Title epl list
        binding.tvTitle.setText(match.getTitle());

        //get desc create
        String desc = match.getMatchDateStringC();
        //Desc epl list
        binding.tvDescription.setText(desc);

        // The placeholder is set before the async load, so a reused image view shows the
        // placeholder and not the previous match's picture.
        binding.imgThumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        binding.imgThumbnail.setImageResource(R.drawable.placeholder_vdoepisode);
        ImageViewExtensionKt.load(binding.imgThumbnail, imageUrl, R.drawable.placeholder_vdoepisode);

        /**
         * Focus position
         * This use for highlight background and draw color
         */
        int focusPos = adapter.getFocusPosition();
        int nowPlayingPosition = adapter.getNowPlayingPosition();
        if(match.isLiveChannel()){
            // There are three states. Playing and focused shows the highlight and the indicator.
            // Focused only shows the highlight without the indicator. Otherwise the highlight is
            // hidden and the indicator is left as it was.
            if (itemPosition == nowPlayingPosition && itemPosition == focusPos) {
                binding.viewPlayingIndicator.setVisibility(View.VISIBLE);
                binding.viewPlaying.setVisibility(View.VISIBLE);
            } else if (itemPosition == focusPos){
                binding.viewPlaying.setVisibility(View.VISIBLE);
                binding.viewPlayingIndicator.setVisibility(View.GONE);
            } else {
                binding.viewPlaying.setVisibility(View.GONE);
            }

            binding.tvLive.setVisibility(View.VISIBLE);
            binding.tvTimeOverview.setVisibility(View.GONE);
        }else{
            binding.tvLive.setVisibility(View.GONE);
            if (itemPosition == nowPlayingPosition && itemPosition == focusPos) {
                // Queried only for the playing and focused row. A positive value shows the
                // indicator and the formatted duration. Zero or less hides the indicator and
                // leaves tvTimeOverview as it was.
                long duration = VideoListView.getAdapter().getDelegate().requestVideoTimer();
                binding.viewPlaying.setVisibility(View.VISIBLE);
                if (duration > 0) {
                    binding.viewPlayingIndicator.setVisibility(View.VISIBLE);
                    binding.tvTimeOverview.setVisibility(View.VISIBLE);
                    binding.tvTimeOverview.setText(TimePlus.getStringDuration(duration));
                } else {
                    binding.viewPlayingIndicator.setVisibility(View.GONE);
                }
            } else if (itemPosition == focusPos){
                binding.viewPlaying.setVisibility(View.VISIBLE);
                binding.viewPlayingIndicator.setVisibility(View.GONE);
                // A focused row that is not playing hides the time label, which may have been
                // shown when the same view held the playing row.
                binding.tvTimeOverview.setVisibility(View.GONE);
            } else {
                binding.viewPlaying.setVisibility(View.GONE);
            }
        }


        binding.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // itemPosition and match are captured at bind time, so a tap reports the data this
                // view was last bound with.
                if (listener != null) listener.onVideoClicked(match,itemPosition);
            }
        });
    }

    public void setVideoEventListener(VideoFootballEventListener listener) {
        this.listener = listener;
    }
}
