/*
 * Holds one scheduled broadcast of an episode, with Thai and English text picked at read time by
 * the app language, start and end as "yyyy-MM-dd HH:mm:ss" strings, and two thumbnail URLs. The
 * duration helpers parse start and end into milliseconds. getThumbnail(boolean,int) uses the
 * percent duration to move a timestamp embedded in the thumbnail file name forward and builds a
 * new URL from it.
 */
package com.peltebex.truetv.Model.TitleGetSchedule;

import android.support.annotation.Keep;

import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.HelperPlus.LogPlus;
import com.peltebex.truetv.HelperPlus.TimePlus;
import com.peltebex.truetv.Model.CoreModel;

@Keep
public class ItemScheduleEntity extends CoreModel {


	private String title_id;
	private String episode_id;
	private String title_th;
	private String title_en;
	private String synopsis_th;
	private String synopsis_en;
	private String episode_name;
	private String start;
	private String end;
	private String channel_code;
	private int catch_up_day;
	private String thumbnail;
	private String thumbnail_large;

	/**
	 * Checks the language on each call, so a language switch shows up without reloading the
	 * entity.
	 */
	public String getTitle() {
		return CoreApplication.isThaiLang() ? title_th : title_en;
	}

	public String getSynopsis() {
		return CoreApplication.isThaiLang() ? synopsis_th : synopsis_en;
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

	public void setSynopsis_en(String synopsis_en) {
		this.synopsis_en = synopsis_en;
	}

	public String getEpisode_name() {
		return episode_name;
	}

	public String getEpisodeName() {
		// Strips every space and prefixes "Ep.", so "12 A" becomes "Ep.12A"; a null episode_name
		// throws NullPointerException here.
		String tmp = episode_name.replace(" ", "");
		return "Ep."+tmp;
	}

	public void setEpisode_name(String episode_name) {
		this.episode_name = episode_name;
	}

	public String getStart() {
		return start;
	}

	public long getDurationPercentMin(int percent) {
		// The local named startTime holds the end time and endTime holds the start, so d below is
		// end minus start.
		long startTime = TimePlus.dateStringToMillis(this.end, "yyyy-MM-dd HH:mm:ss");
		long endTime = TimePlus.dateStringToMillis(this.start, "yyyy-MM-dd HH:mm:ss");

		long d =  startTime - endTime;
		// Scales the span by percent with integer division; a one-hour slot gives d = 3,600,000
		// ms, and percent 25 gives 900,000 ms. The method returns the min field of the TimePlus
		// built from that value.
		long dp = percent * d / 100;
		TimePlus p = TimePlus.getTimePlus(dp);
		return p.min;
	}

	public String getDurationPercentMin() {
		long startTime = TimePlus.dateStringToMillis(this.end, "yyyy-MM-dd HH:mm:ss");
		long endTime = TimePlus.dateStringToMillis(this.start, "yyyy-MM-dd HH:mm:ss");

		long d =  startTime - endTime;

		// Formats the whole span from start to end, with no percent applied.
		return TimePlus.getStringDuration(d);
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

	public String getChannel_code() {
		return channel_code;
	}

	public void setChannel_code(String channel_code) {
		this.channel_code = channel_code;
	}

	public int getCatch_up_day() {
		return catch_up_day;
	}

	public void setCatch_up_day(int catch_up_day) {
		this.catch_up_day = catch_up_day;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getThumbnail(boolean isLarge, int percent) {
		// Chooses the large or normal URL; either may be null, which the catch below absorbs.
		String thumb = isLarge?this.thumbnail_large:thumbnail;

		try {
			// Takes the text between the last "/" and the last "." as a yyyyMMdd_HHmmss timestamp;
			// a URL without a dot after its last slash makes substring throw.
			String fileName = thumb.substring(thumb.lastIndexOf("/") + 1, thumb.lastIndexOf("."));
			long dateTime = TimePlus.dateStringToMillis(fileName, "yyyyMMdd_HHmmss");
			// Converts the percent duration in minutes to milliseconds; 15 minutes adds 900,000 ms
			// to the file name's timestamp.
			long ms = getDurationPercentMin(percent) * 60 * 1000;
			dateTime += ms;
			String newFileName = TimePlus.millisToDateString(dateTime, "yyyyMMdd_HHmmss");
			String urlPath = thumb.substring(0, thumb.lastIndexOf("/") + 1);
			// The new file always ends in ".jpg", whatever extension the original URL had.
			urlPath += newFileName + ".jpg";
			return urlPath;
		} catch (Exception e) {
			// Any exception is logged and the unchanged URL is returned, which is null if the
			// chosen thumbnail was null.
			LogPlus.e(getClass().getName(), e.getMessage());
		}

		return thumb;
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
}
