/*
 * Base for playable items: id, title, nullable thumbnail, and stream URL resolution reported
 * through StreamUrlCallback as a URL or an error.
 */
package com.peltebex.truetv.Player.DRMPlayer.Model;

import android.support.annotation.Nullable;

public abstract class APlayableItem {

    @Nullable
    public abstract String getThumbnail();

    public abstract String getId();

    public abstract String getTitle();

    public abstract void resolveUrl(StreamUrlCallback callback);

    public interface StreamUrlCallback {

        void onSuccess(String url);

        void onFailure(String error);
    }
}
