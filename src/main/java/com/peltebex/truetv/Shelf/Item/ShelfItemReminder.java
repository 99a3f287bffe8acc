/*
 * Renders one reminder card in a shelf and lets the user toggle its notification. updateContent
 * parses the item's "content" JSON as an EPG program, and a blank program title switches it to a
 * football match read from the same string. Each path fills the title and start-time views, paints
 * the alert icon through the matching setAlertIcon overload, and installs a click listener. That
 * listener toggles the reminder through the reminder manager, repaints the icon and shows a
 * snackbar. The holder and JSON are kept in fields because setAlertIcon and the listeners read
 * them after binding, so updateContent must run before either.
 */
package com.peltebex.truetv.Shelf.Item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.FrontEndApi.Model.Epg.EpgProgramEntity;
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchEntity;
import com.peltebex.truetv.HelperPlus.TimePlus;
import com.peltebex.truetv.JSONWrapper;
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfItemEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Shelf.ShelfContentDelegate;
import com.peltebex.truetv.TimeUtils;
import com.peltebex.truetv.activity.MainActivity;
import com.peltebex.truetv.extensions.ImageViewExtensionKt;

public class ShelfItemReminder extends FrameLayout implements ShelfContentDelegate {
    public ShelfItemReminder(Context context) {
        this(context, null);
    }

