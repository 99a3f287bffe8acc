package com.peltebex.truetv.Search.Adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;

import com.peltebex.truetv.HelperPlus.Interface.OnItemClickListener;
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfSubItemEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.databinding.DialogSelectionWithTitleBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * Runs on a plain Application, so the adapter and the binding mapper are used without the app's
 * startup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SearchSuggestBindingTest {

    @Test
    public void suggestionRowInflatesThroughItsBindingAndHighlightsTheSearch() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        // Clicks are not under test, so the listener does nothing.
        SearchSuggestAdapter adapter = new SearchSuggestAdapter(activity, recyclerView, new OnItemClickListener<ShelfSubItemEntity>() {
            @Override
            public void onItemClick(ShelfSubItemEntity item, Integer... integers) {
            }
        });
        ShelfSubItemEntity movie = new ShelfSubItemEntity();
        movie.setNameEn("Night Train");
        movie.setNameTh("รถไฟกลางคืน");
        movie.setThumbnail("");
        // The query "train" is lower case while the title has "Train". The highlight still covers
        // characters 6 to 11 of "Night Train", so matching ignores case and the span marks the
        // title's own text.
        adapter.updateSearchSuggest("train", Collections.singletonList(movie));

        SearchSuggestAdapter.ViewHolder holder = adapter.onCreateViewHolder(recyclerView, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);

        // assertSame proves the holder's views come from its binding and not from a separate
        // inflate.
        assertSame(holder.getViewBinding().tvTitle, holder.itemView.findViewById(R.id.tvTitle));
        assertSame(holder.getViewBinding().imgThumbnail, holder.itemView.findViewById(R.id.imgThumbnail));
        CharSequence title = holder.getViewBinding().tvTitle.getText();
        assertEquals("Night Train", title.toString());
        Spanned spanned = (Spanned) title;
        ForegroundColorSpan[] highlights = spanned.getSpans(0, title.length(), ForegroundColorSpan.class);
        assertEquals(1, highlights.length);
        assertEquals("Train", title.subSequence(spanned.getSpanStart(highlights[0]), spanned.getSpanEnd(highlights[0])).toString());
    }

    @Test
    public void dialogLayoutInflatesThroughTheMapperToItsBinding() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // With a null parent and attach set to false, DataBindingUtil returns the layout's
        // generated binding class.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_selection_with_title, null, false);

        assertTrue(binding instanceof DialogSelectionWithTitleBinding);
        assertSame(((DialogSelectionWithTitleBinding) binding).rycList, binding.getRoot().findViewById(R.id.rycList));
    }
}
