package com.vellelia.universesdk.views;

import android.support.annotation.RequiresApi;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.vellelia.universesdk.R;

class UniverseFragment$7 implements ViewTreeObserver.OnGlobalLayoutListener {
    final UniverseFragment this$0;
    final ViewGroup val$avatarSize;

    UniverseFragment$7(UniverseFragment pThis, ViewGroup pViewGroup) {
        this.this$0 = pThis;
        this.val$avatarSize = pViewGroup;
    }

    @RequiresApi(api = 16)
    public void onGlobalLayout() {
        // Runs once: it unregisters itself first, because sizes are only valid after layout.
        this.val$avatarSize.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int avatarWidth = this.val$avatarSize.getWidth();
        int avatarHeight = this.this$0.mUniverseView.getHeight();
        float rim_size = this.this$0.getResources().getDimension(R.dimen.universe_avatar_shadow_stroke_w);
        float radius = this.this$0.getResources().getDimension(R.dimen.universe_avatar_radius_stroke_w);
        int avatarStrokeSize = (int) (rim_size + radius);
        // The avatar side is 2 × (16% of container width + stroke). For example, width 500 and
        // stroke 10 give offset 80 and side 180. The top margin is height/2 − 90, centring it
        // vertically.
        int profileRadiusStrokeOffset = (int) (((float) avatarWidth) * 0.16f);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.this$0.mAvatarView.getLayoutParams();
        // A negative left margin pulls the avatar left by the stroke size.
        layoutParams.leftMargin = avatarStrokeSize * -1;
        layoutParams.topMargin = (int) (((double) avatarHeight) / 2.0d - ((double) (profileRadiusStrokeOffset + avatarStrokeSize)));
        layoutParams.height = (profileRadiusStrokeOffset + avatarStrokeSize) * 2;
        layoutParams.width = layoutParams.height;
        this.this$0.mAvatarView.setLayoutParams(layoutParams);
        this.this$0.mAvatarView.requestLayout();
    }
}
