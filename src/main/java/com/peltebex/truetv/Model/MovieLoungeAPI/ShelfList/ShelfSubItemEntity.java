/*
 * Gson model for one entry inside a shelf, carrying a package code, expiry text, names in three
 * forms, image variants, an api type, display flags and nested entries of the same type. Entries
 * come from JSON through objectFromData or from a viewing-history record through objectFrom.
 * getName picks the label to show, preferring the explicit name and otherwise choosing the Thai or
 * English name by the app's language. Several fields carry no SerializedName key and are set
 * through setters: an id, a premium flag, a banner object and two shelf codes.
 */
package com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.JSONWrapper;
import com.peltebex.truetv.Model.Api.HistoryDataEntity;
import com.peltebex.truetv.Model.CoreModel;
import com.peltebex.truetv.Model.TrueTvBannerEntity;

import io.realm.annotations.Ignore;

import java.util.List;

@Keep
public class ShelfSubItemEntity extends CoreModel {

    @SerializedName("expire_datetime")
    private String expireDatetime;
    @SerializedName("package_code")
    private String packageCode;
    @SerializedName("package_description")
    private String packageDescription;
    @SerializedName("shelf_code")
    private String shelfCode;
    @SerializedName("name_en")
    private String name_en;
    @SerializedName("name_th")
    private String name_th;
    @SerializedName("name")
    private String name;
    @SerializedName("shelf_description")
    private String shelfDescription;
    @SerializedName("label")
    private Object label;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("image")
    private String image;
    @SerializedName("banner_web")
    private String bannerWeb;
    @SerializedName("landscape_image")
    private String landscapeImage;
    @SerializedName("square_image")
    private String squareImage;
    @SerializedName("trueid_landscape")
    private String trueidLandscape;
    @SerializedName("api_type")
    private String apiType;
    /**
     * Nested entries use this same type, so one JSON document can hold a tree of any depth.
     */
    @SerializedName("sub_items")
    private List<ShelfSubItemEntity> subItems;

    /**
     * These four start with defaults, so a key missing from the JSON leaves an empty string or
     * false rather than null when Gson builds the object through the implicit no-argument
     * constructor.
     */
    @SerializedName("channel_category")
    private String channelCategory = "";

    @SerializedName("premium_bg")
    private boolean premiumBg = false;

    @SerializedName("is_hidden")
    private boolean is_hidden = false;

    @SerializedName("see_all_shelfcode")
    private String seeAllShelfCode = "";


    /**
     * Has no SerializedName, so Gson would match it only by the field name itself. In the shown
     * code it is filled through its setter.
     */
    private TrueTvBannerEntity trueTvBannerEntity;

    /**
     * Separate from premiumBg, which comes from the premium_bg key. objectFrom copies this flag
     * from a history entry.
     */
    private boolean premium;


    public static ShelfSubItemEntity objectFromData(String str) {
        Gson gson = new Gson();
        return !(gson instanceof Gson) ? gson.fromJson(str, ShelfSubItemEntity.class) : GsonInstrumentation.fromJson(gson, str, ShelfSubItemEntity.class);
    }

    /**
     * Maps a history entry onto a sub item: the content id becomes the package code, and the
     * landscape thumbnail goes to trueidLandscape rather than landscapeImage. Shelf code, other
     * images, api type and subItems stay null, and the defaulted fields keep their defaults.
     */
    public static ShelfSubItemEntity objectFrom(HistoryDataEntity as) {

        ShelfSubItemEntity entity = new ShelfSubItemEntity();
        entity.setPackageCode(as.getContent_id());
        entity.setName(as.getPackageName());
        entity.setNameEn(as.getPackageNameEn());
        entity.setNameTh(as.getPackageNameTh());
        entity.setThumbnail(as.getThumbnail());
        entity.setTrueidLandscape(as.getThumbnail_landscape());
        entity.setPremium(as.isPremium());
        return entity;
    }

    public String getExpireDatetime() {
        // Callers need expireDatetime to be set, because trim is called on it directly and a null
        // value throws NullPointerException. Leading and trailing whitespace is removed.
        return expireDatetime.trim();
    }

    public void setExpireDatetime(String expireDatetime) {
        this.expireDatetime = expireDatetime;
    }

