/*
 * Draws a decorative orbit scene and places up to seven menu icons with text labels along the
 * right half of a circle, paging through a longer list with vertical swipes. onSizeChanged derives
 * every radius and position from the view size and starts the ring and ray animations. setMenu
 * then builds the icon children and labels, and setCurrentPage picks the visible slice and either
 * reveals it or animates a page change. Drags shift mScrollPosition, which animateScroll turns
 * into an angle for each icon, and releasing the finger snaps back to the current page. Taps are
 * hit-tested against icon bounds and reported to the listener.
 */
package com.vellelia.universesdk.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellelia.universesdk.R;
import com.vellelia.universesdk.models.UniverseAction;
import com.vellelia.universesdk.utils.IImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A view that displays menu items arranged around a circle
 */
public class UniverseView extends ViewGroup {
    private static final String TAG = "UniverseView";
    private static final boolean DEBUG = false;

    /**
     * Fraction of view width used both for the circle centre's x and for avatarRadius, so icon
     * size scales with width.
     */
    public static final float CENTER_X_PERCENT = 0.16f;

    public static final float LABEL_WIDTH_PERCENT = 0.15f;
    public static final float ICON_WIDTH_PERCENT = 0.8f;
    public static final float ICON_PADDING_PERCENT = 0.25f;

    private final long ICON_ANIMATION_TIME = 1000;
    private final long ICON_FADE_IN_ANIMATION_TIME = 300;
    private final long ICON_FADE_OUT_ANIMATION_TIME = 250;
    private final long ICON_ANIMATION_SIMULTANEOUS_DELAY = 70;

    /**
     * The outer ring stars make one full turn every 45 s, and the outermost ring turns at 0.6 of
     * that rate.
     */
    private final long OUTER_RING_ANIMATION_TIME = 45 * 1000;
    private final int OUTER_RING_STARS = 2;
    private final int OUTERMOST_RING_STARS = 4;

    private final long RAY_ANIMATION_DURATION = 500;
    private final long RAY_ANIMATION_START_DELAY = 100;

    /**
     * Alpha of each translucent white ray disc, so an area covered by all three discs gets three
     * layers of this alpha.
     */
    public static final int RAY_ALPHA_STEP = 10;

    /**
     * Items per page, matching the seven slots at 30° steps from the top (slot 0) to the bottom
     * (slot 6) of the circle.
     */
    private static final int PAGE_SIZE = 7;

    private Paint bgPaint;

    /**
     * Stays -1 until setCurrentPage accepts a page.
     */
    private int mCurrentPageIndex = -1;
    private int totalPage = 1;

    /**
     * Inclusive bounds into mMenuList of the visible page, recomputed by
     * calculateStartAndEndIndex.
     */
    private int startItemIndex = 0;
    private int endItemIndex = 0;
    /**
     * Start index from before the latest page change; only calculateItemPositions reads it.
     */
    private int previousStartItemIndex = 0;
    private boolean useThai = false;
    /**
     * Scroll offset in pixels, where viewHeight/6 equals one 30° slot; animateScroll converts it
     * to a rotation.
     */
    private float mScrollPosition = 0f;
    private float labelWidth = 0;
    private Point circleCenter;
    private int circleDiameter = 0;
    private float circleRadius = 0;
    private float outerRingRadius = 0;
    private float outermostRingRadius = 0;
    private float avatarRadius = 0;
    /**
     * Target radii of the three ray discs; rayCurrentRadius holds the animated values drawn each
     * frame, growing from 0.
     */
    private float[] rayRadius = new float[3];
    private float[] rayCurrentRadius = new float[3];
    private float[] outerRingStarAngles;
    private float[] outerRingStarRadius;
    private Point[] outerRingStarPoints;
    private float[] outermostRingStarAngles;
    private float[] outermostRingStarRadius;
    private Point[] outermostRingStarPoints;
    private Point[] paginationMarkerPoints;
    private float paginationMarkerRadius;
    private int viewWidth = 0;
    private int viewHeight = 0;

    /**
     * Resting x translation of each label, set in animateFirstTime and used as the return point by
     * the show, hide and drag animations.
     */
    private float[] mLabelPositionX;
    /**
     * y of the current gesture's down event; drag distance is measured from it.
     */
    private float firstTouchY = 0;
    /**
     * Last page-change or snap-back set, cancelled before a new one starts.
     */
    private Animator activeAnimator;

    private List<UniverseAction> mMenuList;

    private IImageLoader mImageLoader;

    private TextView[] mLabelViews;

    private Paint radiusPaint;
    private Paint outerRadiusPaint;
    private Paint rayPaint;
    private Paint outerStarPaint;
    private Paint outermostRadiusPaint;
    private Paint outermostStarPaint;
    private Paint paginationPaint;
    private Paint paginationActivePaint;

    private GestureDetector mDetector;

    private ValueAnimator mOuterRingAnimator;
    private ValueAnimator mChangePageAnimator;

    private UniverseActionListener universeActionListener;

    private boolean showBackground = true;

    private boolean isRayAnimated = false;
    /**
     * Blocks fling and scroll while true. It starts true in init and is cleared only by
     * haltInteractionListener, which is attached only to the first-time reveal.
     */
    private boolean isAnimating = false;

    /**
     * Shared alpha (0 to 255) for the pagination markers, faded in by setMenu.
     */
    private int paginationAlpha;

    private Animator.AnimatorListener haltInteractionListener;
    private Animator.AnimatorListener hardwareAcceleratedListener;

    public UniverseView(Context context) {
        super(context);
        init();
    }

    public UniverseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UniverseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Set image loader
     *
     * @param imageLoader {@link IImageLoader}
     */
    public void setImageLoader(IImageLoader imageLoader) {
        // Must be set before setMenu whenever any action has a non-local icon, because setMenu
        // calls the loader directly.
        this.mImageLoader = imageLoader;
    }

    public boolean isUseThai() {
        return useThai;
    }

    public void setUseThai(boolean useThai) {
        // Chooses getLabelTh over getLabelEn when label text is filled; it only affects labels set
        // after the call.
        this.useThai = useThai;
    }

