/*
 * Callbacks that report a resolved stream, or a failure given as text or as an exception.
 */
package com.normezo.tvsstreaming;

import com.normezo.tvsstreaming.Util.MediaEntity;

public interface TvsListener {
    void onSuccess(MediaEntity mediaEntity);

    void onFail(String status);

    void onFail(Exception exception);
}
