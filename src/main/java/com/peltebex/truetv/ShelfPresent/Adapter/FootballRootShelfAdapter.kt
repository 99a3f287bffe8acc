/*
 * Inflates shelf_list_football_normal rows for a RecyclerViewAdapterPlus, with an empty bind step.
 */
package com.peltebex.truetv.ShelfPresent.Adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.peltebex.truetv.HelperPlus.RecyclerView.RecyclerViewAdapterPlus
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder
import com.peltebex.truetv.R

class FootballRootShelfAdapter(val context: Context?, ryc: RecyclerView) : RecyclerViewAdapterPlus(context) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<Any> {
        // Passing the parent with attach set to false gives the row the parent's layout params and
        // leaves attaching to RecyclerView.
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.shelf_list_football_normal, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder<*>, position: Int) {

    }

}
