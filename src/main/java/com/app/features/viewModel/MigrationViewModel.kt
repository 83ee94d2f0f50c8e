/*
 * Copies data kept in AppPreferences into new storage, one category per method: first-run flags,
 * playlist entries, activity history and downloads. Each method checks its own "done" flag and
 * sets it at the end, so repeated calls do not insert duplicates. The playlist, activity and
 * downloads methods all match stored ids against the string form of each SessionItem id from the
 * supplied list, and insert only sessions found there through the matching use case. Sessions
 * missing from the list are never migrated.
 */
package com.app.features.viewModel

import com.app.core.platform.BaseViewModel
import com.app.features.model.ActivitySessionItem
import com.app.features.model.DownloadedSessionItem
import com.app.features.model.PlaylistSessionItem
import com.app.features.model.SessionItem
import com.app.features.useCase.InsertSessionInActivityUseCase
import com.app.features.useCase.InsertSessionInDownloadsUseCase
import com.app.features.useCase.InsertSessionInPlaylistUseCase
import com.app.features.util.AppPreferences
import com.app.features.util.Constants
import java.text.ParseException
import java.util.Date
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException

class MigrationViewModel @Inject constructor(
    private val insertSessionInPlaylistUseCase: InsertSessionInPlaylistUseCase,
    private val insertSessionInActivityUseCase: InsertSessionInActivityUseCase,
    private val insertSessionInDownloadsUseCase: InsertSessionInDownloadsUseCase
) : BaseViewModel() {

    fun firstTimeMigration() {
        if (AppPreferences.isMigrationFirstDone.not()) {
            // The old first-time value is copied to both flags, so a user who already finished
            // first-run setup is not shown it again.
            AppPreferences.isFirstRun = AppPreferences.migrationFirstTime
            AppPreferences.isFirstTimeInMain = AppPreferences.migrationFirstTime
            AppPreferences.isMigrationFirstDone = true
        }
    }

    fun playlistMigration(allSessionsList: List<SessionItem>) {
        if (AppPreferences.isMigrationPlaylistDone.not()) {
            // A missing value becomes "", which JSONArray rejects with a JSONException; the list
            // then stays empty and no playlist rows are inserted.
            val playlistIdsString = AppPreferences.migrationPlaylistArray ?: ""
            val localPlayListIdsList = arrayListOf<String>()
            try {
                val jsonArray = JSONArray(playlistIdsString)
                val len = jsonArray.length()
                for (i in 0 until len) {
                    val item = jsonArray.getString(i)
                    localPlayListIdsList.add(item)
                }
            } catch (ex: JSONException) {
                ex.printStackTrace()
            }

            if (localPlayListIdsList.isNotEmpty()) {
                // Serial numbers follow the order of allSessionsList, not the stored array. For
                // example, with sessions 5, 7 and 9 and the stored array ["9","5"], session 5 gets
                // 0 and session 9 gets 1.
                var serialNo = -1
                allSessionsList.forEach { item ->
                    if (localPlayListIdsList.contains(item.id?.toString())) {
                        val playlist = PlaylistSessionItem(item, ++serialNo)
                        insertSessionInPlaylistUseCase.invoke(playlist)
                    }
                }
            }
        }
        AppPreferences.isMigrationPlaylistDone = true
    }

    fun activityMigration(allSessionsList: List<SessionItem>) {
        if (AppPreferences.isMigrationActivityDone.not()) {
            val localActivityIds = AppPreferences.migrationActivityIds()
            val localActivityDates = AppPreferences.migrationActivityDates()
            // Ids and dates are parallel lists, so a length mismatch skips the activity migration
            // entirely, but the done flag is still set.
            if (localActivityIds.isNotEmpty() && localActivityIds.size == localActivityDates.size) {
                allSessionsList.forEach { sessionItem ->
                    if (localActivityIds.contains(sessionItem.id?.toString())) {
                        // indexOf returns the first matching position, so a repeated id always
                        // takes the first date paired with it.
                        val activityDate = localActivityDates[localActivityIds.indexOf(sessionItem.id?.toString())]
                        try {
                            val dateStamp = Constants.activityTimeFormat.parse(activityDate)
                            val activity = ActivitySessionItem(sessionItem, dateStamp?.time ?: 0)
                            insertSessionInActivityUseCase.invoke(activity)
                        } catch (ex: ParseException) {
                            val activity = ActivitySessionItem(sessionItem, Date().time)
                            insertSessionInActivityUseCase.invoke(activity)
                        }
                    }
                }
            }
            AppPreferences.isMigrationActivityDone = true
        }
    }

    fun downloadsMigration(allSessionsList: List<SessionItem>) {
        if (AppPreferences.isMigrationDownloadsDone.not()) {
            allSessionsList.forEach { sessionItem ->
                if (AppPreferences.getIsFileDownloaded(sessionItem.id ?: -1)) {
                    insertSessionInDownloadsUseCase.invoke(DownloadedSessionItem(sessionItem))
                }
            }
            AppPreferences.isMigrationDownloadsDone = true
        }
    }
}
