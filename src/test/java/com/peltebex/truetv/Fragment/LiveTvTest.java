package com.peltebex.truetv.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltebex.truetv.Content.LiveTvContentLibrary;
import com.peltebex.truetv.Data.Manager.UserManager;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Realm.Manager.FavoriteChannelRealm;
import com.peltebex.truetv.StartApp;
import com.peltebex.truetv.activity.MainActivity;
import com.peltebex.truetv.activity.PlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.App.class)
public class LiveTvTest {

    /** J7: the Live tab's channel panel lists every channel the back-end serves (a tap opens it in the player) and its categories. */
    @Test
    public void liveTabShowsTheServedChannels() throws Exception {
        MainActivity main = openLiveTab();
        Set<String> opened = new TreeSet<>();
        for (View card : cards(main)) {
            card.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
            opened.add(next.getStringExtra("CHANNEL_ID"));
        }
        assertEquals(new TreeSet<>(Arrays.asList("c1001", "c2002", "c3003", "c4004", "c5005")), opened);

        main.findViewById(R.id.allChannelPanel).findViewById(R.id.btnFilter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = texts(main.findViewById(R.id.allChannelPanel));
        assertTrue(texts.toString(), texts.indexOf("News") >= 0 && texts.indexOf("News") < texts.indexOf("Documentary"));
    }

    /** J8: a favourite channel (stored as the player's star stores it) survives an activity restart and leads the Live tab's live-card channels. */
    @Test
    public void favouriteChannelLeadsTheLiveCardAfterARestart() throws Exception {
        openLiveTab();
        UserManager.getInstance().addFavorite("ch003", null);
        assertEquals("ch003", FavoriteChannelRealm.getInstance().readAll(true).get(0).getChannelCode());

        openLiveTab();
        // the channels the Live tab's presenter hands its live card (ShelfLiveNowView): favourites first
        assertEquals("ch003", LiveTvContentLibrary.Companion.getInstance().getLiveCardPresent().get(0).getChannelCode());
    }

    private static MainActivity openLiveTab() throws Exception {
        MainActivity main = (MainActivity) StartApp.startToMain(30_000);
        assertNotNull(main);
        main.findViewById(R.id.navigation_tv).performClick();
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!cards(main).isEmpty()) break;
        }
        return main;
    }

    private static List<View> cards(MainActivity main) {
        List<View> cards = new ArrayList<>();
        collectById(main.findViewById(R.id.allChannelPanel), R.id.cardItem, cards);
        return cards;
    }

    private static void collectById(View view, int id, List<View> out) {
        if (view.getId() == id) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectById(((ViewGroup) view).getChildAt(i), id, out);
        }
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
