/*
 * Builds and binds the rows of a football standings table shown in a RecyclerView.
 * setFootballScoreEntity rebuilds dataItems from scratch: an optional logo row in full mode, then
 * for each group a title row, a column header row and team rows, and in full mode a closing
 * last-update row. Lite mode caps each table at five teams but still adds the focus team as an
 * extra row if it ranks lower. onBindViewHolder switches on each item's ViewType to fill the
 * matching layout, tinting the focus team and each table's first team. Logo, header and focus team
 * should be set before setFootballScoreEntity, because rows are built from the values held at that
 * moment.
 */
package com.peltebex.truetv.Football.Adapter

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballScoreEntity
import com.peltebex.truetv.HelperPlus.RecyclerView.DataItem
import com.peltebex.truetv.HelperPlus.RecyclerView.RecyclerViewAdapterPlus
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder
import com.peltebex.truetv.R
import com.peltebex.truetv.extensions.equalsIgnoreCase
import com.peltebex.truetv.extensions.load
import com.peltebex.truetv.extensions.removeNull
import kotlinx.android.synthetic.main.football_score_table_item_date.view.*
import kotlinx.android.synthetic.main.football_score_table_item_detail.view.*
import kotlinx.android.synthetic.main.football_score_table_item_group.view.*
import kotlinx.android.synthetic.main.football_score_table_item_logo.view.*

class FootballScoreTableListAdapter(context : Context) : RecyclerViewAdapterPlus(context) {



    // Rows allowed per table in mapTeam; a negative value means no cap. iniData sets it to 5 in
    // lite mode and to -1 otherwise.
    private var maxItem = -1
    private var header : String? = null
    private var logo : String? = null
    // Text colour of the logo row title; setHeaderName turns a null colour into 0.
    private var colorHeader : Int = 0
    private var liteMode = true
    private var focusTeam : String? = null
    // Kept so that the date row can read dateUpdate when it is bound.
    private var footballScoreEntity: FootballScoreEntity? = null
    // Team id of the first entry in each table that mapTeam builds, so with groups every group
    // leader is collected; onBindViewHolder uses it to tint those rows.
    private val firstRankTeam = ArrayList<String>()



    init {
        iniData()

    }

    // Replaces dataItems with a fresh list and clears the leader ids, so every rebuild starts
    // empty. The logo row is added only outside lite mode and only if setLogo gave a non-empty URL
    // first; it carries the header text and colour held at that time.
    private fun iniData() {
        firstRankTeam.clear()
        if (liteMode) {
            maxItem = 5
            this.dataItems = ArrayList<DataItem>()
        }else {
            maxItem = -1
            this.dataItems = ArrayList<DataItem>()
            if (!TextUtils.isEmpty(logo)) {
                addItem2(DataItem(ViewType.LOGO, logo, header, colorHeader), false)
            }
        }
    }

    // iniData, which setLiteMode and setFootballScoreEntity both run, assigns maxItem again to 5
    // or -1.
    fun setMaxItem(maxItem : Int) {
        this.maxItem = maxItem
    }

    fun setFocusTeamId(teamId: String?) {
        focusTeam = teamId
    }

    // Empties the list right away; setFootballScoreEntity has to run afterwards to fill it again.
    fun setLiteMode(liteMode : Boolean) {
       this.liteMode = liteMode
        iniData()
    }

    fun setLogo(url: String?) {
        this.logo = url
    }

    fun setHeaderName(title : String?, colorTitle : Int?) {
        this.header = title
        this.colorHeader = colorTitle ?: 0
    }

    // If the entity or its team list is null, only the list reset happens and the previously
    // stored entity stays in the field.
    fun setFootballScoreEntity(footballScoreEntity: FootballScoreEntity?) {
        iniData()
        footballScoreEntity?.let {
            if (it.teamScoreEntities != null) {
                this.footballScoreEntity = footballScoreEntity
                val datas = footballScoreEntity.teamScoreEntities
                val group = footballScoreEntity.group

                // A non-empty group map takes precedence: each key gets a GROUP title row followed
                // by its own header and team rows, and the flat teamScoreEntities list is not
                // used.
                if (group != null && group.isNotEmpty()) {
                    for (key in group.keys) {
                        addItem2(DataItem(ViewType.GROUP, key), false)
                        val value = group[key]
                        value?.let {
                            mapTeam(it)
                        }
                    }
                }else {
                    if (datas != null && datas.isNotEmpty()) {
                        mapTeam(datas)
                    }
                }

                // The last-update row comes only in full mode and reads dateUpdate from the stored
                // entity when it is bound.
                if (!liteMode) {
                    addItem2(DataItem(ViewType.DATE), false)
                }

                notifyDataSetChanged()
            }
        }
    }

