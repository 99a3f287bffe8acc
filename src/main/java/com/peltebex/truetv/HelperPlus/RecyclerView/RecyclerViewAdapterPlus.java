/*
 * Base adapter that keeps a list of DataItem rows and maps each row to a view type by its enum
 * ordinal. setRecyclerView attaches the adapter, installs a vertical RecyclerLinearLayoutManager
 * and turns off change animations. The add, insert, replace and remove helpers edit the list and,
 * when asked, send the matching notify call. setOnPositionChangeListener reports changes to the
 * first and last visible positions through an inner scroll listener, and it needs setRecyclerView
 * to have run first. Subclasses supply view holder creation and binding.
 */
package com.peltebex.truetv.HelperPlus.RecyclerView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import com.peltebex.truetv.HelperPlus.Interface.OnPositionChangeListener;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerViewAdapterPlus extends RecyclerView.Adapter<ViewHolder> {

    protected final Context context;
    /**
     * Created once per adapter, so it can be removed and re-added without being registered twice.
     */
    protected final OnScrollListener scrollListener;
    protected ArrayList<DataItem> dataItems;
    protected RecyclerView recyclerView;
    protected RecyclerLinearLayoutManager layoutManager;


    public RecyclerViewAdapterPlus(Context context) {
        this.scrollListener = new OnScrollListener();
        dataItems = new ArrayList<>();

        this.context = context;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        setRecyclerView(recyclerView,true);
    }

    /**
     * With isAttachViewAdapter false, only the reference is stored and the adapter and layout
     * manager are left to the caller; the scroll helpers still use this RecyclerView.
     */
    public void setRecyclerView(RecyclerView recyclerView, boolean isAttachViewAdapter) {
        this.recyclerView = recyclerView;
        if(isAttachViewAdapter){
            recyclerView.setAdapter(this);
            setLayoutManager(recyclerView, LinearLayoutManager.VERTICAL);
        }
    }

    /**
     * Replaces any previous manager; setHasFixedSize tells RecyclerView that adapter changes do
     * not alter its own size.
     */
    public void setLayoutManager(RecyclerView recyclerView,int orientation) {
        recyclerView.setHasFixedSize(true);
        layoutManager = new RecyclerLinearLayoutManager(context,orientation,false);
        recyclerView.setLayoutManager(layoutManager);
        setItemChangeAnimEnable(recyclerView,false);
    }

    /**
     * Requires the item animator to be a SimpleItemAnimator, which the default animator is.
     */
    public void setItemChangeAnimEnable(RecyclerView recyclerView,boolean isEnable) {
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(isEnable);
    }

    /**
     * Stores the list by reference without notifying, so the caller must send a notify call
     * afterwards.
     */
    public void setDataItems(ArrayList<DataItem> dataItems) {
        this.dataItems = dataItems;
    }

    public List<DataItem> getDataItems() {
        return dataItems;
    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end fall back to type 0, the ordinal of an enum's first constant.
        if (position < dataItems.size()) {
            // the enum ordinal is used as the view type
            return dataItems.get(position).getViewType().ordinal();
        }
        else {
            return 0;
        }
    }

    /**
     * Scans in order and returns ascending positions whose type matches any given enum by
     * identity; with isFirstOnly, the result holds at most the first match. For example, types
     * [A,B,A] searched for A give [0,2].
     */
    protected List<Integer> getPositionsByViewType(boolean isFirstOnly, Enum... viewTypes) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < dataItems.size(); i++) {
            for (Enum viewType: viewTypes) {
                if (dataItems.get(i).getViewType() == viewType) {
                    list.add(i);

                    if (isFirstOnly) {
                        return list;
                    }
                }
            }
        }
        return list;
    }

    /**
     * Returns -1 when no item has the type, because get(0) on the empty list throws and the catch
     * keeps the default.
     */
    public int findPosition(Enum viewType) {
        int id = -1;
        try {
            id = getPositionsByViewType(true, viewType).get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Appends the item and sets rawPosition to the new last index. For example, a size of 3 after
     * the add gives 2, which is also the notified position.
     */
    protected void addItem2(DataItem dataItem, boolean isNotifyChange) {
        dataItems.add(dataItem);
        // store position for recyclerView item.
        dataItem.setRawPosition(dataItems.size() - 1);
        if (isNotifyChange) {
            notifyItemInserted(dataItems.size() - 1 < 0 ? 0 : dataItems.size() - 1);
        }
    }

    protected void addItem(DataItem dataItem, boolean isNotifyChange) {
        addItem2(dataItem, isNotifyChange);
    }

    /**
     * An out-of-range index throws inside the try and is ignored, so nothing is notified.
     */
    protected void removeItem(int position, boolean isNotifyChange) {
        try {
            dataItems.remove(position);
            if (isNotifyChange) {
                notifyItemRemoved(position);
            }
        } catch (Exception e) {
            //pass
        }
    }

    public void removeAllByViewType(Enum viewType) {
        removeAllByViewType(viewType, false);
    }

    /**
     * For example, positions [1,3,4] are removed as 4, 3 and then 1, whereas ascending order would
     * shift 3 and 4 after the first removal.
     */
    public void removeAllByViewType(Enum viewType, boolean isNotifyChange) {
        try {
            List<Integer> positions = getPositionsByViewType(false, viewType);

            // remove from the end so earlier positions stay valid
            for (int i = positions.size() - 1; i >= 0; i--) {
                removeItem(positions.get(i), isNotifyChange);
            }
        } catch (Exception e) { }
    }

    public void removeAllView(boolean isNotifyChange) {
        try {
            dataItems.clear();
            if (isNotifyChange) {
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            //pass
        }
    }

    /**
     * A differing view type shifts the old row down rather than overwriting it, since insertItem
     * adds at that position. An out-of-range index makes get throw, and the catch appends instead.
     */
    protected void replaceItem(int position, DataItem dataItem, boolean isNotifyChange) {
        try {
            // same item or same viewType, then replace at same position
            if (dataItems.get(position) == dataItem || dataItem.getViewType() == dataItems.get(position).getViewType()) {
                dataItems.set(position, dataItem);
                dataItem.setRawPosition(position);
                if (isNotifyChange) {
                    notifyItemChanged(position);
                }
            } else {
                insertItem(position, dataItem, isNotifyChange);
            }
        } catch (Exception e) {
            // added to last
            addItem2(dataItem, isNotifyChange);
        }
    }

    /**
     * Valid indices run from 0 to size inclusive; List.add throws outside that range.
     */
    protected void insertItem(int position, DataItem dataItem, boolean isNotifyChange) {
        try {
            dataItems.add(position, dataItem);
            dataItem.setRawPosition(position);
            if (isNotifyChange) {
                notifyItemInserted(position);
            }
        } catch (Exception e) {
            // added to last
            addItem2(dataItem, isNotifyChange);
        }
    }


    /**
     * Does nothing before setRecyclerView, and passing null detaches the scroll listener. Removing
     * before adding keeps repeated calls from registering the listener twice.
     */
    public void setOnPositionChangeListener(OnPositionChangeListener onPositionChangeListener) {
        if (recyclerView == null)
            return;
        if (onPositionChangeListener == null) {
            recyclerView.removeOnScrollListener(scrollListener);
        } else {
            scrollListener.setRecyclerView(recyclerView);
            scrollListener.setOnPositionChangeListener(onPositionChangeListener);
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    /**
     * Remembers the last reported first and last visible positions, so callbacks fire only on
     * change. Both start at -1, which is passed as the old value on the first report.
     */
    private class OnScrollListener extends RecyclerView.OnScrollListener {

        private OnPositionChangeListener onPositionChangeListener;
        private RecyclerViewPositionHelper recyclerViewPositionHelper;

        private int oldForFirstPosition = -1;
        private int oldForLastPosition = -1;

        public void setRecyclerView(RecyclerView recyclerView) {
            // Each call replaces the helper but keeps the stored previous positions.
            recyclerViewPositionHelper = RecyclerViewPositionHelper.createHelper(recyclerView);
        }

        public void setOnPositionChangeListener(OnPositionChangeListener onPositionChangeListener) {
            this.onPositionChangeListener = onPositionChangeListener;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (onPositionChangeListener == null)
                return;
            int firstVisibleItem = recyclerViewPositionHelper.findFirstVisibleItemPosition();
            // Negative results are skipped and leave the stored position as it was.
            if (firstVisibleItem != oldForFirstPosition && firstVisibleItem >= 0) {
                onPositionChangeListener.onPositionFirstChangeListener(firstVisibleItem, oldForFirstPosition);
                oldForFirstPosition = firstVisibleItem;
            }
            int lastVisibleItem = recyclerViewPositionHelper.findLastVisibleItemPosition();
            if (lastVisibleItem != oldForLastPosition && lastVisibleItem >= 0) {
                onPositionChangeListener.onPositionLastChangeListener(lastVisibleItem, oldForLastPosition);
                oldForLastPosition = lastVisibleItem;
            }
        }
    }

    /**
     * RecyclerView forwards this to its layout manager, so with the manager from setLayoutManager
     * the item is centred. recyclerView must be set first, or the call throws
     * NullPointerException.
     */
    public void smoothScrollToPosition(int position){
        recyclerView.smoothScrollToPosition(position);
    }

    public void scrollToPosition(int position){
        recyclerView.scrollToPosition(position);
    }

    public RecyclerLinearLayoutManager getLayoutManager() {
        return layoutManager;
    }
}
