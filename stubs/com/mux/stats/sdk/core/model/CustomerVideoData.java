// Stand-in for Mux stats' CustomerVideoData (Mux's repository is not reachable): the app's description of the video played, kept as named values.
package com.mux.stats.sdk.core.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class CustomerVideoData {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void setVideoId(String videoId) {
        values.put("video_id", videoId);
    }

    public void setVideoTitle(String videoTitle) {
        values.put("video_title", videoTitle);
    }

    public void setVideoSeries(String videoSeries) {
        values.put("video_series", videoSeries);
    }

    public void setVideoProducer(String videoProducer) {
        values.put("video_producer", videoProducer);
    }

    public void setVideoContentType(String videoContentType) {
        values.put("video_content_type", videoContentType);
    }

    public void setVideoLanguageCode(String videoLanguageCode) {
        values.put("video_language_code", videoLanguageCode);
    }

    public void setVideoVariantName(String videoVariantName) {
        values.put("video_variant_name", videoVariantName);
    }

    public void setVideoVariantId(String videoVariantId) {
        values.put("video_variant_id", videoVariantId);
    }

    public void setVideoDuration(Long videoDuration) {
        if (videoDuration != null) values.put("video_duration", videoDuration);
    }

    public void setVideoStreamType(String videoStreamType) {
        values.put("video_stream_type", videoStreamType);
    }

    public void setVideoEncodingVariant(String videoEncodingVariant) {
        values.put("video_encoding_variant", videoEncodingVariant);
    }

    public void setVideoCdn(String videoCdn) {
        values.put("video_cdn", videoCdn);
    }
}
