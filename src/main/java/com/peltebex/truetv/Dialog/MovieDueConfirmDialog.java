/*
 * Decides whether the signed-in user may watch a package's content under a usage meter, and claims
 * a credit when they confirm. Construction reads subscription flags from the
 * SubscriptionContentLibrary singleton, then calls show() and dismiss(). That runs onCreate once,
 * which inflates the layout and starts loading usage-meter data while the dialog stays hidden.
 * When the load ends, loadStatus and movieDueInfoEntity drive iniUi, which picks the unlimited,
 * counted, no-credit or blocked layout, and validateContent, which calls the caller's
 * ContentAlreadyDueCallBack, shows this dialog or switches to a NoPackageOPPADialog. A separate
 * countdown started by startTimer reports the movie as watched when it finishes.
 */
package com.peltebex.truetv.Dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.vellelia.universesdk.Universe;
import com.vellelia.universesdk.views.UniverseFragment;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Content.Interface.SubscriptionCallback;
import com.peltebex.truetv.Content.SubscriptionContentLibrary;
import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.Core.CoreDialog;
import com.peltebex.truetv.CustomResources.CircleProgress.CircleAngleAnimation;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.Data.Manager.UserManager;
import com.peltebex.truetv.Dialog.Interface.ContentAlreadyDueCallBack;
import com.peltebex.truetv.Dialog.Interface.MovieDueInfoChangeListener;
import com.peltebex.truetv.Dialog.Interface.RequestPlayerState;
import com.peltebex.truetv.FrontEndApi.FrontEndApiRequest;
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus;
import com.peltebex.truetv.FrontEndApi.Model.Subscription.UsageMeterEntity;
import com.peltebex.truetv.HelperPlus.CountDownTimerPlus;
import com.peltebex.truetv.HelperPlus.LogPlus;
import com.peltebex.truetv.HelperPlus.SystemPlus;
import com.peltebex.truetv.Model.Subscription.MovieDueInfoEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.databinding.DialogMovieDueConfirmBinding;

import java.net.URLEncoder;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Acts as its own dismiss listener so onDismiss can drop the pending already-due callback; the
 * dismiss override also closes any NoPackageOPPADialog opened from here.
 */
public class MovieDueConfirmDialog extends CoreDialog implements DialogInterface.OnDismissListener{

    private CoreActivity activity;
    private DialogMovieDueConfirmBinding binding;
    private String packageCode;
    private MovieDueInfoEntity movieDueInfoEntity;
    private List<String> movieTier;
    /**
     * Computed once in initial from the tier list and premium flag and never recomputed after a
     * reload, so every later branch uses the value from construction.
     */
    private  boolean isContentAllow ;
    private MovieDueInfoChangeListener movieDueInfoChangeListener;
    /**
     * Starts true only if the subscription feature is on and an entity already exists; the
     * subscription callback in requestData sets it to true on either a response or a failure.
     */
    private boolean isSubscriptionReady;
    /**
     * When true, requestData does not load the usage meter and validateContent marks the load as
     * failed.
     */
    private boolean isLiveUi;
    private ContentAlreadyDueCallBack contentAlreadyDueCallBack;
    private RequestPlayerState requestPlayerState;
    /**
     * Kept so dismiss() can close it together with this dialog; replaced each time
     * showDialogNoPackUser runs.
     */
    private NoPackageOPPADialog noPackageOPPADialog;
    private  DialogWebView.OnPurchaseCallBack onPurchaseCallBack;
    private  boolean isUserNonRegis ;
    /**
     * Countdown length and tick interval in seconds; the timer below multiplies both by 1000,
     * giving 5000 ms and 2000 ms.
     */
    private final  int    COUNT_DOWN_TIME_SEC          = 5 ;
    private final  int    COUNT_DOWN_INTERVAL_SEC      = 2 ;
    /**
     * Values held by loadStatus; the empty start value matches none of them, so isContentReady,
     * isContentLoading and isContentFail are all false until onCreate sets KEY_LOADING.
     */
    private final String KEY_LOAD_SUCCESS   ="KEY_LOAD_SUCCESS";
    private final String KEY_LOAD_FAILURE   ="KEY_LOAD_FAILURE";
    private final String KEY_LOADING        ="KEY_LOADING";
    private String loadStatus = "";
    /**
     * Non-premium content takes the early branches in validateContent, and setOnContentReady
     * ignores listeners unless this is true.
     */
    private boolean isPremium;

    public void setOnPurchaseCallBack(DialogWebView.OnPurchaseCallBack onPurchaseCallBack) {
        this.onPurchaseCallBack = onPurchaseCallBack;
    }

    /**
     * Constructor for content with a tier list; live UI starts off.
     */
    public MovieDueConfirmDialog(CoreActivity activity, String packageCode, List<String> movieTier, boolean isPremium) {
        super(activity);
        initial(activity, packageCode, movieTier, isPremium,false);
    }

