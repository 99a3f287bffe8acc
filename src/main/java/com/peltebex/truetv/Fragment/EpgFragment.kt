/*
 * Builds a programme-guide screen from the categories and channels held by LiveTvContentLibrary
 * and passes the chosen channel and date to the NewEPG view. onCreateView sets up the views and
 * click handlers, then getAllCate picks the first category and calls getChannelByCate, which fills
 * the channel strip and starts the date strip and guide through getTodaySchedule. The fragment and
 * ChannelAdapter share the selected channel through currentChanelCode. A tap in ChannelAdapter
 * writes that code back and calls getSchedule, and a category picked in SelectScheduleCateActivity
 * comes back through onActivityResult. Date taps in DateTimeAdapter reload the guide directly.
 */
package com.peltebex.truetv.Fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.newrelic.agent.android.instrumentation.Trace
import com.peltebex.truetv.Content.LiveTvContentLibrary
import com.peltebex.truetv.Core.CoreFragment
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.EPG.NewEPG
import com.peltebex.truetv.FrontEndApi.Model.Epg.EpgProgramEntity
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveCategoryEntity
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity
import com.peltebex.truetv.HelperPlus.SystemPlus
import com.peltebex.truetv.HelperPlus.TimePlus
import com.peltebex.truetv.HelperPlus.UtilsPlus
import com.peltebex.truetv.R
import com.peltebex.truetv.activity.PDFWebViewActivity
import com.peltebex.truetv.activity.SelectScheduleCateActivity
import com.peltebex.truetv.extensions.equalsIgnoreCase
import com.peltebex.truetv.extensions.load

import java.io.Serializable

class EpgFragment : CoreFragment() {
    lateinit var fb: View
    private lateinit var dateTimeAdapter: DateTimeAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var layoutManager2: LinearLayoutManager
    private lateinit var channelAdapter: ChannelAdapter
    private lateinit var currentCate: String
    private var liveCategoryEntities: ArrayList<LiveCategoryEntity?> = ArrayList()
    private lateinit var currentChanelCode: String
    /**
     * Request code passed to startActivityForResult when the category picker opens from the title
     * bar.
     */
    var requestCode = 2552
    @Trace
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fb = inflater.inflate(R.layout.fragment_new_epg, container, false)
        SystemPlus.setOverlapTopBar(a as Activity, fb)
        iniUI()
        iniListener()
        getAllCate()

