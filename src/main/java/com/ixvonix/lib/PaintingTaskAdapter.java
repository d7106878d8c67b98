/*
 * RecyclerView adapter that shows painting tasks as rows, with the layout and holder class chosen
 * from listType. Binding a row sets its title and progress and posts the preview load to the row
 * view. It also asks PaintingTaskManager for unlocked color ids so that DiamondCountCallback can
 * fill in the diamond badge, and it sets the click listener. Designer rows also load an avatar and
 * a name. taskList starts empty and halfPrice starts false, and rows are read from taskList by
 * position.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.model.Designer;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.ItemLoadingView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public class PaintingTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read by DiamondCountCallback when its result arrives, so the value at that moment is used,
     * not the value at bind time.
     */
    public boolean halfPrice;
    public final Context context;
    /**
     * Picks both the row layout and the holder class. It is final, so every row of one adapter
     * uses the same layout.
     */
    public final int listType;
    /**
     * Rows are bound by position in this list, and getItemCount returns its size.
     */
    public final List<PaintingTaskBrief> taskList;
    public final Map<String, Long> priceCache;
    /**
     * The constructor does not set this, so it is null until it is assigned.
     */
    public OnItemClickListener listener;

    /**
     * Receives the task of the row that was clicked.
     */
    public interface OnItemClickListener {
        void onItemClick(PaintingTaskBrief paintingTaskBrief);
    }

    /**
     * Holds the views that every row layout shares, each looked up by id once when the holder is
     * made. A view missing from a layout comes back null. The progress views and the diamond views
     * are null-checked before use, but the title view is not.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View view) {
            super(view);
            View previewView = view.findViewById(R.id.iv_preview);
            this.imageViewPreview = (AppCompatImageView) previewView;
            View titleView = view.findViewById(R.id.tv_title);
            this.textViewName = (AppCompatTextView) titleView;
            this.textViewProgress = (AppCompatTextView) view.findViewById(R.id.tv_complete_progress);
        
            View loadingView = view.findViewById(R.id.animation_view);
            this.animationView = (ItemLoadingView) loadingView;
            this.progressBar = (ProgressBar) view.findViewById(R.id.pb_complete_progress);
            this.diamondCountView = (AppCompatTextView) view.findViewById(R.id.tv_diamond_count);
            this.diamondContainer = (ConstraintLayout) view.findViewById(R.id.cl_diamond_container);
        }
        /**
         * A positive count shows the container with the number. Zero or a negative count hides it
         * with GONE, so it takes no space, and the text is left as it was.
         */
        public final void setDiamondCount(int count) {
            if (count > 0) {
                // Layouts without a diamond container skip it and only update the count text.
                if (this.diamondContainer != null) {
                    this.diamondContainer.setVisibility(View.VISIBLE);
                }
                if (this.diamondCountView != null) {
                    this.diamondCountView.setText(String.valueOf(count));
                }
            } else if (this.diamondContainer != null) {
                this.diamondContainer.setVisibility(View.GONE);
            }
        }

        public final AppCompatImageView imageViewPreview;
        public final AppCompatTextView textViewName;
        public final AppCompatTextView textViewProgress;
        public final ItemLoadingView animationView;
        public final ProgressBar progressBar;
        public final AppCompatTextView diamondCountView;
        public final ConstraintLayout diamondContainer;
    }

    /**
     * Adds the designer avatar view and name view, which are filled only for rows made when
     * listType is 9.
     */
    public static final class DesignerViewHolder extends BaseViewHolder {
        public DesignerViewHolder(View view) {
            super(view);
            View designerImageView = view.findViewById(R.id.iv_designer_image);
            this.imageViewDesigner = (AppCompatImageView) designerImageView;
            View designerNameView = view.findViewById(R.id.tv_designer_name);
            this.textViewDesignerName = (AppCompatTextView) designerNameView;
        }

        public final AppCompatImageView imageViewDesigner;
        public final AppCompatTextView textViewDesignerName;
    }

    /**
     * Made when listType is 10. Binding has no branch of its own for it, so these rows get only
     * the BaseViewHolder binding.
     */
    public static final class EventViewHolder extends BaseViewHolder {
        public EventViewHolder(View view) {
            super(view);
            View designerImageView = view.findViewById(R.id.iv_designer_image);
            AppCompatImageView imageViewDesigner = (AppCompatImageView) designerImageView;
            View designerNameView = view.findViewById(R.id.tv_designer_name);
            AppCompatTextView textViewDesignerName = (AppCompatTextView) designerNameView;
        }
    }

    /**
     * Starts with an empty list, so getItemCount is 0 until tasks are added.
     */
    public PaintingTaskAdapter(Context context, int listType) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.listType = listType;
        this.taskList = new ArrayList<>();
        this.priceCache = new LinkedHashMap<>();
    }

    @Override
    public int getItemCount() {
        return this.taskList.size();
    }

    /**
     * Uses the preview file first and then the contour image, and returns null when neither path
     * is set and present on disk. For example, with no preview file but an existing contour file,
     * it returns the contour path.
     */
    public final String findImagePath(PaintingTaskBrief taskBrief) {
        String previewImagePath = PaintingTask.Companion.getPreviewPath(this.context, taskBrief.getId());
        String contourImagePath = PaintingTask.Companion.getContourImagePath(this.context, taskBrief.getId());
        return !TextUtils.isEmpty(previewImagePath) && StringUtils2.isFileExists(previewImagePath) ? previewImagePath : (TextUtils.isEmpty(contourImagePath) || !StringUtils2.isFileExists(contourImagePath)) ? null : contourImagePath;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        PaintingTaskBrief paintingTaskBrief;
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // A position out of range gives null and the bind is skipped, instead of List.get
        // throwing.
        if (position >= 0 && position < this.taskList.size()) {
            paintingTaskBrief = this.taskList.get(position);
        } else {
            paintingTaskBrief = null;
        }
        if (paintingTaskBrief == null) {
            return;
        }
        // Every holder this adapter makes is a BaseViewHolder, so this branch runs for all rows.
        if (viewHolder instanceof BaseViewHolder) {
            String title = paintingTaskBrief.getTitle();
            final BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
            // A null title throws here, before anything on the row is set.
            Intrinsics.checkNotNullParameter(title, "title");
            baseViewHolder.textViewName.setText(title);
            // Progress shows only when 0 <= complete <= total and total is above 0. This also
            // keeps the percentage below from dividing by zero.
            if (paintingTaskBrief.getCompleteCount() >= 0 && paintingTaskBrief.getResourceTotal() > 0 && paintingTaskBrief.getCompleteCount() <= paintingTaskBrief.getResourceTotal()) {
                AppCompatTextView textViewProgress = baseViewHolder.textViewProgress;
                if (textViewProgress != null) {
                    textViewProgress.setText(paintingTaskBrief.getCompleteCount() + " / " + paintingTaskBrief.getResourceTotal());
                }
                if (textViewProgress != null) {
                    textViewProgress.setVisibility(View.VISIBLE);
                }
                ProgressBar progressBar = baseViewHolder.progressBar;
                if (progressBar != null) {
                    // The percentage uses integer division, so 3 of 8 gives 300 / 8 = 37.
                    progressBar.setProgress((paintingTaskBrief.getCompleteCount() * 100) / paintingTaskBrief.getResourceTotal());
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            } else {
                // INVISIBLE hides the progress views but keeps their space, so item heights
                // stay the same.
                AppCompatTextView textViewProgress = baseViewHolder.textViewProgress;
                if (textViewProgress != null) {
                    textViewProgress.setVisibility(View.INVISIBLE);
                }
                ProgressBar progressBar = baseViewHolder.progressBar;
                if (progressBar != null) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }
            // The preview load runs later from the view's message queue, not during this bind.
            viewHolder.itemView.post(new PreviewBindRunnable(viewHolder, paintingTaskBrief));
            // A new counter that starts at 0 for each bind, so totals from an earlier bind of a
            // reused holder are not carried over.
            final Ref.IntRef tracker = new Ref.IntRef();
            PaintingTaskManager manager = PaintingTaskManager.INSTANCE;
            // The diamond badge is set by the callback, not here. The callback keeps this task,
            // holder, adapter and counter.
            manager.loadUnlockedColorIds(new DiamondCountCallback(paintingTaskBrief, viewHolder, this, tracker));
            viewHolder.itemView.setOnClickListener(new ItemClickListener(this, paintingTaskBrief));
        }
        // Designer rows get the base binding above, plus the avatar and name.
        if (viewHolder instanceof DesignerViewHolder) {
            DesignerViewHolder designerViewHolder = (DesignerViewHolder) viewHolder;
            Designer designer = paintingTaskBrief.getDesigner();
            String designerName = "";
            String url = null;
            if (designer != null) {
                url = designer.getAvatar();
            }
            if (url == null) {
                url = "";
            }
            // A missing designer or avatar loads null, so the fallback image shows. A missing name
            // shows as empty text.
            Intrinsics.checkNotNullParameter(url, "url");
            ((RequestBuilder) Glide.with(designerViewHolder.itemView.getContext()).load(url.isEmpty() ? null : url).fallback(R.drawable.img_account)).into(designerViewHolder.imageViewDesigner);
            // The designer is read again here, and a null designer or a null name leaves the text
            // empty.
            Designer designer2 = paintingTaskBrief.getDesigner();
            if (designer2 != null) {
                String name = designer2.getName();
                designerName = name != null ? name : "";
            }
            Intrinsics.checkNotNullParameter(designerName, "name");
            designerViewHolder.textViewDesignerName.setText(designerName);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder baseViewHolder;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Maps listType to a layout. The values 1, 10000 and any value not listed use the square
        // item, 2 uses the banner, 6 the square diamond item, 8 the apk item, 9 the designer item
        // and 10 the event item.
        int type = this.listType;
        int layout = R.layout.layout_module_theme_list_square_item;
        if (type != 1) {
            if (type != 2) {
                if (type != 6) {
                    if (type != 10000) {
                        switch (type) {
                            case 8:
                                layout = R.layout.layout_module_theme_list_apk_item;
                                break;
                            case 9:
                                layout = R.layout.layout_module_theme_list_designer_item;
                                break;
                            case 10:
                                layout = R.layout.layout_module_theme_list_event_item;
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    layout = R.layout.layout_module_theme_list_square_diamond_item;
                }
            } else {
                layout = R.layout.layout_module_theme_list_banner_item;
            }
        }
        // Inflated with attachToRoot set to false, because RecyclerView adds the row itself. The
        // parent still supplies the layout params.
        View view = LayoutInflater.from(this.context).inflate(layout, viewGroup, false);
        // Only 9 and 10 get subclasses. Every other type, including 6 with its diamond layout,
        // uses BaseViewHolder.
        int holderType = this.listType;
        if (holderType == 9) {
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            baseViewHolder = new DesignerViewHolder(view);
        } else if (holderType == 10) {
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            baseViewHolder = new EventViewHolder(view);
        } else {
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            baseViewHolder = new BaseViewHolder(view);
        }
        return baseViewHolder;
    }
}
