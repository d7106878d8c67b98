/*
 * Keeps one ad object per named placement in static slots and takes each one through load,
 * readiness checks, listener setup and a single show. load maps a name such as "finish" or "hint"
 * to a new InterstitialPlacement or RewardedPlacement, stores it in that name's slot, and starts
 * loading it with an id fetched through AdManager.getAdIdByName. isReady and attachListener read a
 * slot without changing it, while show takes the object out of its slot, so each loaded object is
 * shown at most once through this class. Callers must load a name before showing it and load it
 * again after every show, and unknown names are ignored by every method.
 */
package com.ixvonix.lib;

import android.app.Activity;

import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norsalix.art.PaintingApplication;

import kotlin.jvm.internal.Intrinsics;

public final class AdPlacementManager implements AdLoader {
    /**
     * Each slot is null until load runs for its name, and null again once show takes it; every
     * load call replaces it with a fresh object, so it holds the newest placement load created for
     * that name unless show has taken it.
     */
    public static InterstitialPlacement continueInterstitial;
    public static InterstitialPlacement backInterstitial;
    public static InterstitialPlacement previewInterstitial;
    public static InterstitialPlacement finishInterstitial;
    public static InterstitialPlacement myWorkContinueInterstitial;
    public static InterstitialPlacement finishSectionInterstitial;
    public static InterstitialPlacement halfProgressInterstitial;
    public static RewardedPlacement hintReward;
    public static RewardedPlacement unlockReward;
    public static RewardedPlacement playingTimeReward;
    public static RewardedPlacement removeWatermarkReward;
    public static RewardedPlacement coinBonusReward;
    /**
     * Filled instead of unlockReward when RemoteConfigManager reports the unlock A/B test as
     * active at load time; a single load call fills only one of the two unlock slots.
     */
    public static InterstitialPlacement unlockInterstitial;
    public static RewardedPlacement achievementReward;

    /**
     * Every field is static, so this instance carries no state of its own, and calls through it or
     * through any other instance share the same slots.
     */
    public static final AdPlacementManager INSTANCE = new AdPlacementManager();

