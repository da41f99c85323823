/*
 * Fetches the live-class data for teachers from the server and shows it in one of two ways: as a
 * pager of teachers with the selected teacher's upcoming classes listed below, or as a single
 * vertical list of teachers. onCreate styles the toolbar and sets up the recycler views, then
 * sends one GET request with request code 100 if the device is online. The reply reaches
 * onLegitResponse, which rebuilds teacherList and fills two maps, keyed by teacher id, with
 * upcoming and previous classes. Tapping a teacher in either view reads those structures and opens
 * the detail activity, and the options menu swaps between the two views.
 */
package com.jalrinix.schoolapp.student_module

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.pager.LiveTeacherPagerAdapter
import com.jalrinix.schoolapp.adapter.recycler.LiveTeacherAdapter
import com.jalrinix.schoolapp.adapter.recycler.UpcomingClassAdapter
import com.jalrinix.schoolapp.model.LiveTeacherModel
import com.jalrinix.schoolapp.model.PreviousModel
import com.jalrinix.schoolapp.model.UpcomingClassModel
import com.jalrinix.schoolapp.utils.GET_LIVE_CLASS_TEACHER
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_live_class.*
import org.json.JSONObject

class ActivityLiveClass : AppCompatActivity(), ResponseCallback {

    /**
     * Filled only by the response parser, in server order, so an index here matches both a pager
     * position and a row position in the list adapter.
     */
    val teacherList = ArrayList<LiveTeacherModel>()
    /**
     * Keyed by the teacher's idno, and read back through teacherList[pos].id. If two teachers
     * share an id, the later one's lists replace the earlier one's.
     */
    private val upcomingMap = HashMap<String, ArrayList<UpcomingClassModel>>()
    private val prevMap = HashMap<String, ArrayList<PreviousModel>>()

