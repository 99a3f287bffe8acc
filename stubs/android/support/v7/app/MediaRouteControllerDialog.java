// Stand-in for mediarouter-v7 (not served): a plain dialog for the selected route with the play/pause buttons and frames (ids mr_control_play_pause, mr_control_play_pause2, mr_control_play_pauseframe1/2) and a stop-casting button.
package android.support.v7.app;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.mediarouter.media.MediaRouter;

public class MediaRouteControllerDialog extends AppCompatDialog {
    private final MediaRouter router;

    public MediaRouteControllerDialog(Context context) {
        this(context, 0);
    }

    public MediaRouteControllerDialog(Context context, int theme) {
        super(context, theme);
        router = MediaRouter.getInstance(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(router.getSelectedRoute().getName());
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(playPauseFrame("mr_control_play_pauseframe1", "mr_control_play_pause"));
        content.addView(playPauseFrame("mr_control_play_pauseframe2", "mr_control_play_pause2"));
        Button stop = new Button(getContext());
        stop.setText("Stop casting");
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                router.unselect(MediaRouter.UNSELECT_REASON_STOPPED);
                dismiss();
            }
        });
        content.addView(stop, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(content);
    }

    private FrameLayout playPauseFrame(String frameId, String buttonId) {
        FrameLayout frame = new FrameLayout(getContext());
        frame.setId(idNamed(frameId));
        ImageButton button = new ImageButton(getContext());
        button.setId(idNamed(buttonId));
        // These buttons show an icon but do nothing when tapped, unlike the support-library
        // controller's play/pause button, which toggles playback.
        button.setImageResource(android.R.drawable.ic_media_play);
        frame.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return frame;
    }

    /**
     * The id of that name in the app's resources, or NO_ID.
     */
    private int idNamed(String name) {
        int id = getContext().getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id != 0 ? id : View.NO_ID;
    }
}
