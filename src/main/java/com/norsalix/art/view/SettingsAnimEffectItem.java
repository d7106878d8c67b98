/*
 * A settings row that shows a Lottie animation and a check icon. It reads its animation, flags and
 * skin option from XML attributes. The constructor binds the views, starts the animation only when
 * both asset attributes are set, stores the flags, clears the check, and may swap the check icon
 * for the skinned one. Afterwards setChecked only toggles the icon's visibility.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.SkinResManager;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsAnimEffectItem extends ConstraintLayout {
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final AppCompatImageView checkedIcon;

    /**
     * animEffect is read from attribute index 1, defaults to false, and is exposed only through
     * its getter.
     */
    public boolean animEffect;
    /**
     * The XML attribute at index 0 replaces this default in the constructor.
     */
    public boolean applySkin = true;

    public SettingsAnimEffectItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");

        LayoutInflater.from(context).inflate(R.layout.layout_settings_anim_effect_item, this, true);

        View view = findViewById(R.id.iv_metaphor);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.iv_metaphor)");
        animationView = (LottieAnimationView) view;

        view = findViewById(R.id.iv_checked);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.iv_checked)");
        checkedIcon = (AppCompatImageView) view;

        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.SettingsAnimEffectItem);
        Intrinsics.checkNotNullExpressionValue(a, "context.obtainStyledAttributes(attrs, R.styleable.SettingsAnimEffectItem)");
        // Index 2 holds the animation file and index 3 its image folder.
        final String animation = a.getString(2);
        final String animationAssetsFolder = a.getString(3);
        // Both values must be non-empty. Otherwise the animation view keeps whatever the layout
        // gave it and nothing plays.
        if (animation != null && animation.length() > 0 &&
                animationAssetsFolder != null && animationAssetsFolder.length() > 0) {
            animationView.setAnimation(animation);
            animationView.setImageAssetsFolder(animationAssetsFolder);
            animationView.playAnimation();
        }

        animEffect = a.getBoolean(1, false);
        applySkin = a.getBoolean(0, true);
        // Every item starts unchecked, with the check icon GONE until setChecked(true) is called.
        setChecked(false);
        // Recycling comes after the last read. Reading from the array after this is not allowed.
        a.recycle();

        // The skinned check icon is applied only here, so changing applySkin later does not swap
        // the icon back or forth.
        if (SkinResManager.skinEnabled && applySkin) {
            // The return value is not used here. The icon id below is fixed whatever the skin
            // type.
            SkinResManager.getSkinType();
            final int checkIcon = R.drawable.icon_settings_checked;
            checkedIcon.setImageResource(checkIcon);
        }
    }

    public SettingsAnimEffectItem(Context context) {
        this(context, null, 0);
    }

    public SettingsAnimEffectItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final boolean getAnimEffect() {
        return animEffect;
    }

    public final boolean getApplySkin() {
        return applySkin;
    }

    /**
     * This only stores the flag. The constructor has already decided the check icon.
     */
    public final void setApplySkin(boolean applySkin) {
        this.applySkin = applySkin;
    }

    /**
     * 设置选择状态
     * @param checked 是否选中
     */
    public final void setChecked(boolean checked) {
        // GONE rather than INVISIBLE, so an unchecked icon takes no layout space.
        checkedIcon.setVisibility(checked ? VISIBLE : GONE);
    }
}
