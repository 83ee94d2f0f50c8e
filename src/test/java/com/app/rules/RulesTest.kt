/*
 * Checks the rules behind billing prices, moving old stored preferences into the database,
 * playlist ordering and purchase-history paging, with Robolectric supplying the Android classes.
 * View models come from the app's own factory, and the database repository comes from the provider
 * named databaseProvider. The database is reset before and after every test. Results that arrive
 * later are awaited with a predicate.
 */
package com.app.rules

import android.content.Context
import com.android.billingclient.api.SkuDetails
import com.app.core.functional.Either
import com.app.data.AppJoins
import com.app.resetDatabase
import com.app.data.session
import com.app.features.billing.BillingConstants
import com.app.features.repository.SessionsRepository
import com.app.features.util.AppPreferences
import com.app.features.util.Constants
import com.app.features.viewModel.BillingViewModel
import com.app.features.viewModel.MigrationViewModel
import com.app.features.viewModel.PlaylistViewModel
import com.app.features.viewModel.RestorePurchaseViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.app.await
import com.app.idle

@RunWith(RobolectricTestRunner::class)
class RulesTest {
    /**
     * The tests write their migration keys to this "data" preferences file, and the migration
     * reads them from it.
     */
    private val data get() = AppJoins.app.getSharedPreferences("data", Context.MODE_PRIVATE)
    private val sessions = listOf(session(1), session(2), session(3))

    @Before fun setUp() = resetDatabase()
    @After fun tearDown() = resetDatabase()

    /**
     * Casts to Right and takes its value, so a Left result fails the test with a
     * ClassCastException.
     */
    private fun <R> Either<*, R>.right() = (this as Either.Right).b

    /**
     * Building view models through the app's factory gives them the app's dependencies instead of
     * ones made here.
     */
    private inline fun <reified T : androidx.lifecycle.ViewModel> viewModel() = AppJoins.viewModelFactory().create(T::class.java)

    @Test
    fun skusMapToServerTypes() {
        // Monthly SKUs map to 1, yearly ones to 4 and forever to 5. An id the table lacks, such as
        // weekly, maps to 0.
        assertEquals(listOf(1, 1, 4, 4, 5, 0), listOf("monthly04", "new_monthly_3", "yearly03", "new_yearly_2", "forever", "weekly")
            .map(BillingConstants::getTypeOfSkuForServer))
        assertEquals(listOf("forever"), BillingConstants.getSkuList("inapp"))
        assertTrue(BillingConstants.getSkuList("subs").containsAll(listOf("monthly04", "monthly", "yearly03", "yearly")))
        // The full list is the in-app SKU followed by the subscriptions, in that order.
        assertEquals(listOf("forever") + BillingConstants.getSkuList("subs"), BillingConstants.getFullSkuList())
    }

    /**
     * Prices are in micros, so 9_990_000 is 9.99. The freeTrialPeriod field is added to the JSON
     * only when a trial is given.
     */
    private fun sku(id: String, micros: Long, trial: String? = null) = id to SkuDetails(
        """{"productId":"$id","price_amount_micros":$micros,"price_currency_code":"USD"${trial?.let { ",\"freeTrialPeriod\":\"$it\"" } ?: ""}}""")

    @Test
    fun skuDetailsGivePricesPerMonthPriceSavingAndTrialDays() {
        val billing = viewModel<BillingViewModel>()
        // The yearly price per month is 59.99 / 12 = 4.999, shown as 5.00. The saving is 1 − 59.99
        // / (9.99 × 12) = 49.96 percent, shown as 49, so it is cut rather than rounded. P1W
        // becomes a 7-day trial.
        billing.onQuerySkuDetails(mapOf(sku("monthly04", 9_990_000), sku("yearly03", 59_990_000, "P1W"), sku("forever", 149_990_000)))
        // Lets the values posted to the LiveData land before they are read.
        idle(0)
        with(billing) {
            assertEquals(listOf("9.99 USD", "59.99 USD", "5.00 USD", "Save 49%", "149.99 USD", "7 Days Free Trial", true),
                listOf(monthlyPrice.value, yearlyPrice.value, yearlyPerMonthPrice.value, yearlySavePercent.value,
                    foreverPrice.value, freeTrail.value, billingLoaded.value))
        }
        // A trial of P1D uses the singular "Day", and a yearly SKU with no trial clears the text
        // to an empty string.
        billing.onQuerySkuDetails(mapOf(sku("yearly03", 12_000_000, "P1D")))
        idle(0)
        assertEquals("1 Day Free Trial", billing.freeTrail.value)
        billing.onQuerySkuDetails(mapOf(sku("yearly03", 12_000_000)))
        idle(0)
        assertEquals("", billing.freeTrail.value)
    }

