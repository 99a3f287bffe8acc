/*
 * Click handler that closes the screen by finishing the entire activity hosting the given
 * SubscriptionFragment, not just the fragment.
 */
package com.peltebex.truetv.Fragment;

import android.view.View;

class SubscriptionFragmentCloseListener implements View.OnClickListener {
    final SubscriptionFragment fragment;

    SubscriptionFragmentCloseListener(SubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
