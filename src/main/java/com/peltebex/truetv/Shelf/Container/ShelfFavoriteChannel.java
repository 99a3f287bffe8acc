/*
 * Lists the user's favorite channels: the count comes from UserManager, and each row's channel is
 * looked up by its favorite code in LiveTvContentLibrary. requestShelf sets the count and
 * refreshes the adapter when one exists. Rows are resolved on demand in getItemData, so the shelf
 * holds no list of its own. Tapping FV opens the all-favorites screen.
 */
package com.peltebex.truetv.Shelf.Container;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.peltebex.truetv.ActivityUtils;
import com.peltebex.truetv.Content.LiveTvContentLibrary;
import com.peltebex.truetv.Data.Manager.UserManager;
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity;
import com.peltebex.truetv.JSONWrapper;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Shelf.Adapter.AdapterFavoriteChannelShelf;
import com.peltebex.truetv.Shelf.Item.ShelfItemHolder;

public class ShelfFavoriteChannel extends ShelfNormal {
    public ShelfFavoriteChannel(Context context) {
        this(context, null);
    }

    public ShelfFavoriteChannel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShelfFavoriteChannel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupView(ShelfItemHolder itemHolder) {
        super.setupView(itemHolder);

        // The click passes false along with the view's context when opening all favorites.
        findViewById(R.id.FV).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.openAllFavorite(view.getContext(), false);
            }
        });
    }

    @Override
    public void requestShelf(String shelfCode) {
        setShelfItemCount(UserManager.getInstance().getFavoriteCount());
        // The null check covers requestShelf running before any adapter has been set.
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void updateShelf(String shelfCode) {
    }

    @Override
    public void updateContent(ShelfItemHolder itemHolder, int index, JSONWrapper contentJson, String shelfCode) {
        super.updateContent(itemHolder, index, contentJson, shelfCode);

    }

    @Override
    public RecyclerView.Adapter<?> createAdapter() {
        return new AdapterFavoriteChannelShelf(getContext(), this);
    }

    @Override
    public Object getItemData(int position) {
        // Each call maps the position to a code and then to a channel, so rows reflect
        // UserManager's current favorites with no cache in between.
        String code = UserManager.getInstance().getFavoriteChannelCode(position);
        LiveChannelEntity channelEntity = LiveTvContentLibrary.Companion.getInstance().getChannel(code);
        return channelEntity;
    }
}
