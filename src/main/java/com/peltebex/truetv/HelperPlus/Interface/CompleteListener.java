/*
 * Callback pair that reports either success or a failure with a message.
 */
package com.peltebex.truetv.HelperPlus.Interface;

public interface CompleteListener {
    public void onComplete();
    public void onFailure(String message);

}
