/*
 * Shows shelf entries as portrait cards with a title and an image, capped at the shelf_limit
 * integer resource. setItem copies the caller's entries into the adapter's own list and refreshes.
 * getItemCount trims to the cap, so onBindViewHolder only sees the first MAX_ITEM entries. Each
 * bound card forwards taps to the listener set through setOnItemClickListener.
 */
package com.peltebex.truetv.Adapter.Shelf;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltebex.truetv.Adapter.Shelf.Model.ShelfSubItemEntity;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.HelperPlus.Interface.OnItemClickListener;
import com.peltebex.truetv.HelperPlus.RecyclerView.RecyclerViewAdapterPlus;
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder;
import com.peltebex.truetv.R;
import com.peltebex.truetv.databinding.ShelfListItemPortraitBinding;
import com.peltebex.truetv.extensions.ImageViewExtensionKt;

import java.util.ArrayList;
import java.util.List;

public class ShelfListItemAdapter extends RecyclerViewAdapterPlus {

    private OnItemClickListener<ShelfSubItemEntity> onItemClickListener;

    /**
     * Read from resources once per adapter; with a limit of 10 and 25 entries, getItemCount
     * returns 10 and entries 11 to 25 are kept but never bound.
     */
    private int MAX_ITEM = CoreApplication.getCoreContext().getResources().getInteger(R.integer.shelf_limit);

    private List<ShelfSubItemEntity> shelfItemEntities = new ArrayList<>();
    private Context context;

    public ShelfListItemAdapter(Context context) {
        super(context);

        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the layout params from inflation with wrap-content on both axes, so each card
        // sizes to its own content.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // default use portrait
        ShelfListItemPortraitBinding binding = ShelfListItemPortraitBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        ((ShelfListItemPortraitBinding) viewHolder.getViewBinding()).getRoot().setLayoutParams(layoutParams);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final ShelfSubItemEntity shelfItem = shelfItemEntities.get(i);
        final int currentPosition = i;
        ShelfListItemPortraitBinding binding = (ShelfListItemPortraitBinding) viewHolder.getViewBinding();
        TextView tvTitle = binding.tvTitle;
        ImageView imgThumbnail = binding.imgThumbnail;
        View btnItem = binding.btnItem;
        // getThumbnail falls back to the landscape image, so a card still gets a picture when only
        // that one is set.
        final String thumbnail = shelfItem.getThumbnail();

        tvTitle.setText(shelfItem.getTitle());
        // Reset to the placeholder first because holders are recycled; without it, an entry with
        // no thumbnail would keep the previous entry's image.
        imgThumbnail.setImageResource(R.drawable.placeholder_photo);
        if (!TextUtils.isEmpty(thumbnail)) {
            ImageViewExtensionKt.load(imgThumbnail, thumbnail, R.drawable.placeholder_photo);
        }

        // The entry and position are the ones captured at bind time. The listener field is read at
        // tap time, so a listener set after binding still receives taps.
        btnItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(shelfItem, currentPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        int size = shelfItemEntities.size();
        if (size > MAX_ITEM){
            return MAX_ITEM;
        }
        return size;
    }

    public void setItem(List<ShelfSubItemEntity> shelfItemEntities) {
        // A null list is ignored and the current items stay; an empty list clears the shelf.
        // Because entries are copied, later changes to the caller's list reach the adapter only
        // through another setItem call.
        if (shelfItemEntities != null) {
            this.shelfItemEntities.clear();
            this.shelfItemEntities.addAll(shelfItemEntities);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener<ShelfSubItemEntity> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
