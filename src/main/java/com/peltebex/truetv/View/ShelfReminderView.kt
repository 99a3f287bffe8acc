package com.peltebex.truetv.View

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.widget.FrameLayout

import com.peltebex.truetv.ActivityUtils
import com.peltebex.truetv.Core.CoreFrameLayoutView
import com.peltebex.truetv.R
import com.peltebex.truetv.Shelf.Adapter.AdapterReminderShelf

class ShelfReminderView : CoreFrameLayoutView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun layoutId(): Int = R.layout.view_shelf_reminder

    fun setupView() {
        val rycReminder = findViewById<RecyclerView>(R.id.rycReminder)
        // The layout manager and adapter are created only on the first call. Later calls just
        // refresh the existing adapter's data.
        if (rycReminder.adapter == null) {
            rycReminder.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rycReminder.adapter = AdapterReminderShelf(context)
        }
        (rycReminder.adapter as? AdapterReminderShelf)?.updateData()

        findViewById<FrameLayout>(R.id.btnReminderViewAll).setOnClickListener {
            ActivityUtils.openAllReminderActivity(context)
        }
    }
}
