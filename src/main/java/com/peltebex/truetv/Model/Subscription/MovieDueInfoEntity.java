/*
 * Wraps one package code and a usage meter, and at construction looks up that package's usage
 * entry and the TVOD quota. When the meter is null, the entry stays null and the max and count
 * fall back to zero.
 */
package com.peltebex.truetv.Model.Subscription;

import android.support.annotation.Keep;

import com.peltebex.truetv.FrontEndApi.Model.Subscription.UsageMeterEntity;
import com.peltebex.truetv.Model.CoreModel;

@Keep
public class MovieDueInfoEntity extends CoreModel {

    private final String packageCode;
    private final UsageMeterEntity usageMeterEntity;
    private final UsageMeterEntity.UsageEntity currentUsageMeterEntity;
    private final int max;

    public MovieDueInfoEntity(String packageCode, UsageMeterEntity usageMeterEntity) {
        this.packageCode = packageCode;
        this.usageMeterEntity = usageMeterEntity;
        if (usageMeterEntity != null) {
            currentUsageMeterEntity = usageMeterEntity.getUsageEntityByPackageCode(packageCode);
            max = usageMeterEntity.getTVodQuota();
        } else {
            currentUsageMeterEntity = null;
            max = 0;
        }
    }

    /**
     * The count is read from the meter on every call, while max and the usage entry were fixed
     * once in the constructor.
     */
    public int getCount() {
        return usageMeterEntity != null ? usageMeterEntity.getRemainUsageMeter() : 0;
    }

    public int getMax() {
        return max;
    }

    public UsageMeterEntity.UsageEntity getCurrentUsageMeterEntity() {
        return currentUsageMeterEntity;
    }
}
