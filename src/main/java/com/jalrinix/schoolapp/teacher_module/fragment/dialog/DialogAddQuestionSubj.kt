/*
 * Builds a full-screen dialog where a teacher enters a subjective exam question, its answer and a
 * paper-entry choice, and attaches separate image sets to the question and to the answer. Saving
 * passes an AddQuestionSubj to the hosting activity, then closes the dialog. Tapping an add tile
 * records which image set is active in clickFlag, asks for camera permission, then shows the
 * DialogAddFile picker. Picked images arrive through an activity-scoped FileViewModel that is
 * observed here, and clickFlag routes them to one of the two list/adapter pairs, so the flag must
 * be set before the picker opens.
 */
package com.jalrinix.schoolapp.teacher_module.fragment.dialog

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.ImageUploadAdapter
import com.jalrinix.schoolapp.model.AddQuestionSubj
import com.jalrinix.schoolapp.model.ImageModel
import com.jalrinix.schoolapp.utils.GridSpacingItemDecoration
import com.jalrinix.schoolapp.utils.filepicker.DialogAddFile
import com.jalrinix.schoolapp.utils.filepicker.FileViewModel
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showShortToast
import java.io.File

class DialogAddQuestionSubj: DialogFragment() {
    /**
     * Implemented by the host activity; the result is delivered only through this callback.
     */
    interface QuestionAddListener{
        fun onQuestionAdded(model: AddQuestionSubj)
    }
    /**
     * Filled in onCreate, before onCreateView reads it for the status bar; also used for the
     * header and save button.
     */
    private var appColor = 0
    // 1 = question images, 2 = answer images
    private var clickFlag = 0
    private var questionAddListener: QuestionAddListener?=null
    /**
     * Public external directory named after the app name with all whitespace removed, plus an
     * AddExam subfolder; for a name like "My School" this is ".../MySchool/AddExam".
     */
    private var folderPath = ""
    /**
     * Read when a request-code-1 camera result returns.
     */
    private var imgPath = ""
    /**
     * Taken from the "added_by" argument, empty when absent, and forwarded to
     * DialogAddFile.newInstance.
     */
    private var addedBy = ""
    /**
     * Each adapter is paired with the list below it: the lists hold the ImageModels that get
     * submitted, while the adapters only receive paths.
     */
    private val imageAdapter = ImageUploadAdapter()
    private val imgList = ArrayList<ImageModel>()
    private val imageAdapter2 = ImageUploadAdapter()
    private val imgList2 = ArrayList<ImageModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_theme_3)
        // The safe cast leaves the listener null when the activity does not implement it; saving
        // then still dismisses but delivers nothing.
        questionAddListener = activity as? QuestionAddListener
        folderPath = Environment.getExternalStoragePublicDirectory(
            resources.getString(
                R.string.app_name
            ).replace("\\s".toRegex(), "")
        )
            .toString() + File.separator + "AddExam"
        addedBy = arguments?.getString("added_by") ?: ""
        appColor = getAppColor()
        // Observers use the fragment as lifecycle owner and are registered once per fragment
        // instance, not once per view.
        observerFilePicker()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.apply {
            statusBarColor = appColor
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        return inflater.inflate(
            R.layout.dialog_add_exam_question_subj,
            container, false
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<TextView>(
            R.id.app_title_dialog
        ).text = "Add Question"
        requireView().findViewById<ImageView>(
            R.id.back_button
        ).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<LinearLayout>(
            R.id.lays_header
        ).setBackgroundColor(appColor)
        requireView().findViewById<TextView>(
            R.id.tv_save_question
        ).setBackgroundColor(appColor)
        requireView().findViewById<TextView>(
            R.id.tv_save_question
        ).setOnClickListener {
            // The question is checked first, then the answer, so the toast names the first empty
            // field.
            val question = requireView().findViewById<TextInputEditText>(
                R.id.tiet_question_exam_sub
            ).text?.toString() ?: ""
            if(question.isLegitString()){
                val ans = requireView().findViewById<TextInputEditText>(
                    R.id.tiet_ans_exam_sub
                ).text?.toString() ?: ""
                if(ans.isLegitString()){
                    // When no radio button is checked, checkedRadioButtonId is -1, findViewById
                    // returns null and the mark falls back to "1"; otherwise the checked button's
                    // label text becomes queMark.
                    val paperEntry = requireView().findViewById<RadioGroup>(
                        R.id.rg_sub_paper_entry
                    )?.let {
                        requireView().findViewById<RadioButton>(it.checkedRadioButtonId)
                    }?.text?.toString() ?: "1"
                    // The same ArrayList instances held by this dialog are passed, not copies.
                    questionAddListener?.onQuestionAdded(
                        AddQuestionSubj(
                            question = requireView().findViewById<TextInputEditText>(
                                R.id.tiet_question_exam_sub
                            ).text?.toString() ?: "",
                            answer = requireView().findViewById<TextInputEditText>(
                                R.id.tiet_ans_exam_sub
                            ).text?.toString() ?: "",
                            queImgList = imgList,
                            ansImgList = imgList2,
                            queMark = paperEntry
                        )
                    )
                    // Dismissal happens only after a successful save; a failed check leaves the
                    // dialog open with its input intact.
                    dismiss()
                }else{
                    showShortToast("Please type answer")
                }
            }else{
                showShortToast("Please type question")
            }
        }

        imageAdapter.setOnItemTapListener(object : ImageUploadAdapter.OnItemTapListener {
            override fun onAddImage() {
               // The 50-image limit is checked only when the add tile is tapped, against the
               // current size of the question list.
               if (imgList.size < 50) {
                   // Set before the picker opens so the FileViewModel observers add results to the
                   // question list.
                   clickFlag = 1
                   checkPermissionAndLaunchPicker()
               } else {
                  showShortToast("50 images can be added at a time")
               }
            }

            override fun onTap(position: Int) {
                // Removes only the entry from the submitted list, so position must index imgList
                // in the same order the adapter shows the paths.
                imgList.removeAt(position)
            }

        })
        requireView().findViewById<RecyclerView>(
            R.id.rec_que_sub_img
        ).adapter = imageAdapter
        // Both grids use the same spacing decoration.
        requireView().findViewById<RecyclerView>(
            R.id.rec_que_sub_img
        ).addItemDecoration(GridSpacingItemDecoration(3, 30, false))

        imageAdapter2.setOnItemTapListener(object : ImageUploadAdapter.OnItemTapListener {
            override fun onAddImage() {
                // Same 50-image limit, applied to the answer list.
                if (imgList2.size < 50) {
                    clickFlag = 2
                    checkPermissionAndLaunchPicker()
                } else {
                    showShortToast("50 images can be added at a time")
                }
            }

            override fun onTap(position: Int) {
                // Removes the entry from the answer list; position must match imgList2's order.
                imgList2.removeAt(position)
            }

        })
        requireView().findViewById<RecyclerView>(
            R.id.rec_ans_sub_img
        ).adapter = imageAdapter2
        requireView().findViewById<RecyclerView>(
            R.id.rec_ans_sub_img
        ).addItemDecoration(GridSpacingItemDecoration(3, 30, false))
    }
    private fun getPhotoFileUri(imageName: String): Uri {
        val filesDir = File(folderPath)
        if (!filesDir.exists())
            filesDir.mkdirs()
        val img = File(filesDir.path + File.separator.toString() + imageName)
        return Uri.fromFile(img)
    }
    /**
     * Only RESULT_OK results are handled: code 1 uses the stored imgPath, code 2 resolves a
     * gallery Uri and code 234 reads a document-picker list. Any exception is caught and reported
     * with a toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Check which request we're responding to
                1 -> {
                    try {
                        showLog("DIALOG_FRAG_CAMERA->" + imgPath)
                        setImageInView(imgPath)

                    } catch (e: Exception) {
                        e.printStackTrace()
                        showLongToast("Unable to load image !please try again")
                    }
                }
                2 -> {
                    try {
                        if (data != null)
                            handleResultFromChooser(data)
                        else
                            showShortToast("Unable to load image !please try again")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showLongToast("Unable to load image !please try again")
                    }
                }
                234 -> {
                    try {
                        val retValue =
                            ArrayList<String>()
                        if (data != null) {
                            val fileList = data.getStringArrayListExtra(
                                "SELECTED_DOCS"
                            )
                            fileList?.let { retValue.addAll(it) }
                            if (retValue.isNotEmpty()) {
                                // Only the first selected document is used, and it is passed with
                                // bmpVal set to true.
                                val filePath = retValue[0]
                                showLog(filePath)
                                setImageInView(filePath, true)
                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        showLongToast("Unable to load image !please try again")
                    }
                }

            }
        }

    }
    /**
     * Looks up the MediaStore DATA column for the returned Uri and reads the first row's path. If
     * the Uri or the activity is null, nothing happens. If the cursor has no row, getString throws
     * and the caller's catch shows the toast. The cursor is closed after use.
     */
    private fun handleResultFromChooser(data: Intent) {
        data.data?.let { uri ->

            val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
            activity?.let { fragmentActivity ->
                fragmentActivity.contentResolver.query(
                    uri,
                    filePathColumn, null, null, null
                )?.also { cursor ->
                    cursor.moveToFirst()
                    val columnIndex = cursor.getColumnIndex(filePathColumn[0])
                    val filePath = cursor.getString(columnIndex)
                    showLog("DIALOG_FRAG_GALLERY->" + filePath)
                    setImageInView(filePath)
                }?.close()
            }


        }
    }
    private fun checkPermissionAndLaunchPicker() {

        // Only CAMERA is requested. If it is granted, the source-choice picker is shown as a child
        // dialog using addedBy and the "AddExam" folder name. A permanent denial shows a toast
        // pointing to the app's permission settings, and any other denial shows a generic toast.
        Dexter.withActivity(activity)
            .withPermissions(
                android.Manifest.permission.CAMERA
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        //open dialogue for source choice
                        DialogAddFile.newInstance(addedBy,
                            true,
                            "AddExam",true)
                            .show(childFragmentManager, "DialogAddFile")

                    } else if (report.isAnyPermissionPermanentlyDenied) {
                        showShortToast("You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [" + resources.getString(
                            R.string.app_name
                        ) + "] > [Permissions]")
                    } else
                        showShortToast("Unable to proceed without permission")
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    // The request continues without showing a rationale first.
                    token?.continuePermissionRequest()
                }

            }).onSameThread()
            .check()
    }
    private fun observerFilePicker() {
        // Scoped to the activity, so it is shared with any component that gets FileViewModel from
        // the same activity. Because LiveData replays its last value to a new observer, a later
        // dialog instance receives the previous result, which is ignored while clickFlag is still
        // 0.
        val model = ViewModelProvider(requireActivity())[FileViewModel::class.java]
        model.cameraImage.observe(this, Observer { file ->
            showLog("cameraImage->" + file)
            // A camera capture is appended one path at a time through updateList, while picked
            // files go through a full refresh.
            if(clickFlag == 1){
                imgList.add(
                    ImageModel(
                        file.fileName,
                        file.filePath
                    )
                )
                imageAdapter.updateList(file.filePath)
            }else if(clickFlag == 2) {
                imgList2.add(
                    ImageModel(
                        file.fileName,
                        file.filePath
                    )
                )
                imageAdapter2.updateList(file.filePath)
            }

        })
        // A single picked file is wrapped in a one-element list so it shares the multi-file path.
        model.pickedFile.observe(this, Observer { file ->
            showLog("pickedFile->" + file)
            if(clickFlag == 1){
                updateRecyclerView(listOf(file))
            }else if(clickFlag == 2) {
                updateRecyclerView2(listOf(file))
            }


        })
        model.pickedFileList.observe(this, Observer { files ->
            showLog("pickedFileList->" + files)
            if(clickFlag == 1){
                updateRecyclerView(files)
            }else if(clickFlag == 2) {
                updateRecyclerView2(files)
            }


        })
    }
    /**
     * Appends every file to imgList, then rebuilds the adapter from all stored paths; with 2
     * stored and 3 picked, refreshWhole receives 5 paths.
     */
    private fun updateRecyclerView(fileList: List<DialogAddFile.FileModel>) {

        fileList.forEach { file ->
            imgList.add(
                ImageModel(
                    file.fileName,
                    file.filePath
                )
            )
        }
        val imgPathList = imgList.map { imageModel ->
            imageModel.path
        }
        imageAdapter.refreshWhole(imgPathList)

    }
    /**
     * Same as updateRecyclerView, applied to the answer list and adapter.
     */
    private fun updateRecyclerView2(fileList: List<DialogAddFile.FileModel>) {

        fileList.forEach { file ->
            imgList2.add(
                ImageModel(
                    file.fileName,
                    file.filePath
                )
            )
        }
        val imgPathList = imgList2.map { imageModel ->
            imageModel.path
        }
        imageAdapter2.refreshWhole(imgPathList)

    }
    /**
     * Receives a path from onActivityResult; bmpVal is true only for the document-picker result
     * (code 234).
     */
    private fun setImageInView(path: String, bmpVal: Boolean = false) {


    }
}
