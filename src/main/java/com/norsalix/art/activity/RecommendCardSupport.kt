package com.norsalix.art.activity

import android.app.Activity
import android.app.Application
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import com.ixvonix.lib.AdPlacementManager
import com.ixvonix.lib.AppContainer
import com.ixvonix.lib.ChooseTemplateDialog
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.RemoteConfigManager
import com.ixvonix.lib.TemplateChooserDialog

/*
 * The calls the recommend cards' click handler (RecommendCardClickHandler) and its listeners make,
 * under the names they use, on the app's placement manager, remote config, task container, template
 * chooser and diamond model.
 */

/** Loads the placement (no forced reload). */
fun AdPlacementManager.load(activity: Activity, placement: String) = load(activity, placement, false, false)

fun AdPlacementManager.loadAd(activity: Activity, placement: String) = load(activity, placement, false, false)

/** Shows the placement's ad with the listeners already set on it. */
fun AdPlacementManager.show(placement: String) {
    show(placement, false, null)
}

fun AdPlacementManager.showAd(placement: String) {
    show(placement, false, null)
}

fun AdPlacementManager.setListener(placement: String, listener: RewardedVideoAdListener) =
    addListener(placement, listener)

val RemoteConfigManager.isUnlockAdAbTest: Boolean get() = isUnlockAdAbTest()

/** The task lists are read again (a task's state changed). */
fun AppContainer.Statics.notifyChanged() = invalidateAllTaskLists()

/** The task about to open behind an ad gets its resource made now. */
fun AppContainer.Statics.markPending(application: Application, taskId: String) =
    preloadTaskResource(application, taskId)

var ChooseTemplateDialog.templateListener: TemplateChooserDialog.TemplateChooserListener?
    get() = listener
    set(value) {
        listener = value
    }

fun DiamondViewModel.refreshBalance() = refresh()

/** Asks for the "unlock" ad (placement manager or the activity's unlock ad units). */
fun RecommendCardClickHandler.unlockOrPurchase() = RecommendCardClickHandler.unlockOrPurchase(this)

fun RecommendCardClickHandler.isRewardAdLoaded(): Boolean = tryUnlockReward()

/** The template chooser's callback of a UGC card's play action: the handler's own. */
val RecommendCardClickHandler.chooseTemplateCallback: TemplateChooserDialog.TemplateChooserListener
    get() = taskSelectionListener

/** A card about to open behind the unlock ad: its task resource is made now. */
fun RecommendCardClickHandler.markTaskClicked(taskId: String) = markTaskPending(taskId)
