/*
 * Binds a recommendation row by rebuilding a horizontal strip of portrait shelf cards from the
 * list held in the data item at the given position of the shared VideoListView adapter. Each bind
 * clears the container first and inflates one card per entity, so recycled rows never accumulate
 * old cards. Cards share the width equally and forward clicks to the listener set through
 * setRecommendClickListener.
 */
package com.peltebex.truetv.Player.ViewControl.Controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.peltebex.truetv.Adapter.Shelf.Model.ShelfSubItemEntity;
import com.peltebex.truetv.HelperPlus.RecyclerView.DataItem;
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder;
import com.peltebex.truetv.Player.Interface.VideoCatchUpRecommendEventListener;
import com.peltebex.truetv.Player.ViewControl.VideoListView;
import com.peltebex.truetv.R;
import com.peltebex.truetv.databinding.PlayerItemCatchupRecommendBinding;
import com.peltebex.truetv.databinding.ShelfListItemPortraitBinding;
import com.peltebex.truetv.extensions.ImageViewExtensionKt;

import java.util.List;

public class VideoCatchUpRecommendController {

    private final Context context;
    private VideoCatchUpRecommendEventListener listener;

    public VideoCatchUpRecommendController(Context context) {
        this.context = context;
    }

    public void onBindViewHolder(ViewHolder<PlayerItemCatchupRecommendBinding> holder, final PlayerItemCatchupRecommendBinding layoutBinding, final int position) {

        // Clearing first matters because addItem only appends; without it a recycled row would
        // keep the previous item's cards.
        layoutBinding.linearContainer.removeAllViews();
        final VideoListView videoAdapter = VideoListView.getAdapter();
        DataItem dataItem = (DataItem) videoAdapter.getDataItems().get(position);
        // Unchecked cast: the data item must hold a list of ShelfSubItemEntity; an empty list
        // leaves the strip empty.
        final List<ShelfSubItemEntity> arrayList = (List<ShelfSubItemEntity>)dataItem.getData();
        for(ShelfSubItemEntity entity : arrayList) {
            addItem(layoutBinding, entity);
        }
    }

    public void addItem(PlayerItemCatchupRecommendBinding layoutBinding, final ShelfSubItemEntity entity) {

        final ShelfListItemPortraitBinding itemBinding = ShelfListItemPortraitBinding.inflate(LayoutInflater.from(layoutBinding.getRoot().getContext()), layoutBinding.linearContainer, false);
        View view = itemBinding.getRoot();

        // Zero width with weight 1 splits the container evenly, so three entities each get a third
        // of the width.
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams) params).weight = 1;
        view.setLayoutParams(params);

        // The card is stretched to fill its weighted slot; the params object is changed in place
        // and picked up by requestLayout.
        ViewGroup.LayoutParams cardParam = itemBinding.cardView.getLayoutParams();
        cardParam.width = ViewGroup.LayoutParams.MATCH_PARENT;

        itemBinding.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.color_video_list_cardview_background));
        itemBinding.cardView.invalidate();
        itemBinding.cardView.requestLayout();

        layoutBinding.linearContainer.addView(itemBinding.getRoot());

        // The placeholder is set first so a recycled card never shows an old image when the
        // thumbnail is empty.
        itemBinding.imgThumbnail.setImageResource(R.drawable.placeholder_photo);
        if(!TextUtils.isEmpty(entity.getThumbnail())) {
            ImageViewExtensionKt.load(itemBinding.imgThumbnail, entity.getThumbnail(), R.drawable.placeholder_photo);
        }

        itemBinding.tvTitle.setText(entity.getTitle());

        itemBinding.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    listener.onRecommendItemClicked(entity);
                }
            }
        });

    }

    public void setRecommendClickListener(VideoCatchUpRecommendEventListener listener) {
        this.listener = listener;
    }
}
