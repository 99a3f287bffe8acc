package com.peltebex.truetv.Develop

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.peltebex.truetv.Application.CoreApplication
import com.peltebex.truetv.Core.CoreActivity
import com.peltebex.truetv.HelperPlus.CrashReportPlus
import com.peltebex.truetv.HelperPlus.RecyclerView.DataItem
import com.peltebex.truetv.HelperPlus.RecyclerView.RecyclerViewAdapterPlus
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder
import com.peltebex.truetv.Model.DeveloperEntity
import com.peltebex.truetv.R
import com.peltebex.truetv.databinding.DevelopActivityBinding
import com.peltebex.truetv.databinding.DevelopType1Binding
import com.peltebex.truetv.databinding.DevelopType2Binding

/**
 * Developer menu: crash logs (opened in FileListFragment) and the DeveloperEntity switches.
 */
class DevelopActivity : CoreActivity() {

    /**
     * Set in onCreate before anything reads it.
     */
    private lateinit var binding: DevelopActivityBinding
    private var fileListFragment: FileListFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DevelopActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.edtPassword.visibility = View.GONE
        updateStatus()

        val adapter = DevelopAdapter(this)
        adapter.setRecyclerView(binding.rycList)
        adapter.update()
    }

    /**
     * Back steps out one level at a time: open log text first, then the file list, and only then
     * the activity.
     */
    override fun onBackPressed() {
        val fragment = fileListFragment
        if (fragment != null) {
            if (fragment.isTextShown()) {
                fragment.hideText()
            } else {
                // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws
                // after state was saved.
                supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
                fileListFragment = null
            }
            return
        }
        super.onBackPressed()
    }

    private fun updateStatus() {
        // listFiles() returns null when the folder is missing or unreadable; that counts as zero
        // logs.
        val crashCount = CrashReportPlus.getFileCrashLocation().listFiles()?.size ?: 0
        binding.tvStatus.text = "Version ${CoreApplication.getAppVersionNameDisplay()} | Crash logs: $crashCount"
    }

    private fun openFileList() {
        val fragment = FileListFragment.newInstance()
        supportFragmentManager.beginTransaction().replace(R.id.baseFragment, fragment).commitAllowingStateLoss()
        fileListFragment = fragment
    }

    private fun clearLog() {
        // Deletes only direct entries of the crash folder and ignores failed deletes; the count is
        // re-read afterwards.
        CrashReportPlus.getFileCrashLocation().listFiles()?.forEach { it.delete() }
        updateStatus()
    }

    private enum class ViewType {
        CRASH_LOG,
        TOGGLE
    }

    private enum class Toggle(val title: String) {
        ANALYTIC("Analytic log"),
        FORCE_LOGIN_ERROR("Force login error")
    }

    private inner class DevelopAdapter(context: Context) : RecyclerViewAdapterPlus(context) {

        fun update() {
            // Rows are added without notifying, then a single notifyDataSetChanged redraws all
            // three.
            removeAllView(false)
            addItem2(DataItem(ViewType.CRASH_LOG), false)
            addItem2(DataItem(ViewType.TOGGLE, Toggle.ANALYTIC), false)
            addItem2(DataItem(ViewType.TOGGLE, Toggle.FORCE_LOGIN_ERROR), false)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<*> {
            val inflater = LayoutInflater.from(parent.context)
            // The int is read as an index into ViewType.values(), so reordering the constants
            // changes which layout each value inflates.
            return when (ViewType.values()[viewType]) {
                ViewType.CRASH_LOG -> ViewHolder<DevelopType1Binding>(DevelopType1Binding.inflate(inflater, parent, false).root)
                ViewType.TOGGLE -> ViewHolder<DevelopType2Binding>(DevelopType2Binding.inflate(inflater, parent, false).root)
            }
        }

        override fun onBindViewHolder(holder: ViewHolder<*>, position: Int) {
            val item = dataItems[position]
            when (item.viewType) {
                ViewType.CRASH_LOG -> {
                    val b = holder.viewBinding as DevelopType1Binding
                    b.tvTitle.text = "Crash logs"
                    b.root.setOnClickListener { openFileList() }
                    b.btnClearLog.setOnClickListener { clearLog() }
                }
                ViewType.TOGGLE -> {
                    val b = holder.viewBinding as DevelopType2Binding
                    val toggle = item.data as Toggle
                    val developer = DeveloperEntity.getInstance()
                    b.tvTitle.text = toggle.title
                    // Drop the old listener first: a recycled row may still hold another toggle's
                    // listener, and setting isChecked would fire it and overwrite that setting.
                    b.tgg.setOnCheckedChangeListener(null)
                    b.tgg.isChecked = when (toggle) {
                        Toggle.ANALYTIC -> developer.isAnalyticEnable
                        Toggle.FORCE_LOGIN_ERROR -> developer.isForceLoginErrorEnable
                    }
                    // The entity is fetched again on each change rather than captured at bind
                    // time.
                    b.tgg.setOnCheckedChangeListener { _, isChecked ->
                        when (toggle) {
                            Toggle.ANALYTIC -> DeveloperEntity.getInstance().isAnalyticEnable = isChecked
                            Toggle.FORCE_LOGIN_ERROR -> DeveloperEntity.getInstance().isForceLoginErrorEnable = isChecked
                        }
                    }
                }
            }
        }
    }
}
