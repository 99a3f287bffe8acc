package com.peltebex.truetv.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * page and nextPage are kept as the strings the API sends, so parse them before any arithmetic.
 * Every getter returns null for a missing key, getData included.
 */
public class SearchByApiEntity extends CoreModel {

    @SerializedName("page")
    private String page;
    @SerializedName("nextPage")
    private String nextPage;
    @SerializedName("data")
    private List<DataEntity> data;

    public String getPage() {
        return page;
    }

    public String getNextPage() {
        return nextPage;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity extends CoreModel {

        @SerializedName("id")
        private String id;
        @SerializedName("content_type")
        private String content_type;
        @SerializedName("title")
        private String title;
        @SerializedName("thumb")
        private String thumb;
        @SerializedName("movie_type")
        private String movieType;
        @SerializedName("ep_master")
        private String epMaster;

        public String getId() {
            return id;
        }

        public String getContent_type() {
            return content_type;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getMovieType() {
            return movieType;
        }

        public String getEpMaster() {
            return epMaster;
        }
    }
}
