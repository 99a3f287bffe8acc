/*
 * Holds a Gson-parsed list of football teams; each entry extends CoreModel and carries a nested
 * info object plus an id, name and avatar.
 */
package com.peltebex.truetv.ApiRequest.Model.Receive

import com.google.gson.annotations.SerializedName
import com.peltebex.truetv.Model.CoreModel

class FootballTeamReceiveApiModel : CoreModel() {

    @SerializedName("data")
    var data: ArrayList<DataEntity>? = null

    class DataEntity : CoreModel() {

        @SerializedName("info")
        var info: FootballNameInfoReceiveApiModel? = null
        /**
         * The property names differ from the JSON keys; the annotation, not the Kotlin name,
         * decides which key fills each field.
         */
        @SerializedName("id")
        var teamId: String? = null
        @SerializedName("title")
        var teamName: String? = null
        @SerializedName("thumb")
        var teamAvatar: String? = null
    }
}
