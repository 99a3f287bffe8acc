/*
 * Drives a RecyclerView that shows one kind of row, the coupon redeem form. The adapter hands the
 * given RecyclerView to its base class during construction, and updateCoupon appends a redeem
 * item. Binding passes the price into the CouponRedeemView and forwards its redeem clicks, with
 * the entered code, to the listener.
 */
package com.peltebex.truetv.Adapter.Coupon

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.peltebex.truetv.Adapter.Coupon.Interface.CouponEvent
import com.peltebex.truetv.HelperPlus.RecyclerView.DataItem
import com.peltebex.truetv.HelperPlus.RecyclerView.RecyclerViewAdapterPlus
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder
import com.peltebex.truetv.R
import com.peltebex.truetv.View.CouponRedeemView

class CouponAdapter (
        val context: Context,
        val recyclerView: RecyclerView,
        val price: String?
) : RecyclerViewAdapterPlus(context) {

    /**
     * ----------------------------------------------------------------
     * Data Set
     * ----------------------------------------------------------------
     */

    private enum class ViewType {
        /**
         * onCreateViewHolder looks up the integer view type by ordinal, so zero maps to this
         * constant.
         */
        REDEEM_CODE
    }

    /**
     * ----------------------------------------------------------------
     * Initial
     * ----------------------------------------------------------------
     */

    init {
        setRecyclerView(recyclerView)
    }

    /**
     * ----------------------------------------------------------------
     * Data Control
     * ----------------------------------------------------------------
     */

    fun updateCoupon() {
        // Each call appends one more redeem item and then refreshes the whole list, so calling it
        // twice shows two redeem rows.
        addItem(DataItem(ViewType.REDEEM_CODE), false)
        notifyDataSetChanged()
    }

    /**
     * ----------------------------------------------------------------
     * View Control
     * ----------------------------------------------------------------
     */

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<*> {
        val context = parent.context
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // An integer view type outside the enum's ordinal range throws an index out of bounds
        // exception here.
        return when (ViewType.values()[viewType]) {
            ViewType.REDEEM_CODE -> {
                val viewHolder = ViewHolder<Any>(LayoutInflater.from(context).inflate(R.layout.item_coupon_redeem, parent, false))
                viewHolder.itemView.layoutParams = params
                viewHolder
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder<*>, position: Int) {
        val view = holder.itemView
        val item = dataItems[position]
        when (item.viewType){
            ViewType.REDEEM_CODE -> {
                // The price may be null and is passed to the view unchanged.
                view.findViewById<CouponRedeemView>(R.id.view_coupon_redeem).setupView(price)
                // A fresh listener object replaces the view's previous one each time the row is
                // bound.
                view.findViewById<CouponRedeemView>(R.id.view_coupon_redeem).setListener(object: CouponRedeemView.CouponRedeemEvent{
                    override fun onRedeemClicked(couponCode: String) {
                        // The listener is read when the click happens, not at bind time, so it may
                        // be set after binding; while it is null, clicks are dropped.
                        listener?.apply {
                            onRedeemClicked(couponCode)
                        }
                    }
                })
            }
        }
    }

    /**
     * ----------------------------------------------------------------
     * Listener Control
     * ----------------------------------------------------------------
     */

    var listener: CouponEvent? = null
}