    public UniverseActionListener getUniverseActionListener() {
        return universeActionListener;
    }

    public void setUniverseActionListener(UniverseActionListener universeActionListener) {
        this.universeActionListener = universeActionListener;
    }

    /**
     * Initialize label views, animators and listeners
     */
    private void init() {
        // A ViewGroup skips onDraw by default; without this the rings, rays and markers would
        // never paint.
        setWillNotDraw(false);
        // A fixed pool of seven label views is reused for every page; setMenu adds them as
        // children after the icons.
        mLabelViews = new TextView[PAGE_SIZE];
        mLabelPositionX = new float[PAGE_SIZE];
        for (int index = 0; index < PAGE_SIZE; index++) {
            TextView labelView = new TextView(getContext());
            labelView.setTextColor(Color.WHITE);
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.universe_menu_text_size));
            labelView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/ThaiSansNeue-Regular.ttf"));
            mLabelViews[index] = labelView;
        }

        mMenuList = new ArrayList<>();

        // Runs forever, mapping 0 to 1 linearly across each 45 s cycle. Each update repositions
        // the stars and invalidates, which also keeps the view redrawing.
        mOuterRingAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        mOuterRingAnimator.setInterpolator(new LinearInterpolator());
        mOuterRingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mOuterRingAnimator.setDuration(OUTER_RING_ANIMATION_TIME);
        mOuterRingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                calculateOuterStarsPosition(value);
            }
        });

        outerRingStarAngles = new float[OUTER_RING_STARS];
        outerRingStarRadius = new float[OUTER_RING_STARS];
        outerRingStarPoints = new Point[OUTER_RING_STARS];
        outermostRingStarAngles = new float[OUTERMOST_RING_STARS];
        outermostRingStarRadius = new float[OUTERMOST_RING_STARS];
        outermostRingStarPoints = new Point[OUTERMOST_RING_STARS];

        for (int index = 0; index < outerRingStarAngles.length; index++) {
            // Places the two outer-ring stars 0.15 of a turn apart, at 0 and about 54°.
            outerRingStarAngles[index] = (float) ((index * 0.15) * Math.PI * 2);
        }
        outermostRingStarAngles[0] = 0f;
        outermostRingStarAngles[1] = 0.6283185307179586f;
        outermostRingStarAngles[2] = 2.5132741228718345f;
        outermostRingStarAngles[3] = 4.39822971502571f;

        // Five pagination slots; their real coordinates are set by initGraphics once the size is
        // known.
        paginationMarkerPoints = new Point[5];
        paginationAlpha = 0;
        for (int index = paginationMarkerPoints.length - 1; index >= 0; index--) {
            paginationMarkerPoints[index] = new Point(0, 0);
        }
        // Attached only to the first-time reveal, so fling and scroll wait until it finishes.
        haltInteractionListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                isAnimating = true;
            }
        };
        // Gives each child a hardware layer while a set runs and removes it afterwards, so
        // per-frame translation, alpha and rotation changes do not redraw the child views.
        hardwareAcceleratedListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                enableHardwareAccelerated(true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                enableHardwareAccelerated(false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                enableHardwareAccelerated(false);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                enableHardwareAccelerated(true);
            }
        };
        mDetector = new GestureDetector(getContext(), new GestureListener());
        // With long-press off, holding still before dragging does not stop onScroll from being
        // delivered.
        mDetector.setIsLongpressEnabled(false);
        // Gestures stay blocked until the first-time reveal ends; if that reveal has nothing to
        // animate, no listener clears this flag.
        isAnimating = true;
    }

    /**
     * Enable hardware acceleration for all children UI elements for improve animation
     *
     * @param enable True for enable false for disable
     */
    private void enableHardwareAccelerated(boolean enable) {
        // Applies to whichever children exist at that moment, labels and icons alike.
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childView = getChildAt(index);
            childView.setLayerType(enable ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE, null);
        }
    }

    /**
     * Initialize graphic
     */
    private void initGraphics() {
        // Reads viewWidth, viewHeight, circleRadius and circleDiameter, so onSizeChanged must set
        // them before calling this.
        final Resources resource = getResources();
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bgPaint.setColor(ContextCompat.getColor(getContext(), R.color.universe_flat_background));

        radiusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // The gradient spans 0 to circleDiameter on both axes from the view origin and mirrors
        // beyond that, rather than following the circle's own bounds.
        Shader radiusShader = new LinearGradient(0, 0, circleDiameter, circleDiameter, ContextCompat.getColor(getContext(), R.color.universe_radius_gradient_start), ContextCompat.getColor(getContext(), R.color.universe_radius_gradient_end), Shader.TileMode.MIRROR); // Linear Gradient
        radiusPaint.setShader(radiusShader);
        radiusPaint.setStyle(Paint.Style.STROKE);
        radiusPaint.setStrokeWidth(resource.getDimension(R.dimen.universe_radius_stroke_w));

        // Example: a width of 1000 gives avatarRadius 160.
        avatarRadius = viewWidth * CENTER_X_PERCENT;
        // Splits the band between avatar and circle into four equal steps, so the three rays sit
        // at one, two and three steps out. With radius 540 and avatar 160, the step is 95 and the
        // rays are 255, 350 and 445.
        float rayRadiusStep = (circleRadius - avatarRadius) / (rayRadius.length + 1);

        for (int index = 0; index < rayRadius.length; index++) {
            rayRadius[index] = avatarRadius + ((index + 1) * rayRadiusStep);
        }

        rayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rayPaint.setStyle(Paint.Style.FILL);
        rayPaint.setColor(Color.WHITE);
        rayPaint.setAlpha(RAY_ALPHA_STEP);

        outerRadiusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerRadiusPaint.setStyle(Paint.Style.STROKE);
        outerRadiusPaint.setStrokeWidth(resource.getDimension(R.dimen.universe_outer_radius_stroke_w));
        outerRadiusPaint.setColor(ContextCompat.getColor(getContext(), R.color.universe_outer_radius));

        outerStarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerStarPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        outerStarPaint.setColor(ContextCompat.getColor(getContext(), R.color.universe_outer_radius));

        outermostRadiusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outermostRadiusPaint.setStyle(Paint.Style.STROKE);
        outermostRadiusPaint.setStrokeWidth(resource.getDimension(R.dimen.universe_outermost_radius_stroke_w));
        outermostRadiusPaint.setColor(ContextCompat.getColor(getContext(), R.color.universe_outermost_radius));

        outermostStarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outermostStarPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        outermostStarPaint.setColor(ContextCompat.getColor(getContext(), R.color.universe_outermost_radius));

        // With radius 540 the rings sit at about 929 and 1107.
        outerRingRadius = circleRadius * 1.72f;
        outermostRingRadius = circleRadius * 2.05f;

        // Star dot sizes scale with avatarRadius, so they follow the view width.
        outerRingStarRadius[0] = avatarRadius * 0.08f;
        outerRingStarRadius[1] = avatarRadius * 0.15f;

        outermostRingStarRadius[0] = avatarRadius * 0.23f;
        outermostRingStarRadius[1] = avatarRadius * 0.10f;
        outermostRingStarRadius[2] = avatarRadius * 0.19f;
        outermostRingStarRadius[3] = avatarRadius * 0.09f;

        paginationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paginationPaint.setStyle(Paint.Style.STROKE);
        paginationPaint.setColor(Color.WHITE);
        paginationPaint.setStrokeWidth(resource.getDimension(R.dimen.universe_pagination_stroke_w));

        paginationActivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paginationActivePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        paginationActivePaint.setColor(Color.WHITE);
        paginationActivePaint.setStrokeWidth(resource.getDimension(R.dimen.universe_pagination_stroke_w));

        float paginationMarginLeft = resource.getDimension(R.dimen.universe_pagination_margin_l);
        float paginationMarginBottom = resource.getDimension(R.dimen.universe_pagination_margin_b);
        paginationMarkerRadius = resource.getDimension(R.dimen.universe_pagination_radius);
        float paginationMarkerSpacing = resource.getDimension(R.dimen.universe_pagination_spacing);
        // -1 marks the first pass of the loop below.
        float paginationCurrentY = -1;
        // Walks from the last marker to the first, so marker 4 sits lowest, just above the bottom
        // margin, and each earlier marker is one spacing higher. All markers share one x near the
        // right edge.
        for (int index = paginationMarkerPoints.length - 1; index >= 0; index--) {
            if (paginationCurrentY == -1) {
                paginationCurrentY = (viewHeight - paginationMarginBottom) - paginationMarkerRadius;
            } else {
                paginationCurrentY -= paginationMarkerSpacing;
            }
            paginationMarkerPoints[index] = new Point((int) (viewWidth - paginationMarginLeft - paginationMarkerRadius), (int) paginationCurrentY);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Label width is a fixed dimension that reserves a column at the right edge.
        labelWidth = getResources().getDimension(R.dimen.universe_label_width);
        circleCenter = new Point((int) (viewWidth * CENTER_X_PERCENT), viewHeight / 2);
        // Diameter is the smaller of twice the room between the centre and the label column, and
        // 70% of the height. For 1000x1600 with a 300 px label: min((1000-300-160)*2=1080, 1120) =
        // 1080, so the radius is 540.
        circleDiameter = Math.min((int) (viewWidth - labelWidth - circleCenter.x) * 2, (int) (viewHeight * 0.7));
        circleRadius = circleDiameter / 2f;
        initGraphics();
        // Checked so that later size changes do not start the infinite ring animator a second
        // time.
        if (!mOuterRingAnimator.isStarted()) {
            mOuterRingAnimator.start();
        }
        // Rays grow in only on the first size change; later changes update rayRadius but leave
        // rayCurrentRadius at its old values.
        if (!isRayAnimated) {
            List<Animator> animatorList = new ArrayList<>();
            // Loops from the outermost ray inward: times is 0 for index 2, 1 for index 1 and 2 for
            // index 0. The outermost ray starts first and each inner ray starts 100 ms later.
            for (int index = rayRadius.length - 1; index >= 0; index--) {
                final int finalIndex = index;
                int times = rayRadius.length - index - 1;
                ValueAnimator rayAnimator = ValueAnimator.ofFloat(0, 1);
                rayAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float progress = (float) animation.getAnimatedValue();
                        rayCurrentRadius[finalIndex] = rayRadius[finalIndex] * progress;
                    }
                });
                rayAnimator.setDuration(RAY_ANIMATION_DURATION);
                rayAnimator.setStartDelay(times * RAY_ANIMATION_START_DELAY);
                animatorList.add(rayAnimator);
            }
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animatorList);
            animatorSet.start();
        }
        isRayAnimated = true;
    }

    /**
     * Set menu into view
     *
     * @param menuList List of {@link UniverseAction}
     */
    public void setMenu(List<UniverseAction> menuList) {
        mMenuList = menuList;
        // For example, 15 items give ceil(15/7) = 3 pages; an empty list gives 0, which is clamped
        // to 1.
        totalPage = (int) Math.ceil(getSize() / (PAGE_SIZE * 1f));
        if (totalPage < 1) totalPage = 1;
        // Drops the previous icons and labels. Labels are re-added after the icons, so icons
        // always occupy child indexes 0 to n-1.
        removeAllViews();
        // Reads avatarRadius, which is 0 until onSizeChanged has run, so calling this before the
        // first size change gives zero-size icons.
        final int iconSize = getIconSize();
        // Padding is a quarter of the icon size on each side; a 128 px icon gets 32 px.
        int iconSpacing = (int) ((iconSize) * ICON_PADDING_PERCENT);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int index = 0;
        for (final UniverseAction universeAction : mMenuList) {
            View itemView = inflater.inflate(R.layout.universe_menu_item, this, false);
            itemView.setPadding(iconSpacing, iconSpacing, iconSpacing, iconSpacing);
            ImageView icon = (ImageView) itemView.findViewById(R.id.universeIconImageView);
            if (universeAction.isLocalIcon()) {
                icon.setImageResource(universeAction.getIconResourceId());
            } else {
                mImageLoader.loadFitCenter(getContext(), universeAction.getIcon(), icon);
            }
            // The tag is the item's index in mMenuList; position math, hit testing and page checks
            // all read it back.
            itemView.setTag(index);
            addView(itemView, iconSize, iconSize);
            // Taps are handled by this view's own hit test rather than by the child.
            itemView.setClickable(false);
            index++;
        }
        for (int textIndex = 0; textIndex < mLabelViews.length; textIndex++) {
            addView(mLabelViews[textIndex], getMaxLabelWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Fades the pagination markers in over 300 ms, invalidating each frame because the markers
        // are drawn in onDraw.
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                paginationAlpha = (int) (alpha * 255);
                invalidate();
            }
        });
        animator.setDuration(300);
        animator.start();
        // Every new menu starts at page 0 with the first-time reveal.
        setCurrentPage(0, true);
    }

    /**
     * Get avatar size
     *
     * @return Avatar size
     */
    private int getIconSize() {
        // 80% of avatarRadius; 160 gives 128.
        return (int) (ICON_WIDTH_PERCENT * avatarRadius);
    }

    /**
     * get space between avatar and label
     *
     * @return space between avatar and label
     */
    private int getLabelSpacingSize() {
        // Gap between the circle and a label; a 128 px icon gives 89 px.
        return (int) (getIconSize() * 0.7f);
    }

    /**
     * Get label max width
     *
     * @return label max width
     */
    private int getMaxLabelWidth() {
        return (int) labelWidth;
    }

    /**
     * Get label max height
     *
     * @return label max height
     */
    private int getMaxLabelHeight() {
        return (int) (viewWidth * LABEL_WIDTH_PERCENT);
    }

    /**
     * Get list size
     *
     * @return List size
     */
    public int getSize() {
        // Returns -1 when there is no list.
        return mMenuList != null ? mMenuList.size() : -1;
    }

    /**
     * Set page to view
     *
     * @param page page index
     */
    public void setCurrentPage(int page, boolean firstTimeLoaded) {
        // Pages outside 0 to totalPage-1 are ignored with no change.
        if (page >= 0 && page < totalPage) {
            mCurrentPageIndex = page;
            calculateStartAndEndIndex();
            if (firstTimeLoaded) {
                if (mMenuList == null) {
                    for (int index = 0; index < mLabelViews.length; index++) {
                        TextView label = mLabelViews[index];
                        label.setVisibility(GONE);
                    }
                } else {
                    // Item count of the page from the inclusive bounds; the last page of 15 items
                    // gives 14 - 14 + 1 = 1.
                    int labelSize = endItemIndex - startItemIndex + 1;
                    for (int index = 0; index < mLabelViews.length; index++) {
                        if (index < labelSize) {
                            UniverseAction universeAction = mMenuList.get(startItemIndex + index);
                            TextView label = mLabelViews[index];
                            label.setText(useThai ? universeAction.getLabelTh() : universeAction.getLabelEn());
                            // Labels stay hidden here; animateFirstTime decides which ones become
                            // visible.
                            label.setVisibility(GONE);
                        } else {
                            TextView label = mLabelViews[index];
                            label.setVisibility(GONE);
                        }
                    }
                }
                animateFirstTime();
            } else {
                animatePageChanged();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mOuterRingAnimator != null && mOuterRingAnimator.isRunning()) {
            mOuterRingAnimator.cancel();
        }
    }

    private void calculateOuterStarsPosition(float progress) {
        // Progress 0 to 1 maps to one full turn added to each star's base angle.
        float outerRingAngle = (float) ((progress * 2) * Math.PI);
        for (int index = 0; index < outerRingStarPoints.length; index++) {
            int x = (int) (outerRingRadius * Math.cos(outerRingStarAngles[index] + outerRingAngle) + circleCenter.x);
            int y = (int) (outerRingRadius * Math.sin(outerRingStarAngles[index] + outerRingAngle) + circleCenter.y);
            outerRingStarPoints[index] = new Point(x, y);
        }
        // The outermost ring turns at 60% of the outer ring's rate, so one turn takes 75 s.
        outerRingAngle = outerRingAngle * 0.6f;
        for (int index = 0; index < outermostRingStarPoints.length; index++) {
            int x = (int) (outermostRingRadius * Math.cos(outermostRingStarAngles[index] + outerRingAngle) + circleCenter.x);
            int y = (int) (outermostRingRadius * Math.sin(outermostRingStarAngles[index] + outerRingAngle) + circleCenter.y);
            outermostRingStarPoints[index] = new Point(x, y);
        }
        invalidate();
    }

    /**
     * Calculate start and end label index
     */
    private void calculateStartAndEndIndex() {
        previousStartItemIndex = startItemIndex;
        startItemIndex = 0;
        endItemIndex = 0;
        if (mMenuList != null) {
            // For example, page 2 of 15 items gives start 14 and end min(20, 14) = 14.
            startItemIndex = mCurrentPageIndex * PAGE_SIZE;
            endItemIndex = (startItemIndex + PAGE_SIZE) - 1;
            // An out-of-range start falls back to the first page. An empty list also lands here,
            // since start 0 >= size 0, and its end becomes -1, so no label counts.
            if (startItemIndex < 0 || startItemIndex >= getSize()) {
                startItemIndex = 0;
                endItemIndex = Math.min(6, getSize() - 1);
            } else {
                startItemIndex = startItemIndex;
                endItemIndex = Math.min(endItemIndex, getSize() - 1);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = mDetector.onTouchEvent(event);
        // When the detector does not consume the release, such as a drag that was not accepted as
        // a page-changing fling, the view snaps back to the current page.
        if ((!result) && (event.getAction() == MotionEvent.ACTION_UP)) {
            return onTouchUp(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            firstTouchY = 0;
        }
        return result;
    }

    private boolean onTouchUp(MotionEvent event) {
        firstTouchY = 0;
        animateToCurrentPage();
        return true;
    }

    private boolean onSwipeTop() {
        // Upward swipe moves forward; on the last page it returns false and nothing animates.
        if (mCurrentPageIndex < totalPage - 1) {
            setCurrentPage(mCurrentPageIndex + 1, false);
            return true;
        }
        return false;
    }

    private boolean onSwipeBottom() {
        // Downward swipe moves back; on page 0 it returns false.
        if (mCurrentPageIndex > 0) {
            setCurrentPage(mCurrentPageIndex - 1, false);
            return true;
        }
        return false;
    }

    private void swapItemsBackground() {
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childView = getChildAt(index);
            if (childView instanceof TextView) {
                continue;
            }
            swapItemBackground(childView);
        }
    }

    private void swapItemBackground(View view) {
        float viewCenterY = viewHeight / 2f;
        // Compares the icon's top edge, taken from its translation, with the view middle; icons
        // whose top is in the upper half get the light background.
        if (view.getTranslationY() <= viewCenterY) {
            view.setBackgroundResource(R.drawable.universe_icon_background_light);
        } else {
            view.setBackgroundResource(R.drawable.universe_icon_background);
        }
    }

    /**
     * Animate items when show at first time
     */
    private void animateFirstTime() {
        // onLayout does nothing, so every child is measured and laid out at (0,0) here; all later
        // placement uses translation only.
        int childCount = getChildCount();
        int iconSize = getIconSize();
        int labelWidth = getMaxLabelWidth();
        for (int index = 0; index < childCount; index++) {
            View childView = getChildAt(index);
            if (childView instanceof TextView) {
                childView.measure(MeasureSpec.makeMeasureSpec(labelWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.AT_MOST));
            } else {
                childView.measure(MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY));
            }
            childView.layout(0, 0, childView.getMeasuredWidth(), childView.getMeasuredHeight());
        }
        swapItemsBackground();

        List<Animator> animatorList = new ArrayList<>();
        for (int index = 0; index < mLabelViews.length; index++) {
            final TextView label = mLabelViews[index];
            int labelYMiddle = label.getMeasuredHeight() / 2;
            if (index >= startItemIndex && index <= endItemIndex) {
                final UniverseAction universeAction = mMenuList.get(index);
                label.setText(useThai ? universeAction.getLabelTh() : universeAction.getLabelEn());
                label.setVisibility(VISIBLE);
                // The label sits 0.7 icon widths outside the circle at its slot's angle. It starts
                // one icon width to the left and slides right while fading in; with a 128 px icon
                // it starts 128 px left of its rest x.
                Point labelPoint = getLabelPositionAroundCircle(index);
                labelPoint.x -= iconSize;
                label.setTranslationX(labelPoint.x);
                label.setTranslationY(labelPoint.y - labelYMiddle);
                label.setAlpha(0f);
                label.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                // Stores the rest x that the later hide, show and drag animations return to.
                mLabelPositionX[index] = label.getTranslationX() + iconSize;
                ObjectAnimator translateX = ObjectAnimator.ofFloat(label, "translationX", mLabelPositionX[index]);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(label, "alpha", 1f);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(translateX, alpha);
                animatorSet.setDuration(ICON_FADE_IN_ANIMATION_TIME);
                // 70 ms stagger per slot, so slot 6 starts at 420 ms.
                animatorSet.setStartDelay(ICON_ANIMATION_SIMULTANEOUS_DELAY * index);
                animatorList.add(animatorSet);
            } else {
                label.setVisibility(GONE);
            }
        }
        for (int view = 0; view < childCount; view++) {
            View childView = getChildAt(view);
            if (childView instanceof TextView) {
                continue;
            }
            int index = (int) childView.getTag();
            int childWidthMiddle = childView.getMeasuredWidth() / 2;
            int childHeightMiddle = childView.getMeasuredHeight() / 2;
            if (index >= startItemIndex && index <= endItemIndex) {
                // Converts the list index to a slot from 0 to 6 on the circle.
                index = index - startItemIndex;
                Point positionAroundCircle = getPositionAroundCircle(index);
                // The icon is centred on its slot point but starts one icon width to the right,
                // then slides left while fading in.
                childView.setTranslationX((positionAroundCircle.x - childWidthMiddle) + iconSize);
                childView.setTranslationY(positionAroundCircle.y - childHeightMiddle);
                childView.setAlpha(0f);
                ObjectAnimator translateX = ObjectAnimator.ofFloat(childView, "translationX", childView.getTranslationX() - iconSize);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(childView, "alpha", 1f);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(translateX, alpha);
                animatorSet.setDuration(ICON_FADE_IN_ANIMATION_TIME);
                // The stagger uses the child index, which for icons equals the list index.
                animatorSet.setStartDelay(ICON_ANIMATION_SIMULTANEOUS_DELAY * view);
                animatorList.add(animatorSet);
            } else {
                // Off-page icons are parked at slot 8, 240° round from the top. With centre x 160
                // and radius 540 that is about x = -307, left of the view.
                int itemToHide = 6 + 2;
                Point positionAroundCircle = getPositionAroundCircle(itemToHide);
                childView.setTranslationX(positionAroundCircle.x - childWidthMiddle);
                childView.setTranslationY(positionAroundCircle.y - childHeightMiddle);
            }
            swapItemBackground(childView);
        }
        // With nothing to animate, such as an empty list, no set starts and isAnimating keeps its
        // init value.
        if (animatorList.size() > 0) {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animatorList);
            animatorSet.addListener(haltInteractionListener);
            animatorSet.addListener(hardwareAcceleratedListener);
            animatorSet.start();
        }
    }

    /**
     * Animate item view when change page
     */
    private void animatePageChanged() {
        List<Animator> animators = new ArrayList<>();

        // The hide set is built first: it makes GONE labels visible at alpha 0 and schedules the
        // text swap. The show set, built next, immediately hides surplus labels.
        AnimatorSet hideAnimatorSet = getAnimatorForHideLabels();
        AnimatorSet showAnimatorSet = getAnimatorForShowLabels();
        AnimatorSet iconsAndLabelsAnimateSet = new AnimatorSet();
        // Labels fade out, get their new text, then fade back in, while the icons spin and scroll
        // at the same time.
        iconsAndLabelsAnimateSet.playSequentially(hideAnimatorSet, showAnimatorSet);
        animators.add(iconsAndLabelsAnimateSet);

        // The target offset puts the page's first item at slot 0; startItemIndex 7 with height
        // 1600 gives 1866.7.
        float scrollTo = getScrollOffsetForItemPosition(startItemIndex);
        // Speed is two view heights per second, so duration grows with distance; going from 0 to
        // 1866.7 at 3.2 px/ms takes 583 ms.
        float velocity = (viewHeight * 2) / 1000f;
        long time = (long) Math.abs((scrollTo - mScrollPosition) / velocity);

        // Moving forward spins the icons with -1 (counter-clockwise), and moving back spins them
        // with 1.
        animators.addAll(getAnimatorForRotateIconsWithDuration(scrollTo - mScrollPosition < 0 ? 1 : -1, time));

        mChangePageAnimator = ValueAnimator.ofFloat(mScrollPosition, scrollTo);
        mChangePageAnimator.setInterpolator(new LinearInterpolator());
        mChangePageAnimator.setDuration(time);
        mChangePageAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mScrollPosition = (float) (animation.getAnimatedValue());
                animateScroll();
            }
        });

        animators.add(mChangePageAnimator);

        // Cancels any snap-back or earlier page change, so two sets never drive mScrollPosition at
        // once.
        pauseActiveAnimator();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.addListener(hardwareAcceleratedListener);
        activeAnimator = animatorSet;
        animatorSet.start();
    }

    /**
     * Cancel and release all current active animators
     */
    private void pauseActiveAnimator() {
        // If there is an active animator, cancel it so its end-of-run listeners still fire
        if (activeAnimator != null) {
            activeAnimator.cancel();
        }
        activeAnimator = null;
    }

    private void animateLabelsAndIconsWhenScroll(float currentFingerY) {
        // Distance from the down point, not the delta since the previous event.
        float scrollToY = currentFingerY - firstTouchY;
        final float MAX_SCROLL_COUNT = viewHeight / 6f;
        // Labels are fully hidden after a drag of one sixth of the height; 133 px of 1600 gives
        // 0.5.
        float labelHideProgress = Math.abs(scrollToY) / MAX_SCROLL_COUNT;
        if (labelHideProgress < 0) {
            labelHideProgress = 0;
        } else if (labelHideProgress > 1) {
            labelHideProgress = 1;
        }
        // Icons turn a full 360° per half-height of drag; 133 px of 1600 gives 60°.
        float rotation = scrollToY / (viewHeight / 2f);
        int iconSize = getIconSize();
        for (int index = 0; index < mLabelViews.length; index++) {
            TextView label = mLabelViews[index];
            label.setTranslationX(mLabelPositionX[index] - (iconSize * labelHideProgress));
            label.setAlpha(1 - labelHideProgress);
        }
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childView = getChildAt(index);
            if (childView instanceof TextView) {
                continue;
            }
            childView.setPivotX(childView.getMeasuredWidth() * 0.5f);
            childView.setPivotY(childView.getMeasuredHeight() * 0.5f);
            childView.setRotation(360 * rotation);
        }
    }

    private void animateScroll() {
        // Converts scroll pixels to radians at PI per view height, so viewHeight/6 px moves one
        // 30° slot, matching getScrollOffsetForItemPosition.
        float startDegree = (float) (Math.PI / viewHeight);
        float initAngle = -1 * mScrollPosition * startDegree;
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childView = getChildAt(index);
            if (childView instanceof TextView) {
                continue;
            }
            int position = ((int) childView.getTag());
            int childWidthMiddle = childView.getMeasuredWidth() / 2;
            int childHeightMiddle = childView.getMeasuredHeight() / 2;
            // Each icon's base angle is its list index times 30°, shifted back by the scroll. A
            // scroll of 1866.7 at height 1600 shifts by -210°, so item 7 lands at angle 0, the
            // top.
            float angle = (float) ((position / 6.0 * Math.PI) + initAngle);
            // Keep items from moving past either end of the visible arc
            if (angle < -0.5235987755982988f) angle = -0.5235987755982988f;
            if (angle > 3.6651914291880923f) angle = 3.6651914291880923f;
            // Subtracting 90° puts angle 0 at the top of the circle and slot 3 at its rightmost
            // point.
            angle = (float) (angle - Math.toRadians(90));
            int x = (int) (circleRadius * Math.cos(angle) + circleCenter.x) - childWidthMiddle;
            int y = (int) (circleRadius * Math.sin(angle) + circleCenter.y) - childHeightMiddle;
            childView.setTranslationX(x);
            childView.setTranslationY(y);

            // The background is updated as the icon crosses the middle.
            swapItemBackground(childView);
        }
    }

    private float getScrollOffsetForItemPosition(int index) {
        // One slot per sixth of the height; index 7 at height 1600 gives 1866.7.
        return index * (viewHeight / 6f);
    }

    private void animateToCurrentPage() {
        // Stops any running page change, so a release mid-animation restarts from the current
        // mScrollPosition.
        pauseActiveAnimator();

        List<Animator> animatorList = new ArrayList<>();
        // Labels return to their rest x and full alpha.
        animatorList.add(getAnimatorForShowLabels());

        float scrollOffset = getScrollOffsetForItemPosition(startItemIndex);
        // A target rotation of 0 undoes the drag rotation over 300 ms.
        List<Animator> rotateAnimators = getAnimatorForRotateIconsWithDuration(0, 300);
        animatorList.addAll(rotateAnimators);

        // Uses the animator's default duration and returns mScrollPosition to the offset of the
        // current page's first item.
        ValueAnimator scrollAnimator = ValueAnimator.ofFloat(mScrollPosition, scrollOffset);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mScrollPosition = (float) (animation.getAnimatedValue());
                animateScroll();
            }
        });
        animatorList.add(scrollAnimator);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
        animatorSet.addListener(hardwareAcceleratedListener);
        activeAnimator = animatorSet;
        activeAnimator.start();
    }

    /**
     * Control whether show UniverseView background color or not.
     *
     * @param showBg true if want to show background otherwise false
     */
    public void setShowBackground(boolean showBg) {
        this.showBackground = showBg;
    }

    private AnimatorSet getAnimatorForHideLabels() {
        List<Animator> labelAnimators = new ArrayList<>();
        final int iconSize = getIconSize();
        int labelSize = endItemIndex - startItemIndex + 1;
        for (int index = 0; index < mLabelViews.length; index++) {
            final TextView label = mLabelViews[index];
            // GONE labels are made visible at alpha 0 so their fade-out starts from nothing rather
            // than from a leftover alpha.
            if (label.getVisibility() == View.GONE) {
                label.setAlpha(0f);
                label.setVisibility(View.VISIBLE);
            }

            ObjectAnimator alpha = ObjectAnimator.ofFloat(label, "alpha", 0f);
            // Each label slides one icon width left while fading over 250 ms.
            ObjectAnimator translateX = ObjectAnimator.ofFloat(label, "translationX", mLabelPositionX[index] - iconSize);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(translateX, alpha);
            animatorSet.setDuration(ICON_FADE_OUT_ANIMATION_TIME);
            // Only labels that hold an item on the new page get new text, because startItemIndex
            // already belongs to the new page here. The text is set on end or cancel, so it
            // changes only after the label is hidden or the set is cut short.
            if (index < labelSize) {
                final UniverseAction universeAction = mMenuList.get(startItemIndex + index);
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        label.setText(useThai ? universeAction.getLabelTh() : universeAction.getLabelEn());
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        label.setText(useThai ? universeAction.getLabelTh() : universeAction.getLabelEn());
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            }
            labelAnimators.add(animatorSet);
        }
        AnimatorSet additiveAnimatorSet = new AnimatorSet();
        additiveAnimatorSet.playTogether(labelAnimators);
        return additiveAnimatorSet;
    }

    private AnimatorSet getAnimatorForShowLabels() {
        List<Animator> labelAnimators = new ArrayList<>();
        int labelSize = endItemIndex - startItemIndex + 1;
        for (int index = 0; index < mLabelViews.length; index++) {
            TextView label = mLabelViews[index];
            if (label.getVisibility() == View.GONE) {
                label.setAlpha(0f);
                label.setVisibility(View.VISIBLE);
            }
            // This runs when the set is built, not when it plays, so labels beyond the new page's
            // item count disappear at once and their fade-in stays invisible.
            if (index >= labelSize) {
                label.setVisibility(GONE);
            }
            ObjectAnimator alpha = ObjectAnimator.ofFloat(label, "alpha", 1f);
            ObjectAnimator translateX = ObjectAnimator.ofFloat(label, "translationX", mLabelPositionX[index]);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(translateX, alpha);
            animatorSet.setDuration(ICON_FADE_IN_ANIMATION_TIME);
            animatorSet.setStartDelay(ICON_ANIMATION_SIMULTANEOUS_DELAY * index);
            labelAnimators.add(animatorSet);
        }
        AnimatorSet additiveAnimatorSet = new AnimatorSet();
        additiveAnimatorSet.playTogether(labelAnimators);
        return additiveAnimatorSet;
    }

    /**
     * Get icon position around circle
     *
     * @param index Icon index in list
     * @return Position in point
     */
    private Point getPositionAroundCircle(int index) {
        // Slot 0 is the top, slot 3 the rightmost point and slot 6 the bottom; slot 3 with centre
        // (160,800) and radius 540 gives (700,800). The point is the slot centre, not a view
        // corner.
        float angle = (float) (getAngleFromPosition(index) - Math.toRadians(90));
        int x = (int) (circleRadius * Math.cos(angle) + circleCenter.x);
        int y = (int) (circleRadius * Math.sin(angle) + circleCenter.y);
        return new Point(x, y);
    }

    /**
     * Get label position around circle
     *
     * @param index Label index in list
     * @return Position in point
     */
    private Point getLabelPositionAroundCircle(int index) {
        float angle = (float) (getAngleFromPosition(index) - Math.toRadians(90));
        // Uses the icon slot's angle with the radius widened by getLabelSpacingSize; at slot 3, a
        // radius of 540 + 89 gives x 789.
        int x = (int) ((circleRadius + getLabelSpacingSize()) * Math.cos(angle) + circleCenter.x);
        int y = (int) ((circleRadius + getLabelSpacingSize()) * Math.sin(angle) + circleCenter.y);
        return new Point(x, y);
    }

    /**
     * Get rotation animators for all icons
     *
     * @param direction 1 for clockwise, -1 for counter-clockwise
     * @param time      time amount for animate in milliseconds
     * @return List of rotation animators
     */
    private List<Animator> getAnimatorForRotateIconsWithDuration(int direction, long time) {
        List<Animator> animators = new ArrayList<>();
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            final View childView = getChildAt(index);
            if (childView instanceof TextView) {
                continue;
            }
            // Pivot at the centre so each icon spins in place.
            childView.setPivotX(childView.getMeasuredWidth() * 0.5f);
            childView.setPivotY(childView.getMeasuredHeight() * 0.5f);
            // With a single value, the animator starts from the current rotation, so an icon
            // rotated by a drag finishes from wherever it is.
            Animator animator = ObjectAnimator.ofFloat(childView, "rotation", direction * 360);
            animator.setDuration(time);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // 360° looks the same as 0°, so resetting here keeps the next ±360 target from
                    // stacking. A cancel ends the animator too, so a cancelled spin also resets.
                    childView.setRotation(0);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animators.add(animator);
        }
        return animators;
    }

    /**
     * Helper method to calculate icon position when scroll view
     */
    private void calculateItemPositions(final float scrollPosition) {
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childView = getChildAt(index);
            if (childView instanceof TextView) {
                continue;
            }
            int position = ((int) childView.getTag());
            int childWidthMiddle = childView.getMeasuredWidth() / 2;
            int childHeightMiddle = childView.getMeasuredHeight() / 2;
            // Unlike animateScroll, scrollPosition here is already in radians, and slots are
            // counted from previousStartItemIndex.
            float angle = (float) (((position - previousStartItemIndex) / 6.0 * Math.PI) + scrollPosition);
            // Keep items from moving past either end of the visible arc
            if (angle < -0.5235987755982988f) angle = -0.5235987755982988f;
            if (angle > 3.6651914291880923f) angle = 3.6651914291880923f;

            angle = (float) (angle - Math.toRadians(90));
            int x = (int) (circleRadius * Math.cos(angle) + circleCenter.x) - childWidthMiddle;
            int y = (int) (circleRadius * Math.sin(angle) + circleCenter.y) - childHeightMiddle;
            childView.setTranslationX(x);
            childView.setTranslationY(y);
        }
    }

    /**
     * Children are positioned by animateFirstTime's layout at (0,0) plus translation, so nothing
     * is done here.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBackground) {
            canvas.drawColor(bgPaint.getColor());
        }
        // A 360° sweep draws the full circle; the gradient comes from radiusPaint's shader.
        canvas.drawArc(new RectF(
                       (circleCenter.x - circleRadius),
                (circleCenter.y - circleRadius),
                (circleCenter.x + circleRadius),
                (circleCenter.y + circleRadius)),
                -45,
                360,
                false,
                radiusPaint);
        // The largest ray is drawn first so smaller discs stack on top; each adds alpha 10 of
        // white, so the centre gets three layers and the outer band one.
        for (int index = rayCurrentRadius.length - 1; index >= 0; index--) {
            canvas.drawCircle(circleCenter.x, circleCenter.y, rayCurrentRadius[index], rayPaint);
        }
        canvas.drawCircle(circleCenter.x, circleCenter.y, outerRingRadius, outerRadiusPaint);
        canvas.drawCircle(circleCenter.x, circleCenter.y, outermostRingRadius, outermostRadiusPaint);
        for (int index = 0; index < outerRingStarPoints.length; index++) {
            canvas.drawCircle(outerRingStarPoints[index].x, outerRingStarPoints[index].y, outerRingStarRadius[index], outerStarPaint);
        }
        for (int index = 0; index < outermostRingStarPoints.length; index++) {
            canvas.drawCircle(outermostRingStarPoints[index].x, outermostRingStarPoints[index].y, outermostRingStarRadius[index], outermostStarPaint);
        }
        if (totalPage > 1) {
            Paint tempPaint;
            // The visible markers are the bottom totalPage ones. With 3 pages, offset is 2,
            // markers 2 to 4 are drawn, page 0 is highlighted at marker 2 and page 2 at marker 4.
            final int offset = paginationMarkerPoints.length - totalPage;
            for (int markerIndex = 0; markerIndex < paginationMarkerPoints.length; markerIndex++) {
                tempPaint = paginationPaint;
                int invertedIndex = paginationMarkerPoints.length - markerIndex - 1;
                if (invertedIndex >= totalPage) {
                    // setAlpha changes the shared Paint, so each marker sets its alpha before
                    // drawing.
                    tempPaint.setAlpha(0);
                } else {
                    if (mCurrentPageIndex == markerIndex - offset) {
                        tempPaint = paginationActivePaint;
                    }
                    tempPaint.setAlpha(paginationAlpha);
                }
                canvas.drawCircle(paginationMarkerPoints[markerIndex].x, paginationMarkerPoints[markerIndex].y, paginationMarkerRadius, tempPaint);
            }
        }
    }

    /**
     * Check whether the touch point hits any item and, if so, notify the listener
     *
     * @param event MotionEvent
     * @return true if an item was hit, otherwise false
     */
    private boolean checkAndPerformHitTest(MotionEvent event) {
        int childCount = getChildCount();
        float x = event.getX();
        float y = event.getY();
        for (int index = 0; index < childCount; index++) {
            View childView = getChildAt(index);
            if (childView instanceof TextView) {
                continue;
            }
            // Children sit at (0,0) with a translation, so translation plus measured size gives
            // the on-screen box.
            float childX = childView.getTranslationX();
            float childY = childView.getTranslationY();
            float childWidth = childView.getMeasuredWidth() + childX;
            float childHeight = childView.getMeasuredHeight() + childY;
            int position = (int) (childView.getTag());
            if (x >= childX && x <= childWidth && y >= childY && y <= childHeight) {
                if (universeActionListener != null) {
                    // Reports the tagged list item with a fixed second argument of 0. The first
                    // hit in child order wins and returns true even when no listener is set.
                    universeActionListener.onActionPerform(mMenuList.get(position), 0);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Get angle in radian from position
     *
     * @param position position for calculate angle
     * @return Angle in radian
     */
    private float getAngleFromPosition(int position) {
        // 30° per position: 0 gives 0, 3 gives PI/2 and 6 gives PI.
        float angle = (float) (Math.PI * (position / 6.0));
        return angle;
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Minimum vertical travel in pixels and speed in pixels per second for a fling to change
         * page.
         */
        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 160;

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true here lets the detector keep reporting this gesture's scroll and
            // fling.
            firstTouchY = e.getY();
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            return checkAndPerformHitTest(event);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            // Ignored while a set carrying haltInteractionListener is running.
            if (!isAnimating) {
                try {
                    float diffY = e2.getY() - e1.getY();
                    if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        // A finger moving down goes back a page; moving up goes forward.
                        if (diffY > 0) {
                            result = onSwipeBottom();
                        } else {
                            result = onSwipeTop();
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            return result;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!isAnimating) {
                pauseActiveAnimator();
                // distanceY is positive when the finger moves up, which pushes mScrollPosition
                // forward toward later items.
                mScrollPosition += distanceY;
                animateLabelsAndIconsWhenScroll(e2.getY());
                animateScroll();
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }
}
