/*
 * Shows a horizontal shelf of live-channel cards and previews one channel at a time in a single
 * ExoPlayer that the cards share. setupView wires the RecyclerView, the snap helper, the schedule
 * button and the scroll listener, and copies the shelf data into liveChannels. onResume then calls
 * autoPlay and updateLiveCard, which rebuilds the adapter list with an extra "all channels" card
 * at the end. A preview starts when a card's playFrame is clicked, either by the user or by
 * autoPlay and the scroll listener through performClick. That click asks LiveTvContentLibrary for
 * the stream, and the result returns through onSuccess to setDatasource, while the player's state
 * listener switches the card between thumbnail and video. The isResumed flag, set in onResume and
 * cleared in onPause, decides whether a fetched stream is prepared at all.
 */
package com.peltebex.truetv.View;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.orhanobut.hawk.Hawk;
import com.normezo.tvsstreaming.TvsListener;
import com.normezo.tvsstreaming.TvsStream;
import com.normezo.tvsstreaming.Util.MediaEntity;
import com.peltebex.truetv.ActivityUtils;
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.BoardCastReceiver.ConnectivityChangeReceiver;
import com.peltebex.truetv.CCUManager;
import com.peltebex.truetv.Content.EpgContentLibrary;
import com.peltebex.truetv.Content.LiveTvContentLibrary;
import com.peltebex.truetv.Content.SubscriptionContentLibrary;
import com.peltebex.truetv.Core.CoreFrameLayoutView;
import com.peltebex.truetv.CustomResources.CardViewPlus;
import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.Fragment.LiveFragment;
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus;
import com.peltebex.truetv.FrontEndApi.Model.Epg.EpgProgramEntity;
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity;
import com.peltebex.truetv.HelperPlus.SystemPlus;
import com.peltebex.truetv.HelperPlus.UtilsPlus;
import com.peltebex.truetv.Player.Interface.VideoEpgEventListener;
import com.peltebex.truetv.R;
import com.peltebex.truetv.activity.EpgActivity;
import com.peltebex.truetv.activity.MainActivity;
import com.peltebex.truetv.extensions.ImageViewExtensionKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Implements TvsListener, so onSuccess is also the entry point that the playFrame stream request
 * uses to hand a MediaEntity to the shared player.
 */
public class ShelfLiveNowView extends CoreFrameLayoutView implements TvsListener {

    /**
     * Created once in setupView and kept on later setupView calls, so the shared player and the
     * channel list survive a re-setup.
     */
    ShelfLiveNewAdapter adapter;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    View allScheduleView;
    /**
     * Built at the end of setupView with this view as its TvsListener, so its callbacks arrive at
     * onSuccess and onFail.
     */
    TvsStream tvsStream;

    /**
     * Channels copied from the shelf data in setupView; updateLiveCard uses them first and falls
     * back to the library's live cards only when this list is empty.
     */
    List<LiveChannelEntity> liveChannels = new ArrayList<>();
    private VideoEpgEventListener epgEventListener;
    private ShelfLiveNowListener shelfLiveNowListener;

    public ShelfLiveNowView(Context context) {
        super(context);
    }

    @Override
    public int layoutId() {
        return R.layout.view_shelf_live_now;
    }

    /**
     * True only between onResume and onPause; setDatasource checks it after stopping the player,
     * so a stream URL that arrives while paused leaves the player stopped.
     */
    boolean isResumed = false;

    /**
     * Stops the shared player and hides the current card's playFrame; adapter is used without a
     * null check, so setupView must already have run.
     */
    public void onPause() {
        isResumed = false;
        adapter.stop();
    }

    public void onResume() {

        // Set before autoPlay so that a stream fetched by the delayed click can pass the isResumed
        // check in setDatasource.
        isResumed = true;
        // The simulated click that autoPlay schedules fires a second later, after updateLiveCard
        // below has rebound the list.
        autoPlay();
        if (adapter != null)
            adapter.updateLiveCard();
    }

    /**
     * Notified when the trailing "all channels" card or its button is tapped.
     */
    public interface ShelfLiveNowListener {
        void onAllChannelOpened();
    }

