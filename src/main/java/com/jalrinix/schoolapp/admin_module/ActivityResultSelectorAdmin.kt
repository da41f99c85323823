/*
 * Lets an admin pick a class, section and term, then open the percentage list, the term result
 * view or one of five web reports. On start, two GET requests fill the choices: code 100 loads
 * classes and sections, and code 200 loads terms and the result pattern. Their responses arrive
 * through onLegitResponse in either order, and each fills only its own widgets. The section is
 * picked by tapping the grid and kept in a field, while class and term come from spinners whose
 * position 0 is a prompt.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.databinding.ActivityResultSelectorAdminBinding
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.SectionAdapter
import com.jalrinix.schoolapp.utils.CLASS_SECTION
import com.jalrinix.schoolapp.utils.GET_RESULT_CLASS_TERM
import com.jalrinix.schoolapp.utils.WEB_CUMMULATIVE_TERM
import com.jalrinix.schoolapp.utils.WEB_EXAM_GLANCE
import com.jalrinix.schoolapp.utils.WEB_EXAM_WISE_REPORT
import com.jalrinix.schoolapp.utils.WEB_TERM_GLANCE
import com.jalrinix.schoolapp.utils.WEB_TERM_WISE_REPORT
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import org.json.JSONObject

/**
 * Result of a class, section and term (extra "session"): the percentage list, the term-wise
 * marks, and the result web reports.
 */
class ActivityResultSelectorAdmin : AppCompatActivity(), ResponseCallback {

    private lateinit var binding: ActivityResultSelectorAdminBinding
    /**
     * Comes from the "session" extra and is sent with every request and report; it is empty if the
     * extra is missing.
     */
    private var session = ""
    /**
     * Set only by tapping a section chip; it stays empty if none is tapped, and isSelectionValid
     * does not check it.
     */
    private var section = ""
    /**
     * Holds result_pattern from the term response; it is 0 until that response arrives or when the
     * field is absent, and is passed on as res_pattern.
     */
    private var resultPattern = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResultSelectorAdminBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.appBar.dashboardToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val appColor = getAppColor()
        binding.appBar.dashboardToolbar.setBackgroundColor(appColor)
        window?.statusBarColor = appColor
        binding.appBar.appTitle.text = "Result"

        session = intent?.getStringExtra("session") ?: ""
        // Section chips are laid out four per row.
        binding.grid.layoutManager = GridLayoutManager(this, 4)

        binding.percentList.setOnClickListener {
            if (isSelectionValid()) {
                val intent = Intent(this, ActivityPercentageResultAdmin::class.java)
                intent.putExtra("class", binding.classSpinner.selectedItem.toString())
                intent.putExtra("section", section)
                intent.putExtra("session", session)
                intent.putExtra("term", binding.termSpinner.selectedItem.toString())
                // term and term_name carry the same spinner text.
                intent.putExtra("term_name", binding.termSpinner.selectedItem.toString())
                intent.putExtra("res_pattern", resultPattern)
                // True only for the first real term, since position 0 is the prompt.
                intent.putExtra("isTerm_1", binding.termSpinner.selectedItemPosition == 1)
                startActivity(intent)
            }
        }
        binding.tvTermResult.setOnClickListener {
            if (isSelectionValid()) {
                val intent = Intent(this, ActivityResultViewByTerm::class.java)
                intent.putExtra("class", binding.classSpinner.selectedItem.toString())
                intent.putExtra("section", section)
                intent.putExtra("session", session)
                intent.putExtra("term", binding.termSpinner.selectedItem.toString())
                startActivity(intent)
            }
        }
        // All five web reports share openReport and differ only in base URL.
        binding.tvTermWiseResultAdmin.setOnClickListener { openReport(WEB_TERM_WISE_REPORT) }
        binding.tvTermWiseGlance.setOnClickListener { openReport(WEB_TERM_GLANCE) }
        binding.tvTermWiseCummulative.setOnClickListener { openReport(WEB_CUMMULATIVE_TERM) }
        binding.examWiseResultAdmin.setOnClickListener { openReport(WEB_EXAM_WISE_REPORT) }
        binding.examWiseGlanceAdmin.setOnClickListener { openReport(WEB_EXAM_GLANCE) }

