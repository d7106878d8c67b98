package com.norsalix.art.activity

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixvonix.lib.AdLocation
import com.ixvonix.lib.AdLocations
import com.ixvonix.lib.AppContainer
import com.ixvonix.lib.BaseActivity
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.UpdateUiRunnable
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.Group
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import io.reactivex.disposables.Disposable
import com.norsalix.art.view.ItemClickCollectView
import com.norsalix.art.view.LoadingView
import java.lang.ref.WeakReference
import android.os.Bundle
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.free.jigsaw.puzzles.games.halloween.R
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.MediaFileUtils
import com.ixvonix.lib.PreferenceUtils.hasPermission
import com.ixvonix.lib.ShareImageWriter2
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.WatermarkHelper
import io.reactivex.CompletableObserver
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.completable.CompletableCreate
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import com.ixvonix.lib.PaintingCallback
import com.ixvonix.lib.PaintingCanvasRenderer
import com.norsalix.art.PaintingApplication
import com.norsalix.art.model.JigsawTask
import android.content.Intent
import androidx.core.content.FileProvider
import com.ixvonix.lib.ShareHelper
import com.ixvonix.lib.VideoEncoder
import java.io.File
import android.animation.ValueAnimator
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonix.lib.AchievementObserver
import com.ixvonix.lib.AppComponent2
import com.ixvonix.lib.AppContextViewModelFactory
import com.ixvonix.lib.BillingFeatureFlags
import com.ixvonix.lib.DiamondStoreClickListener
import com.ixvonix.lib.FinishedActivityClickListener
import com.ixvonix.lib.FinishedTaskClickListener
import com.ixvonix.lib.HideCollectAnimationRunnable
import com.ixvonix.lib.PaintingTaskAdapter2
import com.ixvonix.lib.PaintingTaskLoadCallback
import com.ixvonix.lib.PaintingTaskViewModel
import com.ixvonix.lib.PaintingTaskViewModelFactory
import com.ixvonix.lib.PreferenceUtils.dpToPx
import com.ixvonix.lib.ProgressClickListener
import com.ixvonix.lib.RecommendClickListener
import com.ixvonix.lib.RecommendListClickListener
import com.ixvonix.lib.ShareVideoClickListener2
import com.ixvonix.lib.SubscriptionGoneListener
import com.ixvonix.lib.TaskFinishedRunnable2
import com.ixvonix.lib.TaskFinishedTranslationListener
import com.ixvonix.lib.TitleGradientRunnable3
import com.ixvonix.lib.TransitionEndListener
import com.ixvonix.lib.UnlockTaskViewModel
import com.ixvonix.lib.WallpaperClickListener
import com.ixvonix.lib.WatermarkCloseClickListener

/**
 * The finished screen with the recommended pictures (FS9). What its listeners, timers and the
 * recommend cards' click handler (RecommendCardClickHandler) use is here: the finished picture's
 * views (preview, watermark, tag label, shimmer), the billing and diamond view models, the
 * unlocked tasks, the unlock-ad wait (timer and loading view) and opening a picture. The continue
 * action leaves the screen, back to where the picture was opened from.
 */
class TaskFinishedWithRecommendListActivity : BaseActivity() {

