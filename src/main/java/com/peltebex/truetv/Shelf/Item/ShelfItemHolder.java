/*
 * Defines the RecyclerView holder for shelf cards and one subclass per card layout, each caching
 * the child views it needs by id. The holder does no binding itself: updateData hands the work to
 * the item view when that view implements ShelfContentDelegate. It calls setupView first to reset
 * the view, then updateContent for JSONWrapper data or updateContentWith for any other data.
 * Detaching is forwarded to removeView on the same delegate. Views absent from a layout stay null,
 * so callers must check for null where a layout may lack them.
 */
package com.peltebex.truetv.Shelf.Item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peltebex.truetv.CustomResources.ProgressBarPlus;
import com.peltebex.truetv.JSONWrapper;
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfItemEntity;
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfSubItemEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Shelf.ShelfContainerDelegate;
import com.peltebex.truetv.Shelf.ShelfContentDelegate;

public class ShelfItemHolder extends RecyclerView.ViewHolder {
    /**
     * View-type ids for the adapter. NORMAL is never assigned, so it holds 0. None of the three is
     * final, so any code can change them.
     */
    public static int SHELFITEM_TYPE_NORMAL;
    public static int SHELFITEM_TYPE_HEADER = 1001;
    public static int SHELFITEM_TYPE_FOOTER = 1002;

    /**
     * Views shared by most card layouts. findViewById returns null for any id that is not in the
     * inflated layout.
     */
    public View card_view;
    public ImageView shelf_item_image;
    public TextView shelf_item_title;
    public TextView shelf_item_description;
    private ImageView iconPremium;

    public View expireContainer;
    public ImageView iconExpire;
    public TextView tvExpireDate;

    public ShelfItemHolder(View itemView) {
        super(itemView);
        card_view = itemView.findViewById(R.id.card_view);
        shelf_item_image = (ImageView) itemView.findViewById(R.id.shelf_item_image);
        shelf_item_title = (TextView) itemView.findViewById(R.id.shelf_item_title);
        shelf_item_description = (TextView) itemView.findViewById(R.id.shelf_item_description);
        // The premium badge is hidden once, at creation; nothing in the holder shows it again.
        iconPremium = (ImageView) itemView.findViewById(R.id.icon_premium);
        if (iconPremium != null) {
            iconPremium.setVisibility(View.GONE);
        }
        // Expiry widgets that the history and portrait cards use to show remaining subscription
        // time.
        expireContainer = itemView.findViewById(R.id.expireContainer);
        iconExpire = (ImageView) itemView.findViewById(R.id.iconExpire);
        tvExpireDate = (TextView) itemView.findViewById(R.id.tvExpireDate);
    }

    /**
     * Binds the item at position by delegating to the item view. setupView runs before either
     * update call so the recycled view is cleared first. If itemView does not implement
     * ShelfContentDelegate, nothing happens.
     */
    public void updateData(ShelfContainerDelegate shelfContainer, int position) {
        if (itemView instanceof ShelfContentDelegate) {
            Object jsonWrapper = shelfContainer.getItemData(position);
            ShelfContentDelegate content = (ShelfContentDelegate) itemView;
            content.setupView(this);
            if (jsonWrapper instanceof JSONWrapper) {
                // Raw JSON items receive the shelf data as a string, with "{}" used when there is
                // no shelf data.
                String shelfCode = "{}";
                Object shelfObject = shelfContainer.getShelfData();
                if (shelfObject != null) {
                    shelfCode = shelfObject.toString();
                }
                content.updateContent(this, position, (JSONWrapper) jsonWrapper, shelfCode);
            } else {
                // Other items receive the shelf as a ShelfItemEntity. It is used as is, converted
                // from a ShelfSubItemEntity with objectFromData, or passed as null for any other
                // type, so delegates must accept a null shelf.
                Object shelfObject = shelfContainer.getShelfData();
                ShelfItemEntity jsonHolder = null;
                if (shelfObject instanceof ShelfItemEntity) {
                    jsonHolder = (ShelfItemEntity) shelfObject;
                } else if (shelfObject instanceof ShelfSubItemEntity) {
                    jsonHolder = ShelfItemEntity.objectFromData((ShelfSubItemEntity) shelfObject);
                }
                content.updateContentWith(this, position, jsonWrapper, jsonHolder);
            }
        }
    }

    public void onViewAttachedToWindow() {

    }

    /**
     * Forwards the detach to the delegate's removeView; item views that are not delegates are
     * ignored.
     */
    public void onViewDetachedFromWindow() {
        if (itemView instanceof ShelfContentDelegate) {
            ((ShelfContentDelegate) itemView).removeView(this);
        }
    }

    /**
     * Plain card that only inherits the common views and the detach forwarding.
     */
    public static class NormalItem extends ShelfItemHolder {

        public NormalItem(View itemView) {
            super(itemView);

        }

        @Override
        public void onViewDetachedFromWindow() {
            super.onViewDetachedFromWindow();
        }
    }

    /**
     * Banner card that adds a second image view, looked up by the blur image id.
     */
    public static class BannerItem extends ShelfItemHolder {

