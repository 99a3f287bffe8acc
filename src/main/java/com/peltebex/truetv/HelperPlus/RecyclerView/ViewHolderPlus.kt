/*
 * Plain RecyclerView holder for a view, adding no behaviour of its own.
 */
package com.peltebex.truetv.HelperPlus.RecyclerView

import android.support.v7.widget.RecyclerView
import android.view.View

class ViewHolderPlus(view: View) : RecyclerView.ViewHolder(view)
