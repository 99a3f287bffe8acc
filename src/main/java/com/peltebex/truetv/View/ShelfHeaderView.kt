package com.peltebex.truetv.View

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.Core.CoreFrameLayoutView
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.R
import com.peltebex.truetv.extensions.load
import com.peltebex.truetv.extensions.removeNull

class ShelfHeaderView : CoreFrameLayoutView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun layoutId(): Int = R.layout.view_shelf_header

    /**
     * The title comes from the shelf item and reads empty when missing. The logo and the message
     * are each hidden when null or empty.
     */
    fun setupView(shelfRootEntity: ShelfRootEntity, message: String?) {
        findViewById<TextViewPlus>(R.id.tvHeaderTitle).text = shelfRootEntity.shelfRootItemEntity?.title.removeNull()

        val logo = findViewById<ImageView>(R.id.imgHeaderLogo)
        val logoUrl = shelfRootEntity.shelfRootPagerEntity?.headerLogo
        if (logoUrl.isNullOrEmpty()) {
            // Clears the earlier image as well as hiding the logo, so a previous shelf's logo is
            // not kept.
            logo.setImageDrawable(null)
            logo.visibility = View.GONE
        } else {
            logo.visibility = View.VISIBLE
            logo.load(logoUrl)
        }

        val tvMessage = findViewById<TextViewPlus>(R.id.tvHeaderMessage)
        if (message.isNullOrEmpty()) {
            tvMessage.visibility = View.GONE
        } else {
            tvMessage.visibility = View.VISIBLE
            tvMessage.text = message
        }
    }
}
