/*
 * Holds one program item as Gson maps it from JSON, with nested static classes for the license,
 * on-demand pricing, program details with metadata, and image fields. Most members only store and
 * return what the parser set, but a few helpers derive display values. isTvod and isWvFps turn raw
 * flag strings into booleans. getShowDuration turns the metadata duration into a localized
 * hours-and-minutes label, and it writes a cleaned value back into the duration field. The genre
 * helpers flatten genre objects into lists of names, so callers read those lists rather than
 * walking the nested entities.
 */
package com.peltebex.truetv.Model.MovieLoungeAPI.ProgramMetaData;

import android.content.res.Resources;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.HelperPlus.TimePlus;
import com.peltebex.truetv.Model.CoreModel;
import com.peltebex.truetv.R;

import java.util.ArrayList;
import java.util.List;

@Keep
public class ProgramItemsEntity extends CoreModel {

    /**
     * Each nested entity stays null when its JSON key is absent, so callers must check before they
     * dereference it.
     */
    @SerializedName("movie_license")
    private MovieLicenseEntity movieLicense;
    @SerializedName("on_demand_info")
    private OnDemandInfoEntity onDemandInfo;
    @SerializedName("program")
    private ProgramEntity program;
    @SerializedName("displayable")
    private DisplayableEntity displayable;
    /**
     * The raw flag is stored as sent; only isTvod interprets it.
     */
    @SerializedName("tvod_flag")
    private String tvodFlag;
    /**
     * This is a primitive, so a missing "status" key leaves it at 0 rather than null.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("description_th")
    private String descriptionTh;
    @SerializedName("description_en")
    private String descriptionEn;
    @SerializedName("class")
    private String classX;
    @SerializedName("title_en")
    private String titleEn;
    @SerializedName("title_th")
    private String titleTh;
    @SerializedName("title_cn")
    private String titleCn;
    @SerializedName("title_de")
    private String titleDe;
    @SerializedName("title_jp")
    private String titleJp;
    @SerializedName("title_kr")
    private String titleKr;
    /**
     * Because the type is Object, Gson picks the runtime type from the JSON shape: a map for an
     * object, a list for an array, a Double for a number, or a String. Callers must check the type
     * before they cast.
     */
    @SerializedName("tag")
    private Object tag;
    @SerializedName("tv_show_code")
    private String tvShowCode;
    @SerializedName("movie_license_code")
    private String movieLicenseCode;

    public String getTvodFlag() {
        return tvodFlag;
    }

    public void setTvodFlag(String tvodFlag) {
        this.tvodFlag = tvodFlag;
    }

