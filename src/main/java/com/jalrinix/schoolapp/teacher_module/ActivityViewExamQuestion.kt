/*
 * Lists a teacher's exam question papers in a RecyclerView, with text search and with opening,
 * downloading and deleting of entries. onStart reloads the list each time the screen becomes
 * visible, which includes returning from ActivitySubmitExamQuestion opened from the menu.
 * getExamQuestion hands the fetch to a task object given this activity, and processRequest turns a
 * response into adapter data and wires row taps. A delete tap stores the row ID in itemDeleteID
 * and shows a confirmation dialog whose Yes button calls deleteQuestion, which sends that ID to
 * the server and reloads the list on success.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.ProgressDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.chatimproved.DelayedTextChangeListener
import com.jalrinix.schoolapp.fragment.dialog.DialogFullImage
import com.jalrinix.schoolapp.model.ExamQuestionPaper
import com.jalrinix.schoolapp.model.TimetableAdminModel
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AdapterExamQuestionView
import com.jalrinix.schoolapp.utils.*
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_view_exam_question.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ActivityViewExamQuestion : AppCompatActivity() {

  private var deleteDialog: AlertDialog? = null
    private var progress: ProgressDialog? = null
    var progressDelete: ProgressDialog? = null
    /**
     * Set by the adapter's onDelete callback and read by deleteQuestion when the user confirms;
     * holds "" until a row is chosen.
     */
    var itemDeleteID: String = ""

    val imgList = ArrayList<TimetableAdminModel>()

    var session = ""
    var addedBy = ""
    /**
     * One adapter instance lives for the whole activity, so search, reset and every reload act on
     * the same data holder.
     */
    private val adapter = AdapterExamQuestionView()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_exam_question)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val appColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appColor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }

        app_title.text = "Exam Questions"

        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Saving Data")
        deleteDialog = makeDeleteDialog()

        progressDelete = ProgressDialog(this)
        progressDelete?.isIndeterminate = true
        progressDelete?.setCancelable(false)
        progressDelete?.setMessage("Please wait...")
        progressDelete?.setTitle("Deleting Homework")

        rec_syl.setHasFixedSize(true)
        rec_syl.layoutManager = LinearLayoutManager(this)

        // Both values fall back to "" when the teacher_login preferences lack the key.
        val prefs = getSharedPreferences("teacher_login", MODE_PRIVATE)
        session = prefs?.getString("session", "") ?: ""
        addedBy = prefs?.getString("idno", "") ?: ""


        // Text that fails isLegitString restores the full list via resetAdapter instead of
        // filtering it.
        search_box.addTextChangedListener(DelayedTextChangeListener { name: String ->
            if (isLegitString(name)) {
                adapter.searchStaff(name)
            } else {
                adapter.resetAdapter()
            }
        })
    }

    /**
     * Runs on every return to the foreground, not just on creation, so a question submitted on
     * another screen appears on return.
     */
    override fun onStart() {
        super.onStart()
        getExamQuestion()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The toolbar's up arrow behaves like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        } else if (item.itemId == R.id.action_add_homework) {
            startActivity(
                Intent(
                    this,
                    ActivitySubmitExamQuestion::class.java
                )
            )
            return true
        }
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.add_homework, menu)
        return true

    }


    /**
     * Built once in onCreate and reused for every deletion; only the positive button sends a
     * request, and the ID it sends is whatever itemDeleteID holds when Yes is tapped.
     */
    private fun makeDeleteDialog(): AlertDialog {
        val alertBuilder = AlertDialog.Builder(this)
        alertBuilder.setTitle("Delete Question")
        alertBuilder.setMessage("Are you sure you want to delete? This action is irreversible")
        alertBuilder.setNegativeButton("Not now",
            ActivityViewExamQuestionDeleteDialogDismissListener
        )

        alertBuilder.setPositiveButton(
            "Yes"
        ) { dialogInterface, i ->
            deleteQuestion()

        }

        return alertBuilder.create()
    }

    private fun deleteQuestion() {
        if (hasInternetWithAlert(this)) {
            progressDelete?.show()
            if (hasInternetWithAlert(this)) {
                // The request runs on the IO dispatcher; withContext switches back to Main before
                // touching dialogs, toasts or views.
                CoroutineScope(Dispatchers.IO).launch {
                    val res = VolleyHandler.fetchDataInJSON(
                        applicationContext,
                        DELETE_EXAM_QUESTION + "?id=" + itemDeleteID
                    )

                    withContext(Dispatchers.Main) {
                        progressDelete?.dismiss()

                        if (res.isSuccess) {
                            val result = res.result
                            // A status of 1 counts as deleted; any other value shows the server's
                            // msg text.
                            if (result.optInt("status") == 1) {

                                showShortToast(
                                    this@ActivityViewExamQuestion,
                                    "Question has been deleted successfully"
                                )
                                // The adapter is detached before reloading; processRequest
                                // attaches it again once new data arrives.
                                rec_syl.adapter = null
                                getExamQuestion()
                            } else {
                                showShortToast(this@ActivityViewExamQuestion, result.getString("msg"))
                            }
                        } else {
                            // A transport failure is logged, with "NULL" when no error text
                            // exists, before the generic server error is shown.
                            showLog(this@ActivityViewExamQuestion, res.error ?: "NULL")
                            showServerError(this@ActivityViewExamQuestion)
                        }
                    }

                }
            }
        }

    }


    internal fun getExamQuestion() {
        if (hasInternetWithAlert(this)) {
            CoroutineScope(Dispatchers.IO).launch(block = ActivityViewExamQuestionGetExamQuestionTask(this))
        }
    }

    internal fun processRequest(result: JSONObject) {
        try {
            if (isRequestSuccessful(result)) {
                // The data field holds a JSON array encoded as a string; Gson maps it to
                // ExamQuestionPaper objects, and any parse failure falls to the catch below, which
                // shows the JSON error.
                val arr  = Gson().fromJson(
                    result.optString("data"),
                    Array<ExamQuestionPaper>::class.java
                ).toMutableList()
                // Base folder for the uploaded files, passed to the adapter together with the
                // list.
                val url = getServerPath(applicationContext) + "uploads/exam_question/"
                // Detaching and then reattaching the same adapter after setData makes the
                // RecyclerView rebuild every row.
                rec_syl.adapter = null

                adapter.setData(arr,url)
                // A new listener object is created on each reload and replaces the previous one.
                adapter.setOnItemTapListener(object:AdapterExamQuestionView.OnItemTapListener{
                    override fun onTap(imgURL: String, isImage: Boolean) {
                        safeDebugLog("files->${imgURL}")
                        // Images open full screen in DialogFullImage, which receives the URL under
                        // the "image" argument; other files go to downloadFile.
                        if(isImage){
                            val imgDialog = DialogFullImage()
                            val bundle = Bundle()
                            bundle.putString("image", imgURL)
                            imgDialog.arguments = bundle
                            imgDialog.show(supportFragmentManager, "img")
                        }
                        else{
                            downloadFile(this@ActivityViewExamQuestion,imgURL)
                        }
                    }

                    // The ID is stored right after the dialog appears, which is still before the
                    // user can press Yes.
                    override fun onDelete(leaveId: String) {
                        deleteDialog?.show()
                        itemDeleteID = leaveId
                    }
                })
                rec_syl.visibility = View.VISIBLE
                rec_syl.adapter = adapter
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

}
