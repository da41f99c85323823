/*
 * Builds a live-class attendance report screen. On creation it colours the toolbar, sets a date
 * range from today to tomorrow, starts a teacher fetch and a class/section request under code 100,
 * and wires the buttons. The class/section reply fills two spinners with an "All" entry at index
 * 0, and parseResponseTeacher fills the teacher spinner the same way. The see button runs
 * loadData, which reads the spinners and both Date fields and starts the report request on an IO
 * coroutine. parseResponse filters the report rows by teacher and binds the list, and date picks
 * arrive keyed by 100 for the from end and 200 for the to end.
 */
package com.jalrinix.schoolapp.teacher_module

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.admin_module.adapter.spinner.TeacherListSpinnerAdapter
import com.jalrinix.schoolapp.model.LiveClassAttendanceReportModel
import com.jalrinix.schoolapp.model.TeacherLiveClassModel
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AdapterLiveClassAttendanceReport
import com.jalrinix.schoolapp.utils.CLASS_SECTION
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import com.jalrinix.schoolapp.utils.date_selector.OnDateSelectedListener
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.isSelectionEmpty
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import java.util.Calendar
import java.util.Date
import kotlinx.android.synthetic.main.activity_live_class_att_report.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class ActivityLiveClassAttendanceReport : AppCompatActivity(), OnDateSelectedListener, ResponseCallback {

    /**
     * Spinner labels, rebuilt on every code 100 reply with the "All" placeholder first.
     */
    val classList = ArrayList<String>()
    val sectionList = ArrayList<String>()
    private var appColor: Int = 0
    /**
     * Day, month and year of each range end as strings, with months 1-based; loadData reads
     * fromDateObj and toDateObj instead.
     */
    private var fromDate = ""
    private var fromMonth = ""
    private var fromYear = ""
    private var toDate = ""
    private var toMonth = ""
    private var toYear = ""
    /**
     * Parsed range ends; loadData returns without a request while either is null.
     */
    private var fromDateObj: Date? = null
    private var toDateObj: Date? = null
    /**
     * Read from the "session" intent extra, empty when the extra is absent.
     */
    var session = ""

    override fun onLegitResponse(response: String, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_class_att_report)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        app_title.setText("Live Class Report")
        appColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appColor)

        window?.statusBarColor = appColor
        see_data_live.setBackgroundColor(appColor)
        clear_data_live.setBackgroundColor(appColor)

        /*For List Layout*/
        rec_library.setHasFixedSize(true)
        rec_library.layoutManager = LinearLayoutManager(this)
        /*For List Layout*/
        session = intent?.getStringExtra("session") ?: ""
        // The date defaults are set before the see button gets its listener, so loadData always
        // finds both Date fields filled.
        loadTeacher()
        setDateMan()

        if(hasInternet(this))
            // Sent only when a connection exists, and without an alert; its reply is handled under
            // code 100 in onLegitResponse(JSONObject).
            VolleyHandler.addRequestWithoutPostParam(this,CLASS_SECTION,100,2)

        see_data_live.setOnClickListener {
            loadData()
        }

        clear_data_live.setOnClickListener {
            // Position 0 holds the "All" placeholder, so this removes both filters once the code
            // 100 adapters are in place.
            spinner_live_class_rep.setSelection(0)
            spinner_live_sec_rep.setSelection(0)
        }
    }

    fun loadData(){
        if(fromDateObj == null || toDateObj == null) return
        // An empty string means no filter when isSelectionEmpty reports that nothing is selected.
        val xClass = if (isSelectionEmpty(spinner_live_class_rep)) "" else spinner_live_class_rep.selectedItem.toString()
        val xSection = if (isSelectionEmpty(spinner_live_sec_rep)) "" else spinner_live_sec_rep.selectedItem.toString()
        // The request uses SERVER_DATE_FORMAT, while the two date labels use GENERIC_DATE_FORMAT.
        val xFromDate = SERVER_DATE_FORMAT.format(fromDateObj!!)
        val xToDate = SERVER_DATE_FORMAT.format(toDateObj!!)
        launchRequest(xClass,xSection,xFromDate,xToDate)
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)

        when(requestCode){
            100->{
                try {
                    // Clearing first keeps a repeated reply from duplicating entries, and the
                    // placeholders go in before the server values so they stay at index 0.
                    classList.clear()
                    sectionList.clear()
                    classList.add("All class")
                    sectionList.add("All section")
                    val status = response.optInt("status")
                    // When status is not 1, the spinner adapters keep their previous contents.
                    if(status==1){
                        val data = response.getJSONObject("data")
                        val cClass = data.getJSONArray("class")
                        val cSection = data.getJSONArray("section")
                        for(i in 0 until cClass.length()){
                            classList.add(cClass.getString(i))
                        }
                        for(i in 0 until cSection.length()){
                            sectionList.add(cSection.getString(i))
                        }

                        spinner_live_class_rep.adapter = BookTypeSpinnerAdapter(this, classList.toTypedArray())
                        spinner_live_sec_rep.adapter = BookTypeSpinnerAdapter(this, sectionList.toTypedArray())
                    }

                }catch (e: Exception){
                    e.printStackTrace()
                    showJSONError(this)
                }
            }
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError(this)
        showLog(this,error)
    }

    private fun setDateMan(){
        // Calendar.MONTH is zero-based, hence the +1. If the screen opens on 31 December, add
        // rolls over to 1 January of the next year, which gives toDate "1", toMonth "1" and the
        // next year.
        val instance = Calendar.getInstance()
        val now = Date()
        instance.time = now
        fromDate = instance.get(Calendar.DATE).toString()
        fromMonth = (instance.get(Calendar.MONTH)+1).toString()
        fromYear = instance.get(Calendar.YEAR).toString()

        instance.add(Calendar.DATE,1)

        toDate = instance.get(Calendar.DATE).toString()
        toMonth = (instance.get(Calendar.MONTH)+1).toString()
        toYear = instance.get(Calendar.YEAR).toString()

        fromDateObj = Date()
        // toDateObj keeps the current time of day, one day ahead of the from end.
        toDateObj = instance.time

        val dateSelector = DateSelector(this)
        from_date_live_rep.setOnClickListener(ChooseDateFirstClickListener(dateSelector))
        to_date_live_rep.setOnClickListener(ChooseDateSecondClickListener(dateSelector))

        from_date_live_rep.text = GENERIC_DATE_FORMAT.format(Date())
        to_date_live_rep.text = GENERIC_DATE_FORMAT.format(instance.time)
    }

    private fun launchRequest(xClass: String,xSection: String,xFromDate: String,xToDate: String){
        if(hasInternetWithAlert(this)) {
            // Drops the old rows so earlier results are not shown while the new request runs.
            rec_library.adapter = null

            CoroutineScope(Dispatchers.IO).launch {
                requestLiveClassReport(this@ActivityLiveClassAttendanceReport,xClass,xSection,xFromDate,xToDate)
            }
        }
    }

    private fun loadTeacher(){
        if(hasInternetWithAlert(this)){
            CoroutineScope(Dispatchers.IO).launch {
                fetchTeachers(this@ActivityLiveClassAttendanceReport)
            }
        }
    }
    fun parseResponse(response: JSONObject){
        try {
            if(response.isRequestSuccessful()){
                val data = Gson().fromJson(response.optString("data"),Array<LiveClassAttendanceReportModel>::class.java)
                val toList = data.toMutableList()

                // Index 0 is the "All teacher" entry, so the filter applies only to a real
                // teacher; retainAll keeps the rows found in the collection that teacherFilter
                // returns.
                if(spinner_live_teacher_rep.selectedItemPosition > 0){
                    (spinner_live_teacher_rep.selectedItem as? TeacherLiveClassModel)?.let { teacherSelected->
                        toList.retainAll(teacherFilter(teacherSelected))
                    }
                }

                // Rows are bound only after filtering, and the adapter gets the app colour and a
                // click handler built for this activity.
                rec_library.adapter = AdapterLiveClassAttendanceReport(toList,appColor,reportItemClickHandler(this))
            }else{
                // A failed request clears nothing here; the list stays as launchRequest left it.
                showShortToast(this, "Data not found...!")
            }
        }catch (e: Exception){
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Reads "idno" and "name" from each object in "data", with "0"/"All teacher" first. A missing
     * key becomes an empty string through optString, while a missing "data" array throws and shows
     * the JSON error.
     */
    fun parseResponseTeacher(result: JSONObject){
        try {
            val data = result.getJSONArray("data")
            val toList = ArrayList<TeacherLiveClassModel>()
            toList.add(TeacherLiveClassModel("0","All teacher"))
            for(i in 0 until data.length()){
                val toObject = data.getJSONObject(i)
                val idno = toObject.optString("idno")
                val name = toObject.optString("name")
                toList.add(TeacherLiveClassModel(idno,name))
            }
            spinner_live_teacher_rep.adapter = TeacherListSpinnerAdapter(this,toList)
        }catch (e: Exception){
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Code 100 updates the from end and 200 the to end; both the label and the Date that loadData
     * uses change, and other codes are ignored.
     */
    override fun onDateSelected(date: String, requestCode: Int) {
        when(requestCode){
            100->{
                from_date_live_rep.setText(date)
                fromDateObj = GENERIC_DATE_FORMAT.parse(date)
            }
            200->{
                to_date_live_rep.setText(date)
                toDateObj = GENERIC_DATE_FORMAT.parse(date)
            }
        }
    }

    /**
     * Stores the picked parts, converting the zero-based month to 1-based, for example month 0
     * becomes "1".
     */
    override fun onRawDateSet(year: Int, month: Int, dayOfMonth: Int, requestCode: Int) {
        when(requestCode){
            100->{
                fromDate = dayOfMonth.toString()
                fromMonth = (month+1).toString()
                fromYear = year.toString()
            }
            200->{
                toDate = dayOfMonth.toString()
                toMonth = (month+1).toString()
                toYear = year.toString()
            }
        }
    }

    fun deleteEntry(entryId: Int){
        if(hasInternetWithAlert(this)){
           // The delete call runs off the main thread on an IO coroutine, and only after the
           // connection check passes.
           CoroutineScope(Dispatchers.IO).launch {
               deleteLiveClassEntry(this@ActivityLiveClassAttendanceReport,entryId)
           }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            // Only the toolbar home button is handled; any other item returns false without
            // calling super.
            android.R.id.home->{
                onBackPressed()
                return true
            }
        }
        return false
    }
}
