/*
 * Drives the main activity against the test server through three flows: the rating prompt that
 * leads to the support form, the video explanations list that starts the video player, and the
 * book viewer that locks past the first page for a user without a subscription. The server is
 * started once for the class. Each test opens its own main activity and polls for screens and
 * dialogs, because they appear after later frames.
 */
package com.app.payment

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.app.R
import com.app.TestServer
import com.app.features.util.AppPreferences
import com.app.features.view.activity.MainActivity
import com.app.features.view.activity.YoutubeActivity
import com.app.features.view.fragment.PaymentPageFragment
import com.app.features.view.fragment.SupportFragment
import com.app.features.view.fragment.VideoExplanationFragment
import com.app.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit
import com.app.currentScreen
import com.app.texts
import com.app.openMain

@RunWith(RobolectricTestRunner::class)
class SupportVideoBookTest {

    companion object {
        @BeforeClass @JvmStatic
        fun server() { TestServer.start() }
    }

    @Test
    fun supportSendsTheMessageWithDeviceInfo() {
        // A sixth opening five days after the first asks "Do you love ...?"; "No" leads to support.
        AppPreferences.apptentiveCodeVersion = 58
        // Dating the first day six days back puts it past the five-day mark, and five earlier
        // openings make this launch the sixth.
        AppPreferences.apptentiveFirstDay = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(6)
        AppPreferences.apptentiveOpenedTimes = 5
        val activity = openMain()
        // The prompt is shown some time after launch, so its buttons can only be looked up once
        // the dialog exists.
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitUntil { activity.currentScreen() is SupportFragment }
        val view = activity.currentScreen().requireView()
        val email = view.findViewById<EditText>(R.id.support_email)
        val message = view.findViewById<EditText>(R.id.support_message)
        val send = view.findViewById<View>(R.id.support_send_button)

        // Validation runs in order: an empty email is reported first, then an empty message, each
        // by a toast. Only when both are filled does the send reach the server.
        send.performClick()
        waitForToast("Enter your email.")
        email.setText("reader@example.com")
        send.performClick()
        waitForToast("Type message.")
        message.setText("The sleep session is lovely.")
        send.performClick()
        waitForToast("Successfully sent.")
        // A successful send clears both fields.
        assertEquals("", email.text.toString())
        assertEquals("", message.text.toString())
    }

    @Test
    fun videoExplanationsListTheTableAndPlayTheTappedVideo() {
        val activity = openMain()
        activity.clickDrawer("Video Explanations")
        val screen = activity.currentScreen() as VideoExplanationFragment
        val list = screen.requireView().findViewById<RecyclerView>(R.id.videos_explanation_recycle_view)
        // The list fills from the server later than the screen appears; the table holds three
        // videos.
        waitUntil { list.adapter!!.itemCount == 3 }
        assertEquals(listOf("How a session works", "Getting the most from the workbook", "Listening with headphones"),
            list.rows().map { texts(it).first() })

        list.clickRow("Getting the most from the workbook")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(YoutubeActivity::class.java.name, intent.component!!.className)
        // The tapped row passes its own video link, and the player uses the id at the end of it.
        assertEquals("https://youtu.be/aaaa_aaaa02", intent.getStringExtra("youtubeUrl"))
        // Robolectric records the started intent but launches nothing, so the player activity is
        // built by hand from that intent.
        val player = Robolectric.buildActivity(YoutubeActivity::class.java, intent).setup().get()
        waitUntil { "YouTube video aaaa_aaaa02" in texts(player.findViewById(R.id.youtube_root)) }
    }

    @Test
    @Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
    fun bookLocksForUnsubscribedAndSubscribeOpensThePaymentPage() {
        // Starting at page 0 makes the swipe land on page 1; the value is set back at the end for
        // any test that reads it.
        AppPreferences.pdfLastPageNumber = 0
        val activity = openMain()
        activity.navigate(R.id.bookFragment)
        val pages = activity.bookPages()
        // Scrolling by one full width moves one page, and the viewer stores the new index, which
        // is 1.
        pages.scrollBy(pages.width, 0) // a swipe to the second page
        assertEquals(1, AppPreferences.pdfLastPageNumber)
        val screen = activity.currentScreen().requireView()
        // For a user without a subscription, the second page shows the lock overlay with its
        // message.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.lockContainer).visibility)
        assertEquals("Subscribe to read the whole book.", screen.findViewById<TextView>(R.id.lockText).text.toString())
        screen.findViewById<View>(R.id.subscribe_btn).performClick()
        waitUntil { activity.currentScreen() is PaymentPageFragment }

        // The remembered index 1 must bring the viewer back to the second page, and the shadow
        // renderer must draw it.
        activity.navigate(R.id.bookFragment) // reopened at the remembered page, drawn
        val reopened = activity.bookPages()
        // The child under the centre of the list is the page on screen.
        val page = reopened.findChildViewUnder(reopened.width / 2f, reopened.height / 2f) as ImageView
        assertEquals(1, reopened.getChildAdapterPosition(page))
        val bitmap = (page.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // A bitmap that is all white would mean the page renderer drew nothing.
        assertTrue(pixels.any { it != Color.WHITE })
        AppPreferences.pdfLastPageNumber = 0
    }

    /**
     * The pages are the RecyclerView inside pdfView. The wait ends once the list has a width and
     * at least one page, so scrolling and hit tests have views to act on.
     */
    private fun MainActivity.bookPages(): RecyclerView {
        val pages = currentScreen().requireView().findViewById<ViewGroup>(R.id.pdfView).getChildAt(0) as RecyclerView
        waitUntil { pages.width > 0 && pages.childCount > 0 }
        return pages
    }
}
