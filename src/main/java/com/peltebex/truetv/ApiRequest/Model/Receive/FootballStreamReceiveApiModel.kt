/*
 * Holds the parsed JSON reply of a stream lookup: a top-level code and message, a data object with
 * the item's metadata and its StreamEntity playback fields, and an ext_response block with one
 * code/message pair per named backend call. Gson fills each property by its @SerializedName key,
 * so a key missing from the reply leaves the default, null for objects and 0 for Int. The nested
 * classes are Kotlin nested (not inner) classes, so Gson can build them without an outer instance.
 */
package com.peltebex.truetv.ApiRequest.Model.Receive

import com.google.gson.annotations.SerializedName

class FootballStreamReceiveApiModel {

    /**
     * Gson leaves an Int at 0 when its key is absent or JSON null, so 0 here cannot be told apart
     * from a missing code.
     */
    @SerializedName("code")
    var code: Int = 0
    @SerializedName("data")
    var data: DataEntity? = null
    @SerializedName("response_date")
    var responseDate: String? = null
    @SerializedName("ext_response")
    var extResponse: ExtResponseEntity? = null
    @SerializedName("ext_code")
    var extCode: Int = 0
    @SerializedName("ext_msg")
    var extMsg: String? = null

    class DataEntity {

        @SerializedName("article_category")
        var articleCategory: List<String>? = null
        @SerializedName("count_views")
        var countViews: Int = 0
        @SerializedName("count_likes")
        var countLikes: Int = 0
        @SerializedName("create_by")
        var createBy: String? = null
        @SerializedName("detail")
        var detail: String? = null
        /**
         * Typed Any?, so Gson picks the runtime type from the JSON value: a string gives String, a
         * number Double, an object a map and an array a list; callers must check the type before
         * use.
         */
        @SerializedName("expire_date")
        var expireDate: Any? = null
        @SerializedName("tags")
        var tags: Any? = null
        @SerializedName("source_url")
        var sourceUrl: Any? = null
        @SerializedName("drm")
        var drm: String? = null
        @SerializedName("searchable")
        var searchable: String? = null
        @SerializedName("update_by_ssoid")
        var updateBySsoid: String? = null
        @SerializedName("update_by")
        var updateBy: String? = null
        @SerializedName("thumb")
        var thumb: String? = null
        @SerializedName("stream_endpoint")
        var streamEndpoint: String? = null
        @SerializedName("status")
        var status: String? = null
        @SerializedName("original_id")
        var originalId: String? = null
        @SerializedName("lang")
        var lang: String? = null
        @SerializedName("id")
        var id: String? = null
        @SerializedName("create_date")
        var createDate: String? = null
        @SerializedName("stream_name")
        var streamName: String? = null
        /**
         * Nested object carrying the stream URL, license, interval and version; null when the
         * reply has no stream key.
         */
        @SerializedName("stream")
        var stream: StreamEntity? = null
        @SerializedName("publish_date")
        var publishDate: String? = null
        @SerializedName("title")
        var title: String? = null
        @SerializedName("update_date")
        var updateDate: String? = null
        @SerializedName("create_by_ssoid")
        var createBySsoid: Any? = null
        @SerializedName("content_type")
        var contentType: String? = null

        class StreamEntity {

            @SerializedName("stream_interval")
            var streamInterval: String? = null
            @SerializedName("stream_url")
            var streamUrl: String? = null
            @SerializedName("stream_license")
            var streamLicense: String? = null
            @SerializedName("stream_version")
            var streamVersion: Any? = null

        }
    }

    class ExtResponseEntity {

        @SerializedName("vodstreamprovider")
        var vodstreamprovider: VodstreamproviderEntity? = null
        /**
         * The JSON key contains a hyphen, which a plain Kotlin property name cannot carry, so only
         * this annotation links the key to the field.
         */
        @SerializedName("cms-fncontentdetail")
        var cmsfncontentdetail: CmsfncontentdetailEntity? = null
        @SerializedName("getGeoInformationByIP")
        var getGeoInformationByIP: GetGeoInformationByIPEntity? = null

        /**
         * All three ext entries share the same message and code shape, each read from its own key
         * in ext_response.
         */
        class VodstreamproviderEntity {

            @SerializedName("message")
            var message: String? = null
            @SerializedName("code")
            var code: Int = 0
        }

        class CmsfncontentdetailEntity {

            @SerializedName("message")
            var message: String? = null
            @SerializedName("code")
            var code: Int = 0
        }

        class GetGeoInformationByIPEntity {

            @SerializedName("message")
            var message: String? = null
            @SerializedName("code")
            var code: Int = 0
        }
    }
}