    // Appends one header row and then the team rows of one table. isAddFocus latches once the
    // focus team is seen, and isShowFocus records that it fell inside the first maxItem rows.
    private fun mapTeam(datas : List<FootballScoreEntity.TeamScoreEntity>) {
        addItem2(DataItem(ViewType.HEADER), false)
        var isAddFocus = false
        var isShowFocus = false
        for (index in 0 until datas.size) {
            val data = datas[index]
            if (data.teamId.equalsIgnoreCase(focusTeam) && !isAddFocus) {
                isAddFocus = true
            }

            // Only the first row of each table is recorded, whether or not it ends up shown.
            if (index == 0) {
                if (data.teamId != null) {
                    firstRankTeam.add(data.teamId!!)
                }
            }

            // Example with maxItem 5 and the focus team at index 7: indexes 0 to 4 are added, 5
            // and 6 are skipped, 7 is added as an extra row and the method returns. With the focus
            // team at index 2 it returns at index 5 after five rows. With no focus match, rows
            // past the cap are skipped to the end.
            if (maxItem < 0) {
                /*layout normal*/
                addItem2(DataItem(ViewType.DETAIL, data), false)
            } else if (maxItem >= 0) {
                /*layout lite*/
                if (index < maxItem) {
                    if (isAddFocus) {
                        isShowFocus = true
                    }
                    addItem2(DataItem(ViewType.DETAIL, data), false)
                } else if (maxItem >= 0 && index >= maxItem) {
                    if (isShowFocus) {
                        return // focus team already shown
                    } else {
                        // add Team Focus
                        if (isAddFocus) {
                            // Past the cap, the first index where isAddFocus is true without
                            // isShowFocus is the focus row itself, since earlier rows past the cap
                            // cannot have set it.
                            addItem2(DataItem(ViewType.DETAIL, data), false)
                            return
                        }
                    }
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<*> {
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The incoming int is used as an index into ViewType.values(), that is as an ordinal.
        // HEADER and DETAIL share one layout and differ only in how they are bound.
        val viewTypes = ViewType.values()
        val viewObj = viewTypes.get(viewType)

        val layoutId = when(viewObj) {
            ViewType.HEADER -> {
                R.layout.football_score_table_item_detail
            }
            ViewType.DETAIL -> {
                R.layout.football_score_table_item_detail
            }
            ViewType.LOGO -> {
                R.layout.football_score_table_item_logo
            }
            ViewType.DATE -> {
                R.layout.football_score_table_item_date
            }
            ViewType.GROUP -> {
                R.layout.football_score_table_item_group
            }
        }

        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        val viewHolder = ViewHolder<Any>(view)
        // Replaces the inflated root's params so that every row spans the parent width and wraps
        // its height.
        viewHolder.itemView.layoutParams = params
        return viewHolder
    }

    override fun onBindViewHolder(h: ViewHolder<*>, position: Int) {
        val data = dataItems.get(position)
        val viewType = data.viewType as ViewType


        val isLogo = viewType == ViewType.LOGO
        val isHeader = viewType == ViewType.HEADER
        val isDetail = viewType == ViewType.DETAIL
        val isDate = viewType == ViewType.DATE
        val isGroup = viewType == ViewType.GROUP


        if (isLogo) {
            // LOGO rows hold the URL as data and the header text as their first extra value (see
            // iniData); the colour comes from the field, not from the item.
            val urlLogo = data.getData(String::class.java)
            val title = data.extraData[0] as? String
            h.itemView.tvTitle.text = title
            h.itemView.tvTitle.setTextColor(colorHeader)

            if (!TextUtils.isEmpty(urlLogo)) {
                h.itemView.logo.visibility = View.VISIBLE
                h.itemView.logo.load(urlLogo, null)
            } else {
                h.itemView.logo.visibility = View.GONE
            }
        } else if (isDate) {
            footballScoreEntity?.let {
                // The label and dateUpdate are joined with a space, and removeNull is applied to
                // the combined text.
                val textDate = String.format("%s %s", context.resources.getString(R.string.txt_label_last_update), it.dateUpdate)
                h.itemView.tvDate.text = textDate.removeNull()
            }
        } else if (isHeader || isDetail) {
            // Header rows reuse the detail layout with fixed column captions, a centred team
            // caption and a hidden logo. Detail rows set the same gravity and logo visibility
            // back.
            if (isHeader) {
                h.itemView.tvD.text = "D"
                h.itemView.tvGd.text = "GD"
                h.itemView.tvPts.text = "Pts"

                h.itemView.tvW.text = "W"
                h.itemView.tvL.text = "L"
                h.itemView.tvGp.text = "GP"
                h.itemView.tvRank.text = "RK"

                h.itemView.tvForm.text = "Form"
                h.itemView.tvTeam.text = "Team"
                h.itemView.tvTeam.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                h.itemView.imgLogo.visibility = View.GONE
            }else {
                val team = data.data as FootballScoreEntity.TeamScoreEntity
                val teamId = team.teamId.orEmpty()
                // The background is set on every path, so a recycled row never keeps another
                // team's tint. The focus team is checked first, then a table leader, otherwise the
                // plain colour; an empty id always gets the plain colour.
                if (teamId.isNotEmpty()) {
                    if (teamId.equalsIgnoreCase(focusTeam)){
                        h.itemView.eplTableContainer.setBackgroundColor(0xFFCECECE.toInt())
                    } else if (teamId.isNotEmpty() && firstRankTeam.contains(teamId)) {
                        h.itemView.eplTableContainer.setBackgroundColor(0xFFE9E9E9.toInt())
                    } else {
                        h.itemView.eplTableContainer.setBackgroundColor(0xFFF1F1F1.toInt())
                    }

                } else {
                    h.itemView.eplTableContainer.setBackgroundColor(0xFFF1F1F1.toInt())
                }

                h.itemView.tvD.text = team.d.toString()
                h.itemView.tvGd.text = team.gd.toString()
                h.itemView.tvGp.text = team.gp.toString()
                h.itemView.tvL.text = team.l.toString()
                h.itemView.tvPts.text = team.pts.toString()
                h.itemView.tvW.text =  team.w.toString()
                h.itemView.tvRank.text = team.rank.toString()

                h.itemView.imgLogo.visibility = View.VISIBLE
                h.itemView.tvTeam.text = team.teamNameShort
                h.itemView.tvTeam.gravity = Gravity.CENTER_VERTICAL
                h.itemView.imgLogo.load(team.teamAvatar, null)

                //reset
                for (index in 0..2) {
                    val icon = context.resources.getIdentifier("icon$index", "id", context.packageName)
                    h.itemView.findViewById<ImageView>(icon).visibility = View.INVISIBLE
                }

                if (team.result != null) {
                    // The result at position n goes to the icon with id icon plus n; a result that
                    // matches none of the three listed types leaves that icon hidden.
                    for (index in 0 until team.result!!.size) {
                        val resultType = team.result!![index]
                        val icon = context.resources.getIdentifier("icon$index", "id", context.packageName)
                        val imgView = h.itemView.findViewById<ImageView>(icon)

                        when(resultType) {
                            FootballScoreEntity.TeamScoreEntity.FootballScoreType.WIN -> {
                                imgView.visibility = View.VISIBLE
                                imgView.setImageResource(R.drawable.icon_football_win)
                            }
                            FootballScoreEntity.TeamScoreEntity.FootballScoreType.DRAW -> {
                                imgView.visibility = View.VISIBLE
                                imgView.setImageResource(R.drawable.icon_football_draw)
                            }
                            FootballScoreEntity.TeamScoreEntity.FootballScoreType.LOSE -> {
                                imgView.visibility = View.VISIBLE
                                imgView.setImageResource(R.drawable.icon_football_lose)
                            }
                        }
                    }
                }
            }

            // Applied to both row kinds, so headers get the caption colour and team rows the body
            // colour.
            setTextColor(isHeader, h.itemView.tvGd)
            setTextColor(isHeader, h.itemView.tvGp)
            setTextColor(isHeader, h.itemView.tvW)
            setTextColor(isHeader, h.itemView.tvD)
            setTextColor(isHeader, h.itemView.tvL)
            setTextColor(isHeader, h.itemView.tvPts)
            setTextColor(isHeader, h.itemView.tvD)
            setTextColor(isHeader,h.itemView.tvRank)
            setTextColor(isHeader,h.itemView.tvTeam)
            setTextColor(isHeader,h.itemView.tvForm)
        } else if (isGroup) {
            // GROUP rows carry the group map key as their data.
            val title = data.data
            h.itemView.tvGroupTitle.text = title as? String
        }
    }

    // Picks one of two fixed colours: one for header captions and one for team rows.
    fun setTextColor(isHeader : Boolean, tv: TextViewPlus) {
        if (isHeader) {
            tv.setTextColor(0xFF909090.toInt())
        } else {
            tv.setTextColor(0xFF464B52.toInt())
        }
    }

    // Order matters: onCreateViewHolder turns view type ints back into these by their position.
    enum class ViewType {
        LOGO,
        HEADER,
        DETAIL,
        DATE,
        GROUP
    }
}
