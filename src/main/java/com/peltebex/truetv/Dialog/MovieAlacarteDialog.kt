/*
 * A dialog that offers the ways to unlock a movie: spend a viewing ticket from the subscription
 * usage meter, pay by card through a web view dialog, redeem a coupon in a separate activity, or
 * pay with points in a second dialog. When its view is created it reads the remaining ticket
 * count, then scans the content's payment channels to reveal the matching options and wires their
 * click handlers. The content entity must be set before the view is created, because setupView
 * reads it only once. Results reach the caller through listener, apart from the coupon and point
 * flows, which hand off elsewhere.
 */
package com.peltebex.truetv.Dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltebex.truetv.ActivityUtils
import com.peltebex.truetv.Content.SubscriptionContentLibrary
import com.peltebex.truetv.Core.CoreDialogFragment
import com.peltebex.truetv.FrontEndApi.Model.Alacarte.AlacarteEntity
import com.peltebex.truetv.FrontEndApi.Model.Player.ContentPlayerEntity
import com.peltebex.truetv.R
import kotlinx.android.synthetic.main.dialog_movie_alacart.*

@SuppressLint("ValidFragment")
class MovieAlacarteDialog(val requestCode: Int) : CoreDialogFragment() {

    // Cached ticket count, null until updateTicket runs; visibilityTicket and setVisibleLine both
    // read it.
    private var remain: Int? = null

    // Filled by showTruePoint from the first point channel and read later by
    // openTruePointPurchaseDialog; both stay null if no such channel exists.
    private var paymentId: String? = null
    private var point: String? = null

    var listener: MovieAlacarteEvent? = null

    // Given to the web view dialog; on success this dialog closes first and then the listener is
    // told.
    private var purchaseCallBack = object : DialogWebView.OnPurchaseCallBack {
        override fun response() {
            dismiss()
            listener?.onPurchaseSuccess()
        }
    }

    private var contentPlayerEntity: ContentPlayerEntity? = null

    // Call before the dialog is shown, since setupView runs only once in onViewCreated.
    fun setContentPlayerEntity(entity: ContentPlayerEntity) {
        contentPlayerEntity = entity
    }

    interface MovieAlacarteEvent {
        fun onPurchaseSuccess()
        fun onClaimUsageMeter(contentId: String?)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_movie_alacart, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
        iniListener()
    }

    private fun setupView() {
        updateTicket()
        updatePaymentOption()
    }

    @SuppressLint("SetTextI18n")
    fun updateTicket() {

        // A missing subscription, meter or count falls back to 0, which hides the ticket option.
        remain = SubscriptionContentLibrary.instance.subscriptionEntity?.usageMeter?.remainUsageMeter ?: 0

        if (remain ?: 0 > 0) {
            visibilityTicket(true)

        } else {
            visibilityTicket(false)
        }
    }

