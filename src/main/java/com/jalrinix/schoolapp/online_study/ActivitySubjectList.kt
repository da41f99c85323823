/*
 * Shows a subject's sub-subjects in a two-column grid and, below them, the chapters of whichever
 * sub-subject is selected, all loaded in one request to the online-study server. onCreate sets the
 * colours and both lists, then posts the class and subject id under request code 100. The string
 * response handler builds every sub-subject and fills chapterMap with each one's chapters, then
 * selects the first. Later taps only swap chapter adapters from that map. Tapping a chapter opens
 * a chapter or test screen with the subject, selected sub-subject and chapter ids.
 */
package com.jalrinix.schoolapp.online_study

import android.app.Dialog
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

class ActivitySubjectList : AppCompatActivity(), ResponseCallback {

    /**
     * Read from the launching intent; it picks which server path the request uses and is passed on
     * to the next screen.
     */
    private var isInternal = false
    private val subSubjectList = mutableListOf<String>()
    /**
     * Chapters per sub-subject id, filled while parsing the response and read on each sub-subject
     * tap; a repeated id keeps only the last entry's chapters.
     */
    private val chapterMap = hashMapOf<String, List<ChapterModel>>()

    /**
     * Empty until a response arrives, then the first sub-subject's id, then whichever one was last
     * tapped; it is sent as sub_subject_id when a chapter opens.
     */
    internal var selectedSubSubjectId = ""
    /**
     * Assigned only inside the internet check in onCreate, so without a connection it stays empty.
     */
    private var subjectId = ""
    var appColor: Int = 0
    private var subjectName: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_study_subject_list)

        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        appColor = getAppColor()
        dashboard_toolbar?.setBackgroundColor(appColor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }

        // Besides the toolbar title, this name decides which screen a chapter opens in
        // startChapterDetailActivity.
        subjectName = intent.getStringExtra("subject_name") ?: ""
        app_title.text = subjectName

        isInternal = intent.getBooleanExtra("is_internal", false)

        rec_sub_subject.setHasFixedSize(true)
        rec_sub_subject.layoutManager = GridLayoutManager(
            this,
            2
        )

        rec_chapter.setHasFixedSize(true)
        rec_chapter.layoutManager = LinearLayoutManager(this)

        // With no connection no request is sent, so both lists stay empty and this method shows no
        // message.
        if (hasInternet()) {
            subjectId = intent.getStringExtra("subject_id") ?: ""
            val classValue = getOnlineStudyClass()
            val url = getOnlineStudyServerPath(isInternal) + "api_new/onlinestudy/api_subsubject.php"
            // Request code 100 is the only code onLegitResponse(String) handles; any other code is
            // ignored there.
            VolleyHandler.addRequestWithPostParam(
                this,
                url,
                100,
                mutableMapOf("class" to classValue, "subject_id" to subjectId)
            )
        }


    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return false
    }

    /**
     * The array and object overloads only call the interface defaults; this screen's reply is
     * handled in the String overload.
     */
    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        appDebug("res_JSON->$response")
        when (requestCode) {
            100 -> try {
                val jsonResponse = JSONObject(response)
                // optInt yields 0 for a missing status, so any value other than 1 leaves the
                // screen unchanged with no error shown.
                if (jsonResponse.optInt("status") == 1) {
                    val data = jsonResponse.getJSONArray("data")
                    val subSubjectList: MutableList<SubSubjectModel> = mutableListOf()
                    // For data holding entries with ids "4" and "7", the grid shows two items and
                    // chapterMap gets keys "4" and "7", each with its own chapter list.
                    for (i in 0 until data.length()) {
                        val subSubjectObject = data.getJSONObject(i)
                        val id = subSubjectObject.getString("id")
                        val subSubjectName = subSubjectObject.getString("sub_subject")
                        subSubjectList.add(SubSubjectModel(id, subSubjectName))

                        val chapterList = mutableListOf<ChapterModel>()
                        // getJSONArray throws when a sub-subject has no chapter array, which drops
                        // the whole response into the catch below.
                        val chapter = subSubjectObject.getJSONArray("chapter")
                        for (j in 0 until chapter.length()) {
                            val chapterModel = chapter.getJSONObject(j)
                            val chapterId = chapterModel.getString("id")
                            val chapterName = chapterModel.getString("chapter")
                            chapterList.add(ChapterModel(chapterId, chapterName))
                        }
                        val chapterSubSubjectId = subSubjectObject.getString("id")
                        chapterMap[chapterSubSubjectId] = chapterList
                    }
                    val subSubjectAdapter = SubSubjectAdapter(subSubjectList)
                    subSubjectAdapter.setOnItemTapListener(object : SubSubjectAdapter.OnItemTapListener {
                        override fun onTap(subSubjectModelId: String) {
                            selectedSubSubjectId = subSubjectModelId
                            setChapterAdapter(chapterMap[subSubjectModelId])
                        }
                    })
                    rec_sub_subject.adapter = subSubjectAdapter
                    // An empty data array makes this index throw, so the user sees the JSON error
                    // instead of empty lists.
                    selectedSubSubjectId = subSubjectList[0].id
                    setChapterAdapter(chapterMap[selectedSubSubjectId])

                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError()
            }
        }
    }

    /**
     * Every failed request, whatever its code, shows the same server error.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(error)
        showServerError()
    }

    /**
     * A null list, meaning the id has no entry in chapterMap, keeps the current chapter adapter;
     * otherwise a new adapter replaces it on each call.
     */
    private fun setChapterAdapter(chapterList: List<ChapterModel>?) {
        chapterList ?: return
        val chapterAdapter = ChapterAdapter(chapterList)
        chapterAdapter.setOnItemTapListener(object : ChapterAdapter.OnItemTapListener {
            override fun onTap(chapterId: String) {
                // Passing false here makes each chapter tap open the next screen directly, without
                // the terms dialog.
                val shouldShowTOS = false
                redirectToChapterDetail(shouldShowTOS, chapterId)
            }

        })
        rec_chapter.adapter = chapterAdapter
    }

    /**
     * When shouldShowTOS is true, the chapter opens only after the terms checkbox is ticked and
     * the dialog's next button is pressed.
     */
    private fun redirectToChapterDetail(shouldShowTOS: Boolean, chapterId: String) {
        if (shouldShowTOS) {
            // Declared before the listeners so the next-button handler can dismiss the dialog,
            // which is only created further down.
            var dialog: Dialog? = null
            val builder = AlertDialog.Builder(this, R.style.dialog_theme_2)
            val dialogLayout = View.inflate(this, R.layout.dialog_youtube_tos, null)

            dialogLayout.findViewById<TextView>(R.id.title).setBackgroundColor(appColor)
            dialogLayout.findViewById<Button>(R.id.bt_next_page).setBackgroundColor(appColor)

            dialogLayout.findViewById<TextView>(R.id.tv_link_youtube)
                .setOnClickListener {
                    val tvLinkYouTube = dialogLayout.findViewById<TextView>(R.id.tv_link_youtube)
                    // The link's visible text is used as the URI, so the layout's text must be a
                    // full address for ACTION_VIEW to resolve.
                    val uri = Uri.parse(tvLinkYouTube.text.toString())
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                }

            dialogLayout.findViewById<TextView>(R.id.tv_link_google)
                .setOnClickListener {
                    val tvLinkGoogle = dialogLayout.findViewById<TextView>(R.id.tv_link_google)
                    val uri = Uri.parse(tvLinkGoogle.text.toString())
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                }

            dialogLayout.findViewById<Button>(R.id.bt_next_page)
                .setOnClickListener {

                    val cbTOS = dialogLayout.findViewById<CheckBox>(R.id.cb_tnc)
                    // Without the tick, the dialog stays open and only a toast is shown.
                    if (cbTOS.isChecked) {
                        startChapterDetailActivity(chapterId)
                        dialog?.dismiss()
                    } else {
                        showShortToast("Please accept terms")
                    }

                }


            builder.setView(dialogLayout)
            dialog = builder.create()
            dialog.show()
        } else {
            startChapterDetailActivity(chapterId)
        }
    }

    private fun startChapterDetailActivity(chapterId: String) {
        // The match ignores case, so a subject named "Online Test" opens ActivityOnlineTest and
        // "Maths" opens ActivityChapterDetail.
        val intent = if (subjectName.contains("online", ignoreCase = true)) {
            Intent(this, ActivityOnlineTest::class.java)
        } else {
            Intent(this, ActivityChapterDetail::class.java)
        }
        // These extras use the same keys this screen reads from its own intent, so the next screen
        // gets subject_name and is_internal under the same names.
        intent.putExtra("subject_id", subjectId)
        intent.putExtra("sub_subject_id", selectedSubSubjectId)
        intent.putExtra("chapter_id", chapterId)
        intent.putExtra("subject_name", subjectName)
        intent.putExtra("is_internal", isInternal)
        startActivity(intent)
    }


}
