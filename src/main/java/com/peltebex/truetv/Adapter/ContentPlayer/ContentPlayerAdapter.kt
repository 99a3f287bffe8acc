/*
 * Turns a list of ContentPlayerEntity into the rows of a player side panel: header rows (title,
 * actions, subtitle/sound, detail or episode count) followed by one LIST row per entity. listData
 * holds the entities, and the base class's dataItems holds the rows, each tagged with a
 * ContentPlayerType. updateContent rebuilds dataItems from listData through bindMovie, and
 * onBindViewHolder then fills each row. nowPlaying and focusPlaying are indices into listData:
 * nowPlaying picks the entity for most header rows, and focusPlaying picks the one for the action
 * row and the title text. User actions go out through listener.
 */
package com.peltebex.truetv.Adapter.ContentPlayer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltebex.truetv.Adapter.ContentPlayer.Interface.ContentPlayerEvent
import com.peltebex.truetv.FrontEndApi.Model.Player.ContentPlayerEntity
import com.peltebex.truetv.HelperPlus.RecyclerView.DataItem
import com.peltebex.truetv.HelperPlus.RecyclerView.RecyclerViewAdapterPlus
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder
import com.peltebex.truetv.R
import com.peltebex.truetv.View.ContentPlayerActionView
import com.peltebex.truetv.View.ContentPlayerAnnounceView
import com.peltebex.truetv.View.ContentPlayerDetailView
import com.peltebex.truetv.View.ContentPlayerEpCountView
import com.peltebex.truetv.View.ContentPlayerItemView
import com.peltebex.truetv.View.ContentPlayerSubSoundView
import com.peltebex.truetv.View.ContentPlayerTitleView
import com.peltebex.truetv.constant.ContentPlayerDataType
import com.peltebex.truetv.constant.ContentPlayerType

class ContentPlayerAdapter(c : Context?) : RecyclerViewAdapterPlus(c) {

    val c = c
    val listData  = ArrayList<ContentPlayerEntity>()
    /**
     * Index into listData of the entity being played, or -1 for none. Setting it to a value of 0
     * or more scrolls to the first row whose data equals that entity.
     */
    var nowPlaying = -1
        set(value) {
            field = value
            if (nowPlaying >= 0){
                // scroll to the row that holds the entry now playing
                for (i in 0..dataItems.size - 1)
                {
                    val item = dataItems[i].data
                    // Compares with equals against getDataSafe(value), so an out-of-range value
                    // matches the row holding listData[0] instead.
                    if (item == getDataSafe(value)){
                        smoothScrollToPosition(i)
                        break
                    }
                }
            }
        }
    /**
     * Index into listData of the entity the user selected, or -1 before any selection. It can
     * differ from nowPlaying.
     */
    var focusPlaying = -1
    var listener : ContentPlayerEvent? = null
    private var isShowOnlyList = false
    /**
     * Keeps the announcement id across the rebuild in showOnlyList. It is null at all other times.
     */
    private var usageMeterTmpId : String? = null

    /**
     * With isNextPage false, the list is replaced. With true, the new page is appended. Either way
     * all rows are rebuilt, not just the new ones.
     */
    fun updateContent(list : ArrayList<ContentPlayerEntity>,isNextPage : Boolean){
        if (!isNextPage){
            listData.clear()
        }
        listData.addAll(list)
        removeAllView(false)
        val entity: ContentPlayerEntity = getDataSafe()
        // Rows are built only when the current entity (nowPlaying, else index 0) is a MOVIE or
        // SERIES. For any other type the adapter is left with no rows.
        if (entity.type == ContentPlayerDataType.MOVIE || entity.type == ContentPlayerDataType.SERIES) {
            bindMovie(listData)
        }
        notifyDataSetChanged()
    }

