/*
 * Mirrors the usage-meter response for Gson: a status block with code and message, and a data
 * block holding an ssoid, a list of per-content watch records and a list of per-package TVOD
 * quotas. Each field is filled from its @SerializedName key, so Java field names can change freely
 * but changing an annotation string breaks the mapping. Keys missing from the JSON leave Java
 * defaults: null for objects, lists and the boxed Boolean, false for boolean and 0 for long.
 */
package com.peltebex.truetv.Model.Subscription;

import com.google.gson.annotations.SerializedName;
import com.peltebex.truetv.Model.CoreModel;

import java.util.List;

public class UsageMeterApiEntity extends CoreModel {

    @SerializedName("status")
    private StatusEntity status;

    /**
     * Null when the response has no "data" key, so callers must check it before reaching into the
     * lists.
     */
    @SerializedName("data")
    private DataEntity data;

    public StatusEntity getStatus() {
        return status;
    }

    public void setStatus(StatusEntity status) {
        this.status = status;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Payload for one subscriber; either list may be null when its key is absent, and element
     * order is whatever the JSON array holds.
     */
    public static class DataEntity extends CoreModel {
        @SerializedName("ssoid")
        private String ssoid;

        @SerializedName("usagemeter")
        private List< UsageMeterEntity > usagemeter;

        @SerializedName("package_remaining")
        private List< PackageRemainingEntity > packageRemaining;

        public String getSsoid() {
            return ssoid;
        }

        public void setSsoid(String ssoid) {
            this.ssoid = ssoid;
        }

        public List< UsageMeterEntity > getUsagemeter() {
            return usagemeter;
        }

        public void setUsagemeter(List< UsageMeterEntity > usagemeter) {
            this.usagemeter = usagemeter;
        }

        public List< PackageRemainingEntity > getPackageRemaining() {
            return packageRemaining;
        }

        public void setPackageRemaining(List< PackageRemainingEntity > packageRemaining) {
            this.packageRemaining = packageRemaining;
        }

        /**
         * Watch record for one content on one device: play and expiry flags, timing values,
         * display data and subscription details, all stored exactly as received.
         */
        public static class UsageMeterEntity extends CoreModel {
            /**
             * Keyed "is_play" and read through isIsPlay; this is a separate value from the "play"
             * key that isPlay returns, and nothing here keeps the two in step.
             */
            @SerializedName("is_play")
            private boolean isPlay;

            /**
             * Keyed "is_expire" and read through isIsExpire, while isExpire returns the separate
             * "expire" key.
             */
            @SerializedName("is_expire")
            private boolean isExpire;

            /**
             * Exposed through isPlay and setPlay despite the method names suggesting the "is_play"
             * field.
             */
            @SerializedName("play")
            private boolean play;

            /**
             * Boxed, so it stays null when the key is absent and callers can tell missing from
             * false; auto-unboxing a null into a boolean throws NullPointerException.
             */
            @SerializedName("purchase")
            private Boolean purchase;

            @SerializedName("expire")
            private boolean expire;

            /**
             * The four timing values are kept as raw longs; this class neither converts units nor
             * relates them to one another.
             */
            @SerializedName("start_time_watch")
            private long startTimeWatch;

            @SerializedName("current_time_watch")
            private long currentTimeWatch;

            @SerializedName("end_time_watch")
            private long endTimeWatch;

            @SerializedName("remaining_time")
            private long remainingTime;

            @SerializedName("content_id")
            private String contentId;

            @SerializedName("device_id")
            private String deviceId;

            @SerializedName("content_type")
            private String contentType;

            @SerializedName("title")
            private String title;

            /**
             * Nested image set for the content, null when the key is absent, kept alongside the
             * flat "thumbnail" URL below.
             */
            @SerializedName("thumb_list")
            private ThumbListEntity thumbList;

            /**
             * JSON key "thumbnail" maps to a field named thumb, reached through getThumb and
             * setThumb.
             */
            @SerializedName("thumbnail")
            private String thumb;

            @SerializedName("package_code")
            private String packageCode;

            @SerializedName("subscription_status")
            private String subscriptionStatus;

            /**
             * Kept as a string rather than a boolean, so callers compare the text the server sent.
             */
            @SerializedName("subscription_is_active")
            private String subscriptionIsActive;

            @SerializedName("obms_package_code")
            private String obmsPackageCode;

            @SerializedName("subscription_id")
            private String subscriptionId;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public ThumbListEntity getThumbList() {
                return thumbList;
            }

            public void setThumbList(ThumbListEntity thumbList) {
                this.thumbList = thumbList;
            }

            /**
             * Returns the "expire" flag, not "is_expire"; see isIsExpire for that one.
             */
            public boolean isExpire() {
                return expire;
            }

            public void setExpire(boolean expire) {
                this.expire = expire;
            }

            /**
             * Returns the "play" flag, not "is_play"; see isIsPlay for that one.
             */
            public boolean isPlay() {
                return play;
            }

            public void setPlay(boolean play) {
                this.play = play;
            }

            public String getContentId() {
                return contentId;
            }

            public void setContentId(String contentId) {
                this.contentId = contentId;
            }

            public String getContentType() {
                return contentType;
            }

            public void setContentType(String contentType) {
                this.contentType = contentType;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public boolean isIsPlay() {
                return isPlay;
            }

            public void setIsPlay(boolean isPlay) {
                this.isPlay = isPlay;
            }

            public boolean isIsExpire() {
                return isExpire;
            }

            public void setIsExpire(boolean isExpire) {
                this.isExpire = isExpire;
            }

            public long getStartTimeWatch() {
                return startTimeWatch;
            }

            public void setStartTimeWatch(long startTimeWatch) {
                this.startTimeWatch = startTimeWatch;
            }

            public long getCurrentTimeWatch() {
                return currentTimeWatch;
            }

            public void setCurrentTimeWatch(long currentTimeWatch) {
                this.currentTimeWatch = currentTimeWatch;
            }

            public long getEndTimeWatch() {
                return endTimeWatch;
            }

            public void setEndTimeWatch(long endTimeWatch) {
                this.endTimeWatch = endTimeWatch;
            }

            public long getRemainingTime() {
                return remainingTime;
            }

            public void setRemainingTime(long remainingTime) {
                this.remainingTime = remainingTime;
            }

            public String getPackageCode() {
                return packageCode;
            }

            public void setPackageCode(String packageCode) {
                this.packageCode = packageCode;
            }

            public String getSubscriptionStatus() {
                return subscriptionStatus;
            }

            public void setSubscriptionStatus(String subscriptionStatus) {
                this.subscriptionStatus = subscriptionStatus;
            }

            public String getSubscriptionIsActive() {
                return subscriptionIsActive;
            }

            public void setSubscriptionIsActive(String subscriptionIsActive) {
                this.subscriptionIsActive = subscriptionIsActive;
            }

            public String getObmsPackageCode() {
                return obmsPackageCode;
            }

            public void setObmsPackageCode(String obmsPackageCode) {
                this.obmsPackageCode = obmsPackageCode;
            }

            public String getSubscriptionId() {
                return subscriptionId;
            }

            public void setSubscriptionId(String subscriptionId) {
                this.subscriptionId = subscriptionId;
            }

            /**
             * May return null when the response had no "purchase" key.
             */
            public Boolean getPurchase() {
                return purchase;
            }

            public void setPurchase(Boolean purchase) {
                this.purchase = purchase;
            }

            /**
             * Image URLs for one content in several shapes, each null when its key is missing.
             */
            public static class ThumbListEntity extends CoreModel {
                @SerializedName("landscape_image")
                private String landscapeImage;

                @SerializedName("portrait_image")
                private String portraitImage;

                @SerializedName("poster")
                private String poster;

                /**
                 * Typed as Object, so Gson picks the runtime type from the JSON value: a string
                 * becomes String, a number Double, an object a map and an array a list. Callers
                 * must check the type before casting.
                 */
                @SerializedName("square_image")
                private Object squareImage;

                public String getLandscapeImage() {
                    return landscapeImage;
                }

                public void setLandscapeImage(String landscapeImage) {
                    this.landscapeImage = landscapeImage;
                }

                public String getPortraitImage() {
                    return portraitImage;
                }

                public void setPortraitImage(String portraitImage) {
                    this.portraitImage = portraitImage;
                }

                public String getPoster() {
                    return poster;
                }

                public void setPoster(String poster) {
                    this.poster = poster;
                }

                public Object getSquareImage() {
                    return squareImage;
                }

                public void setSquareImage(Object squareImage) {
                    this.squareImage = squareImage;
                }
            }
        }

        /**
         * TVOD quota for one package, with max, remaining and used counts held as separate longs;
         * nothing here checks that used plus remaining equals max.
         */
        public static class PackageRemainingEntity extends CoreModel {
            @SerializedName("package_code")
            private String packageCode;

            @SerializedName("max_tvod")
            private long maxTvod;

            @SerializedName("remaining_tvod")
            private long remainingTvod;

            @SerializedName("used_tvod")
            private long usedTvod;

            /**
             * List of strings under "max_tvod_content", null when the key is absent.
             */
            @SerializedName("max_tvod_content")
            private List< String > maxTvodContent;

            public String getPackageCode() {
                return packageCode;
            }

            public void setPackageCode(String packageCode) {
                this.packageCode = packageCode;
            }

            public long getMaxTvod() {
                return maxTvod;
            }

            public void setMaxTvod(long maxTvod) {
                this.maxTvod = maxTvod;
            }

            public long getRemainingTvod() {
                return remainingTvod;
            }

            public void setRemainingTvod(long remainingTvod) {
                this.remainingTvod = remainingTvod;
            }

            public long getUsedTvod() {
                return usedTvod;
            }

            public void setUsedTvod(long usedTvod) {
                this.usedTvod = usedTvod;
            }

            public List< String > getMaxTvodContent() {
                return maxTvodContent;
            }

            public void setMaxTvodContent(List< String > maxTvodContent) {
                this.maxTvodContent = maxTvodContent;
            }
        }
    }

    /**
     * Outcome block of the response; the code is a string, so comparisons must use equals rather
     * than numeric checks.
     */
    public static class StatusEntity extends CoreModel {
        @SerializedName("code")
        private String code;

        @SerializedName("message")
        private String message;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
