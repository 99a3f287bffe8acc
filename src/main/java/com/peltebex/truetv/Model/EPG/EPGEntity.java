/*
 * Gson models for an EPG reply: a status and description envelope wraps a paged response whose
 * items are channels, and each channel holds a list of schedule entries. Every level has the same
 * four static parsers: one reads a whole JSON string, and one first pulls out a single keyed field
 * with org.json. The channel level compares a server-side "now" against each entry's lazily parsed
 * start and end timestamps to find the current and next program, and prepareNextScheduleList links
 * each entry to its successor. Text getters choose Thai or English per call through
 * CoreApplication.isThaiLang.
 */
package com.peltebex.truetv.Model.EPG;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.HelperPlus.TimePlus;
import com.peltebex.truetv.Model.CoreModel;
import com.peltebex.truetv.TimeUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class EPGEntity extends CoreModel {

    /**
     * Copied as received with no checking here; an int field stays 0 when the key is absent.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("description")
    private String description;
    @SerializedName("response")
    private ResponseEntity response;

    /**
     * Malformed JSON makes Gson throw JsonSyntaxException, which is not caught here, unlike the
     * JSONException in the keyed form below.
     */
    public static EPGEntity objectFromData(String str) {

        return new Gson().fromJson(str, EPGEntity.class);
    }

    /**
     * JSONObject.getString returns the keyed value as text, and an object value comes back as its
     * JSON text, which Gson then parses. A bad outer string or a missing key raises JSONException,
     * which is printed and turned into a null result. Errors in the inner text still propagate
     * from Gson.
     */
    public static EPGEntity objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), EPGEntity.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The anonymous TypeToken subclass keeps the generic element type that erasure would drop;
     * with a raw List, Gson would build map objects instead of EPGEntity elements.
     */
    public static List<EPGEntity> arrayEPGEntityFromData(String str) {

        Type listType = new TypeToken<ArrayList<EPGEntity>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Same keyed lookup as the single-object form, but a JSONException yields an empty list rather
     * than null, so callers can iterate the result without a null check.
     */
    public static List<EPGEntity> arrayEPGEntityFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<EPGEntity>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ResponseEntity getResponse() {
        return response;
    }

    public void setResponse(ResponseEntity response) {
        this.response = response;
    }

    public static class ResponseEntity extends CoreModel {

        @SerializedName("page_no")
        private int page_no;
        @SerializedName("page_size")
        private int page_size;
        @SerializedName("page_record")
        private int page_record;
        @SerializedName("total_page")
        private int total_page;
        @SerializedName("total_reccord")
        private int total_reccord;
        /**
         * Left null, not empty, when the reply has no "items" key.
         */
        @SerializedName("items")
        private List<ScheduleItemsEntity> items;

        /**
         * These four parsers follow the envelope's pattern typed to ResponseEntity: keyed
         * single-object parsing gives null on JSONException, and keyed list parsing gives an empty
         * list.
         */
        public static ResponseEntity objectFromData(String str) {

            return new Gson().fromJson(str, ResponseEntity.class);
        }

        public static ResponseEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ResponseEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        public static List<ResponseEntity> arrayResponseEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<ResponseEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static List<ResponseEntity> arrayResponseEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<ResponseEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList<>();
        }

        public int getPage_no() {
            return page_no;
        }

        public void setPage_no(int page_no) {
            this.page_no = page_no;
        }

        public int getPage_size() {
            return page_size;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        public int getPage_record() {
            return page_record;
        }

        public void setPage_record(int page_record) {
            this.page_record = page_record;
        }

        public int getTotal_page() {
            return total_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        public int getTotal_reccord() {
            return total_reccord;
        }

        public void setTotal_reccord(int total_reccord) {
            this.total_reccord = total_reccord;
        }

        public List<ScheduleItemsEntity> getItems() {
            return items;
        }

        public void setItems(List<ScheduleItemsEntity> items) {
            this.items = items;
        }

        /**
         * One channel row, carrying its broadcast schedule; the parsers below repeat the same
         * four-way pattern for this type.
         */
        public static class ScheduleItemsEntity extends CoreModel {

            @SerializedName("channel_code")
            private String channel_code;
            @SerializedName("channel_name")
            private String channel_name;
            @SerializedName("digital_number")
            private int digital_number;
            @SerializedName("logo")
            private String logo;
            @SerializedName("catch_up_day")
            private int catch_up_day;
            /**
             * List order is treated as broadcast order: getNextProgram takes index + 1 as "next",
             * and prepareNextScheduleList links neighbours by index. The list should therefore be
             * sorted by start time.
             */
            @SerializedName("schedules")
            private List<SchedulesEntity> schedules;

            public static ScheduleItemsEntity objectFromData(String str) {

                return new Gson().fromJson(str, ScheduleItemsEntity.class);
            }

            public static ScheduleItemsEntity objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), ScheduleItemsEntity.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return null;
            }

            public static List<ScheduleItemsEntity> arrayItemsEntityFromData(String str) {

                Type listType = new TypeToken<ArrayList<ScheduleItemsEntity>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static List<ScheduleItemsEntity> arrayItemsEntityFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);
                    Type listType = new TypeToken<ArrayList<ScheduleItemsEntity>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return new ArrayList<>();
            }

            public String getChannel_code() {
                return channel_code;
            }

            public void setChannel_code(String channel_code) {
                this.channel_code = channel_code;
            }

            public String getChannel_name() {
                return channel_name;
            }

            public void setChannel_name(String channel_name) {
                this.channel_name = channel_name;
            }

            public int getDigital_number() {
                return digital_number;
            }

            public void setDigital_number(int digital_number) {
                this.digital_number = digital_number;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public int getCatch_up_day() {
                return catch_up_day;
            }

            public void setCatch_up_day(int catch_up_day) {
                this.catch_up_day = catch_up_day;
            }

            public List<SchedulesEntity> getSchedules() {
                return schedules;
            }

            public void setSchedules(List<SchedulesEntity> schedules) {
                this.schedules = schedules;
            }

            /**
             * Walks the list from last index to first and returns the first entry whose half-open
             * interval [start, end) contains now. For example, with entries 10:00–11:00 and
             * 11:00–12:00 and now at exactly 11:00, the second entry is returned because end is
             * exclusive. It returns null when schedules is null, when the list is empty (size
             * becomes -1, so the loop never runs) or when nothing is airing. If intervals overlap,
             * the higher index wins.
             */
            public SchedulesEntity getCurrentProgram() {
                int size;
                // A millisecond value compared directly with the timestamps produced by
                // TimePlus.dateStringToMillis.
                long nowTimestamp = TimeUtils.nowOnServerHServiceMilliSecond();
                if (getSchedules() == null) return null;
                size = getSchedules().size() - 1;
                while (size >= 0) {
                    SchedulesEntity schedules = getSchedules().get(size);
                    long startTimestamp = schedules.getStartTimeStamp();
                    long stopTimestamp = schedules.getEndTimeStamp();
                    if ((nowTimestamp >= startTimestamp) && (nowTimestamp < stopTimestamp)) {
                        return schedules;
                    }
                    size--;
                }
                return null;
            }

            /**
             * Finds an airing entry the same way as getCurrentProgram, then returns the entry at
             * the following index. For three entries with now inside index 1, it returns index 2.
             * With now inside index 2 there is no successor, so scanning continues downward and
             * returns null unless an earlier, overlapping entry also contains now. It also returns
             * null when nothing is airing, even if later entries exist.
             */
            public SchedulesEntity getNextProgram() {
                int size;
                long nowTimestamp = TimeUtils.nowOnServerHServiceMilliSecond();
                if (getSchedules() == null) return null;
                size = getSchedules().size() - 1;

                while (size >= 0) {
                    SchedulesEntity schedules = getSchedules().get(size);
                    long startTimestamp = schedules.getStartTimeStamp();
                    long stopTimestamp = schedules.getEndTimeStamp();

                    if ((nowTimestamp >= startTimestamp) && (nowTimestamp < stopTimestamp)
                            && (size + 1 < getSchedules().size())) {
                        return getSchedules().get(size + 1); //get next item
                    }
                    size--;
                }
                return null;
            }

            /**
             * Sets each entry's nextScheduleEntity to the entry at the following index; for three
             * entries that gives 0→1 and 1→2. The last entry keeps whatever link it had, which is
             * null on a fresh parse, and lists of zero or one entry get no links. Unlike the
             * lookups above there is no null check, so schedules must be non-null before calling.
             */
            public void prepareNextScheduleList() {
                for (int i = 1; i < getSchedules().size(); i++) {
                    schedules.get(i - 1).setNextScheduleEntity(schedules.get(i));
                }
            }


            /**
             * One program slot; start and end arrive as text in the "yyyy-MM-dd HH:mm:ss" pattern
             * that every time helper below parses.
             */
            public static class SchedulesEntity extends CoreModel {

                @SerializedName("episode_id")
                private String episode_id;
                @SerializedName("title_id")
                private String title_id;
                @SerializedName("title_th")
                private String title_th;
                @SerializedName("title_en")
                private String title_en;
                @SerializedName("synopsis_th")
                private String synopsis_th;
                @SerializedName("synopsis_en")
                private String synopsis_en;
                @SerializedName("episode_name")
                private String episode_name;
                @SerializedName("start")
                private String start;
                @SerializedName("end")
                private String end;
                @SerializedName("thumbnail")
                private String thumbnail;
                @SerializedName("thumbnail_large")
                private String thumbnail_large;

                // parsed lazily from start / end, -1 until first use
                private long start_time = -1;
                /**
                 * Neither cached field is transient, so Gson also maps them to the JSON keys
                 * start_time and end_time by field name. A non-negative value present in the JSON
                 * is used as is and parsing is skipped.
                 */
                private long end_time = -1;

                /**
                 * Set only through setNextScheduleEntity, which prepareNextScheduleList calls; it
                 * stays null until then and for the last entry.
                 */
                private SchedulesEntity nextScheduleEntity = null;

                public static SchedulesEntity objectFromData(String str) {

                    return new Gson().fromJson(str, SchedulesEntity.class);
                }

                public static SchedulesEntity objectFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        return new Gson().fromJson(jsonObject.getString(key), SchedulesEntity.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return null;
                }

                public static List<SchedulesEntity> arraySchedulesEntityFromData(String str) {

                    Type listType = new TypeToken<ArrayList<SchedulesEntity>>() {
                    }.getType();

                    return new Gson().fromJson(str, listType);
                }

                public static List<SchedulesEntity> arraySchedulesEntityFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        Type listType = new TypeToken<ArrayList<SchedulesEntity>>() {
                        }.getType();

                        return new Gson().fromJson(jsonObject.getString(key), listType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return new ArrayList<>();
                }

                public String getTitle_id() {
                    return title_id;
                }

                public void setTitle_id(String title_id) {
                    this.title_id = title_id;
                }

                public String getEpisode_id() {
                    return episode_id;
                }

                public void setEpisode_id(String episode_id) {
                    this.episode_id = episode_id;
                }

                public String getTitle_th() {
                    return title_th;
                }

                public void setTitle_th(String title_th) {
                    this.title_th = title_th;
                }

                public String getTitle_en() {
                    return title_en;
                }

                public void setTitle_en(String title_en) {
                    this.title_en = title_en;
                }

                public String getSynopsis_th() {
                    return synopsis_th;
                }

                public void setSynopsis_th(String synopsis_th) {
                    this.synopsis_th = synopsis_th;
                }

                public String getSynopsis_en() {
                    return synopsis_en;
                }

                /**
                 * Decided on every call from the current app language rather than cached, so it
                 * follows language changes; it returns null when the chosen language's field is
                 * absent.
                 */
                public String getSynopsis() {
                    return CoreApplication.isThaiLang() ? synopsis_th : synopsis_en;
                }

                public void setSynopsis_en(String synopsis_en) {
                    this.synopsis_en = synopsis_en;
                }

                public String getEpisode_name() {
                    return episode_name;
                }

                public void setEpisode_name(String episode_name) {
                    this.episode_name = episode_name;
                }

                public String getStart() {
                    return start;
                }

                public void setStart(String start) {
                    this.start = start;
                }

                public String getEnd() {
                    return end;
                }

                public void setEnd(String end) {
                    this.end = end;
                }

                public String getThumbnail() {
                    return thumbnail;
                }

                public void setThumbnail(String thumbnail) {
                    this.thumbnail = thumbnail;
                }

                public String getThumbnail_large() {
                    return thumbnail_large;
                }

                public void setThumbnail_large(String thumbnail_large) {
                    this.thumbnail_large = thumbnail_large;
                }

                /**
                 * Same per-call language choice as getSynopsis, applied to the two titles.
                 */
                public String getTitle() {
                    return CoreApplication.isThaiLang() ? title_th : title_en;
                }

                /**
                 * Parses the full start text and re-formats it to "HH:mm", so a start ending in
                 * 21:30:00 becomes 21:30. It parses the string again on each call and does not use
                 * the cached start_time.
                 */
                public String getStringStartTime() {
                    return TimePlus.millisToDateString(TimePlus.dateStringToMillis(getStart(), "yyyy-MM-dd HH:mm:ss"), "HH:mm");
                }

                public String getStringEndTime() {
                    return TimePlus.millisToDateString(TimePlus.dateStringToMillis(getEnd(), "yyyy-MM-dd HH:mm:ss"), "HH:mm");
                }

                /**
                 * Produces "21:30 - 22:15" style text, or an empty string when either part is
                 * empty; TextUtils.isEmpty also treats null as empty.
                 */
                public String getStringStart2End() {
                    String start = getStringStartTime();
                    String end = getStringEndTime();

                    return !TextUtils.isEmpty(start) && !TextUtils.isEmpty(end) ? String.format("%s - %s", start, end) : "";
                }

                /**
                 * Parses start once and caches it in start_time, and any negative result is
                 * recomputed on the next call. setStart does not reset the cache, so a start
                 * changed after the first call is not reflected here.
                 */
                public long getStartTimeStamp() {

                    if (start_time < 0)
                        start_time = TimePlus.dateStringToMillis(start, "yyyy-MM-dd HH:mm:ss");

                    return start_time;
                }

                /**
                 * Same lazy parse and cache as getStartTimeStamp, using end and end_time; setEnd
                 * likewise leaves the cached value in place.
                 */
                public long getEndTimeStamp() {

                    if (end_time < 0)
                        end_time = TimePlus.dateStringToMillis(end, "yyyy-MM-dd HH:mm:ss");

                    return end_time;
                }

                public void setNextScheduleEntity(SchedulesEntity schedulesEntity) {
                    this.nextScheduleEntity = schedulesEntity;
                }

                public SchedulesEntity getNextScheduleEntity() {
                    return nextScheduleEntity;
                }
            }
        }
    }
}
