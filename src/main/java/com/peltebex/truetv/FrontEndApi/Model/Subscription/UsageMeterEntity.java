/*
 * Keeps per-package usage records for a subscription, keyed by package code in insertion order,
 * together with two plain int counters. Each UsageEntity stores an end time and content details.
 * Its remaining time is measured against CoreApplication.getAppCurrentTimeStamp() on every call
 * and turned into a localized string in minutes, hours or days, with string resources fetched
 * through getRes. Because the clock is read each time, the same object yields shorter remaining
 * times as time passes, and finally an empty string.
 */
package com.peltebex.truetv.FrontEndApi.Model.Subscription;

import android.content.res.Resources;

import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Model.CoreModel;
import com.peltebex.truetv.R;
import com.peltebex.truetv.activity.MainActivity;

import java.util.LinkedHashMap;

public class UsageMeterEntity extends CoreModel {

    /**
     * Final and filled in place through getUsageEntities; a LinkedHashMap keeps entries in the
     * order their keys were first put, and putting an existing package code replaces its record.
     */
    private final LinkedHashMap<String, UsageEntity> usageEntity = new LinkedHashMap<>();
    private int remainUsageMeter;
    private int tVodQuota;

    public int getTVodQuota() {
        return tVodQuota;
    }

    public void setTVodQuata(int tVodQuota) {
        this.tVodQuota = tVodQuota;
    }

    public LinkedHashMap<String, UsageEntity> getUsageEntities() {
        return usageEntity;
    }

    /**
     * Returns null both for a null code and for a code with no entry, so callers cannot tell the
     * two apart from the result.
     */
    public UsageEntity getUsageEntityByPackageCode(String packageCode) {
        UsageEntity usageEntityResult = null;
        if (packageCode != null) {
            usageEntityResult = usageEntity.get(packageCode);
        }
        return usageEntityResult;
    }

    public int getRemainUsageMeter() {
        return remainUsageMeter;
    }

    public void setRemainUsageMeter(int remainUsageMeter) {
        this.remainUsageMeter = remainUsageMeter;
    }

    public static class UsageEntity {
        private long endTimeWatch;
        private String contentId;
        private String packageCode;
        private String title;
        private String thumbnail;
        private String thumbnailLandscape;
        private boolean played;
        private String subscriptionId;
        /**
         * Boxed, so it is null until setPurchase runs; unboxing getPurchase() into a boolean
         * before then throws NullPointerException.
         */
        private Boolean isPurchase;

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public String getPackageCode() {
            return packageCode;
        }

        public void setPackageCode(String packageCode) {
            this.packageCode = packageCode;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getThumbnailLandscape() {
            return thumbnailLandscape;
        }

        public void setThumbnailLandscape(String thumbnailLandscape) {
            this.thumbnailLandscape = thumbnailLandscape;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPlayed(boolean played) {
            this.played = played;
        }

        public boolean isPlayed() {
            return played;
        }

        public long getEndTimeWatch() {
            return endTimeWatch;
        }

        public void setEndTimeWatch(long endTimeWatch) {
            this.endTimeWatch = endTimeWatch;
        }

        /**
         * Uses the same unit as endTimeWatch, which getRemainTimeDisplay treats as milliseconds;
         * the result is zero or negative once that moment has passed.
         */
        public long getRemainTime() {
            return (endTimeWatch - CoreApplication.getAppCurrentTimeStamp());
        }

        public String getRemainTimeDisplay(boolean removeLabel) {
            String remainTimeDisplay = "";
            long millisecond = getRemainTime();
            // Zero or negative remaining time yields an empty string.
            if (millisecond > 0) {
                long timeRemainMillis;
                long remain = 0;
                String remainDisplay = "";
                if (millisecond > 0) {
                    // Under one hour the count is in minutes, rounded up: 90,000 ms gives 1.5,
                    // shown as 2 with the plural minutes label.
                    if (millisecond < 3600000) {
                        timeRemainMillis = 60000;
                        remain = calculateRemainTime(millisecond, timeRemainMillis);
                        remainDisplay = getRes().getString(remain == 1?
                                R.string.txt_label_usage_meter_expire_message_format_min
                                : R.string.txt_label_usage_meter_expire_message_format_mins);
                    } else if (millisecond <= 172800000) {
                        // Up to and including 48 hours the count is in hours: 5,400,000 ms gives 2
                        // hours, and exactly 172,800,000 ms gives 48.
                        timeRemainMillis = 3600000;
                        remain = calculateRemainTime(millisecond, timeRemainMillis);
                        remainDisplay = getRes().getString(remain == 1?
                                R.string.txt_label_usage_meter_expire_message_format_hr
                                : R.string.txt_label_usage_meter_expire_message_format_hrs);
                    } else {
                        // Past 48 hours the count is in days, rounded up, so 172,800,001 ms
                        // already shows 3 days.
                        timeRemainMillis = 86400000;
                        remain = calculateRemainTime(millisecond, timeRemainMillis);
                        remainDisplay = getRes().getString(remain == 1?
                                R.string.txt_label_usage_meter_expire_message_format_day
                                : R.string.txt_label_usage_meter_expire_message_format_days);
                    }
                }
                // With removeLabel the result is just the count, a space and the unit; otherwise
                // both go into the message format string as its two arguments.
                if (removeLabel) {
                    remainTimeDisplay = String.valueOf(remain) + " " + remainDisplay;
                } else {
                    remainTimeDisplay = String.format(getRes().getString(R.string.txt_label_usage_meter_expire_message_format), String.valueOf(remain), remainDisplay);
                }
            }
            return remainTimeDisplay;
        }

        /**
         * Divides the first argument by the second in double arithmetic and rounds up, so any
         * partial unit counts as a whole one: 60,001 and 60,000 give 2.
         */
        public long calculateRemainTime(long days, long hours) {
            double hoursLeft = (double) days / hours;
            return (long) Math.ceil(hoursLeft);
        }

        public String getSubscriptionId() {
            return subscriptionId;
        }

        public void setSubscriptionId(String subscriptionId) {
            this.subscriptionId = subscriptionId;
        }

        public Boolean getPurchase() {
            return isPurchase;
        }

        public void setPurchase(Boolean purchase) {
            isPurchase = purchase;
        }
    }

    /**
     * Prefers the resources of the running MainActivity instance and falls back to the
     * application's, so strings come from whichever context is available at call time.
     */
    private static Resources getRes() {
        if (MainActivity.getInstance() != null) {
            return MainActivity.getInstance().getResources();
        } else {
            return CoreApplication.getInstance().getResources();
        }
    }
}
