package com.ixvonix.lib;

import androidx.recyclerview.widget.RecyclerView;
import androidx.collection.SimpleArrayMap;

/**
 * This class tracks information about animations through the layout pass. It keeps the
 * pre-layout and post-layout information recorded for each ViewHolder and whether the
 * ViewHolder is appearing.
 */
public class AnimationInfoStore {

    /**
     * The set of mapping of ViewHolders to the current and pending ItemHolderInfo objects
     * that they represent
     */
    public final SimpleArrayMap<RecyclerView.ViewHolder, InfoRecord> infoMap = new SimpleArrayMap<>();

    /**
     * ViewHolders kept by id; an entry is dropped in removeViewHolder().
     */
    public final LongSparseMap<RecyclerView.ViewHolder> pendingHolders = new LongSparseMap<>(10);

    /**
     * Adds the provided pre-layout information for the given ViewHolder.
     *
     * @param viewHolder A ViewHolder that will have this record as pre-layout state.
     * @param info       A PRE information record that was created in this cycle.
     */
    public void setPreLayoutInfo(RecyclerView.ViewHolder viewHolder, RecyclerView.ItemAnimator.ItemHolderInfo info) {
        // Creates the record on first use. OR-ing in the PRE flag keeps any POST or APPEAR flag
        // already set.
        InfoRecord record = infoMap.get(viewHolder);
        if (record == null) {
            record = InfoRecord.obtain();
            infoMap.put(viewHolder, record);
        }
        record.preInfo = info;
        record.flags |= InfoRecord.FLAG_PRE;
    }

    /**
     * Post-layout counterpart of setPreLayoutInfo. The record keeps both infos until each is
     * popped.
     */
    public void setPostLayoutInfo(RecyclerView.ViewHolder viewHolder,
            RecyclerView.ItemAnimator.ItemHolderInfo info) {
        InfoRecord record = infoMap.get(viewHolder);
        if (record == null) {
            record = InfoRecord.obtain();
            infoMap.put(viewHolder, record);
        }
        record.postInfo = info;
        record.flags |= InfoRecord.FLAG_POST;
    }

    /**
     * Untracked holders are reported as not appearing.
     */
    public boolean isAppearing(RecyclerView.ViewHolder holder) {
        InfoRecord record = infoMap.get(holder);
        return record != null && ((record.flags & InfoRecord.FLAG_APPEAR) != 0);
    }

    /**
     * Called when a ViewHolder is no longer being tracked and may be reused.
     *
     * @param vh The ViewHolder which is being recycled.
     */
    public void removeViewHolder(RecyclerView.ViewHolder vh) {
        // Scans from the end and stops at the first match, so only one slot is cleared even if the
        // holder sits under several ids.
        for (int i = pendingHolders.size() - 1; i >= 0; i--) {
            if (vh == pendingHolders.valueAt(i)) {
                // Mark the slot as deleted; the map compacts itself later.
                Object[] values = pendingHolders.values;
                Object deleted = LongSparseMap.DELETED;
                if (values[i] != deleted) {
                    values[i] = deleted;
                    pendingHolders.garbage = true;
                }
                break;
            }
        }
        // The record returns to the pool, so no reference to it may be used after this call.
        final InfoRecord record = infoMap.remove(vh);
        if (record != null) {
            InfoRecord.recycle(record);
        }
    }

    /**
     * Clears only APPEAR; pre and post info stay, and a missing record is not created.
     */
    public void unmarkAppearing(RecyclerView.ViewHolder viewHolder) {
        final InfoRecord record = infoMap.get(viewHolder);
        if (record == null) {
            return;
        }
        record.flags &= ~InfoRecord.FLAG_APPEAR;
    }

    /**
     * A record created here carries only APPEAR, so popInfo finds neither PRE nor POST in it.
     */
    public void markAppearing(RecyclerView.ViewHolder viewHolder) {
        InfoRecord record = infoMap.get(viewHolder);
        if (record == null) {
            record = InfoRecord.obtain();
            infoMap.put(viewHolder, record);
        }
        record.flags |= InfoRecord.FLAG_APPEAR;
    }

    /**
     * Returns and clears PRE or POST info, or null when the holder is untracked or the flag is
     * unset. Any other flag throws IllegalArgumentException, but only if it is set on the record.
     */
    public final RecyclerView.ItemAnimator.ItemHolderInfo popInfo(RecyclerView.ViewHolder holder,
            int flag) {
        final int index = infoMap.indexOfKey(holder);
        if (index < 0) {
            return null;
        }
        final InfoRecord info = infoMap.valueAt(index);
        if (info != null && (info.flags & flag) != 0) {
            info.flags &= ~flag;
            final RecyclerView.ItemAnimator.ItemHolderInfo result;
            if (flag == InfoRecord.FLAG_PRE) {
                result = info.preInfo;
            } else if (flag == InfoRecord.FLAG_POST) {
                result = info.postInfo;
            } else {
                throw new IllegalArgumentException("Must provide flag PRE or POST");
            }
            // if not pre/post anymore, stop tracking
            if ((info.flags & (InfoRecord.FLAG_PRE | InfoRecord.FLAG_POST)) == 0) {
                // The index found above is still valid, since the map has not changed in between.
                infoMap.removeAt(index);
                InfoRecord.recycle(info);
            }
            return result;
        }
        return null;
    }

    public static class InfoRecord {

        //These flags are not mutually exclusive
        private static final int FLAG_APPEAR = 0x0001;
        private static final int FLAG_PRE = 0x0004;
        private static final int FLAG_POST = 0x0008;

        // Pool for information record objects
        public static ObjectPool<InfoRecord> infoRecordPool = new ObjectPool2<>(20);

        public int flags;
        public RecyclerView.ItemAnimator.ItemHolderInfo preInfo, postInfo;

        public static InfoRecord obtain() {
            InfoRecord record = infoRecordPool.acquire();
            return (record == null) ? new InfoRecord() : record;
        }

        /**
         * Fields are reset before pooling, so obtain() always yields a record with no flags and no
         * infos.
         */
        public static void recycle(InfoRecord record) {
            record.flags = 0;
            record.preInfo = null;
            record.postInfo = null;
            infoRecordPool.release(record);
        }
    }

    public interface InfoProcessor {
    }
}