    /**
     * Constructor without a tier list, so isContentVodAllow receives null for the tiers.
     */
    public MovieDueConfirmDialog(CoreActivity activity, String packageCode, boolean isPremium,boolean isLiveUi) {
        super(activity);
        initial(activity, packageCode,null, isPremium,isLiveUi);
    }

    private void initial(CoreActivity activity, String packageCode, List<String> movieTier, boolean isPremium, boolean isLiveUi) {

        this.activity       = activity;
        this.packageCode    = packageCode;
        this.movieTier      = movieTier;
        this.isPremium      = isPremium;
        this.isLiveUi       = isLiveUi;

        this.isSubscriptionReady =  SubscriptionContentLibrary.Companion.getInstance().isSubscriptionOn()
                && SubscriptionContentLibrary.Companion.getInstance().getSubscriptionEntity()!=null;
        this.isContentAllow =SubscriptionContentLibrary.Companion.getInstance().isContentVodAllow(movieTier, isPremium);
        // Guarded so a missing subscription entity yields false instead of a call on null.
        this.isUserNonRegis     = SubscriptionContentLibrary.Companion.getInstance().getSubscriptionEntity()!= null
                && SubscriptionContentLibrary.Companion.getInstance().getSubscriptionEntity().isNonRegister();

        // Registered before createLayout so the show-and-dismiss pair already goes through
        // onDismiss.
        setOnDismissListener(this);
        createLayout();
    }

    private void createLayout() {
        // Showing once makes Android call onCreate, which builds the views and starts requestData;
        // the immediate dismiss hides the dialog again, so later show() calls from validateContent
        // reuse the built layout and the load already under way.
        show();
        dismiss();
    }

    /**
     * Live UI skips the usage meter request
     * */
    public void setLiveUi(boolean liveUi) {
        this.isLiveUi = liveUi;
    }

    /**
     * Callers assign movieDueInfoEntity before this, so iniUi can read it when it redraws.
     */
    private void onSuccess(){
        loadStatus= KEY_LOAD_SUCCESS;
        iniUi();
    }

    /**
     * True only after a successful load that left an entity; a success status with a null entity
     * still counts as not ready.
     */
    public boolean isContentReady(){
        return loadStatus.equalsIgnoreCase(KEY_LOAD_SUCCESS) && movieDueInfoEntity!=null;
    }
    public boolean isContentLoading(){
        return loadStatus.equalsIgnoreCase(KEY_LOADING);
    }
    public boolean isContentFail(){
        return loadStatus.equalsIgnoreCase(KEY_LOAD_FAILURE);
    }
    /**
     * Records failure and redraws; for allowed content iniUi then shows the blocked layout.
     */
    private void onFailure(String msg){
        loadStatus= KEY_LOAD_FAILURE;
        iniUi();
    }


    /**
     * On create
     * */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iniLayout();
        iniListener();

        // Set after the layout is built so isContentLoading is true while the first request runs;
        // requestData sets it again itself.
        loadStatus= KEY_LOADING;

