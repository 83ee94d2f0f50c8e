/*
 * Shows a fixed list of workbook questions, read from a bundled JSON resource, one per page in a
 * ViewPager2, with an answer set taken from the server, from local preferences, or built blank.
 * onViewCreated loads the questions and then picks a source: the server path returns through the
 * answersList observer, and the local path goes through getDataFromPref or initEmptyData. Every
 * route sets exerciseData before initUIAfterInitedExerciseData builds the pager, buttons and
 * toolbar. Leaving by back or by next on the last page goes through saveOnExit. saveOnExit either
 * navigates at once when offline or waits for the syncSuccess observer, using the two flags as
 * shared state.
 */
package com.app.features.view.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.app.R
import com.app.core.extension.inputStreamToString
import com.app.core.extension.makeToast
import com.app.core.extension.observe
import com.app.core.platform.BaseFragment
import com.app.core.platform.NetworkHandler
import com.app.features.model.AnswerItem
import com.app.features.model.ExerciseData
import com.app.features.model.QuestionItems
import com.app.features.util.AppPreferences
import com.app.features.util.Constants
import com.app.features.util.ExportManager
import com.app.features.util.ToolbarManager
import com.app.features.view.activity.MainActivity
import com.app.features.view.adapter.ExerciseAdapter
import com.app.features.viewModel.ExerciseViewModel
import com.google.gson.Gson
import javax.inject.Inject

class WorkbookExerciseFragment : BaseFragment() {

    companion object {
        /**
         * Matches the storage permission request in askForPermission to its result in
         * onRequestPermissionsResult.
         */
        private const val PERMISSION_REQUEST_CODE_COMMON = 1234
    }

    /**
     * Both start empty and are filled by refreshToolbar before initToolbar rebuilds the toolbar
     * from them.
     */
    var toolbarTitle = ""
    var toolbarRightText = ""

    @Inject
    lateinit var networkHandler: NetworkHandler

    @Inject
    lateinit var exerciseAdapter: ExerciseAdapter

    lateinit var exerciseViewModel: ExerciseViewModel

    /**
     * Assigned in initQuestionList, and the answersList observer compares sizes against it, so
     * answers must not arrive before onViewCreated has run.
     */
    lateinit var questionItems: QuestionItems
    /**
     * Holds one answer per question in question order, and each loading path assigns it before the
     * pager is built.
     */
    lateinit var exerciseData: ExerciseData

    /**
     * Set by a back press or by next on the last page, then read and reset either in saveOnExit
     * when offline or in the syncSuccess observer after an upload.
     */
    var navigateToFinishAfterSync = false
    var popStackAfterSync = false

    /**
     * These getters look the view up on every call through requireView, so they only work while
     * the fragment's view exists.
     */
    private val exercise_viewpager get() = requireView().findViewById<ViewPager2>(R.id.exercise_viewpager)
    private val exercise_button_back get() = requireView().findViewById<View>(R.id.exercise_button_back)
    private val exercise_button_next get() = requireView().findViewById<View>(R.id.exercise_button_next)
    private val exercise_button_save get() = requireView().findViewById<View>(R.id.exercise_button_save)
    private val exercise_button_export get() = requireView().findViewById<View>(R.id.exercise_button_export)
    private val exercise_action_layout get() = requireView().findViewById<View>(R.id.exercise_action_layout)
    private val loading get() = requireView().findViewById<View>(R.id.loading)

    override fun initToolbar(): ToolbarManager.ToolbarConfig {
        return ToolbarManager.ToolbarConfig.Builder()
            .addBackButton { onBackPressed() }
            .addTitleText(toolbarTitle)
            .addRightText(text = toolbarRightText)
            .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
        // The view model is scoped to this fragment, so its LiveData lives only as long as this
        // screen.
        exerciseViewModel = ViewModelProvider(this, viewModelFactory)[ExerciseViewModel::class.java]
        observe(exerciseViewModel.answersList) { answers ->
            setLoading(false)
            // Server answers are kept only when their count equals the question count. With 20
            // questions and 18 answers returned, the local copy is loaded instead.
            if (answers.isNullOrEmpty() || answers.size != questionItems.questions.size) {
                getDataFromPref()
            } else {
                exerciseData = ExerciseData(AppPreferences.email ?: "", answers)
                // Stores the server copy locally so a later offline open starts from it.
                saveDataToPref()
                initUIAfterInitedExerciseData()
            }
        }
        observe(exerciseViewModel.syncSuccess) { isSuccess ->
            setLoading(false)
            // Null is the reset value posted below, and it carries nothing to act on.
            if (isSuccess == null) {
                return@observe
            }
            if (isSuccess) {
                AppPreferences.isExerciseUnsaved = false
                Toast.makeText(requireContext(), "Sync to server successfully.", Toast.LENGTH_SHORT)
                    .show()
            } else {
                AppPreferences.isExerciseUnsaved = true
                Toast.makeText(requireContext(), "Sync to server unsuccessfully.", Toast.LENGTH_SHORT)
                    .show()
            }
            // Clearing the value keeps a redelivered result from repeating the toast and
            // navigation when the observer attaches again.
            exerciseViewModel.syncSuccess.postValue(null)
            // Popping is checked first and returns, so a single sync result never both pops and
            // opens the finish screen.
            if (popStackAfterSync) {
                popStackAfterSync = false
                findNavController().popBackStack()
                return@observe
            }
            if (navigateToFinishAfterSync) {
                navigateToFinishAfterSync = false
                findNavController().navigate(
                    WorkbookExerciseFragmentDirections.actionWorkbookExerciseFragmentToWorkbookFinishFragment()
                )
            }
        }
        // Follows the same pattern as sync: hide loading, ignore the null reset, report the
        // result, then post null.
        observe(exerciseViewModel.exportSuccess) { isSuccess ->
            setLoading(false)
            if (isSuccess == null) {
                return@observe
            }
            if (isSuccess) {
                ExportManager.askToOpenFile(requireContext())
            } else {
                Toast.makeText(
                    requireContext(),
                    "Unuccess exporting.",
                    Toast.LENGTH_SHORT
                ).show()
            }
            exerciseViewModel.exportSuccess.postValue(null)
        }
    }

