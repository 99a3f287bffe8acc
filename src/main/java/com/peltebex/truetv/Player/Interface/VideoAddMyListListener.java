/*
 * Provides my-list and share triggers; the flag says whether an HTTP request is wanted.
 */
package com.peltebex.truetv.Player.Interface;

public interface VideoAddMyListListener {
    void onMyListTrigger(boolean requestHTTP);
    void onShareTrigger();
}
