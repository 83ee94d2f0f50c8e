/*
 * Keeps PlaylistSessionItem rows, each pairing a session that DataConverter turns into text with
 * an orderInPlaylist position. Rows can be added, removed, updated and observed. Each write uses
 * one of three prebuilt statements, bound from the entity's getters, and runs in its own
 * transaction on the shared RoomDatabase. getPlaylist returns LiveData over a select of the whole
 * table, rerun whenever PlaylistSessionItem is invalidated, so every add, removal and update made
 * here reaches observers.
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
import com.app.features.model.PlaylistSessionItem;
import com.app.features.model.SessionItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlaylistDao_Impl implements PlaylistDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlaylistSessionItem> __insertionAdapterOfPlaylistSessionItem;

  private final EntityDeletionOrUpdateAdapter<PlaylistSessionItem> __deletionAdapterOfPlaylistSessionItem;

  private final EntityDeletionOrUpdateAdapter<PlaylistSessionItem> __updateAdapterOfPlaylistSessionItem;

  private final DataConverter __dataConverter = new DataConverter();

  public PlaylistDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With nullif(?, 0), an item with id 0 is written with a NULL id and gets a database-chosen
    // key. An item with an existing id, such as 7, replaces row 7 entirely, including its order.
    this.__insertionAdapterOfPlaylistSessionItem = new EntityInsertionAdapter<PlaylistSessionItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PlaylistSessionItem` (`id`,`sessionItem`,`orderInPlaylist`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaylistSessionItem value) {
        stmt.bindLong(1, value.getId());
        final String _tmp = __dataConverter.fromSessionItemToString(value.getSessionItem());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // The order value is stored as given. Nothing here checks it for gaps, duplicates or
        // range.
        stmt.bindLong(3, value.getOrderInPlaylist());
      }
    };
    // Matches on id only, so the sessionItem and orderInPlaylist of the passed item are ignored.
    this.__deletionAdapterOfPlaylistSessionItem = new EntityDeletionOrUpdateAdapter<PlaylistSessionItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PlaylistSessionItem` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaylistSessionItem value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Rewrites all three columns of the row whose id matches, setting id to its own value. A
    // missing row is left absent rather than created. OR ABORT makes a constraint violation abort
    // the statement and throw.
    this.__updateAdapterOfPlaylistSessionItem = new EntityDeletionOrUpdateAdapter<PlaylistSessionItem>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `PlaylistSessionItem` SET `id` = ?,`sessionItem` = ?,`orderInPlaylist` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaylistSessionItem value) {
        stmt.bindLong(1, value.getId());
        final String _tmp = __dataConverter.fromSessionItemToString(value.getSessionItem());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getOrderInPlaylist());
        // The same id is bound again for the WHERE clause, so this path never changes a row's key.
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public void addSessionToPlaylist(PlaylistSessionItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlaylistSessionItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeSessionFromPlaylist(PlaylistSessionItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPlaylistSessionItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Unlike addSessionToPlaylist, this cannot create a row. To move an item, callers must pass an
  // id already stored, such as one read back from getPlaylist.
  @Override
  public void updateSessionInPlaylist(PlaylistSessionItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Any exception from the update skips setTransactionSuccessful, so the finally block rolls
      // the change back.
      __updateAdapterOfPlaylistSessionItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<PlaylistSessionItem>> getPlaylist() {
    // There is no ORDER BY, so rows arrive in SQLite's own order. orderInPlaylist is read into
    // each item, but any sorting by it is left to the observer.
    final String _sql = "SELECT * FROM PlaylistSessionItem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The true flag reads inside a transaction. The callable reruns after each write that
    // invalidates PlaylistSessionItem.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PlaylistSessionItem"}, true, new Callable<List<PlaylistSessionItem>>() {
      @Override
      public List<PlaylistSessionItem> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Columns are resolved by name once per run, so a schema without one of these columns
            // throws here.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSessionItem = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionItem");
            final int _cursorIndexOfOrderInPlaylist = CursorUtil.getColumnIndexOrThrow(_cursor, "orderInPlaylist");
            final List<PlaylistSessionItem> _result = new ArrayList<PlaylistSessionItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final SessionItem _tmpSessionItem;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfSessionItem);
              _tmpSessionItem = __dataConverter.fromStringToSessionItem(_tmp);
              final int _tmpOrderInPlaylist;
              // The order column is read as an int to match the constructor's parameter.
              _tmpOrderInPlaylist = _cursor.getInt(_cursorIndexOfOrderInPlaylist);
              final PlaylistSessionItem _item;
              _item = new PlaylistSessionItem(_tmpSessionItem,_tmpOrderInPlaylist);
              // The id is not a constructor argument, so the stored key is set afterwards.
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

      // The shared query must outlive every rerun of call, so it is returned to the pool only when
      // this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
