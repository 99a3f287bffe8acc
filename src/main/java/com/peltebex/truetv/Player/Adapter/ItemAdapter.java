/*
 * Fills a list with eight identical rows inflated from the item_test layout; binding sets no
 * content and only logs each position as it is bound.
 */
package com.peltebex.truetv.Player.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder;
import com.peltebex.truetv.R;

public class ItemAdapter extends RecyclerView.Adapter<ViewHolder> {

    private Context context;

    public ItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor rather than the parent's, without
        // attaching the view to the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.item_test, parent, false);
        return new ViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Log.d("position", String.valueOf(position));

    }

    @Override
    public int getItemCount() {
        // Fixed count, so positions 0 to 7 are bound regardless of any data.
        return 8;
    }
}