    @Override
    public void load(Activity activity, String adPlacement, boolean flag, boolean force) {
        // Both checks throw on null before any slot is touched, so a rejected call leaves earlier
        // placements in place.
        Intrinsics.checkNotNull(activity, "activity");
        Intrinsics.checkNotNull(adPlacement, "place");
        // force skips only the BuildConfigFlags.enabled check. PaintingApplication.isBlockedDevice
        // still stops loading. Unknown names load nothing.
        if (!force && !BuildConfigFlags.enabled) {
            return;
        }
        if (PaintingApplication.isBlockedDevice) {
            return;
        }
        // Each case builds a new placement, stores it in its slot and only then loads it, so
        // whatever the slot held before is dropped from it, loaded or not. Ad ids follow the kind
        // and the name, e.g. "finish" uses "max_ad_id_inter_finish" and "hint" uses
        // "max_ad_id_rv_hint".
        switch (adPlacement) {
            case "finish":
                finishInterstitial = new InterstitialPlacement("finish");
                InterstitialPlacement finishInterstitial = AdPlacementManager.finishInterstitial;
                if (finishInterstitial != null) {
                    // The placement is loaded first and the caller's flag is copied onto it
                    // afterwards; every case below repeats these two steps.
                    finishInterstitial.load(AdManager.getAdIdByName("max_ad_id_inter_finish"), activity);
                    finishInterstitial.flag = flag;
                }
                break;
            case "my_work_continue":
                myWorkContinueInterstitial = new InterstitialPlacement("my_work_continue");
                InterstitialPlacement myWorkContinueInterstitial = AdPlacementManager.myWorkContinueInterstitial;
                if (myWorkContinueInterstitial != null) {
                    myWorkContinueInterstitial.load(AdManager.getAdIdByName("max_ad_id_inter_my_work_continue"), activity);
                    myWorkContinueInterstitial.flag = flag;
                }
                break;
            case "continue":
                continueInterstitial = new InterstitialPlacement("continue");
                InterstitialPlacement continueInterstitial = AdPlacementManager.continueInterstitial;
                if (continueInterstitial != null) {
                    continueInterstitial.load(AdManager.getAdIdByName("max_ad_id_inter_continue"), activity);
                    continueInterstitial.flag = flag;
                }
                break;
            case "half_progress":
                halfProgressInterstitial = new InterstitialPlacement("half_progress");
                InterstitialPlacement halfProgressInterstitial = AdPlacementManager.halfProgressInterstitial;
                if (halfProgressInterstitial != null) {
                    halfProgressInterstitial.load(AdManager.getAdIdByName("max_ad_id_inter_half_progress"), activity);
                    halfProgressInterstitial.flag = flag;
                }
                break;
            case "finish_section":
                finishSectionInterstitial = new InterstitialPlacement("finish_section");
                InterstitialPlacement finishSectionInterstitial = AdPlacementManager.finishSectionInterstitial;
                if (finishSectionInterstitial != null) {
                    finishSectionInterstitial.load(AdManager.getAdIdByName("max_ad_id_inter_finish_section"), activity);
                    finishSectionInterstitial.flag = flag;
                }
                break;
            case "preview":
                previewInterstitial = new InterstitialPlacement("preview");
                InterstitialPlacement previewInterstitial = AdPlacementManager.previewInterstitial;
                if (previewInterstitial != null) {
                    previewInterstitial.load(AdManager.getAdIdByName("max_ad_id_inter_preview"), activity);
                    previewInterstitial.flag = flag;
                }
                break;
            case "back":
                backInterstitial = new InterstitialPlacement("back");
                InterstitialPlacement backInterstitial = AdPlacementManager.backInterstitial;
                if (backInterstitial != null) {
                    backInterstitial.load(AdManager.getAdIdByName("max_ad_id_inter_back"), activity);
                    backInterstitial.flag = flag;
                }
                break;
            case "hint":
                // Rewarded names follow the same steps as interstitials, with ids under the
                // "max_ad_id_rv_" keys.
                hintReward = new RewardedPlacement("hint");
                RewardedPlacement hintReward = AdPlacementManager.hintReward;

                if (hintReward != null) {
                    hintReward.load(AdManager.getAdIdByName("max_ad_id_rv_hint"), activity);
                    hintReward.flag = flag;
                }
                break;
            case "unlock":
                // The kind of the unlock placement is chosen here from the A/B test, reached
                // through RemoteConfigManager.Companion.init(activity); only the chosen slot is
                // replaced, and the other unlock slot keeps whatever it held.
                if (RemoteConfigManager.Companion.init(activity).isUnlockAdAbTest()) {
                    unlockInterstitial = new InterstitialPlacement("unlock");
                    InterstitialPlacement unlockInterstitial = AdPlacementManager.unlockInterstitial;
                    if (unlockInterstitial != null) {
                        unlockInterstitial.load(AdManager.getAdIdByName("max_ad_id_inter_unlock"), activity);
                        unlockInterstitial.flag = flag;
                    }
                } else {
                    unlockReward = new RewardedPlacement("unlock");
                    RewardedPlacement unlockReward = AdPlacementManager.unlockReward;
                    if (unlockReward != null) {
                        unlockReward.load(AdManager.getAdIdByName("max_ad_id_rv_unlock"), activity);
                        unlockReward.flag = flag;
                    }
                }
                break;
            case "achievement":
                achievementReward = new RewardedPlacement("achievement");
                RewardedPlacement achievementReward = AdPlacementManager.achievementReward;

                if (achievementReward != null) {
                    achievementReward.load(AdManager.getAdIdByName("max_ad_id_rv_achievement"), activity);
                    achievementReward.flag = flag;
                }

                break;
            case "playing_time":
                playingTimeReward = new RewardedPlacement("playing_time");
                RewardedPlacement playingTimeReward = AdPlacementManager.playingTimeReward;

                if (playingTimeReward != null) {
                    playingTimeReward.load(AdManager.getAdIdByName("max_ad_id_rv_playing_time"), activity);
                    playingTimeReward.flag = flag;
                }
                break;
            case "remove_watermark":
                removeWatermarkReward = new RewardedPlacement("remove_watermark");
                RewardedPlacement removeWatermarkReward = AdPlacementManager.removeWatermarkReward;

                if (removeWatermarkReward != null) {
                    removeWatermarkReward.load(AdManager.getAdIdByName("max_ad_id_rv_remove_watermark"), activity);
                    removeWatermarkReward.flag = flag;
                }
                break;
            case "coin_bonus":
                coinBonusReward = new RewardedPlacement("coin_bonus");
                RewardedPlacement coinBonusReward = AdPlacementManager.coinBonusReward;

                if (coinBonusReward != null) {
                    coinBonusReward.load(AdManager.getAdIdByName("max_ad_id_rv_coin_bonus"), activity);
                    coinBonusReward.flag = flag;
                }
                break;
        }
    }