        if (hasInternet()) {
            // Both requests are sent together; their order of arrival is not fixed, so each uses
            // its own request code.
            VolleyHandler.addRequestWithoutPostParam(this, CLASS_SECTION, 100, 2)
            VolleyHandler.addRequestWithoutPostParam(this, "$GET_RESULT_CLASS_TERM?session=$session", 200, 2)
        } else showInternetUnavailable()
    }

    /**
     * Position 0 is the prompt, and -1 means no selection (e.g. before an adapter is set), so both
     * fail the check. Class is checked first, so only one toast shows at a time.
     */
    private fun isSelectionValid(): Boolean = when {
        binding.classSpinner.selectedItemPosition <= 0 -> {
            showShortToast("Please select class"); false
        }
        binding.termSpinner.selectedItemPosition <= 0 -> {
            showShortToast("Please select term"); false
        }
        else -> true
    }

    private fun openReport(webUrl: String) {
        // The internet check comes first, so no selection toast appears while offline.
        if (!hasInternet()) {
            showInternetUnavailable()
        } else if (isSelectionValid()) {
            val className = binding.classSpinner.selectedItem.toString()
            val termName = binding.termSpinner.selectedItem.toString()
            val intent = Intent(this, ActivityAttendanceReportView::class.java)
            // E.g. class V, section A, term T and session S give webUrl +
            // "?session=S&class=V&section=A&term=T", with the spinner text inserted as shown.
            intent.putExtra("web_url", "$webUrl?session=$session&class=$className&section=$section&term=$termName")
            startActivity(intent)
        }
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(response)
        try {
            // Any status but 1 shows the server's msg and fills nothing for that request.
            if (response.optInt("status") != 1) {
                showShortToast(response.optString("msg"))
                return
            }
            when (requestCode) {
                100 -> {
                    val data = response.getJSONObject("data")
                    val classArr = data.getJSONArray("class")
                    val sectionArr = data.getJSONArray("section")
                    // The prompt is added first, so real classes start at position 1, matching the
                    // <= 0 check in isSelectionValid.
                    val classList = arrayListOf("Please select class")
                    for (i in 0 until classArr.length()) classList.add(classArr.getString(i))
                    val sectionList = ArrayList<String>()
                    for (i in 0 until sectionArr.length()) sectionList.add(sectionArr.getString(i))
                    binding.classSpinner.adapter = BookTypeSpinnerAdapter(this, classList.toTypedArray())
                    // The section label is hidden when the response has no sections.
                    binding.sectionText.visibility = if (sectionList.isEmpty()) View.GONE else View.VISIBLE
                    // The chip drawable is tinted with the app color before being handed to the
                    // adapter.
                    binding.grid.adapter = SectionAdapter(sectionList,
                        resources.getDrawable(R.drawable.chip_blue_slim, null).apply { setTint(getAppColor()) }).apply {
                        setOnItemTapListener(object : SectionAdapter.OnItemTapListener {
                            override fun onTap(section: String) {
                                // The qualified this is needed because the parameter section
                                // shadows the activity's field.
                                this@ActivityResultSelectorAdmin.section = section
                            }
                        })
                    }
                }
                200 -> {
                    // optInt leaves the pattern at 0 when the field is missing.
                    resultPattern = response.optInt("result_pattern")
                    val termArr = response.getJSONArray("data")
                    // Terms get the same leading prompt, so the first real term sits at position
                    // 1.
                    val termList = arrayListOf("Please select term")
                    for (i in 0 until termArr.length()) termList.add(termArr.getString(i))
                    binding.termSpinner.adapter = BookTypeSpinnerAdapter(this, termList.toTypedArray())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }
    }

    /**
     * Network errors for both request codes are handled alike: they are logged and shown as a
     * server error.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(error)
        showServerError()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        // Other items return false without calling the superclass.
        return false
    }
}
