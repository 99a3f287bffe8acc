/*
 * Fills the player's support row (description, actor, director and genres) from whatever the
 * shared adapter returned by VideoListView.getAdapter() is playing. onBindViewHolder reads the
 * type of the PlayerDataEntity and hands off to one bind method. The series and movie paths join
 * metadata names into comma-separated text. The live path fetches the current EPG program
 * asynchronously. The catch-up path shows the synopsis and a tappable channel name. Series, movie
 * and live end in showData, which picks visibility from the entity's live flag, while catch-up
 * sets its views directly.
 */
package com.peltebex.truetv.Player.ViewControl.Controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.peltebex.truetv.ActivityUtils;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Content.EpgContentLibrary;
import com.peltebex.truetv.Content.LiveTvContentLibrary;
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus;
import com.peltebex.truetv.FrontEndApi.Model.CatchUp.CatchupInfoEntity;
import com.peltebex.truetv.FrontEndApi.Model.Epg.EpgProgramEntity;
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity;
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder;
import com.peltebex.truetv.Model.MovieLoungeAPI.ProgramMetaData.ProgramItemsEntity;
import com.peltebex.truetv.Model.MovieLoungeAPI.TvShowMetaData.TvShowItemsEntity;
import com.peltebex.truetv.Model.PlayerDataEntity;
import com.peltebex.truetv.Player.ViewControl.VideoListView;
import com.peltebex.truetv.R;
import com.peltebex.truetv.databinding.PlayerItemSupportBinding;

import java.util.ArrayList;
import java.util.List;

public class VideoSupportController {
    private final Context context;
    /**
     * Placeholder that showData puts in place of an empty actor, director or genre text.
     */
    private final String EMPTY_STRING = "-";
    /**
     * Separator placed between joined names; it is appended after every item but the last, so
     * ["A","B","C"] becomes "A, B, C".
     */
    private final String SPLITTER = ", ";

    public VideoSupportController(Context context) {
        this.context = context;
    }

    /**
     * At most one branch runs, checked in the order series, movie, live, catch-up; an entity that
     * is none of these leaves the row's views as an earlier bind set them. Only the live and
     * catch-up paths receive position.
     */
    public void onBindViewHolder(ViewHolder<PlayerItemSupportBinding> holder, PlayerItemSupportBinding binding, final int position) {
        PlayerDataEntity playerDataEntity = VideoListView.getAdapter().getPlayerDataEntity();
        if (playerDataEntity.isSeries()) {
            bindSeries(binding);
        } else if (playerDataEntity.isMovie()) {
            bindMovie(binding);
        } else if (playerDataEntity.isLive()) {
            bindLive(binding, position);
        } else if (playerDataEntity.isCatchUp()) {
            bindCatchUp(binding, position);
        }
    }


    /**
     * A null program item makes showData hide the description and fill all three fields with the
     * placeholder.
     */
    private void bindMovie(PlayerItemSupportBinding binding) {
        binding.line.setVisibility(View.VISIBLE);
        PlayerDataEntity playerDataEntity = VideoListView.getAdapter().getPlayerDataEntity();
        // When isThaiLang() returns true, the Th-suffixed synopsis and names are picked below;
        // otherwise the En ones are used.
        boolean isEng = CoreApplication.isThaiLang();
        ProgramItemsEntity entity = playerDataEntity.getProgramItemsEntity();
        if (entity != null) {
            ProgramItemsEntity.ProgramEntity.MetadataEntity metadataEntity = (entity.getProgram().getMetadata());
            String description = isEng ? metadataEntity.getSynopsisLongTh() : metadataEntity.getSynopsisLongEn();

            StringBuilder actor = new StringBuilder();
            // A null actor list leaves actor empty, which showData turns into the placeholder.
            if (metadataEntity.getActor() != null) {
                for (int i = 0; i < metadataEntity.getActor().size(); i++) {
                    actor.append(isEng ? metadataEntity.getActor().get(i).getActorNameTh() : metadataEntity.getActor().get(i).getActorNameEn());
                    if (i < metadataEntity.getActor().size() - 1)
                        actor.append(SPLITTER);
                }
            }
            StringBuilder director = new StringBuilder();
            if (metadataEntity.getDirector() != null) {
                for (int i = 0; i < metadataEntity.getDirector().size(); i++) {
                    director.append(isEng ? metadataEntity.getDirector().get(i).getDirectorNameTh() : metadataEntity.getDirector().get(i).getDirectorNameEn());
                    if (i < metadataEntity.getDirector().size() - 1)
                        director.append(SPLITTER);
                }
            }

            StringBuilder genres = new StringBuilder();
            // Genres come from the PlayerDataEntity itself, not from the program metadata, and are
            // not switched by language.
            List<String> genresList = playerDataEntity.getGenres();
            if (genresList != null) {
                for (int i = 0; i < genresList.size(); i++) {
                    genres.append(genresList.get(i));
                    if (i < genresList.size() - 1)
                        genres.append(SPLITTER);
                }
            }

            // An empty list yields "", which showData replaces with EMPTY_STRING.
            showData(binding, description, actor.toString(), director.toString(), genres.toString());

        } else {
            showData(binding, null, null, null, null);
        }

    }

