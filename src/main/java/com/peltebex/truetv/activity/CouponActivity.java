package com.peltebex.truetv.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peltebex.truetv.Adapter.Coupon.CouponAdapter;
import com.peltebex.truetv.Adapter.Coupon.Interface.CouponEvent;
import com.peltebex.truetv.Content.SubscriptionContentLibrary;
import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.Core.CoreLifeCycle;
import com.peltebex.truetv.CustomResources.AppBarLayoutPlus;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.Dialog.GeneralDialog;
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus;
import com.peltebex.truetv.FrontEndApi.Model.Alacarte.AlacarteEntity;
import com.peltebex.truetv.FrontEndApi.Model.Subscription.SubscriptionEntity;
import com.peltebex.truetv.FrontEndApi.Model.Subscription.UsageMeterEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.constant.CouponKey;
import com.peltebex.truetv.extensions.PassKt;
import com.peltebex.truetv.presenter.CouponPresenter;
import com.peltebex.truetv.presenter.contract.CouponContract;

/**
 * Rents a title with a coupon code: the code is checked, the order placed, then the subscription
 * and usage meter are read again before RESULT_OK goes back to the player.
 */
public class CouponActivity extends CoreActivity implements CouponContract.ViewContract {

    private AlacarteEntity alacarteEntity;
    private CouponPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        iniAppBar(getString(R.string.txt_tvs_dialog_tvod_detail));

        // May be null. The adapter then gets no price, and a redeem still goes to the presenter
        // with null.
        alacarteEntity = PassKt.getModel(getIntent(), "ALACARTE_MODEL", null);
        presenter = CoreLifeCycle.addLifeCycle(new CouponPresenter(this), getLifecycle());

        RecyclerView rycList = findViewById(R.id.rycList);
        CouponAdapter adapter = new CouponAdapter(this, rycList, alacarteEntity != null ? alacarteEntity.getPrice() : null);
        adapter.setListener(new CouponEvent() {
            @Override
            public void onRedeemClicked(String couponCode) {
                // The code is stored on the entity the presenter sends, before the request starts.
                if (alacarteEntity != null) {
                    alacarteEntity.setCouponCode(couponCode);
                }
                // The dialog stays up across the check, the order, the subscription read and the
                // meter read; only onHideLoading dismisses it.
                getLoadingDialog().show();
                presenter.onRedeemClicked(alacarteEntity);
            }
        });
        adapter.updateCoupon();
    }

    private void iniAppBar(String title) {
        AppBarLayoutPlus appBar = findViewById(R.id.appBar);
        appBar.setTitle(title);
        appBar.showHomeMenuAsBack();
        appBar.setShowRightButton(false, 0);
        appBar.setOnClickLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onHideLoading() {
        getLoadingDialog().dismiss();
    }

    @Override
    public void onRequestCouponMsgDialog(CouponKey type, AlacarteEntity model) {
        // On success the loading dialog stays up, and the order is posted next.
        if (type == CouponKey.SUCCESS) {
            presenter.onPostOrdered(model);
            return;
        }
        onHideLoading();
        // Any other outcome ends the flow here, with the key's title and the server's error
        // message.
        GeneralDialog.showInstance(this, getString(type.getTitle()), model.getMsgError(), null);
    }

    @Override
    public void onRequestSubscription() {
        // The refresh is needed only for a signed-in user with subscriptions on; otherwise the
        // order completes at once.
        if (SubscriptionContentLibrary.Companion.getInstance().isSubscriptionOn() && DataManager.getUserManager().isHasUser()) {
            SubscriptionContentLibrary.Companion.getInstance().requestSccMixer(true, false, new CallbackPlus<SubscriptionEntity>() {
                @Override
                public void onResponse(SubscriptionEntity response, Object... extra) {
                    // The order is already placed, so the meter is read whether this refresh
                    // succeeds or fails.
                    requestUsageMeter();
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    requestUsageMeter();
                }
            });
        } else {
            onOrderCompleted();
        }
    }

    private void requestUsageMeter() {
        SubscriptionContentLibrary.Companion.getInstance().requestUsageMeterUsages(false, new CallbackPlus<UsageMeterEntity>() {
            @Override
            public void onResponse(UsageMeterEntity response, Object... extra) {
                onOrderCompleted();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                onOrderCompleted();
            }
        });
    }

    private void onOrderCompleted() {
        // A closing screen gets no result and no dialog.
        if (isFinishing()) {
            return;
        }
        onHideLoading();
        // The result is set before the dialog, so the caller gets RESULT_OK however the screen
        // then closes.
        setResult(RESULT_OK);
        Integer detail = CouponKey.SUCCESS.getDetail();
        GeneralDialog dialog = GeneralDialog.showInstance(this, getString(CouponKey.SUCCESS.getTitle()),
                detail != null ? getString(detail) : null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // Not cancelable, so the dialog's button, which finishes, is the way out.
        dialog.setCancelable(false);
    }
}