    /**
     * Starts false, so onPrepareOptionsMenu first hides menu item 0 and shows item 1. It becomes
     * true only after the list view is chosen.
     */
    private var isGrid = false
    private var appColor: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_class)

        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // The same colour is used for the toolbar and the status bar, and it is passed to both
        // teacher adapters.
        appColor = getAppColor(this)

        dashboard_toolbar?.setBackgroundColor(appColor)
        // Window.statusBarColor exists only from API 21, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window?.statusBarColor = appColor
        }

        app_title.text = "Live Class"

        // The gap between pages is given in dp and converted by dpToPx below.
        pager_item.pageMargin = dpToPx(10)

        // Starts as a horizontal list. showAsList later replaces this layout manager with a
        // vertical one.
        rec_live_teacher.setHasFixedSize(true)
        rec_live_teacher.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        rec_upcoming_class.setHasFixedSize(true)
        rec_upcoming_class.layoutManager = LinearLayoutManager(this)
        rec_upcoming_class.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        // When offline, no request is sent and no message is shown, so every list stays empty.
        if (hasInternet(this)) {
            val shared = getSharedPreferences("login", MODE_PRIVATE)
            // Falls back to an empty session if none is stored. The value is appended unencoded as
            // the session query parameter.
            val session = shared.getString("session", "")

            // Request code 100 is the only code onLegitResponse handles.
            VolleyHandler.addRequestWithoutPostParam(this, GET_LIVE_CLASS_TEACHER + "?session=" + session, 100, 2)
            showLog(this, GET_LIVE_CLASS_TEACHER + "?session=" + session)
        }

        pager_item.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(pos: Int) {
                // Show the selected teacher's upcoming classes
                setUpcomingClassDataOnHome(pos)
            }
        })

    }

    /**
     * Builds a fresh adapter for the teacher at this pager position. A teacher with no map entry
     * gets an empty list rather than null. Any position outside teacherList throws
     * IndexOutOfBoundsException.
     */
    private fun setUpcomingClassDataOnHome(pagerPos: Int) {
        val id = teacherList[pagerPos].id
        rec_upcoming_class.adapter = UpcomingClassAdapter(upcomingMap[id] ?: ArrayList())
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {

        showLog(this, response)

        // Only status 1 is parsed as data. Any other status shows the server's msg as a toast.
        if (requestCode == 100) {
            try {
                if (response.optInt("status") == 1) {
                    // Cleared before parsing so positions start at 0 again and match the new pager
                    // adapter.
                    if (teacherList.isNotEmpty()) teacherList.clear()
                    val jArrData = response.getJSONArray("data")
                    for (i in 0 until jArrData.length()) {
                        val jObjData = jArrData.getJSONObject(i)
                        val teacherId = jObjData.getString("idno")
                        // channel_id is optional and becomes an empty string when missing. Every
                        // other field uses getString/getJSONObject, so a missing key throws and
                        // ends parsing in the catch block, with no adapter set.
                        val channelId = jObjData.optString("channel_id")
                        val jObjLive = jObjData.getJSONObject("live_class")
                        val teacherName = jObjData.getString("name")
                        val fatherName = jObjData.getString("fname")
                        val subject = jObjData.getString("subject")
                        val mobile = jObjData.getString("mobile")
                        val photo = jObjData.getString("photo")
                        val classId = jObjLive.getString("id")
                        val className = jObjLive.getString("name")
                        val detail = jObjLive.getString("detail")
                        val videoId = jObjLive.getString("video_id")
                        val status = jObjLive.getString("status")
                        val videoUrl = jObjLive.getString("video_url")

                        teacherList.add(LiveTeacherModel(
                            teacherId, teacherName,
                            fatherName, subject, mobile, photo, channelId,
                            classId, className, detail,
                            videoId, status, videoUrl))

                        // Each teacher's upcoming_class array becomes its own list, stored under
                        // that teacher's id once all arrays for the teacher parse.
                        val upcomingList = ArrayList<UpcomingClassModel>()
                        val jArrUpcoming = jObjData.getJSONArray("upcoming_class")
                        for (j in 0 until jArrUpcoming.length()) {
                            val jObjUpcoming = jArrUpcoming.getJSONObject(j)
                            val upId = jObjUpcoming.getString("id")
                            val upDate = jObjUpcoming.getString("date")
                            val upTime = jObjUpcoming.getString("time")
                            val upClass = jObjUpcoming.getString("class")
                            val upChapter = jObjUpcoming.getString("chapter")
                            val upTopic = jObjUpcoming.getString("topic")
                            upcomingList.add(UpcomingClassModel(upId, upDate, upTime, upClass, upChapter, upTopic))
                        }

                        // previous_classes is parsed the same way into a separate list for
                        // prevMap.
                        val prevList = ArrayList<PreviousModel>()
                        val jArrPrev = jObjData.getJSONArray("previous_classes")
                        for (j in 0 until jArrPrev.length()) {
                            val jObjPrev = jArrPrev.getJSONObject(j)
                            val prevId = jObjPrev.getString("id")
                            val prevTitle = jObjPrev.getString("name")
                            val prevDetail = jObjPrev.getString("detail")
                            val prevVideoId = jObjPrev.getString("video_id")
                            val prevStatus = jObjPrev.getString("status")
                            val prevUrl = jObjPrev.getString("video_url")
                            prevList.add(PreviousModel(prevId, prevTitle, prevDetail, prevVideoId, prevStatus, prevUrl))
                        }

                        upcomingMap[teacherId] = upcomingList
                        prevMap[teacherId] = prevList
                    }

                    // The adapter is attached only after every teacher has parsed, so taps and
                    // pages always see complete maps.
                    pager_item.adapter = LiveTeacherPagerAdapter(
                        teacherList, appColor,
                        object : LiveTeacherPagerAdapter.OnItemTapListener {
                            override fun onTap(pos: Int) {
                                val intent = Intent(this@ActivityLiveClass, ActivityLiveClassDetail::class.java)
                                val id = teacherList[pos].id
                                val teacherName = teacherList[pos].name

                                // Missing entries become empty lists, so the detail screen always
                                // receives both extras.
                                val upcomList = upcomingMap[id] ?: ArrayList()
                                intent.putExtra("teacher_name", teacherName)
                                // putParcelableArrayListExtra requires UpcomingClassModel and
                                // PreviousModel to be Parcelable.
                                intent.putParcelableArrayListExtra("data_list", upcomList)
                                val prevList = prevMap[id] ?: ArrayList()
                                intent.putParcelableArrayListExtra("prev_data_list", prevList)
                                intent.putExtra("teacher_data", teacherList[pos])
                                startActivity(intent)
                            }
                        }
                        , getServerPath(applicationContext)
                    )

                    // onPageSelected does not fire for the page shown first, so the first page's
                    // classes are bound here. If the data array is empty, teacherList[0] throws,
                    // and the catch below reports it through showJSONError.
                    setUpcomingClassDataOnHome(pager_item.currentItem)

                } else {
                    // getString throws when msg is absent, which also lands in the catch block.
                    val msg = response.getString("msg")
                    showShortToast(this, msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }

        }
    }

    /**
     * Every network failure, whatever its request code, shows the same server error, and the error
     * is logged with the code.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError(this)
        showLog(this, error.toString() + "/-----" + requestCode)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        menuInflater.inflate(R.menu.dashboard_view_menu, menu)
        return true
    }

    /**
     * Returning false for unknown ids lets the framework pass the item on to other handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.item_grid -> {
                // After switching to the pager view, isGrid is set to false so that item 0 is
                // hidden and item 1 shown. invalidateOptionsMenu makes the menu run
                // onPrepareOptionsMenu again.
                isGrid = false
                showAsGrid()
                invalidateOptionsMenu()
            }
            R.id.item_list -> {
                // Set to true after switching to the list view, which shows item 0 and hides item
                // 1.
                isGrid = true
                showAsList()
                invalidateOptionsMenu()
            }
            else -> return false
        }
        return true
    }

    /**
     * Uses positions 0 and 1 of the menu inflated from dashboard_view_menu, so reordering that
     * menu changes which item each branch shows.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        if (isGrid) {
            menu?.getItem(0)?.isVisible = true
            menu?.getItem(1)?.isVisible = false
        } else {
            menu?.getItem(0)?.isVisible = false
            menu?.getItem(1)?.isVisible = true
        }
        return true
    }

    /**
     * Changes visibility only. rec_live_teacher keeps whatever adapter and vertical layout
     * showAsList gave it, and the pager keeps its existing adapter.
     */
    private fun showAsGrid() {
        rec_live_teacher.visibility = View.GONE
        tv_upcoming.visibility = View.VISIBLE
        rec_upcoming_class.visibility = View.VISIBLE
        pager_item.visibility = View.VISIBLE
    }

    /**
     * Builds a new adapter on every call, passing mode 1 and the same teacherList. Its tap handler
     * mirrors the pager's tap handler, so the detail screen receives the same four extras.
     */
    private fun showAsList() {
        val adapter = LiveTeacherAdapter(teacherList, 1, appColor, getServerPath(applicationContext))
        adapter.setOnItemTapListener(object : LiveTeacherAdapter.OnItemTapListener {

            override fun onTap(pos: Int) {
                val intent = Intent(this@ActivityLiveClass, ActivityLiveClassDetail::class.java)
                val id = teacherList[pos].id
                val teacherName = teacherList[pos].name
                val upcomList = upcomingMap[id] ?: ArrayList()
                intent.putExtra("teacher_name", teacherName)
                intent.putParcelableArrayListExtra("data_list", upcomList)
                val prevList = prevMap[id] ?: ArrayList()
                intent.putParcelableArrayListExtra("prev_data_list", prevList)
                intent.putExtra("teacher_data", teacherList[pos])
                startActivity(intent)
            }

        })
        rec_live_teacher.visibility = View.VISIBLE
        // Replaces the horizontal manager set in onCreate, so the list scrolls vertically.
        rec_live_teacher.layoutManager = LinearLayoutManager(this)
        rec_live_teacher.adapter = adapter
        tv_upcoming.visibility = View.GONE
        rec_upcoming_class.visibility = View.GONE
        pager_item.visibility = View.GONE
    }

    /**
     * Scales dp by the screen's horizontal physical dpi divided by DENSITY_DEFAULT (160). For
     * example, with xdpi 320, 10 dp becomes 10 × 2.0 = 20 px, and with xdpi 403.4 it becomes 25.2,
     * which rounds to 25.
     */
    private fun dpToPx(dp: Int): Int {
        val displayMetrics = resources.displayMetrics
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT))
    }

}
