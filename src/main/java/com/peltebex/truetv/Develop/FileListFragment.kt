/*
 * Lists the files in the folder returned by CrashReportPlus.getFileCrashLocation() and shows a
 * chosen file's text over that list. onCreateView builds the whole view tree in code: a
 * RecyclerView fed by the nested ListFileItem adapter, with a hidden ScrollView of selectable text
 * stacked above it. Tapping a row tags the row view with its File and passes it to a listener,
 * which reads the file through getTextFile and reveals the ScrollView. isTextShown and hideText
 * let the host check for and close that text panel.
 */
package com.peltebex.truetv.Develop

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import com.peltebex.truetv.Core.CoreFragment
import com.peltebex.truetv.HelperPlus.CrashReportPlus
import com.peltebex.truetv.HelperPlus.RecyclerView.RecyclerViewAdapterPlus
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder
import com.peltebex.truetv.HelperPlus.UtilsPlus
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.util.Collections

class FileListFragment : CoreFragment() {

    /**
     * Set in onCreateView; isTextShown and hideText throw UninitializedPropertyAccessException if
     * called before that.
     */
    private lateinit var scroll: ScrollView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )

        val layout = FrameLayout(context)
        val b = TextView(context)
        scroll = ScrollView(context)
        val view = RecyclerView(context)

        layout.layoutParams = params
        b.layoutParams = params
        scroll.layoutParams = params
        view.layoutParams = params

        layout.setBackgroundColor(0xffffffff.toInt())
        b.setBackgroundColor(0xffffffff.toInt())
        val p = UtilsPlus.dp2px(context, 10f).toInt()
        b.setPadding(p, p, p, p)
        b.setTextIsSelectable(true)
        scroll.setBackgroundColor(0xffffffff.toInt())
        view.setBackgroundColor(0xffffffff.toInt())
        layout.addView(view)
        // The ScrollView is added after the list, so it is drawn on top and covers the list when
        // visible.
        layout.addView(scroll)
        scroll.addView(b)
        scroll.visibility = View.GONE

        // Clickable views consume touches, so taps don't fall through to whatever lies behind
        // them.
        layout.isClickable = true
        b.isClickable = true
        view.isClickable = true

        val item = ListFileItem(context)
        item.setRecyclerView(view)
        // Assigned right after the adapter is built and before any row can be tapped, because the
        // adapter's lateinit listener would throw if it were read while unset.
        item.listener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                val file: File = v?.tag as File
                val txt = getTextFile(file)
                b.text = txt
                scroll.visibility = View.VISIBLE
            }
        }
        return layout
    }

    fun isTextShown(): Boolean {
        return scroll.isShown
    }

    fun hideText() {
        scroll.visibility = View.GONE
    }

    /**
     * Appends '\n' after every line, so a file holding "a\nb" yields "a\nb\n" and an empty file
     * yields an empty string.
     */
    fun getTextFile(file: File): String {
        val text = StringBuilder()
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader(file))
            var line: String? = reader.readLine()
            while (line != null) {
                text.append(line)
                text.append('\n')
                line = reader.readLine()
            }
            reader.close()
        } catch (e: Exception) {
            e.printStackTrace()
            reader?.close()
        }
        return text.toString()
    }

    companion object {

        fun newInstance(): FileListFragment {
            return FileListFragment()
        }
    }

    class ListFileItem : RecyclerViewAdapterPlus {

        private var files: File = CrashReportPlus.getFileCrashLocation()
        private val fileList: MutableList<File> = ArrayList()

        lateinit var listener: View.OnClickListener

        constructor(context: Context?) : super(context) {
            fileList.clear()
            // listFiles returns null when the path isn't a readable directory, which leaves the
            // list empty; the folder is read only once, so files added later appear only in a new
            // adapter.
            val files = this.files.listFiles()
            if (files != null) {
                fileList.addAll(files)
                if (fileList.size > 1) {
                    // Sort by file name, descending
                    Collections.sort(fileList, object : Comparator<File> {
                        override fun compare(o1: File, o2: File): Int {
                            val n1 = o1.name
                            val n2 = o2.name
                            // This is a plain string comparison, not a numeric one, so "9.txt"
                            // comes before "10.txt" because '9' is greater than '1'.
                            return n2.compareTo(n1)
                        }
                    })
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<out View> {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, UtilsPlus.dp2px(context, 80f).toInt()
            )
            val b = TextView(context)
            b.layoutParams = params
            b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            b.setTypeface(null, Typeface.BOLD)
            b.gravity = Gravity.CENTER
            return ViewHolder<View>(b)
        }

        override fun onBindViewHolder(holder: ViewHolder<*>, position: Int) {
            val viewBinding = holder.viewBinding as TextView
            val b = fileList[position]
            viewBinding.text = b.name
            viewBinding.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The tag carries this row's File to the fragment's listener, which casts it
                    // back to a File.
                    v.tag = b
                    listener.onClick(v)
                }
            })
            // Rows alternate colours: even positions are white and odd positions are light grey.
            viewBinding.setBackgroundColor(
                if (position % 2 == 0) 0xffffffff.toInt() else 0xffe0e0e0.toInt()
            )
        }

        override fun getItemCount(): Int {
            return fileList.size
        }

    }

}
