/*
 * Square avatar widget that inflates an image and a camera overlay, loads the picture for the
 * SSOID held in ConfigHelper through an image loader, and can draw a gradient ring with a shadow
 * around it. onMeasure forces the square shape, and onSizeChanged sizes the ring and the inset
 * image before loading the avatar. Clicking either child opens a three-item photo menu that
 * launches the crop activity for a result, first asking the listener for an SSOID when none is
 * stored. All instances share one static event bus, and each instance registers while it is
 * attached so that a RefreshEvent post clears the cached image and reloads it.
 */
package com.vellelia.universesdk.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.otto.ThreadEnforcer;
import com.vellelia.universesdk.R;
import com.vellelia.universesdk.helper.ConfigHelper;
import com.vellelia.universesdk.utils.AvatarCacheManager;
import com.vellelia.universesdk.utils.GlideImageLoader;
import com.vellelia.universesdk.utils.IImageDataSource;
import com.vellelia.universesdk.utils.IImageLoader;

public class AvatarImageView extends RelativeLayout implements View.OnClickListener, IImageDataSource {

    /**
     * Request code passed to startActivityForResult for the photo menu, so the host activity's
     * onActivityResult can recognise the crop result.
     */
    public static final int REQUEST_CODE_CROP = 7520;

    /**
     * Static so that every instance registers on the same bus; it is created lazily by the first
     * inflated instance and enforces the main thread.
     */
    static Bus eventBus;
    private int viewWidth = 0;
    private int viewHeight = 0;
    private float centerX = 0f;
    /**
     * Ring radius: half the width minus the inset computed in initGraphics.
     */
    private float avatarRadius;
    private Paint avatarShadowPaint;
    private Paint avatarRadiusPaint;
    private ImageView mImageView;
    private View mCameraView;
    private UniverseListener mListener;
    private IImageLoader mImageLoader;

    private boolean showBorder = false;
    /**
     * Read once in onFinishInflate; after that, setEnableAvatarSetter applies changes directly to
     * the child views.
     */
    private boolean enableAvatarSetter = true;

    public AvatarImageView(Context context) {
        super(context);
    }

