/*
 * Dialog for one saved painting or jigsaw task: it shows an animated replay of the task's sections
 * and offers continue, restart, delete, gallery download, image and video sharing, and setting as
 * wallpaper. The replay runs on a Timer whose PreviewTimerTask reads holder, currentIndex and
 * previewBitmapRef from this fragment and stops itself once isPreviewing turns false; resetPreview
 * and onDestroy cancel the timer and release the holder. Gallery export and video encoding run on
 * RxJava io threads and report back on the main thread. Their subscriptions are kept in the
 * disposable fields so onDestroy can dispose them. Layout, preview size and the video's end logo
 * depend on the task type, read once from the task brief and cached.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.free.jigsaw.puzzles.games.halloween.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.JigsawLandscapeTaskActivity
import com.norsalix.art.activity.JigsawTaskActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.ActivityCallFragmentListener
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.HintControlInterface
import com.norsalix.art.model.JigsawTask
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.view.LoadingView

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleObserver
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.Locale
import java.util.Timer

import kotlin.jvm.internal.Ref

/**
 * If the host activity implements ActivityCallFragmentListener, this fragment is registered with
 * it in onAttach and unregistered in onDismiss.
 */
class TaskDetailDialogFragment : BaseDialogFragment(), HintControlInterface, ShareSuffixSource {

    /**
     * The views below are bound in onViewCreated. The lateinit ones throw if touched earlier,
     * which is why hideLoading, onPause, onDestroy and the watermark coroutine check isInitialized
     * first.
     */
    lateinit var ivClose: AppCompatImageView
    /**
     * clContainer and cardPreviewContainer are looked up only for task type 2, where the preview
     * card is given a 4:3 ratio; for other types they stay null.
     */
    var clContainer: ConstraintLayout? = null
    var cardPreviewContainer: CardView? = null
    lateinit var ivPreviewAnimation: AppCompatImageView
    var ivTagLabel: AppCompatImageView? = null
    /**
     * saveToSdCard stamps a watermark on the exported image unless this view is GONE.
     */
    lateinit var ivWaterMark: AppCompatImageView
    lateinit var ivVideoController: AppCompatImageView
    lateinit var clShare: ConstraintLayout
    lateinit var vsGift: ViewStub
    lateinit var tvContinue: AppCompatTextView
    lateinit var tvDownloadVideo: AppCompatTextView
    lateinit var tvRestart: AppCompatTextView
    lateinit var tvDownload: AppCompatTextView
    lateinit var tvDelete: AppCompatTextView
    lateinit var tvSetAsWallpaper: AppCompatTextView
    lateinit var clFestivalInfoContainer: ConstraintLayout
    lateinit var tvFestivalTitle: AppCompatTextView
    lateinit var pbFestivalCompleteProgress: ProgressBar
    lateinit var tvFestivalProgress: AppCompatTextView
    lateinit var tvFestivalDescription: AppCompatTextView
    lateinit var progressView: LoadingView
    lateinit var downloadProgressBar: ProgressBar

    var taskId: String = ""
    /**
     * Null until set; showTask, shareImage, the wallpaper button and the export paths return or do
     * nothing while it is null.
     */
    var task: PaintingTask? = null
    /**
     * -1 means not yet looked up; getTaskType and isBlind fill these from the task brief on their
     * first call.
     */
    var cachedTaskType: Int = -1
    var cachedBlind: Int = -1

    /**
     * Player that renders the on-screen replay. It is created in showPreview, read by
     * PreviewTimerTask on the timer thread, and released by resetPreview or onDestroy.
     */
    var holder: PaintingPlayer? = null
    var listener: ActivityCallFragmentListener? = null
    lateinit var taskViewModel: PaintingTaskViewModel
    lateinit var xmasTokenViewModel: PointsViewModel
    lateinit var billingViewModel: BillingViewModel
    /**
     * Also serves as the cancel flag for video encoding: the io-thread loop checks it before each
     * frame, and onDestroy clears it to end an export in progress.
     */
    var isDownloading = false
    /**
     * True once a video was fully encoded. downloadVideo then shares the cached file again instead
     * of re-encoding, and onPause keeps the file only in this case.
     */
    var videoReady = false
    /**
     * PreviewTimerTask reads this on every tick; once it is false, the task posts
     * PreviewStopRunnable and cancels itself.
     */
    var isPreviewing = false
    /**
     * Position in the section list of the next frame to render. PreviewTimerTask advances it, and
     * showPreview returns early if it is already at or past the end.
     */
    var currentIndex: Int = 0
    var animator: ValueAnimator? = null
    var animatorSecond: ValueAnimator? = null
    /**
     * Set after a share during the Christmas promotion when today's date is not yet stored;
     * onResume consumes it to slide in the festival panel.
     */
    var isXmasPromotion = false
    var isWatermarkRemoved = false
    var timer: Timer? = null
    /**
     * Finished picture used as the base for replay frames and for the video. It is held weakly, so
     * every reader handles a null get(); onDestroy recycles it.
     */
    var previewBitmapRef: WeakReference<Bitmap>? = null
    /**
     * The picture PreviewLoader shows: contour, saved progress or finished image, or the brief's
     * preview when none of those files exists.
     */
    var previewPath: String? = null
    /**
     * Piece-count badge of a finished jigsaw; the layouts of this dialog have none, so it stays
     * null and PreviewLoader skips it.
     */
    var ivFinished: AppCompatImageView? = null
    /**
     * These are kept so onDestroy can dispose work still in flight. saveToSdCard and downloadVideo
     * both write downloadDisposable, so it holds only the latest of the two.
     */
    var downloadDisposable: Disposable? = null
    var shareDisposable: Disposable? = null
    var fileDisposable: Disposable? = null