    /**
     * Same steps as bindMovie, except the metadata is read straight from the TV show item rather
     * than through a program wrapper.
     */
    private void bindSeries(PlayerItemSupportBinding binding) {

        binding.line.setVisibility(View.VISIBLE);
        PlayerDataEntity playerDataEntity = VideoListView.getAdapter().getPlayerDataEntity();
        boolean isEng = CoreApplication.isThaiLang();
        TvShowItemsEntity entity = playerDataEntity.getTvShowItemsEntity();
        if (entity != null) {
            TvShowItemsEntity.MetadataEntity metadataEntity = (entity.getMetadata());
            String description = isEng ? metadataEntity.getSynopsisLongTh() : metadataEntity.getSynopsisLongEn();

            StringBuilder actor = new StringBuilder();
            if (metadataEntity.getActor() != null) {
                for (int i = 0; i < metadataEntity.getActor().size(); i++) {
                    actor.append(isEng ? metadataEntity.getActor().get(i).getActorNameTh() : metadataEntity.getActor().get(i).getActorNameEn());
                    if (i < metadataEntity.getActor().size() - 1)
                        actor.append(SPLITTER);
                }
            }
            StringBuilder director = new StringBuilder();
            if (metadataEntity.getDirector() != null) {
                for (int i = 0; i < metadataEntity.getDirector().size(); i++) {
                    director.append(isEng ? metadataEntity.getDirector().get(i).getDirectorNameTh() : metadataEntity.getDirector().get(i).getDirectorNameEn());
                    if (i < metadataEntity.getDirector().size() - 1)
                        director.append(SPLITTER);
                }
            }

            StringBuilder genres = new StringBuilder();
            List<String> genresList = playerDataEntity.getGenres();
            if (genresList != null) {
                for (int i = 0; i < genresList.size(); i++) {
                    genres.append(genresList.get(i));
                    if (i < genresList.size() - 1)
                        genres.append(SPLITTER);
                }
            }

            showData(binding, description, actor.toString(), director.toString(), genres.toString());
        } else {
            showData(binding, null, null, null, null);
        }
    }

    /**
     * Live rows show only a description: the no-data string first, replaced by the EPG program's
     * description when the request answers.
     */
    private void bindLive(PlayerItemSupportBinding binding, final int position) {

        LiveChannelEntity liveChannelEntity = VideoListView.getAdapter().getLiveNowPlayingItem();
        String noDataCopy;
        // Showing the no-data text before the request keeps text from an earlier bind off the row
        // while waiting; noDataCopy is assigned inline so the callbacks can reuse it.
        showData(binding, noDataCopy = context.getResources().getString(R.string.txt_label_nodata), "", "", null);

        // Without a now-playing channel no request is made and the no-data text stays.
        if (liveChannelEntity != null) {
            String channelCode = liveChannelEntity.getChannelCode();

            EpgContentLibrary.Companion.getInstance().requestEpg(channelCode, new CallbackPlus<ArrayList<EpgProgramEntity>>() {
                @Override
                public void onResponse(ArrayList<EpgProgramEntity> epgProgramEntities, Object... extras) {
                    try {
                        // The current program is read from extras[0], not from the returned list;
                        // a missing extra or a wrong type throws, and the catch below falls back
                        // to the no-data text.
                        EpgProgramEntity epgProgramEntity = (EpgProgramEntity) extras[0];
                        if (!TextUtils.isEmpty(epgProgramEntity.getDescription())) {
                            showData(binding, epgProgramEntity.getDescription(), "", "", null);
                        } else {
                            showData(binding, noDataCopy, "", "", null);
                        }
                    } catch (Exception e) {
                        showData(binding, noDataCopy, "", "", null);
                    }
                }

                @Override
                public void onFailure(int code, String error) {

                    // A failed request also falls back to the no-data text.
                    showData(binding, noDataCopy, "", "", null);
                }
            });

        }


    }

