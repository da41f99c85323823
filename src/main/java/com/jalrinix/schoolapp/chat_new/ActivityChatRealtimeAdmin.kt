/*
 * Runs a two-tab chat screen, with a teacher list fragment on page 0 and a student list fragment
 * on page 1. onCreate builds both fragments and sends request 300, whose response fills classList
 * and sectionList for the class/section filter. Text typed in the toolbar search goes only to the
 * fragment on the current page. The filter dialog is offered only on the student page. It is built
 * once and records its choices in selectedClassPos, selectedSectionPos and isFilterOn, which the
 * search listener and fragment calls read later.
 */
package com.jalrinix.schoolapp.chat_new

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.android.volley.VolleyError
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.chat_new.adapter.ChatPagerAdapterNew
import com.jalrinix.schoolapp.chat_new.fragment.FragStudentListAdmin
import com.jalrinix.schoolapp.chat_new.fragment.FragTecherListAdmin
import com.jalrinix.schoolapp.utils.CLASS_SECTION
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import kotlinx.android.synthetic.main.activity_chat_realtime.*
import kotlinx.android.synthetic.main.dialog_class_filter.view.*
import org.json.JSONObject

class ActivityChatRealtimeAdmin : AppCompatActivity(), ResponseCallback {
    /**
     * Kept as fields so the search listener and the filter dialog can call the fragments directly
     * rather than look them up through the pager.
     */
    private var fragmentTeacher: FragTecherListAdmin? = null
    private var fragmentStudent: FragStudentListAdmin? = null

    /**
     * Built on first show, so both spinner adapters copy classList and sectionList as they are at
     * that moment. The filter is not opened until the request-300 response has filled the lists.
     */
    private val filterDialog: AlertDialog by lazy {
        makeDialog()
    }


    /**
     * Indexes into classList and sectionList, where index 0 is the prompt entry, so 0 means
     * nothing chosen. They live on the activity, so choices survive closing and reopening the
     * single dialog instance.
     */
    private var selectedClassPos: Int = 0
    private var selectedSectionPos: Int = 0
    /**
     * Passed to the student fragment on each search change and on clear, so it knows whether a
     * class filter is active.
     */
    private var isFilterOn: Boolean = false

