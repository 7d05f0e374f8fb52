/*
 * Builds a settings screen of chat toggles and choices as a ListView. Row positions are assigned
 * once in onFragmentCreate and then compared in both the adapter and the click listener. Each tap
 * flips or sets a value in the SitoTg_sh shared preferences file and updates the tapped cell right
 * away. Most taps then call SettingsHelper.loadSettings so the static flags that other code reads
 * follow the stored value. Some rows take their check state from those static flags and others
 * straight from preferences, so the two must stay in step. onFragmentCreate must run before the
 * list is used, because until then every row field is 0; it also registers for settings-update
 * notifications, which onFragmentDestroy removes.
 */
package com.tools.settings;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.tools.ExtraSettingsFragment;
import com.tools.SettingsHelper;

import iv.nile.com.R;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Adapters.BaseFragmentAdapter;
import org.telegram.ui.Cells.EmptyCell;
import org.telegram.ui.Cells.ShadowSectionCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextDetailCheckCell;
import org.telegram.ui.Cells.TextDetailSettingsCell;
import org.telegram.ui.Cells.TextInfoPrivacyCell;
import org.telegram.ui.Cells.TextSettingsCell;

public class ChatSettingsFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate{
	/**
	 * Kept as a field so the dialog callbacks, the notification handler and the picker result can
	 * redraw rows with invalidateViews.
	 */
	private ListView listView;

	/**
	 * Row indexes are handed out in order in onFragmentCreate. Fields of rows not shown are set to
	 * -1 there, so they match no position.
	 */
	private int rowCount = 0;
	/**
	 * emptyRow, headerRow and infoRow are set to -1. sectionRow and shadowRow get positions 1 and
	 * 13, and both draw as shadow dividers because getItemViewType falls through to type 4 for
	 * them.
	 */
	private int emptyRow;
	private int shadowRow;
	private int sectionRow;
	private int headerRow;
	private int infoRow;
	private int contactAvatarRow;
	private int groupAvatarRow;

