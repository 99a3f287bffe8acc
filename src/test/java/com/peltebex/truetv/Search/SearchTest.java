package com.peltebex.truetv.Search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.peltebex.truetv.Content.SearchContentLibrary;
import com.peltebex.truetv.Fragment.SearchFragment;
import com.peltebex.truetv.Model.DataTransfer.VodPlayerEnvelope;
import com.peltebex.truetv.R;
import com.peltebex.truetv.StartApp;
import com.peltebex.truetv.activity.PlayerActivity;
import com.peltebex.truetv.extensions.PassKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.BackendState;
import server.LocalBackend;

/**
 * End-to-end search tests driven through the search tab of a started MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.App.class)
public class SearchTest {

    /**
     * The Hawk key holding recent searches. tearDown deletes it so each test starts with none.
     */
    private static final String RECENT = "HAWK_RECENT_SEARCH_KEY";

    @After
    public void tearDown() {
        Hawk.delete(RECENT);
        SearchContentLibrary.Companion.clear();
    }

    @Test
    public void queryShowsChannelsMoviesAndProgrammesAndResultsOpenThePlayer() throws Exception {
        Activity main = StartApp.startToMain(30_000);
        View search = openSearch(main);
        ((EditText) search.findViewById(R.id.edtSearch)).setText("ar");
        // Advances the clock one second so delayed work triggered by typing can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        String[] found = {"Sport Arena", "Movies/Series", "Cartoon Club", "Nature Documentary"};
        // Polls in real time, because the results may be produced off the main looper.
        List<String> texts = texts(waitForText(search, found), new ArrayList<>());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(found)));
        View movies = findText(search, "Movies/Series");
        while (movies.findViewById(R.id.rycList) == null) movies = (View) movies.getParent();
        RecyclerView movieRow = movies.findViewById(R.id.rycList);
        assertEquals(5, movieRow.getAdapter().getItemCount());

        // findViewById returns the first card, which must open the player for mv1001.
        assertTrue(movieRow.findViewById(R.id.card_view).performClick());
        Intent movie = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), movie.getComponent().getClassName());
        VodPlayerEnvelope envelope = PassKt.getModel(movie, "KEY_MODEL_MoviePlayerFragment", null);
        assertEquals("mv1001", envelope.getId());
        // After a result has been opened, "ar" is stored as the only recent search.
        assertEquals(Collections.singletonList("ar"), Hawk.get(RECENT));

        assertTrue(parentWithId(findText(search, "Sport Arena"), R.id.card_channel).performClick());
        Intent live = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("c3003", live.getStringExtra("CHANNEL_ID"));
    }

    @Test
    public void noMatchShowsNoResultAndEmptyQueryAsksNothing() throws Exception {
        // A mutable list seeds "news" as a recent search, which must reappear after the query is
        // cleared.
        Hawk.put(RECENT, new ArrayList<>(Collections.singletonList("news")));
        Activity main = StartApp.startToMain(30_000);
        View search = openSearch(main);
        EditText edtSearch = search.findViewById(R.id.edtSearch);
        edtSearch.setText("zzqx");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        String noResult = main.getString(R.string.txt_label_no_result);
        assertTrue(texts(waitForText(search, noResult), new ArrayList<>()).contains(noResult));

        BackendState state = LocalBackend.instance().state();
        // Requests are cleared just before the clear button, so the loop below sees only what
        // clearing caused. An empty query must call neither search path.
        state.clearRequests();
        assertTrue(search.findViewById(R.id.btnClearSearch).performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", edtSearch.getText().toString());
        assertEquals(View.GONE, search.findViewById(R.id.rycShelfRoot).getVisibility());
        assertTrue(texts(waitForText(search, "news"), new ArrayList<>()).contains("news"));
        for (BackendState.Recorded request : state.requests()) {
            assertFalse(request.path, request.path.contains("heavysearch") || request.path.contains("cms-fnepg"));
        }
    }

    private static View openSearch(Activity main) {
        assertTrue(main.findViewById(R.id.navigation_search).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SearchFragment) return fragment.getView();
        }
        // Fails the test if the search tab shows no SearchFragment.
        throw new AssertionError("search tab shows no SearchFragment");
    }

    /**
     * The view must have an ancestor with this id, or the climb leaves the view tree and fails.
     */
    private static View parentWithId(View view, int id) {
        while (view.getId() != id) view = (View) view.getParent();
        return view;
    }

    /**
     * Depth-first, and returns the first exact match. Unlike texts, it also finds views that are
     * not visible. Returns null if nothing matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Lays out 480x4000 on every pass so lists bind their rows. Gives up after 15 s and returns
     * the root either way, leaving the assertion to the caller.
     */
    private static View waitForText(View root, String... text) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 4000);
            if (texts(root, new ArrayList<>()).containsAll(Arrays.asList(text))) break;
            Thread.sleep(50);
        }
        return root;
    }

    /**
     * A view that is not VISIBLE hides its whole subtree, so text inside GONE or INVISIBLE
     * containers never counts.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
