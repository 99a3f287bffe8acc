/*
 * Carries watch-later, history and last-episode data between Realm table objects and the
 * HistoryDataEntity API model. It is filled from a stored WatchLaterTable or HistoryTable, with
 * the matching LastEpisodeTable looked up by package code through LastEpisodeRealm, or filled
 * directly from an API entity. The create methods then build new, unmanaged table objects from it.
 * The *_default fields feed only the DefaultEpisodeTable inside a WatchLaterTable, while the plain
 * episode fields feed LastEpisodeTable. convertDefaultTable turns a stored default episode into a
 * last-episode record with zero timing.
 */
package com.peltebex.truetv.Realm.Table;

import android.support.annotation.Keep;

import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Model.Api.HistoryDataEntity;
import com.peltebex.truetv.Realm.Manager.LastEpisodeRealm;

@Keep
public class MovieLoungeRealmConverter {
    /**
     * Public fields that mirror the LastEpisodeTable columns; break_point and duration hold the
     * values that LastEpisodeTable keeps in its nested timer.
     */
    public String package_code;
    public String episode_id;
    public String episode_name;
    public String package_name_en;
    public String package_name_th;
    public String program_id;
    public String genre;
    public String thumbnail;
    public String trueid_landscape;
    public boolean movie;
    public boolean premium;
    public long break_point;
    public long duration;
    //for watchlater datetabase defaultepisodetable
    public String episode_id_default;
    public String episode_name_default;
    public String package_name_en_default;
    public String package_name_th_default;
    public String program_id_default;
    //for historytable
    public long date_timestamp;

    //converter
    public static MovieLoungeRealmConverter createMovieLoungeRealmConverter(WatchLaterTable watchLaterTable) {
        // A null source gives a null converter, so callers must check the result.
        if (watchLaterTable == null) return null;
        MovieLoungeRealmConverter converter = new MovieLoungeRealmConverter();
        converter.package_code = watchLaterTable.getPackageCode();
        // If no last-episode row exists for this package code, only package_code is filled and the
        // other fields keep their defaults: null strings, false flags and zero timing.
        LastEpisodeTable lastEpisodeTable = LastEpisodeRealm.getInstance().readByPackageCode(converter.package_code);
        if (lastEpisodeTable != null) {
            converter.episode_id = lastEpisodeTable.getEpisodeId();
            converter.episode_name = lastEpisodeTable.getEpisodeName();
            converter.package_name_en = lastEpisodeTable.getPackageNameEn();
            converter.package_name_th = lastEpisodeTable.getPackageNameTh();
            converter.program_id = lastEpisodeTable.getProgramId();
            converter.genre = lastEpisodeTable.getGenre();
            converter.thumbnail = lastEpisodeTable.getThumbnail();
            converter.trueid_landscape = lastEpisodeTable.getTrueIdLandscape();
            converter.movie = lastEpisodeTable.isMovie();
            converter.premium = lastEpisodeTable.isPremium();
            converter.break_point = lastEpisodeTable.getBreakPoint();
            converter.duration = lastEpisodeTable.getDuration();
        }
        return converter;
    }

    /**
     * Same lookup as the WatchLaterTable overload, but it also copies the history row's timestamp.
     */
    public static MovieLoungeRealmConverter createMovieLoungeRealmConverter(HistoryTable historyTable) {
        if (historyTable == null) return null;
        MovieLoungeRealmConverter converter = new MovieLoungeRealmConverter();
        converter.package_code = historyTable.getPackageCode();
        converter.date_timestamp = historyTable.getDateTimeStamp();
        LastEpisodeTable lastEpisodeTable = LastEpisodeRealm.getInstance().readByPackageCode(converter.package_code);
        if (lastEpisodeTable != null) {
            converter.episode_id = lastEpisodeTable.getEpisodeId();
            converter.episode_name = lastEpisodeTable.getEpisodeName();
            converter.package_name_en = lastEpisodeTable.getPackageNameEn();
            converter.package_name_th = lastEpisodeTable.getPackageNameTh();
            converter.program_id = lastEpisodeTable.getProgramId();
            converter.genre = lastEpisodeTable.getGenre();
            converter.thumbnail = lastEpisodeTable.getThumbnail();
            converter.trueid_landscape = lastEpisodeTable.getTrueIdLandscape();
            converter.movie = lastEpisodeTable.isMovie();
            converter.premium = lastEpisodeTable.isPremium();
            converter.break_point = lastEpisodeTable.getBreakPoint();
            converter.duration = lastEpisodeTable.getDuration();
        }
        return converter;
    }