    companion object {
        const val EXTRA_ID = "extra_id"
        /**
         * Request codes let onRequestPermissionsResult re-run whichever action asked for storage
         * permission.
         */
        private const val REQUEST_PERMISSION_FOR_DOWNLOAD = 1001
        private const val REQUEST_PERMISSION_FOR_PREVIEW_SHARE = 1002
        private const val REQUEST_PERMISSION_FOR_VIDEO_DOWNLOAD = 1003

        @JvmField
        val TAG: String = TaskDetailDialogFragment::class.java.simpleName

        /**
         * Resolved once when the companion initializes, then reused for ad preloading in onCreate
         * and onViewCreated.
         */
        @JvmField
        val CONTINUE_AD_LOCATIONS: List<AdLocation> = AdLocations.getAdsForLocation("ad_location_my_work_continue")

        @JvmField
        val WATERMARK_AD_LOCATIONS: List<AdLocation> = AdLocations.getAdsForLocation("ad_location_remove_watermark")

        /**
         * The task id travels in the arguments bundle so it survives re-creation; onCreate and
         * onViewCreated dismiss the dialog when it is missing or empty.
         */
        @JvmStatic
        fun newInstance(taskId: String): TaskDetailDialogFragment {
            val fragment = TaskDetailDialogFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_ID, taskId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Jigsaws open the landscape or portrait jigsaw activity according to the brief's
     * jigsawIsLandscape (portrait when there is no brief); other tasks open PaintingTaskActivity.
     * The dialog is dismissed after either launch.
     */
    fun showTask() {
        val activity = activity ?: return
        val paintingTask = task ?: return

        if (paintingTask.isJigsaw()) {
            val brief = AppContainer.findTaskBrief(paintingTask.id)
            val isLandscape = brief?.jigsawIsLandscape ?: false
            val id = paintingTask.id
            val intent = if (isLandscape) {
                Analytics2.createIntent(activity, JigsawLandscapeTaskActivity::class.java, EXTRA_ID, id)
            } else {
                Analytics2.createIntent(activity, JigsawTaskActivity::class.java, EXTRA_ID, id)
            }
            intent.putExtra("from", "my_works_continue")
            startActivity(intent)
        } else {
            PaintingTaskActivity.start(activity, paintingTask.id, "my_works_continue")
        }
        dismissAllowingStateLoss()
    }

    /**
     * Removes the cached export at externalCacheDir/paintColor.mp4, the same path downloadVideo
     * writes. It does nothing while the fragment is detached.
     */
    fun deleteVideoFile() {
        val activity = activity ?: return
        val videoPath = "${activity.externalCacheDir}/paintColor.mp4"
        val file = File(videoPath)
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * Without storage permission this only asks for it; on grant, onRequestPermissionsResult calls
     * back here.
     */
    fun downloadVideo() {
        val activity = activity ?: return
        if (!PreferenceUtils.hasPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            EventTracker.COMPANION.logEvent("Permissions_show", null)
            requestPermissions(
                    arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                    REQUEST_PERMISSION_FOR_VIDEO_DOWNLOAD
            )
            return
        }
        val videoPath = "${activity.externalCacheDir}/paintColor.mp4"
        // The cached file is reused only when videoReady is set, because an interrupted run can
        // leave a partial file at the same path.
        if (Analytics2.fileExists(videoPath) && videoReady) {
            shareVideo(videoPath)
            return
        }
        // Set before subscribing, because the encoder loop below polls this flag as its cancel
        // signal.
        isDownloading = true
        downloadProgressBar.visibility = View.VISIBLE
        tvDownloadVideo.isEnabled = false
        // Runs on an io thread. Every exit releases the encoder and the player. A cancel via
        // isDownloading returns without signalling the emitter.
        val creator = object : SingleOnSubscribe<String> {
            override fun subscribe(emitter: SingleEmitter<String>) {
                val paintingTask = task ?: return
                // A separate player at 512 pixels renders the video frames, apart from the
                // on-screen holder.
                val previewHolder = createPreviewHolder(paintingTask, 512)
                val encoder = VideoEncoder()
                try {
                    previewHolder.prepare(activity)
                    // The aspect is passed as height over width; for example, a task 800 wide and
                    // 1200 high gives 1.5.
                    encoder.start(videoPath, paintingTask.getHeight().toFloat() / paintingTask.getWidth())
                    // If the weakly held finished bitmap was collected or never loaded, the export
                    // ends with an error before any frame is written.
                    val finishedBitmap = previewBitmapRef?.get()
                    if (finishedBitmap == null) {
                        encoder.release()
                        previewHolder.release()
                        if (!emitter.isDisposed) {
                            emitter.onError(Exception("finishedBitmap is null"))
                        }
                        return
                    }
                    val sectionIds = getElementSectionIds(paintingTask)
                    // one frame per section, 30 frames of the finished image, 60 frames of the end logo
                    val totalFrames = sectionIds.size + 91
                    // This opening frame is the extra one in the +91 of totalFrames: 1 plus 30
                    // plus 60.
                    encoder.addFrame(finishedBitmap)
                    var frame = 0
                    for (sectionId in sectionIds) {
                        if (!isDownloading) {
                            encoder.release()
                            previewHolder.release()
                            return
                        }
                        // Progress moves only when encodeSection returns true, but frame advances
                        // for every section so the percentage stays on the totalFrames scale. For
                        // example, with 209 sections totalFrames is 300, and frame 150 shows 50.
                        if (previewHolder.encodeSection(encoder, sectionId, finishedBitmap)) {
                            downloadProgressBar.progress = frame * 100 / totalFrames
                        }
                        frame++
                    }
                    for (i in 0 until 30) {
                        if (!isDownloading) {
                            encoder.release()
                            previewHolder.release()
                            return
                        }
                        downloadProgressBar.progress = frame * 100 / totalFrames
                        frame++
                        encoder.addFrame(finishedBitmap)
                    }
                    // The first decode reads only the bounds, so the sample size can be chosen
                    // from the logo's width before the real decode.
                    val options = BitmapFactory.Options()
                    options.inPreferredConfig = Bitmap.Config.RGB_565
                    options.inScaled = false
                    options.inJustDecodeBounds = true
                    options.inSampleSize = 1
                    if (!isDownloading) {
                        encoder.release()
                        previewHolder.release()
                        return
                    }
                    // Task types 1 and 2 each have their own end-logo drawable; every other type
                    // uses the default one.
                    val logoRes = when (getTaskType()) {
                        1 -> R.drawable.video_finish_wallpaper
                        2 -> R.drawable.video_finish_land
                        else -> R.drawable.video_finish
                    }
                    BitmapFactory.decodeResource(resources, logoRes, options)
                    // Integer division: a logo 1536 pixels wide gives 3, which the decoder rounds
                    // down to 2. A logo narrower than 512 gives 0, which is treated as 1.
                    options.inSampleSize = options.outWidth / 512
                    options.inJustDecodeBounds = false
                    if (!isDownloading) {
                        encoder.release()
                        previewHolder.release()
                        return
                    }
                    val logo = BitmapFactory.decodeResource(resources, logoRes, options)
                    for (i in 0 until 60) {
                        if (!isDownloading) {
                            encoder.release()
                            previewHolder.release()
                            return
                        }
                        downloadProgressBar.progress = frame * 100 / totalFrames
                        frame++
                        encoder.addFrame(logo)
                    }
                    // The encoder is drained and released before onSuccess, so the observer gets
                    // the path only after encoding has ended.
                    encoder.drainEncoder(true)
                    encoder.release()
                    emitter.onSuccess(videoPath)
                    previewHolder.release()
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    encoder.release()
                    previewHolder.release()
                    if (!emitter.isDisposed) {
                        emitter.onError(e)
                    }
                }
            }
        }
        // Encoding runs on io, and results are observed on the main thread, where the view updates
        // in the observer happen.
        Single.create(creator)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<String> {
                    // Restores the button and hides the progress bar. videoReady stays false, so
                    // the next tap encodes again.
                    override fun onError(e: Throwable) {
                        "video error $e"
                        isDownloading = false
                        hideLoading()
                        downloadProgressBar.visibility = View.GONE
                        downloadProgressBar.progress = 0
                        tvDownloadVideo.isEnabled = true
                        ToastHelper.makeText(activity, R.string.toast_message_share_fail, Toast.LENGTH_SHORT).show()
                        Analytics2.logEvent("type", "Share video failed", EventTracker.COMPANION, "ErrorMessage_onCreate")
                    }

                    // Kept so onDestroy can dispose the export if the dialog goes away first.
                    override fun onSubscribe(d: Disposable) {
                        downloadDisposable = d
                    }

                    // Marks the file as reusable before sharing, so a later tap shares it without
                    // re-encoding.
                    override fun onSuccess(t: String) {
                        videoReady = true
                        isDownloading = false
                        hideLoading()
                        shareVideo(t)
                        tvDownloadVideo.isEnabled = true
                    }
                })
    }

    override fun closeDialogFragment() {
        dismissAllowingStateLoss()
    }

    /**
     * Exports the finished image to the device gallery through MediaStore. The image is decoded at
     * half size (inSampleSize 2) in RGB_565 as a mutable bitmap, then watermarked, inserted under
     * the task title, and recycled.
     */
    fun saveToSdCard() {
        val activity = activity ?: return
        if (!PreferenceUtils.hasPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            EventTracker.COMPANION.logEvent("Permissions_show", null)
            requestPermissions(
                    arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                    REQUEST_PERMISSION_FOR_DOWNLOAD
            )
            return
        }
        showLoading()
        val creator = object : SingleOnSubscribe<String> {
            override fun subscribe(emitter: SingleEmitter<String>) {
                val paintingTask = task
                if (paintingTask != null) {
                    val finishedImagePath = paintingTask.getFinishedImagePath(activity)
                    val options = BitmapFactory.Options()
                    options.inMutable = true
                    options.inSampleSize = 2
                    options.inPreferredConfig = Bitmap.Config.RGB_565
                    val bitmap = BitmapFactory.decodeFile(finishedImagePath, options)
                    if (ivWaterMark.visibility != View.GONE) {
                        WatermarkHelper.addWatermark(activity, bitmap, getTaskType())
                    }
                    val savedUri = MediaStore.Images.Media.insertImage(
                            activity.contentResolver,
                            bitmap,
                            paintingTask.title,
                            activity.getString(R.string.app_name)
                    )
                    // Recycled right after insertion, because only the returned URI is used from
                    // here on.
                    bitmap.recycle()
                    emitter.onSuccess(savedUri)
                }
            }
        }
        Single.create(creator)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<String> {
                    // A failed decode, watermark or insert ends here. The loading view is hidden
                    // and the failure is logged.
                    override fun onError(e: Throwable) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        hideLoading()
                        ToastHelper.makeText(activity, R.string.toast_message_download_fail, Toast.LENGTH_SHORT).show()
                        Analytics2.logEvent("type", "Download painting to SD card failed", EventTracker.COMPANION, "ErrorMessage_onCreate")
                    }

                    override fun onSubscribe(d: Disposable) {
                        downloadDisposable = d
                    }

                    override fun onSuccess(t: String) {
                        hideLoading()
                        ToastHelper.makeText(activity, R.string.toast_message_download_complete, Toast.LENGTH_SHORT).show()
                    }
                })
    }