    /**
     * Returns false for an unknown name and for an empty slot, whether it was never loaded or was
     * already taken by show; otherwise the answer is the placement's own isReady. It never loads
     * or clears a slot, so polling it changes nothing.
     */
    public boolean isReady(String adPlacement) {
        Intrinsics.checkNotNull(adPlacement, "place");
        boolean isReady = false;

        switch (adPlacement) {
            case "finish":
                InterstitialPlacement finishAd = AdPlacementManager.finishInterstitial;
                if (finishAd != null) {
                    isReady = finishAd.isReady();
                }
                break;
            case "my_work_continue":
                InterstitialPlacement myWorkContinueInterstitial = AdPlacementManager.myWorkContinueInterstitial;
                if (myWorkContinueInterstitial != null) {
                    isReady = myWorkContinueInterstitial.isReady();
                }
                break;
            case "continue":
                InterstitialPlacement continueInterstitial = AdPlacementManager.continueInterstitial;
                if (continueInterstitial != null) {
                    isReady = continueInterstitial.isReady();
                }
                break;
            case "half_progress":
                InterstitialPlacement halfProgressInterstitial = AdPlacementManager.halfProgressInterstitial;
                if (halfProgressInterstitial != null) {
                    isReady = halfProgressInterstitial.isReady();
                }
                break;
            case "finish_section":
                InterstitialPlacement finishSectionInterstitial = AdPlacementManager.finishSectionInterstitial;

                if (finishSectionInterstitial != null) {
                    isReady = finishSectionInterstitial.isReady();
                }
                break;
            case "preview":
                InterstitialPlacement previewInterstitial = AdPlacementManager.previewInterstitial;

                if (previewInterstitial != null) {
                    isReady = previewInterstitial.isReady();
                }
                break;
            case "back":
                InterstitialPlacement backInterstitial = AdPlacementManager.backInterstitial;
                if (backInterstitial != null) {
                    isReady = backInterstitial.isReady();
                }
                break;
            case "hint":
                RewardedPlacement hintReward = AdPlacementManager.hintReward;
                if (hintReward != null) {
                    isReady = hintReward.isReady();
                }
                break;
            case "unlock":
                // This reads the test through RemoteConfigManager.getInstance() and picks the slot
                // from the test's current value. If that value differs from the one seen at load,
                // the slot checked here is the one load did not fill, and it reports false unless
                // an earlier load left a ready placement there.
                if (RemoteConfigManager.getInstance().isUnlockAdAbTest()) {
                    InterstitialPlacement unlockInterstitial = AdPlacementManager.unlockInterstitial;
                    if (unlockInterstitial != null) {
                        isReady = unlockInterstitial.isReady();
                    }
                } else {
                    RewardedPlacement unlockReward = AdPlacementManager.unlockReward;
                    if (unlockReward != null) {
                        isReady = unlockReward.isReady();
                    }
                }
                break;
            case "achievement":
                RewardedPlacement achievementReward = AdPlacementManager.achievementReward;
                if (achievementReward != null) {
                    isReady = achievementReward.isReady();
                }
                break;
            case "playing_time":
                RewardedPlacement playingTimeReward = AdPlacementManager.playingTimeReward;
                if (playingTimeReward != null) {
                    isReady = playingTimeReward.isReady();
                }
                break;
            case "remove_watermark":
                RewardedPlacement removeWatermarkReward = AdPlacementManager.removeWatermarkReward;
                if (removeWatermarkReward != null) {
                    isReady = removeWatermarkReward.isReady();
                }
                break;
            case "coin_bonus":
                RewardedPlacement coinBonusReward = AdPlacementManager.coinBonusReward;
                if (coinBonusReward != null) {
                    isReady = coinBonusReward.isReady();
                }
                break;
        }
        return isReady;
    }

    /**
     * Same as attachListener with the placement's flag always set to true.
     */
    public void addListener(String adPlacement, RewardedVideoAdListener l) {
        Intrinsics.checkNotNull(adPlacement, "place");
        Intrinsics.checkNotNull(l, "listener");
        attachListener(adPlacement, l, true);
    }

