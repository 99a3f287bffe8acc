/*
 * Shows reminder entities in a RecyclerView shelf. updateData pulls the list from the reminder
 * manager and swaps it in. onCreateViewHolder inflates a fixed-width item. onBindViewHolder hides
 * each row's bottom line and then passes the view and its entity to one shared
 * ItemReminderController. getItemCount caps the visible rows, so positions past the cap are never
 * bound.
 */
package com.peltebex.truetv.Shelf.Adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.peltebex.truetv.Data.DataManager
import com.peltebex.truetv.Data.Model.ReminderItemEntity
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder
import com.peltebex.truetv.HelperPlus.UtilsPlus
import com.peltebex.truetv.Player.ViewControl.Controller.ItemReminderController
import com.peltebex.truetv.R

class AdapterReminderShelf (val context: Context) : RecyclerView.Adapter<ViewHolder<*>>() {
    var list: ArrayList<ReminderItemEntity> = ArrayList<ReminderItemEntity>()
    // maximum reminder to display
    val MAX_ITEM_REMINDER = 15
    /**
     * Item width in dp, converted to pixels for each created holder; the height wraps its content.
     */
    val itemWidth = 275f
    val itemReminderController: ItemReminderController = ItemReminderController(context)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<*> {
        val params = ViewGroup.LayoutParams(UtilsPlus.dp2px(context, itemWidth).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        val v = LayoutInflater.from(parent.context).inflate(R.layout.shelf_item_reminder_design, parent, false)
        val holder = ViewHolder<ReminderItemEntity>(v)
        holder.itemView.layoutParams = params
        return holder
    }

    fun updateData(){
        val data = DataManager.getReminderManager().getReminderItemEntity(context)
        // A null result leaves the current list and display untouched.
        if (null != data) {
            list.clear()
            // The list reference is replaced by the manager's result rather than filled from it,
            // and the cast expects that result to be an ArrayList.
            list = data as ArrayList<ReminderItemEntity>
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder<*>, position: Int) {
        val v: View = holder.itemView

        v.findViewById<LinearLayout>(R.id.viewLineBottom).visibility = View.GONE

        itemReminderController.onBindViewHolder(v, list.get(position))
    }

    override fun getItemCount(): Int {
        val size = list.size
        // For example, 20 reminders show 15 rows and 7 reminders show 7.
        return if (size > MAX_ITEM_REMINDER) MAX_ITEM_REMINDER else size
    }
}
