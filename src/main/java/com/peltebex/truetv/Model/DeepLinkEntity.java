/*
 * Carries a deep-link target (content type and id, episode, actor, an extra string and a
 * notification id) between notifications, incoming URLs and share links. It is filled either from
 * Intent extras or by parsing a URL's path segments, and prepareIntent writes the same extras
 * back. requestUrl goes the other way: it builds a path of the shape the Uri constructor parses,
 * wraps it in a Firebase Dynamic Link and reports the result through ShortLinkCallBack.
 */
package com.peltebex.truetv.Model;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.ConfigManager;
import com.peltebex.truetv.HelperPlus.LogPlus;
import com.peltebex.truetv.R;

@Keep
public class DeepLinkEntity extends CoreModel {

    private String contentType;
    private String contentId;
    private String episodeId;
    private boolean isSeries;
    private String extra;
    private int notificationId;
    /**
     * Empty for the no-argument and Uri constructors, but the Intent constructor overwrites it
     * with getStringExtra, which gives null when the actorID extra is missing.
     */
    private String actorID = "";

    public DeepLinkEntity() {

    }

    public DeepLinkEntity(Intent intent) {
        if (intent != null) {
            contentType = intent.getStringExtra("content_type");
            contentId = intent.getStringExtra("content_id");
            episodeId = intent.getStringExtra("episode_id");
            extra = intent.getStringExtra("extra");
            notificationId = intent.getIntExtra("notification_id", 0);
            actorID = intent.getStringExtra("actorID");
            // isSeries is derived, not read: any non-empty episode_id marks a series, and
            // prepareIntent never writes this flag.
            setSeries(!TextUtils.isEmpty(episodeId));
        }
    }

    public DeepLinkEntity(Uri uri) {
        if (uri != null) {
            try {
                String rawUrl = uri.toString();

                if (rawUrl != null) {
                    // The URL counts as live when a segment starts with lv, ignoring case, as
                    // requestUrl builds it (e.g. /lv123); anything else is treated as VOD.
                    boolean isLiveContent = rawUrl.toLowerCase().contains(String.format("/%s", "lv"));
                    String[] rawContentType = rawUrl.split("/");

                    // The live test looks at the whole lowercased URL, host included, while the
                    // VOD prefix checks below are case-sensitive.
                    if (isLiveContent) {
                        contentType = "tv";
                        int index = rawContentType.length - 1;

                        for (int i = index; i >= 0; i--) {
                            if (i == index) {
                                // The last segment becomes the id by dropping two characters,
                                // whether or not it starts with lv; for example
                                // notification_id=5/lv123 gives contentId 123, then the next
                                // segment back gives notificationId 5 and the loop stops.
                                contentId = getContentId(rawContentType[i], "lv".length());
                            } else if (rawContentType[i].contains("notification_id")) {
                                // A notification segment with nothing after = throws here; the
                                // catch below logs it and keeps the contentType and contentId
                                // already set.
                                String notiIdStr = rawContentType[i].split("=")[1];
                                if (notiIdStr != null && TextUtils.isDigitsOnly(notiIdStr)) {
                                    notificationId = Integer.parseInt(notiIdStr);
                                }
                                break;
                            }
                        }
                    } else {
                        contentType = "vod";
                        /* reverse for loop */
                        for (int i = rawContentType.length - 1; i >= 0; i--) {
                            if (rawContentType[i].startsWith("ac")) {
                                actorID = getContentId(rawContentType[i], "ac".length());
                            }
                            if (rawContentType[i].startsWith("ep")) {
                                episodeId = getContentId(rawContentType[i], "ep".length());
                            }
                            if (rawContentType[i].startsWith("mv")) {
                                contentId = getContentId(rawContentType[i], "mv".length());
                            }
                        }
                    }
                }

            } catch (Exception e) {
                LogPlus.e(getClass().getName(), e.getMessage());
            }
        }
    }

    /**
     * Strips a prefix of length menuLength, so lv123 with 2 gives 123; a segment shorter than the
     * prefix gives an empty string instead of throwing.
     */
    private String getContentId(String rawContentId, int menuLength) {
        if(rawContentId.length() >= menuLength) {
            String result = rawContentId.substring(menuLength);
            return result;
        }
        return "";
    }

    public void setActorID(String actorID) {
        this.actorID = actorID;
    }

