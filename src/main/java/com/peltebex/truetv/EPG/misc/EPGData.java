/*
 * Groups program guide events by channel. Channels are kept in the order they first arrive, both
 * in a LinkedHashMap and in a parallel list. Each add appends the event to its channel's list,
 * re-sorts that list by start time and trims overlaps. Index lookups walk the map's key order, so
 * channel indexes match insertion order.
 */
package com.peltebex.truetv.EPG.misc;

import com.peltebex.truetv.Model.EPG.EPGChannel;
import com.peltebex.truetv.Model.EPG.EPGEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EPGData {

    /**
     * Channels in first-insertion order; it mirrors the map's key order, so getKey(i) and
     * getChannel(i) refer to the same channel position.
     */
    private List<EPGChannel> epgKeys = new ArrayList<>();
    /**
     * LinkedHashMap preserves insertion order, which the index-based lookups depend on; keys are
     * matched by EPGChannel equality.
     */
    private Map<EPGChannel, ChannelData> epgData = new LinkedHashMap<>();

    /**
     * For a channel already present, the stored channel object is replaced by the new, equal one
     * before the event is added. getKey still returns the first-added instance, while getChannel
     * returns the latest.
     */
    public void add(EPGChannel channel, EPGEvent event) {
        if (epgData.containsKey(channel)){
            epgData.get(channel).setChannel(channel);
            epgData.get(channel).addEvent(event);
        }
        else {
            epgKeys.add(channel);
            epgData.put(channel, new ChannelData(channel));
            epgData.get(channel).addEvent(event);
        }
    }

    public EPGChannel getKey(int index) {
        return epgKeys.get(index);
    }
    /**
     * Case-insensitive linear search on channel ID; a null ID or no match returns null, and the
     * first match wins.
     */
    public EPGChannel getChannel(String epgChannelID){
        EPGChannel epgChannel;
        String channelID;
        EPGChannel find = null;
        for (int i = 0 ; i < epgData.keySet().size(); i++){
            if(epgChannelID != null) {
                epgChannel = getChannel(i);
                channelID = epgChannel.getChannelID();
                if (epgChannelID.equalsIgnoreCase(channelID)) {
                    find = epgChannel;
                    break;
                }
            }
        }
        return find;
    }
    public EPGChannel getChannel(int index) {
        return getElementByIndex(index).getChannel();
    }

    public List<EPGEvent> getEvents(int index) {
        return getElementByIndex(index).getEvents();
    }

    public EPGEvent getEvent(int indexChannel, int indexEvent) {
        return getElementByIndex(indexChannel).getEvent(indexEvent);
    }

    public int getChannelCount() {
        return epgData.size();
    }

    public boolean hasData() {

        return !epgData.isEmpty();
    }

    private class ChannelData {

        private EPGChannel channel;
        private final List<EPGEvent> events = new ArrayList<>();

        public ChannelData(EPGChannel channel) {
            this.channel = channel;
        }

        public EPGChannel getChannel() {
            return channel;
        }

        public void setChannel(EPGChannel channel) {
            this.channel = channel;
        }

        public List<EPGEvent> getEvents() {
            return events;
        }

        public EPGEvent getEvent(int position) {
            return events.get(position);
        }

        public void addEvent(EPGEvent event) {
            events.add(event);
            sortData(events);
        }

    }

    /**
     * Orders events by ascending start time.
     */
    private final Comparator<EPGEvent> comparator = new Comparator<EPGEvent>() {
        @Override
        public int compare(EPGEvent o1, EPGEvent o2) {
            return (int) (o1.getStart() - o2.getStart());
        }
    };
    /**
     * Sorts, then trims each event's end to the next event's start when they overlap. Example: A
     * 10:00–11:00 and B 10:30–12:00 leave A as 10:00–10:30. The events are changed in place.
     */
    private List<EPGEvent> sortData(List<EPGEvent> events){
        Collections.sort(events, comparator);
        for(int i=0 ; i<events.size()-1 ; i++) {
            EPGEvent epgEvent1 = events.get(i);
            EPGEvent epgEvent2 = events.get(i+1);
            long timeStop = epgEvent1.getEnd();
            long timeStart =epgEvent2.getStart();

            if(timeStop > timeStart) {
                epgEvent1.setEnd(timeStart);
            }
        }

        return events;
    }

    /**
     * Copies the key set to an array on every call, so each lookup costs time proportional to the
     * channel count; an out-of-range index throws.
     */
    public ChannelData getElementByIndex(int index) {
        return epgData.get(epgData.keySet().toArray()[index]);
    }
}
