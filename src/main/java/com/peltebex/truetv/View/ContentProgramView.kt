package com.peltebex.truetv.View

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.Content.LiveTvContentLibrary
import com.peltebex.truetv.Core.CoreFrameLayoutView
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.FrontEndApi.Model.Epg.EpgProgramEntity
import com.peltebex.truetv.R
import com.peltebex.truetv.constant.ViewRootType
import com.peltebex.truetv.extensions.load

/**
 * One EPG program row in a shelf, with an optional reminder button.
 */
class ContentProgramView : CoreFrameLayoutView {

    interface ShelfProgramEvent {
        fun onAlertClicked(program: EpgProgramEntity)
        fun isAlreadySetAlert(program: EpgProgramEntity): Boolean
        fun onProgramClicked(program: EpgProgramEntity)
    }

    private var listener: ShelfProgramEvent? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun layoutId(): Int = R.layout.view_content_program

    fun setListener(listener: ShelfProgramEvent?) {
        this.listener = listener
    }

    fun setupView(shelfRootEntity: ShelfRootEntity) {
        // Data that is not an EpgProgramEntity leaves the view exactly as it was before.
        val program = shelfRootEntity.data as? EpgProgramEntity ?: return
        val tag = shelfRootEntity.tag as? String ?: ""

        // The divider lines come from the tag. A tag containing both "top" and "bottom" shows both
        // lines, and a missing tag shows neither.
        findViewById<View>(R.id.lineProgramTop).visibility = if (tag.contains("top")) View.VISIBLE else View.GONE
        findViewById<View>(R.id.lineProgramBottom).visibility = if (tag.contains("bottom")) View.VISIBLE else View.GONE

        val channel = LiveTvContentLibrary.instance.getChannel(program.channelCode)
        // Falls back to the channel thumbnail when the program has none. It is null if the channel
        // is unknown as well.
        val thumbnail = if (program.thumbnail.isNullOrEmpty()) channel?.thumbnail else program.thumbnail
        findViewById<ImageView>(R.id.imgProgramThumbnail).load(thumbnail)
        findViewById<TextViewPlus>(R.id.tvProgramTitle).text = program.title ?: ""
        findViewById<TextViewPlus>(R.id.tvProgramChannel).text = channel?.title ?: ""
        findViewById<TextViewPlus>(R.id.tvProgramTime).text = program.stringStart2End

        findViewById<LinearLayout>(R.id.programContainer).setOnClickListener {
            listener?.onProgramClicked(program)
        }

        val btnAlert = findViewById<ImageView>(R.id.btnProgramAlert)
        val isCatchup = shelfRootEntity.shelfRootItemEntity?.type == ViewRootType.PROGRAM_CATCHUP
        // Catch-up programs and programs without a reminder get no alert button. The listener is
        // cleared so a click from an earlier binding does not survive.
        if (isCatchup || !program.hasReminder()) {
            btnAlert.visibility = View.GONE
            btnAlert.setOnClickListener(null)
        } else {
            btnAlert.visibility = View.VISIBLE
            updateAlert(btnAlert, program)
            btnAlert.setOnClickListener {
                listener?.onAlertClicked(program)
                // The icon is re-read right after the click. onAlertClicked must update the state
                // before it returns, or the old icon stays.
                updateAlert(btnAlert, program)
            }
        }
    }

    private fun updateAlert(btnAlert: ImageView, program: EpgProgramEntity) {
        // With no listener, the icon always shows as not set.
        val isSet = listener?.isAlreadySetAlert(program) ?: false
        btnAlert.setImageResource(if (isSet) R.drawable.icon_setalert else R.drawable.icon_setalert_non)
    }
}
