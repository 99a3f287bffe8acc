/*
 * Shows a category title in a shelf header and always hides the all-channel button. The title
 * comes either from a JSON category object, read in the current app language, or from the name of
 * a bound ShelfSubItemEntity. Each update path keeps its source in its own field and writes to the
 * same title view, so whichever path ran last sets the text.
 */
package com.peltebex.truetv.Shelf.Container;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.TextView;

import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.JSONWrapper;
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfItemEntity;
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfSubItemEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Shelf.Adapter.AdapterCategoryShelf;
import com.peltebex.truetv.Shelf.Item.ShelfItemHolder;

public class ShelfCategory extends ShelfNormal {
    JSONWrapper categoryContent = null;
    ShelfSubItemEntity categoryItem = null;

    public ShelfCategory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public ShelfCategory(Context context) {
        this(context, null);

    }

    public ShelfCategory(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    public RecyclerView.Adapter<?> createAdapter() {
        return new AdapterCategoryShelf(getContext(), this);
    }


    @Override
    public void updateContent(ShelfItemHolder itemHolder, int index, JSONWrapper categoryContent, String shelfCode) {
        this.categoryContent = categoryContent;
        TextView title = findViewById(R.id.title);

        // The title is read from the "title" key using CoreApplication.getLanguage();
        // categoryContent must not be null, since getString is called on it.
        title.setText(this.categoryContent.getString("title", CoreApplication.getLanguage()));
        this.setAllChannelButton(false);
    }

    @Override
    public void updateContentWith(ShelfItemHolder itemHolder, int position, Object data, ShelfItemEntity shelfItemEntity) {
        // Data of any other type leaves the title and categoryItem unchanged, but the button is
        // still hidden below.
        if (data instanceof ShelfSubItemEntity) {
            this.categoryItem = (ShelfSubItemEntity) data;

            TextView title = findViewById(R.id.title);
            title.setText(this.categoryItem.getName());
        }

        this.setAllChannelButton(false);

    }

    /**
     * Hiding also clears the click listener, while showing only changes visibility, so a caller
     * that shows the button has to attach its own listener.
     */
    public void setAllChannelButton(boolean show){
        if(show){
            findViewById(R.id.btn_all_channel).setVisibility(VISIBLE);
        }else {
            findViewById(R.id.btn_all_channel).setVisibility(GONE);
            findViewById(R.id.btn_all_channel).setOnClickListener(null);
        }
    }
}
