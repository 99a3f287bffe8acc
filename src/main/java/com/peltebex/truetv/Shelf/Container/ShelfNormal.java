/*
 * A horizontal shelf view that holds the items for one shelf code and serves them to a
 * RecyclerView adapter through the content-delegate methods. A holder first calls setupView, which
 * builds the layout manager and adapter once and then clears the data. Next, updateContent or
 * updateContentWith sets the title and calls requestShelf, which records the expected shelf code
 * and empties the list. Later, the updateShelf overloads fill the items only when their code
 * matches that record, cap the count and notify the adapter. The adapter reads the items back
 * through getItemCount and getItemData. requestBanner can prepend fetched banners to a shelf
 * response before passing it to updateShelf.
 */
package com.peltebex.truetv.Shelf.Container;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;
import com.peltebex.truetv.ApiRequest.ApiRequest;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.ConfigManager;
import com.peltebex.truetv.Content.ShelfContentLibrary;
import com.peltebex.truetv.HelperPlus.Interface.Callback;
import com.peltebex.truetv.HelperPlus.Pass;
import com.peltebex.truetv.JSONWrapper;
import com.peltebex.truetv.JSONWrapperArray;
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfEntity;
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfItemEntity;
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfSubItemEntity;
import com.peltebex.truetv.Model.TrueTvBannerEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Shelf.Item.ShelfItemHolder;
import com.peltebex.truetv.Shelf.ShelfConfig;
import com.peltebex.truetv.Shelf.ShelfContainerDelegate;
import com.peltebex.truetv.Shelf.ShelfContentDelegate;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as both the container the holder sets up and the content source its adapter queries, so the
 * data and the view state live in one object.
 */
public class ShelfNormal extends FrameLayout implements ShelfContainerDelegate, ShelfContentDelegate {

    RecyclerView.LayoutManager layoutManager = null;
    RecyclerView.Adapter<?> adapter = null;

    /**
     * The code that incoming updateShelf data must match; it is empty until requestShelf runs.
     */
    String shelfCode = "";

    JSONWrapper content = null;
    JSONWrapper shelfJson = null;
    /**
     * The count reported to the adapter, which setShelfItemCount keeps at or below
     * maxShelfItemCount.
     */
    private int shelfItemCount = 0;
    /**
     * Stays null between requestShelf and a matching update, and getItemData returns null during
     * that time.
     */
    ArrayList<Object> items = null;

    /**
     * getShelfData checks these four fields in the order shelfEntity, itemEntity, subItemEntity,
     * parentItemEntity.
     */
    ShelfEntity shelfEntity = null;
    ShelfItemEntity itemEntity = null;
    ShelfSubItemEntity subItemEntity = null;
    ShelfItemEntity parentItemEntity = null;
    boolean editMode = false;


    /**
     * Unlimited unless the styled attribute checked in the constructor is present.
     */
    int maxShelfItemCount = Integer.MAX_VALUE;


    public ShelfNormal(Context context) {
        this(context, null);
    }

    public ShelfNormal(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShelfNormal(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ShelfNormal, 0, 0);

        try {
            // Only the presence of the attribute is checked, and the cap is taken from
            // ConfigManager.max_item_shelf rather than from the attribute's own value.
            if(attributes.hasValue(0)) {
                maxShelfItemCount = (int) ConfigManager.max_item_shelf;
            }
        } finally {
            // Recycling in finally returns the TypedArray even when reading the config throws.
            attributes.recycle();
        }

    }


    public RecyclerView.Adapter<?> getAdapter() {
        return adapter;
    }

    public void setShelfItemCount(int count) {
        // Only the reported count is capped. With a cap of 10 and 25 items, the count becomes 10
        // while the items list still holds all 25.
        this.shelfItemCount = Math.min(count, maxShelfItemCount);
    }

    public int getShelfItemCount() {
        return shelfItemCount;
    }


