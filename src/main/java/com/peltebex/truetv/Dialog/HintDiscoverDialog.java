/*
 * Runs a first-run tutorial dialog that darkens the screen, cuts circular holes over chosen views
 * and places a hint caption beside each one. The caller shows the dialog, then calls addHoleView
 * per target; after each view's first layout its screen centre is passed to the frame, and
 * addTextAndArrow adds and measures a caption and reports its box to the frame as well. Touches
 * inside a hole arrive through touchHoleListener as a target name and are turned into an
 * ActionListener code. Showing or dismissing the dialog clears the stored first-run flag.
 */
package com.peltebex.truetv.Dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Core.CoreDialog;
import com.peltebex.truetv.CustomResources.HoleLayout;
import com.peltebex.truetv.HelperPlus.SystemPlus;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Realm.Manager.SettingRealm;
import com.peltebex.truetv.databinding.DialogHintDiscoverBinding;

/**
 * Uses a full-screen theme with no title bar, so the frame's holes and captions are laid out over
 * the whole window.
 */
public class HintDiscoverDialog extends CoreDialog {

    /**
     * Target names that callers pass to addHoleView; the frame reports the same strings back when
     * a hole is touched.
     */
    public final static String TOGGLE = "toggle";
    public final static String DISCOVER = "navigation_discover";
    public final static String SEARCH = "navigation_search";
    public final static String LIVE = "navigation_tv";
    public final static String MYLIST = "navigation_mylist";
    public final static String EPL = "navigation_epl";

    ActionListener actionListener;
    /**
     * Codes passed to sendAction; an unrecognised hole name is sent as -1, which matches none of
     * these.
     */
    public interface ActionListener{
        int ACTION_TOGGLE = 0;
        int ACTION_NAVIGATE_0 = 1;
        int ACTION_NAVIGATE_1 = 2;
        int ACTION_NAVIGATE_2 = 3;
        int ACTION_NAVIGATE_3 = 4;
        int ACTION_NAVIGATE_4 = 5;

        void sendAction(int Action);
    }
    private Context context;
    private DialogHintDiscoverBinding binding;

    /**
     * Filled from the activity's display metrics in onCreate and used by addTextAndArrow to place
     * captions, so both stay 0 until the dialog is first shown.
     */
    int screenHeight = 0;
    int screenWidth = 0;

