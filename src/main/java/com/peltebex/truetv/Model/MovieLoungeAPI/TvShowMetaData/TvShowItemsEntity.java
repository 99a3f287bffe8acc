/*
 * Gson model for a TV show item: names and descriptions in Thai and English, identifiers and
 * codes, an image block, a metadata block, program strings and an int status. The nested metadata
 * type holds cast, director, country and genre lists of small two-language name holders. Besides
 * plain getters and setters, a few methods turn raw fields into display text. isTvod reads the
 * tvod flag, and the metadata block formats the duration, the episode number and the English genre
 * names. The formatting methods fetch label strings through CoreApplication's context, so the
 * application must be set up before they run.
 */
package com.peltebex.truetv.Model.MovieLoungeAPI.TvShowMetaData;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Model.CoreModel;
import com.peltebex.truetv.R;

import java.util.ArrayList;
import java.util.List;

@Keep
public class TvShowItemsEntity extends CoreModel {

    @SerializedName("description_th")
    private String descriptionTh;
    @SerializedName("description_en")
    private String descriptionEn;
    @SerializedName("name_th")
    private String nameTh;
    @SerializedName("name_en")
    private String nameEn;
    @SerializedName("show_id")
    private String showId;
    @SerializedName("content_type")
    private String contentType;
    @SerializedName("main_shelf")
    private String mainShelf;
    /**
     * Both nested blocks are null when their key is absent, so callers should check them before
     * reading images or metadata.
     */
    @SerializedName("displayable")
    private DisplayableEntity displayable;
    @SerializedName("metadata")
    private MetadataEntity metadata;
    @SerializedName("programs")
    private List<String> programs;
    /**
     * An int here, unlike the string status on ShelfItemEntity.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("tv_show_code")
    private String tvShowCode;
    /**
     * Raw flag text; isTvod is the shown code that interprets it.
     */
    @SerializedName("tvod_flag")
    private String tvodFlag;

    public String getTvodFlag() {
        return tvodFlag;
    }

    public void setTvodFlag(String tvodFlag) {
        this.tvodFlag = tvodFlag;
    }

    public List<String> getPrograms() {
        return programs;
    }