    public static MovieLoungeRealmConverter createMovieLoungeRealmConverter(HistoryDataEntity entity) {
        if (entity == null) return null;
        MovieLoungeRealmConverter converter = new MovieLoungeRealmConverter();
        // Both package_code and program_id come from getContent_id, so the package code and
        // program id hold the same value here.
        converter.package_code = entity.getContent_id();
        converter.date_timestamp = entity.getTimestamp();
        converter.episode_id = entity.getEpisode_id();
        converter.episode_name = entity.getEpisodeName();
        converter.package_name_en = entity.getPackageNameEn();
        converter.package_name_th = entity.getPackageNameTh();
        converter.program_id = entity.getContent_id();
        converter.genre = entity.getGenre();
        converter.thumbnail = entity.getThumbnail();
        converter.trueid_landscape = entity.getThumbnail_landscape();
        converter.movie = entity.isMovie();
        converter.premium = entity.isPremium();
        converter.break_point = entity.getBreakpoint();
        converter.duration = entity.getDuration();

        //for default episode
        converter.episode_id_default = entity.getEpisode_id();
        converter.episode_name_default = entity.getEpisodeName();
        converter.package_name_en_default = entity.getPackageNameEn();
        converter.package_name_th_default = entity.getPackageNameTh();
        converter.program_id_default = entity.getContent_id();
        return converter;
    }

    //watch later
    public static WatchLaterTable createWatchLaterTable(MovieLoungeRealmConverter converter) {
        WatchLaterTable watchLaterTable = new WatchLaterTable();
        watchLaterTable.setPackageCode(converter.package_code);
        //default episode
        DefaultEpisodeTable defaultEpisodeTable = watchLaterTable.getDefaultEpisodeTable();
        defaultEpisodeTable.setPackageCode(converter.package_code);
        defaultEpisodeTable.setEpisodeId(converter.episode_id_default);
        defaultEpisodeTable.setEpisodeName(converter.episode_name_default);
        defaultEpisodeTable.setPackageNameEn(converter.package_name_en_default);
        defaultEpisodeTable.setPackageNameTh(converter.package_name_th_default);
        defaultEpisodeTable.setProgramId(converter.program_id_default);
        defaultEpisodeTable.setGenre(converter.genre);
        defaultEpisodeTable.setThumbnail(converter.thumbnail);
        defaultEpisodeTable.setTrueIdLandscape(converter.trueid_landscape);
        defaultEpisodeTable.setMovie(converter.movie);
        defaultEpisodeTable.setPremium(converter.premium);
        // Timing is stored as zero whatever the converter holds, so the default entry carries no
        // saved position.
        defaultEpisodeTable.setBreakPoint(0);
        defaultEpisodeTable.setDuration(0);
        return watchLaterTable;
    }

    //historytable
    public static HistoryTable createHistoryTable(MovieLoungeRealmConverter converter) {
        HistoryTable historyTable = new HistoryTable();
        historyTable.setPackageCode(converter.package_code);
        historyTable.setDateTimeStamp(converter.getDateTimeStamp());
        return historyTable;
    }

    //last episode
    public static LastEpisodeTable createLastEpisodeTable(MovieLoungeRealmConverter converter) {
        LastEpisodeTable lastEpisodeTable = new LastEpisodeTable();
        lastEpisodeTable.setPackageCode(converter.package_code);

        //last episode
        lastEpisodeTable.setEpisodeId(converter.episode_id);
        lastEpisodeTable.setEpisodeName(converter.episode_name);
        lastEpisodeTable.setPackageNameEn(converter.package_name_en);
        lastEpisodeTable.setPackageNameTh(converter.package_name_th);
        lastEpisodeTable.setProgramId(converter.program_id);
        lastEpisodeTable.setGenre(converter.genre);
        lastEpisodeTable.setThumbnail(converter.thumbnail);
        lastEpisodeTable.setTrueIdLandscape(converter.trueid_landscape);
        lastEpisodeTable.setMovie(converter.movie);
        lastEpisodeTable.setPremium(converter.premium);
        lastEpisodeTable.setBreakPoint(converter.break_point);
        lastEpisodeTable.setDuration(converter.duration);
        return lastEpisodeTable;
    }

