/*
 * A floating mini widget that shows a message and a Wi-Fi state icon, and slides off-screen or
 * back as content scrolls. initWifiData stores the language, SSOID, token and debug flags in the
 * ConfigHelper singleton, and keeps the fragment manager, root view, listener and tracker in
 * fields. onClick later reads those singleton values back to open the free Wi-Fi dialog.
 * checkWifiState asks UniverseWiFiManager for the connection status and stores it in
 * mConnectWifiState. refreshState then swaps the icon and, when connected, hides the view after a
 * timer that show will not undo.
 */
package com.vellelia.universesdk.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellelia.universesdk.R;
import com.vellelia.universesdk.Universe;
import com.vellelia.universesdk.helper.ConfigHelper;
import com.vellelia.universesdk.models.AnalyticsTracker;
import com.vellelia.universesdk.utils.wifi.UniverseWiFiManager;
import com.vellelia.universesdk.utils.wifi.UniverseWiFiManagerCallBack;
import com.vellelia.universesdk.utils.wifi.UniverseWiFiManagerData;

public class TrueWifiMiniView extends FrameLayout implements View.OnClickListener {

    private final String TAG = TrueWifiMiniView.class.getSimpleName();
    private Typeface mTypeface;
    private TextView mTextMessageTextView;
    private ImageView mIconStateImageView;
    private AnalyticsTracker mAnalyticsTracker;
    /**
     * Created in initializeViews, so it exists from construction onward; checkWifiState still
     * checks it for null before use.
     */
    private UniverseWiFiManager mUniverseWiFiManager = null;
    private UniverseWiFiManagerData mUniverseWiFiManagerData = null;
    /**
     * The type of this parent decides which LayoutParams class hide casts to; it stays null until
     * initWifiData runs, and until then hide does nothing.
     */
    private ViewGroup mRootView;
    private FragmentManager mFragmentManager = null;
    private UniverseListener mWifiListener;
    /**
     * Last connection result from checkWifiState; when true, refreshState starts the auto-hide
     * timer and show refuses to bring the view back.
     */
    private boolean mConnectWifiState = false;
    private int mOldScrollY = 0;

    public TrueWifiMiniView(Context context) {
        super(context);
        initializeViews(context);
    }

