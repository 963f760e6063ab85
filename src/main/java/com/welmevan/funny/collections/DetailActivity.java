package com.welmevan.funny.collections;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.gson.Gson;
import com.welmevan.funny.collections.ads.AdCallback;
import com.welmevan.funny.collections.ads.AdHelper;
import com.welmevan.funny.collections.ads.AdManager;
import com.welmevan.funny.collections.analytics.Analytics;
import com.welmevan.funny.collections.dialogs.DialogConfirmDownload;
import com.welmevan.funny.collections.dialogs.DialogConfirmSetting;
import com.welmevan.funny.collections.dialogs.DialogConfirmWatchAds;
import com.welmevan.funny.collections.dialogs.DialogContactPermissionConfirm;
import com.welmevan.funny.collections.dialogs.DialogPermissionConfirm;
import com.welmevan.funny.collections.dialogs.DialogRingtoneQuestion;
import com.welmevan.funny.collections.dialogs.DialogSettingRingtoneSuccess;
import com.welmevan.funny.collections.events.ListenerRegistry;
import com.welmevan.funny.collections.listeners.DialogCallback;
import com.welmevan.funny.collections.listeners.ItemEvent;
import com.welmevan.funny.collections.listeners.ItemListener;
import com.welmevan.funny.collections.media.MediaManager;
import com.welmevan.funny.collections.model.Ringtone;
import com.welmevan.funny.collections.network.AppConfig;
import com.welmevan.funny.collections.network.DownloadUtils;
import com.welmevan.funny.collections.prefs.Preferences;
import com.welmevan.funny.collections.types.RingtoneType;
import com.welmevan.funny.collections.ui.EqualizerView;
import com.welmevan.funny.collections.utils.AppUtils;
import com.welmevan.funny.collections.utils.NetworkUtils;
import com.welmevan.funny.collections.utils.player.EventTracker;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Implements AdCallback so that AdHelper, registered in onCreateContent, can report rewarded-ad
 * results through onUserEarnedReward and onAdClosed.
 */
public class DetailActivity extends BaseActivity implements View.OnClickListener, AdCallback {

	/**
	 * Type chosen in the setting panel that is waiting for confirmation or permission.
	 * typeClickListener sets it, and finishSetting or handleContactPick clears it once setting
	 * starts. Because it is static, one value is shared by every instance of this activity.
	 */
	private static RingtoneType pendingSetting;
	/**
	 * Ids already reported by recordDownload. addIfAbsent lets each id trigger the MediaManager
	 * record and the AddToListTask request at most once while the process lives.
	 */
	private static CopyOnWriteArrayList<Integer> downloadedIds = new CopyOnWriteArrayList<>();
	/**
	 * Contact row picked in the contacts app. pickContact clears it and handleContactPick stores
	 * it; applyRingtone writes custom_ringtone to it, and skips that update when it is null.
	 */
	private static Uri contactUri = null;
	/**
	 * Type of the last successful apply. showToolbarRow uses it to choose the fake preview screen,
	 * and the feedback invite uses its key as a prefix. The default RINGTONE selects the fake call
	 * screen.
	 */
	private static RingtoneType lastSetType = RingtoneType.RINGTONE;

	/**
	 * Index into ringtoneList of the shown entry, read from the launching intent. goNext and
	 * goPrev move it by one, and stepPosition may move it again past an ad entry.
	 */
	public  static int currentPosition = 0;
	/**
	 * Index before the last move. refreshPage compares it with currentPosition to learn the
	 * direction in which an ad placeholder must be skipped.
	 */
	public  static int lastPosition;
	/**
	 * Shared list filled outside this class. Entries whose id equals "nativeAd" (ignoring case)
	 * are placeholders and are never shown as the current ringtone.
	 */
	public  static List<Ringtone> ringtoneList = new ArrayList<>();

	// <editor-fold desc="View references">
	private TextView nameText;
	/**
	 * Shows the chosen type's title while an online ringtone is fetched and applied;
	 * SetRingtoneTask.onPostExecute hides it again.
	 */
	private TextView onlineStatusText;
	private ImageView playStatusIcon;
	private ImageView pauseStatusIcon;
	private ImageView settingIcon;
	private View settingPanel;
	private ImageView downloadButton;
	private View fakeContainer;
	private View fakeCallView;
	private View fakeAlarmView;
	private View fakeSmsView;
	private SeekBar seekBar;
	private TextView currentTimeText;
	private TextView maxTimeText;
	private LinearLayout nextLayout;
	private TextView nextNameText;
	private ViewFlipper viewFlipper;
	/**
	 * Container that receives the inflated native ad view; its children are replaced on every
	 * successful ad load.
	 */
	private FrameLayout adContainer;
	private EqualizerView equalizer;
	/**
	 * Ad currently shown. It is destroyed when a newer ad loads and in onDestroy, and its presence
	 * is one condition in canShowAd.
	 */
	private UnifiedNativeAd nativeAd;
	// </editor-fold>

	private EventTracker player;
	/**
	 * Ringtone on screen. It is first deserialized from the intent's JSON extra and afterwards
	 * taken from ringtoneList by stepPosition.
	 */
	private Ringtone currentRingtone;
	/**
	 * Entry named in the "next ringtone" label; showNextPreview sets it and nothing else reads it.
	 */
	private Ringtone nextRingtone;
	/**
	 * Runnable that refreshes the current-time label; onStarted resets it and posts it on
	 * safeHandler.
	 */
	private ProgressTicker progressTicker;
	/**
	 * Three-second countdown started when a track finishes. cancelTick, a new countdown and
	 * onDestroy cancel it.
	 */
	private CountDownTimer countdownTimer;
	/**
	 * Background apply job for online ringtones; finish and onDestroy cancel it.
	 */
	private SetRingtoneTask setRingtoneTask;
	private PlaceholderTask placeholderTask;
    private boolean autoPlayPending;
	/**
	 * Created lazily and restarted on every track start; it decides when the ad page is flipped in
	 * and out.
	 */
	private PlaybackTimer adTimer;
	/**
	 * Handler that runs progressTicker. onDestroy nulls it, so later player callbacks skip
	 * posting.
	 */
	private Handler safeHandler;

	/**
	 * Listens for "UnlockItem", the answer of the question dialog.
	 */
	private UnlockItemReceiver unlockReceiver;
	/**
	 * Listens for "CloseDetailActivity", the answers from several dialogs and from the application
	 * object.
	 */
	private CloseDetailReceiver closeReceiver;
	/**
	 * Listens for "confirmSettingRingtone", the answer of DialogConfirmSetting.
	 */
	private SettingConfirmReceiver settingConfirmReceiver;
	/**
	 * Listens for "confirmWatchAds", the answer of DialogConfirmWatchAds.
	 */
	private ConfirmWatchAdsReceiver watchAdsReceiver;
	/**
	 * Listens for "confirm_download", the answer of DialogConfirmDownload.
	 */
	private DownloadConfirmReceiver downloadConfirmReceiver;

	/**
	 * Maps both the icon and the label of each option to the same type. bindTypeViews stores the
	 * type as each view's tag, and typeClickListener reads it back. The double-brace initializer
	 * creates an anonymous SparseArray subclass.
	 */
	private final SparseArray<RingtoneType> typeByViewId = new SparseArray<RingtoneType>() {{
		put(R.id.icon_setting_call, RingtoneType.RINGTONE);
		put(R.id.text_setting_call, RingtoneType.RINGTONE);
		put(R.id.icon_setting_notify, RingtoneType.NOTIFICATION);
		put(R.id.text_setting_notify, RingtoneType.NOTIFICATION);
		put(R.id.icon_setting_alarm, RingtoneType.ALARM);
		put(R.id.text_setting_alarm, RingtoneType.ALARM);
		put(R.id.icon_setting_contact, RingtoneType.CONTACT_RINGTONE);
		put(R.id.text_setting_contact, RingtoneType.CONTACT_RINGTONE);
		put(R.id.icon_set_download, RingtoneType.DOWNLOAD);
		put(R.id.text_set_download, RingtoneType.DOWNLOAD);
		put(R.id.icon_favorite, RingtoneType.FAVORITE);
		put(R.id.text_favorite, RingtoneType.FAVORITE);
	}};

	// Value of Context.RECEIVER_NOT_EXPORTED (API 33)
	private static final int RECEIVER_NOT_EXPORTED_FLAG = 0x4;

