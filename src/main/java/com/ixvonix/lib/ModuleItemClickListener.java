/*
 * Handles taps on the module list's cards and buttons for ModuleListFragment, routing each to a
 * detail screen, a task unlock flow, an app-promotion dialog or an event page, with an analytics
 * event per path. For unfinished painting tasks it asks AdCardRecord whether an ad is needed, then
 * either shows a RewardLoadingDialog, shows a rewarded ad at once, or starts loading one with a
 * polling timer and the loading overlay. On the AdMob path the installed AdmobRewardVideoListener
 * opens the task through ModuleListFragment.openModule once a rewarded ad closes. The fragment's
 * dialog, unlockTimer and shownTaskIds fields are read and replaced from here.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;
import kotlin.text.StringsKt;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.free.jigsaw.puzzles.games.halloween.R;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.ModuleEventDetailActivity;
import com.norsalix.art.activity.ModuleThemeActivity;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.Module;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class ModuleItemClickListener implements ModuleAdapter.ModuleClickListener {
    public ModuleItemClickListener(final ModuleListFragment f) {
        this.listFragment = f;
    }
    private final ModuleListFragment listFragment;
    // implement ModuleAdapter.ModuleClickListener
    @Override
    public void onMoreClick(final Module module) {
        FragmentActivity parentActivity = listFragment.getActivity();
        if (parentActivity == null) {
            return;
        }
        // Same routing as onModuleClick: painting-task modules open the module detail screen and
        // any other type opens the theme screen; only the logged event name differs.
        if (module.isPaintingTaskContent()) {
            listFragment.startActivity(ModuleDetailActivity.createModuleIntent(parentActivity, module));
        } else {
            listFragment.startActivity(ModuleThemeActivity.createIntent(parentActivity, module));
        }
        Bundle bundle = new Bundle();
        bundle.putString("key", module.getId());
        EventTracker.COMPANION.logEvent("Explorer_SeeMoreButton_onClick", bundle);
    }

    @Override
    public void onModuleClick(final Module module) {
        FragmentActivity parentActivity = listFragment.getActivity();
        if (parentActivity == null) {
            return;
        }
        if (module.isPaintingTaskContent()) {
            listFragment.startActivity(ModuleDetailActivity.createModuleIntent(parentActivity, module));
        } else {
            listFragment.startActivity(ModuleThemeActivity.createIntent(parentActivity, module));
        }
        Bundle bundle = new Bundle();
        bundle.putString("key", module.getId());
        EventTracker.COMPANION.logEvent("Explorer_MoreButton_onClick", bundle);
    }

    @Override
    public void onTaskClick(final PaintingTaskBrief taskBrief, final Module module) {
        // Every path returns at once without an attached activity, so no screen, dialog or event
        // is produced for a detached fragment.
        FragmentActivity parentActivity = listFragment.getActivity();
        if (parentActivity == null) {
            return;
        }
        if (module.isPaintingTaskContent()) {
            // Finished tasks skip the unlock flow entirely; a detail dialog opens unless the id is
            // already in the fragment's shownTaskIds.
            if (taskBrief.getExecuteStatus() == ExecuteStatus.Done) {
                String taskId = taskBrief.getId();
                if (listFragment.isAdded()) {
                    // shownTaskIds is the same set instance the fragment hands to its
                    // ProcessingTaskSetObserver.
                    if (!this.listFragment.shownTaskIds.contains(taskId)) {
                        final TaskDetailDialogFragment f = TaskDetailDialogFragment.newInstance(taskId);
                        // Back presses and outside touches do not dismiss this dialog.
                        f.setCancelable(false);
                        FragmentManager fm = listFragment.getChildFragmentManager();
                        f.show(fm, "task_detail_dialog");
                    }
                }
            } else {
                if (listFragment.getActivity() != null) {
                    // With BuildConfigFlags.enabled false, unfinished tasks open immediately with
                    // no ad.
                    if (BuildConfigFlags.enabled) {
                        FragmentActivity parentActivity2 = listFragment.getActivity();
                        if (parentActivity2 != null) {
                            // Decision order: if AdCardRecord says no ad is due, the task opens
                            // directly; otherwise, when the "unlock_pics" reward type applies and
                            // no unlock ad is ready yet, a RewardLoadingDialog lets the user wait;
                            // otherwise the ad is shown or loaded now, on the backend isMaxAdPos
                            // selects.
                            if (!AdCardRecord.shouldShowAd(getUnlockPlacement(), true, parentActivity2)) {
                                listFragment.openModule(taskBrief.getId());
                            } else if (RewardLoadingDialog.isRewardTaskType("unlock_pics") && !isUnlockReady()) {
                                // Task resources start preloading while the user deals with the
                                // ad, in both ad branches.
                                recordTaskOpened(taskBrief.getId());
                                FragmentManager fm = parentActivity2.getSupportFragmentManager();
                                final RewardLoadingDialog f2 = RewardLoadingDialog.newInstance("unlock_pics");
                                f2.setListener(new UnlockCallback(parentActivity2, this, taskBrief, listFragment, fm));
                                f2.show(fm, "watch_ad_to_unlock");
                            } else {
                                recordTaskOpened(taskBrief.getId());
                                // isUnlockReady makes the same isMaxAdPos choice, so the readiness
                                // check above and the show call here use one backend.
                                if (AdManager.INSTANCE.isMaxAdPos("unlock")) {
                                    showRewardedVideo(parentActivity2, taskBrief.getId());
                                } else {
                                    showAdmobRewardedVideo(parentActivity2, taskBrief.getId());
                                }
                            }
                        }
                    } else {
                        listFragment.openModule(taskBrief.getId());
                    }
                }
            }
            // Logged for every painting-task tap, including finished tasks and taps that led to an
            // ad, and the task's click count is incremented.
            Bundle bundle = new Bundle();
            bundle.putString("cardName", taskBrief.getId());
            bundle.putString("moduleName", module.getId());
            bundle.putString("themeName", "");
            EventTracker.COMPANION.logEvent("Explorer_Image_onClick", bundle);
            EventTracker.COMPANION.incrementClick(taskBrief.getId());
        } else if (module.isPaintingAPK()) {
            String title = taskBrief.getTitle();
            int downloadNum = taskBrief.getDownloadNum();
            String gpUrl = taskBrief.getGpUrl();
            String bannerImg = taskBrief.getBannerImg();
            String id = taskBrief.getId();
            String brief = taskBrief.getBrief();
            String description = taskBrief.getDescription();
            if (listFragment.isAdded() && !TextUtils.isEmpty(gpUrl) && !TextUtils.isEmpty(bannerImg)) {
                FragmentActivity param = listFragment.getActivity();
                if (param != null) {
                    // Only one promotion dialog lives at a time: any previous one held by the
                    // fragment is dismissed before the field is replaced, and the fragment's
                    // onPause dismisses and clears it too.
                    final Dialog dialog = listFragment.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    View dialogView;
                    // URLs containing one specific package id get the promote-app layout and all
                    // others the offline-apk layout; both layouts must contain every view id
                    // looked up below.
                    if (StringsKt.contains(gpUrl, "com.free.puzzle.games.jigsaw.puzzles", false)) {
                        dialogView = LayoutInflater.from(param).inflate(R.layout.dialog_promote_app, null);
                    } else {
                        dialogView = LayoutInflater.from(param).inflate(R.layout.dialog_offline_apk, null);
                    }
                    ImageView ivPreview = dialogView.findViewById(R.id.iv_preview);
                    View btInstall = dialogView.findViewById(R.id.btn_install);
                    View ivClose = dialogView.findViewById(R.id.iv_close);
                    TextView tvName = dialogView.findViewById(R.id.tv_name);
                    TextView tvOffline = dialogView.findViewById(R.id.tv_offline);
                    TextView tvDesc = dialogView.findViewById(R.id.tv_pics);
                    TextView tvDownload = dialogView.findViewById(R.id.tv_download);

                    tvName.setText(title);
                    // Download counts are shown in thousands with one decimal, so 12500 becomes
                    // "12.5K+ " and 900 becomes "0.9K+ "; String.format uses the default locale,
                    // so the decimal separator can differ by device.
                    Object[] arg5 = new Object[]{(float) downloadNum / 1000.0f};
                    int i = arg5.length;
                    tvDownload.setText(param.getString(R.string.apk_dialog_downloads, String.format("%.1fK+ ", Arrays.copyOf(arg5, i))));
                    // Brief and description replace the layout's default text only when non-empty.
                    if (!TextUtils.isEmpty(brief)) {
                        tvOffline.setText(brief);
                    }

                    if (!TextUtils.isEmpty(description)) {
                        tvDesc.setText(description);
                    }
                    ivClose.setOnClickListener(new DialogCloseListener(listFragment));
                    String gpUrl2 = gpUrl;
                    String taskId = id;
                    btInstall.setOnClickListener(new InstallClickListener(listFragment, param, gpUrl2, taskId));

                    // The new dialog is stored on the fragment before it is shown, so a later tap
                    // or onPause can dismiss it; each use is null-checked.
                    listFragment.dialog = PreferenceUtils.createDialog(param);
                    Dialog dialog2 = listFragment.dialog;
                    if (dialog2 != null) {
                        dialog2.setContentView(dialogView);
                    }
                    Dialog dialog3 = listFragment.dialog;
                    if (dialog3 != null) {
                        dialog3.setCancelable(true);
                    }
                    Dialog dialog4 = listFragment.dialog;
                    if (dialog4 != null) {
                        dialog4.show();
                    }
                    String url = bannerImg;
                    ImageView iv = ivPreview;
                    // The banner loads asynchronously into the preview after the dialog is already
                    // on screen.
                    Glide.with(param).load(url).into(iv);
                }
            }
            Bundle bundle = new Bundle();
            bundle.putString("themeName", taskBrief.getId());
            EventTracker.COMPANION.logEvent("Explorer_OfflineWindow_onCreate", bundle);
        } else if (module.isEventContent()) {
            // Event modules pass the module id and full brief to the event screen and log no event
            // of their own; the generic Image_onClick below still fires.
            listFragment.startActivity(ModuleEventDetailActivity.createIntent(parentActivity, module.getId(), taskBrief));
        } else {
            listFragment.startActivity(ModuleDetailActivity.createIntent(parentActivity, module.getModuleType(), module.getId(), taskBrief));
            Bundle bundle = new Bundle();
            bundle.putString("themeName", taskBrief.getId());
            EventTracker.COMPANION.logEvent("Explorer_Theme_onClick", bundle);
        }
        // Fires on every path that got past the attached-activity check, including finished and
        // promotion cards.
        Analytics2.logEvent("from", "module", EventTracker.COMPANION, "Image_onClick");
    }

    /**
     * The remote-config A/B flag switches the ad-record placement between the interstitial-unlock
     * key and the special-card key; callers pass this value to both AdCardRecord.shouldShowAd and
     * recordAdShown, so checks and records hit the same placement.
     */
    public String getUnlockPlacement() {
        if (RemoteConfigManager.getInstance().isUnlockAdAbTest()) {
            return "ad_unlock_inter";
        } else {
            return "ad_special_card";
        }
    }

    /**
     * Ready means a loaded "unlock" ad on whichever backend isMaxAdPos selects; false when the
     * fragment has no activity.
     */
    public boolean isUnlockReady() {
        final FragmentActivity parentActivity = listFragment.getActivity();
        if (parentActivity == null) {
            return false;
        }
        boolean isReady = AdManager.INSTANCE.isMaxAdPos("unlock") ? AdPlacementManager.INSTANCE.isReady("unlock") : AdUtils.Holder.INSTANCE.isRewardedAdLoaded(parentActivity);
        return isReady;
    }

    /**
     * Starts preloading the task's resources using the application held by the fragment's view
     * model.
     */
    public void recordTaskOpened(final String id) {
        AppContainer.Statics.preloadTaskResource(listFragment.moduleListViewModel.application, id);
    }

    /**
     * With mayShow true, adds the id to the persisted "prefTaskIdSetShownEnterAd" set and records
     * a preference-write stat; with false, or without an activity, nothing happens. The cast
     * requires getStringSet2 to return a HashSet, otherwise it throws ClassCastException.
     */
    public void rememberShownTask(final String id, boolean mayShow) {
        if (mayShow) {
            final FragmentActivity parentActivity = listFragment.getActivity();
            if (parentActivity == null) {
                return;
            }

            MiscPrefs prefs = MiscPrefs.instance;
            Set<String> shownTasks = prefs.getStringSet2(parentActivity, "prefTaskIdSetShownEnterAd");
            ((HashSet<String>) shownTasks).add(id);
            prefs.putStringSet2(parentActivity, "prefTaskIdSetShownEnterAd", shownTasks);
            AppStats.INSTANCE.signInAndRecord(parentActivity, "type_shared_preference");
        }
    }

    /**
     * If the placement already holds a ready ad, it is shown at once with the listener attached;
     * otherwise a load starts, the listener is attached for the later show, and an UnlockAdTimer
     * polls every 700 ms for up to 7000 ms while the loading overlay is visible.
     */
    public void showRewardedVideo(Activity activity, String taskId) {
        final Activity parentActivity = activity;
        final String taskId2 = taskId;
        // A fresh flag per tap, shared only with this attempt's listener.
        final SerializableBoolean serializableBoolean = new SerializableBoolean();
        RewardedVideoAdListener listener = new ModuleRewardVideoListener(listFragment, parentActivity, serializableBoolean, taskId2, this);

        AdPlacementManager adManager = AdPlacementManager.INSTANCE;
        if (adManager.isReady("unlock")) {
            adManager.addListener("unlock", listener);
            adManager.show("unlock", false, null);
            EventTracker.COMPANION.logEventDefault(EventTracker.COMPANION, "RewardVideo_SpecialCard_show", null, 2);
        } else {
            adManager.load(parentActivity, "unlock", false, false);
            adManager.addListener("unlock", listener);
            // The timer is stored on the fragment so its onDestroy can cancel a wait still
            // running.
            listFragment.unlockTimer = new UnlockAdTimer(listFragment, parentActivity, 700L);
            CountDownTimer countDownTimer = listFragment.unlockTimer;
            if (countDownTimer != null) {
                countDownTimer.start();
            }
            ModuleListFragment.setLoadingAdVisible(listFragment, true);
        }
    }

    /**
     * The new AdmobRewardVideoListener is installed before readiness is checked, so it receives
     * callbacks whether the ad is shown now or later by AdmobUnlockTimer. When nothing is loaded,
     * both the rewarded ad and the full-screen native fallback are preloaded, because
     * AdmobUnlockTimer.onFinish tries them in that order.
     */
    public void showAdmobRewardedVideo(Activity activity, String taskId) {
        final Activity parentActivity = activity;
        final String taskId2 = taskId;
        final SerializableBoolean mayShowAd = new SerializableBoolean();
        AdUtils helper = AdUtils.Holder.INSTANCE;
        RewardedVideoAdListener listener = new AdmobRewardVideoListener(listFragment, parentActivity, mayShowAd, taskId2, this);

        helper.setRewardedAdListener(parentActivity, listener, false);
        if (helper.isRewardedAdLoaded(parentActivity)) {
            AdManager.INSTANCE.showRewardAd(parentActivity, "unlock", false);
            EventTracker.COMPANION.logEventDefault(EventTracker.COMPANION, "RewardVideo_SpecialCard_show", null, 2);
        } else {
            AdManager.INSTANCE.preloadAds(parentActivity, "unlock", PaintingTaskListFragment.adLocationUnlock);
            helper.preloadFullScreenAd(parentActivity, AdManager.getAdIdByName("admob_native_ad_enter_detail_sepcial"), false);
            listFragment.unlockTimer = new AdmobUnlockTimer(listFragment, parentActivity, taskId, this, 700L);
            CountDownTimer countDownTimer = listFragment.unlockTimer;
            if (countDownTimer != null) {
                countDownTimer.start();
            }
            ModuleListFragment.setLoadingAdVisible(listFragment, true);
        }
    }
}
