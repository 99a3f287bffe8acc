/*
 * Shows the live-channel list in a panel with a search field and a toggle between a group view and
 * a category view. The binding, the adapter and a filter tag form the shared state.
 * updateTagFilter puts the tag on the filter button and saves it in Hawk under
 * HAWK_LIVE_TV_CATEGORY_FILTER, and isSortByGroup and setAbsoluteScroll read it back. Typing
 * replaces the list with search results from LiveTvContentLibrary, and clearing the text restores
 * the tagged view. The host drives setAbsoluteScroll with the panel offset and receives clicks
 * through the two listener fields.
 */
package com.peltebex.truetv.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.peltebex.truetv.AllChannel.Adapter.AllChannelAdapter;
import com.peltebex.truetv.AllChannel.AllChannelPanel;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Content.LiveTvContentLibrary;
import com.peltebex.truetv.Content.TrueVisionContentLibrary;
import com.peltebex.truetv.Core.CoreFragment;
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity;
import com.peltebex.truetv.HelperPlus.Interface.OnPositionChangeListener;
import com.peltebex.truetv.HelperPlus.RecyclerView.RecycleGridLayoutManager;
import com.peltebex.truetv.HelperPlus.SystemPlus;
import com.peltebex.truetv.HelperPlus.UtilsPlus;
import com.peltebex.truetv.R;
import com.peltebex.truetv.databinding.FragmentAllChannelBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class AllChannelFragment extends CoreFragment {

    private AllChannelAdapter adapter;

    private AllChannelEventListener allChannelEventListener;
    private AllChannelPanel.ChannelPanelEvent channelPanelEvent;
    private FragmentAllChannelBinding fb;
    /**
     * Read only by setAbsoluteScroll, so a change through setPreviewMode shows on its next call.
     */
    private boolean isPreviewMode = true;

    public static AllChannelFragment newInstance() {

        Bundle args = new Bundle();

        AllChannelFragment fragment = new AllChannelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public AllChannelFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Hiding the soft input keeps the keyboard closed when the panel first appears. iniAdapter
        // must run after the binding exists because updateTagFilter returns early while fb is
        // null.
        fb = FragmentAllChannelBinding.inflate(inflater, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initListener();
        iniAdapter();
        return fb.getRoot();
    }


    @Override
    public void onResume() {
        super.onResume();
        // A search typed before a pause is run again, so the list goes back to search mode with
        // results from the library's current contents.
        if (!TextUtils.isEmpty(fb.edtSearch.getText().toString())) {
            fb.btnClearSearch.setVisibility(View.VISIBLE);
            fb.btnFilter.setVisibility(View.GONE);
            ArrayList<LiveChannelEntity> result = LiveTvContentLibrary.Companion.getInstance().searchChannel(fb.edtSearch.getText().toString());
            adapter.setUpSearchView(result);

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        setKeyboard(false);
    }

    private void initListener() {
        // Unlike the header listener, this one calls allChannelEventListener without a null check,
        // so the host must set it before the close button can be tapped.
        fb.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setKeyboard(false);
                allChannelEventListener.onRequestOpenAllChannelCallBack();
            }
        });

        // The three header views and the shutter get separate instances of the same listener. The
        // shutter is only visible while setEnable(false) is in force.
        fb.viewHeaderBackground.setOnClickListener(getOnHeaderRequestOpenPanelClick());
        fb.tvLiveTitle.setOnClickListener(getOnHeaderRequestOpenPanelClick());
        fb.viewShutter.setOnClickListener(getOnHeaderRequestOpenPanelClick());

        fb.btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the tag: group becomes category and any other value becomes group.
                if (isSortByGroup()) {
                    //sort by category
                    updateTagFilter(TAG_CATEGORY);
                } else {
                    //sort by group
                    updateTagFilter(TAG_GROUP);
                }
                setKeyboard(false);
            }
        });

        fb.btnClearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fb.edtSearch.getText().clear();
                setKeyboard(true);
            }
        });

        fb.edtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the cursor again, which setDefaultClearSearch hides.
                fb.edtSearch.setCursorVisible(true);
                setKeyboard(true);
            }
        });
        fb.edtSearch.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    setKeyboard(false);
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
        fb.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    fb.btnClearSearch.setVisibility(View.GONE);
                    fb.btnFilter.setVisibility(View.VISIBLE);
                    // With the filter hidden during search, this restores the view for the
                    // unchanged tag. The updateTagFilter call runs last, so the adapter ends in
                    // the group view when the tag is group and in the category view otherwise.
                    if (isSortByGroup()) {
                        adapter.setupCategoryView();
                        updateTagFilter(TAG_GROUP);
                    } else {
                        adapter.setUpGroupView();
                        updateTagFilter(TAG_CATEGORY);
                    }
                } else {
                    fb.btnClearSearch.setVisibility(View.VISIBLE);
                    fb.btnFilter.setVisibility(View.GONE);
                    ArrayList<LiveChannelEntity> result = LiveTvContentLibrary.Companion.getInstance().searchChannel(s.toString());
                    adapter.setUpSearchView(result);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs once, after the first layout, when searchContainer has a real height.
        // setAbsoluteScroll(0, 1) gives alpha 1 and alphaFilter 0. That scrolls the list container
        // by its full maxScroll, hiding the search bar, and disables the list. The listener then
        // removes itself so later layouts do not reset the scroll.
        fb.searchContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                setAbsoluteScroll(0, 1);
                fb.searchContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @NonNull
    private View.OnClickListener getOnHeaderRequestOpenPanelClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allChannelEventListener != null) {
                    allChannelEventListener.onRequestOpenAllChannelCallBack();
                }
            }
        };
    }

    public void setAllChannelEventListener(AllChannelEventListener allChannelEventListener) {
        this.allChannelEventListener = allChannelEventListener;
    }

    public interface AllChannelEventListener {
        void onRequestOpenAllChannelCallBack();
    }


    /**
     * These values are saved in Hawk. updateTagFilter treats any value other than TAG_GROUP as
     * category, so a renamed constant would send old saved values to the category view.
     */
    private final String TAG_GROUP = "GROUP_CHANNEL";
    private final String TAG_CATEGORY = "CATEGORY_CHANNEL";

    private boolean isSortByGroup() {
        // Assumes a tag is already set, which iniAdapter's updateTagFilter does; a null tag would
        // throw here.
        return fb.btnFilter.getTag().equals(TAG_GROUP);
    }

    private void iniAdapter() {
        adapter = new AllChannelAdapter(getContext(), fb.rycList);
        // channelPanelEvent is read at click time, so the host may set it after the adapter is
        // built.
        adapter.setListener(new AllChannelPanel.ChannelPanelEvent() {
            @Override
            public void onChannelClicked(LiveChannelEntity liveTvContentEntity) {
                if (channelPanelEvent != null) {
                    channelPanelEvent.onChannelClicked(liveTvContentEntity);
                }
            }
        });
        // Restores the saved filter, defaulting to the group view. This must follow the adapter's
        // creation because updateTagFilter calls into it.
        updateTagFilter(Hawk.get("HAWK_LIVE_TV_CATEGORY_FILTER", TAG_GROUP));
        adapter.setOnPositionChangeListener(new OnPositionChangeListener() {
            @Override
            public void onPositionFirstChangeListener(int oldPosition, int newPosition) {
                setKeyboard(false);
            }

            @Override
            public void onPositionLastChangeListener(int oldPosition, int newPosition) {

            }
        });
    }

    public void setChannelPanelEvent(AllChannelPanel.ChannelPanelEvent channelPanelEvent) {
        this.channelPanelEvent = channelPanelEvent;
    }

    public void setKeyboard(boolean hasFocus) {
        if (hasFocus) {
            // Showing waits 100 ms on the field's queue before focusing. A hide request made
            // inside that window is undone when the posted runnable runs.
            fb.edtSearch.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fb.edtSearch.requestFocus();
                    SystemPlus.forceKeyboard(fb.edtSearch, true);
                }
            }, 100);
        } else {
            SystemPlus.forceKeyboard(fb.edtSearch, false);
        }
    }

    public void setPreviewMode(boolean previewMode) {
        isPreviewMode = previewMode;
    }

    public void setDefaultClearSearch() {
        // Callable before the view exists, hence the null check. Clearing non-empty text fires the
        // TextWatcher, which puts back the grouped or categorized list.
        if (fb != null) {
            if (!TextUtils.isEmpty(fb.edtSearch.getText().toString())) {
                fb.edtSearch.getText().clear();
            }
            fb.edtSearch.setCursorVisible(false);
        }
    }

    private void updateTagFilter(String tag) {
        if (this.fb == null) return;
        fb.btnFilter.setTag(tag);
        Hawk.put("HAWK_LIVE_TV_CATEGORY_FILTER", tag);
        // Comparison ignores case, and a null tag would throw. Both branches set the filter label.
        if (tag.equalsIgnoreCase(TAG_GROUP)) {
            adapter.setUpGroupView();
            fb.tvFilterType.setText(R.string.txt_filter_cate);
        } else {
            adapter.setupCategoryView();
            fb.tvFilterType.setText(R.string.txt_filter_all);
        }
    }


    public void setEnable(boolean enabled) {
        if (fb != null) {
            // The shutter covers the list while it is disabled, and its clicks ask the host to
            // open the panel.
            fb.viewShutter.setVisibility(enabled ? View.GONE : View.VISIBLE);
            ((RecycleGridLayoutManager) fb.rycList.getLayoutManager()).setVerticalScrollEnable(enabled);
            if (!enabled) {
                // A disabled list is returned to its first item.
                adapter.scrollToPosition(0);
            }
        }
    }

    // Fades the header views and scrolls the list container according to the panel offset.
    public void setAbsoluteScroll(float top, float bottom) {
        // With the threshold at half of bottom, alpha fades over the first half of top and
        // alphaFilter over the last half. For top 0.25 and bottom 1, alpha = 1 - 0.5 = 0.5 and
        // alphaFilter = 1 - clamp(1.5) = 0, so the panel counts as open. For top 1 and bottom 1,
        // alpha is 0 and alphaFilter is 1, so it is closed.
        float threshold = 0.5f;
        if (bottom <= 0) {
            // A zero or negative bottom would break the division, so the call does nothing.
            return;
        }

        boolean isOpen;
        float alpha = validateAlpha(top / (threshold * bottom));
        float alphaFilter = validateAlpha((bottom - top) / (threshold * bottom));
        // The filter button is tappable only when fully opaque, that is when the offset is within
        // the last half of bottom.
        isOpen = alphaFilter < 1;
        if (fb != null) {
            fb.btnFilter.setAlpha(alphaFilter);
            fb.btnFilter.setClickable(!isOpen);
            fb.viewHeaderBackground.setAlpha(isOpen ? 0 : 1);
            fb.searchContainer.setVisibility(View.VISIBLE);
            if (isPreviewMode) {
                fb.iconAllChannel.setVisibility(View.VISIBLE);
                fb.gifArrowUp.setVisibility(View.VISIBLE);
                fb.gifArrowUp.setAlpha(alpha);
                fb.headerPreviewContainer.setAlpha(alpha);
                fb.tvLiveTitle.setAlpha(alphaFilter);
            } else {
                fb.iconAllChannel.setVisibility(View.GONE);
                fb.gifArrowUp.setVisibility(View.GONE);
                fb.headerPreviewContainer.setAlpha(1);
                fb.btnClose.setAlpha(alphaFilter);
            }
            // The base scroll is the search bar's height. An empty category search adds 45 dp.
            // Otherwise, a premium_tvs group plus an owned package adds 55 dp.
            int maxScroll = fb.searchContainer.getHeight();
            String type = Hawk.get("HAWK_LIVE_TV_CATEGORY_FILTER");
            LinkedHashMap<String, ArrayList<LiveChannelEntity>> listSort = LiveTvContentLibrary.Companion.getInstance().getAllChannelSortedByGroup();
            if (!TextUtils.isEmpty(type) && type.equalsIgnoreCase(TAG_CATEGORY) && TextUtils.isEmpty(fb.edtSearch.getText().toString())) {
                maxScroll += UtilsPlus.dp2px(CoreApplication.getCoreContext(), 45);
            } else if (listSort != null && listSort.containsKey("premium_tvs") && TrueVisionContentLibrary.Companion.getInstance().isHasPackage()) {
                maxScroll += (int) UtilsPlus.dp2px(CoreApplication.getCoreContext(), 55);
            }
            // Scroll shrinks linearly with alpha: full maxScroll at alpha 1 and none at alpha 0.
            fb.listContainer.setScrollY((int) (maxScroll * alpha));
            setEnable(!isOpen);
        }
    }

    public void update() {
        // Reads without a default, relying on the value iniAdapter saved when the view was
        // created.
        updateTagFilter((String) Hawk.get("HAWK_LIVE_TV_CATEGORY_FILTER"));
    }


    // Clamps the value to [0, 1] and returns its inverse.
    private float validateAlpha(float alpha) {
        // Example: 1.5 clamps to 1 and returns 0; 0.3 returns 0.7.
        if (alpha >= 1) {
            alpha = 1;
        }
        if (alpha <= 0) {
            alpha = 0;
        }
        return 1 - alpha;
    }


}
