/*
 * Shows live channel thumbnails and opens the live player for a tapped channel. The adapter keeps
 * the list reference it was constructed with rather than a copy, so getItemCount and binding read
 * that list directly. Changes to the list show up only after its owner notifies the adapter.
 */
package com.peltebex.truetv.Adapter.Shelf;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltebex.truetv.ActivityUtils;
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity;
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder;
import com.peltebex.truetv.databinding.TruevisionsItemBinding;
import com.peltebex.truetv.extensions.ImageViewExtensionKt;

import java.util.List;

public class SubShelfTrueVisionsAdapter extends RecyclerView.Adapter<ViewHolder>{

    Context context;
    List<LiveChannelEntity> liveChannels;

    public SubShelfTrueVisionsAdapter(Context context, List<LiveChannelEntity> liveChannels){
        this.context = context;
        this.liveChannels = liveChannels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TruevisionsItemBinding binding = TruevisionsItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        ((TruevisionsItemBinding) viewHolder.getViewBinding()).getRoot().setLayoutParams(layoutParams);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        TruevisionsItemBinding binding = (TruevisionsItemBinding) viewHolder.getViewBinding();
        final LiveChannelEntity liveChannel = liveChannels.get(i);

        // When a channel has no thumbnail the image is cleared, so a recycled view does not keep
        // the picture of the channel it showed before; no placeholder is given to the loader.
        if (!TextUtils.isEmpty(liveChannel.getThumbnail())) {
            ImageViewExtensionKt.load(binding.thumbnail, liveChannel.getThumbnail(), null);
        } else {
            binding.thumbnail.setImageDrawable(null);
        }

        // The channel captured here is the one bound at this position; a tap passes its id and the
        // constructor's context to ActivityUtils.openLivePlayer.
        binding.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.openLivePlayer(context, liveChannel.getId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return liveChannels.size();
    }

}
