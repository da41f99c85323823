/*
 * Edits a subjective exam question: its text, its answer, a mark and two image lists, one for the
 * question and one for the answer. Arguments supply the existing PracticeModel and the uploader
 * id. Images come from DialogAddFile through the activity-scoped FileViewModel. Each observer
 * routes results to the question or answer list according to clickFlag, which is set just before
 * the picker opens. Saving builds two PracticeModel objects and passes them to the host activity's
 * QuestionAddListener, then closes the dialog.
 */
package com.jalrinix.schoolapp.teacher_module.fragment.dialog

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.content.Intent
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
 * Full-screen dialog whose state lives in fields, so the image lists keep every pick until the
 * dialog is dismissed.
 */
class DialogEditQuestionSubj : DialogFragment() {

    /**
     * Question being edited, read from "parcel_data"; when it is null the inputs start empty and
     * qid and qtype are saved as "".
     */
    private var practiceModel: PracticeModel?=null
    private var questionAddListener: QuestionAddListener?=null
    private var folderPath = ""
    private var appColor = 0
    private var imgPath = ""
    /**
     * Selects the target list for picker results: 1 means question images and 2 means answer
     * images; at 0, before any add tap, observed results are ignored.
     */
    private var clickFlag = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_theme_3)
        // Only an activity implementing the interface receives results; otherwise saving just
        // dismisses the dialog.
        questionAddListener = if (activity is QuestionAddListener) activity as QuestionAddListener else null
        // Whitespace is removed from the app name, so an app named "My School" gives a folder
        // "MySchool" with "AddExam" inside it.
        folderPath = Environment.getExternalStoragePublicDirectory(resources.getString(R.string.app_name).replace("\\s".toRegex(), ""))
            .toString() + File.separator + "AddExam"
        addedBy = arguments?.getString("added_by") ?: ""
        appColor = getAppColor(this)

        practiceModel = arguments?.getParcelable("parcel_data")

        // Observers are registered in onCreate, before the view exists, so results that arrive
        // later are still collected.
        observerFilePicker()
        showLog(this,"pare$practiceModel")
    }

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View? {
        // The window is set to resize for the keyboard so the lower inputs and the save button
        // stay reachable.
        dialog?.window?.apply {
            statusBarColor = appColor
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        return inflater.inflate(R.layout.dialog_add_exam_question_subj, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<TextView>(R.id.app_title_dialog).text = "Add Question"
        requireView().findViewById<ImageView>(R.id.back_button).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<LinearLayout>(R.id.lays_header).setBackgroundColor(appColor)
        requireView().findViewById<TextView>(R.id.tv_save_question).setBackgroundColor(appColor)
        requireView().findViewById<TextView>(R.id.tv_save_question).setOnClickListener {
            val question = requireView().findViewById<TextInputEditText>(R.id.tiet_question_exam_sub).text?.toString()?:""
            // The question is validated before the answer, so at most one toast shows per tap.
            if (question.isLegitString()){
                val ans = requireView().findViewById<TextInputEditText>(R.id.tiet_ans_exam_sub).text?.toString()?:""
                if (ans.isLegitString()){
                    // With no radio button checked, checkedRadioButtonId is -1, the lookup returns
                    // null, and the mark defaults to "1".
                    val mark = (view?.findViewById<RadioButton>(requireView().findViewById<RadioGroup>(R.id.rg_sub_paper_entry).checkedRadioButtonId)?.text?.toString())?:"1"

                    // quesModel uses only the images currently in the lists; if the user removed
                    // every image, its list is empty.
                    val quesModel = PracticeModel(practiceModel?.qid?:"", practiceModel?.qtype?:"", requireView().findViewById<TextInputEditText>(R.id.tiet_question_exam_sub).text?.toString()?:"", imgList.map {it.path},requireView().findViewById<TextInputEditText>(R.id.tiet_ans_exam_sub).text?.toString()?:"", imgList2.map {it.path},mark,"")

                    // An emptied list is refilled with the original model's images before ansModel
                    // is built, so ansModel falls back to them while quesModel does not.
                    if (imgList.isEmpty()){
                        imgList.addAll(practiceModel?.q_image?.map { ImageModel("",it) }?: emptyList())
                    }
                    if (imgList2.isEmpty()){
                        imgList2.addAll(practiceModel?.sol_image?.map { ImageModel("",it) }?: emptyList())
                    }
                    val ansModel = PracticeModel(practiceModel?.qid?:"", practiceModel?.qtype?:"", requireView().findViewById<TextInputEditText>(R.id.tiet_question_exam_sub).text?.toString()?:"", imgList.map {it.path},requireView().findViewById<TextInputEditText>(R.id.tiet_ans_exam_sub).text?.toString()?:"", imgList2.map {it.path},mark,"")
                    // Both models carry the same text, mark and an empty last field; they differ
                    // only through the image fallback above.
                    questionAddListener?.onQuestionAdded(quesModel,ansModel)
                    dismiss()

                }else {
                    showShortToast("Please type answer")
                }

            }else{
                showShortToast("Please type question")
            }
        }

        //images
        imageAdapter.setOnItemTapListener(object : ImageUploadEditAdapter.OnItemTapListener {
            override fun onAddImage() {
                // The limit is checked only before the picker opens: at 49 images a tap is
                // allowed, and a multi-file pick then adds every returned file.
                if (imgList.size < 50){
                    clickFlag = 1
                    checkPermissionAndLaunchPicker()
                }else{
                    showShortToast("50 images can be added at a time")
                }
            }

            override fun onTap(position: Int) {

            }

            override fun onDelete(fileName: String) {
                showDeleteDialog(fileName,1)
            }

        })
        requireView().findViewById<RecyclerView>(R.id.rec_que_sub_img).adapter = imageAdapter
        // Three columns with 30 spacing, edges not included; this matches the question grid below.
        requireView().findViewById<RecyclerView>(R.id.rec_que_sub_img).addItemDecoration(GridSpacingItemDecoration(3, 30, false))
        //second images
        imageAdapter2.setOnItemTapListener(object : ImageUploadEditAdapter.OnItemTapListener {
            override fun onAddImage() {
                if (imgList2.size < 50){
                    clickFlag = 2
                    checkPermissionAndLaunchPicker()
                }else{
                    showShortToast("50 images can be added at a time")
                }

            }

            override fun onTap(position: Int) {
            }

            override fun onDelete(fileName: String) {
                showDeleteDialog(fileName,2)
            }
        })
        requireView().findViewById<RecyclerView>(R.id.rec_ans_sub_img).adapter = imageAdapter2
        requireView().findViewById<RecyclerView>(R.id.rec_ans_sub_img).addItemDecoration(GridSpacingItemDecoration(3, 30, false))

        // Prefills the inputs from the edited model; a null model leaves them empty.
        requireView().findViewById<TextInputEditText>(R.id.tiet_question_exam_sub).setText(practiceModel?.question)
        requireView().findViewById<TextInputEditText>(R.id.tiet_ans_exam_sub).setText(practiceModel?.solution)

        // Each name is the text after the last slash, so "a/b/c.png" gives "c.png"; deletion later
        // matches on the full path, not on this name.
        imgList.addAll(practiceModel?.q_image?.map { ImageModel(it.substringAfterLast("/"),it) }?: emptyList())
        imgList2.addAll(practiceModel?.sol_image?.map { ImageModel(it.substringAfterLast("/"),it) }?: emptyList())
        // The adapter is fed the model's paths directly, and they are in the same order as the
        // lists just filled.
        imageAdapter.refreshWhole(practiceModel?.q_image?: emptyList())
        imageAdapter2.refreshWhole(practiceModel?.sol_image?: emptyList())

        // Marks "2", "3" and "5" select their buttons; note that "5" maps to rb_que_mark_4. Any
        // other value leaves the layout's default checked.
        when(practiceModel?.quemark){
            "2"->{
                requireView().findViewById<RadioButton>(R.id.rb_que_mark_2).isChecked = true
            }
            "3"->{
                requireView().findViewById<RadioButton>(R.id.rb_que_mark_3).isChecked = true
            }
            "5"->{
                requireView().findViewById<RadioButton>(R.id.rb_que_mark_4).isChecked = true
            }
        }
    }

    /**
     * type is 1 for the question list and 2 for the answer list; it is forwarded unchanged to
     * deleteImage.
     */
    private fun showDeleteDialog(fileName:String,type:Int){
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity!!)
        builder.setTitle("Delete Image")
        builder.setMessage("Are you sure you want to delete? This action is irreversible")
        builder.setNegativeButton("Not now") { dialogInterface, _ ->
            dialogInterface.dismiss()
        }
        builder.setPositiveButton("Yes") { _, _ ->
            deleteImage(fileName,type)
        }
        builder.show()
    }

    /**
     * Removal needs connectivity; offline, nothing changes and only a notice is shown.
     */
    private fun deleteImage(fileName:String,type:Int){
        if (this.hasInternet()) {
            CoroutineScope(Dispatchers.IO).launch {
                // List and adapter changes run on the main thread, and every image with a matching
                // path is removed before the grid is redrawn.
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
        } else this.showInternetUnavailable()
    }

    /**
     * Creates the folder on first use, then returns a file URI for imageName inside it; the file
     * itself is not created.
     */
    private fun getPhotoFileUri(imageName: String): Uri {
        val photoFile = File(folderPath)
        photoFile.apply {
            if (!exists()) mkdirs()
        }
        return Uri.fromFile(File(photoFile.path + File.separator + imageName))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Code 1 reads the camera output from imgPath, a field that must hold the capture
                // target before the camera starts.
                1 -> {
                    try {
                        showLog(this, "DIALOG_FRAG_CAMERA->$imgPath")
                        setImageInView(imgPath)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showLongToast("Unable to load image !please try again")
                    }

                }
                // Code 2 resolves a gallery or chooser pick through its content URI.
                2 -> {
                    try {
                        if (data != null) {
                            handleResultFromChooser(data)
                        } else showShortToast("Unable to load image !please try again")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showLongToast("Unable to load image !please try again")
                    }
                }
                // Code 234 reads a document list from the "SELECTED_DOCS" extra and uses only its
                // first entry.
                234->{
                    try {
                        val docPaths = ArrayList<String>()
                        // A missing extra becomes an empty list, so nothing is loaded and no toast
                        // is shown.
                        docPaths.addAll(data?.getStringArrayListExtra("SELECTED_DOCS")?: arrayListOf())
                        if (docPaths.isNotEmpty()){
                            val uri = docPaths[0]
                            showLog(this,uri)
                            setImageInView(uri, true)
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        showLongToast("Unable to load image !please try again")
                    }
                }
            }
        }
    }

    private fun handleResultFromChooser(data: Intent) {

        data.data?.apply {
            // "_data" is the MediaStore column for a file's path; only the first row of the query
            // is read.
            val filePathColumn = arrayOf("_data")
            activity?.contentResolver?.query(
                this, filePathColumn,
                null, null, null
            )?.apply {
                moveToFirst()
                val columnIndex = getColumnIndex(filePathColumn[0])
                val filePath = getString(columnIndex)
                showLog(this@DialogEditQuestionSubj, "DIALOG_FRAG_GALLERY->$filePath")
                setImageInView(filePath)
            }?.close()
        }
    }

    //image upload section
    internal val imageAdapter = ImageUploadEditAdapter()
    /**
     * Uploader id from the "added_by" argument, passed on to DialogAddFile.
     */
    private var addedBy = ""
    /**
     * Question images in display order; each path is what the question model saves.
     */
    private val imgList = ArrayList<ImageModel>()

    internal val imageAdapter2 = ImageUploadEditAdapter()
    /**
     * Answer images, kept apart from imgList and saved as the answer's image paths.
     */
    private val imgList2 = ArrayList<ImageModel>()

    /**
     * Requests only CAMERA; when it is granted the picker dialog opens as a child fragment, so its
     * lifetime is tied to this dialog.
     */
    private fun checkPermissionAndLaunchPicker() {
        Dexter.withActivity(activity)
            .withPermissions(android.Manifest.permission.CAMERA)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        DialogAddFile.newInstance(addedBy, true,"AddExam",true).show(childFragmentManager,"DialogAddFile")
                    }else if (report.isAnyPermissionPermanentlyDenied) {
                        // Permanent denial cannot be re-requested here, so the user is pointed to
                        // system settings.
                        showShortToast("You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [" + resources.getString(R.string.app_name) + "] > [Permissions]")
                    }else {
                        showShortToast("Unable to proceed without permission")
                    }
                }

                // The request continues with no rationale shown to the user.
                override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>?,token: PermissionToken?) {
                    token?.continuePermissionRequest()
                }
            }).onSameThread().check()
    }

    private fun observerFilePicker() {
        // The ViewModel is scoped to the activity, so DialogAddFile and this dialog share the same
        // LiveData instances.
        val model1 = ViewModelProvider(requireActivity()).get(FileViewModel::class.java)
        model1.cameraImage.observe(this, {
            showLog(this,"cameraImage->$it")
            // A camera capture arrives one at a time and is appended with updateList instead of a
            // full refresh.
            if (clickFlag == 1){
                imgList.add(ImageModel(it.fileName,it.filePath))
                imageAdapter.updateList(it.filePath)
            }else if (clickFlag == 2){
                imgList2.add(ImageModel(it.fileName,it.filePath))
                imageAdapter2.updateList(it.filePath)
            }

        })
        // A single picked file goes through the same path as a list, wrapped in a one-item list.
        model1.pickedFile.observe(this, {
            showLog(this,"pickedFile->$it")
            if (clickFlag == 1) {
                updateRecyclerView(listOf(it))
            }else if (clickFlag == 2){
                updateRecyclerView2(listOf(it))
            }
        })
        model1.pickedFileList.observe(this, {
            showLog(this,"pickedFileList->$it")
            if (clickFlag == 1) {
                updateRecyclerView(it)
            }else if (clickFlag == 2){
                updateRecyclerView2(it)
            }
        })
    }

    /**
     * Appends every picked file, then redraws the question grid from all paths in imgList.
     */
    private fun updateRecyclerView(fileList: List<DialogAddFile.FileModel>) {
        fileList.forEach {
            imgList.add(ImageModel(it.fileName,it.filePath))
        }
        imageAdapter.refreshWhole(imgList.map { it.path })
    }

    /**
     * Same as updateRecyclerView, but for the answer list and grid.
     */
    private fun updateRecyclerView2(fileList: List<DialogAddFile.FileModel>) {
        fileList.forEach {
            imgList2.add(ImageModel(it.fileName,it.filePath))
        }
        imageAdapter2.refreshWhole(imgList2.map { it.path })
    }

    // Intentionally does nothing; picked images are handled through FileViewModel
    private fun setImageInView(path: String,viaCompose: Boolean = false) {
    }


    /**
     * Implemented by the host activity; it receives the question model first and the answer model
     * second.
     */
    interface QuestionAddListener {
        fun onQuestionAdded(questionModel:PracticeModel,answerModel: PracticeModel)
    }
}