    public void setShelfLiveNowListener(ShelfLiveNowListener shelfLiveNowListener) {
        this.shelfLiveNowListener = shelfLiveNowListener;
    }

    public void setEpgEventListener(VideoEpgEventListener listener) {

        epgEventListener = listener;
    }

    /**
     * Must run before onPause, onResume or autoPlay, because those use adapter, recyclerView and
     * the listeners set up here.
     */
    public void setupView(ShelfRootEntity shelfRootEntity) {

        allScheduleView = findViewById(R.id.all_schedule);
        recyclerView = findViewById(R.id.shelf_content_pagger);
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        // LinearSnapHelper.attachToRecyclerView throws IllegalStateException when the RecyclerView
        // already has an OnFlingListener, so clearing it first lets setupView run again on the
        // same view.
        recyclerView.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(recyclerView);

        int padding = getResources().getDimensionPixelSize(R.dimen.dimen_shelf_live_new_padding);
        // With clipToPadding off and equal side padding, the neighbouring cards show at both edges
        // while the snapped card stays inset by the padding.
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(padding, 0, padding, 0);

        if (adapter == null) {
            adapter = new ShelfLiveNewAdapter();

        }

        layoutManager = new

                LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // This redraws from adapter.channels, which still holds whatever updateLiveCard last set;
        // the liveChannels copied below appear only after the next updateLiveCard.
        adapter.notifyDataSetChanged();

        liveChannels.clear();
        // The cast is unchecked, so a getData element that is not a LiveChannelEntity only throws
        // ClassCastException later, when it is read as one.
        liveChannels.addAll((Collection<? extends LiveChannelEntity>) shelfRootEntity.getData());

        allScheduleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), EpgActivity.class);
                try {
                    // findFirstVisibleItemPosition returns NO_POSITION (-1) when nothing is
                    // visible; channels.get(-1) then throws and the catch sends an empty
                    // CHANNEL_CODE. If the trailing card is first visible, "allchanel" is sent.
                    int layoutPosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                            .findFirstVisibleItemPosition();
                    LiveChannelEntity entity = adapter.getItemAtPosition(layoutPosition);

                    intent.putExtra("CHANNEL_CODE", entity.getChannelCode());
                } catch (Exception e) {

                    intent.putExtra("CHANNEL_CODE", "");
                }
                getContext().startActivity(intent);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Holds the last first-visible index this listener acted on, so repeated onScrolled
            // calls at the same position do nothing; it starts at 0, so scrolling that stays on
            // card 0 never triggers a play.
            int firstVisiblePosition = 0;
            ShelfLiveNewAdapter.ViewHolder currentHolder;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                currentHolder = (ShelfLiveNewAdapter.ViewHolder) recyclerView.findViewHolderForLayoutPosition(((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());

                // Acts only when the first visible holder's viedo_frame holds at least one child
                // view.
                if (currentHolder.viedo_frame.getChildCount() > 0) {
                    if (firstVisiblePosition != ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition()) {
                        firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                        // Stops the previous preview before switching, which through the
                        // STATE_IDLE callback returns the old card to its thumbnail.
                        adapter.stop();

                        // Skips the last index, which is the "all channels" card; with 5 channels
                        // plus that card, getItemCount is 6 and index 5 gets no preview.
                        if (firstVisiblePosition < (adapter.getItemCount() - 1)) {

                            // Any setting value other than the two checked below, including
                            // "NOT_AUTO_PLAY", matches no branch, so no click is made.
                            String patternAutoPlay = (String) Hawk.get("HAWK_AUTO_PLAY_LIVE_CARD");

                            if (patternAutoPlay.equalsIgnoreCase("AUTO_PLAY_WIFI_ONLY")) {
                                if (ConnectivityChangeReceiver.isWiFiConnected(getContext()))
                                    currentHolder.playFrame.performClick();
                            } else if (patternAutoPlay.equalsIgnoreCase("AUTO_PLAY_NETWORK_OR_WIFI")) {
                                // A card counts as playable on any connection here, or on WiFi
                                // alone in the WiFi-only mode.
                                if (ConnectivityChangeReceiver.isConnected(getContext()) ||
                                        ConnectivityChangeReceiver.isWiFiConnected(getContext()))
                                    currentHolder.playFrame.performClick();
                            }
                        }
                    }
                }
            }
        });

        tvsStream = new TvsStream(getContext(), this);

    }

    public void autoPlay() {

        // Previews only while the main pager's current page is a LiveFragment, so a shelf on a
        // hidden page never starts the player.
        if (!(UtilsPlus.getFragmentFromPager(MainActivity.getInstance().getSupportFragmentManager(), MainActivity.getInstance().getViewPager(), MainActivity.getInstance().getViewPager().getCurrentItem()) instanceof LiveFragment)) {
            return;
        }
        // A player already in STATE_READY is playing, so it is not restarted.
        if (adapter.getPlayer().getPlaybackState() == Player.STATE_READY) {
            return;
        }
        // The Hawk value decides the mode: "NOT_AUTO_PLAY" stops here, the two auto modes check
        // connectivity, and any other value does nothing.
        String patternAutoPlay = (String) Hawk.get("HAWK_AUTO_PLAY_LIVE_CARD");

        if (patternAutoPlay.equalsIgnoreCase("NOT_AUTO_PLAY")) {
            return;
        } else if (patternAutoPlay.equalsIgnoreCase("AUTO_PLAY_WIFI_ONLY")) {
            if (ConnectivityChangeReceiver.isWiFiConnected(getContext()))
                setUpViewAutoPlay();
        } else if (patternAutoPlay.equalsIgnoreCase("AUTO_PLAY_NETWORK_OR_WIFI")) {
            if (ConnectivityChangeReceiver.isConnected(getContext()) ||
                    ConnectivityChangeReceiver.isWiFiConnected(getContext()))
                setUpViewAutoPlay();
        }
    }

    /**
     * Waits one second, then clicks the card found at point (300, 300) in the RecyclerView's own
     * pixels, which is whichever card covers that spot once the rebound list has laid out.
     */
    private void setUpViewAutoPlay() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                View view = recyclerView.findChildViewUnder(300, 300);
                // With no child at that point, for example an empty list, nothing is played.
                if (view != null) {
                    ShelfLiveNewAdapter.ViewHolder viewHolder = (ShelfLiveNewAdapter.ViewHolder) recyclerView.getChildViewHolder(view);
                    viewHolder.playFrame.performClick();
                }
            }
        }, 1000);
    }

    /**
     * Stops the preview when the shelf leaves the window; the player is only stopped, not
     * released, so the same adapter can play again after reattachment.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        adapter.stop();
    }

    @Override
    public void onSuccess(MediaEntity entity) {

        adapter.setDatasource(entity.getStream_url());

    }

    /**
     * Both failure callbacks are empty, so a failed stream leaves the player and the cards as they
     * were.
     */
    @Override
    public void onFail(Exception exception) {

    }

    @Override
    public void onFail(String message) {

    }

    /**
     * Holds the channel list plus the trailing "all channels" card and owns the one
     * SimpleExoPlayer. playerHolder tracks which card's PlayerView currently has that player
     * attached.
     */
    class ShelfLiveNewAdapter extends RecyclerView.Adapter<ShelfLiveNewAdapter.ViewHolder> {
        /**
         * Changed only by setUpLiveChannelEntity, which clears and refills it before notifying.
         */
        List<LiveChannelEntity> channels = new ArrayList<>();
        /**
         * These are compared with == against player.getVolume(); in this file the volume is only
         * ever set to one of them, so exactly one icon always matches.
         */
        final float volumeOn = 1f;
        final float volumeOff = 0f;
        private DefaultTrackSelector trackSelector;
        private ExoTrackSelection.Factory videoTrackSelectionFactory;
        private SimpleExoPlayer player;
        DefaultBandwidthMeter bandwidthMeter;
        /**
         * Null until the first accepted playFrame click; after that it stays on the last card that
         * took the player, even when that card is recycled.
         */
        private ViewHolder playerHolder;

        public ShelfLiveNewAdapter() {
            bandwidthMeter = new DefaultBandwidthMeter();
            videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
            trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            DefaultLoadControl loadControl = new DefaultLoadControl();

            // The player is built once per adapter and reused for every card; only its media
            // source changes.
            player = ExoPlayerFactory.newSimpleInstance(getContext(), trackSelector, loadControl);

            // No holder exists yet, so this only puts the new player into a stopped state.
            stop();
            // Previews start muted; the sound button on the playing card toggles it.
            setEnablePlayerSound(volumeOff);
            player.addListener(playerEventListener);
        }

        Player.EventListener playerEventListener = new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                // do nothing
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                // do nothing
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // do nothing
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                // With no holder there is no card to update, so the player is stopped instead.
                if (getPlayerHolder() == null) {
                    stop();
                    return;
                }

                // Refreshes the sound icon on every state change, so it follows the shared volume
                // even when another card toggled it.
                getPlayerHolder().button_sound.setBackgroundResource(player.getVolume() == volumeOn ? R.drawable.icon_volume_m
                        : R.drawable.icon_mute);

                switch (playbackState) {
                    // Reached after stop() or before prepare; the card goes back to its thumbnail
                    // and play button, and the sound button is hidden.
                    case Player.STATE_IDLE:
                        getPlayerHolder().viedo_frame.setVisibility(INVISIBLE);
                        getPlayerHolder().frame_item_image.setVisibility(View.VISIBLE);
                        getPlayerHolder().play_btn.setVisibility(View.VISIBLE);
                        getPlayerHolder().viedo_frame.setVisibility(View.INVISIBLE);
                        getPlayerHolder().button_sound.setVisibility(View.GONE);
                        break;
                    case Player.STATE_READY:

                        // A stream that becomes ready after the user left the live page is stopped
                        // rather than shown; the stop then comes back through STATE_IDLE above.
                        if (UtilsPlus.getFragmentFromPager(MainActivity.getInstance().getSupportFragmentManager(), MainActivity.getInstance().getViewPager(), MainActivity.getInstance().getViewPager().getCurrentItem()) instanceof LiveFragment) {
                            getPlayerHolder().viedo_frame.setVisibility(VISIBLE);
                            getPlayerHolder().frame_item_image.setVisibility(View.INVISIBLE);
                            getPlayerHolder().play_btn.setVisibility(View.GONE);
                            getPlayerHolder().viedo_frame.setVisibility(View.VISIBLE);
                            getPlayerHolder().button_sound.setVisibility(View.VISIBLE);
                        } else {
                            stop();
                        }
                        break;
                    // Buffering and ended states only hide the sound button and leave the rest of
                    // the card as it was.
                    default:
                        getPlayerHolder().button_sound.setVisibility(View.GONE);
                }
            }
        };

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.shelf_item_live_new, parent, false);

            // One layout serves both kinds of card; onBindViewHolder shows either the channel card
            // or the "all channels" block.
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            final LiveChannelEntity channel = channels.get(position);
            // Recorded so that an EPG response arriving later can tell whether this holder now
            // shows another channel.
            holder.boundChannel = channel;

            // This sentinel code is the extra card appended by setUpLiveChannelEntity, and it gets
            // no player wiring.
            if (channel.getChannelCode().equals("allchanel")) {

                holder.card_view.setVisibility(View.GONE);
                holder.all_chanel.setVisibility(View.VISIBLE);
                holder.text_allchanel.setText(channel.getTitle());

                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (shelfLiveNowListener != null) {
                            shelfLiveNowListener.onAllChannelOpened();
                        }
                    }
                });
                holder.btn_all_chanel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (shelfLiveNowListener != null) {
                            shelfLiveNowListener.onAllChannelOpened();
                        }
                    }
                });
            } else {

                // Holders are recycled, so every view state a channel card sets is first reset
                // here; otherwise tags, texts and the sound button from the previous binding would
                // remain.
                holder.card_view.setVisibility(View.VISIBLE);
                holder.all_chanel.setVisibility(View.GONE);
                holder.tag_live.setVisibility(View.GONE);
                holder.tag_tvs.setVisibility(View.GONE);
                holder.tag_premium.setVisibility(View.GONE);

                holder.next_program_time.setText("");
                holder.next_program_title.setText("");
                holder.button_sound.setVisibility(View.GONE);
                // The icon comes from the shared player's volume, so every card shows the same
                // mute state.
                holder.button_sound.setBackgroundResource(player.getVolume() == volumeOn ? R.drawable.icon_volume_m
                        : R.drawable.icon_mute);
                holder.button_sound.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggles between the two fixed levels: a volume of 0f becomes 1f and the
                        // icon switches to icon_volume_m, and the other way round.
                        setEnablePlayerSound(player.getVolume() == volumeOn ? volumeOff : volumeOn);
                        holder.button_sound.setBackgroundResource(player.getVolume() == volumeOn ? R.drawable.icon_volume_m
                                : R.drawable.icon_mute);
                    }
                });

                // Exactly one tag is shown, checked in this order: tag_live when the subscription
                // allows live playback, else tag_tvs when the channel's flag is set, else
                // tag_premium.
                if (SubscriptionContentLibrary.Companion.getInstance().isContentLiveAllow(channel.getChannelCode()))
                    holder.tag_live.setVisibility(View.VISIBLE);
                else if (channel.isTrueVision())
                    holder.tag_tvs.setVisibility(View.VISIBLE);
                else {
                    holder.tag_premium.setVisibility(View.VISIBLE);
                }

                // The title is later replaced by the current programme's title if the EPG response
                // carries one.
                holder.shelf_item_title.setText(CoreApplication.isThaiLang() ? channel.getTitleTh() : channel.getTitleEn());

                String imageUrl;

                // The same thumbnail URL is loaded into both the image and the logo; an empty URL
                // skips loading, so any images already in a recycled holder stay.
                imageUrl = channel.getThumbnail();
                if (!TextUtils.isEmpty(imageUrl)) {
                    ImageViewExtensionKt.load(holder.shelf_item_image, imageUrl, null);
                    ImageViewExtensionKt.load(holder.shelf_item_logo, imageUrl, null);
                }

                CCUManager.getInstance().updateCCUCount(holder.ccu_container, channel.getChannelCode(), false, true);

                // If requestEpg answers before it returns, next_program_title may already be
                // filled; otherwise it is still the empty text set above and gets the no-schedule
                // placeholder, which a later response overwrites.
                updateEPG(holder, channel);

                if (TextUtils.isEmpty(holder.next_program_title.getText())) {
                    holder.next_program_title.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                    holder.next_program_title.setText(getContext().getString(R.string.shelfItemNoSchedule));
                }

                // The play button and the card body both open the full player and pass
                // channel.getId(), not the channel code.
                holder.play_btn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        openPlayerActivityWithChannel(channel.getId());
                    }
                });

                holder.view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        openPlayerActivityWithChannel(channel.getId());
                    }
                });

                final ViewHolder viewHolder = holder;
                // This click is the preview path, used both by real taps and by the performClick
                // calls from autoPlay and the scroll listener.
                holder.playFrame.setOnClickListener(new View.OnClickListener() {
                    // A new listener, and so a fresh lastChannelCode, is created on every bind.
                    // Only repeat clicks on the same binding return early, and only while this card
                    // holds a player that is not idle.
                    String lastChannelCode = "";

                    @Override
                    public void onClick(View view) {

                        if (channel.getChannelCode().equals(lastChannelCode) && getPlayerHolder() == viewHolder
                                && player.getPlaybackState() != Player.STATE_IDLE) {
                            return;
                        }
                        // The code is recorded before the entitlement and setting checks, so a
                        // click that is then refused still counts for the repeat check.
                        lastChannelCode = channel.getChannelCode();

                        // Channels without live entitlement never preview, even though they still
                        // show a card.
                        if (!SubscriptionContentLibrary.Companion.getInstance().isContentLiveAllow(channel.getChannelCode())) {
                            return;
                        }

                        String patternAutoPlay = (String) Hawk.get("HAWK_AUTO_PLAY_LIVE_CARD");

                        if (patternAutoPlay.equalsIgnoreCase("NOT_AUTO_PLAY")) {
                            return;
                        }

                        boolean autoPlay = false;

                        // The play button stays visible until the STATE_READY callback hides it.
                        viewHolder.play_btn.setVisibility(View.VISIBLE);

                        // The previous card loses the player and goes back to its thumbnail, so
                        // only one PlayerView shows the shared player at a time.
                        if (getPlayerHolder() != null) {

                            getPlayerHolder().viedo_frame.setVisibility(INVISIBLE);
                            getPlayerHolder().frame_item_image.setVisibility(View.VISIBLE);
                            getPlayerHolder().play_btn.setVisibility(View.VISIBLE);
                            getPlayerHolder().playerView.setPlayer(null);

                        }

                        // The player is attached and the holder set before the stream request, so
                        // the state callbacks that follow update this card.
                        viewHolder.playerView.setPlayer(player);

                        setPlayerHolder(viewHolder);

                        // If neither connectivity condition holds, autoPlay stays false: the card
                        // keeps the player attached but no stream is requested.
                        if (patternAutoPlay.equalsIgnoreCase("AUTO_PLAY_WIFI_ONLY")) {
                            if (ConnectivityChangeReceiver.isWiFiConnected(getContext())) {
                                autoPlay = true;
                            }
                        } else if (patternAutoPlay.equalsIgnoreCase("AUTO_PLAY_NETWORK_OR_WIFI")) {

                            if (ConnectivityChangeReceiver.isConnected(getContext()) ||
                                    ConnectivityChangeReceiver.isWiFiConnected(getContext())) {
                                autoPlay = true;
                            }
                        }


                        if (autoPlay) {
                            // The response is expected to carry a MediaEntity as its first extra;
                            // a missing or wrong extra throws inside the try and is only printed.
                            LiveTvContentLibrary.Companion.getInstance().requestStreamChannel("th", channel.getId(), new CallbackPlus<LiveChannelEntity>() {
                                @Override
                                public void onResponse(LiveChannelEntity data, Object... tvs) {

                                    try {
                                        MediaEntity mediaEntity = (MediaEntity) tvs[0];
                                        ShelfLiveNowView.this.onSuccess(mediaEntity);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(int status, String message) {

                                }
                            });
                        }
                    }
                });
            }

        }

        /**
         * Prefers the channels from setupView; when that list is empty it uses the library's live
         * cards, and a null list from the library leaves channels unchanged.
         */
        public void updateLiveCard() {

            if (liveChannels.size() > 0) {
                setUpLiveChannelEntity(liveChannels);
            } else {
                ArrayList<LiveChannelEntity> liveCardPresent = LiveTvContentLibrary.Companion.getInstance().getLiveCardPresent();
                if (liveCardPresent != null) {
                    setUpLiveChannelEntity(liveCardPresent);
                }
            }
        }

        /**
         * The parameter shadows the field of the same name. With 4 channels the list becomes 5
         * items, and index 4 is the "all channels" card.
         */
        private void setUpLiveChannelEntity(List<LiveChannelEntity> liveChannels) {

            LiveChannelEntity allChannel = new LiveChannelEntity();
            allChannel.setChannelCode("allchanel");
            // The two titles are the Thai and English captions that onBindViewHolder shows through
            // text_allchanel.
            allChannel.setTitleTh("ดูช่องทั้งหมด");
            allChannel.setTitleEn("All Channels");
            channels.clear();
            channels.addAll(liveChannels);
            channels.add(allChannel);

            ShelfLiveNewAdapter.this.notifyDataSetChanged();
        }

        public void updateEPG(final ViewHolder holder, final LiveChannelEntity channel) {

            // The next-programme row and the alarm button are reset first, so a recycled holder
            // shows nothing until the response fills them.
            holder.nextprogram_title.setVisibility(View.GONE);
            holder.btnAlarm.setVisibility(View.INVISIBLE);
            holder.btnAlarm.setOnClickListener(null);

            // The callback captures this holder and channel; the boundChannel check inside drops
            // answers for a holder rebound meanwhile.
            EpgContentLibrary.Companion.getInstance().requestEpg(channel.getChannelCode(), new CallbackPlus<ArrayList<EpgProgramEntity>>() {
                @Override
                public void onResponse(ArrayList<EpgProgramEntity> data, Object... tvs) {

                    // The holder may have been rebound to another channel meanwhile.
                    if (holder.boundChannel != channel) {
                        return;
                    }

                    // The loop skips programmes that have already started and stops at the first
                    // one starting after now; for now = 1000 and starts [500, 900, 1200, 1500] it
                    // picks index 2, and if none start later, foundNextProgram stays false.
                    EpgProgramEntity nextProgram = null;
                    boolean foundNextProgram = false;
                    long currentTimeStamp = CoreApplication.getAppCurrentTimeStamp();

                    if (data == null || data.isEmpty()) {
                        return;
                    }

                    for (int i = 0; i < data.size(); i++) {

                        try {
                            if (currentTimeStamp < data.get(i).getStartTimeStamp()) {
                                foundNextProgram = true;
                            }
                            if (foundNextProgram == false)
                                continue;

                            if (i < data.size()) {
                                nextProgram = data.get(i);
                            } else {
                                nextProgram = null;
                            }

                            if (nextProgram != null) {
                                // White overrides the placeholder colour that onBindViewHolder may
                                // have set.
                                holder.next_program_title.setTextColor(getResources().getColor(R.color.white));
                                holder.next_program_time.setText(nextProgram.getStartTimeFormatB());
                                holder.next_program_title.setText(nextProgram.getTitle());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached only once a later programme is found, because earlier entries
                        // hit the continue above.
                        break;
                    }

                    if (foundNextProgram) {

                        final EpgProgramEntity nextProgram1 = nextProgram;
                        // The icon shows whether a reminder already exists for this channel and
                        // programme; when none exists, the icon variant depends on orientation.
                        boolean isSetNotification = DataManager.getReminderManager().isSetNotification(channel.getChannelCode(), nextProgram);
                        holder.btnAlarm.setVisibility(View.VISIBLE);
                        holder.imgAlarm.setImageResource(isSetNotification ? R.drawable.icon_setalert : SystemPlus.isLandscapeOrientation() ? R.drawable.icon_setalert_non : R.drawable.icon_setalert_non_white);

                        // Passes the programme to epgEventListener with a fixed index of 0, then
                        // calls updateEPG again, which requests the EPG anew and redraws the icon.
                        holder.btnAlarm.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                if (epgEventListener != null) {
                                    epgEventListener.onBtnAlertClicked(channel.getChannelCode(), nextProgram1, 0);
                                }
                                updateEPG(holder, channel);
                            }
                        });
                        holder.nextprogram_title.setVisibility(View.VISIBLE);
                    } else {
                        holder.nextprogram_title.setVisibility(View.GONE);
                        holder.btnAlarm.setVisibility(View.INVISIBLE);
                        holder.btnAlarm.setOnClickListener(null);
                    }

                    try {
                        // The first extra is expected to be the current programme; a missing or
                        // mistyped extra throws and is caught, and the channel title stays.
                        EpgProgramEntity currentPrograme = (EpgProgramEntity) tvs[0];
                        if (currentPrograme != null && !TextUtils.isEmpty(currentPrograme.getTitle())) {
                            holder.shelf_item_title.setText(currentPrograme.getTitle());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // On failure the row stays in the reset state: next programme hidden and the alarm
                // button invisible.
                @Override
                public void onFailure(int i, String error) {

                }
            });
        }

        /**
         * There is no bounds check, so an out-of-range position throws; the schedule click handler
         * catches that case.
         */
        public LiveChannelEntity getItemAtPosition(int position) {

            if (channels != null)
                return channels.get(position);
            else
                return null;
        }

        public void openPlayerActivityWithChannel(String channelCode) {

            // Callers pass the channel id, so the argument named channelCode holds an id here.
            ActivityUtils.openLivePlayer(getContext(), channelCode);
        }

        @Override
        public int getItemCount() {
            return channels.size();
        }

        /**
         * This override and the next only call super; attaching or detaching a card does not
         * change playback.
         */
        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        /**
         * Views of one card. boundChannel is the channel from the latest bind and is compared by
         * reference in the EPG callback.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            public View view;
            public CardViewPlus card_view;
            public ImageView shelf_item_image, shelf_item_logo, imgAlarm, play_btn, tag_premium, button_sound;
            public SimpleExoPlayerView playerView;
            public LinearLayout tag_live, tag_tvs, all_chanel, nextprogram_title;
            public Button btn_all_chanel;
            public TextViewPlus text_ccu_count, shelf_item_title, next_program_time, next_program_title, text_allchanel;
            public FrameLayout btnAlarm, viedo_frame, frame_item_image, shelf_item_loading, ccu_container, playFrame;
            public RelativeLayout content_frame;
            LiveChannelEntity boundChannel;

            public ViewHolder(View view) {
                super(view);
                this.view = view;

                card_view = view.findViewById(R.id.cardView);
                shelf_item_image = view.findViewById(R.id.shelf_item_image);
                shelf_item_logo = view.findViewById(R.id.shelf_item_logo);
                imgAlarm = view.findViewById(R.id.img_alert);
                play_btn = view.findViewById(R.id.imageView3);
                tag_premium = view.findViewById(R.id.tag_premium);
                button_sound = view.findViewById(R.id.button_sound);
                text_ccu_count = view.findViewById(R.id.text_ccu_count);
                shelf_item_title = view.findViewById(R.id.shelf_item_title);
                next_program_time = view.findViewById(R.id.next_program_time);
                next_program_title = view.findViewById(R.id.next_program_title);
                text_allchanel = view.findViewById(R.id.text_allchanel);
                btnAlarm = view.findViewById(R.id.btn_alarm);
                viedo_frame = view.findViewById(R.id.viedo_frame);
                frame_item_image = view.findViewById(R.id.frame_item_image);
                shelf_item_loading = view.findViewById(R.id.shelf_item_loading);
                ccu_container = view.findViewById(R.id.ccu_container);
                playFrame = view.findViewById(R.id.playFrame);
                content_frame = view.findViewById(R.id.content_frame);
                nextprogram_title = view.findViewById(R.id.nextprogram_title);
                tag_live = view.findViewById(R.id.tag_live);
                tag_tvs = view.findViewById(R.id.tag_tvs);
                all_chanel = view.findViewById(R.id.all_chanel);
                btn_all_chanel = view.findViewById(R.id.btn_all_chanel);

                playerView = view.findViewById(R.id.playerView);
                // The controller is off, so playback is driven only by the card's own play, sound
                // and playFrame views.
                playerView.setUseController(false);

            }
        }

        /**
         * Stops the player, which leads to the STATE_IDLE callback, and hides the current holder's
         * playFrame; playerHolder itself is kept.
         */
        public void stop() {
            if (player != null) {
                player.stop();
            }
            if (getPlayerHolder() != null) {
                getPlayerHolder().playFrame.setVisibility(View.INVISIBLE);
            }
        }

        public void setDatasource(String uri) {

            // playWhenReady is set first, so the prepare below starts playback as soon as the
            // stream is ready.
            player.setPlayWhenReady(true);
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(
                    getContext(),
                    Util.getUserAgent(getContext(), "TrueVideo"),
                    new DefaultBandwidthMeter());
            // The URL is always treated as HLS.
            HlsMediaSource hlsMediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(uri));
            // The old stream is stopped before the check, so a URL that arrives after onPause
            // leaves the player stopped and nothing prepared.
            stop();
            if (!isResumed) {
                return;
            }
            player.prepare(hlsMediaSource);
        }

        public void setEnablePlayerSound(float volume) {
            if (player != null) {
                // Only the two values volumeOn and volumeOff are passed in this file, which keeps
                // the == comparisons for the icon valid.
                player.setVolume(volume);
            }
        }

        public SimpleExoPlayer getPlayer() {
            return player;
        }

        /**
         * Can be null before any playFrame click; the state listener and stop() check for that.
         */
        public ViewHolder getPlayerHolder() {
            return playerHolder;
        }

        public void setPlayerHolder(ViewHolder playerHolder) {
            this.playerHolder = playerHolder;
        }
    }
}
