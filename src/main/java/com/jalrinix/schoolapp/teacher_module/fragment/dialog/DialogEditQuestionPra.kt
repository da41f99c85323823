/*
 * Edits one practice question in a full-screen dialog, starting from the PracticeModel passed in
 * the arguments under "parcel_data". The question and answer texts go into two text fields, and
 * the question and solution image URLs fill two image grids. Each grid is drawn from its own
 * ImageModel list (imgList, imgList2), and clickFlag decides which list receives files that come
 * back from the picker through the activity-scoped FileViewModel. To add an image, the camera
 * permission is requested first and DialogAddFile is then opened as a child dialog. Saving checks
 * both texts and hands two PracticeModel objects to the host activity's QuestionAddListener, then
 * closes the dialog.
 */
package com.jalrinix.schoolapp.teacher_module.fragment.dialog

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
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
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.ImageUploadEditAdapter
import com.jalrinix.schoolapp.model.ImageModel
import com.jalrinix.schoolapp.online_study.contract.PracticeModel
import com.jalrinix.schoolapp.utils.GridSpacingItemDecoration
import com.jalrinix.schoolapp.utils.filepicker.DialogAddFile
import com.jalrinix.schoolapp.utils.filepicker.FileViewModel
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showShortToast
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * onCreate reads the arguments and registers the picker observers before any view exists;
 * onActivityCreated then wires the views and fills both lists from practiceModel.
 */
class DialogEditQuestionPra : DialogFragment() {

