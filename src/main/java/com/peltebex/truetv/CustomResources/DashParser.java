/*
 * Fetches a DASH manifest over HTTP, records the mime type, language, id and base URL of each
 * AdaptationSet, and turns them into a Cast MediaInfo with audio and text tracks. parse starts an
 * asynchronous OkHttp request and returns at once. The callback runs on an OkHttp background
 * thread and reports to the DashParseListener whether the request fails, succeeds or hits a parse
 * error. The set list and defTrack are fields shared with that callback, and only getMediaInfo
 * fills defTrack.
 */
package com.peltebex.truetv.CustomResources;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.common.images.WebImage;
import com.normezo.tvsstreaming.Util.MediaEntity;
import com.peltebex.truetv.Player.TrueVideoPlayer.TrackSelectionHelper;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class DashParser {
    /**
     * Filled by the response callback with one entry for each closed AdaptationSet element, then
     * passed to the listener.
     */
    List<AdaptationSetData> adaptationSets;
    long[] defTrack;

    public void parse(MediaEntity mediaEntity, String title, String subtitle, String image, DashParseListener listener) {
        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder()
                .url(mediaEntity.getStream_url())
                .build();

        adaptationSets = new ArrayList<>();

        MediaMetadata mediaMetadata = getMediaMetadata(title, subtitle, image);

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure still goes through parseSuccess, with the list that was just
                // reset and is still empty, a null MediaInfo, and whatever defTrack holds from an
                // earlier build, possibly null.
                if (listener != null) {
                    listener.parseSuccess(adaptationSets,null,getDefTrack());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                    factory.setNamespaceAware(true);
                    XmlPullParser xpp = factory.newPullParser();

                    String newText = response.body().string();
                    xpp.setInput(new StringReader(newText));

                    AdaptationSetData data = null;
                    int eventType = xpp.getEventType();
                    // Walks the events in order. A START_TAG AdaptationSet opens a new record from
                    // its mimeType, lang and id attributes, a BaseURL fills the URLs of the open
                    // record, and the matching END_TAG appends it. Other attributes are ignored,
                    // so a set with no mimeType keeps an empty string and getMediaInfo later skips
                    // it.
                    while (eventType != XmlPullParser.END_DOCUMENT) {

                        if (eventType != XmlPullParser.START_DOCUMENT && eventType != XmlPullParser.END_DOCUMENT) {
                            if (eventType == XmlPullParser.START_TAG) {
                                if (xpp.getName().equals("AdaptationSet")) {
                                    data = new AdaptationSetData();
                                    for (int i = 0; i < xpp.getAttributeCount(); i++) {
                                        if (xpp.getAttributeName(i).equals("mimeType")) {
                                            data.setMimeType(xpp.getAttributeValue(i));
                                        } else if (xpp.getAttributeName(i).equals("lang")) {
                                            data.setLang(xpp.getAttributeValue(i));
                                        } else if (xpp.getAttributeName(i).equals("id")) {
                                            data.setId(xpp.getAttributeValue(i));
                                        }
                                    }
                                } else if (xpp.getName().equals("BaseURL")) {
                                    // Moves to the text event so that getText returns the URL, and
                                    // the loop's own next() then steps past it. setBaseURL has to
                                    // run before setWebvtt, which appends the base URL. A BaseURL
                                    // seen before any AdaptationSet finds data null and is
                                    // dropped.
                                    eventType = xpp.next();
                                    if (data != null) {
                                        data.setBaseURL(xpp.getText());
                                        data.setWebvtt(mediaEntity.getStream_url());
                                    }
                                }
                            } else if (eventType == XmlPullParser.END_TAG && xpp.getName().equals("AdaptationSet")) {
                                adaptationSets.add(data);
                            }
                        }
                        eventType = xpp.next();
                    }

                    if (listener != null) {
                        // Java evaluates the arguments from left to right, so getMediaInfo has
                        // already stored defTrack by the time getDefTrack is read.
                        listener.parseSuccess(adaptationSets, getMediaInfo(mediaEntity, adaptationSets,mediaMetadata),getDefTrack());
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        // After a parse error the listener still receives a MediaInfo built from
                        // whatever sets were complete when the error occurred, or null if that
                        // build fails as well.
                        MediaInfo mediaInfo = null;
                        try {
                            mediaInfo = getMediaInfo(mediaEntity, adaptationSets,mediaMetadata);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        listener.parseSuccess(adaptationSets, mediaInfo,getDefTrack());
                    }
                }
            }
        });
    }


    public interface DashParseListener {
        void parseSuccess(List<AdaptationSetData> data, MediaInfo mediaInfo,long[] defTrack);
    }

    public long[] getDefTrack() {
        return defTrack;
    }

    public void setDefTrack(long[] defTrack) {
        this.defTrack = defTrack;
    }

    /**
     * Every field starts as an empty string, so getters return empty rather than null for
     * attributes the manifest leaves out.
     */
    public class AdaptationSetData {
        private String mimeType = "";
        private String lang = "";
        private String BaseURL = "";
        private String id = "";
        private String webvtt = "";

        public String getMimeType() {
            return mimeType;
        }

        public void setMimeType(String mimeType) {
            this.mimeType = mimeType;
        }

        public String getLang() {
            return lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public String getBaseURL() {
            return BaseURL;
        }

        public void setBaseURL(String baseURL) {
            BaseURL = baseURL;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getWebvtt() {
            return webvtt;
        }

        /**
         * Keeps the part of the given URL before manifest.mpd and appends the current BaseURL:
         * a/b/manifest.mpd with BaseURL en.vtt gives a/b/en.vtt. Without manifest.mpd, indexOf
         * returns -1, substring throws, and the exception reaches the catch block in the response
         * callback.
         */
        public void setWebvtt(String webvtt) {
            this.webvtt = webvtt.substring(0, webvtt.indexOf("manifest.mpd")) + getBaseURL();
        }
    }

    /**
     * Takes the second element of the array returned by
     * TrackSelectionHelper.convertTrackToDisplayName as the display name.
     */
    public static String toName(String type) {
        return TrackSelectionHelper.convertTrackToDisplayName(type)[1];
    }

    /**
     * Adds the image as a 175 by 175 WebImage and stores the title and subtitle under the plain
     * keys title and subtitle.
     */
    public MediaMetadata getMediaMetadata(String title, String subtitle, String image){
        MediaMetadata mediaMetadata = new MediaMetadata();
        Uri imgUri = Uri.parse(image);
        mediaMetadata.addImage(new WebImage(imgUri, 175, 175));
        mediaMetadata.putString("title", title);
        mediaMetadata.putString("subtitle", subtitle);
        return mediaMetadata;
    }

    /**
     * Builds one MediaTrack for each audio/mp4 or text/vtt set, with the set id parsed as an int
     * as the track id; the -5 sentinel skips other mime types. A non-numeric id makes
     * Integer.parseInt throw, and the exception propagates out of this method. customData exists
     * only when the entity has a non-empty license URL.
     */
    public MediaInfo getMediaInfo(MediaEntity mediaEntity, List<AdaptationSetData> adaptationSets, MediaMetadata mediaMetadata) {
        int defAudio = 1;
        JSONObject customData = null;
        try {
            if(!TextUtils.isEmpty(mediaEntity.getLicense_url())) {
                customData = new JSONObject();
                customData.put("licenseUrl", mediaEntity.getLicense_url());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<MediaTrack> mediaTracks = new ArrayList<>();
        boolean hasCaption = false;
        for (AdaptationSetData data : adaptationSets) {
            int type = -5;
            if (data.getMimeType().equals("audio/mp4")) {
                type = MediaTrack.TYPE_AUDIO;
                // The first audio id replaces the starting 1 and later ids are ignored, unless an
                // id equals 1: ids 2 then 3 give 2, but ids 1 then 3 give 3. Each audio set
                // rewrites defAudio in customData.
                defAudio = defAudio == 1 ? Integer.parseInt(data.getId()) : defAudio;
                if (customData != null) {
                    try {
                        customData.put("defAudio", defAudio);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (data.getMimeType().equals("text/vtt")) {
                type = MediaTrack.TYPE_TEXT;
                if (customData != null) {
                    try {
                        // put overwrites the earlier value, so when there are several text sets
                        // only the last set's URL is kept.
                        customData.put("subtitleElements", data.getWebvtt());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                hasCaption = true;
            }

            if (type != -5) {
                MediaTrack.Builder mediaTrackBuilder = new MediaTrack.Builder(Integer.parseInt(data.getId()), type);
                mediaTrackBuilder.setName(toName(data.getLang()));
                mediaTrackBuilder.setLanguage(data.getMimeType());
                mediaTracks.add(mediaTrackBuilder.build());
            }
        }

        // With no text set, a placeholder text track with id 10 named None is added.
        if (!hasCaption) {
            MediaTrack.Builder mediaTrackBuilder = new MediaTrack.Builder(10, MediaTrack.TYPE_TEXT);
            mediaTrackBuilder.setName("None");
            mediaTrackBuilder.setLanguage("text/vtt");
            mediaTracks.add(mediaTrackBuilder.build());
        }

        // Only the branch with customData attaches the track list; without a license URL the
        // MediaInfo carries the metadata but no tracks.
        MediaInfo mediaInfo = customData != null ?
                new MediaInfo.Builder(mediaEntity.getStream_url())
                        .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                        .setContentType("application/dash+xml")
                        .setCustomData(customData)
                        .setMediaTracks(mediaTracks).setMetadata(mediaMetadata)
                        .build()
                :
                new MediaInfo.Builder(mediaEntity.getStream_url())
                        .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                        .setContentType("application/dash+xml")
                        .setMetadata(mediaMetadata)
                        .build();

        // Stored whether or not customData exists; stays at 1 when there is no audio set.
        setDefTrack(new long[]{defAudio});

        return mediaInfo;
    }
}
