/*
 * Generic callback contract that hands a model of type T to its listener.
 */
package com.peltebex.truetv.Fragment.Interface;

public interface OnFragmentReadyListener<T> {
    void onFragmentReady(T model);
}