    /**
     * In full mode a series with 3 episodes gives TITLE, ACTION, SUBTITLE_SOUND, EP_COUNT and 3
     * LIST rows, 7 rows in all. In list-only mode it gives just the 3 LIST rows. A movie gives
     * TITLE, ACTION, SUBTITLE_SOUND and DETAIL.
     */
    private fun bindMovie(list: ArrayList<ContentPlayerEntity>) {
        val entity : ContentPlayerEntity = getDataSafe()
        if (!isShowOnlyList){
            addItem2(DataItem(ContentPlayerType.TITLE),false)
            addItem2(DataItem(ContentPlayerType.ACTION),false)
            addItem2(DataItem(ContentPlayerType.SUBTITLE_SOUND),false)
        }
        if (entity.type == ContentPlayerDataType.MOVIE)  {
            addItem2(DataItem(ContentPlayerType.DETAIL),false)
        }else {
            if (!isShowOnlyList){
                addItem2(DataItem(ContentPlayerType.EP_COUNT),false)
            }
            for (i in list)
                addItem2(DataItem(ContentPlayerType.LIST,i),false)
        }
    }

    fun addViewAnnounce(id : String){
        // Targets the position right after the TITLE row. Per the code's own checks, a negative
        // findPosition result means the row is absent, so -1 here would target position 0.
        replaceItem(findPosition(ContentPlayerType.TITLE) + 1, DataItem(ContentPlayerType.ANNOUNCE, id),true)
    }