    companion object {
        @JvmField
        val TAG: String = TaskFinishedWithRecommendListActivity::class.java.simpleName

        /** The finished jigsaw's screen, with the extras of TaskFinishedActivity.newIntent. */
        @JvmStatic
        fun newIntent(context: Context, id: String, from: String?, type: Int, withTransition: Boolean): Intent =
            Intent(context, TaskFinishedWithRecommendListActivity::class.java)
                .putExtra("extra_id", id)
                .putExtra("extra_type", type)
                .putExtra("from", from)
                .putExtra("extra_transition", withTransition)

        /** The ad locations of the "unlock" placement (a recommend card behind an ad). */
        @JvmField
        val unlockAdLocations: List<AdLocation> = AdLocations.getAdsForLocation("ad_location_unlock")

        @JvmField
        val unlockAdUnits: List<AdLocation> = unlockAdLocations

        /** Shows (true) or hides the loading view laid over the screen while an ad is awaited. */
        @JvmStatic
        fun setLoadingAdVisible(activity: TaskFinishedWithRecommendListActivity, visible: Boolean) {
            activity.loadingAdView?.visibility = if (visible) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun showLoading(activity: TaskFinishedWithRecommendListActivity, visible: Boolean) =
            setLoadingAdVisible(activity, visible)

        /** Whether the user owns any purchase (then the finished picture carries no watermark). */
        @JvmStatic
        fun hasAnyPurchase(billingViewModel: BillingViewModel): Boolean =
            !billingViewModel.purchasesLiveData.value.isNullOrEmpty()
    }

    /** Keeps the application the recommend list's task resources are made with. */
    class RecommendListModel(@JvmField val taskStore: Application) {
        /** A recommend card was collected: the lists showing it are read again. */
        fun updateTaskState(taskId: String) {
            AppContainer.invalidateAllTaskLists()
        }

        /** A card chosen in the template chooser: its task resource is made now. */
        fun loadTask(taskId: String) {
            AppContainer.preloadTaskResource(taskStore, taskId)
        }
    }

    val model: RecommendListModel by lazy { RecommendListModel(application) }

    @JvmField var watermarkImage: ImageView? = null
    @JvmField var tagLabelImage: AppCompatImageView? = null

    /** The download and share actions: enabled once the finished picture is loaded. */
    @JvmField var downloadImage: ImageView? = null
    @JvmField var downloadText: TextView? = null
    @JvmField var shareImage: ImageView? = null
    @JvmField var shareText: TextView? = null

    /** The recommendations were asked for (once a screen). */
    @JvmField var isRecommendShown: Boolean = false
    @JvmField var previewAnimationImage: AppCompatImageView? = null
    @JvmField var finishedBitmapRef: WeakReference<Bitmap>? = null
    @JvmField var shimmerLayout: ShimmerFrameLayout? = null
    @JvmField var loadingAdView: LoadingView? = null
    @JvmField var bannerContainer: View? = null
    @JvmField var festivalContainer: View? = null
    lateinit var tvFloatingContinue: View

    @JvmField var festivalTitleText: TextView? = null

    /** The picture recommended next, shown on the recommend image unless the screen was entered that way (type 1). */
    @JvmField var recommendedTask: PaintingTaskBrief? = null
    @JvmField var recommendImageView: ImageView? = null
    @JvmField var entranceType: Int = 0

    /** The recommend list was scrolled down once (logged once). */
    @JvmField var hasLoadedRecommend: Boolean = false
    lateinit var collectAnimation: ItemClickCollectView

    /** The finished picture (its files: the finished image set as wallpaper). */
    @JvmField var paintingTask: PaintingTask? = null

    /** The wallpaper being set (disposed when the screen goes). */
    @JvmField var unlockDisposable: Disposable? = null

    /** The module event group of the finished picture and its picture to paint next. */
    @JvmField var nextTaskId: String? = null
    @JvmField var nextTaskGroup: Group? = null

    /** The finished picture's brief. */
    @JvmField var taskBrief: PaintingTaskBrief? = null

    /** Set once the watermark was removed by a rewarded video (it stays hidden). */
    @JvmField var hasPendingAction: Boolean = false

    @JvmField var billingViewModel: BillingViewModel? = null
    lateinit var diamondViewModel: DiamondViewModel

    /** The tasks the user unlocked (with diamonds or an ad): they open without a new charge. */
    @JvmField var unlockTaskInfos: List<UnlockTaskInfo> = emptyList()
    val unlockTasks: List<UnlockTaskInfo> get() = unlockTaskInfos

    /** Recommend mode: pictures open through the template chooser, others behind the unlock ad. */
    @JvmField var isRecommendEnabled: Boolean = false

    /** Ids of tasks whose detail dialog is not shown again. */
    @JvmField val skippedTaskIds: MutableSet<String> = HashSet()

    /** The wait for an unlock ad to load (cancelled when the screen goes). */
    @JvmField var countDownTimer: CountDownTimer? = null
    @JvmField var adLoadTimer: CountDownTimer? = null

    /** An unlock ad was shown: the task opens when the screen is back. */
    @JvmField var openDirectly: Boolean = false
    @JvmField var hasRequestedUnlock: Boolean = false

    fun setLoadingAdVisible(visible: Boolean) = setLoadingAdVisible(this, visible)

    fun showLoading() = setLoadingAdVisible(this, true)

    fun hideLoading() = setLoadingAdVisible(this, false)

    /** Opens the picture in the painting screen. */
    fun openPaintingTask(task: PaintingTaskBrief) {
        PaintingTaskActivity.start(this, task.id, "finished_recommend")
    }

    /** The card's own chooser chose the orientation: the jigsaw screen opens, with no second chooser. */
    fun openPaintingTask(task: PaintingTaskBrief, isLandscape: Boolean) {
        PaintingTaskActivity.openJigsaw(this, task.id, task, "finished_recommend", isLandscape)
    }

    /** The "unlock_new" ad of a recommend card closed: the card's picture opens. */
    fun handleRecommendClick(task: PaintingTaskBrief, tag: String, index: Int) {
        openPaintingTask(task)
    }

    /**
     * A recommend card whose unlock was recorded (its type and value, UnlockTaskRepository) is
     * unlocked: its picture opens.
     */
    fun unlockByType(task: PaintingTaskBrief, unlockValue: String?, unlockType: Int) {
        openPaintingTask(task)
    }

    /**
     * Reads the finished picture from its file and shows it (UpdateUiRunnable: the still picture,
     * the watermark as the purchases say, the tag label, the shimmer).
     */
    fun loadFinishedBitmap(finishPath: String) {
        val bitmap = BitmapFactory.decodeFile(finishPath) ?: return
        finishedBitmapRef = WeakReference(bitmap)
        runOnUiThread(UpdateUiRunnable(this))
    }

    /** The replay's painter: the picture painted again piece by piece (PaintingCanvasRenderer). */
    @JvmField var painter: PaintingCallback? = null

    /** The replay is running (a tap on the picture then stops it and shows the finished picture). */
    @JvmField var isAnimatingPreview: Boolean = false

    /** The replay's next step: an index into [executedSections]. */
    @JvmField var currentIndex: Int = 0

    /** The pieces (or sections) in the order the replay paints them. */
    @JvmField val executedSections: MutableList<Int> = ArrayList()

    /** The picture the replay cuts its pieces from, read once from the finished image. */
    private var previewSource: Bitmap? = null
    private val previewHandler = Handler(Looper.getMainLooper())
    private val previewStep = object : Runnable {
        override fun run() {
            val task = paintingTask
            val painter = painter
            if (!isAnimatingPreview || task == null || painter == null || isFinishing || isDestroyed) return
            if (currentIndex < executedSections.size) {
                val bitmap = painter.drawJigsawPaths(executedSections[currentIndex], previewSource)
                currentIndex++
                previewAnimationImage?.setImageBitmap(bitmap)
                previewHandler.postDelayed(this, previewFrameDelay())
            } else {
                // The replay is over: the finished picture is shown still again.
                isAnimatingPreview = false
                loadFinishedBitmap(PaintingTask.getFinishedImagePath(this@TaskFinishedWithRecommendListActivity, task.id))
            }
        }
    }

    /** A painter for the replay at [width] px wide. */
    fun createPainter(task: PaintingTask, width: Int): PaintingCallback = PaintingCanvasRenderer(task, width, true)

    /** The replay's width: 80% of the preview's, or 512 while it is not laid out. */
    fun getImageWidth(): Int {
        val width = previewAnimationImage?.width ?: 0
        return if (width <= 0) 512 else (width * 0.8).toInt()
    }

    /** Jigsaws replay their pieces by id; other pictures their sections in the order they were painted. */
    fun getSectionIndexes(task: PaintingTask): List<Int> =
        if (task.isJigsaw()) (task as JigsawTask).jigsawElementList.elementList.map { it.elementId.toInt() }
        else task.executedSectionList

    /** About 3.3 s for the whole replay, each step held 20 to 100 ms. */
    private fun previewFrameDelay(): Long = (3330L / Math.max(1, executedSections.size)).coerceIn(20L, 100L)

    /**
     * Replays the picture from step [currentIndex] (not on low-performance devices, nor without a
     * painter); at the end the finished picture shows still.
     */
    fun startPreviewAnimation(task: PaintingTask?) {
        task ?: return
        if (painter == null || isAnimatingPreview || isFinishing || isDestroyed) return
        if (currentIndex >= executedSections.size || PaintingApplication.isLowPerformanceDevice) return
        if (previewSource == null) {
            previewSource = BitmapFactory.decodeFile(PaintingTask.getFinishedImagePath(this, task.id)) ?: return
        }
        isAnimatingPreview = true
        previewAnimationImage?.alpha = 1f
        previewHandler.post(previewStep)
    }

    /** Stops the preview animation: the finished picture is shown still. */
    fun stopPreviewAnimation() {
        isAnimatingPreview = false
        previewHandler.removeCallbacks(previewStep)
        previewAnimationImage?.animate()?.cancel()
    }

    /** The finished picture, its tag label and the watermark fade in (600 ms). */
    fun playEntranceAnimation() {
        val views = listOfNotNull<View>(previewAnimationImage, tagLabelImage, watermarkImage)
        if (views.isEmpty()) return
        val set = AnimatorSet()
        set.playTogether(views.map { ObjectAnimator.ofFloat(it, "alpha", 0f, 1f) })
        set.duration = 600
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                startPreviewAnimation(paintingTask)
            }
        })
        set.start()
    }

    /**
     * Once the screen has entered: a loaded picture whose replay is ready starts it; one still
     * loading starts it when it is loaded.
     */
    fun checkTaskState() {
        val task = paintingTask ?: return
        if (painter != null && currentIndex == 0) {
            startPreviewAnimation(task)
        }
    }

    /** The name the screen's events carry. */
    fun getPageName(): String = if (taskBrief?.taskType == 1) "Wallpaper_FinishedRecommendList" else "FinishedRecommendList"

    /** The share picture's frame: 2 the landscape jigsaw frame, any other the square one (the screen's extra_type). */
    @JvmField var shareType: Int = 0

    /** The share picture or the gallery copy being written (disposed when the screen goes). */
    @JvmField var shareDisposable: Disposable? = null

    /**
     * Share: the finished picture, framed with its piece-count badge and the watermark unless it was
     * removed (ShareImageWriter2), is written to the cache as share.jpg and handed to the share
     * chooser (request 112).
     */
    fun onShareClick() {
        val task = paintingTask ?: return
        setLoadingAdVisible(true)
        val finishedPath = PaintingTask.getFinishedImagePath(this, task.id)
        CompletableCreate(ShareImageWriter2(this, "share.jpg", Ref.ObjectRef<Any>(), finishedPath, task))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {
                    shareDisposable = d
                }

                override fun onComplete() {
                    setLoadingAdVisible(false)
                }

                override fun onError(e: Throwable) {
                    setLoadingAdVisible(false)
                    ToastHelper.makeText(this@TaskFinishedWithRecommendListActivity, R.string.toast_message_share_fail, Toast.LENGTH_SHORT).show()
                }
            })
        val bundle = Bundle()
        bundle.putString("button", "share")
        Analytics.logEvent(getPageName() + "_onClick", bundle)
    }

    /**
     * Download: the finished picture, with the watermark unless it was removed, goes into the
     * gallery (after the storage permission, request 1001), then a toast says whether it was saved.
     */
    fun onDownloadClick() {
        val task = paintingTask ?: return
        if (!hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            ActivityCompat.requestPermissions(this, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 1001)
            return
        }
        setLoadingAdVisible(true)
        SingleCreate<String> { emitter ->
            val options = BitmapFactory.Options()
            options.inMutable = true
            options.inSampleSize = 2
            options.inPreferredConfig = Bitmap.Config.RGB_565
            val bitmap = BitmapFactory.decodeFile(PaintingTask.getFinishedImagePath(this, task.id), options)
            if (bitmap == null) {
                emitter.onError(IllegalStateException("no finished picture"))
                return@SingleCreate
            }
            if (watermarkImage?.visibility != View.GONE) {
                WatermarkHelper.addWatermark(this, bitmap, shareType)
            }
            val path = MediaFileUtils.insertImage(contentResolver, bitmap, task.title, getString(R.string.app_name))
            bitmap.recycle()
            if (path == null) emitter.onError(IllegalStateException("not saved")) else emitter.onSuccess(path)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<String> {
                override fun onSubscribe(d: Disposable) {
                    shareDisposable = d
                }

                override fun onSuccess(value: String) {
                    setLoadingAdVisible(false)
                    ToastHelper.makeText(this@TaskFinishedWithRecommendListActivity, R.string.toast_message_download_complete, Toast.LENGTH_SHORT).show()
                }

                override fun onError(e: Throwable) {
                    setLoadingAdVisible(false)
                    ToastHelper.makeText(this@TaskFinishedWithRecommendListActivity, R.string.toast_message_download_fail, Toast.LENGTH_SHORT).show()
                }
            })
        val bundle = Bundle()
        bundle.putString("button", "download")
        Analytics.logEvent(getPageName() + "_onClick", bundle)
    }

    /** The name the screen's click events carry (as [getPageName]). */
    fun getScreenName(): String = getPageName()

    /** The share video being made (disposed when the screen goes). */
    @JvmField var videoDisposable: Disposable? = null

    /**
     * Share video: the replay is encoded into an MP4 in the external cache (the finished picture,
     * one frame a piece, a 30-frame hold and a 60-frame logo), then handed to the share chooser as
     * video/mp4. Needs the storage permission first (request 1002).
     */
    fun shareVideo() {
        val task = paintingTask ?: return
        if (!hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            ActivityCompat.requestPermissions(this, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 1002)
            return
        }
        setLoadingAdVisible(true)
        val videoPath = "$externalCacheDir/paintColor.mp4"
        SingleCreate<String> { emitter ->
            val painter = createPainter(task, 512)
            val encoder = VideoEncoder()
            try {
                val finished = BitmapFactory.decodeFile(PaintingTask.getFinishedImagePath(this, task.id))
                    ?: throw IllegalStateException("no finished picture")
                painter.prepare(this)
                encoder.start(videoPath, task.getHeight().toFloat() / task.getWidth())
                encoder.addFrame(finished)
                for (section in getSectionIndexes(task)) {
                    if (emitter.isDisposed) return@SingleCreate
                    painter.drawJigsawPaths(section, finished)?.let { encoder.addFrame(it) }
                }
                for (i in 0 until 30) encoder.addFrame(finished)
                val logo = BitmapFactory.decodeResource(resources, if (shareType == 2) R.drawable.video_finish_land else R.drawable.video_finish)
                if (logo != null) {
                    for (i in 0 until 60) encoder.addFrame(logo)
                }
                encoder.drainEncoder(true)
                emitter.onSuccess(videoPath)
            } catch (e: Exception) {
                emitter.tryOnError(e)
            } finally {
                encoder.release()
                painter.release()
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<String> {
                override fun onSubscribe(d: Disposable) {
                    videoDisposable = d
                }

                override fun onSuccess(value: String) {
                    setLoadingAdVisible(false)
                    if (isFinishing || isDestroyed) return
                    val uri = FileProvider.getUriForFile(this@TaskFinishedWithRecommendListActivity,
                        ShareHelper.getFileProviderAuthority(this@TaskFinishedWithRecommendListActivity), File(value))
                    val send = Intent(Intent.ACTION_SEND).setType("video/mp4")
                        .putExtra(Intent.EXTRA_STREAM, uri)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    startActivity(Intent.createChooser(send, "Share video..."))
                }

                override fun onError(e: Throwable) {
                    setLoadingAdVisible(false)
                    ToastHelper.makeText(this@TaskFinishedWithRecommendListActivity, R.string.toast_message_share_video_fail, Toast.LENGTH_SHORT).show()
                }
            })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1001 && grantResults.isNotEmpty() && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            onDownloadClick()
        } else if (requestCode == 1002 && grantResults.isNotEmpty() && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            shareVideo()
        }
    }

    fun onContinueClick() {
        finish()
    }

    /** The achievement the finished picture counts toward (its id; 0 while none is found). */
    @JvmField var retryCount: Int = 0

    /** The recommended pictures' grid (RecommendCardClickHandler takes its cards' actions). */
    @JvmField var recommendAdapter: PaintingTaskAdapter2? = null

    /** The recommendations arrived: the grid lists them. */
    fun showRecommendations(list: List<PaintingTaskBrief>) {
        recommendAdapter?.setItems(list)
    }

    /**
     * After layout: the finished picture shows; the entrance plays now, or when the shared-element
     * transition ends (TransitionEndListener).
     */
    fun performDelayedAction() {
        if (isFinishing || isDestroyed) return
        loadFinishedBitmap(PaintingTask.getFinishedImagePath(this, intent.getStringExtra("extra_id") ?: ""))
        if (intent.getBooleanExtra("extra_transition", false)) {
            supportStartPostponedEnterTransition()
        } else {
            playEntranceAnimation()
            checkTaskState()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val taskId = intent.getStringExtra("extra_id") ?: ""
        shareType = intent.getIntExtra("extra_type", 0)
        entranceType = shareType
        setContentView(R.layout.activity_task_finished_with_recommend_list)

        billingViewModel = ViewModelProvider(this)[BillingViewModel::class.java]
        billingViewModel!!.purchasesLiveData.observe(this) { purchases ->
            purchases?.forEach { SubscriptionGoneListener(this).accept(it) }
        }
        diamondViewModel = ViewModelProvider(this, AppContextViewModelFactory(application)).get(DiamondViewModel::class.java)
        val diamondCount = findViewById<TextView>(R.id.tv_diamond_count)
        diamondViewModel.diamondCount.observe(this) { diamondCount.text = it.toString() }
        diamondViewModel.refresh()
        findViewById<View>(R.id.cl_diamond_add_container).setOnClickListener(DiamondStoreClickListener(this))

        previewAnimationImage = findViewById(R.id.iv_preview_animation)
        previewAnimationImage!!.setOnClickListener(FinishedTaskClickListener(this, taskId))
        shimmerLayout = findViewById(R.id.shimmer_view_container)
        tagLabelImage = findViewById(R.id.iv_tag_label)
        watermarkImage = findViewById(R.id.iv_watermark)
        watermarkImage!!.setOnClickListener(WatermarkCloseClickListener(this))
        recommendImageView = findViewById(R.id.iv_recommend)
        downloadImage = findViewById(R.id.iv_download)
        downloadText = findViewById(R.id.tv_download)
        shareImage = findViewById(R.id.iv_share)
        shareText = findViewById(R.id.tv_share)
        for (view in listOf(downloadImage!!, downloadText!!, shareImage!!, shareText!!)) view.isEnabled = false
        downloadImage!!.setOnClickListener(RecommendListClickListener(this))
        downloadText!!.setOnClickListener(RecommendListClickListener(this))
        shareImage!!.setOnClickListener(RecommendClickListener(this))
        shareText!!.setOnClickListener(RecommendClickListener(this))
        findViewById<View>(R.id.iv_download_video).setOnClickListener(ShareVideoClickListener2(this))
        findViewById<View>(R.id.tv_set_as_wallpaper).setOnClickListener(WallpaperClickListener(this))
        findViewById<View>(R.id.tv_continue).setOnClickListener(ProgressClickListener(this))
        tvFloatingContinue = findViewById(R.id.tv_floating_continue)
        tvFloatingContinue.setOnClickListener(FinishedActivityClickListener(this))
        loadingAdView = findViewById(R.id.loading)
        collectAnimation = findViewById(R.id.collect_animation)
        collectAnimation.post(HideCollectAnimationRunnable(this))
        festivalContainer = findViewById(R.id.cl_festival_container)
        festivalTitleText = findViewById(R.id.tv_festival_title)
        festivalTitleText!!.post(TitleGradientRunnable3(this))
        if (BillingFeatureFlags.isFestivalEnabled()) {
            festivalContainer!!.visibility = View.VISIBLE
            val slideIn = ValueAnimator.ofFloat(dpToPx(-80f), 0f)
            slideIn.addUpdateListener(TaskFinishedTranslationListener(this))
            slideIn.duration = 500
            slideIn.startDelay = 1300
            slideIn.start()
        }

        val recyclerView = findViewById<RecyclerView>(R.id.rv_recommend)
        val layoutManager = GridLayoutManager(this, 2)
        recyclerView.layoutManager = layoutManager
        recyclerView.addOnScrollListener(RecommendScrollListener(layoutManager, this))
        val adapter = PaintingTaskAdapter2(this, false, true, true, false, 0, false, 0, false, this, false)
        adapter.itemListener = RecommendCardClickHandler(this)
        recommendAdapter = adapter
        recyclerView.adapter = adapter
        ViewModelProvider(this).get(UnlockTaskViewModel::class.java).getUnlockTasks().observe(this) {
            unlockTaskInfos = it ?: emptyList()
            adapter.setUnlockTasks(unlockTaskInfos)
        }

        if (intent.getBooleanExtra("extra_transition", false)) {
            supportPostponeEnterTransition()
            window.sharedElementEnterTransition.addListener(TransitionEndListener(this))
        }
        previewAnimationImage!!.post(TaskFinishedRunnable2(this))

        ViewModelProvider(this, PaintingTaskViewModelFactory(application, taskId)).get(PaintingTaskViewModel::class.java)
            .taskLiveData.observe(this) { PaintingTaskLoadCallback(this, this, taskId, taskId).accept(it) }
        val taskInfo = AppComponent2.get().database().taskInfoDao().observeById(taskId)
        taskInfo.observe(this) { AchievementObserver(taskInfo, this, taskId).accept(it) }
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        adLoadTimer?.cancel()
        unlockDisposable?.dispose()
        shareDisposable?.dispose()
        videoDisposable?.dispose()
        stopPreviewAnimation()
        painter?.release()
        painter = null
        super.onDestroy()
    }
}
