/*
 * Fills the player's title row (title, subtitle, tag, viewer-count container and expand toggle)
 * based on the type of the adapter's PlayerDataEntity. onBindViewHolder resets the optional views
 * and runs one branch for series, movie, live, EPL or catch-up. It then writes the resulting title
 * to the view and back to the entity, and runs the title-ready runnable. That runnable must be set
 * through setOnTitleReadyListener before binding to run there, while the click listener is read
 * only when the row is clicked. The toggle from the latest bind is kept so setExpand can act on it
 * later.
 */
package com.peltebex.truetv.Player.ViewControl.Controller;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ToggleButton;

import com.peltebex.truetv.CCUManager;
import com.peltebex.truetv.Content.EpgContentLibrary;
import com.peltebex.truetv.Content.LiveTvContentLibrary;
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus;
import com.peltebex.truetv.FrontEndApi.Model.CatchUp.CatchupInfoEntity;
import com.peltebex.truetv.FrontEndApi.Model.Epg.EpgProgramEntity;
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchEntity;
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity;
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder;
import com.peltebex.truetv.Model.EplTagEntity;
import com.peltebex.truetv.Model.MovieLoungeAPI.ProgramMetaData.ProgramItemsEntity;
import com.peltebex.truetv.Model.MovieLoungeAPI.TvShowMetaData.TvShowItemsEntity;
import com.peltebex.truetv.Player.Interface.OnTitleClickListener;
import com.peltebex.truetv.Player.ViewControl.VideoListView;
import com.peltebex.truetv.R;
import com.peltebex.truetv.databinding.PlayerItemTitleBinding;

import java.util.ArrayList;

public class VideoTitleController {
    private final Context context;
    private OnTitleClickListener onTitleClickListener;
    private ToggleButton expand;
    private Runnable runnable;

    public VideoTitleController(Context context) {
        this.context = context;
    }

