/*
 * Binds a simple card that shows a title and an image, from either a sub-item entity or a raw JSON
 * record. setupView resets the image to the episode placeholder, and then one of the two update
 * methods fills the card. Any other data passed to updateContentWith leaves the card as setupView
 * left it, with the title unchanged.
 */
package com.peltebex.truetv.Shelf.Item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.JSONWrapper;
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfItemEntity;
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfSubItemEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Shelf.ShelfContentDelegate;
import com.peltebex.truetv.extensions.ImageViewExtensionKt;

public class ShelfItemNormal extends FrameLayout implements ShelfContentDelegate {

    /**
     * Stored by the last updateContent call, so it is set only on the JSON path.
     */
    String shelfCode;
    JSONWrapper contentJson = null;

    public ShelfItemNormal(Context context) {
        this(context, null);
    }

    public ShelfItemNormal(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShelfItemNormal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupView(ShelfItemHolder holder) {

        //clear ui

        holder.shelf_item_image.setImageResource(R.drawable.placeholder_vdoepisode);
    }

    @Override
    public void removeView(ShelfItemHolder holder) {

    }

    @Override
    public void updateContentWith(ShelfItemHolder holder, int position, Object data, ShelfItemEntity shelfHolder) {
        if (data instanceof ShelfSubItemEntity) {
            ShelfSubItemEntity subItemEntity = (ShelfSubItemEntity) data;
            holder.shelf_item_title.setText(subItemEntity.getName());
            // The thumbnail is loaded through the project's ImageView extension, which is given
            // the placeholder as its third argument.
            ImageViewExtensionKt.load(holder.shelf_item_image, subItemEntity.getThumbnail(), R.drawable.placeholder_vdoepisode);
        }
    }

    @Override
    public void updateContent(ShelfItemHolder holder, int position, JSONWrapper contentJson, String shelfCode) {
        this.shelfCode = shelfCode;
        this.contentJson = contentJson;

        // show title and image
        holder.shelf_item_title.setText(this.contentJson.getString("title", CoreApplication.getLanguage()));

        // The title is read in the app's current language. The image address is built by inserting
        // the record's "id" into a fixed template, and the placeholder is passed to load.
        ImageViewExtensionKt.load(holder.shelf_item_image, String.format("https://media-host.example/images/titles/%s.jpg", this.contentJson.getString("id")), R.drawable.placeholder_vdoepisode);
    }
}
