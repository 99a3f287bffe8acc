/*
 * Binds portrait movie cards that open the VOD player on click, show remaining subscription time
 * and keep checking that the card still belongs to the shelf displaying it. setupView clears the
 * stored entities, installs the click handler and restores the card colour. updateContentWith
 * stores the sub-item and its shelf, fills the title, thumbnail and expiry label, then starts a
 * one-second CountDownTimer. Each time the timer finishes, recheckContent compares the item's
 * shelf code with that of the nearest ShelfNormal ancestor; while they differ it asks for a rebind
 * and restarts the timer. Detaching from the window cancels the timer.
 */
package com.peltebex.truetv.Shelf.Item;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.peltebex.truetv.ActivityUtils;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Content.SubscriptionContentLibrary;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.FrontEndApi.Model.Subscription.UsageMeterEntity;
import com.peltebex.truetv.HelperPlus.LogPlus;
import com.peltebex.truetv.JSONWrapper;
import com.peltebex.truetv.Model.DataTransfer.VodPlayerEnvelope;
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfItemEntity;
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfSubItemEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Shelf.Container.ShelfNormal;
import com.peltebex.truetv.Shelf.Container.ShelfPortrait;
import com.peltebex.truetv.Shelf.ShelfContentDelegate;
import com.peltebex.truetv.extensions.ImageViewExtensionKt;

public class ShelfItemPortrait extends FrameLayout implements ShelfContentDelegate {

    JSONWrapper contentJson = null;
    ShelfSubItemEntity subItemEntity = null;
    ShelfItemEntity shelfEntity = null;
    String shelfCode;
    /**
     * Counts timer rounds since the last startRecheck. Round 0 only compares shelf codes; later
     * rounds also recolour the card and request a rebind.
     */
    int recheckCount = 0;
    /**
     * Gates the card recolouring in recheckContent.
     */
    boolean cardHighlighted = false;

    public ShelfItemPortrait(Context context) {

        this(context, null);
    }

    public ShelfItemPortrait(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShelfItemPortrait(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupView(ShelfItemHolder holder) {
        //clear ui
        contentJson = null;
        // Clearing the entities means a click on a card that has not been bound yet does nothing,
        // and stale data does not carry over between recycled views.
        shelfCode = "";
        subItemEntity = null;
        shelfEntity = null;

        holder.shelf_item_title.setText("");
        holder.shelf_item_image.setImageResource(R.drawable.placeholder_photo);

        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open vdo player
                if (subItemEntity != null) {
                    // The envelope carries the package code as id, both thumbnails and autoplay
                    // set to off.
                    VodPlayerEnvelope envelope = new VodPlayerEnvelope();
                    envelope.setId(subItemEntity.getPackageCode());
                    envelope.setSearchPerson(false);
                    envelope.setThumbnailLandscape(subItemEntity.getTrueidLandscape());
                    envelope.setThumbnailPortrait(subItemEntity.getThumbnail());
                    envelope.setAutoPlay(false);
                    ActivityUtils.openVodPlayer(getContext(), envelope);
                }
            }
        });

        if (holder instanceof ShelfItemHolder.PortraitItem) {
            ShelfItemHolder.PortraitItem vholder = (ShelfItemHolder.PortraitItem) holder;
            if (vholder.program_progress != null) {
                vholder.program_progress.setVisibility(View.GONE);
            }
        }

