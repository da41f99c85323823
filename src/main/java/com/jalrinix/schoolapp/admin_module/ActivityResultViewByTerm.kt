/*
 * Shows one class's term results for an admin: the class, section, session and term passed in the
 * launching intent are posted to the server under request code 200. The JSON reply is turned into
 * per-student rows, where each student's marks are grouped by weightage type, filtered by the
 * permitted terms and totalled. The rows are then handed to a shared adapter. The same adapter
 * serves the toolbar search filter and a reusable sort dialog, and the dialog is built once in
 * onCreate after the app colour is known.
 */
package com.jalrinix.schoolapp.admin_module

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.AdapterResultByTerm
import com.jalrinix.schoolapp.chatimproved.toMutableList
import com.jalrinix.schoolapp.test.SingleTotalMarkModel
import com.jalrinix.schoolapp.test.TermMarkAdminModel
import com.jalrinix.schoolapp.test.TermResultAdminModel
import com.jalrinix.schoolapp.utils.DECIMAL_FORMAT
import com.jalrinix.schoolapp.utils.GET_STUDENT_RESULT_CBSE
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.showErrorLog
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_result_view_by_term.*
import kotlinx.android.synthetic.main.dialog_sorting.view.*
import org.json.JSONArray
import org.json.JSONObject

class ActivityResultViewByTerm: AppCompatActivity(), ResponseCallback {

