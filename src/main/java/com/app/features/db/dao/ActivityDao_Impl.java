/*
 * Stores and reads ActivitySessionItem rows, each holding a session that DataConverter turns into
 * text plus a timePlayed value. Inserts and deletes go through prebuilt statements, and each runs
 * in its own transaction on the shared RoomDatabase. The one converter instance handles both
 * directions, turning session objects into column text on write and back into objects on read.
 * Reads come out as LiveData that reruns a select of the whole table whenever ActivitySessionItem
 * is invalidated, so writes made here reach observers without polling.
 */
package com.app.features.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.app.features.db.DataConverter;
import com.app.features.model.ActivitySessionItem;
import com.app.features.model.SessionItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ActivityDao_Impl implements ActivityDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ActivitySessionItem> __insertionAdapterOfActivitySessionItem;

  private final EntityDeletionOrUpdateAdapter<ActivitySessionItem> __deletionAdapterOfActivitySessionItem;

  private final DataConverter __dataConverter = new DataConverter();

  public ActivityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The id placeholder is wrapped in nullif(?, 0). An item whose id is still 0 is written with
    // NULL so the database picks the key, while an item with id 5 that already exists has row 5
    // replaced.
    this.__insertionAdapterOfActivitySessionItem = new EntityInsertionAdapter<ActivitySessionItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ActivitySessionItem` (`id`,`sessionItem`,`timePlayed`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivitySessionItem value) {
        stmt.bindLong(1, value.getId());
        final String _tmp = __dataConverter.fromSessionItemToString(value.getSessionItem());
        // A null result from the converter is bound as SQL NULL rather than passed to bindString.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getTimePlayed());
      }
    };
    // Deletes by id alone and ignores every other field of the passed item. An id with no matching
    // row changes nothing.
    this.__deletionAdapterOfActivitySessionItem = new EntityDeletionOrUpdateAdapter<ActivitySessionItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ActivitySessionItem` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivitySessionItem value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void addSessionToActivity(ActivitySessionItem sessionItem) {
    // If insert throws, setTransactionSuccessful is skipped, and endTransaction in the finally
    // block rolls the write back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfActivitySessionItem.insert(sessionItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeSessionFromActivity(ActivitySessionItem sessionItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfActivitySessionItem.handle(sessionItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ActivitySessionItem>> getActivityList() {
    final String _sql = "SELECT * FROM ActivitySessionItem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The true flag runs the callable inside a transaction, so each read sees one consistent
    // state. The callable is rerun on every invalidation of the table and reuses the same acquired
    // statement each time.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ActivitySessionItem"}, true, new Callable<List<ActivitySessionItem>>() {
      @Override
      public List<ActivitySessionItem> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column positions are looked up by name on each run, so a renamed or missing column
            // throws instead of reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSessionItem = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionItem");
            final int _cursorIndexOfTimePlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "timePlayed");
            final List<ActivitySessionItem> _result = new ArrayList<ActivitySessionItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final SessionItem _tmpSessionItem;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfSessionItem);
              _tmpSessionItem = __dataConverter.fromStringToSessionItem(_tmp);
              final long _tmpTimePlayed;
              _tmpTimePlayed = _cursor.getLong(_cursorIndexOfTimePlayed);
              final ActivitySessionItem _item;
              _item = new ActivitySessionItem(_tmpSessionItem,_tmpTimePlayed);
              // The id is not a constructor argument, so the stored key is set after construction.
              _item.setId(_cursor.getInt(_cursorIndexOfId));
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The pooled query is released only when the callable is garbage-collected, because every
      // rerun of call needs the same statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