    /**
     * After the request-300 response, index 0 holds a prompt string and the server values start at
     * index 1.
     */
    private val classList = ArrayList<String>()
    private val sectionList = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_realtime)
        setSupportActionBar(dashboard_toolbar as Toolbar)
        supportActionBar.run {
            this?.setDisplayHomeAsUpEnabled(true)
            this?.setDisplayShowHomeEnabled(true)
            this?.setDisplayShowTitleEnabled(false)
        }

        // One colour is applied to the toolbar, the tabs and, only from Lollipop on where
        // statusBarColor exists, the status bar.
        val appColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appColor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }
        sliding_tabs_chat.setBackgroundColor(appColor)

        app_title.text = "Chat"


        fragmentTeacher = FragTecherListAdmin()
        fragmentStudent = FragStudentListAdmin()

        // This order fixes the page indices that the search and filter code check: 0 is teachers,
        // 1 is students.
        val list = mutableListOf<Fragment>()
        list.add(fragmentTeacher!!)
        list.add(fragmentStudent!!)


        chat_pager2.adapter = ChatPagerAdapterNew(supportFragmentManager, 3, list)
        sliding_tabs_chat.setupWithViewPager(chat_pager2)


        //load class and section lists for the filter
        VolleyHandler.addRequestWithoutPostParam(this, CLASS_SECTION, 300, 2)
    }

    private fun checkPermission() {
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    if (report!!.areAllPermissionsGranted()) {
                    } else {
                        //if permission is denied
                        if (report.isAnyPermissionPermanentlyDenied) {
                            showShortToast(
                                this@ActivityChatRealtimeAdmin,
                                "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${resources.getString(
                                    R.string.app_name
                                )}] > [Permissions]"
                            )
                        } else {
                            showShortToast(
                                this@ActivityChatRealtimeAdmin,
                                "Unable to proceed without permission"
                            )

                        }
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    token?.continuePermissionRequest()
                }

            })
            .onSameThread()
            .check()
    }

    /**
     * Styles the search view and wires its listener. Each rebuild of the menu, including after
     * invalidateOptionsMenu, runs this again and attaches a fresh listener.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.filter_search_menu, menu)
        menu?.let {
            val searchItem = it.findItem(R.id.search_new)
            val searchView = searchItem.actionView
            val searchPlate: TextView = searchView.findViewById(R.id.search_src_text)
            searchPlate.typeface = ResourcesCompat.getFont(this, R.font.proxima_nova_regular)
            (searchView as SearchView).queryHint = "Search"
            (searchView).setBackgroundResource(R.drawable.search_view_bg_slim)
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String?): Boolean {
                    newText?.let {
                        // Routing by currentItem means typing on the teacher page never reaches
                        // the student fragment, and the reverse.
                        when (chat_pager2.currentItem) {
                            0 -> {
                                fragmentTeacher?.updateText(it)

                            }

                            1 -> {
                                fragmentStudent?.updateText(it, isFilterOn)
                            }
                            else -> {}


                        }

                    }

                    // True marks every text change as handled. Submit returns false and leaves the
                    // SearchView's default submit handling in place.
                    return true
                }

                override fun onQueryTextSubmit(query: String?): Boolean {
                    return false
                }

            })

        }
        return true
    }


    /**
     * The filter item works only on page 1. On page 0 it shows a toast and falls through to return
     * false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        if (item.itemId == R.id.action_filter_new) {
            if (chat_pager2.currentItem == 1) {
                // An empty list means the request-300 response has not filled the lists yet.
                // Touching filterDialog now would build it with empty spinner arrays that are
                // never refreshed, so the dialog is not built.
                if (classList.isEmpty()) {
                    showShortToast(this, "Loading classes, please try again")
                    return true
                }
                filterDialog.show()
                return true
            } else
                showShortToast(this, "Class section filter is available for student")
        }
        return false
    }

    /**
     * Builds the filter dialog. Both spinners get array copies of the lists, and their listeners
     * write the chosen positions back into the activity fields. Apply and clear act on those
     * fields and on the student fragment.
     */
    private fun makeDialog(): AlertDialog {
        // Declared before the builder so the click lambdas can capture it. It is assigned at
        // create(), before any button can be tapped.
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(this)
        val dialogView = View.inflate(this, R.layout.dialog_class_filter, null)
        dialogView.spin_class.adapter = BookTypeSpinnerAdapter(this, classList.toTypedArray())
        dialogView.spin_section.adapter = BookTypeSpinnerAdapter(this, sectionList.toTypedArray())
        // On first build both positions are 0, so the spinners open on their prompt entries.
        dialogView.spin_class.setSelection(selectedClassPos)
        dialogView.spin_section.setSelection(selectedSectionPos)
        dialogView.spin_class.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                selectedClassPos = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {


            }

        }

        dialogView.spin_section.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                selectedSectionPos = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }

        dialogView.tv_apply.setOnClickListener {

            //to select class must


            when {
                // A class is required and a section is optional. Position 0 is the prompt, so
                // apply does nothing except show a toast.
                selectedClassPos == 0 -> {
                    showShortToast(this, "Please select class")

                }
                else -> {
                    dialog?.dismiss()

                    // Example: with classList ["Please select class","I","II"] and class position
                    // 2, section position 0 calls filterClassOnly("II"). Section position 1 calls
                    // filterClassAndSection("II", sectionList[1]) instead.
                    if (selectedSectionPos == 0) {
                        fragmentStudent?.filterClassOnly(classList[selectedClassPos])
                    } else {
                        fragmentStudent?.filterClassAndSection(
                            classList[selectedClassPos],
                            sectionList[selectedSectionPos]
                        )
                    }

                    //filter applied
                    isFilterOn = true
                    // Makes the framework call onCreateOptionsMenu again, which rebuilds the
                    // search view.
                    invalidateOptionsMenu()
                }


            }


        }

        // Resets the flag and both positions, then moves the spinners back to their prompts so the
        // next open shows the cleared state.
        dialogView.tv_clear.setOnClickListener {
            isFilterOn = false
            invalidateOptionsMenu()
            selectedClassPos = 0
            selectedSectionPos = 0
            dialogView.spin_class.setSelection(selectedClassPos)
            dialogView.spin_section.setSelection(selectedSectionPos)
            dialog?.dismiss()
            // Runs after isFilterOn is set to false, so the fragment receives false.
            fragmentStudent?.resetSearch(isFilterOn)
        }

        builder.setView(dialogView)
        dialog = builder.create()
        return dialog
    }

    /**
     * Only request 300 is handled. Responses with any other code are logged and otherwise ignored.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)

        when (requestCode) {
            300 -> {
                try {
                    // optInt gives 0 when status is missing, which takes the else branch. There
                    // getString throws if msg is absent, and the catch below shows the JSON error.
                    if (response.optInt("status") == 1) {
                        // Clearing first stops a repeated response from adding duplicates. Adding
                        // the prompt at index 0 keeps spinner positions equal to list indices:
                        // class array ["I","II"] becomes ["Please select class","I","II"].
                        classList.clear()
                        sectionList.clear()
                        classList.add(0, "Please select class")
                        sectionList.add(0, "Please select section")

                        // getJSONObject and getJSONArray throw on missing keys. By that point the
                        // prompts, and any values already added, stay in the lists, so classList
                        // is no longer empty and the filter can open.
                        val dataObj = response.getJSONObject("data")

                        val classArray = dataObj.getJSONArray("class")
                        repeat(classArray.length()) {
                            classList.add(classArray.getString(it))
                        }

                        val sectionArray = dataObj.getJSONArray("section")
                        repeat(sectionArray.length()) {
                            sectionList.add(sectionArray.getString(it))
                        }
                    } else {
                        val msg = response.getString("msg")
                        showShortToast(this, msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError(this)
                }

            }
        }
    }

    /**
     * Any network failure shows the server error message and logs the error together with its
     * request code.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError(this)
        showLog(this, error.toString() + "/-----" + requestCode)
    }
}