    /**
     * Besides dismissing, this hides the loading view, deletes the cached video and clears
     * isPreviewing. The timer task sees the flag on its next tick and cancels itself.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        hideLoading()
        deleteVideoFile()
        isPreviewing = false
        refreshPreviewState()
    }

    /**
     * Replay order: for a jigsaw, its element ids in list order; otherwise the task's
     * executedSectionList as stored.
     */
    fun getElementSectionIds(task: PaintingTask): List<Int> {
        return if (task.isJigsaw()) {
            (task as JigsawTask).jigsawElementList.elementList
                    .map {
                        it.elementId.toInt()
                    }
        } else {
            task.executedSectionList
        }
    }

    /**
     * The brief is looked up by the argument id only once. A missing brief yields 0, which is
     * cached as well, so -1 only ever means not looked up yet.
     */
    fun getTaskType(): Int {
        val cached = cachedTaskType
        if (cached != -1) {
            return cached
        }
        val taskId = arguments?.getString(EXTRA_ID) ?: ""
        val taskType = AppContainer.findTaskBrief(taskId)?.taskType ?: 0
        cachedTaskType = taskType
        return taskType
    }

    /**
     * Without a task the suffix is "empty"; a Done task gives _ShareWindow, and any other status
     * gives _ContinueWindow.
     */
    override fun getShareSuffix(): String {
        val paintingTask = task ?: return "empty"
        return if (paintingTask.executeStatus == ExecuteStatus.Done) "_ShareWindow" else "_ContinueWindow"
    }

