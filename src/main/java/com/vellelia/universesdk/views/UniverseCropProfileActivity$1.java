package com.vellelia.universesdk.views;

import android.graphics.Bitmap;
import android.view.View;

class UniverseCropProfileActivity$1 implements View.OnClickListener {

    final UniverseCropProfileActivity this$0;

    UniverseCropProfileActivity$1(UniverseCropProfileActivity pThis) {
        this.this$0 = pThis;
    }

    /**
     * Uploads the current crop region of mCropImageView as a bitmap when the attached view is
     * clicked.
     */
    public void onClick(View v) {
        Bitmap croppedBitmap = this.this$0.mCropImageView.getCroppedBitmap();
        this.this$0.uploadImage(croppedBitmap);
    }
}
