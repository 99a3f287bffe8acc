/*
 * Turns the reminders from DataManager's reminder manager into a flat row list: one header row per
 * date, followed by that date's reminders. Each detail row also carries its date group's list.
 * Binding uses that list to show a bottom line only under the group's last reminder, and
 * ItemReminderController fills in the rest of the row. Nothing is shown until updateAllData is
 * called, and it rebuilds every row on each call.
 */
package com.peltebex.truetv.Shelf.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.Data.DataManager
import com.peltebex.truetv.Data.Model.ReminderItemEntity
import com.peltebex.truetv.HelperPlus.RecyclerView.DataItem
import com.peltebex.truetv.HelperPlus.RecyclerView.RecyclerViewAdapterPlus
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder
import com.peltebex.truetv.Player.ViewControl.Controller.ItemReminderController
import com.peltebex.truetv.R
import pl.droidsonroids.gif.GifImageView

class AdapterAllReminderShelf(context: Context) : RecyclerViewAdapterPlus(context) {

    /**
     * Replaced by the manager's result on each update. If the manager returns null, the previous
     * list is kept.
     */
    var itemList = ArrayList<ReminderItemEntity>()
    /**
     * A single controller is shared by every detail row this adapter binds.
     */
    val itemReminderController = ItemReminderController(context)

    fun updateAllData() {
        val reminderItemEntity = DataManager.getReminderManager().getReminderItemEntity(context)
        if (reminderItemEntity != null) {
            itemList = reminderItemEntity as ArrayList<ReminderItemEntity>
        }
        if (itemList != null) {
            // Groups reminders by date, keeping the order in which dates first appear
            val map = LinkedHashMap<String, MutableList<ReminderItemEntity>>()
            // Reminders with the same date go into one group even when they are not adjacent. For
            // example, dates A, B, A give the rows header A, r1, r3, header B, r2.
            for (item in itemList) {
                val key = item.date
                // A reminder with a null or empty date is left out and never shown.
                if (key.isNullOrEmpty()) continue
                var list = mutableListOf<ReminderItemEntity>()
                if (map.containsKey(key)) {
                    list = map[key]!!
                }
                list.add(item)
                map[key] = list
            }

            // Old rows are dropped before the rows are rebuilt, and a single notifyDataSetChanged
            // at the end refreshes the whole list.
            removeAllView(false)
            for (key in map.keys) {
                val listItem = map[key]
                addItem2(DataItem(ViewType.HEADER, key, listItem), false)
                if (listItem != null) {
                    for (item in listItem) {
                        addItem2(DataItem(ViewType.DETAIL, item, listItem), false)
                    }
                }
            }
        } else {
            removeAllView(false)
        }
        notifyDataSetChanged()
    }

    private enum class ViewType {
        HEADER, DETAIL;
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<*> {
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // viewType is used as an index into ViewType.values(), so reordering the enum constants
        // would change which layout each view type inflates.
        return when (ViewType.values()[viewType]) {
            ViewType.HEADER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_football_result_fixture_header, parent, false)
                ViewHolder<Any>(view).apply {
                    this.itemView.layoutParams = layoutParams
                }
            }
            ViewType.DETAIL -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.shelf_item_reminder_design, parent, false)
                ViewHolder<Any>(view).apply {
                    this.itemView.layoutParams = layoutParams
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder<*>, position: Int) {
        val viewType = dataItems[position].viewType as ViewType
        when (viewType) {
            ViewType.HEADER -> {
                onHeaderBindViewHolder(holder, position)
            }
            ViewType.DETAIL -> {
                onDetailBindViewHolder(holder, position)
            }
        }
    }

    private fun onHeaderBindViewHolder(h: ViewHolder<*>?, position: Int) {
        val itemView = h?.itemView
        val item = dataItems[position]

        // Header rows keep the date string as their data.
        val date = item.data as String
        itemView?.findViewById<TextViewPlus>(R.id.tvDateFootball)?.text = date
        // The header reuses a layout that also holds a gif and a logo, so both are hidden to leave
        // only the date.
        itemView?.findViewById<GifImageView>(R.id.imgGifLogo)?.visibility = View.GONE
        itemView?.findViewById<ImageView>(R.id.logo)?.visibility = View.GONE
    }

    private fun onDetailBindViewHolder(h: ViewHolder<*>?, position: Int) {
        val itemView = h?.itemView
        val item = dataItems[position]

        val data = item.data as ReminderItemEntity
        // The first extra item is the date group's list, which addItem2 stored with every detail
        // row.
        val extraList = item.extraData[0] as List<ReminderItemEntity>

        if (itemView != null) {
            // The reference comparison marks only the group's last reminder, so the bottom line
            // closes each date block.
            if (extraList[extraList.size-1] === data) {
                itemView.findViewById<LinearLayout>(R.id.viewLineBottom).visibility = View.VISIBLE
            } else {
                itemView.findViewById<LinearLayout>(R.id.viewLineBottom).visibility = View.GONE
            }

            // The per-item date is hidden because the header above already shows it.
            itemView.findViewById<TextViewPlus>(R.id.tvDate).visibility = View.GONE

            itemReminderController.onBindViewHolder(itemView, data)
        }
    }

}
