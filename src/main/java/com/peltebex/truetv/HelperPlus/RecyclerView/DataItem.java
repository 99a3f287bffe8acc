/*
 * Holds one adapter row: an enum whose ordinal the adapter uses as the view type, a payload,
 * optional extra values, and two position fields set from outside. Only rawPosition is written by
 * the adapter's add, insert and replace helpers.
 */
package com.peltebex.truetv.HelperPlus.RecyclerView;

public class DataItem {


    private Enum viewType;
    private Object data;
    private Object[] extraData;
    private int position;
    private int rawPosition;

    public DataItem(Enum viewType) {
        this.viewType = viewType;
    }

    public DataItem(Enum viewType, Object data) {
        this.viewType = viewType;
        this.data = data;
    }

    public DataItem(Enum viewType, Object data, Object... extras) {
        this.viewType = viewType;
        this.data = data;
        this.extraData = extras;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getRawPosition() {
        return rawPosition;
    }

    public void setRawPosition(int rawPosition) {
        this.rawPosition = rawPosition;
    }

    public Enum getViewType() {
        return viewType;
    }

    public Object getData() {
        return data;
    }

    /**
     * Casts the payload to the given class. A null payload returns null, and a mismatched type
     * throws ClassCastException.
     */
    public <T> T getData(Class<T> obj) {
        return obj.cast(data);
    }

    public Object[] getExtraData() {
        return extraData;
    }

    public void setExtraData(Object... extras) {
        this.extraData = extras;
    }
}
