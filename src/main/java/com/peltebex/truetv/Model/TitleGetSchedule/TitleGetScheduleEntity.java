/*
 * Mirrors a schedule response: a status and description around a paged ResponseBean whose items
 * are ItemScheduleEntity broadcasts. getGroupItems reduces those items to one per episode id,
 * ordered by episode id.
 */
package com.peltebex.truetv.Model.TitleGetSchedule;

import android.support.annotation.Keep;

import com.peltebex.truetv.Model.CoreModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

@Keep
public class TitleGetScheduleEntity extends CoreModel {

	private int status;
	private String description;
	private ResponseBean response;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public ResponseBean getResponse() {
		return response;
	}

	public void setResponse(ResponseBean response) {
		this.response = response;
	}

	/**
	 * Paging counters as sent, plus the item list, which is null when absent.
	 */
	public static class ResponseBean extends CoreModel {

		private int page_no;
		private int page_size;
		private int page_record;
		private int total_page;
		private int total_reccord;
		private List<ItemScheduleEntity> items;

		public int getPage_no() {
			return page_no;
		}

		public void setPage_no(int page_no) {
			this.page_no = page_no;
		}

		public int getPage_size() {
			return page_size;
		}

		public void setPage_size(int page_size) {
			this.page_size = page_size;
		}

		public int getPage_record() {
			return page_record;
		}

		public void setPage_record(int page_record) {
			this.page_record = page_record;
		}

		public int getTotal_page() {
			return total_page;
		}

		public void setTotal_page(int total_page) {
			this.total_page = total_page;
		}

		public int getTotal_reccord() {
			return total_reccord;
		}

		public void setTotal_reccord(int total_reccord) {
			this.total_reccord = total_reccord;
		}

		public List<ItemScheduleEntity> getItems() {
			return items;
		}

		public void setItems(List<ItemScheduleEntity> items) {
			this.items = items;
		}

		// Sorts the items by episode id and keeps the first item of each episode.
		public List<ItemScheduleEntity> getGroupItems() {
			Comparator<ItemScheduleEntity> comparator = new Comparator<ItemScheduleEntity>() {
				@Override
				public int compare(ItemScheduleEntity first, ItemScheduleEntity second) {
					// Compares episode ids as strings, so "10" sorts before "9", and an item with
					// a null episode id throws NullPointerException.
					return first.getEpisode_id().compareTo(second.getEpisode_id());
				}
			};
			// Sorts the stored list in place, so getItems afterwards returns it reordered; a null
			// list throws.
			Collections.sort(getItems(), comparator);
			LinkedHashMap<String, ItemScheduleEntity> map = new LinkedHashMap<>();
			for (ItemScheduleEntity entity : getItems()) {
				String episodeId = entity.getEpisode_id();
				// Collections.sort is stable, so for each id the item kept is the one that came
				// first in the original order.
				if (!map.containsKey(episodeId)) {
					map.put(episodeId, entity);
				}
			}
			// A new list in ascending episode-id order; changing it does not affect items.
			return new ArrayList<>(map.values());
		}
	}
}
