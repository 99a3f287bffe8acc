/*
 * A grid shelf of the user's favourite live channels, with select all, deselect all and removal of
 * the selected channels. The item count and order come from UserManager's favourite list, and each
 * position is turned into a LiveChannelEntity through LiveTvContentLibrary; the entity's selected
 * flag stores the selection. setupView builds the grid and adapter, and requestShelf then loads
 * the count and refreshes the empty message and the host's total. Removal first asks UserManager
 * to delete the selected codes, and only on success removes them locally one contiguous run at a
 * time, notifying the adapter of each removed position.
 */
package com.peltebex.truetv.Shelf.Container;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.peltebex.truetv.Content.Interface.FavoriteChannelListener;
import com.peltebex.truetv.Content.LiveTvContentLibrary;
import com.peltebex.truetv.Data.Manager.UserManager;
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity;
import com.peltebex.truetv.JSONWrapper;
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfItemEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Shelf.Adapter.AdapterAllFavoriteChannelShelf;
import com.peltebex.truetv.Shelf.Item.ShelfItemHolder;
import com.peltebex.truetv.Shelf.ShelfConfig;
import com.peltebex.truetv.activity.AllMyListActivity;
import com.peltebex.truetv.activity.MainActivity;
import com.peltebex.truetv.constant.RealmConfigConstant;

import java.util.ArrayList;

public class ShelfAllFavoriteChannel extends ShelfNormal {
    /**
     * A static shelf description built once from the mock favourite category and returned by
     * getShelfData for every instance.
     */
    static ShelfItemEntity allFavoriteShelfData = ShelfItemEntity.objectFromData(ShelfConfig.getMock().shelf_mylist_cat_favorite);

    // view
    RecyclerView recyclerView;

    public ShelfAllFavoriteChannel(Context context) {
        this(context, null);
    }

    public ShelfAllFavoriteChannel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShelfAllFavoriteChannel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public void setupView(ShelfItemHolder holder) {
        // recycler view
        recyclerView = findViewById(R.id.shelf_item_recycler);
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true);
            // The layout manager and adapter are made only on the first setup and reused after
            // that. The span comes from an integer resource, orientation 1 is vertical and reverse
            // layout is off.
            if(layoutManager == null){
                layoutManager = new GridLayoutManager(getContext(), getContext().getResources().getInteger(R.integer.shelfallfavoritechannel_grid_span),1,false);
                recyclerView.setLayoutManager(layoutManager);
            }

