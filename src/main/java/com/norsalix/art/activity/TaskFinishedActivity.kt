/*
 * Runs the screen shown after a painting is finished: it replays the painting section by section
 * as a preview, and offers saving the image, sharing it, sharing a generated video, and
 * continuing. onCreate picks one of three layouts from the finish type, wires the button listeners
 * and observes several view models whose observers receive the task, brief and related state; the
 * entrance animation then unlocks a Timer-driven preview that onStop pauses and onStart resumes.
 * Saving and video encoding run as RxJava Singles on the io scheduler and report back on the main
 * thread, and their disposables are kept for onDestroy. A shared isGeneratingVideo flag lets
 * onPause and onDestroy stop an encode between frames, and the cached video file is deleted unless
 * it was fully written. Continue and Back both pass through optional rating and ad steps before
 * opening the next module event and finishing.
 */
package com.norsalix.art.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewStub
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.facebook.shimmer.ShimmerFrameLayout
import com.free.jigsaw.puzzles.games.halloween.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.AchievementRegistry
import com.ixvonix.lib.AdCardRecord
import com.ixvonix.lib.AdLocation
import com.ixvonix.lib.AdLocations
import com.ixvonix.lib.AdUtils
import com.ixvonix.lib.Analytics
import io.reactivex.android.schedulers.AndroidSchedulers
import com.ixvonix.lib.BaseActivity
import com.ixvonix.lib.BillingFeatureFlags
import com.ixvonix.lib.SubscriptionWatermarkObserver
import com.ixvonix.lib.BillingStateObserver
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.CommonHelpers
import io.reactivex.internal.operators.completable.CompletableCreate
import io.reactivex.CompletableObserver
import androidx.constraintlayout.widget.ConstraintSet
import com.ixvonix.lib.ContinueClickListener
import kotlinx.coroutines.Dispatchers as CoroutineDispatchers
import com.ixvonix.lib.DiamondObserver
import com.ixvonix.lib.DiamondStoreClickListener2
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.AppContextViewModelFactory as DiamondViewModelFactory
import io.reactivex.disposables.Disposable
import com.ixvonix.lib.DownloadClickListener2
import com.ixvonix.lib.ExistingBriefObserver
import com.ixvonix.lib.FestivalInfoAnimatorListener
import com.ixvonix.lib.FestivalInfoTransitionListener
import com.ixvonix.lib.FestivalTitleGradientRunnable
import kotlinx.coroutines.GlobalScope as GlobalCoroutineScope
import com.ixvonix.lib.WatermarkHelper
import com.ixvonix.lib.JigsawPaintingPlayer
import com.ixvonix.lib.LibraryCompat
import com.ixvonix.lib.MediaFileUtils
import com.ixvonix.lib.ModuleDataObserver
import com.ixvonix.lib.ModuleEventLoader
import com.ixvonix.lib.ModuleViewModel as ModuleEventViewModel
import com.ixvonix.lib.ModuleViewModelFactory as ModuleEventViewModelFactory
import com.ixvonix.lib.AdManager
import kotlin.jvm.internal.Ref.ObjectRef as ObjectHolder
import com.ixvonix.lib.PaintingPlayer
import com.ixvonix.lib.PaintingTaskBriefObserver
import com.ixvonix.lib.PaintingTaskBriefViewModel
import com.ixvonix.lib.PaintingTaskBriefViewModelFactory
import com.ixvonix.lib.PaintingTaskRecords
import com.ixvonix.lib.PaintingTaskViewModel
import com.ixvonix.lib.PaintingTaskViewModelFactory
import androidx.core.app.ActivityCompat as PermissionCompat
import com.ixvonix.lib.PrefsHelper as PreferencesUtils
import com.ixvonix.lib.PreviewBitmapRunnable
import com.ixvonix.lib.PreviewDoneRunnable
import com.ixvonix.lib.PreviewFrameRunnable
import com.ixvonix.lib.PreviewStartRunnable
import com.ixvonix.lib.QuestConfig
import com.ixvonix.lib.RateUsManager
import com.ixvonix.lib.RemoteConfigManager
import com.ixvonix.lib.AdPlacementManager
import io.reactivex.schedulers.Schedulers
import com.ixvonix.lib.SetWallpaperClickListener
import com.ixvonix.lib.ShareClickListener2
import com.ixvonix.lib.ShareHelper
import com.ixvonix.lib.ShareImageWriter
import com.ixvonix.lib.ShareReadyObserver
import com.ixvonix.lib.ShareVideoClickListener
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.SingleObserver
import com.ixvonix.lib.TaskBriefObserver
import com.ixvonix.lib.TaskDetailDialogFragment
import com.ixvonix.lib.ThemeConfig as ThemeManager
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.PreviewClickListener
import com.ixvonix.lib.VideoControllerUpdater
import com.ixvonix.lib.VideoEncoder
import androidx.lifecycle.ViewModelProvider
import com.ixvonix.lib.WaterMarkClickListener
import com.ixvonix.lib.PointsViewModel as XmasTokenViewModel
import com.ixvonix.lib.PaintingViewModelFactory as XmasTokenViewModelFactory
import com.ixvonix.lib.PreferenceUtils.dpToPx
import com.ixvonix.lib.PreferenceUtils.hasPermission
import kotlinx.coroutines.launch as launchJob
import com.norsalix.art.PaintingApplication
import com.norsalix.art.model.Achievement
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.Group
import com.norsalix.art.model.JigsawTask
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.LoadingView

import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashSet
import java.util.Locale
import java.util.Objects
import java.util.Timer
import java.util.TimerTask

/**
 * The task finished activity, which contains
 * - functionality to show a glimpse of the animation
 * - sharing of the image and of a video
 * - save to gallery
 * - set as wallpaper etc
 */
class TaskFinishedActivity : BaseActivity() {

    companion object {

        val TAG: String = TaskFinishedActivity::class.java.simpleName

        /**
         * Ad locations for the continue placement, resolved once when the class is first loaded
         * and shared by the preload in onCreate and the showing in onContinueClicked.
         */
        val continueAdLocations: List<AdLocation> = AdLocations.getAdsForLocation("ad_location_continue")

        @JvmStatic
        fun withDefaults(activity: TaskFinishedActivity, task: PaintingTask, musicStatus: Int) {
            val defaultMask = musicStatus and 1
            Objects.requireNonNull(activity)
        }

        /**
         * onCreate reads these extras back: "extra_id" as the task id, "extra_type" into
         * finishType, "from" for the analytics prefix and "extra_transition" to decide whether to
         * postpone for a shared-element entry.
         */
        fun newIntent(context: Context, id: String, from: String, type: Int, withTransition: Boolean): Intent {
            val intent = Intent(context, TaskFinishedActivity::class.java)
            intent.putExtra("extra_id", id)
            intent.putExtra("extra_type", type)
            intent.putExtra("from", from)
            intent.putExtra("extra_transition", withTransition)
            return intent
        }
    }