    /**
     * Only the constructors that take attributes inflate the layout; onFinishInflate then looks up
     * the children.
     */
    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeViews(context);
    }

    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.universe_widget_avatar_image_view, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mImageView = (ImageView) findViewById(R.id.universeAvatarActualImageView);
        mCameraView = findViewById(R.id.universeCameraView);

        if (enableAvatarSetter) {
            mImageView.setOnClickListener(this);
            mCameraView.setOnClickListener(this);
            mCameraView.setVisibility(View.VISIBLE);
        } else {
            mCameraView.setVisibility(View.GONE);
        }

        // The null check means only the first instance creates the bus, and later instances reuse
        // it.
        if(eventBus == null){
            eventBus = new Bus(ThreadEnforcer.MAIN);
        }

        // Kept for the lifetime of the view, because getImageLoader builds a new loader on every
        // call.
        mImageLoader = getImageLoader();
    }

    @Override
    public IImageLoader getImageLoader() {
        return new GlideImageLoader();
    }

    public void setUniverseListener(UniverseListener listener) {
        mListener = listener;
    }

    public boolean isShowBorder() {
        return showBorder;
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public boolean isEnableAvatarSetter() {
        return enableAvatarSetter;
    }

    public void setEnableAvatarSetter(boolean enableAvatarSetter) {
        this.enableAvatarSetter = enableAvatarSetter;
        // Before inflation the views are still null and only the flag is stored; onFinishInflate
        // applies it later.
        if (mImageView != null) {
            if (enableAvatarSetter) {
                mImageView.setOnClickListener(this);
            } else {
                mImageView.setOnClickListener(null);
            }
        }
        if (mCameraView != null) {
            if (enableAvatarSetter) {
                mCameraView.setOnClickListener(this);
                mCameraView.setVisibility(View.VISIBLE);
            } else {
                mCameraView.setOnClickListener(null);
                mCameraView.setVisibility(GONE);
            }
        }
    }

    public String getSSOID() {
        return ConfigHelper.getInstance().getSsoid();
    }

    public void setSSOID(final String ssoid) {
        // Computed before the new value is stored, because it compares against the old one. It is
        // true when an empty stored value gets a non-empty one, when a non-empty value is cleared
        // to null or empty, or when both are non-empty and differ. For example, a stored empty
        // value and a new null count as unchanged, so no reload happens.
        boolean ssoidChanged = (ConfigHelper.getInstance().getSsoid().equals("") && ssoid != null && !ssoid.equals("")) ||
                (!ConfigHelper.getInstance().getSsoid().equals("") && (ssoid == null || ssoid.equals(""))) ||
                (!ConfigHelper.getInstance().getSsoid().equals("") && ssoid != null && !ConfigHelper.getInstance().getSsoid().equals(ssoid));
        ConfigHelper.getInstance().setSsoid(ssoid);

        if (ssoidChanged) {
            refreshAvatar();
        }
    }

    public boolean isUseThai() {
        return ConfigHelper.getInstance().isThai();
    }

    public void setUseThai(boolean useThai) {
        ConfigHelper.getInstance().setIsThaiLang(useThai);
    }

    /**
     * Does nothing until onFinishInflate has found the image view; with no SSOID it shows the
     * placeholder instead of loading an image.
     */
    private void refreshAvatar() {
        if (mImageView != null) {
            if (!ConfigHelper.getInstance().getSsoid().equals("")) {
                mImageLoader.loadAvatarImage(getContext(), ConfigHelper.getInstance().getSsoid(), mImageView, R.drawable.universe_avatar_placeholder);
            } else {
                mImageView.setImageResource(R.drawable.universe_avatar_placeholder);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        MeasureSpec.getSize(heightMeasureSpec);
        // Uses the width for both dimensions, so a 300-pixel-wide spec gives a 300 by 300 view
        // whatever height was offered. onDraw and initGraphics rely on this square shape.
        super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A ViewGroup skips onDraw by default; this turns drawing on so the border can appear.
        setWillNotDraw(false);

        viewWidth = w;
        viewHeight = h;
        centerX = w / 2f;

        initGraphics();
        // Exceptions from register are ignored, because registration also happens in
        // onAttachedToWindow and may already be in place.
        try {
            eventBus.register(this);
        } catch (Exception e) {
        }

        refreshAvatar();

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again after a detach, since onSizeChanged may not run at the same size.
        try {
            eventBus.register(this);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Unregisters so a detached view stops receiving refresh posts from the shared bus;
            // exceptions, such as for a view that was never registered, are ignored.
            eventBus.unregister(this);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (showBorder) {
            // Both circles use centerX for x and y, which holds only because onMeasure keeps the
            // view square. The shadow paint goes first so the gradient ring is drawn on top of its
            // shadow.
            canvas.drawCircle(centerX, centerX, avatarRadius, avatarShadowPaint);
            canvas.drawCircle(centerX, centerX, avatarRadius, avatarRadiusPaint);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.universeAvatarActualImageView || id == R.id.universeCameraView) {
            // With an SSOID already stored, the menu opens directly. Otherwise the listener is
            // asked for one, and without a listener the click does nothing.
            if (!ConfigHelper.getInstance().getSsoid().equals("")) {
                onAvatarClick();
            } else {
                if (mListener != null) {
                    mListener.requestSSOID(new UniverseSSOIDCallback() {
                        @Override
                        public void onReceived(final String ssoid) {
                            // Stores the received value, which may reload the avatar; the menu
                            // opens only when a non-empty SSOID came back.
                            setSSOID(ssoid);
                            if (ssoid != null && !ssoid.equals("")) {
                                onAvatarClick();
                            }
                        }
                    });
                }
            }
        }
    }

    private void initGraphics() {
        Resources resources = getResources();
        // The inset is the shadow width plus the ring stroke width. For a 200-pixel view with
        // widths 4 and 2, centerX is 100, so the inset is 6 and avatarRadius is 94.
        final int inset = (int) (resources.getDimension(R.dimen.universe_avatar_shadow_stroke_w) +
                resources.getDimension(R.dimen.universe_avatar_radius_stroke_w));
        avatarRadius = centerX - inset;

        // Posted so the child layout change runs after the current layout pass rather than inside
        // onSizeChanged. In the example above, the image becomes 188 pixels square with a 6-pixel
        // margin, inside the ring.
        mImageView.post(new Runnable() {
            @Override
            public void run() {
                final int size = viewWidth - (inset * 2);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
                layoutParams.leftMargin = inset;
                layoutParams.topMargin = inset;
                mImageView.setLayoutParams(layoutParams);
                updateViewLayout(mImageView, layoutParams);
            }
        });

        avatarRadiusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Vertical gradient spanning the ring's diameter, mirrored beyond it.
        LinearGradient avatarRadiusLinearGradient = new LinearGradient(0, 0, 0, avatarRadius * 2,
                ContextCompat.getColor(getContext(), R.color.universe_avatar_radius_gradient_start),
                ContextCompat.getColor(getContext(), R.color.universe_avatar_radius_gradient_end),
                Shader.TileMode.MIRROR);
        avatarRadiusPaint.setShader(avatarRadiusLinearGradient);
        avatarRadiusPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        avatarRadiusPaint.setStrokeWidth(resources.getDimension(R.dimen.universe_avatar_radius_stroke_w));

        avatarShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        avatarShadowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        avatarShadowPaint.setStrokeWidth(0);
        avatarShadowPaint.setShadowLayer(resources.getDimension(R.dimen.universe_avatar_shadow_stroke_w), 0, 0, -1);

        // A software layer lets the paint's shadow layer render around the circle, which hardware
        // acceleration does not draw on older Android versions.
        setLayerType(View.LAYER_TYPE_SOFTWARE, avatarShadowPaint);
    }

    private void onAvatarClick() {
        final Resources resources = getResources();

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setTitle("");
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                getContext(), android.R.layout.select_dialog_item) {
            @NonNull
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                // The typeface is loaded from assets each time a row view is built.
                Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/ThaiSansNeue-Regular.ttf");
                TextView tv = (TextView) view;
                tv.setTypeface(tf);

                return view;
            }
        };

        // The label text follows the language chosen in ConfigHelper; the same array is used below
        // to map the picked row back to a menu action.
        final String[] labels = new String[]{
                ConfigHelper.getInstance().getStringByLang(
                        resources.getString(R.string.universe_profile_menu_1_en),
                        resources.getString(R.string.universe_profile_menu_1_th)
                ),
                ConfigHelper.getInstance().getStringByLang(
                        resources.getString(R.string.universe_profile_menu_2_en),
                        resources.getString(R.string.universe_profile_menu_2_th)
                ),
                ConfigHelper.getInstance().getStringByLang(
                        resources.getString(R.string.universe_profile_menu_3_en),
                        resources.getString(R.string.universe_profile_menu_3_th)
                )
        };

        for (String label : labels) {
            arrayAdapter.add(label);
        }

        alertDialogBuilder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                String strName = arrayAdapter.getItem(which);

                Intent intent = new Intent(getContext(), UniverseCropProfileActivity.class);
                // The picked label is matched back to its action by case-insensitive text
                // comparison; if none match, the intent is sent with no menu extra.
                if (strName.equalsIgnoreCase(labels[0])) {
                    intent.putExtra(UniverseCropProfileActivity.KEY_MENU, UniverseCropProfileActivity.MENU_TAKE_PHOTO);
                } else if (strName.equalsIgnoreCase(labels[1])) {
                    intent.putExtra(UniverseCropProfileActivity.KEY_MENU, UniverseCropProfileActivity.MENU_SELECT_PHOTO);
                } else if (strName.equalsIgnoreCase(labels[2])) {
                    intent.putExtra(UniverseCropProfileActivity.KEY_MENU, UniverseCropProfileActivity.MENU_DELETE_PHOTO);
                }

                // Started from the host activity so that its onActivityResult receives
                // REQUEST_CODE_CROP; if no activity wraps the context, nothing starts.
                final Activity activity = getActivity();
                if (activity != null) {
                    activity.startActivityForResult(intent, REQUEST_CODE_CROP);
                }
            }
        });

        alertDialogBuilder.show();
    }

    @Nullable
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        return null;
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent refreshEvent) {
        // Invalidates the cached entry for the current SSOID first, then reloads; with no SSOID it
        // goes straight to showing the placeholder.
        if (!ConfigHelper.getInstance().getSsoid().equals("")) {
            AvatarCacheManager.invalidateCache(getContext(), ConfigHelper.getInstance().getSsoid());
        }
        refreshAvatar();
    }

    /**
     * Empty marker type: posting an instance on the shared bus triggers onRefreshEvent in each
     * registered view.
     */
    static class RefreshEvent {

    }
}