            if (adapter == null) {
                adapter = createAdapter();
                recyclerView.setAdapter(adapter);
            }
        }

        // create mylist content
        content = JSONWrapper.createWithString(ShelfConfig.getMock().shelf_mylist_cat_favorite);

        // set json
        shelfJson = null;

        // reset shelf item count
        setShelfItemCount(0);

        // The link closes AllMyListActivity when that is the host, then switches MainActivity to
        // the live TV tab.
        findViewById(R.id.all_fav_link).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getContext() instanceof AllMyListActivity){
                    ((AllMyListActivity)getContext()).onBackPressed();
                }
                MainActivity.getInstance().navigateTab(MainActivity.TAB_LIVETV);
            }
        });
    }

    @Override
    public void requestShelf(String shelfCode) {
        // The count comes straight from UserManager's local favourite list; shelfCode is not used.
        setShelfItemCount(UserManager.getInstance().getFavoriteCount());
        updateShelf();
    }

    public void updateShelf(){
        // A count of zero or less shows the empty-list message, and any other count hides it.
        if (getShelfItemCount() <= 0) {
            findViewById(R.id.all_fav_empty_mylist).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.all_fav_empty_mylist).setVisibility(View.GONE);
        }

        // Reports the adapter's item count and the favourite limit from the Realm config, cast to
        // int, to the host activity.
        if(getContext() instanceof AllMyListActivity) {
            ((AllMyListActivity)getContext()).updateShelfItemTotal(getItemCount(), (int)RealmConfigConstant.getLimitChannelFavorite());
        }
    }

    @Override
    public void updateShelf(String shelfCode) {
        // ignore request shelf here
    }

    @Override
    public RecyclerView.Adapter<?> createAdapter() {
        // The adapter gets this shelf as its delegate, so its count and items come from
        // getShelfItemCount and getItemData here.
        return new AdapterAllFavoriteChannelShelf(this.getContext(), this);
    }

    @Override
    public Object getItemData(int index) {
        // The position is first mapped to a channel code in UserManager's favourite order and then
        // to the shared channel entity, whose selected flag is what the select and remove methods
        // read.
        String code = UserManager.getInstance().getFavoriteChannelCode(index);
        return LiveTvContentLibrary.Companion.getInstance().getChannel(code);
    }

    @Override
    public Object getShelfData() {
        return allFavoriteShelfData;
    }

    @Override
    public void setSelectAllItem() {
        super.setSelectAllItem();

        // Marks the entity of each current favourite as selected, then redraws the whole list.
        for (int i = 0; i < UserManager.getInstance().getFavoriteCount(); i++) {
            LiveTvContentLibrary.Companion.getInstance().getChannel(UserManager.getInstance().getFavoriteChannelCode(i)).setSelected(true);
        }
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void setDeSelectAllItem() {
        super.setDeSelectAllItem();

        // Clears the selected flag on the entity of each current favourite, then redraws the whole
        // list.
        for (int i = 0; i < UserManager.getInstance().getFavoriteCount(); i++) {
            LiveTvContentLibrary.Companion.getInstance().getChannel(UserManager.getInstance().getFavoriteChannelCode(i)).setSelected(false);
        }
        getAdapter().notifyDataSetChanged();
    }

    /**
     * The codes chosen for deletion. removeSelectedItem clears and refills this list, and
     * doRemoveSelectedItem reads it after the delete call returns.
     */
    ArrayList<String> selectedChannelCodes = new ArrayList<String>();

    @Override
    public void removeSelectedItem() {
        super.removeSelectedItem();
        if(getContext() instanceof AllMyListActivity){
           ((AllMyListActivity)getContext()).showLoading();
        }
        // The list is cleared first so codes left from an earlier removal are not deleted again.
        selectedChannelCodes.clear();        
        LiveChannelEntity entity;
        for (int i = 0; i < UserManager.getInstance().getFavoriteCount(); i++) {
            entity = LiveTvContentLibrary.Companion.getInstance().getChannel(UserManager.getInstance().getFavoriteChannelCode(i));
            if(entity.isSelected()){
                selectedChannelCodes.add(entity.getChannelCode());
            }
        }
        // loop request all selected channel to unfav
        UserManager.getInstance().deleteSelectedFavorite(selectedChannelCodes, new FavoriteChannelListener() {
            @Override
            public void onSuccess(String message) {
                finishRemoveItem(true);
            }

            @Override
            public void onFail(String message) {
                finishRemoveItem(false);
            }
        });
    }
    
    public void finishRemoveItem(boolean isRemoveSuccess){
        // On failure nothing is removed locally, but the loading indicator is still hidden below.
        if(isRemoveSuccess) {
            // loop remove here
            while(true){
                // Each call removes one contiguous run of selected favourites, so the loop repeats
                // until a call finds none. For example, selected positions 1, 2 and 5 take two
                // removing passes and a final pass that returns false.
                if(!doRemoveSelectedItem()){
                    break;
                }
            }

            // The count is reloaded after all runs are removed, so the empty message and the
            // host's total match the shortened list.
            setShelfItemCount(UserManager.getInstance().getFavoriteCount());
            updateShelf();
        }

        if(getContext() instanceof AllMyListActivity) {
            ((AllMyListActivity) getContext()).hideLoading();
        }
    }
    
    /**
     * Finds the first contiguous run of favourites whose codes are in selectedChannelCodes and
     * removes that run from the local list. Returns true if a run was removed and false if none
     * was found.
     */
    public boolean doRemoveSelectedItem(){
        // loop remove from selected
        LiveChannelEntity entity;
        int start = -1;
        int end = -1;
        for (int i = 0; i < UserManager.getInstance().getFavoriteCount(); i++) {
            entity = LiveTvContentLibrary.Companion.getInstance().getChannel(UserManager.getInstance().getFavoriteChannelCode(i));
            // An unselected code stops the scan only once a run has started, so unselected items
            // before the run are skipped. For example, favourites A, B, C, D, E with B, C and E
            // selected give start 1 and end 2.
            if(selectedChannelCodes.indexOf(entity.getChannelCode()) >= 0){
                if (start < 0){
                    start = i;
                    end = start;
                } else {
                    end = i;
                }
            } else {
                if(start >= 0){
                    break;
                }
            }
        }
        
        if(start >= 0){
            // Removal goes from end down to start so that the positions still waiting to be
            // removed do not shift. Each removed entity is deselected and its position is
            // announced to the adapter.
            for (int i = end; i >= start; i--) {
                entity = LiveTvContentLibrary.Companion.getInstance().getChannel(UserManager.getInstance().getFavoriteChannelCode(i));
                entity.setSelected(false);
                UserManager.getInstance().deleteFavoriteOnLocal(entity.getChannelCode());     
                getAdapter().notifyItemRemoved(i);
            }
            // Asks the adapter to rebind from start onward, passing the new favourite count as the
            // item count, so the positions shown match the shortened list.
            getAdapter().notifyItemRangeChanged(start,UserManager.getInstance().getFavoriteCount());
            return true;
        
        } else {
            return false;
        }
    }
}
