package com.peltebex.truetv.View

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.peltebex.truetv.Core.CoreFrameLayoutView
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.FrontEndApi.Model.Player.ContentPlayerEntity
import com.peltebex.truetv.R

/**
 * Movie detail block with description, genres, director and actors. Each part is hidden when its
 * text is empty.
 */
class ContentPlayerDetailView : CoreFrameLayoutView
{
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun layoutId(): Int = R.layout.view_content_player_detail

    fun setupView(model: ContentPlayerEntity)
    {
        // player_item_support also holds the fields that VideoSupportController fills on the live
        // and catch-up players. On the movie player's DETAIL row this view shows in their place.
        visibility = View.VISIBLE
        // The view must have a parent when this runs, and that parent must hold all four ids.
        // Otherwise this throws.
        val row = parent as View
        for (id in intArrayOf(R.id.tvDescription, R.id.genresContainer, R.id.directorContainer, R.id.actorContainer))
            row.findViewById<View>(id).visibility = View.GONE

        val description = model.detail.auto
        val tvDescription = findViewById<TextViewPlus>(R.id.tvDetailDescription)
        if (TextUtils.isEmpty(description)) {
            tvDescription.visibility = View.GONE
        } else {
            tvDescription.visibility = View.VISIBLE
            // The description is treated as HTML, not plain text.
            tvDescription.text = Html.fromHtml(description)
        }

        setRow(R.id.detailGenresContainer, R.id.tvDetailGenres, model.genres)
        setRow(R.id.detailDirectorContainer, R.id.tvDetailDirector, model.director)
        setRow(R.id.detailActorContainer, R.id.tvDetailActor, model.actor)
    }

    // A null or empty value hides the whole row, label included.
    private fun setRow(containerId: Int, textId: Int, value: String?)
    {
        if (TextUtils.isEmpty(value)) {
            findViewById<LinearLayout>(containerId).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(containerId).visibility = View.VISIBLE
            findViewById<TextViewPlus>(textId).text = value
        }
    }
}
