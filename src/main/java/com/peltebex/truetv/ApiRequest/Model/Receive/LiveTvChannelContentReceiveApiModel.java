/*
 * Gson-mapped model of a live TV channel content response: a wrapper holding a status code and
 * language, whose data entry describes one shelf with a list of channel items. Each item carries
 * integer and string flags, lists of permitted platform tags and a nested block of four
 * channel-name strings. Gson fills every field by reflection from the JSON key in its
 * @SerializedName, so the annotation strings must match the server while the Java names can change
 * freely. Absent keys leave ints at 0 and objects or lists null, so callers must null-check
 * getData, getShelfItems and getChannelInfo before walking down.
 */
package com.peltebex.truetv.ApiRequest.Model.Receive;

import com.google.gson.annotations.SerializedName;
import com.peltebex.truetv.Model.CoreModel;

import java.util.List;

/**
 * Top-level response; the code value is stored as read and nothing in this class checks it, so
 * deciding success is left to the caller.
 */
public class LiveTvChannelContentReceiveApiModel extends CoreModel {

    @SerializedName("code")
    private int code;
    @SerializedName("lang")
    private String lang;
    /**
     * Holds the shelf payload; null when the response has no data key or has an explicit null.
     */
    @SerializedName("data")
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * One shelf record: its metadata plus the ordered list of channel items.
     */
    public static class DataEntity extends CoreModel {

        @SerializedName("id")
        private String id;
        @SerializedName("title")
        private String title;
        /**
         * Typed as Object, so Gson builds a map, list, string, number or boolean depending on the
         * JSON shape; callers must check the runtime type before casting.
         */
        @SerializedName("detail")
        private Object detail;
        @SerializedName("status")
        private String status;
        /**
         * Dates stay raw strings with no parsing here, so their format is whatever the server
         * sends and any comparison or conversion happens in callers.
         */
        @SerializedName("create_date")
        private String createDate;
        @SerializedName("update_date")
        private String updateDate;
        @SerializedName("publish_date")
        private String publishDate;
        /**
         * Keeps the order of the JSON array; null if the key is missing, empty if the array is
         * empty.
         */
        @SerializedName("shelf_items")
        private List<ShelfItemsEntity> shelfItems;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Object getDetail() {
            return detail;
        }

