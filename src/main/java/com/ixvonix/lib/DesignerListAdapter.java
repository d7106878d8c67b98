/*
 * Extends a painting-task list adapter with one extra footer row showing designer details: avatar,
 * name, description and a follow button. getItemCount adds the footer slot, getItemViewType gives
 * the last position type 7, onCreateViewHolder inflates the footer layout for that type, and
 * onBindViewHolder fills it after the base class binds. Each designer field is optional; a null
 * value hides its view and the follow button shows only for a non-blank URL. The footer holder's
 * link listener opens a URL with a VIEW intent and shows a toast when no app can handle it.
 */
package com.ixvonix.lib;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.free.jigsaw.puzzles.games.halloween.R;
import kotlin.jvm.internal.Intrinsics;

public class DesignerListAdapter extends PaintingTaskAdapter2 {
    public final Context context;
    /**
     * Designer details for the footer; any of them may be null, which hides the matching view, and
     * followUrl is also hidden when blank.
     */
    public final String avatarUrl;
    public final String designerName;
    public final String description;
    public final String followUrl;

    /**
     * Holds the footer's views, looked up once when the holder is created, plus the listener used
     * to open links.
     */
    public static final class DesignerViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView avatarView;
        public final AppCompatTextView nameView;
        public final AppCompatTextView descriptionView;
        public final ConstraintLayout followButton;
        public final UrlClickListener linkListener;

        public interface UrlClickListener {
            void onUrlClick(String url);
        }

        /**
         * Each view is found by id; checkNotNullExpressionValue throws if the footer layout lacks
         * one of the four ids.
         */
        public DesignerViewHolder(View view, UrlClickListener urlClickListener) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            this.linkListener = urlClickListener;
            View findViewById = view.findViewById(R.id.iv_designer_image);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.iv_designer_image)");
            this.avatarView = (AppCompatImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.tv_designer_name);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.tv_designer_name)");
            this.nameView = (AppCompatTextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.tv_description);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.tv_description)");
            this.descriptionView = (AppCompatTextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.cl_follow_button);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.cl_follow_button)");
            this.followButton = (ConstraintLayout) findViewById4;
        }
    }

    public DesignerListAdapter(Context context, int i, String avatarUrl, String designerName, String description, String followUrl) {
        super(context, false, false, false, true, 0, false, 0, false, null, false);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.avatarUrl = avatarUrl;
        this.designerName = designerName;
        this.description = description;
        this.followUrl = followUrl;
    }

    /**
     * For example, 0 base items give 0, so the footer never shows alone, while 4 base items give
     * 5.
     */
    @Override
    public int getItemCount() {
        // One extra item for the designer footer when the list is not empty
        return super.getItemCount() == 0 ? 0 : super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int i) {
        // The last position is the footer; e.g. with 5 base items the count is 6, position 5 gets
        // type 7 and positions 0 to 4 keep their base types.
        return i == getItemCount() + -1 ? 7 : super.getItemViewType(i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        boolean followUrlBlank;
        boolean followUrlEmpty = false;
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // The base bind runs first for every holder; only the footer holder gets the designer
        // fields below.
        super.onBindViewHolder(viewHolder, i);
        if (viewHolder instanceof DesignerViewHolder) {
            DesignerViewHolder designerViewHolder = (DesignerViewHolder) viewHolder;
            String avatar = this.avatarUrl;
            String name = this.designerName;
            String descriptionText = this.description;
            String url = this.followUrl;
            if (avatar != null) {
                // 0 is View.VISIBLE and 8 is View.GONE, so a null field collapses its view and
                // takes no space.
                designerViewHolder.avatarView.setVisibility(0);
                // Glide loads the avatar URL asynchronously with the item view's context, with
                // img_account set as the fallback drawable.
                Glide.with(designerViewHolder.itemView.getContext()).load(avatar).fallback((int) R.drawable.img_account).into(designerViewHolder.avatarView);
            } else {
                designerViewHolder.avatarView.setVisibility(8);
            }
            if (name != null) {
                designerViewHolder.nameView.setVisibility(0);
                designerViewHolder.nameView.setText(name);
            } else {
                designerViewHolder.nameView.setVisibility(8);
            }
            if (descriptionText != null) {
                designerViewHolder.descriptionView.setVisibility(0);
                designerViewHolder.descriptionView.setText(descriptionText);
            } else {
                designerViewHolder.descriptionView.setVisibility(8);
            }
            // A null, empty or whitespace-only URL hides the follow button and ends binding; e.g.
            // "  " counts as blank.
            if (url == null || kotlin.text.StringsKt.isBlank(url)) {
                followUrlBlank = true;
            } else {
                followUrlBlank = false;
            }
            if (followUrlBlank) {
                designerViewHolder.followButton.setVisibility(8);
                return;
            }
            if (url == null || url.length() == 0) {
                followUrlEmpty = true;
            }
            if (!followUrlEmpty) {
                designerViewHolder.followButton.setVisibility(0);
                // A new FollowClickListener is set on each bind, replacing the one left from an
                // earlier item, since RecyclerView reuses holders.
                designerViewHolder.followButton.setOnClickListener(new FollowClickListener(designerViewHolder, url));
                return;
            }
            designerViewHolder.followButton.setVisibility(8);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Type 7 is the footer type assigned in getItemViewType; every other type is created by
        // the base adapter.
        if (i == 7) {
            View inflate = LayoutInflater.from(this.context).inflate(R.layout.layout_module_designer_footer, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "itemView");
            return new DesignerViewHolder(inflate, new DesignerViewHolder.UrlClickListener() {
                @Override
                public void onUrlClick(String url) {
                    Intrinsics.checkNotNullParameter(url, "url");
                    try {
                        // The URL is handed to whichever installed app accepts a VIEW intent for
                        // it.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(url));
                        DesignerListAdapter.this.context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastHelper.Companion.makeText(DesignerListAdapter.this.context, R.string.toast_message_no_browser, 0).show();
                    }
                }
            });
        }
        return super.onCreateViewHolder(viewGroup, i);
    }
}
