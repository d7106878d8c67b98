/*
 * A template-choosing dialog for a painting task. It binds its views, loads the task brief named
 * by the "key_id" argument off the main thread, and then sets the collect icon, landscape
 * checkbox, preview ratio and preview image from that brief. The chosen template, rotate state,
 * orientation and section flag live in fields and are pushed into the views through setTemplate,
 * setRotateState, setOrientation and updateIntroduction. Both onViewCreated and the listeners call
 * these setters. Each setter throws if a view it touches has not been bound yet, so none may run
 * before onViewCreated has bound the views. The load subscription is kept so onDestroyView can
 * dispose it.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.ItemClickCollectView;
import com.norsalix.art.view.JigsawTemplateChooseScrollView;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

public final class ChooseTemplateDialog extends TemplateChooserDialog {
    public static final ChooseTemplateDialog INSTANCE = null;
    public static final String TAG = ChooseTemplateDialog.class.getSimpleName();

    public ConstraintLayout clContainer;
    public View vPreviewBg;
    public AppCompatImageView ivPreview;
    public AppCompatImageView ivTemplateMask;
    public AppCompatImageView ivCancel;
    public AppCompatTextView tvRewardAmount;
    public LottieAnimationView lavRotateOn;
    public LottieAnimationView lavRotateOff;
    public AppCompatImageView ivCollect;
    public ItemClickCollectView collectView;
    public JigsawTemplateChooseScrollView hsvTemplatePicker;
    public AppCompatTextView tvIntroduction;
    public CheckBox cbLandscape;
    public CheckBox cbSection;
    public AppCompatTextView tvPlay;
    public Group groupReward;

    /**
     * Selection state: it starts at the 6x6 template with rotation off, portrait orientation and
     * the section option checked. onViewCreated pushes these values into the views once they are
     * bound.
     */
    public PaintingTemplate mTemplate = PaintingTemplate.TEMPLATE6x6;
    public OnOff mRotateState = OnOff.FALSE;
    public ScreenOrientation mOrientation = ScreenOrientation.PORTRAIT;
    public boolean mSectionChecked = true;
    /**
     * Task brief delivered by the load started in onViewCreated; it stays null until onSuccess
     * runs, and also if the load fails.
     */
    public PaintingTaskBrief mTask;
    /**
     * Handle of the task-brief load. It is set in onSubscribe, then disposed and cleared in
     * onDestroyView so a result arriving after the view is gone is not delivered.
     */
    private Disposable mLoadDisposable;

    /**
     * Swaps which rotate animation is visible. TRUE shows lavRotateOff and hides lavRotateOn, and
     * any other state does the reverse, so exactly one of the two is shown after each call.
     */
    public final void setRotateState(OnOff state) {
        if (state == OnOff.TRUE) {
            ImageView rotateOffView = this.lavRotateOff;
            if (rotateOffView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("lavRotateOff");
                throw null;
            }
            rotateOffView.setVisibility(View.VISIBLE);
            ImageView rotateOnView = this.lavRotateOn;
            if (rotateOnView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("lavRotateOn");
                throw null;
            }
            rotateOnView.setVisibility(View.GONE);
        } else {
            ImageView rotateOffView = this.lavRotateOff;
            if (rotateOffView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("lavRotateOff");
                throw null;
            }
            rotateOffView.setVisibility(View.GONE);
            ImageView rotateOnView = this.lavRotateOn;
            if (rotateOnView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("lavRotateOn");
                throw null;
            }
            rotateOnView.setVisibility(View.VISIBLE);
        }

        // Both animations are rewound to their first frame on every call, so whichever one is now
        // visible plays from the start. The animator listener calls this method from
        // onAnimationEnd, so both are reset after each run.
        LottieAnimationView rotateOnAnimation = this.lavRotateOn;
        if (rotateOnAnimation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lavRotateOn");
            throw null;
        }
        rotateOnAnimation.setProgress(0.0f);

        LottieAnimationView rotateOffAnimation = this.lavRotateOff;
        if (rotateOffAnimation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lavRotateOff");
            throw null;
        }
        rotateOffAnimation.setProgress(0.0f);
    }

    /**
     * Only sets the landscape checkbox: LANDSCAPE checks it and any other value unchecks it, and
     * mOrientation is not written here. OrientationSwitchListener is attached before onViewCreated
     * calls this, so a change of checked state notifies it.
     */
    public final void setOrientation(ScreenOrientation orientation) {
        CheckBox checkBox = this.cbLandscape;
        if (checkBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cbLandscape");
            throw null;
        }
        checkBox.setChecked(orientation == ScreenOrientation.LANDSCAPE);
    }

    /**
     * Sets the section checkbox and derives the introduction's visibility from mTemplate and that
     * checkbox. With no activity attached it returns without touching any view.
     */
    public final void updateIntroduction(boolean checked) {
        FragmentActivity host = getActivity();
        if (host == null) {
            return;
        }

        CheckBox checkBox = this.cbSection;
        if (checkBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cbSection");
            throw null;
        }
        // SectionCheckedListener is attached before onViewCreated calls this, so setChecked
        // notifies it whenever the checked state actually changes.
        checkBox.setChecked(checked);

        AppCompatTextView appCompatTextView = this.tvIntroduction;
        if (appCompatTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvIntroduction");
            throw null;
        }

        // The introduction is VISIBLE only for a multi-column template with the section box
        // checked. Every other case uses INVISIBLE, which keeps its layout space instead of
        // collapsing it; a multi-column template with the box unchecked, for example, gives
        // INVISIBLE.
        int visibility;
        if (this.mTemplate.isMultiColumn(host)) {
            CheckBox sectionCheckBox = this.cbSection;
            if (sectionCheckBox == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cbSection");
                throw null;
            }
            if (sectionCheckBox.isChecked()) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.INVISIBLE;
            }
        } else {
            visibility = View.INVISIBLE;
        }

        appCompatTextView.setVisibility(visibility);
    }

    /**
     * Records the template, then refreshes the reward amount, the mask image, the introduction
     * visibility and the section checkbox visibility. With no activity attached it returns before
     * storing the template, so mTemplate keeps its old value.
     */
    public final void setTemplate(PaintingTemplate template) {
        FragmentActivity host = getActivity();
        if (host == null) {
            return;
        }

        this.mTemplate = template;
        // The reward is the template's colour count, tripled while rotation is on: a template with
        // 20 colours shows 60 when mRotateState is TRUE and 20 otherwise. Because the amount reads
        // mRotateState, the rotate animation's onAnimationStart calls this method again to refresh
        // it.
        int amount = this.mRotateState == OnOff.TRUE ? template.getColorCount() * 3 : template.getColorCount();
        AppCompatTextView appCompatTextView = this.tvRewardAmount;
        if (appCompatTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvRewardAmount");
            throw null;
        }
        appCompatTextView.setText(String.valueOf(amount));
        AppCompatImageView appCompatImageView = this.ivTemplateMask;
        if (appCompatImageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivTemplateMask");
            throw null;
        }

        int resId;
        // Maps the enum's declaration position, ordinals 0 to 10, to its mask drawable. Any other
        // ordinal throws NoWhenBranchMatchedException, so a new template constant needs a case
        // here at its position.
        switch (template.ordinal()) {
            case 0:
                resId = R.drawable.img_choose_template_6x6;
                break;
            case 1:
                resId = R.drawable.img_choose_template_8x8;
                break;
            case 2:
                resId = R.drawable.img_choose_template_10x10;
                break;
            case 3:
                resId = R.drawable.img_choose_template_12x12;
                break;
            case 4:
                resId = R.drawable.img_choose_template_16x16;
                break;
            case 5:
                resId = R.drawable.img_choose_template_20x20;
                break;
            case 6:
                resId = R.drawable.img_choose_template_3x4;
                break;
            case 7:
                resId = R.drawable.img_choose_template_6x8;
                break;
            case 8:
                resId = R.drawable.img_choose_template_9x12;
                break;
            case 9:
                resId = R.drawable.img_choose_template_12x16;
                break;
            case 10:
                resId = R.drawable.img_choose_template_15x20;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        appCompatImageView.setImageResource(resId);
        AppCompatTextView introductionView = this.tvIntroduction;
        if (introductionView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvIntroduction");
            throw null;
        }
        // Same rule as in updateIntroduction, but applied to the template passed in, which has
        // just been stored in mTemplate.
        int introductionVisibility;
        if (template.isMultiColumn(host)) {
            CheckBox sectionCheckBox = this.cbSection;
            if (sectionCheckBox == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cbSection");
                throw null;
            }
            if (sectionCheckBox.isChecked()) {
                introductionVisibility = View.VISIBLE;
            } else {
                introductionVisibility = View.INVISIBLE;
            }
        } else {
            introductionVisibility = View.INVISIBLE;
        }
        introductionView.setVisibility(introductionVisibility);
        CheckBox checkBox = this.cbSection;
        if (checkBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cbSection");
            throw null;
        }
        // The section checkbox is removed from the layout (GONE) for templates that are not
        // multi-column and shown for the rest.
        checkBox.setVisibility(!template.isMultiColumn(host) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is requested on the host activity's window, not the dialog's. Without an
        // activity or a window, this step is skipped.
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        // setStyle has to run before the DialogFragment builds its dialog, which is why it is
        // called here in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme);
        EventTracker.COMPANION.logEventDefault(EventTracker.COMPANION, "Puzzle_SizeWindow_onCreate", null, 2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The inflated layout becomes the fragment's view, which onViewCreated then binds. The
        // dialog window is styled only when both the dialog and its window exist.
        View inflate = inflater.inflate(R.layout.dialog_choose_template, container);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                StringUtils2.styleWindow(0, window, 1);
            }
        }

        return inflate;
    }

    /**
     * Binds every view field, starts the task-brief load, attaches all listeners, then pushes the
     * stored selection state into the views. With no activity attached it returns at once, leaving
     * every view field unbound.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity host = getActivity();
        if (host == null) {
            return;
        }

        // Each lookup is checked for null, so a layout missing one of these ids fails here, with
        // the id in the message. The preview card and rotate text are looked up and checked the
        // same way but not kept.
        View containerView = view.findViewById(R.id.cl_container);
        Intrinsics.checkNotNullExpressionValue(containerView, "view.findViewById(R.id.cl_container)");
        this.clContainer = (ConstraintLayout) containerView;
        View previewBgView = view.findViewById(R.id.v_preview_bg);
        Intrinsics.checkNotNullExpressionValue(previewBgView, "view.findViewById(R.id.v_preview_bg)");
        this.vPreviewBg = previewBgView;
        View previewCardView = view.findViewById(R.id.card_preview_container);
        Intrinsics.checkNotNullExpressionValue(previewCardView, "view.findViewById(R.id.card_preview_container)");
        CardView cardView = (CardView) previewCardView;
        View previewView = view.findViewById(R.id.iv_preview);
        Intrinsics.checkNotNullExpressionValue(previewView, "view.findViewById(R.id.iv_preview)");
        this.ivPreview = (AppCompatImageView) previewView;
        View templateMaskView = view.findViewById(R.id.iv_template_mask);
        Intrinsics.checkNotNullExpressionValue(templateMaskView, "view.findViewById(R.id.iv_template_mask)");
        this.ivTemplateMask = (AppCompatImageView) templateMaskView;
        View cancelView = view.findViewById(R.id.iv_cancel);
        Intrinsics.checkNotNullExpressionValue(cancelView, "view.findViewById(R.id.iv_cancel)");
        this.ivCancel = (AppCompatImageView) cancelView;
        View rewardAmountView = view.findViewById(R.id.tv_reward_amount);
        Intrinsics.checkNotNullExpressionValue(rewardAmountView, "view.findViewById(R.id.tv_reward_amount)");
        this.tvRewardAmount = (AppCompatTextView) rewardAmountView;
        View rotateTextView = view.findViewById(R.id.tv_rotate);
        Intrinsics.checkNotNullExpressionValue(rotateTextView, "view.findViewById(R.id.tv_rotate)");
        AppCompatTextView appCompatTextView = (AppCompatTextView) rotateTextView;
        View rotateOnView = view.findViewById(R.id.lav_rotate_on);
        Intrinsics.checkNotNullExpressionValue(rotateOnView, "view.findViewById(R.id.lav_rotate_on)");
        this.lavRotateOn = (LottieAnimationView) rotateOnView;
        View rotateOffView = view.findViewById(R.id.lav_rotate_off);
        Intrinsics.checkNotNullExpressionValue(rotateOffView, "view.findViewById(R.id.lav_rotate_off)");
        this.lavRotateOff = (LottieAnimationView) rotateOffView;
        View collectIconView = view.findViewById(R.id.iv_collect);
        Intrinsics.checkNotNullExpressionValue(collectIconView, "view.findViewById(R.id.iv_collect)");
        this.ivCollect = (AppCompatImageView) collectIconView;
        View collectViewRef = view.findViewById(R.id.collect_view);
        Intrinsics.checkNotNullExpressionValue(collectViewRef, "view.findViewById(R.id.collect_view)");
        this.collectView = (ItemClickCollectView) collectViewRef;
        View templatePickerView = view.findViewById(R.id.hsv_template_picker);
        Intrinsics.checkNotNullExpressionValue(templatePickerView, "view.findViewById(R.id.hsv_template_picker)");
        this.hsvTemplatePicker = (JigsawTemplateChooseScrollView) templatePickerView;
        View introductionView = view.findViewById(R.id.tv_introduction);
        Intrinsics.checkNotNullExpressionValue(introductionView, "view.findViewById(R.id.tv_introduction)");
        this.tvIntroduction = (AppCompatTextView) introductionView;
        View landscapeView = view.findViewById(R.id.cb_landscape);
        Intrinsics.checkNotNullExpressionValue(landscapeView, "view.findViewById(R.id.cb_landscape)");
        this.cbLandscape = (CheckBox) landscapeView;
        CheckBox checkBox = this.cbLandscape;
        if (checkBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cbLandscape");
            throw null;
        }
        // The landscape checkbox is hidden from the start. It is still bound and is still updated
        // by setOrientation and by the task-type 2 branch below.
        checkBox.setVisibility(View.GONE);

        View sectionView = view.findViewById(R.id.cb_section);
        Intrinsics.checkNotNullExpressionValue(sectionView, "view.findViewById(R.id.cb_section)");
        this.cbSection = (CheckBox) sectionView;
        View playView = view.findViewById(R.id.tv_play);
        Intrinsics.checkNotNullExpressionValue(playView, "view.findViewById(R.id.tv_play)");
        this.tvPlay = (AppCompatTextView) playView;
        View rewardGroupView = view.findViewById(R.id.group_reward);
        Intrinsics.checkNotNullExpressionValue(rewardGroupView, "view.findViewById(R.id.group_reward)");
        this.groupReward = (Group) rewardGroupView;
        AppCompatImageView appCompatImageView = this.ivCancel;
        if (appCompatImageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivCancel");
            throw null;
        }

        appCompatImageView.setOnClickListener(new CancelClickListener(this));

        Bundle arguments = getArguments();
        // A missing arguments bundle or a missing "key_id" falls back to the empty string, so the
        // loader always receives a non-null id.
        String id = arguments == null ? null : arguments.getString("key_id");
        if (id == null) {
            id = "";
        }

        // TaskBriefLoader builds the brief on the I/O scheduler, and the result is observed on the
        // main scheduler, so onSuccess can touch views directly.
        Single.create(new TaskBriefLoader(id)).subscribeOn(SchedulerHolder.ioScheduler).observeOn(Schedulers2.getMainScheduler()).subscribe(new SingleObserver() {
            @Override
            public void onSuccess(Object loadedBrief) {
                PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) loadedBrief;
                Intrinsics.checkNotNullParameter(paintingTaskBrief, "task");
                ChooseTemplateDialog.this.mTask = paintingTaskBrief;
                JigsawTemplateChooseScrollView jigsawTemplateChooseScrollView = ChooseTemplateDialog.this.hsvTemplatePicker;
                if (jigsawTemplateChooseScrollView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("hsvTemplatePicker");
                    throw null;
                }
                jigsawTemplateChooseScrollView.setTaskType(paintingTaskBrief.getTaskType());
                // An isCollect value of 0 shows the inactive collect icon; any other value shows
                // the active one.
                if (paintingTaskBrief.isCollect() == 0) {
                    AppCompatImageView collectIcon = ChooseTemplateDialog.this.ivCollect;
                    if (collectIcon == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivCollect");
                        throw null;
                    }
                    collectIcon.setImageResource(R.drawable.ic_collect_inactivated);
                } else {
                    AppCompatImageView collectIcon = ChooseTemplateDialog.this.ivCollect;
                    if (collectIcon == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivCollect");
                        throw null;
                    }
                    collectIcon.setImageResource(R.drawable.ic_collect_activated);
                }
                // Task type 2 forces landscape. The checkbox is checked and then disabled so the
                // user cannot change it, and the preview background's aspect ratio becomes 4:3.
                if (paintingTaskBrief.getTaskType() == 2) {
                    CheckBox landscapeCheckBox = ChooseTemplateDialog.this.cbLandscape;
                    if (landscapeCheckBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cbLandscape");
                        throw null;
                    }
                    landscapeCheckBox.setChecked(true);
                    CheckBox landscapeCheckBoxToDisable = ChooseTemplateDialog.this.cbLandscape;
                    if (landscapeCheckBoxToDisable == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cbLandscape");
                        throw null;
                    }
                    landscapeCheckBoxToDisable.setEnabled(false);
                    // The ConstraintSet is cloned from the container's current constraints, so
                    // only the ratio changes. applyTo writes it back to the children, and the
                    // layout is then asked to measure again.
                    ConstraintSet constraintSet = new ConstraintSet();
                    ConstraintLayout constraintLayout = ChooseTemplateDialog.this.clContainer;
                    if (constraintLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("clContainer");
                        throw null;
                    }
                    constraintSet.clone(constraintLayout);
                    View previewBg = ChooseTemplateDialog.this.vPreviewBg;
                    if (previewBg == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vPreviewBg");
                        throw null;
                    }
                    constraintSet.setDimensionRatio(previewBg.getId(), "4:3");
                    ConstraintLayout targetLayout = ChooseTemplateDialog.this.clContainer;
                    if (targetLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("clContainer");
                        throw null;
                    }
                    constraintSet.applyTo(targetLayout);
                    targetLayout.setConstraintSet(null);
                    targetLayout.requestLayout();
                }

                Bundle previewArguments = ChooseTemplateDialog.this.getArguments();
                // An absent bundle or a null value counts as the empty string; only a non-empty
                // preview string starts an image load.
                String preview = previewArguments == null ? null : previewArguments.getString("key_preview", "");
                if (preview == null) {
                    preview = "";
                }
                boolean hasPreview = false;
                if (preview.length() > 0) {
                    hasPreview = true;
                }
                if (hasPreview) {
                    // Glide decodes the preview as a bitmap resized to ivPreview's current width
                    // and height, then hands it to PreviewBitmapTarget together with the host
                    // activity.
                    RequestBuilder<Bitmap> previewRequest = Glide.with(host).asBitmap().load(preview);

                    AppCompatImageView previewImage = ChooseTemplateDialog.this.ivPreview;
                    if (previewImage == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivPreview");
                        throw null;
                    }
                    int width = previewImage.getWidth();
                    AppCompatImageView previewImageForHeight = ChooseTemplateDialog.this.ivPreview;
                    if (previewImageForHeight == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivPreview");
                        throw null;
                    }
                    previewRequest.override(width, previewImageForHeight.getHeight()).into(new PreviewBitmapTarget(ChooseTemplateDialog.this, host));
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed load only has its parameter checked: mTask stays null and the views
                // keep the initial state set further down.
                Intrinsics.checkNotNullParameter(e, "e");
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                Intrinsics.checkNotNullParameter(disposable, "d");
                // Keeping the handle is what lets onDestroyView dispose a load that is still
                // running.
                ChooseTemplateDialog.this.mLoadDisposable = disposable;
            }
        });

        AppCompatImageView collectIcon = this.ivCollect;
        if (collectIcon == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivCollect");
            throw null;
        }
        collectIcon.setOnClickListener(new CollectClickListener(this));
        AppCompatTextView playButton = this.tvPlay;
        if (playButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvPlay");
            throw null;
        }
        playButton.setOnClickListener(new PlayClickListener(this));
        JigsawTemplateChooseScrollView jigsawTemplateChooseScrollView = this.hsvTemplatePicker;
        if (jigsawTemplateChooseScrollView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hsvTemplatePicker");
            throw null;
        }

        // Choosing a template goes through setTemplate, so the reward, mask and introduction all
        // follow the pick. When the picker reports that selection is finished, it is made visible.
        jigsawTemplateChooseScrollView.setOnTemplateChooseListener(new JigsawTemplateChooseScrollView.OnTemplateChooseListener() {
            @Override
            public void onTemplateChosen(PaintingTemplate template) {
                Intrinsics.checkNotNullParameter(template, "template");
                ChooseTemplateDialog.this.setTemplate(template);
            }

            @Override
            public void onSelectionFinished() {
                HorizontalScrollView horizontalScrollView = ChooseTemplateDialog.this.hsvTemplatePicker;
                if (horizontalScrollView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("hsvTemplatePicker");
                    throw null;
                }
                horizontalScrollView.setVisibility(View.VISIBLE);
            }
        });

        // Both rotate animations share this listener. At start it re-runs setTemplate so the
        // reward amount matches the current mRotateState. At end, setRotateState swaps the visible
        // animation and rewinds both.
        Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ChooseTemplateDialog.this.setRotateState(ChooseTemplateDialog.this.mRotateState);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
                ChooseTemplateDialog.this.setTemplate(ChooseTemplateDialog.this.mTemplate);
            }
        };

        LottieAnimationView rotateOnAnimation = this.lavRotateOn;
        if (rotateOnAnimation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lavRotateOn");
            throw null;
        }

        rotateOnAnimation.setOnClickListener(new RotateOnClickListener(this));
        rotateOnAnimation.addAnimatorListener(animatorListener);
        LottieAnimationView rotateOffAnimation = this.lavRotateOff;
        if (rotateOffAnimation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lavRotateOff");
            throw null;
        }

        rotateOffAnimation.setOnClickListener(new RotateOffClickListener(this));
        rotateOffAnimation.addAnimatorListener(animatorListener);
        CheckBox landscapeCheckBox = this.cbLandscape;
        if (landscapeCheckBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cbLandscape");
            throw null;
        }
        landscapeCheckBox.setOnCheckedChangeListener(new OrientationSwitchListener(this));
        CheckBox sectionCheckBox = this.cbSection;
        if (sectionCheckBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cbSection");
            throw null;
        }
        sectionCheckBox.setOnCheckedChangeListener(new SectionCheckedListener(this));
        // Listeners are attached before these initial calls, so the calls go through the same
        // paths as user changes. setTemplate decides whether the section checkbox is shown before
        // updateIntroduction sets its checked state.
        setTemplate(mTemplate);
        setRotateState(mRotateState);
        setOrientation(mOrientation);
        updateIntroduction(mSectionChecked);
        AppCompatImageView collectIconToHide = this.ivCollect;
        if (collectIconToHide == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivCollect");
            throw null;
        }
        // The collect icon is hidden here even though its click listener is attached and the
        // loaded brief later sets its image.
        collectIconToHide.setVisibility(View.GONE);
        Group group = this.groupReward;
        if (group == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupReward");
            throw null;
        }
        // With this flag false, the reward group is hidden.
        boolean iabDiamond = false;
        group.setVisibility(iabDiamond ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Disposing stops delivery of a load still in flight, so onSuccess cannot reach views
        // being destroyed. Clearing the field makes a second call do nothing.
        Disposable disposable = this.mLoadDisposable;
        if (disposable != null) {
            disposable.dispose();
            this.mLoadDisposable = null;
        }
        super.onDestroyView();
    }
}
