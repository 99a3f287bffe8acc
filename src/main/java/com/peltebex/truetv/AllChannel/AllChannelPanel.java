/*
 * Hosts the channel list in a sliding layer that can be closed, show a preview strip, or open
 * fully, and keeps the layer and the list in step. The constructors inflate the layout.
 * setUpLayout must follow before setListener, update or closeLayer, because it creates the
 * AllChannelFragment, commits it into the container and wires the scroll, interaction and layout
 * listeners. Scroll positions flow from the layer to the fragment measured from the preview
 * height. Taps in the fragment come back through onRequestOpenAllChannelCallBack, and a global
 * layout listener freezes the layer while the soft keyboard is up.
 */
package com.peltebex.truetv.AllChannel;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.peltebex.truetv.Fragment.AllChannelFragment;
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.databinding.AllChannelPanelBinding;
import com.wunderlist.slidinglayer.SlidingLayer;

public class AllChannelPanel extends FrameLayout implements AllChannelFragment.AllChannelEventListener, SlidingLayer.OnInteractListener {

    private AllChannelPanelBinding binding;
    private AllChannelFragment allChannelFragment;
    private FragmentManager fragmentManager;

    /**
     * True while the keyboard appears to be shown; written by the layout listener and read by the
     * scroll listener.
     */
    private boolean disableSlideLayout = false;
    /**
     * Remembers the last handled keyboard state, so the layout listener acts once per change
     * rather than on every layout pass.
     */
    private boolean disableSlideLayoutState = false;
    private boolean isPreviewMode = true;

    /**
     * Last scroll offset past the preview strip and its maximum, kept so update() can resend them;
     * both are 0 until the first scroll.
     */
    private float scroll = 0f;
    private float maxScroll = 0;

    public interface ChannelPanelEvent {
        void onChannelClicked(LiveChannelEntity liveChannelEntity);
    }

    public AllChannelPanel(@NonNull Context context) {
        super(context);
        iniLayout();
    }