    /**
     * Actor, director and genres are written only when the entity is not live; for live entities
     * all three containers are hidden and those arguments are ignored.
     */
    private void showData(PlayerItemSupportBinding binding, String description, String actor, String director, String genres) {

        // A null or empty description hides the description view.
        boolean isDescriptionEmpty = TextUtils.isEmpty(description);
        boolean isActorEmpty = TextUtils.isEmpty(actor);
        boolean isDirectorEmpty = TextUtils.isEmpty(director);
        boolean isGenresNull = TextUtils.isEmpty(genres);

        if (!isDescriptionEmpty) {
            binding.tvDescription.setVisibility(View.VISIBLE);
            binding.tvDescription.setText(description);
        } else {
            binding.tvDescription.setVisibility(View.GONE);
        }

        if (VideoListView.getAdapter().getPlayerDataEntity().isLive()) {
            binding.actorContainer.setVisibility(View.GONE);
            binding.directorContainer.setVisibility(View.GONE);
            binding.genresContainer.setVisibility(View.GONE);
        } else {
            // Each empty value shows as EMPTY_STRING, e.g. an actor of "" displays "-".
            binding.tvActor.setText(isActorEmpty ? EMPTY_STRING : actor);
            binding.tvDirector.setText(isDirectorEmpty ? EMPTY_STRING : director);
            binding.tvGenres.setText(isGenresNull ? EMPTY_STRING : genres);
        }
    }

    /**
     * Shows the catch-up synopsis and, in the actor slot relabelled as channel, the channel title;
     * director and genres are hidden on every call.
     */
    private void bindCatchUp(PlayerItemSupportBinding binding, final int position) {

        VideoListView adapter = VideoListView.getAdapter();
        String description = "";
        String channel = "";

        // Falls back to the first catch-up item when nothing is marked as playing.
        CatchupInfoEntity catchUpInfoEntity = adapter.getCatchUpNowPlayingItem();
        if (catchUpInfoEntity == null) {
            catchUpInfoEntity = adapter.getCatchUpPlayerItemByIndex(0);
        }

        if (catchUpInfoEntity != null) {
            description = catchUpInfoEntity.getSynopsis();
            String channelCode = catchUpInfoEntity.getChannelCode();
            // The channel is found in the live TV library by code; if it is unknown, channel stays
            // empty and the actor container is hidden below.
            LiveChannelEntity liveChannelEntity = LiveTvContentLibrary.Companion.getInstance().getChannel(channelCode);
            if (liveChannelEntity != null)
                channel = liveChannelEntity.getTitle();
        }

        if (!TextUtils.isEmpty(description)) {
            binding.tvDescription.setVisibility(View.VISIBLE);
            binding.tvDescription.setText(description);
        } else {
            binding.tvDescription.setVisibility(View.GONE);
        }

        binding.directorContainer.setVisibility(View.GONE);
        binding.genresContainer.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(channel)) {
            binding.actorContainer.setVisibility(View.VISIBLE);
            binding.tvActorLabel.setText(context.getResources().getString(R.string.txt_catchup_channel) + ": ");
            binding.tvActor.setText(channel);

            try {
                // catchUpInfoEntity is non-null here, since channel is non-empty only when an
                // entity was found.
                final String clickChannelCode = catchUpInfoEntity.getChannelCode();
                binding.tvActor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The channel is looked up again at click time, and the live player opens
                        // only when it still exists and has a non-empty id.
                        LiveChannelEntity liveChannelEntity = LiveTvContentLibrary.Companion.getInstance().getChannel(clickChannelCode);
                        if (liveChannelEntity != null && !TextUtils.isEmpty(liveChannelEntity.getId()))
                           ActivityUtils.openLivePlayer(context, liveChannelEntity.getId());

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Clearing the listener stops a reused view from opening a channel left from an
            // earlier bind.
            binding.tvActor.setOnClickListener(null);
            binding.actorContainer.setVisibility(View.GONE);
        }

    }


}
