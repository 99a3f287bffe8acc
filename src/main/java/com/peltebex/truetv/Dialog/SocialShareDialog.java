/*
 * Shows a dialog of share targets and, when one is tapped, shares the current title through
 * Facebook, Twitter, Line or the clipboard. Callers fill in the content details with the setters
 * before the user taps. Those fields feed both the analytics event and the DeepLinkEntity built in
 * buildShareUrl. Apart from an unavailable Facebook dialog, every target shows the loading view
 * and asks DeepLinkEntity for a link. On success and on failure alike, the returned Uri goes to a
 * per-target handler that formats the message and launches the share. The app targets then close
 * the dialog after a one-second delay, while copying closes it at once.
 */
package com.peltebex.truetv.Dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.model.ShareOpenGraphObject;
import com.facebook.share.widget.ShareDialog;
import com.peltebex.truetv.Analytic.AnalyticManager;
import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.Core.CoreDialog;
import com.peltebex.truetv.Dialog.Adapter.SocialShareAdapter;
import com.peltebex.truetv.Model.DeepLinkEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.databinding.DialogSocialShareBinding;

import java.net.URLEncoder;
import java.util.List;

public class SocialShareDialog extends CoreDialog implements View.OnClickListener {
    private DialogSocialShareBinding b;
    private final CoreActivity activity;
    /**
     * These text fields start as empty strings rather than null, so buildMessage and the analytics
     * call get empty text if the matching setter is never called.
     */
    private String title = "";
    private String imgUrl = "";
    private String name = "";
    private String genre = "";
    private String type = "";
    /**
     * These fields have no default and are passed to DeepLinkEntity unchanged, so they stay null
     * unless set before a target is tapped.
     */
    private String episodeId;
    private String packageCode;
    private String actorID;
    private boolean isPremium;
    private boolean isSeries;

    /**
     * The format, hashtag and link base come from string resources once, in the constructor.
     * buildMessage fills the format with title, hashtag and link, in that order.
     */
    private final String formatMessage;
    private final String hashTag ;
    private final String shareUrl;

    public SocialShareDialog(Activity activity) {
        super(activity);

        // The cast throws ClassCastException unless the caller passes a CoreActivity.
        this.activity = (CoreActivity)activity;
        // The SDK is initialised here so that ShareDialog can be used later in
        // onFacebookShareLinkCreated.
        FacebookSdk.sdkInitialize(activity);
        this.formatMessage = activity.getResources().getString(R.string.txt_message_share_watching);
        this.hashTag = activity.getResources().getString(R.string.txt_message_share_hashtag_1);
        this.shareUrl = activity.getResources().getString(R.string.firebase_dynamic_link );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // iniLayout must run first: it creates the binding b that the listener and adapter setup
        // both read.
        iniLayout();
        iniListener();
        iniAdapter();
    }

    private void iniLayout() {
        // The window feature must be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_transparency);
        setCancelable(true);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        b = DataBindingUtil.inflate(inflater, R.layout.dialog_social_share, null, false);
        setContentView(b.getRoot());

        // The spinner starts hidden; showLoading reveals it only once a target has been tapped.
        b.loading.setVisibility(View.GONE);
    }

    private void iniListener() {
        b.btnClose.setOnClickListener(getOnBtnCloseClickListener());
    }

    private void iniAdapter() {
        // The adapter receives the recycler view and this dialog. No reference to it is kept here.
        new SocialShareAdapter(activity, b.rycShareList, this);
    }

