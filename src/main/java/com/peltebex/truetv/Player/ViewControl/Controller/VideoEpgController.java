/*
 * Binds one EPG program row in the player list, using the shared VideoListView adapter for the
 * now-playing channel and for the row's DataItem. The row's program and the full program list in
 * extra data slot 0 set the timeline connector lines, the title, the episode name and whether the
 * row is styled as the current program. A program that starts after the app's current timestamp
 * gets a reminder button, whose state comes from the reminder manager. A program that has already
 * started gets a catch-up button only when both its channel and the program allow catch-up. Button
 * taps go to the listener set through setVideoEventListener.
 */
package com.peltebex.truetv.Player.ViewControl.Controller;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Content.LiveTvContentLibrary;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.FrontEndApi.Model.Epg.EpgProgramEntity;
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity;
import com.peltebex.truetv.HelperPlus.RecyclerView.DataItem;
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder;
import com.peltebex.truetv.HelperPlus.SystemPlus;
import com.peltebex.truetv.Player.Interface.VideoEpgEventListener;
import com.peltebex.truetv.Player.ViewControl.VideoListView;
import com.peltebex.truetv.R;
import com.peltebex.truetv.databinding.PlayerItemEpgBinding;

import java.util.ArrayList;
import java.util.List;

public class VideoEpgController {

    private final Context context;
    /**
     * Null until setVideoEventListener is called, and every click handler checks for null before
     * using it.
     */
    private VideoEpgEventListener listener;

    public VideoEpgController(Context context) {
        this.context = context;
    }