    /**
     * Picks the jigsaw or painting player for the task. size is the render size in pixels, and the
     * blind flag comes from the cached brief.
     */
    fun createPreviewHolder(task: PaintingTask, size: Int): PaintingPlayer {
        return if (task.isJigsaw()) {
            JigsawPaintingPlayer(task, size, isBlind())
        } else {
            PaintingPlayer(task, size, isBlind())
        }
    }

    /**
     * Returns 80% of the screen width (for wallpapers) or of the preview view's width; a
     * 1080-pixel width gives 864. If the view is not laid out yet, its width is 0 and a flat 512
     * is returned, unscaled.
     */
    fun getPreviewSize(activity: Activity, useScreenWidth: Boolean): Int {
        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        val width: Int
        if (useScreenWidth) {
            width = metrics.widthPixels
        } else {
            if (ivPreviewAnimation.width <= 0) {
                return 512
            }
            width = ivPreviewAnimation.width
        }
        return (width * 0.8).toInt()
    }

    /**
     * Can be called before views are bound, for example from dismissAllowingStateLoss during
     * onCreate; it returns quietly until progressView exists.
     */
    fun hideLoading() {
        if (!this::progressView.isInitialized) {
            return
        }
        progressView.visibility = View.GONE
    }

    /**
     * Same caching as getTaskType: a brief blind value of 1 means true, and a missing brief caches
     * 0.
     */
    fun isBlind(): Boolean {
        var blind = cachedBlind
        if (blind == -1) {
            val taskId = arguments?.getString(EXTRA_ID) ?: ""
            blind = AppContainer.findTaskBrief(taskId)?.blind ?: 0
            cachedBlind = blind
        }
        return blind == 1
    }

