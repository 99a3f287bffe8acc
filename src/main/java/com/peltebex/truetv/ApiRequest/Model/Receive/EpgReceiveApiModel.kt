/*
 * Maps a JSON response whose data list groups schedule entries by channel. Each DataEntity holds a
 * channel code and its list of EpgApiEntity items, and each item may nest a ThumbListEntity with
 * two thumbnail strings. Gson fills every field through its serialized name: missing strings,
 * lists and objects stay null, and missing integers stay 0. Entries keep dates, ids and episode
 * numbers as raw strings, so callers must parse them before comparing or sorting.
 */
package com.peltebex.truetv.ApiRequest.Model.Receive

import com.google.gson.annotations.SerializedName
import com.peltebex.truetv.Model.CoreModel

class EpgReceiveApiModel : CoreModel() {
    @SerializedName("code")
    var code: Int = 0

    @SerializedName("data")
    var data: List<DataEntity>? = null

    @SerializedName("length")
    var length: Int = 0

    /**
     * Describes one schedule entry. A thumbnail string can arrive both directly under the
     * thumbnail key and inside the thumb_list object, and the two are read independently.
     */
    class EpgApiEntity : CoreModel() {
        @SerializedName("cast_type")
        var castType: String? = null

        @SerializedName("channel_code")
        var channelCode: String? = null

        @SerializedName("content_type")
        var contentType: String? = null

        @SerializedName("detail")
        var detail: String? = null

        @SerializedName("end_date")
        var endDate: String? = null

        @SerializedName("ep_id")
        var epId: String? = null

        @SerializedName("ep_name")
        var epName: String? = null

        @SerializedName("ep_no")
        var epNo: String? = null

        @SerializedName("first_run")
        var firstRun: String? = null

        @SerializedName("id")
        var id: String? = null

        @SerializedName("lang")
        var lang: String? = null

        @SerializedName("movie_type")
        var movieType: String? = null

        @SerializedName("original_id")
        var originalId: String? = null

        @SerializedName("start_date")
        var startDate: String? = null

        @SerializedName("status")
        var status: String? = null

        @SerializedName("thumbnail")
        var thumb: String? = null

        @SerializedName("thumb_list")
        var thumbList: ThumbListEntity? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("title_id")
        var titleId: String? = null

        class ThumbListEntity : CoreModel() {
            @SerializedName("thumbnail")
            var thumb: String? = null

            @SerializedName("thumb_large")
            var thumbLarge: String? = null
        }
    }

    /**
     * Is one element of the data list: it pairs a channel code with the entries under the epgs
     * key. The list is null when that key is absent.
     */
    class DataEntity : CoreModel() {
        @SerializedName("channel_code")
        var channelCode: String? = null

        @SerializedName("epgs")
        var epgs: List<EpgApiEntity>? = null
    }
}
