/*
 * Shows a football highlight shelf. The first match fills a large card with its thumbnail, team
 * names, scores and date. All later matches go to a list adapter. Clicks on the card and on list
 * items both reach the inherited listener as onFootballClicked. The score badges take their
 * background from the shelf's design colour when one is set. The view-all button is shown only
 * when there is a first match to display.
 */
package com.peltebex.truetv.View

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.normezo.androidclient1.ShapeBackground
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchEntity
import com.peltebex.truetv.HelperPlus.UtilsPlus
import com.peltebex.truetv.R
import com.peltebex.truetv.ShelfPresent.Adapter.FootballShelfListAdapter
import com.peltebex.truetv.extensions.load

class ShelfFootballHighlightView : ShelfClipFootballBaseView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    @SuppressLint("SetTextI18n")
    override fun setupView(shelfRootEntity: ShelfRootEntity, teamFilter : String?) {
        super.setupView(shelfRootEntity, teamFilter)
        // The safe cast gives null when data is not an ArrayList; then the card is not filled,
        // view-all is hidden and the list is not updated.
        val data = shelfRootEntity.data as? ArrayList<FootballMatchEntity>


        // The header is set up with the same shelf and team filter whatever data holds.
        findViewById<ShelfHeaderView>(R.id.shelfHeaderView).setupView(shelfRootEntity, teamFilter)

        val firstItem = data?.first()
        if (firstItem != null) {
            // The landscape thumbnail is used when present; otherwise the plain thumbnail is used.
            findViewById<ImageView>(R.id.imgThumbnail).load(firstItem.thumbnailLand ?: firstItem.thumbnail)
            findViewById<TextViewPlus>(R.id.tvLeftTeam).text = firstItem.home.name2
            findViewById<TextViewPlus>(R.id.tvLeftScore).text = firstItem.getFootballMatchScoreEntity().homeTeamGoals
            findViewById<TextViewPlus>(R.id.tvRightTeam).text = firstItem.away.name2
            findViewById<TextViewPlus>(R.id.tvRightScore).text = firstItem.getFootballMatchScoreEntity().awayTeamGoals
            // This is built only when the page defines a score colour, and that colour is used for
            // both ends of the gradient. Without it the badges keep their earlier background.
            val isStartBgColor =
                shelfRootEntity.shelfRootPagerEntity?.designColor?.score?.let {
                    context.let { context ->
                        ShapeBackground(
                            GradientDrawable.Orientation.RIGHT_LEFT,
                            it,
                            it
                        ).getBackground(0, context.let { UtilsPlus.dp2px(it, 3f) })
                    }
                }
            if (isStartBgColor != null) {
                findViewById<TextViewPlus>(R.id.tvLeftScore).background = isStartBgColor
                findViewById<TextViewPlus>(R.id.tvRightScore).background = isStartBgColor
            }
            findViewById<TextViewPlus>(R.id.tvDate).text = firstItem.matchDateStringC
            findViewById<ImageView>(R.id.imgThumbnail).setOnClickListener {
                listener?.onFootballClicked(firstItem)
            }
            // This is set explicitly on each call, so a later call with data brings back a button
            // hidden by an earlier call.
            findViewById<FrameLayout>(R.id.btnViewAll).visibility = View.VISIBLE
        }else{
            findViewById<FrameLayout>(R.id.btnViewAll).visibility = View.GONE
        }
        // The adapter is created on the first call only and then reused.
        if (findViewById<RecyclerView>(R.id.rycList).adapter==null) findViewById<RecyclerView>(R.id.rycList).adapter = FootballShelfListAdapter(this.context, findViewById<RecyclerView>(R.id.rycList))
        (findViewById<RecyclerView>(R.id.rycList).adapter as? FootballShelfListAdapter)?.let{
            // This is reassigned on each call, so the list reports clicks through the current
            // listener.
            it.listener = { value ->
                listener?.onFootballClicked(value)
            }
            // The first match is shown in the header card, the rest go to the list
            data?.let { data ->
                val listData = data.takeLast(data.size - 1)
                it.setData(ArrayList(listData))
            }
        }
    }

    /**
     * The layout resource for this shelf; it must contain every id that setupView looks up.
     */
    override fun layoutId(): Int {
        return R.layout.shelf_item_football_highlight
    }



}
