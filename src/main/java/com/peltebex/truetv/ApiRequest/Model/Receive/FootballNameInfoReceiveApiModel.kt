/*
 * Holds a team's Thai name, English name and initials, filled by Gson from the home_info and
 * away_info objects of match data.
 */
package com.peltebex.truetv.ApiRequest.Model.Receive

import com.google.gson.annotations.SerializedName
import com.peltebex.truetv.Model.CoreModel

class FootballNameInfoReceiveApiModel : CoreModel() {
    @SerializedName("name_thai")
    var nameTh: String? = null

    @SerializedName("name_eng")
    var nameEn: String? = null

    @SerializedName("initials_name")
    var initialsName: String? = null
}
