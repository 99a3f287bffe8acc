/*
 * Parses a raw JSON array of banner entries into pager items for the top-banner view and passes
 * the list to a CallbackPlus. Each array element is read field by field, including the nested
 * "info" and "image" objects. Any parse error stops the whole conversion and goes to onFailure, so
 * the callback never receives a partial list.
 */
package com.peltebex.truetv.FrontEndApi.Converter

import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus
import com.peltebex.truetv.View.ShelfBannerTopView
import okhttp3.ResponseBody
import retrofit2.Response

class ShelfListBannerCallback(
    private var callback: CallbackPlus<List<ShelfBannerTopView.PagerEntity>>?
) : com.peltebex.truetv.HelperPlus.Interface.Callback<ResponseBody>() {

    override fun onResponse(call: retrofit2.Call<ResponseBody>?, response: Response<ResponseBody>?) {
        super.onResponse(call, response)
        try {
            val toplist: ArrayList<ShelfBannerTopView.PagerEntity> = arrayListOf()

            // The body is read as a string, which consumes the OkHttp response body, so it can be
            // read only once; the text is parsed through the New Relic JSONArray wrapper.
            JSONArrayInstrumentation.init(response?.body()?.string()).let {
                (0 until it.length()).forEach { index ->
                    val jsonObject = it.getJSONObject(index)
                    toplist.add(
                        ShelfBannerTopView.PagerEntity().apply {
                            // JSONObject.getString throws if a key is missing, so one entry
                            // lacking any of these fields makes the whole response fail.
                            titleEn = jsonObject.getString("title_en")
                            titleTh = jsonObject.getString("title_th")
                            tagEn = jsonObject.getString("tag_en")
                            tagTh = jsonObject.getString("tag_th")
                            type = jsonObject.getString("type")
                            jsonObject.getJSONObject("info").let {
                                // The info fields go through MovieFrontEndApi.getString rather
                                // than getString on the JSON object itself.
                                target = MovieFrontEndApi.getString("api_url", it)
                                contentId = MovieFrontEndApi.getString("content_id", it)
                                packageCode = MovieFrontEndApi.getString("package_code", it)
                            }
                            jsonObject.getJSONObject("image").let {
                                // The Thai thumbnail comes from the img_unsubscribed_th key, the
                                // English one from img_unsubscribed.
                                thumbnailEn = it.getString("img_unsubscribed")
                                thumbnailTh = it.getString("img_unsubscribed_th")
                            }
                        }
                    )
                }
            }

            callback?.let {
                it.onResponse(toplist)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The stack trace is printed before the error is forwarded with code 0.
            onFailure(call, e)
        }
    }

    override fun onFailure(call: retrofit2.Call<ResponseBody>?, e: Throwable?) {
        super.onFailure(call, e)
        callback?.let {
            it.onFailure(0, e?.message ?: "")
        }
    }
}
