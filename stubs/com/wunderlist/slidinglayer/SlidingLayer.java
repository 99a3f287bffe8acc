// Stand-in for com.wunderlist:sliding-layer (not served): a FrameLayout that slides its content in from an edge, with closed, preview and opened states.
package com.wunderlist.slidinglayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The content is moved with the view's own scroll: for a layer stuck to the bottom, scrollY is
 * -height when closed, previewOffset - height in preview and 0 when opened. The scroll listener
 * gets the visible extent, from 0 (closed) to the full size (opened).
 */
public class SlidingLayer extends FrameLayout {
    public static final int STICK_TO_AUTO = 0;
    public static final int STICK_TO_RIGHT = -1;
    public static final int STICK_TO_LEFT = -2;
    public static final int STICK_TO_TOP = -3;
    public static final int STICK_TO_BOTTOM = -4;

    private static final int STATE_CLOSED = 0;
    private static final int STATE_PREVIEW = 1;
    private static final int STATE_OPENED = 2;
    private static final int DURATION = 300;

    private int stickTo = STICK_TO_AUTO;
    private int state = STATE_CLOSED;
    private int previewOffset;
    private boolean slidingFromShadowEnabled = true;
    private boolean changeStateOnTap = true;
    private OnInteractListener onInteractListener;
    private OnScrollListener onScrollListener;
    private ValueAnimator animator;

    private final int touchSlop;
    private float downPosition;
    private int downExtent;
    private boolean dragging;

    public interface OnInteractListener {
        void onOpen();

        void onShowPreview();

        void onClose();

        void onOpened();

        void onPreviewShowed();

        void onClosed();
    }

    public interface OnScrollListener {
        void onScroll(int absoluteScroll);
    }

    public SlidingLayer(Context context) {
        this(context, null);
    }

