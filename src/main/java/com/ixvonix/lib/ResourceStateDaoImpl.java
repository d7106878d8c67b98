/*
 * Maps rows of the resource_status SQLite table to and from ResourceState objects on top of a Room
 * RoomDatabase. One insertion adapter writes all 25 columns with INSERT OR REPLACE. Four kept
 * prepared statements update or delete rows by id, and four queries read rows back through the
 * same column-by-column cursor mapping. The owner column holds JSON: LoganSquare writes it, and
 * the OwnerConverter field reads it back, so writes and reads share one converter. Each public
 * method runs its work inside a database transaction that commits only if setTransactionSuccessful
 * is reached. insertKeepingStats, markCollected and setRemoveWatermark call getById and then
 * insert or update inside an outer transaction, so the read and the write commit or roll back
 * together.
 */
package com.ixvonix.lib;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.jvm.internal.Intrinsics;

import android.database.Cursor;

import com.bluelinelabs.logansquare.LoganSquare;
import com.norsalix.art.database.entity.ResourceState;
import com.norsalix.art.model.Owner;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements ResourceStateDao over a RoomDatabase and keeps no copy of any row. Every read goes to
 * the table, and every write is visible to the next read on the same database.
 */
public final class ResourceStateDaoImpl implements ResourceStateDao {
   /**
    * The database that owns the transactions; every method begins and ends its transaction on it,
    * and each statement built in the constructor is tied to it.
    */
   public final RoomDatabase __db;
   /**
    * Writes whole ResourceState rows: insert uses it for one row and insertAll for a list, and the
    * composite methods reach it only through insert.
    */
   public final EntityInsertionAdapter<ResourceState> __insertionAdapterOfResourceState;
   /**
    * Each SharedSQLiteStatement lends one compiled statement through acquire and takes it back
    * through release. Repeated calls can then reuse it instead of compiling the SQL again, but
    * every acquire must be paired with a release, as the finally blocks below do.
    */
   public final SharedSQLiteStatement __preparedStmtOfDeleteById;
   public final SharedSQLiteStatement __preparedStmtOfUpdateCollectState;
   public final SharedSQLiteStatement __preparedStmtOfUpdateCollectWithSubScript;
   public final SharedSQLiteStatement __preparedStmtOfUpdateStatus;
   /**
    * Used by bind on every write and by all four readers. It is built by the field initializer,
    * which runs before the constructor body creates the adapter that reads it.
    */
   public final OwnerConverter __ownerConverter = new OwnerConverter();
   /**
    * Builds the adapter and every statement up front against the given database; nothing runs
    * against the table until one of the methods below is called.
    */
   public ResourceStateDaoImpl(final RoomDatabase __db) {
      this.__db = __db;
      // An anonymous inner class, so bind reaches this instance's converter through
      // ResourceStateDaoImpl.this.
      this.__insertionAdapterOfResourceState = new EntityInsertionAdapter<ResourceState>(__db) {
         @Override
         public String createQuery() {
            // The 25 placeholders match the bind indexes 1 to 25 below, in order. Adding a column
            // means changing the column list, the placeholder count and bind together. On a clash
            // with a unique key, SQLite's OR REPLACE deletes the stored row and inserts this one,
            // so every column is overwritten.
            return "INSERT OR REPLACE INTO `resource_status` (`id`,`title`,`preview`,`previewClean`,`previewFinish`,`finish`,`url`,`status`,`parent_theme_id`,`is_collect`,`collect_time`,`sub_script`,`task_type`,`preview_animation`,`show_gray`,`unit_price`,`music`,`remove_watermark`,`created_at`,`likes`,`owner`,`ugc_reported`,`ugc_liked`,`ugc_own`,`blind`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(final SupportSQLiteStatement statement, final ResourceState entity) {
            try {
               // An id of null is bound as NULL; with = comparisons in the queries below, such a
               // row can never be found again by id.
               if (entity.id == null) {
                  statement.bindNull(1);
               } else {
                  statement.bindString(1, entity.id);
               }
               if (entity.title == null) {
                  statement.bindNull(2);
               } else {
                  statement.bindString(2, entity.title);
               }
               if (entity.preview == null) {
                  statement.bindNull(3);
               } else {
                  statement.bindString(3, entity.preview);
               }
               if (entity.previewClean == null) {
                  statement.bindNull(4);
               } else {
                  statement.bindString(4, entity.previewClean);
               }
               if (entity.previewFinish == null) {
                  statement.bindNull(5);
               } else {
                  statement.bindString(5, entity.previewFinish);
               }
               if (entity.finish == null) {
                  statement.bindNull(6);
               } else {
                  statement.bindString(6, entity.finish);
               }
               if (entity.url == null) {
                  statement.bindNull(7);
               } else {
                  statement.bindString(7, entity.url);
               }
               if (entity.status == null) {
                  statement.bindNull(8);
               } else {
                  statement.bindString(8, entity.status);
               }
               if (entity.parentThemeId == null) {
                  statement.bindNull(9);
               } else {
                  statement.bindString(9, entity.parentThemeId);
               }
               // ifCollect and collectTime are boxed values that can be stored as NULL, unlike
               // sub_script and task_type, which are primitives and always bound.
               if (entity.ifCollect == null) {
                  statement.bindNull(10);
               } else {
                  statement.bindLong(10, entity.ifCollect);
               }
               if (entity.collectTime == null) {
                  statement.bindNull(11);
               } else {
                  statement.bindLong(11, entity.collectTime);
               }
               // Primitive ints are widened to long, the only integer width the statement binds;
               // for example, subScript 3 is bound as 3L.
               statement.bindLong(12, (long) entity.subScript);
               statement.bindLong(13, (long) entity.taskType);
               if (entity.previewAnimation == null) {
                  statement.bindNull(14);
               } else {
                  statement.bindString(14, entity.previewAnimation);
               }
               // show_gray and unit_price are ints and are stored as plain integers, with no
               // conversion beyond widening.
               statement.bindLong(15, (long) entity.showGray);
               statement.bindLong(16, (long) entity.unitPrice);
               if (entity.music == null) {
                  statement.bindNull(17);
               } else {
                  statement.bindString(17, entity.music);
               }
               // Booleans are stored as integers, true as 1 and false as 0. The readers treat any
               // non-zero value as true.
               statement.bindLong(18, (long) (entity.removeWatermark ? 1 : 0));
               // createdAt is already a long and is the value getAll sorts on, largest first.
               statement.bindLong(19, entity.createdAt);
               statement.bindLong(20, (long) entity.likes);
               // Owner is the one field stored as text built from an object. It is serialized here
               // and parsed back through this same converter on every read.
               OwnerConverter converter = ResourceStateDaoImpl.this.__ownerConverter;
               final Owner from = entity.owner;
               // Throws NullPointerException before serializing if the converter reference is
               // null.
               Objects.requireNonNull(converter);
               String _ownerJson;
               // A null owner is written as the four-letter text null, not as SQL NULL. The owner
               // column therefore holds text for every row written by this adapter, and the
               // readers pass that text to the converter unchanged.
               if (from == null) {
                  _ownerJson = "null";
               } else {
                  _ownerJson = LoganSquare.serialize(from);
                  // Throws NullPointerException carrying the label serialize(owner) if the
                  // serializer hands back null. Index 21 therefore gets non-null text from either
                  // branch.
                  Intrinsics.checkNotNullExpressionValue(_ownerJson, "serialize(owner)");
               }

               // Always a string bind, never bindNull, because both branches above leave non-null
               // text.
               statement.bindString(21, _ownerJson);
               statement.bindLong(22, (long) (entity.ugcReported ? 1 : 0));
               statement.bindLong(23, (long) (entity.ugcLiked ? 1 : 0));
               statement.bindLong(24, (long) (entity.ugcOwn ? 1 : 0));
               // blind is an int bound as a number, not a boolean. Values other than 0 and 1 keep
               // their value when read back with getInt.
               statement.bindLong(25, (long) entity.blind);
            } catch (Throwable t) {
               // The throw keyword only tells the compiler this path ends; rethrow throws the
               // original throwable itself and never returns.
               throw rethrow(t);
            }
         }
      };
      // Placeholders are bound by updateCollectState in this order: 1 is is_collect, 2 is
      // collect_time, 3 is id.
      this.__preparedStmtOfUpdateCollectState = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "UPDATE resource_status SET is_collect = ?, collect_time = ? WHERE id = ?";
         }
      };
      // Adds sub_script to the same update; the binding order is is_collect, collect_time,
      // sub_script, id, which differs from the parameter order of updateCollectWithSubScript.
      this.__preparedStmtOfUpdateCollectWithSubScript = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "UPDATE resource_status SET is_collect = ?, collect_time = ?, sub_script = ? WHERE id = ?";
         }
      };
      // Changes only the status column of the rows matching the bound id; placeholder 1 is status
      // and 2 is id.
      this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "UPDATE resource_status SET status = ? WHERE id = ?";
         }
      };
      new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM resource_status";
         }
      };
      // Removes every row whose id equals the bound value, and no other rows.
      this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM resource_status WHERE id = ?";
         }
      };
   }

   /**
    * Inserts or replaces one row and returns the rowid from insertAndReturnId. If binding or the
    * insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write back.
    * The composite methods below call this inside their own transaction.
    */
   public long insert(final ResourceState resourceState) {
      // Throws if the current thread is running a suspending Room transaction; the blocking calls
      // in this class must be made outside one.
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();
      // Declared outside the try so it is still in scope for the return after the finally block.
      long _id;
      try {
         _id = this.__insertionAdapterOfResourceState.insertAndReturnId(resourceState);
         this.__db.setTransactionSuccessful();
      } finally {
         // Runs on success and on failure, committing only if setTransactionSuccessful ran. When
         // nested inside an outer transaction, the final commit happens when the outer one ends.
         this.__db.endTransaction();
      }

      return _id;
   }

   @Override
   public int updateCollectState(final String id, final int isCollect, final long collectTime) {
      this.__db.assertNotSuspendingTransaction();
      // The statement must go back through release, done in the finally block, so later calls can
      // reuse it.
      SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateCollectState.acquire();
      // isCollect is widened to long; for example, 1 binds as 1L.
      _stmt.bindLong(1, (long) isCollect);
      _stmt.bindLong(2, collectTime);
      if (id == null) {
         _stmt.bindNull(3);
      } else {
         _stmt.bindString(3, id);
      }

      // The values are bound before the transaction starts; only the execution runs inside it.
      this.__db.beginTransaction();

      int _result;
      try {
         // executeUpdateDelete returns the number of rows the UPDATE changed.
         _result = _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         // Releases after endTransaction, inside finally, so the statement is returned even when
         // execution throws.
         this.__preparedStmtOfUpdateCollectState.release(_stmt);
      }

      return _result;
   }

   /**
    * Like updateCollectState but also writes sub_script in the same statement. For example, ("a",
    * 1, 2, 1000L) binds 1, 1000, 2, "a" and returns 1 if one row has id "a", or 0 if none does.
    */
   public int updateCollectWithSubScript(final String id, final int isCollect, final int subScript, final long collectTime) {
      this.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateCollectWithSubScript.acquire();
      _stmt.bindLong(1, (long) isCollect);
      // collectTime goes to index 2 and subScript to index 3, following the column order in the
      // SQL rather than the order of the parameters.
      _stmt.bindLong(2, collectTime);
      _stmt.bindLong(3, (long) subScript);
      // A null id binds NULL, which id = ? never matches, so the update changes nothing and
      // returns 0.
      if (id == null) {
         _stmt.bindNull(4);
      } else {
         _stmt.bindString(4, id);
      }

      this.__db.beginTransaction();

      int _result;
      try {
         _result = _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOfUpdateCollectWithSubScript.release(_stmt);
      }

      return _result;
   }

   @Override
   public int updateStatus(final String id, final String status) {
      this.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateStatus.acquire();
      if (status == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, status);
      }

      // id must not be null here: unlike status, it goes straight to bindString, which on Android
      // throws IllegalArgumentException for null, before any transaction has begun.
      _stmt.bindString(2, id);

      this.__db.beginTransaction();

      int _result;
      try {
         _result = _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOfUpdateStatus.release(_stmt);
      }

      return _result;
   }

   @Override
   public int deleteById(final String id) {
      this.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteById.acquire();
      // The same non-null requirement on id applies as in updateStatus, because the value goes
      // straight to bindString.
      _stmt.bindString(1, id);

      this.__db.beginTransaction();

      int _result;
      try {
         _result = _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOfDeleteById.release(_stmt);
      }

      return _result;
   }

   @Override
   public ResourceState getById(final String id) {
      // Takes a pooled query with one bind slot; it goes back to the pool through release in the
      // inner finally block.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM resource_status WHERE id = ?", 1);
      // A null id binds NULL, which id = ? never matches, so the method returns null.
      if (id == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, id);
      }

      this.__db.assertNotSuspendingTransaction();
      // Even this read runs in a transaction. When a composite method calls it, the transaction
      // nests inside the outer one, and ending it without success would stop the outer one from
      // committing.
      this.__db.beginTransaction();

      try {
         // The final null argument means no cancellation signal is passed to the query.
         final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

         try {
            // Column positions are looked up by name once, before any row is read.
            // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks one of
            // these columns, so a missing column fails here rather than yielding a wrong value
            // later.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
            int _cursorIndexOfPreviewClean = CursorUtil.getColumnIndexOrThrow(_cursor, "previewClean");
            int _cursorIndexOfPreviewFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "previewFinish");
            int _cursorIndexOfFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "finish");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfParentThemeId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_theme_id");
            int _cursorIndexOfIfCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collect");
            int _cursorIndexOfCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_time");
            int _cursorIndexOfSubScript = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_script");
            int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "task_type");
            int _cursorIndexOfPreviewAnimation = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_animation");
            int _cursorIndexOfShowGray = CursorUtil.getColumnIndexOrThrow(_cursor, "show_gray");
            int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_price");
            int _cursorIndexOfMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "music");
            int _cursorIndexOfRemoveWatermark = CursorUtil.getColumnIndexOrThrow(_cursor, "remove_watermark");
            int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
            int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
            int _cursorIndexOfUgcReported = CursorUtil.getColumnIndexOrThrow(_cursor, "ugc_reported");
            int _cursorIndexOfUgcLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "ugc_liked");
            int _cursorIndexOfUgcOwn = CursorUtil.getColumnIndexOrThrow(_cursor, "ugc_own");
            int _cursorIndexOfBlind = CursorUtil.getColumnIndexOrThrow(_cursor, "blind");
            final ResourceState _result;
            // Only the first row is read; with no match, moveToFirst returns false and the else
            // branch yields null.
            if (_cursor.moveToFirst()) {
               final String _tmpId;
               // Each text column is checked with isNull first, so a stored NULL becomes a Java
               // null.
               if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
               } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
               }

               final String _tmpTitle;
               if (_cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
               } else {
                  _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
               }

               final String _tmpPreview;
               if (_cursor.isNull(_cursorIndexOfPreview)) {
                  _tmpPreview = null;
               } else {
                  _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
               }

               final String _tmpPreviewClean;
               if (_cursor.isNull(_cursorIndexOfPreviewClean)) {
                  _tmpPreviewClean = null;
               } else {
                  _tmpPreviewClean = _cursor.getString(_cursorIndexOfPreviewClean);
               }

               final String _tmpPreviewFinish;
               if (_cursor.isNull(_cursorIndexOfPreviewFinish)) {
                  _tmpPreviewFinish = null;
               } else {
                  _tmpPreviewFinish = _cursor.getString(_cursorIndexOfPreviewFinish);
               }

               final String _tmpFinish;
               if (_cursor.isNull(_cursorIndexOfFinish)) {
                  _tmpFinish = null;
               } else {
                  _tmpFinish = _cursor.getString(_cursorIndexOfFinish);
               }

               final String _tmpUrl;
               if (_cursor.isNull(_cursorIndexOfUrl)) {
                  _tmpUrl = null;
               } else {
                  _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
               }

               final String _tmpStatus;
               if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
               } else {
                  _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
               }

               final String _tmpParentThemeId;
               if (_cursor.isNull(_cursorIndexOfParentThemeId)) {
                  _tmpParentThemeId = null;
               } else {
                  _tmpParentThemeId = _cursor.getString(_cursorIndexOfParentThemeId);
               }

               // is_collect and collect_time are read into boxed Longs, so a stored NULL stays
               // null instead of becoming 0.
               final Long _tmpIfCollect;
               if (_cursor.isNull(_cursorIndexOfIfCollect)) {
                  _tmpIfCollect = null;
               } else {
                  _tmpIfCollect = _cursor.getLong(_cursorIndexOfIfCollect);
               }

               final Long _tmpCollectTime;
               if (_cursor.isNull(_cursorIndexOfCollectTime)) {
                  _tmpCollectTime = null;
               } else {
                  _tmpCollectTime = _cursor.getLong(_cursorIndexOfCollectTime);
               }

               // Read without a null check because the entity holds these values as primitive
               // ints; bind never stores NULL in these columns.
               final int _tmpSubScript = _cursor.getInt(_cursorIndexOfSubScript);
               final int _tmpTaskType = _cursor.getInt(_cursorIndexOfTaskType);
               final String _tmpPreviewAnimation;
               if (_cursor.isNull(_cursorIndexOfPreviewAnimation)) {
                  _tmpPreviewAnimation = null;
               } else {
                  _tmpPreviewAnimation = _cursor.getString(_cursorIndexOfPreviewAnimation);
               }

               final int _tmpShowGray = _cursor.getInt(_cursorIndexOfShowGray);
               final int _tmpUnitPrice = _cursor.getInt(_cursorIndexOfUnitPrice);
               final String _tmpMusic;
               if (_cursor.isNull(_cursorIndexOfMusic)) {
                  _tmpMusic = null;
               } else {
                  _tmpMusic = _cursor.getString(_cursorIndexOfMusic);
               }

               final boolean _tmpRemoveWatermark;
               // Any non-zero value counts as true: a stored 1 gives true, 0 gives false, and a
               // stored 2 would also give true.
               if (_cursor.getInt(_cursorIndexOfRemoveWatermark) != 0) {
                  _tmpRemoveWatermark = true;
               } else {
                  _tmpRemoveWatermark = false;
               }

               final long _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
               final int _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
               // The raw owner text goes to the converter unchanged. It is null for a SQL NULL, or
               // the text null when bind wrote a missing owner, so toOwner can receive either
               // form.
               final String _tmp;
               if (_cursor.isNull(_cursorIndexOfOwner)) {
                  _tmp = null;
               } else {
                  _tmp = _cursor.getString(_cursorIndexOfOwner);
               }

               final Owner _tmpOwner = this.__ownerConverter.toOwner(_tmp);
               final boolean _tmpUgcReported;
               if (_cursor.getInt(_cursorIndexOfUgcReported) != 0) {
                  _tmpUgcReported = true;
               } else {
                  _tmpUgcReported = false;
               }

               final boolean _tmpUgcLiked;
               if (_cursor.getInt(_cursorIndexOfUgcLiked) != 0) {
                  _tmpUgcLiked = true;
               } else {
                  _tmpUgcLiked = false;
               }

               final boolean _tmpUgcOwn;
               if (_cursor.getInt(_cursorIndexOfUgcOwn) != 0) {
                  _tmpUgcOwn = true;
               } else {
                  _tmpUgcOwn = false;
               }

               final int _tmpBlind = _cursor.getInt(_cursorIndexOfBlind);
               // Arguments follow the same 25-column order as the INSERT, so the constructor's
               // parameter order must stay in step with both.
               _result = new ResourceState(_tmpId, _tmpTitle, _tmpPreview, _tmpPreviewClean, _tmpPreviewFinish, _tmpFinish, _tmpUrl, _tmpStatus, _tmpParentThemeId, _tmpIfCollect, _tmpCollectTime, _tmpSubScript, _tmpTaskType, _tmpPreviewAnimation, _tmpShowGray, _tmpUnitPrice, _tmpMusic, _tmpRemoveWatermark, _tmpCreatedAt, _tmpLikes, _tmpOwner, _tmpUgcReported, _tmpUgcLiked, _tmpUgcOwn, _tmpBlind);
            } else {
               _result = null;
            }

            // Marks the read transaction successful, so ending it does not cause an enclosing
            // transaction to roll back.
            this.__db.setTransactionSuccessful();
            return _result;
         } finally {
            // Closes the cursor and returns the pooled query even if mapping throws; the outer
            // finally then ends the transaction.
            _cursor.close();
            _statement.release();
         }
      } finally {
         this.__db.endTransaction();
      }
   }

   @Override
   public List<ResourceState> getAllByCollectTime() {
      // The query has no placeholders, so it is acquired with zero bind slots.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM resource_status ORDER BY collect_time DESC", 0);
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

         try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
            int _cursorIndexOfPreviewClean = CursorUtil.getColumnIndexOrThrow(_cursor, "previewClean");
            int _cursorIndexOfPreviewFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "previewFinish");
            int _cursorIndexOfFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "finish");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfParentThemeId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_theme_id");
            int _cursorIndexOfIfCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collect");
            int _cursorIndexOfCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_time");
            int _cursorIndexOfSubScript = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_script");
            int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "task_type");
            int _cursorIndexOfPreviewAnimation = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_animation");
            int _cursorIndexOfShowGray = CursorUtil.getColumnIndexOrThrow(_cursor, "show_gray");
            int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_price");
            int _cursorIndexOfMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "music");
            int _cursorIndexOfRemoveWatermark = CursorUtil.getColumnIndexOrThrow(_cursor, "remove_watermark");
            int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
            int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
            int _cursorIndexOfUgcReported = CursorUtil.getColumnIndexOrThrow(_cursor, "ugc_reported");
            int _cursorIndexOfUgcLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "ugc_liked");
            int _cursorIndexOfUgcOwn = CursorUtil.getColumnIndexOrThrow(_cursor, "ugc_own");
            int _cursorIndexOfBlind = CursorUtil.getColumnIndexOrThrow(_cursor, "blind");
            // Sized to the cursor's row count, so the list does not have to grow while it is
            // filled.
            final List<ResourceState> _result = new ArrayList<>(_cursor.getCount());

            // A fresh cursor sits before the first row, so moveToNext visits each row once and
            // skips the loop for an empty result.
            while (_cursor.moveToNext()) {
               final ResourceState _item;
               final String _tmpId;
               // The per-row mapping here matches getById column for column; a change to how one
               // column is read must be repeated in all four readers.
               if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
               } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
               }

               final String _tmpTitle;
               if (_cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
               } else {
                  _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
               }

               final String _tmpPreview;
               if (_cursor.isNull(_cursorIndexOfPreview)) {
                  _tmpPreview = null;
               } else {
                  _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
               }

               final String _tmpPreviewClean;
               if (_cursor.isNull(_cursorIndexOfPreviewClean)) {
                  _tmpPreviewClean = null;
               } else {
                  _tmpPreviewClean = _cursor.getString(_cursorIndexOfPreviewClean);
               }

               final String _tmpPreviewFinish;
               if (_cursor.isNull(_cursorIndexOfPreviewFinish)) {
                  _tmpPreviewFinish = null;
               } else {
                  _tmpPreviewFinish = _cursor.getString(_cursorIndexOfPreviewFinish);
               }

               final String _tmpFinish;
               if (_cursor.isNull(_cursorIndexOfFinish)) {
                  _tmpFinish = null;
               } else {
                  _tmpFinish = _cursor.getString(_cursorIndexOfFinish);
               }

               final String _tmpUrl;
               if (_cursor.isNull(_cursorIndexOfUrl)) {
                  _tmpUrl = null;
               } else {
                  _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
               }

               final String _tmpStatus;
               if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
               } else {
                  _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
               }

               final String _tmpParentThemeId;
               if (_cursor.isNull(_cursorIndexOfParentThemeId)) {
                  _tmpParentThemeId = null;
               } else {
                  _tmpParentThemeId = _cursor.getString(_cursorIndexOfParentThemeId);
               }

               final Long _tmpIfCollect;
               if (_cursor.isNull(_cursorIndexOfIfCollect)) {
                  _tmpIfCollect = null;
               } else {
                  _tmpIfCollect = _cursor.getLong(_cursorIndexOfIfCollect);
               }

               final Long _tmpCollectTime;
               if (_cursor.isNull(_cursorIndexOfCollectTime)) {
                  _tmpCollectTime = null;
               } else {
                  _tmpCollectTime = _cursor.getLong(_cursorIndexOfCollectTime);
               }

               final int _tmpSubScript = _cursor.getInt(_cursorIndexOfSubScript);
               final int _tmpTaskType = _cursor.getInt(_cursorIndexOfTaskType);
               final String _tmpPreviewAnimation;
               if (_cursor.isNull(_cursorIndexOfPreviewAnimation)) {
                  _tmpPreviewAnimation = null;
               } else {
                  _tmpPreviewAnimation = _cursor.getString(_cursorIndexOfPreviewAnimation);
               }

               final int _tmpShowGray = _cursor.getInt(_cursorIndexOfShowGray);
               final int _tmpUnitPrice = _cursor.getInt(_cursorIndexOfUnitPrice);
               final String _tmpMusic;
               if (_cursor.isNull(_cursorIndexOfMusic)) {
                  _tmpMusic = null;
               } else {
                  _tmpMusic = _cursor.getString(_cursorIndexOfMusic);
               }

               final boolean _tmpRemoveWatermark;
               if (_cursor.getInt(_cursorIndexOfRemoveWatermark) != 0) {
                  _tmpRemoveWatermark = true;
               } else {
                  _tmpRemoveWatermark = false;
               }

               final long _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
               final int _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
               final String _tmp;
               if (_cursor.isNull(_cursorIndexOfOwner)) {
                  _tmp = null;
               } else {
                  _tmp = _cursor.getString(_cursorIndexOfOwner);
               }

               final Owner _tmpOwner = this.__ownerConverter.toOwner(_tmp);
               final boolean _tmpUgcReported;
               if (_cursor.getInt(_cursorIndexOfUgcReported) != 0) {
                  _tmpUgcReported = true;
               } else {
                  _tmpUgcReported = false;
               }

               final boolean _tmpUgcLiked;
               if (_cursor.getInt(_cursorIndexOfUgcLiked) != 0) {
                  _tmpUgcLiked = true;
               } else {
                  _tmpUgcLiked = false;
               }

               final boolean _tmpUgcOwn;
               if (_cursor.getInt(_cursorIndexOfUgcOwn) != 0) {
                  _tmpUgcOwn = true;
               } else {
                  _tmpUgcOwn = false;
               }

               final int _tmpBlind = _cursor.getInt(_cursorIndexOfBlind);
               // Arguments keep the same 25-column order as the INSERT and as getById.
               _item = new ResourceState(_tmpId, _tmpTitle, _tmpPreview, _tmpPreviewClean, _tmpPreviewFinish, _tmpFinish, _tmpUrl, _tmpStatus, _tmpParentThemeId, _tmpIfCollect, _tmpCollectTime, _tmpSubScript, _tmpTaskType, _tmpPreviewAnimation, _tmpShowGray, _tmpUnitPrice, _tmpMusic, _tmpRemoveWatermark, _tmpCreatedAt, _tmpLikes, _tmpOwner, _tmpUgcReported, _tmpUgcLiked, _tmpUgcOwn, _tmpBlind);
               _result.add(_item);
            }

            this.__db.setTransactionSuccessful();
            return _result;
         } finally {
            _cursor.close();
            _statement.release();
         }
      } finally {
         this.__db.endTransaction();
      }
   }

   @Override
   public List<ResourceState> getAll() {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM resource_status ORDER BY created_at DESC", 0);
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

         try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
            int _cursorIndexOfPreviewClean = CursorUtil.getColumnIndexOrThrow(_cursor, "previewClean");
            int _cursorIndexOfPreviewFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "previewFinish");
            int _cursorIndexOfFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "finish");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfParentThemeId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_theme_id");
            int _cursorIndexOfIfCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collect");
            int _cursorIndexOfCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_time");
            int _cursorIndexOfSubScript = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_script");
            int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "task_type");
            int _cursorIndexOfPreviewAnimation = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_animation");
            int _cursorIndexOfShowGray = CursorUtil.getColumnIndexOrThrow(_cursor, "show_gray");
            int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_price");
            int _cursorIndexOfMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "music");
            int _cursorIndexOfRemoveWatermark = CursorUtil.getColumnIndexOrThrow(_cursor, "remove_watermark");
            int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
            int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
            int _cursorIndexOfUgcReported = CursorUtil.getColumnIndexOrThrow(_cursor, "ugc_reported");
            int _cursorIndexOfUgcLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "ugc_liked");
            int _cursorIndexOfUgcOwn = CursorUtil.getColumnIndexOrThrow(_cursor, "ugc_own");
            int _cursorIndexOfBlind = CursorUtil.getColumnIndexOrThrow(_cursor, "blind");
            final List<ResourceState> _result = new ArrayList<>(_cursor.getCount());

            // The loop body maps each row exactly as getById and getAllByCollectTime do.
            while (_cursor.moveToNext()) {
               final ResourceState _item;
               final String _tmpId;
               if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
               } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
               }

               final String _tmpTitle;
               if (_cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
               } else {
                  _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
               }

               final String _tmpPreview;
               if (_cursor.isNull(_cursorIndexOfPreview)) {
                  _tmpPreview = null;
               } else {
                  _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
               }

               final String _tmpPreviewClean;
               if (_cursor.isNull(_cursorIndexOfPreviewClean)) {
                  _tmpPreviewClean = null;
               } else {
                  _tmpPreviewClean = _cursor.getString(_cursorIndexOfPreviewClean);
               }

               final String _tmpPreviewFinish;
               if (_cursor.isNull(_cursorIndexOfPreviewFinish)) {
                  _tmpPreviewFinish = null;
               } else {
                  _tmpPreviewFinish = _cursor.getString(_cursorIndexOfPreviewFinish);
               }

               final String _tmpFinish;
               if (_cursor.isNull(_cursorIndexOfFinish)) {
                  _tmpFinish = null;
               } else {
                  _tmpFinish = _cursor.getString(_cursorIndexOfFinish);
               }

               final String _tmpUrl;
               if (_cursor.isNull(_cursorIndexOfUrl)) {
                  _tmpUrl = null;
               } else {
                  _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
               }

               final String _tmpStatus;
               if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
               } else {
                  _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
               }

               final String _tmpParentThemeId;
               if (_cursor.isNull(_cursorIndexOfParentThemeId)) {
                  _tmpParentThemeId = null;
               } else {
                  _tmpParentThemeId = _cursor.getString(_cursorIndexOfParentThemeId);
               }

               final Long _tmpIfCollect;
               if (_cursor.isNull(_cursorIndexOfIfCollect)) {
                  _tmpIfCollect = null;
               } else {
                  _tmpIfCollect = _cursor.getLong(_cursorIndexOfIfCollect);
               }

               final Long _tmpCollectTime;
               if (_cursor.isNull(_cursorIndexOfCollectTime)) {
                  _tmpCollectTime = null;
               } else {
                  _tmpCollectTime = _cursor.getLong(_cursorIndexOfCollectTime);
               }

               final int _tmpSubScript = _cursor.getInt(_cursorIndexOfSubScript);
               final int _tmpTaskType = _cursor.getInt(_cursorIndexOfTaskType);
               final String _tmpPreviewAnimation;
               if (_cursor.isNull(_cursorIndexOfPreviewAnimation)) {
                  _tmpPreviewAnimation = null;
               } else {
                  _tmpPreviewAnimation = _cursor.getString(_cursorIndexOfPreviewAnimation);
               }

               final int _tmpShowGray = _cursor.getInt(_cursorIndexOfShowGray);
               final int _tmpUnitPrice = _cursor.getInt(_cursorIndexOfUnitPrice);
               final String _tmpMusic;
               if (_cursor.isNull(_cursorIndexOfMusic)) {
                  _tmpMusic = null;
               } else {
                  _tmpMusic = _cursor.getString(_cursorIndexOfMusic);
               }

               final boolean _tmpRemoveWatermark;
               if (_cursor.getInt(_cursorIndexOfRemoveWatermark) != 0) {
                  _tmpRemoveWatermark = true;
               } else {
                  _tmpRemoveWatermark = false;
               }

               final long _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
               final int _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
               final String _tmp;
               if (_cursor.isNull(_cursorIndexOfOwner)) {
                  _tmp = null;
               } else {
                  _tmp = _cursor.getString(_cursorIndexOfOwner);
               }

               final Owner _tmpOwner = this.__ownerConverter.toOwner(_tmp);
               final boolean _tmpUgcReported;
               if (_cursor.getInt(_cursorIndexOfUgcReported) != 0) {
                  _tmpUgcReported = true;
               } else {
                  _tmpUgcReported = false;
               }

               final boolean _tmpUgcLiked;
               if (_cursor.getInt(_cursorIndexOfUgcLiked) != 0) {
                  _tmpUgcLiked = true;
               } else {
                  _tmpUgcLiked = false;
               }

               final boolean _tmpUgcOwn;
               if (_cursor.getInt(_cursorIndexOfUgcOwn) != 0) {
                  _tmpUgcOwn = true;
               } else {
                  _tmpUgcOwn = false;
               }

               final int _tmpBlind = _cursor.getInt(_cursorIndexOfBlind);
               _item = new ResourceState(_tmpId, _tmpTitle, _tmpPreview, _tmpPreviewClean, _tmpPreviewFinish, _tmpFinish, _tmpUrl, _tmpStatus, _tmpParentThemeId, _tmpIfCollect, _tmpCollectTime, _tmpSubScript, _tmpTaskType, _tmpPreviewAnimation, _tmpShowGray, _tmpUnitPrice, _tmpMusic, _tmpRemoveWatermark, _tmpCreatedAt, _tmpLikes, _tmpOwner, _tmpUgcReported, _tmpUgcLiked, _tmpUgcOwn, _tmpBlind);
               _result.add(_item);
            }

            this.__db.setTransactionSuccessful();
            return _result;
         } finally {
            _cursor.close();
            _statement.release();
         }
      } finally {
         this.__db.endTransaction();
      }
   }

   @Override
   public List<ResourceState> getCollectedResources(final int isCollect) {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM resource_status WHERE is_collect = ? ORDER BY collect_time DESC", 1);
      // Bound before the transaction begins; the pooled query holds the value until release.
      _statement.bindLong(1, (long) isCollect);
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

         try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
            int _cursorIndexOfPreviewClean = CursorUtil.getColumnIndexOrThrow(_cursor, "previewClean");
            int _cursorIndexOfPreviewFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "previewFinish");
            int _cursorIndexOfFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "finish");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfParentThemeId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_theme_id");
            int _cursorIndexOfIfCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collect");
            int _cursorIndexOfCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_time");
            int _cursorIndexOfSubScript = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_script");
            int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "task_type");
            int _cursorIndexOfPreviewAnimation = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_animation");
            int _cursorIndexOfShowGray = CursorUtil.getColumnIndexOrThrow(_cursor, "show_gray");
            int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_price");
            int _cursorIndexOfMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "music");
            int _cursorIndexOfRemoveWatermark = CursorUtil.getColumnIndexOrThrow(_cursor, "remove_watermark");
            int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
            int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
            int _cursorIndexOfUgcReported = CursorUtil.getColumnIndexOrThrow(_cursor, "ugc_reported");
            int _cursorIndexOfUgcLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "ugc_liked");
            int _cursorIndexOfUgcOwn = CursorUtil.getColumnIndexOrThrow(_cursor, "ugc_own");
            int _cursorIndexOfBlind = CursorUtil.getColumnIndexOrThrow(_cursor, "blind");
            final List<ResourceState> _result = new ArrayList<>(_cursor.getCount());

            // Same per-row mapping as in the other readers; the result list may be empty but is
            // never null.
            while (_cursor.moveToNext()) {
               final ResourceState _item;
               final String _tmpId;
               if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
               } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
               }

               final String _tmpTitle;
               if (_cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
               } else {
                  _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
               }

               final String _tmpPreview;
               if (_cursor.isNull(_cursorIndexOfPreview)) {
                  _tmpPreview = null;
               } else {
                  _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
               }

               final String _tmpPreviewClean;
               if (_cursor.isNull(_cursorIndexOfPreviewClean)) {
                  _tmpPreviewClean = null;
               } else {
                  _tmpPreviewClean = _cursor.getString(_cursorIndexOfPreviewClean);
               }

               final String _tmpPreviewFinish;
               if (_cursor.isNull(_cursorIndexOfPreviewFinish)) {
                  _tmpPreviewFinish = null;
               } else {
                  _tmpPreviewFinish = _cursor.getString(_cursorIndexOfPreviewFinish);
               }

               final String _tmpFinish;
               if (_cursor.isNull(_cursorIndexOfFinish)) {
                  _tmpFinish = null;
               } else {
                  _tmpFinish = _cursor.getString(_cursorIndexOfFinish);
               }

               final String _tmpUrl;
               if (_cursor.isNull(_cursorIndexOfUrl)) {
                  _tmpUrl = null;
               } else {
                  _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
               }

               final String _tmpStatus;
               if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
               } else {
                  _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
               }

               final String _tmpParentThemeId;
               if (_cursor.isNull(_cursorIndexOfParentThemeId)) {
                  _tmpParentThemeId = null;
               } else {
                  _tmpParentThemeId = _cursor.getString(_cursorIndexOfParentThemeId);
               }

               final Long _tmpIfCollect;
               if (_cursor.isNull(_cursorIndexOfIfCollect)) {
                  _tmpIfCollect = null;
               } else {
                  _tmpIfCollect = _cursor.getLong(_cursorIndexOfIfCollect);
               }

               final Long _tmpCollectTime;
               if (_cursor.isNull(_cursorIndexOfCollectTime)) {
                  _tmpCollectTime = null;
               } else {
                  _tmpCollectTime = _cursor.getLong(_cursorIndexOfCollectTime);
               }

               final int _tmpSubScript = _cursor.getInt(_cursorIndexOfSubScript);
               final int _tmpTaskType = _cursor.getInt(_cursorIndexOfTaskType);
               final String _tmpPreviewAnimation;
               if (_cursor.isNull(_cursorIndexOfPreviewAnimation)) {
                  _tmpPreviewAnimation = null;
               } else {
                  _tmpPreviewAnimation = _cursor.getString(_cursorIndexOfPreviewAnimation);
               }

               final int _tmpShowGray = _cursor.getInt(_cursorIndexOfShowGray);
               final int _tmpUnitPrice = _cursor.getInt(_cursorIndexOfUnitPrice);
               final String _tmpMusic;
               if (_cursor.isNull(_cursorIndexOfMusic)) {
                  _tmpMusic = null;
               } else {
                  _tmpMusic = _cursor.getString(_cursorIndexOfMusic);
               }

               final boolean _tmpRemoveWatermark;
               if (_cursor.getInt(_cursorIndexOfRemoveWatermark) != 0) {
                  _tmpRemoveWatermark = true;
               } else {
                  _tmpRemoveWatermark = false;
               }

               final long _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
               final int _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
               final String _tmp;
               if (_cursor.isNull(_cursorIndexOfOwner)) {
                  _tmp = null;
               } else {
                  _tmp = _cursor.getString(_cursorIndexOfOwner);
               }

               final Owner _tmpOwner = this.__ownerConverter.toOwner(_tmp);
               final boolean _tmpUgcReported;
               if (_cursor.getInt(_cursorIndexOfUgcReported) != 0) {
                  _tmpUgcReported = true;
               } else {
                  _tmpUgcReported = false;
               }

               final boolean _tmpUgcLiked;
               if (_cursor.getInt(_cursorIndexOfUgcLiked) != 0) {
                  _tmpUgcLiked = true;
               } else {
                  _tmpUgcLiked = false;
               }

               final boolean _tmpUgcOwn;
               if (_cursor.getInt(_cursorIndexOfUgcOwn) != 0) {
                  _tmpUgcOwn = true;
               } else {
                  _tmpUgcOwn = false;
               }

               final int _tmpBlind = _cursor.getInt(_cursorIndexOfBlind);
               // Same constructor argument order as in the other three readers.
               _item = new ResourceState(_tmpId, _tmpTitle, _tmpPreview, _tmpPreviewClean, _tmpPreviewFinish, _tmpFinish, _tmpUrl, _tmpStatus, _tmpParentThemeId, _tmpIfCollect, _tmpCollectTime, _tmpSubScript, _tmpTaskType, _tmpPreviewAnimation, _tmpShowGray, _tmpUnitPrice, _tmpMusic, _tmpRemoveWatermark, _tmpCreatedAt, _tmpLikes, _tmpOwner, _tmpUgcReported, _tmpUgcLiked, _tmpUgcOwn, _tmpBlind);
               _result.add(_item);
            }

            this.__db.setTransactionSuccessful();
            return _result;
         } finally {
            _cursor.close();
            _statement.release();
         }
      } finally {
         this.__db.endTransaction();
      }
   }

   @Override
   public void insertAll(final List<ResourceState> resources) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         // Inserts every element with the same compiled INSERT OR REPLACE.
         this.__insertionAdapterOfResourceState.insert(resources);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public long insertKeepingStats(final ResourceState resourceState) {
      // The outer transaction makes the getById and insert calls nest inside it, so the lookup and
      // the replacement commit or roll back as one unit.
      this.__db.beginTransaction();

      long _result;
      try {
         // checkNotNullParameter throws NullPointerException naming the parameter, so a null
         // resourceState fails here and the transaction rolls back.
         Intrinsics.checkNotNullParameter(this, "this");
         Intrinsics.checkNotNullParameter(resourceState, "resourceState");
         // Must run before insert: the replace deletes the stored row, so its values can be read
         // only now.
         ResourceState old = this.getById(resourceState.id);
         // When no row has this id, the object is inserted exactly as the caller built it.
         if (old != null) {
            resourceState.parentThemeId = old.parentThemeId;
            resourceState.ifCollect = old.ifCollect;
            resourceState.collectTime = old.collectTime;
         }

         // insert opens a nested transaction that joins this one; the row is committed only when
         // this method's endTransaction runs after a successful finish.
         _result = this.insert(resourceState);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return _result;
   }

   @Override
   public long markCollected(final ResourceState resourceState, final int isCollect) {
      this.__db.beginTransaction();

      long _result;
      try {
         Intrinsics.checkNotNullParameter(this, "this");
         Intrinsics.checkNotNullParameter(resourceState, "resourceState");
         ResourceState old = this.getById(resourceState.id);
         if (old != null) {
            // collect_time is set to System.currentTimeMillis, milliseconds since the epoch. The
            // int row count is widened to long so both branches share one return type.
            _result = (long) this.updateCollectWithSubScript(old.id, isCollect, resourceState.subScript, System.currentTimeMillis());
         } else {
            // Only reached when getById returned null, so this insert creates the row rather than
            // replacing one.
            _result = this.insert(resourceState);
         }

         // Commits whichever branch ran; an exception in either branch skips this and rolls back.
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return _result;
   }

   @Override
   public long setRemoveWatermark(final String id, final boolean removeWatermark) {
      this.__db.beginTransaction();

      long _result;
      try {
         Intrinsics.checkNotNullParameter(this, "this");
         // A null id throws NullPointerException here, before any lookup.
         Intrinsics.checkNotNullParameter(id, "id");
         ResourceState old = this.getById(id);
         if (old != null) {
            old.removeWatermark = removeWatermark;
            // Writes every column back from the object just read, so only remove_watermark is
            // changed by this method; owner is serialized again from the converted value.
            _result = this.insert(old);
         } else {
            // -1 marks that no row had this id; nothing was written on this path.
            _result = -1L;
         }

         // Commits on both paths; on the not-found path the transaction contains only the read.
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return _result;
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original throwable is thrown unchanged, checked
      // or unchecked, and the declared RuntimeException is never actually returned.
      throw (T) thrown;
   }
}
