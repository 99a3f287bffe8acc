/*
 * Adapter for the live-now shelf that takes its item count, view types and per-position data from
 * the ShelfContainerDelegate given to the constructor, so it keeps no item list of its own. Each
 * view comes from the live item layout, is sized by ShelfConfig.LiveNow and is wrapped in a
 * ShelfItemHolder.LiveItem. Attach and detach events go to the base adapter first and then to the
 * holder.
 */
package com.peltebex.truetv.Shelf.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.peltebex.truetv.R;
import com.peltebex.truetv.Shelf.Item.ShelfItemHolder;
import com.peltebex.truetv.Shelf.ShelfConfig;
import com.peltebex.truetv.Shelf.ShelfContainerDelegate;

public class AdapterLiveShelf extends RecyclerView.Adapter<ShelfItemHolder> {
    Context context = null;
    ShelfContainerDelegate containerDelegate = null;
    public AdapterLiveShelf(Context context, ShelfContainerDelegate containerDelegate) {
        this.context = context;
        this.containerDelegate = containerDelegate;
    }

    @Override
    public ShelfItemHolder onCreateViewHolder(ViewGroup parent, int i) {
        // set view
        View view = View.inflate(context, R.layout.shelf_item_live, null);

        // set item size
        ShelfConfig.ItemSize size = ShelfConfig.LiveNow.calculateItemSize(parent.getContext());
        // The size is worked out from the parent's context on every creation. Layout params are
        // set by hand because View.inflate with a null root does not apply the layout file's root
        // params.
        view.setLayoutParams(new FrameLayout.LayoutParams(size.width, size.height));
        return new ShelfItemHolder.LiveItem(view);
    }

    @Override
    public void onBindViewHolder(ShelfItemHolder holder, int i) {
        // The holder reads its own data from the delegate by position, so binding only passes the
        // delegate and the index.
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
        // The delegate supplies the type, but onCreateViewHolder ignores it, so every type gets
        // the same live layout and holder.
        return containerDelegate.getItemType(position);
    }

}
