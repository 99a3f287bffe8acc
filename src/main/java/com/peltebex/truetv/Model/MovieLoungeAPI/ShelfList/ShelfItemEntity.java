/*
 * Gson model for one shelf: names in three forms, a shelf code, a description, a status string and
 * a list of nested sub items. It is built either from a JSON string or by copying the naming
 * fields of a ShelfSubItemEntity, which lets a sub item stand in as a shelf of its own.
 */
package com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.peltebex.truetv.Model.CoreModel;

import java.util.List;

@Keep
public class ShelfItemEntity extends CoreModel {

    @SerializedName("status")
    private String status;
    @SerializedName("name_en")
    private String name_en;
    @SerializedName("name_th")
    private String name_th;
    @SerializedName("shelf_code")
    private String shelfCode;
    @SerializedName("name")
    private String name;
    @SerializedName("shelf_description")
    private String shelfDescription;
    @SerializedName("sub_items")
    private List<ShelfSubItemEntity> subItems;

    /**
     * Parses through GsonInstrumentation, as ShelfEntity does. No catch here, so malformed JSON
     * surfaces as a Gson exception to the caller.
     */
    public static ShelfItemEntity objectFromData(String str) {
        Gson gson = new Gson();
        return !(gson instanceof Gson) ? gson.fromJson(str, ShelfItemEntity.class) : GsonInstrumentation.fromJson(gson, str, ShelfItemEntity.class);
    }

    /**
     * Copies only the name, code and description fields; status and subItems stay null. The
     * source's getName falls back to the Thai or English name when its own name is empty. So the
     * copied name may be that fallback rather than the raw name field, and calling getName here
     * returns it unchanged.
     */
    public static ShelfItemEntity objectFromData(ShelfSubItemEntity str) {
        ShelfItemEntity entity = new ShelfItemEntity();
        entity.setNameEn(str.getNameEn());
        entity.setNameTh(str.getNameTh());
        entity.setShelfCode(str.getShelfCode());
        entity.setName(str.getName());
        entity.setShelfDescription(str.getShelfDescription());
        return entity;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNameEn() {
        return name_en;
    }

    public void setNameEn(String name_en) {
        this.name_en = name_en;
    }

    public String getNameTh() {
        return name_th;
    }

    public void setNameTh(String name_th) {
        this.name_th = name_th;
    }

    public String getShelfCode() {
        return shelfCode;
    }

    public void setShelfCode(String shelfCode) {
        this.shelfCode = shelfCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShelfDescription() {
        return shelfDescription;
    }

    public void setShelfDescription(String shelfDescription) {
        this.shelfDescription = shelfDescription;
    }

    public List<ShelfSubItemEntity> getSubItems() {
        return subItems;
    }

    public void setSubItems(List<ShelfSubItemEntity> subItems) {
        this.subItems = subItems;
    }
}
