/*
 * Fills a reminder list row from a ReminderItemEntity and wires its alarm button to the reminder
 * manager. onBindViewHolder copies the text fields, then takes the football or the EPG path
 * depending on isMatch. Each path first paints the alarm icon through the matching
 * updateNotification overload. On click it toggles the reminder, repaints the icon from the
 * manager's new state and shows a snackbar whose route depends on the kind of context held. The
 * icon state is always read back from DataManager's reminder manager rather than stored in this
 * class.
 */
package com.peltebex.truetv.Player.ViewControl.Controller

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.Data.DataManager
import com.peltebex.truetv.Data.Model.ReminderItemEntity
import com.peltebex.truetv.FrontEndApi.Model.Epg.EpgProgramEntity
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchEntity
import com.peltebex.truetv.R
import com.peltebex.truetv.Core.CoreActivity
import com.peltebex.truetv.activity.MainActivity

class ItemReminderController(internal val context: Context) {

    /**
     * Called for each bind; the click listener is set again every time, so a recycled row acts on
     * the entity it currently shows.
     */
    fun onBindViewHolder(v: View, entity: ReminderItemEntity) {
        val tvDate = v.findViewById<TextViewPlus>(R.id.tvDate)
        tvDate.text = entity.date
        val tvTime = v.findViewById<TextViewPlus>(R.id.tvTime)
        tvTime.text = entity.time
        val tvChannel = v.findViewById<TextViewPlus>(R.id.tvChannel)
        tvChannel.text = entity.channelName
        val tvProgram = v.findViewById<TextViewPlus>(R.id.tvProgram)
        tvProgram.text = entity.programName
        val tvEpisode = v.findViewById<TextViewPlus>(R.id.tvEpisode)
        tvEpisode.text = entity.episodeName

        // Null and empty channel names both collapse the channel line with GONE. The else branch
        // is needed because an earlier bind may have hidden the line in a recycled row.
        if(entity.channelName.isNullOrEmpty()) {
            v.findViewById<FrameLayout>(R.id.line_channel).visibility = View.GONE
        }else{
            v.findViewById<FrameLayout>(R.id.line_channel).visibility = View.VISIBLE
        }

        if (entity.isMatch) {
            updateNotification(v, entity.footballMatchEntity)
            // The icon is repainted after toggling so it matches what the manager now stores
            // rather than being inferred from isOn.
            v.findViewById<FrameLayout>(R.id.btnAlarm).setOnClickListener {
                // Negative result means the reminder was removed, positive means it was set
                val isOn = DataManager.getReminderManager().toggleNotification(entity.footballMatchEntity)
                updateNotification(v, entity.footballMatchEntity)

                // MainActivity is tested first and shows the snackbar through its singleton. Any
                // other CoreActivity anchors the snackbar to the clicked view, and other contexts
                // show nothing. A result of 0 shows no snackbar on either route.
                if(context is MainActivity) {
                    if (isOn < 0) {
                        val title = context.resources.getString(R.string.snackbar_unset_noti)
                        MainActivity.getInstance().showSnackBar(title)
                    } else if (isOn > 0) {
                        val title = context.resources.getString(R.string.snackbar_set_noti)
                        MainActivity.getInstance().showSnackBar(title)
                    }
                } else if (context is CoreActivity) {
                    if (isOn < 0) {
                        val title = context.resources.getString(R.string.snackbar_unset_noti)
                        context.showSnackBar(it, title)
                    } else if (isOn > 0) {
                        val title = context.resources.getString(R.string.snackbar_set_noti)
                        context.showSnackBar(it, title)
                    }
                }
            }
        } else {
            // EPG reminders are identified by channelCode together with the program, so both go to
            // the manager here and in the toggle.
            updateNotification(v, entity.epgEntity, entity.channelCode)
            v.findViewById<FrameLayout>(R.id.btnAlarm).setOnClickListener {
                val isOn = DataManager.getReminderManager().toggleNotification(entity.channelCode, entity.epgEntity)
                updateNotification(v, entity.epgEntity, entity.channelCode)
                if(context is MainActivity) {
                    if (isOn < 0) {
                        val title = context.resources.getString(R.string.snackbar_unset_noti)
                        MainActivity.getInstance().showSnackBar(title)
                    } else if (isOn > 0) {
                        val title = context.resources.getString(R.string.snackbar_set_noti)
                        MainActivity.getInstance().showSnackBar(title)
                    }
                } else if (context is CoreActivity) {
                    if (isOn < 0) {
                        val title = context.resources.getString(R.string.snackbar_unset_noti)
                        context.showSnackBar(it, title)
                    } else if (isOn > 0) {
                        val title = context.resources.getString(R.string.snackbar_set_noti)
                        context.showSnackBar(it, title)
                    }
                }
            }
        }
    }

    /**
     * With no program the icon is left untouched. Otherwise the set and unset states map to
     * icon_setalert and icon_setalert_non.
     */
    internal fun updateNotification(view: View, program: EpgProgramEntity?, channelCode: String?) {
        if (program == null) return
        if (DataManager.getReminderManager().isSetNotification(channelCode, program))
            (view.findViewById<ImageView>(R.id.imgAlarm)).setImageResource(R.drawable.icon_setalert)
        else
            (view.findViewById<ImageView>(R.id.imgAlarm)).setImageResource(R.drawable.icon_setalert_non)
    }


    /**
     * Does the same check for a match, but the unset state uses icon_setalert_non_white instead of
     * the EPG overload's icon.
     */
    internal fun updateNotification(view: View, footballMatchEntity: FootballMatchEntity?) {
        if (footballMatchEntity == null) return
        if (DataManager.getReminderManager().isSetNotification(footballMatchEntity))
            (view.findViewById<ImageView>(R.id.imgAlarm)).setImageResource(R.drawable.icon_setalert)
        else
            (view.findViewById<ImageView>(R.id.imgAlarm)).setImageResource(R.drawable.icon_setalert_non_white)
    }
}
