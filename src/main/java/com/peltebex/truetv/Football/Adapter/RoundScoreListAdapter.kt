/*
 * Shows one football round's matches as score rows, two team frames per row. setData must run
 * before any row is bound, because it stores the round that supplies the row background colors,
 * the text color and the winner icon, and it fills the item list that getItemCount reports. When a
 * row is bound, each team's name and avatar are looked up by teamId in
 * FootballRoundScoreListFragment.linkedHashMap. The score text is built by getScoreTextFormat, and
 * the winner flags are set last, after both team frames are filled.
 */
package com.peltebex.truetv.Football.Adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.normezo.androidclient1.ShapeBackground
import com.peltebex.truetv.HelperPlus.RecyclerView.RecyclerViewAdapterPlus
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder
import com.peltebex.truetv.Model.Football.FootballRoundEntity
import com.peltebex.truetv.R
import com.peltebex.truetv.extensions.load
import kotlinx.android.synthetic.main.item_football_score.view.*

class RoundScoreListAdapter(context: Context?) : RecyclerViewAdapterPlus(context) {

    // Set only by setData; reading this lateinit field earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var data: FootballRoundEntity
    // Copy of the round's items, so the row count follows the last setData call.
    private val dataItem = ArrayList<FootballRoundEntity.ItemsEntity>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<*> {
        // Forces each row to full parent width and content height.
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_football_score, parent, false)
        val viewHolder = ViewHolder<View>(v)
        viewHolder.viewBinding.layoutParams = params
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder<*>, position: Int) {
        onItemBindViewHolder(holder, position)
    }

    override fun getItemCount(): Int {
        return dataItem.size
    }

    @SuppressLint("NewApi")
    private fun onItemBindViewHolder(h: ViewHolder<*>?, position: Int) {

        val itemView = h?.itemView
        // Read before the null check on itemView, so a bad position throws even when the holder is
        // null.
        val entity = dataItem[position]
        if (itemView != null) {

            // Background and text colors come from the round, so every row is styled the same.
            setViewItem(itemView)

            val team1 = entity.team_first
            val team2 = entity.team_second

            team1?.apply {
                // A team without an id shows an empty slot: blank name and score, the placeholder
                // icon and a hidden flag.
                if (teamId.isNullOrEmpty()) {
                    itemView.frame_team1.tvTeam.text = ""
                    itemView.frame_team1.tvScore.text = ""
                    itemView.frame_team1.imgTeam.load(null, R.drawable.placeholder_teamicon)
                    itemView.frame_team1.imgFlagWin.visibility = View.INVISIBLE
                } else {
                    // If teamId is missing from the map, the name becomes null and the text is
                    // cleared.
                    itemView.frame_team1.tvTeam.text = FootballRoundScoreListFragment.linkedHashMap[teamId]?.getTeamName()
                    itemView.frame_team1.tvScore.text = Html.fromHtml(getScoreTextFormat(game1, total))
                    itemView.frame_team1.imgTeam.load(FootballRoundScoreListFragment.linkedHashMap[teamId]?.teamAvatar, R.drawable.placeholder_teamicon)
                }
            }
            team2?.apply {
                if (teamId.isNullOrEmpty()) {
                    itemView.frame_team2.tvTeam.text = ""
                    itemView.frame_team2.tvScore.text = ""
                    itemView.frame_team2.imgTeam.load(null, R.drawable.placeholder_teamicon)
                    itemView.frame_team2.imgFlagWin.visibility = View.INVISIBLE
                } else {
                    itemView.frame_team2.tvTeam.text = FootballRoundScoreListFragment.linkedHashMap[teamId]?.getTeamName()
                    // Inside apply, game1 and total belong to team2, so each frame shows its own
                    // team's figures.
                    itemView.frame_team2.tvScore.text = Html.fromHtml(getScoreTextFormat(game1, total))
                    itemView.frame_team2.imgTeam.load(FootballRoundScoreListFragment.linkedHashMap[teamId]?.teamAvatar, R.drawable.placeholder_teamicon)
                }
            }

            // Flags are only handled when both teams have ids; otherwise each team block above has
            // already set them.
            if (!team1?.teamId.isNullOrEmpty() && !team2?.teamId.isNullOrEmpty()) {
                // A total of "-", in any case, means the match has no result yet, so neither flag
                // shows.
                val nonScore = team1?.total.equals("-", true) || team2?.total.equals("-", true)
                if (nonScore) {
                    itemView.frame_team1.imgFlagWin.visibility = View.INVISIBLE
                    itemView.frame_team2.imgFlagWin.visibility = View.INVISIBLE
                } else {
                    // Needs a non-null winnerFlag on both teams, or the !! throws.
                    setVisibleForFlagWinner(
                            itemView,
                            team1?.winnerFlag!!,
                            team2?.winnerFlag!!
                    )
                }
            }
        }
    }

    fun setData(data: FootballRoundEntity) {
        this.data = data
        dataItem.clear()
        // A null item list leaves the adapter empty.
        data.getItems()?.let { dataItem.addAll(it) }
        notifyDataSetChanged()
    }

    private fun getScoreTextFormat(game1: String?, total: String?): String {
        // Treats "-" and "" as missing. For example, game1 "1" and total "3" give "(1) " plus a
        // bold 3, game1 "-" and total "2" give a bold 2, and both missing gives "".
        return when {
            game1 == "-" || game1 == "" ->
                if (total == "-" || total == "") "" else "<b><font>$total</font></b>"
            total == "-" || total == "" ->
                "<font>$game1</font>"
            else -> "<font>($game1) </font><b><font>$total</font></b>"
        }
    }

    private fun setViewItem(v: View) {
        // Draws a left-to-right gradient from the round's startColor to its endColor. Both colors
        // must be non-null.
        val bg = ShapeBackground(ShapeBackground.ORIENTATION_LEFT_RIGHT, data.getBgTable()?.startColor!!, data.getBgTable()?.endColor!!)
        v.bgUclScore.setBackgroundDrawable(bg.getBackground(ShapeBackground.SHAPE_RECTANGLE, 0f))

        // Adds a missing "#", so "FFFFFF" becomes "#FFFFFF" before Color.parseColor, which throws
        // on text it cannot parse.
        val textColor = if (data.getTextColor()!!.startsWith("#"))
            data.getTextColor()
        else "#${data.getTextColor()}"

        v.frame_team1.tvTeam.setTextColor(Color.parseColor(textColor))
        v.frame_team2.tvTeam.setTextColor(Color.parseColor(textColor))
        v.frame_team1.tvScore.setTextColor(Color.parseColor(textColor))
        v.frame_team2.tvScore.setTextColor(Color.parseColor(textColor))
    }

    private fun setVisibleForFlagWinner(v: View, winTeam1: Boolean, winTeam2: Boolean) {
        // Team1 is checked first, so if both flags are true, only team1's flag is shown.
        if (winTeam1) {
            v.frame_team1.imgFlagWin.visibility = View.VISIBLE
            v.frame_team2.imgFlagWin.visibility = View.INVISIBLE

            v.frame_team1.imgFlagWin.load(data.getWinnerIcon())
        } else {
            v.frame_team1.imgFlagWin.visibility = View.INVISIBLE
            if (winTeam2) {
                v.frame_team2.imgFlagWin.visibility = View.VISIBLE
                v.frame_team2.imgFlagWin.load(data.getWinnerIcon())
            } else {
                v.frame_team2.imgFlagWin.visibility = View.INVISIBLE
            }
        }
    }

}
