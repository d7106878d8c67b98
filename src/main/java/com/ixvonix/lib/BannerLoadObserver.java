/*
 * Reacts to banner load results for a task-list container fragment by turning a successful
 * BannerInfoList into a sorted list of pager items and pushing it into the fragment's adapter,
 * pager and page indicator. An ERROR result hides the banner pager, as does a SUCCESS whose list
 * yields no usable items, while a null result, a null status or any other status changes nothing.
 * The fragment's bannerPagerAdapter and bannerPager must be set before a successful result
 * arrives, since a null one raises Kotlin's uninitialized-property exception. The host activity is
 * used only to build the page indicator decoration.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewpager2.widget.ViewPager2;

import com.norsalix.art.common.domain.entities.BannerInfo;
import com.norsalix.art.common.domain.entities.BannerInfoList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import androidx.fragment.app.FragmentActivity;

public final class BannerLoadObserver implements Observer {
    public final FragmentActivity parentActivity;
    public final TaskListContainerFragment fragment;

    public BannerLoadObserver(FragmentActivity hostActivity, TaskListContainerFragment taskListContainerFragment) {
        this.parentActivity = hostActivity;
        this.fragment = taskListContainerFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        FragmentActivity parentActivity = this.parentActivity;
        TaskListContainerFragment containerFragment = this.fragment;
        Resource resource = (Resource) obj;
        TaskListContainerFragment.Companion companionInstance = TaskListContainerFragment.Companion;
        Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
        Intrinsics.checkNotNullParameter(containerFragment, "this$0");
        StringBuilder sb = new StringBuilder();
        sb.append("onChange, status: ");
        sb.append(resource == null ? null : resource.status);
        sb.append(", message: ");
        sb.append(resource == null ? null : resource.message);
        sb.append(", data: ");
        BannerInfoList dataList;
        List<BannerInfo> dataInfos;
        // Each of resource, data and bannerList may be null, and any null along that chain puts
        // null into the text instead of a count.
        sb.append(resource == null || (dataList = (BannerInfoList) resource.data) == null || (dataInfos = dataList.bannerList) == null ? null : Integer.valueOf(dataInfos.size()));
        sb.toString();
        LoadState loadState = resource == null ? null : resource.status;
        if (loadState != null) {
            if (loadState != LoadState.SUCCESS) {
                if (loadState == LoadState.ERROR) {
                    containerFragment.hideBannerPager();
                }
            } else {
                BannerInfoList resultInfoList = (BannerInfoList) resource.data;
                Iterable infos = resultInfoList == null ? null : resultInfoList.bannerList;
                Intrinsics.checkNotNullParameter(parentActivity, "context");
                ArrayList list;
                // A null bannerList leaves list null, which falls into the empty case below and
                // hides the pager.
                if (infos == null) {
                    list = null;
                } else {
                    list = new ArrayList();
                    Iterator itr = infos.iterator();
                    while (itr.hasNext()) {
                        BannerInfo bannerInfo = (BannerInfo) itr.next();
                        // Types 1 to 5 and 10 become BannerItem entries, type 0 becomes a
                        // BannerSlideItem with the info's title copied onto it, and every other
                        // type is skipped; for example, infos with types 0, 7 and 3 give two
                        // items.
                        int bannerType = bannerInfo.bannerType;
                        if (bannerType != 0) {
                            if (bannerType == 1 || bannerType == 2 || bannerType == 3 || bannerType == 4 || bannerType == 5) {
                                list.add(new BannerItem(bannerInfo));
                            } else if (bannerType != 10) {
                                continue;
                            } else {
                                list.add(new BannerItem(bannerInfo));
                            }
                        } else {
                            BannerSlideItem bannerSlideItem = new BannerSlideItem(bannerInfo, false);
                            bannerSlideItem.title = bannerInfo.title;
                            list.add(bannerSlideItem);
                        }
                    }
                    // Ordering comes from DescendingFieldComparator, and lists of zero or one item
                    // are left as built.
                    if (list.size() > 1) {
                        CollectionsKt.sortWith(list, new DescendingFieldComparator());
                    }
                }
                // An empty result, for example when every info has an unlisted type, hides the
                // pager and skips all adapter and pager updates.
                if (list == null || list.isEmpty()) {
                    containerFragment.hideBannerPager();
                    return;
                }
                BannerAdapter bannerAdapter = containerFragment.bannerPagerAdapter;
                if (bannerAdapter != null) {
                    bannerAdapter.submitList(list);
                    // Once the new list is submitted, the fragment is told to show page 0 and
                    // resume auto-scroll.
                    containerFragment.setBannerPage(0, false);
                    containerFragment.resumeBannerAutoScroll();
                    BannerAdapter updatedAdapter = containerFragment.bannerPagerAdapter;
                    if (updatedAdapter != null) {
                        // The page count is read back from the adapter rather than from list; more
                        // than one page enables swiping and adds a page indicator, while a single
                        // page disables user swiping.
                        int listSize = updatedAdapter.getListSize();
                        if (containerFragment.bannerPagerAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bannerPagerAdapter");
                            throw null;
                        }
                        if (listSize > 1) {
                            final ViewPager2 viewPager2 = containerFragment.bannerPager;
                            if (viewPager2 != null) {
                                CircleIndicatorDecoration indicatorDecoration = new CircleIndicatorDecoration(parentActivity);
                                // ViewPager2's first child is its internal RecyclerView, which is
                                // where the indicator is attached as an item decoration.
                                RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);
                                // Walking indexes from the end keeps each removal from shifting
                                // the indexes still to visit, and clearing old
                                // CircleIndicatorDecoration instances stops repeated updates from
                                // stacking indicators.
                                for (int d = recyclerView.getItemDecorationCount() - 1; d >= 0; d--) {
                                    if (recyclerView.getItemDecorationAt(d) instanceof CircleIndicatorDecoration) {
                                        recyclerView.removeItemDecorationAt(d);
                                    }
                                }
                                recyclerView.addItemDecoration(indicatorDecoration);
                                viewPager2.setUserInputEnabled(true);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("bannerPager");
                                throw null;
                            }
                        } else {
                            ViewPager2 viewPager = containerFragment.bannerPager;
                            if (viewPager != null) {
                                viewPager.setUserInputEnabled(false);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("bannerPager");
                                throw null;
                            }
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("bannerPagerAdapter");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bannerPagerAdapter");
                    throw null;
                }
            }
        }
    }
}