        requestData();
    }

    private void iniLayout(){
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_transparency);
        setCancelable(true);
        // Inflated with no parent and attached through setContentView; every other method reaches
        // views through binding, which stays null until this runs, and createLayout makes sure it
        // runs during construction.
        binding                 = DataBindingUtil.inflate((LayoutInflater)getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE), R.layout.dialog_movie_due_confirm, null, false );
        setContentView(binding.getRoot());
        binding.tvMessage2.setVisibility(View.GONE);
        binding.tvMessage1.setText(Html.fromHtml(String.format(activity.getResources().getString(R.string.txt_subscription_check_package))));
        // Full-frame loading: the content container stays hidden until hideLoading.
        showLoading();
    }
    private void iniListener() {

        binding.btnRight.setOnClickListener(getOnBtnRightClickListener());
        binding.btnLeft.setOnClickListener(getOnBtnLeftClickListener());
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        binding.tvMessage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clickability is switched off for 2000 ms so repeated taps do not open several
                // subscription dialogs.
                binding.tvMessage1.setClickable(false);
                binding.tvMessage1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.tvMessage1.setClickable(true);
                    }
                },2000);
                // The fragment returned by showUniverse is dismissed at once but is still passed
                // as host, together with its fragment manager, to the subscription dialog call.
                UniverseFragment universeFragment = activity.showUniverse();
                universeFragment.dismiss();
                Universe.openUniverseSubscriptionDialogFragment(UserManager.getInstance().getSsoId(),
                        UserManager.getInstance().getUserName(),
                        CoreApplication.getLanguage(),
                        activity.getResources().getString(R.string.app_schema),
                        universeFragment,
                        universeFragment.getFragmentManager() ,
                        "v3"
                );

            }
        });
        // The detail text and the buy button both open the same web purchase dialog.
        binding.tvDetail.setOnClickListener(getOnCallWebDialogClickListener());
        binding.btnBuy.setOnClickListener(getOnCallWebDialogClickListener());
    }

    /**
     * Update UI
     * */
    private void iniUi(){

        // Allowed content shows the meter after a successful load that produced an entity, or the
        // blocked layout after a failed one.
        if(isContentAllow) {
            if(loadStatus.equalsIgnoreCase(KEY_LOAD_SUCCESS)){
                if(movieDueInfoEntity!=null) {
                    onContentReady(movieDueInfoEntity);
                }

            }else if(loadStatus.equalsIgnoreCase(KEY_LOAD_FAILURE)){
                blockContent();
            }
        }else {
            // Check Login
            if(DataManager.getUserManager().isHasUser()&&
                    isUserNonRegis){

                needNoPackageDialog = true;
            }else{
                blockContent();
            }
        }

         // Reached after every branch, so the spinner is hidden and the container shown after any
         // load result.
         hideLoading();
    }

    /**
     * Leaves only the title, message and buy button visible; btnRight and btnLeft get new texts
     * but are hidden, and the meter, detail link and bottom line are removed.
     */
    private void blockContent(){
        binding.tvTitle.setText(getContext().getResources().getString(R.string.txt_label_usage_meter_title_block));
        binding.dueDetail       .setVisibility(View.GONE);
        binding.tvMessage2      .setVisibility(View.GONE);
        binding.lineBottom      .setVisibility(View.GONE);
        binding.tvDetail        .setVisibility(View.GONE);
        binding.btnRight.setText(R.string.txt_label_usage_meter_watch_other);
        binding.btnLeft.setText(R.string.txt_label_usage_meter_ok);
        binding.tvMessage1.setText(R.string.txt_tvs_dialog_tvod_watch_this);
        binding.tvMessage1.setVisibility(View.VISIBLE);
        binding.btnRight       .setText(R.string.txt_tvs_dialog_tvod_text_button_buy_package);
        binding.btnBuy         .setText(R.string.txt_tvs_dialog_tvod_text_button_buy_package);
        binding.btnBuy         .setVisibility(View.VISIBLE);
        binding.btnRight        .setVisibility(View.GONE);
        binding.btnLeft         .setVisibility(View.GONE);

        // Live UI switches to the single OK-button styling of showOnlyBtnLeft.
        if(isLiveUi){
            showOnlyBtnLeft();
        }

    }

    /**
     * Hides this dialog first, and dismiss() also closes an earlier NoPackageOPPADialog, so at
     * most one opened from here is showing. The purchase callback is handed on so purchases made
     * there reach the same receiver.
     */
    private void showDialogNoPackUser(){

        dismiss();
        noPackageOPPADialog = new NoPackageOPPADialog(activity, activity.getResources().getString(R.string.txt_tvs_dialog_tvod_title));
        noPackageOPPADialog.setOnPurchaseCallBack(onPurchaseCallBack);
        noPackageOPPADialog.show();
    }

    /**
     * Closes the no-package dialog too, so closing this one never leaves it behind on screen.
     */
    @Override
    public void dismiss() {
        if(noPackageOPPADialog!=null){
            noPackageOPPADialog.dismiss();
        }
        super.dismiss();
    }

    /**
     * count is the credits left: max 5 with 3 used gives 2, drawn by showCount. A max of -1 means
     * unlimited. When used equals max, the first render goes to showNoCredit because
     * isFirstCreditShow is still true, while a reload after showCount has cleared that flag keeps
     * the counted layout and shows 0 left.
     */
    private void onContentReady(MovieDueInfoEntity movieDueInfoEntity){

        int count = movieDueInfoEntity.getMax() - movieDueInfoEntity.getCount();
        if(movieDueInfoEntity.getMax()==-1) {
            /**
             * For unlimted items
             * */
            showUnlimit();

        }else {

            if(movieDueInfoEntity.getCount() < movieDueInfoEntity.getMax()) {

                showCount(movieDueInfoEntity, count);

            }else if(movieDueInfoEntity.getCount() == movieDueInfoEntity.getMax() && !isFirstCreditShow){

                showCount(movieDueInfoEntity, count);

            }else if(isFirstCreditShow || movieDueInfoEntity.getCount() == 0){

                showNoCredit(movieDueInfoEntity);
            }
        }
    }


    /**
     * Set by iniUi for a signed-in non-registered user without access; validateContent reads it to
     * open the no-package dialog instead of this one.
     */
    boolean needNoPackageDialog = false;
    /**
     * True while the unlimited layout is shown; the right button then claims without checking the
     * remaining count.
     */
    boolean isUnlimited = false;
    /**
     * Two-button layout with the unlimited label; the right button reads watch now and the detail
     * link carries the buy-code text.
     */
    private void showUnlimit(){
        isUnlimited = true;
        binding.frameTwoBtn     .setVisibility(View.VISIBLE);
        binding.frameOneBtn     .setVisibility(View.GONE);
        // Label change
        binding.frameUnlimit    .setVisibility(View.VISIBLE);
        binding.frameLimit      .setVisibility(View.GONE);
        binding.btnLeft         .setTextColor(-11842219);
        binding.btnRight.setText(R.string.txt_label_usage_meter_watch_now);
        binding.btnLeft.setText (R.string.txt_label_usage_meter_not_now);
        binding.tvTitle         .setText (R.string.txt_label_usage_meter_title_confirm);
        binding.dueDetail       .setVisibility(View.VISIBLE);
        binding.tvMessage1      .setVisibility(View.VISIBLE);
        binding.tvMessage2      .setVisibility(View.GONE);
        binding.lineBottom      .setVisibility(View.VISIBLE);
        binding.tvDetail        .setVisibility(View.VISIBLE);
        binding.tvDetail        .setText(Html.fromHtml(String.format(textBottomBuyAndCode)));
    }
    /**
     * Set in a field initializer, which runs after super(activity), so getContext() is already
     * available; grey detail text followed by an underlined red buy-code link, rendered through
     * Html.fromHtml.
     */
    private String        textBottomBuyAndCode  = "<font color=#626262>"+getContext().getString(R.string.txt_tvs_dialog_tvod_detail)+"</font>" +
            " <u><font color=#e53138>"+getContext().getString(R.string.txt_tvs_dialog_detail_buy_code) +"</font></u>";


    /**
     * Same frame as showUnlimit but with the limited label and a confirm button; count is the
     * remaining credits worked out in onContentReady.
     */
    private void showCount(MovieDueInfoEntity movieDueInfoEntity, int count){
        isUnlimited = false;
        binding.frameTwoBtn     .setVisibility(View.VISIBLE);
        binding.frameOneBtn     .setVisibility(View.GONE);
        // Label change
        binding.frameUnlimit    .setVisibility(View.GONE);
        binding.frameLimit      .setVisibility(View.VISIBLE);

        binding.btnLeft         .setTextColor(-11842219);
        binding.btnRight.setText(R.string.txt_label_usage_meter_confirm);
        binding.btnLeft.setText (R.string.txt_label_usage_meter_not_now);
        binding.tvTitle         .setText (R.string.txt_label_usage_meter_title_confirm);

        binding.dueDetail       .setVisibility(View.VISIBLE);
        binding.tvMessage1      .setVisibility(View.VISIBLE);
        binding.tvMessage2      .setVisibility(View.GONE);
        binding.lineBottom      .setVisibility(View.VISIBLE);
        binding.tvDetail        .setVisibility(View.VISIBLE);
        binding.tvDetail        .setText(Html.fromHtml(String.format(textBottomBuyAndCode)));

        // Only the first counted render draws the ring, with duration 0 so it appears at once;
        // later changes are animated by the right-button handler.
        if(isFirstCreditShow) {
            isFirstCreditShow = false;
            updateProgress(0, null);
        }

        binding.tvMovieLeftCounter.setText( String.valueOf(count) );
        // The max credit count is passed as the format argument of the resource string.
        binding.tvMovieMax.setText( String.format(getContext().getResources().getString(R.string.txt_label_usage_meter_your_credit_from), movieDueInfoEntity.getMax()) );
    }

    /**
     * True until the first showCount; while true, a used-up meter renders through showNoCredit.
     */
    boolean isFirstCreditShow = true;
    /**
     * One-button layout with the buy button; the counter is fixed at 0, the second message repeats
     * the watch-this text, and the detail link and bottom line are hidden.
     */
    private void showNoCredit(MovieDueInfoEntity movieDueInfoEntity){
        binding.frameTwoBtn     .setVisibility(View.GONE);
        binding.frameOneBtn     .setVisibility(View.VISIBLE);
        // Label change
        binding.frameUnlimit    .setVisibility(View.GONE);
        binding.frameLimit      .setVisibility(View.VISIBLE);
        binding.btnBuy         .setText(R.string.txt_tvs_dialog_tvod_text_button_buy_package);
        binding.btnLeft         .setTextColor(-11842219);
        binding.btnRight.setText(R.string.txt_label_usage_meter_watch_other);
        binding.btnLeft.setText (R.string.txt_label_usage_meter_not_now);
        binding.tvTitle         .setText (R.string.txt_label_usage_meter_title_confirm);
        binding.dueDetail       .setVisibility(View.VISIBLE);
        binding.tvMessage1      .setVisibility(View.VISIBLE);
        binding.tvMessage2      .setVisibility(View.VISIBLE);
        binding.tvMessage2      .setText(R.string.txt_tvs_dialog_tvod_watch_this);
        binding.tvDetail        .setVisibility(View.GONE);
        binding.lineBottom      .setVisibility(View.GONE);



        binding.tvMovieLeftCounter.setText( String.valueOf(0) );
        binding.tvMovieMax.setText( String.format(getContext().getResources().getString(R.string.txt_label_usage_meter_your_credit_from), movieDueInfoEntity.getMax()) );

    }
    /**
     * Splits the block message on _b_ and needs at least three parts: plain text, a segment drawn
     * in black, and a segment whose ___ marker is covered by the tag-price icon. On mobile the
     * _XX_ marker becomes a line break, elsewhere it is removed.
     */
    private void showSuggestMessage(){
        binding.tvMessage2.setVisibility(View.VISIBLE);
        String message      = getContext().getResources().getString(R.string.txt_message_usage_meter_title_block);
        String sep_b        = "_b_";
        String sep_userName = "_XX_";
        String sep_tagPrice = "___";
        String arg[]        = message.split(sep_b);
        if(SystemPlus.isMobile()){
            arg[1] = arg[1].replace(sep_userName, "\n");
        }else{
            arg[1] = arg[1].replace(sep_userName, "");
        }

        // indexEnd is three past indexStart, the length of ___, so the ImageSpan covers exactly
        // the marker; the third part must contain ___ for this span range to be valid.
        int indexStart  = arg[2].indexOf(sep_tagPrice);
        int indexEnd    = sep_tagPrice.length()+indexStart;
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // First message
        SpannableString msg1 = new SpannableString(arg[0]);
        ssb.append(msg1);

        // Username
        SpannableString msg2 = new SpannableString(arg[1]);
        msg2.setSpan(new ForegroundColorSpan(Color.BLACK), 0, arg[1].length(), 0);
        ssb.append(msg2);

        SpannableString msg3 = new SpannableString(arg[2]);
        msg3.setSpan(new ImageSpan(getContext(), R.drawable.icon_tagprice),indexStart,indexEnd,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.append(msg3);

        binding.tvMessage2.setText(ssb , TextView.BufferType.SPANNABLE);
    }


    /**
     * use is the credits remaining, not used: max 10 with count 3 animates the ring to 7 of 10.
     * Nothing happens before an entity is loaded. event goes to the animation; the right-button
     * handler passes one whose onAnimateEnd dismisses the dialog.
     */
    private void updateProgress(int duration, CircleAngleAnimation.CircleAngleEventListener event){
        if(movieDueInfoEntity!=null) {
            int max = movieDueInfoEntity.getMax();
            int use = max-movieDueInfoEntity.getCount();

            CircleAngleAnimation animation = new CircleAngleAnimation(binding.prgCircle, use, max);
            animation.setDuration(duration);
            animation.setListener(event);
            binding.prgCircle.startAnimation(animation);
        }
    }



    /**
     * Load API
     * */
    private void requestData(){
        requestData(null);
    }
    /**
     * Called only from blockContent for live UI: btnLeft becomes a white OK button on its own
     * background and btnRight is hidden.
     */
    private void showOnlyBtnLeft(){
        binding.btnLeft.setText(getContext().getResources().getString(R.string.txt_label_usage_meter_ok));
        binding.btnLeft.setTextColor(Color.WHITE);
        binding.btnLeft     .setBackgroundResource(R.drawable.bg_warnning_login_trueid);
        binding.btnRight    .setVisibility(View.GONE);
    }

    /**
     * Loads the usage meter only for non-live UI with the subscription feature on and a signed-in
     * user; otherwise it records failure at once. A load waits for the next subscription callback,
     * success or failure, then requests the usage meter usages.
     */
    private void requestData(MovieDueInfoChangeListener movieDueInfoChangeListener ){

        loadStatus = KEY_LOADING;
        if(!isLiveUi && SubscriptionContentLibrary.Companion.getInstance().isSubscriptionOn() && DataManager.getUserManager().isHasUser()) {
            SubscriptionContentLibrary.Companion.getInstance().addOnSubscriptionCallback(new SubscriptionCallback() {
                @Override
                public void onSubscriptionResponse() {
                    handleSubscriptionResult();
                }

                @Override
                public void onSubscriptionFailure() {
                    handleSubscriptionResult();
                }

                // Both outcomes continue the same way; the callback removes itself first so it
                // acts once per requestData call.
                void handleSubscriptionResult(){
                    isSubscriptionReady = true;
                    SubscriptionContentLibrary.Companion.getInstance().removeOnSubscriptionCallback(this);
                    SubscriptionContentLibrary.Companion.getInstance().requestUsageMeterUsages(false, new CallbackPlus<UsageMeterEntity>() {
                        @Override
                        public void onResponse(UsageMeterEntity body, Object... arg) {
                            try {

                                // The entity is built for this packageCode, and the raw body is
                                // also stored in the library under the same code.
                                movieDueInfoEntity = new MovieDueInfoEntity(packageCode, body);
                                SubscriptionContentLibrary.Companion.getInstance().setMovieDuefoEntity(packageCode, body);
                                // The listener passed to this requestData call runs only when a
                                // listener was also set through setOnContentReady, because its
                                // call sits inside that check.
                                if (MovieDueConfirmDialog.this.movieDueInfoChangeListener != null) {
                                    MovieDueConfirmDialog.this.movieDueInfoChangeListener.onMovieDueInfoChangeListener(movieDueInfoEntity);
                                    if(movieDueInfoChangeListener!=null) {
                                        movieDueInfoChangeListener.onMovieDueInfoChangeListener(movieDueInfoEntity);
                                    }
                                }

                                // onSuccess redraws first, then validateContent settles any
                                // pending already-due callback with the new data; an exception
                                // anywhere in this block, including inside a listener, turns into
                                // a failed load.
                                MovieDueConfirmDialog.this.onSuccess();
                                validateContent();

                            } catch (Exception e) {
                                MovieDueConfirmDialog.this.onFailure(e.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String errorMessage) {
                            // A failed usage-meter request records failure, shows the status as a
                            // toast only in debug mode, and closes the dialog.
                            MovieDueConfirmDialog.this.onFailure(errorMessage);
                            if (CoreApplication.isDebugMode()) {
                                Toast.makeText(getContext(), "Error: " + statusCode + " Detail: " + errorMessage, Toast.LENGTH_SHORT).show();
                            }
                            dismiss();
                        }
                    });
                }
            });

        }else{
            onFailure("NOT ALLOW TO LOAD USAGE METER");
        }
    }


    public String getSsoid(){
        return DataManager.getUserManager().getSsoId();
    }

    /**
     * Button Event
     * */
    public View.OnClickListener getOnBtnRightClickListener(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlimited meters claim without a count check; counted meters claim only when
                // content is allowed, credits remain and no current usage entry exists; every
                // other case closes the dialog and finishes the host activity.
                if(isUnlimited){
                    // The button is disabled and the spinner shown over the visible content until
                    // the claim returns; both result paths enable it again.
                    binding.btnRight.setClickable(false);
                    showLoading(false);
                    FrontEndApiRequest.requestUsageMeterClaim(getSsoid(), packageCode, new CallbackPlus<ResponseBody>() {
                        @Override
                        public void onResponse(ResponseBody body, Object... arg) {
                            binding.btnRight.setClickable(true);
                            hideLoading();
                            // After a successful claim the meter is reloaded; the listener given
                            // here, which clears the click handler and dismisses, runs only if
                            // setOnContentReady has also set a listener.
                            requestData(new MovieDueInfoChangeListener() {
                                @Override
                                public void onMovieDueInfoChangeListener(MovieDueInfoEntity entity) {
                                    binding.btnRight.setOnClickListener(null);
                                    dismiss();
                                }
                            });

                        }

                        @Override
                        public void onFailure(int statusCode, String errorMessage) {
                            binding.btnRight.setClickable(true);
                            Toast.makeText(activity, activity.getResources().getString(R.string.txt_label_usage_meter_claim_error), Toast.LENGTH_LONG).show();
                            hideLoading();
                        }
                    });

                }else if(isContentAllow && movieDueInfoEntity != null && movieDueInfoEntity.getCount() < movieDueInfoEntity.getMax() && !isContentAlreadyDue()){
                    binding.btnRight.setClickable(false);
                    showLoading(false);
                    FrontEndApiRequest.requestUsageMeterClaim(getSsoid(), packageCode, new CallbackPlus<ResponseBody>() {
                        @Override
                        public void onResponse(ResponseBody body, Object... arg) {
                            binding.btnRight.setClickable(true);
                            hideLoading();
                            requestData(new MovieDueInfoChangeListener() {
                                @Override
                                public void onMovieDueInfoChangeListener(MovieDueInfoEntity entity) {
                                    // Animates the ring over 1000 ms to the reloaded count, then
                                    // removes the click handler so a late tap cannot start another
                                    // claim, and dismisses.
                                    updateProgress(1000, new CircleAngleAnimation.CircleAngleEventListener() {
                                        @Override
                                        public void onAnimateEnd() {
                                            binding.btnRight.setOnClickListener(null);
                                            dismiss();
                                        }
                                    });
                                }
                            });
                        }

                        @Override
                        public void onFailure(int statusCode, String errorMessage) {
                            binding.btnRight.setClickable(true);
                            Toast.makeText(activity, activity.getResources().getString(R.string.txt_label_usage_meter_claim_error), Toast.LENGTH_LONG).show();
                            hideLoading();
                        }
                    });
                }else{
                    // Leaving this way also finishes the activity behind the dialog.
                    dismiss();
                    activity.finish();
                }
            }
        };
    }

    /**
     * Default used during the first load, hiding the whole container.
     */
    private void showLoading(){
        showLoading(true);
    }
    /**
     * false keeps the content visible under the spinner, as during a claim.
     */
    private void showLoading(boolean isHideFrame){
        binding.loading.setVisibility(View.VISIBLE);
        binding.container.setVisibility((isHideFrame) ?View.GONE : View.VISIBLE );
    }
    private void hideLoading(){
        binding.loading.setVisibility(View.GONE);
        binding.container.setVisibility(View.VISIBLE);
    }
    public View.OnClickListener getOnBtnLeftClickListener(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
    }

    private View.OnClickListener getOnCallWebDialogClickListener(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String url = getContext().getString(R.string.subscription_web_url_mypackage);

                String temp = "";
                try {
                    // Built separately so that a failure leaves the query empty
                    String query = "";
                    // For a Thai user the result reads customer_id= then the encoded SSO id,
                    // appname=truetv, true_id= then the encoded user name, language=th and
                    // callback_url=truetv%3A%2F%2F, joined with ampersands, since URLEncoder turns
                    // colon and slash into %3A and %2F.
                    query       += "customer_id";
                    query       += "=";
                    query       += URLEncoder.encode(DataManager.getUserManager().getSsoId(), "UTF-8");
                    query       += "&";
                    query       += "appname";
                    query       += "=";
                    query       += URLEncoder.encode("truetv", "UTF-8");
                    query       += "&";
                    query       += "true_id";
                    query       += "=";
                    query       += URLEncoder.encode(DataManager.getUserManager().getUserName(), "UTF-8");
                    query       += "&";
                    query       += "language";
                    query       += "=";
                    query       += URLEncoder.encode(CoreApplication.isThaiLang()?"th":"en", "UTF-8");
                    query       += "&";
                    query       += "callback_url";
                    query       += "=";
                    query       +=  URLEncoder.encode("truetv://", "UTF-8");
                    temp = query;

                } catch ( Exception e) {
                    e.printStackTrace();
                }


                DialogWebView dialog = new DialogWebView(MovieDueConfirmDialog.this.activity, url, temp);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });
                // Purchases made in the web dialog reach the same callback that was set on this
                // dialog.
                dialog.setOnPurchaseCallBack(onPurchaseCallBack);
                dialog.show();
            }
        };
    }

    /**
     * Request Mark Watched
     * */
    private CountDownTimerPlus countDownTimerPlus = new CountDownTimerPlus( COUNT_DOWN_TIME_SEC*1000, COUNT_DOWN_INTERVAL_SEC*1000 ) {
        @Override
        public boolean  onTick(long timeLeft) {
            // Each tick asks the player for its state. If the state is neither 2 nor 3 and under
            // 3000 ms remain, the countdown is restarted and this tick returns false; otherwise it
            // returns true. With no player state source the timer is stopped.
            boolean needStop = false;
            if(requestPlayerState !=null){
                int state = requestPlayerState.requestPlayerState();
                if( state!=2 &&
                        state!=3 ){ // Player state is neither 2 nor 3
                    if(timeLeft<3000){ // Less than three seconds left
                        countDownTimerPlus.restart();
                        needStop = true;
                    }
                }
            }else{
                stopTimer();
            }
            return !needStop;
        }
        @Override
        public void onFinish() {
            // On finish the movie is marked watched and, on success, the meter is reloaded so the
            // dialog reflects the new count; a failed call changes nothing.
            logI("Start request api mark watched");
            FrontEndApiRequest.requestUsageMeterMarkWatched(getSsoid(), packageCode, new CallbackPlus<ResponseBody>() {
                @Override
                public void onResponse(ResponseBody body, Object... arg) {

                    requestData();
                }

                @Override
                public void onFailure(int statusCode, String errorMessage) {

                }
            });
        }
    };

    /**
     * Starts the countdown only when the library's stored entity has a current usage entry not yet
     * played; stopping before starting makes a repeat call begin the countdown again from the
     * start.
     */
    public void startTimer(RequestPlayerState requestPlayerState){
        MovieDueInfoEntity movieDueInfoEntity =  SubscriptionContentLibrary.Companion.getInstance().getMovieDueInfoEntity();
        if(movieDueInfoEntity!=null){
            UsageMeterEntity.UsageEntity usageEntity = movieDueInfoEntity.getCurrentUsageMeterEntity();
            if(usageEntity!=null && !usageEntity.isPlayed()){
                this.requestPlayerState = requestPlayerState;
                countDownTimerPlus.stop();
                countDownTimerPlus.start();
            }
        }
    }
    /**
     * Clearing requestPlayerState also makes any tick that still arrives stop the timer.
     */
    public void stopTimer(){
        requestPlayerState=null;
        countDownTimerPlus.stop();
    }


    /**
     * Ignored unless premium. The new listener is called at once when content is not allowed, even
     * with a null entity, or when an entity is already loaded; otherwise it waits for the next
     * successful load in requestData.
     */
    public void setOnContentReady(MovieDueInfoChangeListener movieDueInfoChangeListener) {

        if(!isPremium)return;
        this.movieDueInfoChangeListener = movieDueInfoChangeListener;
        if(movieDueInfoChangeListener!=null){
            if(!isContentAllow){
                this.movieDueInfoChangeListener.onMovieDueInfoChangeListener(movieDueInfoEntity);
            }else if(movieDueInfoEntity!=null){
                this.movieDueInfoChangeListener.onMovieDueInfoChangeListener(movieDueInfoEntity);
            }
        }
    }


    /**
     * Validate is Already Due or not
     * */
    public void validateContent(ContentAlreadyDueCallBack contentAlreadyDueCallBack ){
        // When the subscription feature is off the callback fires at once and is not stored; when
        // it is on, the callback is kept until the private validateContent settles it.
        boolean subscriptionOn = SubscriptionContentLibrary.Companion.getInstance().isSubscriptionOn();
        if (subscriptionOn) {
            this.contentAlreadyDueCallBack = contentAlreadyDueCallBack;
            validateContent();
        } else {
            if(contentAlreadyDueCallBack!=null) {
                contentAlreadyDueCallBack.onContentAlreadyDue();
            }
        }
    }



    /**
     * Acts only while a callback is pending and runs again after each successful load. Branch
     * order matters: live UI fails first; non-premium allowed content is already due; non-premium
     * disallowed content shows the no-package dialog or this one; loaded content is due when a
     * current usage entry exists; a load in progress shows this dialog and a failed load retries.
     */
    private  void validateContent(){

        if (contentAlreadyDueCallBack != null) {

            if (isLiveUi) {
                // Marks the load as failed and redraws through iniUi, but keeps the callback
                // pending.
                onFailure("isLiveUi");
            } else if (
                    (isSubscriptionReady && isContentAllow && !isPremium)
            ) {
                contentAlreadyDueCallBack.onContentAlreadyDue();
                // Cleared so a later load does not call it a second time.
                contentAlreadyDueCallBack = null;
                dismiss();
            } else if (isSubscriptionReady && !isContentAllow && !isPremium) {
                if(needNoPackageDialog){
                    showDialogNoPackUser();
                }else {
                    show();
                }
            } else if (isContentReady()) {
                if (isContentAlreadyDue()) {
                    contentAlreadyDueCallBack.onContentAlreadyDue();
                    dismiss();
                } else if(needNoPackageDialog){
                    if(isUnlimited) {
                        show();
                    }else{
                        showDialogNoPackUser();
                    }

                }else{
                    show();
                }
                // Cleared after any decision on loaded content; the loading and failed branches
                // keep it, so the next successful load decides again.
                contentAlreadyDueCallBack = null;
            } else if (isContentLoading()) {
                show();
            } else if (isContentFail()) {
                requestData();
            }
        }
    }

    /**
     * A current usage-meter entry on the loaded entity counts as already due, which lets
     * validateContent call the callback without a new claim and makes the right button skip its
     * counted claim.
     */
    public boolean isContentAlreadyDue(){
        return  (movieDueInfoEntity!=null
                && movieDueInfoEntity.getCurrentUsageMeterEntity() !=null);
    }

    /**
     * Exceptions from super.show() are printed instead of thrown, so createLayout and
     * validateContent carry on even when the window cannot be shown.
     */
    @Override
    public void show() {
        try {
            super.show();
        }catch (Exception e ){
            e.printStackTrace();
        }
    }

    /**
     * Drops the pending callback only when content is already due; otherwise a later
     * validateContent call can still settle it.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if(isContentAlreadyDue()){
            contentAlreadyDueCallBack = null;
        }

    }

    /**
     * Always writes to LogPlus; in debug mode the message is also shown as a toast.
     */
    private void logI(String message){
        if(CoreApplication.isDebugMode()) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
        LogPlus.i("TAG_MOVIE_DUE_", message);
    }

    /**
     * Null until the first successful usage-meter load.
     */
    public MovieDueInfoEntity getMovieDueInfoEntity() {
        return movieDueInfoEntity;
    }
}
