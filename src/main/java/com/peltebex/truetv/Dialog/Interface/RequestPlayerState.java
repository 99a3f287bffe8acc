/*
 * Declares a single-method callback that hands the caller an int player state.
 */
package com.peltebex.truetv.Dialog.Interface;

public interface RequestPlayerState {
    int requestPlayerState();
}
