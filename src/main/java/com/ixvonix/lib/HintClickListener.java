/*
 * Handles a tap on the hint button of the jigsaw task screen. While the activity is loading, the
 * tap is ignored. Otherwise the handler logs analytics and then takes one of three paths. If a
 * hint is available, it spends it on an element. If none is available and no ad is to be shown, it
 * grants five hints directly. In the remaining case it offers a reward ad through a dialog. The
 * handler reads and writes the activity's fields directly, and any late-bound view or view model
 * that was never set throws. At the end it records which path ran, under an event name built from
 * the path suffix.
 */
package com.ixvonix.lib;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.norsalix.art.activity.JigsawTaskActivity;
import com.norsalix.art.model.JigsawTask;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.norsalix.art.view.JigsawTaskView;

public final class HintClickListener implements View.OnClickListener {
    public final JigsawTaskActivity activity;

    public HintClickListener(JigsawTaskActivity jigsawTaskActivity) {
        this.activity = jigsawTaskActivity;
    }

    @Override
    public final void onClick(View view) {
        Object obj;
        JigsawTaskActivity jigsawTaskActivity = this.activity;
        JigsawTaskActivity companion = JigsawTaskActivity.Companion;
        Intrinsics.checkNotNullParameter(jigsawTaskActivity, "this$0");
        // While the activity reports loading, the whole click is ignored, analytics included.
        if (!jigsawTaskActivity.isLoading()) {
            JigsawTask jigsawTask = jigsawTaskActivity.currentTask;
            // The card event carrying the template's cell count is sent only when the task, its
            // element list and its template all exist. If any of them is missing, only this event
            // is skipped.
            if (jigsawTask != null) {
                JigsawElementList jigsawElementList = jigsawTask.getJigsawElementList();
                if (jigsawElementList != null) {
                    PaintingTemplate template = jigsawElementList.template;
                    if (template != null) {
                        int cellCount = template.getCellCount();
                        EventTracker.Companion companion2 = EventTracker.COMPANION;
                        StringBuilder sb = new StringBuilder();
                        // The event label is the intent's extra_id, an underscore, then the
                        // tracker's source type. If the extra is missing, StringBuilder appends
                        // the text null.
                        sb.append(jigsawTaskActivity.getIntent().getStringExtra("extra_id"));
                        sb.append('_');
                        sb.append(EventTracker.sourceType);
                        companion2.trackCardEvent("PaintingTaskActivity_Hint_onClick", sb.toString(), String.valueOf(cellCount));
                        // A second, bundle-based event records which function button was pressed.
                        Bundle bundle = new Bundle();
                        bundle.putString("button", "hint");
                        companion2.logEvent("PuzzleTaskActivity_Function_onClick", bundle);
                    }
                }
            }
            TextView textView = jigsawTaskActivity.tvHintGuide;
            if (textView != null) {
                // A value of 0 is View.VISIBLE, so the guide tap is logged only while the guide
                // text is on screen.
                if (textView.getVisibility() == 0) {
                    EventTracker.COMPANION.logEventDefault(EventTracker.COMPANION, "PaintingTaskActivity_HintGuide_onClick", null, 2);
                }
                int i = jigsawTaskActivity.hintPendingCount;
                // A hint can be spent when the pending flag is set or when the pending count is
                // positive. str2 holds the suffix for the closing event and starts out as the
                // spend suffix.
                String str2 = "_HintUse";
                if (jigsawTaskActivity.hasPendingHint || i > 0) {
                    // PINNED is the state given to a data element when no element view can be
                    // used.
                    ElementState elementState = ElementState.PINNED;
                    LinearLayout linearLayout = jigsawTaskActivity.llWaitingArea1;
                    if (linearLayout != null) {
                        Intrinsics.checkParameterIsNotNull(linearLayout, "$this$children");
                        Intrinsics.checkParameterIsNotNull(linearLayout, "$this$iterator");
                        Iterator it = new ViewGroupIterator(linearLayout);
                        // first visible element in the first waiting area
                        while (true) {
                            if (it.hasNext()) {
                                obj = it.next();
                                if (((View) obj).getVisibility() == 0) {
                                    break;
                                }
                            } else {
                                obj = null;
                                break;
                            }
                        }
                        // A visible child that is not a BillingRotator counts as no match. The
                        // search then falls through to the second waiting area.
                        if (!(obj instanceof BillingRotator)) {
                            obj = null;
                        }
                        BillingRotator jigsawElementView = (BillingRotator) obj;
                        // The second waiting area is searched only when the first yields nothing,
                        // using the same rule of taking the first visible child.
                        if (jigsawElementView == null) {
                            LinearLayout linearLayout2 = jigsawTaskActivity.llWaitingArea2;
                            if (linearLayout2 != null) {
                                Intrinsics.checkParameterIsNotNull(linearLayout2, "$this$children");
                                Intrinsics.checkParameterIsNotNull(linearLayout2, "$this$iterator");
                                Iterator it2 = new ViewGroupIterator(linearLayout2);
                                while (true) {
                                    if (it2.hasNext()) {
                                        obj = it2.next();
                                        if (((View) obj).getVisibility() == 0) {
                                            break;
                                        }
                                    } else {
                                        obj = null;
                                        break;
                                    }
                                }
                                // If the first visible child here is not a BillingRotator, the
                                // result is also null, and the search moves on to the full element
                                // list below.
                                if (!(obj instanceof BillingRotator)) {
                                    jigsawElementView = null;
                                } else {
                                    jigsawElementView = (BillingRotator) obj;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("llWaitingArea2");
                                throw null;
                            }
                        }
                        // An element found in a waiting area is lifted out of that area and placed
                        // in the container.
                        if (jigsawElementView != null) {
                            ViewGroup container = jigsawTaskActivity.clContainer;
                            if (container != null) {
                                // The view's window coordinates are copied into its translation
                                // before it is reparented, because it loses its position in the
                                // waiting area once it is removed.
                                int[] iArr = new int[2];
                                jigsawElementView.getLocationInWindow(iArr);
                                jigsawElementView.setTranslationX((float) iArr[0]);
                                jigsawElementView.setTranslationY((float) iArr[1]);
                                ViewParent parent = jigsawElementView.getParent();
                                if (!(parent instanceof ViewGroup)) {
                                    parent = null;
                                }
                                ViewGroup viewGroup = (ViewGroup) parent;
                                if (viewGroup != null) {
                                    LayoutTransition layoutTransition = viewGroup.getLayoutTransition();
                                    // The parent's layout transition is switched off for the
                                    // removal and then restored, so the removal from the waiting
                                    // area is not animated.
                                    viewGroup.setLayoutTransition(null);
                                    viewGroup.removeView(jigsawElementView);
                                    viewGroup.setLayoutTransition(layoutTransition);
                                }
                                // A value of -2 is WRAP_CONTENT, used here for both width and
                                // height.
                                container.addView(jigsawElementView, new ConstraintLayout.LayoutParams(-2, -2));
                                JigsawTaskView subsamplingScaleImageView = jigsawTaskActivity.taskView;
                                if (subsamplingScaleImageView != null) {
                                    // The element's zoom is set from the board view's current
                                    // scale when the element is added.
                                    jigsawElementView.setZoom(subsamplingScaleImageView.getScale(), jigsawElementView.hasNonLinearParent());
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("taskView");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("clContainer");
                                throw null;
                            }
                        }
                        // If neither waiting area gave an element, the first visible view in the
                        // activity's full element list is used. If every view there is hidden, the
                        // result stays null.
                        if (jigsawElementView == null) {
                            Iterator<BillingRotator> it3 = jigsawTaskActivity.elementViews.iterator();
                            while (true) {
                                if (it3.hasNext()) {
                                    obj = it3.next();
                                    if (((BillingRotator) obj).getVisibility() == 0) {
                                        break;
                                    }
                                } else {
                                    obj = null;
                                    break;
                                }
                            }
                            jigsawElementView = (BillingRotator) obj;
                        }
                        boolean hintUsed;
                        // When a view was found, it is floated, passed to moveElementBack and the
                        // hint is marked as shown. This counts as a used hint.
                        if (jigsawElementView != null) {
                            jigsawElementView.floatAll();
                            jigsawTaskActivity.moveElementBack(jigsawElementView, true);
                            jigsawTaskActivity.hintShown = true;
                            hintUsed = true;
                        } else {
                            // When no view was found, the first pending data element is pinned
                            // directly; if there is none, the first floating one is pinned. The
                            // section state is then refreshed. getOrNull makes an empty list give
                            // null instead of throwing.
                            hintUsed = false;
                            JigsawTask jigsawTask2 = jigsawTaskActivity.currentTask;
                            if (jigsawTask2 != null) {
                                JigsawElementList jigsawElementList2 = jigsawTask2.getJigsawElementList();
                                if (jigsawElementList2 != null) {
                                    JigsawElement jigsawElement = CollectionsKt.getOrNull(jigsawElementList2.pendingElements(), 0);
                                    if (jigsawElement != null) {
                                        jigsawElement.setState(elementState);
                                        jigsawTaskActivity.updateSectionState();
                                        hintUsed = true;
                                    } else {
                                        JigsawElement jigsawElement2 = CollectionsKt.getOrNull(jigsawElementList2.floatingElements(), 0);
                                        if (jigsawElement2 != null) {
                                            jigsawElement2.setState(elementState);
                                            jigsawTaskActivity.updateSectionState();
                                            hintUsed = true;
                                        }
                                    }
                                }
                            }
                        }
                        // A hint is consumed only when an element was actually handled. When
                        // nothing could be placed, the hint count is left unchanged, but str2 is
                        // still _HintUse, so the closing event still fires.
                        if (hintUsed) {
                            RewardHintViewModel rewardHintViewModel = jigsawTaskActivity.hintRewardViewModel;
                            if (rewardHintViewModel != null) {
                                rewardHintViewModel.consumeHint();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("hintRewardViewModel");
                                throw null;
                            }
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("llWaitingArea1");
                        throw null;
                    }
                } else if (!AdCardRecord.INSTANCE.shouldShowAd("ad_hint", true, jigsawTaskActivity)) {
                    jigsawTaskActivity.hintAdPending = true;
                    RewardHintViewModel rewardHintViewModel2 = jigsawTaskActivity.hintRewardViewModel;
                    if (rewardHintViewModel2 != null) {
                        HintsKt hintsKt = HintsKt.INSTANCE;
                        // The same count of 5 goes both to the view model and to the activity's
                        // reward display.
                        rewardHintViewModel2.addHints(5);
                        jigsawTaskActivity.addHintReward(5);
                        str2 = "";
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("hintRewardViewModel");
                        throw null;
                    }
                } else {
                    // Otherwise the ad path runs. The reward dialog opens directly when the
                    // loading-dialog preference is already set and the activity can show a hint
                    // ad. In every other case the loading dialog is shown.
                    MiscPrefs sharedPrefs = MiscPrefs.instance;
                    if (sharedPrefs.getBoolean2(jigsawTaskActivity, "prefRewardLoadingDialogWhenPaintingShown", false) && jigsawTaskActivity.canShowHintAd()) {
                        HintsKt hintsKt2 = HintsKt.INSTANCE;
                        jigsawTaskActivity.showRewardDialog(5, "hint_reward_hint");
                    } else {
                        FragmentManager supportFragmentManager = jigsawTaskActivity.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                        RewardLoadingDialog newInstance = RewardLoadingDialog.Companion.newInstance("get_hint_when_painting");
                        newInstance.setListener(new DialogListener(jigsawTaskActivity));
                        newInstance.show(supportFragmentManager, "hint");
                        // The first time the loading dialog appears, the preference is set and a
                        // stat is recorded. Later taps can then take the direct reward-dialog
                        // branch.
                        if (!sharedPrefs.getBoolean2(jigsawTaskActivity, "prefRewardLoadingDialogWhenPaintingShown", false)) {
                            sharedPrefs.putBoolean2(jigsawTaskActivity, "prefRewardLoadingDialogWhenPaintingShown", true);
                            AppStats.INSTANCE.signInFromActivity(jigsawTaskActivity, "type_shared_preference");
                        }
                    }
                    // Both ad branches report under the _HintVideo suffix.
                    str2 = "_HintVideo";
                }
                // An empty suffix, which only the free-grant path produces, sends no event.
                // Otherwise the event name is built from PaintingTaskActivity, the suffix and
                // _onClick, and it is tagged with the same label and cell count as the opening
                // event.
                if (str2.length() > 0) {
                    JigsawTask jigsawTask3 = jigsawTaskActivity.currentTask;
                    if (jigsawTask3 != null) {
                        JigsawElementList jigsawElementList3 = jigsawTask3.getJigsawElementList();
                        if (jigsawElementList3 != null) {
                            PaintingTemplate template2 = jigsawElementList3.template;
                            if (template2 != null) {
                                int cellCount2 = template2.getCellCount();
                                EventTracker.Companion companion3 = EventTracker.COMPANION;
                                String buildName = StringUtils2.buildName("PaintingTaskActivity", str2, "_onClick");
                                StringBuilder sb2 = new StringBuilder();
                                sb2.append(jigsawTaskActivity.getIntent().getStringExtra("extra_id"));
                                sb2.append('_');
                                sb2.append(EventTracker.sourceType);
                                companion3.trackCardEvent(buildName, sb2.toString(), String.valueOf(cellCount2));
                            }
                        }
                    }
                }
            } else {
                // A tvHintGuide that was never set throws here. By then the opening analytics
                // events have already fired, but no hint path has run.
                Intrinsics.throwUninitializedPropertyAccessException("tvHintGuide");
                throw null;
            }
        }
    }
}
