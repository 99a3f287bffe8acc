/*
 * Plain holder for one selectable media track, located by renderer, group and track index, with a
 * key, a display name and a bitrate. Every int defaults to 0. Index 0 is also a valid position, so
 * an unset index cannot be told apart from the first one.
 */
package com.peltebex.truetv.Model;

public class TrackEntity extends CoreModel {
    private int bitrate = 0;
    private int rendererIndex, trackIndex, groupIndex;
    private String trackKey, trackName;

    public int getRendererIndex() {
        return rendererIndex;
    }

    public void setRendererIndex(int rendererIndex) {
        this.rendererIndex = rendererIndex;
    }

    public int getTrackIndex() {
        return trackIndex;
    }

    public void setTrackIndex(int trackIndex) {
        this.trackIndex = trackIndex;
    }

    public String getTrackKey() {
        return trackKey;
    }

    public void setTrackKey(String trackKey) {
        this.trackKey = trackKey;
    }

    public String getTrackName() {
        return trackName;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }
}
