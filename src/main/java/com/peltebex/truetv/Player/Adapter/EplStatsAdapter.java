/*
 * Shows a single row built from the EPL stats item layout, stretched to the parent's width. Every
 * bind goes to one StatsEplController created with the adapter's context, so the row's content
 * comes from that controller rather than from adapter data.
 */
package com.peltebex.truetv.Player.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.peltebex.truetv.HelperPlus.RecyclerView.RecyclerLinearLayoutManager;
import com.peltebex.truetv.HelperPlus.RecyclerView.RecyclerViewAdapterPlus;
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder;
import com.peltebex.truetv.Player.ViewControl.Controller.StatsEplController;
import com.peltebex.truetv.databinding.PlayerItemEplStatsBinding;

public class EplStatsAdapter extends RecyclerViewAdapterPlus {
    private Context context;
    /**
     * Public so code outside the adapter can work with the same controller instance that fills the
     * row.
     */
    public final StatsEplController statsEplController;
    private RecyclerLinearLayoutManager layoutManager;

    public EplStatsAdapter(Context context) {
        super(context);
        this.context = context;
        statsEplController = new StatsEplController(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewHolder holder = new ViewHolder<>(PlayerItemEplStatsBinding.inflate(LayoutInflater.from
                (parent.getContext()),
                parent, false).getRoot());
        ((PlayerItemEplStatsBinding) holder.getViewBinding()).getRoot().setLayoutParams(params);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        statsEplController.onBindViewHolder(holder, (PlayerItemEplStatsBinding) holder.getViewBinding(), position);

    }

    @Override
    public int getItemCount() {
        // Fixed at one, so only position 0 is ever bound, whatever data the controller holds.
        return 1;
    }

}
