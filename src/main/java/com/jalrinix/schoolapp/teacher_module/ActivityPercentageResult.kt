/*
 * Shows each student's percentage result for one class and term, fetched from the server and
 * listed in a RecyclerView with search and sort. onCreate reads the launch extras, styles the
 * screen, creates the adapter and sort dialog, then POSTs the parameters through VolleyHandler
 * under request code 400. The reply comes back through the ResponseCallback methods.
 * onLegitResponse turns the JSON into StudentMarkPercent rows, each with its MarkModelPercent
 * subject marks, and hands them to the adapter. The options menu's search box and the sort dialog
 * then filter and reorder that same adapter in place.
 */
package com.jalrinix.schoolapp.teacher_module

import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.result_percent.AdapterPercentResult
import com.jalrinix.schoolapp.test.MarkModelPercent
import com.jalrinix.schoolapp.test.StudentMarkPercent
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implementing ResponseCallback lets VolleyHandler report success or failure here, tagged with the
 * request code that was passed when the request was queued.
 */
class ActivityPercentageResult : AppCompatActivity(), ResponseCallback {
    /**
     * Built once in onCreate and reused on every sort menu tap, so the last checked radio button
     * stays checked between openings.
     */
    private var sortDialog: AlertDialog? = null
    /**
     * Stays 0 until onCreate reads it, and the toolbar, status bar, adapter and sort dialog header
     * all take their colour from it.
     */
    private var appColor = 0
    /**
     * Initialised in onCreate before any search, sort or response callback can reach it; those
     * callbacks all work on this one instance.
     */
    private lateinit var percentageResultAdapter:AdapterPercentResult

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_percentage_result)
        // setting custom toolbar to AppCompatActivity, set and display up(back) button in toolbar
        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // This must run before createSortDialogInstance, because the dialog header copies appColor
        // when it is built and does not update later.
        appColor = getAppColor(this)
        percentageResultAdapter=AdapterPercentResult(getServerPath(applicationContext))
        // The dialog's checked-change listeners capture the adapter created on the line above.
        sortDialog = createSortDialogInstance()
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)
        // Window.statusBarColor exists only from Lollipop on, so older devices keep the theme's
        // status bar colour.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }
        percentageResultAdapter.setAppColor(appColor)

        // Placeholder title, replaced below whenever the activity was started with an intent.
        findViewById<TextView>(R.id.app_title).text="Percentage List"
        val intent = intent
        if (intent!=null){
            // A missing extra becomes an empty string, so the request always carries all five
            // keys, even when a value is blank.
            val webAPI = intent.getStringExtra("web_api") ?: ""
            val className = intent.getStringExtra("class") ?: ""
            val term = intent.getStringExtra("term") ?: ""
            val section = intent.getStringExtra("section") ?: ""
            val session = intent.getStringExtra("session") ?: ""
            val teacherId = intent.getStringExtra("teacher_id") ?: ""

            // With class "10", section "A" and term "T1" the title is "10(A)-T1". If the section
            // fails isLegitString, it is "10-T1".
            findViewById<TextView>(R.id.app_title).text = if (section.isLegitString()) "$className($section)-$term" else "$className-$term"

            val postParams = mutableMapOf<String, String>()
            postParams["class"] = className
            postParams["session"] = session
            postParams["term"] = term
            postParams["teacher_id"] = teacherId
            postParams["section"] = section
            // Code 400 is the only request code this screen sends. The callbacks below match on it
            // to know what the response belongs to.
            VolleyHandler.addRequestWithPostParam(this,webAPI,400,postParams)

        }
        // Only the layout is set here. The RecyclerView gets its adapter only after the first
        // successful response.
        findViewById<RecyclerView>(R.id.rec_percent).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rec_percent).layoutManager=LinearLayoutManager(this)
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this,response)
        try {
            val jsonObject = JSONObject(response)
            when(requestCode){
                400 ->{
                    // A missing status reads as 0 and falls to the else branch. There
                    // getString("msg") throws if no message is present, and the catch below then
                    // shows the JSON error instead.
                    if (jsonObject.optInt("status") ==1){
                        val jsonArray: JSONArray = jsonObject.getJSONArray("data")
                        val percentList= mutableListOf<StudentMarkPercent>()
                        for (i in 0 until jsonArray.length()) {
                            val obj: JSONObject = jsonArray.getJSONObject(i)
                            // getJSONArray throws when a student has no marks array, which
                            // abandons the whole parse, so nothing from this response is shown.
                            val marksArray:JSONArray=obj.getJSONArray("marks")
                            val markPercentList= mutableListOf<MarkModelPercent>()
                            for (j in 0 until marksArray.length()){
                                val markObj:JSONObject? =marksArray.getJSONObject(j)
                                if (markObj!=null){
                                    // Field order in MarkModelPercent is subject name, obtained
                                    // mark, total mark. For example,
                                    // {"name":"Math","obtain":"45","total":"50"} becomes
                                    // ("Math","45","50").
                                    val obtain=markObj.getString("obtain")
                                    val totalSubMark=markObj.getString("name")
                                    val totalAssignmark=markObj.getString("total")
                                    markPercentList.add(
                                        MarkModelPercent(
                                            totalSubMark,
                                            obtain,
                                            totalAssignmark
                                        )
                                    )
                                }
                            }
                            if (obj!=null){
                                // Every student field except section is read with getString, so
                                // any missing one aborts the parse. optString lets a missing
                                // section become an empty string instead.
                                val id=obj.getString("idno")
                                val name=obj.getString("name")
                                val rollNo=obj.getString("rollno")
                                val admNo=obj.getString("admissionno")
                                val fatherName=obj.getString("fname")
                                val photo=obj.getString("photo")
                                val totalObt=obj.getString("sub_total_obt")
                                val totalGrand=obj.getString("grand_total")
                                val section=obj.optString("section")
                                percentList.add(
                                    StudentMarkPercent(
                                        id,
                                        name, rollNo, admNo, fatherName, photo, totalObt, totalGrand,markPercentList,section
                                    )
                                )
                            }
                        }
                        // The adapter receives the complete list in one call, only after every
                        // student has parsed.
                        percentageResultAdapter.setData(percentList)
                        // Attaching here means the list appears on the first success. A later
                        // response reattaches the same adapter instance.
                        percentageResultAdapter.also {
                            findViewById<RecyclerView>(R.id.rec_percent).adapter=it
                        }
                    }else{
                        val msg=jsonObject.getString("msg")
                        showShortToast(this,msg)
                    }
                }
            }

        }catch (e:Exception){
            // Any parse or adapter exception ends here, and the user sees only the generic JSON
            // error toast.
            e.printStackTrace()
            showJSONError(this)
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        // Every failure is logged, but only request code 400 shows the server error message.
        showLog(this,error)
        when(requestCode){
            400->{
                showServerError(this)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.options_menu,menu)


        menu?.apply {
            // The cast assumes the search item's action view in options_menu is a SearchView. Any
            // other view type throws ClassCastException when the menu is created.
            findItem(R.id.search).actionView.apply {
                (this as SearchView).apply {
                    //SETTING CUSTOM FONT TO TEXT
                    findViewById<TextView>(R.id.search_src_text).typeface = ResourcesCompat.getFont(this@ActivityPercentageResult, R.font.proxima_nova_regular)
                    //SETTING QUERY HINT
                    queryHint = "Search"
                    //CHANGING BACKGROUND
                    setBackgroundResource(R.drawable.search_view_bg_slim)
                    //PERFORM SEARCH OPERATION
                    val queryTextListener = object : SearchView.OnQueryTextListener {
                        override fun onQueryTextSubmit(query: String?): Boolean {
                            // Returning false leaves submit to SearchView's default handling,
                            // since filtering already happens as the user types.
                            return false
                        }

                        override fun onQueryTextChange(newText: String?): Boolean {
                            newText?.apply {
                                // Each text change, including clearing the box to an empty string,
                                // re-runs the adapter's search. A null text is skipped.
                                percentageResultAdapter.searchStudent(newText)
                            }
                            return true
                        }
                    }
                    setOnQueryTextListener(queryTextListener)
                }
            }
        }


        // Returning true makes the inflated menu visible.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId){
            android.R.id.home->{
                // The toolbar's up arrow behaves exactly like the system back button.
                onBackPressed()
                true
            }
            R.id.action_sort->{
               sortDialog?.apply {
                // Safe-call because sortDialog is nullable, though onCreate always assigns it
                // before the menu can be used.
                show()
               }
                true
            }
            else->{
                // Unhandled items return false so the default menu handling can still process
                // them.
                false
            }
        }
    }

    /**
     * Inflates dialog_sorting, colours its header, and wires three radio buttons to adapter sort
     * keys. Fonts are loaded once here and shared by all three listeners.
     */
    private  fun createSortDialogInstance(): AlertDialog {
        val fontBold= ResourcesCompat.getFont(this,R.font.proxima_nova_semibold)
        val fontRegular= ResourcesCompat.getFont(this,R.font.proxima_nova_regular)
        return AlertDialog.Builder(this).apply {
           View.inflate(this@ActivityPercentageResult,R.layout.dialog_sorting,null).also {
               it.findViewById<TextView>(R.id.tv_header_sort).setBackgroundColor(appColor)
               it.findViewById<RadioGroup>(R.id.radio_group).apply {
                   showDividers = RadioGroup.SHOW_DIVIDER_MIDDLE
                   dividerDrawable = ContextCompat.getDrawable(this@ActivityPercentageResult, android.R.drawable.divider_horizontal_textfield)
               }
               // The labels do not follow the view ids. rb_name shows "Admission Number" and sorts
               // with key 1, rb_roll shows "Name" with key 2, and rb_adm shows "Section" with key
               // 3.
               it.findViewById<RadioButton>(R.id.rb_name).text="Admission Number"
               it.findViewById<RadioButton>(R.id.rb_roll).text="Name"
               it.findViewById<RadioButton>(R.id.rb_adm).text="Section"
               // Each listener acts only on becoming checked. It sorts the adapter, bolds its own
               // button and resets the other two to regular, so exactly one label is bold.
               it.findViewById<RadioButton>(R.id.rb_name).setOnCheckedChangeListener { buttonView, isChecked ->
                   if (isChecked){
                       percentageResultAdapter.sortAdapter(1)
                       buttonView.typeface=fontBold
                       it.findViewById<RadioButton>(R.id.rb_roll).typeface=fontRegular
                       it.findViewById<RadioButton>(R.id.rb_adm).typeface=fontRegular
                   }
               }
               it.findViewById<RadioButton>(R.id.rb_roll).setOnCheckedChangeListener { buttonView, isChecked ->
                   if (isChecked){
                       percentageResultAdapter.sortAdapter(2)
                       buttonView.typeface=fontBold
                       it.findViewById<RadioButton>(R.id.rb_name).typeface=fontRegular
                       it.findViewById<RadioButton>(R.id.rb_adm).typeface=fontRegular
                   }
               }
               it.findViewById<RadioButton>(R.id.rb_adm).setOnCheckedChangeListener { buttonView, isChecked ->
                   if (isChecked){
                       percentageResultAdapter.sortAdapter(3)
                       buttonView.typeface=fontBold
                       it.findViewById<RadioButton>(R.id.rb_roll).typeface=fontRegular
                       it.findViewById<RadioButton>(R.id.rb_name).typeface=fontRegular
                   }
               }
               // The dialog gets only this custom view, with no positive or negative buttons.
               // Picking an option sorts immediately while the dialog stays open.
               setView(it)
           }



        }.create()
    }
}
