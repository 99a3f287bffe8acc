/*
 * Binds a section header row. The title comes from the DataItem's data, and when extra slot 0 is
 * true the header adds a live animation image and a red title. Any exception is caught and
 * printed, which leaves the header as it was.
 */
package com.peltebex.truetv.Player.ViewControl.Controller;

import android.content.Context;
import android.view.View;

import com.peltebex.truetv.HelperPlus.RecyclerView.DataItem;
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder;
import com.peltebex.truetv.Player.ViewControl.VideoListView;
import com.peltebex.truetv.R;
import com.peltebex.truetv.databinding.PlayerItemHeaderBinding;

import java.util.List;

public class VideoHeaderController {

    private final Context context;

    public VideoHeaderController(Context context) {
        this.context = context;
    }

    public void onBindViewHolder(ViewHolder<PlayerItemHeaderBinding> viewHolder, PlayerItemHeaderBinding binding, int position) {
        try {
            // get data item
            List<DataItem> dataItems = VideoListView.getAdapter().getDataItems();
            //Guard against index out of bounds when the list is not loaded yet.
            if (position >= dataItems.size()) return;
            // The item's data must be a String, because it is cast directly to become the header
            // title.
            DataItem dataItem = dataItems.get(position);

            //get title
            String title = (String) dataItem.getData();

            //get is show live data
            boolean isShowLive = false;
            // A null extra array means not live. A null or non-Boolean slot 0 throws, and the
            // catch below absorbs it.
            if ((dataItem.getExtraData() != null && (boolean) dataItem.getExtraData()[0])) isShowLive = true;

            //Show live on header view
            if (isShowLive) {
                binding.gifImage.setVisibility(View.VISIBLE);
                // The live header uses a fixed opaque red ARGB color in place of the themed header
                // color.
                binding.tvHeader.setTextColor(0xffEF0000);
            } else {
                binding.gifImage.setVisibility(View.GONE);
                binding.tvHeader.setTextColor(context.getResources().getColor(R.color.color_video_list_text_header));
            }

            //header title
            binding.tvHeader.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