    /**
     * Reads all its data from the static adapter rather than from viewHolder. position is the
     * adapter row index, and the DataItem's own getPosition is the index inside the program list.
     */
    public void onBindViewHolder(ViewHolder<PlayerItemEpgBinding> viewHolder, PlayerItemEpgBinding binding, int position) {
        //get adapter
        VideoListView adapter = VideoListView.getAdapter();
        //get now playing channel
        LiveChannelEntity liveChannelEntity = adapter.getLiveNowPlayingItem();

        //Visible or Invisible Alert icon
        binding.btnAlarm.setVisibility(View.INVISIBLE);

        // With no now-playing channel, only the two action buttons are removed. The text and line
        // views keep whatever state the reused views already had.
        if(liveChannelEntity == null){
            binding.btnAlarm.setVisibility(View.GONE);
            binding.btnCatchup.setVisibility(View.GONE);
        }else{
            //get program
            DataItem dataItem = adapter.getDataItems().get(position);
            EpgProgramEntity program = dataItem.getData(EpgProgramEntity.class);
            // Extra slot 0 must hold an ArrayList of programs or this cast throws. The list is
            // used only for its size, to tell whether this is the last program.
            List<EpgProgramEntity> programs = (ArrayList<EpgProgramEntity>) adapter.getDataItems().get(position).getExtraData()[0];

            if (program != null) {
                //data item position
                int itemPosition = dataItem.getPosition();
                // The last-row check runs first. Example: with 5 programs, itemPosition 4 hides
                // the bottom line. With a single program (size 1, position 0) the bottom line is
                // hidden and lineTop is left as it was.
                if(itemPosition == (programs.size()-1)){
                    binding.lineBottom.setVisibility(View.INVISIBLE);
                }
                else if(itemPosition == 0){
                    binding.lineTop.setVisibility(View.INVISIBLE);
                    binding.lineBottom.setVisibility(View.VISIBLE);
                }else{
                    binding.lineTop.setVisibility(View.VISIBLE);
                    binding.lineBottom.setVisibility(View.VISIBLE);
                }

                //start time on program
                binding.tvTime.setText(program.getStartTimeFormatB());

                //title on program
                String title = program.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    binding.tvTitle.setVisibility(View.VISIBLE);
                    binding.tvTitle.setText(title);
                } else {
                    binding.tvTitle.setVisibility(View.GONE);
                }
                // The episode label is hidden and cleared on every bind, so a reused row never
                // shows the episode name of the program it showed before.
                binding.tvEpTitle.setVisibility(View.GONE);
                //episode title's program
                binding.tvEpTitle.setText("");
                if (!TextUtils.isEmpty(program.getEpisodeName())){
                    binding.tvEpTitle.setText(program.getEpisodeName());
                    binding.tvEpTitle.setVisibility(View.VISIBLE);
                }

                //statement when is current program
                if (program.isCurrentProgram()) {
                    // The current program shows the watching label in place of its start time, and
                    // its background and red indicator mark it as live.
                    binding.tvWatching.setVisibility(View.VISIBLE);
                    binding.tvTime.setVisibility(View.GONE);
                    binding.itemContainer.setBackgroundResource(R.drawable.bg_epg_focus);
                    binding.watchingIndicatorRed.setVisibility(View.VISIBLE);
                    binding.watchingIndicatorWhite.setVisibility(View.GONE);
                    binding.tvTitle.setMaxLines(1);
                } else {
                    binding.tvTime.setVisibility(View.VISIBLE);
                    binding.tvWatching.setVisibility(View.GONE);
                    // Non-current rows reset to a transparent background, because a reused row may
                    // still carry the focus drawable.
                    binding.itemContainer.setBackgroundColor(Color.TRANSPARENT);
                    binding.watchingIndicatorRed.setVisibility(View.GONE);
                    binding.watchingIndicatorWhite.setVisibility(View.VISIBLE);
                    binding.tvTitle.setMaxLines(1);
                }

                // program has not started yet: show btn alarm
                boolean isBeforeCurrentTime = CoreApplication.getAppCurrentTimeStamp() < program.getStartTimeStamp();
                // The comparison is strict, so a program whose start equals the app time goes to
                // the catch-up branch and not the reminder branch.
                if (isBeforeCurrentTime) {
                    // The reminder lookup is keyed by the now-playing channel's code together with
                    // the program.
                    boolean isSetNotification = DataManager.getReminderManager().isSetNotification(liveChannelEntity.getChannelCode(), program);
                    binding.btnAlarm.setVisibility(View.VISIBLE);
                    binding.btnCatchup.setVisibility(View.GONE);
                    // A set reminder uses the set-alert icon. Otherwise landscape uses the white
                    // unset icon and portrait the standard unset icon.
                    binding.imgAlarm.setImageResource(isSetNotification ? R.drawable.icon_setalert : SystemPlus.isLandscapeOrientation() ? R.drawable.icon_setalert_non_white : R.drawable.icon_setalert_non);
                    //click on button alert press this
                    binding.btnAlarm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The listener receives the program-list index. The row refresh uses
                            // the adapter position and runs even with no listener, so the icon is
                            // re-read from the reminder manager.
                            if (listener != null) listener.onBtnAlertClicked(liveChannelEntity.getChannelCode(), program, itemPosition);
                            VideoListView.getAdapter().notifyItemChanged(position);
                        }
                    });
                } else {
                    // program has already started: show btn catch-up when the channel allows it
                    binding.btnAlarm.setVisibility(View.GONE);
                    // Catch-up permission comes from the program's own channel code. A channel
                    // missing from the library leaves isCatchup false, which hides the button.
                    LiveChannelEntity channel = LiveTvContentLibrary.Companion.getInstance().getChannel(program.getChannelCode());
                    boolean isCatchup = false;
                    if (channel != null)isCatchup = channel.isAllowCatchUp();
                    if (isCatchup) {
                        if(program.isShowCatchup()){
                            binding.btnCatchup.setVisibility(View.VISIBLE);
                            binding.imgCatchup.setImageResource(SystemPlus.isLandscapeOrientation() ? R.drawable.ic_catchup_white : R.drawable.ic_catchup_dialog);
                            binding.btnCatchup.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // A null title id or thumbnail is passed on as an empty
                                    // string; the channel code is passed unchanged.
                                    if (listener != null) listener.onCatchUpClicked(program.getTitleId() != null ? program.getTitleId():"",program.getThumbnail() != null ? program.getThumbnail():"", program.getChannelCode());
                                }
                            });
                        }else{
                            binding.btnCatchup.setVisibility(View.GONE);
                        }
                    } else {
                        binding.btnCatchup.setVisibility(View.GONE);
                    }
                }

            }
        }
        // Only the buttons are clickable. Clearing this removes any handler left on a reused
        // container.
        binding.itemContainer.setOnClickListener(null);
    }

    public void setVideoEventListener(VideoEpgEventListener listener) {
        this.listener = listener;
    }

}