    var clContainer: ConstraintLayout? = null
    var ivHeader: AppCompatImageView? = null
    var ivPreviewBg: AppCompatImageView? = null
    var shimmerViewContainer: ShimmerFrameLayout? = null
    lateinit var ivShareVideo: AppCompatImageView
    lateinit var tvContinue: AppCompatTextView
    lateinit var tvSetAsWallpaper: AppCompatTextView
    lateinit var ivDownload: AppCompatImageView
    lateinit var tvDownload: AppCompatTextView
    lateinit var ivShare: AppCompatImageView
    lateinit var vsGift: ViewStub
    lateinit var tvShare: AppCompatTextView
    lateinit var tvShareVideo: AppCompatTextView
    lateinit var ivPreviewAnimation: AppCompatImageView
    lateinit var clDailyQuest: ConstraintLayout
    /**
     * Held weakly so the system may reclaim the bitmap; loadPreviewBitmap decodes again when get()
     * returns null, and the preview renderer and video encoder pass its current value, possibly
     * null, to the player.
     */
    var finishedBitmapReference: WeakReference<Bitmap>? = null
    var ivTagLabel: AppCompatImageView? = null
    lateinit var ivWaterMark: AppCompatImageView
    lateinit var ivVideoController: AppCompatImageView
    lateinit var loadingView: LoadingView
    lateinit var clFestivalInfoContainer: ConstraintLayout
    lateinit var tvFestivalTitle: AppCompatTextView
    lateinit var pbFestivalCompleteProgress: ProgressBar
    lateinit var tvFestivalProgress: AppCompatTextView
    lateinit var tvFestivalDescription: AppCompatTextView
    var clDiamondAddContainer: ConstraintLayout? = null
    var tvDiamondCount: AppCompatTextView? = null
    var animDiamondCount: AppCompatTextView? = null
    var festivalShowAnimator: ValueAnimator? = null
    var festivalHideAnimator: ValueAnimator? = null

    lateinit var model: PaintingTaskBriefViewModel
    lateinit var paintingTaskViewModel: PaintingTaskViewModel
    lateinit var xmasTokenViewModel: XmasTokenViewModel
    lateinit var billingViewModel: BillingViewModel
    lateinit var diamondViewModel: DiamondViewModel

    var taskBrief: PaintingTaskBrief? = null
    @JvmField var nextTaskId: String? = null
    @JvmField var nextTaskGroup: com.norsalix.art.model.Group? = null
    var paintingTask: PaintingTask? = null

    /**
     * Index into previewSectionList of the next section the timer renders. stopPreviewAnimation
     * does not reset it, so a stopped preview resumes where it left off, and startPreviewAnimation
     * refuses to start once it reaches the list size.
     */
    var previewFrameIndex: Int = 0
    var previewPlayer: PaintingPlayer? = null

    /**
     * Section ids replayed by the preview in order; each timer tick renders one entry.
     */
    var previewSectionList: MutableList<Int> = ArrayList()

    var stepCount: Int = 0

    var shareImageDisposable: Disposable? = null
    var loadDisposable: Disposable? = null

    lateinit var downloadProgressBar: ProgressBar

    /**
     * Checked by startPreviewAnimation; onActivityResult sets it back to true when request 1001
     * returns RESULT_OK.
     */
    var isPreviewEnabled: Boolean = true
    /**
     * Cancellation flag read by the video loop on the io thread between frames; onPause and
     * onDestroy clear it to stop encoding early.
     */
    var isGeneratingVideo: Boolean = false

    /**
     * True once a full video has been written. While the file still exists, shareVideo reuses it
     * instead of encoding again, and onPause keeps the cache file only while this is set.
     */
    var isVideoGenerated: Boolean = false

    var isTaskRecorded: Boolean = false
    var isPreviewPlaying: Boolean = false
    /**
     * Set by onStop when it interrupts a playing preview, so that onStart restarts it.
     */
    var shouldResumePreview: Boolean = false

    var previewTimer: Timer? = null

    var isPending: Boolean = false

    var moduleId: String? = null
    var eventId: String? = null

    var moduleGroup: Group? = null

    /**
     * For finishType 0 the preview may only start after this becomes true, which
     * playEntranceAnimation sets when its animation ends or is cancelled.
     */
    var isEntranceAnimationEnded: Boolean = false
    /**
     * Mirrors onStart and onStop; startPreviewAnimation does nothing while it is false.
     */
    var isStarted: Boolean = false

    /**
     * 0, 1 or 2 from the "extra_type" extra. 1 picks the wallpaper layout and a screen-based
     * preview width; 2 picks the landscape border with a 4:3 preview.
     */
    var finishType: Int = 0

    /**
     * Holds the subscription of whichever of saveImageToGallery or shareVideo subscribed last;
     * onDestroy disposes it along with the share and load subscriptions.
     */
    var taskDisposable: Disposable? = null
    /**
     * 0 means not computed yet; getPreviewWidth fills and caches it.
     */
    @JvmField
    var previewWidth: Int = 0

    /**
     * Opens the next module-event screen only when the module group, module id and event id are
     * all set. The done count passed is the number of colorings whose status is Done, so 4 done
     * out of 10 passes 4 and 10. The activity finishes in every case.
     */
    fun openNextAndFinish() {
        val group = moduleGroup
        val nextModuleId = moduleId
        val nextEventId = eventId
        if (group != null && nextModuleId != null && nextEventId != null) {
            startActivity(
                    ModuleEventColorNextActivity.createIntent(
                            this,
                            nextModuleId, nextEventId,
                            group.name,
                            group.coloringList.count { it.executeStatus == ExecuteStatus.Done },
                            group.coloringList.size
                    )
            )
        }
        finish()
    }

    /**
     * Task type 1 gives the wallpaper name; any other type, or a brief that has not loaded, gives
     * the plain name. onBackPressed appends "_onClick" to it for tracking.
     */
    fun getPageName(): String {
        return if (taskBrief?.taskType == 1) {
            "Wallpaper_TaskFinishedActivity"
        } else {
            "TaskFinishedActivity"
        }
    }

    /**
     * Returns section ids in play order. For a jigsaw task these are the element ids of its
     * element list converted to Int; otherwise the executed section list is returned as stored.
     * Both the preview and the video iterate this list.
     */
    fun getSectionIndices(task: PaintingTask): List<Int> {
        return if (task.isJigsaw()) {
            (task as JigsawTask).jigsawElementList.elementList.map {
                it.elementId.toInt()
            }
        } else {
            task.executedSectionList
        }
    }

    /**
     * Picks the jigsaw player for jigsaw tasks. The last argument is true only when the loaded
     * brief has blind == 1, so a brief that has not arrived yet counts as not blind.
     */
    fun createPainter(task: PaintingTask, musicStatus: Int): PaintingPlayer {
        return if (task.isJigsaw()) {
            JigsawPaintingPlayer(task, musicStatus, taskBrief?.blind == 1)
        } else {
            PaintingPlayer(task, musicStatus, taskBrief?.blind == 1)
        }
    }

