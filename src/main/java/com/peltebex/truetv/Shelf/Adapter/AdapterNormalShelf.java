/*
 * Adapter for the normal shelf that takes its item count, view types and per-position data from
 * the ShelfContainerDelegate given to the constructor. Each view is inflated from the normal item
 * layout with a fixed size, which is converted from the ShelfConfig.Normal values to pixels, and
 * is wrapped in a ShelfItemHolder.NormalItem. Attach and detach events go to the base adapter
 * first and then to the holder.
 */
package com.peltebex.truetv.Shelf.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.peltebex.truetv.DeviceUtils;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Shelf.Item.ShelfItemHolder;
import com.peltebex.truetv.Shelf.ShelfConfig;
import com.peltebex.truetv.Shelf.ShelfContainerDelegate;

public class AdapterNormalShelf extends RecyclerView.Adapter<ShelfItemHolder> {
    Context context = null;
    ShelfContainerDelegate containerDelegate = null;
    public AdapterNormalShelf(Context context, ShelfContainerDelegate containerDelegate) {
        this.context = context;
        this.containerDelegate = containerDelegate;
    }

    @Override
    public ShelfItemHolder onCreateViewHolder(ViewGroup parent, int i) {
        // set view
        View view = View.inflate(context, R.layout.shelf_item_normal, null);

        // set item size
        view.setLayoutParams(new FrameLayout.LayoutParams(
                DeviceUtils.convertToPixel(context, ShelfConfig.Normal.shelfItemWidth),
                DeviceUtils.convertToPixel(context, ShelfConfig.Normal.shelfItemHeight)
        ));
        // The inflated view has no parent, so the FrameLayout params set just above are the only
        // size it carries into the RecyclerView.
        return new ShelfItemHolder.NormalItem(view);
    }

    @Override
    public void onBindViewHolder(ShelfItemHolder holder, int i) {
        // The holder pulls its data from the delegate at index i, so the delegate must already
        // hold the items that getItemCount reports.
        holder.updateData(containerDelegate, i);
    }

    @Override
    public void onViewAttachedToWindow(ShelfItemHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(ShelfItemHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    @Override
    public int getItemCount() {
        return containerDelegate.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The type passed to onCreateViewHolder is not used, so every type is built as a normal
        // item.
        return containerDelegate.getItemType(position);
    }

}
