/*
 * Inflates one of four shelf layouts chosen by the shelf code in a JSON string passed through Pass
 * under ALL_MYLIST_SHELF. Watch-later and history are set up as ShelfEdit views, and history also
 * registers for time changes. onResume reloads any ShelfNormal view, and setEditMode saves the
 * flag in Pass before forwarding it to the view.
 */
package com.peltebex.truetv.Fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Application.Interface.TimeChangeListener;
import com.peltebex.truetv.Core.CoreFragment;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.HelperPlus.Pass;
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfSubItemEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Shelf.Container.ShelfEdit;
import com.peltebex.truetv.Shelf.Container.ShelfNormal;

public class AllMyList extends CoreFragment implements TimeChangeListener {
    View shelfView;
    String shelfCode;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String entityStr = Pass.get("ALL_MYLIST_SHELF",String.class,false);
        ShelfSubItemEntity menuItem = ShelfSubItemEntity.objectFromData(entityStr);
        // If the string does not parse into an entity, no view is returned. A code matching none
        // of the four branches leaves shelfView unchanged, which is null on a new instance.
        if (menuItem!=null) {
            shelfCode = menuItem.getShelfCode();
            if (shelfCode.equalsIgnoreCase("shelf_all_watchlater")) {
                shelfView = inflater.inflate(R.layout.shelf_klallwatchlater
                        , container, false);
                ((ShelfEdit) shelfView).setupView();
            } else if (shelfCode.equalsIgnoreCase("shelf_all_history")) {
                shelfView = inflater.inflate(R.layout.shelf_klallhistory
                        , container, false);
                ((ShelfEdit) shelfView).setupView();
                // Only the history shelf registers; onDestroy removes this fragment in every case.
                CoreApplication.getInstance().addOnTimeChangedListener(this);
            } else if (shelfCode.equalsIgnoreCase("shelf_all_favoritechannel")) {
                shelfView = inflater.inflate(R.layout.shelf_allfavoritechannel
                        , container, false);
            } else if (shelfCode.equalsIgnoreCase("shelf_all_subscription_movie")) {
                shelfView = inflater.inflate(R.layout.shelf_allsubscriptionmovie
                        , container, false);
            }
        }else{
            shelfView = null;
        }
        return shelfView;
    }


    @Override
    public void onResume() {
        super.onResume();
        DataManager.getReminderManager().cleanupNotification();
        // A ShelfNormal view is reset, reloaded and its adapter refreshed on every resume. For
        // other view types the method only clears reminder notifications.
        if (getView() instanceof ShelfNormal) {
            ((ShelfNormal) getView()).setupView(null);
            ((ShelfNormal) getView()).requestShelf(shelfCode);
            RecyclerView.Adapter adapter = ((ShelfNormal) getView()).getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }


    }


    public View getShelfView() {
        return shelfView;
    }

    public void setEditMode(boolean isEditMode) {
        // Saved before the view check, so the flag is kept even without a view. ShelfNormal is
        // tested first.
        Pass.put("SHELF_EDITING_MODE", isEditMode);
        if (getShelfView() != null) {
            if (getShelfView() instanceof ShelfNormal) {
                ((ShelfNormal) getShelfView()).setEditMode(isEditMode);
            } else if (getShelfView() instanceof ShelfEdit) {
                ((ShelfEdit) getShelfView()).setEditMode(isEditMode);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CoreApplication.getInstance().removeTimeChangedListener(this);
    }

    @Override
    public void onTimeChanged() {
    }
}
