package com.peltebex.truetv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.CustomResources.AppBarLayoutPlus;
import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveCategoryEntity;
import com.peltebex.truetv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Category picker of the schedule: returns the chosen entry as "liveCategoryEntity".
 */
public class SelectScheduleCateActivity extends CoreActivity {

    private final List<LiveCategoryEntity> liveCategoryEntities = new ArrayList<>();
    private String currentCate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        iniAppBar(getString(R.string.shelfItemCategorySchedule));

        currentCate = getIntent().getStringExtra("currentCate");
        // The extra is copied element by element. A missing or non-List extra leaves the list
        // empty, and elements that are not LiveCategoryEntity are skipped.
        Object entities = getIntent().getSerializableExtra("liveCategoryEntities");
        if (entities instanceof List) {
            for (Object entity : (List<?>) entities) {
                if (entity instanceof LiveCategoryEntity) {
                    liveCategoryEntities.add((LiveCategoryEntity) entity);
                }
            }
        }

        RecyclerView rycList = findViewById(R.id.rycList);
        rycList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rycList.setAdapter(new CategoryAdapter());
    }

    private void iniAppBar(String title) {
        AppBarLayoutPlus appBar = findViewById(R.id.appBar);
        appBar.setTitle(title);
        appBar.showHomeMenuAsBack();
        appBar.setShowRightButton(false, 0);
        appBar.setOnClickLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Only a tapped row sets RESULT_OK. The back arrow finishes without setResult, so the caller
     * gets RESULT_CANCELED and no data.
     */
    private void onCategorySelected(LiveCategoryEntity entity) {
        Intent data = new Intent();
        data.putExtra("liveCategoryEntity", entity);
        setResult(RESULT_OK, data);
        finish();
    }

    private class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_category_item, parent, false);
            // Anonymous subclass because RecyclerView.ViewHolder is abstract. Rows are plain item
            // views.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final LiveCategoryEntity entity = liveCategoryEntities.get(position);
            // A null slug never matches, and a null currentCate matches nothing, so at most the
            // rows whose slug equals it get the check mark.
            boolean isCurrent = entity.getSlug() != null && entity.getSlug().equals(currentCate);
            ((TextViewPlus) holder.itemView.findViewById(R.id.tvTitle)).setText(entity.getTitle());
            // Category icons are never shown in this picker.
            holder.itemView.findViewById(R.id.iconImage).setVisibility(View.GONE);
            holder.itemView.findViewById(R.id.imgIsCheck).setVisibility(isCurrent ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCategorySelected(entity);
                }
            });
        }

        @Override
        public int getItemCount() {
            return liveCategoryEntities.size();
        }
    }
}
