/*
 * Shows the result of a signal reset. newInstance packs a success flag and a detail text into the
 * fragment arguments, and onCreate reads them back. onCreateView inflates the layout, then
 * setUpView picks the icon, the title and the button pair from the flag, and iniListener wires the
 * buttons. On success the complete and retry buttons show; on failure the retry and later buttons
 * show.
 */
package com.peltebex.truetv.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.peltebex.truetv.Core.CoreFragment
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.R

class ResetSignalResultFragment : CoreFragment() {

    /**
     * Assigned in onCreateView before setUpView and iniListener run; both read it, so they must
     * follow the inflation.
     */
    private lateinit var fb: View

    private var isSuccess = false
    private var detailResult = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments these default to false and an empty detail, so a fragment not built
        // through newInstance shows the failure layout.
        isSuccess = arguments?.getBoolean("Success") ?: false
        detailResult = arguments?.getString("Detail") ?: ""
    }

    companion object {
        /**
         * The keys written here must match the ones onCreate reads.
         */
        fun newInstance(success: Boolean, detail: String): ResetSignalResultFragment {
            val fragment = ResetSignalResultFragment()

            val args = Bundle()
            args.putBoolean("Success", success)
            args.putString("Detail", detail)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fb = inflater.inflate(R.layout.fragment_reset_signal_result, container, false)
        setUpView()
        iniListener()
        return fb
    }
    private fun setUpView() {
        // Each branch shows exactly two of the four buttons and hides the other two; for example,
        // success shows btnComplete and btnRetrySuccess.
        if (isSuccess) {
            fb.findViewById<ImageView>(R.id.imgIcon).setImageResource(R.drawable.tvs_success)
            fb.findViewById<TextViewPlus>(R.id.tvTitleResult).text = context?.resources?.getString(R.string.txt_reset_signal_success) ?: ""
            fb.findViewById<TextViewPlus>(R.id.tvDetailResult).text = detailResult

            fb.findViewById<TextViewPlus>(R.id.btnComplete).visibility = View.VISIBLE
            fb.findViewById<TextViewPlus>(R.id.btnRetrySuccess).visibility = View.VISIBLE

            fb.findViewById<TextViewPlus>(R.id.btnRetryFailure).visibility = View.GONE
            fb.findViewById<TextViewPlus>(R.id.btnLater).visibility = View.GONE
        } else {
            fb.findViewById<ImageView>(R.id.imgIcon).setImageResource(R.drawable.tvs_notsuccess)
            fb.findViewById<TextViewPlus>(R.id.tvTitleResult).text = context?.resources?.getString(R.string.txt_reset_signal_failure) ?: ""
            fb.findViewById<TextViewPlus>(R.id.tvDetailResult).text = detailResult

            fb.findViewById<TextViewPlus>(R.id.btnComplete).visibility = View.GONE
            fb.findViewById<TextViewPlus>(R.id.btnRetrySuccess).visibility = View.GONE

            fb.findViewById<TextViewPlus>(R.id.btnRetryFailure).visibility = View.VISIBLE
            fb.findViewById<TextViewPlus>(R.id.btnLater).visibility = View.VISIBLE
        }
    }
    private fun iniListener() {
        // Both the complete and the later buttons close the hosting activity.
        fb.findViewById<TextViewPlus>(R.id.btnComplete).setOnClickListener {
            activity?.finish()
        }
        fb.findViewById<TextViewPlus>(R.id.btnRetrySuccess).setOnClickListener {
            // Both retry buttons pop the back stack, which returns to the screen that added this
            // fragment.
            fragmentManager?.popBackStack()
        }
        fb.findViewById<TextViewPlus>(R.id.btnRetryFailure).setOnClickListener {
            fragmentManager?.popBackStack()
        }
        fb.findViewById<TextViewPlus>(R.id.btnLater).setOnClickListener {
            activity?.finish()
        }
    }
}
