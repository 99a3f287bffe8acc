/*
 * Shows one channel's programme schedule as a vertical list inside a FrameLayout whose layout is
 * inflated once at construction. Each iniData variant records the channel or date and calls
 * getEpgByChannel. That method first resets the list to a loading state through clearList, then
 * asks EpgContentLibrary for the programmes; its callback installs a fresh NewEPGAdapter and
 * scrolls the current programme toward mid-screen. The nested adapter binds each programme row and
 * forwards row, alarm and catch-up taps to the shared EPGEventListener. Set chanelCode and the
 * listener before loading, because each adapter copies both when it is built.
 */
package com.peltebex.truetv.EPG

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.peltebex.truetv.Application.CoreApplication
import com.peltebex.truetv.Content.EpgContentLibrary
import com.peltebex.truetv.Content.LiveTvContentLibrary
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.Data.DataManager
import com.peltebex.truetv.Fragment.EpgFragment.EPGEventListener
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus
import com.peltebex.truetv.FrontEndApi.Model.Epg.EpgProgramEntity
import com.peltebex.truetv.HelperPlus.SystemPlus
import com.peltebex.truetv.HelperPlus.TimePlus
import com.peltebex.truetv.HelperPlus.UtilsPlus
import com.peltebex.truetv.R
import kotlinx.android.synthetic.main.new_epg_table.view.*

class NewEPG : FrameLayout {
    // Holds the inflated new_epg_table layout, and every view lookup goes through it, so iniView
    // must run before any other method; each constructor makes sure of that.
    private lateinit var rootView: View
    // Passed into each adapter when it is created, so changing it later only affects adapters
    // built by the next clearList or response.
    private var epgEventListener: EPGEventListener? = null
    // Replaced with a new vertical manager on each clearList and on each non-null response.
    private lateinit var layoutmanager: LinearLayoutManager
    private lateinit var adapter: NewEPGAdapter
    // Remembers the date passed to the last request, or null for the default request, so
    // iniDataWithCurrentDateTimeStamp can switch channel while keeping the chosen day. It starts
    // at 0, not null, so calling that method before any load passes 0.
    private var currentDateTimeStamp: Long? = 0
    // Channel whose schedule is requested; a date-only iniData sends the empty default as is if no
    // channel has been set yet.
    var chanelCode: String = ""

