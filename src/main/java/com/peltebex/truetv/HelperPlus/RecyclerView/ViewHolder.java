/*
 * View holder that exposes the item view's data-binding object as T, or the view itself when no
 * binding exists. The cast is unchecked, so a wrong T fails only where the caller uses
 * getViewBinding's result.
 */
package com.peltebex.truetv.HelperPlus.RecyclerView;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ViewHolder<T> extends RecyclerView.ViewHolder {

    private T itemBinding;


    @SuppressWarnings("unchecked")
    public ViewHolder(View itemView) {
        super(itemView);
        itemBinding = (T) DataBindingUtil.getBinding(itemView);
        if (itemBinding == null) {
            itemBinding = (T) itemView;
        }
    }

    public T getViewBinding() {
        return itemBinding;
    }

}
