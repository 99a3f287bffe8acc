package com.peltebex.truetv.Fragment;

import static com.peltebex.truetv.StartApp.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltebex.truetv.Data.Manager.UserManager;
import com.peltebex.truetv.Data.Model.MovieDataStorageEntity;
import com.peltebex.truetv.Data.Model.MovieLocalDataManager;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Realm.Manager.FavoriteChannelRealm;
import com.peltebex.truetv.Shelf.Container.ShelfFavoriteChannel;
import com.peltebex.truetv.Shelf.Container.ShelfKLAllWatchLater;
import com.peltebex.truetv.Shelf.Container.ShelfKLWatchLater;
import com.peltebex.truetv.Shelf.Container.ShelfRoot;
import com.peltebex.truetv.StartApp;
import com.peltebex.truetv.activity.AllMyListActivity;
import com.peltebex.truetv.activity.MainActivity;
import com.peltebex.truetv.constant.RealmConfigConstant;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Robolectric tests of the My List tab and its view-all watch-later screen. They run on
 * StartApp.App and start from lists emptied by startWithEmptySavedLists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.App.class)
public class MyListTest {

    /**
     * Saves the data before clicking the tab, so the shelves are built from it. Each id becomes
     * one watch-later entry.
     */
    private static MainActivity openMyList(String favouriteChannel, String... watchLaterIds) throws Exception {
        MainActivity main = (MainActivity) StartApp.startToMain(30_000);
        assertNotNull("MainActivity was not started", main);
        for (String id : watchLaterIds) {
            MovieLocalDataManager.Companion.getInstance().save(MovieLocalDataManager.MovieLocalType.WATCH_LATER, new MovieDataStorageEntity(id));
        }
        // A null channel adds no favourite.
        if (favouriteChannel != null) UserManager.getInstance().addFavorite(favouriteChannel, null);
        main.findViewById(R.id.navigation_mylist).performClick();
        // Advances the main looper clock by one second, so delayed tasks run as well as those
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    @Test
    public void guestSeesLoginBannerAndSavedShelves() throws Exception {
        MainActivity main = openMyList("ch001", "mv-later");
        assertEquals("ch001", FavoriteChannelRealm.getInstance().readAll(true).get(0).getChannelCode());

        assertEquals(View.VISIBLE, main.findViewById(R.id.frameLoginBanner).getVisibility());
        ShelfRoot root = main.findViewById(R.id.shelf_mylist);
        assertEquals(View.VISIBLE, root.getVisibility());
        assertNotNull("no favourite-channel shelf", find(root, ShelfFavoriteChannel.class));
        ShelfKLWatchLater watchLater = find(root, ShelfKLWatchLater.class);
        assertNotNull("no watch-later shelf", watchLater);
        // The count is exactly 1 because the lists were emptied first and only "mv-later" was
        // saved.
        assertEquals(1, ((RecyclerView) watchLater.findViewById(R.id.shelf_content)).getAdapter().getItemCount());
    }

    /**
     * Robolectric only records the intent from "view all", so the test checks its target and then
     * builds AllMyListActivity from that same intent. The right header button is pressed before
     * returning, and callers go straight to selecting and removing.
     */
    private static Activity openAllWatchLater(String... watchLaterIds) throws Exception {
        MainActivity main = openMyList(null, watchLaterIds);
        ShelfKLWatchLater shelf = find(main.findViewById(R.id.shelf_mylist), ShelfKLWatchLater.class);
        assertNotNull("no watch-later shelf", shelf);
        shelf.findViewById(R.id.viewAllContainer).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AllMyListActivity.class.getName(), next.getComponent().getClassName());
        Activity all = Robolectric.buildActivity(AllMyListActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        all.findViewById(R.id.iconBtnRightContainer).performClick();
        return all;
    }

    /**
     * Remove asks for confirmation in a dialog, and its right button confirms. The idle lets
     * main-looper work queued by the confirmation finish before callers assert.
     */
    private static void removeAfterWarning(Activity all) {
        all.findViewById(R.id.btnRemove).performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        warning.findViewById(R.id.btnRight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editSelectAllDeleteEmptiesWatchLater() throws Exception {
        Activity all = openAllWatchLater("mv-a", "mv-b");
        int saved = MovieLocalDataManager.Companion.getInstance().getDataList(MovieLocalDataManager.MovieLocalType.WATCH_LATER).size();
        assertTrue(saved >= 2);
        // The counter reads "saved/limit", for example "2/" plus the watch-later limit.
        assertEquals(saved + "/" + RealmConfigConstant.getLimitVideoWatchLater(), ((TextView) all.findViewById(R.id.tvShelfTotal)).getText().toString());

        all.findViewById(R.id.btnSelectAll).performClick();
        removeAfterWarning(all);

        assertTrue(MovieLocalDataManager.Companion.getInstance().getDataList(MovieLocalDataManager.MovieLocalType.WATCH_LATER).isEmpty());
        assertFalse(MovieLocalDataManager.Companion.getInstance().contain(MovieLocalDataManager.MovieLocalType.WATCH_LATER, "mv-a"));
        ShelfKLAllWatchLater list = find(all.getWindow().getDecorView(), ShelfKLAllWatchLater.class);
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.shelf_content)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.shelf_noitem_containner).getVisibility());
        assertEquals("0/" + RealmConfigConstant.getLimitVideoWatchLater(), ((TextView) all.findViewById(R.id.tvShelfTotal)).getText().toString());
    }

