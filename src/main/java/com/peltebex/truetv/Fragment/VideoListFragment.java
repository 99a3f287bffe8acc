/*
 * Builds one of several video list layouts inside a single fragment class, chosen by a tag string
 * passed at creation. newInstance stores the tag in the arguments, replaces the container with the
 * fragment and commits. onCreate reads the tag back, and onCreateView inflates the matching
 * binding, adjusts which parts are visible, fills tab strips where present, and then calls
 * onFragmentReadyListener. Callers reach the built views through the getters, which return null
 * for any binding or RecyclerView the chosen tag does not create.
 */
package com.peltebex.truetv.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.Core.CoreFragment;
import com.peltebex.truetv.CustomResources.TabLayoutPlus;
import com.peltebex.truetv.Fragment.Interface.OnFragmentReadyListener;
import com.peltebex.truetv.HelperPlus.FragmentPlus;
import com.peltebex.truetv.R;
import com.peltebex.truetv.databinding.FragmentCatchupVideoListBinding;
import com.peltebex.truetv.databinding.FragmentFootballMatchVideoListBinding;
import com.peltebex.truetv.databinding.FragmentFootballVideoListBinding;
import com.peltebex.truetv.databinding.FragmentLiveVideoListBinding;
import com.peltebex.truetv.databinding.FragmentVodVideoListBinding;

public class VideoListFragment extends CoreFragment {

    /**
     * Tag values select the layout in onCreateView by exact string match. MAIN tags show header
     * parts such as the episode count or tab background, and SUB tags for VOD, live and catchup
     * build reduced variants.
     */
    public static final String TAG_FRAGMENT_VOD_MAIN = "TAG_FRAGMENT_VOD_MAIN";
    public static final String TAG_FRAGMENT_VOD_SUB = "TAG_FRAGMENT_VOD_SUB";
    public static final String TAG_FRAGMENT_LIVE_MAIN = "TAG_FRAGMENT_LIVE_MAIN";
    public static final String TAG_FRAGMENT_LIVE_SUB = "TAG_FRAGMENT_LIVE_SUB";
    public static final String TAG_FRAGMENT_FOOTBALL_MAIN = "TAG_FRAGMENT_FOOTBALL_MAIN";
    public static final String TAG_FRAGMENT_FOOTBALL_SUB = "TAG_FRAGMENT_FOOTBALL_SUB";
    public static final String TAG_FRAGMENT_FOOTBALL_MATCH_MAIN = "TAG_FRAGMENT_FOOTBALL_MATCH_MAIN";
    public static final String TAG_FRAGMENT_FOOTBALL_MATCH_SUB = "TAG_FRAGMENT_FOOTBALL_MATCH_SUB";
    public static final String TAG_FRAGMENT_CATCHUP_MAIN = "TAG_FRAGMENT_CATCHUP_MAIN";
    public static final String TAG_FRAGMENT_CATCHUP_SUB = "TAG_FRAGMENT_CATCHUP_SUB";

    /**
     * Layout selector read from the arguments. It is empty when the argument is absent, which
     * matches no branch in onCreateView.
     */
    private String TAG;
    private RecyclerView recyclerView;
    /**
     * Held as a plain field rather than an argument, so it is lost if the system recreates the
     * fragment, and onCreateView then skips the callback.
     */
    private OnFragmentReadyListener<VideoListFragment> onFragmentReadyListener;
    private FragmentVodVideoListBinding vodVideoListBinding;
    private FragmentLiveVideoListBinding liveVideoListBinding;
    private FragmentFootballVideoListBinding footballVideoListBinding;
    private FragmentFootballMatchVideoListBinding footballMatchVideoListBinding;
    private FragmentCatchupVideoListBinding catchupVideoListBinding;