	/**
	 * Launch count from which maybeShowAd may fire. The default is 7, and the "ad_count"
	 * preference overrides it in onCreateContent.
	 */
	private int adCount = 7;
	/**
	 * MediaStore uri produced by the last apply. setRingtone resets it to null before an online
	 * apply, and SetRingtoneTask writes it from its worker thread. playPreview reads it to build
	 * the system ringtone.
	 */
	private Uri appliedUri = null;
	/**
	 * System Ringtone built lazily from appliedUri. It is cleared whenever a new uri is applied so
	 * that the preview plays the new sound.
	 */
	private android.media.Ringtone systemRingtone;
	/**
	 * Set once by exitWithAd so that the exit-with-ad path runs only once. CloseDetailReceiver
	 * also needs it before it finishes the screen.
	 */
	private boolean finished = false;
	/**
	 * Result of the last createMediaUri call in SetRingtoneTask, read in onPostExecute to choose
	 * between the error toast and success handling.
	 */
	private boolean setSucceeded = true;
	/**
	 * Tracks whether the setting panel is open. It changes at the start of the slide animation,
	 * not at its end.
	 */
	private boolean settingPanelOpen = false;
	/**
	 * Set when a setting resumes after confirmation, so that onResume can finish the setting once
	 * the user returns from the system write-settings screen.
	 */
	private boolean awaitingPermission = false;
	/**
	 * True from the moment the contact picker is launched; it stops onResume and the permission
	 * callback from opening a second picker.
	 */
	private boolean contactPickPending = false;
	private boolean finishOnExit;
	/**
	 * True while the ViewFlipper shows the ad page instead of the main page.
	 */
	private boolean nextShowing = false;
	private boolean backBlocked = false;
	/**
	 * Set by maybeShowAd; when true, a type tap opens the question dialog before any confirmation.
	 */
	private boolean showAdFlag;
	private boolean closeOnResume = false;
	/**
	 * Pixel width of one equalizer bar; the bar count is the flipper width divided by this value.
	 */
	private int barWidth = 5;
	/**
	 * Size of ringtoneList captured in onCreateContent; all next/prev bounds use this snapshot.
	 */
	private int ringtoneCount = 0;
	/**
	 * Tracks whether child 0 of the flipper is showing; showNextFlip and showPrevFlip keep it in
	 * step with nextShowing.
	 */
	private boolean mainViewShown = true;
	/**
	 * Set by the reward callback and consumed in onResume, which reopens the download
	 * confirmation.
	 */
	private boolean rewardEarned = false;
	/**
	 * True while the question dialog is open; it stops onResume from continuing a pending setting
	 * meanwhile.
	 */
	private boolean awaitingAnswer;
	/**
	 * True when the exit was started with the back button; exitWithAd uses it to pick the
	 * analytics event and the result extra, then resets it.
	 */
	private boolean clickedBack = false;
	
	// Khi phát xong: reset seekbar và đếm ngược sang ringtone kế tiếp
	private EventTracker.PlaybackStartListener playbackStartListener = new EventTracker.PlaybackStartListener() {
		@Override
		public void onFinished(Ringtone ringtone) {
			hideEqualizer();
			currentTimeText.setText(R.string.empty_time);
			seekBar.setVisibility(View.VISIBLE);
			seekBar.setProgress(0);
			// On the last entry no countdown starts, so playback simply stops there.
			if (hasNext()) {
				startCountdown();
			}
		}
	};

