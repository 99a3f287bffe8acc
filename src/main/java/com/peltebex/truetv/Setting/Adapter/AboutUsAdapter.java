/*
 * Builds the fixed About screen list of six rows: logo, current version, latest version, a gap,
 * terms and privacy. `update` rebuilds `dataItems` in that order and refreshes the list.
 * `onCreateViewHolder` turns the integer view type into a `ViewType` and inflates one of three
 * layouts. `onBindViewHolder` fills each row by its type. The latest-version row compares the
 * installed version with `CoreApplication`'s check-update data and becomes a Play Store link only
 * when an update is reported. The terms and privacy rows open a web view.
 */
package com.peltebex.truetv.Setting.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltebex.truetv.ActivityUtils;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Develop.DevelopActivity;
import com.peltebex.truetv.HelperPlus.RecyclerView.DataItem;
import com.peltebex.truetv.HelperPlus.RecyclerView.RecyclerViewAdapterPlus;
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder;
import com.peltebex.truetv.HelperPlus.SystemPlus;
import com.peltebex.truetv.Model.CheckUpdateEntity;
import com.peltebex.truetv.Model.DataTransfer.WebViewEnvelope;
import com.peltebex.truetv.R;
import com.peltebex.truetv.databinding.SettingItemEmptyBinding;
import com.peltebex.truetv.databinding.SettingItemGeneralBinding;
import com.peltebex.truetv.databinding.SettingItemHeaderAboutBinding;

public class AboutUsAdapter extends RecyclerViewAdapterPlus {

    public AboutUsAdapter(Context context) {
        super(context);
        update();
    }

