/*
 * Shows a subject's study content as two lists, documents and videos, which share one RecyclerView
 * whose adapter is swapped as tabs change. onCreate styles the toolbar, reads the subject id from
 * the intent and the session from the "login" preferences, then calls launchRequest. launchRequest
 * fetches JSON on an IO coroutine and hands it to parseResponse on the main thread. parseResponse
 * fills both adapters and shows documents first. setTapEventHandler sends taps to an image viewer,
 * a file download or a YouTube player screen.
 */
package com.jalrinix.schoolapp.student_module

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.recycler.AdapterSimpleDocContent
import com.jalrinix.schoolapp.adapter.recycler.AdapterSimpleVideoContent
import com.jalrinix.schoolapp.imageviewer.FullScreenImageView
import com.jalrinix.schoolapp.model.SimpleContentModel
import com.jalrinix.schoolapp.utils.GET_ONLINE_CONTENT_VIEW_SIMPLE
import com.jalrinix.schoolapp.utils.TabSelectionListener
import com.jalrinix.schoolapp.utils.downloadFile
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getMimeType
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.youtube_player.ActivityYoutubePlayer
import kotlinx.android.synthetic.main.activity_online_study_view_simple.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ActivityOnlineStudyViewSimple : AppCompatActivity() {

    /**
     * Both adapters live as long as the activity, so switching tabs reattaches data that is
     * already loaded instead of fetching it again.
     */
    private val adapterVideo = AdapterSimpleVideoContent()
    private val adapterDocument = AdapterSimpleDocContent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_study_view_simple)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val appColor = getAppColor(context = this)
        dashboard_toolbar?.setBackgroundColor(appColor)
        window?.statusBarColor = appColor
        app_title.text = "E-Content School"

        // A missing extra, or a null intent, falls back to 0, and that 0 is still sent as
        // subject_id.
        val subId = intent?.getIntExtra("sub_id", 0)?:0

        rec_online_study_simple_subject.apply {
            setHasFixedSize(true)
            addItemDecoration(DividerItemDecoration(this@ActivityOnlineStudyViewSimple, DividerItemDecoration.VERTICAL))
        }

        // With no stored session this is an empty string, which is still put into the request URL.
        val sessionValue = getSharedPreferences("login", Context.MODE_PRIVATE).getString("session", "")?:""
        launchRequest(subId, sessionValue)

        // Position 0 maps to documents and 1 to videos, the same pairing parseResponse sets up at
        // first. Any other position leaves the current adapter in place.
        tabs.addOnTabSelectedListener(
            TabSelectionListener {
                when (it.position) {
                    0 -> {
                        rec_online_study_simple_subject.adapter = adapterDocument
                    }

                    1 -> {
                        rec_online_study_simple_subject.adapter = adapterVideo
                    }
                }
            })

        setTapEventHandler()
    }

    private fun launchRequest(subId: Int, sessionValue: String){
        // When this check returns false, nothing is fetched and the list stays empty.
        if (hasInternetWithAlert(this)){
            // The blocking fetch runs off the main thread. Views are touched only after the switch
            // to Dispatchers.Main below.
            CoroutineScope(Dispatchers.IO).launch {
                val url = "$GET_ONLINE_CONTENT_VIEW_SIMPLE?subject_id=$subId&session=$sessionValue"
                val responseObj = VolleyHandler.fetchDataInJSON(applicationContext, url)
                withContext(Dispatchers.Main){
                    if (responseObj.isSuccess){
                        parseResponse(responseObj.result)
                    }else{
                        // A null error message is logged as the text "NULL".
                        showLog(this@ActivityOnlineStudyViewSimple, responseObj.error?:"NULL")
                        showServerError(this@ActivityOnlineStudyViewSimple)
                    }
                }
            }
        }
    }

    internal fun parseResponse(response: JSONObject) {
        showLog(this, "ActivityOnlineStudyViewSimple->$response")
        try {
            if (response.isRequestSuccessful()) {
                // If either payload does not parse into an array of SimpleContentModel, the
                // exception is caught below and the JSON error is shown. Neither list is applied
                // in that case.
                val videoList = Gson().fromJson(response.optString("youtube_data"), Array<SimpleContentModel>::class.java).toMutableList()
                val documentList = Gson().fromJson(response.optString("doc_data"), Array<SimpleContentModel>::class.java).toMutableList()

                // Each document is flagged by the MIME type taken from its URL. For example, a
                // type beginning with "image" sets isImage, so a tap opens the viewer instead of
                // downloading the file.
                documentList.forEach {
                    val isImageFile = it.fileURL.getMimeType().startsWith("image")
                    it.isImage = isImageFile
                }

                adapterDocument.setData(documentList)
                adapterVideo.setData(videoList)

                // Attached only after both adapters hold data, matching tab 0 as the default view.
                rec_online_study_simple_subject.adapter = adapterDocument
            }
            else {
                // The server's "msg" is shown if present. Otherwise the fixed fallback text is
                // shown.
                val message = response.optString("msg", "Unknown error occurred")
                showShortToast(context = this, message = message)
            }
        }
        catch (e: Exception){
            e.printStackTrace()
            showJSONError(context = this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts like back. Any other item returns false so default handling
        // continues.
        if (item.itemId == android.R.id.home){
            onBackPressed()
            return true
        }
        return false
    }

    private fun setTapEventHandler(){
        adapterDocument.setOnItemTapListener { model ->
            if (model.isImage){
                val intent = Intent(this, FullScreenImageView::class.java).apply {
                    // The image is passed as a one-item list, together with a flag the viewer
                    // reads.
                    putExtra("is_base_url_added", true)
                    putStringArrayListExtra("img_list", arrayListOf(model.fileURL))
                }
                startActivity(intent)
            }
            else{
                downloadFile(context = this, url = model.fileURL)
            }
        }

        // This listener receives only the video id, which is forwarded as "video_id".
        adapterVideo.setOnItemTapListener { videoId ->
            val intent = Intent(this, ActivityYoutubePlayer::class.java).apply {
                putExtra("video_id", videoId)
            }
            startActivity(intent)
        }
    }

}