    /**
     * Created with the activity so that search and sort can reach it even before the server has
     * answered; until setData runs, both act on whatever data the adapter holds by default.
     */
    private val adapterResultByTerm = AdapterResultByTerm()
    /**
     * Stays 0 until onCreate reads it; the sort dialog's header colour depends on this, so
     * createSortDialogInstance must run after it is set.
     */
    private var appColor : Int = 0
    private var sortDialog : AlertDialog ? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_result_view_by_term)
        setSupportActionBar(this.dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        appColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appColor)
        window?.statusBarColor  = appColor
        rec_admin_term_result.setHasFixedSize(true)

        val checkedClass = intent?.getStringExtra("class").orEmpty()
        val checkedSection = intent?.getStringExtra("section").orEmpty()
        val checkedSession = intent?.getStringExtra("session").orEmpty()
        val checkedTerm = intent?.getStringExtra("term").orEmpty()
        // With class "X", section "A" and term "T1" the title reads "X(A)-T1"; with a section that
        // isLegitString rejects, it reads "X-T1".
        app_title.text = if (isLegitString(checkedSection)) "$checkedClass($checkedSection)-$checkedTerm"
        else "$checkedClass-$checkedTerm"

        // The request goes out only when the connectivity check passes; otherwise nothing calls
        // back, so the progress bar is left showing.
        if (hasInternetWithAlert(this)) {
            val requestMap = mutableMapOf<String, String>("class" to checkedClass,
                "session" to checkedSession,
                "term" to checkedTerm,
                "section" to checkedSection)
            VolleyHandler.addRequestWithPostParam(this, GET_STUDENT_RESULT_CBSE, 200, requestMap)
        }

        // Built here, after appColor is assigned, and reused for every sort tap, so the radio
        // selection and the fonts persist between shows.
        sortDialog = createSortDialogInstance()
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        // The progress bar is hidden before parsing, so it disappears even when the reply turns
        // out to be malformed.
        progressBar_admin_term.visibility = View.GONE
        showLog(response)
        try {
            val jsonResponse = JSONObject(response)
            when(requestCode) {

                200 -> {
                    val termPermit = jsonResponse.optJSONArray("term_permit").toMutableList()
                    // The "data" string is parsed by Gson into an array and then made mutable so
                    // each model can be enriched in place before it reaches the adapter.
                    val allTermResult = Gson().fromJson(jsonResponse.optString("data"), Array<TermResultAdminModel>::class.java)
                        .toMutableList()

                    allTermResult.forEach {
                        val totalAdapterTermMark = mutableListOf<TermMarkAdminModel>()
                        // marks grouped by type; only permitted terms are shown and counted
                        val headerFooterMark = it.marks
                                                    .groupBy { t -> t.type }
                                                    .toMutableMap()
                        var numberObtained = 0.0
                        var numberMax = 0.0
                        headerFooterMark.entries.forEach { termMap ->
                            val weightageType = termMap.key
                            val termListByType = termMap.value
                            // When term_permit is empty or lacks this type, the whole group is
                            // left out of both the rows and the grand total, so a student can end
                            // up with no marks and 0/0.
                            if (termPermit.isNotEmpty() && termPermit.contains(weightageType)) {
                                // groupBy keeps the original order of marks within each type, so
                                // the first and last items bound the group; a one-mark group is
                                // both header and footer.
                                termListByType.first().isHeader = true
                                termListByType.last().isFooter = true
                                val totalMarks = getMarkString(termListByType)
                                // The group's total string is stored on its footer item, so the
                                // adapter shows it once per type.
                                termListByType.last().totalTermMark = totalMarks.totalMark
                                totalAdapterTermMark.addAll(termListByType)
                                numberObtained += totalMarks.numberObtained
                                numberMax += totalMarks.numberMax
                            }
                        }
                        it.marksRecycler = totalAdapterTermMark
                        // The grand total sums the raw numbers returned by getMarkString across
                        // the permitted types; unlike getMarkString, this line puts the
                        // unformatted doubles into the text.
                        it.allTotalMark = "Grand Total : $numberObtained/$numberMax (${DECIMAL_FORMAT.format((numberObtained/numberMax)*100)}%)"
                    }
                    adapterResultByTerm.setData(allTermResult, getServerPath(applicationContext))
                    rec_admin_term_result.adapter = adapterResultByTerm
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // Any parse failure, Gson or JSON, falls here and shows a single generic error,
            // leaving the list empty.
            showJSONError(this)
        }
    }

    /**
     * Totals one weightage group: each mark's total and obtain strings are parsed, and any text
     * that is not numeric counts as 0. For example, totals "50" and "50" with obtained "40" and
     * "AB" give 40/100, at 40 percent.
     */
    private fun getMarkString(mark : List<TermMarkAdminModel>) : SingleTotalMarkModel {
        var numberMax = 0.0
        var numberObtained = 0.0
        mark.forEach {
            // The value passes through Float before Double, so it keeps only Float precision.
            numberMax += it.total.toFloatOrNull()?.toDouble() ?: 0.0
            numberObtained += it.obtain.toFloatOrNull()?.toDouble() ?: 0.0
        }
        // A group whose maximum is 0 gets an empty percentage, so the text ends in "(%)" rather
        // than dividing by zero.
        val percentage = if (numberMax > 0) DECIMAL_FORMAT.format((numberObtained/numberMax)*100) else ""
        return SingleTotalMarkModel("Total : ${DECIMAL_FORMAT.format(numberObtained)}/${DECIMAL_FORMAT.format(numberMax)} ($percentage%)", numberObtained, numberMax)
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        // Only the String overload does any work; this and the JSONArray overload defer to the
        // interface's own handling.
        super.onLegitResponse(response, requestCode)
    }

    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        // A network failure also hides the progress bar, logs the VolleyError and shows a generic
        // server message.
        progressBar_admin_term.visibility = View.GONE
        showErrorLog(this, error)
        showServerError(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.options_menu, menu)
        menu?.let {
            val searchItem = it.findItem(R.id.search)
            val searchView = searchItem.actionView as SearchView
            val searchEditText = searchView.findViewById<View>(R.id.search_src_text) as TextView
            searchEditText.typeface = ResourcesCompat.getFont(this, R.font.proxima_nova_regular)
            searchView.queryHint = "Search"
            searchView.setBackgroundResource(R.drawable.search_view_bg_slim)
            // Filtering runs on every keystroke; returning false on submit leaves the SearchView's
            // default submit handling in place.
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    newText?.let { name ->
                        adapterResultByTerm.searchStudent(name)
                    }
                    return true
                }
            })
        }
        return true
    }

    /**
     * Home acts as back and the sort item opens the prebuilt dialog; any other item returns false
     * without calling the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        } else if (item.itemId == R.id.action_sort) {
            sortDialog?.show()
            return true
        }
        return false
    }

    private fun createSortDialogInstance(): AlertDialog {

        val proximaSemibold = ResourcesCompat.getFont(this, R.font.proxima_nova_semibold)
        val proximaRegular = ResourcesCompat.getFont(this, R.font.proxima_nova_regular)
        val alertDialog = AlertDialog.Builder(this@ActivityResultViewByTerm)
        val view = View.inflate(this@ActivityResultViewByTerm, R.layout.dialog_sorting, null)

        view.tv_header_sort.setBackgroundColor(appColor)
        view.radio_group.showDividers = RadioGroup.SHOW_DIVIDER_MIDDLE
        view.radio_group.dividerDrawable = ContextCompat.getDrawable(this@ActivityResultViewByTerm,android.R.drawable.divider_horizontal_textfield)

        // The labels do not follow the view names: rb_name reads "Admission Number" and sends sort
        // key 1, rb_roll reads "Name" and sends 2, and rb_adm reads "Section" and sends 3.
        view.rb_name.text = "Admission Number"
        view.rb_roll.text = "Name"
        view.rb_adm.text = "Section"

        // The RadioGroup also fires this listener when the button is unchecked; the isChecked
        // guard ignores that call, so each choice sorts once and bolds only the chosen label.
        view.rb_name.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                adapterResultByTerm.sortAdapter(1)
                buttonView.typeface = proximaSemibold
                view.rb_roll.typeface = proximaRegular
                view.rb_adm.typeface = proximaRegular
            }
        }

        view.rb_roll.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                adapterResultByTerm.sortAdapter(2)
                buttonView.typeface = proximaSemibold
                view.rb_name.typeface = proximaRegular
                view.rb_adm.typeface = proximaRegular
            }
        }

        view.rb_adm.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                adapterResultByTerm.sortAdapter(3)
                buttonView.typeface = proximaSemibold
                view.rb_roll.typeface = proximaRegular
                view.rb_name.typeface = proximaRegular
            }
        }

        alertDialog.setView(view)
        // The dialog is returned unshown; onOptionsItemSelected shows it on demand.
        return alertDialog.create()
    }
}
