/*
 * Callback that receives either a response string on success or an error message on failure.
 */
package com.peltebex.truetv.Content.Interface;

public interface FavoriteChannelListener {
    void onSuccess(String response);

    void onFail(String errorMessage);
}
