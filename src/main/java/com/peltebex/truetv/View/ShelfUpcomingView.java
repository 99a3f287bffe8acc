/*
 * Shows upcoming entries as a stack of cards that fade away one at a time. setupView copies and
 * date-sorts the list, then addUpcomingView builds one card per entry, adds a copy of the first
 * entry to a separate bottom container, and starts the cycle. The cycle runs on a Handler:
 * hideRunnable fades the card at currentIndex, a follow-up runnable hides it and steps
 * currentIndex down, and postHandle schedules the next step. The cycle therefore shares
 * currentIndex and the child order of contentContainer. Attaching to a window restarts the cycle,
 * detaching cancels every pending step, and any tap opens the upcoming activity.
 */
package com.peltebex.truetv.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.peltebex.truetv.ApiRequest.ApiRequest;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Content.StaticData;
import com.peltebex.truetv.Core.CoreFrameLayoutView;
import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.HelperPlus.Interface.Callback;
import com.peltebex.truetv.Model.UpcomingEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.activity.UpcomingActivity;
import com.peltebex.truetv.extensions.ImageViewExtensionKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

public class ShelfUpcomingView extends CoreFrameLayoutView {

    public ShelfUpcomingView(@NotNull Context context) {
        super(context);
    }

    /**
     * Bound to the looper of the thread that constructs the view, so every step of the fade cycle
     * runs on that thread.
     */
    Handler handler = new Handler();
    // Fades out the current top item, then moves on to the next one; restarts from the last child when all are hidden
    Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {

            // currentIndex must point at an existing child; each card is inflated from
            // upcoming_item and must contain shelf_text_container.
            final View child = contentContainer.getChildAt(currentIndex);
            final View textContainer = child.findViewById(R.id.shelf_text_container);
            // The text vanishes at once while only the card itself fades over the animation.
            textContainer.setVisibility(View.INVISIBLE);

            final AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
            // The 3000 ms fade matches the delay of the follow-up step below, so the card is set
            // to GONE as the animation ends.
            animation.setDuration(3000);

            child.startAnimation(animation);

            // This posts a separate runnable, so removeCallbacks in postHandle does not cancel
            // the pending hide.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    child.setVisibility(View.GONE);
                    textContainer.setVisibility(View.VISIBLE);
                    currentIndex -= 1;
                    // Worked case with three cards at indexes 0 to 2: hiding index 0 drops
                    // currentIndex to -1. It then resets to 2, and all cards are made visible
                    // again, so the stack starts over.
                    if (currentIndex < 0) {
                        currentIndex = contentContainer.getChildCount() - 1;
                        for (int i = 0; i < contentContainer.getChildCount(); i++) {
                            View child = contentContainer.getChildAt(i);
                            child.setVisibility(View.VISIBLE);
                        }
                    }
                    // The next card stays fully visible for 3000 ms before its own fade begins.
                    postHandle(3000);
                }
            }, 3000);


        }
    };


    /**
     * Holds the single card built from entities[0], the same entry that the reset puts back on top
     * of contentContainer.
     */
    FrameLayout tempContainer;
    FrameLayout contentContainer;
    /**
     * Index of the card in contentContainer that will fade next; it counts down from the last
     * child.
     */
    int currentIndex = 0;

    @Override
    public int layoutId() {
        return R.layout.view_shelf_upcoming;
    }

    public boolean isInitialize() {
        return false;
    }

    List<UpcomingEntity> entities = new ArrayList<>();

    /**
     * Every card uses this listener; it ignores which card was tapped and always opens
     * UpcomingActivity.
     */
    View.OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getContext(), UpcomingActivity.class);
            getContext().startActivity(intent);

        }
    };


    /**
     * Must run after the layout is inflated, because it looks up both containers. The list is
     * copied into entities, so later changes to the caller's list do not affect the shelf.
     */
    public void setupView(List<UpcomingEntity> list) {

        tempContainer = findViewById(R.id.temp);
        contentContainer = findViewById(R.id.content);

        entities.clear();
        entities.addAll(list);

        if (entities != null) {

            sort();
            addUpcomingView();

        } else {
            // Here the list is fetched through ApiRequest, cached in StaticData, then sorted and
            // laid out the same way as a passed-in list.
            ApiRequest.INSTANCE.requestUpcomingEntity(new Callback<List<UpcomingEntity>>() {
                @Override
                public void onResponse(Call<List<UpcomingEntity>> call, Response<List<UpcomingEntity>> response) {
                    super.onResponse(call, response);
                    entities = response.body();
                    StaticData.getInstance().setUpcomingEntityList(entities);
                    sort();
                    addUpcomingView();
                }
            });
        }
    }

    @SuppressLint("SetTextI18n")
    public void addUpcomingView() {

        // entities must not be empty: get(0) throws on an empty list. After sort, index 0 is the
        // earliest-dated entry.
        UpcomingEntity bottom = entities.get(0);
        View bottomView = inflate(getContext(), R.layout.upcoming_item, null);
        ImageView bottomThumbnail = bottomView.findViewById(R.id.shelf_image_thumbnail);
        ImageView bottomImageBlur = bottomView.findViewById(R.id.shelf_image_blur);
        TextViewPlus bottomMonth = bottomView.findViewById(R.id.shelf_coming_month);
        TextViewPlus bottomDate = bottomView.findViewById(R.id.shelf_coming_date);
        TextViewPlus bottomTitle = bottomView.findViewById(R.id.shelf_text_title);

        // A fixed fallback image address is used when the entry has no thumbnail.
        String image = "http://images.example/ImgLib/PACKAGE/cbc67289d220d975e0590679d5277edb/3b6f6f967f986ee635f9ec8fdeb29012.jpg";

        if (!bottom.getThumbnail().equals("")) {
            image = bottom.getThumbnail();
        }

        ImageViewExtensionKt.load(bottomThumbnail, image, null);
        ImageViewExtensionKt.loadBlurCenterCrop(bottomImageBlur, image, null);

        // Multiplying by gray 150 darkens the blurred backdrop to about 59% brightness per
        // channel.
        bottomImageBlur.setColorFilter(Color.rgb(150, 150, 150), PorterDuff.Mode.MULTIPLY);

        if (CoreApplication.isThaiLang()) {
            bottomTitle.setText(bottom.getTitleTh());
            bottomMonth.setText(bottom.getMonthTh());
        } else {
            bottomTitle.setText(bottom.getTitleEn());
            bottomMonth.setText(bottom.getMonthEn());
        }

        // The date line is hidden unless the entry has a display time; then it shows the weekday,
        // day and month, " | ", and the display time.
        bottomDate.setVisibility(GONE);
        if (!TextUtils.isEmpty(bottom.getDisplayTime())) {
            bottomDate.setVisibility(VISIBLE);
            if (CoreApplication.isThaiLang()) {
                bottomDate.setText(bottom.getDateTime("EEE d MMM", new Locale("th_TH")) + " | " + bottom.getDisplayTime());
            } else {
                bottomDate.setText(bottom.getDateTime("EEE d MMM", Locale.US) + " | " + bottom.getDisplayTime());
            }
        }


        bottomView.setTag(bottom);
        bottomView.setOnClickListener(itemClickListener);

        // The bottom card goes into tempContainer rather than contentContainer, so the fade cycle
        // never hides it.
        tempContainer.addView(bottomView);


        // Cards are added from the last entry back to the first, so entities[0] becomes the last
        // child, drawn on top in the FrameLayout. With sorted entries A, B, C the children are C,
        // B, A, and A fades first.
        for (int i = (entities.size()) - 1; i >= 0; i--) {

            UpcomingEntity item = entities.get(i);
            View view = inflate(getContext(), R.layout.upcoming_item, null);
            ImageView thumbnail = view.findViewById(R.id.shelf_image_thumbnail);
            ImageView imageBlur = view.findViewById(R.id.shelf_image_blur);
            TextViewPlus month = view.findViewById(R.id.shelf_coming_month);
            TextViewPlus date = view.findViewById(R.id.shelf_coming_date);
            TextViewPlus title = view.findViewById(R.id.shelf_text_title);

            String img = "http://images.example/ImgLib/PACKAGE/cbc67289d220d975e0590679d5277edb/3b6f6f967f986ee635f9ec8fdeb29012.jpg";

            if (!item.getThumbnail().equals("")) {
                img = item.getThumbnail();
            }


            ImageViewExtensionKt.load(thumbnail, img, null);
            ImageViewExtensionKt.loadBlurCenterCrop(imageBlur, img, null);

            imageBlur.setColorFilter(Color.rgb(150, 150, 150), PorterDuff.Mode.MULTIPLY);

            if (CoreApplication.isThaiLang()) {
                title.setText(item.getTitleTh());
                month.setText(item.getMonthTh());
            } else {

                title.setText(item.getTitleEn());
                month.setText(item.getMonthEn());
            }

            date.setVisibility(GONE);
            if (!TextUtils.isEmpty(item.getDisplayTime())) {
                date.setVisibility(VISIBLE);
                if (CoreApplication.isThaiLang()) {
                    date.setText(item.getDateTime("EEE d MMM", new Locale("th_TH")) + " | " + item.getDisplayTime());
                } else {
                    date.setText(item.getDateTime("EEE d MMM", Locale.US) + " | " + item.getDisplayTime());
                }
            }


            view.setTag(item);
            view.setOnClickListener(itemClickListener);
            contentContainer.addView(view);
        }

        // Starts the cycle at the top card, entities[0], with a first delay of 1500 ms.
        currentIndex = contentContainer.getChildCount() - 1;
        postHandle(1500);

    }

    /**
     * Any pending hideRunnable is removed first, so repeated calls never queue two fade starts. A
     * follow-up step that is already posted is unaffected.
     */
    public void postHandle(int ms) {
        handler.removeCallbacks(hideRunnable);

        // A delay of 0 runs the fade step at once on the caller's thread instead of posting it.
        if (ms == 0) {
            hideRunnable.run();
        } else {
            handler.postDelayed(hideRunnable, ms);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The cycle restarts only if cards were already built; detaching cleared every pending
        // step.
        if (contentContainer != null && contentContainer.getChildCount() > 0) {
            postHandle(1500);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A null token removes every runnable and message on this handler, including the follow-up
        // hide step, so no step runs on a detached view.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    public void sort() {
        Collections.sort(entities, dateComparator);
    }

    /**
     * Orders entries by display date, earliest first.
     */
    Comparator dateComparator = new Comparator<UpcomingEntity>() {
        @Override
        public int compare(UpcomingEntity o1, UpcomingEntity o2) {
            long moveDate1 = 0, moveDate2 = 0;
            // Display dates must be "yyyy-MM-dd" strings; the time of day is not compared.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            try {
                Date date1 = simpleDateFormat.parse(o1.getDisplayDate());
                Date date2 = simpleDateFormat.parse(o2.getDisplayDate());
                moveDate1 = date1.getTime();
                moveDate2 = date2.getTime();
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
            // Two entries with the same date give 1, so their relative order depends on the order
            // they are compared in.
            return moveDate1 < moveDate2 ? -1 : 1;
        }
    };

}
