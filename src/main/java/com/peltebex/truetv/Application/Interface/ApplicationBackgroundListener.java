/*
 * Callback contract for reacting when the application moves to the background.
 */
package com.peltebex.truetv.Application.Interface;

public interface ApplicationBackgroundListener {
    void onApplicationBackgroundCallback();
}