    public HintDiscoverDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_transparency);

        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.dialog_hint_discover, null, false);
        binding.closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Each image is looked up by name with the current language code as suffix; if no drawable
        // has that name, getIdentifier returns 0 and the view is left with no background.
        binding.toggleText.setBackgroundResource(context.getResources() .getIdentifier("hint_discover_tap_toggle_menu_" + CoreApplication.getLanguage(), "drawable", context.getPackageName()));
        binding.toggleLive.setBackgroundResource(context.getResources() .getIdentifier("hint_discover_watch_live_tv_" + CoreApplication.getLanguage(), "drawable", context.getPackageName()));
        binding.toggleDiscover.setBackgroundResource(context.getResources() .getIdentifier("hint_discover_new_movie_" + CoreApplication.getLanguage(), "drawable", context.getPackageName()));
        binding.toggleList.setBackgroundResource(context.getResources() .getIdentifier("hint_discover_keep_favorite_" + CoreApplication.getLanguage(), "drawable", context.getPackageName()));

        // Cancelling or closing the dialog also clears the first-run flag, the same as show()
        // does.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SettingRealm.getInstance().setIsFirstRun(false);
            }
        });
        setContentView(binding.getRoot());
        binding.frame.setTouchHoleListener(touchHoleListener);
        Typeface typeface= Typeface.createFromAsset(getContext().getAssets(), "2006_iannnnnBKK.ttf");
        binding.toggleText2.setTypeface(typeface);
        binding.toggleLive2.setTypeface(typeface);
        binding.toggleDiscover2.setTypeface(typeface);
        binding.toggleList2.setTypeface(typeface);

        // The context must be an Activity or this cast throws ClassCastException; the sizes are
        // read here, so captions placed before onCreate would see zero width and height.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
    }

    @Override
    public void show() {
        // The first super.show() runs onCreate, which builds the binding, so addHoleView and
        // addTextAndArrow must be called only after show().
        super.show();
        SettingRealm.getInstance().setIsFirstRun(false);
    }

    HoleLayout.TouchHoleListener touchHoleListener = new HoleLayout.TouchHoleListener() {
        @Override
        public void onTouchHole(String name) {
            int action = -1;
            // Maps a touched hole to a code, for example LIVE gives ACTION_NAVIGATE_0 (1) and EPL
            // gives ACTION_NAVIGATE_4 (5).
            switch (name){
                case TOGGLE : action = ActionListener.ACTION_TOGGLE; break;
                case LIVE: action = ActionListener.ACTION_NAVIGATE_0; break;
                case DISCOVER : action = ActionListener.ACTION_NAVIGATE_1;break;
                case MYLIST: action = ActionListener.ACTION_NAVIGATE_2; break;
                case SEARCH: action = ActionListener.ACTION_NAVIGATE_3; break;
                case EPL: action = ActionListener.ACTION_NAVIGATE_4; break;
                default: action = -1;
            }
            // With no listener set, touches inside holes do nothing.
            if(actionListener!=null){
                actionListener.sendAction(action);
            }
        }
    };

    public void setActionListener(final ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * A null view adds no hole; otherwise the work waits for the view's next layout, because its
     * position and size are 0 until then.
     */
    public void addHoleView(final View view, final String target){
        if (view == null) {
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final int sdk = Build.VERSION.SDK_INT;
                // The listener removes itself on its first call so the circle is added only once;
                // before Jelly Bean the removal method has an older name.
                if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                // Centre is the view's screen midpoint with the status bar height taken off the y
                // value, and the radius is a third of the width. For example, a 120x120 view at
                // (100, 1700) with a 48 px status bar gives centre (160, 1712) and radius 40.
                binding.frame.addCircle(location[0]+view.getWidth()/2, location[1]+ view.getHeight()/2 - getStatusBarHeight(), view.getWidth()/3, view.getWidth(), view.getHeight(), target);
                addTextAndArrow(view, target);
                binding.frame.reDraw();
            }
        });
    }

    /**
     * Picks the caption and its top-left margin from the target. The x value follows the view's
     * left edge (the toggle uses mid-screen), while the y value is a fixed tenth of the screen
     * height minus the status bar height. A target that matches no case adds an empty caption at
     * (0, 0).
     */
    public void addTextAndArrow(final View view, final String target){
        final TextView textView = new TextView(context);
        Typeface typeface= Typeface.createFromAsset(getContext().getAssets(), "2006_iannnnnBKK.ttf");

        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.dimen_hint_text_size));
        textView.setGravity(Gravity.CENTER);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        if(target.equals(TOGGLE)){
            textView.setText(R.string.hint_discover_toggle);
            // Integer division runs first, so with height 1920 and a 48 px status bar the top is
            // 192*2 - 48 = 336.
            params.setMargins(screenWidth/2, screenHeight/10*2 - getStatusBarHeight(), 0, 0);
        }

        else if(target.equals(DISCOVER)){
            textView.setText(R.string.hint_discover_movie);
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            params.setMargins(location[0], screenHeight/10*5 - getStatusBarHeight(), 0, 0);
        }

        else if(target.equals(LIVE)){
            textView.setText(R.string.hint_discover_live);
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // The extra half-tenth lifts this caption; with height 1920 and a 48 px status bar the
            // top is 768 - 48 - 96 = 624.
            params.setMargins(location[0], screenHeight/10*4 - getStatusBarHeight() - screenHeight/10/2, 0, 0);
        }

        else if(target.equals(MYLIST)){
            textView.setText(R.string.hint_discover_list);
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Shifted left by a quarter of the view's width and down by a half-tenth; with height
            // 1920 and a 48 px status bar the top is 1152 - 48 + 96 = 1200.
            params.setMargins(location[0]-view.getWidth()/4, screenHeight/10*6 - getStatusBarHeight() + screenHeight/10/2, 0, 0);
        }

        else if(target.equals(SEARCH)){
            textView.setText(R.string.hint_discover_search);
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            params.setMargins(location[0], screenHeight/10*5 - getStatusBarHeight(), 0, 0);
        }

        else if(target.equals(EPL)){
            textView.setText(R.string.hint_discover_epl);
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            params.setMargins(location[0], screenHeight/10*6 - getStatusBarHeight() + screenHeight/10/2, 0, 0);
        }
        textView.setLayoutParams(params);
        binding.frame.addView(textView);
        // The caption's final size and screen position are known only after layout, so the frame
        // is told about it then, once, and the listener removes itself.
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final int sdk = Build.VERSION.SDK_INT;
                if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                    textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                int[] location = new int[2];
                textView.getLocationOnScreen(location);
                // Stays empty when the target matches none of the names below.
                String targetName = "";

                if(target.equals(TOGGLE)){
                    targetName = "toggleText2";
                }
                else if(target.equals(DISCOVER)){
                    targetName = "toggleDiscover2";
                }
                else if(target.equals(LIVE)){
                    targetName = "toggleLive2";
                }
                else if(target.equals(MYLIST)){
                    targetName = "toggleList2";
                }
                else if(target.equals(EPL)){
                    targetName = "toggleEpl2";
                }
                else if(target.equals(SEARCH)){
                    targetName = "toggleSearch2";
                }

                // Passes the caption's top-left corner with the status bar height taken off y, a
                // third of its width, and its full width and height, so the frame can draw around
                // the caption's measured box.
                binding.frame.addText(location[0], location[1] - getStatusBarHeight(), textView.getWidth()/3, textView.getWidth(), textView.getHeight(), targetName);
                binding.frame.reDraw();
            }
        });

    }

    public int getStatusBarHeight() {
        return SystemPlus.getStatusBarHeight(getContext());
    }
}