    /**
     * Only rewarded names are handled; every interstitial name, such as "finish" or "back", falls
     * to default and nothing happens. "unlock" always uses unlockReward, whatever the A/B test
     * says. An empty slot silently drops both the listener and the flag, so call this after load
     * and before show.
     */
    public void attachListener(String adPlacement, RewardedVideoAdListener l, boolean flag) {
        Intrinsics.checkNotNull(adPlacement, "place");
        Intrinsics.checkNotNull(l, "listener");
        switch (adPlacement) {
            case "hint":
                RewardedPlacement hintReward = AdPlacementManager.hintReward;
                if (hintReward != null) {
                    hintReward.setListener(l);
                }

                // The slot is read again for the flag; both steps skip on null and nothing changes
                // the slot in between, so the listener and the flag are set together or not at
                // all.
                RewardedPlacement hintReward1 = AdPlacementManager.hintReward;
                if (hintReward1 != null) {
                    hintReward1.flag = flag;
                }
                break;
            case "unlock":
                RewardedPlacement unlockReward = AdPlacementManager.unlockReward;
                if (unlockReward != null) {
                    unlockReward.setListener(l);
                }
                RewardedPlacement unlockReward1 = AdPlacementManager.unlockReward;
                if (unlockReward1 != null) {
                    unlockReward1.flag = flag;
                }
                break;
            case "achievement":
                RewardedPlacement achievementReward = AdPlacementManager.achievementReward;
                if (achievementReward != null) {
                    achievementReward.setListener(l);
                }
                RewardedPlacement achievementReward1 = AdPlacementManager.achievementReward;
                if (achievementReward1 != null) {
                    achievementReward1.flag = flag;
                }
                break;
            case "playing_time":
                RewardedPlacement playingTimeReward = AdPlacementManager.playingTimeReward;

                if (playingTimeReward != null) {
                    playingTimeReward.setListener(l);
                }

                RewardedPlacement playingTimeReward1 = AdPlacementManager.playingTimeReward;
                if (playingTimeReward1 != null) {
                    playingTimeReward1.flag = flag;
                }
                break;
            case "remove_watermark":
                RewardedPlacement removeWatermarkReward = AdPlacementManager.removeWatermarkReward;

                if (removeWatermarkReward != null) {
                    removeWatermarkReward.setListener(l);
                }

                RewardedPlacement removeWatermarkReward1 = AdPlacementManager.removeWatermarkReward;
                if (removeWatermarkReward1 != null) {
                    removeWatermarkReward1.flag = flag;
                }
                break;
            case "coin_bonus":
                RewardedPlacement coinBonusReward = AdPlacementManager.coinBonusReward;

                if (coinBonusReward != null) {
                    coinBonusReward.setListener(l);
                }

                RewardedPlacement coinBonusReward1 = AdPlacementManager.coinBonusReward;
                if (coinBonusReward1 != null) {
                    coinBonusReward1.flag = flag;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Takes the placement out of its slot, shows it with adCallback and returns the object taken.
     * An unknown name, an empty slot or the failed enabled check returns null and shows nothing.
     * Because the slot is cleared first, a second show for the same name returns null until load
     * runs again.
     */
    public AdPlacementBase show(final String adPlacement, boolean force, AdUtils.AdListener adCallback) {
        Intrinsics.checkNotNull(adPlacement, "place");
        // As in load, force skips only enabled. isBlockedDevice is not checked here, so an ad
        // loaded earlier can still be shown.
        if (!force && !BuildConfigFlags.enabled) {
            return null;
        }

        AdPlacementBase adPlacementBase = null;

        // Names match case-sensitively through String.equals, so "Finish" matches no case and the
        // method returns null.
        switch (adPlacement) {
            case "finish":
                adPlacementBase = finishInterstitial;
                // Cleared before showing, so even a show that throws leaves the slot empty and the
                // next display needs a fresh load.
                finishInterstitial = null;
                break;
            case "my_work_continue":
                adPlacementBase = myWorkContinueInterstitial;
                myWorkContinueInterstitial = null;
                break;
            case "continue":
                adPlacementBase = continueInterstitial;
                continueInterstitial = null;
                break;
            case "preview":
                adPlacementBase = previewInterstitial;
                previewInterstitial = null;
                break;
            case "back":
                adPlacementBase = backInterstitial;
                backInterstitial = null;
                break;
            case "hint":
                adPlacementBase = hintReward;
                hintReward = null;
                break;
            case "unlock":
                // As in isReady, the slot taken follows the A/B test's value at this call, not the
                // value seen at load.
                if (RemoteConfigManager.getInstance().isUnlockAdAbTest()) {
                    adPlacementBase = unlockInterstitial;
                    unlockInterstitial = null;
                } else {
                    adPlacementBase = unlockReward;
                    unlockReward = null;
                }
                break;
            case "achievement":
                adPlacementBase = achievementReward;
                achievementReward = null;
                break;
            case "playing_time":
                adPlacementBase = playingTimeReward;
                playingTimeReward = null;
                break;
            case "remove_watermark":
                adPlacementBase = removeWatermarkReward;
                removeWatermarkReward = null;
                break;
            case "coin_bonus":
                adPlacementBase = coinBonusReward;
                coinBonusReward = null;
                break;
            case "half_progress":
                adPlacementBase = halfProgressInterstitial;
                halfProgressInterstitial = null;
                break;
            case "finish_section":
                adPlacementBase = finishSectionInterstitial;
                finishSectionInterstitial = null;
                break;
        }

        if (adPlacementBase != null) {
            // An exception from the placement's show is recorded and swallowed, so the caller
            // still gets the placement back.
            try {
                adPlacementBase.show(adCallback);
            } catch (Exception ex) {
                // A new RuntimeException is built from the message text alone, so the caught
                // exception is not attached as its cause.
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException(Intrinsics.stringPlus("SubAdSystemApplovin showAd exception ", ex.getMessage())));
            }
        }

        // A non-null result means a placement was taken from its slot, not that it was displayed.
        return adPlacementBase;
    }
}