    /**
     * Resolved from the host activity with a safe cast, so it is null when the activity does not
     * implement the interface; in that case Save only dismisses the dialog.
     */
    private var questionAddListener: QuestionAddListener? = null
    private var appColor: Int = 0
    /**
     * Set to 1 (question images) or 2 (answer images) just before the picker opens; while it is 0,
     * the picker observers ignore every result.
     */
    private var clickFlag: Int = 0
    private var practiceModel:PracticeModel?=null
    /**
     * For example, an app name of "Demo App" gives the folder <public storage>/DemoApp/AddExam,
     * because all whitespace is removed from the name.
     */
    private var folderPath: String = ""
    private var imgPath: String = ""
    private var addedBy: String = ""
    /**
     * imgList is the list that Save and delete read; the adapter is only ever given the paths
     * taken from it.
     */
    public val imageAdapter = ImageUploadEditAdapter()
    private val imgList=ArrayList<ImageModel>()
    /**
     * Same pairing for the solution images, in the answer grid.
     */
    public val imageAdapter2 = ImageUploadEditAdapter()
    private val imgList2=ArrayList<ImageModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_theme_3)
        questionAddListener=activity as? QuestionAddListener
        folderPath =
            Environment.getExternalStoragePublicDirectory(
                resources.getString(R.string.app_name).replace(
                    "\\s".toRegex(),
                    ""
                )
            )
                .toString() + File.separator + "AddExam"
        // An empty string is used when the argument is missing; it is passed unchanged to
        // DialogAddFile.
        addedBy = arguments?.getString("added_by") ?: ""
        appColor = getAppColor()
        // Can be null, and then every safe call below falls back to empty text, empty lists or "1"
        // for the mark.
        practiceModel = arguments?.getParcelable("parcel_data")
        observerFilePicker()
        showLog("pare"+practiceModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The window may not exist yet, so this is skipped silently; ADJUST_RESIZE shrinks the
        // layout so the keyboard does not cover the text fields.
        dialog?.window?.apply {
            statusBarColor=appColor
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        return inflater.inflate(R.layout.dialog_add_exam_question_subj, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<TextView>(R.id.app_title_dialog).text="Add Question"
        requireView().findViewById<ImageView>(R.id.back_button).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<LinearLayout>(R.id.lays_header).setBackgroundColor(appColor)
        requireView().findViewById<TextView>(R.id.tv_save_question).setBackgroundColor(appColor)
        requireView().findViewById<TextView>(R.id.tv_save_question).setOnClickListener {
            // Only the question is checked first; the answer field is read only after the question
            // passes isLegitString.
            val quesStr = requireView().findViewById<TextInputEditText>(R.id.tiet_question_exam_sub).text?.toString() ?: ""
                if (quesStr.isLegitString()) {
                val ansStr = requireView().findViewById<TextInputEditText>(R.id.tiet_ans_exam_sub).text?.toString() ?: ""
                if (ansStr.isLegitString()) {
                    // With no radio button checked, checkedRadioButtonId is View.NO_ID, the lookup
                    // returns null and the mark falls back to "1".
                    val quesMarkStr = view?.findViewById<RadioButton>(requireView().findViewById<RadioGroup>(R.id.rg_sub_paper_entry).checkedRadioButtonId)?.text?.toString() ?: "1"
                    // Built from the lists exactly as they are now, so an image list the user
                    // emptied stays empty in this first model.
                    val questionModel= PracticeModel(practiceModel?.qid ?:"",practiceModel?.qtype ?:"",requireView().findViewById<TextInputEditText>(R.id.tiet_question_exam_sub).text?.toString() ?: "", imgList.map { it.path },requireView().findViewById<TextInputEditText>(R.id.tiet_ans_exam_sub).text?.toString() ?: "",imgList2.map { it.path },quesMarkStr,"")
                    // The second model falls back to the original images when no image is left in a list
                    if(imgList.isEmpty()){
                        val getUrlImg=practiceModel?.q_image?.map {ImageModel("",it)}
                        imgList.addAll(getUrlImg ?: emptyList())
                    }
                    if(imgList2.isEmpty()){
                        val getUrlImg=practiceModel?.sol_image?.map {ImageModel("",it)}
                        imgList2.addAll(getUrlImg ?: emptyList())
                    }
                    // For example, if both original question URLs were deleted, the first model
                    // has no question images while this one carries the two original URLs again.
                    questionAddListener?.onQuestionAdded(questionModel,PracticeModel(practiceModel?.qid ?:"",practiceModel?.qtype ?:"",requireView().findViewById<TextInputEditText>(R.id.tiet_question_exam_sub).text?.toString() ?: "", imgList.map { it.path },requireView().findViewById<TextInputEditText>(R.id.tiet_ans_exam_sub).text?.toString() ?: "",imgList2.map { it.path },quesMarkStr,""))
                    dismiss()
                } else {
                    showShortToast("Please type answer")
                }
            } else {
                showShortToast("Please type question")
            }
        }

        imageAdapter.setOnItemTapListener(object :ImageUploadEditAdapter.OnItemTapListener{
            override fun onAddImage() {
                // The count is checked only before the picker opens, so a 49-item list still opens
                // it.
                if(imgList.size<50){
                    clickFlag=1
                    checkPermissionAndLaunchPicker()
                }
                else showShortToast("50 images can be added at a time")
            }

            // The string from the adapter is matched against ImageModel.path in deleteImage, not
            // against the name.
            override fun onDelete(fileName: String) {
                showDeleteDialog(fileName,1)
            }

            override fun onTap(position: Int) {}

        })
        requireView().findViewById<RecyclerView>(R.id.rec_que_sub_img).adapter=imageAdapter
        requireView().findViewById<RecyclerView>(R.id.rec_que_sub_img).addItemDecoration(
            GridSpacingItemDecoration(3, 30, false))

        imageAdapter2.setOnItemTapListener(object :ImageUploadEditAdapter.OnItemTapListener{
            override fun onAddImage() {
                if(imgList2.size<50){
                    clickFlag=2
                    checkPermissionAndLaunchPicker()
                }
                else showShortToast("50 images can be added at a time")
            }

            override fun onDelete(fileName: String) {
                showDeleteDialog(fileName,2)
            }

            override fun onTap(position: Int) {}

        })
        requireView().findViewById<RecyclerView>(R.id.rec_ans_sub_img).adapter=imageAdapter2
        requireView().findViewById<RecyclerView>(R.id.rec_ans_sub_img).addItemDecoration(
            GridSpacingItemDecoration(3, 30, false))

        // Prefilled with the existing text; a null model leaves both fields empty.
        requireView().findViewById<TextInputEditText>(R.id.tiet_question_exam_sub).setText(practiceModel?.question)
        requireView().findViewById<TextInputEditText>(R.id.tiet_ans_exam_sub).setText(practiceModel?.solution)
        // Each name is the part of the URL after the last "/", e.g. ".../img/a.jpg" gives "a.jpg",
        // and the full URL is kept as the path.
        imgList.addAll(practiceModel?.q_image?.map { ImageModel(it.substringAfterLast("/"), it) } ?: emptyList())
        imgList2.addAll(practiceModel?.sol_image?.map { ImageModel(it.substringAfterLast("/"), it) } ?: emptyList())
        // The adapters receive the same URLs, so the grids and imgList/imgList2 start out in step.
        imageAdapter.refreshWhole(practiceModel?.q_image ?: emptyList())
        imageAdapter2.refreshWhole(practiceModel?.sol_image ?: emptyList())
        // Only "2", "3" and "5" select a button; any other value, including null, keeps the
        // checked state from the layout.
        when(practiceModel?.quemark){
            "2"->requireView().findViewById<RadioButton>(R.id.rb_que_mark_2).isChecked=true
            "3"->requireView().findViewById<RadioButton>(R.id.rb_que_mark_3).isChecked=true
            "5"->requireView().findViewById<RadioButton>(R.id.rb_que_mark_4).isChecked=true
        }

    }

    /**
     * Asks for confirmation first; "Yes" runs deleteImage with the same type (1 for question, 2
     * for answer), and "Not now" only cancels.
     */
    private fun showDeleteDialog(imgName:String, type:Int) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle("Delete Image")
        builder.setMessage("Are you sure you want to delete? This action is irreversible")
        builder.setNegativeButton(
            "Not now"
        ) { dialog: DialogInterface, _: Int -> dialog.cancel() }
        builder.setPositiveButton(
            "Yes"
        ) { dialog: DialogInterface?, id: Int ->
            deleteImage(imgName,type)
        }
        builder.show()
    }

    /**
     * Needs a connection and shows the no-internet message without one; the removal and the redraw
     * both run on the main thread, and every entry with that path is removed, duplicates included.
     * Types other than 1 and 2 change nothing.
     */
    private fun deleteImage(fileName:String,type:Int) {
        if(hasInternet()){
            CoroutineScope(Dispatchers.IO).launch {
                withContext(Dispatchers.Main) {
                    if (type == 1) {
                        imgList.removeAll { it.path == fileName }
                        imageAdapter.refreshWhole(imgList.map { it.path })
                    } else if (type == 2) {
                        imgList2.removeAll { it.path == fileName }
                        imageAdapter2.refreshWhole(imgList2.map { it.path })
                    }
                }
            }
        }
        else showInternetUnavailable()
    }


    /**
     * Creates folderPath on first use and returns a file Uri for imageName inside it.
     */
    private fun getPhotoFileUri(imageName: String): Uri {
        val mediaStorageDir = File(folderPath)
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs()
        }
        return Uri.fromFile(File(mediaStorageDir.path + File.separator + imageName));
    }

    /**
     * Only RESULT_OK results are handled: code 1 uses imgPath, code 2 resolves the chooser Uri,
     * and code 234 takes picked documents. Any exception while loading becomes a long toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            try {
                when (requestCode) {
                    1 -> {
                        showLog("DIALOG_FRAG_CAMERA->$imgPath")
                        setImageInView(imgPath)
                    }
                    2 -> {
                        if (data != null) {
                            handleResultFromChooser(data)
                        } else {
                            showShortToast("Unable to load image !please try again")
                        }
                    }
                    234 -> {
                        if (data != null) {
                            val list = ArrayList<String>()
                            // Only the first selected path is used, with allowMulti set to true.
                            data.getStringArrayListExtra("SELECTED_DOCS")?.let { list.addAll(it) }
                            if (list.isNotEmpty()) {
                                val path1 = (list[0])
                                showLog(path1)
                                setImageInView(path1, true)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showLongToast("Unable to load image !please try again")
            }
        }
    }

    /**
     * Looks up the MediaStore DATA column for the returned Uri and uses the first row; the cursor
     * is closed whether or not a path was read.
     */
    private fun handleResultFromChooser(data: Intent) {
        val uri = data.data
        if (uri != null) {
            val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
            val cursor = activity?.contentResolver?.query(uri, filePathColumn, null, null, null)
            if (cursor != null) {
                cursor.moveToFirst()
                val columnIndex = cursor.getColumnIndex(filePathColumn[0])
                val pathName = cursor.getString(columnIndex)
                showLog("DIALOG_FRAG_GALLERY->$pathName")
                setImageInView(pathName)
            }
            cursor?.close()
        }
    }

    private fun setImageInView(imagePath: String, allowMulti: Boolean = false) {
    }

    /**
     * Asks for CAMERA through Dexter and opens DialogAddFile in childFragmentManager only when it
     * is granted; a permanent denial points the user to the app's settings.
     */
    private fun checkPermissionAndLaunchPicker() {
        Dexter.withActivity(activity)
            .withPermissions(Manifest.permission.CAMERA)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        DialogAddFile.newInstance(addedBy, true, "AddExam", true).show(childFragmentManager, "DialogAddFile")
                    } else if (report.isAnyPermissionPermanentlyDenied) {
                        showShortToast(
                            "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > ["
                                    + resources.getString(R.string.app_name)
                                    + "] > [Permissions]"
                        )
                    } else {
                        showShortToast("Unable to proceed without permission")
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    messages: List<PermissionRequest>,
                    token: PermissionToken?
                ) {
                    // Continues the request so the system prompt is shown again, with no rationale
                    // UI.
                    token?.continuePermissionRequest()
                }

            }).onSameThread().check()
    }


    /**
     * The first model reflects the lists as edited, and the second restores the original image
     * URLs for any list left empty.
     */
    interface QuestionAddListener{
        fun onQuestionAdded(questionModel1: PracticeModel,questionModel2: PracticeModel)
    }


    /**
     * The ViewModel is scoped to the activity, which lets DialogAddFile, a child fragment, post
     * results here. A value left from an earlier pick, which LiveData hands to a new observer,
     * falls through both branches while clickFlag is still 0.
     */
    private fun observerFilePicker() {
        val vm = ViewModelProvider(requireActivity())[FileViewModel::class.java]
        vm.cameraImage.observe(this@DialogEditQuestionPra) {
            showLog("cameraImage->$it")
            if (clickFlag == 1) {
                imgList.add(ImageModel(it.fileName,it.filePath))
                // A camera shot is appended to the adapter one item at a time, while picked files
                // redraw the whole grid from the list.
                imageAdapter.updateList(it.filePath)
            } else if (clickFlag == 2) {
                imgList2.add(ImageModel(it.fileName,it.filePath))
                imageAdapter2.updateList(it.filePath)
            }
        }
        vm.pickedFile.observe(this@DialogEditQuestionPra) {
            showLog("pickedFile->$it")
            if (clickFlag == 1) {
                updateRecyclerView(listOf(it))
            } else if (clickFlag == 2) {
                updateRecyclerView2(listOf(it))
            }
        }

        vm.pickedFileList.observe(this@DialogEditQuestionPra) {
            showLog("pickedFileList->$it")
            if (clickFlag == 1) {
                updateRecyclerView(it)
            } else if (clickFlag == 2) {
                updateRecyclerView2(it)
            }
        }
    }

    /**
     * Appends every picked file to imgList, then rebuilds the question grid from all paths so the
     * adapter matches the list.
     */
    private fun updateRecyclerView(fileModel: List<DialogAddFile.FileModel>) {
        fileModel.forEach {
            imgList.add(ImageModel(it.fileName,it.filePath))
        }
        imageAdapter.refreshWhole(imgList.map { it.path })
    }

    /**
     * Same as updateRecyclerView for imgList2 and the answer grid.
     */
    private fun updateRecyclerView2(fileModel: List<DialogAddFile.FileModel>) {
        fileModel.forEach {
            imgList2.add(ImageModel(it.fileName,it.filePath))
        }
        imageAdapter2.refreshWhole(imgList2.map { it.path })
    }


}
