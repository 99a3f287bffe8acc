/*
 * Binds one channel card on an all-channel shelf and handles taps on it. The channel comes either
 * from a LiveChannelEntity through updateContentWith or from JSON through updateContent. Both
 * binding paths store the holder, set the title, image and favorite icon, and then refresh the
 * selection frame, the premium tag and the CCU count. Those three all key on getChannelCode, which
 * reads the entity first and falls back to the JSON. setMode should run before setupView, because
 * setupView reads showFavorite once and the card click reads openPlayerMode. The options button
 * adds or removes the channel as a favorite through UserManager, showing a spinner while the
 * request runs.
 */
package com.peltebex.truetv.Shelf.Item;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.peltebex.truetv.ActivityUtils;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.CCUManager;
import com.peltebex.truetv.Content.Interface.FavoriteChannelListener;
import com.peltebex.truetv.Content.LiveTvContentLibrary;
import com.peltebex.truetv.Content.SubscriptionContentLibrary;
import com.peltebex.truetv.Data.Manager.UserManager;
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity;
import com.peltebex.truetv.HelperPlus.LogPlus;
import com.peltebex.truetv.HelperPlus.Pass;
import com.peltebex.truetv.HelperPlus.SystemPlus;
import com.peltebex.truetv.JSONWrapper;
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfItemEntity;
import com.peltebex.truetv.Model.ShelfAllChannelItemData;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Shelf.ShelfContentDelegate;
import com.peltebex.truetv.activity.AllChannelActivity;
import com.peltebex.truetv.activity.AllMyListActivity;
import com.peltebex.truetv.extensions.ImageViewExtensionKt;

public class ShelfItemAllChannelChannel extends FrameLayout implements ShelfContentDelegate {
	public static final int MODE_CHANNEL_LIST = 0;
	public static final int MODE_FAVORITE = 1;
	public static final int MODE_SPORT = 2;


	String shelfKey;
	ShelfItemHolder.AllChannelItem allChannelHolder;

	/**
	 * channelJson is set only by updateContent and channelEntity only by updateContentWith.
	 * getChannelCode prefers channelEntity when both are set.
	 */
	JSONWrapper channelJson = null;
    LiveChannelEntity channelEntity = null;
	float descriptionTextSize = 0;

	private int channelListMode = -1;
	private boolean sportMode = false;
	private boolean openPlayerMode = false;
	private boolean showFavorite = false;

	public ShelfItemAllChannelChannel(Context context) {
		this(context, null);
	}

	public ShelfItemAllChannelChannel(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ShelfItemAllChannelChannel(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * showFavorite is applied when setupView runs, but openPlayerMode is read at tap time, so
	 * changing that flag later still affects clicks.
	 */
	public void setMode(int mode, boolean openPlayerMode,boolean showFavorite) {
		this.openPlayerMode = openPlayerMode;
		this.channelListMode = mode;
		this.showFavorite = showFavorite;
	}

	@Override
	public void setupView(final ShelfItemHolder holder) {
		ShelfItemHolder.AllChannelItem allChannelHolder = (ShelfItemHolder.AllChannelItem) holder;
		this.allChannelHolder = allChannelHolder;

		descriptionTextSize = this.getResources().getDimension(R.dimen.dimen_shelf_item_description_text_size);

		allChannelHolder.card_channel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// In editing mode a tap flips the entity's selected flag. i holds the old state,
				// so the activity's count gets -1 when an item is deselected and +1 when one is
				// selected.
				if(Pass.get("SHELF_EDITING_MODE",false,Boolean.class,false)) {
					boolean i = false;
					if(channelEntity != null) {
						i = channelEntity.isSelected();
						channelEntity.setSelected(!i);
					}
					updateSelection();
					if(getContext() instanceof AllMyListActivity) {
						((AllMyListActivity) getContext()).updateShelfSelectItem((i)?-1:1);
					}
				} else {
                    // In player mode the channel is looked up by code in LiveTvContentLibrary. If
                    // no channel matches, the tap does nothing.
                    if (openPlayerMode) {
                        LiveTvContentLibrary contentLibrary = LiveTvContentLibrary.Companion.getInstance();
                        LiveChannelEntity channel = contentLibrary.getChannel(getChannelCode());
                        if(channel != null) {
                            ActivityUtils.openLivePlayer(getContext(),channel.getId());
                        }
                    } else {
                        // Otherwise the channel code is left in Pass under SHELF_LIVE_CODE and the
                        // hosting Activity is finished.
                        if(getContext() instanceof Activity) {
                            if (channelEntity != null)
                                Pass.put("SHELF_LIVE_CODE", channelEntity.getChannelCode());

                            ((Activity) getContext()).finish();
                        }
                    }
                }
			}
		});

