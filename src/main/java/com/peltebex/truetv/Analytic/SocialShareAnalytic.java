/*
 * Reports a share as a social hit. The entity's network, the fixed action "Share" and the entity's
 * label are passed to buildSocialData, which is inherited from CoreAnalytic.
 */
package com.peltebex.truetv.Analytic;

import com.peltebex.truetv.Model.Analytic.SocialShareAnalyticEntity;

public class SocialShareAnalytic extends CoreAnalytic {

    public void onSocialShareTrigger(String socialNetwork, String itemId, String type, String name, String recommendSchema, String genre) {
        SocialShareAnalyticEntity socialShareAnalyticEntity = new SocialShareAnalyticEntity();
        socialShareAnalyticEntity.setSocialNetwork(socialNetwork);
        socialShareAnalyticEntity.setItemId(itemId);
        socialShareAnalyticEntity.setType(type);
        socialShareAnalyticEntity.setName(name);
        socialShareAnalyticEntity.setRecommendationSchemaId(recommendSchema);
        socialShareAnalyticEntity.setGenre(genre);

        // The label is built by the entity from the item fields set above.
        buildSocialData(socialShareAnalyticEntity.getSocialNetwork(), "Share", socialShareAnalyticEntity.getLabel());
    }

}