    /**
     * Copies a stored default episode field by field into a new LastEpisodeTable with zero break
     * point and duration. The argument must be non-null.
     */
    public static LastEpisodeTable convertDefaultTable(DefaultEpisodeTable defaultEpisodeTable) {
        LastEpisodeTable lastEpisodeTable = new LastEpisodeTable();
        lastEpisodeTable.setPackageCode(defaultEpisodeTable.getPackageCode());
        lastEpisodeTable.setEpisodeId(defaultEpisodeTable.getEpisodeId());
        lastEpisodeTable.setEpisodeName(defaultEpisodeTable.getEpisodeName());
        lastEpisodeTable.setPackageNameEn(defaultEpisodeTable.getPackageNameEn());
        lastEpisodeTable.setPackageNameTh(defaultEpisodeTable.getPackageNameTh());
        lastEpisodeTable.setProgramId(defaultEpisodeTable.getProgramId());
        lastEpisodeTable.setGenre(defaultEpisodeTable.getGenre());
        lastEpisodeTable.setThumbnail(defaultEpisodeTable.getThumbnail());
        lastEpisodeTable.setTrueIdLandscape(defaultEpisodeTable.getTrueIdLandscape());
        lastEpisodeTable.setMovie(defaultEpisodeTable.isMovie());
        lastEpisodeTable.setPremium(defaultEpisodeTable.isPremium());
        lastEpisodeTable.setBreakPoint(0);
        lastEpisodeTable.setDuration(0);
        return lastEpisodeTable;
    }

    //getter setter
    public String getPackageCode() {
        return package_code;
    }

    public void setPackageCode(String package_code) {
        this.package_code = package_code;
    }

    public String getEpisodeId() {
        return episode_id;
    }

    public void setEpisodeId(String episode_id) {
        this.episode_id = episode_id;
    }

    public String getEpisodeName() {
        return episode_name;
    }

    public void setEpisodeName(String episode_name) {
        this.episode_name = episode_name;
    }

    public String getPackageNameEn() {
        return package_name_en;
    }

    public void setPackageNameEn(String package_name_en) {
        this.package_name_en = package_name_en;
    }

    public String getPackageNameTh() {
        return package_name_th;
    }

    public void setPackageNameTh(String package_name_th) {
        this.package_name_th = package_name_th;
    }

    public String getProgramId() {
        return program_id;
    }

    public void setProgramId(String program_id) {
        this.program_id = program_id;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getTrueIdLandscape() {
        return trueid_landscape;
    }

    public void setTrueIdLandscape(String trueid_landscape) {
        this.trueid_landscape = trueid_landscape;
    }

    public boolean isMovie() {
        return movie;
    }

    public void setMovie(boolean movie) {
        this.movie = movie;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    /**
     * Returns CoreApplication.getAppCurrentTimeStamp() at call time, not the date_timestamp field,
     * so setDateTimeStamp has no effect on this result.
     */
    public long getDateTimeStamp() {
        return CoreApplication.getAppCurrentTimeStamp();
    }

    public void setDateTimeStamp(long date_timestamp) {
        this.date_timestamp = date_timestamp;
    }

    public long getBreakPoint() {
        return break_point;
    }

    public void setBreakPoint(long break_point) {
        this.break_point = break_point;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    //for default watch later db
    public String getEpisodeIdDefault() {
        return episode_id_default;
    }

    public void setEpisodeIdDefault(String episode_id_default) {
        this.episode_id_default = episode_id_default;
    }

    public String getEpisodeNameDefault() {
        return episode_name_default;
    }

    public void setEpisodeNameDefault(String episode_name_default) {
        this.episode_name_default = episode_name_default;
    }

    public String getPackageNameEnDefault() {
        return package_name_en_default;
    }

    public void setPackageNameEnDefault(String package_name_en_default) {
        this.package_name_en_default = package_name_en_default;
    }

    public String getPackageNameThDefault() {
        return package_name_th_default;
    }

    public void setPackageNameThDefault(String package_name_th_default) {
        this.package_name_th_default = package_name_th_default;
    }

    public String getProgramIdDefault() {
        return program_id_default;
    }

    public void setProgramIdDefault(String program_id_default) {
        this.program_id_default = program_id_default;
    }
}