    public void onBindViewHolder(ViewHolder<PlayerItemTitleBinding> holder, PlayerItemTitleBinding binding, final int position) {
        final VideoListView adapter = VideoListView.getAdapter();

        // Held in a one-element array so the EPG callback's inner class can change the title.
        final String[] title = {adapter.getPlayerDataEntity().getTitle()};

        boolean isSeries = adapter.getPlayerDataEntity().isSeries();
        boolean isMovie = adapter.getPlayerDataEntity().isMovie();
        boolean isLive = adapter.getPlayerDataEntity().isLive();
        boolean isEpl = adapter.getPlayerDataEntity().isEpl();
        boolean isPremium = adapter.getPlayerDataEntity().isPremium();
        boolean isCatchUp = adapter.getPlayerDataEntity().isCatchUp();

        // Premium content shows the subtitle container and tag by default; the branches below may
        // show them for other reasons.
        binding.subTitleContainer.setVisibility(isPremium ? View.VISIBLE : View.GONE);
        binding.tvTag.setVisibility(isPremium ? View.VISIBLE : View.GONE);
        binding.ccuContainer.setVisibility(View.GONE);
        binding.tvEpTitle.setVisibility(View.GONE);

        Resources resources = context.getResources();

        if (isSeries) {

            TvShowItemsEntity tvShowItemsEntity = adapter.getPlayerDataEntity().getTvShowItemsEntity();
            if (tvShowItemsEntity != null) {

                String duration = tvShowItemsEntity.getMetadata().getShowDuration();
                binding.subTitleContainer.setVisibility(View.VISIBLE);
                binding.tvSubTitle.setVisibility(View.VISIBLE);
                String episodeNo = tvShowItemsEntity.getMetadata().getEpisodeNoShow();
                // The grey separator goes in only when both parts are present, e.g. "45 min" and
                // "EP 3" give "45 min | EP 3", while an empty episode leaves just "45 min".
                String line = (!TextUtils.isEmpty(duration) && !TextUtils.isEmpty(episodeNo)) ? " <font color=\"#c5c9d0\">|</font> " : "";
                binding.tvSubTitle.setText(Html.fromHtml(duration + line + episodeNo));

            }

            // When a VOD item is playing, its episode name replaces the show title.
            if (adapter.getVodNowPlayingItem() != null) {
                title[0] = adapter.getVodNowPlayingItem().getProgram().getEpisodeName();
            }

        } else if (isMovie) {

            ProgramItemsEntity programItemsEntity = adapter.getPlayerDataEntity().getProgramItemsEntity();
            if (programItemsEntity != null) {

                String duration = programItemsEntity.getProgram().getMetadata().getShowDuration();
                // Movies show only the duration, and only when it is non-empty.
                if (!TextUtils.isEmpty(duration)) {
                    binding.subTitleContainer.setVisibility(View.VISIBLE);
                    binding.tvSubTitle.setVisibility(View.VISIBLE);
                    binding.tvSubTitle.setText(duration);

                }
            }

        } else if (isLive) {

            LiveChannelEntity liveChannelEntity = adapter.getLiveNowPlayingItem();

            if (liveChannelEntity != null) {

                final String channelCode = liveChannelEntity.getChannelCode();

                // The callback fills the episode title and time range from extras[0]; if that
                // extra is missing or of the wrong type, or the request fails, it sets the no-data
                // title and clears the subtitle.
                EpgContentLibrary.Companion.getInstance().requestEpg(channelCode, new CallbackPlus<ArrayList<EpgProgramEntity>>() {
                    @Override
                    public void onResponse(ArrayList<EpgProgramEntity> epgProgramEntities, Object... extras) {
                        try {
                            EpgProgramEntity epgProgramEntity = (EpgProgramEntity) extras[0];

                            if(!TextUtils.isEmpty(epgProgramEntity.getEpisodeName())) {
                                binding.tvEpTitle.setVisibility(View.VISIBLE);
                                binding.tvEpTitle.setText(epgProgramEntity.getEpisodeName());
                            }
                            binding.tvSubTitle.setVisibility(View.VISIBLE);
                            binding.tvSubTitle.setTextColor(0xFF8A8C95);
                            binding.tvSubTitle.setText(epgProgramEntity.getStringStart2EndLive());
                            title[0] = epgProgramEntity.getTitle();

                        } catch (Exception e) {
                            title[0] = context.getResources().getString(R.string.txt_label_nodata);
                            binding.tvSubTitle.setVisibility(View.VISIBLE);
                            binding.tvSubTitle.setText("");
                        }
                    }

                    @Override
                    public void onFailure(int code, String error) {

                        title[0] = context.getResources().getString(R.string.txt_label_nodata);
                        binding.tvSubTitle.setVisibility(View.VISIBLE);
                        binding.tvSubTitle.setText("");
                    }
                });



                // Refreshes the viewer count for the playing channel into ccuContainer, which
                // starts hidden from the reset above.
                CCUManager.getInstance().updateCCUCount(binding.ccuContainer, liveChannelEntity.getChannelCode(), true);

            } else {
                binding.ccuContainer.setVisibility(View.GONE);
                binding.tvSubTitle.setText("");
            }

            binding.subTitleContainer.setVisibility(View.VISIBLE);
            // The tag comes from the channel found by the adapter's channel code, not from the
            // now-playing item. Premium channels get the yellow premium tag and others get the red
            // live-now tag. An unknown channel leaves the subtitle invisible, though it still
            // takes space.
            LiveChannelEntity channelEntity = LiveTvContentLibrary.Companion.getInstance().getChannel(adapter.getChannelCode());
            if(channelEntity != null) {
                binding.tvSubTitle.setVisibility(View.VISIBLE);
                binding.tvTag.setVisibility(View.VISIBLE);
                if (channelEntity.isPremium()) {
                    binding.tvTag.setText(resources.getString(R.string.txt_label_premium));
                    binding.tvTag.setBackgroundResource(R.drawable.bg_tag_yellow);
                } else {
                    binding.tvTag.setText(resources.getString(R.string.txt_label_channel_live_now));
                    binding.tvTag.setBackgroundResource(R.drawable.bg_tag_red);
                }
            }  else {
                binding.tvSubTitle.setVisibility(View.INVISIBLE);
            }

        } else if (isEpl) {

            // The tag text and background come from the entity's EPL category.
            EplTagEntity tag = adapter.getEplTagResource(adapter.getPlayerDataEntity().getEplCategory());
            String t = tag.getTagName();
            binding.tvTag.setText(t);
            binding.tvTag.setBackgroundResource(tag.getTagResource());
            binding.tvTag.setVisibility(View.VISIBLE);

            FootballMatchEntity entity = adapter.getFootballNowPlayingItem();
            // Falls back to the entity's initial match when no match is marked as playing.
            if (entity == null) {
                entity = adapter.getPlayerDataEntity().getEplMatchInitial();
            }

            if (entity != null) {
                title[0] = entity.getTitle();
                binding.tvSubTitle.setVisibility(View.VISIBLE);
                binding.tvSubTitle.setText(entity.getMatchDateStringA());
            } else {
                binding.tvSubTitle.setVisibility(View.INVISIBLE);
                binding.tvSubTitle.setText("");
            }

            binding.subTitleContainer.setVisibility(View.VISIBLE);

        } else if (isCatchUp) {


            // With an item playing, the title includes its episode through getTitleWithEp.
            // Otherwise the first item's plain title is used. With no items at all, the entity's
            // own title stays.
            CatchupInfoEntity catchUpInfoEntity = adapter.getCatchUpNowPlayingItem();
            if (catchUpInfoEntity == null) {
                catchUpInfoEntity = adapter.getCatchUpPlayerItemByIndex(0);
                if (catchUpInfoEntity != null) {
                    title[0] = catchUpInfoEntity.getTitle();
                }
            } else {
                title[0] = catchUpInfoEntity.getTitleWithEp();
            }
        }

        // An empty title shows the no-data string on screen, while the entity stores title[0] as
        // it is, empty or not.
        binding.tvTitle.setText(TextUtils.isEmpty(title[0]) ? context.getResources().getString(R.string.txt_label_nodata) : title[0]);
        adapter.getPlayerDataEntity().setTitle(title[0]);

        // Runs after the title is stored, so the listener can read the updated entity title.
        if (runnable != null) {
            runnable.run();
        }
        // Kept for setExpand; before the first bind, setExpand does nothing.
        expand = binding.tggExpand;


        // Only series, live and catch-up rows show the expand toggle and get a root click handler;
        // movie and EPL rows hide the toggle.
        if (isSeries || isLive || isCatchUp) {
            expand.setVisibility(View.VISIBLE);

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (onTitleClickListener != null) {
                        // The listener is read at click time, so one set after binding still
                        // receives clicks, along with the title text as shown.
                        onTitleClickListener.onTitleClicked(view, binding.tvTitle.getText().toString());
                    }

                }
            });
        } else {
            expand.setVisibility(View.GONE);
        }


    }

    public void setOnTitleClickListener(OnTitleClickListener onTitleClickListener) {
        this.onTitleClickListener = onTitleClickListener;
    }

    public void setExpand(boolean expand) {
        if (this.expand != null) {
            this.expand.setChecked(expand);
        }
    }

    public void setOnTitleReadyListener(Runnable runnable) {
        this.runnable = runnable;
    }
}
