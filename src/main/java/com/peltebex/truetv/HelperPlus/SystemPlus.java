package com.peltebex.truetv.HelperPlus;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.peltebex.truetv.Application.CoreApplication;

import java.io.File;
import java.security.SecureRandom;

public class SystemPlus {

    /**
     * 62 characters. nextInt(62) picks each one with equal chance, so 8 characters give 62^8
     * possible ids.
     */
    private static final String SESSION_CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom random = new SecureRandom();

    private static Configuration getConfiguration() {
        return CoreApplication.getCoreContext().getResources().getConfiguration();
    }

    public static boolean isLandscapeOrientation() {
        return getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortraitOrientation() {
        return getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isTablet() {
        // Uses the smallest width, so the result does not change with rotation.
        return getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isMobile() {
        return !isTablet();
    }

    public static void forceOrientation(Activity activity, int requestedOrientation) {
        if (activity == null) return;
        activity.setRequestedOrientation(requestedOrientation);
    }

    public static boolean isAutoRotationMode(Context context) {
        if (context == null) return false;
        // A missing setting reads as 0, which means off.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    public static void delay(long delayMillis, Runnable runnable) {
        // Always runs on the main thread, from any caller thread. No handle is returned, so the
        // run cannot be cancelled.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(CoreApplication.getCoreContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * A new random id of the given length, made of letters and digits.
     */
    public static String getSession(int length) {
        // A length of 0 gives "". A negative length throws when the StringBuilder is built.
        StringBuilder session = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            session.append(SESSION_CHARACTERS.charAt(random.nextInt(SESSION_CHARACTERS.length())));
        }
        return session.toString();
    }

    public static void setFullscreen(Activity activity, boolean isFullscreen) {
        if (activity == null) return;
        Window window = activity.getWindow();
        if (isFullscreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Hides the navigation and status bars (immersive) or shows them again.
     */
    public static void setHideSoftKey(Activity activity, boolean isHide) {
        if (activity == null) return;
        setHideSoftKey(activity.getWindow(), isHide);
    }

    public static void setHideSoftKey(Dialog dialog, boolean isHide) {
        if (dialog == null || dialog.getWindow() == null) return;
        setHideSoftKey(dialog.getWindow(), isHide);
    }

    private static void setHideSoftKey(Window window, boolean isHide) {
        View decorView = window.getDecorView();
        if (isHide) {
            // With IMMERSIVE_STICKY, a swipe shows the bars for a moment and they hide again
            // without being cleared.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            // VISIBLE is 0, so this also clears the LAYOUT_* flags that the hide path set.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * Lets the activity draw under the status bar and pads the view by the bar's height, so its
     * content starts below the bar.
     */
    public static void setOverlapTopBar(Activity activity, View view) {
        if (activity == null || view == null) return;
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor exists only from API 21 on.
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        // The bar height is added to the current padding, so each call adds it again.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(activity),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) return 0;
        // Looks up the platform dimension by name. If it is not found the height is 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static void forceKeyboard(View view, boolean isShow) {
        if (view == null) return;
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) return;
        if (isShow) {
            // The view gets focus first, since the keyboard shows only for a focused view.
            view.requestFocus();
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Hides the keyboard for the view's window. If the view has no window token, this does
            // nothing.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Opens the store page of the package; without a store app, opens downloadLink (or the web
     * store page when there is no link).
     */
    public static void launchPlayStore(Context context, String packageName, String downloadLink) {
        if (context == null) return;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If no app can open the fallback URL either, nothing happens and no error is raised.
            String url = TextUtils.isEmpty(downloadLink)
                    ? "https://play.google.com/store/apps/details?id=" + packageName
                    : downloadLink;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    public static boolean isPermissionAreAllAllow(Context context, String[] permissions) {
        // An empty array gives true. Every permission must be granted for true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Total size in bytes of the file, or of every file under the directory.
     */
    public static long getDirSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        // listFiles() returns null for a directory it cannot read, and that directory then counts
        // as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getDirSize(child);
            }
        }
        return size;
    }

    public static void deleteRecursive(File file) {
        if (file == null || !file.exists()) return;
        // Children go first, because File.delete() fails on a directory that is not empty. The
        // result of delete() is not checked.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursive(child);
                }
            }
        }
        file.delete();
    }
}
