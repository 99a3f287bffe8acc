/*
 * Shows the recent search queries that Hawk stores under one fixed key as a vertical list with
 * dividers, and reports a tapped query and its position to the listener. The constructor attaches
 * the adapter to the given RecyclerView, but rows stay empty until updateSearchHistory copies the
 * stored list into titles and refreshes. clear removes the stored key and then reloads through the
 * same method.
 */
package com.peltebex.truetv.Search.Adapter

import android.content.Context
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.orhanobut.hawk.Hawk
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.HelperPlus.Interface.OnItemClickListener
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolderPlus
import com.peltebex.truetv.R

class SearchHistoryAdapter(private val context: Context,
                           mRecyclerView: RecyclerView,
                           internal val listener: OnItemClickListener<String>) : RecyclerView.Adapter<ViewHolderPlus>() {

    /**
     * In-memory copy of the stored history. It is refilled wholesale on each update, so the rows
     * show the store's state at the last update.
     */
    private val titles = ArrayList<String>()

    init {
        setLayoutManager(mRecyclerView, RecyclerView.VERTICAL)
    }

    private fun setLayoutManager(mRecyclerView: RecyclerView, orientation: Int) {
        mRecyclerView.setHasFixedSize(true)
        val llm = LinearLayoutManager(context, orientation, false)
        mRecyclerView.layoutManager = llm
        mRecyclerView.addItemDecoration(DividerItemDecoration(context, llm.orientation))
        // The adapter attaches itself here, so constructing it is enough to place it in the view.
        mRecyclerView.adapter = this@SearchHistoryAdapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderPlus {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.search_item_history, parent, false)
        val viewHolder = ViewHolderPlus(view)
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        viewHolder.itemView.layoutParams =  layoutParams
        return viewHolder
    }

    override fun onBindViewHolder(h: ViewHolderPlus, position: Int) {
        val itemView = h.itemView
        val title = titles[position]

        val tvTitle = itemView.findViewById<TextViewPlus>(R.id.tvTitle)
        tvTitle.text = title

        itemView.setOnClickListener {
            // The position captured when the row was bound is what the listener receives.
            listener.onItemClick(title, position)
        }

    }

    override fun getItemCount(): Int {
        return titles.size
    }

    fun updateSearchHistory(newQuery: String? = null) {
        val currentList = Hawk.get("HAWK_RECENT_SEARCH_KEY", ArrayList<String>())
        // A null or empty query skips saving and only reloads the stored list.
        if (!newQuery.isNullOrEmpty() && newQuery != null) {
            // Removing an existing copy keeps each query once and moves it to the front. For
            // example, [a, b, c] plus "b" gives [b, a, c].
            if (currentList.contains(newQuery)) {
                currentList.remove(newQuery)
            }
            currentList.add(0, newQuery)
            Hawk.put("HAWK_RECENT_SEARCH_KEY", currentList)
        }
        titles.clear()
        titles.addAll(currentList)
        notifyDataSetChanged()
    }

    fun clear() {
        Hawk.delete("HAWK_RECENT_SEARCH_KEY")
        // With the key gone, Hawk.get returns the empty default, so titles end up empty.
        updateSearchHistory(null)
    }
}
