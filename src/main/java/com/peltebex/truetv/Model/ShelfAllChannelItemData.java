/*
 * One row of a channel shelf list. type picks one of the four row kinds given by the static ints,
 * and create fills type, title and channel data in one call.
 */
package com.peltebex.truetv.Model;

import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity;

public class ShelfAllChannelItemData extends CoreModel{
    public String title;
    public LiveChannelEntity channelData;
    public int type;
    public static int NORMAL = 0;
    public static int HEADER = 1;
    public static int FOOTER_TO_EXPAND = 2;
    public static int FOOTER_TO_COLLAPSE = 3;

    public static ShelfAllChannelItemData create(int type, String title, LiveChannelEntity channelData){
        ShelfAllChannelItemData entity = new ShelfAllChannelItemData();
        entity.type = type;
        entity.title = title;
        entity.channelData = channelData;
        return entity;
    }
}