        public void setDetail(Object detail) {
            this.detail = detail;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public List<ShelfItemsEntity> getShelfItems() {
            return shelfItems;
        }

        public void setShelfItems(List<ShelfItemsEntity> shelfItems) {
            this.shelfItems = shelfItems;
        }

        /**
         * One channel entry on the shelf, with its identifiers, artwork, playback permissions and
         * subscription data.
         */
        public static class ShelfItemsEntity extends CoreModel {

            @SerializedName("id")
            private String id;
            @SerializedName("status")
            private String status;
            @SerializedName("publish_date")
            private String publishDate;
            @SerializedName("channel_code")
            private String channelCode;
            @SerializedName("thumb")
            private String thumb;
            @SerializedName("slug")
            private String slug;
            @SerializedName("title")
            private String title;
            @SerializedName("digital_no")
            private String digitalNo;
            /**
             * isAllowCatchUp treats only the exact value 1 as enabled, so any other number,
             * including the 0 left by a missing key, turns catch-up off.
             */
            @SerializedName("catch_up")  //ช่องตอนเท่าไหร่ 0 ไม่มี 1 มี
            private int catchUp;
            /**
             * Platform tags for catch-up; isAllowCatchUp looks for "truetv" in this list, ignoring
             * case.
             */
            @SerializedName("allow_catchup")
            private List<String> allowCatchup;
            /**
             * Unlike catch-up, time-shift has no combined check in this class, so callers must
             * read getTimeShift and getAllowTimeshift themselves.
             */
            @SerializedName("time_shift")
            private int timeShift;
            @SerializedName("allow_timeshift")
            private List<String> allowTimeshift;
            /**
             * Kept as a string rather than a boolean, as are isPremium and trueVision, so callers
             * must compare against the exact text the server sends.
             */
            @SerializedName("allow_chrome_cast")
            private String allowChromeCast;
            @SerializedName("teaser_channel")
            private String teaserChannel;
            @SerializedName("is_premium")
            private String isPremium;
            @SerializedName("true_vision")
            private String trueVision;
            @SerializedName("channel_info")
            private ChannelInfoEntity channelInfo;
            @SerializedName("subscription_package")
            private List<String> subscriptionPackage;
            @SerializedName("subscription_tiers")
            private List<String> subscriptionTiers;
            /**
             * Plain integer flag with no helper; reads as 0 when the key is absent.
             */
            @SerializedName("epg_flag")
            private int epgFlag;
            @SerializedName("article_category")
            private List<String> articleCategory;

            @SerializedName("subscriptionoff_requirelogin")
            private String subscriptionoffRequirelogin;

            /**
             * Has a getter but no setter, so only Gson deserialization sets this value.
             */
            @SerializedName("lang_dual")
            private String langDual;

            public String getLangDual() {
                return langDual;
            }

            public int getEpgFlag() {
                return epgFlag;
            }

            public void setEpgFlag(int epgFlag) {
                this.epgFlag = epgFlag;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getPublishDate() {
                return publishDate;
            }

            public void setPublishDate(String publishDate) {
                this.publishDate = publishDate;
            }

            public String getChannelCode() {
                return channelCode;
            }

            public void setChannelCode(String channelCode) {
                this.channelCode = channelCode;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getSubscriptionoffRequirelogin() {
                return subscriptionoffRequirelogin;
            }

            public void setSubscriptionoffRequirelogin(String subscriptionoffRequirelogin) {
                this.subscriptionoffRequirelogin = subscriptionoffRequirelogin;
            }

            public String getIsPremium() {
                return isPremium;
            }

            public void setIsPremium(String isPremium) {
                this.isPremium = isPremium;
            }

            public String getTrueVision() {
                return trueVision;
            }

            public void setTrueVision(String trueVision) {
                this.trueVision = trueVision;
            }

            public String getSlug() {
                return slug;
            }

            public void setSlug(String slug) {
                this.slug = slug;
            }

            public String getDigitalNo() {
                return digitalNo;
            }

            public void setDigitalNo(String digitalNo) {
                this.digitalNo = digitalNo;
            }

            public int getCatchUp() {
                return catchUp;
            }

            public void setCatchUp(int catchUp) {
                this.catchUp = catchUp;
            }

            public List<String> getAllowCatchup() {
                return allowCatchup;
            }

            public void setAllowCatchup(List<String> allowCatchup) {
                this.allowCatchup = allowCatchup;
            }

            /**
             * Returns true only when catchUp is 1 and allowCatchup contains "truetv" in any letter
             * case. Example: catchUp 1 with ["web", "TrueTV", "app"] gives false, then true, stops
             * and returns true; catchUp 0 with the same list returns false without looking at the
             * list.
             */
            public boolean isAllowCatchUp() {
                boolean flag = false;
                // The null check short-circuits the loop when the key was missing; an empty list
                // also leaves flag false.
                if (this.catchUp == 1 && this.allowCatchup != null) {
                    for (String tag : allowCatchup) {
                        // The flag is overwritten on each pass rather than OR-ed, so the result
                        // reflects only the tag examined last.
                        flag = tag.equalsIgnoreCase("truetv");
                        // The break is what keeps a match: without it, ["truetv", "web"] would end
                        // with flag reset to false by "web".
                        if (flag) {
                            break;
                        }
                    }
                }

                return flag;
            }

            public int getTimeShift() {
                return timeShift;
            }

            public void setTimeShift(int timeShift) {
                this.timeShift = timeShift;
            }

            public List<String> getAllowTimeshift() {
                return allowTimeshift;
            }

            public void setAllowTimeshift(List<String> allowTimeshift) {
                this.allowTimeshift = allowTimeshift;
            }

            public String getAllowChromeCast() {
                return allowChromeCast;
            }

            public void setAllowChromeCast(String allowChromeCast) {
                this.allowChromeCast = allowChromeCast;
            }

            public String getTeaserChannel() {
                return teaserChannel;
            }

            public void setTeaserChannel(String teaserChannel) {
                this.teaserChannel = teaserChannel;
            }

            public ChannelInfoEntity getChannelInfo() {
                return channelInfo;
            }

            public void setChannelInfo(ChannelInfoEntity channelInfo) {
                this.channelInfo = channelInfo;
            }

            public List<String> getSubscriptionPackage() {
                return subscriptionPackage;
            }

            public void setSubscriptionPackage(List<String> subscriptionPackage) {
                this.subscriptionPackage = subscriptionPackage;
            }

            public List<String> getSubscriptionTiers() {
                return subscriptionTiers;
            }

            public void setSubscriptionTiers(List<String> subscriptionTiers) {
                this.subscriptionTiers = subscriptionTiers;
            }

            public List<String> getArticleCategory() {
                return articleCategory;
            }

            public void setArticleCategory(List<String> articleCategory) {
                this.articleCategory = articleCategory;
            }

            /**
             * Four channel-name strings, each read independently; none falls back to another, so a
             * missing key yields null for that name only.
             */
            public static class ChannelInfoEntity extends CoreModel {

                @SerializedName("channel_name_th")
                private String channelNameTh;
                @SerializedName("channel_name_cbd")
                private String channelNameCbd;
                @SerializedName("channel_name_mm")
                private String channelNameMm;
                @SerializedName("channel_name_eng")
                private String channelNameEng;

                public String getChannelNameCbd() {
                    return channelNameCbd;
                }

                public void setChannelNameCbd(String channelNameCbd) {
                    this.channelNameCbd = channelNameCbd;
                }

                public String getChannelNameEng() {
                    return channelNameEng;
                }

                public void setChannelNameEng(String channelNameEng) {
                    this.channelNameEng = channelNameEng;
                }

                public String getChannelNameMm() {
                    return channelNameMm;
                }

                public void setChannelNameMm(String channelNameMm) {
                    this.channelNameMm = channelNameMm;
                }

                public String getChannelNameTh() {
                    return channelNameTh;
                }

                public void setChannelNameTh(String channelNameTh) {
                    this.channelNameTh = channelNameTh;
                }
            }
        }
    }
}
