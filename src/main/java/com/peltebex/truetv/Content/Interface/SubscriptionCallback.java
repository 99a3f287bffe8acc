/*
 * No-argument callback pair that signals whether a subscription request succeeded or failed.
 */
package com.peltebex.truetv.Content.Interface;

public interface SubscriptionCallback {
    void onSubscriptionResponse();

    void onSubscriptionFailure();

}
