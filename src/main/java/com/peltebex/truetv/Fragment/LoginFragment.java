/*
 * Hosts the login layout inside a fragment and exposes finish and findViewById in the way an
 * activity does.
 */
package com.peltebex.truetv.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltebex.truetv.Core.CoreFragment;
import com.peltebex.truetv.R;

public class LoginFragment extends CoreFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_login, container, false);
        return root;
    }

    public void finish(){
        ((Activity)getContext()).finish();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public View findViewById(int id) {
        // getView is null before onCreateView and after onDestroyView, so calls outside that span
        // throw.
        return getView().findViewById(id);
    }

}