        return fb
    }

    /**
     * Handles the category picker result: it shows the new title, clears the channel code so
     * getChannelByCate falls back to the category's first channel, and reloads with isFirst false,
     * which keeps the date strip as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == requestCode && resultCode == Activity.RESULT_OK){
            // A missing extra ends in a TypeCastException instead of a silent null.
            val liveCategoryEntity = data?.extras?.get("liveCategoryEntity")
                    ?: throw TypeCastException("null cannot be cast to non-null type com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveCategoryEntity")
            (liveCategoryEntity as LiveCategoryEntity).let{
                fb.findViewById<View>(R.id.appBar).findViewById<TextViewPlus>(R.id.tvSubTitle).text = it?.title
                setCurrentChanelCode("")
                getChannelByCate(it.slug, false)
                currentCate = it.slug
            }
        }
    }
    private fun iniUI() {
        fb.findViewById<View>(R.id.appBar).findViewById<ImageView>(R.id.iconBtnLeft).setImageResource(R.drawable.arrow_left_dark_gray)
        // Sets 10dp of padding, converted to pixels, on all four sides of the drop-down icon.
        fb.findViewById<View>(R.id.appBar).findViewById<ImageView>(R.id.iconDropDown).setPadding(UtilsPlus.dp2px(context, 10f).toInt(), UtilsPlus.dp2px(context, 10f).toInt(), UtilsPlus.dp2px(context, 10f).toInt(), UtilsPlus.dp2px(context, 10f).toInt())
        fb.findViewById<View>(R.id.appBar).findViewById<ImageView>(R.id.iconDropDown).setImageResource(R.drawable.arrow_down_black)
        fb.findViewById<View>(R.id.appBar).findViewById<TextViewPlus>(R.id.tvTitle).text = getString(R.string.shelfItemCategorySchedule)
        fb.findViewById<View>(R.id.appBar).findViewById<ImageView>(R.id.iconDropDown0).visibility = View.INVISIBLE
        fb.findViewById<View>(R.id.appBar).findViewById<ImageView>(R.id.iconDropDown).visibility = View.VISIBLE
        fb.findViewById<View>(R.id.appBar).findViewById<ImageView>(R.id.iconDropDown2).visibility = View.INVISIBLE
        fb.findViewById<View>(R.id.appBar).findViewById<ImageView>(R.id.iconDropDown3).visibility = View.INVISIBLE





        // Both strips scroll horizontally, each with its own layout manager, so the date strip and
        // the channel strip keep separate scroll positions.
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        fb.findViewById<RecyclerView>(R.id.schedule_date).layoutManager = layoutManager
        layoutManager2 = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        fb.findViewById<RecyclerView>(R.id.schedule_channel).layoutManager = layoutManager2
        // Tapping the title passes the full category list and the current slug to the picker; its
        // answer arrives in onActivityResult.
        fb.findViewById<View>(R.id.appBar).findViewById<LinearLayout>(R.id.titleContainer).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                val i = Intent(context, SelectScheduleCateActivity::class.java)
                i.putExtra("liveCategoryEntities", liveCategoryEntities as Serializable)
                i.putExtra("currentCate", currentCate)
                startActivityForResult(i, requestCode)
            }
        })

    }

    /**
     * Both the fragment and ChannelAdapter clicks write through here. An empty string or
     * "allchanel" tells getChannelByCate to select the category's first channel.
     */
    fun setCurrentChanelCode(currentChanelCode: String) {
        this.currentChanelCode = currentChanelCode
    }

    fun notifyList() {
        fb.findViewById<NewEPG>(R.id.epg).notifyList()
    }

    /**
     * Copies the EPG categories in the map's key order and appends them to the list. The entry at
     * index 0 becomes the starting category, and its slug is stored in currentCate for the picker.
     */
    private fun getAllCate() {
        LiveTvContentLibrary.getInstance().categoryForEpg.let {
            for (key in it.keys){
                liveCategoryEntities.add(it.get(key))
            }
            liveCategoryEntities[0]?.let{
                fb.findViewById<View>(R.id.appBar).findViewById<TextViewPlus>(R.id.tvSubTitle).text = it?.title
                getChannelByCate(it.slug, true)
                currentCate = it.slug
            }
        }
    }

    /**
     * Loads the channels of one category into a new ChannelAdapter and scrolls to the selected
     * one. If the category has no channels, nothing changes and the previous strip and guide stay
     * on screen.
     */
    private fun getChannelByCate(cateCode: String, isFirst: Boolean) {
        val categoryChannel = LiveTvContentLibrary.getInstance().getCategoryChannelMap(cateCode)
        if (categoryChannel.isNotEmpty()) {
            // Keeps a channel code that is already chosen, so switching back to a category keeps
            // its channel only when the code matches one of its entries.
            if (currentChanelCode == "" || currentChanelCode == "allchanel")
                setCurrentChanelCode(categoryChannel[0].channelCode)
            channelAdapter = ChannelAdapter(this, currentChanelCode, categoryChannel)
            fb.findViewById<RecyclerView>(R.id.schedule_channel).adapter = channelAdapter
            channelAdapter.notifyDataSetChanged()
            // Scrolls to each channel whose code matches; for example, if the selected channel is
            // the third entry, the strip scrolls to position 2.
            var loop = 0
            for (entity in categoryChannel) {
                if (entity.channelCode == currentChanelCode) {
                    fb.findViewById<RecyclerView>(R.id.schedule_channel).scrollToPosition(loop)
                }
                loop++

            }
            // On the first load the date strip is built around today; later loads keep the date
            // the guide already holds.
            if (isFirst) {
                getTodaySchedule()
            } else
                getSchedule()
        }
    }

    /**
     * Builds 15 day timestamps, with 7 days back, today at index 7 and 7 days ahead, spaced by
     * 86,400,000 ms. Each getNowMillis call is separate, so entries can differ by a few
     * milliseconds beyond whole days.
     */
    private fun getTodaySchedule() {
        val listDate = ArrayList<Long>()
        for (loop in 7 downTo 1) {
            listDate.add(TimePlus.getNowMillis() - loop * 86400000L)
        }
        listDate.add(TimePlus.getNowMillis())
        for (loop in 1..7) {
            listDate.add(TimePlus.getNowMillis() + loop * 86400000L)
        }
        // listDate[7] is today, so the adapter starts with today highlighted.
        dateTimeAdapter = DateTimeAdapter(fb, listDate[7], context, listDate)
        fb.findViewById<RecyclerView>(R.id.schedule_date).adapter = dateTimeAdapter
        dateTimeAdapter.notifyDataSetChanged()
        (fb.findViewById<RecyclerView>(R.id.schedule_date).layoutManager as LinearLayoutManager).scrollToPositionWithOffset(7, UtilsPlus.getDisplayWidth(context, false).toInt() / 2 - (context?.resources?.getDimensionPixelSize(R.dimen.dimen_activity_block_icon)?: 0) / 2)
        // Starts the guide for the selected channel, passing a channel code rather than the
        // timestamp that DateTimeAdapter passes to iniData.
        fb.findViewById<NewEPG>(R.id.epg).iniData(currentChanelCode)
    }
    /**
     * Reloads the guide for the newly selected channel and leaves the date choice to NewEPG.
     */
    fun getSchedule() {
        fb.findViewById<NewEPG>(R.id.epg).iniDataWithCurrentDateTimeStamp(currentChanelCode)
    }

    fun iniListener() {
        fb.findViewById<FrameLayout>(R.id.btnBottomBar).setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View) {
                val i = Intent(context, PDFWebViewActivity::class.java)
                startActivity(i)
            }
        })
        fb.findViewById<View>(R.id.appBar).findViewById<ImageView>(R.id.iconBtnLeft).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                activity?.finish()
            }
        })
        // The listener is read once here, during onCreateView, so it reaches NewEPG only if
        // setEpgEventListener was called before the view was created.
        fb.findViewById<NewEPG>(R.id.epg).setEpgEventListener(epgEventListener)
    }
    private var epgEventListener:EPGEventListener? = null
    fun setEpgEventListener(epgEventListener: EPGEventListener) {
        this.epgEventListener = epgEventListener
    }
    /**
     * Callbacks for guide item taps, alert buttons and catch-up buttons, handed on to NewEPG in
     * iniListener.
     */
    interface EPGEventListener{
        fun onEPGClicked(channelCode: String, item: EpgProgramEntity, liveChannelEntity:LiveChannelEntity, vararg position:Int)
        fun onBtnAlertClicked(channelCode: String, item: EpgProgramEntity, vararg position:Int)
        fun onBtnCatchUpClicked(title_id: String, thumbnail: String, channelCode: String)
    }

    /**
     * Day strip adapter. currentDate marks the selected day and is compared as a yyyy-MM-dd
     * string, so the time of day inside each timestamp does not affect the match.
     */
    class DateTimeAdapter(val fb: View, private var currentDate: Long, val context: Context?, private val timeData: ArrayList<Long>) : RecyclerView.Adapter<DateTimeAdapter.ViewHolder>() {

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val timeStamp = timeData[position]
            val dateString = TimePlus.millisToDateString(timeStamp, "yyyy-MM-dd")
            val currentDateString = TimePlus.millisToDateString(currentDate, "yyyy-MM-dd")

            val dateFormat = TimePlus.millisToDateString(timeStamp, "EEE\nd MMM")
            // Today's cell shows the localized "today" label instead of the weekday and date text.
            val isNow = TimePlus.getNowDefaultDayString().equalsIgnoreCase(dateString)
            val isCurrentDate = currentDateString.equalsIgnoreCase(dateString)

            if(isNow)
                holder.itemView.findViewById<TextViewPlus>(R.id.text_date).text = context?.getString(R.string.todayCatchUpAllChannels)
            else
                holder.itemView.findViewById<TextViewPlus>(R.id.text_date).text = dateFormat
            // The selected day is drawn in bold red on white and every other day in grey. Both
            // branches set every attribute because recycled views keep the previous cell's
            // styling.
            if (isCurrentDate){
                holder.itemView.findViewById<TextViewPlus>(R.id.text_date).setTypeface(null, Typeface.BOLD)
                holder.itemView.findViewById<TextViewPlus>(R.id.text_date).setTextColor(Color.parseColor("#FB2230"))
                holder.itemView.setBackgroundColor(context?.resources?.getColor(R.color.white)?:0)
            }
            else{
                holder.itemView.findViewById<TextViewPlus>(R.id.text_date).setTypeface(null,Typeface.NORMAL)
                holder.itemView.findViewById<TextViewPlus>(R.id.text_date).setTextColor(Color.parseColor("#858894"))
                holder.itemView.setBackgroundColor(Color.parseColor("#DADBDE"))
            }
            // A tap moves the selection, rebinds every cell so only one stays highlighted, and
            // reloads the guide for the tapped day's timestamp.
            holder.itemView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View) {
                    currentDate = timeStamp
                    notifyDataSetChanged()
                    fb.findViewById<NewEPG>(R.id.epg).iniData(timeStamp)
                }
            })
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflatedView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_time_date_schedule, parent, false)
            return ViewHolder(inflatedView)
        }

        override fun getItemCount(): Int {
            return timeData.size
        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    }

    /**
     * Channel strip adapter with its own copy of the selected code, kept in step with the fragment
     * on every tap.
     */
    class ChannelAdapter(private var epgFragment: EpgFragment, private var currentChanelCode: String, private var liveChannelEntities: List<LiveChannelEntity>) : RecyclerView.Adapter<ChannelAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflatedView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_channel_schedule, parent, false)
            return ViewHolder(inflatedView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val liveChannelEntity = liveChannelEntities[position]
            holder.itemView.findViewById<ImageView>(R.id.image_channel).load(liveChannelEntity.thumbnail)
            // Red border for the selected channel and grey for the others; one of the two is set
            // on every bind, so recycled cells never keep a stale border.
            if (liveChannelEntity.channelCode == currentChanelCode)
                holder.itemView.setBackgroundResource(R.drawable.bg_border_red_noradius)
            else
                holder.itemView.setBackgroundResource(R.drawable.bg_border_gray_noradius)
            // Order matters here: the fragment's code must be updated before getSchedule reads it,
            // and the rebind then moves the red border.
            holder.itemView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View) {
                    currentChanelCode = liveChannelEntity.channelCode
                    epgFragment.setCurrentChanelCode(currentChanelCode)
                    epgFragment.getSchedule()
                    notifyDataSetChanged()
                }
            })
        }

        override fun getItemCount(): Int {
            return liveChannelEntities.size
        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    }
}
