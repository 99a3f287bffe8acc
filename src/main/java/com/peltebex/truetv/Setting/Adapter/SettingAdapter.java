/*
 * Builds a grouped settings list and binds each row to its own layout and click action. update()
 * fills dataItems with ViewType entries, with section headers carrying a string resource id;
 * account and TrueVision rows appear only when a user is signed in. onCreateViewHolder turns the
 * int view type back into a ViewType to pick a binding, and onBindViewHolder casts the holder's
 * binding to match and wires the row. The auto-play row reads a Hawk key, the package and promo
 * rows share postUrl and postData for a DialogWebView, and the TrueVision row fills itself from an
 * async callback. DisconnectTvsDialog reports back through onShowLoading and onSuccess.
 */
package com.peltebex.truetv.Setting.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.orhanobut.hawk.Hawk;
import com.peltebex.truetv.ActivityUtils;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Content.TrueVisionContentLibrary;
import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.Dialog.Adapter.AutoPlayAdapter;
import com.peltebex.truetv.Dialog.AutoPlayDialog;
import com.peltebex.truetv.Dialog.DialogWebView;
import com.peltebex.truetv.Dialog.DisconnectTvsDialog;
import com.peltebex.truetv.Firebase.Initiation.FirebaseMessagingManager;
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus;
import com.peltebex.truetv.FrontEndApi.Model.TrueVision.TrueVisionDetailEntity;
import com.peltebex.truetv.HelperPlus.Interface.OnItemClickListener;
import com.peltebex.truetv.HelperPlus.RecyclerView.DataItem;
import com.peltebex.truetv.HelperPlus.RecyclerView.RecyclerViewAdapterPlus;
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder;
import com.peltebex.truetv.HelperPlus.UtilsPlus;
import com.peltebex.truetv.Model.DataTransfer.WebViewEnvelope;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Realm.Manager.SettingRealm;
import com.peltebex.truetv.Realm.RealmManager;
import com.peltebex.truetv.activity.AboutUsActivity;
import com.peltebex.truetv.activity.ResetSignalActivity;
import com.peltebex.truetv.activity.TrueVisionActivity;
import com.peltebex.truetv.activity.UserInfoActivity;
import com.peltebex.truetv.databinding.SettingItemGeneralBinding;
import com.peltebex.truetv.databinding.SettingItemHeaderBinding;
import com.peltebex.truetv.databinding.SettingItemToggleBinding;
import com.peltebex.truetv.databinding.SettingItemTrueidBinding;
import com.peltebex.truetv.databinding.SettingItemTruevisionBinding;
import com.peltebex.truetv.extensions.ImageViewExtensionKt;

import java.net.URLEncoder;

import org.jetbrains.annotations.Nullable;

/**
 * Also serves as the DisconnectTvsDialog event sink, so the disconnect flow can drive the host
 * activity's loading dialog and refresh the list.
 */
public class SettingAdapter extends RecyclerViewAdapterPlus implements DisconnectTvsDialog.DisconnectTvsEvent {

    /**
     * Host callback used only by the LANGUAGE row, which hands the key "language" and the row
     * position back to the caller.
     */
    private final OnItemClickListener<String> listener;
    /**
     * Created once in the constructor and reused by every bind of the TrueVision close button.
     */
    private final DisconnectTvsDialog dialog;
    /**
     * Also created once; its dismiss listener refreshes the list, so the AUTOWIFI subtitle is
     * rebuilt from the stored Hawk value.
     */
    private final AutoPlayDialog autoPlayDialog;
    /**
     * Overwritten on each AUTOWIFI bind from the current Hawk value, so it holds whatever was
     * rendered last.
     */
    private String subTitleAutoPlay;

    /**
     * Filled in the constructor from a string resource and shared by the PACKAGE and PROMOCODE
     * rows.
     */
    private String postUrl = "";
    /**
     * Form-encoded body rebuilt just before each web dialog opens; it starts empty and keeps its
     * last value if a rebuild throws.
     */
    private String postData = "";

