/*
 * Gson-mapped model of a live channel stream response: a status code and extra code, a response
 * date string, and data holding a DRM string plus a stream block with URL, license and version.
 * The outer and data levels expose only getters, so only deserialization fills them, while the
 * stream block also has setters so callers can change its values after parsing.
 */
package com.peltebex.truetv.ApiRequest.Model.Receive;

import com.google.gson.annotations.SerializedName;
import com.peltebex.truetv.Model.CoreModel;

public class LiveTvChannelStreamReceiveApiModel extends CoreModel {

    @SerializedName("code")
    private int code;
    /**
     * Second status integer kept beside code; 0 when the key is absent, and nothing here
     * interprets it.
     */
    @SerializedName("ext_code")
    private int extCode;
    @SerializedName("response_date")
    private String responseDate;
    @SerializedName("data")
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public int getExtCode() {
        return extCode;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity extends CoreModel {

        /**
         * Raw DRM string from the server; not parsed or validated in this class.
         */
        @SerializedName("drm")
        private String drm;
        /**
         * Null when the response has no stream key, so check it before calling getStreamUrl.
         */
        @SerializedName("stream")
        private StreamEntity stream;

        public String getDrm() {
            return drm;
        }


        public StreamEntity getStream() {
            return stream;
        }

        /**
         * Values needed to start playback; all three are strings exactly as received.
         */
        public static class StreamEntity extends CoreModel {

            @SerializedName("stream_url")
            private String streamUrl;
            @SerializedName("stream_license")
            private String streamLicense;

            @SerializedName("stream_version")
            private String streamVersion;

            public String getStreamUrl() {
                return streamUrl;
            }

            public void setStreamUrl(String streamUrl) {
                this.streamUrl = streamUrl;
            }

            public String getStreamLicense() {
                return streamLicense;
            }

            public void setStreamLicense(String streamLicense) {
                this.streamLicense = streamLicense;
            }

            public String getStreamVersion() {
                return streamVersion;
            }

            public void setStreamVersion(String streamVersion) {
                this.streamVersion = streamVersion;
            }
        }
    }
}
