/*
 * Settings screen that lists options through SettingAdapter and switches between login and logout
 * controls depending on whether a user is signed in. onCreateView inflates the binding and builds
 * the language dialog before the adapter, which reports item clicks back to onItemClick, where the
 * key "language" opens the dialog. Choosing a different language stores it, clears Guard and
 * restarts the app from LauncherActivity in a fresh task. Each onResume refreshes the adapter and
 * rewires the account buttons, which open LoginActivity for a result.
 */
package com.peltebex.truetv.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.Core.CoreFragment;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.Dialog.LanguageDialog;
import com.peltebex.truetv.Guard;
import com.peltebex.truetv.HelperPlus.Interface.OnItemClickListener;
import com.peltebex.truetv.HelperPlus.SystemPlus;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Setting.Adapter.SettingAdapter;
import com.peltebex.truetv.activity.LauncherActivity;
import com.peltebex.truetv.activity.LoginActivity;
import com.peltebex.truetv.databinding.FragmentSettingBinding;

public class SettingFragment extends CoreFragment implements OnItemClickListener<String> {

    private FragmentSettingBinding binding;
    private SettingAdapter adapter;
    private LanguageDialog languageDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSettingBinding.inflate(inflater, container, false);

        iniLanguageDialog();
        iniAdapter();

        return binding.getRoot();
    }

    private void iniAdapter() {
        adapter = new SettingAdapter(getContext(), this);
        adapter.setRecyclerView(binding.rycList);
    }

    private void iniLanguageDialog() {
        languageDialog = new LanguageDialog(getActivity(), new OnItemClickListener<String>() {
            @Override
            public void onItemClick(String data, Integer... optionalValues) {
                // Dismissal is posted after 100 ms and scheduled before the same-language check,
                // so the dialog closes whichever language was picked.
                SystemPlus.delay(100L, new Runnable() {
                    @Override
                    public void run() {
                        languageDialog.dismiss();
                    }
                });

                // A case-insensitive match with the current language changes nothing and skips the
                // restart.
                if (data.equalsIgnoreCase(CoreApplication.getLanguage())) {
                    return;
                }

                CoreApplication.setLanguage(data);
                Guard.clear();

                // Restart the app from the launcher so the new language is applied everywhere
                Intent intent = new Intent(getActivity(), LauncherActivity.class);
                // NEW_TASK with CLEAR_TASK starts the launcher as the root of a fresh task, and
                // finishAffinity then closes this activity and those below it with the same
                // affinity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getActivity().startActivity(intent);
                getActivity().finishAffinity();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Adapter rows are refreshed on every resume, before the account controls are updated.
        adapter.update();

        // Exactly one of the login and logout containers ends up visible; the casts to
        // CoreActivity require the host activity to be a CoreActivity, otherwise the click throws
        // ClassCastException.
        if (DataManager.getUserManager().isHasUser()) {
            getView().findViewById(R.id.loginButtonContainer).setVisibility(View.GONE);
            getView().findViewById(R.id.logoutButtonContainer).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.btnLogout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginActivity.openForResult((CoreActivity) getActivity(), LoginActivity.METHOD_LOGOUT);
                }
            });
        } else {
            getView().findViewById(R.id.loginButtonContainer).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.logoutButtonContainer).setVisibility(View.GONE);
            getView().findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginActivity.openForResult((CoreActivity) getActivity(), LoginActivity.METHOD_LOGIN);
                }
            });

            // The register entry is wired only in the signed-out branch, where it opens
            // LoginActivity with METHOD_REGISTER.
            getView().findViewById(R.id.viewTrueYou).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginActivity.openForResult((CoreActivity) getActivity(), LoginActivity.METHOD_REGISTER);
                }
            });
        }
    }

    @Override
    public void onItemClick(String data, Integer... optionalValues) {
        // Only the "language" key, matched case-insensitively, has an action; any other key is
        // ignored.
        if (data.equalsIgnoreCase("language")) {
            languageDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the superclass.
        super.onActivityResult(requestCode, resultCode, data);

    }
}