    public ShelfItemReminder(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShelfItemReminder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * These fields hold whatever the last bind stored, and the click listeners read them when the
     * tap happens, so a tap always acts on the most recently bound item.
     */
    ShelfItemHolder.ReminderItem reminderItem;
    JSONWrapper contentJson = null;
    String shelfId;
    EpgProgramEntity programEntity;
    FootballMatchEntity footballMatch;

    @Override
    public void setupView(ShelfItemHolder itemHolder) {
        // This only casts the holder. The views are filled in updateContent, which casts the
        // holder again.
        reminderItem = (ShelfItemHolder.ReminderItem) itemHolder;
    }

    @Override
    public void updateContent(ShelfItemHolder itemHolder, int position, JSONWrapper json, String shelfId) {
        this.shelfId = shelfId;
        contentJson = json;

        reminderItem = (ShelfItemHolder.ReminderItem) itemHolder;
        // The content is parsed as a program first. A null result returns before any view is
        // touched, so a recycled view keeps the previous item's text, icon and listener.
        programEntity = EpgProgramEntity.Companion.objectFromData(json.getString("content"));
        if (programEntity == null)
            return;

        // An empty or null program title is taken to mean the content describes a football match
        // instead.
        if (TextUtils.isEmpty(programEntity.getTitle())) {
            //for football noti
            footballMatch = FootballMatchEntity.Companion.objectFromData(json.getString("content"));
            reminderItem.shelf_item_program_title.setText(footballMatch.getHome().getName() + " VS " + footballMatch.getAway().getName());
            // The match start string is parsed with this pattern to milliseconds, then divided by
            // 1000 because the formatter takes seconds as a string; for example 7,200,000 ms
            // becomes "7200".
            long unixTimeStamp = TimePlus.dateStringToMillis(footballMatch.getMatchStartDate(),"yyyy-MM-dd HH:mm:ss") / 1000L;
            reminderItem.shelf_item_runtime.setText(TimeUtils.unixTimeStampToStringWithFormat(String.valueOf(unixTimeStamp), "HH:mm"));

            setAlertIcon(footballMatch);

            // Setting a listener replaces the one from any earlier bind of this view.
            reminderItem.frame_program_reminder.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle's return value picks the message: a negative value shows the
                    // unset text, a positive value shows the set text, and zero shows nothing.
                    int status = DataManager.getReminderManager().toggleNotification(footballMatch);
                    // The icon is repainted after toggling so it follows the new reminder state.
                    setAlertIcon(footballMatch);

                    Context context = getContext();
                    // MainActivity is tested first and shows the snackbar through its static
                    // instance. Any other CoreActivity anchors the snackbar to the tapped view,
                    // and other contexts show nothing.
                    if (context instanceof MainActivity) {
                        if (status < 0) {
                            MainActivity.getInstance().showSnackBar(getResources().getString(R.string.snackbar_unset_noti));
                        } else if (status > 0) {
                            MainActivity.getInstance().showSnackBar(getResources().getString(R.string.snackbar_set_noti));
                        }
                    } else if (context instanceof CoreActivity) {
                        if (status < 0) {
                            ((CoreActivity) context).showSnackBar(v, getResources().getString(R.string.snackbar_unset_noti));
                        } else if (status > 0) {
                            ((CoreActivity) context).showSnackBar(v, getResources().getString(R.string.snackbar_set_noti));
                        }
                    }
                }
            });
        } else {
            reminderItem.shelf_item_program_title.setText(programEntity.getTitle());
            // The program start timestamp is divided by 1000 before formatting, so it is treated
            // as milliseconds; 3,600,000 becomes "3600".
            reminderItem.shelf_item_runtime.setText(TimeUtils.unixTimeStampToStringWithFormat(String.valueOf(programEntity.getStartTimeStamp()/1000L), "HH:mm"));

            ImageViewExtensionKt.load(reminderItem.shelf_item_program_image, programEntity.getThumbnail(), R.drawable.placeholder_cover);

            setAlertIcon(programEntity);

            reminderItem.frame_program_reminder.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The channel code is read from the stored JSON at tap time, because program
                    // reminders are toggled by channel code together with the program.
                    String channelCode = contentJson.getString("channel_code");
                    int status = DataManager.getReminderManager().toggleNotification(channelCode, programEntity);

                    setAlertIcon(programEntity);

                    Context context = getContext();
                    if (context instanceof MainActivity) {
                        if (status < 0) {
                            MainActivity.getInstance().showSnackBar(getResources().getString(R.string.snackbar_unset_noti));
                        } else if (status > 0) {
                            MainActivity.getInstance().showSnackBar(getResources().getString(R.string.snackbar_set_noti));
                        }
                    } else if (context instanceof CoreActivity) {
                        if (status < 0) {
                            ((CoreActivity) context).showSnackBar(v, getResources().getString(R.string.snackbar_unset_noti));
                        } else if (status > 0) {
                            ((CoreActivity) context).showSnackBar(v, getResources().getString(R.string.snackbar_set_noti));
                        }
                    }
                }
            });
        }
    }

    /**
     * This shows the set or unset alert drawable for a program, asking the reminder manager with
     * the channel code from the stored JSON. A null program leaves the icon as it was.
     */
    void setAlertIcon(EpgProgramEntity _programEntity) {
        if (_programEntity == null)
            return;
        String channelCode = contentJson.getString("channel_code");
        if (DataManager.getReminderManager().isSetNotification(channelCode, _programEntity)) {
            reminderItem.image_alert.setImageResource(R.drawable.icon_setalert);
        } else {
            reminderItem.image_alert.setImageResource(R.drawable.icon_setalert_non);
        }
    }

    //for football match
    void setAlertIcon(FootballMatchEntity _footballMatch) {
        // The icon choice is the same as in the program overload, but the reminder manager is
        // asked about the match alone.
        if (_footballMatch == null)
            return;

        String channelCode = contentJson.getString("channel_code");
        if (DataManager.getReminderManager().isSetNotification(_footballMatch)) {
            reminderItem.image_alert.setImageResource(R.drawable.icon_setalert);
        } else {
            reminderItem.image_alert.setImageResource(R.drawable.icon_setalert_non);
        }
    }

    /**
     * This is left empty, so removing the view does no cleanup here.
     */
    @Override
    public void removeView(ShelfItemHolder itemHolder) {

    }

    /**
     * This is left empty; the card is filled only through updateContent.
     */
    @Override
    public void updateContentWith(ShelfItemHolder itemHolder, int i, Object obj, ShelfItemEntity shelfItemEntity) {

    }
}
