package com.peltebex.truetv.Dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window

import com.peltebex.truetv.Core.CoreDialog
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.R

/**
 * Explains where to find a value the user is asked to type, picked by hint type.
 */
class HintDialog(context: Context?, private val hintType: String) : CoreDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(R.drawable.bg_transparency)
        setCancelable(true)
        setContentView(R.layout.dialog_hint)

        // Only HINT_TVS_NUMBER fills the text; any other value keeps the layout's own title and
        // message.
        when (hintType) {
            HINT_TVS_NUMBER -> {
                findViewById<TextViewPlus>(R.id.tvHintTitle).text = "TrueVisions number"
                findViewById<TextViewPlus>(R.id.tvHintMessage).text =
                    "The TrueVisions customer number is printed on your monthly bill and shown on the set-top box info screen."
            }
        }

        findViewById<View>(R.id.btnHintOk).setOnClickListener {
            dismiss()
        }
    }

    companion object {
        /**
         * Pass this value as hintType to get the set-top box number hint.
         */
        const val HINT_TVS_NUMBER = "tvs_number"
    }
}