    public String getActorID() {
        return actorID;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentItemId) {
        this.contentId = contentItemId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public boolean isLive() {
        return contentType == null ? false : contentType.equalsIgnoreCase("tv");
    }

    public boolean isFootballLive() {
        return contentType == null ? false : contentType.equalsIgnoreCase("football_live");
    }

    public boolean isVod() {
        return contentType == null ? false : contentType.equalsIgnoreCase("vod") || contentType.equalsIgnoreCase("svod") || contentType.equalsIgnoreCase("tvod");
    }

    public boolean isSvod(){
        return contentType == null ? false : contentType.equalsIgnoreCase("svod");
    }

    public boolean isTvod(){
        return contentType == null ? false : contentType.equalsIgnoreCase("tvod");
    }

    public String getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(String albumId) {
        this.episodeId = albumId;
    }

    public void setSeries(boolean series) {
        isSeries = series;
    }

    public boolean isSeries() {
        return isSeries;
    }

    /**
     * Writes the same six keys the Intent constructor reads, so an entity passed through an Intent
     * comes back with the same values and with isSeries recomputed from episode_id.
     */
    public Intent prepareIntent(Intent intent) {
        intent.putExtra("content_type", contentType);
        intent.putExtra("content_id", contentId);
        intent.putExtra("episode_id", episodeId);
        intent.putExtra("extra", extra);
        intent.putExtra("notification_id", notificationId);
        intent.putExtra("actorID", actorID);
        return intent;
    }

    /**
     * Does nothing without a callback. Otherwise the share URL is the social_share_url base, then
     * for live an optional notification_id=N/ plus lv and the id, for a series mv plus the id, /ep
     * and the episode, and otherwise mv plus the id, with /ac plus the actor appended when set.
     * For example series 10, episode 3, actor 7 gives base plus mv10/ep3/ac7.
     */
    public void requestUrl(final DeepLinkEntity.ShortLinkCallBack shortLinkCallBack) {
        if (shortLinkCallBack != null) {
            String domainURL = CoreApplication.getCoreContext().getResources().getString(R.string.firebase_dynamic_link);
            String socialShareUrl = removeDuplicateBackSlash(ConfigManager.social_share_url);

            String mUrl;

            if (isLive()) {
                String notificationParam = notificationId != 0 ? "notification_id=" + notificationId + "/" : "";
                mUrl = String.format("%s%s%s%s", socialShareUrl, notificationParam, "lv", contentId);
            } else if (isSeries()) {
                mUrl = String.format("%s%s%s/%s%s", socialShareUrl, "mv", contentId, "ep", episodeId == null ? "" : episodeId);
            } else {
                mUrl = String.format("%s%s%s", socialShareUrl, "mv", contentId);
            }

            if (!TextUtils.isEmpty(actorID)) {
                mUrl = mUrl + "/ac" + actorID;
            }

            Uri longUri = FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLink(Uri.parse(mUrl))
                    .setDynamicLinkDomain(domainURL.replace("/", "").replace("http:", "").replace("https:", ""))
                    .buildDynamicLink()
                    .getUri();

            // The long link is built synchronously, while shortening runs asynchronously; the
            // callback falls back to the long link when the task fails or yields no short link.
            if (longUri != null) {
                FirebaseDynamicLinks.getInstance().createDynamicLink()
                        .setLongLink(longUri)
                        .buildShortDynamicLink()
                        .addOnCompleteListener(new OnCompleteListener<ShortDynamicLink>() {
                            @Override
                            public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                                if (task.isSuccessful()) {
                                    Uri shortLink = task.getResult().getShortLink();
                                    if (shortLink != null) {
                                        shortLinkCallBack.onShortLinkCreated(shortLink);
                                    } else {
                                        shortLinkCallBack.onFailure(longUri);
                                    }
                                } else {
                                    shortLinkCallBack.onFailure(longUri);
                                }
                            }
                        });
            } else {
                // With no long link, the raw share URL is reported as the failure value within
                // this same call.
                shortLinkCallBack.onFailure(Uri.parse(mUrl));
            }
        }
    }

    /**
     * Only appends a slash, when the URL is longer than two characters and does not already end in
     * one; null and very short values come back unchanged.
     */
    private String removeDuplicateBackSlash(String url) {
        if (url != null && url.length() > 2 && url.charAt(url.length() - 1) != '/') {
            url = url + "/";
        }

        return url;
    }

    /**
     * Each requestUrl call with a callback ends in one of these: onShortLinkCreated with the
     * shortened link, or onFailure with the long link or, if none was built, the unshortened URL.
     */
    public interface ShortLinkCallBack {
        void onShortLinkCreated(Uri shortLink);

        void onFailure(Uri longLink);
    }

}
