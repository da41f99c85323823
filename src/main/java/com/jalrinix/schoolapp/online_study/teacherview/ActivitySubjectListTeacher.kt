/*
 * Shows a teacher the sub-subjects and chapters of one subject and opens the chosen chapter.
 * onCreate reads the subject from the intent and, when online, posts the class and subject id to
 * the sub-subject API with request code 100. onLegitResponse turns the reply into a two-column
 * sub-subject grid and fills chapterMap with each sub-subject's chapters, keyed by its id. It then
 * selects the first sub-subject and shows its chapters. Tapping a sub-subject updates
 * selectedSubSubjectId and swaps the chapter list. Tapping a chapter launches a detail screen that
 * receives that id with the subject and chapter ids.
 */
package com.jalrinix.schoolapp.online_study.teacherview

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.online_study.adapter.recycler.ChapterAdapter
import com.jalrinix.schoolapp.online_study.adapter.recycler.SubSubjectAdapter
import com.jalrinix.schoolapp.online_study.contract.ChapterModel
import com.jalrinix.schoolapp.online_study.contract.SubSubjectModel
import com.jalrinix.schoolapp.utils.appDebug
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getOnlineStudyClass
import com.jalrinix.schoolapp.utils.getOnlineStudyServerPath
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_online_study_subject_list.*
import org.json.JSONArray
import org.json.JSONObject
import android.app.Dialog

class ActivitySubjectListTeacher : AppCompatActivity(), ResponseCallback {

