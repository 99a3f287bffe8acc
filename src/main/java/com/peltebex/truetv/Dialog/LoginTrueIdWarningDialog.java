/*
 * Shows a prompt to log in or register, with a banner image and message that load asynchronously
 * while a spinner is shown. The constructor starts the load at once. If a user is already present,
 * it goes straight to success with no image. If a banner entity is cached, it skips the API call.
 * Otherwise it requests the banner message and caches it in a static field that every instance
 * shares. Results land in onSuccessCallBack or onFailureCallBack. These store state in fields and
 * redraw only once onCreate has built the binding, so a result is shown whether it arrives before
 * or after the dialog appears.
 */
package com.peltebex.truetv.Dialog;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.peltebex.truetv.ApiRequest.ApiRequest;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Core.CoreDialog;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.HelperPlus.Interface.Callback;
import com.peltebex.truetv.HelperPlus.LogPlus;
import com.peltebex.truetv.Model.BannerTrueIdEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.activity.LoginActivity;
import com.peltebex.truetv.databinding.DialogWarningLoginTrueidBinding;
import com.peltebex.truetv.extensions.ImageViewExtensionKt;

import retrofit2.Call;
import retrofit2.Response;

public class LoginTrueIdWarningDialog extends CoreDialog {

    /**
     * These are the load states that iniUi compares against. loadStatus holds one of them from the
     * constructor onward.
     */
    private final String KEY_LOAD_SUCCESS = "KEY_LOAD_SUCCESS";
    private final String KEY_LOAD_FAILURE = "KEY_LOAD_FAILURE";
    private final String KEY_LOADING = "KEY_LOADING";
    private DialogWarningLoginTrueidBinding binding;
    /**
     * This field is static, so one fetched banner entity serves every later dialog in the process
     * and lets them skip the API request.
     */
    private static BannerTrueIdEntity bannerTrueIdEntityCache = null;
    private String loadStatus = "";
    private String message;
    private Drawable posterDrawable;
    private final Activity activity;
    /**
     * Request code passed to LoginActivity.openForResult by both buttons. It stays
     * LoginActivity.KEY_CODE unless show(int) replaces it.
     */
    private int requestCode = LoginActivity.KEY_CODE;


