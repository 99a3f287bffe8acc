/*
 * Callback that receives a clicked item plus any number of integer arguments.
 */
package com.peltebex.truetv.HelperPlus.Interface;

public interface OnItemClickListener<T> {
    void onItemClick(T item, Integer... integers);
}
