/*
 * Feeds a RecyclerView with TruePoint event cards in one of two modes fixed at construction. Earn
 * mode shows the point count and opens the event's web page on tap. The other mode hides the
 * points and opens the page with the user's token appended, but only when a token exists. Callers
 * replace the whole list through either setter, which then refreshes every row. onCreateViewHolder
 * inflates a view-bound row that spans the parent's width, and onBindViewHolder fills it from the
 * entity at that position and wires its click.
 */
package com.peltebex.truetv.TruePoint;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltebex.truetv.ActivityUtils;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.FrontEndApi.Model.TruePoint.TruePointEventEntity;
import com.peltebex.truetv.HelperPlus.RecyclerView.RecyclerViewAdapterPlus;
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder;
import com.peltebex.truetv.Model.DataTransfer.WebViewEnvelope;
import com.peltebex.truetv.databinding.ItemListTruePointProfileBinding;
import com.peltebex.truetv.extensions.ImageViewExtensionKt;

import java.util.ArrayList;
import java.util.List;

public class TruePointProfileListAdapter extends RecyclerViewAdapterPlus {
    private List<TruePointEventEntity> truePointEventEntityList = new ArrayList<>();
    /**
     * This is set once in the constructor and controls point visibility and click behavior for
     * every row.
     */
    private final boolean isEarnMode;
    private ItemListTruePointProfileBinding binding;
    private Context context;

    public TruePointProfileListAdapter(Context context, Boolean isEarnMode) {
        super(context);
        this.context = context;
        this.isEarnMode = isEarnMode;
    }

    /**
     * A null list keeps the current rows but still notifies the RecyclerView. Otherwise the
     * entries are copied into the adapter's own list, so later adds or removes on the caller's
     * list don't show.
     */
    public void setEarnTruePointEntities(List<TruePointEventEntity> truePointEntity) {
        if (truePointEntity != null) {
            this.truePointEventEntityList.clear();
            this.truePointEventEntityList.addAll(truePointEntity);
        }
        this.notifyDataSetChanged();
    }

    /**
     * This behaves exactly like the earn setter. The mode a row shows comes from isEarnMode, not
     * from which setter was called.
     */
    public void setBurnTruePointEntities(List<TruePointEventEntity> truePointEntity) {
        if (truePointEntity != null) {
            this.truePointEventEntityList.clear();
            this.truePointEventEntityList.addAll(truePointEntity);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row's layout params are replaced so that it spans the parent's width and wraps its
        // height.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewHolder holder = new ViewHolder<>(ItemListTruePointProfileBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
        ((ItemListTruePointProfileBinding) holder.getViewBinding()).getRoot().setLayoutParams(lp);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        binding = (ItemListTruePointProfileBinding) holder.getViewBinding();
        onItemBindViewHolder(holder, (ItemListTruePointProfileBinding) holder.getViewBinding(), position);
    }

    private void onItemBindViewHolder(ViewHolder holder, ItemListTruePointProfileBinding binding, int position) {
        // Visibility is set on every bind because rows are recycled between items.
        setVisible(binding, isEarnMode);
        TruePointEventEntity truePointEventEntity = truePointEventEntityList.get(position);
        String imgUrl = truePointEventEntity.getThumbnail();
        // An empty thumbnail URL skips loading, so the image view keeps whatever it showed before.
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageViewExtensionKt.load(binding.thumbnail, imgUrl, null);
        }
        binding.tvScorePoint.setText(truePointEventEntity.getPoint());
        binding.tvTitle.setText(truePointEventEntity.getTitle());
        binding.tvDescription.setText(truePointEventEntity.getDescription());
        binding.tvDuration.setText(truePointEventEntity.getDurationTime());
        if (truePointEventEntity.getPoint() != null) {
            // The label changes to the plural only in English and only when the count is above 1.
            // In Thai, or for 0 or 1, the label text is not set here. For example, "5" parses to 5
            // and sets "Points", while "1" changes nothing.
            if (!truePointEventEntity.getPoint().trim().isEmpty()) {
                int point = Integer.parseInt(truePointEventEntity.getPoint());
                if (CoreApplication.isThaiLang()) {
                    //TH LANG
                }
                else {
                    //EN LANG
                    if (point > 1) {
                        binding.listTextPoint.setText("Points");
                    }
                }
            }
        }

        binding.btnCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Earn mode opens the event's web page URL as given, with no token needed.
                if (isEarnMode) {
                    WebViewEnvelope envelope = new WebViewEnvelope();
                    envelope.setTitle(truePointEventEntity.getTitle());
                    envelope.setUrl(truePointEventEntity.getInFoWebviewEntity().getUrlWebview());
                    envelope.setInFoWebviewEntity(truePointEventEntity.getInFoWebviewEntity());
                    ActivityUtils.openWebViewActivity(context, envelope);
                } else {
                    // Without a token the tap does nothing. With one, the token is concatenated
                    // straight onto the page URL with no separator, so the stored URL must already
                    // end where the token belongs.
                    if (!TextUtils.isEmpty(DataManager.getUserManager().getTrueIdToken())) {
                        WebViewEnvelope envelope = new WebViewEnvelope();
                        envelope.setTitle(truePointEventEntity.getTitle());
                        envelope.setUrl(truePointEventEntity.getInFoWebviewEntity().getUrlWebview() + DataManager.getUserManager().getTrueIdToken());
                        envelope.setInFoWebviewEntity(truePointEventEntity.getInFoWebviewEntity());
                        ActivityUtils.openWebViewActivity(context, envelope);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return truePointEventEntityList.size();
    }

    /**
     * This shows the point value and its label only in earn mode. In the other mode GONE removes
     * both from the layout.
     */
    public void setVisible(ItemListTruePointProfileBinding binding, boolean isEarnMode) {
        if (isEarnMode) {
            binding.tvScorePoint.setVisibility(View.VISIBLE);
            binding.listTextPoint.setVisibility(View.VISIBLE);
        } else {
            binding.tvScorePoint.setVisibility(View.GONE);
            binding.listTextPoint.setVisibility(View.GONE);
        }
    }
}