	private int directShareRow;
	private int confirmStickerRow;
	private int confirmVoiceRow;
	private int showExactMembersRow;
	private int frontSpeakerRow;
	private int showDateToastRow;
	private int copyTransmitterNameRow;
	private int hideCameraRow;
	private int showGifAsVideoRow;
	private int paintingRow;
	private int verticalQuickBarRow;
	private int voiceChangerRow;
	private int dontCloseLastChatRow;
	private int shamsiRow;
	private int fontRow;
	private boolean loaded = false;
	/**
	 * Sets up the action bar and a full-screen ListView, then attaches one click listener that
	 * compares the tapped position with every row field. Each shown row has a distinct index, so
	 * at most one branch acts on a tap.
	 */
	@Override
	public View createView(Context context) {
		actionBar.setBackButtonImage(R.drawable.ic_ab_back);
		actionBar.setAllowOverlayTitle(true);
		actionBar.setTitle(LocaleController.getString("ChatSetting", R.string.ChatSetting));

		actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
			@Override
			public void onItemClick(int id) {
				// Id -1 is handled as the back press and closes this fragment.
				if (id == -1) {
					finishFragment();
				}
			}
		});

		fragmentView = new FrameLayout(context);
		FrameLayout frameLayout = (FrameLayout) fragmentView;

		listView = new ListView(context);
		listView.setDivider(null);
		listView.setDividerHeight(0);
		listView.setVerticalScrollBarEnabled(false);
		frameLayout.addView(listView);
		// addView with no params gives the list FrameLayout.LayoutParams, so this cast holds; it
		// is then widened to fill the frame.
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) listView.getLayoutParams();
		layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
		layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
		listView.setLayoutParams(layoutParams);

		listView.setAdapter(new ChatSettingsAdapter(context));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

				// The font row opens a separate screen instead of toggling. Its shown value is
				// redrawn from font_type the next time the row is bound.
				if (position == fontRow) {
					presentFragment(new ExtraSettingsFragment());
				}
				// Reads the stored value with default true, the same default the adapter uses when
				// drawing this row. On a fresh install the first tap therefore stores false.
				// SettingsHelper is not reloaded for this row.
				if (position == shamsiRow) {
					boolean enabled = false;
					SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
					SharedPreferences.Editor editor = preferences.edit();
					if (position == shamsiRow) {
						enabled = preferences.getBoolean("ShamsiRow", true);
						editor.putBoolean("ShamsiRow", !enabled);
					}
					editor.commit();
					// The check is set on the tapped view directly, so the change shows without
					// redrawing the list.
					if (view instanceof TextCheckCell) {
						((TextCheckCell) view).setChecked(!enabled);
					}
				} 

				// Flips donot_close_last_chat (default true) and then reloads SettingsHelper, so
				// its cached copy follows the new value.
				if (position == dontCloseLastChatRow) {
					SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
					SharedPreferences.Editor editor = preferences.edit();
					if (position == dontCloseLastChatRow) {
						boolean enabled = preferences.getBoolean("donot_close_last_chat", true);
						editor.putBoolean("donot_close_last_chat", !enabled);
						editor.commit();
						if (view instanceof TextDetailCheckCell) {
							((TextDetailCheckCell)view).setChecked(!enabled);
						}
						SettingsHelper.loadSettings();
					}
				}

				if (position == voiceChangerRow) {
					SharedPreferences.Editor editor = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE).edit();
					// Reads the cached flag, not the stored value. That flag is only current if
					// loadSettings ran after the last write.
					boolean val = SettingsHelper.voiceChanger;
					editor.putBoolean("voice_changer", !val);
					// Turning the changer off (val was true) also stores voice_changer_type as 0,
					// so the saved type is 0 when it is next enabled.
					if (val) {
						editor.putInt("voice_changer_type", 0);
					}
					editor.commit();
					if (view instanceof TextDetailCheckCell) {
						((TextDetailCheckCell)view).setChecked(!val);
					}
					// Refreshes SettingsHelper.voiceChanger, which getView reads for this row, so
					// later redraws match what was just saved.
					SettingsHelper.loadSettings();
				}
				if (position == verticalQuickBarRow) {
					SharedPreferences.Editor editor = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE).edit();
					// This flag lives on Theme and loadSettings is not called here, so the
					// static is flipped by hand right after saving.
					boolean val = Theme.plusVerticalQuickBar;
					editor.putBoolean("verticalQuickBarxx", !val);
					editor.commit();
					editor.apply();
					Theme.plusVerticalQuickBar = !val;
					if (view instanceof TextDetailCheckCell) {
						((TextDetailCheckCell)view).setChecked(!val);
					}
				}
				// Same stored-value pattern as the shamsi row. Example: with no stored PaintingRow
				// the row shows checked; a tap stores false, unchecks the cell and reloads the
				// cache.
				if (position == paintingRow) {
					SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
					SharedPreferences.Editor editor = preferences.edit();
					boolean enabled = preferences.getBoolean("PaintingRow", true);
					editor.putBoolean("PaintingRow", !enabled);
					editor.commit();
					if (view instanceof TextDetailCheckCell) {
						((TextDetailCheckCell)view).setChecked(!enabled);
					}
					SettingsHelper.loadSettings();
				}

				if (position == showGifAsVideoRow) {
					SharedPreferences.Editor editor = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE).edit();
					// Toggles from the cached flag. loadSettings then brings the cache back in
					// line with the stored value.
					boolean val = SettingsHelper.showGifAsVideo;
					editor.putBoolean("show_gif_as_video", !val);
					editor.commit();
					if (view instanceof TextDetailCheckCell) {
						((TextDetailCheckCell)view).setChecked(!val);
					}
					SettingsHelper.loadSettings();
				}
				
				// hide_camera_in_attach_panel also defaults to true, matching the default getView
				// uses for the row's check state.
				if (position == hideCameraRow) {
					SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
					SharedPreferences.Editor editor = preferences.edit();
					boolean enabled = preferences.getBoolean("hide_camera_in_attach_panel", true);
					editor.putBoolean("hide_camera_in_attach_panel", !enabled);
					editor.commit();
					if (view instanceof TextDetailCheckCell) {
						((TextDetailCheckCell)view).setChecked(!enabled);
					}
					SettingsHelper.loadSettings();
				}

				// Cached-flag pattern: the new value is the negation of
				// SettingsHelper.copyTransmitterName, and loadSettings then reloads that flag from
				// storage.
				if (position == copyTransmitterNameRow) {
					SharedPreferences.Editor editor = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE).edit();
					boolean val = SettingsHelper.copyTransmitterName;
					editor.putBoolean("copy_transmitter_name", !val);
					editor.commit();
					if (view instanceof TextDetailCheckCell) {
						((TextDetailCheckCell)view).setChecked(!val);
					}
					SettingsHelper.loadSettings();
				}

				// show_date_toast is read from preferences with default true, so an unset key
				// counts as enabled and the first tap disables it.
				if (position == showDateToastRow) {
					SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
					SharedPreferences.Editor editor = preferences.edit();
					boolean enabled = preferences.getBoolean("show_date_toast", true);
					editor.putBoolean("show_date_toast", !enabled);
					editor.commit();
					if (view instanceof TextDetailCheckCell) {
						((TextDetailCheckCell)view).setChecked(!enabled);
					}
					SettingsHelper.loadSettings();
				}

				// frontSpeakerRow is -1 after onFragmentCreate, so this branch and its getView
				// case act only if the row is given a position there.
				if (position == frontSpeakerRow) {
					SharedPreferences.Editor editor = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE).edit();
					boolean val = SettingsHelper.useFrontSpeakerOnSensor;
					editor.putBoolean("use_front_speaker_on_sensor", !val);
					editor.commit();
					if (view instanceof TextDetailCheckCell) {
						((TextDetailCheckCell)view).setChecked(!val);
					}
					SettingsHelper.loadSettings();
				}

				// show_exact_members_and_views follows the same read, negate, commit and reload
				// order as the other stored-value toggles.
				if (position == showExactMembersRow) {
					SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
					SharedPreferences.Editor editor = preferences.edit();
					boolean enabled = preferences.getBoolean("show_exact_members_and_views", true);
					editor.putBoolean("show_exact_members_and_views", !enabled);
					editor.commit();
					if (view instanceof TextDetailCheckCell) {
						((TextDetailCheckCell)view).setChecked(!enabled);
					}
					SettingsHelper.loadSettings();
				}

				// The confirm rows toggle from SettingsHelper's cached flags. loadSettings must
				// follow the commit so that the next tap negates the value that was just saved.
				if (position == confirmVoiceRow) {
					SharedPreferences.Editor editor = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE).edit();
					boolean val = SettingsHelper.confirmBeforeSendVoice;
					editor.putBoolean("confirm_before_send_voice", !val);
					editor.commit();
					if (view instanceof TextDetailCheckCell) {
						((TextDetailCheckCell)view).setChecked(!val);
					}
					SettingsHelper.loadSettings();
				}

				if (position == confirmStickerRow) {
					SharedPreferences.Editor editor = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE).edit();
					boolean val = SettingsHelper.confirmBeforeSendSticker;
					editor.putBoolean("confirm_before_send_sticker", !val);
					editor.commit();
					if (view instanceof TextDetailCheckCell) {
						((TextDetailCheckCell)view).setChecked(!val);
					}
					SettingsHelper.loadSettings();
				}

				// directShareRow is also -1 after onFragmentCreate, so this branch acts only when
				// the row is shown.
				if (position == directShareRow) {
					SharedPreferences.Editor editor = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE).edit();
					boolean val = SettingsHelper.showDirectShareForMyMessages;
					editor.putBoolean("show_direct_share_for_my_messages", !val);
					editor.commit();
					if (view instanceof TextDetailCheckCell) {
						((TextDetailCheckCell)view).setChecked(!val);
					}
					SettingsHelper.loadSettings();
				}

				// Shows a bottom sheet of three choices. The chosen index is stored as an int and
				// read back by getView to pick the detail text.
				if (position == contactAvatarRow) {
					BottomSheet.Builder builder = new BottomSheet.Builder(getParentActivity());
					builder.setTitle(LocaleController.getString("TouchOnContactAvatar", R.string.TouchOnContactAvatar));
					// Item order defines the stored value: 0 Disabled, 1 OpenProfile, 2
					// OpenProfilePhotos. getView maps the ints back in the same order, so both
					// lists must change together.
					builder.setItems(new CharSequence[]{LocaleController.getString("Disabled", R.string.Disabled), LocaleController.getString("OpenProfile", R.string.OpenProfile), LocaleController.getString("OpenProfilePhotos", R.string.OpenProfilePhotos)}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							SharedPreferences.Editor editor = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE).edit();
							// position is the final tap position captured when the sheet opened,
							// so this still names the row that opened it.
							if (position == contactAvatarRow) {
								editor.putInt("touch_contact_avatar", which);
							} 
							editor.commit();

							// Redraws the visible rows so the detail text shows the new choice.
							// The null check covers the list no longer existing when the choice
							// arrives.
							if (listView != null) {
								listView.invalidateViews();
							}
							SettingsHelper.loadSettings();
						}
					});
					showDialog(builder.create());
				}

				// Same sheet as the contact avatar row, with its choice stored under
				// touch_group_avatar instead.
				if (position == groupAvatarRow) {
					BottomSheet.Builder builder = new BottomSheet.Builder(getParentActivity());
					builder.setTitle(LocaleController.getString("TouchOnGroupAvatar", R.string.TouchOnGroupAvatar));
					builder.setItems(new CharSequence[]{LocaleController.getString("Disabled", R.string.Disabled), LocaleController.getString("OpenProfile", R.string.OpenProfile), LocaleController.getString("OpenProfilePhotos", R.string.OpenProfilePhotos)}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							SharedPreferences.Editor editor = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE).edit();
							if (position == groupAvatarRow) {
								editor.putInt("touch_group_avatar", which);
							} 
							editor.commit();

							if (listView != null) {
								listView.invalidateViews();
							}
							SettingsHelper.loadSettings();
						}
					});
					showDialog(builder.create());
				}
			}
		});

		return fragmentView;
	}

	@Override
	public void didReceivedNotification(int id, int account, Object... args) {
		// Only the notificationsSettingsUpdated event, the one registered in onFragmentCreate,
		// triggers a redraw of the visible rows.
		if (id == NotificationCenter.notificationsSettingsUpdated) {
			listView.invalidateViews();
		}
	}

	@Override
	public void onActivityResultFragment(int requestCode, int resultCode, Intent data) {
        // On RESULT_OK it expects data to be non-null. The picked ringtone URI is resolved to a
        // title, and the system default notification URI gets the localized default label instead
        // of its own title.
        if (resultCode == Activity.RESULT_OK) {
            Uri ringtone = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            String name = null;
            if (ringtone != null) {
                Ringtone rng = RingtoneManager.getRingtone(getParentActivity(), ringtone);
                if (rng != null) {
                    if (ringtone.equals(Settings.System.DEFAULT_NOTIFICATION_URI)) {
                        name = LocaleController.getString("SoundDefault", R.string.SoundDefault);
                    } else {
                        name = rng.getTitle(getParentActivity());
                    }
                    // Stops the Ringtone object obtained only to read its title.
                    rng.stop();
                }
            }
			ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE).edit().commit();
			listView.invalidateViews();
		}
	}

	@Override
	public boolean onFragmentCreate() {
		// Hidden rows get -1, which no ListView position equals. Shown rows then take increasing
		// indexes: fontRow 0, sectionRow 1, dontCloseLastChatRow 2 through confirmStickerRow 12,
		// and shadowRow 13, leaving rowCount at 14.
		emptyRow = headerRow = infoRow = contactAvatarRow = groupAvatarRow = directShareRow = frontSpeakerRow = shamsiRow = -1;
		fontRow = rowCount++;
		sectionRow = rowCount++;
		dontCloseLastChatRow = rowCount++;
		voiceChangerRow = rowCount++;
		verticalQuickBarRow = rowCount++;
		paintingRow = rowCount++;
		showGifAsVideoRow = rowCount++;
		hideCameraRow = rowCount++;
		copyTransmitterNameRow = rowCount++;
		showDateToastRow = rowCount++;
		showExactMembersRow = rowCount++;
		confirmVoiceRow = rowCount++;
		confirmStickerRow = rowCount++;
		shadowRow = rowCount++;
		// Added here and removed in onFragmentDestroy, so the fragment gets settings-update events
		// only while it is alive.
		NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.notificationsSettingsUpdated);
		return super.onFragmentCreate();
	}
	
	@Override
	public void onFragmentDestroy() {
		super.onFragmentDestroy();
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.notificationsSettingsUpdated);
	}

	/**
	 * Turns the row fields into views. getItemViewType picks a cell class per position, and
	 * getView fills that cell from preferences or SettingsHelper.
	 */
	private class ChatSettingsAdapter extends BaseFragmentAdapter {
		private Context context;

		public ChatSettingsAdapter(Context ctx) {
			context = ctx;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int i) {
			// Decoration rows ignore taps.
			return i != emptyRow && i != shadowRow && i != sectionRow && i != headerRow && i != infoRow;
		}

		@Override
		public int getCount() {
			// Set by onFragmentCreate, 14 for the rows assigned there.
			return rowCount;
		}

		@Override
		public Object getItem(int i) {
			return null;
		}

		@Override
		public long getItemId(int i) {
			// The position doubles as the id; with hasStableIds false, ids are not relied on
			// across data changes.
			return i;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			// Types 0, 4 and 6 only create a cell when none is recycled and return it at the end.
			// Types 2, 3 and 5 bind text and return early.
			int type = getItemViewType(i);
			if (type == 0) {
				if (view == null) {
					view = new EmptyCell(context);
				}
			}
			else if (type == 1) {
				if (view == null) {
					view = new TextCheckCell(context);
				}
				TextCheckCell textCell = (TextCheckCell) view;
				// The shamsi row shows ShamsiRow with default true, matching the default the click
				// handler negates.
				SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
				if (i == shamsiRow) {
					textCell.setTextAndCheck(LocaleController.getString("ShamsiForAllLocales", R.string.ShamsiForAllLocales), preferences.getBoolean("ShamsiRow", true), true);
				}

			}
			else if (type == 2) {
				SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
				TextSettingsCell textCell;
				if (view == null) {
					textCell = new TextSettingsCell(context);
				} else {
					textCell = (TextSettingsCell)view;
				}
				if (i == fontRow) {
					// Shows the stored font_type, or the localized sample name when no font has
					// been stored.
					textCell.setTextAndValue(LocaleController.getString("Font", R.string.Font), preferences.getString("font_type", LocaleController.getString("FontSample01", R.string.FontSample01)),true);
				} 
				return textCell;
			}
			else if (type == 3) {
				SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
				TextDetailCheckCell textCell;
				if (view == null) {
					textCell = new TextDetailCheckCell(context);
				} else {
					textCell = (TextDetailCheckCell)view;
				}
				// One TextDetailCheckCell type serves every toggle row, so a recycled cell is
				// rewritten by whichever branch matches i. Rows read either preferences with
				// default true or SettingsHelper's cached flags, the same source their click
				// branch negates.
				if (i == dontCloseLastChatRow) {
					textCell.setTextAndCheck(LocaleController.getString("DontCloseLastChatOnJoinNewChat", R.string.DontCloseLastChatOnJoinNewChat),
					LocaleController.getString("DontCloseLastChatOnJoinNewChatDetail", R.string.DontCloseLastChatOnJoinNewChatDetail),
					preferences.getBoolean("donot_close_last_chat", true), true);
				} 

				if (i == voiceChangerRow) {
					textCell.setTextAndCheck(LocaleController.getString("VoiceChanger", R.string.VoiceChanger), LocaleController.getString("VoiceChangerDetail", R.string.VoiceChangerDetail),
					SettingsHelper.voiceChanger, true);
				}
				
				if (i == verticalQuickBarRow) {
					textCell.setTextAndCheck(LocaleController.getString("verticalQuickBar", R.string.VerticulQuickBar), LocaleController.getString("verticalQuickBar", R.string.verticalQuickBarHelp),
					Theme.plusVerticalQuickBar, true);
				}
				if (i == paintingRow) {
					textCell.setTextAndCheck(LocaleController.getString("DrawingFeature", R.string.DrawingFeature), LocaleController.getString("DrawingFeatureDetail", R.string.DrawingFeatureDetail),
					preferences.getBoolean("PaintingRow", true), true);
				}
				
				if (i == showGifAsVideoRow) {
					textCell.setTextAndCheck(LocaleController.getString("ShowGifAsVideo", R.string.ShowGifAsVideo), LocaleController.getString("ShowGifAsVideoDetail", R.string.ShowGifAsVideoDetail),
					SettingsHelper.showGifAsVideo, true);
				}

				if (i == hideCameraRow) {
					textCell.setTextAndCheck(LocaleController.getString("HideCameraInAttachPanel", R.string.HideCameraInAttachPanel), LocaleController.getString("HideCameraInAttachPanelDetail", R.string.HideCameraInAttachPanelDetail),
					preferences.getBoolean("hide_camera_in_attach_panel", true), true);
				}

				if (i == copyTransmitterNameRow) {
					textCell.setTextAndCheck(LocaleController.getString("CopyTransmitterName", R.string.CopyTransmitterName), LocaleController.getString("CopyTransmitterNameDetail", R.string.CopyTransmitterNameDetail),
					SettingsHelper.copyTransmitterName, true);
				}
				if (i == showDateToastRow) {
					textCell.setTextAndCheck(LocaleController.getString("ShowDateToast", R.string.ShowDateToast), LocaleController.getString("ShowDateToastDetail", R.string.ShowDateToastDetail),
					preferences.getBoolean("show_date_toast", true), true);
				}

				if (i == frontSpeakerRow) {
					textCell.setTextAndCheck(LocaleController.getString("UseFrontSpeakerOnProximitySensorTouched", R.string.UseFrontSpeakerOnProximitySensorTouched), LocaleController.getString("UseFrontSpeakerOnProximitySensorTouchedDetail", R.string.UseFrontSpeakerOnProximitySensorTouchedDetail),
					SettingsHelper.useFrontSpeakerOnSensor, true);
				}
	
				if (i == showExactMembersRow) {
					textCell.setTextAndCheck(LocaleController.getString("ShowExactMembersAndViews", R.string.ShowExactMembersAndViews), LocaleController.getString("ShowExactMembersAndViewsDetail", R.string.ShowExactMembersAndViewsDetail),
					preferences.getBoolean("show_exact_members_and_views", true), true);
				}
				
				if (i == confirmVoiceRow) {
					textCell.setTextAndCheck(LocaleController.getString("ConfirmationBeforSendVoice", R.string.ConfirmationBeforSendVoice), LocaleController.getString("ConfirmationBeforSendVoiceDetail", R.string.ConfirmationBeforSendVoiceDetail),
					SettingsHelper.confirmBeforeSendVoice, true);
				}
				if (i == confirmStickerRow) {
					textCell.setTextAndCheck(LocaleController.getString("ConfirmationBeforSendSticker", R.string.ConfirmationBeforSendSticker), LocaleController.getString("ConfirmationBeforSendStickerDetail", R.string.ConfirmationBeforSendStickerDetail),
					SettingsHelper.confirmBeforeSendSticker, true);
				}
				if (i == directShareRow) {
					textCell.setTextAndCheck(LocaleController.getString("DirectShareForMyMessages", R.string.DirectShareForMyMessages), LocaleController.getString("DirectShareForMyMessagesDetail", R.string.DirectShareForMyMessagesDetail),
					SettingsHelper.showDirectShareForMyMessages, true);
				}

				return textCell;
			}
			else if (type == 4) {
				if (view == null) {
					view = new ShadowSectionCell(context);
				}
			}
			else if (type == 5) {
				TextDetailSettingsCell textCell;
				if (view == null) {
					textCell = new TextDetailSettingsCell(context);
				} else {
					textCell = (TextDetailSettingsCell) view;
				}
				// The stored value 0, 1 or 2 maps to the same labels as the bottom sheet. Any
				// other value returns the cell without setting its text.
				if (i == contactAvatarRow || i == groupAvatarRow) {
					textCell.setMultilineDetail(false);
					// One lookup serves both rows: contactAvatarRow reads touch_contact_avatar,
					// and the other row reads touch_group_avatar, with 0 (Disabled) when unset.
					int value = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE).getInt(i == contactAvatarRow ? "touch_contact_avatar" : "touch_group_avatar", 0);

					String str = i == contactAvatarRow ? LocaleController.getString("TouchOnContactAvatar", R.string.TouchOnContactAvatar) : LocaleController.getString("TouchOnGroupAvatar", R.string.TouchOnGroupAvatar);
					String detail = null;
					if (value == 0) {
						detail = LocaleController.getString("Disabled", R.string.Disabled);
					} else if (value == 1) {
						detail = LocaleController.getString("OpenProfile", R.string.OpenProfile);
					} else if (value == 2) {
						detail = LocaleController.getString("OpenProfilePhotos", R.string.OpenProfilePhotos);
					}
					if (detail == null) {
						return textCell;
					}

					textCell.setTextAndValue(str, detail, true);
				} 
				return textCell;
			}
			else if (type == 6) {
				if (view == null) {
					view = new TextInfoPrivacyCell(context);
					// The grey divider background is applied only when the cell is created, since
					// a recycled cell of this type already carries it.
					view.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider, "windowBackgroundGrayShadow"));
				}
			}
			return view;
		}

		@Override
		public boolean isEmpty() {
			// Reporting non-empty keeps the list shown even before any rows are counted.
			return false;
		}

		@Override
		public int getItemViewType(int i) {
			// Maps positions to cell types: 0 empty, 1 shamsi, 2 font, 3 detail toggles, 5 avatar
			// choices. Every other position, including sectionRow 1 and shadowRow 13, gets 4.
			if (i == emptyRow) {
				return 0;
			} else if (i == shamsiRow) {
				return 1;
			} else if (i == fontRow) {
				return 2;
			} else if (i == dontCloseLastChatRow || i == voiceChangerRow || i == verticalQuickBarRow 
			|| i == paintingRow || i == showGifAsVideoRow || i == hideCameraRow 
			|| i == copyTransmitterNameRow || i == showDateToastRow|| i == frontSpeakerRow 
			|| i == showExactMembersRow || i == confirmVoiceRow || i == confirmStickerRow 
			|| i == directShareRow) {
				return 3;
			} else if (i == contactAvatarRow || i == groupAvatarRow) {
				return 5;
			} 
			return 4;
		}

		@Override
		public int getViewTypeCount() {
			// Seven types cover every value 0 through 6 that getView handles. ListView requires
			// each type returned by getItemViewType to be below this count.
			return 7;
		}
	}
}
