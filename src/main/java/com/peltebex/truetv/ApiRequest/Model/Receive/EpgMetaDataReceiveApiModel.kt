/*
 * Maps a JSON response that carries an integer code, a length and a list of title records, each
 * with cast, director, genres, images, synopses and type. Gson fills each field by its serialized
 * name: absent strings, lists and objects stay null, and absent integers stay 0. Each record
 * offers a synopsis picked by the app's current language.
 */
package com.peltebex.truetv.ApiRequest.Model.Receive

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.peltebex.truetv.Application.CoreApplication
import com.peltebex.truetv.Model.CoreModel

class EpgMetaDataReceiveApiModel : CoreModel() {
    @SerializedName("code")
    var code: Int = 0

    @SerializedName("data")
    var data: List<DataEntity>? = null

    @SerializedName("length")
    var length: Int = 0

    class DataEntity : CoreModel() {
        @SerializedName("cast")
        var cast: String? = null

        @SerializedName("channel_name")
        var channelName: String? = null

        @SerializedName("director")
        var director: String? = null

        @SerializedName("genres")
        var genres: List<String>? = null

        @SerializedName("image")
        var image: String? = null

        @SerializedName("imdb_image")
        var imdbImage: String? = null

        @SerializedName("production_year")
        var productionYear: Int = 0

        @SerializedName("program_title")
        var programTitle: String? = null

        @SerializedName("synopsis_en")
        var synopsisEn: String? = null

        @SerializedName("synopsis_th")
        var synopsisTh: String? = null

        @SerializedName("title_id")
        var titleId: Int = 0

        @SerializedName("type")
        var type: String? = null

        @SerializedName("video")
        var video: String? = null

        /**
         * Returns the Thai synopsis when CoreApplication.isThaiLang() is true and that text is
         * non-empty. A null or empty Thai text falls back to the English one, which may itself be
         * null. A non-Thai language always gets the English text.
         */
        val synopsis: String?
            get() {
                return if (CoreApplication.isThaiLang()) {
                    if (TextUtils.isEmpty(synopsisTh)) synopsisEn else synopsisTh
                } else synopsisEn
            }
    }
}
