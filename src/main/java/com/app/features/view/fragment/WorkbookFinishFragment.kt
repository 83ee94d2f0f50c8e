/*
 * Exports the saved exercise workbook after confirming storage permissions, then offers to open
 * the resulting file. Tapping the export button shows a loading overlay and runs checkPermissions,
 * which either calls exportData at once or requests both storage permissions;
 * onRequestPermissionsResult then exports or hides the overlay. exportData parses the stored JSON
 * and hands it to the view model, whose exportSuccess value, observed from onCreate, hides the
 * overlay and shows the outcome. The Done action pops back to the workbook screen.
 */
package com.app.features.view.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.app.R
import com.app.core.extension.makeToast
import com.app.core.extension.observe
import com.app.core.platform.BaseFragment
import com.app.features.model.ExerciseData
import com.app.features.util.AppPreferences
import com.app.features.util.Constants
import com.app.features.util.ExportManager
import com.app.features.util.ToolbarManager
import com.app.features.viewModel.ExerciseViewModel
import com.google.gson.Gson

class WorkbookFinishFragment : BaseFragment() {

    /**
     * Assigned in onCreate right after injection; both the exportSuccess observer and exportData
     * depend on it.
     */
    lateinit var exerciseViewModel: ExerciseViewModel

    override fun layoutId(): Int = R.layout.fragment_workbook_finish

    override fun initToolbar(): ToolbarManager.ToolbarConfig {
        return ToolbarManager.ToolbarConfig.Builder()
            .addBackButton {
                findNavController().popBackStack()
            }
            .addTitleText("Export Workbook")
            .addRightText("Done") {
                // Pops every destination above workbookFragment while keeping that destination
                // itself, since inclusive is false.
                findNavController().popBackStack(R.id.workbookFragment, false)
            }
            .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first because the next statement reads viewModelFactory.
        appComponent.inject(this)
        exerciseViewModel =
            ViewModelProvider(this, viewModelFactory).get(ExerciseViewModel::class.java)
        // Every emission hides the loading overlay, including the null reset posted below; true
        // asks to open the exported file, false shows a toast, and null does nothing more.
        observe(exerciseViewModel.exportSuccess) {
            requireView().findViewById<ConstraintLayout>(R.id.loading).visibility = View.GONE
            when {
                it == true -> {
                    ExportManager.askToOpenFile(requireContext())
                }
                it == false -> requireContext().makeToast("Unuccess exporting.")
            }
            // Resetting to null marks the result as handled, so a later re-delivery of the value
            // does not repeat the dialog or toast; the reset arrives as one more emission that
            // only hides the overlay.
            if (it != null)
                exerciseViewModel.exportSuccess.postValue(null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initExportButton()
    }

    override fun trackOpenScreenId(): String  = Constants.PAGE_WORKBOOK_FINISHED

    private fun initExportButton() {
        requireView().findViewById<Button>(R.id.exercise_finish_export_button).setOnClickListener {
            // The overlay stays up until an export result arrives or the permission request is
            // denied.
            requireView().findViewById<ConstraintLayout>(R.id.loading).visibility = View.VISIBLE
            checkPermissions()
        }
    }


    private fun checkPermissions() {
        // Both permissions have to be granted to export directly; if either one is missing, both
        // are requested again.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
            &&
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            exportData()
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) && !ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            // A false rationale for both permissions occurs before the first request and also
            // after the user chose not to be asked again; in either case the request is made
            // without an explanation.
            askForPermission()
        } else {
            // If either permission warrants a rationale, a long toast explains the reason before
            // asking again.
            val toast = Toast.makeText(
                requireContext(),
                "Storage permission is required to save exported file.",
                Toast.LENGTH_LONG
            )
            toast.show()
            askForPermission()
        }
    }

    private fun askForPermission() {
        // Request code 1234 must match the case handled in onRequestPermissionsResult. The
        // fragment's own request, so the result comes back to this fragment.
        requestPermissions(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ), 1234
        )

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // Only this request code is handled; any other code is ignored and leaves the overlay
            // unchanged.
            1234 -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
                ) {
                    exportData()
                } else {
                    val toast = Toast.makeText(
                        requireContext(),
                        "Unable to export without permission.",
                        Toast.LENGTH_LONG
                    )
                    toast.show()
                    requireView().findViewById<ConstraintLayout>(R.id.loading).visibility = View.GONE
                }
            }
        }

    }

    private fun exportData(){
        // Reads the workbook answers stored as JSON in AppPreferences.exerciseTest and parses them
        // into ExerciseData with Gson; the outcome returns asynchronously through exportSuccess.
        val exerciseData = Gson().fromJson(AppPreferences.exerciseTest, ExerciseData::class.java)
        exerciseViewModel.exportExerciseData(exerciseData)
    }

}
