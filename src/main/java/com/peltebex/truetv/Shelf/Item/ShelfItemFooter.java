/*
 * Shows a shelf footer whose text comes from JSON. updateContent records the shelf key and the
 * footer JSON, then writes the JSON "title" into the textTitle view. setupView, updateContentWith
 * and removeView do nothing, so the footer shows text only when it is fed through the JSON path.
 */
package com.peltebex.truetv.Shelf.Item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peltebex.truetv.JSONWrapper;
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfItemEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Shelf.ShelfContentDelegate;

public class ShelfItemFooter extends FrameLayout implements ShelfContentDelegate {
    String footerKey;
    JSONWrapper footerData = null;

    public ShelfItemFooter(Context context) {
        this(context, null);
    }

    public ShelfItemFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShelfItemFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupView(ShelfItemHolder holder) {
    }

    @Override
    public void updateContent(ShelfItemHolder holder, int index, JSONWrapper footerJson, String shelfKey) {
        this.footerKey = shelfKey;
        this.footerData = footerJson;
        // textTitle is looked up on the holder's itemView, not on this layout, so the holder must
        // wrap a layout that contains that id.
        final ShelfItemHolder footerHolder = holder;

        ((TextView)footerHolder.itemView.findViewById(R.id.textTitle)).setText(footerJson.getString("title"));
    }

    @Override
    public void updateContentWith(ShelfItemHolder holder, int index, Object json, ShelfItemEntity entity) {

    }

    @Override
    public void removeView(ShelfItemHolder holder) {

    }
}
