package com.peltebex.truetv.Model.EPG;

import android.support.annotation.Keep;

import com.peltebex.truetv.Model.CoreModel;

@Keep
public class EPGChannel extends CoreModel {

    private String channelID;

    public String getChannelID() {
        return channelID;
    }

    /**
     * Equality and hashCode both depend only on channelID. Two channels with null IDs are equal,
     * so sets and maps collapse them to one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EPGChannel)) return false;
        return channelID != null ? channelID.equals(((EPGChannel) o).channelID) : ((EPGChannel) o).channelID == null;
    }

    @Override
    public int hashCode() {
        return channelID != null ? channelID.hashCode() : 0;
    }
}
