/*
 * Binds watch-history entries into landscape shelf cards and lets the user select them for bulk
 * editing. The holder's updateData drives it: setupView casts the holder to LandscapeItem, resets
 * the image and installs the click handler, then updateContentWith stores the HistoryDataEntity,
 * shows a subscription expiry label, clears the text fields and redraws the selection overlay. The
 * global "SHELF_EDITING_MODE" flag, read through Pass, decides whether clicks toggle selection and
 * whether the overlay shows. Selection is stored on the history entity itself rather than on the
 * view, so it follows the data when views are recycled.
 */
package com.peltebex.truetv.Shelf.Item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.peltebex.truetv.Content.SubscriptionContentLibrary;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.FrontEndApi.Model.Subscription.SubscriptionEntity;
import com.peltebex.truetv.FrontEndApi.Model.Subscription.UsageMeterEntity;
import com.peltebex.truetv.HelperPlus.LogPlus;
import com.peltebex.truetv.HelperPlus.Pass;
import com.peltebex.truetv.JSONWrapper;
import com.peltebex.truetv.Model.Api.HistoryDataEntity;
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfItemEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Shelf.ShelfContentDelegate;
import com.peltebex.truetv.activity.AllMyListActivity;

public class ShelfItemHistory extends FrameLayout implements ShelfContentDelegate {

    JSONWrapper contentJson = null;
    HistoryDataEntity historyEntity = null;
    ShelfItemEntity shelfEntity = null;
    /**
     * Set by setupView and again by updateContentWith so that the click handler and
     * updateSelection can reach the card's views. Both calls cast, so any holder other than
     * LandscapeItem throws ClassCastException.
     */
    ShelfItemHolder.LandscapeItem holder;

    public ShelfItemHistory(Context context) {
        this(context, null);
    }

    public ShelfItemHistory(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShelfItemHistory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupView(ShelfItemHolder holder) {
        this.holder = (ShelfItemHolder.LandscapeItem) holder;
        //clear ui
        this.holder.shelf_item_image.setImageResource(R.drawable.placeholder_vdoepisode);
        this.holder.card_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // if in editing mode
                if (Pass.get("SHELF_EDITING_MODE", false, Boolean.class, false)) {

                    // update select
                    boolean status = historyEntity.isSelected();
                    // status keeps the old value. A card that was selected therefore reports -1 to
                    // the activity and an unselected one reports +1, which keeps the activity's
                    // running count in step with the toggle.
                    historyEntity.setSelected(!status);
                    updateSelection();

                    // update shelf
                    if (getContext() instanceof AllMyListActivity) {
                        ((AllMyListActivity) getContext()).updateShelfSelectItem(status ? -1 : 1);
                    }
                }
            }
        });
    }

    @Override
    public void removeView(ShelfItemHolder holder) {

    }

    @Override
    public void updateContent(ShelfItemHolder holder, int position, JSONWrapper contentJson, String shelfCode) {

    }

    @Override
    public void updateContentWith(ShelfItemHolder holder, int position, Object data, ShelfItemEntity shelfEntity) {
        if (data instanceof HistoryDataEntity) {
            historyEntity = (HistoryDataEntity) data;
            this.shelfEntity = shelfEntity;
            this.holder = (ShelfItemHolder.LandscapeItem) holder;

            // Expiry is looked up only when the item belongs to a shelf. The label shows only for
            // a non-empty string, so a missing user, subscription or usage entry, or a lookup that
            // threw, all hide it.
            if (this.shelfEntity != null) {
                String dateExpireDisplay = getDateExpireDisplay(historyEntity.getContent_id());
                if (!TextUtils.isEmpty(dateExpireDisplay)) {
                    // Show expire date
                    holder.expireContainer.setVisibility(View.VISIBLE);
                    holder.iconExpire.setImageResource(R.drawable.icon_expiredtime_grey);
                    holder.tvExpireDate.setText(dateExpireDisplay);
                    holder.tvExpireDate.setTextColor(getResources().getColor(R.color.colorShelfItemExpireDate));

                } else {
                    // hide expire date
                    holder.expireContainer.setVisibility(View.GONE);
                }
            } else {
                holder.expireContainer.setVisibility(View.GONE);
            }


            // History cards show no title, description or runtime. runtime_container is looked up
            // on this view rather than through the holder.
            holder.shelf_item_title.setText("");
            this.holder.shelf_item_description.setText("");
            findViewById(R.id.runtime_container).setVisibility(GONE);
        } else {
            // Data of any other type resets the card to a blank state, including a progress of 0.
            this.holder.shelf_item_title.setText("");
            this.holder.shelf_item_description.setText("");
            this.holder.shelf_item_image.setImageResource(R.drawable.placeholder_vdoepisode);
            ((ProgressBar) this.holder.program_progress).setProgress(0);
        }
        // Runs after both branches so the overlay and scale match the current editing flag.
        updateSelection();
    }

    /**
     * Shows the select overlay only in editing mode. A selected card gets a semi-transparent white
     * tint and the selected radio icon, and shrinks to 97% size. An unselected card uses 0xffffff,
     * whose alpha byte is zero so no tint shows, and keeps full size. Leaving editing mode hides
     * the overlay and restores scale 1.
     */
    public void updateSelection() {
        // edit mode
        boolean editMode = Pass.get("SHELF_EDITING_MODE", false, Boolean.class, false);
        View v = holder.itemView.findViewById(R.id.select_container);
        if (editMode) {
            v.setVisibility(VISIBLE);
            if (historyEntity.isSelected()) {
                v.setBackgroundColor(0x99FFFFFF);
                ((ImageView) v.findViewById(R.id.button_select)).setImageResource(R.drawable.icon_radio_selected);
                scaleView(holder.itemView, 0.97f);
            } else {
                v.setBackgroundColor(0xffffff);
                ((ImageView) v.findViewById(R.id.button_select)).setImageResource(R.drawable.icon_radio_unselect);
                scaleView(holder.itemView, 1f);
            }
        } else {
            v.setVisibility(GONE);
            scaleView(holder.itemView, 1.0f);
        }
    }

    /**
     * Scales around the view's pivot, which by default is its centre.
     */
    public void scaleView(View v, float scale) {
        v.setScaleX(scale);
        v.setScaleY(scale);
    }

    /**
     * Returns the remaining-time text for a content id by passing it as a package code to the
     * usage meter of the current subscription. Any missing step gives "": no signed-in user, no
     * subscription or meter, or no usage entry. Any exception is logged and also gives "". Passes
     * false to getRemainTimeDisplay, while the portrait card passes true.
     */
    public String getDateExpireDisplay(String cid) {
        try {

            if (DataManager.getUserManager().isHasUser()) {
                SubscriptionEntity mSubscriptionEntity = SubscriptionContentLibrary.Companion.getInstance().getSubscriptionEntity();
                if (mSubscriptionEntity != null && mSubscriptionEntity.getUsageMeter() != null) {
                    UsageMeterEntity.UsageEntity usageEntity = mSubscriptionEntity.getUsageMeter().getUsageEntityByPackageCode(cid);
                    if (usageEntity != null) {
                        return usageEntity.getRemainTimeDisplay(false);
                    } else {
                        return "";
                    }
                } else {
                    return "";
                }
            } else {
                return "";
            }

        } catch (Exception e) {
            LogPlus.e(this.getClass().getName(), e.getMessage());
            return "";
        }
    }

}
