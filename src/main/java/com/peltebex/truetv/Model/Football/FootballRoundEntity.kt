/*
 * Holds one football round as parsed from JSON. Gson fills the private fields through their
 * serialized names, and the getters and setters expose them. Styling values for the round's table
 * sit beside a list of pairings, and each pairing points at two FootballRoundScoreEntity objects.
 */
package com.peltebex.truetv.Model.Football

import com.google.gson.annotations.SerializedName
import com.peltebex.truetv.Model.CoreModel

class FootballRoundEntity : CoreModel() {
    @SerializedName("last_update")
    private var lastUpdate: String? = null

    /**
     * The JvmName pair makes Java see getIsFinal and setIsFinal instead of Kotlin's default
     * isFinal and setFinal. A missing key leaves the flag false.
     */
    @SerializedName("is_final")
    @get:JvmName("getIsFinal")
    @set:JvmName("setIsFinal")
    var isFinal: Boolean = false

    @SerializedName("bg_table")
    private var bgTable: BgTableEntity? = null

    @SerializedName("text_color")
    private var textColor: String? = null

    @SerializedName("winner_icon")
    private var winnerIcon: String? = null

    @SerializedName("items")
    private var items: List<ItemsEntity>? = null

    fun getLastUpdate(): String? = lastUpdate

    /**
     * The setters take only non-null values, so a field set through them cannot be cleared back to
     * null. A null comes only from a missing or null JSON key.
     */
    fun setLastUpdate(lastUpdate: String) {
        this.lastUpdate = lastUpdate
    }

    fun getBgTable(): BgTableEntity? = bgTable

    fun setBgTable(bgTable: BgTableEntity) {
        this.bgTable = bgTable
    }

    fun getTextColor(): String? = textColor

    fun setTextColor(textColor: String) {
        this.textColor = textColor
    }

    fun getWinnerIcon(): String? = winnerIcon

    fun setWinnerIcon(winnerIcon: String) {
        this.winnerIcon = winnerIcon
    }

    fun getItems(): List<ItemsEntity>? = items

    fun setItems(items: List<ItemsEntity>) {
        this.items = items
    }

    class BgTableEntity {
        @SerializedName("end_color")
        var endColor: String? = null

        @SerializedName("start_color")
        var startColor: String? = null
    }

    /**
     * Either side stays null when its key is absent, so readers must check both.
     */
    class ItemsEntity {
        @SerializedName("team1")
        var team_first: FootballRoundScoreEntity? = null

        @SerializedName("team2")
        var team_second: FootballRoundScoreEntity? = null
    }
}