    public LoginTrueIdWarningDialog(final Activity activity) {
        super(activity);
        this.activity = activity;
        // Set before any load starts, so iniUi shows the spinner if onCreate runs before a result
        // arrives.
        loadStatus = KEY_LOADING;
        // A signed-in user gets the default message and no poster, and no network call is made.
        if (DataManager.getUserManager().isHasUser()) {
            onSuccessCallBack("", null);
        } else {
            if (bannerTrueIdEntityCache != null) {
                requestImage(activity);
            } else {
                ApiRequest.INSTANCE.requestTrueIdBannerMessageUrl(new Callback<BannerTrueIdEntity>() {
                    @Override
                    public void onResponse(Call<BannerTrueIdEntity> call, Response<BannerTrueIdEntity> response) {
                        super.onResponse(call, response);
                        try {
                            FirebaseStorage mStorage = CoreApplication.getFirebaseStorage();
                            // Uses the same fixed storage path as requestImage; only the message
                            // comes from the API body.
                            StorageReference mRef = mStorage.getReference().child("/Banner/banner_login.png");
                            mRef.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                                @Override
                                public void onSuccess(final Uri uri) {
                                    final BannerTrueIdEntity entity = response.body();
                                    // A destroyed activity returns here without touching the
                                    // dialog, so loadStatus stays at loading for this path.
                                    if (activity.isDestroyed()) {
                                        return;
                                    }
                                    try {
                                        ImageViewExtensionKt.loadDrawable(uri.toString(), new SimpleTarget<GlideDrawable>() {
                                            @Override
                                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                                onSuccessCallBack(entity != null ? entity.getMessage() : "", resource);
                                            }

                                            @Override
                                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                                super.onLoadFailed(e, errorDrawable);
                                                onFailureCallBack("can't load image");
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }).addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    onFailureCallBack(e.getMessage());
                                }
                            });
                        } catch (Exception e) {
                            onFailureCallBack(e.getMessage());
                        }
                        // These lines run right after the download URL lookup above is started,
                        // not after it finishes, so requestImage begins a second lookup and image
                        // load. Both paths end in onSuccessCallBack, so whichever image finishes
                        // last sets the message and poster. A null body leaves the cache null, and
                        // the next dialog calls the API again.
                        bannerTrueIdEntityCache = response.body();
                        requestImage(activity);
                    }

                    @Override
                    public void onFailure(Call<BannerTrueIdEntity> call, Throwable t) {
                        super.onFailure(call, t);
                        // A network failure shows the layout with the default message and no
                        // poster.
                        onFailureCallBack(t.getMessage());
                    }
                });
            }
        }
    }

    /**
     * Gets the download URL for the fixed storage path, then loads the image. The message comes
     * from the static cache; when the cache is empty, the default message is used.
     */
    private void requestImage(final Activity activity) {
        try {
            FirebaseStorage mStorage = CoreApplication.getFirebaseStorage();
            StorageReference mRef = mStorage.getReference().child("/Banner/banner_login.png");
            mRef.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                @Override
                public void onSuccess(Uri uri) {
                    // Loads through the application context, so the Glide request is not bound to
                    // the activity's lifecycle.
                    Glide.with(CoreApplication.getCoreContext()).load(uri).into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            // If the cache is empty here, the "" falls through to the default
                            // string in iniUi.
                            onSuccessCallBack(bannerTrueIdEntityCache != null ? bannerTrueIdEntityCache.getMessage() : "", glideDrawable);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            onFailureCallBack("can't load image");
                        }
                    });

                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    onFailureCallBack(e.getMessage());
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while getting storage or building the reference end as a load
            // failure instead of propagating.
            onFailureCallBack(e.getMessage());
        }
    }

    /**
     * Records the result and redraws only if onCreate has already set binding. Otherwise
     * onCreate's own iniUi call shows the stored values.
     */
    private void onSuccessCallBack(String message, Drawable drawable) {
        this.message = message;
        this.posterDrawable = drawable;
        loadStatus = KEY_LOAD_SUCCESS;
        if (binding != null) {
            iniUi();
        }
    }

    /**
     * Failure shows the same layout as success, with whatever message and poster were stored, or
     * the default message when none was.
     */
    private void onFailureCallBack(String errorMessage) {
        loadStatus = KEY_LOAD_FAILURE;
        if (binding != null) {
            iniUi();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must come first, because iniUi and iniListener both dereference binding.
        iniLayout();
        iniUi();
        iniListener();
    }

    private void iniLayout() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_transparency);
        this.setCancelable(true);
        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                , R.layout.dialog_warning_login_trueid, null, false);
        setContentView(binding.getRoot());
    }

    private void iniUi() {
        // Success and failure render alike. An empty message, such as the "" passed for a
        // signed-in user, falls back to R.string.txt_message_ad_login.
        if (loadStatus.equalsIgnoreCase(KEY_LOAD_SUCCESS) || loadStatus.equalsIgnoreCase(KEY_LOAD_FAILURE)) {
            binding.container.setVisibility(View.VISIBLE);
            binding.loading.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(message)) {
                binding.tvMessage.setText(message);
            } else {
                binding.tvMessage.setText(getContext().getResources().getString(R.string.txt_message_ad_login));
            }
            // A null poster leaves the layout's own image in place.
            if (posterDrawable != null) {
                binding.imgPoster.setImageDrawable(posterDrawable);
            }
        } else if (loadStatus.equalsIgnoreCase(KEY_LOADING)) {
            binding.container.setVisibility(View.GONE);
            binding.loading.setVisibility(View.VISIBLE);
        }
    }

    private void iniListener() {
        binding.btnLogin.setOnClickListener(getOnLoginClickListener());
        binding.btnRegister.setOnClickListener(getOnRegisterClickListener());
    }

    public View.OnClickListener getOnLoginClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login keeps this dialog open while LoginActivity starts, whereas register
                // dismisses it first.
                LoginActivity.openForResult(activity, LoginActivity.METHOD_LOGIN,requestCode);
            }
        };
    }

    public View.OnClickListener getOnRegisterClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                LoginActivity.openForResult(activity, LoginActivity.METHOD_REGISTER,requestCode);
            }
        };
    }


    /**
     * Stores the code that both buttons pass to LoginActivity, then shows the dialog.
     */
    public void show(int requestCode) {
        this.requestCode = requestCode;
        this.show();
    }

    @Override
    public void show() {
        // Any exception from super.show is logged and swallowed, so a failed show leaves the
        // dialog hidden without crashing the caller.
        try {
            super.show();
        } catch (Exception e) {
            LogPlus.e(getClass().getName(), e.getMessage());
        }
    }

}
