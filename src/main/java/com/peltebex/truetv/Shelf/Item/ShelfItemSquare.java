/*
 * Renders a square shelf card from a JSON item. setupView shows the placeholder cover.
 * updateContent sets the title in the app language and hands the image loader a cover URL built
 * from the item's id, with the placeholder as fallback.
 */
package com.peltebex.truetv.Shelf.Item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.JSONWrapper;
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfItemEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Shelf.ShelfContentDelegate;
import com.peltebex.truetv.extensions.ImageViewExtensionKt;

public class ShelfItemSquare extends FrameLayout implements ShelfContentDelegate {
    String contentKey;
    JSONWrapper itemJson = null;

    public ShelfItemSquare(Context context) {
        this(context, null);
    }

    public ShelfItemSquare(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShelfItemSquare(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupView(ShelfItemHolder itemHolder) {
        itemHolder.shelf_item_image.setImageResource(R.drawable.placeholder_cover);
    }

    @Override
    public void updateContent(ShelfItemHolder itemHolder, int position, JSONWrapper item, String contentKey) {
        this.contentKey = contentKey;
        itemJson = item;

        // The title is looked up with the current app language, so the card shows the localized
        // title.
        itemHolder.shelf_item_title.setText(itemJson.getString("title", CoreApplication.getLanguage()));

        String id = itemJson.getString("id");
        // The cover URL comes from a fixed template with the id put into its %s slot, and no other
        // field of the item affects it.
        String imageUrl = String.format("https://images.example/images/titles/%s.jpg", id);

        ImageViewExtensionKt.load(itemHolder.shelf_item_image, imageUrl, R.drawable.placeholder_cover);
    }

    @Override
    public void removeView(ShelfItemHolder itemHolder) {

    }

    @Override
    public void updateContentWith(ShelfItemHolder itemHolder, int i, Object obj, ShelfItemEntity shelfItemEntity) {

    }
}
