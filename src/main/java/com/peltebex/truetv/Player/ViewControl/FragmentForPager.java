package com.peltebex.truetv.Player.ViewControl;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.peltebex.truetv.CustomResources.ProgressBarPlus;
import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.HelperPlus.RecyclerView.RecyclerViewAdapterPlus;
import com.peltebex.truetv.Model.PlayerDataEntity;
import com.peltebex.truetv.Player.TrueVideoPlayer.Interface.FootballMatchEventListener;

/**
 * One page of the match pager: a list bound to the given adapter, a loading view until
 * hideLoading, and the error message while the list is empty. Pulling down asks the listener to
 * refresh.
 */
public class FragmentForPager extends Fragment {

    private RecyclerView.Adapter adapter;
    private FootballMatchEventListener listener;
    private boolean isShowLoading;
    private String errorMsg;
    private int loadingId;

    private SwipeRefreshLayout swipeRefreshLayout;
    private View loadingView;
    private TextViewPlus errorView;
    /**
     * Only onChanged is handled, so only notifyDataSetChanged refreshes the loading and empty
     * state; item-range notifications do not.
     */
    private final RecyclerView.AdapterDataObserver emptyObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateState();
        }
    };

    /**
     * A loadingId of 0 gives a plain centred progress bar; a null errorMsg means the error text is
     * never shown.
     */
    public static FragmentForPager newInstance(RecyclerView.Adapter adapter, boolean isShowLoading, String errorMsg, int loadingId) {
        FragmentForPager fragment = new FragmentForPager();
        fragment.adapter = adapter;
        fragment.isShowLoading = isShowLoading;
        fragment.errorMsg = errorMsg;
        fragment.loadingId = loadingId;
        return fragment;
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public void setListener(FootballMatchEventListener listener) {
        this.listener = listener;
    }

    public void setData(PlayerDataEntity playerDataEntity) {
        // Only a VideoListView adapter receives the data; any other adapter is just notified. The
        // refresh spinner is stopped either way.
        if (adapter instanceof VideoListView) {
            ((VideoListView) adapter).setData(playerDataEntity);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        updateState();
    }

    public void hideLoading() {
        // Loading cannot be shown again; nothing here sets isShowLoading back to true.
        isShowLoading = false;
        updateState();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        swipeRefreshLayout = new SwipeRefreshLayout(inflater.getContext());
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(swipeRefreshLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // A RecyclerViewAdapterPlus attaches itself to the list; any other adapter gets a vertical
        // linear layout.
        if (adapter instanceof RecyclerViewAdapterPlus) {
            ((RecyclerViewAdapterPlus) adapter).setRecyclerView(recyclerView);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
            recyclerView.setAdapter(adapter);
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With a listener the spinner keeps turning until setData stops it; without one it
                // stops at once.
                if (listener != null) {
                    listener.onRefreshTrigger();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        FrameLayout.LayoutParams centerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        loadingView = loadingId != 0 ? inflater.inflate(loadingId, root, false) : new ProgressBarPlus(inflater.getContext());
        // An inflated loading layout keeps the params it got from root during inflate; the default
        // bar is centred.
        root.addView(loadingView, loadingId != 0 ? loadingView.getLayoutParams() : centerParams);

        errorView = new TextViewPlus(inflater.getContext());
        errorView.setText(errorMsg);
        errorView.setGravity(Gravity.CENTER);
        errorView.setTextColor(0xFFBDBDBD);
        root.addView(errorView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // Registered with the view and removed in onDestroyView, so the adapter holds no observer
        // for a destroyed view.
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        updateState();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(emptyObserver);
        }
        // With the views nulled, updateState does nothing until the view is made again.
        swipeRefreshLayout = null;
        loadingView = null;
        errorView = null;
    }

    private void updateState() {
        if (loadingView != null) {
            loadingView.setVisibility(isShowLoading ? View.VISIBLE : View.GONE);
        }
        if (errorView != null) {
            // The message shows only after loading ends, while the list is empty or there is no
            // adapter, and only when a message was given.
            boolean isEmpty = adapter == null || adapter.getItemCount() == 0;
            errorView.setVisibility(!isShowLoading && isEmpty && errorMsg != null ? View.VISIBLE : View.GONE);
        }
    }
}