    // All three constructors inflate the layout the same way, so lookups work whichever one the
    // framework or calling code uses.
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        iniView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        iniView(context)
    }

    constructor(context: Context) : super(context) {
        iniView(context)
    }

    // Attaches new_epg_table with this view as root and keeps the returned view; no data is loaded
    // here.
    private fun iniView(context: Context) {
        rootView = inflate(context, R.layout.new_epg_table, this)
    }

    // Loads the given channel with a null date, leaving EpgContentLibrary to choose the date it
    // uses by default.
    fun iniData(chanelCode: String) {
        this.chanelCode = chanelCode
        getEpgByChannel(null)
    }

    // Keeps the current channel and passes the value to requestEpg unchanged as its date.
    fun iniData(dataTimeSec: Long) {
        getEpgByChannel(dataTimeSec)
    }

    // Changes channel but reuses the date of the previous request; for example, iniData(day)
    // followed by iniDataWithCurrentDateTimeStamp("B") loads channel B for that same day.
    fun iniDataWithCurrentDateTimeStamp(chanelCode: String) {
        this.chanelCode = chanelCode
        getEpgByChannel(currentDateTimeStamp)
    }

    fun setEpgEventListener(epgEventListener: EPGEventListener?) {
        this.epgEventListener = epgEventListener
    }

    // Redraws the rows without reloading, for example to refresh alarm icons after reminders
    // change elsewhere.
    fun notifyList() {
        if (::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        }
    }

    // Order matters here: clearList shows the loading text and an empty adapter before the request
    // goes out. The date is stored before the callback, so later calls see the newest one.
    private fun getEpgByChannel(dateTimeStamp: Long?) {
        clearList()
        currentDateTimeStamp = dateTimeStamp
        EpgContentLibrary.getInstance()
            .requestEpg(chanelCode, dateTimeStamp, object : CallbackPlus<ArrayList<EpgProgramEntity>> {
                override fun onResponse(response: ArrayList<EpgProgramEntity>?,
                                         vararg extra: Any?) {
                    // A null list is handled like a failure, so the no-schedule text appears
                    // instead of a list.
                    if (response == null) {
                        onFailure(0, "Response: null")
                    } else {
                        // Reveals the list that clearList hid and swaps in an adapter over the
                        // received programmes.
                        val rvContent = rootView.findViewById<RecyclerView>(R.id.epg_content)
                        rvContent.visibility = VISIBLE
                        layoutmanager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                        rootView.epg_content.layoutManager = layoutmanager
                        adapter = NewEPGAdapter(epgEventListener, chanelCode, response)
                        rootView.epg_content.adapter = adapter
                        adapter.notifyDataSetChanged()

                        // Finds the first programme flagged as current and scrolls to it; if none
                        // is flagged, the list stays at the top.
                        var index = 0
                        for (programme in response) {
                            if (programme.isCurrentProgram) {
                                var layoutmanager = rootView.epg_content.layoutManager as LinearLayoutManager
                                var endOffset = (context.resources.getDimensionPixelSize(R.dimen.dimen_app_bar_iconBtn_size)) / 2
                                // The row is placed at half the display height plus half the
                                // app-bar icon size plus the block icon size from the top. For
                                // example, with a 1920 px display, a 96 px icon and a 48 px block
                                // icon, the row starts 960 + 48 + 48 = 1056 px down.
                                layoutmanager.scrollToPositionWithOffset(index, ((UtilsPlus.getDisplayHeight(context!!, true) / 2) + endOffset + (context.resources.getDimensionPixelSize(R.dimen.dimen_activity_block_icon))).toInt())
                                break
                            }
                            index++
                        }
                    }
                }

                override fun onFailure(errorCode: Int, errorMessage: String?) {
                    // clearList resets the status to the loading message and hides the list, so
                    // the status text must be replaced afterwards with the no-schedule string.
                    clearList()

                    val tvStatus = rootView.findViewById<TextViewPlus>(R.id.text_status)
                    tvStatus.text = context.resources.getString(R.string.shelfItemNoSchedule)

                }
            })
    }

    // Rebuilds an empty adapter with the current listener and channel and shows the loading text;
    // getEpgByChannel and onFailure both rely on it.
    fun clearList() {
        // Chooses the escaped string when CoreApplication.isThaiLang() is true, otherwise the
        // English text.
        val strStatus = if (CoreApplication.isThaiLang()) "\u0e01\u0e33\u0e25\u0e31\u0e07\u0e42\u0e2b\u0e25\u0e14..." else "Loading..."

        val tvStatus = rootView.findViewById<TextViewPlus>(R.id.text_status)
        tvStatus.text = strStatus

        val rvContent = rootView.findViewById<RecyclerView>(R.id.epg_content)
        rvContent.visibility = GONE
        layoutmanager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rootView.epg_content.layoutManager = layoutmanager
        adapter =
            NewEPGAdapter(epgEventListener, chanelCode, emptyList())
        rootView.epg_content.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    // Each instance keeps a fixed list; NewEPG replaces the whole adapter rather than editing
    // epgEntities.
    class NewEPGAdapter(
        val epgEventListener: EPGEventListener?,
        val chanelCode: String,
        var epgEntities: List<EpgProgramEntity>
    ) : RecyclerView.Adapter<NewEPGAdapter.ViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): NewEPGAdapter.ViewHolder {
            val inflatedView =
                LayoutInflater.from(parent.context).inflate(R.layout.player_item_epg, parent, false)
            return NewEPGAdapter.ViewHolder(inflatedView)
        }

        override fun getItemCount(): Int {
            return epgEntities.size
        }

        /**
         * Every visibility, text and listener is set on each bind, because holders are recycled
         * and may still show the previous row's state.
         */
        override fun onBindViewHolder(
            holder: NewEPGAdapter.ViewHolder,
            position: Int) {
            val program = epgEntities[position]
            holder.itemView.findViewById<TextViewPlus>(R.id.tvWatching).visibility = GONE
            holder.itemView.findViewById<FrameLayout>(R.id.btnCatchup).visibility = GONE

            holder.itemView.findViewById<TextViewPlus>(R.id.tvTime).text = ("")
            holder.itemView.findViewById<TextViewPlus>(R.id.tvTime).text =
                (TimePlus.millisToDateString(program.startTimeStamp, "HH:mm"))

            holder.itemView.findViewById<TextViewPlus>(R.id.tvTitle).text = ("")
            holder.itemView.findViewById<TextViewPlus>(R.id.tvTitle).text = (program.title)

            holder.itemView.findViewById<TextViewPlus>(R.id.tvEpTitle).visibility = GONE
            holder.itemView.findViewById<TextViewPlus>(R.id.tvEpTitle).text = ("")
            // Lower-cases the episode name and upper-cases the character two places after the
            // first colon when the colon is not at index 0. It then capitalizes the first letter,
            // so "SEASON 2: THE END" becomes "Season 2: The end".
            program?.episodeName?.let {
                if (!TextUtils.isEmpty(it)) {
                    var newName = it?.toLowerCase()
                    var index = newName?.indexOf(':')
                    index?.let {
                        if(index!! > 0){
                            var c = newName?.toCharArray()
                            //colon plus space plus 1 index[0]
                            if (c != null && index!! + 2 < c.size) {
                                c[index!! + 2] = Character.toUpperCase(c[index!! + 2])
                                newName = String(c)
                            }
                        }
                    }
                    holder.itemView.findViewById<TextViewPlus>(R.id.tvEpTitle).text = (newName?.capitalize())
                    holder.itemView.findViewById<TextViewPlus>(R.id.tvEpTitle).visibility = VISIBLE
                }
            }

            // The first and last rows hide the connector line that would run off the list. A
            // single-item list takes the first branch, so its top line stays visible.
            val size = epgEntities.size
            if (position == size - 1) {
                holder.itemView.findViewById<View>(R.id.lineBottom).visibility = INVISIBLE
                holder.itemView.findViewById<View>(R.id.lineTop).visibility = VISIBLE
            } else if (position == 0) {
                holder.itemView.findViewById<View>(R.id.lineTop).visibility = INVISIBLE
                holder.itemView.findViewById<View>(R.id.lineBottom).visibility = VISIBLE
            } else {
                holder.itemView.findViewById<View>(R.id.lineTop).visibility = VISIBLE
                holder.itemView.findViewById<View>(R.id.lineBottom).visibility = VISIBLE
            }

            // The current programme replaces its time with the watching label and red indicator on
            // a different background; other rows show the time and the white indicator.
            if (program.isCurrentProgram) {
                holder.itemView.findViewById<TextViewPlus>(R.id.tvTime).visibility = GONE
                holder.itemView.findViewById<TextViewPlus>(R.id.tvWatching).visibility = VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.watchingIndicatorRed).visibility = VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.watchingIndicatorWhite).visibility = GONE
                holder.itemView.setBackgroundColor(Color.parseColor("#e9e9e9"))
                holder.itemView.findViewById<TextViewPlus>(R.id.tvTitle).maxLines = 1
            }else{
                holder.itemView.findViewById<TextViewPlus>(R.id.tvTitle).maxLines = 1
                holder.itemView.findViewById<TextViewPlus>(R.id.tvTime).visibility = VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.watchingIndicatorRed).visibility = GONE
                holder.itemView.findViewById<ImageView>(R.id.watchingIndicatorWhite).visibility = VISIBLE
                holder.itemView.setBackgroundColor(Color.parseColor("#f9f9f9"))
            }

            //Alarm
            if (TimePlus.getNowMillis() < program.startTimeStamp) {
                holder.itemView.findViewById<FrameLayout>(R.id.btnAlarm).visibility = VISIBLE
            } else {
                holder.itemView.findViewById<FrameLayout>(R.id.btnAlarm).visibility = GONE
                val channelItem =
                    LiveTvContentLibrary.getInstance().getChannel(program.channelCode)

                if (channelItem != null && channelItem.isAllowCatchUp) {
                    holder.itemView.findViewById<ImageView>(R.id.imgCatchup).setImageResource(R.drawable.ic_catchup_dialog)

                    if (program.isShowCatchup) {
                        holder.itemView.findViewById<FrameLayout>(R.id.btnCatchup).visibility = VISIBLE
                    } else {
                        holder.itemView.findViewById<FrameLayout>(R.id.btnCatchup).visibility = GONE
                    }
                } else {
                    holder.itemView.findViewById<FrameLayout>(R.id.btnCatchup).visibility = GONE
                }
            }

            // Listeners are set again on every bind so they capture this row's program; with no
            // listener, taps do nothing.
            holder.itemView.findViewById<FrameLayout>(R.id.btnCatchup)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (epgEventListener != null) {
                            epgEventListener.onBtnCatchUpClicked(
                                program.titleId ?: "",
                                program.thumbnail ?: "",
                                chanelCode
                            )

                        }
                    }
                })

            // The alarm icon shows the reminder manager's state for this channel and program; an
            // unset alarm uses a white variant in landscape.
            val isAlarm = DataManager.getReminderManager().isSetNotification(chanelCode, program)

            holder.itemView.findViewById<ImageView>(R.id.imgAlarm)
                .setImageResource(if (isAlarm) R.drawable.icon_setalert else if (SystemPlus.isLandscapeOrientation()) R.drawable.icon_setalert_non_white else R.drawable.icon_setalert_non)
            // After the listener handles the tap, the reminder state is read again so the icon
            // changes without rebinding the row. The position passed is the one captured at bind
            // time.
            holder.itemView.findViewById<FrameLayout>(R.id.btnAlarm).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    epgEventListener?.let {
                        it.onBtnAlertClicked(chanelCode, program, position)
                        val isAlarm = DataManager.getReminderManager().isSetNotification(chanelCode, program)
                        holder.itemView.findViewById<ImageView>(R.id.imgAlarm)
                            .setImageResource(if (isAlarm) R.drawable.icon_setalert else if (SystemPlus.isLandscapeOrientation()) R.drawable.icon_setalert_non_white else R.drawable.icon_setalert_non)
                    }
                }
            })

            // Row taps are forwarded only when LiveTvContentLibrary returns a channel for the
            // adapter's chanelCode.
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val channelItem = LiveTvContentLibrary.getInstance().getChannel(chanelCode)
                    if (channelItem != null) {
                        epgEventListener?.let {
                            it.onEPGClicked(chanelCode, program, channelItem, position)
                        }

                    }
                }
            })
        }

        /**
         * Plain holder that caches nothing; views are looked up with findViewById on each bind.
         */
        class ViewHolder(v: View) : RecyclerView.ViewHolder(v)
    }
}
