/*
 * Shows a failure screen for a smart card check and picks which controls and which message to
 * display from the status passed in. newInstance packs the card number and status into the
 * arguments, and onCreate reads them back into fields. onCreateView then inflates the layout,
 * wires the buttons, sets visibility and fills the message, and each of these steps reads rootView
 * and those fields. Confirm moves on to verification for the same card number, while retry pops
 * the back stack.
 */
package com.peltebex.truetv.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltebex.truetv.Application.CoreApplication
import com.peltebex.truetv.Core.CoreFragment
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.FrontEndApi.Model.TrueVision.TrueVisionStatusEnum
import com.peltebex.truetv.R

class TvsFailureFragment : CoreFragment() {
    private lateinit var rootView: View
    private var tvsVerifyFragment: TvsVerifyFragment? = null

    /**
     * Empty when no card number was passed, so the verify screen then receives an empty string.
     */
    private var smcNo : String = ""
    private var statusEnum: TrueVisionStatusEnum? = null

    companion object {
        fun newInstance(smc: String? = null, type: TrueVisionStatusEnum) : TvsFailureFragment = TvsFailureFragment().apply {
            arguments = Bundle().apply {
                putString("SmartCard", smc)
                putSerializable("Type",type)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        smcNo = arguments?.getString("SmartCard") ?: ""
        // A missing Type argument leaves statusEnum null, which later selects the alert layout and
        // an empty message.
        statusEnum = arguments?.get("Type") as TrueVisionStatusEnum?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // rootView must be assigned first, because every following step looks up its views through
        // it.
        rootView = inflater.inflate(R.layout.fragment_tvs_failure, container, false)
        initListener()
        intiVisible()
        showMessage()
        return rootView
    }
//visible views depend on the status type
    private fun intiVisible() {
        // Only DUPLICATE shows the confirm text and button; any other status, including null,
        // hides them, and retry stays visible in both cases.
        if(statusEnum == TrueVisionStatusEnum.DUPLICATE) {
            setVisibleForVerify()
        } else {
            setVisibleForAlert()
        }
    }

    private fun initListener() {
        //listener for button comfirm
        rootView.findViewById<TextViewPlus>(R.id.btnComfirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val transaction: android.support.v4.app.FragmentTransaction? = fragmentManager?.beginTransaction()
                tvsVerifyFragment = TvsVerifyFragment.newInstance(smcNo)
                // Swaps the verify screen into the frameTvs container, and adding it to the back
                // stack lets back or a later pop return to this screen.
                transaction?.replace(R.id.frameTvs, tvsVerifyFragment!!, "TvsVerifyFragment")
                transaction?.addToBackStack(null)
                transaction?.commit()
            }
        })
       //listener for button retry
        rootView.findViewById<TextViewPlus>(R.id.btnRetry).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Pops the latest back-stack entry; the ?. skips the call when the fragment has no
                // fragment manager.
                fragmentManager?.popBackStack()
            }
        })
        //listener for button cancel
        rootView.findViewById<TextViewPlus>(R.id.btnCancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                a.finish()
            }
        })
    }

    //duplicate status: offer verification
    private fun setVisibleForVerify() {
        rootView.findViewById<TextViewPlus>(R.id.tvComfirm).visibility = View.VISIBLE
        rootView.findViewById<TextViewPlus>(R.id.btnComfirm).visibility = View.VISIBLE
        rootView.findViewById<TextViewPlus>(R.id.btnRetry).visibility = View.VISIBLE
    }
//other statuses: show alert only
    private fun setVisibleForAlert() {
        // GONE rather than INVISIBLE, so the hidden confirm views take no space in the layout.
        rootView.findViewById<TextViewPlus>(R.id.tvComfirm).visibility = View.GONE
        rootView.findViewById<TextViewPlus>(R.id.btnComfirm).visibility = View.GONE
        rootView.findViewById<TextViewPlus>(R.id.btnRetry).visibility = View.VISIBLE
    }
//message mapped from the status
    private fun showMessage() {
        rootView.findViewById<TextViewPlus>(R.id.tvDetailFailed).text = if(statusEnum != null) {
            // The status's message is used as a string resource id and resolved with the
            // application context.
            CoreApplication.getCoreContext().getString((statusEnum?.message ?: 0)) ?: ""
        } else {
            ""
        }
    }
}
