/*
 * Binds upcoming entries into RecyclerView rows, where each entry is either a section header or a
 * content card. onBindViewHolder first resets the optional views on the recycled holder. It then
 * either shows the header text, or fills the card with a title in the app language, a thumbnail,
 * an optional coloured badge over a blurred backdrop, and an optional schedule line. Card rows get
 * a listener from getOnclick that opens the popup player only for VOD entries that have a trailer.
 * Row heights come from ShelfConfig, converted to pixels, because rows are inflated without a
 * parent.
 */
package com.peltebex.truetv.UpComming.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.DeviceUtils;
import com.peltebex.truetv.Model.UpcomingEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Shelf.ShelfConfig;
import com.peltebex.truetv.activity.YoutubePopupPlayerActivity;
import com.peltebex.truetv.extensions.ImageViewExtensionKt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AdapterUpcomingPage extends RecyclerView.Adapter<AdapterUpcomingPage.UpcomingHolder> {

    /**
     * Used for inflation, for reading colour resources and for starting the player activity from a
     * click.
     */
    Context context;
    /**
     * Kept as the caller's list reference, so later changes to it appear only once the adapter is
     * notified.
     */
    List<UpcomingEntity> entities;

    public AdapterUpcomingPage(Context context, List<UpcomingEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public UpcomingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the row gets no layout params from a parent here;
        // onBindViewHolder sets width and height itself.
        View v = View.inflate(context, R.layout.upcoming_item_list, null);
        return new UpcomingHolder(v);
    }

    @Override
    public void onBindViewHolder(final UpcomingHolder holder, int position) {

        View view = holder.rootView;

        // Holders are recycled, so the next lines hide every optional view first; only the checks
        // below re-show them. Without this, a badge, schedule line or teaser from a row bound
        // earlier would stay visible.
        UpcomingEntity item = entities.get(position);

        // set default
        holder.badge.setVisibility(View.GONE);
        holder.comingTime.setVisibility(View.GONE);
        holder.date.setVisibility(View.GONE);
        holder.playTeaser.setVisibility(View.GONE);
        holder.blurImage.setVisibility(View.GONE);


        // Header entries use only the header text view; every other entry is drawn as a card in
        // topFrame.
        if (!item.isHeader()) {
            holder.topFrame.setVisibility(View.VISIBLE);
            holder.header.setVisibility(View.GONE);
            if (CoreApplication.isThaiLang()) {
                holder.title.setText(item.getTitleTh());
            } else {
                holder.title.setText(item.getTitleEn());
            }

            // With no thumbnail the loader is given an empty string rather than the previous row's
            // image.
            String image = "";

            if (!item.getThumbnail().equals("")) {
                image = item.getThumbnail();
            }

            ImageViewExtensionKt.load(holder.thumbnail, image, null);

            // A non-empty badge type switches the card to a dark style: blurred backdrop, white
            // text and the white teaser icon. An empty type uses the light style in the else
            // branch.
            if (!item.getBadge().getBadgeType().equals("")) {

                holder.badge.setVisibility(View.VISIBLE);
                holder.blurImage.setBackgroundColor(context.getResources().getColor(R.color.cardview_dark_background));
                ImageViewExtensionKt.loadBlurCenterCrop(holder.blurImage, image, null);
                // MULTIPLY scales each colour channel by 150/255, about 0.59, darkening the blur
                // so the white text stays readable; a channel of 200 becomes about 117.
                holder.blurImage.setColorFilter(Color.rgb(150, 150, 150), PorterDuff.Mode.MULTIPLY);
                holder.title.setTextColor(context.getResources().getColor(R.color.white));
                holder.date.setTextColor(context.getResources().getColor(R.color.white));
                holder.comingTime.setTextColor(context.getResources().getColor(R.color.white));
                holder.teaserText.setTextColor(context.getResources().getColor(R.color.white));
                holder.teaserImage.setBackgroundResource(R.drawable.icon_playteaser_white);
                // Badge colours arrive as hex digits without the leading "#". Color.parseColor
                // throws IllegalArgumentException if the combined string is not a valid colour.
                holder.badge.setTextColor(Color.parseColor("#" + item.getBadge().getTextColor()));
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                // GradientDrawable takes the corner radius in pixels, so the rounding does not
                // scale with screen density.
                gradientDrawable.setCornerRadius(10);
                gradientDrawable.setColor(Color.parseColor("#" + item.getBadge().getBadgeColor()));
                holder.badge.setBackground(gradientDrawable);
                if (CoreApplication.isThaiLang()) {
                    holder.badge.setText(item.getBadge().getBadgeTextTh());
                } else {
                    holder.badge.setText(item.getBadge().getBadgeTextEn());
                }
                holder.blurImage.setVisibility(View.VISIBLE);

            } else {
                // Light style: the blur is hidden and the text and teaser icon use the dialog
                // title colour, undoing a dark style a recycled holder may carry.
                holder.blurImage.setBackgroundColor(context.getResources().getColor(R.color.color_epg_calendar_bg_not_select));
                holder.blurImage.setBackgroundResource(R.color.color_epg_calendar_bg_not_select);
                holder.blurImage.setVisibility(View.GONE);
                holder.title.setTextColor(context.getResources().getColor(R.color.color_dialog_text_title));
                holder.date.setTextColor(context.getResources().getColor(R.color.color_dialog_text_title));
                holder.comingTime.setTextColor(context.getResources().getColor(R.color.color_dialog_text_title));
                holder.teaserText.setTextColor(context.getResources().getColor(R.color.color_dialog_text_title));
                holder.teaserImage.setBackgroundResource(R.drawable.icon_playteaser_black);

            }

            // The schedule line joins the entity's date, formatted as "EEE d MMM" in Thai or US
            // locale, with " | " and the display time. It stays hidden when the display time is
            // empty.
            if (!(item.getDisplayTime()).equals("")) {
                holder.comingTime.setVisibility(View.VISIBLE);
                if (CoreApplication.isThaiLang()) {
                    holder.comingTime.setText(item.getDateTime("EEE d MMM", new Locale("th_TH")) + " | " + item.getDisplayTime());
                } else {
                    holder.comingTime.setText(item.getDateTime("EEE d MMM", Locale.US) + " | " + item.getDisplayTime());
                }
            }


            // The shelf item height from ShelfConfig is converted to pixels by DeviceUtils and
            // cast to int, which truncates any fraction.
            int webPixelHeight = (int) DeviceUtils.convertToPixel(context, ShelfConfig.Upcoming.shelfItemHeight);
            view.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, webPixelHeight));
            // A new listener is created on every bind so the click acts on the entity bound to
            // this row now.
            holder.rootView.setOnClickListener(getOnclick(item));


            // The play-teaser hint shows only for entries that have a content id and whose type is
            // not "tv" in any letter case.
            if (!TextUtils.isEmpty(item.getContentId()) && !item.getContentType().equalsIgnoreCase("tv")) {
                holder.playTeaser.setVisibility(View.VISIBLE);
            }

        } else {
            // Header rows hide the card frame and use the shorter header height from ShelfConfig.
            holder.topFrame.setVisibility(View.GONE);
            holder.header.setVisibility(View.VISIBLE);
            if (CoreApplication.isThaiLang()) {
                holder.header.setText(item.getTitleTh());
            } else {
                // Only English headers are upper-cased; Thai titles are shown as stored.
                holder.header.setText(item.getTitleEn().toUpperCase());
            }
            int webPixelHeight = (int) DeviceUtils.convertToPixel(context, ShelfConfig.Upcoming.shelfItemHeaderHeight);
            view.setLayoutParams(new FrameLayout.LayoutParams
                    (FrameLayout.LayoutParams.MATCH_PARENT, webPixelHeight));
        }

    }

    /**
     * The click only acts when the type contains "vod" (case-sensitive substring) and a trailer is
     * present. Types equal to "tv" in any case, an empty content id or an empty trailer make the
     * click do nothing.
     */
    public View.OnClickListener getOnclick(final UpcomingEntity entities) {

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (entities.getContentType().equalsIgnoreCase("tv") || entities.getContentId().equalsIgnoreCase("")) {

                } else {
                    if (entities.getContentType().contains("vod")) {
                        if (TextUtils.isEmpty(entities.getTrailer())) {

                        } else {
                            Intent youtubePopupIntent = new Intent(context, YoutubePopupPlayerActivity.class);
                            // NEW_TASK lets startActivity run even when the context is not an
                            // Activity, such as an application context.
                            youtubePopupIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The trailer value is passed to the player under the "trailer" extra
                            // key.
                            youtubePopupIntent.putExtra("trailer", entities.getTrailer());
                            context.startActivity(youtubePopupIntent);
                        }
                    }
                }

            }
        };


        return onClickListener;
    }


    @Override
    public int getItemCount() {
        return entities.size();
    }


    /**
     * Formats the app's current timestamp from CoreApplication, not a value from an entity. Any
     * exception, such as an invalid pattern, is printed, and an empty string is returned.
     */
    public String getDateTime(String datePattern, Locale local) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(datePattern, local);
            Date date = new Date(CoreApplication.getAppCurrentTimeStamp());
            return format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Looks up each child view once per holder so that binding does no findViewById calls.
     */
    class UpcomingHolder extends RecyclerView.ViewHolder {

        View rootView;
        FrameLayout topFrame;

        ImageView thumbnail;
        ImageView blurImage;
        ImageView teaserImage;

        TextViewPlus title;
        TextViewPlus date;
        TextViewPlus header;
        TextViewPlus comingTime;
        TextViewPlus badge;
        TextViewPlus teaserText;

        View playTeaser;

        public UpcomingHolder(View itemView) {
            super(itemView);

            rootView = itemView;

            playTeaser = rootView.findViewById(R.id.play_teaser);
            teaserText = rootView.findViewById(R.id.text_teaser);
            badge = rootView.findViewById(R.id.shelf_item_badge);
            comingTime = rootView.findViewById(R.id.shelf_coming_time);
            title = rootView.findViewById(R.id.shelf_text_title);
            header = rootView.findViewById(R.id.shelf_coming_header);
            date = rootView.findViewById(R.id.shelf_coming_date);

            topFrame = rootView.findViewById(R.id.frame_top);
            blurImage = rootView.findViewById(R.id.shelf_image_blur);
            thumbnail = rootView.findViewById(R.id.shelf_image_thumbnail);
            teaserImage = rootView.findViewById(R.id.image_teaser);
        }

    }

}