    /**
     * Decides the layout in onCreateView and whether the preview is sized from the screen width.
     */
    fun isWallpaper(): Boolean {
        return getTaskType() == 1
    }

    /**
     * Shares the finished image through ShareImageAction on an io thread.
     */
    fun shareImage() {
        val activity = activity ?: return
        val paintingTask = task
        if (paintingTask != null) {
            showLoading()
            val finishedImagePath = PaintingTask.getFinishedImagePath(activity, paintingTask.id)
            val taskType = getTaskType()
            val sharedResultRef = Ref.ObjectRef<Any?>()
            val action = ShareImageAction(activity, "share.jpg", sharedResultRef, finishedImagePath, this, taskType, paintingTask)
            Completable.create(action)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : CompletableObserver {
                        override fun onComplete() {
                            hideLoading()
                            // During the promotion the date is formatted as yyyy-MM-dd in the
                            // default locale and compared with the stored share-date set.
                            if (PromotionTiers.INSTANCE.isChristmasPromotion()) {
                                val locale = Locale.getDefault()
                                val date = SimpleDateFormat("yyyy-MM-dd", locale).format(Date())
                                val preferences = PreferenceUtils.wrapSharedPreferences(
                                        activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                                )
                                val shareDates = preferences.getStringSet("pref2020XmasFestivalShareDateSet", LinkedHashSet())
                                // The flag is set only when today's date is absent from the stored
                                // set; onResume then shows the festival panel.
                                if (!HashSet(shareDates).contains(date)) {
                                    isXmasPromotion = true
                                }
                            }
                        }

                        override fun onError(e: Throwable) {
                            ToastHelper.makeText(activity, R.string.toast_message_share_fail, Toast.LENGTH_SHORT).show()
                            e.message.toString()
                            FirebaseCrashlytics.getInstance().recordException(e)
                            hideLoading()
                            Analytics2.logEvent("type", "Failed to share image", EventTracker.COMPANION, "ErrorMessage_onCreate")
                        }

                        override fun onSubscribe(d: Disposable) {
                            shareDisposable = d
                        }
                    })
        }
    }

    /**
     * Sends the video file to a chooser as a single video/mp4 SEND stream. The intent is built
     * only while the activity is alive.
     */
    fun shareVideo(path: String) {
        val activity = activity
        if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
            val videoFile = File(path)
            // On Android N and later the file is exposed through the app's FileProvider, since
            // file URIs passed to other apps are rejected there. Older versions use a plain file
            // URI.
            val fileUri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                        activity,
                        ShareHelper.getFileProviderAuthority(activity), videoFile
                )
            } else {
                Uri.fromFile(videoFile)
            }

            val intent = Intent().setAction("android.intent.action.SEND")
            intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", activity.packageName)
            intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", activity.packageName)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

            // Walks the ContextWrapper chain to find an Activity; the starting context is already
            // the activity, so the loop stops at once.
            var callingActivity: Activity? = null
            var context: Context = activity
            while (context is ContextWrapper) {
                if (context is Activity) {
                    callingActivity = context
                    break
                }
                context = context.baseContext
            }
            if (callingActivity != null) {
                val componentName = callingActivity.componentName
                intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName)
                intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName)
            }

            // With one URI in the list, the single-stream SEND branch is taken. The branch that
            // strips the stream and the read-grant flag applies only to an empty list.
            val streams = ArrayList<Uri>()
            streams.add(fileUri)
            intent.type = "video/mp4"
            if (streams.size <= 1) {
                intent.action = "android.intent.action.SEND"
                if (streams.isNotEmpty()) {
                    intent.putExtra("android.intent.extra.STREAM", streams[0])
                    LibraryCompat.migrateExtraStreamToClipData(intent, streams)
                } else {
                    intent.removeExtra("android.intent.extra.STREAM")
                    intent.clipData = null
                    intent.flags = intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv()
                }
            } else {
                intent.action = "android.intent.action.SEND_MULTIPLE"
                intent.putParcelableArrayListExtra("android.intent.extra.STREAM", streams)
                LibraryCompat.migrateExtraStreamToClipData(intent, streams)
            }
            activity.startActivity(Intent.createChooser(intent, "Share video..."))
        }
    }

    /**
     * Installs a system UI visibility listener on the activity's decor view. Any exception is
     * swallowed so the dialog still opens; onDestroy removes the listener.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            val decorView = requireActivity().window.decorView
            decorView.setOnSystemUiVisibilityChangeListener(SystemUiVisibilityListener(this))
        } catch (e: Exception) {
        }
    }

    /**
     * The listener is set before super.onAttach. Activities that do not implement
     * ActivityCallFragmentListener leave it null.
     */
    override fun onAttach(activity: Activity) {
        val callListener = activity as? ActivityCallFragmentListener
        listener = callListener
        callListener?.setListener(this)
        super.onAttach(activity)
    }

    /**
     * Without a task id the dialog dismisses itself before any view model is created. Otherwise it
     * observes billing, the task and the points token, and preloads the continue ad when it should
     * be shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)

        val taskId = arguments?.getString(EXTRA_ID)
        if (taskId == null || TextUtils.isEmpty(taskId)) {
            dismissAllowingStateLoss()
            return
        }

        val parentActivity = activity ?: return
        billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
        billingViewModel.purchasesLiveData.observe(this, BillingPurchasesObserver(this))

        // Runs on an IO coroutine. The result is posted back and applied only if the task is
        // loaded and the watermark view is bound, since either may still be missing then.
        GlobalScope.launch(Dispatchers.IO) {
            isWatermarkRemoved = PaintingTaskManager.isCollected(taskId)
            activity?.runOnUiThread {
                if (task != null && isWatermarkRemoved && this@TaskDetailDialogFragment::ivWaterMark.isInitialized) {
                    ivWaterMark.visibility = View.INVISIBLE
                }
            }
        }

        taskViewModel = ViewModelProvider(
                this,
                PaintingTaskViewModelFactory(parentActivity.application, taskId)
        ).get(PaintingTaskViewModel::class.java)
        taskViewModel.taskLiveData.observe(this, TaskDetailTaskObserver(parentActivity, this))
        // Clears any video left on disk by an earlier dialog, so the file state matches videoReady
        // being false.
        deleteVideoFile()

        xmasTokenViewModel = ViewModelProvider(
                this,
                PaintingViewModelFactory(parentActivity.application)
        ).get(PointsViewModel::class.java)
        xmasTokenViewModel.getTokenLiveData().observe(this, XmasTokenObserver(this))

        // Ad positions flagged by isMaxAdPos load through AdPlacementManager; the rest preload
        // through AdManager with the location list from the companion.
        if (AdCardRecord.shouldShowAd("ad_my_work_continue", false, parentActivity)) {
            if (AdManager.INSTANCE.isMaxAdPos("my_work_continue")) {
                AdPlacementManager.INSTANCE.load(parentActivity, "my_work_continue", false, false)
            } else {
                AdManager.INSTANCE.preloadAds(parentActivity, "my_work_continue", CONTINUE_AD_LOCATIONS)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Key events on the dialog go to DialogKeyListener, which is given this fragment.
        dialog.setOnKeyListener(DialogKeyListener(this))
        return dialog
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Wallpaper tasks (type 1) get their own layout; onViewCreated looks up the same view ids
        // in either layout.
        return inflater.inflate(
                if (isWallpaper()) R.layout.dialog_fragment_wallpaper_task_detail else R.layout.dialog_fragment_task_detail,
                container
        )
    }

    /**
     * Teardown order matters. Clearing the replay flag first lets a pending timer tick exit, and
     * clearing isDownloading stops encoding. The image view is cleared before the bitmap it showed
     * is recycled, then the player is released and Rx work is disposed.
     */
    override fun onDestroy() {
        super.onDestroy()
        isPreviewing = false
        refreshPreviewState()
        timer?.cancel()
        timer?.purge()
        timer = null
        isDownloading = false
        if (this::ivPreviewAnimation.isInitialized) {
            ivPreviewAnimation.setImageBitmap(null)
        }
        holder?.release()
        holder = null
        downloadDisposable?.dispose()
        shareDisposable?.dispose()
        fileDisposable?.dispose()
        previewBitmapRef?.get()?.recycle()
        previewBitmapRef = null
        activity?.let {
            it.window.decorView.setOnSystemUiVisibilityChangeListener(null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both festival animators are cancelled so their listeners stop touching views that are
        // going away.
        animator?.cancel()
        animatorSecond?.cancel()
        val taskId = arguments?.getString(EXTRA_ID)
        if (taskId != null && !TextUtils.isEmpty(taskId)) {
            // Reload every cached task list so the changes made to this task show up
            for ((_, list) in AppContainer.taskListCaches) {
                // Category and collection lists reload only if they contain this task; the module
                // and event lists always reload.
                if (list.containsTask(taskId)) {
                    list.refresh(false)
                }
            }
            // Painting task lists are filtered by this task the same way as the category lists
            // above.
            for ((_, list) in AppContainer.paintingTaskListCaches) {
                if (list.containsTask(taskId)) {
                    list.loadTaskList(false)
                }
            }
            // Module content lists are refreshed here with false and again further down with true.
            for ((_, list) in AppContainer.moduleContentCaches) {
                list.refresh(false)
            }
            for ((_, list) in AppContainer.moduleEventCaches) {
                list.fetchModuleEvent(true)
            }
            // Lazily created resources are reloaded only if already initialized, so closing the
            // dialog does not create them.
            if (AppContainer.dailyListResourceLazy.isInitialized()) {
                AppContainer.dailyListResource.refresh()
            }
            if (AppContainer.ugcListResourceLazy.isInitialized()) {
                AppContainer.ugcListResource.refresh()
            }
            if (AppContainer.localCollectTaskListResourceLazy.isInitialized()) {
                AppContainer.localCollectTaskListResource.loadTasks()
            }
            if (AppContainer.localUgcUploadTaskListResourceLazy.isInitialized()) {
                AppContainer.localUgcUploadTaskListResource.loadTasks()
            }
            if (AppContainer.searchResourceLazy.isInitialized()) {
                AppContainer.searchResource.reloadSearch()
            }
            if (AppContainer.localTaskListResourceLazy.isInitialized()) {
                AppContainer.localTaskListResource.loadTasks()
            }
            if (AppContainer.localDoneTaskListResourceLazy.isInitialized()) {
                AppContainer.localDoneTaskListResource.loadTasks()
            }
            for ((_, list) in AppContainer.moduleContentCaches) {
                list.refresh(true)
            }
            if (AppContainer.eventListResourceLazy.isInitialized()) {
                AppContainer.eventListResource.refresh()
            }
            // Cleared after every reload above has been started.
            AppContainer.taskResources.clear()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Unregisters from the host activity, mirroring the registration in onAttach.
        listener?.setListener(null)
    }

    override fun onPause() {
        super.onPause()
        // While an export runs, or before the views are bound, nothing is touched. Otherwise a
        // finished video is kept for reuse; a partial one is removed, and the progress UI is reset.
        if (isDownloading || !this::downloadProgressBar.isInitialized) {
            return
        }
        if (!videoReady) {
            deleteVideoFile()
        }
        downloadProgressBar.visibility = View.GONE
        downloadProgressBar.progress = 0
        tvDownloadVideo.isEnabled = true
    }

    /**
     * Re-runs the action for the request code only when the first result is granted; a denial or
     * an empty result array does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_PERMISSION_FOR_DOWNLOAD -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveToSdCard()
                }
            }

            REQUEST_PERMISSION_FOR_PREVIEW_SHARE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareImage()
                }
            }

            REQUEST_PERMISSION_FOR_VIDEO_DOWNLOAD -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadVideo()
                }
            }

            else -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared first so a later resume does not animate again. If the promotion
        // ended in between, the panel is simply hidden.
        if (isXmasPromotion) {
            isXmasPromotion = false
            if (!PromotionTiers.INSTANCE.isChristmasPromotion()) {
                clFestivalInfoContainer.visibility = View.GONE
            } else {
                // Slide the festival info in from above
                val startY = PreferenceUtils.dpToPx(-80.0f)
                clFestivalInfoContainer.translationY = startY
                clFestivalInfoContainer.visibility = View.VISIBLE
                val animator = ValueAnimator.ofFloat(startY, 0.0f)
                animator.addUpdateListener(FestivalInfoAnimationListener2(this))
                animator.addListener(FestivalAnimatorListener(this))
                animator.duration = 1000L
                // Kept in the field so onDestroyView can cancel it.
                this.animator = animator
                animator.start()
            }
        }
    }

    /**
     * Returns without binding anything when detached or when the task id is missing; the
     * isInitialized checks elsewhere allow for that.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return

        val taskId = arguments?.getString(EXTRA_ID)
        if (taskId == null || TextUtils.isEmpty(taskId)) {
            dismissAllowingStateLoss()
            return
        }

        ivClose = view.findViewById(R.id.iv_close)
        ivClose.setOnClickListener { dismissAllowingStateLoss() }

        // For type 2 tasks, the container's constraint set is cloned, the preview card's ratio is
        // set to 4:3, and the result is applied back.
        if (getTaskType() == 2) {
            clContainer = view.findViewById(R.id.cl_container)
            cardPreviewContainer = view.findViewById(R.id.card_preview_container)
            val container = clContainer
            if (container != null && cardPreviewContainer != null) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(container)
                constraintSet.setDimensionRatio(cardPreviewContainer!!.id, "4:3")
                constraintSet.applyTo(container)
            }
        }

        ivPreviewAnimation = view.findViewById(R.id.iv_preview_animation)
        ivTagLabel = view.findViewById(R.id.iv_tag_label)
        ivWaterMark = view.findViewById(R.id.iv_watermark)
        // Logged on each view creation, since the watermark close button is always bound here.
        EventTracker.COMPANION.logEvent("WaterMark_CloseButton_show", null)
        ivWaterMark.setOnClickListener(WatermarkCloseListener(activity, this))
        this.activity?.let { parentActivity ->
            if (AdManager.INSTANCE.isMaxAdPos("remove_watermark")) {
                AdPlacementManager.INSTANCE.load(parentActivity, "remove_watermark", false, false)
            } else {
                AdManager.INSTANCE.preloadAds(parentActivity, "remove_watermark", WATERMARK_AD_LOCATIONS)
            }
        }

        ivVideoController = view.findViewById(R.id.iv_video_controller)
        ivVideoController.setOnClickListener(VideoControllerClickListener(this, activity, taskId))
        refreshPreviewState()

        clShare = view.findViewById(R.id.cl_share)
        clShare.setOnClickListener(ShareClickListener(this))

        vsGift = view.findViewById(R.id.vs_gift)

        tvContinue = view.findViewById(R.id.tv_continue)
        tvContinue.setOnClickListener(ContinueClickListener(activity, this))
        tvDownload = view.findViewById(R.id.tv_download)
        tvDownload.setOnClickListener(DownloadClickListener(this))
        tvRestart = view.findViewById(R.id.tv_restart)
        tvRestart.setOnClickListener(RestartClickListener(activity, this))
        tvDownloadVideo = view.findViewById(R.id.tv_download_video)
        tvDownloadVideo.setOnClickListener(DownloadVideoClickListener(this))
        tvDelete = view.findViewById(R.id.tv_delete)
        tvDelete.setOnClickListener(DeleteClickListener(activity, this))

        tvSetAsWallpaper = view.findViewById(R.id.tv_set_as_wallpaper)
        // Loads the finished image center-cropped to the display's real size, system bars
        // included. PreviewBitmapTarget then runs ShareBitmapTask on io and reports to
        // WallpaperSetObserver2.
        tvSetAsWallpaper.setOnClickListener {
            val task = this.task ?: return@setOnClickListener

            val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            val point = Point(0, 0)
            if (wm != null) {
                wm.defaultDisplay.getRealSize(point)
            }

            Glide.with(activity).asBitmap()
                    .load(File(task.getFinishedImagePath(activity)))
                    .centerCrop()
                    .override(point.x, point.y).into(PreviewBitmapTarget(activity, this))
        }
        clFestivalInfoContainer = view.findViewById(R.id.cl_festival_container)
        clFestivalInfoContainer = view.findViewById(R.id.cl_festival_container)
        tvFestivalTitle = view.findViewById(R.id.tv_festival_title)
        // Posted so FestivalTitleRunnable runs later on the UI thread, after the view is attached.
        tvFestivalTitle.post(FestivalTitleRunnable(this, activity))
        pbFestivalCompleteProgress = view.findViewById(R.id.pb_festival_complete_progress)
        tvFestivalProgress = view.findViewById(R.id.tv_festival_progress)
        tvFestivalDescription = view.findViewById(R.id.tv_festival_description)
        progressView = view.findViewById(R.id.progress_view)
        downloadProgressBar = view.findViewById(R.id.download_progress)
    }

    /**
     * Starts the replay: builds a player sized by getPreviewSize, sets isPreviewing, then fades
     * the preview from full alpha to 0.2 over 500 ms. Frames are scheduled only when the fade
     * ends. Nothing happens when previews are disabled app-wide or the activity is finishing.
     */
    fun showPreview(task: PaintingTask?) {
        val activity = activity ?: return
        if (!PaintingApplication.isPreviewDisabled && !activity.isFinishing && !activity.isDestroyed && task != null) {
            val metrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(metrics)
            val previewHolder = createPreviewHolder(task, getPreviewSize(activity, isWallpaper()))
            holder = previewHolder
            previewHolder.prepare(activity)
            isPreviewing = true
            refreshPreviewState()
            timer = Timer("\u200bcom.pixel.art.activity.fragment.TaskDetailDialogFragment")
            val sectionIdList = getElementSectionIds(task)
            // currentIndex is not reset here, so a replay already at the end returns before the
            // fade. This also keeps an empty list away from the division below.
            if (currentIndex >= sectionIdList.size) {
                return
            }
            // spread the whole replay over about 3.3 seconds, 20 to 100 ms per section
            var period = 3330 / sectionIdList.size
            // For example, 50 sections give 66 ms, and 10 give 333, capped to 100. 500 sections
            // give 6, raised to 20.
            if (period > 100) {
                period = 100
            } else if (period < 20) {
                period = 20
            }
            val animation: Animation = AlphaAnimation(1.0f, 0.2f)
            animation.interpolator = AccelerateInterpolator()
            animation.startOffset = 0L
            animation.duration = 500L
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    ivPreviewAnimation.alpha = 1.0f
                    // Checked again because the dialog may have closed during the 500 ms fade; in
                    // that case the timer is never scheduled.
                    if (isPreviewing && !isRemoving && !activity.isFinishing && !activity.isDestroyed) {
                        ivPreviewAnimation.setImageBitmap(holder?.previewBitmap)
                        // The first run is at 0 ms, then one section per period on the timer's
                        // background thread.
                        timer?.schedule(
                                PreviewTimerTask(
                                        this@TaskDetailDialogFragment,
                                        activity,
                                        sectionIdList
                                ),
                                0L,
                                period.toLong()
                        )
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationStart(animation: Animation) {
                }
            })
            ivPreviewAnimation.startAnimation(animation)
        }
    }

    /**
     * Unlike hideLoading, this assumes progressView is already bound.
     */
    fun showLoading() {
        progressView.visibility = View.VISIBLE
    }

    /**
     * Clears isPreviewing and discards the timer. If the fragment is still attached and not being
     * removed, it then shows the finished bitmap again and releases the player. Otherwise the
     * player is left for onDestroy.
     */
    fun resetPreview() {
        isPreviewing = false
        refreshPreviewState()
        timer?.cancel()
        timer?.purge()
        timer = null
        if (activity == null) {
            return
        }
        if (isRemoving) {
            return
        }
        ivPreviewAnimation.setImageBitmap(previewBitmapRef?.get())
        holder?.release()
        holder = null
    }

    /**
     * Posts PreviewStateRunnable to the UI thread, so callers on any thread can use it; nothing
     * happens while detached.
     */
    fun refreshPreviewState() {
        activity?.runOnUiThread(PreviewStateRunnable(this))
    }
}