    /**
     * Shared by the Continue button path and the back key. The rate-us branch shows the rating
     * prompt and skips the continue ad entirely. Otherwise an ad is attempted only when
     * AdCardRecord allows it: through the placement manager when "continue" is a max position,
     * else through the preloaded locations. The showing is recorded only if an ad was actually
     * shown, and both branches end in openNextAndFinish.
     */
    fun onContinueClicked() {
        if (!PreferencesUtils.getBoolean(this, "prefRateUsDialogShowed", false)
                && RemoteConfigManager.getInstance().isRateUsDialogEnabled()) {
            // Marks that continue was pressed, before the rating prompt is shown.
            PreferencesUtils.putBoolean(this, "prefAppContinueClicked", true)
            RateUsManager.showRateUs(this, "type_shared_preference")
            openNextAndFinish()
        } else {
            if (AdCardRecord.shouldShowAd("ad_continue", true, this)) {
                var showAdIfAny = false
                if (AdManager.INSTANCE.isMaxAdPos("continue")) {
                    if (AdPlacementManager.INSTANCE.isReady("continue")) {
                        AdPlacementManager.INSTANCE.show("continue", false, null)
                        showAdIfAny = true
                    }
                } else if (AdManager.INSTANCE.hasReadyAd(this, continueAdLocations)) {
                    showAdIfAny = AdManager.INSTANCE.showAd(this, "continue", continueAdLocations, false, null, null)
                }
                if (showAdIfAny) {
                    AdCardRecord.recordAdShown("ad_continue")
                }
            }
            openNextAndFinish()
        }
    }

    /**
     * Slides the festival info bar in after [delayMs] and slides it out again five seconds later.
     */
    fun postProgress(delayMs: Long) {
        // With the festival off, the bar is simply hidden and no animator is created.
        if (!BillingFeatureFlags.isFestivalEnabled()) {
            clFestivalInfoContainer.visibility = View.GONE
            return
        }
        // Starting 80 dp above its resting place keeps the bar out of sight until the show
        // animator brings it to 0.
        val offScreenTransY: Float = dpToPx(-80f)
        clFestivalInfoContainer.translationY = offScreenTransY
        clFestivalInfoContainer.visibility = View.VISIBLE
        val valueAnimator = ValueAnimator.ofFloat(offScreenTransY, 0f)
        valueAnimator.addUpdateListener(FestivalInfoAnimatorListener(this))
        // The hide animator is created only after the show animator ends, and it re-checks the
        // festival flag because that may have changed meanwhile. With delayMs 1300 the bar is
        // fully in at 1800 ms, starts leaving at 6800 ms and is gone at 7300 ms.
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator?) {
                if (!BillingFeatureFlags.isFestivalEnabled()) {
                    clFestivalInfoContainer.visibility = View.GONE
                } else {
                    val endY: Float = dpToPx(-80f)
                    // Resets the translation so the hide animation starts from the resting
                    // position.
                    clFestivalInfoContainer.translationY = 0f
                    val slideAnimator = ValueAnimator.ofFloat(0f, endY)
                    slideAnimator.addUpdateListener(FestivalInfoAnimatorListener(this@TaskFinishedActivity))
                    slideAnimator.duration = 500
                    slideAnimator.startDelay = 5000
                    // Stored so that onDestroy can cancel it.
                    festivalHideAnimator = slideAnimator
                    slideAnimator.start()
                }
            }

            override fun onAnimationCancel(animation: Animator?) {}

            override fun onAnimationRepeat(animation: Animator?) {}