    private fun updatePaymentOption() {

        // Modules are matched by lowercase substring, and the order is card, then redeem, then
        // point; continue makes a module such as "CARD_REDEEM" trigger only showPrice. A null
        // channel list shows no payment option at all.
        contentPlayerEntity?.alaCartEntity?.paymentChannel?.let {
            for (payment in it) {

                if (payment.module?.toLowerCase()?.contains("card") == true) {
                    showPrice()
                    continue
                }

                if (payment.module?.toLowerCase()?.contains("redeem") == true) {
                    showCoupon()
                    continue
                }

                // showTruePoint scans the list again itself, so this call only needs to know that
                // some point channel exists.
                if (payment.module?.toLowerCase()?.contains("point") == true) {
                    showTruePoint()
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun iniListener() {

        // Handlers are attached to every option, but hidden (GONE) views cannot be clicked.
        btnUseTicket.setOnClickListener {
            useTicket()
        }

        tvRentPrice.setOnClickListener {
            openWebViewPurchase()
        }

        btnUsePoint.setOnClickListener {
            openTruePointPurchaseDialog()
        }

        tvCoupon.setOnClickListener {
            openCoupon()
        }
    }

    private fun visibilityTicket(isShow: Boolean) {
        if (isShow) {
            // Using a ticket always costs one unit.
            tvUseTicket.text = "1 ${activity.resources.getString(R.string.txt_alacart_vod_ticket_unit)}"
            tvRemainTicket.text = "${remain.toString()}"

            // Reached only when remain > 0, so it is non-null here; 3 shows the plural unit and 1
            // the singular.
            if (remain!! > 1) {
                tvUnitTicket.text = "${activity.resources.getString(R.string.txt_alacart_vod_ticket_unit_more)}"

            } else {
                tvUnitTicket.text = "${activity.resources.getString(R.string.txt_alacart_vod_ticket_unit)}"
            }

            btnUseTicket.visibility = View.VISIBLE
            tvMovieRemain.visibility = View.VISIBLE

        } else {
            btnUseTicket.visibility = View.GONE
            tvMovieRemain.visibility = View.GONE
        }
    }

    private fun showPrice() {

        // A null price counts as empty to TextUtils.isEmpty, so these values pick the when branch.
        val priceVat = contentPlayerEntity?.alaCartEntity?.priceVat
        val pricePromo = contentPlayerEntity?.alaCartEntity?.pricePromo
        val baht = activity.resources.getString(R.string.txt_alacart_vod_baht)

        when {
            //priceVat = N, pricePromo = N
            (TextUtils.isEmpty(priceVat) && TextUtils.isEmpty(pricePromo)) -> {
                tvRentPrice.text = "${activity.resources.getString(R.string.txt_alacart_vod_rent_now)}"
                setColorAndStyleText()
            }
            //priceVat = Y, pricePromo = N
            (!TextUtils.isEmpty(priceVat) && TextUtils.isEmpty(pricePromo)) -> {
                tvRentPrice.text = "${activity.resources.getString(R.string.txt_alacart_vod_rent)} $priceVat $baht"
                setColorAndStyleText()
            }
            //priceVat = Y, pricePromo = Y
            (!TextUtils.isEmpty(priceVat) && !TextUtils.isEmpty(pricePromo)) -> {

                // Example: with rent "Rent", priceVat "100" and promo "79 Baht", txtMain is "Rent
                // 100 79 Baht"; the strikethrough spans 5 to 8 ("100") and the red bold spans 9 to
                // 16 ("79 Baht"). The +1 and +2 offsets skip the single spaces in txtMain.
                val rent = "${activity.resources.getString(R.string.txt_alacart_vod_rent)}"
                val promo = "$pricePromo $baht"
                val txtMain = "$rent $priceVat $promo"
                val spannable = SpannableString(txtMain)
                spannable.setSpan(ForegroundColorSpan(Color.parseColor("#3d3f46")), 0, rent.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(StyleSpan(Typeface.BOLD), 0, rent.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(StrikethroughSpan(), (rent.length + 1), (rent.length + priceVat!!.length + 1), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                spannable.setSpan(ForegroundColorSpan(Color.parseColor("#e61200")), rent.length + priceVat.length + 2, rent.length + priceVat.length + promo.length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(StyleSpan(Typeface.BOLD), rent.length + priceVat.length + 2, rent.length + priceVat.length + promo.length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvRentPrice.text = spannable
            }
            else -> {
                tvRentPrice.text = "${activity.resources.getString(R.string.txt_alacart_vod_rent)} $pricePromo $baht"
                setColorAndStyleText()
            }
        }

        tvRentPrice.visibility = View.VISIBLE
        setVisibleLine()
    }

    // Used only by the plain-text branches; the spannable branch colours its own parts.
    private fun setColorAndStyleText() {
        tvRentPrice.setTextColor(activity.resources.getColor(R.color.alacart_vod_text))
        tvRentPrice.typeface = Typeface.DEFAULT_BOLD
    }

    private fun showTruePoint() {

        // Takes only the first point channel, so any later point channels are ignored.
        contentPlayerEntity?.alaCartEntity?.paymentChannel?.let {
            for (payment in it) {

                if (payment.module?.toLowerCase()?.contains("point") == true) {
                    paymentId = payment.id
                    point = payment.point
                    break
                }
            }
        }

        // An empty point keeps the layout's default label, but the button is still shown.
        if(!point.isNullOrEmpty()) {
            tvUsePoint.text = point
        }

        btnUsePoint.visibility = View.VISIBLE
        setVisibleLine()
    }

    private fun showCoupon() {
        // The string resource may contain markup, which fromHtml renders into styled text.
        tvCoupon.text = Html.fromHtml("""${String.format(activity.resources.getString(R.string.txt_alacart_vod_receive_ticket))}""")
        tvCoupon.visibility = View.VISIBLE
        setVisibleLine()
    }

    // Dismisses before notifying, and passes the content id even when it is null.
    private fun useTicket() {
        dismiss()
        listener?.onClaimUsageMeter(contentPlayerEntity?.id)
    }

    private fun openWebViewPurchase() {
        // A missing package code or content id is sent as an empty string. The dialog cannot be
        // cancelled, so it closes only through its own flow, and success comes back via
        // purchaseCallBack.
        val dialog = AlacartWebviewDialog(contentPlayerEntity?.alaCartEntity?.packageCode
                ?: "", contentPlayerEntity?.id ?: "")
        dialog.isCancelable = false
        dialog.setOnPurchaseCallBack(purchaseCallBack)
        dialog.show(activity.fragmentManager, "WEBVIEW_ALACARTE_DIALOG")
    }

    private fun openCoupon() {

        val alacarteEntity = AlacarteEntity()

        // Uses the first redeem channel's id. The price sent is priceVat, not pricePromo.
        contentPlayerEntity?.alaCartEntity?.paymentChannel?.let {
            for (payment in it) {
                if (payment.module?.toLowerCase()?.contains("redeem") == true) {
                    alacarteEntity.paymentId = payment.id
                    break
                }
            }
        }

        alacarteEntity.paymentPackageCode = contentPlayerEntity?.alaCartEntity?.packageCode
        alacarteEntity.paymentModule = "redeem".toUpperCase()
        alacarteEntity.contentId = contentPlayerEntity?.id
        alacarteEntity.price = contentPlayerEntity?.alaCartEntity?.priceVat

        // requestCode from the constructor is handed on, so the host can tell this result apart
        // from others.
        ActivityUtils.openCouponActivity(activity, alacarteEntity, requestCode)
    }

    private fun openTruePointPurchaseDialog() {

        val alacarteEntity = AlacarteEntity()
        // Relies on showTruePoint having run; if there was no point channel, paymentId and point
        // are null.
        alacarteEntity.paymentId = paymentId
        alacarteEntity.paymentPackageCode = contentPlayerEntity?.alaCartEntity?.packageCode
        alacarteEntity.paymentModule = "point".toUpperCase()
        alacarteEntity.contentId = contentPlayerEntity?.id

        val truePointPurchaseDialog = MovieTruePointDialog()
        truePointPurchaseDialog.setThumbnailAndAlacarteEntity(contentPlayerEntity?.playerThumbnailPortrait, contentPlayerEntity?.title?.auto, point, alacarteEntity)
        truePointPurchaseDialog.isCancelable = false
        truePointPurchaseDialog.show(activity.fragmentManager, "TRUE_POINT_PURCHASE_DIALOG")

        // This dialog closes after the point dialog is shown, so the point flow no longer goes
        // through listener.
        dismiss()
    }

    // The divider follows the same remain > 0 test as the ticket option; each show* method calls
    // it after revealing its option.
    private fun setVisibleLine() {
        if (remain ?: 0 > 0) {
            line_ticket.visibility = View.VISIBLE
        } else {
            line_ticket.visibility = View.GONE
        }
    }
}
