/*
 * Binds a live channel row and runs its favorite button. bindLiveChannelMode sets a lock icon when
 * the subscription library does not allow the channel, the title, and the current program title
 * loaded from the EPG library. It also sets the thumbnail, the favorite icon from UserManager, the
 * focus highlight and the concurrent-viewer count. A favorite tap goes to doFavoriteChannel for a
 * logged-in user, or otherwise to PlayerActivity's login flow with this controller.
 * doFavoriteChannel and showFavLoading swap the favorite icon for a loading view while the
 * listener's request runs, then refresh the row.
 */
package com.peltebex.truetv.Player.ViewControl.Controller;

import android.animation.Animator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.peltebex.truetv.CCUManager;
import com.peltebex.truetv.Content.EpgContentLibrary;
import com.peltebex.truetv.Content.Interface.FavoriteChannelListener;
import com.peltebex.truetv.Content.SubscriptionContentLibrary;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.Data.Manager.UserManager;
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus;
import com.peltebex.truetv.FrontEndApi.Model.Epg.EpgProgramEntity;
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity;
import com.peltebex.truetv.HelperPlus.RecyclerView.DataItem;
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder;
import com.peltebex.truetv.HelperPlus.SystemPlus;
import com.peltebex.truetv.Player.Interface.VideoLiveEventListener;
import com.peltebex.truetv.Player.ViewControl.VideoListView;
import com.peltebex.truetv.R;
import com.peltebex.truetv.activity.PlayerActivity;
import com.peltebex.truetv.databinding.PlayerItemLiveBinding;
import com.peltebex.truetv.extensions.ImageViewExtensionKt;

import java.util.ArrayList;

public class VideoLiveController {

    private final Context context;
    /**
     * Null until setVideoEventListener is called. doFavoriteChannel does nothing while it is null.
     */
    private VideoLiveEventListener listener;

    public VideoLiveController(Context context) {
        this.context = context;
    }

    public void onBindViewHolder(ViewHolder<PlayerItemLiveBinding> viewHolder, PlayerItemLiveBinding binding, int position) {
        bindLiveChannelMode(binding, position);
    }

