package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.norsalix.art.common.domain.entities.BannerInfoList

/**
 * The home banners: the one BannerListManager of the process (Holder.instance), made on first use,
 * which starts loading them.
 */
class BannerListViewModel(application: Application) : AndroidViewModel(application) {
    private val manager: BannerListManager = Holder.instance ?: BannerListManager().also { Holder.instance = it }

    val data: LiveData<Resource<BannerInfoList>> = manager.bannerLiveData
}
