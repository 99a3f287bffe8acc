/*
 * Carries one banner read from JSON through Gson: an image set, an info block, a type, and
 * English/Thai title and tag pairs. getTitle and getTag pick the Thai or English field by asking
 * CoreApplication.isThaiLang on every call, so the result follows the current language setting
 * without the data being read again. InfoEntity works differently from the other parts: it keeps a
 * JSONObject supplied through setJson and reads named keys from it on demand, returning empty
 * strings when anything is missing.
 */
package com.peltebex.truetv.Model;

import com.google.gson.annotations.SerializedName;
import com.peltebex.truetv.Application.CoreApplication;

import org.json.JSONObject;

public class TrueTvBannerEntity extends CoreModel {

    @SerializedName("image")
    private ImageEntity image;
    @SerializedName("info")
    private InfoEntity info;
    @SerializedName("type")
    private String type;
    @SerializedName("title_en")
    private String title_en;
    @SerializedName("title_th")
    private String title_th;
    /**
     * Both tags start as empty strings so getTag has a non-null result until a setter or the JSON
     * supplies a value; the titles have no such default.
     */
    @SerializedName("tag_en")
    private String tag_en = "";
    @SerializedName("tag_th")
    private String tag_th = "";

    /**
     * Thai language gives title_th and any other language gives title_en; there is no fallback to
     * the other field when the chosen one is null.
     */
    public  String getTitle(){
        if(CoreApplication.isThaiLang()){
            return getTitle_th();
        }else{
            return getTitle_en();
        }
    }

    public ImageEntity getImage() {
        return image;
    }

    public void setImage(ImageEntity image) {
        this.image = image;
    }

    public InfoEntity getInfo() {
        return info;
    }

    public void setInfo(InfoEntity info) {
        this.info = info;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle_en() {
        return title_en;
    }

    public void setTitle_en(String title_en) {
        this.title_en = title_en;
    }

    public String getTitle_th() {
        return title_th;
    }

    public void setTitle_th(String title_th) {
        this.title_th = title_th;
    }

    public String getTag_en() {
        return tag_en;
    }

    public void setTag_en(String tag_en) {
        this.tag_en = tag_en;
    }

    public String getTag_th() {
        return tag_th;
    }

    public void setTag_th(String tag_th) {
        this.tag_th = tag_th;
    }

    public String getTag() {
        if(CoreApplication.isThaiLang()){
            return getTag_th();
        }else{
            return getTag_en();
        }
    }

    /**
     * Four image URLs, split by subscribed versus unsubscribed and by the default versus the Thai
     * variant; choosing among them is left to callers.
     */
    public static class ImageEntity extends CoreModel{

        @SerializedName("img_subscribed")
        private String imgSubscribed;

        @SerializedName("img_subscribed_th")
        private String imgSubscribedTh;

        @SerializedName("img_unsubscribed")
        private String imgUnsubscribed;

        @SerializedName("img_unsubscribed_th")
        private String imgUnsubscribedTh;

        public String getImgSubscribed() {
            return imgSubscribed;
        }

        public void setImgSubscribed(String imgSubscribed) {
            this.imgSubscribed = imgSubscribed;
        }

        public String getImgSubscribedTh() {
            return imgSubscribedTh;
        }

        public void setImgSubscribedTh(String imgSubscribedTh) {
            this.imgSubscribedTh = imgSubscribedTh;
        }

        public String getImgUnsubscribed() {
            return imgUnsubscribed;
        }

        public void setImgUnsubscribed(String imgUnsubscribed) {
            this.imgUnsubscribed = imgUnsubscribed;
        }

        public String getImgUnsubscribedTh() {
            return imgUnsubscribedTh;
        }

        public void setImgUnsubscribedTh(String imgUnsubscribedTh) {
            this.imgUnsubscribedTh = imgUnsubscribedTh;
        }
    }

    public static class InfoEntity extends CoreModel {

        /**
         * Not annotated; it is set through setJson, and while it is null every getter below
         * returns the empty string.
         */
        private JSONObject jsonObject;

        public void setJson(JSONObject jsonObject){
            this.jsonObject = jsonObject;
        }

        /**
         * Catches any exception, so a null jsonObject, a missing key and a stored empty value all
         * reach the caller as the same "".
         */
        public String getString(String key){

            String value = "";
            try{
                value = jsonObject.getString(key);
            }catch(Exception e){
                // missing key or no JSON set: fall back to an empty string
            }

            return value;
        }

        /**
         * Each of the four getters is a fixed-key lookup through getString; for example,
         * getContentID reads "content_id" and yields "" when that key is absent.
         */
        public String getContentID(){
            return this.getString("content_id");
        }

        public String getProgramId(){
            return this.getString("program_id");
        }

        public String getPackageCode(){
            return this.getString("package_code");
        }

        public String getApiUrl(){
            return this.getString("api_url");
        }
    }
}
