/*
 * Shows the live adaptive-bitrate labels from SettingRealm.adaptiveBitrate as a vertical
 * single-choice list, and attaches itself to the given RecyclerView when it is built. A row is
 * checked when its position equals the live bitrate index stored in the settings realm, so the
 * choice is matched by index into the array, not by label. A click passes the label and position
 * to the listener and then redraws every row, and each redraw reads the stored index again.
 */
package com.peltebex.truetv.Dialog.Adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltebex.truetv.HelperPlus.Interface.OnItemClickListener;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Realm.Manager.SettingRealm;
import com.peltebex.truetv.Realm.RealmManager;
import com.peltebex.truetv.databinding.DialogItemSelectBinding;

public class AdaptiveBitRateLiveListAdapter extends RecyclerView.Adapter<AdaptiveBitRateLiveListAdapter.ViewHolder> {

    private final Context context;
    private final RecyclerView mRecyclerView;
    /**
     * Read once when the adapter is created; its length sets the row count, and its order must
     * match the stored index.
     */
    private String[] array_adaptive_bitrate = SettingRealm.adaptiveBitrate;
    private OnItemClickListener<String> listener;

    public AdaptiveBitRateLiveListAdapter(Context context, RecyclerView recyclerView, OnItemClickListener<String> listener) {
        this.context = context;
        this.mRecyclerView = recyclerView;
        this.listener = listener;
        // Also installs this adapter on the list, so callers do not need to call setAdapter
        // themselves.
        setLayoutManager(mRecyclerView, LinearLayoutManager.VERTICAL);
    }

    private void setLayoutManager(RecyclerView mRecyclerView, int orientation) {
        // Tells the RecyclerView that item changes do not alter its own size, so
        // notifyDataSetChanged only rebinds rows.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, orientation, false));
        mRecyclerView.setAdapter(this);
    }


    @Override
    public AdaptiveBitRateLiveListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdaptiveBitRateLiveListAdapter.ViewHolder holder = new AdaptiveBitRateLiveListAdapter.ViewHolder(
                DialogItemSelectBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

        // Replaces the params the inflated root received, so each row spans the list's width and
        // takes its content's height.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        holder.getViewBinding().getRoot().setLayoutParams(params);

        return holder;
    }

    @Override
    public void onBindViewHolder(AdaptiveBitRateLiveListAdapter.ViewHolder holder, final int position) {

        final String bitrate = array_adaptive_bitrate[position];
        holder.getViewBinding().tvLabel.setText(bitrate);

        // Read on every bind, so a redraw shows whatever index is stored at that moment; for
        // example, a stored 2 checks the third label.
        int value = RealmManager.getSettingRealm().getIntLiveAdaptiveBitRate();
        boolean isSelected = value == position;

        int textSelect = context.getResources().getColor(R.color.color_dialog_text_select);
        int textSelectNon = context.getResources().getColor(R.color.color_dialog_text_select_non);
        holder.getViewBinding().tvLabel.setTextColor(isSelected ? textSelect : textSelectNon);
        holder.getViewBinding().btnCheck.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);

        holder.getViewBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener runs before the redraw, so the check moves only if the listener has
                // stored the new index by then.
                listener.onItemClick(bitrate, position);
                notifyDataSetChanged();
            }
        });

    }


    @Override
    public int getItemCount() {
        return array_adaptive_bitrate.length;
    }

    /**
     * Holds the row's view binding; the item view is that binding's root.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final DialogItemSelectBinding itemBinding;

        public ViewHolder(DialogItemSelectBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }

        public DialogItemSelectBinding getViewBinding() {
            return itemBinding;
        }

    }
}
