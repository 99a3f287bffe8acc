/*
 * Fills the episode-count header of the player list, plus an optional sticky copy of that header
 * that shows the same text. Both onBindViewHolder and setStickyEpCount build the text in
 * getEpCountText. That method reads the playlist count from the shared adapter and, for EPL data,
 * the tag name for the entity's EPL category.
 */
package com.peltebex.truetv.Player.ViewControl.Controller;

import android.content.Context;
import android.graphics.Color;

import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder;
import com.peltebex.truetv.Model.EplTagEntity;
import com.peltebex.truetv.Player.ViewControl.VideoListView;
import com.peltebex.truetv.R;
import com.peltebex.truetv.databinding.PlayerItemEpCountBinding;

public class VideoEpisodeCountController {

    private final Context context;
    /**
     * Null until setStickyEpCount is called. After that, every bind of the normal header also
     * rewrites this copy.
     */
    private PlayerItemEpCountBinding stickyEpCount;
    public VideoEpisodeCountController(Context context) {
        this.context = context;
    }

    public void onBindViewHolder(ViewHolder<PlayerItemEpCountBinding> viewHolder, PlayerItemEpCountBinding binding, int position) {
        String epText = getEpCountText();
        binding.tvEpisodeCount.setText(epText);
        if(stickyEpCount != null) stickyEpCount.tvEpisodeCount.setText(epText);
        binding.episodeCountSubContain.setBackgroundColor(Color.WHITE);
    }

    /**
     * Example: with 12 items and isEpl false, txt_label_episode is formatted with 12. With isEpl
     * true, txt_label_episode_epl gets the tag name first and then 12, so that string must hold a
     * string placeholder followed by a number placeholder.
     */
    private String getEpCountText() {
        //get episode count
        int episodeCount = VideoListView.getAdapter().getPlayListCount();

        //Check is epl type
        if(VideoListView.getAdapter().getPlayerDataEntity().isEpl()){
            //get epl category & tag
            String eplCategory = VideoListView.getAdapter().getPlayerDataEntity().getEplCategory();
            EplTagEntity eplTagResource = VideoListView.getAdapter().getEplTagResource(eplCategory);

            //Epl Count tag
            return String.format(context.getResources().getString(R.string.txt_label_episode_epl)
                    , eplTagResource.getTagName()
                    , episodeCount);
        }else{
            //Episode total
            return String.format(context.getResources().getString(R.string.txt_label_episode), episodeCount);
        }
    }

    /**
     * The binding must be non-null. It is filled at once, so the sticky header does not wait for
     * the next row bind.
     */
    public void setStickyEpCount(PlayerItemEpCountBinding binding){
        stickyEpCount = binding;
        stickyEpCount.tvEpisodeCount.setText(getEpCountText());
    }
}
