/*
 * Implements SessionDao on top of a RoomDatabase. The insertion adapter writes each SessionItem
 * into the eleven columns of an INSERT OR REPLACE statement, and the list query maps every cursor
 * row back into a SessionItem in the same field order. Writes run inside one transaction. Reads
 * are wrapped in LiveData from the invalidation tracker, which reruns the query after the
 * SessionItem table changes, so a committed addSessionsToDB reaches observers without a manual
 * refresh. Nullable fields map to SQL NULL in both directions, Booleans are stored as integers and
 * the duration as a floating-point value.
 */
package com.app.features.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.app.features.model.SessionItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SessionDao_Impl implements SessionDao {
  // Both methods use this database: the insert opens transactions on it, and the query reads it
  // and watches it for table changes.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every batch; it prepares the statement from
  // createQuery and fills it through bind for each item.
  private final EntityInsertionAdapter<SessionItem> __insertionAdapterOfSessionItem;

  public SessionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionItem = new EntityInsertionAdapter<SessionItem>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the 1-based indexes used in bind below. REPLACE makes a row
        // that clashes with an existing key overwrite it, so saving a fresh scan updates cached
        // sessions instead of failing.
        return "INSERT OR REPLACE INTO `SessionItem` (`id`,`category`,`audioFileUrl`,`audioFileName`,`sessionImageUrl`,`categoryOrder`,`sessionOrder`,`autoPlay`,`free`,`categoryImageUrl`,`duration`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionItem value) {
        // Each nullable field binds NULL explicitly, because unboxing a null Integer for bindLong
        // would throw.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategory());
        }
        if (value.getAudioFileUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAudioFileUrl());
        }
        if (value.getAudioFileName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAudioFileName());
        }
        if (value.getSessionImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSessionImageUrl());
        }
        if (value.getCategoryOrder() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCategoryOrder());
        }
        if (value.getSessionOrder() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getSessionOrder());
        }
        // Booleans are stored as integers: true becomes 1, false becomes 0, and null stays NULL,
        // so all three states survive a round trip.
        final Integer _tmp = value.getAutoPlay() == null ? null : (value.getAutoPlay() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        final Integer _tmp_1 = value.getFree() == null ? null : (value.getFree() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        if (value.getCategoryImageUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCategoryImageUrl());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(11);
        } else {
          // The Float duration widens to double for binding, e.g. 12.5f binds as 12.5; the read
          // path turns it back into a Float with getFloat.
          stmt.bindDouble(11, value.getDuration());
        }
      }
    };
  }

  @Override
  public void addSessionsToDB(List<SessionItem> sessions) {
    // Throws if called from inside a suspending Room transaction; this method has to run as a
    // plain blocking call.
    __db.assertNotSuspendingTransaction();
    // The whole list goes in as one transaction: if any item's insert throws,
    // setTransactionSuccessful is skipped and the batch rolls back, so the cache never holds half
    // a scan. An empty list just commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSessionItem.insert(sessions);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path, committing only when the success flag was set and otherwise rolling
      // back.
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<SessionItem>> getSessionListFromDB() {
    final String _sql = "SELECT * FROM SessionItem";
    // The SQL has no placeholders, so zero bind arguments; this statement lives as long as the
    // returned LiveData and is released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches only the SessionItem table, and false means the query is not wrapped in
    // a transaction. Room runs the callable on a background executor while the LiveData is active
    // and again after each invalidation.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SessionItem"}, false, new Callable<List<SessionItem>>() {
      @Override
      public List<SessionItem> call() throws Exception {
        // Runs the query directly, without copying the cursor and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name once per query, so reading does not depend on the
          // table's physical column order; a missing column throws instead of reading the wrong
          // field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfAudioFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioFileUrl");
          final int _cursorIndexOfAudioFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "audioFileName");
          final int _cursorIndexOfSessionImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionImageUrl");
          final int _cursorIndexOfCategoryOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryOrder");
          final int _cursorIndexOfSessionOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionOrder");
          final int _cursorIndexOfAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPlay");
          final int _cursorIndexOfFree = CursorUtil.getColumnIndexOrThrow(_cursor, "free");
          final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryImageUrl");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          // Sized to the row count; an empty table yields an empty list, never null.
          final List<SessionItem> _result = new ArrayList<SessionItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SessionItem _item;
            final Integer _tmpId;
            // Every column is checked with isNull first, because getInt would read NULL as 0 and
            // lose the difference between unset and zero.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final String _tmpAudioFileUrl;
            if (_cursor.isNull(_cursorIndexOfAudioFileUrl)) {
              _tmpAudioFileUrl = null;
            } else {
              _tmpAudioFileUrl = _cursor.getString(_cursorIndexOfAudioFileUrl);
            }
            final String _tmpAudioFileName;
            if (_cursor.isNull(_cursorIndexOfAudioFileName)) {
              _tmpAudioFileName = null;
            } else {
              _tmpAudioFileName = _cursor.getString(_cursorIndexOfAudioFileName);
            }
            final String _tmpSessionImageUrl;
            if (_cursor.isNull(_cursorIndexOfSessionImageUrl)) {
              _tmpSessionImageUrl = null;
            } else {
              _tmpSessionImageUrl = _cursor.getString(_cursorIndexOfSessionImageUrl);
            }
            final Integer _tmpCategoryOrder;
            if (_cursor.isNull(_cursorIndexOfCategoryOrder)) {
              _tmpCategoryOrder = null;
            } else {
              _tmpCategoryOrder = _cursor.getInt(_cursorIndexOfCategoryOrder);
            }
            final Integer _tmpSessionOrder;
            if (_cursor.isNull(_cursorIndexOfSessionOrder)) {
              _tmpSessionOrder = null;
            } else {
              _tmpSessionOrder = _cursor.getInt(_cursorIndexOfSessionOrder);
            }
            final Boolean _tmpAutoPlay;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfAutoPlay)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfAutoPlay);
            }
            // Any nonzero integer reads as true: 1 gives true, 0 gives false, NULL gives null.
            _tmpAutoPlay = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpFree;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFree)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfFree);
            }
            _tmpFree = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpCategoryImageUrl;
            if (_cursor.isNull(_cursorIndexOfCategoryImageUrl)) {
              _tmpCategoryImageUrl = null;
            } else {
              _tmpCategoryImageUrl = _cursor.getString(_cursorIndexOfCategoryImageUrl);
            }
            final Float _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
            }
            // Arguments follow the SessionItem constructor order, which is also the column order
            // of the insert statement.
            _item = new SessionItem(_tmpId,_tmpCategory,_tmpAudioFileUrl,_tmpAudioFileName,_tmpSessionImageUrl,_tmpCategoryOrder,_tmpSessionOrder,_tmpAutoPlay,_tmpFree,_tmpCategoryImageUrl,_tmpDuration);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor even when a column lookup or row conversion throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query statement once the callable is garbage collected, which happens
        // only after the LiveData is no longer referenced.
        _statement.release();
      }
    });
  }
}
