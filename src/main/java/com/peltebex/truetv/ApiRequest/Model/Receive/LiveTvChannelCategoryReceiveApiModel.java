package com.peltebex.truetv.ApiRequest.Model.Receive;

import com.google.gson.annotations.SerializedName;
import com.peltebex.truetv.Model.CoreModel;

import java.util.List;

/**
 * Gson shape of the response. data.shelf_items[].setting carries a category with its English and
 * Thai titles.
 */
public class LiveTvChannelCategoryReceiveApiModel extends CoreModel {

    /**
     * Gson leaves this at 0 when the field is absent.
     */
    @SerializedName("code")
    private int code;
    /**
     * Null when the response has no data object.
     */
    @SerializedName("data")
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity extends CoreModel {

        @SerializedName("shelf_items")
        private List<ShelfItemsEntity> shelfItems;

        public List<ShelfItemsEntity> getShelfItems() {
            return shelfItems;
        }

        public static class ShelfItemsEntity extends CoreModel {

            @SerializedName("setting")
            private SettingEntity setting;

            public SettingEntity getSetting() {
                return setting;
            }

            public static class SettingEntity extends CoreModel {

                @SerializedName("article_category")
                private String article_category;
                @SerializedName("title_en")
                private String titleEn;
                @SerializedName("title_th")
                private String titleTh;

                public String getArticle_category() {
                    return article_category;
                }

                public String getTitleEn() {
                    return titleEn;
                }

                public String getTitleTh() {
                    return titleTh;
                }
            }
        }
    }
}
