/*
 * Builds the multi-type list shown on the player screen, where each row's kind is the ViewType of
 * its entry in dataItems. onCreateViewHolder turns the integer view type back into a ViewType by
 * ordinal and inflates the matching layout at full parent width. onBindViewHolder then sends each
 * holder, its cast binding and its position to the one controller kept for that type. Subclasses
 * fill dataItems and can use findLastPositionOfType to find where a group of rows ends.
 */
package com.peltebex.truetv.Player.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.peltebex.truetv.HelperPlus.RecyclerView.RecyclerViewAdapterPlus;
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder;
import com.peltebex.truetv.Player.ViewControl.Controller.VideoAddMyListController;
import com.peltebex.truetv.Player.ViewControl.Controller.VideoCatchUpController;
import com.peltebex.truetv.Player.ViewControl.Controller.VideoCatchUpRecommendController;
import com.peltebex.truetv.Player.ViewControl.Controller.VideoEpgController;
import com.peltebex.truetv.Player.ViewControl.Controller.VideoEpisodeCountController;
import com.peltebex.truetv.Player.ViewControl.Controller.VideoEplController;
import com.peltebex.truetv.Player.ViewControl.Controller.VideoHeaderController;
import com.peltebex.truetv.Player.ViewControl.Controller.VideoLiveController;
import com.peltebex.truetv.Player.ViewControl.Controller.VideoSupportController;
import com.peltebex.truetv.Player.ViewControl.Controller.VideoTabController;
import com.peltebex.truetv.Player.ViewControl.Controller.VideoTitleController;
import com.peltebex.truetv.Player.ViewControl.Controller.VideoVodController;
import com.peltebex.truetv.databinding.PlayerItemAddMylistBinding;
import com.peltebex.truetv.databinding.PlayerItemCatchupBinding;
import com.peltebex.truetv.databinding.PlayerItemCatchupRecommendBinding;
import com.peltebex.truetv.databinding.PlayerItemEpCountBinding;
import com.peltebex.truetv.databinding.PlayerItemEpgBinding;
import com.peltebex.truetv.databinding.PlayerItemEplBinding;
import com.peltebex.truetv.databinding.PlayerItemHeaderBinding;
import com.peltebex.truetv.databinding.PlayerItemLiveBinding;
import com.peltebex.truetv.databinding.PlayerItemNoScheduleBinding;
import com.peltebex.truetv.databinding.PlayerItemSupportBinding;
import com.peltebex.truetv.databinding.PlayerItemTabBinding;
import com.peltebex.truetv.databinding.PlayerItemTitleBinding;
import com.peltebex.truetv.databinding.PlayerItemVodBinding;

import java.util.ArrayList;

/**
 * One adapter serves every row kind; each kind pairs a layout binding with a controller field.
 */
public class VideoListAdapter extends RecyclerViewAdapterPlus {

    /**
     * Kept for subclasses; the controllers below get the same context at construction.
     */
    protected final Context context4;
    /**
     * One controller per row kind, shared by every row of that kind, so controllers can only tell
     * rows apart by the position they are given.
     */
    protected final VideoHeaderController headerController;
    protected final VideoTitleController titleController;
    protected final VideoSupportController supportController;
    protected final VideoVodController vodController;
    protected final VideoLiveController liveController;
    protected final VideoEpisodeCountController episodeCountController;
    protected final VideoAddMyListController addMyListController;
    protected final VideoTabController tabController;
    protected final VideoEpgController epgController;
    protected final VideoEplController eplController;
    protected final VideoCatchUpController catchUpController;
    protected final VideoCatchUpRecommendController catchUpRecommendController;

