/*
 * Fragment that shows the user's list of reminders, favorites, subscription items, watch-later
 * entries and history. On each resume it decides whether to show the shelves or an empty-state
 * panel, and whether to show a login banner or the signed-in user's point card. onCreateView
 * registers the fragment for application time changes and arms a one-time delay. onResume sizes
 * the category header, picks the visible panels, wires the point card and then calls
 * updateShelfWithDelay. updateShelf rebuilds the root shelf and each laid-out ShelfNormal row;
 * onPause saves the shelf's layout state for the delayed refresh to restore, and onDestroy
 * unregisters the time listener.
 */
package com.peltebex.truetv.Fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vellelia.universesdk.views.AvatarImageView;
import com.vellelia.universesdk.views.UniverseListener;
import com.vellelia.universesdk.views.UniverseSSOIDCallback;
import com.vellelia.universesdk.views.UniverseUserNameTrueIdCallback;
import com.peltebex.truetv.ActivityUtils;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Application.Interface.TimeChangeListener;
import com.peltebex.truetv.Content.Interface.TruePointGetApiCallback;
import com.peltebex.truetv.Content.SubscriptionContentLibrary;
import com.peltebex.truetv.Content.TruePointContentLibrary;
import com.peltebex.truetv.Core.CoreFragment;
import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.CustomResources.TruePointCountView;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.Data.Manager.UserManager;
import com.peltebex.truetv.Data.Model.MovieDataStorageEntity;
import com.peltebex.truetv.Data.Model.MovieLocalDataManager;
import com.peltebex.truetv.DeviceUtils;
import com.peltebex.truetv.FrontEndApi.Model.TruePoint.TruePointEntity;
import com.peltebex.truetv.HelperPlus.SystemPlus;
import com.peltebex.truetv.HelperPlus.UtilsPlus;
import com.peltebex.truetv.Model.DataTransfer.WebViewEnvelope;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Shelf.Container.ShelfCategory;
import com.peltebex.truetv.Shelf.Container.ShelfNormal;
import com.peltebex.truetv.Shelf.Container.ShelfRoot;
import com.peltebex.truetv.Shelf.ShelfConfig;
import com.peltebex.truetv.activity.LoginActivity;

import java.util.ArrayList;
import java.util.Objects;

