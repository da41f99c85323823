/*
 * Edits an existing assignment. It locks the class, subject, chapter and file-type controls to the
 * AssignmentModel from the intent, then asks the server for the assignment's saved files and video
 * links. The request-800 handler sorts those into four category lists, each shown by its own
 * recycler adapter. Picked files reach a full list and a matching New list through FileViewModel
 * observers, routed by the shared uploadFileType selector, so that selector must be set before a
 * picker opens. Saving sends only New-list files and video links not seen before under alldata,
 * through a background upload runnable or a direct post, and a request-400 success closes the
 * screen.
 */
package com.jalrinix.schoolapp.teacher_module

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.android.volley.VolleyError
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.model.AssignmentFileModel
import com.jalrinix.schoolapp.model.AssignmentModel
import com.jalrinix.schoolapp.model.AssignmentUploadModel
import com.jalrinix.schoolapp.model.QuestionModelMatch
import com.jalrinix.schoolapp.model.QuestionModelUnified
import com.jalrinix.schoolapp.model.QuestionSuper
import com.jalrinix.schoolapp.model.SubjectModel
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AdapterAssignmentFileUploader
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AdapterImageDescAssignment
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AddExamAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.ViewAddedExamAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.spinner.SubjectSpinnerAdapter
import com.jalrinix.schoolapp.teacher_module.fragment.dialog.DialogAddQuestion
import com.jalrinix.schoolapp.utils.ADD_MORE_ASSIGNMENT
import com.jalrinix.schoolapp.utils.DELETE_ASSIGNMENT_FILE
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.GET_ASSIGNMENT_FILE
import com.jalrinix.schoolapp.utils.GET_HOME_SUBJECT_BY_CLASS_OS
import com.jalrinix.schoolapp.utils.GET_SUB_SUBJECT_WITH_CHAPTER_OS
import com.jalrinix.schoolapp.utils.appDebug
import com.jalrinix.schoolapp.utils.copyFile
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import com.jalrinix.schoolapp.utils.date_selector.OnDateSelectedListener
import com.jalrinix.schoolapp.utils.filepicker.DialogAddFile
import com.jalrinix.schoolapp.utils.filepicker.FileViewModel
import com.jalrinix.schoolapp.utils.generateDocumentName
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isBelowAndroidVersion10
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.isNotEmpty
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.isSelectionNotEmpty
import com.jalrinix.schoolapp.utils.jsonArrayOf
import com.jalrinix.schoolapp.utils.jsonObjectOf
import com.jalrinix.schoolapp.utils.lastView
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.scanMedia
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import droidninja.filepicker.FilePickerBuilder
import droidninja.filepicker.FilePickerConst
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import kotlinx.android.synthetic.main.activity_add_assignment_teacher.*
import kotlinx.android.synthetic.main.dialog_file_selector.view.*
import kotlinx.android.synthetic.main.layout_video_link_adapter.view.*
import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts as its own network callback. Every VolleyHandler request started here carries a request
 * code, and the two onLegitResponse overloads and onErrorResponse branch on that code, so the code
 * a request is sent with decides which block handles its reply.
 */