            override fun onAnimationStart(animation: Animator?) {}
        })
        valueAnimator.duration = 500
        festivalShowAnimator = valueAnimator
        festivalShowAnimator?.startDelay = delayMs
        festivalShowAnimator?.start()
    }

    /**
     * Shows the finished image in the preview view, decoding it only when the weakly held bitmap
     * is gone. An empty path, a failed decode or a reclaimed bitmap all leave the view with no
     * image.
     */
    fun loadPreviewBitmap(finishedPath: String) {
        if (finishedPath.isNotEmpty()) {
            if (finishedBitmapReference?.get() == null) {
                val imageViewWidth = getPreviewWidth()
                var bitmap: Bitmap? = null
                try {
                    val options = BitmapFactory.Options()
                    // Bounds-only pass: it reads outWidth and outHeight without allocating pixels,
                    // so the target height can keep the image's aspect ratio.
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(finishedPath, options)
                    // Example: a preview width of 512 and a 2048x1536 file give 512 * 1536 / 2048
                    // = 384.
                    val imageViewHeight = (imageViewWidth.toFloat() * options.outHeight / options.outWidth).toInt()
                    // 缩减图片大小
                    val decodedBitmap = BitmapFactory.Options().run {
                        // 让Options可以进行图片的复用，节省内存申请内存、释放内存的开销
                        inMutable = true
                        // 缩小的比例
                        inSampleSize = 2
                        // 内存中存储图片的格式
                        inPreferredConfig = Bitmap.Config.RGB_565
                        // Decodes at half size in RGB_565 at 2 bytes per pixel, so the 2048x1536
                        // file becomes 1024x768. A null result makes the width check below throw,
                        // and the catch records it.
                        BitmapFactory.decodeFile(finishedPath, this)
                    }

                    // Scales only when the half-size decode does not already match the target. It
                    // then recycles the intermediate so only the scaled copy stays in memory;
                    // 1024x768 becomes 512x384.
                    if (decodedBitmap.width != imageViewWidth || decodedBitmap.height != imageViewHeight) {
                        val scaledBitmap = Bitmap.createScaledBitmap(decodedBitmap, imageViewWidth, imageViewHeight, true)
                        bitmap = scaledBitmap
                        decodedBitmap.recycle()
                    } else {
                        bitmap = decodedBitmap
                    }
                } catch (ex: Exception) {
                    // Failures are reported with the path and leave the bitmap null instead of
                    // propagating.
                    val msg = "getFinishedBitmap finishedPath:" + finishedPath + " ex: " + ex
                    FirebaseCrashlytics.getInstance().recordException(Exception(msg, ex))
                }
                if (bitmap != null) {
                    finishedBitmapReference = WeakReference(bitmap)
                }
            }
            // If the reference exists but the bitmap has been reclaimed, get() gives null and the
            // view is cleared.
            val reference = finishedBitmapReference
            if (reference == null) {
                ivPreviewAnimation.setImageBitmap(null)
            } else {
                ivPreviewAnimation.setImageBitmap(reference.get())
            }
        } else {
            ivPreviewAnimation.setImageBitmap(null)
        }
    }

    /**
     * Computes once and caches the result in previewWidth. Wallpaper finishes (type 1) use 80% of
     * the screen width, so 1080 px gives 864. Other types use 80% of the preview view's width, so
     * 900 gives 720, or 512 when the view has no width yet. A result of 0 counts as not computed
     * and is worked out again on the next call.
     */
    fun getPreviewWidth(): Int {
        if (previewWidth == 0) {
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            previewWidth = if (finishType == 1) {
                (displayMetrics.widthPixels * 0.8).toInt()
            } else {
                if (ivPreviewAnimation.width <= 0) {
                    512
                } else {
                    (ivPreviewAnimation.width * 0.8).toInt()
                }
            }
        }
        return previewWidth
    }

    /**
     * Without storage permission it requests it with code 1001 and returns;
     * onRequestPermissionsResult calls this method again once permission is granted. Otherwise the
     * image is decoded, watermarked and inserted through MediaFileUtils on the io thread, and the
     * result toast appears on the main thread.
     */
    fun saveImageToGallery() {
        if (!hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            Analytics.logEvent("Permissions_show")
            PermissionCompat.requestPermissions(this, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 1001)
            return
        }
        showLoading()
        SingleCreate<String> { emitter ->
            System.currentTimeMillis()
            val task = paintingTask
            if (task != null) {
                // read painting
                val finishedPath = PaintingTask.getFinishedImagePath(this, task.id)
                // Half-size, mutable RGB_565 decode. The same bitmap goes to the watermark step
                // and then to the insert, and is recycled afterwards.
                val options = BitmapFactory.Options()
                options.inMutable = true
                options.inSampleSize = 2
                options.inPreferredConfig = Bitmap.Config.RGB_565
                val bitmap = BitmapFactory.decodeFile(finishedPath, options)

                // add watermark
                if (ivWaterMark.visibility != View.GONE) {
                    WatermarkHelper.addWatermark(this, bitmap, finishType)
                }

                val path = MediaFileUtils.insertImage(contentResolver, bitmap, task.title, getString(R.string.app_name))
                bitmap.recycle()
                System.currentTimeMillis()
                emitter.onSuccess(path)
            }
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<String> {
                    override fun onSuccess(value: String) {
                        hideLoading()
                        ToastHelper.makeText(this@TaskFinishedActivity, R.string.toast_message_download_complete, Toast.LENGTH_SHORT).show()
                    }

                    // Any exception thrown while decoding or inserting arrives here: it is
                    // recorded, the spinner is hidden and a failure toast is shown.
                    override fun onError(e: Throwable) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        hideLoading()
                        ToastHelper.makeText(this@TaskFinishedActivity, R.string.toast_message_download_fail, Toast.LENGTH_SHORT).show()
                        CommonHelpers.logParamEvent("extra_type", "Download painting to SD card failed", Analytics.COMPANION, "ErrorMessage_onCreate")
                    }

                    override fun onSubscribe(d: Disposable) {
                        // Kept so that onDestroy can dispose the save if the screen goes away
                        // first.
                        taskDisposable = d
                    }

                })
    }

    /**
     * Does nothing without a loaded task. ShareImageWriter does the file work on the io thread and
     * receives the holder for the image URI. This method only tracks completion, hiding the
     * spinner on success or showing a failure toast on error.
     */
    fun shareImage() {
        val task = paintingTask ?: return
        showLoading()
        val finishedPath = PaintingTask.getFinishedImagePath(this, task.id)
        val imageUri = ObjectHolder<Any>()
        CompletableCreate(ShareImageWriter(this, "share.jpg", imageUri, finishedPath, task))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) {
                        shareImageDisposable = d
                    }

                    override fun onError(e: Throwable) {
                        ToastHelper.makeText(this@TaskFinishedActivity, R.string.toast_message_share_fail, Toast.LENGTH_SHORT).show()
                        FirebaseCrashlytics.getInstance().recordException(e)
                        hideLoading()
                        CommonHelpers.logParamEvent("type", "Failed to share image", Analytics.COMPANION, "ErrorMessage_onCreate")
                    }

                    override fun onComplete() {
                        hideLoading()
                    }

                })
    }

    /**
     * Builds an MP4 of the painting process and shares it. The frame sequence is the finished
     * image once, one frame per section, 30 more frames of the finished image, then 60 frames of
     * an end logo, so totalFrames is sections + 91. Encoding runs on the io thread and stops
     * between frames as soon as isGeneratingVideo is cleared.
     */
    fun shareVideo() {
        if (!hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            Analytics.logEvent("Permissions_show")
            PermissionCompat.requestPermissions(this, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 1002)
            // Any stale video is deleted while waiting for permission; request code 1002 makes
            // onRequestPermissionsResult call this method again.
            deleteVideoCache()
            return
        }
        // deleteVideoCache uses this same path.
        val videoPath = "$externalCacheDir/paintColor.mp4"
        // A file on disk is not enough on its own: isVideoGenerated shows this screen wrote it
        // completely, rather than it being left over from an interrupted run.
        if (CommonHelpers.fileExists(videoPath) && isVideoGenerated) {
            shareVideoFile(videoPath)
            return
        }
        downloadProgressBar.visibility = View.VISIBLE
        // The button is disabled and the flag set before subscribing, so a second tap cannot start
        // a parallel encode; the flag then serves as the cancel signal checked in the loops below.
        isGeneratingVideo = true
        ivShareVideo.isEnabled = false
        SingleCreate<String> { emitter ->
            val task = paintingTask
            if (task != null) {
                val painter = createPainter(task, 512)
                val encoder = VideoEncoder()
                try {
                    painter.prepare(this)
                    // The encoder receives the height-to-width ratio, for example 1200 / 900 ≈
                    // 1.33.
                    encoder.start(videoPath, task.getHeight().toFloat() / task.getWidth())
                    val finishedPath = PaintingTask.getFinishedImagePath(this, task.id)
                    val options = BitmapFactory.Options()
                    options.inPreferredConfig = Bitmap.Config.RGB_565
                    options.inScaled = false
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(finishedPath, options)
                    // The sample size targets about 512 px width: 2048 gives 4 and 1024 gives 2.
                    // Narrower images give 1 or 0, and BitmapFactory treats any value of 1 or less
                    // as no subsampling.
                    options.inSampleSize = options.outWidth / 512
                    options.inJustDecodeBounds = false
                    val finishedBitmap = BitmapFactory.decodeFile(finishedPath, options)
                    // A missing or undecodable finished image fails the Single instead of
                    // producing an empty video; the encoder and player are released first.
                    if (finishedBitmap == null) {
                        encoder.release()
                        painter.release()
                        if (!emitter.isDisposed) {
                            emitter.onError(Exception("bitmap is null"))
                        }
                        return@SingleCreate
                    }
                    val sections = getSectionIndices(task)
                    // Example: 200 sections give 291 frames.
                    val totalFrames = sections.size + 91
                    encoder.addFrame(finishedBitmap)
                    var frameIndex = 0
                    // one frame per painted section
                    for (section in sections) {
                        if (!isGeneratingVideo) {
                            encoder.release()
                            painter.release()
                            return@SingleCreate
                        }
                        // Progress is updated only when the player reports that it encoded the
                        // section, but frameIndex advances either way, so progress tracks
                        // position. Section 100 of 200 shows 100 * 100 / 291 = 34%.
                        if (painter.encodeSection(encoder, section, finishedBitmapReference?.get())) {
                            downloadProgressBar.progress = frameIndex * 100 / totalFrames
                        }
                        frameIndex++
                    }
                    // hold the finished painting for 30 frames
                    for (i in 0 until 30) {
                        if (!isGeneratingVideo) {
                            encoder.release()
                            painter.release()
                            return@SingleCreate
                        }
                        // With 200 sections, this phase starts at 200 * 100 / 291 = 68%.
                        downloadProgressBar.progress = frameIndex * 100 / totalFrames
                        frameIndex++
                        encoder.addFrame(finishedBitmap)
                    }
                    // Reuses the options for a bounds-only read of the logo, so its sample size
                    // can be computed the same way.
                    options.inJustDecodeBounds = true
                    options.inSampleSize = 1
                    if (!isGeneratingVideo) {
                        encoder.release()
                        painter.release()
                        return@SingleCreate
                    }
                    // The logo drawable follows the task type: 1 is wallpaper, 2 is landscape, and
                    // anything else, including a missing brief, uses the default.
                    val logoRes = when (taskBrief?.taskType) {
                        1 -> R.drawable.video_finish_wallpaper
                        2 -> R.drawable.video_finish_land
                        else -> R.drawable.video_finish
                    }
                    BitmapFactory.decodeResource(resources, logoRes, options)
                    options.inSampleSize = options.outWidth / 512
                    options.inJustDecodeBounds = false
                    if (!isGeneratingVideo) {
                        encoder.release()
                        painter.release()
                        return@SingleCreate
                    }
                    val logo = BitmapFactory.decodeResource(resources, logoRes, options)
                    // end the video with 60 frames of the logo
                    for (i in 0 until 60) {
                        if (!isGeneratingVideo) {
                            encoder.release()
                            painter.release()
                            return@SingleCreate
                        }
                        // The last logo frame reports (s + 89) * 100 / (s + 91), which is 99% for
                        // 200 sections, so the computed value stays below 100 until success.
                        downloadProgressBar.progress = frameIndex * 100 / totalFrames
                        frameIndex++
                        encoder.addFrame(logo)
                    }
                    // The path is emitted only after the encoder has been drained with true and
                    // released.
                    encoder.drainEncoder(true)
                    encoder.release()
                    emitter.onSuccess(videoPath)
                    painter.release()
                } catch (ex: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    encoder.release()
                    painter.release()
                    if (!emitter.isDisposed) {
                        emitter.onError(ex)
                    }
                }
            }
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<String> {
                    // Marks the cached file as reusable, then shares it.
                    override fun onSuccess(value: String) {
                        ivShareVideo.isEnabled = true
                        isVideoGenerated = true
                        hideLoading()
                        shareVideoFile(value)
                    }

                    // Re-enables the button and hides the progress bar so the user can try again.
                    override fun onError(e: Throwable) {
                        val msg = "video error $e"
                        ivShareVideo.isEnabled = true
                        downloadProgressBar.visibility = View.GONE
                        hideLoading()
                        ToastHelper.makeText(this@TaskFinishedActivity, R.string.toast_message_share_video_fail, Toast.LENGTH_SHORT).show()
                        CommonHelpers.logParamEvent("type", "Failed to share video", Analytics.COMPANION, "ErrorMessage_onCreate")
                    }

                    override fun onSubscribe(d: Disposable) {
                        taskDisposable = d
                    }

                })
    }

    fun shareVideoFile(videoPath: String) {
        if (isDestroyed || isFinishing) return
        val videoFile = File(videoPath)
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(this, ShareHelper.getFileProviderAuthority(this), videoFile)
        } else {
            Uri.fromFile(videoFile)
        }
        val shareVideoIntent = Intent().setAction(Intent.ACTION_SEND)
        // The calling-package and calling-activity extras are set under both the AndroidX and the
        // support-library keys, in the way ShareCompat does, so receivers that read either key can
        // identify the caller.
        shareVideoIntent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", packageName)
        shareVideoIntent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", packageName)
        shareVideoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        var context: Context = this
        var callingActivity: Activity? = null
        // Walks the ContextWrapper chain to find an Activity; this class is itself an Activity, so
        // the first iteration matches.
        while (context is ContextWrapper) {
            if (context is Activity) {
                callingActivity = context
                break
            }
            context = context.baseContext
        }
        if (callingActivity != null) {
            val componentName = callingActivity.componentName
            shareVideoIntent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName)
            shareVideoIntent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName)
        }
        val videoUris = ArrayList<Uri>()
        videoUris.add(uri)
        shareVideoIntent.type = "video/mp4"
        // With exactly one URI, ACTION_SEND with EXTRA_STREAM is used, and the intent and list are
        // passed to LibraryCompat.migrateExtraStreamToClipData.
        when {
            videoUris.size <= 1 -> {
                shareVideoIntent.action = Intent.ACTION_SEND
                if (videoUris.isNotEmpty()) {
                    shareVideoIntent.putExtra(Intent.EXTRA_STREAM, videoUris[0])
                    LibraryCompat.migrateExtraStreamToClipData(shareVideoIntent, videoUris)
                } else {
                    shareVideoIntent.removeExtra(Intent.EXTRA_STREAM)
                    shareVideoIntent.clipData = null
                    shareVideoIntent.flags = (shareVideoIntent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv())
                }
            }
            else -> {
                shareVideoIntent.action = Intent.ACTION_SEND_MULTIPLE
                shareVideoIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, videoUris)
                LibraryCompat.migrateExtraStreamToClipData(shareVideoIntent, videoUris)
            }
        }
        // Wrapping the intent in a chooser shows the app picker every time instead of a remembered
        // default.
        startActivity(Intent.createChooser(shareVideoIntent, "Share video..."))
    }

    /**
     * The loading view also acts as a busy marker: onBackPressed ignores the back key while it is
     * visible.
     */
    fun showLoading() {
        loadingView.visibility = View.VISIBLE
    }

    fun hideLoading() {
        loadingView.visibility = View.GONE
    }

    /**
     * Chooses the layout from finishType and wires every button to its listener. It sets up the
     * view models whose observers receive the task, brief, diamonds, tokens and billing state,
     * then starts the finish ad, the module lookup and the festival bar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // taskId falls back to "Null" while id falls back to "". taskId feeds the records, loaders
        // and analytics; id feeds the preview path, the festival set and the preview listener.
        val taskId = intent.getStringExtra("extra_id") ?: "Null"
        val computeFrom = intent.getStringExtra("from")
        finishType = intent.getIntExtra("extra_type", 0)
        val id = intent.getStringExtra("extra_id") ?: ""

        if (finishType == 1) {
            setContentView(R.layout.activity_wallpaper_task_finished)
        } else {
            setContentView(R.layout.activity_task_finished)
        }

        shimmerViewContainer = findViewById(R.id.shimmer_view_container)
        tvContinue = findViewById(R.id.tv_continue)
        tvContinue.setOnClickListener(ContinueClickListener(this))
        tvSetAsWallpaper = findViewById(R.id.tv_set_as_wallpaper)
        tvSetAsWallpaper.setOnClickListener(SetWallpaperClickListener(this))

        ivDownload = findViewById(R.id.iv_download)
        ivDownload.isEnabled = paintingTask != null
        ivDownload.setOnClickListener(DownloadClickListener2(this))
        tvDownload = findViewById(R.id.tv_download)
        tvDownload.isEnabled = paintingTask != null
        tvDownload.setOnClickListener(DownloadClickListener2(this))
        clContainer = findViewById(R.id.cl_container)
        ivHeader = findViewById(R.id.iv_header)
        ivPreviewBg = findViewById(R.id.iv_preview_bg)
        tvShareVideo = findViewById(R.id.tv_download_video)
        ivShareVideo = findViewById(R.id.iv_download_video)
        // Landscape finishes (type 2) swap the border image and force the preview background to a
        // 4:3 ratio by cloning, editing and reapplying the container's constraints.
        if (finishType == 2) {
            ivPreviewBg?.setImageResource(R.drawable.img_jigsaw_border_land)
            val constraintSet = ConstraintSet()
            constraintSet.clone(clContainer)
            val previewBg = ivPreviewBg
            if (previewBg != null) {
                constraintSet.setDimensionRatio(previewBg.id, "4:3")
            }
            constraintSet.applyTo(clContainer)
        }
        ivShareVideo.setOnClickListener(ShareVideoClickListener(this))

        ivShare = findViewById(R.id.iv_share)
        ivShare.isEnabled = paintingTask != null
        ivShare.setOnClickListener(ShareClickListener2(this))
        tvShare = findViewById(R.id.tv_share)
        tvShare.isEnabled = paintingTask != null
        tvShare.setOnClickListener(ShareClickListener2(this))
        vsGift = findViewById(R.id.vs_gift)
        ivTagLabel = findViewById(R.id.iv_tag_label)
        ivWaterMark = findViewById(R.id.iv_watermark)
        run {
            Analytics.logEvent("WaterMark_CloseButton_show")
        }

        ivWaterMark.setOnClickListener(WaterMarkClickListener(this))
        // Preloads the ad used to remove the watermark: via the placement manager when that
        // position is a max position, otherwise through the watermark ad locations.
        if (AdManager.INSTANCE.isMaxAdPos("remove_watermark")) {
            AdPlacementManager.INSTANCE.load(this, "remove_watermark", false, false)
        } else {
            AdManager.INSTANCE.preloadAds(this, "remove_watermark", TaskDetailDialogFragment.WATERMARK_AD_LOCATIONS)
        }
        ivVideoController = findViewById(R.id.iv_video_controller)
        ivVideoController.setOnClickListener(PreviewClickListener(this, id))
        updateProgressUi()
        loadingView = findViewById(R.id.loading)
        clDailyQuest = findViewById(R.id.daily_quest)

        clFestivalInfoContainer = findViewById(R.id.cl_festival_container)
        tvFestivalTitle = findViewById(R.id.tv_festival_title)
        tvFestivalTitle.post(FestivalTitleGradientRunnable(this))
        pbFestivalCompleteProgress = findViewById(R.id.pb_festival_complete_progress)
        tvFestivalProgress = findViewById(R.id.tv_festival_progress)
        tvFestivalDescription = findViewById(R.id.tv_festival_description)

        xmasTokenViewModel = ViewModelProvider(this, XmasTokenViewModelFactory(application)).get(XmasTokenViewModel::class.java)

        // The token LiveData drives ShareReadyObserver for as long as this activity's lifecycle
        // allows.
        xmasTokenViewModel.getTokenLiveData().observe(this, ShareReadyObserver(this))

        val diamondContainer: ConstraintLayout? = findViewById(R.id.cl_diamond_add_container)
        clDiamondAddContainer = diamondContainer
        // The diamond container starts hidden and, when present, opens the diamond store on tap.
        if (diamondContainer != null) {
            diamondContainer.visibility = View.GONE
            diamondContainer.setOnClickListener(DiamondStoreClickListener2(this))
        }
        tvDiamondCount = findViewById(R.id.tv_diamond_count)
        animDiamondCount = findViewById(R.id.anim_diamond_count)

        if (BillingFeatureFlags.isFestivalEnabled()) {
            // Each finished task id earns one festival token, once. The id is added to the stored
            // set and the token is granted only if the id was not already there, so reopening the
            // same finished task grants nothing.
            val finishTaskSet = PreferencesUtils.getStringSet(this, "pref2020XmasFestivalFinishTaskSet") as HashSet<String>
            if (!finishTaskSet.contains(id)) {
                finishTaskSet.add(id)
                PreferencesUtils.putStringSet(this, "pref2020XmasFestivalFinishTaskSet", finishTaskSet)
                xmasTokenViewModel.addXmasTokens(1)
            }
        }

        clDailyQuest.visibility = View.GONE

        val isSharedElementTransition = intent.getBooleanExtra("extra_transition", false)

        // Only the standard finish entered through a shared element postpones its enter
        // transition; FestivalInfoTransitionListener receives that transition's callbacks.
        if (finishType == 0 && isSharedElementTransition) {
            supportPostponeEnterTransition()
            window.sharedElementEnterTransition.addListener(FestivalInfoTransitionListener(this))
        }
        val finishedPath = PaintingTask.getFinishedImagePath(this, id)
        ivPreviewAnimation = findViewById(R.id.iv_preview_animation)
        // Posted to the view rather than run inline, so it runs on a later pass of the main thread
        // after the content view has been set.
        ivPreviewAnimation.post(PreviewStartRunnable(this, finishedPath, isSharedElementTransition))

        // With theming on, the default layout's backgrounds, icons and button colors are replaced
        // with the themed resources.
        if (ThemeManager.enabled && finishType == 0) {
            clContainer?.let {
                ThemeManager.currentTheme()
                it.setBackgroundResource(R.drawable.task_finish_tile_bg)
            }
            ivHeader?.let {
                ThemeManager.currentTheme()
                it.setImageResource(R.drawable.task_finished_header)
            }
            ivPreviewBg?.let {
                ThemeManager.currentTheme()
                it.setBackgroundResource(R.drawable.bg_finished_task_preview)
            }
            ThemeManager.currentTheme()
            ivDownload.setImageResource(R.drawable.icon_download)
            ThemeManager.currentTheme()
            ivShareVideo.setImageResource(R.drawable.ic_sharevideo)
            ThemeManager.currentTheme()
            ivShare.setImageResource(R.drawable.icon_share)
            ThemeManager.currentTheme()
            tvContinue.setBackgroundResource(R.drawable.task_finished_btn_continue_bg)
            ThemeManager.currentTheme()
            tvContinue.setTextColor(resources.getColor(R.color.finish_button_text_color))
            ThemeManager.currentTheme()
            tvDownload.setTextColor(resources.getColor(R.color.finish_small_button_text_color))
            ThemeManager.currentTheme()
            tvShare.setTextColor(resources.getColor(R.color.finish_small_button_text_color))
            ThemeManager.currentTheme()
            tvShareVideo.setTextColor(resources.getColor(R.color.finish_small_button_text_color))
        }

        val taskIdExtra = intent.getStringExtra("extra_id")
        // Without a task id there is nothing to show, so the screen moves on at once.
        if (taskIdExtra == null || TextUtils.isEmpty(taskIdExtra)) {
            openNextAndFinish()
        } else {
            model = ViewModelProvider(this, PaintingTaskBriefViewModelFactory(application, taskIdExtra))
                    .get(PaintingTaskBriefViewModel::class.java)
            model.taskBrief.observe(this, PaintingTaskBriefObserver(this))

            downloadProgressBar = findViewById(R.id.download_progress)
            val existingBrief = model.lazyExistingBrief.value as LiveData<*>
            // The observer receives the LiveData it observes, together with this activity and the
            // task id.
            existingBrief.observe(this, ExistingBriefObserver(existingBrief, this, taskIdExtra))
        }

        // Preloads the continue ad early so onContinueClicked can show it without waiting. The
        // second argument is false here and true where the ad is shown.
        if (AdCardRecord.shouldShowAd("ad_continue", false, this)) {
            if (AdManager.INSTANCE.isMaxAdPos("continue")) {
                AdPlacementManager.INSTANCE.load(this, "continue", false, false)
            } else {
                AdManager.INSTANCE.preloadAds(this, "continue", continueAdLocations)
            }
        }

        // Looks up on the IO dispatcher whether the task has been recorded; the result is written
        // to isTaskRecorded from that background thread.
        GlobalCoroutineScope.launchJob(CoroutineDispatchers.IO) {
            isTaskRecorded = PaintingTaskRecords.isRecorded(taskId)
        }

        val finishDetailAdCallback = FinishDetailAdCallback()
        // The finish-detail ad is shown as the screen opens. It follows the same max-position or
        // preloaded-locations rule as the continue ad and is recorded only if an ad was actually
        // shown.
        if (AdCardRecord.shouldShowAd("ad_finish_detail", true, this)) {
            var showAdIfAny = false
            if (AdManager.INSTANCE.isMaxAdPos("finish")) {
                if (AdPlacementManager.INSTANCE.isReady("finish")) {
                    AdPlacementManager.INSTANCE.show("finish", false, null)
                    showAdIfAny = true
                }
            } else if (AdManager.INSTANCE.hasReadyAd(this, PaintingTaskActivity.finishDetailAdLocations)) {
                showAdIfAny = AdManager.INSTANCE.showAd(this, "finish", PaintingTaskActivity.finishDetailAdLocations, false, null, finishDetailAdCallback)
            }
            if (showAdIfAny) {
                AdCardRecord.recordAdShown("ad_finish_detail")
            }
        }

        // The purchases and subscription-state observers receive this activity to update it.
        billingViewModel = ViewModelProvider(this)[BillingViewModel::class.java]
        billingViewModel.purchasesLiveData.observe(this, SubscriptionWatermarkObserver(this))
        billingViewModel.subscriptionState.observe(this, BillingStateObserver(this))

        diamondViewModel = ViewModelProvider(this, DiamondViewModelFactory(application)).get(DiamondViewModel::class.java)
        diamondViewModel.diamondCount.observe(this, DiamondObserver(this))

        paintingTaskViewModel = ViewModelProvider(this, PaintingTaskViewModelFactory(application, taskId))
                .get(PaintingTaskViewModel::class.java)
        paintingTaskViewModel.taskLiveData.observe(this, TaskBriefObserver(this, this, taskId, computeFrom))

        deleteVideoCache()

        // Resolves the module id for the task on the io thread; on success, that module's event
        // data is observed through ModuleDataObserver. Errors are ignored and leave moduleId null,
        // in which case openNextAndFinish only finishes.
        SingleCreate(ModuleEventLoader(taskId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<String> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onSuccess(value: String) {
                        moduleId = value
                        val viewModel = ViewModelProvider(this@TaskFinishedActivity, ModuleEventViewModelFactory(application, value))
                                .get(ModuleEventViewModel::class.java)
                        viewModel.moduleEvent().observe(this@TaskFinishedActivity, ModuleDataObserver(this@TaskFinishedActivity, taskId, taskId))
                    }
                })


        // festival times progress
        postProgress(1300)
        val adjustEventToken = "YOUR_ADJUST_EVENT_TOKEN"
        if (adjustEventToken.isNotEmpty()) {
            Adjust.trackEvent(AdjustEvent(adjustEventToken))
        }
        // Maps the launch source to an analytics prefix: "daily" logs
        // "Daily_TaskFinishedActivity_onCreate" with the task id, and any unlisted source logs
        // nothing.
        val type = when (computeFrom) {
            "module_detail" -> "Collection"
            "gallery" -> "Gallery"
            "ugc" -> "UGC"
            "daily" -> "Daily"
            else -> null
        }
        if (type != null) {
            CommonHelpers.logParamEvent("cardName", taskId, Analytics.COMPANION, "${type}_TaskFinishedActivity_onCreate")
        }
    }

    /**
     * isStarted is set before the resume attempt because startPreviewAnimation does nothing while
     * it is false.
     */
    override fun onStart() {
        super.onStart()
        isStarted = true
        if (shouldResumePreview) {
            startPreviewAnimation(paintingTask)
        }
    }

    /**
     * Stopping a running preview flags it for onStart to restart; the frame index is kept, so
     * playback continues from the same section.
     */
    override fun onStop() {
        super.onStop()
        isStarted = false
        if (isPreviewPlaying) {
            stopPreviewAnimation()
            shouldResumePreview = true
        }
    }

    /**
     * Stops work before freeing what it uses: subscriptions are disposed, the video loop is told
     * to stop and the timer is cancelled before the player is released and the bitmap recycled.
     */
    override fun onDestroy() {
        super.onDestroy()
        shimmerViewContainer?.hideShimmer()
        taskDisposable?.dispose()
        shareImageDisposable?.dispose()
        loadDisposable?.dispose()

        deleteVideoCache()
        isGeneratingVideo = false

        previewTimer?.cancel()
        previewTimer?.purge()
        previewTimer = null

        previewPlayer?.release()
        previewPlayer = null
        finishedBitmapReference?.get()?.recycle()
        finishedBitmapReference = null

        // The show animator is cancelled first. Android's cancel also delivers onAnimationEnd,
        // whose listener may create and store a new hide animator, and the next line then cancels
        // it.
        festivalShowAnimator?.cancel()
        festivalHideAnimator?.cancel()
    }

    /**
     * Deletes the cached video at the fixed external-cache path; a missing file means nothing to
     * do.
     */
    fun deleteVideoCache() {
        val videoPath = "$externalCacheDir/paintColor.mp4"
        val videoFile = File(videoPath)
        if (videoFile.exists()) {
            videoFile.delete()
        }
    }

    /**
     * Leaving the screen stops any encode in progress. An incomplete file is removed and a
     * finished one is kept for reuse, and progress and the share button are reset for a clean
     * return.
     */
    override fun onPause() {
        super.onPause()
        isGeneratingVideo = false
        if (!isVideoGenerated) {
            deleteVideoCache()
        }
        downloadProgressBar.visibility = View.GONE
        downloadProgressBar.progress = 0
        ivShareVideo.isEnabled = true
    }

    /**
     * Back is swallowed while a save or share shows the loading view. Otherwise it is logged as a
     * "back" click and handled like Continue.
     */
    override fun onBackPressed() {
        if (loadingView.visibility == View.VISIBLE) {
            return
        }
        val bundle = Bundle()
        bundle.putString("button", "back")
        Analytics.trackEvent(getPageName() + "_onClick", bundle)
        onContinueClicked()
    }

    /**
     * Re-runs the action that asked for storage permission when the first result is granted: 1001
     * saves to the gallery and 1002 shares the video. A denial or an empty result does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 1001) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveImageToGallery()
            }
        } else if (requestCode == 1002) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                shareVideo()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful result for 1001 re-enables the preview and restarts it.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            isPreviewEnabled = true
            startPreviewAnimation(paintingTask)
        } else if (requestCode == 112) {
            ShareHelper.sharedTaskId?.let { shareChannel ->
                AchievementRegistry.getById(2)?.let {
                    it.notifyAchieve(this, shareChannel, object : Achievement.OnAchievementFinishListener {
                        override fun onAchievementFinished(achievement: Achievement) {
                            achievement.achievementId
                        }
                    })
                }
                vsGift.visibility = View.GONE
                PreferencesUtils.putBoolean(this, "prefShared", true)
                run {
                    // With the festival on, sharing earns one token per calendar day. Today's
                    // yyyy-MM-dd string in the default locale is added to the stored set, and the
                    // token and festival bar animation follow only the first time that day.
                    if (BillingFeatureFlags.isFestivalEnabled()) {
                        val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                        val dateSet = PreferencesUtils.getStringSet(this, "pref2020XmasFestivalShareDateSet") as HashSet<String>
                        if (!dateSet.contains(currentDate)) {
                            dateSet.add(currentDate)
                            PreferencesUtils.putStringSet(this, "pref2020XmasFestivalShareDateSet", dateSet)
                            xmasTokenViewModel.addXmasTokens(1)
                            postProgress(0)
                        }
                    }
                }
            }
            hideLoading()
        } else {
            val questVersion = QuestConfig.version
        }
    }

    /**
     * Replays the painting as a timed sequence of sections. It needs a task and a prepared player,
     * must not already be playing, needs the activity started and not finishing, and needs frames
     * left to show. The standard finish also waits for the entrance animation, and low-performance
     * devices or a disabled preview never play.
     */
    fun startPreviewAnimation(task: PaintingTask?) {
        task ?: return
        if (previewPlayer == null) {
            return
        }

        if (isPreviewPlaying || !isStarted) return
        if (previewFrameIndex >= previewSectionList.size) return
        if (isFinishing || isDestroyed) return

        if ((finishType != 0 || isEntranceAnimationEnded) && !PaintingApplication.isLowPerformanceDevice && isPreviewEnabled) {
            ivPreviewAnimation.alpha = 1f
            isPreviewPlaying = true
            updateProgressUi()
            // 构造动画；
            previewTimer = Timer("\u200bcom.pixel.art.activity.TaskFinishedActivity")

            val count = previewSectionList.size
            if (count == 0) {
                stopPreviewAnimation()
                return
            }

            // Aims for about 3.3 s in total, clamped to 20–100 ms per frame. 50 sections give 66
            // ms; 10 give 333, clamped to 100 ms (1 s total); 500 give 6, clamped to 20 ms (10 s
            // total).
            var delay = 3330L / count
            if (delay > 100) {
                delay = 100L
            } else if (delay < 20) {
                delay = 20L
            }
            // Shows the player's starting bitmap before the first tick replaces it.
            val bitmap = previewPlayer?.previewBitmap
            ivPreviewAnimation.setImageBitmap(bitmap)

            previewTimer?.schedule(object : TimerTask() {
                // Runs on the Timer's own thread: sections are rendered here, and only the
                // resulting bitmap is posted to the UI thread.
                override fun run() {
                    // A stop requested elsewhere is noticed on the next tick, which posts
                    // PreviewFrameRunnable and cancels this task.
                    if (!isPreviewPlaying) {
                        runOnUiThread(PreviewFrameRunnable(this@TaskFinishedActivity))
                        cancel()
                    }

                    if (previewFrameIndex < previewSectionList.size) {
                        val bitmap = previewPlayer?.renderSection(previewSectionList[previewFrameIndex], finishedBitmapReference?.get())
                        previewFrameIndex++
                        runOnUiThread(PreviewBitmapRunnable(bitmap, this@TaskFinishedActivity))
                    } else {
                        isPreviewPlaying = false
                        updateProgressUi()
                        cancel()
                        runOnUiThread(PreviewDoneRunnable(this@TaskFinishedActivity))
                    }
                }
            }, 0, delay)
        }
    }

    /**
     * 停止动画；释放 timer 等；
     */
    fun stopPreviewAnimation() {
        // The playing flag is cleared first so a tick already running sees it. The timer is
        // discarded and a new one is built on the next start, while previewFrameIndex stays where
        // it was.
        isPreviewPlaying = false
        updateProgressUi()
        previewTimer?.cancel()
        previewTimer?.purge()
        previewTimer = null
    }

    /**
     * Fades all action buttons, the header and the preview background in together. When it ends it
     * marks the entrance done and tries to start the preview; when cancelled it marks the entrance
     * done and shows the preview view without starting playback.
     */
    fun playEntranceAnimation() {
        val buttonsFadeinAnimatorSet = AnimatorSet()
        val builder = buttonsFadeinAnimatorSet.play(ObjectAnimator.ofFloat(ivDownload, "alpha", 0f, 1f))
                .with(ObjectAnimator.ofFloat(tvDownload, "alpha", 0f, 1f))
                .with(ObjectAnimator.ofFloat(ivShare, "alpha", 0f, 1f))
                .with(ObjectAnimator.ofFloat(tvShare, "alpha", 0f, 1f))
                .with(ObjectAnimator.ofFloat(ivShareVideo, "alpha", 0f, 1f))
                .with(ObjectAnimator.ofFloat(tvShareVideo, "alpha", 0f, 1f))
                .with(ObjectAnimator.ofFloat(tvContinue, "alpha", 0f, 1f))
        val header = ivHeader
        if (header != null) {
            // Keyframes are spread evenly over the set's duration: translationY -100, -50, 0, -50,
            // 0 gives a drop with one bounce. At 600 ms each translation step takes 150 ms, while
            // alpha reaches 1 within the first 200 ms.
            builder.with(ObjectAnimator.ofFloat(header, "alpha", 0f, 1f, 1f, 1f))
                    .with(ObjectAnimator.ofFloat(header, "translationY", -100f, -50f, 0f, -50f, 0f))
        }
        val previewBg = ivPreviewBg
        if (previewBg != null) {
            builder.with(ObjectAnimator.ofFloat(previewBg, "alpha", 0f, 1f))
        }
        val lowPerformance = PaintingApplication.isLowPerformanceDevice
        buttonsFadeinAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}

            override fun onAnimationEnd(animation: Animator?) {
                isEntranceAnimationEnded = true
                startPreviewAnimation(paintingTask)
            }

            override fun onAnimationCancel(animation: Animator?) {
                isEntranceAnimationEnded = true
                ivPreviewAnimation.alpha = 1f
            }

            override fun onAnimationStart(animation: Animator?) {}
        })
        // Wallpaper finishes animate in over 400 ms and the others over 600 ms.
        if (finishType == 1) {
            buttonsFadeinAnimatorSet.duration = 400
        } else {
            buttonsFadeinAnimatorSet.duration = 600
        }
        buttonsFadeinAnimatorSet.start()
    }

    /**
     * Listener passed when showing the finish-detail ad; closing the ad triggers nothing further
     * here.
     */
    class FinishDetailAdCallback : AdUtils.AdListener() {
        override fun onClose() {

        }
    }

    // Updates the preview controls on the UI thread
    fun updateProgressUi() {
        // runOnUiThread runs the updater at once when already on the UI thread and posts it
        // otherwise, so the preview timer thread can call this too.
        runOnUiThread(VideoControllerUpdater(this))
    }
}