		allChannelHolder.shelf_item_options.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Favorite toggling runs only when UserManager reports a user; for anyone else the
				// tap is ignored.
				if(UserManager.getInstance().isHasUser()) {
					doFavoriteChannel();
				}
			}
		});

        // When favorites are shown, the options button is visible and the CCU padding is hidden;
        // when they are not, it is the other way round.
        boolean show = showFavorite;
		allChannelHolder.shelf_item_options.setVisibility((show)?VISIBLE:GONE);
		allChannelHolder.itemView.findViewById(R.id.ccu_container_padding).setVisibility((show)?GONE:VISIBLE);
		allChannelHolder.shelf_item_loading.setVisibility(GONE);
		// Descriptions are capped at 3 lines on tablets and 2 elsewhere.
		allChannelHolder.shelf_item_description.setMaxLines((SystemPlus.isTablet())?3:2);

        // If no data has been bound yet, getChannelCode returns an empty string here.
        CCUManager.getInstance().updateCCUCount(allChannelHolder.itemView.findViewById(R.id.ccu_frame_item),getChannelCode(),false);
		showFavLoading(false);

	}

	/**
	 * Toggles the favorite state by checking whether the channel is a favorite now. Each success
	 * callback changes the icon only when the returned code matches the channel this card shows
	 * now, compared case-insensitively, because the card may have been rebound to another channel
	 * before the reply arrives.
	 */
	public void doFavoriteChannel() {
		final String channelCode = getChannelCode();
		if(UserManager.getInstance().isFavoriteChannel(channelCode)) {
			showFavLoading(true);

			UserManager.getInstance().deleteFavorite(channelCode,new FavoriteChannelListener() {
				@Override
				public void onSuccess(String ccode) {
					if(getChannelCode().equalsIgnoreCase(ccode)) {

						((ImageView)allChannelHolder.shelf_item_options.findViewById(R.id.options_image))
								.setImageResource(R.drawable.icon_favoritechannel_none);

						// Inside AllChannelActivity, a snack bar confirms the change and the
						// activity is told to reload its favorites.
						if(getContext() instanceof AllChannelActivity) {
							AllChannelActivity activity = ((AllChannelActivity)getContext());
							activity.showSnackBar(getResources().getString(R.string.snackbar_unset_favorite_channel));
							activity.setNeedReloadFavorite();
						}
						showFavLoading(false);
					}

				}

				@Override
				public void onFail(String reason) {
					// On failure the reason is logged and the spinner is hidden; the icon keeps
					// its previous state.
					LogPlus.e("ADD_FAV_FAIL",reason);
					showFavLoading(false);
				}
			});
		} else {
			// A new favorite is added only when isCanAddFavorite allows it. Otherwise a dialog
			// from ActivityUtils is shown and nothing is sent.
			if(UserManager.getInstance().isCanAddFavorite()) {
				showFavLoading(true);
				UserManager.getInstance().addFavorite(channelCode, new FavoriteChannelListener() {
					@Override
					public void onSuccess(String ccode) {

						if(getChannelCode().equalsIgnoreCase(ccode)){
							((ImageView)allChannelHolder.shelf_item_options.findViewById(R.id.options_image))
									.setImageResource(R.drawable.icon_favoritechannel);

							if(getContext() instanceof AllChannelActivity) {
								AllChannelActivity activity = ((AllChannelActivity)getContext());
								activity.showSnackBar(getResources().getString(R.string.snackbar_set_favorite_channel));
								activity.setNeedReloadFavorite();
							}
							showFavLoading(false);
						}

					}

					@Override
					public void onFail(String reason) {
						LogPlus.e("ADD_FAV_FAIL",reason);
						showFavLoading(false);
					}
				});
			} else{
				ActivityUtils.createFullDatabaseDialog(getContext(),2).show();
			}

		}
	}

	@Override
	public void removeView(ShelfItemHolder holder) {

	}

    @Override
    public void updateContentWith(ShelfItemHolder holder, int index, Object json, ShelfItemEntity entity) {
        ShelfItemHolder.AllChannelItem allChannelHolder = (ShelfItemHolder.AllChannelItem) holder;
        this.allChannelHolder = allChannelHolder;

        // contentType is fixed to NORMAL, so the NORMAL branch below is the one that runs.
        final int contentType = ShelfAllChannelItemData.NORMAL;
        // json may be the ShelfAllChannelItemData wrapper or a bare LiveChannelEntity. Any other
        // type leaves channelEntity at its previous value.
        if(json instanceof ShelfAllChannelItemData) {
            channelEntity = ((ShelfAllChannelItemData) json).channelData;
        } else if(json instanceof LiveChannelEntity) {
            channelEntity = (LiveChannelEntity) json;
        }


        if(contentType == ShelfAllChannelItemData.NORMAL)  {
            if(channelEntity != null) {
                final String channelCode = channelEntity.getChannelCode();
                String contentTitle = channelEntity.getTitle();

                allChannelHolder.shelf_item_title.setVisibility(VISIBLE);
                allChannelHolder.shelf_item_title.setText(contentTitle);

                ImageViewExtensionKt.load(allChannelHolder.shelf_item_image,channelEntity.getThumbnail(),0);
                allChannelHolder.shelf_item_description.setVisibility(GONE);
                allChannelHolder.shelf_item_description.setText("");

                allChannelHolder.shelf_item_loading.setVisibility(GONE);

                boolean isFavorite = UserManager.getInstance().isFavoriteChannel(channelCode);
                ((ImageView)allChannelHolder.shelf_item_options.findViewById(R.id.options_image))
                        .setImageResource((isFavorite)?R.drawable.icon_favoritechannel:R.drawable.icon_favoritechannel_none);
            } else {
                // With no entity, the title, image and description are blanked and the icon is set
                // to not-favorite, so a reused view does not keep the previous channel's content.
                allChannelHolder.shelf_item_title.setVisibility(VISIBLE);
                allChannelHolder.shelf_item_title.setText("");
                ImageViewExtensionKt.load(allChannelHolder.shelf_item_image,"",0);
                allChannelHolder.shelf_item_description.setVisibility(GONE);
                allChannelHolder.shelf_item_description.setText("");
                ((ImageView)allChannelHolder.shelf_item_options.findViewById(R.id.options_image))
                        .setImageResource(R.drawable.icon_favoritechannel_none);
            }
        }

        // These refreshes come after the entity is stored, because each one calls getChannelCode.
        updateSelection();
        updatePremium();
        CCUManager.getInstance().updateCCUCount(allChannelHolder.itemView.findViewById(R.id.ccu_frame_item),getChannelCode(),false);

    }

	@Override
	public void updateContent(ShelfItemHolder holder, int index, JSONWrapper itemData, String shelfKey) {
		this.shelfKey =shelfKey;

        ShelfItemHolder.AllChannelItem allChannelHolder = (ShelfItemHolder.AllChannelItem) holder;
        this.allChannelHolder = allChannelHolder;

        channelJson = itemData;

        final String channelCode = getChannelCode();
        // The title comes from channel_info.channel_name. The language key is
        // CoreApplication.getLanguage() when the UI is Thai and "eng" otherwise. Without
        // channel_info, the title and image are not touched.
        JSONWrapper channelInfo = channelJson.getObject("channel_info");

        if(channelInfo != null) {
			String contentTitle = (CoreApplication.isThaiLang()?
					channelInfo.getString("channel_name", CoreApplication.getLanguage()):
					channelInfo.getString("channel_name", "eng"));

			allChannelHolder.shelf_item_title.setVisibility(VISIBLE);
			allChannelHolder.shelf_item_title.setText(contentTitle);

			String thumbnail = channelJson.getString("thumbnail");
			ImageViewExtensionKt.load(allChannelHolder.shelf_item_image,thumbnail,0);
			allChannelHolder.shelf_item_description.setVisibility(GONE);
			allChannelHolder.shelf_item_description.setText("");

			allChannelHolder.shelf_item_loading.setVisibility(GONE);

        }

		// The favorite icon is set even when channel_info is absent, using whatever code
		// getChannelCode returns.
		boolean isFavorite = UserManager.getInstance().isFavoriteChannel(channelCode);
		((ImageView)allChannelHolder.shelf_item_options.findViewById(R.id.options_image))
				.setImageResource((isFavorite)?R.drawable.icon_favoritechannel:R.drawable.icon_favoritechannel_none);


		updateSelection();
		updatePremium();
		CCUManager.getInstance().updateCCUCount(allChannelHolder.itemView.findViewById(R.id.ccu_frame_item),getChannelCode(),false);
	}

	/**
	 * Returns "" when neither an entity nor JSON has been bound.
	 */
	String getChannelCode() {
		String ccode = "";
		if(channelEntity != null) ccode = channelEntity.getChannelCode();
		else if(channelJson != null) ccode = channelJson.getString("channel_code");

		return ccode;
	}

	/**
	 * In editing mode a selected card gets a translucent white overlay, the selected radio icon
	 * and a 0.97 scale; an unselected card gets a transparent overlay and scale 1. Outside editing
	 * mode the frame is hidden and the scale reset to 1, so a reused view never keeps a shrunken
	 * scale.
	 */
	public void updateSelection() {
		boolean editMode =
				Pass.get("SHELF_EDITING_MODE",false, Boolean.class,false);
		final View selectFrame = allChannelHolder.itemView.findViewById(R.id.select_frame);

		if(editMode) {
			selectFrame.setVisibility(VISIBLE);
			boolean selected = channelEntity != null && channelEntity.isSelected();
			if(selected) {
				selectFrame.setBackgroundColor(0x99ffffff);
				((ImageView)selectFrame.findViewById(R.id.select_radio)).setImageResource(R.drawable.icon_radio_selected);
				scaleView(allChannelHolder.itemView,0.97f);
			} else {
				selectFrame.setBackgroundColor(0x00ffffff);
				((ImageView)selectFrame.findViewById(R.id.select_radio)).setImageResource(R.drawable.icon_radio_unselect);
				scaleView(allChannelHolder.itemView,1);
			}
		} else {
			selectFrame.setVisibility(GONE);
			scaleView(allChannelHolder.itemView,1);
		}
	}

	public void scaleView(View v, float scale) {
		v.setScaleX(scale);
		v.setScaleY(scale);
	}

	/**
	 * Showing swaps at once: the spinner is made opaque and visible, and the icon transparent and
	 * invisible. Hiding waits 200 ms, then fades the spinner out over 200 ms and sets it GONE,
	 * while the icon is made visible and fades in over 200 ms. The whole hide ends about 400 ms
	 * after the call.
	 */
	public void showFavLoading(boolean show) {
		final View[] views = new View[]{
				findViewById(R.id.options_image),
				findViewById(R.id.shelf_fav_loading)
		};

		if(show) {
			if(views[1] != null) {
				views[1].setAlpha(1);
				views[1].setVisibility(VISIBLE);
			}

			if(views[0] != null) {
				views[0].setAlpha(0);
				views[0].setVisibility(INVISIBLE);

			}

		} else {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// Any exception thrown while running the delayed animations is caught and
					// dropped.
					try {
						views[1].animate().setDuration(200)
								.alpha(0)
								.setListener(new Animator.AnimatorListener() {
									@Override
									public void onAnimationStart(Animator animation) {

									}

									@Override
									public void onAnimationEnd(Animator animation) {
										views[1].setVisibility(GONE);

									}

									@Override
									public void onAnimationCancel(Animator animation) {

									}

									@Override
									public void onAnimationRepeat(Animator animation) {

									}
								});
						if(views[0] != null) {
							views[0].setVisibility(VISIBLE);
							views[0].animate().setDuration(200).alpha(1);

						}
					} catch (Exception e) {}

				}
			},200);

		}

		// While the spinner shows, a no-op click listener is attached to it; hiding it clears the
		// listener.
		views[1].setOnClickListener((!show)?null:new OnClickListener() {
			@Override
			public void onClick(View view) {

			}
		});

	}

	/**
	 * The tag is shown only when the subscription library does not allow the channel and the
	 * channel exists in LiveTvContentLibrary. Premium is checked first, so a channel that is both
	 * premium and TrueVision gets the price tag. A non-premium TrueVision channel gets the lock
	 * icon.
	 */
	public void updatePremium() {
		LiveTvContentLibrary contentLibrary = LiveTvContentLibrary.Companion.getInstance();
		LiveChannelEntity channel = contentLibrary.getChannel(getChannelCode());

		ImageView premiumIcon = allChannelHolder.itemView.findViewById(R.id.tags_premium);

		boolean purchase = SubscriptionContentLibrary.Companion.getInstance().isContentLiveAllow(getChannelCode());
		if(!purchase && channel != null) {
			premiumIcon.setVisibility(View.VISIBLE);

			if(channel.isPremium()) {
				premiumIcon.setImageResource(R.drawable.icon_tagprice);

			} else if(channel.isTrueVision()){
				premiumIcon.setImageResource(R.drawable.icon_tvslock);

			} else {
				premiumIcon.setImageResource(R.drawable.icon_tagprice);
			}
		} else premiumIcon.setVisibility(View.GONE);
	}

}