    public View.OnClickListener getOnBtnCloseClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        };
    }

    public void setActorID(String actorID) {
        this.actorID = actorID;
    }

    public String getActorID() {
        return actorID;
    }

    public void setGenre(String genre){
        this.genre = genre;
    }
    public void setName(String name){
        this.name = name;
    }

    public void setType(String type){
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitleData(String title) {
        this.title = title;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public void setEpisodeId(String episodeId) {
        this.episodeId = episodeId;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public boolean isSeries() {
        return isSeries;
    }

    public void setSeries(boolean series) {
        isSeries = series;
    }

    public void setPremium(boolean premium) {
        isPremium = premium;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    private void dismissDelay() {
        // The no-argument form waits 1000 ms.
        dismissDelay(1000);
    }

    private void dismissDelay(int delayMilisec) {
        // After the delay, the content view is restored before dismissing, so the spinner is not
        // left as the visible state.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                dismiss();
            }
        }, delayMilisec);
    }

    /**
     * For a hypothetical format "%s %s %s", title "Movie", hashtag "#tag" and link "u" would give
     * "Movie #tag u".
     */
    private String buildMessage(String shareUrl) {
        return String.format(formatMessage
                , title, hashTag, shareUrl);
    }

    /**
     * The content id comes from packageCode. The callback receives a Uri in both
     * onShortLinkCreated and onFailure.
     */
    private void buildShareUrl(DeepLinkEntity.ShortLinkCallBack shortLinkCallBack) {
        DeepLinkEntity deepLinkEntity = new DeepLinkEntity();
        deepLinkEntity.setContentId(packageCode);
        deepLinkEntity.setEpisodeId(episodeId);
        deepLinkEntity.setSeries(isSeries);
        deepLinkEntity.setActorID(actorID);
        deepLinkEntity.requestUrl(shortLinkCallBack);
    }

    @Override
    public void onClick(View v) {
        // The tag must be a String, or the cast throws. The tag is lowercased and matched by
        // substring in a fixed order: facebook, then twitter, then line, then the localized copy
        // label. For example, "Share on Twitter" selects Twitter. A tag matching none of these
        // does nothing, and only the three app targets log an analytics event.
        String text = (String) v.getTag();
        if (text.toLowerCase().contains("facebook")) {
            AnalyticManager.getSocialShareAnalytic().onSocialShareTrigger("Facebook",packageCode,type,name,"",genre);
            onBtnFacebookClickListener();
        } else if (text.toLowerCase().contains("twitter")) {
            AnalyticManager.getSocialShareAnalytic().onSocialShareTrigger("Twitter",packageCode,type,name,"",genre);
            onBtnTwitterClickListener();
        } else if (text.toLowerCase().contains("line")) {
            AnalyticManager.getSocialShareAnalytic().onSocialShareTrigger("Line",packageCode,type,name,"",genre);
            onBtnLineClickListener();
        } else if (text.toLowerCase().contains(getContext().getResources().getString(R.string.txt_label_copy).toLowerCase())) {
            onBtnCopyClickListener();
        }
    }

    private void onBtnFacebookClickListener() {
        // When the Facebook link dialog cannot be shown, no link is requested: a toast appears and
        // the dialog closes immediately.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            showLoading();
            // Both callbacks route to the same handler, so a failed link request still shares,
            // using the Uri passed to onFailure.
            buildShareUrl(new DeepLinkEntity.ShortLinkCallBack() {
                @Override
                public void onShortLinkCreated(Uri deepLink) {
                    onFacebookShareLinkCreated(deepLink);
                }

                @Override
                public void onFailure(Uri deepLink) {
                    onFacebookShareLinkCreated(deepLink);
                }
            });
        } else {
            Toast.makeText(activity, "Can't share", Toast.LENGTH_SHORT).show();
            dismiss();
        }
    }

    private void onBtnTwitterClickListener() {
        showLoading();
        buildShareUrl(new DeepLinkEntity.ShortLinkCallBack() {
            @Override
            public void onShortLinkCreated(Uri deepLink) {
                onTwitterShareLinkCreated(deepLink);
            }

            @Override
            public void onFailure(Uri deepLink) {
                onTwitterShareLinkCreated(deepLink);
            }
        });
    }

    private void onBtnLineClickListener() {
        showLoading();
        buildShareUrl(new DeepLinkEntity.ShortLinkCallBack() {
            @Override
            public void onShortLinkCreated(Uri deepLink) {
                onLineShareLinkCreated(deepLink);
            }

            @Override
            public void onFailure(Uri deepLink) {
                onLineShareLinkCreated(deepLink);
            }
        });
    }

    private void onBtnCopyClickListener() {
        showLoading();
        buildShareUrl(new DeepLinkEntity.ShortLinkCallBack() {
            @Override
            public void onShortLinkCreated(Uri deepLink) {
                onCopyShareLinkCreated(deepLink);
            }

            @Override
            public void onFailure(Uri deepLink) {
                onCopyShareLinkCreated(deepLink);
            }
        });
    }

    private void onFacebookShareLinkCreated(Uri shareUrl) {

        ShareOpenGraphObject.Builder proudBuilder = new ShareOpenGraphObject.Builder()
                .putString("fb:app_id", getContext().getResources().getString(R.string.facebook_app_id))
                .putString("og:type", "video.watches")
                .putString("og:url", shareUrl.toString())
                .putString("og:title", title)
                .putString("og:description", buildMessage(shareUrl.toString()));
        // TextUtils.isEmpty is true for both null and "", so og:image is only added when an image
        // URL was set.
        if(!TextUtils.isEmpty(imgUrl)){
            proudBuilder.putString("og:image", imgUrl);
        }
        ShareOpenGraphObject share = proudBuilder.build();

        ShareOpenGraphAction action = new ShareOpenGraphAction.Builder()
                .setActionType("video.watches")
                .putObject("video", share)
                .build();

        // The preview property name "video" must match the key used in putObject above, or the
        // preview has no object to show.
        ShareOpenGraphContent content = new ShareOpenGraphContent.Builder()
                .setPreviewPropertyName("video")
                .setAction(action)
                .setShareHashtag(new ShareHashtag.Builder().setHashtag(hashTag).build())
                .build();

        // The dialog is closed after the same one-second delay used by the other app targets, not
        // at once.
        new ShareDialog(activity).show(content);
        dismissDelay();
    }

    private void onTwitterShareLinkCreated(Uri shareUrl) {
        Intent tweetIntent = new Intent();
        tweetIntent.setAction(Intent.ACTION_VIEW);
        // The whole message is URL-encoded into the text query parameter of the tweet intent.
        tweetIntent.setData(Uri.parse(String.format("https://twitter.com/intent/tweet?text=%s"
                , URLEncoder.encode(buildMessage(shareUrl.toString())))));

        // Prefer the Twitter app when it is installed
        PackageManager packManager = getContext().getPackageManager();
        // Each match replaces the package set earlier, so the last com.twitter package in the
        // query result wins. With no match, the intent stays implicit and any ACTION_VIEW handler
        // for the URL may open it.
        List<ResolveInfo> resolvedInfoList = packManager.queryIntentActivities(tweetIntent, 0);
        for (ResolveInfo resolveInfo : resolvedInfoList) {
            if (resolveInfo.activityInfo.packageName.toLowerCase().startsWith("com.twitter")) {
                tweetIntent.setPackage(resolveInfo.activityInfo.packageName);
            }
        }
        getContext().startActivity(tweetIntent);
        dismissDelay();
    }

    private void onLineShareLinkCreated(Uri shareUrl) {
        Intent showLineShareIntent = new Intent();
        showLineShareIntent.setAction(Intent.ACTION_VIEW);
        showLineShareIntent.setData(Uri.parse(String.format("line://msg/text/%s"
                , URLEncoder.encode(buildMessage(shareUrl.toString())))));
        getContext().startActivity(showLineShareIntent);
        dismissDelay();
    }

    private void onCopyShareLinkCreated(Uri shareUrl) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the full formatted message, not just the link.
        ClipData clip = ClipData.newPlainText("label", buildMessage(shareUrl.toString()));
        clipboard.setPrimaryClip(clip);
        String message = getContext().getResources().getString(R.string.txt_label_copied);
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        // The dialog closes at once here without calling hideLoading. show() restores the content
        // view the next time it is shown.
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        // This runs after super.show() because the first show triggers onCreate, which creates the
        // binding. It also clears a spinner left over from a previous copy.
        hideLoading();
    }

    private void showLoading(){
        // The list container and the spinner are swapped, so only one of them is visible at a
        // time.
        b.loading.setVisibility(View.VISIBLE);
        b.layoutContainer.setVisibility(View.GONE);
    }

    private void hideLoading(){
        b.loading.setVisibility(View.GONE);
        b.layoutContainer.setVisibility(View.VISIBLE);
    }
}
