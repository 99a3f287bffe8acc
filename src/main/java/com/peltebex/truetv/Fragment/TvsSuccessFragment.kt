/*
 * Shows the success screen after a smart card check and, when a package thumbnail is supplied,
 * fills in the package icon, name and a validity date. newInstance stores the thumbnail in the
 * arguments, and onCreate copies it into a field that defaults to an empty string. onCreateView
 * then inflates the layout and fills it. The validity date comes from an asynchronous request
 * whose callback writes into rootView when it answers, and the watch button closes the hosting
 * activity.
 */
package com.peltebex.truetv.Fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.peltebex.truetv.Application.CoreApplication
import com.peltebex.truetv.Core.CoreFragment
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.FrontEndApi.Converter.TrueVisionFrontEndApi
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus
import com.peltebex.truetv.HelperPlus.TimePlus
import com.peltebex.truetv.R
import com.peltebex.truetv.extensions.load

class TvsSuccessFragment : CoreFragment() {
    private lateinit var rootView: View

    /**
     * When this is empty, setPackageTvs skips the icon, the name and the date request entirely.
     */
    private var thumbnail = ""

    companion object {
        fun newInstance(thumb: String?) : TvsSuccessFragment = TvsSuccessFragment().apply {
            arguments = Bundle().apply {
                putString("thumbnail", thumb)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        thumbnail = arguments?.getString("thumbnail") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Listeners and package details both find their views through rootView, so it is assigned
        // before either runs.
        rootView = inflater.inflate(R.layout.fragment_tvs_success, container, false)
        initListener()
        setPackageTvs()
        return rootView
    }
//show package details only when a thumbnail is given
    private fun setPackageTvs() {
        if(thumbnail.isNotEmpty()) {
            showPackageIcon(thumbnail)
            rootView.findViewById<TextViewPlus>(R.id.tvPackageName).text = context?.resources?.getString(R.string.txt_success_detail_1) ?: ""
            // The callback can run after onCreateView has returned, and it updates tvValid through
            // the stored rootView.
            TrueVisionFrontEndApi.requestValidDate(object : CallbackPlus<String?> {
                override fun onResponse(response: String?, vararg extra: Any?) {
                    if(response != null) {
                        //date format depends on the app language
                        if(CoreApplication.isThaiLang()) {
                            // The yyyy-MM-dd date from the response is re-patterned day first, as
                            // d MMM yyyy, and placed into the txt_success_detail_3 template.
                            rootView.findViewById<TextViewPlus>(R.id.tvValid).text =
                                    String.format(
                                            (context?.resources?.getString(R.string.txt_success_detail_3) ?: ""),
                                            (TimePlus.changeDateFormat(response , "yyyy-MM-dd" ,"d MMM yyyy")))
                        } else {
                            // Other languages put the month first, with a comma before the year,
                            // as MMM d, yyyy.
                            rootView.findViewById<TextViewPlus>(R.id.tvValid).text =
                                    String.format(
                                            (context?.resources?.getString(R.string.txt_success_detail_3) ?: ""),
                                            (TimePlus.changeDateFormat(response , "yyyy-MM-dd" ,"MMM d, yyyy")))
                        }
                    } else {
                        // A null response hides the date with INVISIBLE, which keeps its space in
                        // the layout, unlike GONE.
                        rootView.findViewById<TextViewPlus>(R.id.tvValid).visibility = View.INVISIBLE
                    }
                }

                override fun onFailure(errorCode: Int, errorMessage: String?) {
                    // A failed request hides the date the same way as a null response.
                    rootView.findViewById<TextViewPlus>(R.id.tvValid).visibility = View.INVISIBLE
                }
            })
        }
    }

    private fun initListener() {
        //listener for button watch
        rootView.findViewById<TextViewPlus>(R.id.btnWatch).setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                // Closes the hosting activity; when the fragment is detached, activity is null and
                // nothing happens.
                activity?.finish()
            }
        })
    }

    private fun showPackageIcon(packageIcon : String) {
        // TextUtils.isEmpty treats null and the empty string alike, and either one hides the
        // image.
        if(!TextUtils.isEmpty(packageIcon)) {
            setVisibleIcon(true)
            rootView.findViewById<ImageView>(R.id.imgPackageName).load(packageIcon, null)
        } else {
            setVisibleIcon(false)
        }
    }

    private fun setVisibleIcon(show : Boolean) {
        if(show) {
            rootView.findViewById<ImageView>(R.id.imgPackageName).visibility = View.VISIBLE
        } else {
            // GONE removes the image from the layout, so the surrounding views close the gap.
            rootView.findViewById<ImageView>(R.id.imgPackageName).visibility = View.GONE
        }
    }
}