    /**
     * This is true only for "y" or "Y". A null, empty, "n" or "yes" flag gives false, and the
     * emptiness test comes first so a null flag never reaches equalsIgnoreCase.
     */
    public boolean isTvod() {
        return !TextUtils.isEmpty(getTvodFlag()) && getTvodFlag().equalsIgnoreCase("y");
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDescriptionTh() {
        return descriptionTh;
    }

    public void setDescriptionTh(String descriptionTh) {
        this.descriptionTh = descriptionTh;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    public String getClassX() {
        return classX;
    }

    public void setClassX(String classX) {
        this.classX = classX;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    public String getTitleTh() {
        return titleTh;
    }

    public void setTitleTh(String titleTh) {
        this.titleTh = titleTh;
    }

    public String getTitleCn() {
        return titleCn;
    }

    public void setTitleCn(String titleCn) {
        this.titleCn = titleCn;
    }

    public String getTitleDe() {
        return titleDe;
    }

    public void setTitleDe(String titleDe) {
        this.titleDe = titleDe;
    }

    public String getTitleJp() {
        return titleJp;
    }

    public void setTitleJp(String titleJp) {
        this.titleJp = titleJp;
    }

    public String getTitleKr() {
        return titleKr;
    }

    public void setTitleKr(String titleKr) {
        this.titleKr = titleKr;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public String getTvShowCode() {
        return tvShowCode;
    }

    public void setTvShowCode(String tvShowCode) {
        this.tvShowCode = tvShowCode;
    }

    public String getMovieLicenseCode() {
        return movieLicenseCode;
    }

    public void setMovieLicenseCode(String movieLicenseCode) {
        this.movieLicenseCode = movieLicenseCode;
    }

    public MovieLicenseEntity getMovieLicense() {
        return movieLicense;
    }

    public void setMovieLicense(MovieLicenseEntity movieLicense) {
        this.movieLicense = movieLicense;
    }

    public ProgramEntity getProgram() {
        return program;
    }

    public void setProgram(ProgramEntity program) {
        this.program = program;
    }

    public OnDemandInfoEntity getOnDemandInfo() {
        return onDemandInfo;
    }

    public void setOnDemandInfo(OnDemandInfoEntity onDemandInfo) {
        this.onDemandInfo = onDemandInfo;
    }

    public DisplayableEntity getDisplayable() {
        return displayable;
    }

    public void setDisplayable(DisplayableEntity displayable) {
        this.displayable = displayable;
    }

    /**
     * Both durations stay as raw strings; nothing in this code parses them or checks their units.
     */
    public static class MovieLicenseEntity extends CoreModel {

        @SerializedName("library_duration")
        private String libraryDuration;
        @SerializedName("active_duration")
        private String activeDuration;

        public String getLibraryDuration() {
            return libraryDuration;
        }

        public void setLibraryDuration(String libraryDuration) {
            this.libraryDuration = libraryDuration;
        }

        public String getActiveDuration() {
            return activeDuration;
        }

        public void setActiveDuration(String activeDuration) {
            this.activeDuration = activeDuration;
        }
    }

    /**
     * Each price and its unit are separate strings, for SD and for HD. This code does no numeric
     * conversion, so callers parse or show them as they are.
     */
    public static class OnDemandInfoEntity extends CoreModel {

        @SerializedName("type")
        private String type;
        @SerializedName("revenue_share")
        private String revenueShare;
        @SerializedName("deemed_price_sd")
        private String deemedPriceSd;
        @SerializedName("deemed_price_sd_unit")
        private String deemedPriceSdUnit;
        @SerializedName("deemed_price_hd")
        private String deemedPriceHd;
        @SerializedName("deemed_price_hd_unit")
        private String deemedPriceHdUnit;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getRevenueShare() {
            return revenueShare;
        }

        public void setRevenueShare(String revenueShare) {
            this.revenueShare = revenueShare;
        }

        public String getDeemedPriceSd() {
            return deemedPriceSd;
        }

        public void setDeemedPriceSd(String deemedPriceSd) {
            this.deemedPriceSd = deemedPriceSd;
        }

        public String getDeemedPriceSdUnit() {
            return deemedPriceSdUnit;
        }

        public void setDeemedPriceSdUnit(String deemedPriceSdUnit) {
            this.deemedPriceSdUnit = deemedPriceSdUnit;
        }

        public String getDeemedPriceHd() {
            return deemedPriceHd;
        }

        public void setDeemedPriceHd(String deemedPriceHd) {
            this.deemedPriceHd = deemedPriceHd;
        }

        public String getDeemedPriceHdUnit() {
            return deemedPriceHdUnit;
        }

        public void setDeemedPriceHdUnit(String deemedPriceHdUnit) {
            this.deemedPriceHdUnit = deemedPriceHdUnit;
        }
    }

    /**
     * Program-level data; the richer descriptive fields live in the nested metadata object.
     */
    public static class ProgramEntity extends CoreModel {

        @SerializedName("program_id")
        private String programId;
        @SerializedName("episode_id")
        private String episodeId;
        @SerializedName("episode_name_en")
        private String episodeNameEn;
        @SerializedName("episode_name_th")
        private String episodeNameTh;
        @SerializedName("title_id")
        private String titleId;
        @SerializedName("title_name_en")
        private String titleNameEn;
        @SerializedName("title_name_th")
        private String titleNameTh;
        @SerializedName("studio_name")
        private String studioName;
        @SerializedName("metadata")
        private MetadataEntity metadata;
        /**
         * Trailers arrive as one string, while screenshots and genre below are lists.
         */
        @SerializedName("trailers")
        private String trailers;
        @SerializedName("content_date")
        private String contentDate;
        @SerializedName("content_type")
        private String contentType;
        @SerializedName("drm")
        private String drm;
        @SerializedName("screenshots")
        private List<String> screenshots;
        /**
         * This genre is a plain list of strings at program level. It is separate from the metadata
         * "genre" key, which holds GenreEntity objects.
         */
        @SerializedName("genre")
        private List<String> genre;

        /**
         * This matches the whole drm value without regard to case. "wv_fps" gives true, while
         * "WV", null or empty give false, and the emptiness check guards the null case.
         */
        public boolean isWvFps() {
            return !TextUtils.isEmpty(getDrm()) && getDrm().equalsIgnoreCase("WV_FPS");
        }

        public String getProgramId() {
            return programId;
        }

        public void setProgramId(String programId) {
            this.programId = programId;
        }

        public String getEpisodeId() {
            return episodeId;
        }

        public void setEpisodeId(String episodeId) {
            this.episodeId = episodeId;
        }

        public String getEpisodeNameEn() {
            return episodeNameEn;
        }

        public void setEpisodeNameEn(String episodeNameEn) {
            this.episodeNameEn = episodeNameEn;
        }

        public String getEpisodeNameTh() {
            return episodeNameTh;
        }

        public void setEpisodeNameTh(String episodeNameTh) {
            this.episodeNameTh = episodeNameTh;
        }

        public String getTitleId() {
            return titleId;
        }

        public void setTitleId(String titleId) {
            this.titleId = titleId;
        }

        public String getTitleNameEn() {
            return titleNameEn;
        }

        public void setTitleNameEn(String titleNameEn) {
            this.titleNameEn = titleNameEn;
        }

        public String getTitleNameTh() {
            return titleNameTh;
        }

        public void setTitleNameTh(String titleNameTh) {
            this.titleNameTh = titleNameTh;
        }

        public String getStudioName() {
            return studioName;
        }

        public void setStudioName(String studioName) {
            this.studioName = studioName;
        }

        public MetadataEntity getMetadata() {
            return metadata;
        }

        public void setMetadata(MetadataEntity metadata) {
            this.metadata = metadata;
        }

        public String getTrailers() {
            return trailers;
        }

        public void setTrailers(String trailers) {
            this.trailers = trailers;
        }

        public String getContentDate() {
            return contentDate;
        }

        public void setContentDate(String contentDate) {
            this.contentDate = contentDate;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getDrm() {
            return drm;
        }

        public void setDrm(String drm) {
            this.drm = drm;
        }

        public List<String> getScreenshots() {
            return screenshots;
        }

        public void setScreenshots(List<String> screenshots) {
            this.screenshots = screenshots;
        }

        public List<String> getGenre() {
            return genre;
        }

        public void setGenre(List<String> genre) {
            this.genre = genre;
        }

        /**
         * Descriptive fields of the program. Names come in English and Thai pairs, and people,
         * studios, countries and genres are lists of small name entities.
         */
        public static class MetadataEntity extends CoreModel {

            @SerializedName("episode_no")
            private String episodeNo;
            @SerializedName("release_year")
            private String releaseYear;
            @SerializedName("rate_en")
            private String rateEn;
            @SerializedName("rate_th")
            private String rateTh;
            /**
             * getDuration returns whatever this field holds now, which is the cleaned digits once
             * getShowDuration has run.
             */
            @SerializedName("duration")
            private String duration;
            @SerializedName("synopsis_en")
            private String synopsisEn;
            @SerializedName("synopsis_th")
            private String synopsisTh;
            @SerializedName("synopsis_long_en")
            private String synopsisLongEn;
            @SerializedName("episode_name_en")
            private String episodeNameEn;
            @SerializedName("synopsis_long_th")
            private String synopsisLongTh;
            @SerializedName("episode_name_th")
            private String episodeNameTh;
            /**
             * These are genre objects, while getGenreEnString and getGenreThString below give
             * plain name lists for display.
             */
            @SerializedName("genre")
            private List<GenreEntity> genre;
            @SerializedName("studio")
            private List<StudioEntity> studio;
            @SerializedName("actor")
            private List<ActorEntity> actor;
            @SerializedName("director")
            private List<DirectorEntity> director;
            @SerializedName("country")
            private List<CountryEntity> country;
            /**
             * Audio and subtitle tracks are kept as plain strings with no nested entity.
             */
            @SerializedName("audio")
            private List<String> audio;
            @SerializedName("subtitle")
            private List<String> subtitle;

            public String getSynopsisEn() {
                return synopsisEn;
            }

            public void setSynopsisEn(String synopsisEn) {
                this.synopsisEn = synopsisEn;
            }

            public String getSynopsisTh() {
                return synopsisTh;
            }

            public void setSynopsisTh(String synopsisTh) {
                this.synopsisTh = synopsisTh;
            }

            public String getEpisodeNo() {
                return episodeNo;
            }

            public void setEpisodeNo(String episodeNo) {
                this.episodeNo = episodeNo;
            }

            public String getReleaseYear() {
                return releaseYear;
            }

            public void setReleaseYear(String releaseYear) {
                this.releaseYear = releaseYear;
            }

            public String getRateEn() {
                return rateEn;
            }

            public void setRateEn(String rateEn) {
                this.rateEn = rateEn;
            }

            public String getRateTh() {
                return rateTh;
            }

            public void setRateTh(String rateTh) {
                this.rateTh = rateTh;
            }

            public String getDuration() {
                return duration;
            }

            // The duration holds minutes; only its integer digits are used.
            public String getShowDuration() {
                // A null or empty duration returns "" before any parsing or resource lookup.
                if (TextUtils.isEmpty(duration))
                    return "";
                // The fraction is cut off before non-digits are stripped. Without this order
                // "90.5" would become "905" instead of "90".
                if (duration.contains(".")) {
                    // The cleaned value is stored back into the field, so later calls and
                    // getDuration see the truncated text.
                    duration = duration.substring(0, duration.indexOf("."));
                }
                // This removes every non-digit, so "120 min" becomes "120". A leading minus is
                // dropped too, so "-30" becomes "30".
                duration = duration.replaceAll("\\D+", "");
                // Input with no digits before the dot, such as "abc" or ".5", ends up empty and
                // returns "" instead of reaching parseLong.
                if (TextUtils.isEmpty(duration))
                    return "";
                String showDuration = "";
                // Labels come from the app's resources, so the result follows the device language,
                // and the application context must already exist.
                Resources resources = CoreApplication.getCoreContext().getResources();
                // Minutes are converted to milliseconds: "90" gives 90 * 60 * 1000 = 5,400,000. A
                // digit string beyond the long range makes parseLong throw NumberFormatException.
                TimePlus timePlus = TimePlus.getTimePlus(Long.parseLong(duration) * 60 * 1000);
                // The hours part uses the plural label for more than one hour and the singular
                // label for exactly one. It ends with a space so a minutes part can follow.
                if (timePlus.hr > 0) {
                    if (timePlus.hr > 1)
                        showDuration = String.format("%d %s ", timePlus.hr, resources.getString(R.string.txt_label_per_movie_hrs));
                    else
                        showDuration = String.format("%d %s ", timePlus.hr, resources.getString(R.string.txt_label_per_movie_hr));
                }

                // Minutes are appended after any hours part. If both hr and min are 0, as for "0",
                // the result stays "".
                if (timePlus.min > 0) {
                    if (timePlus.min > 1)
                        showDuration += String.format("%d %s", timePlus.min, resources.getString(R.string.txt_label_per_movie_mins));
                    else
                        showDuration += String.format("%d %s", timePlus.min, resources.getString(R.string.txt_label_per_movie_min));
                }

                // With hr 2 and min 0, the result is "2 " followed by the hours label and a
                // trailing space, because the minutes part is skipped.
                return showDuration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getSynopsisLongEn() {
                return synopsisLongEn;
            }

            public void setSynopsisLongEn(String synopsisLongEn) {
                this.synopsisLongEn = synopsisLongEn;
            }

            public String getEpisodeNameEn() {
                return episodeNameEn;
            }

            public void setEpisodeNameEn(String episodeNameEn) {
                this.episodeNameEn = episodeNameEn;
            }

            public String getSynopsisLongTh() {
                return synopsisLongTh;
            }

            public void setSynopsisLongTh(String synopsisLongTh) {
                this.synopsisLongTh = synopsisLongTh;
            }

            public String getEpisodeNameTh() {
                return episodeNameTh;
            }

            public void setEpisodeNameTh(String episodeNameTh) {
                this.episodeNameTh = episodeNameTh;
            }

            public List<StudioEntity> getStudio() {
                return studio;
            }

            public void setStudio(List<StudioEntity> studio) {
                this.studio = studio;
            }

            public List<ActorEntity> getActor() {
                return actor;
            }

            public void setActor(List<ActorEntity> actor) {
                this.actor = actor;
            }

            public List<DirectorEntity> getDirector() {
                return director;
            }

            public void setDirector(List<DirectorEntity> director) {
                this.director = director;
            }

            public List<CountryEntity> getCountry() {
                return country;
            }

            public void setCountry(List<CountryEntity> country) {
                this.country = country;
            }

            public List<String> getAudio() {
                return audio;
            }

            public void setAudio(List<String> audio) {
                this.audio = audio;
            }

            public List<String> getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(List<String> subtitle) {
                this.subtitle = subtitle;
            }

            /**
             * Each call builds a new list, and a null genre list gives an empty list rather than
             * null. Null entries are skipped, while an entry with a null or empty English name
             * adds "". For example, [Drama, null, {en: null}] gives ["Drama", ""].
             */
            public List<String> getGenreEnString() {
                List<String> tempGenre = new ArrayList<>();
                if (getGenre() != null) {
                    for (ProgramItemsEntity.ProgramEntity.MetadataEntity.GenreEntity genreItem : getGenre()) {
                        if (genreItem == null)
                            continue;
                        String genre = genreItem.getGenreNameEn();
                        if (TextUtils.isEmpty(genre))
                            genre = "";
                        tempGenre.add(genre);
                    }
                }
                return tempGenre;
            }

            /**
             * This is the Thai counterpart with the same rules. Null entries are dropped, missing
             * names become "", and the order follows the source list.
             */
            public List<String> getGenreThString() {
                List<String> tempGenre = new ArrayList<>();
                if (getGenre() != null) {
                    for (ProgramItemsEntity.ProgramEntity.MetadataEntity.GenreEntity genreItem : getGenre()) {
                        if (genreItem == null)
                            continue;
                        String genre = genreItem.getGenreNameTh();
                        if (TextUtils.isEmpty(genre))
                            genre = "";
                        tempGenre.add(genre);
                    }
                }
                return tempGenre;
            }

            public List<GenreEntity> getGenre() {
                return genre;
            }

            public void setGenre(List<GenreEntity> genre) {
                this.genre = genre;
            }

            /**
             * One genre with its English and Thai names; either can be null if the key is missing.
             */
            public static class GenreEntity extends CoreModel {

                @SerializedName("genre_name_en")
                private String genreNameEn;
                @SerializedName("genre_name_th")
                private String genreNameTh;

                public String getGenreNameEn() {
                    return genreNameEn;
                }

                public void setGenreNameEn(String genreNameEn) {
                    this.genreNameEn = genreNameEn;
                }

                public String getGenreNameTh() {
                    return genreNameTh;
                }

                public void setGenreNameTh(String genreNameTh) {
                    this.genreNameTh = genreNameTh;
                }
            }

            /**
             * One studio name pair, kept apart from the single studioName string at program level.
             */
            public static class StudioEntity extends CoreModel {

                @SerializedName("studio_name_en")
                private String studioNameEn;
                @SerializedName("studio_name_th")
                private String studioNameTh;

                public String getStudioNameEn() {
                    return studioNameEn;
                }

                public void setStudioNameEn(String studioNameEn) {
                    this.studioNameEn = studioNameEn;
                }

                public String getStudioNameTh() {
                    return studioNameTh;
                }

                public void setStudioNameTh(String studioNameTh) {
                    this.studioNameTh = studioNameTh;
                }
            }

            /**
             * One actor as an English and Thai name pair; the list order is the order in the JSON.
             */
            public static class ActorEntity extends CoreModel {

                @SerializedName("actor_name_en")
                private String actorNameEn;
                @SerializedName("actor_name_th")
                private String actorNameTh;

                public String getActorNameEn() {
                    return actorNameEn;
                }

                public void setActorNameEn(String actorNameEn) {
                    this.actorNameEn = actorNameEn;
                }

                public String getActorNameTh() {
                    return actorNameTh;
                }

                public void setActorNameTh(String actorNameTh) {
                    this.actorNameTh = actorNameTh;
                }
            }

            /**
             * One director as an English and Thai name pair, parsed the same way as actors.
             */
            public static class DirectorEntity extends CoreModel {

                @SerializedName("director_name_en")
                private String directorNameEn;
                @SerializedName("director_name_th")
                private String directorNameTh;

                public String getDirectorNameEn() {
                    return directorNameEn;
                }

                public void setDirectorNameEn(String directorNameEn) {
                    this.directorNameEn = directorNameEn;
                }

                public String getDirectorNameTh() {
                    return directorNameTh;
                }

                public void setDirectorNameTh(String directorNameTh) {
                    this.directorNameTh = directorNameTh;
                }
            }

            /**
             * One country of origin as an English and Thai name pair.
             */
            public static class CountryEntity extends CoreModel {

                @SerializedName("country_name_en")
                private String countryNameEn;
                @SerializedName("country_name_th")
                private String countryNameTh;

                public String getCountryNameEn() {
                    return countryNameEn;
                }

                public void setCountryNameEn(String countryNameEn) {
                    this.countryNameEn = countryNameEn;
                }

                public String getCountryNameTh() {
                    return countryNameTh;
                }

                public void setCountryNameTh(String countryNameTh) {
                    this.countryNameTh = countryNameTh;
                }
            }
        }
    }

    /**
     * Image references for the item, one string per layout: poster, landscape, portrait and
     * square. Any of them is null when its key is absent.
     */
    public static class DisplayableEntity extends CoreModel {

        @SerializedName("poster")
        private String poster;
        @SerializedName("landscape_image")
        private String landscapeImage;
        @SerializedName("portrait_image")
        private String portraitImage;
        @SerializedName("square_image")
        private String squareImage;

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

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

        public String getSquareImage() {
            return squareImage;
        }

        public void setSquareImage(String squareImage) {
            this.squareImage = squareImage;
        }
    }
}