class ActivityEditAssignment : AppCompatActivity(), DialogAddQuestion.QuestionAddListener,
    ResponseCallback, OnDateSelectedListener {
    private lateinit var addExamAdapter: AddExamAdapter
    private var adapterImageType = 0
    /**
     * Shared category selector read by addItemInList, updateAdapter and getFilePickerType. The
     * four add buttons set it before onAdapterClickListener runs, and picker results that arrive
     * later are filed under whatever value it holds at that moment. Values outside 1 to 4 make
     * those methods do nothing.
     */
    internal var uploadFileType = 0  // keyTerm=1,mindMap=2,keyNote=3,practical=4
    /**
     * Written only by onDateSelected when it is called with request code 100.
     */
    private var isDateSelected: Boolean = false
    private var fromDateObj: Date? = null
    private var isTimeSelected: Boolean = false
    private var timeInMili: Long = 0
    /**
     * Created non-cancelable in onCreate and shown when a save starts. In this file it is
     * dismissed by the request-400 handler and by onErrorResponse, so the user cannot close it by
     * hand.
     */
    internal var progress: ProgressDialog? = null
    /**
     * Teacher id read from the teacher_login preferences, empty when the key is missing. It
     * prefixes generated image and document names and is passed as fileTag to DialogAddFile.
     */
    internal var addedBy: String = ""
    /**
     * Public external folder for captured images, built in onCreate from the app name and used by
     * getPhotoFileUri and saveUriFile.
     */
    internal var folderPath: String = ""
    private var imgPath: String = ""
    private var imgPos = -1

    /**
     * Kept in step with viewAddedExamAdapter: both onQuestionAdded overloads append to both, and
     * the adapter's delete callback removes the same position from this list.
     */
    private val viewAddedExamAdapter = ViewAddedExamAdapter()
    private val questionList = mutableListOf<QuestionSuper>()

    /**
     * Position-0 placeholders with id "-1". The spinner listeners treat position 0 as no choice
     * and send no request for it.
     */
    private val zeroIndexSubject = SubjectModel("-1", "", "Please select subject")
    private val zeroIndexSubSubject = SubjectModel("-1", "", "Choose sub-subject")
    private val zeroIndexChapter = SubjectModel("-1", "", "Choose chapter")

    /**
     * Session value from preferences. It is sent with the file fetch in onCreate and as the
     * session field of the save JSON.
     */
    internal var session: String = ""
    /**
     * One adapter per category. The uploadType argument matches the category numbers in typeMap,
     * and each adapter is fed from the full list of its category, so its row positions index that
     * list.
     */
    internal var fileRecyclerKeyTermAdapter = AdapterImageDescAssignment(uploadType = 1)
    internal var fileRecyclerMindMapAdapter = AdapterImageDescAssignment(uploadType = 2)
    internal var fileRecyclerKeyNoteAdapter = AdapterImageDescAssignment(uploadType = 3)
    internal var fileRecyclerPracticalProjectAdapter = AdapterImageDescAssignment(uploadType = 4)
    private var appColor = 0

    /**
     * Full per-category lists: the entries loaded from the server by request 800 plus files added
     * in this session. removeItemFromList, the limit check and the upload list all work on these
     * lists.
     */
    private val keyTermList = ArrayList<AssignmentFileModel>()
    private val mindMapList = ArrayList<AssignmentFileModel>()
    private val keyNoteList = ArrayList<AssignmentFileModel>()
    private val practicalProjectList = ArrayList<AssignmentFileModel>()

    /**
     * Only files added in this session. These lists alone supply the file entries of alldata on
     * save, and description edits are recorded only here, matched by file name.
     */
    private val keyTermListNew = ArrayList<AssignmentFileModel>()
    private val mindMapListNew = ArrayList<AssignmentFileModel>()
    private val keyNoteListNew = ArrayList<AssignmentFileModel>()
    private val practicalProjectListNew = ArrayList<AssignmentFileModel>()

    /**
     * Maps a category number to its server type string. The same strings tag AssignmentFileModel
     * entries, pick the list in the request-800 handler and form the file_type of delete requests.
     * For example, flag 3 maps to key_notes, and 5 is used only for video links.
     */
    internal val typeMap = mapOf(
        1 to "key_terms",
        2 to "mind_map",
        3 to "key_notes",
        4 to "practical_projects",
        5 to "youtube_link"
    )
    /**
     * URLs of the video links loaded by request 800. On save, a row whose URL text equals one of
     * these is left out, so only new links are sent.
     */
    private val videoLink = mutableListOf<String>()

    /**
     * Shown by onAdapterClickListener when a category already holds 10 or more entries.
     */
    private val maxFileAlert = "10 files can be added at a time"
    /**
     * Read from the data_model extra in onCreate. When it is null, the name spinners show an empty
     * entry, assignment_id in the save JSON is an empty string, and the fetch URL carries the text
     * null as its id.
     */
    internal var assignmentModel: AssignmentModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout's title is set to Add Assignment below; the edit behaviour comes from the
        // later steps that replace and lock the selection controls.
        setContentView(R.layout.activity_add_assignment_teacher)
        setSupportActionBar(dashboard_toolbar as Toolbar?)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        appColor = getAppColor(this)
        (dashboard_toolbar as Toolbar?)?.setBackgroundColor(appColor)
        // Setting the status bar colour needs API 21 or later, so older devices keep the theme
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }
        tv_add_video_link.setBackgroundColor(appColor)
        tv_assignment_upload_file.setBackgroundColor(appColor)
        app_title.text = "Add Assignment"
        // Checks the image option in every group and installs the listeners that clear a category.
        // This runs before the model's file types are applied further down, so those later pdf
        // checks go through the listeners.
        setRadioButton()
        assignmentModel = intent?.getParcelableExtra("data_model")
        // Built once and reused for every save; the second dialog below, progressImageLoader, is
        // configured the same way with a different title.
        progress = ProgressDialog(this).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Saving Data")
        }
        progressImageLoader = ProgressDialog(this).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Loading Images")
        }
        // Both values default to empty strings when the preference file or key is absent.
        val sharedPreferences = getSharedPreferences("teacher_login", MODE_PRIVATE)
        addedBy = sharedPreferences?.getString("idno", "") ?: ""
        session = sharedPreferences?.getString("session", "") ?: ""
        // Whitespace is stripped from the app name. A name such as "School App" gives the public
        // folder SchoolApp, and folderPath then ends in SchoolApp/AddExam.
        val noSpaceAppName = resources.getString(R.string.app_name).replace("\\s".toRegex(), "")
        folderPath = "${Environment.getExternalStoragePublicDirectory(noSpaceAppName)}${File.separator}AddExam"
        // Placeholder adapters for the first layout pass. All four are replaced near the end of
        // onCreate with single-item adapters that show the model's names.
        spinner_class_add_exam.adapter = BookTypeSpinnerAdapter(this, arrayOf("Please select class"))
        spinner_subject_add_exam.adapter = SubjectSpinnerAdapter(this, mutableListOf(zeroIndexSubject))
        spinner_sub_subject_add_exam.adapter = SubjectSpinnerAdapter(this, listOf(zeroIndexSubSubject))
        spinner_chapter_add_exam.adapter = SubjectSpinnerAdapter(this, listOf(zeroIndexChapter))
        rec_add_exam_paper.addItemDecoration(
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        )
        // Removes the question at the tapped position so questionList stays aligned with the
        // adapter's rows.
        viewAddedExamAdapter.setOnItemTapListener(object : ViewAddedExamAdapter.OnItemTapListener {
            override fun onDelete(position: Int) {
                questionList.removeAt(position)
            }
        })
        rec_add_exam_paper.adapter = viewAddedExamAdapter

        val myLooper = Looper.getMainLooper()
        val h: Handler = Handler(myLooper)
        // The saved files are fetched only when hasInternetWithAlert passes. Without a connection
        // no request is made, and the four lists stay empty until files are picked.
        if (hasInternetWithAlert(this)) {
            VolleyHandler.addRequestWithoutPostParam(this, "${GET_ASSIGNMENT_FILE}?assignment_id=${assignmentModel?.id}&session=${session}", 800, 2)
        }
        // date selector
        DateSelector(this)

        object : AdapterAssignmentFileUploader.OnItemTapListener {
            override fun onAddImage(uploadType: Int) {
                uploadFileType = uploadType
                onAdapterClickListener()
            }

            override fun onTap(i: Int) {
            }
        }

        // set adapter
        fileRecyclerKeyTermAdapter.setOnItemTapListener(
            object : AdapterImageDescAssignment.OnItemTapListener {
                // Removes the row locally only. No server request is sent, unlike
                // onDeleteImageName below.
                override fun onDeleteImage(uploadFlag: Int, pos: Int) {
                    removeItemFromList(uploadFlag, pos)
                }

                override fun onDescriptionUpdate(position: Int, desc: String, uploadFlag: Int) {
                }

                // Description edits are matched by file name in the New list of the flag's
                // category. Edits to loaded files find no match there and change nothing that is
                // sent on save.
                override fun onDesc(desc: String, uploadFlag: Int, fileName: String) {
                    onUpdateDescriptionNew(uploadFlag, desc, fileName)
                }

                // Asks the server to delete the stored file, with the reply handled under request
                // 900, and removes the row at once without waiting for that reply. An unknown flag
                // sends an empty file_type.
                override fun onDeleteImageName(uploadFlag: Int, pos: Int, fileName: String) {
                    deleteFile(fileName, typeMap[uploadFlag] ?: "")
                    removeItemFromList(uploadFlag, pos)
                }
            })
        // Same four callbacks as the key-term adapter. Each one acts on the category given by the
        // uploadFlag the adapter reports, not on the adapter it is attached to.
        fileRecyclerMindMapAdapter.setOnItemTapListener(
            object : AdapterImageDescAssignment.OnItemTapListener {
                override fun onDeleteImage(uploadFlag: Int, pos: Int) {
                    removeItemFromList(uploadFlag, pos)
                }

                override fun onDescriptionUpdate(position: Int, desc: String, uploadFlag: Int) {
                }

                override fun onDesc(desc: String, uploadFlag: Int, fileName: String) {
                    onUpdateDescriptionNew(uploadFlag, desc, fileName)
                }

                override fun onDeleteImageName(uploadFlag: Int, pos: Int, fileName: String) {
                    deleteFile(fileName, typeMap[uploadFlag] ?: "")
                    removeItemFromList(uploadFlag, pos)
                }
            })
        fileRecyclerKeyNoteAdapter.setOnItemTapListener(
            object : AdapterImageDescAssignment.OnItemTapListener {
                override fun onDeleteImage(uploadFlag: Int, pos: Int) {
                    removeItemFromList(uploadFlag, pos)
                }

                override fun onDescriptionUpdate(position: Int, desc: String, uploadFlag: Int) {
                }

                override fun onDesc(desc: String, uploadFlag: Int, fileName: String) {
                    onUpdateDescriptionNew(uploadFlag, desc, fileName)
                }

                override fun onDeleteImageName(uploadFlag: Int, pos: Int, fileName: String) {
                    deleteFile(fileName, typeMap[uploadFlag] ?: "")
                    removeItemFromList(uploadFlag, pos)
                }
            })
        fileRecyclerPracticalProjectAdapter.setOnItemTapListener(
            object : AdapterImageDescAssignment.OnItemTapListener {
                override fun onDeleteImage(uploadFlag: Int, pos: Int) {
                    removeItemFromList(uploadFlag, pos)
                }

                override fun onDescriptionUpdate(position: Int, desc: String, uploadFlag: Int) {
                }

                override fun onDesc(desc: String, uploadFlag: Int, fileName: String) {
                    onUpdateDescriptionNew(uploadFlag, desc, fileName)
                }

                override fun onDeleteImageName(uploadFlag: Int, pos: Int, fileName: String) {
                    deleteFile(fileName, typeMap[uploadFlag] ?: "")
                    removeItemFromList(uploadFlag, pos)
                }
            })
        // Each RecyclerView gets the adapter whose uploadType matches its category, so flags
        // reported by an adapter point back to the right lists.
        rec_add_file_key_term.adapter = fileRecyclerKeyTermAdapter
        rec_add_file_mind_map.adapter = fileRecyclerMindMapAdapter
        rec_add_file_key_note.adapter = fileRecyclerKeyNoteAdapter
        rec_add_file_key_practical_project.adapter = fileRecyclerPracticalProjectAdapter

        // The layout's first video row, child 0, gets a visible delete button. Later rows are
        // inflated by the add-link listener or by the request-800 handler.
        val ib_delete_video_layout = (host_video_link)?.getChildAt(0)
        ib_delete_video_layout?.findViewById<ImageButton>(R.id.ib_delete_video_layout)?.isVisible =
            true
        ib_delete_video_layout?.findViewById<ImageButton>(R.id.ib_delete_video_layout)
            ?.setOnClickListener(ActivityEditAssignmentFirstVideoLinkDeleteListener(ib_delete_video_layout, this))
        // Adding rows is handled by ActivityEditAssignmentAddVideoLinkClickListener, which
        // receives this activity.
        tv_add_video_link.setOnClickListener(ActivityEditAssignmentAddVideoLinkClickListener(this))
        // Save flow: read the locked selections, collect new files and links into alldata, and
        // stop with a toast when there is nothing new.
        tv_assignment_upload_file.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (hasInternetWithAlert(this@ActivityEditAssignment)) {
                    // The class field is the toString of the spinner's selected item, which after
                    // onCreate comes from the single-entry adapter holding the model's class name.
                    val selectedClass = spinner_class_add_exam.selectedItem.toString()
                    // If the selected item is not a SubjectModel, the as? cast gives null and the
                    // field becomes the string "null", since toString is called on the nullable
                    // result.
                    val selectedSubject = (spinner_subject_add_exam.selectedItem as? SubjectModel)?.id.toString()
                    val selectedSubSubject = (spinner_sub_subject_add_exam.selectedItem as? SubjectModel)?.id.toString()
                    val selectedChapter = (spinner_chapter_add_exam.selectedItem as? SubjectModel)?.id.toString()
                    // Each radio group must have a checked button here, because findViewById with
                    // -1 returns null and reading its text would then throw. onCreate checks one
                    // button per group, and the disabled radios keep that true.
                    val keyTerms: String = findViewById<RadioButton>(rg_key_term_file_type.checkedRadioButtonId).text.toString()
                    val mindMap: String = findViewById<RadioButton>(rg_mind_map_file_type.checkedRadioButtonId).text.toString()
                    val keyNotes: String = findViewById<RadioButton>(rg_key_note_file_type.checkedRadioButtonId).text.toString()
                    val practicalProjects: String = findViewById<RadioButton>(rg_practical_project_file_type.checkedRadioButtonId).text.toString()

                    // Carries the locked selections, the per-category file types taken from the
                    // radio labels, the session and the ids. assignment_id falls back to an empty
                    // string when the model or its id is null.
                    val rootJson = jsonObjectOf(
                        "class" to selectedClass,
                        "parent_subject" to selectedSubject,
                        "sub_subject" to selectedSubSubject,
                        "chapter" to selectedChapter,
                        "key_terms" to keyTerms,
                        "mind_map" to mindMap,
                        "key_notes" to keyNotes,
                        "practical_projects" to practicalProjects,
                        "session" to session,
                        "assignment_id" to (assignmentModel?.id?.toString() ?: "")
                    )

                    val jsonArray = JSONArray()

                    // Only New-list entries are added. Each one carries its file name, its current
                    // description and its category type string, and the same shape is repeated for
                    // the other three categories.
                    keyTermListNew.forEach {
                        jsonArray.put(
                            jsonObjectOf(
                                "name" to it.imgName,
                                "description" to it.description,
                                "type" to it.type
                            )
                        )
                    }

                    mindMapListNew.forEach {
                        jsonArray.put(
                            jsonObjectOf(
                                "name" to it.imgName,
                                "description" to it.description,
                                "type" to it.type
                            )
                        )
                    }

                    keyNoteListNew.forEach {
                        jsonArray.put(
                            jsonObjectOf(
                                "name" to it.imgName,
                                "description" to it.description,
                                "type" to it.type
                            )
                        )
                    }

                    practicalProjectListNew.forEach {
                        jsonArray.put(
                            jsonObjectOf(
                                "name" to it.imgName,
                                "description" to it.description,
                                "type" to it.type
                            )
                        )
                    }



                    // Rows are scanned in view order. A row is sent only if isLegitString accepts
                    // its URL and the URL is not in videoLink. For example, with loaded links A
                    // and B and rows A, B and C, only C is added, with type youtube_link.
                    for (link in host_video_link.children) {
                        val videoLinkStr = link.TIET_youtube_url.text.toString()

                        if (isLegitString(videoLinkStr)) {
                            if (!videoLink.contains(videoLinkStr)) {
                                jsonArray.put(
                                    jsonObjectOf(
                                        "name" to link.TIET_youtube_url.text.toString(),
                                        "description" to link.TIET_link_description.text.toString(),
                                        "type" to "youtube_link"
                                    )
                                )
                            }
                        }
                    }
                    // When alldata is empty, nothing is sent, so a save with no new files or links
                    // only shows the toast.
                    if (jsonArray.isNotEmpty()) {
                        progress?.apply {
                            show()
                        }
                            // alldata is attached before either path runs, so both the upload
                            // runnable and the direct post receive the complete JSON.
                            rootJson.put("alldata", jsonArray)
                            // Built from the full lists, each path tagged 1 to 4 by its category.
                            // alldata, by contrast, is built from the New lists only.
                            val uploadList = mutableListOf<AssignmentUploadModel>().apply {
                                addAll(keyTermList.map { AssignmentUploadModel(it.path, 1) })
                                addAll(mindMapList.map { AssignmentUploadModel(it.path, 2) })
                                addAll(keyNoteList.map { AssignmentUploadModel(it.path, 3) })
                                addAll(practicalProjectList.map {
                                    AssignmentUploadModel(
                                        it.path,
                                        4
                                    )
                                })
                            }

                            // A non-empty list goes to the background upload runnable together
                            // with rootJson. An empty list means the JSON is posted at once as
                            // request 400.
                            if (uploadList.isNotEmpty()) {
                            uploadAssignmentFile(uploadList, rootJson)
                            } else {
                            postPaperInDatabase(rootJson)
                        }

                    } else {
                        showShortToast(this@ActivityEditAssignment, "Please add files to save")
                    }

                }
            }
        })
        // Each add button sets the category first, because onAdapterClickListener and the later
        // picker result both read uploadFileType.
        ib_add_key_term_file.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                uploadFileType = 1
                onAdapterClickListener()
            }
        })
        ib_add_mind_map_file.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                uploadFileType = 2
                onAdapterClickListener()
            }
        })
        ib_add_key_notes_file.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                uploadFileType = 3
                onAdapterClickListener()
            }
        })
        ib_add_practical_project_file.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                uploadFileType = 4
                onAdapterClickListener()
            }
        })
        // The FileViewModel observers are registered once, here, and follow this activity's
        // lifecycle.
        observerFilePicker()

        // Each spinner now holds one entry, the model's name or an empty string, so the selection
        // cannot differ from the assignment being edited.
        spinner_class_add_exam.adapter = BookTypeSpinnerAdapter(this, arrayOf(assignmentModel?.className ?: ""))
        spinner_subject_add_exam.adapter = BookTypeSpinnerAdapter(this,arrayOf(assignmentModel?.parent_subject_name ?: ""))
        spinner_sub_subject_add_exam.adapter = BookTypeSpinnerAdapter(this,arrayOf(assignmentModel?.sub_subject_name ?: ""))
        spinner_chapter_add_exam.adapter = BookTypeSpinnerAdapter(this,arrayOf(assignmentModel?.chapter_name ?: ""))

        // The spinners are disabled. The listeners that would fetch subjects and chapters are
        // attached only inside response handlers, never directly here.
        spinner_class_add_exam.isEnabled = false
        spinner_subject_add_exam.isEnabled = false
        spinner_sub_subject_add_exam.isEnabled = false
        spinner_chapter_add_exam.isEnabled = false

        // Both options are disabled, and image stays checked unless the model's key_terms is
        // exactly "pdf". Any other value, including null, keeps image. The same rule applies to
        // the three groups below.
        rb_key_term_image.isEnabled = false
        rb_key_term_pdf.isEnabled = false
        if (assignmentModel?.key_terms == "pdf") {
            rb_key_term_pdf.isChecked = true
        }

        rb_mind_map_image.isEnabled = false
        rb_mind_map_pdf.isEnabled = false
        if (assignmentModel?.mind_map == "pdf") {
            rb_mind_map_pdf.isChecked = true
        }

        rb_key_note_image.isEnabled = false
        rb_key_note_pdf.isEnabled = false
        if (assignmentModel?.key_notes == "pdf") {
            rb_key_note_pdf.isChecked = true
        }

        rb_practical_project_image.isEnabled = false
        rb_practical_project_pdf.isEnabled = false
        if (assignmentModel?.practical_projects == "pdf") {
            rb_practical_project_pdf.isChecked = true
        }
    }
    /**
     * The toolbar's up arrow acts as back. Every other item returns false without calling the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }
    private fun makeDialogNew(): Dialog? {
        var dialog: Dialog? = null
        val builder = AlertDialog.Builder(this)
        val view = View.inflate(this, R.layout.dialog_file_selector, null)

        view.findViewById<TextView>(R.id.head).setBackgroundColor(appColor)
        view.findViewById<TextView>(R.id.camera).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dialog?.dismiss()
                checkMultiplePermissionsX(1)
            }
        })
        view.findViewById<TextView>(R.id.gallery).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dialog?.dismiss()
                checkMultiplePermissionsX(2)
            }
        })
        val noSpaceAppName = resources.getString(R.string.app_name).replace("\\s".toRegex(), "")
        val fileFolderPath = Environment.getExternalStoragePublicDirectory("$noSpaceAppName/AdminTime")
        if (!fileFolderPath.exists()) {
            fileFolderPath.mkdirs()
            scanMedia(this, fileFolderPath)
        }
        view.findViewById<TextView>(R.id.tv_doc).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dialog?.dismiss()
                if (!isBelowAndroidVersion10()) {
                    FilePickerBuilder.getInstance()
                        .setMaxCount(10)
                        .setSelectedFiles(ArrayList<String>())
                        .setActivityTheme(R.style.Theme_2)
                        .pickDocument(this@ActivityEditAssignment)
                }
            }
        })
        getFilePickerType(view.camera, view.gallery, view.tv_doc)
        builder.setView(view)
        dialog = builder.create()
        return dialog
    }

    private fun checkMultiplePermissionsX(req: Int) {
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).withListener(ActivityEditAssignmentCameraGalleryPermissionListener(this, req)).onSameThread().check()
    }

    /**
     * Returns a file Uri for imageName inside folderPath, creating the folder first when it is
     * missing. The file itself is not created here; for example, "a.jpg" resolves to
     * .../SchoolApp/AddExam/a.jpg.
     */
    fun getPhotoFileUri(imageName: String): Uri {
        val fileFolderPath = File(folderPath)
        if (!fileFolderPath.exists())
            fileFolderPath.mkdirs()
        return Uri.fromFile(File(fileFolderPath.path + File.separator + imageName))
    }

    /**
     * Writes a captured bitmap into folderPath and files it under the current uploadFileType. The
     * list entry is added before any disk work, using the path computed here.
     */
    fun saveUriFile(imageBitmap: Bitmap) {
        val folder = File(folderPath)
        // The name joins the teacher id and the current epoch milliseconds, for example
        // T12_123456.JPEG, so two captures in the same millisecond would get the same name.
        val fileName = "${addedBy}_${Date().time}.JPEG"
        val path = "${folder.absolutePath}${File.separator}$fileName"
        addItemInList(fileName, path)
        // mkdirs is tried only when the folder is missing. If it fails, only the storage toast is
        // shown.
        if (folder.exists() || folder.mkdirs()) {
            val file = File(path)
            // createNewFile returns false when a file with that name already exists, which leads
            // to the retry toast instead of writing.
            if (file.createNewFile()) {
                val bos = BufferedOutputStream(FileOutputStream(file))
                // JPEG quality is 50 out of 100; the stream is flushed and closed before the
                // gallery is told about the file.
                imageBitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos)
                bos.flush()
                bos.close()
                galleryAddPic(path)
            } else
                showShortToast(this, "Unable to make image file please try again!")
        } else
            showShortToast(this, "Unable to access storage")
    }

    /**
     * Broadcasts a media-scanner request for the file Uri so the saved image can appear in gallery
     * apps.
     */
    private fun galleryAddPic(path: String) {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val f = File(path)
        val contentUri: Uri = Uri.fromFile(f)
        mediaScanIntent.data = contentUri
        sendBroadcast(mediaScanIntent)
    }

    /**
     * Results other than RESULT_OK are ignored for every request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // This branch only refreshes the current category's adapter from its full list; no
                // entry is added here.
                1 ->
                    try {
                        updateAdapter()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showLongToast(this, "Unable to load image !please try again")
                    }
                // Handles paths returned under FilePickerConst.KEY_SELECTED_DOCS. A null intent or
                // an empty selection does nothing.
                234 ->
                    try {
                        if (data != null) {
                            val tempList = mutableListOf<String>()
                            data.getStringArrayListExtra(FilePickerConst.KEY_SELECTED_DOCS)
                                ?.let { tempList.addAll(it) }
                            if (tempList.isNotEmpty()) {
                                val noSpaceAppName =
                                    resources.getString(R.string.app_name)
                                        .replace("\\s".toRegex(), "")
                                val folder = Environment.getExternalStoragePublicDirectory(
                                    "$noSpaceAppName/AdminTime"
                                )
                                // The AdminTime folder is created on first use and passed to
                                // scanMedia so it becomes visible to media queries.
                                if (!folder.exists()) {
                                    folder.mkdirs()
                                    scanMedia(this, folder)
                                }
                                tempList.forEach {
                                    // Only pdf files are kept, compared without regard to case.
                                    // "notes.PDF" passes, "scan.jpg" is skipped, and a name with
                                    // no dot gives an empty extension and is skipped.
                                    val fileExtension = it.substringAfterLast(".", "")
                                    if (fileExtension.equals("pdf", true)) {
                                        // Each kept document is copied into AdminTime under a name
                                        // from generateDocumentName, and the copy's path, not the
                                        // picked path, is stored in the lists.
                                        val fileName = generateDocumentName(
                                            fileExtension,
                                            addedBy
                                        )
                                        val filePath = "${folder.absolutePath}/$fileName"
                                        val destFile = File(filePath)
                                        destFile.createNewFile()
                                        copyFile(this, File(it), destFile)
                                        val path = destFile.absolutePath
                                        addItemInList( fileName, path)
                                    }
                                }
                                // The adapter is refreshed once, after every selected file has
                                // been added.
                                updateAdapter()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showLongToast(this, "Unable to load image !please try again")
                    }
            }
        }
    }

    /**
     * Shows the question and appends it to questionList so both keep the same order.
     */
    override fun onQuestionAdded(questionModel: QuestionModelUnified) {
        showLog(this, questionModel)
        viewAddedExamAdapter.updateItem(questionModel)
        questionList.add(questionModel)
    }

    override fun onQuestionAdded(questionModelMatch: QuestionModelMatch) {
        showLog(this, questionModelMatch)
        viewAddedExamAdapter.updateItem(questionModelMatch)
        questionList.add(questionModelMatch)
    }

    internal var progressImageLoader: ProgressDialog? = null
    /**
     * Handles replies delivered as raw strings. Every branch parses the text itself, and any parse
     * or field error ends in showJSONError.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, "$requestCode->$response")
        when (requestCode) {
            // A status other than 1 leaves the subject spinner and its listener unchanged.
            200 -> {   // parent subjects
                try {
                    val obj = JSONObject(response)
                    if (obj.optInt("status") == 1) {
                        val dataArray = obj.getJSONArray("data")
                        val subjectList = mutableListOf<SubjectModel>().apply {
                            add(zeroIndexSubject)
                        }
                        var subjectModel: SubjectModel
                        var item: JSONObject
                        for (i in 0 until dataArray.length()) {
                            // Entries that are not JSON objects are skipped; a missing id or
                            // subject field throws and ends the whole branch.
                            item = dataArray.optJSONObject(i) ?: continue
                            subjectModel = SubjectModel(
                                item.getString("id"),
                                "",
                                item.getString("subject")
                            )
                            subjectList.add(subjectModel)
                        }
                        // The new adapter starts with the placeholder, so the listener below first
                        // fires at position 0 and sends nothing.
                        spinner_subject_add_exam.adapter = SubjectSpinnerAdapter(this, subjectList)
                        spinner_subject_add_exam.onItemSelectedListener =
                            object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(
                                    parent: AdapterView<*>?,
                                    view: View?,
                                    position: Int,
                                    id: Long
                                ) {
                                    val item = parent?.getItemAtPosition(position)
                                    // Needs a real subject and a connection. It sends the subject
                                    // id and the class spinner's text, and the reply comes back as
                                    // request 300.
                                    if (position != 0 && hasInternetWithAlert(this@ActivityEditAssignment)) {
                                        VolleyHandler.addRequestWithPostParam(
                                            this@ActivityEditAssignment,
                                            GET_SUB_SUBJECT_WITH_CHAPTER_OS,
                                            300,
                                            mutableMapOf(
                                                "subject_id" to (item as? SubjectModel)?.id.toString(),
                                                "class" to spinner_class_add_exam.selectedItem.toString()
                                            )
                                        )
                                    }
                                }

                                override fun onNothingSelected(parent: AdapterView<*>?) {
                                }
                            }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError(this)
                }
            }
            // Builds the sub-subject list and a chapter lookup in one pass, so choosing a
            // sub-subject needs no further request.
            300 -> {  // sub subjects and chapters
                try {
                    val obj = JSONObject(response)
                    if (obj.optInt("status") == 1) {
                        val dataArray = obj.getJSONArray("data")
                        val subSubjectList = mutableListOf<SubjectModel>().apply {
                            add(zeroIndexSubSubject)
                        }
                        var subSubjectModel: SubjectModel
                        var item: JSONObject
                        var item2: JSONObject
                        var semiItem: JSONArray
                        // Maps each sub-subject id to its chapters. A repeated id keeps the
                        // chapters of its last occurrence.
                        val chapterMap = HashMap<String, List<SubjectModel>>()
                        var chapterList: MutableList<SubjectModel>
                        var chapterModel: SubjectModel
                        for (i in 0 until dataArray.length()) {
                            item = dataArray.getJSONObject(i)
                            subSubjectModel = SubjectModel(
                                item.getString("id"),
                                "",
                                item.getString("sub_subject")
                            )
                            subSubjectList.add(subSubjectModel)
                            chapterList = mutableListOf()
                            semiItem = item.getJSONArray("chapter")
                            for (j in 0 until semiItem.length()) {
                                item2 = semiItem.getJSONObject(j)
                                chapterModel = SubjectModel(
                                    item2.getString("id"),
                                    "",
                                    item2.getString("chapter")
                                )
                                chapterList.add(chapterModel)
                            }
                            // For example, sub-subject id "7" with chapters 21 and 22 stores "7"
                            // mapped to both models.
                            chapterMap[item.getString("id")] = chapterList
                        }
                        spinner_sub_subject_add_exam.adapter =
                            SubjectSpinnerAdapter(this, subSubjectList)
                        spinner_sub_subject_add_exam.onItemSelectedListener =
                            object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(
                                    parent: AdapterView<*>?,
                                    view: View?,
                                    position: Int,
                                    id: Long
                                ) {
                                    val item = parent?.getItemAtPosition(position)
                                    // A real choice shows the placeholder plus that sub-subject's
                                    // chapters. An id missing from the map, or one with no
                                    // chapters, leaves only the placeholder.
                                    if (position != 0) {
                                        val item2 = (item as? SubjectModel)?.id ?: ""
                                        val selectedChapters = mutableListOf<SubjectModel>()
                                        selectedChapters.add(zeroIndexChapter)
                                        val chapters = chapterMap[item2]
                                        chapters?.let {
                                            if (it.isNotEmpty()) {
                                                selectedChapters.addAll(it)
                                            }
                                        }
                                        spinner_chapter_add_exam.adapter = SubjectSpinnerAdapter(
                                            this@ActivityEditAssignment,
                                            selectedChapters
                                        )
                                    } else {
                                        // Picking the placeholder resets the chapter spinner to
                                        // its placeholder alone.
                                        spinner_chapter_add_exam.adapter = SubjectSpinnerAdapter(
                                            this@ActivityEditAssignment,
                                            listOf(zeroIndexChapter)
                                        )
                                    }
                                }

                                override fun onNothingSelected(parent: AdapterView<*>?) {}
                            }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError(this)
                }
            }
            // Save reply. The progress dialog is closed first so it never stays up after the
            // server answers.
            400 -> {  // save data
                try {
                    progress?.apply {
                        if (isShowing)
                            dismiss()
                    }
                    val obj = JSONObject(response)
                    showShortToast(this, obj.optString("msg"))
                    // Only status 1 closes the screen. Any other status leaves it open, with the
                    // server's msg already shown.
                    if (obj.optInt("status") == 1) {
                        finish()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError(this)
                }
            }
        }
    }

    /**
     * Shared by every request code. It logs, shows a generic server error and closes the save
     * dialog if it is up.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        showServerError(this)
        progress?.let {
            if (it.isShowing)
                it.dismiss()
        }
    }

    /**
     * Handles replies already parsed as JSON objects.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        appDebug("res_JSON->$response")
        when (requestCode) {
            // Builds the class list behind a placeholder; choosing a real class requests that
            // class's subjects as request 200.
            100 -> {
                try {
                    if (response.optInt("status") == 1) {
                        val dataArray = response.getJSONArray("data")
                        val classList = mutableListOf<String>().apply {
                            add("Please select class")
                        }
                        for (i in 0 until dataArray.length()) {
                            val classObj = dataArray.getJSONObject(i)
                            classList.add(classObj.getString("class"))
                        }
                        spinner_class_add_exam.adapter =
                            BookTypeSpinnerAdapter(this, classList.toTypedArray())
                        spinner_class_add_exam.onItemSelectedListener =
                            (object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(
                                    p0: AdapterView<*>?,
                                    p1: View?,
                                    position: Int,
                                    p3: Long
                                ) {
                                    val item = p0?.getItemAtPosition(position)
                                    if (position != 0) {
                                        if (hasInternetWithAlert(this@ActivityEditAssignment)) {
                                            VolleyHandler.addRequestWithPostParam(
                                                this@ActivityEditAssignment,
                                                GET_HOME_SUBJECT_BY_CLASS_OS,
                                                200,
                                                mutableMapOf(
                                                    "class" to item.toString(),
                                                    "uid" to ""
                                                )
                                            )
                                        }
                                    }
                                }

                                override fun onNothingSelected(adapterView: AdapterView<*>?) {
                                }
                            })
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError(this)
                }
            }

            // Delete reply. It only shows the server's message, or a default text when msg is
            // absent; the row was removed when the request was sent.
            900 -> {
                try {
                    val msg = response.optString("msg", "Unknown error occurred")
                    showShortToast(this, msg)
                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError(this)
                }
            }

            // Loads the saved files and links. Each entry goes into the full list of its type,
            // never into a New list, so none of it is sent again on save.
            800 -> {
                try {
                    if (isRequestSuccessful(response)) {
                        val dataArray = response.getJSONArray("data")
                        // Counts the video links handled so far. The same counter object is handed
                        // to the delete listener of each inflated row.
                        val videoLinkNumber = AtomicReference<Int?>(0)
                        for (i in 0 until dataArray.length()) {
                            val dataObj = dataArray.getJSONObject(i)
                            val name = dataObj.optString("name")
                            val filePath = dataObj.optString("file_path")
                            val description = dataObj.optString("description")
                            val type = dataObj.optString("type")

                            // Entries whose type matches none of the five strings are dropped.
                            when(type) {
                                "mind_map" -> (mindMapList.add(
                                    AssignmentFileModel(
                                        name,
                                        filePath,
                                        "mind_map",
                                        description
                                    )
                                ))
                                "key_terms" -> (keyTermList.add(
                                    AssignmentFileModel(
                                        name,
                                        filePath,
                                        "key_terms",
                                        description
                                    )
                                ))
                                "key_notes" -> (keyNoteList.add(
                                    AssignmentFileModel(
                                        name,
                                        filePath,
                                        "key_notes",
                                        description
                                    )
                                ))
                                "practical_projects" -> (practicalProjectList.add(
                                    AssignmentFileModel(
                                        name,
                                        filePath,
                                        "practical_projects",
                                        description
                                    )
                                ))
                                "youtube_link" -> {
                                    // The URL is remembered in videoLink so the save step can skip
                                    // it.
                                    videoLink.add(name)
                                    // The first link fills the layout's existing row; each later
                                    // link inflates a new row first.
                                    if (videoLinkNumber.get() != 0) {
                                        val hostVideoLink = host_video_link
                                        val newView =
                                            View.inflate(this, R.layout.layout_video_link_adapter, null)
                                        // The label is the counter plus one, so the second link is
                                        // shown as #2 and the third as #3.
                                        newView.findViewById<TextView>(R.id.tv_video_link_index).text = "#${(videoLinkNumber.get() ?: 0) + 1}"
                                        newView.findViewById<ImageButton>(R.id.ib_delete_video_layout).visibility = View.VISIBLE
                                        newView.findViewById<ImageButton>(R.id.ib_delete_video_layout).setOnClickListener(
                                            ActivityEditAssignmentLoadedVideoLinkDeleteListener(
                                                newView,
                                                this,
                                                videoLinkNumber
                                            )
                                        )
                                        hostVideoLink.addView(newView)
                                    }
                                    // lastView returns the newest row, so this fills either the
                                    // original row or the one just added.
                                    lastView(host_video_link)?.let {
                                        it.TIET_youtube_url?.setText(name)
                                    it.TIET_link_description?.setText(description)
                                }
                                    // Incremented after filling, so the next link sees a count
                                    // above zero and gets its own row.
                                    videoLinkNumber.set((videoLinkNumber.get() ?: 0) + 1)
                            }
                                else -> {}
                            }
                            // Runs once per entry, so after the last one each adapter shows every
                            // loaded model of its category.
                            fileRecyclerKeyTermAdapter.refreshWholeDesc(keyTermList)
                            fileRecyclerMindMapAdapter.refreshWholeDesc(mindMapList)
                            fileRecyclerKeyNoteAdapter.refreshWholeDesc(keyNoteList)
                            fileRecyclerPracticalProjectAdapter.refreshWholeDesc(practicalProjectList)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError(this)
                }
            }
        }
    }

    /**
     * Only request code 100 is handled. It marks a date as chosen and stores the parsed value.
     */
    override fun onDateSelected(date: String?, requestCode: Int) {
        when (requestCode) {
            100 -> {
                isDateSelected = true
                fromDateObj = GENERIC_DATE_FORMAT.parse(date ?: "")
            }
        }
    }

    override fun onRawDateSet(year: Int, month: Int, dayOfMonth: Int, requestCode: Int) {
    }

    private fun getStringCorrectList(correctAnswerList: List<Int>): JSONArray {
        return JSONArray().apply {
            correctAnswerList.forEach {
                put((it + 1).toString())
            }
        }
    }

    private fun getCorrectTrueFalseAnswer(correctAnswerList: List<Int>): JSONArray {
        return if (correctAnswerList[0] == 0) jsonArrayOf("True") else jsonArrayOf("False")
    }

    /**
     * Runs ActivityEditAssignmentUploadAssignmentFileRunnable on a new thread, keeping the file
     * work off the main thread. The runnable receives this activity, the tagged paths and the
     * JSON.
     */
    private fun uploadAssignmentFile(
        fileList: List<AssignmentUploadModel>,
        rootJson: JSONObject
    ) {
        val runnable = ActivityEditAssignmentUploadAssignmentFileRunnable(this, fileList, rootJson)
        val uploadThread = Thread(runnable)
        uploadThread.start()
    }

    /**
     * Checks the 10-file limit for the current category before asking for permission and opening a
     * picker.
     */
    private fun onAdapterClickListener() {
        makeDialogNew()
        when (uploadFileType) {
            1 -> {
                // The count includes loaded and new entries. With 9 the picker opens; with 10 only
                // the toast appears.
                if (keyTermList.size < 10) {
                    checkPermissionAndLaunchPicker()
                } else {
                    showShortToast(this, maxFileAlert)
                }
            }
            2 -> {
                if (mindMapList.size < 10) {
                    checkPermissionAndLaunchPicker()
                } else {
                    showShortToast(this, maxFileAlert)
                }
            }
            3 -> {
                if (keyNoteList.size < 10) {
                    checkPermissionAndLaunchPicker()
                } else {
                    showShortToast(this, maxFileAlert)
                }
            }
            4 -> {
                if (practicalProjectList.size < 10) {
                    checkPermissionAndLaunchPicker()
                } else {
                    showShortToast(this, maxFileAlert)
                }
            }
        }
    }

    /**
     * Adds the file to both the full and the New list of the current category, with no description
     * yet. Any other uploadFileType value adds nothing.
     */
    fun addItemInList(fileName: String, filePath: String) {
        showLog(this, "adds=>${uploadFileType}")
        when (uploadFileType) {
            1 -> {
                keyTermList.add(
                    AssignmentFileModel(
                        fileName,
                        filePath,
                        "key_terms"
                    )
                )
                keyTermListNew.add(
                    AssignmentFileModel(
                        fileName,
                        filePath,
                        "key_terms"
                    )
                )
            }
            2 -> {
                mindMapList.add(
                    AssignmentFileModel(
                        fileName,
                        filePath,
                        "mind_map"
                    )
                )
                mindMapListNew.add(
                    AssignmentFileModel(
                        fileName,
                        filePath,
                        "mind_map"
                    )
                )
            }
            3 -> {
                keyNoteList.add(
                    AssignmentFileModel(
                        fileName,
                        filePath,
                        "key_notes"
                    )
                )
                keyNoteListNew.add(
                    AssignmentFileModel(
                        fileName,
                        filePath,
                        "key_notes"
                    )
                )
            }
            4 -> {
                practicalProjectList.add(
                    AssignmentFileModel(
                        fileName,
                        filePath,
                        "practical_projects"
                    )
                )
                practicalProjectListNew.add(
                    AssignmentFileModel(
                        fileName,
                        filePath,
                        "practical_projects"
                    )
                )
            }
        }
    }

    /**
     * Hands the adapter the paths of the whole full list, so rows stay in the list's order and
     * positions match list indexes.
     */
    fun updateAdapter() {
        showLog(this, "update_add=>${uploadFileType}")
        when (uploadFileType) {
            1 -> {
                fileRecyclerKeyTermAdapter.refreshWhole(keyTermList.map { it.path })
            }
            2 -> {
                fileRecyclerMindMapAdapter.refreshWhole(mindMapList.map { it.path })
            }
            3 -> {
                fileRecyclerKeyNoteAdapter.refreshWhole(keyNoteList.map { it.path })
            }
            4 -> {
                fileRecyclerPracticalProjectAdapter.refreshWhole(practicalProjectList.map { it.path })
            }
        }
    }

    /**
     * Removes the file from the full list and any matching entry from its "New" list, so a
     * deleted new file is not sent in "alldata" on save.
     */
    private fun removeItemFromList(uploadFlag: Int, position: Int) {
        showLog(this, "reeemmmove=>$uploadFlag")
        when (uploadFlag) {
            1 -> {
                // position must be a valid index in the full list, or removeAt throws. Matching in
                // the New list is by path, so every New entry with that path is dropped, and a
                // loaded file matches none.
                val removed = keyTermList.removeAt(position)
                keyTermListNew.removeAll { it.path == removed.path }
            }
            2 -> {
                val removed = mindMapList.removeAt(position)
                mindMapListNew.removeAll { it.path == removed.path }
            }
            3 -> {
                val removed = keyNoteList.removeAt(position)
                keyNoteListNew.removeAll { it.path == removed.path }
            }
            4 -> {
                val removed = practicalProjectList.removeAt(position)
                practicalProjectListNew.removeAll { it.path == removed.path }
            }
        }
    }

    /**
     * Sets the description on the first New-list entry whose name equals fileName. When nothing
     * matches, nothing changes and no message is shown.
     */
    private fun onUpdateDescriptionNew(
        uploadFlag: Int,
        desc: String,
        fileName: String
    ) {
        var file: AssignmentFileModel?
        when (uploadFlag) {
            1 -> {
                try {
                    file = keyTermListNew.find { it.imgName == fileName }
                    file?.description = desc
                }catch (e: Exception){
                    e.printStackTrace()
                    showShortToast(this, "Description can't be changed")
                }
            }
            2 -> {
                try {
                    file = mindMapListNew.find { it.imgName == fileName }
                    file?.description = desc
                }catch (e: Exception){
                    e.printStackTrace()
                    showShortToast(this, "Description can't be changed")
                }
            }
            3 -> {
                try {
                    file = keyNoteListNew.find { it.imgName == fileName }
                    file?.description = desc
                }catch (e: Exception){
                    e.printStackTrace()
                    showShortToast(this, "Description can't be changed")
                }
            }
            4 -> {
                try {
                    file = practicalProjectListNew.find { it.imgName == fileName }
                    file?.description = desc
                }catch (e: Exception){
                    e.printStackTrace()
                    showShortToast(this, "Description can't be changed")
                }
            }
        }
    }

    private fun onUpdateDescription(uploadFlag: Int, position: Int, desc: String) {
        when (uploadFlag) {
            1 -> {
                try {
                    keyTermListNew[position].description = desc
                }catch (e: Exception){
                    e.printStackTrace()
                    showShortToast(this, "Description can't be changed")
                }
            }
            2 -> {
                try {
                    mindMapListNew[position].description = desc
                }catch (e: Exception){
                    e.printStackTrace()
                    showShortToast(this, "Description can't be changed")
                }
            }
            3 -> {
                try {
                    keyNoteListNew[position].description = desc
                }catch (e: Exception){
                    e.printStackTrace()
                    showShortToast(this, "Description can't be changed")
                }
            }
            4 -> {
                try {
                    practicalProjectListNew[position].description = desc
                }catch (e: Exception){
                    e.printStackTrace()
                    showShortToast(this, "Description can't be changed")
                }
            }
        }
    }

    private fun getFilePickerType(camera: TextView, gallery: TextView, tvDoc: TextView) {
        when (uploadFileType) {
            1 -> {
                when (rg_key_term_file_type.checkedRadioButtonId) {
                    R.id.rb_key_term_image -> {

                        tvDoc.visibility = View.GONE
                    }
                    R.id.rb_key_term_pdf -> {

                        camera.visibility = View.GONE
                        gallery.visibility = View.GONE
                    }
                }
            }
            2 -> {
                when (rg_mind_map_file_type.checkedRadioButtonId) {
                    R.id.rb_mind_map_image -> {
                        tvDoc.visibility = View.GONE
                    }
                    R.id.rb_mind_map_pdf -> {

                        camera.visibility = View.GONE
                        gallery.visibility = View.GONE
                    }
                }
            }
            3 -> {
                when (rg_key_note_file_type.checkedRadioButtonId) {
                    R.id.rb_key_note_image -> {
                        tvDoc.visibility = View.GONE
                    }
                    R.id.rb_key_note_pdf -> {
                        camera.visibility = View.GONE
                        gallery.visibility = View.GONE
                    }
                }
            }
            4 -> {
                when (rg_practical_project_file_type.checkedRadioButtonId) {
                    R.id.rb_practical_project_image -> {
                        tvDoc.visibility = View.GONE
                    }
                    R.id.rb_practical_project_pdf -> {
                        camera.visibility = View.GONE
                        gallery.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Sets image as the default in every group before the listeners are added, so these initial
     * checks clear nothing.
     */
    private fun setRadioButton() {
        rb_key_term_image.isChecked = true
        rb_mind_map_image.isChecked = true
        rb_key_note_image.isChecked = true
        rb_practical_project_image.isChecked = true

        // onCheckedChanged fires both when image is checked and when it is unchecked, so switching
        // either way clears the category's full list and its adapter. The New list is left as it
        // is.
        rb_key_term_image.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
                    keyTermList.clear()
                    fileRecyclerKeyTermAdapter.clearData()
                }
            })

        rb_mind_map_image.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
                    mindMapList.clear()
                    fileRecyclerMindMapAdapter.clearData()
                }
            })

        rb_key_note_image.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
                    keyNoteList.clear()
                    fileRecyclerKeyNoteAdapter.clearData()
                }
            })

        rb_practical_project_image.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
                    practicalProjectList.clear()
                    fileRecyclerPracticalProjectAdapter.clearData()
                }
            })
    }

    private fun checkCondition() {
        if (isSelectionNotEmpty(spinner_class_add_exam)) {
            if (isSelectionNotEmpty(spinner_subject_add_exam)) {
                if (!isSelectionNotEmpty(spinner_sub_subject_add_exam)) {
                    showShortToast(this, "Please select sub subject")
                }
            } else {
                showShortToast(this, "Please select subject")
            }
        } else {
            showShortToast(this, "Please select class")
        }
    }

    /**
     * Sends the whole JSON as one string under the key json. The reply arrives as request 400.
     */
    fun postPaperInDatabase(rootJson: JSONObject) {
        VolleyHandler.addRequestWithPostParam(
            this,
            ADD_MORE_ASSIGNMENT,
            400,
            mutableMapOf("json" to rootJson.toString())
        )
    }

    /**
     * Asks only for the camera permission, then opens DialogAddFile in the mode chosen by
     * getFilePickerType.
     */
    private fun checkPermissionAndLaunchPicker() {
        Dexter.withActivity(this).withPermissions(
            Manifest.permission.CAMERA
        ).withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        // 1 opens image picking only; 2 opens the file picker with
                        // multi-selection. A result of 0 opens nothing.
                        when (getFilePickerType()) {
                            1 -> {
                                DialogAddFile.newInstance(
                                    fileTag = addedBy,
                                    pickImageOnly = true,
                                    folderName = "AddExam",
                                    isOnlyPDF = false
                                ).show(supportFragmentManager, "DialogAddFile")
                            }
                            2 -> {
                                DialogAddFile.newInstance(
                                    fileTag = addedBy,
                                    pickImageOnly = false,
                                    folderName = "AddExam",
                                    isOnlyPDF = false,
                                    isMultiSelectionEnable = true
                                ).show(supportFragmentManager, "DialogAddFile")
                            }
                        }
                    } else if (report.isAnyPermissionPermanentlyDenied) {
                        val permissionAlert = "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${resources.getString(
                                R.string.app_name
                            )}] > [Permissions]"
                        showShortToast(this@ActivityEditAssignment, permissionAlert)
                    } else
                        showShortToast(this@ActivityEditAssignment, "Unable to proceed without permission")
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?) {
                    // Lets Dexter go on to the system prompt without showing a rationale first.
                    token?.continuePermissionRequest()
                }
            }).onSameThread().check()
    }
    /**
     * Uses an activity-scoped FileViewModel. Every emission is filed under the uploadFileType
     * current at that moment, then the adapter for that category is refreshed.
     */
    private fun observerFilePicker() {
        val viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            FileViewModel::class.java
        )
        viewModel.cameraImage.observe(this, Observer {
            showLog(this, "cameraImage->$it")
            addItemInList(it.fileName, it.filePath)
            updateAdapter()
        })
        // A single picked file is wrapped in a list so both picker paths share updateRecyclerView.
        viewModel.pickedFile.observe(this, Observer {
            showLog(this, "pickedFile->$it")
            updateRecyclerView(listOf(it))
        })
        viewModel.pickedFileList.observe(this, Observer {
            showLog(this, "pickedFileList->$it")
            updateRecyclerView(it)
        })
    }

    /**
     * Adds every file before one adapter refresh, so a multi-selection costs a single redraw.
     */
    private fun updateRecyclerView(fileList: List<DialogAddFile.FileModel>) {
        fileList.forEach {
            addItemInList(it.fileName, it.filePath)
        }
        updateAdapter()
    }
    /**
     * Returns 1 when the current category's image option is checked, 2 when its pdf option is
     * checked, and 0 for an unknown category or no checked button.
     */
    private fun getFilePickerType(): Int {
        var requestCode = 0
        when (uploadFileType) {
            1 -> {
                when (rg_key_term_file_type.checkedRadioButtonId) {
                    R.id.rb_key_term_image -> {
                        requestCode = 1
                    }
                    R.id.rb_key_term_pdf -> {
                        requestCode = 2
                    }
                }
            }
            2 -> {
                when (rg_mind_map_file_type.checkedRadioButtonId) {
                    R.id.rb_mind_map_image -> {
                        requestCode = 1
                    }
                    R.id.rb_mind_map_pdf -> {
                        requestCode = 2
                    }
                }
            }
            3 -> {
                when (rg_key_note_file_type.checkedRadioButtonId) {
                    R.id.rb_key_note_image -> {
                        requestCode = 1
                    }
                    R.id.rb_key_note_pdf -> {
                        requestCode = 2
                    }
                }
            }
            4 -> {
                when (rg_practical_project_file_type.checkedRadioButtonId) {
                    R.id.rb_practical_project_image -> {
                        requestCode = 1
                    }
                    R.id.rb_practical_project_pdf -> {
                        requestCode = 2
                    }
                }
            }
        }
        return requestCode
    }

    /**
     * Sends the file name and type as query parameters. The reply is handled under request 900,
     * and local lists are updated by the caller, not here.
     */
    fun deleteFile(fileName: String, fileType: String) {
        VolleyHandler.addRequestWithoutPostParam(this, "${DELETE_ASSIGNMENT_FILE}?file_name=${fileName}&file_type=${fileType}", 900, 2)
    }
}