public class MyList extends CoreFragment implements TimeChangeListener {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arms the one-time delay for the first shelf refresh of this view; updateShelfWithDelay
        // zeroes it, so only the first resume after each onCreateView waits.
        delayTime = ShelfConfig.shelfRootDelayTime;
        // Paired with the removal in onDestroy, not with view destruction, so time callbacks can
        // arrive while there is no view; updateShelf handles that with its getView check.
        CoreApplication.getInstance().addOnTimeChangedListener(this);
        return inflater.inflate(R.layout.fragment_my_list, container,false);
    }

    /**
     * Pending delay before the first shelf refresh: positive means wait through SystemPlus.delay,
     * zero means refresh at once.
     */
    int delayTime;

    public ShelfRoot getRootShelf() {
        // Throws NullPointerException when the fragment has no view, so code that can run outside
        // the view lifetime must check getView first, as updateShelf does.
        return Objects.requireNonNull(getView()).findViewById(R.id.shelf_mylist);
    }

    @Override
    public void onResume() {
        super.onResume();
        Objects.requireNonNull(getView()).findViewById(R.id.noMyListContainer).setVisibility(View.GONE);

        ShelfCategory shelfCategory = getView().findViewById(R.id.shelfCategory);
        ViewGroup.LayoutParams params = shelfCategory.getLayoutParams();
        // The header is sized from ShelfConfig values converted by DeviceUtils.convertToPixel
        // before its content is filled.
        params.width = DeviceUtils.convertToPixel(getContext(), ShelfConfig.Category.shelfWidth);
        params.height = DeviceUtils.convertToPixel(getContext(), ShelfConfig.Category.shelfHeight);
        shelfCategory.setLayoutParams(params);
        shelfCategory.updateContentWith(null, 0, ShelfConfig.shelfMyListCategoryHeaderEntity, null);

        ArrayList<MovieDataStorageEntity> watchLaterLocalMoviesList = MovieLocalDataManager.Companion
                .getInstance().getDataList(MovieLocalDataManager.MovieLocalType.WATCH_LATER);
        ArrayList<MovieDataStorageEntity> boughtButLocalMoviesList = MovieLocalDataManager.Companion
                .getInstance().getDataList(MovieLocalDataManager.MovieLocalType.HISTORY);

        // The non-short-circuit | queries every source even after one is already positive; any
        // single positive count shows the shelves. Example: no reminders, no favorites, no
        // subscription usage, one watch-later entry and empty history gives true.
        boolean isAnyLocalMovies = DataManager.getReminderManager().getNotiCount() > 0
                | UserManager.getInstance().getFavoriteCount() > 0
                | SubscriptionContentLibrary.Companion.getInstance().getUsageMeterForSubscriptionMovie().size() > 0
                | watchLaterLocalMoviesList.size() > 0
                | boughtButLocalMoviesList.size() > 0;

        // After this branch exactly one of the empty-state panel and the root shelf is visible.
        if (isAnyLocalMovies) {
            getView().findViewById(R.id.noMyListContainer).setVisibility(View.GONE);
            getRootShelf().setVisibility(View.VISIBLE);
        } else {
            getView().findViewById(R.id.noMyListContainer).setVisibility(View.VISIBLE);
            getRootShelf().setVisibility(View.GONE);
        }

        // Signed-in branch: hides the login banner and category header, drops the banner's click
        // listener so it no longer opens login, and builds the point card.
        if (DataManager.getUserManager().isHasUser()) {
            getView().findViewById(R.id.shelfCategory).setVisibility(View.GONE);
            getView().findViewById(R.id.frameLoginBanner).setVisibility(View.GONE);
            getView().findViewById(R.id.frameLoginBanner).findViewById(R.id.btnLoginBanner).setOnClickListener(null);
            getView().findViewById(R.id.shelf_true_point).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.shelf_true_point).findViewById(R.id.btnDetail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.openTruePointActivity(getContext());
                }
            });
            AvatarImageView avatarImageView = (AvatarImageView)getView().findViewById(R.id.imgProfile);
            avatarImageView.setSSOID(DataManager.getUserManager().getSsoId());
            // The avatar asks for the SSO id through this listener, and the current user's id is
            // read at request time; the other two callbacks do nothing.
            avatarImageView.setUniverseListener(new UniverseListener() {
                @Override
                public void requestSSOID(UniverseSSOIDCallback universeSSOIDCallback) {
                    String ssoid = DataManager.getUserManager().getSsoId();
                    universeSSOIDCallback.onReceived(ssoid);
                }

                @Override
                public void requestUserNameTrueId(UniverseUserNameTrueIdCallback universeUserNameTrueIdCallback) {

                }

                @Override
                public void onWifiRefreshState() {

                }
            });
            // The avatar is display-only here, with no click handling and no avatar setter.
            avatarImageView.setOnClickListener(null);
            avatarImageView.setEnableAvatarSetter(false);

            TextViewPlus tvUserName = getView().findViewById(R.id.shelf_true_point).findViewById(R.id.tvUserName);
            if (DataManager.getUserManager() != null) {
                tvUserName.setText(DataManager.getUserManager().getDisplayNameMore());

            }
            TruePointCountView truePointCountView = (TruePointCountView) getView().findViewById(R.id.truePoint);
            View btnNoResult = getView().findViewById(R.id.btnNoResult);
            View layoutPoint = getView().findViewById(R.id.layoutPoint);
            View trueYouView = getView().findViewById(R.id.viewTrueYou);

            // Fetched once per resume and captured by the click listener below; requireNonNull
            // throws if the fragment has no context.
            PackageManager pm = Objects.requireNonNull(getContext()).getPackageManager();

            trueYouView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Installation is rechecked on every click rather than once per resume, so the
                    // result reflects the package state at the moment of the tap.
                    trueYouInstalled = UtilsPlus.isPackageInstalled(pm, PACKAGE_NAME_TRUEYOU);
                    if (trueYouInstalled) {
                        Intent launchIntent = pm.getLaunchIntentForPackage(PACKAGE_NAME_TRUEYOU);
                        if (launchIntent != null) {
                            // When the package is installed and has a launch intent, a deep link
                            // into its point screen is opened rather than the launch intent
                            // itself.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("trueyou://truepoint")));
                        }
                    } else {
                        try {
                            // Not installed: the market-scheme details page is tried first, and
                            // the https store page is used when no activity handles that scheme.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.vellelia.android.trueyou")));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.vellelia.android.trueyou")));
                        }
                    }
                }
            });

            // btnNoResult opens the page explaining points, through openWebView.
            btnNoResult.setOnClickListener(getOpenWebView());

            final TruePointContentLibrary truePointLibraryInstance = TruePointContentLibrary.getInstance();
            // Renders at once from the cached entity; when it is still null the no-result button
            // shows now and the callback below renders again when the library reports.
            TruePointEntity truepointEntity = truePointLibraryInstance.getTruePointEntity();
            renderTruePoint(truePointCountView, btnNoResult, layoutPoint, trueYouView, truepointEntity);
            if (truepointEntity == null) {
                // Added on each resume that finds no cached entity; it renders into the views
                // captured here, passing null on failure so the no-result button stays shown.
                truePointLibraryInstance.addTruePointGetApiCallback(new TruePointGetApiCallback() {
                    @Override
                    public void onResponse(TruePointEntity truePoint) {
                        renderTruePoint(truePointCountView, btnNoResult, layoutPoint, trueYouView, truePoint);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        renderTruePoint(truePointCountView, btnNoResult, layoutPoint, trueYouView, null);
                    }
                });
            }
            // The signed-in layout clears the root shelf's padding; the signed-out branch leaves
            // the padding as it is.
            getRootShelf().setPadding(0, 0, 0, 0);
        } else {
            getView().findViewById(R.id.shelfCategory).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.frameLoginBanner).setVisibility(View.VISIBLE);
            // Signed-out branch: the banner opens login and the point card is hidden.
            getView().findViewById(R.id.frameLoginBanner).findViewById(R.id.btnLoginBanner).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginActivity.open(LoginActivity.METHOD_LOGIN);
                }
            });
            getView().findViewById(R.id.shelf_true_point).setVisibility(View.GONE);
            TextViewPlus tvLoginText = getView().findViewById(R.id.frameLoginBanner).findViewById(R.id.tvDetailLogin);
            // The text is built as HTML so the front part is bold and red and the rest grey; when
            // detached this is skipped and the previous text remains.
            if (getContext() != null) {
                tvLoginText.setText(Html.fromHtml("<b><font color=#e31d1a>" + getContext().getString(R.string.myListLoginBannerText_front) + "</font></b> <font color=#3a3a3a> " + getContext().getString(R.string.myListLoginBannerText) + "</font>"));
            }
        }

        // Runs after the panels are set; on the first resume after onCreateView it waits
        // delayTime, otherwise it refreshes immediately.
        updateShelfWithDelay();
    }

    /**
     * Used both for the install check and for the launch intent lookup in the click listener.
     */
    private final String PACKAGE_NAME_TRUEYOU = "com.vellelia.android.trueyou";
    /**
     * Result of the most recent install check, updated only inside the click listener.
     */
    boolean trueYouInstalled;

    // Shows the point counter, the TrueYou prompt or the retry button depending on the loaded entity
    private void renderTruePoint(TruePointCountView truePointCountView, View btnNoResult, View layoutPoint, View trueYouView, TruePointEntity truepointEntity) {
        if (truepointEntity != null) {
            // Entity present: hasThaiId chooses between the point counter and the prompt view; in
            // every branch of this method exactly one of the three views is visible.
            if(truepointEntity.hasThaiId()){
                layoutPoint.setVisibility(View.VISIBLE);
                btnNoResult.setVisibility(View.GONE);
                trueYouView.setVisibility(View.GONE);

                try {
                    final TruePointContentLibrary truePointLibraryInstance = TruePointContentLibrary.getInstance();
                    // The int casts narrow the library's stored values. Example: old point 1200
                    // and difference 50 are passed to startCountAnimation with a duration of 2000.
                    int originalPoint = (int) truePointLibraryInstance.getOldPoint();
                    int difPoint = (int) truePointLibraryInstance.getDifPoint();
                    truePointCountView.startCountAnimation(originalPoint, difPoint, 2000L);
                    // Cleared only after startCountAnimation returns; if anything throws earlier
                    // the difference stays in place and the exception is only logged, with the
                    // visibility set above kept.
                    truePointLibraryInstance.clearDiffPoint();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                layoutPoint.setVisibility(View.GONE);
                btnNoResult.setVisibility(View.GONE);
                trueYouView.setVisibility(View.VISIBLE);

            }
        } else {
            // A null entity covers both a load not yet finished and a failed load, so both show
            // btnNoResult.
            layoutPoint.setVisibility(View.GONE);
            btnNoResult.setVisibility(View.VISIBLE);
            trueYouView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new listener on each call; it delegates to openWebView at click time.
     */
    private View.OnClickListener getOpenWebView() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebView();
            }
        };
    }

    private void openWebView(){
        WebViewEnvelope envelope = new WebViewEnvelope();
        // The title comes from resources, so the fragment must be attached when the button is
        // clicked.
        envelope.setTitle(getResources().getString(R.string.txt_truepoint_question_profile));
        envelope.setUrl("https://video-app.example/whats_true_point_th.html");
        ActivityUtils.openWebViewActivity(getContext(), envelope);
    }

    Parcelable savedLayoutState;

    @Override
    public void onPause() {
        super.onPause();
        // Saves the root shelf's layout manager state so the delayed refresh can restore the
        // scroll position after the shelf content is rebuilt.
        savedLayoutState = getRootShelf().getLayoutManager().onSaveInstanceState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in onCreateView so the application stops calling
        // onTimeChanged on this destroyed fragment.
        CoreApplication.getInstance().removeTimeChangedListener(this);
    }

    public void updateShelfWithDelay() {
        // Example: with delayTime 500 the refresh and the state restore run later inside a try
        // block, which absorbs the exception getRootShelf throws if the view is gone by then; with
        // 0 the refresh runs now and no saved state is applied here.
        if (delayTime > 0) {
            SystemPlus.delay(delayTime, new Runnable() {
                @Override
                public void run() {
                    try {
                        updateShelf();
                        if (savedLayoutState != null) {
                            getRootShelf().getLayoutManager().onRestoreInstanceState(savedLayoutState);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            updateShelf();
        }
        // Zeroed on both paths, making the wait a one-time event for each onCreateView.
        delayTime = 0;
    }

    public void updateShelf() {
        // Runs even when there is no view, because it comes before the early return.
        DataManager.getReminderManager().cleanupNotification();

        if (getView() == null) return;
        ShelfRoot shelfRoot = getRootShelf();
        if (shelfRoot != null) {
            // Requests categories and rebuilds the root shelf from the My List configuration
            // before the rows are refreshed below.
            shelfRoot.requestCategoryByType();
            shelfRoot.updateShelf(ShelfConfig.shelfMyListAllEntity);
            // Walks positions from last to first; findViewByPosition yields null for items not
            // laid out, and null fails instanceof, so only laid-out ShelfNormal rows request their
            // content again. With 0 items lastPosition is -1 and the loop does nothing.
            final int lastPosition = shelfRoot.getLayoutManager().getItemCount() - 1;
            for (int i = lastPosition; i >= 0; i--) {
                View view = shelfRoot.getLayoutManager().findViewByPosition(i);
                if (view instanceof ShelfNormal) {
                    final ShelfNormal shelf = (ShelfNormal) view;
                    shelf.requestShelf(shelf.getShelfCode());
                }
            }
        }
    }

    @Override
    public void onTimeChanged() {
        // Refreshes immediately without the one-time delay; with no view present, updateShelf only
        // cleans up notifications.
        updateShelf();
    }
}
