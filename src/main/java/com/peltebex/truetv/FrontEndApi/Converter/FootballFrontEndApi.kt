/*
 * Reads football round data from Firebase realtime database paths and converts it into model
 * objects. Both request methods build a path from PATH_SHELF with a league code and a sub-path,
 * then pass a CallbackPlus to FirebaseDatabasePlus.readData. They wrap the returned handle in a
 * FrontEndApiCall so the caller holds one object per request. Each snapshot value is cast to a
 * HashMap, rendered to JSON text through JSONObject and parsed with the application's shared Gson
 * instance. Cast or parse exceptions are reported through the caller's onFailure with code 0.
 */
package com.peltebex.truetv.FrontEndApi.Converter

import com.google.gson.Gson
import com.peltebex.truetv.Application.CoreApplication
import com.peltebex.truetv.Firebase.FirebaseDatabasePlus
import com.peltebex.truetv.FrontEndApi.FrontEndApiCall
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus
import com.peltebex.truetv.Model.Football.FootballRoundEntity
import com.peltebex.truetv.Model.Football.FootballRoundTabEntity
import org.json.JSONObject

open class FootballFrontEndApi {

    companion object {

        const val PATH_RESULT = "results"
        const val PATH_SCHEDULE = "schedule"
        const val PATH_LIVE_SCORE = "live_score"

        const val EPL_PREFIX = "epl"
        const val PATH_EPL_SCHEDULE = "sports/epl_schedule"
        const val PATH_EPL_LIVE_SCORE = "sports/live_score"
        const val PATH_LIVE_CHANNEL_LOGO = "sport_live_channels"
        const val PATH_EPL_RESULT = "epl_results"

        private const val PATH_ROOT_SHELF = "sports/football/leagues"
        private const val PATH_ROOT = "sports/football/"
        private const val PATH_SCORE = "sum_score/scores"
        private const val PATH_ROUND = "sum_score/round_list"
        private const val PATH_TEAM = "teams"
        /**
         * Format template taking a league code and a sub-path; e.g. "epl" with PATH_ROUND gives
         * "sports/football/items/epl/sum_score/round_list/", and a null league code formats as the
         * text null.
         */
        const val PATH_SHELF = "${PATH_ROOT}items/%s/%s/"

        /**
         * Each child under the league's round list becomes one FootballRoundTabEntity, kept in the
         * order the snapshot iterates its children.
         */
        fun requestFootballRound(
            leagueCode: String?,
            callback: CallbackPlus<List<FootballRoundTabEntity>>?
        ): FrontEndApiCall {
            return FrontEndApiCall(
                FirebaseDatabasePlus.getInstance().readData(
                    String.format(
                        PATH_SHELF,
                        leagueCode,
                        PATH_ROUND
                    ), object : CallbackPlus<com.google.firebase.database.DataSnapshot> {
                        override fun onResponse(
                            response: com.google.firebase.database.DataSnapshot?,
                            vararg extra: Any?
                        ) {
                            try {
                                val resultList = arrayListOf<FootballRoundTabEntity>()
                                // When the snapshot is null, neither onResponse nor onFailure
                                // reaches the caller.
                                response?.let {
                                    val iterator: Iterator<com.google.firebase.database.DataSnapshot> =
                                        it.children.iterator()
                                    while (iterator.hasNext()) {
                                        // A child whose value is not a map, or is null, throws
                                        // here; the catch then reports failure and discards every
                                        // tab already parsed.
                                        val hashMap: HashMap<*, *> =
                                            iterator.next().value as HashMap<*, *>
                                        // Converting the map to JSON text lets Gson bind nested
                                        // values to the entity's typed fields.
                                        val json: JSONObject = JSONObject(hashMap)
                                        val gson: Gson = CoreApplication.getGson()
                                        val roundTabEntity =
                                            gson.fromJson(
                                                json.toString() as String?,
                                                FootballRoundTabEntity::class.java
                                            )
                                        // Null parse results are skipped, so the list may hold
                                        // fewer entries than there are children.
                                        roundTabEntity?.let { resultList.add(it) }
                                    }
                                    callback?.onResponse(resultList)
                                }
                            } catch (e: Exception) {
                                // Routes through this object's onFailure, which forwards to the
                                // caller with code 0 and a message that may be null.
                                onFailure(0, e.message)
                            }
                        }

                        // Read errors from FirebaseDatabasePlus and exceptions raised in
                        // onResponse both end here, so the caller has a single failure path.
                        override fun onFailure(errorCode: Int, errorMessage: String?) {
                            callback?.onFailure(errorCode, errorMessage)
                        }
                    })
            )
        }

        /**
         * Reads the single snapshot stored under the league's scores path for round_id and parses
         * it into one FootballRoundEntity.
         */
        fun requestFootballScoreRound(
            leagueCode: String?,
            round_id: String,
            callback: CallbackPlus<FootballRoundEntity>?
        ): FrontEndApiCall {
            return FrontEndApiCall(
                FirebaseDatabasePlus.getInstance().readData(
                    String.format(PATH_SHELF, leagueCode, PATH_SCORE) + "/" + round_id,
                    object : CallbackPlus<com.google.firebase.database.DataSnapshot> {
                        override fun onResponse(
                            response: com.google.firebase.database.DataSnapshot?,
                            vararg extra: Any?
                        ) {
                            try {
                                // Unlike the round list request, a null snapshot here is reported
                                // to the caller as a failure with the message "response null".
                                response?.let {
                                    val hashMap: HashMap<*, *> =
                                        it.value as HashMap<*, *>
                                    val json: JSONObject = JSONObject(hashMap)
                                    val gson: Gson = CoreApplication.getGson()
                                    val footballRoundEntity =
                                        gson.fromJson(
                                            json.toString() as String?,
                                            FootballRoundEntity::class.java
                                        )
                                    callback?.onResponse(footballRoundEntity)
                                } ?: onFailure(0, "response null")
                            } catch (e: Exception) {
                                // The same failure routing as the round list request applies, so a
                                // value that is not a map surfaces as code 0 with the exception
                                // message.
                                onFailure(0, e.message)
                            }
                        }

                        override fun onFailure(errorCode: Int, errorMessage: String?) {
                            callback?.onFailure(errorCode, errorMessage)
                        }
                    })
            )
        }

    }
}