    /**
     * Read from the intent and passed to both the server-path lookup and the next activity.
     */
    private var isInternal: Boolean = false
    private val subSubjectList: List<String> = ArrayList()
    /**
     * Holds every sub-subject's chapters from one response, so switching sub-subjects needs no
     * further request.
     */
    private val chapterMap: HashMap<String, List<ChapterModel>> = HashMap()
    var appColor = 0
    private var subjectName: String = ""
    private var subjectId: String = ""
    /**
     * The sub-subject whose chapters are on screen, set by the first-item default or by a tap, and
     * sent as "sub_subject_id" when a chapter opens.
     */
    private var selectedSubSubjectId = ""

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_study_subject_list)
        //activity toolbar
        setSupportActionBar(dashboard_toolbar)
        // Enables the home arrow that onOptionsItemSelected maps to a back press.
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        this.supportActionBar?.setDisplayShowHomeEnabled(true)
        this.supportActionBar?.setDisplayShowTitleEnabled(false)
        //toolbar customization
        appColor = this.getAppColor()
        dashboard_toolbar?.setBackgroundColor(appColor)

        // statusBarColor exists only from API 21, so older devices keep the default status bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }

        val incomingIntent = intent
        // A missing extra becomes an empty name, which matches no "online" check later and so
        // leads to the chapter detail screen.
        subjectName = incomingIntent.getStringExtra("subject_name") ?: ""
        app_title.text = subjectName
        isInternal = incomingIntent.getBooleanExtra("is_internal", false)

        rec_sub_subject.setHasFixedSize(true)
        rec_sub_subject.layoutManager = GridLayoutManager(this, 2)
        rec_chapter.setHasFixedSize(true)
        rec_chapter.layoutManager = LinearLayoutManager(this)

        // Without internet no request is sent, both lists stay empty and subjectId stays empty.
        if (hasInternet(this)) {

            subjectId = incomingIntent.getStringExtra("subject_id") ?: ""
            val className = getOnlineStudyClass(this)

            val path = getOnlineStudyServerPath(
                this,
                isInternal
            ) + "api_new/onlinestudy/api_subsubject.php"

            // Request code 100 is the only one onLegitResponse handles.
            VolleyHandler.addRequestWithPostParam(
                this, path, 100, mutableMapOf(
                    "class" to className, "subject_id" to subjectId
                )
            )

        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> false
        }
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        appDebug("res_JSON->$response")

        if (requestCode == 100) {

            try {

                val responseObject = JSONObject(response)
                // Any status other than 1 leaves both lists empty with no message.
                if (responseObject.optInt("status") == 1) {

                    val jsonArray = responseObject.getJSONArray("data")
                    val sujectSubjectModelList: MutableList<SubSubjectModel> = ArrayList()

                    for (i in 0 until jsonArray.length()) {

                        val jsonObject = jsonArray.getJSONObject(i)
                        val id = jsonObject.getString("id")
                        val subject = jsonObject.getString("sub_subject")
                        sujectSubjectModelList.add(
                            SubSubjectModel(
                                id,
                                subject
                            )
                        )

                        val chapterList: MutableList<ChapterModel> = ArrayList()
                        // getJSONArray throws if a sub-subject has no "chapter" array, and the
                        // catch then aborts the whole list.
                        val chapterArray = jsonObject.getJSONArray("chapter")
                        for (k in 0 until chapterArray.length()) {

                            val chapterObject = chapterArray.getJSONObject(k)
                            val chapterId = chapterObject.getString("id")
                            val chapterName = chapterObject.getString("chapter")
                            chapterList.add(ChapterModel(chapterId, chapterName))
                        }
                        // A repeated id replaces the earlier chapter list, while both entries
                        // still appear in the grid.
                        chapterMap[jsonObject.getString("id")] = chapterList
                    }

                    val subjectAdapter = SubSubjectAdapter(sujectSubjectModelList)
                    subjectAdapter.setOnItemTapListener(object :
                        SubSubjectAdapter.OnItemTapListener {

                        override fun onTap(subSubjectModelId: String) {

                            selectedSubSubjectId = subSubjectModelId
                            setChapterAdapter(chapterMap[subSubjectModelId])
                        }
                    })
                    rec_sub_subject.adapter = subjectAdapter
                    // An empty data array makes this index throw, and the catch below reports it
                    // as a JSON error.
                    selectedSubSubjectId = sujectSubjectModelList[0].id
                    setChapterAdapter(chapterMap[selectedSubSubjectId])

                }

            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError()
            }

        }
    }

    /**
     * Handles failures of every request code the same way: logs the error and shows a generic
     * server error.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        showServerError()
    }

    /**
     * Receives null when the tapped id has no entry in chapterMap, and then the previous chapter
     * adapter stays on screen.
     */
    private fun setChapterAdapter(mutableList: List<ChapterModel>?) {
        if (mutableList != null) {
            val chapterAdapter = ChapterAdapter(mutableList)
            chapterAdapter.setOnItemTapListener(object : ChapterAdapter.OnItemTapListener {

                override fun onTap(chapterId: String) {
                    // Passing false skips the terms dialog and starts the detail screen directly.
                    redirectToChapterDetail(false, chapterId)//"false" for removing TOS
                }
            })
            rec_chapter.adapter = chapterAdapter
        }
    }

    private fun redirectToChapterDetail(shouldShowTOS: Boolean, chapterId: String) {

        if (shouldShowTOS) {

            // Declared before the builder so the button listener can dismiss it; the value is
            // assigned only at create below.
            var dialog: Dialog? = null
            val alertDialog = AlertDialog.Builder(this, R.style.dialog_theme_2)
            val dialogView = View.inflate(this, R.layout.dialog_youtube_tos, null)
            dialogView.findViewById<TextView>(R.id.title).setBackgroundColor(appColor)
            dialogView.findViewById<Button>(R.id.bt_next_page).setBackgroundColor(appColor)

            // The link view's own text is parsed as the URI, so the layout text has to be a full
            // address.
            dialogView.findViewById<TextView>(R.id.tv_link_youtube).setOnClickListener {
                val youTubeIntent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(dialogView.findViewById<TextView>(R.id.tv_link_youtube).text.toString()))
                startActivity(youTubeIntent)
            }
            dialogView.findViewById<TextView>(R.id.tv_link_google).setOnClickListener {
                val googleIntent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(dialogView.findViewById<TextView>(R.id.tv_link_google).text.toString()))
                startActivity(googleIntent)
            }

            dialogView.findViewById<Button>(R.id.bt_next_page).setOnClickListener {

                // Proceeds only when the terms checkbox is ticked; the dialog then closes after
                // the next screen starts.
                if (dialogView.findViewById<CheckBox>(R.id.cb_tnc).isChecked) {
                    startChapterDetailActivity(chapterId)
                    dialog?.dismiss()
                } else {
                    showShortToast("Please accept terms")
                }
            }
            alertDialog.setView(dialogView)
            dialog = alertDialog.create()
            dialog?.show()

        } else {
            startChapterDetailActivity(chapterId)
        }
    }

    private fun startChapterDetailActivity(chapterId: String) {

        // The match ignores case, so "Online Test" opens ActivityOnlineTestTeacher, while "Maths"
        // opens ActivityChapterDetailTeacher.
        val intent = when {
            subjectName.contains("online", true)
            -> Intent(this, ActivityOnlineTestTeacher::class.java)
            else -> Intent(this, ActivityChapterDetailTeacher::class.java)
        }

        intent.putExtra("subject_id", subjectId)
        // Uses the sub-subject from the last tap, or the first one if none was tapped.
        intent.putExtra("sub_subject_id", selectedSubSubjectId)
        intent.putExtra("chapter_id", chapterId)
        intent.putExtra("subject_name", subjectName)
        intent.putExtra("is_internal", isInternal)
        startActivity(intent)
    }
}