    public void updateShelf(String shelfData) {
        JSONWrapper shelfWrapper = JSONWrapper.createWithString(shelfData);

        // Responses whose id differs from the code last passed to requestShelf are ignored, and
        // this view keeps its items; case does not matter.
        if (shelfWrapper.getString("id").equalsIgnoreCase(shelfCode)) {
            this.shelfJson = shelfWrapper;
            JSONWrapperArray arrayWrapper = this.shelfJson.getArray("items");

            items = new ArrayList<>();
            // Each element of the "items" array is stored as the wrapper's object, so for this
            // source getItemData returns those objects.
            for (int index=0;index<arrayWrapper.length();++index) {
                items.add(arrayWrapper.getObject(index));
            }
            setShelfItemCount(items.size());

            // The adapter must already exist through setupView, because it is notified here
            // without a null check.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Null input is ignored. A matching code rebuilds items from the main shelf's sub-items, and a
     * missing main shelf or sub-item list gives an empty list with a count of 0.
     */
    public void updateShelf(final ShelfEntity shelfEntity) {
        if (shelfEntity == null) {
            return;
        }

        if (shelfEntity.getShelfCode().equalsIgnoreCase(this.shelfCode)) {
            this.shelfEntity = shelfEntity;

            items = new ArrayList<>();
            if (this.shelfEntity != null
                    && this.shelfEntity.getMainShelf() != null
                    && this.shelfEntity.getMainShelf().getSubItems() != null) {
                for (ShelfSubItemEntity item: this.shelfEntity.getMainShelf().getSubItems()) {
                    // The sub-item objects are changed in place, so the caller's entity also
                    // carries the tag.
                    item.debugParentShelfCode = this.shelfCode;
                    items.add(item);
                }

            }
            setShelfItemCount(items.size());

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same flow as the ShelfEntity overload, except that the sub-items come straight from the item
     * entity.
     */
    public void updateShelf(ShelfItemEntity itemEntity) {
        if (itemEntity == null) {
            return;
        }

        if (itemEntity.getShelfCode().equalsIgnoreCase(this.shelfCode)) {
            this.itemEntity = itemEntity;

            items = new ArrayList<>();
            if (this.itemEntity != null && this.itemEntity.getSubItems() != null) {
                for (ShelfSubItemEntity item: this.itemEntity.getSubItems()) {
                    item.debugParentShelfCode = this.shelfCode;
                    items.add(item);
                }
            }

            setShelfItemCount(items.size());

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts no network call; it only resets the state and records the code, so that a later
     * matching updateShelf can fill the shelf. The adapter check allows a call before setupView.
     */
    public void requestShelf(String shelfCode) {
        this.shelfCode = shelfCode;
        this.shelfJson = null;
        items = null;

        setShelfItemCount(0);
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Whatever happens with the banner request, updateShelf is called with this response's body on
     * both success and failure.
     */
    public void requestBanner(final Response<ShelfEntity> shelfResponse) {

        ApiRequest.INSTANCE.requestBannerEntity(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);

                // Banners are merged only when the current code equals the banner shelf code
                // exactly; unlike updateShelf, this comparison is case-sensitive.
                if (shelfCode.equals(ShelfConfig.banner_shelf_code)) {
                    try {
                        List<TrueTvBannerEntity> bannerEntityList = new ArrayList<TrueTvBannerEntity>();
                        try {

                            // A parse error or a missing key ends this loop early, and the banners
                            // parsed before it are kept because the inner catch swallows the
                            // error.
                            JSONArray array = JSONArrayInstrumentation.init(response.body().string());

                            for (int i=0;i<array.length();++i) {

                                JSONObject object = array.getJSONObject(i);

                                TrueTvBannerEntity entity = new TrueTvBannerEntity();
                                entity.setTitle_en(object.getString("title_en"));
                                entity.setTitle_th(object.getString("title_th"));
                                entity.setTag_en(object.getString("tag_en"));
                                entity.setTag_th(object.getString("tag_th"));
                                entity.setType(object.getString("type"));

                                TrueTvBannerEntity.InfoEntity infoEntity = new TrueTvBannerEntity.InfoEntity();
                                infoEntity.setJson(object.getJSONObject("info"));
                                entity.setInfo(infoEntity);

                                JSONObject imageObject = object.getJSONObject("image");
                                TrueTvBannerEntity.ImageEntity imageEntity = new TrueTvBannerEntity.ImageEntity();
                                imageEntity.setImgSubscribed(imageObject.getString("img_subscribed"));
                                imageEntity.setImgUnsubscribed(imageObject.getString("img_unsubscribed"));
                                imageEntity.setImgSubscribedTh(imageObject.getString("img_subscribed_th"));
                                imageEntity.setImgUnsubscribedTh(imageObject.getString("img_unsubscribed_th"));
                                entity.setImage(imageEntity);

                                bannerEntityList.add(entity);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        ShelfItemEntity shelfItemEntity = shelfResponse.body().getResponse().getItems().get(0);
                        // Walking backwards while inserting at index 0 keeps the banner order:
                        // banners [A,B] added to [X] give [A,B,X].
                        for (int i=bannerEntityList.size() -1;i>=0;--i) {
                            ShelfSubItemEntity subItemEntity = new ShelfSubItemEntity();
                            subItemEntity.setTrueTvBannerEntity(bannerEntityList.get(i));

                            shelfItemEntity.getSubItems().add(0, subItemEntity);
                        }

                        // Copy the last item to the front and the first item to the end
                        if (shelfItemEntity.getSubItems().size() > 1) {
                            ShelfSubItemEntity first = shelfItemEntity.getSubItems().get(0);
                            ShelfSubItemEntity last = shelfItemEntity.getSubItems().get(shelfItemEntity.getSubItems().size()-1);

                            // Continuing that example, [A,B,X] becomes [X,A,B,X,A].
                            shelfItemEntity.getSubItems().add(0, last);
                            shelfItemEntity.getSubItems().add(first);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

                // A body whose code differs from the current shelfCode is ignored by updateShelf.
                updateShelf(shelfResponse.body());

                if (shelfResponse != null && shelfResponse.body() != null) {
                    // The response is also stored in ShelfContentLibrary under its own shelf code.
                    ShelfContentLibrary.getInstance().updateShelfWithEntity(shelfResponse.body().getShelfCode(), shelfResponse.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                // Without banners the shelf is still updated with its own response.
                super.onFailure(call, throwable);
                updateShelf(shelfResponse.body());

            }
        });

    }


    /**
     * The base version returns null; subclasses supply a real adapter, which setupView asks for
     * once.
     */
    public RecyclerView.Adapter<?> createAdapter() {
        return null;
    }

    @Override
    public void setupView(ShelfItemHolder itemHolder) {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.shelf_body);

        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true);

            // The layout manager and adapter are made only on the first call, so a reused holder
            // keeps them, while the data below is cleared on every call.
            if (this.layoutManager == null) {
                this.layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setNestedScrollingEnabled(false);
            }

            if (this.adapter == null) {
                this.adapter = createAdapter();

                recyclerView.setAdapter(adapter);
            }
        }

        items = null;
        content = null;
        shelfJson = null;

        setShelfItemCount(0);
    }

    public void setSelectAllItem() {

    }

    public void setDeSelectAllItem() {

    }

    public void removeSelectedItem() {

    }

    @Override
    public void removeView(ShelfItemHolder itemHolder) {

    }

    @Override
    public void updateContentWith(ShelfItemHolder itemHolder, int position, Object contentObject, ShelfItemEntity shelfEntity) {
        // The editing flag is read from Pass under SHELF_EDITING_MODE, with false as the default.
        editMode = Pass.get("SHELF_EDITING_MODE", false, Boolean.class, false);

        if (contentObject instanceof ShelfItemEntity) {
            itemEntity = (ShelfItemEntity) contentObject;

            TextView shelfTitle = (TextView) findViewById(R.id.shelf_title);
            if (shelfTitle != null) {
                shelfTitle.setAllCaps(true);
                shelfTitle.setText(itemEntity.getName());
            }

            requestShelf(itemEntity.getShelfCode());

        } else {
            // Any object that is not a ShelfItemEntity is cast to ShelfSubItemEntity. The field
            // set by the other branch keeps its earlier value, which affects the priority in
            // getShelfData.
            subItemEntity = (ShelfSubItemEntity) contentObject;
            this.parentItemEntity = shelfEntity;

            TextView shelfTitle = (TextView) findViewById(R.id.shelf_title);
            if (shelfTitle != null) {
                shelfTitle.setAllCaps(true);
                shelfTitle.setText(subItemEntity.getName());
            }

            requestShelf(subItemEntity.getShelfCode());

        }
    }

    @Override
    public void updateContent(ShelfItemHolder itemHolder, final int position, JSONWrapper jsonWrapper, String shelfCode) {
        editMode = Pass.get("SHELF_EDITING_MODE", false, Boolean.class, false);

        this.content = jsonWrapper;

        TextView shelfTitle = (TextView) findViewById(R.id.shelf_title);
        if (shelfTitle != null) {
            shelfTitle.setAllCaps(true);
            // The title is read in the current application language, and the JSON "id" then
            // becomes the shelf code.
            shelfTitle.setText(this.content.getString("title", CoreApplication.getLanguage()));
        }

        requestShelf(this.content.getString("id"));
    }


    @Override
    public int getItemType(int position) {
        return 0;
    }

    @Override
    public Object getShelfData() {
        if (shelfEntity != null) {
            // A stored ShelfEntity wins, and the result is the first item of its response.
            return shelfEntity.getResponse().getItems().get(0);
        } else if (itemEntity != null) {
            return itemEntity;
        } else if (subItemEntity != null) {
            return subItemEntity;
        } else if (parentItemEntity != null) {
            return parentItemEntity;
        } else {
            return null;
        }
    }

    @Override
    public Object getItemData(int position) {
        if (items != null) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return getShelfItemCount();
    }

    public String getShelfCode() {
        // Reads the code from the bound entities, not from shelfCode, so content bound through
        // updateContent (JSON) gives "" here.
        if (subItemEntity != null) {
            return subItemEntity.getShelfCode();
        } else if (itemEntity != null) {
            return itemEntity.getShelfCode();
        } else {
            return "";
        }
    }

    /**
     * Expects both shelf_viewall and shelf_body in the layout, since neither lookup is
     * null-checked.
     */
    public void updateShelfStyle() {
        TextView shelfViewAll = (TextView) findViewById(R.id.shelf_viewall);
        shelfViewAll.setTextColor(ContextCompat.getColor(getContext(), R.color.colorShelfItemViewAll));

        View shelfBody = findViewById(R.id.shelf_body);
        shelfBody.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorShelfBodyBG));
    }

    public void setEditMode(boolean editMode) {
        // Notifying the adapter redraws the bound items so they can reflect the new flag.
        this.editMode = editMode;

        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }
}
