/*
 * Turns player interactions into analytics events under the fixed category "Player Interaction".
 * Each trigger copies its arguments into an entity model, then sends that entity's action and
 * label, so the label format comes from the entity classes. Every path goes through sendData to
 * sendEventData, which is inherited from CoreAnalytic.
 */
package com.peltebex.truetv.Analytic;

import com.peltebex.truetv.Model.Analytic.PlayerInterAction.CastMovieAnalyticEntity;
import com.peltebex.truetv.Model.Analytic.PlayerInterAction.CastTVAnalyticEntity;
import com.peltebex.truetv.Model.Analytic.PlayerInterAction.ClickOptionAnalyticEntity;
import com.peltebex.truetv.Model.Analytic.PlayerInterAction.LiveAnalyticEntity;
import com.peltebex.truetv.Model.Analytic.PlayerInterAction.MovieAnalyticEntity;

public class PlayerAnalytic extends CoreAnalytic {

    /**
     * The sent action and label are read back from the entity, not taken from the raw arguments.
     * Here type is a boolean, while the cast variant takes a String.
     */
    public void onPlayerVodTrigger(String action, String itemId, boolean type, String name, String recommendSchema, String genre, String duration, String cmsId) {
        MovieAnalyticEntity analyticEntity = new MovieAnalyticEntity();
        analyticEntity.setAction(action);
        analyticEntity.setItemId(itemId);
        analyticEntity.setType(type);
        analyticEntity.setName(name);
        analyticEntity.setRecommendationSchemaId(recommendSchema);
        analyticEntity.setGenre(genre);
        analyticEntity.setDuration(duration);
        analyticEntity.setCmsId(cmsId);

        sendData(analyticEntity.getAction(), analyticEntity.getLabel());
    }

    /**
     * The live variant fills channel code and name instead of item fields, then sends in the same
     * way.
     */
    public void onPlayerLiveTrigger(String action, String channelCode, String channelName, String recommendSchema, String cmsId) {
        LiveAnalyticEntity analyticEntity = new LiveAnalyticEntity();
        analyticEntity.setAction(action);
        analyticEntity.setChannelCode(channelCode);
        analyticEntity.setChannelName(channelName);
        analyticEntity.setRecommendationSchemaId(recommendSchema);
        analyticEntity.setCmsId(cmsId);

        sendData(analyticEntity.getAction(), analyticEntity.getLabel());
    }

    /**
     * Uses the same live entity with title and episode fields added, so its label can carry match
     * details as well as the channel.
     */
    public void onPlayerLiveFootballTrigger(String action, String channelCode, String channelName, String recommendSchema, String cmsId, String titleId, String title, String epId, String epName) {
        LiveAnalyticEntity analyticEntity = new LiveAnalyticEntity();
        analyticEntity.setAction(action);
        analyticEntity.setChannelCode(channelCode);
        analyticEntity.setChannelName(channelName);
        analyticEntity.setRecommendationSchemaId(recommendSchema);
        analyticEntity.setCmsId(cmsId);
        analyticEntity.setTitle_id(titleId);
        analyticEntity.setTitle(title);
        analyticEntity.setEp_id(epId);
        analyticEntity.setEp_name(epName);

        sendData(analyticEntity.getAction(), analyticEntity.getLabel());
    }

    /**
     * Each selection is lower-cased before it is stored, for example "HD" becomes "hd". A null
     * argument throws NullPointerException here before anything is sent. The action comes from the
     * entity because none is passed in.
     */
    public void onPlayerClickOptionTrigger(String selectSound, String selectSubtitle, String selectQuality) {
        ClickOptionAnalyticEntity clickOptionAnalyticEntity = new ClickOptionAnalyticEntity();
        clickOptionAnalyticEntity.setSound(selectSound.toLowerCase());
        clickOptionAnalyticEntity.setSubtitle(selectSubtitle.toLowerCase());
        clickOptionAnalyticEntity.setQuality(selectQuality.toLowerCase());

        sendData(clickOptionAnalyticEntity.getAction(), clickOptionAnalyticEntity.getLabel());
    }

    /**
     * Fills the cast movie entity; the play type tells the entity how the cast playback started.
     */
    public void onMoviePlayOnChromeCastTrigger(String playType, String itemId, String type, String name, String recommendSchema, String genre, String cmsId) {
        CastMovieAnalyticEntity castMovieAnalyticEntity = new CastMovieAnalyticEntity();
        castMovieAnalyticEntity.setPlay_type(playType);
        castMovieAnalyticEntity.setItem_ID(itemId);
        castMovieAnalyticEntity.setType(type);
        castMovieAnalyticEntity.setName(name);
        castMovieAnalyticEntity.setSchema_ID(recommendSchema);
        castMovieAnalyticEntity.setGenre(genre);
        castMovieAnalyticEntity.setCms_ID(cmsId);

        sendData(castMovieAnalyticEntity.getAction(), castMovieAnalyticEntity.getLabel());
    }

    /**
     * Fills the cast TV entity with channel fields; it is sent the same way as the other triggers.
     */
    public void onTVPlayOnChromeCastTrigger(String playType, String channelCode, String channelName, String recommendSchema, String cmsId) {
        CastTVAnalyticEntity castTVAnalyticEntity = new CastTVAnalyticEntity();
        castTVAnalyticEntity.setPlay_type(playType);
        castTVAnalyticEntity.setChannel_code(channelCode);
        castTVAnalyticEntity.setChannel_name(channelName);
        castTVAnalyticEntity.setSchema_ID(recommendSchema);
        castTVAnalyticEntity.setCms_ID(cmsId);

        sendData(castTVAnalyticEntity.getAction(), castTVAnalyticEntity.getLabel());
    }


    /**
     * Adds the fixed category so the public triggers pass only an action and a label.
     */
    private void sendData(String action, String label) {
        sendEventData("Player Interaction", action, label);
    }

}
