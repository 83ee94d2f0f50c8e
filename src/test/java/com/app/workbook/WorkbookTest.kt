package com.app.workbook

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.app.R
import com.app.TestServer
import com.app.core.extension.inputStreamToString
import com.app.features.model.ExerciseData
import com.app.features.model.QuestionItems
import com.app.features.model.ServerResponse
import com.app.features.service.network.util.Parser
import com.app.features.util.AnimatedExpandableListView
import com.app.features.util.AppPreferences
import com.app.features.util.ExportManager
import com.app.features.view.activity.MainActivity
import com.app.features.view.fragment.WorkbookExerciseFragment
import com.app.features.view.fragment.WorkbookFinishFragment
import com.app.features.view.fragment.WorkbookFragment
import com.app.waitUntil
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import com.app.postToServer
import com.app.resetDatabase
import com.app.currentScreen
import com.app.idle
import com.app.click
import com.app.texts
import com.app.openMain

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class WorkbookTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { TestServer.start() }
    }

    private val app = RuntimeEnvironment.getApplication()

    // Other tests may leave the database singleton open on their own files.
    @Before @After fun reset() = resetDatabase()
    private val questions = Gson().fromJson(app.resources.openRawResource(R.raw.questions).inputStreamToString(), QuestionItems::class.java).questions

    /** An account the server holds, logged in as the sign-in screens leave it; returns its credentials' JSON. */
    private fun logIn(): String {
        AppPreferences.email = "workbook${System.nanoTime()}@example.com"
        AppPreferences.pass = "\$2a\$10\$" + AppPreferences.email.hashCode()
        AppPreferences.isUserLogged = true
        return """{"email":"${AppPreferences.email}","password":"${AppPreferences.pass}"}""".also { postToServer("register", it) }
    }

    /** Start, then waits until the answers are loaded. */
    private fun MainActivity.startExercises() {
        click(R.id.workbook_info_start_button)
        val exercises = currentScreen() as WorkbookExerciseFragment
        waitUntil { exercises.view?.findViewById<View>(R.id.exercise_action_layout)?.visibility == View.VISIBLE }
        idle(500)
    }

    /** Taps a pager button and lets the page scroll and the toolbar follow. */
    private fun MainActivity.page(button: Int, times: Int = 1) = repeat(times) {
        findViewById<View>(button).performClick()
        idle(500)
    }

    private fun MainActivity.currentPage(): View {
        val pager = findViewById<ViewPager2>(R.id.exercise_viewpager)
        return (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
    }

    private fun MainActivity.answer() = currentPage().findViewById<EditText>(R.id.exercise_1)

    /** The page type a page shows, as raw/questions numbers them. */
    private fun View.type() = listOf(R.id.exercise_5 to 4, R.id.exercise_3 to 3, R.id.exercise_1 to 2, R.id.exercise_radio_rarely to 1, R.id.exercise_title to 0)
        .first { findViewById<View>(it.first) != null }.second

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun infoShowsSixSectionsThatExpandAndCollapseAndStartOpensTheExercises() {
        val activity = openMain().apply { click(R.id.footer_workbook_click_view) }
        val list = activity.findViewById<AnimatedExpandableListView>(R.id.workbook_info_list)
        val shown = { (0 until list.childCount).flatMap { texts(list.getChildAt(it)) } }
        assertEquals(listOf("Welcome", "How It Works", "Emotions and Decisions", "Limiting Decisions", "How to Use the Sessions", "Negative Emotions"), shown())
        list.performItemClick(list.getChildAt(0), 0, 0)
        idle(500)
        assertTrue(shown()[1].startsWith("Hello, and welcome to your workbook."))
        list.performItemClick(list.getChildAt(0), 0, 0)
        idle(500)
        assertFalse(list.isGroupExpanded(0))
        assertEquals(6, shown().size)
        activity.startExercises()
    }

    @Test
    fun exercisesPageByTypeKeepTheirAnswersAndGoToAndComeFromTheServer() {
        val credentials = logIn()
        val activity = openMain().apply { click(R.id.footer_workbook_click_view) }
        activity.startExercises()
        val types = questions.indices.map { i ->
            if (i == 1) activity.currentPage().findViewById<View>(R.id.exercise_radio_sometimes).performClick()
            if (i == 2) activity.answer().setText("Shouting at traffic")
            activity.currentPage().type().also { if (i < questions.size - 1) activity.page(R.id.exercise_button_next) }
        }
        assertEquals(questions.map { it.type }, types)
        assertEquals("${questions.size} of ${questions.size}", texts(activity.findViewById(R.id.toolbar_main_right_text)).single())
        activity.page(R.id.exercise_button_back, questions.size - 2)
        assertTrue(activity.currentPage().findViewById<CompoundButton>(R.id.exercise_radio_sometimes).isChecked)
        activity.page(R.id.exercise_button_next)
        assertEquals("Shouting at traffic", activity.answer().text.toString())

        // Leaving uploads the answers.
        activity.onBackPressed()
        waitUntil { activity.currentScreen() is WorkbookFragment }
        assertEquals("Sync to server successfully.", ShadowToast.getTextOfLatestToast())
        val held = Parser.parseGetQuestionnaireData(Gson().fromJson(postToServer("get-questionnaire", credentials), ServerResponse::class.java).body as String)
        assertEquals("Shouting at traffic", held.single { it.questionId == questions[2].questionId }.answer_1)
        assertEquals("true", held.single { it.questionId == questions[1].questionId }.answer_2)

        // A phone without the local copy loads the server's answers.
        AppPreferences.exerciseTest = null
        activity.startExercises()
        activity.page(R.id.exercise_button_next, 2)
        assertEquals("Shouting at traffic", activity.answer().text.toString())

        // Answers saved on the phone alone are asked about before the server's replace them, even after leaving the app.
        activity.answer().setText("Changed on the phone")
        activity.click(R.id.exercise_button_save)
        val reopened = openMain().apply { click(R.id.footer_workbook_click_view) }
        reopened.click(R.id.workbook_info_start_button)
        assertTrue(texts(dialog().window!!.decorView).contains("You have unsaved local data. Do you want to override with server data?"))
    }

    @Test
    fun answersLeftUnsavedAskBeforeTheServersReplaceThem() {
        val activity = openMain().apply { click(R.id.footer_workbook_click_view) }
        activity.startExercises()
        activity.page(R.id.exercise_button_next, 2)
        activity.answer().setText("Typed while logged out")
        activity.onBackPressed()
        idle()

        val credentials = logIn()
        val answers = questions.joinToString { """{"question_id":${it.questionId},"answer_1":"From the server"}""" }
        postToServer("set-questionnaire", credentials.dropLast(1) + ""","answers":[$answers]}""")
        activity.click(R.id.workbook_info_start_button)
        assertTrue(texts(dialog().window!!.decorView).contains("You have unsaved local data. Do you want to override with server data?"))
        dialog().getButton(BUTTON_NEGATIVE).performClick()
        idle(500)
        activity.page(R.id.exercise_button_next, 2)
        assertEquals("Typed while logged out", activity.answer().text.toString())
    }

    @Test
    fun finishExportsThePdfOffersToOpenItAndDoneReturnsToTheWorkbook() {
        // As on a phone, the app's external files lie on the external storage that the FileProvider shares.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath())
        val activity = openMain().apply { click(R.id.footer_workbook_click_view) }
        activity.startExercises()
        activity.page(R.id.exercise_button_next, 2)
        activity.answer().setText("Shouting at <traffic> & cars")
        activity.page(R.id.exercise_button_next, questions.size - 2)
        assertTrue(activity.currentScreen() is WorkbookFinishFragment)

        activity.click(R.id.exercise_finish_export_button)
        // Android asks for storage access and the user allows it.
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val pdf = File(ExportManager.getAppPath(activity))
        val text = String(pdf.readBytes(), charset("windows-1252"))
        assertTrue(text.startsWith("%PDF") && text.contains(questions[2].text) && text.contains("(Answer: Shouting at <traffic> & cars) Tj"))

        assertTrue(texts(dialog().window!!.decorView).contains("Would you like to open file?"))
        dialog().getButton(BUTTON_POSITIVE).performClick()
        idle()
        // Before it, the permission request started the system's own screen.
        val chooser = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
        @Suppress("DEPRECATION") val open = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", open.type)
        assertEquals("com.app.relaxcompletely.provider", open.data!!.authority)
        assertEquals(pdf.length().toInt(), activity.contentResolver.openInputStream(open.data!!)!!.readBytes().size)

        activity.click(R.id.toolbar_main_right_text)
        assertTrue(activity.currentScreen() is WorkbookFragment)
    }

    @Test
    fun exportFailsWhenAnswersAreFewerThanQuestions() {
        assertFalse(ExportManager(app).export(ExerciseData("", emptyList())))
    }
}