    override fun trackOpenScreenId(): String = Constants.PAGE_WORKBOOK_QUESTIONS

    override fun layoutId(): Int = R.layout.fragment_workbook_exercise

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initQuestionList()
        initExerciseData()
    }

    private fun initQuestionList() {
        // The questions come from a raw resource bundled with the app, not from the network.
        val inputStream = resources.openRawResource(R.raw.questions)
        val qString = inputStream.inputStreamToString()
        questionItems = Gson().fromJson(qString, QuestionItems::class.java)
        // With no questions there is nothing to page through, so the screen is left.
        if (questionItems.questions.isEmpty()) {
            requireContext().makeToast("Error while loading questions.")
            findNavController().popBackStack()
        }
    }

    private fun initExerciseData() {
        // The server is only tried when the user is logged in and online, and otherwise the
        // locally stored answers are used.
        if (AppPreferences.isUserLogged && networkHandler.isConnected()) {
            checkSyncData()
        } else {
            getDataFromPref()
        }
    }

    private fun checkSyncData() {
        // Local edits that never reached the server are not overwritten without the user's
        // consent.
        if (AppPreferences.isExerciseUnsaved) {
            askUserToGetServerData()
        } else {
            getDataFromServer()
        }
    }

    private fun getDataFromServer() {
        // Loading stays visible until the answersList observer hides it.
        setLoading(true)
        exerciseViewModel.getAnswersFromServer()
    }

    private fun askUserToGetServerData() {
        AlertDialog.Builder(requireContext(), R.style.AlertTheme)
            .setTitle("Unsaved local data")
            .setMessage("You have unsaved local data. Do you want to override with server data?")
            .setPositiveButton("Yes") { _, _ ->
                getDataFromServer()
            }
            .setNegativeButton("No") { _, _ ->
                getDataFromPref()
            }
            .show()
    }

    private fun getDataFromPref() {
        val exerciseString = AppPreferences.exerciseTest
        if (!exerciseString.isNullOrEmpty()) {
            exerciseData = Gson().fromJson(AppPreferences.exerciseTest, ExerciseData::class.java)
            // A stored answer count that differs from the question list is discarded. If the file
            // grew from 20 to 22 questions, the old 20 answers are replaced by 22 blank ones.
            if (exerciseData.answers.size != questionItems.questions.size) {
                initEmptyData()
                return
            }
            initUIAfterInitedExerciseData()
        } else {
            initEmptyData()
        }
    }

    private fun initEmptyData() {
        // Builds one empty AnswerItem per question id, in the same order as the questions.
        val answers = questionItems.questions.map { AnswerItem(it.questionId) }
        exerciseData = ExerciseData(AppPreferences.email ?: "", answers)
        // Persists the blank set immediately, so the next open finds data of the right size.
        saveDataToPref()
        initUIAfterInitedExerciseData()
    }

    private fun saveDataToPref() {
        val gson = Gson()
        AppPreferences.exerciseTest = gson.toJson(exerciseData, ExerciseData::class.java)
    }

    /**
     * The adapter must be set before refreshToolbar runs, because the toolbar reads the pager's
     * current item.
     */
    private fun initUIAfterInitedExerciseData() {
        initViewPager()
        initButtons()
        refreshToolbar()
    }

    private fun initButtons() {
        exercise_button_back.setOnClickListener {
            // On the first page, back does nothing.
            if (exercise_viewpager.currentItem == 0) return@setOnClickListener
            exercise_viewpager.setCurrentItem(exercise_viewpager.currentItem - 1, true)
            refreshToolbar()
        }
        exercise_button_next.setOnClickListener {
            // On the last page, next saves and moves to the finish screen instead of paging.
            if (exercise_viewpager.currentItem == questionItems.questions.size - 1) {
                navigateToFinishAfterSync = true
                saveOnExit()
            } else {
                exercise_viewpager.setCurrentItem(exercise_viewpager.currentItem + 1, true)
                refreshToolbar()
            }
        }
        exercise_button_save.setOnClickListener {
            saveDataToPref()
            // Saved on the phone only, so the next online open asks before loading the server's.
            AppPreferences.isExerciseUnsaved = true
            Toast.makeText(requireContext(), "Saved", Toast.LENGTH_SHORT).show()
        }
        exercise_button_export.setOnClickListener {
            // Loading is hidden again by the exportSuccess observer or when permission is denied.
            setLoading(true)
            checkPermissions()
        }
    }

    private fun checkPermissions() {
        val readExternalStoragePermission = ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val writeExternalStoragePermission = ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // With both permissions granted, export starts at once. If a rationale is due, a toast
        // explains before asking, and otherwise the request is made directly.
        if (readExternalStoragePermission == PackageManager.PERMISSION_GRANTED && writeExternalStoragePermission == PackageManager.PERMISSION_GRANTED) {
            exerciseViewModel.exportExerciseData(exerciseData)
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE
            ) || ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            Toast.makeText(
                requireContext(),
                "Storage permission is required to save exported file.",
                Toast.LENGTH_LONG
            )
                .show()
            askForPermission()
        } else {
            askForPermission()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            PERMISSION_REQUEST_CODE_COMMON -> {
                // If request is cancelled, the result arrays are empty.
                if ((grantResults.isNotEmpty()
                            && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
                ) {
                    // Only a result in which every requested permission is granted starts the
                    // export.
                    exerciseViewModel.exportExerciseData(exerciseData)
                } else {
                    Toast.makeText(
                        requireContext(),
                        "Unable to export without permission.",
                        Toast.LENGTH_LONG
                    )
                        .show()
                    setLoading(false)
                }
                return
            }
        }
    }

    private fun askForPermission() {
        // The fragment's own request, so the result comes back to its onRequestPermissionsResult.
        requestPermissions(
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
            PERMISSION_REQUEST_CODE_COMMON
        )
    }

    /**
     * Always writes the answers locally first. When logged in and online, it uploads and leaves
     * navigation to the syncSuccess observer. Otherwise it marks the data unsaved and handles the
     * pending pop or finish navigation right away.
     */
    private fun saveOnExit() {
        saveDataToPref()
        if (AppPreferences.isUserLogged && networkHandler.isConnected()) {
            // Stamps the current account's email onto the data just before upload, or an empty
            // string if none is stored.
            exerciseData.email = AppPreferences.email ?: ""
            setLoading(true)
            exerciseViewModel.putAnswersOnServer(exerciseData)
        } else {
            AppPreferences.isExerciseUnsaved = true
            if (popStackAfterSync) {
                popStackAfterSync = false
                findNavController().popBackStack()
            }
            if (navigateToFinishAfterSync) {
                navigateToFinishAfterSync = false
                findNavController().navigate(
                    WorkbookExerciseFragmentDirections.actionWorkbookExerciseFragmentToWorkbookFinishFragment()
                )
            }
        }
    }

    /**
     * Swaps between the spinner and the pager with its buttons, so the two are never shown
     * together.
     */
    fun setLoading(isLoading: Boolean) {
        loading.visibility = if (isLoading) View.VISIBLE else View.GONE
        exercise_viewpager.visibility = if (!isLoading) View.VISIBLE else View.GONE
        exercise_action_layout.visibility = if (isLoading) View.GONE else View.VISIBLE
    }

    override fun onBackPressed(): Boolean {
        // Back never leaves the screen directly. It flags a pop that saveOnExit performs, either
        // at once or after the upload finishes.
        popStackAfterSync = true
        saveOnExit()
        return true
    }

    private fun refreshToolbar() {
        // Runs 50 ms later on the pager's queue and reads currentItem at that time. Index 4 out of
        // 20 questions gives "5 of 20" and that question's section title.
        exercise_viewpager.postDelayed({
            toolbarTitle = questionItems.questions[exercise_viewpager.currentItem].sectionTitle
            toolbarRightText = "${exercise_viewpager.currentItem + 1} of ${questionItems.questions.size}"
            (requireActivity() as MainActivity).onToolbarConfigLoaded(initToolbar())
        }, 50)

    }

    private fun initViewPager() {
        exercise_viewpager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // The adapter receives new list objects built from the questions and the answers.
        exerciseAdapter.setQuestions(questionItems.questions.toMutableList())
        exerciseAdapter.setAnswers(exerciseData.answers.toMutableList())
        exercise_viewpager.adapter = exerciseAdapter
        // Swiping is disabled so pages change only through the buttons, which are the only places
        // that call refreshToolbar.
        exercise_viewpager.isUserInputEnabled = false
    }
}
