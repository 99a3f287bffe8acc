/*
 * Gson-backed model of one privilege item, all kept as String: paired _th/_en title, detail and
 * tag text, a status, two ids, a thumbnail and two sale values. Static factories parse one item or
 * a list, from raw JSON or from the value under a key. The key variants catch org.json errors and
 * return null or an empty list. No language choice is made here, unlike ItemTeamEntity.getName, so
 * callers pick between the _th and _en getters.
 */
package com.peltebex.truetv.Model.Football;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peltebex.truetv.Model.CoreModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class PrivilegeEntity extends CoreModel {

    private String status;
    private String title_th;
    private String title_en;
    private String thumbnail;
    private String detail_th;
    private String detail_en;
    private String tag_th;
    private String tag_en;
    private String content_id;
    private String master_id;
    /**
     * Kept as text exactly as received, so callers parse these before any comparison or
     * arithmetic.
     */
    private String sale_for_member;
    private String sale_for_regular;



    /**
     * Gson leaves any field absent from the JSON as null.
     */
    public static PrivilegeEntity objectFromData(String str) {
        return new Gson().fromJson(str, PrivilegeEntity.class);
    }

    /**
     * Parses str, takes the text under key and hands it to Gson. A JSONException from either
     * org.json step is printed and null is returned.
     */
    public static PrivilegeEntity objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), PrivilegeEntity.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<PrivilegeEntity> arrayPrivilegeEntityFromData(String str) {

        Type listType = new TypeToken<ArrayList<PrivilegeEntity>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Same lookup as the single-object variant, but a failure gives an empty list. Gson syntax
     * errors are not caught here.
     */
    public static List<PrivilegeEntity> arrayPrivilegeEntityFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<PrivilegeEntity>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle_th() {
        return title_th;
    }

    public void setTitle_th(String title_th) {
        this.title_th = title_th;
    }

    public String getTitle_en() {
        return title_en;
    }

    public void setTitle_en(String title_en) {
        this.title_en = title_en;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getDetail_th() {
        return detail_th;
    }

    public void setDetail_th(String detail_th) {
        this.detail_th = detail_th;
    }

    public String getDetail_en() {
        return detail_en;
    }

    public void setDetail_en(String detail_en) {
        this.detail_en = detail_en;
    }

    public String getTag_th() {
        return tag_th;
    }

    public void setTag_th(String tag_th) {
        this.tag_th = tag_th;
    }

    public String getTag_en() {
        return tag_en;
    }

    public void setTag_en(String tag_en) {
        this.tag_en = tag_en;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getMaster_id() {
        return master_id;
    }

    public void setMaster_id(String master_id) {
        this.master_id = master_id;
    }

    public String getSale_for_member() {
        return sale_for_member;
    }

    public void setSale_for_member(String sale_for_member) {
        this.sale_for_member = sale_for_member;
    }

    public String getSale_for_regular() {
        return sale_for_regular;
    }

    public void setSale_for_regular(String sale_for_regular) {
        this.sale_for_regular = sale_for_regular;
    }
}
