/*
 * Shows an exchange offer: a consume count, plus a reward that is either a diamond-and-hint pair
 * or diamonds alone. The constructor reads all counts and drawable ids from XML before inflating.
 * It then fills the three count labels with the same format string and shows the hint drawable as
 * the reward image. setIsUnlimitedHints later chooses which reward group is visible and swaps the
 * reward image to match, using the counts and drawables kept in the fields.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.free.jigsaw.puzzles.games.halloween.R;

public final class XmasFestivalExchangeView extends ConstraintLayout {

    public int consumeCount;
    public int hintCount;
    public int diamondCount;
    public int diamondOnlyCount;
    public int hintDrawable;
    public int diamondDrawable;

    public AppCompatImageView diamondIcon;
    public AppCompatTextView diamondText;

    public AppCompatImageView hintIcon;
    public AppCompatTextView hintText;

    public AppCompatImageView diamondOnlyIcon;
    public AppCompatTextView diamondOnlyText;

    public AppCompatImageView rewardIcon;
    public AppCompatTextView consumeText;

    public XmasFestivalExchangeView(@NonNull Context context) {
        this(context, null);
    }

    public XmasFestivalExchangeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XmasFestivalExchangeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Every value defaults to 0 when its attribute is absent, and the try/finally recycles the
        // TypedArray even if a read throws.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.XmasFestivalExchangeView);
        try {
            consumeCount = ta.getInteger(R.styleable.XmasFestivalExchangeView_exchangeConsumeCount, 0);
            hintCount = ta.getInt(R.styleable.XmasFestivalExchangeView_exchangeHintCount, 0);
            diamondCount = ta.getInt(R.styleable.XmasFestivalExchangeView_exchangeDiamondCount, 0);
            diamondOnlyCount = ta.getInt(R.styleable.XmasFestivalExchangeView_exchangeDiamondOnlyCount, 0);
            hintDrawable = ta.getResourceId(R.styleable.XmasFestivalExchangeView_exchangeHintDrawable, 0);
            diamondDrawable = ta.getResourceId(R.styleable.XmasFestivalExchangeView_exchangeDiamondDrawable, 0);
        } finally {
            ta.recycle();
        }

        LayoutInflater.from(context).inflate(R.layout.layout_xmas_festival_exchange, this, true);
        diamondIcon = findViewById(R.id.iv_reward_diamond_icon);
        diamondText = findViewById(R.id.tv_reward_diamond_text);
        hintIcon = findViewById(R.id.iv_reward_hint_icon);
        hintText = findViewById(R.id.tv_reward_hint_text);
        diamondOnlyIcon = findViewById(R.id.iv_reward_diamond_only_icon);
        diamondOnlyText = findViewById(R.id.tv_reward_diamond_only_text);
        rewardIcon = findViewById(R.id.iv_reward);
        consumeText = findViewById(R.id.tv_consume_text);

        // All three labels share one format string and differ only in the count passed in; for
        // example, a diamondCount of 5 and a hintCount of 2 give the same text pattern with 5 and
        // 2.
        diamondText.setText(context.getString(R.string.achievement_task_list_get_hint_animation, diamondCount));
        hintText.setText(context.getString(R.string.achievement_task_list_get_hint_animation, hintCount));
        diamondOnlyText.setText(context.getString(R.string.achievement_task_list_get_hint_animation, diamondOnlyCount));
        rewardIcon.setImageResource(hintDrawable);
        // Shown as a plain decimal number with no formatting resource.
        consumeText.setText(String.valueOf(consumeCount));
    }

    public int getConsumeCount(){
        return consumeCount;
    }

    public void setIsUnlimitedHints(boolean isUnlimitedHints) {
        // The diamond-only group is used when hints are unlimited or no hint count was set. For
        // example, hintCount 0 with isUnlimitedHints false still hides the hint pair, while
        // hintCount 3 with false shows the diamond and hint pairs.
        if (isUnlimitedHints || hintCount == 0) {
            diamondIcon.setVisibility(GONE);
            diamondText.setVisibility(GONE);
            hintIcon.setVisibility(GONE);
            hintText.setVisibility(GONE);
            diamondOnlyIcon.setVisibility(VISIBLE);
            diamondOnlyText.setVisibility(VISIBLE);
            // The reward image follows the chosen group, so calling this again with the other case
            // switches it back.
            rewardIcon.setImageResource(diamondDrawable);
        } else {
            diamondIcon.setVisibility(VISIBLE);
            diamondText.setVisibility(VISIBLE);
            hintIcon.setVisibility(VISIBLE);
            hintText.setVisibility(VISIBLE);
            diamondOnlyIcon.setVisibility(GONE);
            diamondOnlyText.setVisibility(GONE);
            rewardIcon.setImageResource(hintDrawable);
        }
    }
}
