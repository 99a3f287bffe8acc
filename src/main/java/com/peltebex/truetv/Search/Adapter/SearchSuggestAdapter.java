/*
 * Shows search suggestions in a RecyclerView. The constructor sets up the supplied RecyclerView
 * with a vertical list and dividers, then attaches this adapter to it. `updateSearchSuggest`
 * stores the query and replaces every row. Each bound row shows the thumbnail and whichever name,
 * English or Thai, matches more of the query's keys, with the query highlighted. A tap passes the
 * item and its position to the listener.
 */
package com.peltebex.truetv.Search.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltebex.truetv.HelperPlus.Interface.OnItemClickListener;
import com.peltebex.truetv.HelperPlus.UtilsPlus;
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfSubItemEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.databinding.SearchItemSuggestBinding;
import com.peltebex.truetv.extensions.ImageViewExtensionKt;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestAdapter extends RecyclerView.Adapter<SearchSuggestAdapter.ViewHolder> {
    private final Context context;
    private final RecyclerView mRecyclerView;
    /**
     * Cleared and refilled in place by `updateSearchSuggest`, so the list the caller passes in is
     * never kept.
     */
    private List<ShelfSubItemEntity> shelfSubItemEntities = new ArrayList<>();
    private final OnItemClickListener<ShelfSubItemEntity> listener;
    /**
     * Last query given to `updateSearchSuggest`. Every bound row uses it both to choose a name and
     * to highlight it.
     */
    private String search = "";

    public SearchSuggestAdapter(Context context, RecyclerView recyclerView, OnItemClickListener<ShelfSubItemEntity> listener) {
        this.context = context;
        this.mRecyclerView = recyclerView;
        this.listener = listener;
        // The adapter attaches itself here, so the caller must not set another adapter on this
        // RecyclerView.
        setLayoutManager(mRecyclerView, LinearLayoutManager.VERTICAL);
    }

    private void setLayoutManager(RecyclerView mRecyclerView, int orientation) {
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, orientation, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(context, linearLayoutManager.getOrientation());
        // Each call adds another divider. The constructor is the only caller, so one divider
        // decoration is added.
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(this);
    }


    @NonNull
    @Override
    public SearchSuggestAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        SearchSuggestAdapter.ViewHolder viewHolder = null;
        viewHolder = new SearchSuggestAdapter.ViewHolder(SearchItemSuggestBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        viewHolder.getViewBinding().getRoot().setLayoutParams(layoutParams);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final SearchSuggestAdapter.ViewHolder viewHolder, final int position) {
        final SearchItemSuggestBinding viewBinding = viewHolder.getViewBinding();
        final ShelfSubItemEntity shelfSubItemEntity = shelfSubItemEntities.get(position);

        ImageViewExtensionKt.load(viewBinding.imgThumbnail, shelfSubItemEntity.getThumbnail(), R.drawable.placeholder_photo);
        // `isEnglishLanguage` decides which language name is shown for this item, and the same
        // name is then highlighted.
        String name = isEnglishLanguage(search, shelfSubItemEntity.getNameEn(), shelfSubItemEntity.getNameTh()) ? shelfSubItemEntity.getNameEn() : shelfSubItemEntity.getNameTh();

        viewBinding.tvTitle.setTextColor(0xFFA6ABB5);
        // `UtilsPlus.searchHilightText` returns markup that `Html.fromHtml` turns into styled
        // text. Unmatched text keeps the grey set on the line above.
        viewBinding.tvTitle.setText(Html.fromHtml(UtilsPlus.searchHilightText(name, search, "#1F1F1F")));

        viewBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound.
                listener.onItemClick(shelfSubItemEntity, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shelfSubItemEntities.size();
    }

    public void updateSearchSuggest(String search, List<ShelfSubItemEntity> searchSuggest) {
        this.search = search;
        shelfSubItemEntities.clear();
        shelfSubItemEntities.addAll(searchSuggest);
        // A full refresh is needed because a changed query can alter the title and highlight of
        // every row, not only of new items.
        notifyDataSetChanged();
    }


    /**
     * Counts how many query keys appear in each lower-cased name and returns true when the English
     * count is at least the Thai count. For example, with three keys where English contains 1 and
     * Thai contains 1, the tie picks English. When neither name contains any key, the choice falls
     * back to `UtilsPlus.isEnglishLanguage(search)`.
     */
    private boolean isEnglishLanguage(String search, String nameEn, String nameTh) {
        int nameEnCount = 0;
        int nameThCount = 0;

        for (String key : UtilsPlus.getSearchMethod(search)) {
            if (nameEn.toLowerCase().contains(key)) {
                nameEnCount++;
            }

            if (nameTh.toLowerCase().contains(key)) {
                nameThCount++;
            }
        }
        if (nameEnCount == 0 && nameThCount == 0) {
            return UtilsPlus.isEnglishLanguage(search);
        }
        return nameEnCount >= nameThCount;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final SearchItemSuggestBinding itemBinding;

        public ViewHolder(SearchItemSuggestBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }

        public SearchItemSuggestBinding getViewBinding() {
            return itemBinding;
        }
    }
}
