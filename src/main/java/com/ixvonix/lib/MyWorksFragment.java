/*
 * Hosts a two-tab pager of task lists, with a New tab for page 0 and a Popular tab for page 1.
 * onViewCreated binds the views and attaches a TaskListPagerAdapter built on the child fragment
 * manager. It keeps the tabs' selected state in step with the pager through updateTabSelection and
 * logs an event for each page shown. It then opens the page named in the arguments and, when
 * skinning is on, applies skin backgrounds and text colors. refreshCurrentPage scrolls the current
 * page to the top and does nothing until the view has been set up.
 */
package com.ixvonix.lib;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.free.jigsaw.puzzles.games.halloween.R;
import kotlin.jvm.internal.Intrinsics;

public final class MyWorksFragment extends Fragment {
  public static final int DEFAULT_PAGE = 0;
  public TaskListPagerAdapter pagerAdapter;
  public ConstraintLayout clTabNew;
  public AppCompatTextView tvTabNewLabel;
  public ConstraintLayout clTabPopular;
  public AppCompatTextView tvTabPopularLabel;
  public ViewPager pager;
  /**
   * Looked up without a null check, so its later use is guarded.
   */
  public ViewGroup container;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // Inflated without attaching to the parent; the fragment manager adds the returned view to
    // container itself.
    return inflater.inflate(R.layout.fragment_ugc_task_list_container, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    FragmentActivity activity = getActivity();
    // Without an activity nothing is bound. refreshCurrentPage then returns early, but a later
    // updateTabSelection call would throw.
    if (activity == null) {
      return;
    }
    this.container = (ViewGroup) view.findViewById(R.id.cl_container);
    View viewFindViewById = view.findViewById(R.id.pager);
    Intrinsics.checkNotNullExpressionValue(viewFindViewById, "view.findViewById(R.id.pager)");
    this.pager = (ViewPager) viewFindViewById;
    FragmentManager childFragmentManager = getChildFragmentManager();
    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
    // Built after pager is assigned, so a non-null adapter implies a bound pager.
    this.pagerAdapter = new TaskListPagerAdapter(activity, childFragmentManager);
    ViewPager viewPager = this.pager;
    if (viewPager == null) {
      Intrinsics.throwUninitializedPropertyAccessException("pager");
      throw null;
    }
    TaskListPagerAdapter taskListPagerAdapter = this.pagerAdapter;
    if (taskListPagerAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
      throw null;
    }
    viewPager.setAdapter(taskListPagerAdapter);
    ViewPager viewPager2 = this.pager;
    if (viewPager2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("pager");
      throw null;
    }
    // Registered before the tab views are bound, so no page change may be triggered between here
    // and the tab lookups below.
    viewPager2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int state) {
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        // Page changes made by swiping or by setCurrentItem arrive here, so tab highlighting
        // follows the pager.
        MyWorksFragment.this.updateTabSelection(position);
        // Suffix for the event name: _NewPage for page 0, _PopularPage for page 1, and empty for
        // any other page.
        String action = "";
        if (position != 0) {
          if (position == 1) {
            action = "_PopularPage";
          }
        } else {
          action = "_NewPage";
        }
        // For position 1, for example, the parts MyWorks, _PopularPage and _show are passed to
        // build the event name.
        EventTracker.Companion.logEventDefault(EventTracker.Companion, StringUtils2.concatParts("MyWorks", action, "_show"), null, 2);
      }
    });
    View viewFindViewById2 = view.findViewById(R.id.tab_new);
    Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "view.findViewById(R.id.tab_new)");
    this.clTabNew = (ConstraintLayout) viewFindViewById2;
    View viewFindViewById3 = view.findViewById(R.id.tab_popular);
    Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "view.findViewById(R.id.tab_popular)");
    this.clTabPopular = (ConstraintLayout) viewFindViewById3;
    ConstraintLayout constraintLayout = this.clTabNew;
    if (constraintLayout == null) {
      Intrinsics.throwUninitializedPropertyAccessException("clTabNew");
      throw null;
    }
    constraintLayout.setOnClickListener(new PagerBackListener(this));
    ConstraintLayout constraintLayout2 = this.clTabPopular;
    if (constraintLayout2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("clTabPopular");
      throw null;
    }
    constraintLayout2.setOnClickListener(new PopularTabListener(this));
    View viewFindViewById4 = view.findViewById(R.id.tv_tab_new_label);
    Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "view.findViewById(R.id.tv_tab_new_label)");
    this.tvTabNewLabel = (AppCompatTextView) viewFindViewById4;
    View viewFindViewById5 = view.findViewById(R.id.tv_tab_popular_label);
    Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "view.findViewById(R.id.tv_tab_popular_label)");
    this.tvTabPopularLabel = (AppCompatTextView) viewFindViewById5;
    ViewPager viewPager3 = this.pager;
    if (viewPager3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("pager");
      throw null;
    }
    // Runs only after both tabs are bound, because updateTabSelection throws while either is
    // missing. The direct call below marks the New tab selected for page 0.
    viewPager3.setCurrentItem(0, false);
    updateTabSelection(0);
    // Logged once per view creation, whichever page ends up shown.
    EventTracker.Companion.logEventDefault(EventTracker.Companion, "MyWorks_InprogressPage_show", null, 2);
    // getArguments is null when none were set, which leaves page 0 in place.
    Bundle arguments = getArguments();
    if (arguments != null) {
      // Bundle.getInt yields 0 when the key is absent, so the pager stays on the New page.
      int iIntValue = Integer.valueOf(arguments.getInt("key_move_to_subpage_int")).intValue();
      ViewPager viewPager4 = this.pager;
      if (viewPager4 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("pager");
        throw null;
      }
      // Moving to a different page passes through onPageSelected, which updates the tabs and logs
      // that page's event.
      viewPager4.setCurrentItem(iIntValue, false);
    }
    // prepareResources is called before each resource use. With skinning off, the layout's own
    // backgrounds and colors stay.
    if (SkinResManager.skinEnabled) {
      ViewGroup viewGroup = this.container;
      // The container lookup is unchecked, so its background is replaced only when that view
      // exists.
      if (viewGroup != null) {
        SkinResManager.prepareResources();
        viewGroup.setBackgroundResource(R.drawable.module_fragment_bg);
      }
      SkinResManager.prepareResources();
      ConstraintLayout constraintLayout3 = this.clTabNew;
      if (constraintLayout3 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("clTabNew");
        throw null;
      }
      constraintLayout3.setBackgroundResource(R.drawable.my_work_tab_indicator);
      ConstraintLayout constraintLayout4 = this.clTabPopular;
      if (constraintLayout4 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("clTabPopular");
        throw null;
      }
      constraintLayout4.setBackgroundResource(R.drawable.my_work_tab_indicator);
      Resources resources = getResources();
      SkinResManager.prepareResources();
      ColorStateList colorStateList = resources.getColorStateList(R.color.my_work_tab_text_color);
      Intrinsics.checkNotNullExpressionValue(colorStateList, "resources.getColorStateList(SkinResManager.getRes(R.color.my_work_tab_text_color))");
      AppCompatTextView appCompatTextView = this.tvTabNewLabel;
      if (appCompatTextView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("tvTabNewLabel");
        throw null;
      }
      appCompatTextView.setTextColor(colorStateList);
      AppCompatTextView appCompatTextView2 = this.tvTabPopularLabel;
      if (appCompatTextView2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("tvTabPopularLabel");
        throw null;
      }
      appCompatTextView2.setTextColor(colorStateList);
    }
  }

  /**
   * Resolves the page shown now through the adapter and scrolls it to the top only when it is a
   * UgcFragment; other page types are left alone.
   */
  public final void refreshCurrentPage() {
    TaskListPagerAdapter taskListPagerAdapter = this.pagerAdapter;
    if (taskListPagerAdapter == null) {
      return;
    }
    if (taskListPagerAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
      throw null;
    }
    ViewPager viewPager = this.pager;
    if (viewPager == null) {
      Intrinsics.throwUninitializedPropertyAccessException("pager");
      throw null;
    }
    Fragment item = taskListPagerAdapter.getItem(viewPager.getCurrentItem());
    UgcFragment ugcFragment = item instanceof UgcFragment ? (UgcFragment) item : null;
    if (ugcFragment != null) {
      ugcFragment.scrollToTop();
    }
  }

  /**
   * pos 0 selects only New and 1 selects only Popular; any other value deselects both. Throws if
   * called before onViewCreated has bound the tab views.
   */
  public final void updateTabSelection(int pos) {
    ConstraintLayout constraintLayout = this.clTabNew;
    if (constraintLayout == null) {
      Intrinsics.throwUninitializedPropertyAccessException("clTabNew");
      throw null;
    }
    constraintLayout.setSelected(pos == 0);
    ConstraintLayout constraintLayout2 = this.clTabPopular;
    if (constraintLayout2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("clTabPopular");
      throw null;
    }
    constraintLayout2.setSelected(pos == 1);
  }
}
