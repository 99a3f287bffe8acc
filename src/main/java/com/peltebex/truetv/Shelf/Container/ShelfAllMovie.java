/*
 * A grid variant of ShelfNormal for all movies. setupView attaches a GridLayoutManager whose span
 * comes from a resource, and an AdapterAllMovieShelf, each created only once. It then clears the
 * content, the JSON and the item count, so the data arrives later through updateShelf, which
 * simply hands off to the base class.
 */
package com.peltebex.truetv.Shelf.Container;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfItemEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Shelf.Adapter.AdapterAllMovieShelf;
import com.peltebex.truetv.Shelf.Item.ShelfItemHolder;

public class ShelfAllMovie extends ShelfNormal {
    // view
    RecyclerView recyclerView;

    public ShelfAllMovie(Context context) {
        this(context, null);
    }

    public ShelfAllMovie(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShelfAllMovie(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupView(ShelfItemHolder holder) {
        // recycler view
        recyclerView = findViewById(R.id.shelf_item_recycler);
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true);
            // Created only when absent, so repeated setupView calls keep the existing layout
            // manager and adapter. Orientation 1 is vertical and reverse layout is off.
            if(layoutManager == null){
                layoutManager = new GridLayoutManager(getContext(), getResources().getInteger(R.integer.shelfallmovie_grid_span),1,false);
                recyclerView.setLayoutManager(layoutManager);
            }

            if (adapter == null) {
                adapter = createAdapter();
                recyclerView.setAdapter(adapter);
            }
        }

        // no content yet
        content = null;

        // set json
        shelfJson = null;

        // reset shelf item count
        setShelfItemCount(0);
    }

    @Override
    public void updateShelf(ShelfItemEntity shelfContentItem) {
        super.updateShelf(shelfContentItem);
    }

    @Override
    public RecyclerView.Adapter<?> createAdapter() {
        // The adapter gets this shelf as its data source, so its count and items come from the
        // ShelfNormal methods.
        return new AdapterAllMovieShelf(this.getContext(), this);
    }

}
