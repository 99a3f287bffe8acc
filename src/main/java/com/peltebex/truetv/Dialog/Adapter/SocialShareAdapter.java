/*
 * Builds a grid of share targets: one entry for each of three apps found installed, followed by a
 * copy entry that is always added last. The entries and their count are fixed in the constructor,
 * and that count decides the grid's column number, which also depends on whether the device is a
 * tablet. A click tags the tapped view with the entry's name and passes the view to a single
 * listener, which tells the targets apart by that tag.
 */
package com.peltebex.truetv.Dialog.Adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltebex.truetv.HelperPlus.SystemPlus;
import com.peltebex.truetv.HelperPlus.UtilsPlus;
import com.peltebex.truetv.Model.ApplicationSharingEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.databinding.DialogItemSocialShareBinding;

import java.util.ArrayList;
import java.util.List;

public class SocialShareAdapter extends RecyclerView.Adapter<SocialShareAdapter.ViewHolder> {

    private final Context context;
    private final RecyclerView mRecyclerView;
    /**
     * Install results saved at construction; the entry list already reflects them.
     */
    private final boolean isFacebookInstalled;
    private final boolean isTwitterInstalled;
    private final boolean isLineInstalled;
    private final View.OnClickListener listener;
    private final List<ApplicationSharingEntity> applicationSharingEntityList;

    /**
     * Package names checked through PackageManager. Each one found adds an entry with its app
     * icon, in this order.
     */
    private final String PACKAGE_NAME_FACEBOOK = "com.facebook.katana";
    private final String PACKAGE_NAME_TWITTER = "com.twitter.android";
    private final String PACKAGE_NAME_LINE = "jp.naver.line.android";

    /**
     * After construction this equals the list size, from 1 to 4, because the copy entry is always
     * counted.
     */
    int shareOptionCount = 0;

    public SocialShareAdapter(Context context, RecyclerView recyclerView, View.OnClickListener listener) {

        this.context = context;
        this.mRecyclerView = recyclerView;
        this.listener = listener;


        applicationSharingEntityList = new ArrayList<>();

        PackageManager packageManager = context.getPackageManager();

        isFacebookInstalled = UtilsPlus.isPackageInstalled(packageManager, PACKAGE_NAME_FACEBOOK);
        if (isFacebookInstalled) {
            // This name becomes the view tag on click, so the listener must match these exact
            // labels.
            applicationSharingEntityList.add(new ApplicationSharingEntity("Facebook",
                    UtilsPlus.getAppIcon(packageManager, PACKAGE_NAME_FACEBOOK)));

            shareOptionCount++;
        }

        isTwitterInstalled = UtilsPlus.isPackageInstalled(packageManager, PACKAGE_NAME_TWITTER);
        if (isTwitterInstalled) {
            applicationSharingEntityList.add(new ApplicationSharingEntity("Twitter",
                    UtilsPlus.getAppIcon(packageManager, PACKAGE_NAME_TWITTER)));

            shareOptionCount++;
        }

        isLineInstalled = UtilsPlus.isPackageInstalled(packageManager, PACKAGE_NAME_LINE);
        if (isLineInstalled) {
            applicationSharingEntityList.add(new ApplicationSharingEntity("Line",
                    UtilsPlus.getAppIcon(packageManager, PACKAGE_NAME_LINE)));

            shareOptionCount++;
        }

        // The copy entry's label comes from resources, so its tag is localised text rather than a
        // fixed string.
        applicationSharingEntityList.add(new ApplicationSharingEntity(
                context.getResources().getString(R.string.txt_label_copy),
                context.getResources().getDrawable(R.drawable.icon_content_copy)));

        shareOptionCount++;

        // Has to run after the count is final, because the column count is taken from
        // shareOptionCount.
        setLayoutManager(mRecyclerView, GridLayoutManager.VERTICAL);
    }

    private void setLayoutManager(RecyclerView mRecyclerView, int orientation) {
        mRecyclerView.setHasFixedSize(true);

        // The default is 2, but every branch below sets the value.
        int span_count = 2;
        boolean isTablet = SystemPlus.isTablet();
        if (isTablet) {

            // Tablet: 4 entries give 4 columns, 3 give 3, 2 give 2, and 1 gives 1, so all entries
            // fit on one row.
            if (shareOptionCount >= 4)
                span_count = 4;
            else if (shareOptionCount % 3 == 0)
                span_count = 3;
            else if (shareOptionCount % 2 == 0)
                span_count = 2;
            else
                span_count = 1;


        } else {

            // Phone: 1 entry gives 1 column and 2 give 2; 3 or 4 give 3 columns, so 4 entries wrap
            // onto a second row.
            if (shareOptionCount < 3) {

                if (shareOptionCount % 2 == 0)
                    span_count = 2;
                else
                    span_count = 1;
            } else
                span_count = 3;

        }

        mRecyclerView.setLayoutManager(new GridLayoutManager(context, span_count, orientation, false));
        // Installs the adapter only once the grid has its column count.
        mRecyclerView.setAdapter(this);


    }


    @Override
    public SocialShareAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SocialShareAdapter.ViewHolder holder = new SocialShareAdapter.ViewHolder(
                DialogItemSocialShareBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

        // Each cell fills its column's width and takes its content's height.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        holder.getViewBinding().getRoot().setLayoutParams(params);

        return holder;

    }

    @Override
    public void onBindViewHolder(SocialShareAdapter.ViewHolder holder, int position) {

        DialogItemSocialShareBinding viewBinding = holder.getViewBinding();

        // Positions follow insertion order: installed apps first, with the copy entry always at
        // the end.
        final ApplicationSharingEntity sharingEntity = applicationSharingEntityList.get(position);

        viewBinding.imgIcon.setImageDrawable(sharingEntity.getAppIcon());
        viewBinding.tvTitle.setText(sharingEntity.getAppName());

        viewBinding.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tag is set at click time, so the shared listener reads which entry was
                // tapped from v.getTag().
                v.setTag(sharingEntity.getAppName());

                // With no listener, the tag is still set but nothing else happens.
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return applicationSharingEntityList.size();
    }

    /**
     * Wraps the share-item binding; the item view is the binding's root.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final DialogItemSocialShareBinding itemBinding;

        public ViewHolder(DialogItemSocialShareBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }

        public DialogItemSocialShareBinding getViewBinding() {
            return itemBinding;
        }

    }
}