    @Test
    public void deletingOneSelectedItemKeepsTheRest() throws Exception {
        Activity all = openAllWatchLater("mv-old", "mv-new");
        RecyclerView content = find(all.getWindow().getDecorView(), ShelfKLAllWatchLater.class).findViewById(R.id.shelf_content);
        int saved = content.getAdapter().getItemCount();

        // The first row holds the later-saved "mv-new", as the assertions below require.
        content.getChildAt(0).findViewById(R.id.card_view).performClick();
        removeAfterWarning(all);

        assertFalse(MovieLocalDataManager.Companion.getInstance().contain(MovieLocalDataManager.MovieLocalType.WATCH_LATER, "mv-new"));
        assertTrue(MovieLocalDataManager.Companion.getInstance().contain(MovieLocalDataManager.MovieLocalType.WATCH_LATER, "mv-old"));
        assertEquals(saved - 1, content.getAdapter().getItemCount());
    }

    /**
     * The ch002 favourite keeps a shelf on My List once watch later is emptied, so the root stays
     * visible. dropFavourite removes it again.
     */
    @Test
    public void myListTabDropsWhatViewAllDeleted() throws Exception {
        UserManager.getInstance().addFavorite("ch002", null);
        Activity all = openAllWatchLater("mv-gone");
        MainActivity main = MainActivity.getInstance();
        // Main is paused while the other screen deletes and then resumed, so the tab must pick up
        // the change on resume.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        all.findViewById(R.id.btnSelectAll).performClick();
        removeAfterWarning(all);
        all.finish();

        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        shadowOf(Looper.getMainLooper()).idle();
        ShelfRoot root = main.findViewById(R.id.shelf_mylist);
        // Views have no size until measured and laid out. A fixed 480x4000 pass makes the shelves
        // build their children before the lookup.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
        assertEquals(View.VISIBLE, root.getVisibility());
        assertNull(find(root, ShelfKLWatchLater.class));
    }

    /**
     * Deletes every saved entry of every list type, so counts in a test come only from ids that
     * test saves.
     */
    @Before
    public void startWithEmptySavedLists() {
        MovieLocalDataManager lists = MovieLocalDataManager.Companion.getInstance();
        for (MovieLocalDataManager.MovieLocalType type : MovieLocalDataManager.MovieLocalType.values()) {
            for (MovieDataStorageEntity saved : lists.getDataList(type)) lists.delete(type, saved.getId());
        }
    }

    /**
     * Only ch002 is removed here, and ch001 added by guestSeesLoginBannerAndSavedShelves stays.
     */
    @After
    public void dropFavourite() {
        UserManager.getInstance().deleteFavorite("ch002", null);
    }

}
