/*
 * Static Android helpers that share no state: screen size and dp/px conversion from
 * DisplayMetrics, ListView row lookup, JSON merging and checking, thousands separators for number
 * strings, LinearLayout weight splitting, ViewPager fragment lookup, popup menu icons forced on
 * through reflection, fade animations, search-term highlighting with HTML font tags, and sharing
 * and package queries through PackageManager. searchHilightText relies on getSearchMethod to turn
 * a query into keywords, and on SearchHighlightModel to hold each match's keyword and start index.
 */
package com.peltebex.truetv.HelperPlus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.PopupMenu;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UtilsPlus {

    public static float getDisplayWidth(Context context, boolean isDp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = metrics.widthPixels;
        // In dp mode the pixel count is divided by density, so 1080 px at density 3.0 gives 360.
        return isDp ? px2dp(context, px) : px;
    }

    public static float getDisplayHeight(Context context, boolean isDp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = metrics.heightPixels;
        return isDp ? px2dp(context, px) : px;
    }

    public static float px2dp(Context context, float px) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return px / metrics.density;
    }

    public static float dp2px(Context context, float dp){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * metrics.density;
    }

    /**
     * A ListView has child views only for visible rows, indexed from the first visible position.
     * With first visible 10 and five children, positions 10 to 14 exist and position 12 is child
     * 2. Any other position gets a new view that the adapter builds with no convertView, and that
     * view is not attached to the list.
     */
    public static View getViewByPositionFromListView(int pos, ListView listView) {
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

        if (pos < firstListItemPosition || pos > lastListItemPosition) {
            return listView.getAdapter().getView(pos, null, listView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }
    }

    /**
     * Keys are copied object by object in argument order, so when two objects share a key the
     * later one's value wins.
     */
    public static JSONObject mergeJSONObject(JSONObject... objects) throws JSONException {
        JSONObject mergedJSON = new JSONObject();
        for (JSONObject obj : objects) {
            Iterator it = obj.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                mergedJSON.put(key, obj.get(key));
            }
        }
        return mergedJSON;
    }

    /**
     * Groups the digits before the first dot in threes from the right. For "1234567.89", commas go
     * in at index 4 and then index 1, giving "1,234,567", and ".89" is appended back. The early
     * return covers text such as ".", which split turns into an empty array.
     */
    public static String numberToMoney(String number) {
        String[] moneys = number.split("\\.");
        if (moneys.length == 0) return number;
        StringBuilder price = new StringBuilder(moneys[0]);
        int insertPosition = price.length() - 3;
        while (insertPosition > 0) {
            price.insert(insertPosition, ",");
            insertPosition -= 3;
        }
        //Append the decimal part if present
        if (moneys.length == 2) {
            price.append("." + moneys[1]);
        }
        return price.toString();
    }

    /**
     * Splits a LinearLayout's space between two children by weight. The screen's shorter side is
     * taken as width and the longer side as height, whatever the orientation. view1 gets width /
     * aspectRatio and view2 gets the rest of the height: on 1080 × 1920 with aspectRatio 16/9, the
     * weights are 607.5 and 1312.5. Both views must have LinearLayout.LayoutParams or the casts
     * throw.
     */
    public static void setAspectRatio(Activity activity, View linearLayout, View view1, View view2, float aspectRatio) {
        if (linearLayout == null) return;

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) view1.getLayoutParams();
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) view2.getLayoutParams();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int width = displayMetrics.widthPixels <= displayMetrics.heightPixels ? displayMetrics.widthPixels : displayMetrics.heightPixels;
        int height = displayMetrics.widthPixels > displayMetrics.heightPixels ? displayMetrics.widthPixels : displayMetrics.heightPixels;

        float weight1 = (width * 1.0f) / aspectRatio;
        float weight2 = height - weight1;

        params1.weight = weight1;
        params2.weight = weight2;

        view1.requestLayout();
        view2.requestLayout();
        linearLayout.requestLayout();
    }

    public static Fragment getFragmentFromPager(FragmentManager fragmentManager, ViewPager viewPager, int position) {
        // Builds the tag that FragmentPagerAdapter gives the fragments it adds. The result is null
        // if that page's fragment has not been added yet.
        return fragmentManager.findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + position);
    }

    /**
     * Reads the menu's private mPopup helper through reflection and calls its
     * setForceShowIcon(true) so item icons are drawn. Any failure, such as the field or method not
     * existing, is printed and ignored, and the menu stays as it was.
     */
    public static void setForceShowIcon(android.support.v7.widget.PopupMenu popupMenu) {
        try {
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper
                            .getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
    }

    public static void setViewShowAnimateFading(View view, boolean isShow, int duration) {
        // Showing runs only if the view is not fully shown: hidden itself or through an ancestor,
        // not VISIBLE, or partly transparent. It restarts from alpha 0 so each fade-in is a full
        // one.
        if (isShow && (!view.isShown() || view.getVisibility() != View.VISIBLE || view.getAlpha() < 1f)) {
            view.animate().cancel();
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0);
            view.animate()
                    .alpha(1f)
                    .setDuration(duration)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            view.setVisibility(View.VISIBLE);
                            // view.animate() returns the same animator each time, so clearing the
                            // listener keeps it from firing for later animations of this view.
                            view.animate().setListener(null);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            super.onAnimationCancel(animation);
                            view.animate().setListener(null);
                        }
                    });

        } else if (!isShow && (view.isShown() || view.getVisibility() == View.VISIBLE)) {
            view.animate().cancel();
            view.setVisibility(View.VISIBLE);
            view.setAlpha(1);
            view.animate()
                    .alpha(0f)
                    .setDuration(duration)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // The view becomes GONE only after the fade-out ends, so it keeps its
                            // place in layout while fading.
                            view.setVisibility(View.GONE);
                            view.animate().setListener(null);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            super.onAnimationCancel(animation);
                            view.animate().setListener(null);
                        }
                    });

        }
    }

    /**
     * Wraps each case-insensitive match of the query's words in a font tag of the given color.
     * When getSearchMethod returns more than one entry, the whole query is dropped and only its
     * words are searched: "red car" looks for "red" and "car", while a one-word query keeps
     * itself.
     */
    public static String searchHilightText(String fullText, String searchText, String color) {
        try {
            final String endTag = "</font>";
            final String startTag = "<font color='" + color + "'>";
            List<SearchHighlightModel> list = new ArrayList<>();
            List<String> keywords = getSearchMethod(searchText);
            if (keywords.size() > 1) keywords.remove(0);
            for (String keyword : keywords) {
                String fullTextLC = fullText.toLowerCase();
                String keywordLC = keyword.toLowerCase();
                // After each hit, the loop's increment restarts the search one character later, so
                // overlapping hits are all found: "aa" in "aaa" gives 0 and 1.
                for (int indexOf = 0; indexOf < fullTextLC.length(); indexOf++) {
                    indexOf = fullTextLC.indexOf(keywordLC, indexOf);
                    if (indexOf < 0) break;
                    for (SearchHighlightModel model : list) {
                        int position = model.position;
                    }
                    list.add(new SearchHighlightModel(keyword, indexOf));
                }
            }
            Collections.sort(list, new Comparator<SearchHighlightModel>() {
                @Override
                public int compare(SearchHighlightModel model1, SearchHighlightModel model2) {
                    return model1.position - model2.position;
                }
            });
            //Drop matches that overlap the previous one, then wrap the rest from the end
            search:
            while (true) {
                // A hit that starts before the previous one ends is removed, and the scan starts
                // over from the front, so the first of overlapping hits is kept. For "aa" in
                // "aaa", the hit at 0 stays and the one at 1 goes.
                for (int i = 0; i < list.size() - 1; i++) {
                    int length = list.get(i).keyword.length();
                    int position = list.get(i).position;
                    if (position + length > list.get(i + 1).position) {
                        list.remove(i + 1);
                        continue search;
                    }
                }
                // Tags are inserted from the last hit back to the first, so growing the text never
                // shifts the indexes still to be used. The wrapped substrings come from the
                // original text, which keeps its case.
                for (int i = list.size() - 1; i >= 0; i--) {
                    fullText = fullText.substring(0, list.get(i).position) + startTag +
                            fullText.substring(list.get(i).position, list.get(i).position + list.get(i).keyword.length()) + endTag +
                            fullText.substring(list.get(i).position + list.get(i).keyword.length());
                }
                return fullText;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fullText;
    }

    public static class SearchHighlightModel {
        protected final String keyword;
        protected final int position;

        public SearchHighlightModel(String keyword, int position) {
            this.keyword = keyword;
            this.position = position;
        }
    }

    /**
     * Returns the whole text first, then each space-separated piece not yet listed: "red car red"
     * gives "red car red", "red", "car".
     */
    public static List<String> getSearchMethod(String text) {
        List<String> result = new ArrayList<>();
        //Search all text first
        result.add(text);
        //Search by piece of text
        String[] searchKeyword = text.split(" ");
        for (String keyword : searchKeyword) {
            if (!result.contains(keyword)) result.add(keyword);
        }
        return result;
    }

    /**
     * True only when the text is non-empty and every character's code is from 0x00 to 0xA0, a
     * range that covers ASCII.
     */
    public static boolean isEnglishLanguage(String text) {
        String pattern = "[\\x00-\\xA0]+";
        return text.matches(pattern);
    }

    public static String groupSameString(String text, String sliceWord) {
        // Each run of two or more whitespace characters becomes sliceWord, while single spaces
        // stay: "a  b c" with "|" gives "a|b c". sliceWord is a regex replacement, so $ and \ in
        // it are treated specially.
        return text.replaceAll("\\s\\s+", sliceWord);
    }

    /**
     * Lists activities that accept a plain-text ACTION_SEND and keeps those whose package name
     * contains one of three fixed package names. It builds an explicit intent for each, carrying
     * the text and the app's label under "AppName". If the query finds nothing at all, the method
     * returns with no message; if none of the apps match, a toast is shown.
     */
    public static void shareText(Context context, String shareText) {
        final List<Intent> targetShareIntents = new ArrayList<>();
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resInfos = packageManager.queryIntentActivities(shareIntent, 0);
        if (!resInfos.isEmpty()) {
            System.out.println("Have package");
            for (ResolveInfo resInfo : resInfos) {
                String packageName = resInfo.activityInfo.packageName;
                LogPlus.d(packageName);
                if (packageName.contains("com.twitter.android")
                        || packageName.contains("com.facebook.katana")
                        || packageName.contains("jp.naver.line.android")) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
                    intent.putExtra("AppName", resInfo.loadLabel(packageManager).toString());
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, shareText);
                    intent.setPackage(packageName);
                    targetShareIntents.add(intent);
                }
            }
            if (!targetShareIntents.isEmpty()) {
                //sort to ensure that order is the same
                Collections.sort(targetShareIntents, new Comparator<Intent>() {
                    @Override
                    public int compare(Intent o1, Intent o2) {
                        return o1.getStringExtra("AppName").compareTo(o2.getStringExtra("AppName"));
                    }
                });
                // The first sorted intent becomes the chooser's main target and the rest go in
                // EXTRA_INITIAL_INTENTS. remove(0) runs before toArray, so that intent is not
                // listed twice.
                Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), "Select app to share");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[]{}));
                context.startActivity(chooserIntent);
            } else {
                Toast.makeText(context, "No app to share.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that isn't installed, which is
     * read as false.
     */
    public static boolean isPackageInstalled(PackageManager packageManager, String packageName) {
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static Drawable getAppIcon(PackageManager packageManager, String packageName) {
        try {
            Drawable icon = packageManager.getApplicationIcon(packageName);
            return icon;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Accepts text that parses as a JSON object, or failing that as a JSON array; anything else
     * gives false.
     */
    public static boolean isJSONValid(String test) {
        try {
            new JSONObject(test);
        } catch (JSONException ex) {
            // Not an object, it may still be a valid array
            try {
                new JSONArray(test);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }
}