        ((CardView) holder.card_view).setCardBackgroundColor(getResources().getColor(R.color.colorShelfItemBG));
    }

    @Override
    public void removeView(ShelfItemHolder holder) {

    }

    /**
     * Looks up the usage entry for a package code in the subscription library. It returns that
     * entry's remaining-time text, with argument true, only when a user is signed in. Every other
     * path returns "", including an exception, which is logged first.
     */
    public String getDateExpireDisplay(String pkgCode) {
        try {

            SubscriptionContentLibrary mSubscriptionContentLibrary = SubscriptionContentLibrary.Companion.getInstance();
            UsageMeterEntity.UsageEntity usageEntity = mSubscriptionContentLibrary.getUsageMeterSubscriptionMovieByPackageCode(pkgCode);
            if (usageEntity != null) {
                if (DataManager.getUserManager().isHasUser()) {
                    return usageEntity.getRemainTimeDisplay(true);
                }
            }

        } catch (Exception e) {
            LogPlus.e(this.getClass().getName(), e.getMessage());
        }
        return "";
    }

    @Override
    public void updateContentWith(ShelfItemHolder holder, int position, Object data, ShelfItemEntity shelfEntity) {
        if (data instanceof ShelfSubItemEntity) {
            subItemEntity = (ShelfSubItemEntity) data;
            this.shelfEntity = shelfEntity;

            // The expiry text goes on tvExpireDate alone; expireContainer is not touched here.
            if (this.shelfEntity != null) {
                if (subItemEntity != null) {
                    String dateExpireDisplay = getDateExpireDisplay(subItemEntity.getPackageCode());
                    if (!TextUtils.isEmpty(dateExpireDisplay)) {
                        // Show expire date
                        holder.tvExpireDate.setVisibility(View.VISIBLE);
                        holder.tvExpireDate.setText(dateExpireDisplay);

                    } else {
                        // hide expire date
                        holder.tvExpireDate.setVisibility(View.GONE);
                    }
                } else {
                    holder.tvExpireDate.setVisibility(View.GONE);
                }
            } else {
                holder.tvExpireDate.setVisibility(View.GONE);
            }
            // subItemEntity cannot be null here, because instanceof is false for null.
            holder.shelf_item_title.setText(subItemEntity.getName());
            ImageViewExtensionKt.load(holder.shelf_item_image, subItemEntity.getThumbnail(), R.drawable.placeholder_photo);
        } else {
            holder.tvExpireDate.setVisibility(View.GONE);
            holder.shelf_item_title.setText("");
            holder.shelf_item_image.setImageResource(R.drawable.placeholder_photo);
        }
        // Started for every binding. With a null shelfEntity the first check returns false at
        // once, but the timer still runs one round.
        startRecheck();
    }

    /**
     * Walks up the view tree to the nearest ShelfPortrait and, if its shelf code differs from this
     * item's (ignoring case), refreshes the whole adapter. Any exception is swallowed, including
     * one caused by a null shelfEntity or shelf code.
     */
    public void reCheckContent() {
        try {
            ViewParent parent = getParent();
            while (parent != null && !(parent instanceof ShelfPortrait)) {
                parent = parent.getParent();
            }
            if (parent != null) {
                if (parent instanceof ShelfPortrait) {
                    ShelfPortrait parentShelf = (ShelfPortrait) parent;
                    if (!parentShelf.getShelfCode().equalsIgnoreCase(shelfEntity.getShelfCode())) {
                        parentShelf.getAdapter().notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Walks up to the nearest ShelfPortrait ancestor and refreshes its adapter only if that
     * ancestor is also a ShelfNormal. With no such ancestor it does nothing.
     */
    public void needUpdateData() {
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof ShelfPortrait)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            if (parent instanceof ShelfNormal) {
                ((ShelfNormal) parent).getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns the shelf code of the nearest ShelfNormal ancestor, or "" when the view is not
     * inside one, for example while it is detached.
     */
    public String getParentShelfCode() {
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof ShelfNormal)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            if (parent instanceof ShelfNormal) {
                String shelfCode = ((ShelfNormal) parent).getShelfCode();
                return shelfCode;
            }
        }
        return "";
    }

    @Override
    public void updateContent(ShelfItemHolder holder, int position, JSONWrapper contentJson, String shelfCode) {

        this.shelfCode = shelfCode;
        this.contentJson = contentJson;

        // show title and image
        holder.shelf_item_title.setText(this.contentJson.getString("title", CoreApplication.getLanguage()));

        ImageViewExtensionKt.load(holder.shelf_item_image, String.format("https://media-host.example/images/titles/%s.jpg", this.contentJson.getString("id")), R.drawable.placeholder_photo);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any pending round so that a detached view does not keep rechecking or notifying
        // its old adapter.
        recheckContentTimer.cancel();
    }

    /**
     * Returns true while this item's shelf code differs from its parent shelf's (ignoring case).
     * Returns false when they match or when the item has no shelf or shelf code. On rounds after
     * the first, a mismatch paints the card red when cardHighlighted is set and calls
     * needUpdateData; a match restores the normal colour when cardHighlighted is set. Example: an
     * item coded "A" inside a shelf coded "B" returns true on every round, so the timer restarts
     * each second until the codes agree or the view detaches.
     */
    public boolean recheckContent(View view) {
        if (shelfEntity == null) {
            return false;
        }
        if (shelfEntity.getShelfCode() == null) {
            return false;
        }
        boolean highlighted = cardHighlighted;
        String parentShelf = getParentShelfCode();
        if (recheckCount > 0) {
            if (!shelfEntity.getShelfCode().equalsIgnoreCase(parentShelf)) {
                if (cardHighlighted) {
                    CardView cardView = ((CardView) view.findViewById(R.id.card_view));
                    cardView.setCardBackgroundColor(0xffff0000);
                }
                needUpdateData();
            } else {
                if (cardHighlighted) {
                    CardView cardView = ((CardView) view.findViewById(R.id.card_view));
                    cardView.setCardBackgroundColor(getResources().getColor(R.color.colorShelfItemBG));
                }
            }
        }

        return !shelfEntity.getShelfCode().equalsIgnoreCase(parentShelf);
    }

    /**
     * Timer with a one-second duration and a one-second interval. onTick is empty, and all the
     * work happens in onFinish.
     */
    private CountDownTimer recheckContentTimer = new CountDownTimer(1 * 1000, 1 * 1000) {
        @Override
        public void onTick(long millisUntilFinshed) {
        }

        @Override
        public void onFinish() {
            // The count is incremented before the check, so checks run from the timer always count
            // as later rounds.
            recheckCount++;
            if (recheckContent(ShelfItemPortrait.this)) {
                start();
            }
        }
    };

    /**
     * Resets the round count, runs an initial comparison with no side effects, then schedules the
     * first timed check.
     */
    public void startRecheck() {
        recheckCount = 0;
        recheckContent(this);
        recheckContentTimer.start();
    }
}
