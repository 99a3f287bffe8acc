/*
 * Shows a vertical single-choice list of app languages, built from two parallel string arrays that
 * hold display names and their keys. A row is checked when its key matches
 * CoreApplication.getLanguage(), ignoring case. A click hands only the row's key to the listener
 * and then redraws all rows, and each row reads the current language again.
 */
package com.peltebex.truetv.Dialog.Adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.HelperPlus.Interface.OnItemClickListener;
import com.peltebex.truetv.R;
import com.peltebex.truetv.databinding.DialogItemSelectBinding;

public class LanguageListAdapter extends RecyclerView.Adapter<LanguageListAdapter.ViewHolder> {
    private final Context context;
    private final RecyclerView mRecyclerView;
    /**
     * Both arrays are loaded through the application context when the adapter is created.
     * key_language[i] must be the key for language[i], and this array must be at least as long,
     * because rows are counted from language.
     */
    private String[] key_language = CoreApplication.getCoreContext().getResources().getStringArray(R.array.array_key_language);
    private String[] language = CoreApplication.getCoreContext().getResources().getStringArray(R.array.array_language);
    private OnItemClickListener<String> listener;

    public LanguageListAdapter(Context context, RecyclerView recyclerView, OnItemClickListener<String> listener) {
        this.context = context;
        this.mRecyclerView = recyclerView;
        this.listener = listener;
        // Also installs this adapter on the list, so the caller does not set it.
        setLayoutManager(mRecyclerView, LinearLayoutManager.VERTICAL);
    }

    private void setLayoutManager(RecyclerView mRecyclerView, int orientation) {

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, orientation, false));
        mRecyclerView.setAdapter(this);

    }

    @Override
    public LanguageListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LanguageListAdapter.ViewHolder holder = new LanguageListAdapter.ViewHolder(
                DialogItemSelectBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        holder.getViewBinding().getRoot().setLayoutParams(params);

        return holder;

    }

    @Override
    public void onBindViewHolder(LanguageListAdapter.ViewHolder holder, int position) {

        // The same position indexes both arrays, which is why they must stay aligned.
        final String key = key_language[position];
        final String language_name = language[position];

        holder.getViewBinding().tvLabel.setText(language_name);

        // Read on every bind, so after a click the check moves only once getLanguage reports the
        // new key.
        String lang = CoreApplication.getLanguage();
        boolean is_select = lang.equalsIgnoreCase(key);

        // Fixed ARGB colour ints, not resource colours.
        holder.getViewBinding().tvLabel.setTextColor(is_select ? -1428421 : -7894377);
        holder.getViewBinding().btnCheck.setVisibility(is_select ? View.VISIBLE : View.INVISIBLE);

        holder.getViewBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the other select adapters, the listener receives only the key, without
                // the position.
                listener.onItemClick(key);
                notifyDataSetChanged();

            }
        });
    }

    @Override
    public int getItemCount() {
        return language.length;
    }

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
