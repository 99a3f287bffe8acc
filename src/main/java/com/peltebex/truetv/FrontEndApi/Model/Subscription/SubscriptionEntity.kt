/*
 * Holds a user's subscription data and answers entitlement questions about it. havePackageUser
 * matches this entity's system codes against the comma-separated prefixes in ConfigManager. The
 * three tier checks each compare a caller's tier list with one of this entity's tier lists,
 * trimming and ignoring case, and return at the first match. The football clip check differs from
 * the others because it passes when either list is null.
 */
package com.peltebex.truetv.FrontEndApi.Model.Subscription

import com.peltebex.truetv.ConfigManager
import com.peltebex.truetv.FrontEndApi.Model.TrueVision.TrueVisionEntity
import com.peltebex.truetv.Model.CoreModel
import com.peltebex.truetv.extensions.equalsIgnoreCase
import java.util.Locale

class SubscriptionEntity: CoreModel() {

    var tierMovie: List<String>? = null
    var tierLiveTv: List<String>? = null
    var tierUser: List<String>? = null
    var tierFootballClip: List<String>? = null
    var systemCode: List<String>? = null
    var isNonRegister: Boolean = false
    var isSubscriptionOff: Boolean = false
    var usageMeter: UsageMeterEntity? = null
    var trueVisionEntity:TrueVisionEntity? = null

    fun havePackageUser(): Boolean {
        // Spaces are stripped before splitting, so a configured value of "ab, cd" yields the
        // prefixes "ab" and "cd".
        var tmpList = ConfigManager.subscription_prefix.replace(" ", "").split(",")
        this.systemCode?.forEach{ systemCode->
            tmpList.forEach { prefix->
                if (systemCode.lowercase(Locale.getDefault()).trim().startsWith(prefix.lowercase(Locale.getDefault()).trim())){
                    return true
                }
            }
        }
        return false
    }

    /**
     * A null argument or a null tierMovie falls through to false, as does a pair of lists with no
     * shared entry.
     */
    fun checkMovieTier(tier: List<String>?): Boolean {
        tier?.forEach { t ->
            this.tierMovie?.forEach { tL ->
                if (t.lowercase(Locale.getDefault()).trim().equalsIgnoreCase(tL.lowercase(Locale.getDefault()).trim())) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Same rule as the movie check, with the outer and inner loops swapped, which does not change
     * the result.
     */
    fun checkLiveTvTier(tier: List<String>?): Boolean {
        tier?.let {
            this.tierLiveTv?.forEach { tL ->
                it.forEach { t ->
                    if (tL.lowercase(Locale.getDefault()).trim().equalsIgnoreCase(t.lowercase(Locale.getDefault()).trim())) {
                        return true
                    }
                }
            }
        }
        return false
    }

    fun checkFootballClipTier(tier: List<String>?): Boolean {
        tier?.let {
            // Without football clip tiers the check passes; with them, a match is required
            this.tierFootballClip?.let {
                it.forEach { tL ->
                    tier.forEach { t ->
                        if (tL.lowercase(Locale.getDefault()).trim().equalsIgnoreCase(t.lowercase(Locale.getDefault()).trim())) {
                            return true
                        }
                    }
                }
                // Clip tiers exist but none matched the requested ones.
                return false
            }
        }
        // Reached when the tier argument is null as well as when tierFootballClip is null.
        return true
    }

}