    public SlidingLayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingLayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnInteractListener(OnInteractListener listener) {
        onInteractListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    public void setStickTo(int stickTo) {
        this.stickTo = stickTo;
        moveTo(extentOf(state));
    }

    public void setPreviewOffsetDistance(int previewOffset) {
        this.previewOffset = previewOffset;
        if (state == STATE_PREVIEW) moveTo(extentOf(state));
    }

    /**
     * When off, a drag may only start on the part of the layer that shows.
     */
    public void setSlidingFromShadowEnabled(boolean enabled) {
        slidingFromShadowEnabled = enabled;
    }

    public void setChangeStateOnTap(boolean changeStateOnTap) {
        this.changeStateOnTap = changeStateOnTap;
    }

    public boolean isOpened() {
        return state == STATE_OPENED;
    }

    public boolean isClosed() {
        return state == STATE_CLOSED;
    }

    public void openLayer(boolean smoothAnimation) {
        changeState(STATE_OPENED, smoothAnimation);
    }

    public void openPreview(boolean smoothAnimation) {
        changeState(STATE_PREVIEW, smoothAnimation);
    }

    public void closeLayer(boolean smoothAnimation) {
        changeState(STATE_CLOSED, smoothAnimation);
    }

    private void changeState(final int newState, boolean smoothAnimation) {
        state = newState;
        if (onInteractListener != null) {
            if (newState == STATE_OPENED) onInteractListener.onOpen();
            else if (newState == STATE_PREVIEW) onInteractListener.onShowPreview();
            else onInteractListener.onClose();
        }
        if (animator != null) animator.cancel();
        int target = extentOf(newState);
        if (!smoothAnimation || getSize() == 0 || visibleExtent() == target) {
            moveTo(target);
            notifySettled(newState);
            return;
        }
        animator = ValueAnimator.ofInt(visibleExtent(), target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) notifySettled(newState);
            }
        });
        animator.start();
    }

    private void notifySettled(int settledState) {
        if (onInteractListener == null || settledState != state) return;
        if (settledState == STATE_OPENED) onInteractListener.onOpened();
        else if (settledState == STATE_PREVIEW) onInteractListener.onPreviewShowed();
        else onInteractListener.onClosed();
    }

    private int resolvedStickTo() {
        // Auto always means right here; the library picks a side from where the layer sits in its
        // parent.
        return stickTo == STICK_TO_AUTO ? STICK_TO_RIGHT : stickTo;
    }

    private boolean isVertical() {
        int side = resolvedStickTo();
        return side == STICK_TO_TOP || side == STICK_TO_BOTTOM;
    }

    private int getSize() {
        return isVertical() ? getHeight() : getWidth();
    }

    private int extentOf(int forState) {
        if (forState == STATE_OPENED) return getSize();
        if (forState == STATE_PREVIEW) return Math.min(previewOffset, getSize());
        return 0;
    }

    /**
     * How much of the content shows, from the scroll position.
     */
    private int visibleExtent() {
        switch (resolvedStickTo()) {
            case STICK_TO_BOTTOM:
                return getHeight() + getScrollY();
            case STICK_TO_TOP:
                return getHeight() - getScrollY();
            case STICK_TO_LEFT:
                return getWidth() - getScrollX();
            default:
                return getWidth() + getScrollX();
        }
    }

    private void moveTo(int extent) {
        switch (resolvedStickTo()) {
            case STICK_TO_BOTTOM:
                setScrollY(extent - getHeight());
                break;
            case STICK_TO_TOP:
                setScrollY(getHeight() - extent);
                break;
            case STICK_TO_LEFT:
                setScrollX(getWidth() - extent);
                break;
            default:
                setScrollX(extent - getWidth());
                break;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (animator != null) animator.cancel();
        moveTo(extentOf(state));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) onScrollListener.onScroll(visibleExtent());
    }

    /**
     * Drags are taken from the children only while the layer is not fully open, so lists inside
     * an open layer keep their own scrolling.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startDrag(event);
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging && state != STATE_OPENED) {
            dragging = Math.abs(position(event) - downPosition) > touchSlop && canDragFrom(event);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(event);
                return canDragFrom(event);
            case MotionEvent.ACTION_MOVE:
                if (!dragging) dragging = Math.abs(position(event) - downPosition) > touchSlop;
                if (dragging) {
                    int delta = (int) (position(event) - downPosition);
                    boolean growsTowardsPositive = resolvedStickTo() == STICK_TO_TOP || resolvedStickTo() == STICK_TO_LEFT;
                    int extent = downExtent + (growsTowardsPositive ? delta : -delta);
                    moveTo(Math.max(0, Math.min(getSize(), extent)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    settleAfterDrag();
                } else if (changeStateOnTap && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    changeState(state == STATE_OPENED ? (previewOffset > 0 ? STATE_PREVIEW : STATE_CLOSED) : STATE_OPENED, true);
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void startDrag(MotionEvent event) {
        if (animator != null) animator.cancel();
        downPosition = position(event);
        downExtent = visibleExtent();
        dragging = false;
    }

    private float position(MotionEvent event) {
        return isVertical() ? event.getY() : event.getX();
    }

    private boolean canDragFrom(MotionEvent event) {
        // When enabled, a drag may start anywhere in the view, even where nothing shows; the
        // library only widens the grab area by its shadow.
        if (slidingFromShadowEnabled) return true;
        float p = position(event);
        switch (resolvedStickTo()) {
            case STICK_TO_BOTTOM:
                return p >= getHeight() - visibleExtent();
            case STICK_TO_TOP:
                return p <= visibleExtent();
            case STICK_TO_LEFT:
                return p <= visibleExtent();
            default:
                return p >= getWidth() - visibleExtent();
        }
    }

    /**
     * Goes to whichever state's position is nearest to where the drag ended.
     */
    private void settleAfterDrag() {
        // Fling speed is ignored here; the library also weighs it when choosing the state.
        int extent = visibleExtent();
        int nearest = STATE_CLOSED;
        for (int candidate : new int[]{STATE_PREVIEW, STATE_OPENED}) {
            if (candidate == STATE_PREVIEW && previewOffset <= 0) continue;
            if (Math.abs(extentOf(candidate) - extent) < Math.abs(extentOf(nearest) - extent)) nearest = candidate;
        }
        changeState(nearest, true);
    }
}
