package com.peltebex.truetv.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peltebex.truetv.ActivityUtils;
import com.peltebex.truetv.ApiRequest.ApiRequest;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Content.LiveTvContentLibrary;
import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.Dialog.GeneralDialog;
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity;
import com.peltebex.truetv.Guard;
import com.peltebex.truetv.HelperPlus.Interface.Callback;
import com.peltebex.truetv.Model.CheckCountry.CheckCountryEntity;
import com.peltebex.truetv.Model.DataTransfer.VodPlayerEnvelope;
import com.peltebex.truetv.Model.DeepLinkEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Realm.Manager.SettingRealm;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Start screen: runs the Guard checks and the country check, then opens MainActivity and the
 * content a notification or link points at.
 */
public class LauncherActivity extends CoreActivity implements Guard.GuardEventCallBack {

    private static final int PERMISSION_REQUEST_CODE = 100;

    private ProgressBar progressBar;
    private TextView tvProgress;
    private GeneralDialog blockDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        progressBar = findViewById(R.id.progressBar);
        tvProgress = findViewById(R.id.tvProgress);
        if (savedInstanceState == null) {
            SettingRealm.getInstance().countFeedBack();
        }

        Guard.createGuardInstance(this);
        Guard.start();
    }

    @Override
    protected void onDestroy() {
        if (!Guard.isGuardPassed()) {
            Guard.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) return;

        if (grantResults.length == 0) {
            finish();
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                finish();
                return;
            }
        }
        Guard.start();
    }

    @Override
    public void onProgressChange(int maxProgress, int progress, String message) {
        progressBar.setMax(maxProgress);
        progressBar.setProgress(progress);
        tvProgress.setText(message);
    }

    @Override
    public void onComplete() {
        checkCountry();
    }

    @Override
    public void onGuardBlock(String mode, String blockMessage) {
        if (isFinishing()) return;
        if (blockDialog != null) blockDialog.dismiss();

        String message;
        View.OnClickListener onClick;
        if (Guard.MODE_GEO.equals(mode)) {
            message = getString(R.string.txt_message_geoblocking);
            onClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            };
        } else if (Guard.MODE_INTERNET.equals(mode)) {
            message = getString(R.string.txt_message_player_error_internet);
            onClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkCountry();
                }
            };
        } else {
            message = blockMessage;
            onClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            };
        }

        blockDialog = new GeneralDialog(this, null, message, onClick);
        blockDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        blockDialog.show();
    }

    private void checkCountry() {
        long serverNow = System.currentTimeMillis() - CoreApplication.getAppTimeStampDiff();
        Call<CheckCountryEntity> call = ApiRequest.INSTANCE.requestCountry(serverNow, new Callback<CheckCountryEntity>() {
            @Override
            public void onResponse(Call<CheckCountryEntity> call, Response<CheckCountryEntity> response) {
                super.onResponse(call, response);
                boolean isPass;
                try {
                    isPass = response != null && response.isSuccessful() && response.body() != null
                            && Guard.isCheckCountryPass(response.body());
                } catch (Exception e) {
                    isPass = false;
                }
                if (isPass) {
                    openMain();
                } else {
                    onGuardBlock(Guard.MODE_GEO, "");
                }
            }

            @Override
            public void onFailure(Call<CheckCountryEntity> call, Throwable e) {
                super.onFailure(call, e);
                onGuardBlock(Guard.MODE_INTERNET, "");
            }
        });
        if (call == null) {
            onGuardBlock(Guard.MODE_GEO, "");
        }
    }

    private void openMain() {
        if (isFinishing()) return;
        DeepLinkEntity deepLink = readDeepLink(getIntent());
        Intent main = new Intent(this, MainActivity.class);
        if (deepLink != null && deepLink.isFootballLive()) {
            main.putExtra(MainActivity.KEY_TAB, MainActivity.TAB_EPL);
        }
        startActivity(main);
        if (deepLink != null) {
            openContent(deepLink);
        }
        finish();
    }

    private DeepLinkEntity readDeepLink(Intent intent) {
        DeepLinkEntity deepLink = null;
        if (intent == null) {
            return null;
        } else if (intent.getData() != null) {
            deepLink = new DeepLinkEntity(intent.getData());
        } else if (intent.hasExtra("content_type")) {
            deepLink = new DeepLinkEntity(intent);
        }
        return deepLink == null || TextUtils.isEmpty(deepLink.getContentId()) ? null : deepLink;
    }

    private void openContent(DeepLinkEntity deepLink) {
        if (deepLink.isLive()) {
            LiveTvContentLibrary library = LiveTvContentLibrary.Companion.getInstance();
            LiveChannelEntity channel = library.getChannelById(deepLink.getContentId());
            if (channel == null) channel = library.getChannel(deepLink.getContentId());
            ActivityUtils.openLivePlayer(this, channel != null ? channel.getId() : deepLink.getContentId());
        } else if (deepLink.isVod()) {
            VodPlayerEnvelope envelope = new VodPlayerEnvelope();
            envelope.setId(deepLink.getContentId());
            envelope.setEpisodeId(deepLink.getEpisodeId());
            envelope.setAutoPlay(true);
            ActivityUtils.openVodPlayer(this, envelope);
        }
    }
}
