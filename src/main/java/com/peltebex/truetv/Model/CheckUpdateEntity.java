/*
 * Models the server's app-update check: Gson fills localized title and message texts plus four
 * nested objects, each holding separate Android and iOS values for the current version, minimum
 * version, download link and check interval. The convenience getters read only the Android value
 * out of each nested object, while getTitle and getMessage return the Thai text when
 * CoreApplication.isThaiLang is true and the English one otherwise. isAppVersionLower compares
 * dotted version strings numerically, so a caller can test the installed version against
 * getVersionCurrent or getVersionMin.
 */
package com.peltebex.truetv.Model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.HelperPlus.LogPlus;

@Keep
public class CheckUpdateEntity extends CoreModel {
    @SerializedName("message_en")
    private String messageEn;
    @SerializedName("message_th")
    private String messageTh;
    @SerializedName("title_en")
    private String titleEn;
    @SerializedName("title_th")
    private String titleTh;
    @SerializedName("version_current")
    private VersionCurrentEntity versionCurrent;
    @SerializedName("version_min")
    private VersionMinEntity versionMin;
    @SerializedName("download_link")
    private DownloadLinkEntity downloadLink;
    @SerializedName("interval")
    private IntervalEntity interval;

    /**
     * Returns true only when appVersion is numerically lower than requestVersion, comparing
     * dot-separated parts from the left and treating missing parts as 0. The shorter array is
     * always made AppVersionWgetAct so the loop covers every part of the longer one, and swap
     * records whether the roles were exchanged so the result can be flipped back. Example: app 1.2
     * against request 1.2.1 gives 1=1, 2=2, then 0<1, so true; 1.2 against 1.2.0 ends equal and
     * returns false.
     */
    public boolean isAppVersionLower(String appVersion, String requestVersion) {
        try {
            String[] AppVersionWgetAct = appVersion.split("\\.");
            String[] RequestVersionWgetAct = requestVersion.split("\\.");

            boolean swap = true;
            // After a swap, act comes from the request and erlang from the app, so act<erlang
            // means the app is higher and swap=false makes that return false. Example: app 2.0.1
            // against request 2.1 swaps; 2=2, then 1>0 returns !swap, which is true.
            if (RequestVersionWgetAct.length < AppVersionWgetAct.length) {
                String[] temp = RequestVersionWgetAct;
                RequestVersionWgetAct = AppVersionWgetAct;
                AppVersionWgetAct = temp;
                swap = false;
            }

            int act = 0;
            for (int i = 0; i < RequestVersionWgetAct.length; i++) {
                if (i < AppVersionWgetAct.length) {
                    act = Integer.parseInt(AppVersionWgetAct[i]);
                } else {
                    act = 0;
                }
                int erlang = Integer.parseInt(RequestVersionWgetAct[i]);

                if (act < erlang) {
                    return swap;
                } else if (act > erlang) {
                    return !swap;
                }
            }
            // Reached when all parts are equal, including trailing zeros on either side, so the
            // app is not lower.
            return false;
        } catch (Exception e) {
            LogPlus.e(getClass().getName(), e.getMessage());
            return false;
        }
    }

    public VersionCurrentEntity getVersionCurrentEntity() {
        return versionCurrent;
    }

    public VersionMinEntity getVersionMinEntity() {
        return versionMin;
    }

    public DownloadLinkEntity getDownloadLinkEntity() {
        return downloadLink;
    }

    public IntervalEntity getIntervalEntity() {
        return interval;
    }

    public String getMessage() {
        return CoreApplication.isThaiLang() ? messageTh : messageEn;
    }

    public String getMessageEn() {
        return messageEn;
    }

    public void setMessageEn(String messageEn) {
        this.messageEn = messageEn;
    }

    public String getMessageTh() {
        return messageTh;
    }

    public void setMessageTh(String messageTh) {
        this.messageTh = messageTh;
    }

    /**
     * Needs version_current to have been parsed or set through setVersionCurrent, or the nested
     * object is null and this throws; the same holds for getVersionMin, getDownloadLink and both
     * interval getters.
     */
    public String getVersionCurrent() {
        return versionCurrent.getAndroid();
    }

    /**
     * Replaces the whole nested object, so any iOS value it held is dropped and only the Android
     * value remains.
     */
    public void setVersionCurrent(String version) {
        versionCurrent = new VersionCurrentEntity();
        versionCurrent.setAndroid(version);
    }

    public String getVersionMin() {
        return versionMin.getAndroid();
    }

    public void setVersionMin(String version) {
        versionMin = new VersionMinEntity();
        versionMin.setAndroid(version);
    }

    public String getDownloadLink() {
        return downloadLink.getAndroid();
    }

    public void setDownloadLink(String link) {
        downloadLink = new DownloadLinkEntity();
        downloadLink.setAndroid(link);
    }

    public String getTitle() {
        return CoreApplication.isThaiLang() ? titleTh : titleEn;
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

    public long getIntervalInSec() {
        return interval.getAndroid();
    }

    /**
     * Converts the stored seconds to milliseconds in long arithmetic; for example 3600 becomes
     * 3600000.
     */
    public long getIntervalInMills() {
        return interval.getAndroid() * 1000;
    }

    public void setIntervalInSec(long intervalInSec) {
        interval = new IntervalEntity();
        interval.setAndroid(intervalInSec);
    }

    public static class VersionCurrentEntity extends CoreModel {
        @SerializedName("android")
        private String android;
        @SerializedName("ios")
        private String ios;

        public String getAndroid() {
            return android;
        }

        public void setAndroid(String android) {
            this.android = android;
        }

        public String getIos() {
            return ios;
        }

        public void setIos(String ios) {
            this.ios = ios;
        }
    }

    public static class VersionMinEntity extends CoreModel {
        @SerializedName("android")
        private String android;
        @SerializedName("ios")
        private String ios;

        public String getAndroid() {
            return android;
        }

        public void setAndroid(String android) {
            this.android = android;
        }

        public String getIos() {
            return ios;
        }

        public void setIos(String ios) {
            this.ios = ios;
        }
    }

    public static class DownloadLinkEntity extends CoreModel {
        @SerializedName("android")
        private String android;
        @SerializedName("ios")
        private String ios;

        public String getAndroid() {
            return android;
        }

        public void setAndroid(String android) {
            this.android = android;
        }

        public String getIos() {
            return ios;
        }

        public void setIos(String ios) {
            this.ios = ios;
        }
    }

    /**
     * Unlike its three siblings it holds numbers, and either value stays 0 when its key is absent
     * from the payload.
     */
    public static class IntervalEntity extends CoreModel {
        @SerializedName("android")
        private long android;
        @SerializedName("ios")
        private long ios;

        public long getAndroid() { return android; }

        public void setAndroid(long android) { this.android = android; }

        public long getIos() { return ios; }

        public void setIos(long ios) { this.ios = ios; }
    }
}
