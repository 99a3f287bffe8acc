/*
 * A banner view that inflates its layout through data binding, shows a two-part coloured message
 * and offers a close action and a connect action. setUpView must be called after construction to
 * fill the texts and attach the click handlers; until then the bound views keep whatever the
 * layout gives them. Closing saves a flag in the TrueVisionContentLibrary singleton so that update
 * keeps the bar hidden later on. Connecting calls the optional CloseListener and then starts
 * TrueVisionActivity. update chooses visibility from that singleton and the user manager.
 */
package com.peltebex.truetv.Shelf.Container;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.peltebex.truetv.Content.TrueVisionContentLibrary;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.R;
import com.peltebex.truetv.activity.TrueVisionActivity;
import com.peltebex.truetv.databinding.BarTvsConnectBinding;

public class BarTVSConnect extends FrameLayout {

    /**
     * Property
     */
    private BarTvsConnectBinding binding;
    /**
     * Listener
     */
    private CloseListener closeListener;

    public BarTVSConnect(Context context) {
        this(context, null);
    }

    public BarTVSConnect(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarTVSConnect(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Every constructor ends here, because the shorter ones pass null attrs and style 0, so
        // the layout is always inflated exactly once.
        inflateLayout();
    }

    private void inflateLayout() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, the inflated layout becomes this FrameLayout's child, and
        // binding keeps the view references that setUpView uses.
        binding = BarTvsConnectBinding.inflate(layoutInflater, this, true);
    }

    public void setUpView() {

        // Each string resource is wrapped in font tags, so Html.fromHtml shows the first part bold
        // in the first colour and the second part in grey, with a space joining them.
        String packageName = "<b><font color=#f452a6>"
                + getContext().getString(R.string.tvs_connect_banner_p1)
                + "</font></b>";
        String remindText = "<font color=#646670>"
                + getContext().getString(R.string.tvs_connect_banner_p2)
                + "</font>";

        binding.textTvs.setText(Html.fromHtml(packageName + " " + remindText));
        binding.textTvsConnect.setText(" " + getContext().getString(R.string.tvs_connect_text));
        binding.textTvsClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The saved flag is the first thing update checks, so the bar stays hidden on
                // every later update as well as now.
                TrueVisionContentLibrary.Companion.getInstance().setIsClosedSuggestBar(true);
                setVisibility(View.GONE);
            }
        });
        binding.textTvsConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional and is called before the activity starts, so its owner
                // can react before the screen changes.
                if (closeListener != null) {
                    closeListener.onCloseListener();
                }
                //cross activity
                Intent myIntent = new Intent(BarTVSConnect.this.getContext(), TrueVisionActivity.class);
                BarTVSConnect.this.getContext().startActivity(myIntent);
            }
        });

    }

    public void setOnCloseListener(CloseListener listener) {
        this.closeListener = listener;
    }

    public void update() {
        // The bar is visible only when it has not been closed, the user has no package and a user
        // exists. For example, closed false, package false and user true gives VISIBLE; any other
        // combination gives GONE.
        if (TrueVisionContentLibrary.Companion.getInstance().isClosedSuggestBar()) {
            setVisibility(GONE);
        } else {
            if (TrueVisionContentLibrary.Companion.getInstance().isHasPackage()) {
                setVisibility(GONE);
            } else {
                if (DataManager.getUserManager().isHasUser()) {
                    setVisibility(View.VISIBLE);
                } else {
                    setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Listener
     */
    public interface CloseListener {
        /**
         * Called when the connect text is tapped, just before TrueVisionActivity is started.
         */
        void onCloseListener();
    }

}