    public TrueWifiMiniView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
    }

    public TrueWifiMiniView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeViews(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TrueWifiMiniView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeViews(context);
    }

    /**
     * Must run before clicks or hiding have any effect, because mFragmentManager and mRootView
     * stay null without it. Language, SSOID, token and debug flags go into the ConfigHelper
     * singleton rather than this view.
     */
    public void initWifiData(FragmentManager pFragmentManager
            , boolean pIsThai
            , String pSsoid, String pTokenApiM
            , Boolean pIsDebugEnvironment
            , ViewGroup pRootView
            , UniverseListener pWifiListener
            , AnalyticsTracker pTracker) {
        setFragmentManager(pFragmentManager);
        setThaiLanguage(pIsThai);
        setSsoid(pSsoid);
        setTokenApiM(pTokenApiM);
        setDebugEnvironment(pIsDebugEnvironment);
        mRootView = pRootView;
        setWifiListener(pWifiListener);
        setAnalyticsTracker(pTracker);
    }

    private void setFragmentManager(FragmentManager pFragmentManager) {
        this.mFragmentManager = pFragmentManager;
    }

    public void setAnalyticsTracker(AnalyticsTracker pTracker) {
        mAnalyticsTracker = pTracker;
    }

    private void setThaiLanguage(boolean pBoolean) {
        ConfigHelper.getInstance().setIsThaiLang(pBoolean);
    }

    private void setSsoid(String ssoid) {
        ConfigHelper.getInstance().setSsoid(ssoid);
    }

    private void setTokenApiM(String pToken) {
        ConfigHelper.getInstance().setTokenApiM(pToken);
    }

    private void setDebugEnvironment(Boolean pDebugEnvironment) {
        ConfigHelper.getInstance().setDebugEnvironment(pDebugEnvironment);
    }

    private void setWifiListener(UniverseListener pWifiListener) {
        this.mWifiListener = pWifiListener;
    }

    /**
     * Called from every constructor; inflates the layout with this FrameLayout as parent, creates
     * the Wi-Fi manager and loads the bundled bold font from assets.
     */
    public void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.universe_widget_true_wifi_mini_view, this);

        mUniverseWiFiManager = new UniverseWiFiManager(context);

        mTypeface = Typeface.createFromAsset(
                this.getContext().getAssets(),
                "fonts/ThaiSansNeue-Bold.ttf");

        mTextMessageTextView = (TextView) findViewById(R.id.textMessageTextView);
        mIconStateImageView = (ImageView) findViewById(R.id.iconStateImageView);

        // Guards against a layout without the message id or a font that failed to load, so text
        // styling is simply skipped.
        if (mTextMessageTextView != null && mTypeface != null) {
            mTextMessageTextView.setTypeface(mTypeface);
        }
    }

    /**
     * Set text message
     *
     * @param str new text message
     */
    public void setText(String str) {
        if (mTextMessageTextView != null) {
            mTextMessageTextView.setText(str);
        }
    }

    /**
     * Set text message size
     *
     * @param size size of text message
     */
    public void setTextSize(float size) {
        if (mTextMessageTextView != null) {
            mTextMessageTextView.setTextSize(size);
        }
    }

    /**
     * Enable Default wifi click action inside Universe Library
     *
     * @param isDefaultClick boolean true/false for enable/disable wifi click action
     */
    public void enableDefaultClick(boolean isDefaultClick) {
        // Passing false clears the click listener entirely, which also removes any listener the
        // host set on this view.
        if (isDefaultClick) {
            this.setOnClickListener(this);
        } else {
            this.setOnClickListener(null);
        }

    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored until initWifiData has supplied a fragment manager; the dialog gets
        // whatever values ConfigHelper holds at click time.
        if (view == this && mFragmentManager != null) {
            Universe.openFreeWifiDialogFragment(ConfigHelper.getInstance().getSsoid(),
                    ConfigHelper.getInstance().isThai(),
                    ConfigHelper.getInstance().getTokenApiM(),
                    ConfigHelper.getInstance().isDebugEnvironment(),
                    mFragmentManager,
                    mWifiListener,
                    mAnalyticsTracker);
        }
    }

    /**
     * Asynchronous: the result arrives in the callback, and the success and failure paths both
     * store isTrueWifiConnected and redraw the same way.
     */
    public void checkWifiState() {
        if (mUniverseWiFiManager != null) {
            mUniverseWiFiManager.wifiManagerGetIsConnectedTrueWiFi(new UniverseWiFiManagerCallBack.wifiManagerPackageCallback() {
                @Override
                public void onSuccess(UniverseWiFiManagerData wifiData) {
                    mConnectWifiState = wifiData.isTrueWifiConnected;
                    refreshState();
                }

                @Override
                public void onFailure(UniverseWiFiManagerData wifiData) {
                    mConnectWifiState = wifiData.isTrueWifiConnected;
                    refreshState();
                }
            });
        }
    }

    private void refreshState() {
        // Not connected shows the plain button icon and leaves the position alone; connected shows
        // the connected icon and schedules a hide.
        if (!mConnectWifiState) {
            mIconStateImageView.setImageResource(R.drawable.universe_true_wifi_mini_button);
        } else {
            mIconStateImageView.setImageResource(R.drawable.universe_true_wifi_mini_connected_button);

            // Total 1500 ms with 1000 ms ticks; the ticks are ignored and only onFinish matters,
            // hiding the view about 1.5 seconds after the connected icon appears.
            new CountDownTimer(1500, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // do nothing
                }

                @Override
                public void onFinish() {
                    hide();
                }
            }.start();
        }
    }

    /**
     * Maps the scroll listener's onHide and onShow callbacks to this view's hide and show,
     * replacing the RecyclerView's existing scroll listener.
     */
    public void moveFollowCompositView(RecyclerView pView){
        pView.setOnScrollListener(new RecycleViewHidingScrollListener() {
            @Override
            public void onHide() {
                hide();
            }

            @Override
            public void onShow() {
                show();
            }
        });
    }

    public void moveFollowCompositView (NestedScrollView pView){
        pView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scrolling down, for example scrollY 120 after 80, hides the view; scrolling up
                // or an unchanged position calls show.
                if (scrollY > oldScrollY) {
                    hide();
                } else {
                    show();
                }
            }
        });
    }

    /**
     * Moves the view down by its own height plus its bottom margin so it clears the parent's
     * bottom edge; for example, height 150 and margin 24 give translationY 174. The margin is read
     * through the LayoutParams class that matches mRootView's type, so the view's own params must
     * be of that type; for any other root type, or a null root, nothing happens.
     */
    public void hide() {
        if (mRootView instanceof FrameLayout) {
            int pos = ((FrameLayout.LayoutParams) this.getLayoutParams()).bottomMargin;
            this.animate()
                    .translationY(this.getHeight() + pos)
                    .setInterpolator(new AccelerateInterpolator(2))
                    .start();
        } else if (mRootView instanceof RelativeLayout) {
            int pos = ((RelativeLayout.LayoutParams) this.getLayoutParams()).bottomMargin;
            this.animate()
                    .translationY(this.getHeight() +  pos)
                    .setInterpolator(new AccelerateInterpolator(2))
                    .start();
        } else if (mRootView instanceof LinearLayout) {
            int pos = ((LinearLayout.LayoutParams) this.getLayoutParams()).bottomMargin;
            this.animate()
                    .translationY(this.getHeight() +  pos)
                    .setInterpolator(new AccelerateInterpolator(2))
                    .start();
        }
    }

    /**
     * Returns translationY to 0 only while not connected, so once the connected auto-hide has run,
     * scrolling up leaves the view hidden.
     */
    public void show() {
        if (!mConnectWifiState) {
            this.animate()
                    .translationY(0)
                    .setInterpolator(new DecelerateInterpolator(2))
                    .start();
        }
    }
}
