/*
 * Wraps the app bar so screens can set its title, dropdown arrow, left and right buttons and their
 * click handlers without touching the layout's view ids. Each method looks up the view with id
 * appBarContainer at call time instead of caching it, and most of them do nothing when that view
 * is absent. The right button lives in one of two frames. rightButtonStyle records which frame
 * setRightButtonStyle made visible, and the right-button setters write into that frame through
 * getRightButtonContainer, so the style has to be set before the icon, image or title.
 */
package com.peltebex.truetv.CustomResources;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltebex.truetv.ConfigManager;
import com.peltebex.truetv.R;
import com.peltebex.truetv.extensions.ImageViewExtensionKt;

public class AppBarLayoutPlus extends AppBarLayout {

    public AppBarLayoutPlus(Context context) {
        super(context);
    }

    public AppBarLayoutPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        View mAppBarContainer = findViewById(R.id.appBarContainer);
        if (mAppBarContainer != null) {
            TextView mAppBarTitle = mAppBarContainer.findViewById(R.id.appBarTitle);
            mAppBarTitle.setText(title);
        }
    }

    /**
     * false uses GONE rather than INVISIBLE, so the arrow also gives up its layout space.
     */
    public void setTitleDropDownVisible(boolean flag) {
        View mAppBarContainer = findViewById(R.id.appBarContainer);
        if (mAppBarContainer != null) {
            ImageView mTitleDropdownImg = mAppBarContainer.findViewById(R.id.titleDropdownImg);
            mTitleDropdownImg.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * true shows the down arrow and false the up arrow; the drawable goes through
     * setTitleDropDownIcon, which does nothing when the container is missing.
     */
    public void setTitleDropdownIconAsDown(boolean flag) {
        int icon = flag ? R.drawable.arrow_down_black : R.drawable.arrow_up_black;
        setTitleDropDownIcon(icon);
    }

    public void setTitleDropDownIcon(int icon) {
        View mAppBarContainer = findViewById(R.id.appBarContainer);
        if (mAppBarContainer != null) {
            ImageView mTitleDropdownImg = mAppBarContainer.findViewById(R.id.titleDropdownImg);
            mTitleDropdownImg.setImageResource(icon);
        }
    }

    /**
     * true shows the back arrow and false the menu icon, the same drawables that
     * showHomeMenuAsBack and showHomeMenuAsDefault use.
     */
    public void showHomeMenuAsUp(boolean flag) {
        int icon = flag ? R.drawable.arrow_left_dark_gray : R.drawable.humberger_menu;
        setLeftButtonIcon(icon);
    }

    public void showHomeMenuAsDefault() {
        setLeftButtonIcon(R.drawable.humberger_menu);
    }

    public void showHomeMenuAsClose() {
        setLeftButtonIcon(R.drawable.icon_close);
    }

    public void showHomeMenuAsBack() {
        setLeftButtonIcon(R.drawable.arrow_left_dark_gray);
    }

    public void setLeftButtonIcon(int icon) {
        View mAppBarContainer = findViewById(R.id.appBarContainer);
        if (mAppBarContainer != null) {
            ImageView mIconBtnLeft = mAppBarContainer.findViewById(R.id.iconBtnLeft);
            mIconBtnLeft.setImageResource(icon);
        }
    }

    /**
     * getRightButtonContainer reads this, and any value other than 1, including the initial 0,
     * selects frameStyle1.
     */
    int rightButtonStyle = 0; // 0: frameStyle1, 1: frameStyle2, otherwise neither

    /**
     * Shows one frame and hides the other with GONE, or hides both for any style other than 0 and
     * 1, then stores the style for the right-button setters.
     */
    public void setRightButtonStyle(int style) {
        View mAppBarContainer = findViewById(R.id.appBarContainer);
        if (style == 0) {
            mAppBarContainer.findViewById(R.id.frameStyle1).setVisibility(View.VISIBLE);
            mAppBarContainer.findViewById(R.id.frameStyle2).setVisibility(View.GONE);
        } else if (style == 1) {
            mAppBarContainer.findViewById(R.id.frameStyle1).setVisibility(View.GONE);
            mAppBarContainer.findViewById(R.id.frameStyle2).setVisibility(View.VISIBLE);
        } else {
            mAppBarContainer.findViewById(R.id.frameStyle1).setVisibility(View.GONE);
            mAppBarContainer.findViewById(R.id.frameStyle2).setVisibility(View.GONE);
        }
        rightButtonStyle = style;
    }

    /**
     * For example, after setRightButtonStyle(2) both frames are hidden, yet this still returns
     * frameStyle1, so later setters update a frame that is not shown.
     */
    public View getRightButtonContainer() {
        View rightButtonContainer = null;
        View mAppBarContainer = findViewById(R.id.appBarContainer);
        if (rightButtonStyle == 1) {
            rightButtonContainer = mAppBarContainer.findViewById(R.id.frameStyle2);
        } else {
            rightButtonContainer = mAppBarContainer.findViewById(R.id.frameStyle1);
        }
        return rightButtonContainer;
    }

    public void setRightButtonIcon(int icon) {
        View mAppBarContainer = getRightButtonContainer();
        if (mAppBarContainer != null) {
            ImageView mIconBtnRight = mAppBarContainer.findViewById(R.id.iconBtnRight);
            mIconBtnRight.setImageResource(icon);
        }
    }

    /**
     * Hands the URL to the ImageView load extension with 0 as the default icon; the target is the
     * iconBtnRight inside the frame chosen by rightButtonStyle.
     */
    public void setRightButtonImage(String urlString) {
        View mAppBarContainer = getRightButtonContainer();
        if (mAppBarContainer != null) {
            ImageView mIconBtnRight = mAppBarContainer.findViewById(R.id.iconBtnRight);
            int defaultIcon = 0;
            ImageViewExtensionKt.load(mIconBtnRight, urlString, defaultIcon);
        }
    }

    public void setRightButtonTitle(String title) {
        View mAppBarContainer = getRightButtonContainer();
        if (mAppBarContainer != null) {
            TextView mTitleBtnRight = mAppBarContainer.findViewById(R.id.titleBtnRight);
            mTitleBtnRight.setText(title);
        }
    }

    public void setRightButtonTitleColor(int color) {
        View mAppBarContainer = getRightButtonContainer();
        if (mAppBarContainer != null) {
            TextView mTitleBtnRight = mAppBarContainer.findViewById(R.id.titleBtnRight);
            mTitleBtnRight.setTextColor(color);
        }
    }

    public void setOnClickLeftButton(OnClickListener onClickListener) {
        View mAppBarContainer = findViewById(R.id.appBarContainer);
        if (mAppBarContainer != null) {
            View iconBtnLeftContainer = mAppBarContainer.findViewById(R.id.iconBtnLeftContainer);
            iconBtnLeftContainer.setOnClickListener(onClickListener);
        }
    }

    /**
     * The listener goes on iconBtnRightContainer, which is found directly under the app bar
     * container, so it does not depend on rightButtonStyle; passing null removes the current
     * listener.
     */
    public void setOnClickRightButton(OnClickListener onClickListener) {
        View mAppBarContainer = findViewById(R.id.appBarContainer);
        if (mAppBarContainer != null) {
            View iconBtnRightContainer = mAppBarContainer.findViewById(R.id.iconBtnRightContainer);
            iconBtnRightContainer.setOnClickListener(onClickListener);
        }
    }

    public void setOnClickTitle(OnClickListener onClickListener) {
        View mAppBarContainer = findViewById(R.id.appBarContainer);
        if (mAppBarContainer != null) {
            View btnTitle = mAppBarContainer.findViewById(R.id.appBarTitleContainer);
            btnTitle.setOnClickListener(onClickListener);
        }
    }

    /**
     * false uses INVISIBLE, so the button keeps its space in the bar. The style is applied after
     * the visibility change, so an icon or title set next lands in the frame this call makes
     * visible.
     */
    public void setShowRightButton(boolean flag, int style) {
        View mAppBarContainer = findViewById(R.id.appBarContainer);
        if (mAppBarContainer != null) {
            View rightButtonContainer = mAppBarContainer.findViewById(R.id.iconBtnRightContainer);
            rightButtonContainer.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
        }
        setRightButtonStyle(style);
    }

    /**
     * When ConfigManager.universe_icon_display is set, shows the universe drawable in the icon
     * frame (style 0); otherwise it hides the button. In both cases any click listener on the
     * right button is removed.
     */
    public void setShowRightButtonAsUniverseIcon() {
        if (ConfigManager.universe_icon_display) {
            int style = 0; //icon
            setShowRightButton(true, style);
            setRightButtonIcon(R.drawable.icon_universe_topbar);
            setOnClickRightButton(null);
        } else {
            int style = 0; //icon
            setShowRightButton(false, style);
            setOnClickRightButton(null);
        }
    }

}
