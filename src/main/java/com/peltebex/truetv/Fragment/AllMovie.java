/*
 * Shows one movie shelf whose code comes from a ShelfSubItemEntity passed through Pass under
 * ALL_MOVIE_ITEM. onCreateView records that code and inflates the shelf layout. onResume reloads
 * the shelf when its code differs, and always for the premium shelf.
 */
package com.peltebex.truetv.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltebex.truetv.Core.CoreFragment;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.HelperPlus.Pass;
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfSubItemEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Shelf.Container.ShelfNormal;
import com.peltebex.truetv.Shelf.ShelfConfig;

public class AllMovie extends CoreFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An absent Pass entry would throw here.
        shelfCode = Pass.get("ALL_MOVIE_ITEM", ShelfSubItemEntity.class, false).getShelfCode();
        View shelfView = inflater.inflate(R.layout.shelf_allmovie
                , container, false);
        return shelfView;
    }

    String shelfCode;

    @Override
    public void onResume() {
        super.onResume();
        DataManager.getReminderManager().cleanupNotification();
        if (getView() instanceof ShelfNormal) {
            ShelfNormal shelfNormal = ((ShelfNormal) getView());
            boolean isPremiumShelf = (shelfNormal).getShelfCode().equalsIgnoreCase(ShelfConfig.premium_shelf_code);
            // setupView(null) resets the shelf before requestShelf loads the stored code.
            if (!(shelfNormal).getShelfCode().equalsIgnoreCase(shelfCode) || isPremiumShelf) {
                shelfNormal.setupView(null);
                shelfNormal.requestShelf(shelfCode);
            }
        }

    }

}
