package com.peltebex.truetv.activity;

import android.os.Bundle;
import android.view.View;

import com.peltebex.truetv.ActivityUtils;
import com.peltebex.truetv.Analytic.AnalyticManager;
import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.CustomResources.AppBarLayoutPlus;
import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.Fragment.AllMyList;
import com.peltebex.truetv.HelperPlus.Pass;
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfSubItemEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Rx.RxBus;
import com.peltebex.truetv.Rx.RxBusKt;
import com.peltebex.truetv.Shelf.Container.ShelfEdit;
import com.peltebex.truetv.Shelf.Container.ShelfNormal;

import io.reactivex.functions.Consumer;

/**
 * Full list of one My List shelf (watch later, history, favourite channels, subscription movies)
 * with its edit mode: select, select all, remove.
 */
public class AllMyListActivity extends CoreActivity {

    /**
     * Lets onCreate find the fragment restored after recreation instead of adding a second one.
     */
    private static final String TAG_ALL_MY_LIST = "AllMyList";

    private AllMyList allMyList;
    private TextViewPlus tvShelfTotal;
    private TextViewPlus btnSelectAll;
    private AppBarLayoutPlus appBar;
    private View editBar;

    /**
     * isEditOnly opens the screen straight into edit mode, and Done then closes it. selectedTotal
     * is kept between 0 and itemTotal.
     */
    private boolean isEditable;
    private boolean isEditOnly;
    private boolean isEditMode;
    private boolean isEditModePending;
    private int itemTotal;
    private int selectedTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_my_list);

        ShelfSubItemEntity shelf = ShelfSubItemEntity.objectFromData(Pass.get("ALL_MYLIST_SHELF", String.class, false));
        // Both flags must be in Pass before launch, because they are unboxed into boolean fields.
        isEditable = Pass.get("ALL_MYLIST_EDITABLE", Boolean.class);
        isEditOnly = Pass.get("ALL_MYLIST_EDITONLY", Boolean.class);
        String title = shelf != null && shelf.getName() != null ? shelf.getName() : "";

        // These views must be found before iniAppBar, because iniAppBar calls updateEditView,
        // which uses them.
        tvShelfTotal = findViewById(R.id.tvShelfTotal);
        editBar = findViewById(R.id.editBar);
        btnSelectAll = findViewById(R.id.btnSelectAll);
        iniAppBar(title);
        iniListener();
        // The payload must be an Integer. It replaces the selected count outright, while
        // updateShelfSelectItem adds to it.
        RxBus.Companion.getInstance().subscribe(RxBusKt.SUBJECT_MY_SUBJECT, this, new Consumer<Object>() {
            @Override
            public void accept(Object count) {
                selectedTotal = (Integer) count;
                updateEditView();
            }
        });

        // A fragment restored after recreation is reused; a new one is made only on first
        // creation.
        allMyList = (AllMyList) getSupportFragmentManager().findFragmentByTag(TAG_ALL_MY_LIST);
        if (allMyList == null) {
            allMyList = new AllMyList();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.baseFragment, allMyList, TAG_ALL_MY_LIST)
                    .commit();
        }
        // The shelf view only exists once the fragment has built it, so edit mode waits for onStart.
        isEditModePending = isEditOnly;

        AnalyticManager.getScreenAnalyticInstance().onAllMyListActivityTrigger(title);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is cleared first, so a later onStart, such as one after returning from another
        // screen, does not reset the mode and the selection.
        if (isEditModePending) {
            isEditModePending = false;
            setEditMode(true);
        }
    }

    @Override
    protected void onDestroy() {
        RxBus.Companion.getInstance().unregister(this);
        super.onDestroy();
    }

    private void iniAppBar(String title) {
        appBar = findViewById(R.id.appBar);
        appBar.setTitle(title);
        appBar.showHomeMenuAsBack();
        appBar.setShowRightButton(isEditable, 0);
        // The right button is shown as text only ("Edit"/"Done"), so its icon is hidden.
        appBar.getRightButtonContainer().findViewById(R.id.iconBtnRight).setVisibility(View.GONE);
        appBar.setOnClickRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit-only mode there is no view mode to go back to, so Done closes the
                // screen.
                if (isEditMode && isEditOnly) {
                    finish();
                } else {
                    setEditMode(!isEditMode);
                }
            }
        });
        appBar.setOnClickLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        updateEditView();
    }

    private void iniListener() {
        btnSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no items the button always selects; "all selected" needs at least one item.
                if (itemTotal > 0 && selectedTotal >= itemTotal) {
                    setDeSelectAllItem();
                    selectedTotal = 0;
                } else {
                    setSelectAllItem();
                    // The count is set here directly rather than waiting for one event per item
                    // from the shelf.
                    selectedTotal = itemTotal;
                }
                updateEditView();
            }
        });
        findViewById(R.id.btnRemove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, Remove does nothing and no dialog is shown.
                if (selectedTotal <= 0) {
                    return;
                }
                // The second argument tells the dialog whether every item is being removed.
                ActivityUtils.showRemoveWarningDialog(AllMyListActivity.this, selectedTotal >= itemTotal, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeSelectedItem();
                        selectedTotal = 0;
                        updateEditView();
                    }
                });
            }
        });
    }

    private void setEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
        // Switching mode in either direction drops the current selection count.
        selectedTotal = 0;
        allMyList.setEditMode(isEditMode);
        updateEditView();
    }

    private void updateEditView() {
        appBar.setRightButtonTitle(isEditMode ? "Done" : "Edit");
        editBar.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        btnSelectAll.setText(itemTotal > 0 && selectedTotal >= itemTotal ? "Deselect all" : "Select all");
    }

    private void setSelectAllItem() {
        View shelfView = allMyList.getShelfView();
        if (shelfView instanceof ShelfNormal) {
            ((ShelfNormal) shelfView).setSelectAllItem();
        } else if (shelfView instanceof ShelfEdit) {
            ((ShelfEdit) shelfView).setSelectAllItem();
        }
    }

    private void setDeSelectAllItem() {
        View shelfView = allMyList.getShelfView();
        if (shelfView instanceof ShelfNormal) {
            ((ShelfNormal) shelfView).setDeSelectAllItem();
        } else if (shelfView instanceof ShelfEdit) {
            ((ShelfEdit) shelfView).setDeSelectAllItem();
        }
    }

    private void removeSelectedItem() {
        View shelfView = allMyList.getShelfView();
        if (shelfView instanceof ShelfNormal) {
            ((ShelfNormal) shelfView).removeSelectedItem();
        } else if (shelfView instanceof ShelfEdit) {
            ((ShelfEdit) shelfView).removeSelectedItem();
        }
    }

    /**
     * A limit of 0 or less means the shelf has none, and only the count is shown.
     */
    public void updateShelfItemTotal(int total, int limit) {
        itemTotal = total;
        // Keeps the selection within a shrinking list. For example, 5 selected with a new total of
        // 3 gives 3.
        if (selectedTotal > total) {
            selectedTotal = total;
        }
        // For example, total 7 and limit 20 show "7/20"; total 7 and limit 0 show "7".
        tvShelfTotal.setText(limit > 0 ? total + "/" + limit : String.valueOf(total));
        updateEditView();
    }

    /**
     * Gets +1 when an item is selected and -1 when it is unselected.
     */
    public void updateShelfSelectItem(int delta) {
        // Clamped at 0, so an unselect that arrives after a reset cannot make the count negative.
        selectedTotal = Math.max(0, selectedTotal + delta);
        updateEditView();
    }

    public void showLoading() {
        getLoadingDialog().show();
    }

    public void hideLoading() {
        getLoadingDialog().dismiss();
    }
}