        public ImageView shelf_item_image_blur;

        public BannerItem(View itemView) {
            super(itemView);
            shelf_item_image_blur = (ImageView) itemView.findViewById(R.id.shelf_item_image_blur);
        }

        @Override
        public void onViewDetachedFromWindow() {
            super.onViewDetachedFromWindow();
        }
    }

    /**
     * Portrait card that adds a progress view, which ShelfItemPortrait hides in setupView.
     */
    public static class PortraitItem extends ShelfItemHolder {

        public View program_progress;

        public PortraitItem(View itemView) {
            super(itemView);
            program_progress = itemView.findViewById(R.id.program_progress);

        }

        @Override
        public void onViewDetachedFromWindow() {
            super.onViewDetachedFromWindow();
        }
    }

    /**
     * Square card with only the common views.
     */
    public static class SquareItem extends ShelfItemHolder {

        public SquareItem(View itemView) {
            super(itemView);

        }

        @Override
        public void onViewDetachedFromWindow() {
            super.onViewDetachedFromWindow();
        }
    }

    /**
     * Landscape card used by ShelfItemHistory. program_progress is held as a plain View and cast
     * to ProgressBar where a progress is set.
     */
    public static class LandscapeItem extends ShelfItemHolder {

        public TextView shelf_item_runtime;
        public View runtime_container;
        public View program_progress;

        public LandscapeItem(View itemView) {
            super(itemView);
            // These lookups carry no cast and rely on the generic return type of findViewById.
            shelf_item_runtime = itemView.findViewById(R.id.shelf_item_runtime);
            runtime_container = itemView.findViewById(R.id.runtime_container);
            program_progress = itemView.findViewById(R.id.program_progress);

        }

        @Override
        public void onViewDetachedFromWindow() {
            super.onViewDetachedFromWindow();
        }
    }

    /**
     * Reminder card with a program image, runtime, program title, reminder frame and alert icon.
     */
    public static class ReminderItem extends ShelfItemHolder {
        public ImageView shelf_item_program_image;
        public TextView shelf_item_runtime;
        public TextView shelf_item_program_title;
        public View frame_program_reminder;
        public ImageView image_alert;

        public ReminderItem(View itemView) {
            super(itemView);
            shelf_item_program_image = (ImageView) itemView.findViewById(R.id.shelf_item_program_image);
            shelf_item_runtime = (TextView) itemView.findViewById(R.id.shelf_item_runtime);
            shelf_item_program_title = (TextView) itemView.findViewById(R.id.shelf_item_program_title);
            frame_program_reminder = itemView.findViewById(R.id.frame_program_reminder);
            image_alert = (ImageView) itemView.findViewById(R.id.image_alert);
        }

        @Override
        public void onViewDetachedFromWindow() {
            super.onViewDetachedFromWindow();
        }
    }

    /**
     * Channel card with an options view, a channel card view and a loading overlay. Its indicator
     * is cast to ProgressBarPlus, so the cast fails if the layout uses another type for that id.
     */
    public static class AllChannelItem extends ShelfItemHolder {
        public View shelf_item_options;
        public View card_channel;
        public View shelf_item_loading;
        public ProgressBarPlus loading_indicator;

        public AllChannelItem(View itemView) {
            super(itemView);
            shelf_item_options = itemView.findViewById(R.id.shelf_item_options);
            card_channel = itemView.findViewById(R.id.card_channel);
            loading_indicator = (ProgressBarPlus) itemView.findViewById(R.id.loading_indicator);
            shelf_item_loading = itemView.findViewById(R.id.shelf_item_loading);
        }

        @Override
        public void onViewDetachedFromWindow() {
            super.onViewDetachedFromWindow();
        }
    }

    /**
     * Live card with a logo, the current program's title and subtitle, a container for upcoming
     * programs and a loading overlay with a standard ProgressBar.
     */
    public static class LiveItem extends ShelfItemHolder {
        public View frame_live_container;

        public View shelf_item_options;
        public ImageView shelf_item_logo;
        public TextView shelf_item_program_title;
        public TextView shelf_item_sub_title;
        public ViewGroup next_program_container;
        public View shelf_item_loading;
        public ProgressBar loading_indicator;

        public LiveItem(View itemView) {
            super(itemView);
            frame_live_container = itemView.findViewById(R.id.frame_live_container);
            shelf_item_options = itemView.findViewById(R.id.shelf_item_options);
            shelf_item_logo = (ImageView) itemView.findViewById(R.id.shelf_item_logo);
            shelf_item_program_title = (TextView) itemView.findViewById(R.id.shelf_item_program_title);
            shelf_item_sub_title = (TextView) itemView.findViewById(R.id.shelf_item_sub_title);
            next_program_container = (ViewGroup) itemView.findViewById(R.id.next_program_container);
            loading_indicator = (ProgressBar) itemView.findViewById(R.id.loading_indicator);
            shelf_item_loading = itemView.findViewById(R.id.shelf_item_loading);
        }

        @Override
        public void onViewDetachedFromWindow() {
            super.onViewDetachedFromWindow();
        }
    }
}
