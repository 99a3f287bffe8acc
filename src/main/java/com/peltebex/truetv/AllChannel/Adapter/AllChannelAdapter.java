/*
 * Shows live TV channels in a grid, as rows of three kinds: section headers, channel cards and one
 * closing footer. The constructor attaches a grid layout manager and this adapter to the given
 * RecyclerView. Each setup method clears the inherited dataItems list, refills it, then calls
 * notifyDataSetChanged once: setUpGroupView and setupCategoryView take their rows from
 * LiveTvContentLibrary, and setUpSearchView takes a caller's list. The span lookup and the bind
 * methods all read the row kind from dataItems. Headers and the footer fill a whole grid row.
 */
package com.peltebex.truetv.AllChannel.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vellelia.universesdk.Universe;
import com.vellelia.universesdk.views.UniverseFragment;
import com.peltebex.truetv.AllChannel.AllChannelPanel;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.CCUManager;
import com.peltebex.truetv.Content.LiveTvContentLibrary;
import com.peltebex.truetv.Content.SubscriptionContentLibrary;
import com.peltebex.truetv.Content.TrueVisionContentLibrary;
import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.Data.Manager.UserManager;
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus;
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveCategoryEntity;
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity;
import com.peltebex.truetv.HelperPlus.RecyclerView.DataItem;
import com.peltebex.truetv.HelperPlus.RecyclerView.RecycleGridLayoutManager;
import com.peltebex.truetv.HelperPlus.RecyclerView.RecyclerViewAdapterPlus;
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder;
import com.peltebex.truetv.R;
import com.peltebex.truetv.databinding.ItemAllChannelHeaderBinding;
import com.peltebex.truetv.databinding.ItemAllChannelListBinding;
import com.peltebex.truetv.databinding.ItemEndResultBinding;
import com.peltebex.truetv.extensions.ImageViewExtensionKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AllChannelAdapter extends RecyclerViewAdapterPlus {

    private Context context;
    private RecyclerView recyclerView;
    /**
     * Column count of the grid, read from a resource. The constructor reads it before
     * setGridLayoutManager, which needs it; if read later, the layout manager and span lookup
     * would see 0.
     */
    private final int SPAN_SIZE;
    private AllChannelPanel.ChannelPanelEvent listener;

    /**
     * Has two uses: it is the category key that returns every channel, and a section key that gets
     * no header row.
     */
    private final String ALL = "all";

    public AllChannelAdapter(Context context, RecyclerView recyclerView) {
        super(context);
        this.context = context;
        this.recyclerView = recyclerView;
        // Must come before setGridLayoutManager, which sets this adapter on the same view.
        setRecyclerView(this.recyclerView, false);
        SPAN_SIZE = context.getResources().getInteger(R.integer.allchannel_grid_span);
        setGridLayoutManager(recyclerView, RecyclerView.VERTICAL);
    }

    /**
     * Fixed size is set because row changes do not resize the RecyclerView itself.
     */
    private void setGridLayoutManager(RecyclerView recyclerView, int orientation) {
        recyclerView.setHasFixedSize(true);
        RecycleGridLayoutManager layoutManager = new RecycleGridLayoutManager(context, SPAN_SIZE, orientation, false);
        layoutManager.setSpanSizeLookup(getSpanSizeLookup());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(this);
    }

    @NonNull
    private GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                ViewType viewType = (ViewType) dataItems.get(position).getViewType();
                switch (viewType) {
                    case HEADER:
                        return SPAN_SIZE;
                    case END_RESULT:
                        return SPAN_SIZE;
                    default:
                        return 1;
                }
            }
        };
    }

    /**
     * With no listener set, clicks on channel cards do nothing.
     */
    public void setListener(AllChannelPanel.ChannelPanelEvent listener) {
        this.listener = listener;
    }

    /**
     * If the library already holds channels, rows are built now. If not, a listener waits for
     * loading to finish, builds the rows then, and removes itself. On failure it only removes
     * itself, so the list stays as it was.
     */
    public void setUpGroupView() {
        LinkedHashMap<String, ArrayList<LiveChannelEntity>> sortedByGroup = getAllChannelSortedByGroup();
        List<LiveChannelEntity> allChannels = LiveTvContentLibrary.Companion.getInstance().getLiveChannelByCate(ALL);
        if (allChannels.size() > 0) {
            addItem(sortedByGroup);
        } else {
            if (allChannels.size() <= 0) {
                LiveTvContentLibrary.Companion.getInstance().addOnChannelCompleteListener(new CallbackPlus<List<LiveChannelEntity>>() {
                    @Override
                    public void onResponse(List<LiveChannelEntity> result, Object... tags) {
                        // The grouping is fetched again at this point, because the map taken
                        // before loading finished would not hold the loaded channels.
                        addItem(getAllChannelSortedByGroup());
                        LiveTvContentLibrary.Companion.getInstance().removeOnChannelCompleteListener(this);
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        LiveTvContentLibrary.Companion.getInstance().removeOnChannelCompleteListener(this);
                    }
                });
            }

        }
    }

    /**
     * Users who have a package get the ordering meant for package holders. Other users get the
     * plain group ordering.
     */
    private LinkedHashMap<String, ArrayList<LiveChannelEntity>> getAllChannelSortedByGroup() {
        if (TrueVisionContentLibrary.Companion.getInstance().isHasPackage()) {
            return LiveTvContentLibrary.Companion.getInstance().getAllChannelSortedByHasTvs();
        } else {
            return LiveTvContentLibrary.Companion.getInstance().getAllChannelSortedByGroup();
        }
    }

    /**
     * Does the same as setUpGroupView, but the sections come from the category map. Without a
     * package it also waits for channel loading when the library is empty.
     */
    public void setupCategoryView() {
        LinkedHashMap<String, ArrayList<LiveChannelEntity>> sortedByCategory = LiveTvContentLibrary.Companion.getInstance().getAllChannelSortedByCategories();
        List<LiveChannelEntity> allChannels = LiveTvContentLibrary.Companion.getInstance().getLiveChannelByCate(ALL);
        if (allChannels.size() > 0) {
            addItem(sortedByCategory);
        } else {
            if (allChannels.size() <= 0) {
                LiveTvContentLibrary.Companion.getInstance().addOnChannelCompleteListener(new CallbackPlus<List<LiveChannelEntity>>() {
                    @Override
                    public void onResponse(List<LiveChannelEntity> result, Object... tags) {
                        addItem(LiveTvContentLibrary.Companion.getInstance().getAllChannelSortedByCategories());
                        LiveTvContentLibrary.Companion.getInstance().removeOnChannelCompleteListener(this);
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        LiveTvContentLibrary.Companion.getInstance().removeOnChannelCompleteListener(this);
                    }
                });
            }

        }
    }

    /**
     * Search results come as a flat list with no headers. The footer gets a Boolean for whether
     * the result is empty, and onFooterBindViewHolder uses that to pick its text.
     */
    public void setUpSearchView(List<LiveChannelEntity> searchEntities) {
        removeAllView(false);
        for (LiveChannelEntity liveChannelEntity : searchEntities) {
            addItem(new DataItem(ViewType.DETAIL, liveChannelEntity), false);
        }
        addItem(new DataItem(ViewType.END_RESULT, searchEntities.isEmpty()), false);
        notifyDataSetChanged();
    }

    /**
     * Keeps the map's iteration order, so sections appear in the order the library built them.
     * With keys "all" and "news", the rows are: the "all" channels with no header, a "news"
     * header, the news channels, then the footer.
     */
    private void addItem(LinkedHashMap<String, ArrayList<LiveChannelEntity>> sortedByGroup) {
        removeAllView(false);
        for (String key : sortedByGroup.keySet()) {
            if (!key.equalsIgnoreCase(ALL)) {
                addItem(new DataItem(ViewType.HEADER, key), false);
            }
            for (LiveChannelEntity entity : sortedByGroup.get(key)) {
                addItem(new DataItem(ViewType.DETAIL, entity), false);
            }
        }
        // This footer is built without a data argument, unlike the search footer. That tells the
        // footer binder to show the package notice instead of a result count.
        addItem(new DataItem(ViewType.END_RESULT), false);
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Treats the incoming view type as an ordinal of ViewType, so the enum's order must match
        // whatever the base adapter returns.
        ViewType type = ViewType.values()[viewType];
        ViewHolder viewHolder = null;
        // Rows fill the parent's width, and the grid span decides the real cell width.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (type) {
            case HEADER:
                viewHolder = new ViewHolder(ItemAllChannelHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
                ((ItemAllChannelHeaderBinding) viewHolder.getViewBinding()).getRoot().setLayoutParams(params);
                break;
            case END_RESULT:
                viewHolder = new ViewHolder(ItemEndResultBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
                ((ItemEndResultBinding) viewHolder.getViewBinding()).getRoot().setLayoutParams(params);
                break;
            case DETAIL:
                viewHolder = new ViewHolder(ItemAllChannelListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
                ((ItemAllChannelListBinding) viewHolder.getViewBinding()).getRoot().setLayoutParams(params);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Picks the bind method from the row's stored kind and casts the holder's binding to the
        // layout that onCreateViewHolder inflated for that kind.
        ViewType viewType = (ViewType) dataItems.get(position).getViewType();
        switch (viewType) {
            case HEADER:
                onHeaderBindViewHolder(viewHolder, (ItemAllChannelHeaderBinding) viewHolder.getViewBinding(), position);

                break;
            case END_RESULT:
                onFooterBindViewHolder(viewHolder, (ItemEndResultBinding) viewHolder.getViewBinding(), position);
                break;
            case DETAIL:
                onDetailBindViewHolder(viewHolder, (ItemAllChannelListBinding) viewHolder.getViewBinding(), position);
                break;
        }
    }

    /**
     * The keys "premium" and "premium_tvs" map to fixed strings. Any other key is looked up as a
     * category, and that category's title is shown.
     */
    private void onHeaderBindViewHolder(ViewHolder<ItemAllChannelHeaderBinding> holder, ItemAllChannelHeaderBinding binding, int position) {
        String title = (String) dataItems.get(position).getData();
        if (title.equalsIgnoreCase("premium")) {
            binding.tvChannelType.setText(context.getResources().getString(R.string.txt_category_premium));
        } else if (title.equalsIgnoreCase("premium_tvs")) {
            binding.tvChannelType.setText(context.getResources().getString(R.string.txt_category_truevision));
        } else {
            LiveCategoryEntity categoryDetail = LiveTvContentLibrary.Companion.getInstance().getCategoryDetail(title);
            binding.tvChannelType.setText(categoryDetail.getTitle());
        }
        // The logo is hidden in every other case, because a recycled holder may still show it from
        // an earlier "premium_tvs" header.
        if (title.equalsIgnoreCase("premium_tvs")) {
            binding.imgTvsLogo.setVisibility(View.VISIBLE);
            binding.imgTvsLogo.setImageResource(R.drawable.tvs_logo_nobg);
        } else {
            binding.imgTvsLogo.setVisibility(View.GONE);
        }
    }

    private void onDetailBindViewHolder(final ViewHolder<ItemAllChannelListBinding> holder, final ItemAllChannelListBinding binding, int position) {
        final LiveChannelEntity channel = (LiveChannelEntity) dataItems.get(position).getData();
        channel.getThumbnail();
        // Visibility is set in both branches because holders are reused between channels.
        if (channel.isAllowCatchUp()) {
            binding.iconCatchup.setVisibility(View.VISIBLE);
        } else {
            binding.iconCatchup.setVisibility(View.GONE);
        }
        ImageViewExtensionKt.load(binding.imgChannel, channel.getThumbnail(), null);

        // Fills this card's count container for the channel code.
        CCUManager.getInstance().updateCCUCount(binding.ccuContainer, channel.getChannelCode(), false);

        // The listener is read when the click happens, not at bind time, so a listener set later
        // still works.
        binding.cardItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AllChannelAdapter.this.listener != null) {
                    AllChannelAdapter.this.listener.onChannelClicked(channel);
                }
            }
        });

        addTag(binding, channel);
    }

    private void addTag(ItemAllChannelListBinding binding, LiveChannelEntity entity) {
        // Shows a tag only when the subscription library does not allow this channel live. Premium
        // channels and channels that are neither premium nor TrueVision get the price tag.
        // TrueVision channels get the lock.
        if (!SubscriptionContentLibrary.Companion.getInstance().isContentLiveAllow(entity.getChannelCode())) {
            binding.imageTag.setVisibility(View.VISIBLE);
            if (entity.isPremium()) {
                binding.imageTag.setImageResource(R.drawable.icon_tagprice);
            } else if (entity.isTrueVision()) {
                binding.imageTag.setImageResource(R.drawable.icon_tvs_lock);
            } else {
                binding.imageTag.setImageResource(R.drawable.icon_tagprice);
            }
        } else {
            // Hidden explicitly so that a recycled card does not keep a tag from an earlier
            // channel.
            binding.imageTag.setVisibility(View.GONE);
        }
    }

    /**
     * Footers with data come from search: true shows the no-result text and false shows the result
     * text. The click listener is cleared because the holder may be a reused notice footer.
     */
    private void onFooterBindViewHolder(ViewHolder viewHolder, ItemEndResultBinding binding, int position) {
        Object data = dataItems.get(position).getData();
        if (data != null) {
            boolean isEmptyResult = (boolean) data;
            binding.tvStatusSearch.setText(isEmptyResult ? R.string.txt_search_no_result : R.string.txt_search_result);
            binding.tvStatusSearch.setOnClickListener(null);
        } else {
            // Footers without data show the package notice as HTML from a string resource.
            binding.tvStatusSearch.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.txt_truevision_package_notice_redesign_livetv))));
            binding.tvStatusSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Assumes the adapter's context is a CoreActivity. Any other context makes the
                    // cast fail on click.
                    CoreActivity activity = (CoreActivity) context;
                    UniverseFragment universe = activity.showUniverse();
                    // The universe fragment is shown and dismissed, then passed with its fragment
                    // manager to the subscription dialog, together with the user's id, name, app
                    // language and app schema.
                    universe.dismiss();
                    Universe.openUniverseSubscriptionDialogFragment(UserManager.getInstance().getSsoId(),
                            UserManager.getInstance().getUserName(),
                            CoreApplication.getLanguage(),
                            context.getResources().getString(R.string.app_schema),
                            universe,
                            universe.getFragmentManager(), "v3");
                }
            });
        }
    }


    /**
     * The ordinals of these values are the view type numbers that onCreateViewHolder decodes.
     */
    private enum ViewType {
        HEADER,
        DETAIL,
        END_RESULT
    }


}
