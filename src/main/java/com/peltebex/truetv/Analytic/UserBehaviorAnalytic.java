/*
 * Reports watch-later and favorite changes as events, with action "Add" when the status is true
 * and "Remove" otherwise; the live TV alert trigger sends nothing.
 */
package com.peltebex.truetv.Analytic;

import com.peltebex.truetv.FrontEndApi.Model.Epg.EpgProgramEntity;
import com.peltebex.truetv.Model.Analytic.PlayerInterAction.MovieAnalyticEntity;
import com.peltebex.truetv.Model.Api.HistoryDataEntity;
import com.peltebex.truetv.Realm.Manager.LastEpisodeRealm;

public class UserBehaviorAnalytic extends CoreAnalytic {

    public void onWatchLaterTrigger(boolean status, String targetId) {
        MovieAnalyticEntity movieAnalyticEntity = new MovieAnalyticEntity();
        movieAnalyticEntity.setAction(status ? "Add" : "Remove");
        // The item details come from the locally stored last-episode record for the target id, not
        // from the caller; the recommendation schema is always empty here.
        HistoryDataEntity historyDataEntity = HistoryDataEntity.objectFromData(LastEpisodeRealm.getInstance().readByPackageCode(targetId));
        movieAnalyticEntity.setItemId(historyDataEntity.getContent_id());
        movieAnalyticEntity.setType(historyDataEntity.isPremium());
        movieAnalyticEntity.setName(historyDataEntity.getPackageName());
        movieAnalyticEntity.setRecommendationSchemaId("");
        movieAnalyticEntity.setGenre(historyDataEntity.getGenre());

        sendData("Watch Later", movieAnalyticEntity.getAction(), movieAnalyticEntity.getLabel());
    }

    public void onFavoriteTrigger(boolean status, String category, String title) {
        // The label is the category, a backslash and a dash, then the title, for example
        // "Movies\-<title>".
        sendData("Favorite", status ? "Add" : "Remove", category + "\\-" + title);
    }

    public void onLiveTvAlertTrigger(int groupItemPosition, String programDate, EpgProgramEntity epgProgramEntity) {
    }


    private void sendData(String category, String action, String label) {
        sendEventData(category, action, label);
    }

}
