/*
 * Lets the user type a TVS number to verify a smart card, and hands it to the host activity. The
 * smart card number arrives through the arguments bundle and is read in onCreate, so the fragment
 * should be built with newInstance. The view shows that number in groups, turns the confirm button
 * on only while the field has text, and on confirm passes both numbers to the host through
 * TvsVerifyEvent. The host activity must implement that interface; if it does not, listener stays
 * null and every call to it is skipped.
 */
package com.peltebex.truetv.Fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import com.peltebex.truetv.Core.CoreFragment
import com.peltebex.truetv.CustomResources.AutoCompleteTextViewPlus
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.Dialog.HintDialog
import com.peltebex.truetv.R

class TvsVerifyFragment : CoreFragment(){
    private lateinit var rootView : View
    private var listener : TvsVerifyEvent? = null
    private var smcNo = ""
    companion object {
        /**
         * Stores the number under the "SmartCard" key, which onCreate reads back; a fragment made
         * with the plain constructor gets an empty number, so the grouped number is never shown.
         */
        fun newInstance(smc:String): TvsVerifyFragment {
            val fragment = TvsVerifyFragment()
            val bundle = Bundle()
            bundle.putString("SmartCard",smc)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The safe cast leaves listener null when the host does not implement TvsVerifyEvent,
        // rather than throwing.
        listener = context as? TvsVerifyEvent
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared here so a detached fragment never calls back into its old activity.
        listener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        smcNo = arguments?.getString("SmartCard") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_tvs_verify, container, false)
        initListener()
        setSmcNumber()
        return rootView
    }

    override fun onResume() {
        super.onResume()
        listener?.apply {
            var edtTvsNumber = rootView.findViewById<AutoCompleteTextViewPlus>(R.id.edtTvsNumber)
            // Passes show = false for the TVS field on both resume and pause; what the host does
            // with it is up to its hideKeyboard.
            hideKeyboard(false,edtTvsNumber)
        }
    }

    override fun onPause() {
        super.onPause()
        listener?.apply {
            var edtTvsNumber = rootView.findViewById<AutoCompleteTextViewPlus>(R.id.edtTvsNumber)
            hideKeyboard(false,edtTvsNumber)
        }
    }

    private fun initListener(){
        rootView.findViewById<TextViewPlus>(R.id.btnCancel).setOnClickListener {
            a.finish()
        }

        rootView.findViewById<LinearLayout>(R.id.btnHintTVS).setOnClickListener {
            openHintTvsNumber()
        }

        rootView.findViewById<TextViewPlus>(R.id.btnComfirmVerify).setOnClickListener {
            // Loading is shown before the input is checked, so the empty branch must hide it again
            // or the indicator would stay up.
            listener?.showLoading()
            var edtTvsNumber = rootView.findViewById<AutoCompleteTextViewPlus>(R.id.edtTvsNumber)
            var tvsNumber = edtTvsNumber.text.toString()

            if(!TextUtils.isEmpty(tvsNumber)) {
                listener?.reconnect(smcNo, tvsNumber)
            }else{
                listener?.hideLoading()
            }
        }

        rootView.findViewById<AutoCompleteTextViewPlus>(R.id.edtTvsNumber).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The button's state follows the text length, for example dimmed to half alpha
                // when the last character is deleted; before the first edit, its state comes from
                // the layout.
                if (s.toString().length > 0) {
                    rootView.findViewById<TextViewPlus>(R.id.btnComfirmVerify).isEnabled = true
                    rootView.findViewById<TextViewPlus>(R.id.btnComfirmVerify).alpha = 1F
                } else {
                    rootView.findViewById<TextViewPlus>(R.id.btnComfirmVerify).isEnabled = false
                    rootView.findViewById<TextViewPlus>(R.id.btnComfirmVerify).alpha = 0.5F
                }
            }
        })

        rootView.findViewById<AutoCompleteTextViewPlus>(R.id.edtTvsNumber).setOnEditorActionListener { v, actionId, event ->
            if(actionId ==  EditorInfo.IME_ACTION_SEND || actionId ==  EditorInfo.IME_ACTION_NEXT || actionId ==  EditorInfo.IME_ACTION_DONE) {
                rootView.findViewById<TextViewPlus>(R.id.btnComfirmVerify).performClick()
            }
            // Returning false reports the action as not consumed, leaving the editor's default
            // handling in place.
            return@setOnEditorActionListener false
        }
    }

    // Shows the smart card number split into groups: "xxxx xxxx rest"
    private fun setSmcNumber(){
        // Assumes at least eight characters, since it cuts fixed groups; for example
        // "123456789012" becomes "1234 5678 9012".
        if(!TextUtils.isEmpty(smcNo)){
            var smcText =   smcNo.substring(0,4)+
                            " "+
                            smcNo.substring(4,8)+
                            " "+
                            smcNo.substring(8,smcNo.length)
            rootView.findViewById<TextViewPlus>(R.id.tvSmcNumber).text = smcText
        }
    }

    private fun openHintTvsNumber(){
        // The "tvs_number" key is passed as is to HintDialog.
        HintDialog(activity,"tvs_number").show()
    }

    /**
     * The host activity implements this, and the fragment reaches it through listener.
     */
    public interface TvsVerifyEvent{
        fun reconnect(smcNo: String, tvsNo: String)
        fun showLoading()
        fun hideLoading()
        fun hideKeyboard(show: Boolean, editText: EditText)
    }
}