	// Click vào item → play ringtone tương ứng
	private View.OnClickListener itemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (currentRingtone != null) {
				int ringtoneId = 0;
				try {
					cancelTick();
					// The id is stored as a string. A non-numeric id throws here, and the catch
					// logs it with ringtoneId still 0.
					ringtoneId = Integer.valueOf(currentRingtone.getId());
					// A different id starts a fresh play from the network or file. The same id
					// only rebinds the progress views and resumes, so a paused track continues
					// where it stopped.
					if (player.getCurrentId() != ringtoneId) {
						player.setPlayingId(ringtoneId);
						updateLoading();
						player.play(currentRingtone, DetailActivity.this, seekBar, playStatusIcon, null);
					} else {
						player.bindProgress(seekBar, playStatusIcon);
						resetPlayback();
						player.resume();
					}
				} catch (Exception e) {
					AppUtils.logException(e, "Ringtones", "error item click at ringtone:" + ringtoneId);
				}
			}
		}
	};

	// Click vào từng option (call/notify/alarm/contact/download/favorite)
	private View.OnClickListener typeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// bindTypeView stores the tag; an untagged view falls back to RINGTONE.
			RingtoneType type = (RingtoneType) view.getTag();
			if (type == null) {
				type = RingtoneType.RINGTONE;
			}
			// Every option except favourite is disabled for one second by debounceClick.
			if (type != RingtoneType.FAVORITE) {
				debounceClick(view);
			}
            if (currentRingtone == null) {
                Analytics.getInstance().logEvent("SetRingtoneError", 1);
                return;
            }
			if (type == RingtoneType.FAVORITE) {
				toggleFavorite();
			} else if (currentRingtone.isOnline() && !NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                showToast2(R.string.msg_toast_connect_network);
            } else {
                // Playback is stopped before any dialog opens so the chosen sound does not keep
                // playing behind it.
                if (EventTracker.getInstance().isPlaying()) {
                    EventTracker.getInstance().stop();
                }
                autoPlayPending = false;
                // Stored statically so that the broadcast receivers, the permission callbacks and
                // onResume can all pick the choice up later.
                pendingSetting = type;
                if (pendingSetting != RingtoneType.FAVORITE) {
                    cancelTick();
                }
                // When the ad flag is set, the question dialog comes first, and UnlockItemReceiver
                // opens the confirmation only after a correct answer.
                if (showAdFlag) {
                    showQuestionDialog();
                } else {
                    showConfirmDialog(type);
                }
            }
		}
	};

	// Player listener — quản lý UI sync với player state
	private EventTracker.PlayerListener playerListener = new EventTracker.PlayerListener() {
        @Override
        public void onPaused(Ringtone ringtone) {
            hideEqualizer();
        }

        @Override
        public void onBuffered(Ringtone ringtone) {
            resetPlayback();
        }

        @Override
        public void onResumed(Ringtone ringtone) {
            player.bindProgress(seekBar, playStatusIcon);
        }

        @Override
        public void onStopped(Ringtone ringtone) {
            stopPlayback();
            resetPlayback();
            seekBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onBuffering(Ringtone ringtone) {
			// Buffering UI is shown only for online ringtones; local files start without it.
			if (ringtone != null && ringtone.isOnline()) {
				prepareProgress();
				updateLoading();
			}
        }

        @Override
        public void onStarted(Ringtone ringtone) {
            resetPlayback();
            startAdTimer();
            player.bindProgress(seekBar, playStatusIcon);
			showEqualizer();
            if (safeHandler != null) {
                try {
                    // The ticker is reset so that it reads the new track's duration. It reposts
                    // itself every 100 ms only while the position is above 0, so the second post
                    // after 300 ms gives it another start once playback has advanced.
                    progressTicker.reset();
                    safeHandler.post(progressTicker);
                    safeHandler.postDelayed(progressTicker, 300L);
                } catch (Exception e) {
                	e.printStackTrace();
                }
            }
        }
    };

	// Callback khi xoá ringtone (toast confirmation)
	private DialogCallback deleteCallback = new DialogCallback() {
		@Override
		public void onComplete() {
			showToast2(R.string.delete_msg);
		}
	};

	// Set ringtone theo type (call/notify/alarm/contact/download)
    private void finishSetting(RingtoneType type) {
        awaitingPermission = false;
        if (type == null) {
            pendingSetting = null;
        } else {
            // An online ringtone has to be downloaded first, so its title and loading indicator
            // stay visible until SetRingtoneTask finishes.
            if (currentRingtone.isOnline()) {
                onlineStatusText.setText(getString(type.getTitleRes()));
                onlineStatusText.setVisibility(View.VISIBLE);
                updateLoading();
            }
            setRingtone(currentRingtone, type);
            pendingSetting = null;
        }
    }

    /**
     * Handles the contacts picker result (request 103). It stores the picked uri in the static
     * contactUri, which applyRingtone later writes to, and starts the apply only while a setting
     * is still pending. It returns true in every case.
     */
    private boolean handleContactPick(Intent contactPickIntent) {
        try {
            contactUri = contactPickIntent.getData();
            if (contactUri != null && pendingSetting != null) {
                onlineStatusText.setText(getString(pendingSetting.getTitleRes()));
                onlineStatusText.setVisibility(View.VISIBLE);
                updateLoading();
                setRingtone(currentRingtone, pendingSetting);
                pendingSetting = null;
            }
        } catch (Exception e) {
            AppUtils.logException(e, "Set Ringtone for Contact error");
        }
        return true;
    }

	/**
	 * Called after goNext or goPrev. It resets the flipper, equalizer, countdown and setting
	 * panel, loads the entry at currentPosition, and starts playing it.
	 */
	private void refreshPage() {
		nextShowing = false;
		showMainView();
		hideEqualizer();
		cancelTick();
        toggleSettingPanel();
		// The button states are computed here and again after stepPosition, because skipping an ad
		// entry can move currentPosition.
		setPrevEnabled(currentPosition <= 0);
        // An index outside the snapshot range leaves currentRingtone unchanged, yet the download
        // and favourite icons are still refreshed for it.
        if (currentPosition >= 0 && currentPosition < ringtoneCount) {
            // Moving forward skips an ad entry forward. For example, going from 3 to 4 where entry
            // 4 is "nativeAd" ends at 5; going back from 5 to 4 ends at 3.
            stepPosition(lastPosition < currentPosition);
            setNextEnabled(currentPosition >= ringtoneCount - 1);
            setPrevEnabled(currentPosition <= 0);
            autoPlay();
        }
        updateDownloadButton();
		updateFavoriteIcon();
        // Each page gets a fresh native ad, and the ad timer from the previous track is cancelled.
        loadNativeAd();
        if (adTimer != null) {
            adTimer.cancel();
        }
        Preferences.getInstance().putBoolean("displayed_reward", false);
    }

	// Show confirm dialog — phục thuộc ĐÃ tới limit download miễn phí hay chưa
	private void showConfirmDialog(RingtoneType type) {
		Intent dialogIntent;
		if (type == RingtoneType.DOWNLOAD) {
			Set<String> ringtoneIds = Preferences.getInstance().getStringSet("list_id_ringtone");
			// reward_count == -1 hoặc item đã xem reward → download luôn
			// ngược lại → phải xem ads
			if (Preferences.getInstance().getInt("reward_count", 0) == -1 || ringtoneIds.contains(currentRingtone.getId().toString())) {
                // An unlocked download with storage access goes straight to setting. Without
                // storage access, DialogConfirmDownload asks first and its answer reaches
                // DownloadConfirmReceiver.
                if (hasStorageAccess(getApplicationContext())) {
                    finishSetting(type);
                    return;
                } else {
                    dialogIntent = new Intent(getApplicationContext(), DialogConfirmDownload.class);
                }
			} else {
				dialogIntent = new Intent(getApplicationContext(), DialogConfirmWatchAds.class);
			}
		} else {
			// Every non-download type is confirmed by DialogConfirmSetting, whose answer arrives
			// at SettingConfirmReceiver.
			dialogIntent = new Intent(getApplicationContext(), DialogConfirmSetting.class);
		}
		startActivity(dialogIntent);
	}

	/**
	 * Apply ringtone từ uri tạo được — set as actual ringtone cho 1 type
	 */
	private void applyRingtone(Uri ringtoneUri, RingtoneType type, Ringtone ringtone, boolean skipSettingStep) {
		// A null uri is an error except for DOWNLOAD of an offline ringtone. For example, an
		// offline ringtone with DOWNLOAD and a null uri goes to the else branch and shows "already
		// downloaded".
		if (ringtoneUri == null && (type != RingtoneType.DOWNLOAD || ringtone.isOnline())) {
			showToast2(type.getErrorRes());
		} else {
			if (type == RingtoneType.DOWNLOAD) {
				// skipSettingStep is true only when called from SetRingtoneTask after a fetch. The
				// synchronous offline path passes false, where DOWNLOAD means the file is already
				// local.
				if (skipSettingStep) {
					AppUtils.recordSetSuccess();
					showToast2(type.getSuccessRes());
					sendFeedbackInvite();
					updateDownloadButton();
					Preferences.getInstance().updateDownloadCount();
				} else {
				    showToast2(R.string.ringtone_already_downloaded);
                }
			} else {
				try {
					// A contact ringtone is written into the contact row's custom_ringtone column;
					// every other type replaces the system default for that type's setting
					// constant.
					if (type == RingtoneType.CONTACT_RINGTONE) {
						if (contactUri != null) {
							ContentValues contactValue = new ContentValues(1);
							contactValue.put("custom_ringtone", ringtoneUri.toString());
							getContentResolver().update(contactUri, contactValue, null, null);
						}
					} else {
						RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), type.getSettingType(), ringtoneUri);
					}
					AppUtils.recordSetSuccess();
					// These fields feed showToolbarRow and playPreview, and clearing
					// systemRingtone makes the preview rebuild from the new uri.
					lastSetType = type;
					appliedUri = ringtoneUri;
					systemRingtone = null;
					// The success dialog answers through the "CloseDetailActivity" broadcast,
					// which either starts the fake-screen preview or exits.
					Intent dialogIntent = new Intent(this, DialogSettingRingtoneSuccess.class);
					dialogIntent.putExtra("confirm_setting_success", type.getConfirmKey());
					startActivity(dialogIntent);
				} catch (Exception e) {
					AppUtils.logException(e, "DetailActivity", "Exception");
					// A missing write-settings or contacts permission surfaces as
					// SecurityException and gets the long permission message instead of the type's
					// error text.
					if (e instanceof SecurityException) {
						showToastAt(R.string.permission_reject, Toast.LENGTH_LONG);
					} else {
						showToast2(type.getErrorRes());
					}
				}
			}
			Analytics.getInstance().logEventWithParams("SetRingtone", "", "", 1);
		}
	}

	/**
	 * Binds all twelve mapped views; each id must exist in the given layout or findViewById
	 * returns null and bindTypeView throws.
	 */
	private void bindTypeViews(RelativeLayout layoutDetailRingtone) {
		Typeface typeface = AppUtils.getTypeface(getApplicationContext());
		for (int i = 0; i < typeByViewId.size(); i++) {
			bindTypeView(layoutDetailRingtone, typeByViewId.keyAt(i), typeByViewId.valueAt(i), typeface);
		}
	}

	private void bindTypeView(RelativeLayout layoutDetailRingtone, int resId, RingtoneType tag, Typeface typeface) {
		View view = layoutDetailRingtone.findViewById(resId);
		view.setTag(tag);
		view.setOnClickListener(typeClickListener);
		if (view instanceof TextView) {
			((TextView) view).setTypeface(typeface);
		}
	}

	private void showMainView() {
		if (!mainViewShown) {
			mainViewShown = true;
			viewFlipper.setDisplayedChild(0);
		}
	}

	/**
	 * A non-numeric or non-positive id is never recorded. A repeated id is rejected by
	 * addIfAbsent, so the MediaManager record and the server request run once per id per process.
	 */
	private void recordDownload(String ringtoneId, RingtoneType type) {
		Integer id = parseIdOrZero(ringtoneId);
		if (id > 0 && downloadedIds.addIfAbsent(id)) {
			MediaManager.getInstance().recordDownload(currentRingtone, type.getKey());
			new AddToListTask().execute(ringtoneId, type.getKey());
		}
	}

	/**
	 * The equalizer is stopped and hidden only when it is running.
	 */
	private void hideEqualizer() {
		if (equalizer.isRunning()) {
			equalizer.stop();
			equalizer.setVisibility(View.GONE);
		}
	}

	/**
	 * Only closes the panel; opening it is done in onClick.
	 */
	private void toggleSettingPanel() {
		if (settingPanelOpen) {
			toggleSettingsSlide(false);
		}
	}

	/**
	 * An offline ringtone has a stored file, so the delete option replaces the download option. An
	 * online one shows the download button, whose image marks whether it is already unlocked.
	 */
	private void updateDownloadButton() {
		if (!currentRingtone.isOnline()) {
			downloadButton.setVisibility(View.GONE);
            findViewById(R.id.text_set_download).setVisibility(View.GONE);
            findViewById(R.id.icon_delete).setVisibility(View.VISIBLE);
            findViewById(R.id.text_delete).setVisibility(View.VISIBLE);
			setSettingIcon(false);
		} else {
			boolean reward;
			Set<String> ringtoneIds = Preferences.getInstance().getStringSet("list_id_ringtone");
			// Unlocked means the "reward_count" preference equals -1 or this id is in the rewarded
			// id set, the same test that showConfirmDialog uses.
			reward = Preferences.getInstance().getInt("reward_count", 0) == -1
			        || ringtoneIds.contains(currentRingtone.getId().toString());
			downloadButton.setImageResource(reward ? R.drawable.img_button_download_viewed_reward : R.drawable.img_button_download_click);
			downloadButton.setVisibility(View.VISIBLE);
            findViewById(R.id.text_set_download).setVisibility(View.VISIBLE);
            findViewById(R.id.icon_delete).setVisibility(View.GONE);
            findViewById(R.id.text_delete).setVisibility(View.GONE);
			// An online ringtone gets the disabled setting image, which matches onClick refusing
			// to open the panel until the ringtone is downloaded.
			setSettingIcon(true);
		}
	}

	// Show “đã reward” highlighted icon download
	private void showRewardedDownload() {
	    downloadButton.setImageResource(R.drawable.img_button_download_viewed_reward);
    }

	/**
	 * Reads the stored favourite state each time so the icon follows changes made on other
	 * screens.
	 */
	private void updateFavoriteIcon() {
		if (AppUtils.isFavorite(getApplicationContext(), currentRingtone)) {
			((ImageView) findViewById(R.id.icon_favorite)).setImageResource(R.drawable.icon_favorited_detail);
		} else {
			((ImageView) findViewById(R.id.icon_favorite)).setImageResource(R.drawable.icon_favorite_detail);
		}
	}

	/**
	 * Fires when the launch count has reached adCount and is a multiple of 5. For example, with
	 * adCount 7, launch 10 fires, while launches 5 and 12 do not.
	 */
	private void maybeShowAd() {
		if (AppUtils.getLaunchCount() >= adCount && AppUtils.getLaunchCount() % 5 == 0) {
		    showAdFlag = true;
            AppUtils.showInterstitial();
		}
	}

    // load ringtone at current position, skipping native ad entries
    private void stepPosition(boolean next) {
        try {
            // Only one placeholder is skipped. An out-of-range index throws and is logged, leaving
            // the name label unchanged.
            currentRingtone = ringtoneList.get(currentPosition);
            if (currentRingtone.getId().equalsIgnoreCase("nativeAd")) {
                if (next) {
                    currentPosition++;
                } else {
                    currentPosition--;
                }
                currentRingtone = ringtoneList.get(currentPosition);
            }
            nameText.setText(currentRingtone.getName());
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * An offline ringtone is applied synchronously with skipSettingStep false. An online one is
     * fetched and applied by SetRingtoneTask on the thread pool; if the offline branch throws, it
     * also falls through to the task.
     */
    private void setRingtone(Ringtone ringtone, RingtoneType type) {
        try {
            if (!ringtone.isOnline()) {
                Uri uri = createMediaUri(ringtone, type);
                applyRingtone(uri, type, ringtone, false);
                return;
            }
        } catch (Exception e) {
            AppUtils.logException(e, "setRingtone");
        }
        setSucceeded = true;
        appliedUri = null;
        setRingtoneTask = new SetRingtoneTask(this);
        setRingtoneTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new SetRingtoneParams(ringtone, type));
    }

    // after permission, continue setting
    private void resumeAfterPermission(RingtoneType type) {
        // Marking awaitingPermission lets onResume retry once write-settings access exists, and
        // clearing awaitingAnswer re-enables that retry.
        awaitingPermission = true;
        awaitingAnswer = false;
        // The contact flow resets the pick flag and opens the picker only when
        // checkContactPermission(true) returns true.
        if (pendingSetting == RingtoneType.CONTACT_RINGTONE) {
            contactPickPending = false;
            if (checkContactPermission(true)) {
                pickContact();
            }
        } else if (!hasWriteSettings()) {
            finishSetting(type);
        }
    }

    /**
     * Shows the fake screen that matches lastSetType: alarm, SMS for a notification, or the
     * incoming call for every other type.
     */
    private void showToolbarRow() {
        fakeContainer.setVisibility(View.VISIBLE);
        fakeCallView.setVisibility(View.GONE);
        fakeAlarmView.setVisibility(View.GONE);
        fakeSmsView.setVisibility(View.GONE);
        if (lastSetType == RingtoneType.ALARM) {
            fakeAlarmView.setVisibility(View.VISIBLE);
        } else if (lastSetType == RingtoneType.NOTIFICATION) {
            fakeSmsView.setVisibility(View.VISIBLE);
        } else {
            fakeCallView.setVisibility(View.VISIBLE);
        }
    }

    // return to home and show ad
    private void exitWithAd(boolean showInterAd) {
        // The finished flag makes repeated calls do nothing and also lets CloseDetailReceiver
        // finish the screen later.
        if (!finished) {
            finished = true;
            // When an interstitial is already available, the flags go back to the caller in the
            // result intent and this screen finishes; otherwise AdManager is asked to show one.
            if (AdManager.getInstance().hasInterstitial()) {
                Intent backIntent = new Intent();
                backIntent.putExtra("showFANInterAds", true);
                backIntent.putExtra("clickButtonBack", clickedBack);
                setResult(Activity.RESULT_OK, backIntent);
                finish();
            } else {
                AdManager.getInstance().showInterstitial(showInterAd, clickedBack);
            }

            Analytics.getInstance().logEvent(clickedBack ? "view_inter_click_back" : "view_inter_after_set_ring", 1);
            clickedBack = false;
        }
    }

    /**
     * Flips to the ad page only once per track until showPrevFlip resets nextShowing.
     */
    private void showNextFlip() {
        if (!nextShowing) {
            mainViewShown = false;
            viewFlipper.showNext();
            nextShowing = true;
        }
    }

    /**
     * Restarts the 100-second ad timer from zero on every track start.
     */
    private void startAdTimer() {
        if (adTimer == null) {
            adTimer = new PlaybackTimer();
        }
        adTimer.cancel();
        adTimer.start();
    }

    /**
     * Fills the "next ringtone" label shown during the last seconds of a track, skipping one ad
     * placeholder.
     */
    private void showNextPreview() {
        try {
            if (hasNext()) {
                nextRingtone = ringtoneList.get(currentPosition + 1);
                if (nextRingtone.getId().equalsIgnoreCase("nativeAd")) {
                    // With a list of 10 at position 3, an ad at 4 gives position 5. At position 8,
                    // an ad at 9 falls back to position 8, so the current name is shown.
                    int nextPosition = currentPosition < ringtoneList.size() - 2 ? currentPosition + 2 : currentPosition;
                    nextRingtone = ringtoneList.get(nextPosition);
                }
                // The label is white and the name is appended in green, in two separate spans.
                Spannable spannable = new SpannableString(getResources().getString(R.string.next_ringtone) + ": ");
                spannable.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                nextNameText.setText(spannable);
                Spannable nextName = new SpannableString(nextRingtone.getName());
                nextName.setSpan(new ForegroundColorSpan(Color.GREEN), 0, nextName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                nextNameText.append(nextName);
                setNextLayoutVisible(true);
            } else {
                setNextLayoutVisible(false);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void setNextLayoutVisible(boolean visible) {
        if (visible) {
            if (findViewById(R.id.icon_next_detail) != null) {
                ((ImageView) findViewById(R.id.icon_next_detail)).setImageResource(R.drawable.icon_next_title_bar);
            }
            nextLayout.setVisibility(View.VISIBLE);
        } else {
            nextLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Releases the player first so the same ringtone restarts from zero, then reuses the item
     * click path to start playing.
     */
    private void autoPlay() {
        if (player != null && seekBar != null && playStatusIcon != null) {
            player.release();
            seekBar.setProgress(0);
            itemClickListener.onClick(playStatusIcon);
        }
    }

    /**
     * Hiding sets the panel to GONE only when the slide-down animation ends, while the open flag
     * changes at once.
     */
    private void toggleSettingsSlide(boolean show) {
        if (!show) {
            Animation slideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
            slideDown.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    settingPanel.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation arg0) {
                }
            });
            settingPanel.startAnimation(slideDown);
            settingPanelOpen = false;
        } else {
            settingPanelOpen = true;
            settingPanel.setVisibility(View.VISIBLE);
            settingPanel.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
        }
    }

    /**
     * Stops any auto-next countdown and hides the next-ringtone bar.
     */
    private void cancelTick() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        setNextLayoutVisible(false);
    }

    /**
     * Runs only while the app is not rated. It broadcasts "ShowDialogInviteReceiver" with a key
     * "<type key>_<id>", using "1000000" as the id when no ringtone is shown.
     */
    private void sendFeedbackInvite() {
        if (!Preferences.getInstance().hasKey("rate_app_key") && !getRateHelper().isRated()) {
            String itemId = currentRingtone != null ? currentRingtone.getId() : "1000000";
            String key = lastSetType.getKey() + "_" + itemId;
            Intent dialogBroadcast = new Intent("ShowDialogInviteReceiver");
            dialogBroadcast.putExtra("TypeFeedbackKey", key);
            getApplicationContext().sendBroadcast(dialogBroadcast);
        }
    }

    /**
     * True when the loaded ad's mediation adapter class name contains that package; loadNativeAd
     * then inflates the alternate layout.
     */
    private boolean isFacebookAd() {
        return nativeAd != null
                && nativeAd.getResponseInfo() != null
                && nativeAd.getResponseInfo().getMediationAdapterClassName() != null
                && nativeAd.getResponseInfo().getMediationAdapterClassName().contains("com.google.ads.mediation.facebook");
    }


    /**
     * When the app is rated or the rate key exists, it exits through exitWithAd(true). Otherwise
     * it broadcasts the invite and finishes without an ad.
     */
    private void finishWithInvite() {
        if (Preferences.getInstance().hasKey("rate_app_key") || getRateHelper().isRated()) {
            exitWithAd(true);
        } else {
            String itemId = currentRingtone != null ? currentRingtone.getId() : "1000000";
            String key = lastSetType.getKey() + "_" + itemId;
            Intent dialogBroadcast = new Intent("ShowDialogInviteReceiver");
            dialogBroadcast.putExtra("TypeFeedbackKey", key);
            getApplicationContext().sendBroadcast(dialogBroadcast);
            finish();
        }
        clickedBack = false;
    }

    /**
     * The ad page is allowed only for a playing track of at least 15000 ms (15 s) that is not
     * already on the ad page and has a loaded ad.
     */
    private boolean canShowAd() {
        return !nextShowing && nativeAd != null && player.getDuration() >= 15000 && player.isPlaying();
    }

    private void showToast2(int msg) {
        showToastAt(msg, Toast.LENGTH_SHORT);
    }

    /**
     * Broadcasts "ShowDownloaded" and closes this screen.
     */
    private void sendShowDownloaded() {
        Intent showIntent = new Intent("ShowDownloaded");
        getApplicationContext().sendBroadcast(showIntent);
        finish();
    }

    /**
     * Before API 33 there is no flags overload, so the plain registration is used.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, String action) {
        IntentFilter filter = new IntentFilter(action);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED_FLAG);
        } else {
            registerReceiver(receiver, filter);
        }
    }

	/**
	 * Reacts only to broadcasts from DialogRingtoneQuestion. Approved with a correct answer opens
	 * the confirmation, approved with a wrong answer shows a toast, and not approved cancels the
	 * permission wait.
	 */
	private class UnlockItemReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			String receiverClass = arg1.getStringExtra("SendFrom");
			Boolean isUnlocked = arg1.getBooleanExtra("isApproved", false);
			if (DialogRingtoneQuestion.class.getSimpleName().equals(receiverClass)) {
				Boolean isCorrect = arg1.getBooleanExtra("isCorrect", false);
				if (isUnlocked) {
				    if (isCorrect && pendingSetting != null) {
						showConfirmDialog(pendingSetting);
					} else {
						showToast2(R.string.answer_incorrect);
					}
				} else {
					awaitingPermission = false;
				}
			}
		}
	}

    /**
     * Dispatches on the "SendFrom" extra, which names the sending class.
     */
    private class CloseDetailReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            String receiverClass = arg1.getStringExtra("SendFrom");
            if (MainApplication.class.getSimpleName().equalsIgnoreCase(receiverClass)) {
                // From the application object, the screen finishes only after exitWithAd has
                // marked it finished.
                if (finished) {
                    if (finishOnExit) {
                        sendShowDownloaded();
                    }
                    finish();
                }
            } else if (DialogPermissionConfirm.class.getSimpleName().equalsIgnoreCase(receiverClass)) {
                Boolean approved = arg1.getBooleanExtra("isApproved", false);
                if (approved) {
                    onPermissionGranted();
                } else {
                    showToastAt(R.string.permission_reject, Toast.LENGTH_LONG);
                }
            } else if (DialogContactPermissionConfirm.class.getSimpleName().equalsIgnoreCase(receiverClass)) {
                Boolean accepted = arg1.getBooleanExtra("isApproved", false);
                // A contact permission approval is acted on only while a contact ringtone is
                // pending; request 102 is then answered in onRequestPermissionsResult.
                if (accepted && pendingSetting == RingtoneType.CONTACT_RINGTONE) {
                    requestPermission(102);
                } else {
                    showToastAt(R.string.permission_reject, Toast.LENGTH_LONG);
                }
            } else if (DialogSettingRingtoneSuccess.class.getSimpleName().equals(receiverClass)) {
                Boolean approved = arg1.getBooleanExtra("isApproved", false);
                if (approved) {
                    Analytics.getInstance().logEvent("TryNewRingtone", 1);
                    showToolbarRow();
                    playPreview(true);
                } else {
                    finishWithInvite();
                }
            }
            // Every broadcast handled here clears the "showAppOpenAds" preference.
            Preferences.getInstance().putBoolean("showAppOpenAds", false);
        }
    }

    /**
     * Raises awaitingAnswer so onResume does not continue a pending setting while the question is
     * open.
     */
    private void showQuestionDialog() {
        awaitingAnswer = true;
        startActivity(new Intent(this, DialogRingtoneQuestion.class));
    }


	private class ConfirmWatchAdsReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			// A missing extra counts as approval. Nothing happens when AdHelper reports it is
			// blocked.
			Boolean isApproved = arg1.getBooleanExtra("isApproved", true);
			if (isApproved && !AdHelper.getInstance(DetailActivity.this).isBlocked()) {
				if (hasStorageAccess(getApplicationContext())) {
					finishSetting(RingtoneType.DOWNLOAD);
					return;
				}
				startActivity(new Intent(getApplicationContext(), DialogConfirmDownload.class));
			}
		}
	}

	private class SettingConfirmReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			// A missing extra counts as approval. The setting resumes only while a type is still
			// pending.
			Boolean approved = arg1.getBooleanExtra("isApproved", true);
			if (approved && pendingSetting != null) {
				resumeAfterPermission(pendingSetting);
			}
            Preferences.getInstance().putBoolean("showAppOpenAds", false);
		}
	}

	private void showDeleteDialog() {
		// Below API 29, deleting needs permission request 111 first. If requestPermission returns
		// false, no dialog is shown this time.
		if (Build.VERSION.SDK_INT < 29) {
			if (!requestPermission(111)) {
				return;
			}
		}
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_delete);
		dialog.setCancelable(false);
        if (dialog.getWindow() == null) {
            return;
        }
		dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
		if (dialog.findViewById(R.id.answer_btn) != null) {
			dialog.findViewById(R.id.answer_btn).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					EventTracker.getInstance().release();
					AppUtils.deleteRingtoneFile(getApplicationContext(), currentRingtone.getFile(), deleteCallback);
					AppUtils.cachedFile = null;
					AppUtils.cachedUri = null;
					// After deleting, the ringtone is marked online with an empty file path, and
					// listeners get "UpdateDownload" so that lists show it as not downloaded
					// again.
					currentRingtone.online(true).file("");
					for (ItemListener listener : ListenerRegistry.getListeners()) {
						listener.onItemEvent(new ItemEvent<>("UpdateDownload", currentRingtone));
					}
					dialog.dismiss();
					finish();
					Analytics.getInstance().logEvent("DeleteRingtone", 1);
				}
			});
			if (dialog.findViewById(R.id.btn_no) != null) {
				dialog.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						dialog.dismiss();
					}
				});
			}
		}
		dialog.show();
        Preferences.getInstance().putBoolean("showAppOpenAds", false);
	}

    // Never started; has no working body
    private static class PlaceholderTask extends AsyncTask<String, Void, Void> {
    	@Override
        protected Void doInBackground(String... params) {
            throw new AbstractMethodError();
        }
    }

    // start countdown before auto next
    private void startCountdown() {
        try {
            // The countdown runs only when the next icon exists in the layout; the icon shows 3,
            // 2, 1 and goNext follows onFinish.
            ImageView imageView = (ImageView) findViewById(R.id.icon_next_detail);
			if (imageView != null) {
				if (countdownTimer != null) {
					countdownTimer.cancel();
				}
				// Runs 3000 ms with 1000 ms ticks. The counter t starts at 3 and picks images 3, 2
				// and then 1 for any later tick.
				countdownTimer = new CountDownTimer(3000, 1000) {
					int t = 3;

					@Override
					public void onTick(long millisUntilFinished) {
						int i = t;
						if (i == 3) {
							imageView.setImageResource(R.drawable.icon_next_title_bar_3);
						} else if (i == 2) {
							imageView.setImageResource(R.drawable.icon_next_title_bar_2);
						} else {
							imageView.setImageResource(R.drawable.icon_next_title_bar_1);
						}
						t--;
					}

					@Override
					public void onFinish() {
						imageView.setImageResource(R.drawable.icon_next_title_bar);
						goNext();
					}
				};
				countdownTimer.start();
			}
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * The parameter means disable: true dims the button to half alpha and ignores taps.
     */
    private void setNextEnabled(boolean disable) {
        if (disable) {
            findViewById(R.id.icon_play_next).setAlpha(0.5f);
            findViewById(R.id.icon_play_next).setEnabled(false);
        } else {
            findViewById(R.id.icon_play_next).setAlpha(1.0f);
            findViewById(R.id.icon_play_next).setEnabled(true);
        }
    }

    private void setPrevEnabled(boolean disable) {
        if (disable) {
            findViewById(R.id.icon_play_pre).setAlpha(0.5f);
            findViewById(R.id.icon_play_pre).setEnabled(false);
        } else {
            findViewById(R.id.icon_play_pre).setAlpha(1.0f);
            findViewById(R.id.icon_play_pre).setEnabled(true);
        }
    }

    private void setSettingIcon(boolean downloaded) {
		settingIcon.setImageResource(downloaded ? R.drawable.img_button_setting_disable : R.drawable.img_button_setting_click);
    }

    /**
     * AppUtils.toggleFavorite returns true when the ringtone is now a favourite. Listeners get
     * "UpdateFavorite" either way so that other lists can refresh.
     */
    private void toggleFavorite() {
        ImageView favoriteIcon = (ImageView) findViewById(R.id.icon_favorite);
        if (AppUtils.toggleFavorite(getApplicationContext(), currentRingtone)) {
            showToast2(RingtoneType.FAVORITE.getSuccessRes());
			favoriteIcon.setImageResource(R.drawable.icon_favorited_detail);
        } else {
			favoriteIcon.setImageResource(R.drawable.icon_favorite_detail);
			showToast2(RingtoneType.FAVORITE.getErrorRes());
        }
		for (ItemListener listener : ListenerRegistry.getListeners()) {
			listener.onItemEvent(new ItemEvent<>("UpdateFavorite", currentRingtone));
		}
    }

    /**
     * Blocks repeated taps for 1000 ms by disabling the view and re-enabling it on the main
     * looper.
     */
    private void debounceClick(View view) {
        view.setEnabled(false);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                view.setEnabled(true);
            }
        }, 1000L);
    }

    /**
     * Returns 0 for any unparsable input. For example, "42" gives 42 and "abc" or null gives 0.
     */
    private static Integer parseIdOrZero(String userId) {
        try {
            return Integer.valueOf(userId);
        } catch (Exception e) {
            return 0;
        }
    }

	// Tạo Uri cho file ringtone để apply as system ringtone (MediaStore)
    private Uri createMediaUri(Ringtone ringtone, RingtoneType type) {
        Uri uri = null;
        int sdkVersion = Build.VERSION.SDK_INT;
        if (type == null) {
            return null;
        }
        try {
            // API 29 and above use AppUtils.getScopedMediaUri. Older versions build the MediaStore
            // row here from the file on disk.
            if (sdkVersion >= 29) {
                uri = AppUtils.getScopedMediaUri(getApplicationContext(), ringtone);
            } else {
                ContentValues values = new ContentValues();
                values.put("mime_type", "audio/mp3");
                // Each type's column is set true only for the chosen type and false for all
                // others.
                for (RingtoneType rt : RingtoneType.values()) {
                    values.put(rt.getColumnName(), rt.getColumnName().equals(type.getColumnName()));
                }
                values.put("is_music", false);
                File ringtoneFile = AppUtils.getRingtoneFile(this, ringtone, type);
                // A null file means it could not be obtained, reported as permission denied, and
                // null is returned.
                if (ringtoneFile == null) {
					showToast2(R.string.permission_denied);
					return null;
				}
                // The path is kept on the ringtone so that later deletes and lists can find the
                // file.
                ringtone.file(ringtoneFile.getPath());
                values.put("artist", "ringtones");
                values.put("_data", ringtoneFile.getAbsolutePath());
                values.put("title", ringtoneFile.getName());
                values.put("_size", ringtoneFile.length());
                values.put("is_ringtone", type == RingtoneType.RINGTONE);
                values.put("is_notification", type == RingtoneType.NOTIFICATION);
                values.put("is_alarm", type == RingtoneType.ALARM);
                Uri tableUri;
                if (sdkVersion >= 29) {
                    values.put("relative_path", type.getRelativePath());
                    values.put("is_pending", 1);
                    tableUri = MediaStore.Audio.Media.getContentUri("external_primary");
                } else {
                    tableUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // Looks up an existing row by file path. A match is updated in place rather than
                // inserted again; otherwise a new row is inserted.
                Cursor cursor = getContentResolver().query(tableUri, null, "_data =?", new String[]{ringtoneFile.getAbsolutePath()}, null);
                if (cursor != null && cursor.moveToFirst() && cursor.getCount() > 0) {
                    try {
                        uri = ContentUris.withAppendedId(tableUri, Long.valueOf(cursor.getString(cursor.getColumnIndex("_id"))));
                        if (sdkVersion >= 29) {
                            values.put("is_pending", 0);
                        }
                        getContentResolver().update(uri, values, null, null);
                    } finally {
                        cursor.close();
                    }
                } else {
                    if (cursor != null) {
                        cursor.close();
                    }
                    uri = getContentResolver().insert(tableUri, values);
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e, "DetailActivity", "Exception");
            uri = null;
        }
        return uri;
    }

    /**
     * Example: with 10 entries, position 8 has a next (10 > 9) and position 9 does not.
     */
    private boolean hasNext() {
		return ringtoneCount > 0 && ringtoneCount > currentPosition + 1;
	}

    /**
     * Hides the fake call, alarm and SMS screens together.
     */
    private void hideFakeViews() {
        fakeContainer.setVisibility(View.GONE);
        fakeCallView.setVisibility(View.GONE);
        fakeAlarmView.setVisibility(View.GONE);
        fakeSmsView.setVisibility(View.GONE);
    }

    // flip back from the native ad view
    private void showPrevFlip() {
        // Always resets nextShowing and cancels the ad timer, even when the main page is already
        // shown.
        if (nextShowing) {
            mainViewShown = true;
            viewFlipper.showPrevious();
        }
        nextShowing = false;
		if (adTimer != null) {
            adTimer.cancel();
        }
    }

    /**
     * Must run before anything calls show or hide on the equalizer, since those methods use the
     * field directly.
     */
    private void setupEqualizer() {
        equalizer = (EqualizerView) findViewById(R.id.equalizer);
        equalizer.setBarWidth(barWidth);
    }

    // Setup fake UI cho call/alarm/SMS + click preview
    private void setupFakeViews() {
        // The fake screens show the time and date at the moment this screen was created.
        setAnimScale(findViewById(R.id.icon_accept_call));
        setAnimAlarmRotate(findViewById(R.id.icon_fake_alarm));
        fakeContainer = findViewById(R.id.container_show_fake);
        fakeCallView = findViewById(R.id.container_fake_call);
        fakeCallView.setOnClickListener(this);
        fakeAlarmView = findViewById(R.id.container_fake_alarm);
        fakeAlarmView.setOnClickListener(this);
        fakeSmsView = findViewById(R.id.container_fake_sms);
        fakeSmsView.setOnClickListener(this);
        findViewById(R.id.icon_decline_call).setOnClickListener(this);
        findViewById(R.id.icon_accept_call).setOnClickListener(this);
        ((TextView) findViewById(R.id.txt_time_alarm)).setText(AppUtils.timeFormat.format(Calendar.getInstance().getTime()));
        ((TextView) findViewById(R.id.txt_time_sms)).setText(AppUtils.timeFormat.format(Calendar.getInstance().getTime()));
        ((TextView) findViewById(R.id.txt_time_day_sms)).setText(AppUtils.dateFormat.format(Calendar.getInstance().getTime()));
        ((TextView) findViewById(R.id.txt_msg_fake_sms_time_day)).setText(AppUtils.dateFormat.format(Calendar.getInstance().getTime()));
        ((TextView) findViewById(R.id.txt_msg_fake_sms_time)).setText(AppUtils.timeFormat.format(Calendar.getInstance().getTime()));
    }

    /**
     * Each successful load destroys the previous ad and replaces the container's view. Video ads
     * start muted, and failures are only logged.
     */
    private void loadNativeAd() {
        final AdLoader.Builder nativeAdBuilder = new AdLoader.Builder(this, getString(R.string.admod_ad_native_detail_id));
        AdLoader adLoader = nativeAdBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = ad;
                FrameLayout adPlace = adContainer;
                UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(getApplicationContext()).inflate(isFacebookAd() ? R.layout.native_ad_fan_unified_detail : R.layout.native_ad_unified_detail, null);
                populateNativeAd(ad, adView);
                adPlace.removeAllViews();
                adPlace.addView(adView);
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder()
                .setVideoOptions(new VideoOptions.Builder()
                        .setStartMuted(true)
                        .build())
                .build()).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        AppUtils.logInfo("load native failed: " + errorCode);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        AppUtils.logInfo("load detail native ad success");
                    }
                }).build();
        adLoader.loadAd(AdManager.getInstance().buildAdRequest());
    }

    /**
     * Minutes are not wrapped at 60. For example, 5000 gives "0:05", 65000 gives "1:05" and 600000
     * gives "10:00".
     */
    private String formatTime(long timeMillis) {
        long beginMinutes = TimeUnit.MILLISECONDS.toMinutes(timeMillis);
        long beginSeconds = TimeUnit.MILLISECONDS.toSeconds(timeMillis) % 60;
        return beginMinutes == 0 ? (beginSeconds < 10 ? "0:0" : "0:") + beginSeconds : beginSeconds < 10 ? beginMinutes + ":0" + beginSeconds : beginMinutes + ":" + beginSeconds;
    }

    /**
     * Clears the stored contact and opens the picker with request code 103, which onActivityResult
     * handles. When no app can pick contacts, the error is only logged.
     */
    private void pickContact() {
        contactPickPending = true;
        contactUri = null;
        try {
            startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI), 103);
        } catch (ActivityNotFoundException e) {
            AppUtils.logException(e, "Contact App not found");
        }
    }

    private void showEqualizer() {
        equalizer.start();
        equalizer.setVisibility(View.VISIBLE);
    }

	/**
	 * Posts to the UI thread because callers include createMediaUri running on SetRingtoneTask's
	 * worker thread.
	 */
	private void showToastAt(final int message, int length) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Toast.makeText(getApplicationContext(), message, length).show();
				} catch (Exception e) {
					AppUtils.logException(e, getClass().getSimpleName() + ".showToast() had an error");
				}
			}
		});
	}

	/**
	 * No bound check happens here; refreshPage's range check ignores positions past the end.
	 */
	private void goNext() {
		lastPosition = currentPosition;
		currentPosition = lastPosition + 1;
		refreshPage();
	}

    /**
     * Builds the system ringtone lazily from the last applied uri. A request to play starts it
     * only if it is idle; a request to stop, or a play request while it is already playing, stops
     * it.
     */
    private void playPreview(boolean play) {
        if (appliedUri != null && systemRingtone == null) {
            systemRingtone = RingtoneManager.getRingtone(this, appliedUri);
        }
        if (systemRingtone != null) {
            if (play && !systemRingtone.isPlaying()) {
                try {
                    systemRingtone.play();
                } catch (SecurityException e) {
                    AppUtils.logInfo("Error when play ringtone from MediaStore");
                }
            } else {
                systemRingtone.stop();
            }
            EventTracker.getInstance().updateControls();
        }
    }

    /**
     * Moves back one position; refreshPage skips an ad entry backward because lastPosition is now
     * greater.
     */
    private void goPrev() {
        lastPosition = currentPosition;
        currentPosition = lastPosition - 1;
        refreshPage();
    }

	/**
	 * Runs on safeHandler, refreshing the elapsed time every 100 ms while the player reports a
	 * positive position.
	 */
	private class ProgressTicker implements Runnable {

		int lastDuration = 0;

		public void run() {
			currentTimeText.setText(R.string.empty_time);
			if (player == null) {
				return;
			}
			// The duration is read once per track; onStarted resets it for the next one.
			if (lastDuration == 0) {
				lastDuration = player.getDuration();
				maxTimeText.setText(formatTime(lastDuration));
			}
			int currentPosition = player.getPosition();
			if (currentPosition > 0) {
				// One second is added so that the label rounds up and the last second reaches the
				// full length. For example, 4200 ms shows "0:05"; a value past the duration shows
				// the cached total.
				currentPosition += 1000;
				if (currentPosition > player.getDuration()) {
					currentTimeText.setText(formatTime(lastDuration));
				} else {
					currentTimeText.setText(formatTime(currentPosition));
				}
				if (!player.isPlaying()) {
					playStatusIcon.setImageResource(R.drawable.icon_pause_detail);
				}
				// Rescheduling stops as soon as the position reads 0, so a stopped player ends the
				// loop.
				safeHandler.postDelayed(this, 100);
			}
		}

		public void reset() {
			this.lastDuration = 0;
		}
	}

	/**
	 * Reports a download to the server off the UI thread. params[0] is the id and params[1] is the
	 * type key, with "down" used when no key is given.
	 */
	private static class AddToListTask extends AsyncTask<String, Void, Void> {
		@Override
        protected Void doInBackground(String... params) {
            AppConfig config = AppConfig.getInstance();
            DownloadUtils.startDownload(config.getUrls().buildUrl(params[0], params.length > 1 ? params[1] : "down"), false);
            return null;
        }
    }

	/**
	 * Holds the activity weakly and drops messages once it is gone.
	 */
	private static class SafeHandler extends Handler {
		WeakReference<DetailActivity> activityRef;

		public SafeHandler(DetailActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			DetailActivity activity = activityRef.get();
			if (activity != null && activity.getApplicationContext() != null) {
				super.handleMessage(msg);
			}
		}
	}

	/**
	 * Runs 100 s with 1 s ticks from each track start. It flips to the ad page after 5 s and back
	 * near the end of the track, or when the 100 s run out.
	 */
	private class PlaybackTimer extends CountDownTimer {

		private PlaybackTimer() {
			super(100000, 1000);
		}

		@Override
		public void onFinish() {
			showPrevFlip();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			EventTracker player = EventTracker.getInstance();
			// Elapsed time is 100000 minus the remaining time. For example, 94000 remaining means
			// 6000 elapsed, which passes the 5000 ms threshold.
			if (100000 - millisUntilFinished >= 5000 && canShowAd()) {
				showNextFlip();
			}
			if (player == null) {
				return;
			}
			// If remaining time <= 6s -> show next ringtone, flip back and stop this timer
			if (player.getDuration() > 0 && player.getDuration() - player.getPosition() <= 6000) {
				showNextPreview();
				showPrevFlip();
				cancel();
			}
		}
	}

	/**
	 * Fetches and registers an online ringtone off the UI thread, then applies it on the UI
	 * thread. It hands results through the activity's appliedUri and setSucceeded fields.
	 */
	private static class SetRingtoneTask extends AsyncTask<SetRingtoneParams, Integer, Ringtone> {
		private WeakReference<DetailActivity> activityRef;
		private RingtoneType pendingType;

		private SetRingtoneTask(DetailActivity activity) {
			// Hold the activity weakly so a running task does not leak it
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public Ringtone doInBackground(SetRingtoneParams... params) {
			DetailActivity activity = activityRef.get();
			if (activity != null && activity.getApplicationContext() != null) {
				SetRingtoneParams setRingtoneParams = params[0];
				Ringtone ringtone = setRingtoneParams.ringtone;
				pendingType = setRingtoneParams.type;
				// Runs on a worker thread and writes activity fields that onPostExecute reads back
				// on the UI thread.
				activity.appliedUri = activity.createMediaUri(ringtone, setRingtoneParams.type);
				activity.setSucceeded = activity.appliedUri != null;
				return ringtone;
			}
			return null;
		}

		@Override
		public void onPostExecute(Ringtone ringtone) {
			DetailActivity activity = activityRef.get();
			if (activity != null && activity.getApplicationContext() != null && ringtone != null) {
				activity.onlineStatusText.setVisibility(View.GONE);
				activity.resetPlayback();
				try {
					// A failed set only shows the type's error text; nothing is cached or
					// recorded.
					if (!activity.setSucceeded && pendingType != null) {
                        activity.showToast2(pendingType.getErrorRes());
                    } else {
                        if (activity.setSucceeded) {
                            Preferences preferences = Preferences.getInstance();
                            Set<String> stringSet = preferences.getStringSet("cached_data_down");
                            // Adds the ringtone as offline to the cached downloads, indexed one
                            // past the current set size. For example, a set of 3 gives index 4.
                            stringSet.add(ringtone.online(false).setIndex(stringSet.size() + 1).toString());
                            preferences.putStringSet("cached_data_down", stringSet);
                            AppUtils.cachedFile = null;
							for (ItemListener listener : ListenerRegistry.getListeners()) {
								listener.onItemEvent(new ItemEvent<>("UpdateDownload", ringtone));
							}
                        }
                        // The apply runs when a uri exists, or for a download of a ringtone that
                        // is no longer online, which applyRingtone accepts without a uri.
                        if (activity.appliedUri != null || pendingType == RingtoneType.DOWNLOAD && !ringtone.isOnline()) {
                            activity.applyRingtone(activity.appliedUri, pendingType, ringtone, true);
                        }
                        // The download is reported for every non-failed result, whatever the type.
                        activity.recordDownload(ringtone.getId(), pendingType);
                    }
				} catch (Exception e) {
					AppUtils.logException(e);
				}
			} else {
				// With the activity gone or no ringtone returned, the task only cancels itself.
				cancel(true);
			}
		}

	}

	/**
	 * Carries the ringtone and type into SetRingtoneTask as its single parameter.
	 */
	private static class SetRingtoneParams {
		private Ringtone ringtone;
		private RingtoneType type;

		private SetRingtoneParams(Ringtone ringtone, RingtoneType type) {
			this.ringtone = ringtone;
			this.type = type;
		}
	}

	@Override
	protected void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_detail);
        player = EventTracker.getInstance();
		// The position comes from the "KeyPositionRingtone" extra. Missing extras throw here,
		// outside the try block.
		currentPosition = getIntent().getExtras().getInt("KeyPositionRingtone");
		lastPosition = currentPosition;
        prepareProgress();
		z().k();
		try {
			// The ringtone arrives as JSON in "KeyRingtone" and is parsed with Gson.
			String keyRingtone = getIntent().getExtras().getString("KeyRingtone");
			currentRingtone = new Gson().fromJson(keyRingtone, Ringtone.class);
		    // ringtoneList must already be filled by the caller; its size is fixed here for the
		    // screen's lifetime.
		    ringtoneCount = ringtoneList.size();
            setPrevEnabled(currentPosition <= 0);
            setNextEnabled(currentPosition >= ringtoneCount - 1);

            findViewById(R.id.icon_play_pre).setOnClickListener(this);
            findViewById(R.id.icon_play_next).setOnClickListener(this);
            nextLayout = (LinearLayout) findViewById(R.id.layout_next_ringtone);
            playStatusIcon = (ImageView) findViewById(R.id.icon_playing_status);
            pauseStatusIcon = (ImageView) findViewById(R.id.icon_pause_status);
            pauseStatusIcon.setOnClickListener(itemClickListener);
            findViewById(R.id.layout_icon_back_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            progressBar = (ProgressBar) findViewById(R.id.progress_bar_waiting);
            onlineStatusText = (TextView) findViewById(R.id.text_set_online);
            onlineStatusText.setVisibility(View.GONE);
            downloadButton = (ImageView) findViewById(R.id.icon_set_download);
			findViewById(R.id.icon_delete).setOnClickListener(this);
            findViewById(R.id.text_delete).setOnClickListener(this);
            nextNameText = (TextView) findViewById(R.id.next_ringtone_name);
            nameText = (TextView) findViewById(R.id.name_ringtone);
            nameText.setText(currentRingtone.getName());
            maxTimeText = (TextView) findViewById(R.id.maxTime);
            currentTimeText = (TextView) findViewById(R.id.currentTime);
            seekBar = (SeekBar) findViewById(R.id.seekBar);
            seekBar.setClickable(false);
            seekBar.setEnabled(false);
            progressTicker = new ProgressTicker();
            safeHandler = new SafeHandler(this);
            settingIcon = (ImageView) findViewById(R.id.icon_setting);
            settingIcon.setOnClickListener(this);
            findViewById(R.id.button_down_arrow).setOnClickListener(this);
			findViewById(R.id.icon_next_detail).setOnClickListener(this);
            findViewById(R.id.container_detail).setOnClickListener(this);
            settingPanel = findViewById(R.id.layout_setting_default);
            updateDownloadButton();
            updateFavoriteIcon();
            setupEqualizer();
            adContainer = (FrameLayout) findViewById(R.id.ad_place_detail);
            loadNativeAd();
			viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
			viewFlipper.post(new Runnable() {
				public void run() {
					// Runs after layout, when sizes are known. For example, a width of 1080 with
					// bars 5 wide gives 216 bars over half the flipper's height.
					int barCount = viewFlipper.getWidth() / barWidth;
					int equalizerHeight = viewFlipper.getHeight() / 2;
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, equalizerHeight);
					layoutParams.addRule(12, -1);
					equalizer.setLayoutParams(layoutParams);
					equalizer.setBarCount(barCount);
				}
			});
			viewFlipper.setAutoStart(false);
			Animation slideInLeft = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);
			Animation slideOutRight = AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right);
			viewFlipper.setInAnimation(slideInLeft);
			viewFlipper.setOutAnimation(slideOutRight);
			bindTypeViews((RelativeLayout) findViewById(R.id.layout_detail_ringtone));
            // The stored ad threshold must be read before maybeShowAd checks it.
            adCount = Preferences.getInstance().getInt("ad_count", adCount);
            maybeShowAd();
            setupFakeViews();
			settingConfirmReceiver = new SettingConfirmReceiver();
			// The confirmation receivers are registered before playback starts, so dialog answers
			// can reach this screen from the first tap.
			registerAppReceiver(settingConfirmReceiver, "confirmSettingRingtone");
			downloadConfirmReceiver = new DownloadConfirmReceiver();
			registerAppReceiver(downloadConfirmReceiver, "confirm_download");
			watchAdsReceiver = new ConfirmWatchAdsReceiver();
			registerAppReceiver(watchAdsReceiver, "confirmWatchAds");
			// Both listeners are attached before autoPlay so that the first track's callbacks
			// update this screen.
			player.setPlayerListener(playerListener);
			player.setStartListener(playbackStartListener);
            AdManager.getInstance().preload();
			AppUtils.logInitial();
			autoPlay();
            closeReceiver = new CloseDetailReceiver();
            registerAppReceiver(closeReceiver, "CloseDetailActivity");
			unlockReceiver = new UnlockItemReceiver();
			registerAppReceiver(unlockReceiver, "UnlockItem");
            AdManager.getInstance().preload();
            AdHelper.getInstance(this).register(this);
            Preferences.getInstance().putBoolean("displayed_reward", false);
            Analytics.getInstance().logEvent("open_detail", 1);

            // The "download first" toast is shown once per install, guarded by a stored flag.
            if (!Preferences.getInstance().getBoolean("show_toast_first_open", false)) {
                showToastAt(R.string.toast_need_download, Toast.LENGTH_LONG);
                Preferences.getInstance().setBoolean("show_toast_first_open", true);
            }
		} catch (Exception e) {
		    AppUtils.logException(e, "Detail Error: ");
		}
	}

    private class DownloadConfirmReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			Boolean approved = arg1.getBooleanExtra("isApproved", true);
			// A true result from requestPermission(111) continues the download at once; otherwise
			// onRequestPermissionsResult continues it after the user answers.
			if (!approved) {
				showToast2(R.string.download_failed_confirm);
			} else if (requestPermission(111)) {
				finishSetting(RingtoneType.DOWNLOAD);
			}
		}
	}

    /**
     * Cancels a running apply and cleans up the shared player before the screen closes.
     */
    @Override
	public void finish() {
		if (setRingtoneTask != null) {
			setRingtoneTask.cancel(true);
			setRingtoneTask = null;
		}
		EventTracker.getInstance().cleanup();
        super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent contactPickIntent) {
		super.onActivityResult(requestCode, resultCode, contactPickIntent);
		// Request 103 is the contacts picker. It still needs contact permission before the picked
		// row is used.
		if (requestCode == 103) {
            if (resultCode == Activity.RESULT_OK) {
                if (!checkContactPermission(false)) {
                    showToastAt(R.string.permission_reject, Toast.LENGTH_LONG);
                    return;
                }
                handleContactPick(contactPickIntent);
            }
		} else if (requestCode == 222) {
            if (Build.VERSION.SDK_INT >= 29) {
                if (Settings.System.canWrite(this) && pendingSetting == RingtoneType.CONTACT_RINGTONE) {
                    if (checkContactPermission(false)) {
                        pickContact();
                    } else {
                        requestPermission(102);
                    }
                }
            }
        }
		Preferences.getInstance().putBoolean("showAppOpenAds", false);
    }

	@Override
	public void onBackPressed() {
        // Player cleanup and preview stop run before every check, so back always silences
        // playback.
        Preferences.getInstance().putBoolean("showAppOpenAds", false);
        EventTracker.getInstance().cleanup();
        playPreview(false);
		if (backBlocked) {
			return;
		}
		// An open setting panel consumes the back press and only closes.
		if (settingPanelOpen) {
			toggleSettingsSlide(false);
			return;
		}
		clickedBack = true;
		try {
			// Because && binds tighter than ||, a plain back happens when an interstitial is ready
			// without the "supportFanInter" key, the screen is already finished, there is no
			// network, or ads are disabled.
			if (!Preferences.getInstance().hasKey("supportFanInter") && AdManager.getInstance().hasInterstitial() || finished || !NetworkUtils.isNetworkAvailable(this) || !Preferences.getInstance().isAdEnabled()) {
				super.onBackPressed();
                return;
			} else if (player.isActive()) {
                player.stop();
			}
            // Otherwise the player is stopped if active and the exit goes through exitWithAd
            // without forcing an interstitial.
            exitWithAd(false);
		} catch (Exception e) {
		    try {
                finish();
            } catch (Exception e1) {
		        e1.printStackTrace();
            }
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.container_detail:
                toggleSettingPanel();
				break;
			case R.id.button_down_arrow:
			case R.id.icon_setting:
                // An online ringtone cannot open the setting panel; the user is told to download
                // it first.
                if (currentRingtone.isOnline()) {
                    showToastAt(R.string.toast_need_download, Toast.LENGTH_LONG);
                } else {
                    cancelTick();
                    toggleSettingsSlide(!settingPanelOpen);
                }
				break;
			case R.id.icon_play_pre:
                goPrev();
				break;
			case R.id.icon_play_next:
            case R.id.icon_next_detail:
				goNext();
				break;
			// Tapping any part of a fake screen stops the preview and leaves through the
			// invite-or-ad exit.
			case R.id.icon_decline_call:
			case R.id.icon_accept_call:
			case R.id.container_fake_call:
			case R.id.container_fake_alarm:
			case R.id.container_fake_sms:
				playPreview(false);
                finishWithInvite();
                hideFakeViews();
				break;
            case R.id.icon_delete:
            case R.id.text_delete:
			    showDeleteDialog();
                break;
		}
	}

	/**
	 * Undoes everything onCreateContent set up: tasks, the five receivers, the ticker, timers,
	 * player listeners and the native ad.
	 */
	@Override
	public void onDestroy() {
		Preferences.getInstance().putBoolean("showAppOpenAds", false);
		if (setRingtoneTask != null) {
			setRingtoneTask.cancel(true);
			setRingtoneTask = null;
		}
        if (placeholderTask != null) {
            placeholderTask.cancel(true);
        }
		if (unlockReceiver != null) {
            unregisterReceiver(unlockReceiver);
            unlockReceiver = null;
        }
		if (settingConfirmReceiver != null) {
            unregisterReceiver(settingConfirmReceiver);
            settingConfirmReceiver = null;
        }
		if (downloadConfirmReceiver != null) {
            unregisterReceiver(downloadConfirmReceiver);
            downloadConfirmReceiver = null;
        }
		if (watchAdsReceiver != null) {
            unregisterReceiver(watchAdsReceiver);
            watchAdsReceiver = null;
        }
        if (closeReceiver != null) {
            unregisterReceiver(closeReceiver);
            closeReceiver = null;
        }
        if (safeHandler != null && progressTicker != null) {
            safeHandler.removeCallbacks(progressTicker);
            safeHandler = null;
            progressTicker = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (player != null) {
            player.setStartListener(null);
            player.setPlayerListener(null);
        }
        if (adTimer != null) {
            adTimer.cancel();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
		super.onDestroy();
	}

	/**
	 * Leaving the screen stops both the app player and the system ringtone preview.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (player.isActive()) {
            player.stop();
        }
		playPreview(false);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] grantResults, int[] result) {
		// Only code 111 on API 23+ and code 102 are handled; any other code returns without
		// action. For code 102 an empty result array is treated the same as a grant.
		if (requestCode != 111 || Build.VERSION.SDK_INT < 23) {
            if (requestCode != 102) {
				return;
			}
            // For the contact permission, the picker opens only if it is not already open, a
            // setting is pending and write-settings access exists.
            if ((result.length <= 0 || result[0] == PackageManager.PERMISSION_GRANTED) && !contactPickPending && pendingSetting != null && Settings.System.canWrite(this)) {
                pickContact();
				return;
			}
			showToastAt(R.string.permission_reject, Toast.LENGTH_LONG);
		} else if (result.length > 0 && result[0] == PackageManager.PERMISSION_GRANTED) {
			if (pendingSetting != null) {
				// A download needs only storage permission; the other types also need
				// write-settings access.
				if (pendingSetting == RingtoneType.DOWNLOAD || Settings.System.canWrite(this)) {
					finishSetting(pendingSetting);
				}
			} else {
				showToastAt(R.string.permission_reject, Toast.LENGTH_LONG);
			}
		} else if (pendingSetting == RingtoneType.DOWNLOAD) {
			showToastAt(R.string.download_failed_confirm, Toast.LENGTH_LONG);
		} else {
			showToastAt(R.string.permission_reject, Toast.LENGTH_LONG);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// After a reward the id is now in the rewarded set, so showConfirmDialog treats the
		// download as unlocked.
		if (rewardEarned) {
            showConfirmDialog(RingtoneType.DOWNLOAD);
			Analytics.getInstance().logEvent("view_rewarded", 1);
			rewardEarned = false;
		}
        if (closeOnResume) {
            finish();
        }
		// On returning from the system settings screen, the pending setting continues: the contact
		// picker for a contact ringtone, otherwise finishSetting when storage access exists.
		if (Build.VERSION.SDK_INT >= 23 && !awaitingAnswer) {
		    if (awaitingPermission && pendingSetting != null && Settings.System.canWrite(this)) {
                if (pendingSetting == RingtoneType.CONTACT_RINGTONE) {
                    if (!contactPickPending && checkContactPermission(false)) {
                        pickContact();
                    }
                } else {
                    if (hasStorageAccess(getApplicationContext())) {
                        finishSetting(pendingSetting);
                    }
                }
            }
		}
	}

	@Override
	public void onAdClosed() {
		// When a reward was earned, "displayed_reward" stays true until onResume handles the
		// reward.
		if (rewardEarned) {
			return;
		}
        Preferences.getInstance().putBoolean("displayed_reward", false);
	}

	/**
	 * Adds the current id to "list_id_ringtone", which showConfirmDialog and updateDownloadButton
	 * read to treat this ringtone as unlocked.
	 */
	@Override
	public void onUserEarnedReward(RewardItem rewardItem) {
        rewardEarned = true;
	    Preferences.getInstance().putBoolean("displayed_reward", true);
	    showRewardedDownload();
		Set<String> ids = Preferences.getInstance().getStringSet("list_id_ringtone");
		ids.add(currentRingtone.getId().toString());
		Preferences.getInstance().putStringSet("list_id_ringtone", ids);
	}

	@Override
	public String getBannerAdUnitId() {
		return getString(R.string.admod_ad_detail_banner_unit_id);
	}

    /**
     * Registers each asset view, fills the text, icon, rating and advertiser views, and hides
     * those whose asset is null. setNativeAd is called after all views are registered. Video ads
     * get a minimum media height of 120 and others 100.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
        VideoController vc = nativeAd.getVideoController();
        if (vc.hasVideoContent()) {
            mediaView.setMinimumHeight(120);
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        } else {
            mediaView.setMinimumHeight(100);
        }
    }

}