    public void setPrograms(List<String> programs) {
        this.programs = programs;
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

    public String getShowId() {
        return showId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public String getTvShowCode() {
        return tvShowCode;
    }

    public void setTvShowCode(String tvShowCode) {
        this.tvShowCode = tvShowCode;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameTh() {
        return nameTh;
    }

    public void setNameTh(String nameTh) {
        this.nameTh = nameTh;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getMainShelf() {
        return mainShelf;
    }

    public void setMainShelf(String mainShelf) {
        this.mainShelf = mainShelf;
    }

    public DisplayableEntity getDisplayable() {
        return displayable;
    }

    public void setDisplayable(DisplayableEntity displayable) {
        this.displayable = displayable;
    }

    public MetadataEntity getMetadata() {
        return metadata;
    }

    public void setMetadata(MetadataEntity metadata) {
        this.metadata = metadata;
    }

    /**
     * True only for a flag of "y" or "Y". A null or empty flag, or any other value such as "yes",
     * gives false. The emptiness check comes first so a null flag never reaches equalsIgnoreCase.
     */
    public boolean isTvod() {
        return !TextUtils.isEmpty(getTvodFlag()) && getTvodFlag().equalsIgnoreCase("y");
    }

    /**
     * Image strings for the show in three shapes; each stays null when its key is missing.
     */
    public static class DisplayableEntity extends CoreModel {
        @SerializedName("square_image")
        private String squareImage;
        @SerializedName("landscape_image")
        private String landscapeImage;
        @SerializedName("portrait_image")
        private String portraitImage;

        public String getSquareImage() {
            return squareImage;
        }

        public void setSquareImage(String squareImage) {
            this.squareImage = squareImage;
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
    }

    /**
     * Per-show details from the metadata object. Text fields stay as raw strings, and the
     * show-formatting methods below build display text from them.
     */
    public static class MetadataEntity extends CoreModel {
        @SerializedName("synopsis_en")
        private String synopsisEn;
        @SerializedName("synopsis_th")
        private String synopsisTh;
        /**
         * Kept as text; getEpisodeNoShow inserts it without parsing, so a non-numeric value passes
         * through as it is.
         */
        @SerializedName("episode_no")
        private String episodeNo;
        @SerializedName("release_year")
        private String releaseYear;
        @SerializedName("rate_en")
        private String rateEn;
        @SerializedName("rate_th")
        private String rateTh;
        /**
         * Raw duration text. getShowDuration reduces it to its whole-number digits and stores that
         * back here.
         */
        @SerializedName("duration")
        private String duration;
        @SerializedName("synopsis_long_en")
        private String synopsisLongEn;
        @SerializedName("episode_name_en")
        private String episodeNameEn;
        @SerializedName("synopsis_long_th")
        private String synopsisLongTh;
        @SerializedName("episode_name_th")
        private String episodeNameTh;
        /**
         * The element type is left open, so Gson fills each element with a generic structure such
         * as a map, a string or a number, depending on the JSON.
         */
        @SerializedName("studio")
        private List<?> studio;
        @SerializedName("actor")
        private List<ActorEntity> actor;
        @SerializedName("director")
        private List<DirectorEntity> director;
        @SerializedName("country")
        private List<CountryEntity> country;
        @SerializedName("audio")
        private List<String> audio;
        @SerializedName("subtitle")
        private List<String> subtitle;
        @SerializedName("genre")
        private List<GenreEntity> genre;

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

        /**
         * Changes the duration field itself, so after one call getDuration returns the stripped
         * digits, and later calls start from those. Example: "45.5 min" is cut to "45", stays "45"
         * after the filter, and is returned as "45" followed by a space and the per-episode label.
         * An empty or null duration returns "" without touching the field.
         */
        public String getShowDuration(){
            if(TextUtils.isEmpty(duration))
                return "";

            // Cutting at the first dot drops the decimal part before the digit filter; without it
            // "45.5" would collapse to "455".
            if(duration.contains("."))
                duration = duration.substring(0,duration.indexOf("."));

            // Removes every run of non-digits, such as a unit suffix or spaces. A value with no
            // digits becomes "", leaving only the label after the space.
            duration = duration.replaceAll("\\D+", "");

            String format = "%s %s";
            // The label is fetched from resources on every call, so it follows the app's current
            // locale resources.
            return String.format(format, duration, CoreApplication.getCoreContext().getResources().getString(R.string.txt_label_per_episode));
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

        public List<?> getStudio() {
            return studio;
        }

        public void setStudio(List<?> studio) {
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
         * Returns a new list, never null: empty when genre is null, with null entries skipped and
         * an empty string for a genre with no English name. Example: a list of Drama, null and a
         * genre without an English name gives Drama and "".
         */
        public List<String> getGenreEnString() {
            List<String> genres = new ArrayList<>();

            if(getGenre() != null){
                for(GenreEntity ge : getGenre()){
                    if(ge == null)
                        continue;
                    String s = ge.getGenreNameEn();
                    genres.add(TextUtils.isEmpty(s) ? "" : s);
                }
            }

            return genres;
        }
        public List<GenreEntity> getGenre() {
            return genre;
        }

        public void setGenre(List<GenreEntity> genre) {
            this.genre = genre;
        }

        /**
         * episodeNo is passed as a String, so the resource's placeholder must accept a string,
         * such as %s; a %d would throw when formatted. A null or empty number gives "".
         */
        public String getEpisodeNoShow() {
            if(!TextUtils.isEmpty(episodeNo)){
                return String.format(CoreApplication.getCoreContext().getResources().getString(R.string.txt_label_episode_unit), episodeNo);
            }
            return "";
        }

        /**
         * Two-language name pair; each element of the actor list is one of these, and both names
         * stay null when their keys are absent.
         */
        public static class ActorEntity extends CoreModel {
            @SerializedName("actor_name_th")
            private String actorNameTh;
            @SerializedName("actor_name_en")
            private String actorNameEn;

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
         * Same shape as ActorEntity, read from each element of the director list.
         */
        public static class DirectorEntity extends CoreModel{
            @SerializedName("director_name_th")
            private String directorNameTh;
            @SerializedName("director_name_en")
            private String directorNameEn;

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
         * Same shape again for each element of the country list; no method here picks a language
         * for it.
         */
        public static class CountryEntity extends CoreModel{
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

        /**
         * getGenreEnString reads only the English name of these and never the Thai one.
         */
        public static class GenreEntity extends CoreModel{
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
    }
}