    fun notifyItemAnnounce(){
        notifyItemChanged(findPosition(ContentPlayerType.ANNOUNCE))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<*> {
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Treats viewType as the ordinal of ContentPlayerType. A value outside the enum's range
        // throws here.
        val type : ContentPlayerType = ContentPlayerType.values()[viewType]
        val i = when(type){
            ContentPlayerType.SUBTITLE_SOUND ->{
                R.layout.player_item_subsound
            }
            ContentPlayerType.TITLE -> R.layout.player_item_title
            ContentPlayerType.DETAIL -> R.layout.player_item_support
            ContentPlayerType.ACTION -> R.layout.player_item_add_mylist
            ContentPlayerType.EP_COUNT -> R.layout.player_item_ep_count
            ContentPlayerType.LIST -> R.layout.player_item_movie
            ContentPlayerType.ANNOUNCE -> R.layout.player_item_sub_title
            ContentPlayerType.LOAD_MORE -> R.layout.player_item_load_more
        }
        val holder =  ViewHolder<Any>(LayoutInflater.from(parent.context).inflate(i,parent,false))
        holder.itemView.layoutParams = params
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder<*>, position: Int) {
        val b : View = holder.itemView
        val item : DataItem = dataItems[position]
        when(item.viewType){
            ContentPlayerType.TITLE -> {
                // Runs on every bind of the title row, so listener.onTitleUpdated fires each time
                // that row is redrawn.
                val entity = refreshNewContentPlayerEntityForTitle()
                b.findViewById<ContentPlayerTitleView>(R.id.view_item_title).setupView(entity)
                // Movies always carry a DETAIL row from bindMovie, so their title is made inert:
                // no arrow, not clickable, a transparent background and no click handler.
                if (getDataSafe().type == ContentPlayerDataType.MOVIE){
                    b.findViewById<ContentPlayerTitleView>(R.id.view_item_title).setShowArrow(false)
                    b.findViewById<ContentPlayerTitleView>(R.id.view_item_title).isClickable = false
                    b.findViewById<ContentPlayerTitleView>(R.id.view_item_title).setBackgroundColor(0)
                    b.findViewById<ContentPlayerTitleView>(R.id.view_item_title).setOnClickListener(null)
                } else {
                    // For series the arrow shows whether a DETAIL row is currently present.
                    b.findViewById<ContentPlayerTitleView>(R.id.view_item_title).setArrow(findPosition(ContentPlayerType.DETAIL) >= 0)
                    b.findViewById<ContentPlayerTitleView>(R.id.view_item_title).setOnClickListener(object : View.OnClickListener{
                        override fun onClick(view: View?) {
                            val entity = getDataSafe()
                            val isOpen : Boolean  = findPosition(ContentPlayerType.DETAIL) >= 0
                            // DETAIL goes after SUBTITLE_SOUND, else after ACTION, else after
                            // TITLE. With TITLE at 0, ACTION at 1 and SUBTITLE_SOUND at 2, it is
                            // inserted at 3, just before EP_COUNT.
                            var insertPosition = findPosition(ContentPlayerType.SUBTITLE_SOUND)
                            val insertPosition2 = findPosition(ContentPlayerType.ACTION)
                            val insertPosition3 = findPosition(ContentPlayerType.TITLE)
                            if (insertPosition < 0){
                                insertPosition = if(insertPosition2 >= 0) insertPosition2 else insertPosition3
                            }
                            if (isOpen){
                                removeAllByViewType(ContentPlayerType.DETAIL,true)
                            }else{
                                insertItem(insertPosition + 1,DataItem(ContentPlayerType.DETAIL,entity),true)
                            }
                            // isOpen was read before the toggle, so the arrow is set to the new
                            // state.
                            b.findViewById<ContentPlayerTitleView>(R.id.view_item_title).setArrow(!isOpen)
                        }
                    })
                }
            }
            ContentPlayerType.DETAIL -> {
                b.findViewById<ContentPlayerDetailView>(R.id.view_content_detail).setupView(getDataSafe())
            }
            ContentPlayerType.ACTION -> {
                b.findViewById<ContentPlayerActionView>(R.id.view_action_content).setListener(object : ContentPlayerActionView.ContentPlayerActionViewEvent
                {
                    // These callbacks read focusPlaying when they fire, not when the row is bound.
                    // With focusPlaying at -1, getDataSafe falls back to the first entity.
                    override fun onRequestLikeState(): Boolean = listener?.onRequestLikeState(getDataSafe(focusPlaying)) ?: false
                    override fun onRequestWatchLaterState(): Boolean = listener?.onRequestWatchLaterState() ?: false
                    override fun onLikeClicked() {
                        listener?.onLikeTrigger(getDataSafe(focusPlaying))
                    }
                    override fun onWatchLaterTrigger()   {listener?.onWatchLaterTrigger(getDataSafe(focusPlaying))
                    }
                    override fun onSharedTrigger() {
                        listener?.onSharedTrigger(getDataSafe(focusPlaying))
                    }
                })
                b.findViewById<ContentPlayerActionView>(R.id.view_action_content).setupView(getDataSafe(focusPlaying))
            }
            ContentPlayerType.SUBTITLE_SOUND -> {
                b.findViewById<ContentPlayerSubSoundView>(R.id.view_sub_sound).setupView(getDataSafe())
            }
            ContentPlayerType.EP_COUNT -> {
                b.findViewById<ContentPlayerEpCountView>(R.id.view_ep_count).setupView(getDataSafe().epCount)
            }
            ContentPlayerType.LIST -> {
                // A LIST row whose data is not an entity is left unbound.
                val c : ContentPlayerEntity = item.data as? ContentPlayerEntity ?: return
                b.findViewById<ContentPlayerItemView>(R.id.view_item_movie).listener = object : ContentPlayerItemView.ContentPlayerItemViewEvent{
                    override fun onItemClicked(model: ContentPlayerEntity) {
                        // The listener hears about the click only if the model is found in
                        // listData.
                        if (requestFocus(model))
                            listener?.onVideoClicked(model)
                    }
                    override fun onRequestHistoryProgress(model: ContentPlayerEntity) : Int = listener?.onRequestHistoryProgress(model) ?: -1
                    override fun onRequestDurationTime(): Long = listener?.onRequestDurationTime() ?: -1
                    // When focusPlaying is -1 or out of range, the index access throws and the
                    // result is false.
                    override fun onRequestFocusState(): Boolean = try { c == listData[focusPlaying] } catch (e : Exception){false}
                    override fun onRequestNowPlayingSate() : Boolean = if(nowPlaying >= 0) c == getDataSafe() else false
                    override fun onRequestShowPremiumIcon(model: ContentPlayerEntity) : Boolean = listener?.onRequestShowPremiumIcon(model) ?: false
                }
                b.findViewById<ContentPlayerItemView>(R.id.view_item_movie).setupView(c)
            }
            ContentPlayerType.ANNOUNCE ->{
                // The data must be a String, as set by addViewAnnounce. Any other type makes this
                // cast throw.
                val text = item.data as String
                b.findViewById<ContentPlayerAnnounceView>(R.id.view_announce).setupView(text)
            }
            ContentPlayerType.LOAD_MORE ->{

            }
        }
    }

    /**
     * When focusPlaying is valid, returns a fresh entity that copies the episode title, subtitles,
     * premium flag, view count and episode thumbnails into the fields the title view reads.
     * Otherwise it returns getDataSafe's fallback.
     */
    fun refreshNewContentPlayerEntityForTitle(): ContentPlayerEntity {
        val entity : ContentPlayerEntity
        if (focusPlaying >= 0 && focusPlaying < listData.size){
            val content = listData[focusPlaying]
            entity = ContentPlayerEntity()
            entity.title.th = content.epTitle.th
            entity.title.en = content.epTitle.en
            entity.subTitle.th  = content.subTitle.th
            entity.subTitle.en  = content.subTitle.en
            entity.premium  = content.premium
            entity.countViewTitle   = content.countViewTitle
            entity.playerThumbnailLandscape = content.epThumbnailLandscape
            entity.playerThumbnailPortrait  = content.epThumbnailPortrait
        }else{
            entity  = getDataSafe(focusPlaying)
        }
        listener?.onTitleUpdated(entity)
        return entity
    }

    /// utility

    fun getDataSafe(index : Int? = null) : ContentPlayerEntity {
        // A null index means "current": nowPlaying when it is 0 or more, else 0. An explicit -1 is
        // kept and falls into the catch below.
        val p = index ?: if (nowPlaying >= 0) nowPlaying else 0
        return try {
            listData[p]
        }catch (e : Exception){
            // Any out-of-range index yields listData[0]. For example, index 5 with 3 entities
            // returns the first one. An empty list yields a new blank entity.
            if(listData.isEmpty()) ContentPlayerEntity() else listData[0]
        }
    }

    fun requestFocus(model: ContentPlayerEntity) : Boolean{
        // indexOf matches by equals, so with duplicate entities the first match becomes focused.
        // The whole list is redrawn so every row can update its focus state.
        val index = listData.indexOf(model)
        if (index >= 0){
            focusPlaying = index
            notifyDataSetChanged()
            return true
        }
        return false
    }

    fun showOnlyList(isOnlyList: Boolean){
        // Only a series, judged by the first entity, can switch modes. For other types the call
        // does nothing.
        if (getDataSafe(0).type == ContentPlayerDataType.SERIES){
            isShowOnlyList = isOnlyList
            if (isShowOnlyList){
                // The announcement row exists only in the current rows, so its id is saved before
                // updateContent rebuilds them. The id is captured only when switching to
                // list-only.
                val pos = findPosition(ContentPlayerType.ANNOUNCE)
                if (pos >= 0){
                    val item = dataItems[pos]
                    usageMeterTmpId = item.data as? String
                }
            }
            // A copy is passed because updateContent clears listData before appending. Passing
            // listData itself would leave it empty.
            updateContent(ArrayList(listData),false)
            if (usageMeterTmpId != null){
                usageMeterTmpId?.let {
                    addViewAnnounce(it)
                }
                usageMeterTmpId = null
            }
        }
    }

    fun showLoadMore(isShow: Boolean) {
        if (isShow){
            // Targets the position after the last row.
            replaceItem(itemCount, DataItem(ContentPlayerType.LOAD_MORE), true)
        }else{
           // Only the first LOAD_MORE row found is removed. The LOAD_MORE row binds no data.
           val pos = findPosition(ContentPlayerType.LOAD_MORE)
            if (pos >= 0){
                removeItem(pos,true)
            }
        }
    }
}
