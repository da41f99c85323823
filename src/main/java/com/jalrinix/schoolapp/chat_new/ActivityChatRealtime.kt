/*
 * Hosts a two-page chat screen with a search box and a class/section filter. Page 0 holds
 * FragNewTest and page 1 FragAdminListTeacher, and menu events are routed by the pager's current
 * page. onCreate fires request 300, and onLegitResponse fills classList and sectionList from its
 * reply. The filter dialog is built lazily from those lists on the first filter tap. Its apply and
 * clear buttons set isFilterOn and call the student fragment, and the search box passes that flag
 * along with each query.
 */
package com.jalrinix.schoolapp.chat_new

import android.Manifest
import android.annotation.SuppressLint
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
import com.jalrinix.schoolapp.chat_new.fragment.FragAdminListTeacher
import com.jalrinix.schoolapp.chat_new.fragment.FragNewTest
import com.jalrinix.schoolapp.utils.CLASS_SECTION
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_chat_realtime.*
import kotlinx.android.synthetic.main.dialog_class_filter.view.*
import org.json.JSONArray
import org.json.JSONObject

class ActivityChatRealtime : AppCompatActivity(), ResponseCallback {
    
    /**
     * True after a successful apply and false after clear; handed to the student fragment with
     * every search change and on reset.
     */
    private var isFilterOn = false
    private var fragmentAdmin: FragAdminListTeacher? = null
    private var fragmentStudent: FragNewTest? = null
    /**
     * Index 0 of each list holds a placeholder prompt once the response arrives, so real entries
     * start at index 1.
     */
    private val classList = arrayListOf<String>()
    private val sectionList = arrayListOf<String>()
    /**
     * Spinner positions kept across dialog shows; 0 means the placeholder, i.e. nothing chosen.
     */
    private var selectedClassPos = 0
    private var selectedSectionPos = 0
    /**
     * Built on first access, so the spinner adapters copy classList and sectionList as they are at
     * that moment; later list changes do not reach the built dialog.
     */
    private val filterDialog by lazy { makeDialog() }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_realtime)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        
        val appColor = getAppColor(this)
        this.dashboard_toolbar?.setBackgroundColor(appColor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }
        sliding_tabs_chat.setBackgroundColor(appColor)
        app_title.text = "Chat"
        
        fragmentStudent = FragNewTest()
        fragmentAdmin = FragAdminListTeacher()
        // List order fixes page indexes: 0 is the student fragment and 1 the admin fragment, which
        // the search and filter handlers rely on.
        val listF = mutableListOf<Fragment>(fragmentStudent!!, fragmentAdmin!!)
        chat_pager2.adapter = ChatPagerAdapterNew(supportFragmentManager, 2, listF)
        sliding_tabs_chat.setupWithViewPager(chat_pager2)
        // Request code 300 is what onLegitResponse matches to parse the class and section lists.
        VolleyHandler.addRequestWithoutPostParam(this, CLASS_SECTION, 300, 2)
    }
    
    private fun checkPermission() {
        Dexter.withActivity(this).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(object :
            MultiplePermissionsListener {
            override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?, token: PermissionToken?) {
                // Continues the request so the system prompt is shown again instead of stopping
                // here.
                token?.continuePermissionRequest()
            }
            
            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                if (report.areAllPermissionsGranted()) {
                    
                } else if (report.isAnyPermissionPermanentlyDenied) {
                    showShortToast(this@ActivityChatRealtime,
                        "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [" + resources.getString(R.string.app_name) + "] > [Permissions]")
                } else {
                    showShortToast(this@ActivityChatRealtime, "Unable to proceed without permission")
                }
            }
        }).onSameThread().check()
    }
    
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.filter_search_menu, menu)
        if (menu != null) {
            val searchItem = menu.findItem(R.id.search_new)
            val searchCustomView = searchItem.actionView as SearchView
            val textView = searchCustomView.findViewById<View>(R.id.search_src_text)
            val tv = textView as TextView
            tv.typeface = ResourcesCompat.getFont(this@ActivityChatRealtime, R.font.proxima_nova_regular)
            searchCustomView.queryHint = "Search"
            searchCustomView.setBackgroundResource(R.drawable.search_view_bg_slim)
            searchCustomView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    return false
                }
                
                
                // Sends the query to whichever page is visible; the student page also gets
                // isFilterOn, the admin page only the text.
                override fun onQueryTextChange(newText: String?): Boolean {
                    if (newText != null) {
                        when (this@ActivityChatRealtime.chat_pager2.currentItem) {
                            // With a null newText nothing is forwarded, but true is still returned
                            // as handled.
                            0 -> this@ActivityChatRealtime.fragmentStudent?.updateText(newText, isFilterOn)
                            1 -> this@ActivityChatRealtime.fragmentAdmin?.updateText(newText)
                        }
                    }
                    return true
                }
            })
        }
        return true
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow is treated like the back key.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        if (item.itemId == R.id.action_filter_new) {
            // Filtering only applies to the student page; on the admin page a toast is shown and
            // the method falls through to return false.
            if (this@ActivityChatRealtime.chat_pager2.currentItem == 0) {
                filterDialog.show()
                return true
            } else {
                showShortToast(this@ActivityChatRealtime, "Class section filter is available for student")
            }
        }
        
        return false
    }
    
    private fun makeDialog(): AlertDialog {
        // Assigned once the dialog is built; the click listeners dismiss it through this reference
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(this)
        @SuppressLint("InflateParams") val dialogView = View.inflate(this, R.layout.dialog_class_filter, null)
        
        // toTypedArray copies the lists, so these adapters hold whatever the lists contained when
        // the dialog was first built.
        dialogView.spin_class.adapter = BookTypeSpinnerAdapter(this, classList.toTypedArray())
        dialogView.spin_section.adapter = BookTypeSpinnerAdapter(this, sectionList.toTypedArray())
        
        // Restores the last chosen positions; on first build both are 0, the placeholders.
        dialogView.spin_class.setSelection(selectedClassPos)
        dialogView.spin_section.setSelection(selectedSectionPos)
        
        dialogView.spin_class.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedClassPos = position
            }
            
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        
        dialogView.spin_section.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedSectionPos = position
            }
            
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
            
        }
        
        dialogView.tv_apply.setOnClickListener {
            // Position 0 is the "Please select class" placeholder, so a real class is required
            // before applying.
            if (selectedClassPos == 0) {
                showShortToast(this@ActivityChatRealtime, "Please select class")
                return@setOnClickListener
            } else {
                dialog?.dismiss()
                // A section is optional. For example, with classes ["5","6"] the list is
                // [placeholder,"5","6"]; class position 2 and section 0 filter by "6" alone.
                if (selectedSectionPos == 0) {
                    fragmentStudent?.filterClassOnly(classList[selectedClassPos])
                } else {
                    fragmentStudent?.filterClassAndSection(classList[selectedClassPos], sectionList[selectedSectionPos])
                }
                
                // Set only after the fragment call, then the options menu is rebuilt so it
                // reflects the new state.
                isFilterOn = true
                invalidateOptionsMenu()
            }
        }
        
        dialogView.tv_clear.setOnClickListener {
            isFilterOn = false
            invalidateOptionsMenu()
            // The dialog instance is reused, so the spinners must be reset here or they would show
            // the old choice on the next open.
            selectedClassPos = 0
            selectedSectionPos = 0
            dialogView.spin_class.setSelection(selectedClassPos)
            dialogView.spin_section.setSelection(selectedSectionPos)
            dialog?.dismiss()
            // Called after isFilterOn was set to false, so the fragment receives false.
            fragmentStudent?.resetSearch(isFilterOn)
        }
        
        builder.setView(dialogView)
        dialog = builder.create()
        // dialog was assigned on the previous line, so the listeners above see this same instance
        // when clicked.
        return dialog!!
    }
    
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this@ActivityChatRealtime, response)
        // Only request 300 is parsed; responses with other codes are just logged.
        if (requestCode == 300) {
            try {
                // optInt gives 0 when "status" is missing, which sends the reply to the else
                // branch.
                if (response.optInt("status") == 1) {
                    // Cleared first so a repeated response replaces the entries instead of
                    // appending duplicates, then the placeholders are reinserted at index 0.
                    classList.clear()
                    sectionList.clear()
                    classList.add(0, "Please select class")
                    sectionList.add(0, "Please select section")
                    // getJSONObject and getJSONArray throw if a key is absent; the catch below
                    // turns that into a JSON error toast.
                    val jsonObject = response.getJSONObject("data")
                    val classArray = jsonObject.getJSONArray("class")
                    for (i in 0 until classArray.length()) {
                        classList.add(classArray.getString(i))
                    }
                    val sectionArray = jsonObject.getJSONArray("section")
                    for (i in 0 until sectionArray.length()) {
                        sectionList.add(sectionArray.getString(i))
                    }
                } else {
                    // getString throws when "msg" is missing, which also ends in showJSONError.
                    val msg = response.getString("msg")
                    showShortToast(this@ActivityChatRealtime, msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this@ActivityChatRealtime)
            }
        }
    }
    
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        // Every failed request gets the same server error toast whatever its code; the code only
        // appears in the log line.
        showServerError(this@ActivityChatRealtime)
        showLog(this@ActivityChatRealtime, "$error/-----$requestCode")
    }
}
