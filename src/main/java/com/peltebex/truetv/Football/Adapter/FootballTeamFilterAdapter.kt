/*
 * Shows a list of football teams, led by an "all teams" row, as a selectable filter. setupData
 * rebuilds the backing list and refreshes the view. Binding marks the row that matches filterTeam,
 * or the all-teams row when filterTeam is null, with a highlight colour and check icon. Every
 * other row gets a click handler only while isSelected is false. The first click sets isSelected,
 * reports the team to the listener and rebinds all rows.
 */
package com.peltebex.truetv.Football.Adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.peltebex.truetv.Analytic.AnalyticManager
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.DeviceUtils
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballTeamEntity
import com.peltebex.truetv.HelperPlus.Interface.OnItemClickListener
import com.peltebex.truetv.HelperPlus.RecyclerView.RecyclerViewAdapterPlus
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder
import com.peltebex.truetv.R
import com.peltebex.truetv.extensions.equalsIgnoreCase
import com.peltebex.truetv.extensions.load

class FootballTeamFilterAdapter(context: Context, ryc: RecyclerView, val leagueCode: String, val listener: OnItemClickListener<FootballTeamEntity>?) : RecyclerViewAdapterPlus(context) {

    val list = arrayListOf<FootballTeamEntity?>()
    /**
     * Becomes true on the first row click; from then on, binding attaches no click listener to
     * unselected rows, so later taps do nothing.
     */
    var isSelected: Boolean = false
    /**
     * Team id of the current choice, compared case-insensitively with each row's teamId; null
     * means the all-teams row is the selected one.
     */
    var filterTeam: String? = null

    init {
        setRecyclerView(ryc)
    }

    // the leading null entry stands for "all teams"
    fun setupData(list: ArrayList<FootballTeamEntity>?){
        // Clearing first keeps repeated calls from stacking entries; a null input still leaves the
        // all-teams row alone.
        this.list.clear()
        this.list.add(null)
        if (list != null) this.list.addAll(list)
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<*> {
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val holder = ViewHolder<Any>(LayoutInflater.from(parent.context).inflate(R.layout.fragment_category_item, parent, false))
        holder.itemView.layoutParams = params
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder<*>, b: Int) {
        val itemView = holder.itemView
        val c = list[b]
        if (c != null) itemView.findViewById<TextViewPlus>(R.id.tvTitle)!!.text = c.getTeamName()
        else itemView.findViewById<TextViewPlus>(R.id.tvTitle)!!.setText(R.string.txt_all_team_filter)

        val imageView = itemView.findViewById<ImageView>(R.id.iconImage)
        val allTeamStatus = c == null
        imageView!!.visibility = View.VISIBLE
        // Margins are set in both branches because holders are recycled; otherwise a team row
        // reusing an all-teams holder would keep the 5f margins.
        if (allTeamStatus) {
            var imageParam = imageView.layoutParams as ViewGroup.MarginLayoutParams
            imageParam.setMargins(DeviceUtils.getPixel(context, 5f), DeviceUtils.getPixel(context, 5f), DeviceUtils.getPixel(context, 5f), DeviceUtils.getPixel(context, 5f))
            imageView.layoutParams = imageParam
            imageView.setImageResource(R.drawable.icon_allteam)
        } else {
            var imageParam = imageView.layoutParams as ViewGroup.MarginLayoutParams
            imageParam.setMargins(0,0,0,0)
            imageView.layoutParams = imageParam
            imageView.load(c?.teamAvatar)
        }

        // For example, filterTeam "ABC" selects the row whose teamId is "abc".
        val result: Boolean = if (filterTeam != null) equalsIgnoreCase(c?.teamId, filterTeam)
        else allTeamStatus
        if (result){
            itemView.findViewById<TextViewPlus>(R.id.tvTitle)!!.setTextColor(-1367254)
            itemView.findViewById<ImageView>(R.id.imgIsCheck).visibility = View.VISIBLE
            // The selected row gets no handler, so tapping the current choice does nothing.
            itemView.setOnClickListener(null)
        }else {
            itemView.findViewById<TextViewPlus>(R.id.tvTitle)!!.setTextColor(-7894377)
            itemView.findViewById<ImageView>(R.id.imgIsCheck).visibility = View.GONE
            itemView.setOnClickListener(if (!isSelected) object : View.OnClickListener {
                override fun onClick(v: View?) {
                    isSelected = true

                    // Position 0 is the all-teams row, so only real team picks are sent to
                    // analytics.
                    if (b > 0) AnalyticManager.getFootballAnalyticInstance().onFavoriteTeamSelected(c?.getTeamName() ?: "")
                    if (listener != null) listener.onItemClick(c)
                    // Rebinding lets every row see isSelected as true, which removes their click
                    // handlers.
                    notifyDataSetChanged()
                }
            } else null)
        }



    }

    /**
     * Includes the all-teams row, so the count is at least one after setupData.
     */
    override fun getItemCount(): Int = list.size

}
