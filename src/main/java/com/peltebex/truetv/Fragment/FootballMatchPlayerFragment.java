package com.peltebex.truetv.Fragment;

import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;

import com.peltebex.truetv.ActivityUtils;
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchEntity;
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchScoreEntity;
import com.peltebex.truetv.HelperPlus.TimePlus;
import com.peltebex.truetv.Model.PlayerDataEntity;
import com.peltebex.truetv.Player.TrueVideoPlayer.FootballMatchCountDown;
import com.peltebex.truetv.Player.TrueVideoPlayer.Interface.FootballMatchEventListener;
import com.peltebex.truetv.Player.ViewControl.VideoListPagerView;
import com.peltebex.truetv.R;
import com.peltebex.truetv.databinding.FragmentFootballMatchVideoListBinding;
import com.peltebex.truetv.extensions.ImageViewExtensionKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Plays a football match (KEY_MODEL envelope, matchId is the match id): live score and status
 * above the pages timeline, clips and stats; a match not yet started counts down to kick-off, a
 * live one lists its channel first.
 */
public class FootballMatchPlayerFragment extends FootballPlayerFragment implements FootballMatchEventListener {

    public static final String KEY_MODEL = "KEY_MODEL_FootballMatchPlayerFragment";
    private static final int PAGE_VIDEO = 1;

    private FragmentFootballMatchVideoListBinding matchBinding;
    private VideoListPagerView pagerView;
    private final PlayerDataEntity playerDataEntity = new PlayerDataEntity();
    private Disposable matchDisposable;
    private boolean isClipRequested;

    public static FootballMatchPlayerFragment newInstance() {
        return new FootballMatchPlayerFragment();
    }

    @Override
    protected String getModelKey() {
        return KEY_MODEL;
    }

    @Override
    protected String getVideoListTag() {
        return VideoListFragment.TAG_FRAGMENT_FOOTBALL_MATCH_MAIN;
    }

    @Override
    protected void onVideoListReady(VideoListFragment fragment) {
        matchBinding = fragment.getFootballMatchVideoListBinding();
        pagerView = new VideoListPagerView(fragment.getChildFragmentManager(), getContext(), true,
                getString(R.string.txt_label_no_result), 0, 0, this);
        matchBinding.vpgPager.setAdapter(pagerView);
        matchBinding.vpgPager.setOffscreenPageLimit(2);
        for (String tab : getResources().getStringArray(R.array.array_football_match_player_tab)) {
            matchBinding.tabFootball.addTab(matchBinding.tabFootball.newTab().setText(tab));
        }
        matchBinding.tabFootball.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                matchBinding.vpgPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        matchBinding.tabFootball.getTabAt(PAGE_VIDEO).select();
        requestMatch();
    }

    private void requestMatch() {
        if (matchDisposable != null)
            disposables.remove(matchDisposable);
        matchDisposable = footballUseCase.requestObserveFootballMatchDetail(envelope.getLeagueCode(), envelope.getMatchId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FootballMatchEntity>() {
                    @Override
                    public void accept(FootballMatchEntity match) {
                        onMatch(match);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        pagerView.setData(playerDataEntity);
                    }
                });
        disposables.add(matchDisposable);
    }

    private void onMatch(final FootballMatchEntity match) {
        playerDataEntity.setFootballMatchEntity(match);
        pagerView.setData(playerDataEntity);

        FootballMatchScoreEntity score = match.getFootballMatchScoreEntity();
        matchBinding.tvLeftCode.setText(match.getHome().getCode());
        matchBinding.tvRightCode.setText(match.getAway().getCode());
        ImageViewExtensionKt.load(matchBinding.imgLeftLogo, match.getHome().getLogo(), R.drawable.placeholder_vdoepisode);
        ImageViewExtensionKt.load(matchBinding.imgRightLogo, match.getAway().getLogo(), R.drawable.placeholder_vdoepisode);
        boolean isCountDown = match.isCountDownMode();
        matchBinding.scoreContainer.setVisibility(isCountDown ? View.GONE : View.VISIBLE);
        matchBinding.tvLeftScore.setText(score.getHomeTeamGoals());
        matchBinding.tvRightScore.setText(score.getAwayTeamGoals());
        matchBinding.frameTimeAlarm.setVisibility(isCountDown ? View.VISIBLE : View.GONE);
        if (isCountDown) {
            matchBinding.tvTimeAlarm.setText(match.getStringStartTime());
            matchBinding.tvStatus.setText(match.getMatchDateStringB());
        } else if (match.isLive()) {
            matchBinding.tvStatus.setText(R.string.epl_item_date_live_now);
        } else {
            matchBinding.tvStatus.setText(match.getMatchDateStringB());
        }

        if (!isClipRequested) {
            isClipRequested = true;
            if (isCountDown) {
                player.setCountDown(TimePlus.getNowMillis(), match.getMatchStartDateTimeStamp(), new FootballMatchCountDown.Event() {
                    @Override
                    public void onCountDownComplete() {
                        isClipRequested = false;
                        requestMatch();
                    }
                });
            }
            requestClips(match);
        }
    }

    private void requestClips(final FootballMatchEntity match) {
        disposables.add(footballUseCase.requestFootballByMatchClip(envelope.getLeagueCode(), envelope.getMatchId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LinkedHashMap<String, ArrayList<FootballMatchEntity>>>() {
                    @Override
                    public void accept(LinkedHashMap<String, ArrayList<FootballMatchEntity>> clips) {
                        pagerView.setDataForVideo(clips, match.isLive() ? match.getChannelId() : null);
                        pagerView.getVideoAdapter().setVideoListViewDelegate(FootballMatchPlayerFragment.this);
                        if (!match.isCountDownMode()) {
                            for (ArrayList<FootballMatchEntity> list : clips.values()) {
                                if (!list.isEmpty()) {
                                    onVideoClicked(list.get(0));
                                    break;
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                }));
    }

    @Override
    public void onVideoClicked(FootballMatchEntity item, Integer... positions) {
        if (item.isLiveChannel()) {
            ActivityUtils.openLivePlayer(getActivity(), item.getChannelId());
            return;
        }
        if (positions.length > 0 && pagerView.getVideoAdapter() != null) {
            pagerView.getVideoAdapter().changeFocus(positions[0]);
            pagerView.getVideoAdapter().changeNowPlaying(positions[0]);
        }
        if (!TextUtils.isEmpty(item.getId()))
            playClip(item.getId(), item);
    }

    @Override
    public void onRefreshTrigger() {
        isClipRequested = false;
        requestMatch();
    }

    @Override
    public void onPositionChangeListener(int newPosition, int videoPosition) {
    }
}
