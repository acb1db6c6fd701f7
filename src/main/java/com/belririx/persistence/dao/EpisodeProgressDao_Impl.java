/*
 * Stores and reads per-episode playback progress in episode_progress_table on Room's coroutine
 * executors. insert upserts one entity inside a transaction. It goes through the adapter built in
 * the constructor, whose bind method fills the four placeholders of its INSERT OR REPLACE
 * statement. getEpisodesProgress reads every row back into a list, finding each column by name.
 * Both methods take a Continuation and return Object, which is the Java form of Kotlin suspend
 * functions, so Kotlin callers suspend until the database work finishes.
 */
package com.belririx.persistence.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belririx.persistence.entities.EpisodeProgressEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings( {"unchecked", "deprecation"} )
public final class EpisodeProgressDao_Impl implements EpisodeProgressDao {
    private final RoomDatabase db;

    // Built once per instance and used by every insert call; it holds the upsert SQL and the
    // field-to-placeholder binding for episode rows.
    private final EntityInsertionAdapter<EpisodeProgressEntity> episodeProgressEntityInsertionAdapter;

    public EpisodeProgressDao_Impl(final RoomDatabase database) {
        this.db = database;
        this.episodeProgressEntityInsertionAdapter = new EntityInsertionAdapter<EpisodeProgressEntity>(database) {
            @Override
            protected String createQuery() {
                // OR REPLACE means that saving progress for a row that conflicts on a key
                // overwrites the stored row, so repeated saves update in place instead of failing.
                return "INSERT OR REPLACE INTO `episode_progress_table` (`guid`,`player_position`,`episode_progress`,`episode_time_left`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final EpisodeProgressEntity entity) {
                // Placeholder indexes are 1-based and follow the column order in the query above.
                // guid is the only reference-typed value, so only it needs a null branch; the
                // numeric values go straight to bindLong and bindDouble.
                if (entity.getGuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getGuid());
                }
                statement.bindLong(2, entity.getPlayerPosition());
                statement.bindDouble(3, entity.getEpisodeProgress());
                statement.bindLong(4, entity.getEpisodeTimeLeft());
            }
        };
    }

    @Override
    public Object insert(final EpisodeProgressEntity episodeProgressEntity,
            final Continuation<? super Unit> continuation) {
        // The true flag makes Room run the callable on its transaction executor. The explicit
        // transaction makes the write all-or-nothing: if insert throws, setTransactionSuccessful
        // is skipped and endTransaction in the finally rolls back.
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                db.beginTransaction();
                try {
                    episodeProgressEntityInsertionAdapter.insert(episodeProgressEntity);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getEpisodesProgress(final Continuation<? super List<EpisodeProgressEntity>> continuation) {
        final String _sql = "SELECT * FROM episode_progress_table";
        // Acquires a pooled query object with 0 argument slots, since the SQL has no placeholders.
        // It is released in the finally below after this single run and must not be used after
        // that.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Lets Room cancel the running query when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<EpisodeProgressEntity>>() {
            @Override
            public List<EpisodeProgressEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Column positions are resolved by name once, before the loop; a missing
                    // column throws instead of silently reading the wrong field.
                    final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
                    final int _cursorIndexOfPlayerPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "player_position");
                    final int _cursorIndexOfEpisodeProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_progress");
                    final int _cursorIndexOfEpisodeTimeLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_time_left");
                    // Presized to the row count. An empty table yields an empty list, never null.
                    final List<EpisodeProgressEntity> _result = new ArrayList<EpisodeProgressEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final EpisodeProgressEntity _item;
                        final String _tmpGuid;
                        if (_cursor.isNull(_cursorIndexOfGuid)) {
                            _tmpGuid = null;
                        } else {
                            _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                        }
                        // The three numeric columns skip the isNull check because they feed
                        // primitive constructor parameters.
                        final long _tmpPlayerPosition;
                        _tmpPlayerPosition = _cursor.getLong(_cursorIndexOfPlayerPosition);
                        final float _tmpEpisodeProgress;
                        _tmpEpisodeProgress = _cursor.getFloat(_cursorIndexOfEpisodeProgress);
                        final long _tmpEpisodeTimeLeft;
                        _tmpEpisodeTimeLeft = _cursor.getLong(_cursorIndexOfEpisodeTimeLeft);
                        _item = new EpisodeProgressEntity(_tmpGuid,_tmpPlayerPosition,_tmpEpisodeProgress,_tmpEpisodeTimeLeft);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Empty because none of the mapped columns needs a type converter.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
