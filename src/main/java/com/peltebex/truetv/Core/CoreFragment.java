package com.peltebex.truetv.Core;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

public class CoreFragment extends Fragment {

    /**
     * Throws ClassCastException if the host activity is not a CoreActivity. Returns null while the
     * fragment is not attached.
     */
    public CoreActivity getA() {
        return (CoreActivity) getActivity();
    }

    /**
     * Throws instead of returning null, so code that runs outside the view's lifetime fails at the
     * call rather than later on a null view.
     */
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " has no view yet or any more.");
        }
        return view;
    }

    /**
     * Rebuilds the fragment's view, so onCreateView and onViewCreated run again.
     */
    public void refresh() {
        FragmentManager fragmentManager = getFragmentManager();
        // A fragment that is not added to a manager has nothing to rebuild, so this is a no-op.
        if (fragmentManager == null) {
            return;
        }
        // Detach must come before attach in the same transaction; detach tears the view down and
        // attach builds it again. Allowing state loss avoids the exception after
        // onSaveInstanceState, but the rebuild is then not part of saved state.
        fragmentManager.beginTransaction().detach(this).attach(this).commitAllowingStateLoss();
    }
}
