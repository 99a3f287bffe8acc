/*
 * A ShelfNormal variant that supplies AdapterPortraitShelf and restyles itself after each content
 * binding. It shows the "view all" control only while the shelf reports items. A click on that
 * control opens the all-movie screen for the bound sub-item, using a header code from ShelfConfig
 * or, failing that, the parent item's code.
 */
package com.peltebex.truetv.Shelf.Container;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.peltebex.truetv.ActivityUtils;
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfEntity;
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfItemEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Shelf.Adapter.AdapterPortraitShelf;
import com.peltebex.truetv.Shelf.Item.ShelfItemHolder;
import com.peltebex.truetv.Shelf.ShelfConfig;

public class ShelfPortrait extends ShelfNormal {

    public ShelfPortrait(Context context) {
        this(context, null);
    }

    public ShelfPortrait(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShelfPortrait(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setupView(ShelfItemHolder itemHolder) {
        super.setupView(itemHolder);

        if (findViewById(R.id.shelf_viewall) != null) {
            // Each setupView call sets a new listener that replaces the previous one.
            findViewById(R.id.shelf_viewall).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The fields are read when the click happens, so the most recently bound
                    // sub-item and parent are used.
                    String headerCode = ShelfConfig.getParentShelfCode(subItemEntity.getShelfCode());

                    if (TextUtils.isEmpty(headerCode)) {
                        // Used when ShelfConfig has no parent code for this sub-item.
                        headerCode = parentItemEntity.getShelfCode();
                    }

                    ActivityUtils.openAllMovieActivity(view.getContext(), subItemEntity, headerCode);
                }
            });
        }
    }

    @Override
    public void updateShelf(ShelfEntity shelfEntity) {
        super.updateShelf(shelfEntity);

        // set show/hide view all
        View shelfViewAll = findViewById(R.id.shelf_viewall);
        if (shelfViewAll != null) {
            // Uses the capped count; a count of 0 sets the control to GONE, so it takes no space.
            shelfViewAll.setVisibility(getItemCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void updateShelf(ShelfItemEntity itemEntity) {
        super.updateShelf(itemEntity);

        // set show/hide view all
        View shelfViewAll = findViewById(R.id.shelf_viewall);
        if (shelfViewAll != null) {
            shelfViewAll.setVisibility(getItemCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void updateContentWith(ShelfItemHolder itemHolder, int position, Object content, ShelfItemEntity shelfEntity) {
        super.updateContentWith(itemHolder, position, content, shelfEntity);

        // Runs after the base binding has set the title and reset the shelf.
        updateShelfStyle();
    }

    @Override
    public RecyclerView.Adapter<?> createAdapter() {
        return new AdapterPortraitShelf(getContext(), this);
    }
}