    /**
     * Starts with an empty item list and builds all twelve controllers up front, so every bind
     * finds its controller ready.
     */
    public VideoListAdapter(Context context) {
        super(context);
        this.context4 = context;

        // An empty list gives the adapter items to read before any rows are added.
        setDataItems(new ArrayList<>());

        titleController = new VideoTitleController(context);
        supportController = new VideoSupportController(context);
        vodController = new VideoVodController(context);
        liveController = new VideoLiveController(context);
        epgController = new VideoEpgController(context);
        tabController = new VideoTabController(context);
        episodeCountController = new VideoEpisodeCountController(context);
        addMyListController = new VideoAddMyListController(context);
        headerController = new VideoHeaderController(context);
        eplController = new VideoEplController(context);
        catchUpController = new VideoCatchUpController(context);
        catchUpRecommendController = new VideoCatchUpRecommendController(context);

    }

    /**
     * Chooses the layout purely from the view type integer; the row's position and data play no
     * part here.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same width and height params are put on every layout's root, so each row spans the
        // parent's full width and wraps its content height.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewHolder holder = null;




        // Treats the integer as a ViewType ordinal; for example, 7 gives VOD. A number outside the
        // enum's range throws ArrayIndexOutOfBoundsException, and reordering the enum changes
        // which layout each integer picks.
        switch (ViewType.values()[viewType]) {

            case TITLE:
                holder = new ViewHolder<>(PlayerItemTitleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
                ((PlayerItemTitleBinding) holder.getViewBinding()).getRoot().setLayoutParams(params);
                break;
            case SUPPORT:
                holder = new ViewHolder<>(PlayerItemSupportBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
                ((PlayerItemSupportBinding) holder.getViewBinding()).getRoot().setLayoutParams(params);
                break;
            case TABS:
                holder = new ViewHolder<>(PlayerItemTabBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
                ((PlayerItemTabBinding) holder.getViewBinding()).getRoot().setLayoutParams(params);
                break;
            case EP_COUNT:
                holder = new ViewHolder<>(PlayerItemEpCountBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
                ((PlayerItemEpCountBinding) holder.getViewBinding()).getRoot().setLayoutParams(params);
                break;
            case HEADER:
                holder = new ViewHolder<>(PlayerItemHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
                ((PlayerItemHeaderBinding) holder.getViewBinding()).getRoot().setLayoutParams(params);
                break;
            case VOD:
                holder = new ViewHolder<>(PlayerItemVodBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
                ((PlayerItemVodBinding) holder.getViewBinding()).getRoot().setLayoutParams(params);
                break;
            case LIVE:
                holder = new ViewHolder<>(PlayerItemLiveBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
                ((PlayerItemLiveBinding) holder.getViewBinding()).getRoot().setLayoutParams(params);
                break;
            case SCHEDULE:
                holder = new ViewHolder<>(PlayerItemEpgBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
                ((PlayerItemEpgBinding) holder.getViewBinding()).getRoot().setLayoutParams(params);
                break;
            case ADD_MYLIST:
                holder = new ViewHolder<>(PlayerItemAddMylistBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
                ((PlayerItemAddMylistBinding) holder.getViewBinding()).getRoot().setLayoutParams(params);
                break;
            // This kind gets its layout here but has no case in onBindViewHolder, so the row shows
            // the inflated layout as it is.
            case NO_SCHEDULE:
                holder = new ViewHolder<>(PlayerItemNoScheduleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
                ((PlayerItemNoScheduleBinding) holder.getViewBinding()).getRoot().setLayoutParams(params);
                break;
            case EPL:
                holder = new ViewHolder<>(PlayerItemEplBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
                ((PlayerItemEplBinding) holder.getViewBinding()).getRoot().setLayoutParams(params);
                break;
            case CATCHUP:
                holder = new ViewHolder<>(PlayerItemCatchupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
                ((PlayerItemCatchupBinding) holder.getViewBinding()).getRoot().setLayoutParams(params);
                break;
            case CATCHUP_RECOMMEND:
                holder = new ViewHolder<>(PlayerItemCatchupRecommendBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
                ((PlayerItemCatchupRecommendBinding) holder.getViewBinding()).getRoot().setLayoutParams(params);
                break;
        }

        // EMPTY, SUB_TITLE and SUB_SOUND have no case above, so for those types holder is still
        // null when it is returned.
        return holder;
    }

    /**
     * The binding cast in each case must match the layout chosen in onCreateViewHolder for the
     * same type, or a ClassCastException follows.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Reads the type from the data item rather than from the holder, so the data must still
        // carry the type the holder was created for.
        ViewType viewType = (ViewType) dataItems.get(position).getViewType();
        // Types without a case, such as NO_SCHEDULE, fall through with no controller call.
        switch (viewType) {
            case TITLE:
                titleController.onBindViewHolder(holder, (PlayerItemTitleBinding) holder.getViewBinding(), position);
                break;
            case SUPPORT:
                supportController.onBindViewHolder(holder, (PlayerItemSupportBinding) holder.getViewBinding(), position);
                break;
            case TABS:
                tabController.onBindViewHolder(holder, (PlayerItemTabBinding) holder.getViewBinding(), position);
                break;
            case EP_COUNT:
                episodeCountController.onBindViewHolder(holder, (PlayerItemEpCountBinding) holder.getViewBinding(), position);
                break;
            case HEADER:
                headerController.onBindViewHolder(holder, (PlayerItemHeaderBinding) holder.getViewBinding(), position);
                break;
            case VOD:
                vodController.onBindViewHolder(holder, (PlayerItemVodBinding) holder.getViewBinding(), position);
                break;
            case LIVE:
                liveController.onBindViewHolder(holder, (PlayerItemLiveBinding) holder.getViewBinding(), position);
                break;
            case SCHEDULE:
                epgController.onBindViewHolder(holder, (PlayerItemEpgBinding) holder.getViewBinding(), position);
                break;
            case ADD_MYLIST:
                addMyListController.onBindViewHolder(holder, (PlayerItemAddMylistBinding) holder.getViewBinding(), position);
                break;
            case EPL:
                eplController.onBindViewHolder(holder, (PlayerItemEplBinding) holder.getViewBinding(), position);
                break;
            case CATCHUP:
                catchUpController.onBindViewHolder(holder, (PlayerItemCatchupBinding) holder.getViewBinding(), position);
                break;
            case CATCHUP_RECOMMEND:
                catchUpRecommendController.onBindViewHolder(holder, (PlayerItemCatchupRecommendBinding) holder.getViewBinding(), position);
                break;
        }

    }

    // Returns the index just after the last item of any of the given types
    protected int findLastPositionOfType(Enum... types) {

        // Scans from the end, so the last match wins. For items TITLE, SUPPORT, VOD, VOD and types
        // (VOD, LIVE), index 3 matches and the result is 4.
        for (int i = dataItems.size() - 1; i >= 0; i--) {
            // Checks every given type against the item, so the order of the types does not change
            // which index is found.
            for (int j = types.length - 1; j >= 0; j--) {
                if (types[j] == dataItems.get(i).getViewType()) {
                    return i + 1;
                }
            }
        }

        // With no item of any given type, a first type of EMPTY means insert at the start (0); any
        // other first type gives -1. This line reads types[0], so at least one type must be
        // passed.
        if (types[0] == ViewType.EMPTY) {
            return 0;
        }

        return -1;
    }

    /**
     * Enum order is the integer view type that onCreateViewHolder indexes back into, so new values
     * are safest appended at the end.
     */
    public enum ViewType {EMPTY, TITLE, SUB_TITLE, ADD_MYLIST, SUPPORT, TABS, EP_COUNT, VOD, LIVE, SCHEDULE, HEADER, NO_SCHEDULE, EPL, CATCHUP, CATCHUP_RECOMMEND, SUB_SOUND}

    /**
     * Two modes used elsewhere to tell schedule listings from channel listings in live content.
     */
    public enum LiveMode {SCHEDULE, CHANNEL}

    /**
     * Two modes used elsewhere to tell catch-up items from recommended ones.
     */
    public enum CatchUpMode {CATCHUP, RECOMMEND}

}