    public String getName() {
        // A non-empty name always wins. Only when it is null or empty does the language setting
        // choose name_th or name_en, and either may itself be null. Example: name is "", Thai is
        // on and name_th is set, so the Thai name is returned.
        if(!TextUtils.isEmpty(name))
            return name;
        else return CoreApplication.isThaiLang() ? getNameTh() : getNameEn();
    }

    public JSONWrapper toJsonWrapper(){
        // Wraps the text from the toString this class inherits, because it doesn't override
        // toString itself.
        return JSONWrapper.createWithString(toString());
    }

    public String getPackageCode() {
        return packageCode;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public String getPackageDescription() {
        return packageDescription;
    }

    public void setPackageDescription(String packageDescription) {
        this.packageDescription = packageDescription;
    }

    public String getShelfCode() {
        return shelfCode;
    }

    public void setShelfCode(String shelfCode) {
        this.shelfCode = shelfCode;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getShelfDescription() {
        return shelfDescription;
    }

    public void setShelfDescription(String shelfDescription) {
        this.shelfDescription = shelfDescription;
    }

    public Object getLabel() {
        return label;
    }

    public void setLabel(Object label) {
        this.label = label;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBannerWeb() {
        return bannerWeb;
    }

    public void setBannerWeb(String bannerWeb) {
        this.bannerWeb = bannerWeb;
    }

    public String getLandscapeImage() {
        return landscapeImage;
    }

    public void setLandscapeImage(String landscapeImage) {
        this.landscapeImage = landscapeImage;
    }

    public String getSquareImage() {
        return squareImage;
    }

    public void setSquareImage(String squareImage) {
        this.squareImage = squareImage;
    }

    public String getTrueidLandscape() {
        return trueidLandscape;
    }

    public void setTrueidLandscape(String trueidLandscape) {
        this.trueidLandscape = trueidLandscape;
    }

    public String getApiType() {
        return apiType;
    }

    public void setApiType(String apiType) {
        this.apiType = apiType;
    }
    /**
     * Unlike the other setters, setId returns this, so building and numbering can chain, as in new
     * ShelfSubItemEntity().setId(3).
     */
    private int id;
    public ShelfSubItemEntity setId(int id){
        this.id = id;
        return this;
    }
    public int getId(){
        return id;
    }

    public List<ShelfSubItemEntity> getSubItems() {
        return subItems;
    }

    public void setSubItems(List<ShelfSubItemEntity> subItems) {
        this.subItems = subItems;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    /**
     * Distinct from seeAllShelfCode, which reads see_all_shelfcode and defaults to an empty
     * string. This one has no key of its own and starts as null.
     */
    @Ignore
    private String allShelfCode;

    public String getAllShelfCode() {
        return allShelfCode;
    }

    public void setAllShelfCode(String allShelfCode) {
        this.allShelfCode = allShelfCode;
    }

    public String getChannelCategory() {
        return channelCategory;
    }

    public void setChannelCategory(String channelCategory) {
        this.channelCategory = channelCategory;
    }

    public boolean isHidden() {
        return is_hidden;
    }

    /**
     * Writes the same flag that the is_hidden key fills.
     */
    public void setHidden(boolean hidden) {
        is_hidden = hidden;
    }

    public boolean isPremiumBg() {
        return premiumBg;
    }

    public void setPremiumBg(boolean premiumBg) {
        this.premiumBg = premiumBg;
    }

    public String getSeeAllShelfCode() {
        return seeAllShelfCode;
    }

    public void setSeeAllShelfCode(String seeAllShelfCode) {
        this.seeAllShelfCode = seeAllShelfCode;
    }
    /**
     * For debugging only
     */
    @Ignore
    public String debugParentShelfCode;
    public String getDebugParentShelfCode() {
        return debugParentShelfCode;
    }

    public void setDebugParentShelfCode(String debugParentShelfCode) {
        this.debugParentShelfCode = debugParentShelfCode;
    }

    public TrueTvBannerEntity getTrueTvBannerEntity() {
        return trueTvBannerEntity;
    }

    public void setTrueTvBannerEntity(TrueTvBannerEntity trueTvBannerEntity) {
        this.trueTvBannerEntity = trueTvBannerEntity;
    }
}