    public AllChannelPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        iniLayout();
    }

    public AllChannelPanel(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniLayout();
    }

    public void iniLayout() {
        // Skipped in the layout editor, which leaves binding null there.
        if (isInEditMode()) return;
        binding = AllChannelPanelBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);
    }

    public void setUpLayout(FragmentManager fragmentManager, boolean isPreviewMode) {
        this.fragmentManager = fragmentManager;
        initiation(isPreviewMode);
    }

    public void setListener(ChannelPanelEvent channelPanelEvent) {
        allChannelFragment.setChannelPanelEvent(channelPanelEvent);
    }

    private void initiation(final boolean isPreviewMode) {
        this.isPreviewMode = isPreviewMode;
        allChannelFragment = AllChannelFragment.newInstance();
        allChannelFragment.setPreviewMode(isPreviewMode);
        allChannelFragment.setAllChannelEventListener(this);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.allChannelContainer, allChannelFragment, "AllChannelFragment");
        transaction.commit();

        // Without preview mode the offset is 0, so scroll values reach the fragment unchanged.
        final int previewHeight = isPreviewMode ? getContext().getResources().getDimensionPixelSize(R.dimen.dimen_all_channel_panel_preview_h) : 0;
        binding.slidingLayer.setOnScrollListener(new SlidingLayer.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // While the keyboard is up, the layer is pinned at scroll 0 and the fragment is
                // not told about the scroll.
                if (disableSlideLayout) {
                    binding.slidingLayer.setScrollY(0);
                } else {
                    // In preview mode a scroll below the preview height is reset to previewHeight
                    // minus the layer height.
                    if (scrollY < previewHeight) {
                        if (isPreviewMode) {
                            binding.slidingLayer.setScrollY(previewHeight - binding.slidingLayer.getHeight());
                        }
                    }
                }

                if (!disableSlideLayout && allChannelFragment != null) {
                    // With a preview height of 200 and a layer height of 1000, scrollY 600 reaches
                    // the fragment as 400 of 800.
                    allChannelFragment.setAbsoluteScroll(scrollY - previewHeight, binding.slidingLayer.getHeight() - previewHeight);
                }

                scroll = scrollY - previewHeight;
                maxScroll = binding.slidingLayer.getHeight() - previewHeight;
            }
        });

        binding.slidingLayer.setPreviewOffsetDistance(previewHeight);
        binding.slidingLayer.setSlidingFromShadowEnabled(false);

        binding.slidingLayer.setStickTo(-4);

        binding.slidingLayer.setChangeStateOnTap(false);

        binding.slidingLayer.setOnInteractListener(this);

        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                binding.getRoot().getWindowVisibleDisplayFrame(r);
                int screenHeight = binding.getRoot().getRootView().getHeight();
                // Keyboard height is the gap between the root view's height and the bottom of the
                // visible frame; with 2000 and 1400 the gap is 600, above 15% (300), so the
                // keyboard counts as shown.
                int keyboardHeight = screenHeight - r.bottom;
                if (keyboardHeight > screenHeight * 0.15) {
                    disableSlideLayout = true;
                    // With the listener detached, the fragment's requests to toggle the layer are
                    // dropped while the keyboard is up.
                    allChannelFragment.setAllChannelEventListener(null);
                } else {
                    disableSlideLayout = false;
                    allChannelFragment.setAllChannelEventListener(AllChannelPanel.this);
                }

                // The first pass without a keyboard only sets the tag as a marker. Later, when the
                // keyboard goes away, an open layer is reopened without animation and its scroll
                // reset to 0.
                if (disableSlideLayout && disableSlideLayoutState) {
                    disableSlideLayoutState = false;
                } else if (!disableSlideLayout && !disableSlideLayoutState) {
                    disableSlideLayoutState = true;
                    if (binding.slidingLayer.getTag() != null) {
                        if (binding.slidingLayer.isOpened()) {
                            binding.slidingLayer.openLayer(false);
                            binding.slidingLayer.setScrollY(0);
                        }
                    } else {
                        binding.slidingLayer.setTag("");
                    }
                }
            }
        });
    }

    @Override
    public void onRequestOpenAllChannelCallBack() {
        if (binding.slidingLayer.isOpened()) {
            if (isPreviewMode) binding.slidingLayer.openPreview(true);
            else binding.slidingLayer.closeLayer(true);
        } else binding.slidingLayer.openLayer(true);
    }

    public void openPreview(boolean animate) {
        binding.slidingLayer.openPreview(animate);
    }

    public void openLayer(boolean animate) {
        binding.slidingLayer.openLayer(animate);
    }

    public void closeLayer(boolean animate) {
        // The fragment's keyboard flag is cleared before the layer starts closing.
        allChannelFragment.setKeyboard(false);
        binding.slidingLayer.closeLayer(animate);
    }

    public boolean isOpened() {
        return binding.slidingLayer.isOpened();
    }

    public boolean isCloseLayer() {
        return binding.slidingLayer.isClosed();
    }

    /**
     * Resends the scroll last stored by the scroll listener before asking the fragment to refresh.
     */
    public void update() {
        allChannelFragment.setAbsoluteScroll(scroll, maxScroll);
        allChannelFragment.update();
    }


    @Override
    public void onOpen() {

    }

    /**
     * Closing and moving to the preview both reset the fragment's search, but only when the
     * fragment exists.
     */
    @Override
    public void onClose() {
        if (allChannelFragment != null) allChannelFragment.setDefaultClearSearch();
    }

    @Override
    public void onOpened() {

    }

    @Override
    public void onShowPreview() {
        if (allChannelFragment != null) allChannelFragment.setDefaultClearSearch();
    }

    @Override
    public void onPreviewShowed() {

    }

    @Override
    public void onClosed() {

    }

}
