/*
 * Shows upcoming entries as one vertical list grouped under month headers, with a floating month
 * label that follows the scroll position. setup takes the list from the StaticData singleton, or
 * fetches it through ApiRequest and caches it there, then calls sort, which needs upcomingEntities
 * to be non-null. sort builds one header entity per year and month, orders headers and entries by
 * display date with dateComparator, interleaves them into shelfItems, and wires the RecyclerView,
 * adapter and scroll listener that read shelfItems.
 */
package com.peltebex.truetv.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.peltebex.truetv.ApiRequest.ApiRequest;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Content.StaticData;
import com.peltebex.truetv.Core.CoreFragment;
import com.peltebex.truetv.DeviceUtils;
import com.peltebex.truetv.HelperPlus.Interface.Callback;
import com.peltebex.truetv.Model.UpcomingEntity;
import com.peltebex.truetv.Shelf.ShelfConfig;
import com.peltebex.truetv.UpComming.Adapter.AdapterUpcomingPage;
import com.peltebex.truetv.databinding.FragmentUpcomingBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

public class UpcomingFragment extends CoreFragment{

	/**
	 * Shared by setup, the network callback and sort, and sorted in place by sort.
	 */
	List<UpcomingEntity> upcomingEntities;
	/**
	 * Flat adapter data: each header followed by its month's entries. The scroll listener indexes
	 * into it by adapter position.
	 */
	List<UpcomingEntity> shelfItems;
	private FragmentUpcomingBinding binding;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = FragmentUpcomingBinding.inflate(inflater, container, false);
		setup();
		return binding.getRoot();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void setup() {

		// A non-null cached list skips the network request entirely.
		upcomingEntities = StaticData.getInstance().getUpcomingEntityList();
		if (upcomingEntities != null){
			sort();
		}else {
			ApiRequest.INSTANCE.requestUpcomingEntity(new Callback<List<UpcomingEntity>>() {
				@Override
				public void onResponse(Call<List<UpcomingEntity>> call, Response<List<UpcomingEntity>> response) {
					super.onResponse(call, response);
					upcomingEntities = response.body();
					if (upcomingEntities == null) {
						return;
					}
					// The body is cached before the view check, so a response that arrives after
					// the fragment lost its view still fills the cache for the next instance.
					StaticData.getInstance().setUpcomingEntityList(upcomingEntities);
					// sort touches binding and getContext, so it runs only while the fragment
					// still has a view.
					if (getView() == null || getContext() == null) {
						return;
					}
					sort();
				}
			});
		}
	}

	public void sort() {

		List<UpcomingEntity> monthEntities = new ArrayList<>();

		//get months will add to item
		for (UpcomingEntity upcomingEntity: upcomingEntities){
			// For each entry with non-empty month text, a header is added only if none with the
			// same year and month exists yet. The header takes English and Thai month names as
			// titles and that entry's display date, so it sorts among that month's entries.
			for(UpcomingEntity entity: upcomingEntities){
				if (!"".equals(entity.getDateTime("MMMM", Locale.US))) {
					boolean inc = false;
					for (UpcomingEntity item : monthEntities) {
						// Headers are deduplicated by year and month, so the same month in two
						// different years gets one header per year.
						if (entity.getDateTime("yyyy-MM", Locale.US).equals(item.getDateTime("yyyy-MM", Locale.US))) {
							inc = true;
						}
					}
					if (!inc) {
						UpcomingEntity item = new UpcomingEntity();
						item.setTitleEn(entity.getDateTime("MMMM", Locale.US));
						item.setTitleTh(entity.getDateTime("MMMM", new Locale("th_TH")));
						item.setDisplayDate(entity.getDisplayDate());
						item.setHeader(true);
						monthEntities.add(item);
					}
				}
			}
		}

		// Both lists sort by display date. Collections.sort is stable, so entries on the same day
		// keep their received order. Example: a mid-March, an early-January and an early-March
		// entry of one year give the January header, the January entry, the March header, then the
		// early and mid March entries.
		Collections.sort(monthEntities, dateComparator);
		Collections.sort(upcomingEntities, dateComparator);
		shelfItems = new ArrayList<>();

		for(UpcomingEntity monthEntity : monthEntities){
			shelfItems.add(monthEntity);
			for(UpcomingEntity entity : upcomingEntities) {
				// Entries attach to a header by matching year and month, the same check used to
				// create the headers.
				if (monthEntity.getDateTime("yyyy-MM", Locale.US).equals(entity.getDateTime("yyyy-MM", Locale.US))) {
					shelfItems.add(entity);
				}
			}
		}

		// The header strip height is taken from ShelfConfig and converted to pixels for this
		// device.
		int height = DeviceUtils.convertToPixel(getContext(), ShelfConfig.Upcoming.shelfItemHeaderHeight);
		binding.headerContent.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));

		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
		binding.shelfContent.setLayoutManager(layoutManager);

		AdapterUpcomingPage upcomingAdapter = new AdapterUpcomingPage(getContext(), shelfItems);
		binding.shelfContent.setAdapter(upcomingAdapter);
		if(shelfItems.isEmpty()){
			// With no rows there is no month to show.
		}else if(CoreApplication.isThaiLang()){
			// Index 0 is the earliest header, present whenever any entry has a non-empty
			// month.
			binding.shelfComingHeader.setText(shelfItems.get(0).getDateTime("MMMM", new Locale("th_TH")));
		}else {
			binding.shelfComingHeader.setText(shelfItems.get(0).getDateTime("MMMM", Locale.US));
		}

		// On every scroll the label shows the month of the first visible row, whether that row is
		// a header or an entry. English names are upper-cased here.
		binding.shelfContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				if(CoreApplication.isThaiLang()){
					binding.shelfComingHeader.setText(shelfItems.get(layoutManager.findFirstVisibleItemPosition()).getDateTime("MMMM", new Locale("th_TH")));
				}else {
					binding.shelfComingHeader.setText(shelfItems.get(layoutManager.findFirstVisibleItemPosition()).getDateTime("MMMM", Locale.US).toUpperCase());
				}
			}
		});

	}

	/**
	 * Orders by display date parsed as yyyy-MM-dd with a new formatter per call. Any parse failure
	 * prints the stack trace and reports the pair as equal.
	 */
	Comparator dateComparator = new Comparator<UpcomingEntity>() {
		@Override
		public int compare(UpcomingEntity o1, UpcomingEntity o2) {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
			Date date1 = null;
			Date date2 = null;
			try {
				date1 = formatter.parse(o1.getDisplayDate());
				date2 = formatter.parse(o2.getDisplayDate());

				long t1 = date1.getTime();
				long t2 = date2.getTime();

				// Comparing explicitly avoids casting a long difference to int, which could
				// overflow.
				if (t1 < t2) {
					return -1;
				}
				else if (t1 == t2) {
					return 0;
				}
				else {
					return 1;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return 0;
		}
	};

}
