/*
 * Maps one child entry of a shelf read from Firebase Realtime Database: each public field is bound
 * to the snake_case key named in its PropertyName annotation, and keys without a matching field
 * are ignored.
 */
package com.peltebex.truetv.FrontEndApi.Model.Shelf;

import android.support.annotation.Keep;

import com.google.firebase.database.IgnoreExtraProperties;
import com.google.firebase.database.PropertyName;

@IgnoreExtraProperties
@Keep
public class ShelfSubItemFirebaseEntity {

    @PropertyName("type")
    public String type;

    @PropertyName("shelf_code")
    public String shelfCode;

    @PropertyName("orientation")
    public String orientation;

    @PropertyName("name_th")
    public String nameTh;

    @PropertyName("name_en")
    public String nameEn;

    @PropertyName("cms_shelf_id")
    public String cms_shelf_id;
}