    /**
     * Returns before the transaction runs, since commit only schedules it, so the fragment has no
     * views yet. Use fragmentReadyListener rather than the getters right after this call.
     */
    public static VideoListFragment newInstance(CoreActivity activity, int containerID, String TAG, OnFragmentReadyListener<VideoListFragment> fragmentReadyListener) {
        VideoListFragment videoListFragment = new VideoListFragment();
        videoListFragment.setOnFragmentReadyListener(fragmentReadyListener);
        Bundle bundle = new Bundle();
        bundle.putString("Tag", TAG);
        videoListFragment.setArguments(bundle);
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentPlus.removePreviousStack(fm, videoListFragment, containerID, VideoListFragment.class);
        FragmentTransaction fts = fm.beginTransaction();
        // The fragment is registered under its class name, not the layout tag, so every variant
        // shares one fragment manager tag.
        fts.replace(containerID, videoListFragment, videoListFragment.getClass().getName());
        fts.commit();
        return videoListFragment;
    }

    public void setOnFragmentReadyListener(OnFragmentReadyListener<VideoListFragment> onFragmentReadyListener) {
        this.onFragmentReadyListener = onFragmentReadyListener;
    }

    public String getTAG() {
        return TAG;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes arguments are set, as newInstance does. A fragment built without them gets null
        // from getArguments, and this call throws.
        TAG = getArguments().getString("Tag", "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = null;
        // The tag values are distinct, so at most one flag is true and at most one branch below
        // runs.
        boolean isMainVOD = TAG.equals(TAG_FRAGMENT_VOD_MAIN);
        boolean isSubVOD = TAG.equals(TAG_FRAGMENT_VOD_SUB);
        boolean isMainLIVE = TAG.equals(TAG_FRAGMENT_LIVE_MAIN);
        boolean isSubLIVE = TAG.equals(TAG_FRAGMENT_LIVE_SUB);
        boolean isMainFOOTBALL = TAG.equals(TAG_FRAGMENT_FOOTBALL_MAIN);
        boolean isSubFOOTBALL = TAG.equals(TAG_FRAGMENT_FOOTBALL_SUB);
        boolean isMainFootballMatch = TAG.equals(TAG_FRAGMENT_FOOTBALL_MATCH_MAIN);
        boolean isSubFootballMatch = TAG.equals(TAG_FRAGMENT_FOOTBALL_MATCH_SUB);
        boolean isMainCatchup = TAG.equals(TAG_FRAGMENT_CATCHUP_MAIN);
        boolean isSubCatchup = TAG.equals(TAG_FRAGMENT_CATCHUP_SUB);
        //setup video ui
        if (isMainVOD || isSubVOD) {
            if (isMainVOD) {
                vodVideoListBinding = FragmentVodVideoListBinding.inflate(inflater, container, false);
                vodVideoListBinding.includeEpCount.bgEpCount.setVisibility(View.VISIBLE);
                vodVideoListBinding.includeEpCount.viewEpCount.setVisibility(View.GONE);
                recyclerView = vodVideoListBinding.rycList;
                rootView = vodVideoListBinding.getRoot();
            } else {
                // The VOD sub layout is a bare RecyclerView filling its parent, with no binding,
                // so getVodViewBinding returns null for this tag.
                recyclerView = new RecyclerView(getContext());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                recyclerView.setLayoutParams(layoutParams);
                rootView = recyclerView;
            }

        } else if (isMainLIVE || isSubLIVE) {
            // Both live variants inflate the same layout. The main one uses the tab inside
            // includeTab with its background shown. The sub one hides the header container and
            // that tab, and uses the tab in includeTabLandscape instead.
            liveVideoListBinding = FragmentLiveVideoListBinding.inflate(inflater, container, false);
            TabLayoutPlus tabLayout;
            if (isMainLIVE) {
                liveVideoListBinding.includeTab.bgTab.setVisibility(View.VISIBLE);
                tabLayout = liveVideoListBinding.includeTab.tab;
            } else {
                liveVideoListBinding.headerContainer.setVisibility(View.GONE);
                liveVideoListBinding.includeTab.getRoot().setVisibility(View.GONE);
                liveVideoListBinding.includeTabLandscape.getRoot().setVisibility(View.VISIBLE);
                tabLayout = liveVideoListBinding.includeTabLandscape.tab;
            }
            // Tabs come from a string array in resource order, one tab per entry, added to
            // whichever tab strip was chosen above. recyclerView is not assigned on this path.
            String[] tabs = getActivity().getResources().getStringArray(R.array.array_live_player_tab);
            for (String tab : tabs) {
                tabLayout.addTab(tabLayout.newTab().setText(tab));
            }
            rootView = liveVideoListBinding.getRoot();

        } else if (isMainFOOTBALL || isSubFOOTBALL) {
            if (isMainFOOTBALL) {
                // Same episode count setup as main VOD: the count background is shown and
                // viewEpCount is hidden.
                footballVideoListBinding = FragmentFootballVideoListBinding.inflate(inflater, container, false);
                footballVideoListBinding.includeEpCount.bgEpCount.setVisibility(View.VISIBLE);
                footballVideoListBinding.includeEpCount.viewEpCount.setVisibility(View.GONE);
                recyclerView = footballVideoListBinding.rycList;
                rootView = footballVideoListBinding.getRoot();
            }
        } else if (isMainFootballMatch || isSubFootballMatch) {
            if (isMainFootballMatch) {
                // The match layout shows the count background but hides its shadow and bottom
                // margin view, and leaves recyclerView unassigned.
                footballMatchVideoListBinding = FragmentFootballMatchVideoListBinding.inflate(inflater, container, false);
                footballMatchVideoListBinding.includeEpCount.bgEpCount.setVisibility(View.VISIBLE);
                footballMatchVideoListBinding.includeEpCount.bgShadow.setVisibility(View.GONE);
                footballMatchVideoListBinding.includeEpCount.marginBottom.setVisibility(View.GONE);
                rootView = footballMatchVideoListBinding.getRoot();
            }
        } else if (isMainCatchup || isSubCatchup) {
            // Mirrors the live branch with the catchup tab array, except the header container
            // stays visible in the sub variant.
            catchupVideoListBinding = FragmentCatchupVideoListBinding.inflate(inflater, container, false);
            TabLayoutPlus tabLayout;
            if (isMainCatchup) {
                catchupVideoListBinding.includeTab.bgTab.setVisibility(View.VISIBLE);
                tabLayout = catchupVideoListBinding.includeTab.tab;
            } else {
                catchupVideoListBinding.includeTab.getRoot().setVisibility(View.GONE);
                catchupVideoListBinding.includeTabLandscape.getRoot().setVisibility(View.VISIBLE);
                tabLayout = catchupVideoListBinding.includeTabLandscape.tab;
            }
            String[] tabs = getActivity().getResources().getStringArray(R.array.array_catchup_player_tab);
            for (String tab : tabs) {
                tabLayout.addTab(tabLayout.newTab().setText(tab));
            }
            rootView = catchupVideoListBinding.getRoot();
        }
        // Called synchronously before onCreateView returns, so the bindings and recyclerView are
        // already set but getView still returns null inside the listener.
        if (onFragmentReadyListener != null) {
            onFragmentReadyListener.onFragmentReady(this);
        }
        return rootView;
    }

    /**
     * Set only for VOD (main or sub) and main football. It is null for other tags and before
     * onCreateView.
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Each binding getter returns null unless onCreateView ran with a tag that inflates that
     * binding. VOD sub inflates none.
     */
    public FragmentVodVideoListBinding getVodViewBinding() {
        return vodVideoListBinding;
    }

    public FragmentLiveVideoListBinding getLiveViewBinding() {
        return liveVideoListBinding;
    }

    public FragmentFootballVideoListBinding getFootballVideoListBinding() {
        return footballVideoListBinding;
    }

    public FragmentFootballMatchVideoListBinding getFootballMatchVideoListBinding() {
        return footballMatchVideoListBinding;
    }

    public FragmentCatchupVideoListBinding getCatchupVideoListBinding() {
        return catchupVideoListBinding;
    }
}