    @Test
    fun storedPlaylistActivityAndDownloadsMigrateIntoTheDatabase() {
        // The ids and dates are joined by #%&. The stored playlist order "3","1" is not kept:
        // session 1 gets order 0 and session 3 gets order 1. Activity id 9 is not among the
        // sessions, so only id 2 is imported, with its date.
        data.edit().putString(Constants.PREF_MIGRATION_PLAYLIST.first, """["3","1"]""")
            .putString(Constants.PREF_MIGRATION_ACTIVITY_IDS.first, "2#%&9")
            .putString(Constants.PREF_MIGRATION_ACTIVITY_DATES.first, "05 Mar 2020, 14:30#%&06 Mar 2020, 08:00").commit()
        // The download migration picks up session 3 from the downloaded-file record.
        AppPreferences.addDownloadedFile(3)
        val migration = viewModel<MigrationViewModel>()
        migration.playlistMigration(sessions)
        migration.activityMigration(sessions)
        migration.downloadsMigration(sessions)

        val repo = AppJoins.provided<SessionsRepository.Database>("databaseProvider")
        val playlist = repo.getPlaylist().right().await { it.size == 2 }
        assertEquals(listOf(1 to 0, 3 to 1), playlist.map { it.sessionItem.id to it.orderInPlaylist }.sortedBy { it.second })
        val activity = repo.getActivity().right().await { it.isNotEmpty() }.single()
        // timePlayed is the first date parsed with activityTimeFormat, in milliseconds.
        assertEquals(2 to Constants.activityTimeFormat.parse("05 Mar 2020, 14:30")!!.time, activity.sessionItem.id to activity.timePlayed)
        val downloads = repo.getDownloads().right().await { it.isNotEmpty() }
        assertEquals(listOf(session(3)), downloads.map { it.session })
        assertTrue(AppPreferences.isMigrationPlaylistDone && AppPreferences.isMigrationActivityDone && AppPreferences.isMigrationDownloadsDone)
    }

    @Test
    fun mismatchedActivityIdsAndDatesSkipTheActivityImport() {
        // Two ids with one date do not match up, so no activity is imported, yet the migration is
        // still marked done.
        data.edit().putString(Constants.PREF_MIGRATION_ACTIVITY_IDS.first, "1#%&2")
            .putString(Constants.PREF_MIGRATION_ACTIVITY_DATES.first, "05 Mar 2020, 14:30").commit()
        viewModel<MigrationViewModel>().activityMigration(sessions)
        assertTrue(AppPreferences.isMigrationActivityDone)
        val repo = AppJoins.provided<SessionsRepository.Database>("databaseProvider")
        // await { true } takes the first emitted value, which must be empty.
        assertEquals(0, repo.getActivity().right().await { true }.size)
    }

    @Test
    fun migrationActivityIdsSplitOnTheDelimiter() {
        // With no key stored, the result is an empty list rather than a list holding one empty
        // string.
        assertEquals(emptyList<String>(), AppPreferences.migrationActivityIds())
        data.edit().putString(Constants.PREF_MIGRATION_ACTIVITY_IDS.first, "12#%&7#%&").commit()
        // The trailing delimiter leaves a third, empty element.
        assertEquals(listOf("12", "7", ""), AppPreferences.migrationActivityIds())
    }

    @Test
    fun sessionsAddedOneByOneToThePlaylistTakeTheNextOrders() {
        // getPlaylist starts loading, and the first value is awaited before adding, so the first
        // add sees a loaded playlist.
        val playlist = viewModel<PlaylistViewModel>().apply { getPlaylist() }
        playlist.playlist.await()
        playlist.addSessionInPlaylist(sessions[0])
        // Waiting between the adds lets the second one see the first. The orders start at 1 here,
        // not at 0 as in the migration.
        playlist.playlist.await { it.size == 1 }
        playlist.addSessionInPlaylist(sessions[1])
        assertEquals(listOf(1, 2), playlist.playlist.await { it.size == 2 }.map { it.orderInPlaylist }.sorted())
    }

    @Test
    fun purchaseHistoryNextPageOffsetIsFound() {
        val restore = viewModel<RestorePurchaseViewModel>()
        // The offset after o= in a purchaseHistory link is returned as an Int; text with no such
        // link gives null.
        assertEquals(40, restore.findAnotherCall("\u0012\u0020https://android.clients.google.com/fdfe/purchaseHistory?o=40\u001a"))
        assertNull(restore.findAnotherCall("\u0012\u0004none"))
    }
}