    /**
     * Clears the rows before re-adding them, so calling this again rebuilds the same six rows
     * rather than appending duplicates.
     */
    public void update() {
        removeAllView(false);
        // The LOGO row carries a string resource, but the LOGO branch of `onBindViewHolder` never
        // reads it.
        dataItems.add(new DataItem(ViewType.LOGO, R.string.txt_label_setting_about_version_current));
        dataItems.add(new DataItem(ViewType.CURRENT_VERSION, R.string.txt_label_setting_about_version_current));
        dataItems.add(new DataItem(ViewType.LATEST_VERSION, R.string.txt_label_setting_about_version_last));
        // The GAP row has no data and no bind branch. Only its empty layout is shown.
        dataItems.add(new DataItem(ViewType.GAP));
        dataItems.add(new DataItem(ViewType.TERM_CONDITION, R.string.txt_label_setting_about_term));
        dataItems.add(new DataItem(ViewType.PRIVACY, R.string.txt_label_setting_about_privacy));
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Indexes `ViewType.values()` with the int view type, so that int must be the enum
        // ordinal. For example, 3 maps to GAP.
        ViewType viewTypeForAdapter = ViewType.values()[viewType];
        if (viewTypeForAdapter == ViewType.LOGO) {
            // Each cast of `getViewBinding()` must match the binding class inflated in the same
            // branch.
            viewHolder = new ViewHolder(SettingItemHeaderAboutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
            ((SettingItemHeaderAboutBinding) viewHolder.getViewBinding()).getRoot().setLayoutParams(layoutParams);
        } else if (viewTypeForAdapter == ViewType.GAP) {
            viewHolder = new ViewHolder(SettingItemEmptyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
            ((SettingItemEmptyBinding) viewHolder.getViewBinding()).getRoot().setLayoutParams(layoutParams);
        } else {
            // CURRENT_VERSION, LATEST_VERSION, TERM_CONDITION and PRIVACY all share the general
            // layout and differ only in how they are bound.
            viewHolder = new ViewHolder(SettingItemGeneralBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
            ((SettingItemGeneralBinding) viewHolder.getViewBinding()).getRoot().setLayoutParams(layoutParams);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        DataItem dataItem = dataItems.get(position);
        ViewType viewTypeForAdapter = (ViewType) dataItem.getViewType();
        // Read for every row but only used by LATEST_VERSION, where it may be replaced by the
        // newer version name.
        String versionName = CoreApplication.getAppVersionName();
        if (viewTypeForAdapter == ViewType.LOGO) {
            SettingItemHeaderAboutBinding viewBinding = (SettingItemHeaderAboutBinding) holder.getViewBinding();
            // The long-click shortcut to `DevelopActivity` is attached only when `CoreApplication`
            // reports debug mode.
            if(CoreApplication.isDebugMode()){
                viewBinding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        context.startActivity(new Intent(context, DevelopActivity.class));
                        // Returns false, so the long click is reported as not consumed.
                        return false;
                    }
                });
            }
        } else if (viewTypeForAdapter == ViewType.CURRENT_VERSION) {
            SettingItemGeneralBinding viewBinding = (SettingItemGeneralBinding) holder.getViewBinding();
            // The row data is a string resource id stored in `DataItem`, hence the cast to int.
            viewBinding.textTitle.setText((int) dataItem.getData());
            viewBinding.textOption.setText(CoreApplication.getAppVersionNameDisplay());
            viewBinding.iconOption.setVisibility(View.INVISIBLE);
            viewBinding.textSubTitle.setVisibility(View.GONE);
            // The current-version row is informational, so its content button does not take
            // clicks.
            viewBinding.btnItemContent.setClickable(false);
        } else if (viewTypeForAdapter == ViewType.LATEST_VERSION) {
            final SettingItemGeneralBinding viewBinding = (SettingItemGeneralBinding) holder.getViewBinding();
            viewBinding.textTitle.setText((int) dataItem.getData());
            CheckUpdateEntity checkUpdateEntity = CoreApplication.getCheckUpdateEntity();
            boolean isShowUpdate = false;
            // Without check-update data, the row shows the installed version and stays inactive.
            if (checkUpdateEntity != null) {
                // When `isAppVersionLower(installed, latest)` returns true, the row shows the
                // entity's current version instead and becomes clickable.
                isShowUpdate = checkUpdateEntity.isAppVersionLower(versionName, checkUpdateEntity.getVersionCurrent());
                if (isShowUpdate) {
                    versionName = checkUpdateEntity.getVersionCurrent();
                }
            }

            viewBinding.textOption.setText(versionName);
            viewBinding.textSubTitle.setVisibility(View.GONE);
            // Passing null removes any click listener left from an earlier bind of this recycled
            // holder.
            viewBinding.btnItemContent.setOnClickListener(isShowUpdate ? getOnCheckUpdateClickListener() : null);
            // With no update, the icon is hidden and both texts take `colorShelfItemTitle`. With
            // an update, the icon is shown.
            if (!isShowUpdate) {
                viewBinding.iconOption.setVisibility(View.INVISIBLE);
                viewBinding.textTitle.setTextColor(context.getResources().getColor(R.color.colorShelfItemTitle));
                viewBinding.textOption.setTextColor(context.getResources().getColor(R.color.colorShelfItemTitle));
            } else {
                viewBinding.iconOption.setVisibility(View.VISIBLE);
            }
        } else if (viewTypeForAdapter == ViewType.TERM_CONDITION) {
            SettingItemGeneralBinding viewBinding = (SettingItemGeneralBinding) holder.getViewBinding();
            viewBinding.textTitle.setText((int) dataItem.getData());
            viewBinding.textSubTitle.setVisibility(View.GONE);
            viewBinding.textOption.setVisibility(View.GONE);
            viewBinding.iconOption.setVisibility(View.VISIBLE);

            // Opens a web view titled with the terms label and loading the URL from the
            // `urlForTerm` string resource.
            viewBinding.btnItemContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewEnvelope envelope = new WebViewEnvelope();

                    envelope.setTitle(context.getResources().getString(R.string.txt_label_setting_about_term));
                    envelope.setUrl(context.getResources().getString(R.string.urlForTerm));
                    ActivityUtils.openWebViewActivity(context, envelope);
                }
            });

        } else if (viewTypeForAdapter == ViewType.PRIVACY) {
            SettingItemGeneralBinding viewBinding = (SettingItemGeneralBinding) holder.getViewBinding();
            viewBinding.textTitle.setText((int) dataItem.getData());
            viewBinding.textOption.setVisibility(View.GONE);
            viewBinding.iconOption.setVisibility(View.VISIBLE);
            viewBinding.textSubTitle.setVisibility(View.GONE);
            // Opens a web view titled with the privacy label and loading the URL from the
            // `urlForPrivacy` string resource.
            viewBinding.btnItemContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewEnvelope envelope = new WebViewEnvelope();

                    envelope.setTitle(context.getResources().getString(R.string.txt_label_setting_about_privacy));
                    envelope.setUrl(context.getResources().getString(R.string.urlForPrivacy));
                    ActivityUtils.openWebViewActivity(context, envelope);
                }
            });
        }
    }

    /**
     * Re-reads the check-update data at click time rather than at bind time, and does nothing if
     * it is null by then. Otherwise it launches the Play Store with this app's package name and
     * the entity's download link.
     */
    private View.OnClickListener getOnCheckUpdateClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckUpdateEntity checkUpdateEntity = CoreApplication.getCheckUpdateEntity();
                if (checkUpdateEntity == null) return;
                SystemPlus.launchPlayStore(context, CoreApplication.getAppPackageName(), checkUpdateEntity.getDownloadLink());
            }
        };
    }

    /**
     * The declaration order defines the integer view types used in `onCreateViewHolder`, so
     * reordering or inserting values changes which layout each int selects.
     */
    public enum ViewType {
        LOGO, CURRENT_VERSION, LATEST_VERSION, GAP, TERM_CONDITION, PRIVACY
    }

}