    /**
     * Builds a form body for the package web dialog. Every value is URL-encoded as UTF-8, and
     * language is "th" or "en" depending on CoreApplication.isThaiLang(). Any exception, such as
     * URLEncoder getting a null id or user name, is only printed, so postData keeps its previous
     * value.
     */
    private void setPostDataDialogWebViewPackage(){
        try {
            postData= "customer_id="+ URLEncoder.encode(DataManager.getUserManager().getSsoId(),"UTF-8")+"&appname="+ URLEncoder.encode("truetv",
                    "UTF-8")+"&true_id="+ URLEncoder.encode(DataManager.getUserManager().getUserName(),"UTF-8")+"&language="+ URLEncoder.encode(CoreApplication.isThaiLang()?"th":"en",
                    "UTF-8")+"&callback_url="+ URLEncoder.encode("truetv://","UTF-8");
        }catch (Exception e){
            // Swallowing the error means the dialog still opens, with either the old body or the
            // initial empty string.
            e.printStackTrace();
        }
    }

    /**
     * Same body as the package variant with "&promo_tab=1" appended. For example, with Thai active
     * the tail reads "...&language=th&callback_url=truetv%3A%2F%2F&promo_tab=1". The only
     * difference between the two web dialogs is this flag.
     */
    private void setPostDataDialogWebViewPromo(){
        try {
            postData= "customer_id="+ URLEncoder.encode(DataManager.getUserManager().getSsoId(),"UTF-8")+"&appname="+ URLEncoder.encode("truetv",
                    "UTF-8")+"&true_id="+ URLEncoder.encode(DataManager.getUserManager().getUserName(),"UTF-8")+"&language="+ URLEncoder.encode(CoreApplication.isThaiLang()?"th":"en",
                    "UTF-8")+"&callback_url="+ URLEncoder.encode("truetv://","UTF-8")+"&promo_tab="+ URLEncoder.encode("1","UTF-8");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Gives the auto-play setting a default before any row binds, so the AUTOWIFI subtitle has a
     * value to look up.
     */
    private void iniDefaultAutoPlayLiveCard() {
        String hawkValue = (String) Hawk.get("HAWK_AUTO_PLAY_LIVE_CARD");

        // TextUtils.isEmpty covers both a missing key (null) and an empty string, so an existing
        // non-empty choice is never overwritten.
        if (TextUtils.isEmpty(hawkValue))
            Hawk.put("HAWK_AUTO_PLAY_LIVE_CARD", "AUTO_PLAY_WIFI_ONLY");
    }

    /**
     * Row kinds for the list. onCreateViewHolder indexes values() with the adapter's int view
     * type, so the constant order decides how those ints map back to rows.
     */
    public enum ViewType{
        HEADER,
        NOTIFICATION,
        AUTOWIFI,
        LANGUAGE,
        TRUEID,
        TRUEVISION,
        FEEDBACK,
        FAQ,
        ABOUT,
        GAP,
        PACKAGE,
        PROMOCODE,
        RESETSIGNAL
    }

    /**
     * Sets up the dialogs, sets the auto-play default and fills the list. postUrl is assigned
     * after update(), which is fine because it is read only when a row is clicked. The
     * loading-dialog callbacks cast context to CoreActivity, so the adapter expects to be created
     * with that kind of activity.
     */
    public SettingAdapter(Context context, OnItemClickListener<String> listener) {
        super(context);
        this.listener = listener;
        this.dialog = new DisconnectTvsDialog(context, this);
        this.autoPlayDialog = new AutoPlayDialog(context);
        this.autoPlayDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The dismiss refresh rebinds every row, including the AUTOWIFI subtitle.
                notifyDataSetChanged();
            }
        });
        iniDefaultAutoPlayLiveCard();
        update();
        postUrl = context.getString(R.string.subscription_web_url_mypackage);
    }

    /**
     * Rebuilds the whole row list from scratch and then refreshes once. A signed-out user gets 9
     * items: two headers with six rows, plus the trailing GAP. A signed-in user gets 16, since the
     * account header with three rows and the TrueVision header with two rows are added. Call it
     * again whenever sign-in state changes.
     */
    public void update(){
        // Clears existing items first, so repeated calls replace the list instead of appending to
        // it.
        removeAllView(false);

        //Language Group
        dataItems.add(new DataItem(ViewType.HEADER, R.string.txt_label_setting_group_language));
        dataItems.add(new DataItem(ViewType.NOTIFICATION));
        dataItems.add(new DataItem(ViewType.AUTOWIFI));
        dataItems.add(new DataItem(ViewType.LANGUAGE));

        // The account and TrueVision groups, including the web-dialog rows that read user ids, are
        // only added when a user exists.
        if(DataManager.getUserManager().isHasUser()) {
            //Account Group
            dataItems.add(new DataItem(ViewType.HEADER, R.string.txt_label_setting_group_account));
            dataItems.add(new DataItem(ViewType.TRUEID));
            dataItems.add(new DataItem(ViewType.PACKAGE));
            dataItems.add(new DataItem(ViewType.PROMOCODE));
            //TrueVision Group
            dataItems.add(new DataItem(ViewType.HEADER, R.string.txt_label_setting_group_tvs));
            dataItems.add(new DataItem(ViewType.TRUEVISION));
            dataItems.add(new DataItem(ViewType.RESETSIGNAL));
        }

        //Other Group
        dataItems.add(new DataItem(ViewType.HEADER, R.string.txt_label_setting_group_other));
        dataItems.add(new DataItem(ViewType.FEEDBACK));
        dataItems.add(new DataItem(ViewType.FAQ));
        dataItems.add(new DataItem(ViewType.ABOUT));

        //GAP
        dataItems.add(new DataItem(ViewType.GAP));

        // A single full refresh after the list is rebuilt.
        notifyDataSetChanged();
    }

    /**
     * Called when a disconnect finishes. It closes the activity's loading dialog and rebinds, so
     * the TrueVision row re-checks isHasPackage and can switch to its connect layout.
     */
    @Override
    public void onSuccess() {
        ((CoreActivity) context).getLoadingDialog().dismiss();
        notifyDataSetChanged();
    }

    /**
     * Shows the host activity's loading dialog while a disconnect runs; onSuccess hides it again.
     */
    @Override
    public void onShowLoading() {
        ((CoreActivity) context).getLoadingDialog().show();
    }

    /**
     * Chooses a layout per ViewType. HEADER, NOTIFICATION, TRUEID and TRUEVISION have dedicated
     * bindings, and GAP is a bare View. Every other type, including the final else branch used by
     * LANGUAGE, FEEDBACK, FAQ and ABOUT, uses the general item binding. onBindViewHolder casts to
     * these same bindings, so the two methods must change together.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Full width and content height, applied to each inflated root because inflation with
        // attachToRoot false does not attach it to the parent.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Assumes the int is a valid ordinal of ViewType; any other value would throw
        // ArrayIndexOutOfBoundsException.
        ViewType type = ViewType.values()[viewType];
        if(type == ViewType.HEADER){
            ViewHolder holder = new ViewHolder<>(SettingItemHeaderBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false).getRoot());
            ((SettingItemHeaderBinding) holder.getViewBinding()).getRoot().setLayoutParams(params);
            return holder;
        } else if(type == ViewType.AUTOWIFI){
            ViewHolder holder = new ViewHolder<>(SettingItemGeneralBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false).getRoot());
            ((SettingItemGeneralBinding) holder.getViewBinding()).getRoot().setLayoutParams(params);
            return holder;
        } else if(type == ViewType.NOTIFICATION) {
            ViewHolder holder = new ViewHolder<>(SettingItemToggleBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false).getRoot());
            ((SettingItemToggleBinding) holder.getViewBinding()).getRoot().setLayoutParams(params);
            return holder;
        } else if(type == ViewType.TRUEID) {
            ViewHolder holder = new ViewHolder<>(SettingItemTrueidBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false).getRoot());
            ((SettingItemTrueidBinding) holder.getViewBinding()).getRoot().setLayoutParams(params);
            return holder;
        } else if(type == ViewType.PACKAGE) {
            ViewHolder holder = new ViewHolder<>(SettingItemGeneralBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false).getRoot());
            ((SettingItemGeneralBinding) holder.getViewBinding()).getRoot().setLayoutParams(params);
            return holder;
        } else if(type == ViewType.PROMOCODE) {
            ViewHolder holder = new ViewHolder<>(SettingItemGeneralBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false).getRoot());
            ((SettingItemGeneralBinding) holder.getViewBinding()).getRoot().setLayoutParams(params);
            return holder;
        } else if(type == ViewType.TRUEVISION) {
            ViewHolder holder = new ViewHolder<>(SettingItemTruevisionBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false).getRoot());
            ((SettingItemTruevisionBinding) holder.getViewBinding()).getRoot().setLayoutParams(params);
            return holder;
        } else if(type == ViewType.GAP) {
            // Blank spacer at the list's end; onBindViewHolder has no GAP branch, so nothing is
            // bound to it.
            View view = new View(context);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) UtilsPlus.dp2px(context, 50)));
            return new ViewHolder<>(view);
        } else if(type == ViewType.RESETSIGNAL) {
                ViewHolder holder = new ViewHolder<>(SettingItemGeneralBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false).getRoot());
                ((SettingItemGeneralBinding) holder.getViewBinding()).getRoot().setLayoutParams(params);
                return holder;
        } else {
            ViewHolder holder = new ViewHolder<>(SettingItemGeneralBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false).getRoot());
            ((SettingItemGeneralBinding) holder.getViewBinding()).getRoot().setLayoutParams(params);
            return holder;
        }
    }

    /**
     * Binds a row by its ViewType, setting texts, visibility and click listeners on the binding
     * created by onCreateViewHolder. Listeners are assigned again on every bind, so a recycled
     * holder gets the action of its current row.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DataItem item = dataItems.get(position);
        ViewType viewType = (ViewType) item.getViewType();
        if(viewType == ViewType.HEADER){
            onBindHeader((SettingItemHeaderBinding)holder.getViewBinding(), item, position);
        } else if(viewType == ViewType.NOTIFICATION) {
            final SettingItemToggleBinding viewBinding = (SettingItemToggleBinding)holder.getViewBinding();
            // Only the switch reacts to taps on this row; the row container itself is made
            // non-clickable.
            viewBinding.btnItemContent.setClickable(false);
            // The stored flag means notifications are off, so the switch shows its inverse.
            viewBinding.iconToggle.setChecked(!SettingRealm.getInstance().isNotificationOff());
            viewBinding.iconToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Subscribes on every check. Unsubscribes only when the stored state is not
                    // already off. Example: if the flag is already true and the switch reports
                    // false, no topic call is made, and only the flag is written.
                    if(!RealmManager.getSettingRealm().isNotificationOff() || isChecked) {
                        if(isChecked) {
                            CoreApplication.getFirebaseMessaging().subscribeToTopic(FirebaseMessagingManager.KEY_FIREBASE_TOPIC);
                        } else {
                            CoreApplication.getFirebaseMessaging().unsubscribeFromTopic(FirebaseMessagingManager.KEY_FIREBASE_TOPIC);
                        }
                    }
                    // Always saves the new state, whether or not a topic call was made.
                    SettingRealm.getInstance().setIsNotificationOff(!isChecked);
                }
            });
        } else if(viewType == ViewType.AUTOWIFI) {
            final SettingItemGeneralBinding viewBinding = (SettingItemGeneralBinding)holder.getViewBinding();
            viewBinding.textTitle.setText(context.getResources().getString(R.string.txt_label_setting_autoplay_title));

            String hawkValue = (String) Hawk.get("HAWK_AUTO_PLAY_LIVE_CARD");
            // Turns the stored Hawk value into display text through AutoPlayAdapter.
            subTitleAutoPlay = AutoPlayAdapter.getTitleItem(context, hawkValue);

            viewBinding.textSubTitle.setText(subTitleAutoPlay);
            viewBinding.textOption.setVisibility(View.GONE);

            viewBinding.btnItemContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the shared dialog; its dismiss listener refreshes the list.
                    autoPlayDialog.show();
                }
            });
        } else if(viewType == ViewType.LANGUAGE) {
            final SettingItemGeneralBinding viewBinding = (SettingItemGeneralBinding)holder.getViewBinding();
            viewBinding.textTitle.setText(context.getResources().getString(R.string.txt_label_setting_language));
            viewBinding.textOption.setText(context.getResources().getString(R.string.txt_label_setting_language_value));
            viewBinding.textSubTitle.setVisibility(View.GONE);

            viewBinding.btnItemContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Language changes are left to the host, which gets the key "language" and the
                    // row position.
                    listener.onItemClick("language", position);
                }
            });
        } else if(viewType == ViewType.TRUEID) {
            final SettingItemTrueidBinding viewBinding = (SettingItemTrueidBinding)holder.getViewBinding();
            // The null check guards only the setText; the click listener below is set either way.
            if(DataManager.getUserManager()!=null)
            viewBinding.textOption.setText(DataManager.getUserManager().getDisplayNameMore());

            viewBinding.btnItemContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.goNextScreen(context, UserInfoActivity.class, true);
                }
            });
        } else if(viewType == ViewType.PACKAGE) {
            final SettingItemGeneralBinding viewBinding = (SettingItemGeneralBinding)holder.getViewBinding();
            viewBinding.textTitle.setText(context.getResources().getString(R.string.txt_label_setting_package_title));
            viewBinding.textSubTitle.setText(context.getResources().getString(R.string.txt_label_setting_package_subtitle));
            viewBinding.textOption.setVisibility(View.GONE);

            // The body is rebuilt on each click, so it uses the current user and language at that
            // moment.
            viewBinding.btnItemContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPostDataDialogWebViewPackage();
                    new DialogWebView(context,postUrl,postData).show();

                }
            });
        } else if(viewType == ViewType.PROMOCODE) {
            final SettingItemGeneralBinding viewBinding = (SettingItemGeneralBinding)holder.getViewBinding();
            viewBinding.textTitle.setText(context.getResources().getString(R.string.txt_label_setting_promocode_title));
            viewBinding.textSubTitle.setVisibility(View.GONE);
            viewBinding.textOption.setVisibility(View.GONE);

            // Opens the same postUrl as PACKAGE, with a body that adds promo_tab.
            viewBinding.btnItemContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPostDataDialogWebViewPromo();
                    new DialogWebView(context,postUrl,postData).show();
                }
            });
        }else if(viewType == ViewType.TRUEVISION) {
            final SettingItemTruevisionBinding viewBinding = (SettingItemTruevisionBinding)holder.getViewBinding();
            // Only the inner buttons take taps on this row; the container itself is made
            // non-clickable.
            viewBinding.btnItemContent.setClickable(false);

            // With a package, shows the package panel and close button right away and then fills
            // them asynchronously. Without one, it shows only the connect button.
            if(TrueVisionContentLibrary.Companion.getInstance().isHasPackage()) {
                viewBinding.btnTvsConnect.setVisibility(View.INVISIBLE);
                viewBinding.btnTvsConnect.setOnClickListener(null);
                viewBinding.packageContainer.setVisibility(View.VISIBLE);
                viewBinding.btnClose.setVisibility(View.VISIBLE);


                // The result arrives later and writes into the viewBinding captured at bind time.
                TrueVisionContentLibrary.Companion.getInstance().getTvsList(new CallbackPlus<TrueVisionDetailEntity>() {
                    @Override
                    public void onResponse(@Nullable TrueVisionDetailEntity entity, @Nullable Object... objs) {
                        // Any exception here, including a null entity, goes to onFailure, which
                        // switches the row back to the connect layout.
                        try {
                            String imgLogoUrl = entity.getThumbnail();
                            if (!TextUtils.isEmpty(imgLogoUrl)) {
                                viewBinding.imgPackageLogo.setVisibility(View.VISIBLE);
                                ImageViewExtensionKt.load(viewBinding.imgPackageLogo, imgLogoUrl, null);
                            } else {
                                viewBinding.imgPackageLogo.setVisibility(View.INVISIBLE);
                            }

                            String tvsNumber = entity.getTvsNumber();
                            // A non-empty number shows as "ID: " plus the value. An empty number
                            // leaves the previous text in place.
                            if (!TextUtils.isEmpty(tvsNumber)) {
                                viewBinding.tvTvsNumber.setText("ID: " + tvsNumber);
                            }
                        } catch (Exception e) {
                            onFailure(0, e.getMessage());
                        }
                    }

                    // Restores the connect layout and clears the close action; it is also called
                    // directly when handling the response throws.
                    @Override
                    public void onFailure(int code, @Nullable String message) {
                        viewBinding.packageContainer.setVisibility(View.INVISIBLE);
                        viewBinding.btnClose.setVisibility(View.INVISIBLE);
                        viewBinding.btnClose.setOnClickListener(null);
                        viewBinding.btnTvsConnect.setVisibility(View.VISIBLE);
                    }
                });

                // The close button opens the disconnect dialog, whose result returns through
                // onShowLoading and onSuccess.
                viewBinding.btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.show();
                    }
                });
            } else {
                    viewBinding.packageContainer.setVisibility(View.INVISIBLE);
                    viewBinding.btnClose.setVisibility(View.INVISIBLE);
                    viewBinding.btnClose.setOnClickListener(null);
                    viewBinding.btnTvsConnect.setVisibility(View.VISIBLE);
            }

            // Set after both branches, so it replaces the null listener set in the package branch;
            // while the button is INVISIBLE it gets no taps.
            viewBinding.btnTvsConnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.goNextScreen(context, TrueVisionActivity.class, true);
                }
            });
        } else if(viewType == ViewType.RESETSIGNAL) {
                final SettingItemGeneralBinding viewBinding = (SettingItemGeneralBinding)holder.getViewBinding();
                viewBinding.textTitle.setText(context.getResources().getString(R.string.txt_label_setting_reset_signal));
                viewBinding.textSubTitle.setText(context.getResources().getString(R.string.txt_label_setting_reset_signal_subtitle));
                viewBinding.textOption.setVisibility(View.GONE);

                viewBinding.btnItemContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.goNextScreen(context, ResetSignalActivity.class, true);
                    }
                });
        } else if(viewType == ViewType.FAQ) {
            final SettingItemGeneralBinding viewBinding = (SettingItemGeneralBinding)holder.getViewBinding();
            viewBinding.textTitle.setText(context.getResources().getString(R.string.txt_label_setting_faq));
            viewBinding.textSubTitle.setVisibility(View.GONE);
            viewBinding.textOption.setVisibility(View.GONE);

            viewBinding.btnItemContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The FAQ opens in the in-app web view, with title and URL both taken from
                    // string resources.
                    WebViewEnvelope wve = new WebViewEnvelope();
                    wve.setTitle(context.getResources().getString(R.string.txt_label_setting_faq));
                    wve.setUrl(context.getResources().getString(R.string.urlForFAQ));
                    ActivityUtils.openWebViewActivity(context, wve);
                }
            });
        } else if(viewType == ViewType.FEEDBACK) {
            final SettingItemGeneralBinding viewBinding = (SettingItemGeneralBinding)holder.getViewBinding();
            viewBinding.textTitle.setText(context.getResources().getString(R.string.txt_label_setting_contactus));
            viewBinding.textSubTitle.setVisibility(View.GONE);
            viewBinding.textOption.setVisibility(View.GONE);

            viewBinding.btnItemContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sending feedback is left entirely to ActivityUtils.
                    ActivityUtils.openFeedbackEmail(context);
                }
            });
        } else if(viewType == ViewType.ABOUT) {
            final SettingItemGeneralBinding viewBinding = (SettingItemGeneralBinding)holder.getViewBinding();
            viewBinding.textTitle.setText(context.getResources().getString(R.string.txt_label_setting_aboutus));
            viewBinding.textSubTitle.setVisibility(View.GONE);
            viewBinding.textOption.setVisibility(View.GONE);

            viewBinding.btnItemContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.goNextScreen(context, AboutUsActivity.class, true);
                }
            });
        }
    }

    /**
     * The header's data is the string resource id that update() stored with the HEADER item, so it
     * is cast to int and set directly as text.
     */
    private void onBindHeader(SettingItemHeaderBinding viewBinding, DataItem item, int position) {
        int titleId = (int) item.getData();
        viewBinding.textTitle.setText(titleId);
    }
}