    private void bindLiveChannelMode(PlayerItemLiveBinding binding, int position) {
        // Any exception during binding is printed, and the row stays partly bound.
        try{
            //get adapter
            VideoListView adapter = VideoListView.getAdapter();
            // get data item
            DataItem dataItem = adapter.getDataItems().get(position);
            //Find data item
            int itemPosition = dataItem.getPosition();
            // get channel content
            LiveChannelEntity channel = dataItem.getData(LiveChannelEntity.class);

            //Is in package
            if(SubscriptionContentLibrary.Companion.getInstance().isContentLiveAllow(channel.getChannelCode())){
                // An allowed channel hides the icon. Otherwise a premium channel shows the price
                // tag, a TrueVision channel the lock, and any other channel the price tag.
                binding.iconPremium.setVisibility(View.GONE);
            }else{
                //Rendering icon premium Channel
                if(channel.isPremium()){
                    binding.iconPremium.setImageResource(R.drawable.icon_tagprice);
                }else if(channel.isTrueVision()){
                    binding.iconPremium.setImageResource(R.drawable.icon_tvslock);
                }else{
                    binding.iconPremium.setImageResource(R.drawable.icon_tagprice);
                }
                binding.iconPremium.setVisibility(View.VISIBLE);
            }

            //Title channel
            binding.tvTitle.setText(channel.getTitle());

            //Description channel (Now program)
            binding.tvDescription.setText("");
            // A new token is made on each bind and stored under the tvDescription id key. The
            // callback compares tokens by identity, so a response meant for an earlier bind of
            // this reused view is dropped.
            final Object epgToken = new Object();
            binding.tvDescription.setTag(R.id.tvDescription, epgToken);
            // The description is cleared here and filled later by the EPG callback, which writes
            // to this binding only if the row has not been bound again since. The current program
            // comes from extra[0], not from the response list.
            EpgContentLibrary.Companion.getInstance().requestEpg(channel.getChannelCode(), new CallbackPlus<ArrayList<EpgProgramEntity>>() {
                @Override
                public void onResponse(ArrayList<EpgProgramEntity> response, Object... extra) {
                    try {
                        if (binding.tvDescription.getTag(R.id.tvDescription) != epgToken) {
                            return;
                        }
                        //get first program data from extra data
                        EpgProgramEntity now = (EpgProgramEntity) extra[0];
                        //set description channel
                        if (now != null) {
                            // When slot 0 is null the text stays cleared. Visibility is only ever
                            // set to visible here.
                            binding.tvDescription.setVisibility(View.VISIBLE);
                            binding.tvDescription.setText(now.getTitle());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // On failure the description stays empty.
                @Override
                public void onFailure(int statusCode, String message) {
                }
            });

            String imageUrl = channel.getThumbnail();
            // An empty URL shows the placeholder. A non-empty URL is loaded with no placeholder
            // argument.
            if(!TextUtils.isEmpty(imageUrl)) {
                //Icon channel live
                ImageViewExtensionKt.load(binding.imgThumbnail, imageUrl, null);
            }else{
                binding.imgThumbnail.setImageResource(R.drawable.placeholder_vdoepisode);
            }

            //Show favorite icon
            binding.btnFavorite.setVisibility(View.VISIBLE);
            // For a logged-in user, the loading state is reset so a reused row ends with the icon
            // visible and the loader gone.
            if (UserManager.getInstance().isHasUser()) {
                showFavLoading(false, binding.btnFavorite.findViewById(R.id.imgFavorite), binding.btnFavorite.findViewById(R.id.shelf_fav_loading));
            }
            //Show icon favorite
            binding.imgFavorite.setImageResource(UserManager.getInstance().isFavoriteChannel(channel.getChannelCode()) ?
                    R.drawable.icon_favoritechannel
                    : SystemPlus.isLandscapeOrientation() ? R.drawable.icon_favoritechannel_none_white : R.drawable.icon_favoritechannel_none);

            /**
             * Focus position
             * This use for highlight background and draw color
             */
            int focusPos = adapter.getFocusPosition();
            // This follows the same three-state highlight rule as the other rows: playing and
            // focused, focused only, or neither.
            if (itemPosition == adapter.getNowPlayingPosition() && itemPosition == focusPos) {
                binding.viewPlayingIndicator.setVisibility(View.VISIBLE);
                binding.viewPlaying.setVisibility(View.VISIBLE);
            } else if (itemPosition == focusPos){
                binding.viewPlaying.setVisibility(View.VISIBLE);
                binding.viewPlayingIndicator.setVisibility(View.GONE);
            } else {
                binding.viewPlaying.setVisibility(View.GONE);
            }

            binding.btnFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (DataManager.getUserManager().isHasUser()) {
                        // position is the adapter row refreshed afterwards, and itemPosition
                        // indexes the player data's channel list.
                        doFavoriteChannel(view, position, itemPosition);
                    } else {
                        // A guest is sent to login only inside PlayerActivity. In any other
                        // context the tap does nothing.
                        if (context instanceof PlayerActivity) {
                            ((PlayerActivity) context).openLoginTrueIdForFavoriteChannel(VideoLiveController.this, view, position, itemPosition);
                        }
                    }
                }
            });

            binding.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) listener.onVideoClicked(channel, itemPosition);
                }
            });


            // The viewer count is refreshed on every bind for this channel code.
            CCUManager.getInstance().updateCCUCount(binding.ccuContainer,channel.getChannelCode(),false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * view is the tapped favorite button, so findViewById searches its children. dataPosition must
     * be a valid index into the channel content list, and that element must be a
     * LiveChannelEntity. Success refreshes adapterPosition and hides the loader; failure only
     * hides the loader.
     */
    public void doFavoriteChannel(final View view, final int adapterPosition, int dataPosition) {
        if (listener != null) {
            LiveChannelEntity channel = (LiveChannelEntity) VideoListView.getAdapter().getPlayerDataEntity().getChannelContentDataEntities().get(dataPosition);
            View imgFav = view.findViewById(R.id.imgFavorite);
            View loadFav = view.findViewById(R.id.shelf_fav_loading);
            showFavLoading(true, imgFav, loadFav);
            listener.onBtnFavoriteClicked(view, channel, dataPosition, new FavoriteChannelListener() {
                @Override
                public void onSuccess(String requestType) {
                    // The rebind reads the new favorite state from UserManager and redraws the
                    // icon.
                    VideoListView.getAdapter().notifyItemChanged(adapterPosition);
                    showFavLoading(false, view.findViewById(R.id.imgFavorite), view.findViewById(R.id.shelf_fav_loading));
                }

                @Override
                public void onFail(String message) {
                    showFavLoading(false, view.findViewById(R.id.imgFavorite), view.findViewById(R.id.shelf_fav_loading));
                }
            });
        }
    }


    public void setVideoEventListener(VideoLiveEventListener listener) {
        this.listener = listener;
    }

    /**
     * views[0] is the favorite icon and views[1] the loader. Loading shows the loader at full
     * opacity at once and hides the icon. Ending waits 200 ms, then fades the loader out over 200
     * ms and sets it GONE, and fades the icon back in.
     */
    public void showFavLoading(boolean isLoading, final View imgFav, final View loadFav) {
        final View[] views = new View[]{imgFav, loadFav};
        if (isLoading) {
            if (views[1] != null) {
                views[1].setAlpha(1);
                views[1].setVisibility(View.VISIBLE);
            }
            if (views[0] != null) {
                views[0].setAlpha(0);
                views[0].setVisibility(View.INVISIBLE);
            }
        } else {
            // The Handler is tied to the calling thread's looper, which is the UI thread for these
            // click and bind paths.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        views[1].animate().setDuration(200).alpha(0).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                views[1].setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });

                        if (views[0] != null) {
                            views[0].setVisibility(View.VISIBLE);
                            views[0].animate().setDuration(200).alpha(1);
                        }
                    } catch (Exception e) {
                    }
                }
            }, 200 );
        }
        // The empty listener makes the loader clickable while loading, so it absorbs taps during
        // the request.
        views[1].setOnClickListener(!isLoading ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

}
