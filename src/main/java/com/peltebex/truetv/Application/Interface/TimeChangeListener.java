/*
 * Callback contract with a single hook that is invoked when a time change is signalled.
 */
package com.peltebex.truetv.Application.Interface;

public interface TimeChangeListener {
    void onTimeChanged();
}
