package com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.peltebex.truetv.Model.CoreModel;

import java.util.List;

@Keep
public class ShelfResponseEntity extends CoreModel {

    @SerializedName("items")
    private List<ShelfItemEntity> items;

    /**
     * Returns null, not an empty list, when the response has no "items" key.
     */
    public List<ShelfItemEntity> getItems() {
        return items;
    }
}
