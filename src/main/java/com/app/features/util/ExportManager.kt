/*
 * Builds an HTML workbook from a fixed question list and the user's answers, then saves it as a
 * PDF or a plain HTML file. The file goes in a folder named after the app at the root of external
 * storage. The companion works out that one path and opens the saved file. It uses the same SDK
 * check everywhere, so export, the path and the MIME type always agree on PDF or HTML. The
 * export() method clears the shared html buffer, appends fragments through the private add*
 * helpers in question order, and only then writes the buffer out.
 */
package com.app.features.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.app.BuildConfig
import com.app.R
import com.app.core.extension.inputStreamToString
import com.app.features.model.ExerciseData
import com.app.features.model.QuestionItems
import com.google.gson.Gson
import io.github.lucasfsc.html2pdf.Html2Pdf
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject

class ExportManager @Inject constructor(
    val context: Context
) {
    companion object {
        fun getAppPath(context: Context): String {
            // The external files directory ends in this suffix. For example,
            // "/storage/emulated/0/Android/data/<id>/files" with it removed leaves
            // "/storage/emulated/0/".
            val cropDir = "Android/data/${BuildConfig.APPLICATION_ID}${File.separator}files"
            // Strip the app-specific part to get the external storage root
            val root = context.getExternalFilesDir(null)?.absolutePath?.replace(cropDir, "")
            // The root still has its trailing separator, so the joined path has a doubled
            // separator, which File normalizes.
            val myDir = File(root + File.separator + context.resources.getString(R.string.app_name) + File.separator)
            // mkdir creates only the last folder, so the storage root must already exist, and its
            // result is ignored.
            if (!myDir.exists()) {
                myDir.mkdir()
            }
            // The extension follows usePdfExport(), the same check export() and openFile() use, so
            // all three refer to one file.
            return if (usePdfExport()) {
                "${myDir.path}${File.separator}workbook.pdf"
            } else {
                "${myDir.path}${File.separator}workbook.html"
            }
        }

        /**
         * Pressing "Yes" hands off to openFile(), which rebuilds the path itself rather than
         * taking it from the caller.
         */
        fun askToOpenFile(context: Context) {
            AlertDialog.Builder(context, R.style.AlertTheme)
                .setTitle("Successfully exported workbook.")
                .setMessage("Would you like to open file?")
                .setPositiveButton("Yes") { _, _ -> openFile(context) }
                .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
                .show()
        }

        fun openFile(context: Context) {
            val myIntent = Intent(Intent.ACTION_VIEW)
            // FileProvider.getUriForFile throws IllegalArgumentException when no provider with
            // this authority covers the file's folder.
            val authority = "${BuildConfig.APPLICATION_ID}.provider"
            val mFile = File(getAppPath(context))
            myIntent.setDataAndType(
                FileProvider.getUriForFile(context, authority, mFile),
                if (usePdfExport()) "application/pdf" else "text/html"
            )
            // Without this grant the viewer app could not read the content URI.
            myIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            val intent = Intent.createChooser(myIntent, "Open with..")
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    context,
                    "Install PDF reader to open exported file.",
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        /**
         * KITKAT is API level 19, so any device at that level or above gets a PDF.
         */
        private fun usePdfExport(): Boolean {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
        }
    }

    /**
     * This buffer is filled only by the add* helpers and is reset at the start of export(), so the
     * helpers must not run before it.
     */
    lateinit var html: String

    fun export(exerciseData: ExerciseData): Boolean {
        // The reset stops a second export from appending to the previous document.
        html = ""
        try {
            val appPath = getAppPath(context)
            // Any earlier export is removed first, so the new one does not land on a stale file.
            if (File(appPath).exists()) {
                File(appPath).delete()
            }

            addTitle("Workbook")
            addSpace()
            val questions = getQuestions()
            var lastSection = ""
            for (i in questions.questions.indices) {
                val question = questions.questions[i]
                // Answers are matched to questions by position. If there are fewer answers than
                // questions, this throws, and the catch below turns that into a false result.
                val answer = exerciseData.answers[i]
                // A header is written whenever the title differs from the previous question's
                // title. Because lastSection starts empty, the first titled question gets one.
                // Titles A, A, B, A give three headers: A, B and A.
                if (lastSection != question.sectionTitle) {
                    addSeparator()
                    addSection(question.sectionTitle)
                    addSpace()
                    lastSection = question.sectionTitle
                }
                // A type 0 question adds only a subtitle. Its non-empty text is bolded and
                // followed by two line breaks before text2.
                if (question.type == 0) {
                    if (question.text.isEmpty()) {
                        addSubtitle("", question.text2)
                    } else {
                        addSubtitle("${question.text}<br/><br/>", question.text2)
                    }
                } else {
                    addSubtitle("${question.text} ", question.text2)
                }
                // Type 1 marks each of the three options with "X" when its field is exactly
                // "true". Types 2, 3 and 4 print one, three and five answer fields. Any other type
                // prints no answer lines.
                when (question.type) {
                    1 -> {
                        addRegularText("[${if (answer.answer_1 == "true") "X" else " "}] Rarely")
                        addRegularText("[${if (answer.answer_2 == "true") "X" else " "}] Sometimes")
                        addRegularText("[${if (answer.answer_3 == "true") "X" else " "}] Frequently")
                    }
                    2 -> {
                        addRegularText("Answer: ${answer.answer_1}")
                    }
                    3 -> {
                        addRegularText("Answer 1: ${answer.answer_1}")
                        addRegularText("Answer 2: ${answer.answer_2}")
                        addRegularText("Answer 3: ${answer.answer_3}")
                    }
                    4 -> {
                        addRegularText("Answer 1: ${answer.answer_1}")
                        addRegularText("Answer 2: ${answer.answer_2}")
                        addRegularText("Answer 3: ${answer.answer_3}")
                        addRegularText("Answer 4: ${answer.answer_4}")
                        addRegularText("Answer 5: ${answer.answer_5}")
                    }
                }
                addSpace()
            }

            // Html2Pdf renders the same buffer and writes the PDF to appPath, the path the old
            // file was deleted from.
            if (usePdfExport()) {
                Html2Pdf.Companion.Builder()
                    .context(context)
                    .html(html)
                    .file(File(appPath))
                    .build()
                    .convertToPdf()
            } else {
                // Kotlin's toByteArray() encodes as UTF-8 by default.
                FileOutputStream(appPath).use { it.write(html.toByteArray()) }
            }

            return true
        } catch (e: Exception) {
            return false
        }
    }

    private fun addTitle(title: String) {
        // The title is centred, while section headers use the same h2 without alignment.
        html += "<h2 style=\"text-align: center;\">$title</h2>"
    }

    private fun addSection(section: String) {
        html += "<h2>$section</h2>"
    }

    private fun addSubtitle(subtitle1: String, subtitle2: String) {
        // subtitle1 is wrapped in strong and subtitle2 follows it in plain weight, both in one
        // 20px paragraph.
        html += "<p style=\"font-size:20px\"><strong>$subtitle1</strong>$subtitle2</p>"
    }

    private fun addRegularText(text: String) {
        // The text is typed by the user, so it is escaped rather than read as markup.
        html += "<p>${TextUtils.htmlEncode(text)}</p>"
    }

    private fun addSpace() {
        html += "<br/>"
    }

    private fun addSeparator() {
        html += "<hr/>"
    }

    /**
     * The raw JSON is read and parsed again on every call, and each export() calls this once.
     */
    private fun getQuestions(): QuestionItems {
        val inputStream = context.resources.openRawResource(R.raw.questions)
        return Gson().fromJson(inputStream.inputStreamToString(), QuestionItems::class.java)
    }
}
