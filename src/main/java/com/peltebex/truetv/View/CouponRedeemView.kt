package com.peltebex.truetv.View

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText

import com.peltebex.truetv.Core.CoreFrameLayoutView
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.R

class CouponRedeemView : CoreFrameLayoutView {

    interface CouponRedeemEvent {
        fun onRedeemClicked(couponCode: String)
    }

    private var listener: CouponRedeemEvent? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun layoutId(): Int = R.layout.view_coupon_redeem

    fun setListener(listener: CouponRedeemEvent?) {
        this.listener = listener
    }

    /**
     * A null or empty price hides the price line. Otherwise it shows the price followed by the
     * baht label.
     */
    fun setupView(price: String?) {
        val tvPrice = findViewById<TextViewPlus>(R.id.tvCouponPrice)
        if (price.isNullOrEmpty()) {
            tvPrice.visibility = View.GONE
        } else {
            tvPrice.visibility = View.VISIBLE
            tvPrice.text = "$price ${context.resources.getString(R.string.txt_alacart_vod_baht)}"
        }

        findViewById<TextViewPlus>(R.id.btnRedeem).setOnClickListener {
            // The code is trimmed, and an empty or whitespace-only entry never reaches the
            // listener.
            val code = findViewById<EditText>(R.id.edtCouponCode).text.toString().trim()
            if (code.isNotEmpty()) {
                listener?.onRedeemClicked(code)
            }
        }
    }
}
