package com.peltebex.truetv.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.normezo.tvsstreaming.Util.MediaEntity;
import com.peltebex.truetv.Content.LiveTvContentLibrary;
import com.peltebex.truetv.Content.SubscriptionContentLibrary;
import com.peltebex.truetv.Core.CoreFragment;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.Dialog.MovieModeDialog;
import com.peltebex.truetv.Fragment.Interface.OnFragmentReadyListener;
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchEntity;
import com.peltebex.truetv.Model.DataTransfer.FootballMatchEnvelope;
import com.peltebex.truetv.Model.PlayerDataEntity;
import com.peltebex.truetv.Player.Interface.VideoFootballEventListener;
import com.peltebex.truetv.Player.Interface.VideoListViewDelegate;
import com.peltebex.truetv.Player.TrueVideoPlayer.Interface.TrueVideoFootballPlayerListener;
import com.peltebex.truetv.Player.TrueVideoPlayer.TrueVideoFootballPlayer;
import com.peltebex.truetv.Player.ViewControl.VideoListView;
import com.peltebex.truetv.R;
import com.peltebex.truetv.databinding.FragmentPlayerOldBinding;
import com.peltebex.truetv.provider.FootballProviderImpl;
import com.peltebex.truetv.repository.FirebaseRepository;
import com.peltebex.truetv.repository.FootballRepository;
import com.peltebex.truetv.usecase.FootballUseCase;
import com.peltebex.truetv.usecase.FootballUseCaseImpl;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Plays a football clip (KEY_MODEL envelope, matchId is the clip id) with the league's other clips
 * listed under the player.
 */
public class FootballPlayerFragment extends CoreFragment implements TrueVideoFootballPlayerListener, VideoFootballEventListener, VideoListViewDelegate {

    public static final String KEY_MODEL = "KEY_MODEL_FootballPlayerFragment";
    private static final int CLIP_LIMIT = 30;

    protected FootballMatchEnvelope envelope;
    protected FootballUseCase footballUseCase;
    protected FragmentPlayerOldBinding playerBinding;
    protected TrueVideoFootballPlayer player;
    protected final CompositeDisposable disposables = new CompositeDisposable();
    private VideoListView videoListView;
    private Disposable streamDisposable;

    public static FootballPlayerFragment newInstance() {
        return new FootballPlayerFragment();
    }

    protected String getModelKey() {
        return KEY_MODEL;
    }

    protected String getVideoListTag() {
        return VideoListFragment.TAG_FRAGMENT_FOOTBALL_MAIN;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object model = getActivity().getIntent().getSerializableExtra(getModelKey());
        envelope = model instanceof FootballMatchEnvelope ? (FootballMatchEnvelope) model : new FootballMatchEnvelope();
        footballUseCase = new FootballUseCaseImpl(new FootballProviderImpl(FootballRepository.Companion.getInstance(),
                FirebaseRepository.INSTANCE,
                LiveTvContentLibrary.Companion.getInstance(),
                DataManager.getReminderManager()));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        playerBinding = FragmentPlayerOldBinding.inflate(inflater, container, false);
        return playerBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TrueVideoPlayerFragment.newInstance(getA(), R.id.player_fragment, TrueVideoPlayerFragment.TAG_FRAGMENT_PLAYER_FOOTBALL, new OnFragmentReadyListener<TrueVideoPlayerFragment>() {
            @Override
            public void onFragmentReady(TrueVideoPlayerFragment fragment) {
                player = fragment.getTrueVideoPlayer(TrueVideoFootballPlayer.class);
                player.setListener(FootballPlayerFragment.this);
                player.createPlayer();
                VideoListFragment.newInstance(getA(), R.id.player_video_fragment, getVideoListTag(), new OnFragmentReadyListener<VideoListFragment>() {
                    @Override
                    public void onFragmentReady(VideoListFragment listFragment) {
                        onVideoListReady(listFragment);
                    }
                });
            }
        });
    }

    protected void onVideoListReady(VideoListFragment fragment) {
        videoListView = new VideoListView(getContext());
        videoListView.setVideoListViewDelegate(this);
        videoListView.setRecyclerView(fragment.getRecyclerView());
        playClip(envelope.getMatchId(), null);
        disposables.add(footballUseCase.requestFootballClip(envelope.getLeagueCode(), envelope.getCate(), null, CLIP_LIMIT, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<FootballMatchEntity>>() {
                    @Override
                    public void accept(ArrayList<FootballMatchEntity> clips) {
                        onClipList(clips);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                }));
    }

    private void onClipList(List<FootballMatchEntity> clips) {
        PlayerDataEntity playerDataEntity = new PlayerDataEntity();
        playerDataEntity.setPlayerType(PlayerDataEntity.PlayerType.FOOTBALL);
        playerDataEntity.setMatchDataEntities(clips);
        videoListView.setData(playerDataEntity);
        videoListView.setFootball(this);
        for (int i = 0; i < clips.size(); i++) {
            if (TextUtils.equals(clips.get(i).getId(), envelope.getMatchId())) {
                player.setVideoTitle(clips.get(i).getTitle());
                videoListView.changeFocus(i);
                videoListView.changeNowPlaying(i);
            }
        }
        videoListView.notifyDataSetChanged();
    }

    /**
     * Asks the streamer for the clip and hands its stream to the player.
     */
    protected void playClip(String clipId, @Nullable FootballMatchEntity clip) {
        if (clip != null) {
            player.setVideoTitle(clip.getTitle());
            player.setPoster(clip.getThumbnailLand(), true).showPoster();
        }
        if (streamDisposable != null)
            disposables.remove(streamDisposable);
        if (!SubscriptionContentLibrary.Companion.getInstance().checkFootballClipAllow(clip != null ? clip.getSubscriptionTiers() : envelope.getSubscriptionTiers())) {
            new MovieModeDialog(getActivity(), "block_content", null).show();
            return;
        }
        disposables.add(streamDisposable = footballUseCase.requestFootballStream(clipId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MediaEntity>() {
                    @Override
                    public void accept(MediaEntity mediaEntity) {
                        player.clearErrorMode();
                        player.setSource(mediaEntity.getStream_url(), mediaEntity.getLicense_url());
                        player.play();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        player.setErrorMode(3);
                    }
                }));
    }

    @Override
    public void onVideoClicked(FootballMatchEntity item, Integer... position) {
        if (videoListView != null && position.length > 0) {
            videoListView.changeFocus(position[0]);
            videoListView.changeNowPlaying(position[0]);
        }
        playClip(item.getId(), item);
    }

    @Override
    public long requestVideoTimer() {
        return player == null ? 0 : player.getDuration();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null)
            player.pause();
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onPlayerError(String error) {
    }

    @Override
    public void onButtonNextClicked() {
    }

    @Override
    public void onButtonPreviousClicked() {
    }

    @Override
    public void onViewBlockerClicked() {
        if (player != null)
            player.play();
    }

    @Override
    public void onTap2RetryClicked() {
        refresh();
    }

    @Override
    public void onToggleFullScreenClicked(boolean isFullScreen) {
    }

    @Override
    public void onButtonMorePlayerClicked() {
    }

    @Override
    public void onButtonMorePlayerEnable() {
    }

    @Override
    public void onButtonBackClicked() {
        getActivity().onBackPressed();
    }

    @Override
    public void onPlayCallBack() {
    }

    @Override
    public void onPauseCallBack() {
    }

    @Override
    public void onPlayerEnded() {
    }

    @Override
    public void onTimerReady() {
        if (videoListView != null)
            videoListView.notifyDataSetChanged();
    }
}
