/*
 * Binds a list of painting briefs into a RecyclerView, with one card style chosen by the fixed
 * moduleType. onCreateViewHolder picks one holder class per moduleType, or a "more" row for view
 * type -1, which appears only as a trailing extra position. onBindViewHolder checks the holder
 * against each holder class in turn, so subclasses of TaskViewHolder get the shared preview, tag
 * and click binding plus their own block. Diamond and designer cards fill their price badge later
 * through a PaintingTaskManager callback that reads the public halfPrice flag. The listener field
 * is copied into each holder at creation.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Ref;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.model.Designer;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.ItemLoadingView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import android.util.Pair;

public class TaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holders copy this listener when they are created, so assigning a new listener later does not
     * reach existing holders.
     */
    public interface Listener {
        void onBriefClick(PaintingTaskBrief brief);

        void onMoreClick();
    }

    public Listener listener;
    /**
     * Read by the diamond callbacks when they finish. The total is then halved with integer
     * division, so 7 becomes 3.
     */
    public boolean halfPrice;
    public final Context context;
    /**
     * Fixed per adapter. It selects the holder layout, decides whether a "more" row is added, and
     * decides the showTag value given to each holder.
     */
    public final int moduleType;
    /**
     * Starts as Kotlin's EmptyList, so getItemCount and getItem already work before any data is
     * assigned.
     */
    public List<PaintingTaskBrief> briefs;
    /**
     * Only the brief half is read here. It is compared with isSame during bind to decide whether a
     * card plays its animated preview. The initial pair of nulls marks no card as active.
     */
    public Pair<Integer, PaintingTaskBrief> activeItem;

    public TaskListAdapter(Context context, int moduleType) {
        super();
        this.context = context;
        this.moduleType = moduleType;
        briefs = EmptyList.INSTANCE;
        activeItem = new Pair<>(null, null);
    }

    // Lists with more than one item get a trailing "more" entry, except module type 10000.
    @Override
    public int getItemCount() {
        if (moduleType == 10000) {
            return briefs.size();
        }
        // Example: 3 briefs give 4 positions, with position 3 as the "more" row. 1 brief gives 1
        // and 0 briefs give 0, so a single item never gets the extra row.
        return briefs.size() <= 1 ? briefs.size() : briefs.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every brief shares type 0 because the holder class depends on moduleType, not position.
        // Only the extra trailing position gets -1, which onCreateViewHolder turns into the "more"
        // row.
        return position < briefs.size() ? 0 : -1;
    }

    /**
     * Returns null for the "more" position and any out-of-range index, which makes
     * onBindViewHolder return early.
     */
    public final PaintingTaskBrief getItem(int position) {
        if (position >= 0 && position <= briefs.size() - 1) {
            return briefs.get(position);
        } else {
            return null;
        }
    }

    /**
     * Checks the local files in order: the finished image (only when the brief is Done), then the
     * preview, then the contour image. Each path must be non-empty and exist on disk. Returns null
     * when none qualifies, meaning the card will load a remote preview instead.
     */
    public final String getLocalImagePath(PaintingTaskBrief brief) {
        PaintingTask.Companion companion = PaintingTask.Companion;
        String finishedImagePath = companion.getFinishedImagePath(context, brief.getId());
        String previewPath = companion.getPreviewPath(context, brief.getId());
        String contourImagePath = companion.getContourImagePath(context, brief.getId());
        if (brief.getExecuteStatus() == ExecuteStatus.Done && !TextUtils.isEmpty(finishedImagePath) && Analytics2.fileExists(finishedImagePath)) {
            return finishedImagePath;
        }
        if (!TextUtils.isEmpty(previewPath) && Analytics2.fileExists(previewPath)) {
            return previewPath;
        }
        if (!TextUtils.isEmpty(contourImagePath) && Analytics2.fileExists(contourImagePath)) {
            return contourImagePath;
        }
        return null;
    }

    // Tag and done labels are shown for module types 0, 3, 4, 5 and 10000.
    public final boolean shouldShowTag() {
        int type = moduleType;
        // The result is computed once per holder in onCreateViewHolder and stored as its showTag.
        if (type != 8 && type != 9) {
            if (type == 10000) {
                return true;
            }
            switch (type) {
                case 0:
                case 3:
                case 4:
                case 5:
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * Rebinds the position only when the brief has a video preview and no local image exists. A
     * local image always wins during bind, so a rebind would change nothing in that case. A null
     * brief or position does nothing.
     */
    public final void updateVideoPreview(PaintingTaskBrief brief, Integer position) {
        if (brief != null && position != null && brief.hasVideoPreview() && getLocalImagePath(brief) == null) {
            notifyItemChanged(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The "more" row has no brief and is bound by its constructor alone.
        PaintingTaskBrief brief = getItem(position);
        if (brief == null) {
            return;
        }

        TaskViewHolder taskHolder;
        if (holder instanceof TaskViewHolder) {
            taskHolder = (TaskViewHolder) holder;
        } else {
            taskHolder = null;
        }

        // This block also runs for the Banner, Daily, Square, Diamond, Designer and Event holders,
        // because they extend TaskViewHolder. Their own blocks further down add to it.
        if (taskHolder != null) {
            boolean same = brief.isSame(activeItem.second);
            ImageView previewImage = taskHolder.previewImage;
            ItemLoadingView loadingView = taskHolder.loadingView;
            PaintingTask.Companion companion = PaintingTask.Companion;
            // Uses the same priority as getLocalImagePath, resolved with the holder's context.
            String finishedImagePath = companion.getFinishedImagePath(taskHolder.context, brief.getId());
            String previewPath = companion.getPreviewPath(taskHolder.context, brief.getId());
            String contourImagePath = companion.getContourImagePath(taskHolder.context, brief.getId());
            String imagePath = null;
            if (brief.getExecuteStatus() == ExecuteStatus.Done && !TextUtils.isEmpty(finishedImagePath) && Analytics2.fileExists(finishedImagePath)) {
                imagePath = finishedImagePath;
            } else if (!TextUtils.isEmpty(previewPath) && Analytics2.fileExists(previewPath)) {
                imagePath = previewPath;
            } else if (!TextUtils.isEmpty(contourImagePath) && Analytics2.fileExists(contourImagePath)) {
                imagePath = contourImagePath;
            }

            if (imagePath != null) {
                loadingView.setVisibility(View.VISIBLE);
                // Skipping both the memory and disk caches makes each bind read the file again, so
                // a file rewritten at the same path shows its current content.
                Glide.with(previewImage.getContext())
                        .load(imagePath)
                        .addListener(new GlideLoadingListener(loadingView))
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(previewImage);
            } else {
                // Clearing first cancels any earlier Glide request on this recycled view, so a
                // late load cannot overwrite the placeholder drawable.
                if (brief.getBlind() == 1) {
                    Glide.with(previewImage.getContext()).clear(previewImage);
                    taskHolder.previewImage.setImageResource(R.drawable.img_blind_preview);
                } else {
                    String preview = brief.getPreview(false);
                    loadingView.setVisibility(View.VISIBLE);
                    Glide.with(previewImage.getContext())
                            .load(preview)
                            .addListener(new GlideLoadingListener(loadingView)).into(previewImage);
                }

                // The GIF load only starts on devices not marked low-performance and for the
                // active brief. It targets the same ImageView, so it replaces the static preview
                // just requested.
                if (!PaintingApplication.isLowPerformanceDevice && same && brief.getGifPreview() != null) {
                    String gifPreview = brief.getGifPreview();
                    if (gifPreview != null) {
                        Glide.with(previewImage.getContext()).asGif().load(gifPreview).into(previewImage);
                    }
                } else if (!PaintingApplication.isLowPerformanceDevice && same && brief.getMp4Preview() != null) {
                    brief.getMp4Preview();
                }
            }

            if (taskHolder.showTag) {
                int tagRes;
                // Maps sub_script values 1 to 7 to tag drawables. Any other value leaves tagRes at
                // 0, and 0 hides the tag below.
                switch (brief.getSub_script()) {
                    case 1:
                        tagRes = R.drawable.tag_new;
                        break;
                    case 2:
                        tagRes = R.drawable.tag_hot;
                        break;
                    case 3:
                        tagRes = R.drawable.tag_special;
                        break;
                    case 4:
                        tagRes = R.drawable.tag_wallpaper;
                        break;
                    case 5:
                        tagRes = R.drawable.tag_featured;
                        break;
                    case 6:
                        tagRes = R.drawable.tag_vip;
                        break;
                    case 7:
                        tagRes = R.drawable.tag_gift;
                        break;
                    case 8:
                        // Value 8 queries AudioPlayer and then continues into default, so it also
                        // ends with no tag.
                        AudioPlayer.COMPANION.isEnabled();
                    default:
                        tagRes = 0;
                        break;
                }

                // A tag shows only when a drawable was mapped, the card is not a daily card, and
                // the brief is not Done. Done briefs show the done label instead.
                if (tagRes != 0 && !(taskHolder instanceof DailyViewHolder) && brief.getExecuteStatus() != ExecuteStatus.Done) {
                    taskHolder.tagImage.setVisibility(View.VISIBLE);
                    taskHolder.tagImage.setImageResource(tagRes);
                } else {
                    taskHolder.tagImage.setVisibility(View.GONE);
                }

                taskHolder.doneImage.setVisibility(brief.getExecuteStatus() == ExecuteStatus.Done && !(taskHolder instanceof DailyViewHolder) ? View.VISIBLE : View.GONE);
            } else {
                // Without showTag only the done label is hidden. The tag image is left at whatever
                // visibility it already has.
                taskHolder.doneImage.setVisibility(View.GONE);
            }

            taskHolder.collectImage.setVisibility(View.GONE);
            if (taskHolder.showTag) {
                taskHolder.collectImage.setVisibility(View.GONE);
            }

            // The listener is reset on every bind so a recycled holder acts on its current brief,
            // not the one it last showed.
            taskHolder.container.setOnClickListener(new TaskClickListener(taskHolder, brief));
        }

        ApkViewHolder apkHolder;
        if (holder instanceof ApkViewHolder) {
            apkHolder = (ApkViewHolder) holder;
        } else {
            apkHolder = null;
        }

        // ApkViewHolder does not extend TaskViewHolder, so only this block binds it. It loads the
        // remote preview, and the loading view stays visible until GlideLoadingListener updates
        // it.
        if (apkHolder != null) {
            apkHolder.loadingView.setVisibility(View.VISIBLE);
            apkHolder.titleText.setText(brief.getTitle());
            apkHolder.itemView.setOnClickListener(new TaskBriefClickHandler(apkHolder, brief));
            Glide.with(apkHolder.itemView.getContext()).load(brief.getPreview())
                    .addListener(new GlideLoadingListener(apkHolder.loadingView)).into(apkHolder.previewImage);
        }

        BannerViewHolder bannerHolder;
        if (holder instanceof BannerViewHolder) {
            bannerHolder = (BannerViewHolder) holder;
        } else {
            bannerHolder = null;
        }

        if (bannerHolder != null) {
            int completeCount = brief.getCompleteCount();
            int resourceTotal = brief.getResourceTotal();
            // A negative completeCount hides the progress text. Otherwise it reads like "3 / 10".
            if (completeCount >= 0) {
                bannerHolder.progressText.setText(completeCount + " / " + resourceTotal);
                bannerHolder.progressText.setVisibility(View.VISIBLE);
            } else {
                bannerHolder.progressText.setVisibility(View.GONE);
            }
        }

        DailyViewHolder dailyHolder;
        if (holder instanceof DailyViewHolder) {
            dailyHolder = (DailyViewHolder) holder;
        } else {
            dailyHolder = null;
        }

        if (dailyHolder != null) {
            String date = brief.getDate();
            boolean firstItem = position == 0;

            // An empty date means the card shows neither the today badge nor a day number.
            if (date.length() == 0) {
                dailyHolder.previewImage.setPadding(0, 0, 0, 0);
                dailyHolder.todayImage.setVisibility(View.GONE);
                dailyHolder.dateText.setVisibility(View.GONE);
            } else {
                // Today is formatted in the device's default time zone. Locale.US keeps the digits
                // in the same form as the brief's date string so the equality check can match.
                String today = (new SimpleDateFormat("yyyy-MM-dd", Locale.US)).format(new Date());
                boolean isToday = Intrinsics.areEqual(date, today);

                // Only the first position carrying today's date gets the badge. Today's date in
                // any other position shows a plain day number.
                if (firstItem && isToday) {
                    // Pads 4dp converted to pixels and rounded on every side. The daily background
                    // color then shows through the padding as a frame.
                    int padding = MathKt.roundToInt(PreferenceUtils.dpToPx(4.0F));
                    dailyHolder.previewImage.setPadding(padding, padding, padding, padding);
                    dailyHolder.previewImage.setBackgroundResource(R.color.module_daily_color);
                    dailyHolder.todayImage.setVisibility(View.VISIBLE);
                    dailyHolder.dateText.setVisibility(View.GONE);
                } else {
                    dailyHolder.previewImage.setPadding(0, 0, 0, 0);
                    dailyHolder.todayImage.setVisibility(View.GONE);
                    dailyHolder.dateText.setVisibility(View.VISIBLE);
                    TextView dateText = dailyHolder.dateText;

                    // Show the last part of the date without a leading zero.
                    String day = CollectionsKt.last(StringsKt.split(date, new String[]{"-"}, false, 0));
                    if (StringsKt.startsWith(day, "0", false)) {
                        day = day.substring(1);
                    }

                    dateText.setText(day);
                }
            }
        }

        SquareViewHolder squareHolder;
        if (holder instanceof SquareViewHolder) {
            squareHolder = (SquareViewHolder) holder;
        } else {
            squareHolder = null;
        }

        if (squareHolder != null) {
            String title = brief.getTitle();
            squareHolder.titleText.setText(title);
            String subtitle = brief.getBrief();
            TextView subtitleText = squareHolder.subtitleText;
            // The subtitle view may be absent from the layout, and a null subtitle shows as empty
            // text.
            if (subtitleText != null) {
                if (subtitle == null) {
                    subtitle = "";
                }

                subtitleText.setText(subtitle);
            }

            int completeCount = brief.getCompleteCount();
            int resourceTotal = brief.getResourceTotal();
            if (completeCount >= 0) {
                squareHolder.progressText.setText(completeCount + " / " + resourceTotal);
                squareHolder.progressText.setVisibility(View.VISIBLE);
                ProgressBar progressBar = squareHolder.progressBar;
                if (progressBar != null) {
                    int progress;
                    if (resourceTotal != 0) {
                        // Integer percentage: 3 of 8 gives 37. A total of 0 gives 0 instead of
                        // dividing by zero.
                        progress = completeCount * 100 / resourceTotal;
                    } else {
                        progress = 0;
                    }

                    progressBar.setProgress(progress);
                }

                // The bar is looked up again, but it is the same field, so a missing bar skips
                // both the progress and the visibility change.
                ProgressBar visibleBar = squareHolder.progressBar;
                if (visibleBar != null) {
                    visibleBar.setVisibility(View.VISIBLE);
                }
            } else {
                squareHolder.progressText.setVisibility(View.GONE);
                ProgressBar hiddenBar = squareHolder.progressBar;
                if (hiddenBar != null) {
                    hiddenBar.setVisibility(View.GONE);
                }
            }
        }

        DiamondViewHolder diamondHolder;
        if (holder instanceof DiamondViewHolder) {
            diamondHolder = (DiamondViewHolder) holder;
        } else {
            diamondHolder = null;
        }

        if (diamondHolder != null) {
            String title = brief.getTitle();
            diamondHolder.titleText.setText(title);
            int completeCount = brief.getCompleteCount();
            int resourceTotal = brief.getResourceTotal();
            if (completeCount >= 0) {
                diamondHolder.progressText.setText(completeCount + " / " + resourceTotal);
                diamondHolder.progressText.setVisibility(View.VISIBLE);
            } else {
                diamondHolder.progressText.setVisibility(View.GONE);
            }

            // A new counter for each bind starts at 0, so totals from earlier binds of this holder
            // are not added in.
            Ref.IntRef diamondTotal = new Ref.IntRef();
            PaintingTaskManager.INSTANCE.loadUnlockedColorIds(new DiamondCellCountCallback(brief, diamondHolder, this, diamondTotal));
        }

        DesignerViewHolder designerHolder;
        if (holder instanceof DesignerViewHolder) {
            designerHolder = (DesignerViewHolder) holder;
        } else {
            designerHolder = null;
        }

        if (designerHolder != null) {
            String title = brief.getTitle();
            designerHolder.titleText.setText(title);
            int completeCount = brief.getCompleteCount();
            int resourceTotal = brief.getResourceTotal();
            if (completeCount >= 0) {
                designerHolder.progressText.setText(completeCount + " / " + resourceTotal);
                // Uses the same percentage rule as the square card: a total of 0 gives 0,
                // otherwise the result is truncated.
                designerHolder.progressBar.setProgress(resourceTotal != 0 ? completeCount * 100 / resourceTotal : 0);
                designerHolder.progressText.setVisibility(View.VISIBLE);
                designerHolder.progressBar.setVisibility(View.VISIBLE);
            } else {
                designerHolder.progressText.setVisibility(View.GONE);
                designerHolder.progressBar.setVisibility(View.GONE);
            }

            Designer designer = brief.getDesigner();
            String designerName;
            if (designer != null) {
                designerName = designer.getName();
            } else {
                designerName = null;
            }

            // A missing designer or name shows as empty text rather than as the string "null".
            if (designerName == null) {
                designerName = "";
            }

            designerHolder.designerNameText.setText(designerName);
            // A missing designer or avatar loads null, which shows the fallback image.
            String avatarUrl = null;
            Designer avatarDesigner = brief.getDesigner();
            if (avatarDesigner != null) {
                String avatar = avatarDesigner.getAvatar();
                if (avatar != null) {
                    avatarUrl = avatar;
                }
            }

            Glide.with(designerHolder.context).load(avatarUrl).fallback(R.drawable.img_account).into(designerHolder.designerImage);
            // The price badge starts from 0 here and is set only when DesignerDiamondCountCallback
            // runs.
            Ref.IntRef diamondTotal = new Ref.IntRef();
            PaintingTaskManager.INSTANCE.loadUnlockedColorIds(new DesignerDiamondCountCallback(brief, designerHolder, this, diamondTotal));
        }

        EventViewHolder eventHolder;
        if (holder instanceof EventViewHolder) {
            eventHolder = (EventViewHolder) holder;
        } else {
            eventHolder = null;
        }

        if (eventHolder != null) {
            // Integer division, so a total of 10 gives 2 and a total of 3 gives 0.
            int partCount = brief.getResourceTotal() / 4;
            eventHolder.partText.setText(String.valueOf(partCount));
            int completeCount = brief.getCompleteCount();
            int resourceTotal = brief.getResourceTotal();
            if (completeCount >= 0) {
                eventHolder.progressText.setText(completeCount + " / " + resourceTotal);
                eventHolder.progressBar.setProgress(resourceTotal != 0 ? completeCount * 100 / resourceTotal : 0);
                eventHolder.progressText.setVisibility(View.VISIBLE);
                eventHolder.progressBar.setVisibility(View.VISIBLE);
            } else {
                eventHolder.progressText.setVisibility(View.GONE);
                eventHolder.progressBar.setVisibility(View.GONE);
            }

            Long lastUpdateTime = brief.getModuleEventLastUpdateTime();
            // A null or zero timestamp hides the last-updated label.
            if (lastUpdateTime != null && lastUpdateTime != 0L) {
                Calendar calendar = Calendar.getInstance();
                // The stored value is treated as seconds and converted to milliseconds. The
                // calendar fields come from the device's default time zone.
                calendar.setTimeInMillis(lastUpdateTime * 1000);
                // MONTH counts from 0, hence the +1.
                String year = String.valueOf(calendar.get(Calendar.YEAR));
                String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
                String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
                String yearText = year;
                // Each part is padded to two digits, so month 3 becomes "03". Year padding only
                // changes years 0 to 9.
                if (year.length() == 1) {
                    yearText = "0" + year;
                }

                String monthText = month;
                if (month.length() == 1) {
                    monthText = "0" + month;
                }

                String dayText = day;
                if (day.length() == 1) {
                    dayText = "0" + day;
                }

                // The string resource receives the joined text, such as year-03-07, as its single
                // format argument.
                eventHolder.lastUpdateText.setText(eventHolder.context.getString(R.string.module_event_last_updated_time, yearText + "-" + monthText + "-" + dayText));
                eventHolder.lastUpdateText.setVisibility(View.VISIBLE);
            } else {
                eventHolder.lastUpdateText.setVisibility(View.GONE);
            }
        }

        // Counts a view on every bind of a real brief, including rebinds of the same position
        // while scrolling. The "more" row returned earlier and is never counted.
        EventTracker.COMPANION.incrementView("LibraryExplore_Image_onCreate", brief.getId());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type -1 exists only for the trailing position added by getItemCount.
        if (viewType == -1) {
            return new MoreViewHolder(Analytics2.inflate(context, R.layout.layout_module_content_list_item_more, parent,
                    false, "from(context).inflate(R.layout.layout_module_content_list_item_more, parent, false)"), listener);
        }

        // Mapping: 1 is square, 2 banner, 4 daily, 5 a wallpaper layout on a plain TaskViewHolder,
        // 6 diamond, 10000 vertical square, 8 apk, 9 designer and 10 event. Every other type, such
        // as 0 or 3, uses the default task card.
        int type = moduleType;
        RecyclerView.ViewHolder viewHolder;
        if (type != 1) {
            if (type != 2) {
                if (type != 4) {
                    if (type != 5) {
                        if (type != 6) {
                            if (type != 10000) {
                                switch (type) {
                                    case 8:
                                        viewHolder = new ApkViewHolder(Analytics2.inflate(context, R.layout.layout_module_content_apk_item, parent, false, "from(context).inflate(R.layout.layout_module_content_apk_item, parent, false)"), listener);
                                        break;
                                    case 9:
                                        // shouldShowTag returns false for type 9, so designer
                                        // cards never show the tag or done label.
                                        viewHolder = new DesignerViewHolder(context, Analytics2.inflate(context, R.layout.layout_module_content_designer_item, parent, false, "from(context).inflate(R.layout.layout_module_content_designer_item, parent, false)"), shouldShowTag(), listener);
                                        break;
                                    case 10:
                                        viewHolder = new EventViewHolder(context, Analytics2.inflate(context, R.layout.layout_module_content_event_item, parent, false, "from(context).inflate(R.layout.layout_module_content_event_item, parent, false)"), shouldShowTag(), listener);
                                        break;
                                    default:
                                        viewHolder = new TaskViewHolder(context, Analytics2.inflate(context, R.layout.layout_module_content_task_item, parent, false, "from(context).inflate(R.layout.layout_module_content_task_item, parent, false)"), shouldShowTag(), listener);
                                        break;
                                }
                            } else {
                                viewHolder = new SquareViewHolder(context, Analytics2.inflate(context, R.layout.layout_module_content_square_vertical_item, parent, false, "from(context).inflate(R.layout.layout_module_content_square_vertical_item, parent, false)"), shouldShowTag(), listener);
                            }
                        } else {
                            viewHolder = new DiamondViewHolder(context, Analytics2.inflate(context, R.layout.layout_module_content_square_diamond_item, parent, false, "from(context).inflate(R.layout.layout_module_content_square_diamond_item, parent, false)"), shouldShowTag(), listener);
                        }
                    } else {
                        viewHolder = new TaskViewHolder(context, Analytics2.inflate(context, R.layout.layout_module_content_wallpaper_item, parent, false, "from(context).inflate(R.layout.layout_module_content_wallpaper_item, parent, false)"), shouldShowTag(), listener);
                    }
                } else {
                    viewHolder = new DailyViewHolder(context, Analytics2.inflate(context, R.layout.layout_module_content_daily_item, parent, false, "from(context).inflate(R.layout.layout_module_content_daily_item, parent, false)"), shouldShowTag(), listener);
                }
            } else {
                viewHolder = new BannerViewHolder(context, Analytics2.inflate(context, R.layout.layout_module_content_banner_item, parent, false, "from(context).inflate(R.layout.layout_module_content_banner_item, parent, false)"), shouldShowTag(), listener);
            }
        } else {
            viewHolder = new SquareViewHolder(context, Analytics2.inflate(context, R.layout.layout_module_content_square_item, parent, false, "from(context).inflate(R.layout.layout_module_content_square_item, parent, false)"), shouldShowTag(), listener);
        }

        return viewHolder;
    }

    /**
     * Views are looked up once at creation and reused across binds. This is the base for every
     * card except the apk card and the "more" row, and onBindViewHolder relies on instanceof
     * checks against these subclasses.
     */
    public static class TaskViewHolder extends RecyclerView.ViewHolder {
        public final Context context;
        public final boolean showTag;
        public final Listener listener;
        public final ViewGroup container;
        public final AppCompatImageView previewImage;
        public final ItemLoadingView loadingView;
        public final AppCompatImageView tagImage;
        public final AppCompatImageView doneImage;
        public final AppCompatImageView collectImage;

        public TaskViewHolder(Context context, View itemView, boolean showTag, Listener listener) {
            super(itemView);
            this.context = context;
            this.showTag = showTag;
            this.listener = listener;
            container = itemView.findViewById(R.id.vp_container);
            previewImage = itemView.findViewById(R.id.iv_preview);
            loadingView = itemView.findViewById(R.id.animation_view);
            tagImage = itemView.findViewById(R.id.iv_tag_label);
            doneImage = itemView.findViewById(R.id.iv_done_label);
            collectImage = itemView.findViewById(R.id.iv_collect);
        }
    }

    public static final class BannerViewHolder extends TaskViewHolder {
        public final AppCompatTextView progressText;

        public BannerViewHolder(Context context, View itemView, boolean showTag, Listener listener) {
            super(context, itemView, showTag, listener);
            progressText = itemView.findViewById(R.id.tv_complete_progress);
        }
    }

    /**
     * onBindViewHolder suppresses the tag and done labels for this type even when showTag is true.
     */
    public static final class DailyViewHolder extends TaskViewHolder {
        public final AppCompatImageView todayImage;
        public final AppCompatTextView dateText;

        public DailyViewHolder(Context context, View itemView, boolean showTag, Listener listener) {
            super(context, itemView, showTag, listener);
            todayImage = itemView.findViewById(R.id.iv_today_label);
            dateText = itemView.findViewById(R.id.tv_date_label);
        }
    }

    /**
     * Not a TaskViewHolder, so it has no tag or done views and no showTag value.
     */
    public static final class ApkViewHolder extends RecyclerView.ViewHolder {
        public final Listener listener;
        public final AppCompatImageView previewImage;
        public final ItemLoadingView loadingView;
        public final TextView titleText;

        public ApkViewHolder(View itemView, Listener listener) {
            super(itemView);
            this.listener = listener;
            previewImage = itemView.findViewById(R.id.iv_preview);
            loadingView = itemView.findViewById(R.id.animation_view);
            titleText = itemView.findViewById(R.id.title);
        }
    }

    /**
     * Used by both type 1 and type 10000. Only the layout differs between them.
     */
    public static final class SquareViewHolder extends TaskViewHolder {
        public final AppCompatTextView titleText;
        public final AppCompatTextView subtitleText;
        public final AppCompatTextView progressText;
        public final ProgressBar progressBar;

        public SquareViewHolder(Context context, View itemView, boolean showTag, Listener listener) {
            super(context, itemView, showTag, listener);
            titleText = itemView.findViewById(R.id.tv_title);
            // Subtitle and progress bar are optional in the layout.
            subtitleText = itemView.findViewById(R.id.tv_subtitle);
            progressText = itemView.findViewById(R.id.tv_complete_progress);
            progressBar = itemView.findViewById(R.id.pb_complete_progress);
        }
    }

    public static final class DiamondViewHolder extends TaskViewHolder {
        public final AppCompatTextView titleText;
        public final AppCompatTextView progressText;
        public final ConstraintLayout diamondContainer;
        public final AppCompatTextView diamondCountText;

        public DiamondViewHolder(Context context, View itemView, boolean showTag, Listener listener) {
            super(context, itemView, showTag, listener);
            titleText = itemView.findViewById(R.id.tv_title);
            progressText = itemView.findViewById(R.id.tv_complete_progress);
            diamondContainer = itemView.findViewById(R.id.cl_diamond_container);
            diamondCountText = itemView.findViewById(R.id.tv_diamond_count);
        }

        /**
         * Zero or negative counts hide the whole badge, and a positive count shows it with the
         * number.
         */
        public final void setDiamondCount(int count) {
            if (count > 0) {
                diamondContainer.setVisibility(View.VISIBLE);
                diamondCountText.setText(String.valueOf(count));
            } else {
                diamondContainer.setVisibility(View.GONE);
            }
        }
    }

    public static final class DesignerViewHolder extends TaskViewHolder {
        public final AppCompatTextView titleText;
        public final AppCompatTextView progressText;
        public final ProgressBar progressBar;
        public final ConstraintLayout diamondContainer;
        public final AppCompatTextView diamondCountText;
        public final AppCompatImageView designerImage;
        public final AppCompatTextView designerNameText;

        public DesignerViewHolder(Context context, View itemView, boolean showTag, Listener listener) {
            super(context, itemView, showTag, listener);
            titleText = itemView.findViewById(R.id.tv_title);
            progressText = itemView.findViewById(R.id.tv_complete_progress);
            progressBar = itemView.findViewById(R.id.pb_complete_progress);
            diamondContainer = itemView.findViewById(R.id.cl_diamond_container);
            diamondCountText = itemView.findViewById(R.id.tv_diamond_count);
            designerImage = itemView.findViewById(R.id.iv_designer_image);
            designerNameText = itemView.findViewById(R.id.tv_designer_name);
        }

        /**
         * Behaves like DiamondViewHolder.setDiamondCount. DesignerDiamondCountCallback calls it
         * with 0 on error, which hides the badge.
         */
        public final void setDiamondCount(int count) {
            if (count > 0) {
                diamondContainer.setVisibility(View.VISIBLE);
                diamondCountText.setText(String.valueOf(count));
            } else {
                diamondContainer.setVisibility(View.GONE);
            }
        }
    }

    public static final class EventViewHolder extends TaskViewHolder {
        public final AppCompatTextView partText;
        public final AppCompatTextView progressText;
        public final ProgressBar progressBar;
        public final AppCompatTextView lastUpdateText;

        public EventViewHolder(Context context, View itemView, boolean showTag, Listener listener) {
            super(context, itemView, showTag, listener);
            partText = itemView.findViewById(R.id.tv_part);
            progressText = itemView.findViewById(R.id.tv_complete_progress);
            progressBar = itemView.findViewById(R.id.pb_complete_progress);
            lastUpdateText = itemView.findViewById(R.id.tv_last_update_time);
        }
    }

    public static class MoreViewHolder extends RecyclerView.ViewHolder {
        public final Listener listener;
        public final AppCompatTextView moreText;

        /**
         * The click listener is attached once here, not in onBindViewHolder. Theme colors apply
         * only when ThemeConfig reports theming enabled, so otherwise the layout's own colors
         * remain.
         */
        public MoreViewHolder(View itemView, Listener listener) {
            super(itemView);
            this.listener = listener;
            moreText = itemView.findViewById(R.id.tv_more);
            moreText.setOnClickListener(new ModuleClickListener(this));
            if (ThemeConfig.getEnabled()) {
                Resources resources = moreText.getResources();
                ThemeConfig.currentTheme();
                moreText.setTextColor(resources.getColor(R.color.module_see_more_text_color));
                ThemeConfig.currentTheme();
                moreText.setBackgroundResource(R.color.module_see_more_bg_color);
            }
        }
    }
}
