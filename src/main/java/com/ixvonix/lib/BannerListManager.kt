/*
 * Keeps an in-memory banner list and publishes its load state to observers through bannerLiveData
 * as a Resource. refreshBannerList either re-runs BannerListFetcher on the list already held, or,
 * on the IO dispatcher, asks the server data source for new banners, preloads each banner image
 * with Glide and then hands the banners to fetchBanners. fetchBanners wraps the fetcher in a
 * Completable whose observer publishes bannerList as SUCCESS on the main scheduler, whether the
 * fetch completes or fails. Constructing an instance starts a forced refresh at once.
 */
package com.ixvonix.lib

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.PaintingApplication
import com.norsalix.art.common.domain.entities.BannerInfo
import com.norsalix.art.common.domain.entities.BannerInfoList
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BannerListManager {

    /**
     * Set on the first failed image preload, so Crashlytics gets at most one such report per
     * instance.
     */
    var errorReported = false

    /**
     * The fetcher receives this manager, and the observer publishes whatever this list holds when
     * a fetch ends.
     */
    var bannerList = BannerInfoList()
    val bannerLiveData: MutableLiveData<Resource<BannerInfoList>> = MutableLiveData()

    /**
     * The forced refresh sets bannerLiveData.value directly, and LiveData only allows that on the
     * main thread, so construction must happen there.
     */
    init {
        // Load banner list in background.
        refreshBannerList(true)
    }

    /**
     * The fetcher runs on SchedulerHolder.singleScheduler, and the observer is called on the main
     * scheduler, which is why the observers in refreshBannerList can assign LiveData.value
     * directly.
     */
    fun fetchBanners(bannerList: List<BannerInfo>,
                     observer: CompletableObserver,
                     isLoadNewList: Boolean) {
        val bannerListFetcher = BannerListFetcher(bannerList, isLoadNewList, this)
        Completable.create(bannerListFetcher)
                .subscribeOn(SchedulerHolder.singleScheduler)
                .observeOn(Schedulers2.getMainScheduler())
                .subscribe(observer)
    }

    /**
     * Preload banner list and banner images.
     *
     * @param forceUpdate Indicate if fetching banner list again
     */
    fun refreshBannerList(forceUpdate: Boolean) {
        "refreshBannerList, forceUpdate: $forceUpdate"
        val bannerListValue = bannerLiveData.value
        // The LOADING state is only replaced when an observer or the null-result branch writes
        // SUCCESS, so calls made before then return here.
        if (bannerListValue?.isLoading() == true) {
            // Loading is in process, need to avoid sending preload task repeatedly.
            return
        }
        val observer = object : CompletableObserver {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onComplete() {
                bannerLiveData.value = Resource(LoadState.SUCCESS, bannerList, null)
            }

            // A failed fetch also publishes SUCCESS with the current list, so the loading state
            // ends and subscribers keep the previous banners.
            override fun onError(e: Throwable) {
                bannerLiveData.value = Resource(LoadState.SUCCESS, bannerList, null)
            }
        }
        // For example, with 3 cached banners and forceUpdate false, those 3 are fetched again with
        // no network call and no LOADING state; otherwise the server path runs.
        if (!forceUpdate && bannerList.bannerList.isNotEmpty()) {
            fetchBanners(bannerList.bannerList, observer, false)
        } else {
            bannerLiveData.value = Resource(LoadState.LOADING, null, null)
            GlobalScope.launch(Dispatchers.IO) {
                // With nothing cached, the fetcher starts on an empty list while the server
                // request is still running.
                if (bannerList.bannerList.isEmpty()) {
                    fetchBanners(emptyList(), observer, true)
                }
                // The !! throws if no context is found in the holder, the provider or the
                // application.
                DataSourceProvider.initialize(ContextHolder.contextRef?.get() ?: AppContextProvider.getContext() ?: PaintingApplication.instance!!)
                val dataSource = DataSourceProvider
                // Any exception from the repository becomes null and is handled like no result.
                val newBanners = try {
                    dataSource.serverDataSource.bannersRepository.getBanners("fNaClIQPUk")
                } catch (ex: Exception) {
                    null
                }
                if (newBanners == null) {
                    // postValue is used because this runs on an IO thread.
                    bannerLiveData.postValue(Resource(LoadState.SUCCESS, bannerList, null))
                }
                newBanners?.let { banners ->
                    banners.forEach {
                        if (!TextUtils.isEmpty(it.bannerImg)) {
                            try {
                                val glideContext = ContextHolder.contextRef?.get() ?: AppContextProvider.getContext() ?: PaintingApplication.instance!!
                                val future = Glide.with(glideContext).asBitmap().load(it.bannerImg).submit()
                                // get() blocks this IO thread until the bitmap has loaded, and
                                // clear then releases it.
                                future.get()
                                Glide.with(glideContext).clear(future)
                            } catch (e: Exception) {
                                if (!errorReported) {
                                    errorReported = true
                                    FirebaseCrashlytics.getInstance().recordException(RuntimeException("Preload banner image exception: ${it.bannerImg} ${e.message}"))
                                }
                            }
                        }
                    }
                    // A banner whose image failed to preload is still passed on.
                    fetchBanners(banners, observer, true)
                }
            }
        }
    }

    companion object {
        const val TAG = "fk2"
    }
}
