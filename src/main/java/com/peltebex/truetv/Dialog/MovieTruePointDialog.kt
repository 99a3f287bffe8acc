package com.peltebex.truetv.Dialog

import android.app.DialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView

import com.peltebex.truetv.ActivityUtils
import com.peltebex.truetv.Application.CoreApplication
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.FrontEndApi.Model.Alacarte.AlacarteEntity
import com.peltebex.truetv.Model.DataTransfer.WebViewEnvelope
import com.peltebex.truetv.Model.TruePointEarnBurnEntity
import com.peltebex.truetv.R
import com.peltebex.truetv.constant.AlacarteKey
import com.peltebex.truetv.extensions.load
import com.peltebex.truetv.presenter.MovieTruePointPresenter
import com.peltebex.truetv.presenter.contract.AlacarteTruePointContract

/**
 * Rents one title with TruePoints. The order is placed and followed by MovieTruePointPresenter;
 * this dialog only shows its states.
 */
class MovieTruePointDialog : DialogFragment(), AlacarteTruePointContract.ViewContract {

    private var thumbnail: String? = null
    private var title: String? = null
    private var point: String? = null
    private var alacarteEntity: AlacarteEntity? = null
    private var presenter: MovieTruePointPresenter? = null

    /**
     * Call this before the view is created, because the values are read once in onViewCreated.
     * They live only in fields, so after the system recreates the fragment the texts are blank and
     * Confirm does nothing.
     */
    fun setThumbnailAndAlacarteEntity(thumbnail: String?, title: String?, point: String?, alacarteEntity: AlacarteEntity) {
        this.thumbnail = thumbnail
        this.title = title
        this.point = point
        this.alacarteEntity = alacarteEntity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The dialog window has no content yet at this point, which is what requestFeature needs.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_movie_true_point, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = MovieTruePointPresenter(this)

        view.findViewById<ImageView>(R.id.imgTruePointThumbnail).load(thumbnail)
        view.findViewById<TextViewPlus>(R.id.tvTruePointTitle).text = title ?: ""
        // For example, a point of "120" shows "120 TruePoints". A null or empty point leaves the
        // text blank.
        view.findViewById<TextViewPlus>(R.id.tvTruePointPoint).text = if (point.isNullOrEmpty()) "" else "$point TruePoints"

        view.findViewById<TextViewPlus>(R.id.btnTruePointCancel).setOnClickListener {
            dismissAllowingStateLoss()
        }
        view.findViewById<TextViewPlus>(R.id.btnTruePointConfirm).setOnClickListener {
            // Without an entity the tap is ignored and no order is placed.
            alacarteEntity?.let { presenter?.onPostOrdered(it) }
        }
        view.findViewById<TextViewPlus>(R.id.btnTruePointTerm).setOnClickListener {
            presenter?.onRequestTermUrl()
        }
    }

    override fun onDestroy() {
        // The presenter is released before super tears the fragment down.
        presenter?.onLifeCycleDestroy()
        super.onDestroy()
    }

    override fun onShowLoading(isHaveMsg: Boolean) {
        view?.findViewById<FrameLayout>(R.id.truePointLoading)?.visibility = View.VISIBLE
        // The loading text is shown only when the presenter asks for a message.
        view?.findViewById<TextViewPlus>(R.id.tvTruePointLoading)?.visibility = if (isHaveMsg) View.VISIBLE else View.GONE
    }

    override fun onHideLoading() {
        view?.findViewById<FrameLayout>(R.id.truePointLoading)?.visibility = View.GONE
    }

    override fun onRequestErrorMsgDialog(type: String) {
        val message = when (type) {
            AlacarteKey.POINT_REMIND_NOT_USED_DIALOG -> "The payment was not completed, so no TruePoints were used."
            AlacarteKey.POINT_WAITING_DIALOG -> "Your order is being processed. The title will be ready to watch shortly."
            else -> "We could not confirm your order yet. Please check again later."
        }
        // The host activity is read before dismissing. If the fragment is already detached it is
        // null, and no message dialog appears.
        val activity = activity
        dismissAllowingStateLoss()
        if (activity != null) {
            GeneralDialog.showInstance(activity, null, message, null)
        }
    }

    override fun onRequestErrorMsgPopUp(msg: String?) {
        view?.findViewById<TextViewPlus>(R.id.tvTruePointMessage)?.apply {
            visibility = View.VISIBLE
            // A null or empty message falls back to the generic failure text.
            text = if (msg.isNullOrEmpty()) "The order could not be placed. Please try again." else msg
        }
    }

    override fun onPrepareTermWebview(model: TruePointEarnBurnEntity?) {
        // Without truetv term info nothing opens.
        val truetv = model?.info?.truetv ?: return
        val url = if (CoreApplication.isThaiLang()) truetv.urlWebviewTh else truetv.urlWebviewEn
        // The URL follows the app language, Thai or English. If the URL for that language is
        // missing, nothing opens, even when the other language has one.
        if (url.isNullOrEmpty()) return
        val envelope = WebViewEnvelope()
        envelope.url = url
        envelope.title = if (CoreApplication.isThaiLang()) model.titleTh else model.titleEn
        ActivityUtils.openWebViewActivity(activity, envelope)
    }

    override fun onDismissDialog() {
        // dismissAllowingStateLoss does not throw when the host state has already been saved.
        dismissAllowingStateLoss()
    }
}
