/*
 * Lists three auto-play options as a vertical single-choice list whose state is kept in Hawk under
 * HAWK_AUTO_PLAY_LIVE_CARD. Each bind reads that stored string and checks the row whose key
 * matches it, ignoring case; getTitleItem supplies the label. A click first stores the row's key,
 * then redraws all rows so the check follows, and only then tells the listener, passing the
 * clicked view and its position. The constructor wires the list through the
 * RecyclerViewAdapterPlus helpers.
 */
package com.peltebex.truetv.Dialog.Adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.hawk.Hawk;
import com.peltebex.truetv.HelperPlus.Interface.OnItemClickListener;
import com.peltebex.truetv.HelperPlus.RecyclerView.RecyclerViewAdapterPlus;
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder;
import com.peltebex.truetv.R;
import com.peltebex.truetv.databinding.DialogItemSelectBinding;

public class AutoPlayAdapter extends RecyclerViewAdapterPlus {

    /**
     * Static, so every instance shares it and it holds the context of the most recently
     * constructed adapter; onBindViewHolder passes it to getTitleItem.
     */
    private static Context context;
    private final RecyclerView ryclerView;

    private final OnItemClickListener listener;


    /**
     * Row order and count come from this array. These strings are also the values written to Hawk,
     * so renaming one stops it matching values that are already saved.
     */
    private static String[] key_autoplay =  {"AUTO_PLAY_NETWORK_OR_WIFI",
                                             "AUTO_PLAY_WIFI_ONLY",
                                             "NOT_AUTO_PLAY"};

    public AutoPlayAdapter(Context context, RecyclerView ryclerView, OnItemClickListener listener) {
        super(context);

        this.context = context;
        this.ryclerView = ryclerView;
        this.listener = listener;

        setLayoutManager(ryclerView, LinearLayoutManager.VERTICAL);
        setRecyclerView(ryclerView);


    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        DialogItemSelectBinding viewBinding = DialogItemSelectBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The holder is built from the root view, and the cast below depends on it returning a
        // DialogItemSelectBinding.
        ViewHolder holder = new ViewHolder(viewBinding.getRoot());

        DialogItemSelectBinding itemBinding = (DialogItemSelectBinding) holder.getViewBinding();
        itemBinding.getRoot().setLayoutParams(params);

        return holder;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final DialogItemSelectBinding itemBinding = (DialogItemSelectBinding) holder.getViewBinding();
        final String key = key_autoplay[position];

        String value = (String) Hawk.get("HAWK_AUTO_PLAY_LIVE_CARD");
        // Matching ignores case, so a stored "not_auto_play" still checks the third row.
        final boolean isSelect = value.equalsIgnoreCase(key);

        itemBinding.tvLabel.setText(getTitleItem(context, key));
        // Fixed ARGB colour ints for selected and unselected text, not resource colours as in the
        // list adapters that use setUi.
        itemBinding.tvLabel.setTextColor(isSelect ? -1428421 : -7894377);
        itemBinding.btnCheck.setVisibility(isSelect ? View.VISIBLE : View.INVISIBLE);

        itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Storing the key before the redraw lets the rebind see it, so the check moves at
                // once.
                Hawk.put("HAWK_AUTO_PLAY_LIVE_CARD", key);

                AutoPlayAdapter.this.notifyDataSetChanged();

                listener.onItemClick(v, position);

            }
        });

    }

    @Override
    public int getItemCount() {
        return key_autoplay.length;
    }

    /**
     * Maps a stored key to its display string, ignoring case; any unknown key gives an empty
     * string. Because it is static, other code can label the saved choice without creating an
     * adapter.
     */
    public static String getTitleItem(Context context, String key) {

        String title = "";
        if (key.equalsIgnoreCase("AUTO_PLAY_NETWORK_OR_WIFI")) {
            title = context.getResources().getString(R.string.txt_auto_network_and_wifi);
        } else if (key.equalsIgnoreCase("AUTO_PLAY_WIFI_ONLY")) {
            title = context.getResources().getString(R.string.txt_auto_wifi_only);
        } else if (key.equalsIgnoreCase("NOT_AUTO_PLAY")) {
            title = context.getResources().getString(R.string.txt_no_auto_play);
        }

        return title;
    }

}
