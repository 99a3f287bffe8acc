/*
 * Gson model for a shelf list reply: an int status, a description and a response whose first item
 * serves as the main shelf. objectFromData builds it from a JSON string, and getShelfCode and
 * getMainShelf both read item zero of the response. They return an empty string or null when that
 * item can't be reached.
 */
package com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.peltebex.truetv.Model.CoreModel;

@Keep
public class ShelfEntity extends CoreModel {

    @SerializedName("status")
    private int status;
    @SerializedName("description")
    private String description;
    @SerializedName("response")
    private ShelfResponseEntity response;

    public static ShelfEntity objectFromData(String str) {
        Gson gson = new Gson();
        // A newly built Gson is always an instance of Gson, so parsing always goes through
        // GsonInstrumentation.fromJson.
        return !(gson instanceof Gson) ? gson.fromJson(str, ShelfEntity.class) : GsonInstrumentation.fromJson(gson, str, ShelfEntity.class);
    }
    public String getShelfCode(){
        try{
            // Catching Exception covers a null response, a null items list and an empty list,
            // since get(0) throws on an empty list. A null code also becomes an empty string.
            return response.getItems().get(0).getShelfCode() != null ? response.getItems().get(0).getShelfCode() : "";
        }
        catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    public ShelfItemEntity getMainShelf(){
        try{
            return getResponse().getItems().get(0);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        // Reached only when reading item zero threw, so callers must handle null.
        return null;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ShelfResponseEntity getResponse() {
        return response;
    }

    public void setResponse(ShelfResponseEntity response) {
        this.response = response;
    }
}
