/*
 * Builds the tab strip inside the player's tab row, copying the current selection from a parent
 * TabLayoutPlus. onBindViewHolder uses both the listener and the parent, so setListener and
 * setTabLayoutParent must be called first. The labels come from a string array chosen by whether
 * the playing entity is live.
 */
package com.peltebex.truetv.Player.ViewControl.Controller;

import android.content.Context;
import android.support.design.widget.TabLayout;

import com.peltebex.truetv.CustomResources.TabLayoutPlus;
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder;
import com.peltebex.truetv.Model.PlayerDataEntity;
import com.peltebex.truetv.Player.ViewControl.VideoListView;
import com.peltebex.truetv.R;
import com.peltebex.truetv.databinding.PlayerItemTabBinding;

public class VideoTabController {
    private final Context context;
    private TabLayoutPlus tab;
    private TabLayout.OnTabSelectedListener listener;
    private String[] arrayTab;
    private TabLayoutPlus tabLayoutParent;

    public VideoTabController(Context context) {
        this.context = context;
    }

    public void onBindViewHolder(ViewHolder<PlayerItemTabBinding> holder, PlayerItemTabBinding binding, int position) {

        // Binding the same TabLayoutPlus again returns at once, so tabs and the listener are not
        // added twice.
        if (tab == binding.tab) {
            return;
        }
        tab = binding.tab;

        for (String s : getArrayTab()) {
            tab.addTab(tab.newTab().setText(s));
        }
        // The parent's selected position must be a valid index into the label array. Selecting
        // before the listener is added keeps this initial selection from reaching the listener.
        tab.getTabAt(tabLayoutParent.getSelectedTabPosition()).select();
        tab.addOnTabSelectedListener(listener);

    }

    public TabLayoutPlus getTab () {
        return tab;
    }

    public void setListener(TabLayout.OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setTabLayoutParent(TabLayoutPlus tabLayout) {
        this.tabLayoutParent = tabLayout;
    }

    /**
     * Live entities get the live tab labels; every other type gets the catch-up labels.
     */
    public String[] getArrayTab() {
        PlayerDataEntity entity = VideoListView.getAdapter().getPlayerDataEntity();
        if(entity.isLive()){
            return context.getResources().getStringArray(R.array.array_live_player_tab);
        }
        else {
            return context.getResources().getStringArray(R.array.array_catchup_player_tab);
        }
    }
}
