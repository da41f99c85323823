/*
 * Loads the timetable files for the logged-in student's session, class and section from the server
 * and lists them. onViewCreated starts the request on an IO coroutine, and the reply is handed
 * back on the main thread to parseResponse. parseResponse passes the module names to the host
 * activity if it implements ModuleNameListener, then builds a TimetableAdapter whose tap callbacks
 * open a viewer, a full-screen image gallery or a download. All of these steps share the binding
 * set in onCreateView, and onDestroyView cancels the pending request.
 */
package com.jalrinix.schoolapp.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.recycler.TimetableAdapter
import com.jalrinix.schoolapp.databinding.FragmentTimetableFileViewBinding
import com.jalrinix.schoolapp.fragment.meds.ModuleNameListener
import com.jalrinix.schoolapp.imageviewer.FullScreenImageView
import com.jalrinix.schoolapp.student_module.ActivityViewTimeTable
import com.jalrinix.schoolapp.utils.BASE_URL
import com.jalrinix.schoolapp.utils.GET_TIMETABLE
import com.jalrinix.schoolapp.utils.downloadFile
import com.jalrinix.schoolapp.utils.getMimeType
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.URLEncoder

class FragmentTimetableFileView : Fragment() {

    private lateinit var bindingView: FragmentTimetableFileViewBinding
    /**
     * Holds the running request so onDestroyView can cancel it; it is null before the first launch
     * and after teardown.
     */
    private var requestJob: Job? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingView = FragmentTimetableFileViewBinding.inflate(inflater,container,false)
        return bindingView.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindingView.recStudentTimetableUnified.setHasFixedSize(true)
        // The request runs on every view creation, so a recreated view fetches the list again.
        launchRequest()
    }

    override fun onDestroyView() {
        // withContext checks for cancellation on entry, so a cancelled job does not reach the Main
        // block that touches bindingView after the view is gone.
        requestJob?.cancel()
        requestJob = null
        super.onDestroyView()
    }

    private fun launchRequest(){
        // With no host activity nothing happens; with no internet only the unavailable message is
        // shown.
        activity?.let { hostActivity ->
            if (hasInternet(this@FragmentTimetableFileView)) {
                val sp = hostActivity.getSharedPreferences("login", Context.MODE_PRIVATE)
                // A missing key falls back to "", so the parameter is still sent, only empty.
                val session = sp.getString("session", "")
                val className = sp.getString("class", "")
                val section = sp.getString("section", "")
                // This scope is not tied to the fragment lifecycle, which is why the job is stored
                // and cancelled by hand.
                requestJob = CoroutineScope(Dispatchers.IO).launch {
                    // Values are URL encoded before being added to the query.
                    val url = GET_TIMETABLE +
                            "?session=" +
                            URLEncoder.encode(session, "UTF-8") +
                            "&class=" +
                            URLEncoder.encode(className, "UTF-8") +
                            "&section=" +
                            URLEncoder.encode(section, "UTF-8")

                    // Encoding turns a class such as "Class 5" into "Class+5", so spaces and
                    // ampersands cannot break the query.
                    val response = VolleyHandler.fetchDataInJSON(
                        hostActivity,
                        url
                    )

                    withContext(Dispatchers.Main) {
                        // The progress bar is hidden on both success and failure, and only on the
                        // main thread.
                        bindingView.progressBar.visibility = View.GONE
                        if (response.isSuccess)
                            parseResponse(response.result)
                        else {
                            // A null error is logged as "NULL".
                            showLog(this@FragmentTimetableFileView,response.error?:"NULL")
                            showServerError(
                                this@FragmentTimetableFileView
                            )
                        }
                    }
                }
            } else {
                showInternetUnavailable(this@FragmentTimetableFileView)
            }
        }

    }

    /**
     * Any exception thrown here, such as a missing "data" or "msg" key or a non-string array
     * element, is caught below and shown as a JSON error.
     */
    fun parseResponse(response: JSONObject) {
        showLog(this@FragmentTimetableFileView,"FragmentTimetableFileView->$response")
        try {
            (activity as? ModuleNameListener)?.let {
                it.onNameReceived(
                    response.optString("module_name"),
                    response.optString("module_name2"),
                    0
                )
            }
            if (response.isRequestSuccessful()) {
                val array = response.getJSONArray("data")
                val imageList: MutableList<String> = ArrayList()
                for (i in 0 until array.length())
                    imageList.add(array.getString(i))
                // Whitespace is removed from the app name, so "School App" gives
                // "SchoolApp/StudentTimetable".
                val name = resources.getString(R.string.app_name).replace("\\s".toRegex(), "")
                val storagePath = "$name/StudentTimetable"
                val adapter = TimetableAdapter(imageList)
                adapter.onItemTapListener = object : TimetableAdapter.OnItemTapListener {
                    // A plain tap opens ActivityViewTimeTable, passing the file string under
                    // "img".
                    override fun onTap(imgURL: String) {
                        val intent = Intent(
                            this@FragmentTimetableFileView.activity, ActivityViewTimeTable::class.java
                        )
                        intent.putExtra("img", imgURL)
                        startActivity(intent)
                    }

                    override fun onImageClick(position: Int, file: String, isImage: Boolean) {
                        if (isImage) {
                            // Only image files are shown in the full screen viewer
                            val images = imageList.filter { getMimeType(it).startsWith("image") }
                            val intent = Intent(
                                this@FragmentTimetableFileView.activity, FullScreenImageView::class.java
                            )
                            // The position is looked up in the filtered list. For [a.pdf, b.jpg,
                            // c.png], tapping c.png gives images [b.jpg, c.png] and pos 1, not 2.
                            intent.putExtra("pos", images.indexOf(file))
                            intent.putStringArrayListExtra("img_list", ArrayList(images))
                            startActivity(intent)
                        } else {
                            showLog(
                                this@FragmentTimetableFileView,
                                "url->" + BASE_URL + file
                            )
                            showLog(this@FragmentTimetableFileView, "loca->$storagePath")
                            // Non-image files are downloaded from BASE_URL followed by the file
                            // string.
                            downloadFile(this@FragmentTimetableFileView, BASE_URL + file)
                        }
                    }
                }
                bindingView.recStudentTimetableUnified.adapter = adapter
            } else {
                // When the request is not successful, the server message is shown; getString
                // throws if "msg" is absent, and that falls to the catch below.
                val msg = response.getString("msg")
                showShortToast(
                    this, msg
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this@FragmentTimetableFileView)
        }
    }
}
