/*
 * Shows a tabbed chat contact list whose tabs depend on the user type passed in the launching
 * intent as "S", "T" or "A". onCreate reads that type, builds a UserCredentialModel from the
 * matching shared preferences file and sets up a ViewPager2 with titles from titlesByUserType.
 * Text typed in the search header goes through the TextEmitter view model to the emitter method
 * chosen by the current tab and user type. Class, section and department lists filled by
 * parseResponse and checkResponse feed two filter dialogs, which are built lazily on the first
 * filter tap.
 */
package com.jalrinix.schoolapp.chatimproved.pager

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.chatimproved.DelayedTextChangeListener
import com.jalrinix.schoolapp.chatimproved.UserCredentialModel
import com.jalrinix.schoolapp.chatimproved.pager.anim.BackgroundToForegroundPageTransformer
import com.jalrinix.schoolapp.chatimproved.toMutableList
import com.jalrinix.schoolapp.databinding.ActivityChatListImprovedBinding
import com.jalrinix.schoolapp.databinding.DialogClassAndTypeFilterBinding
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.hideKeyboard
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showShortToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONObject

class ActivityChatListImproved : AppCompatActivity() {

    internal lateinit var viewBinding: ActivityChatListImprovedBinding

    /**
     * Stays null unless the user type is a non-blank string; every emit goes through ?. so
     * searches and filters do nothing while it is null.
     */
    internal var textEmitter: TextEmitter? = null
    /**
     * The array size sets the pager's page count, and each title's position must match the
     * branches in emitSearchTextToFragment; for "T", position 0 is Student and sends
     * emitTextChangeStudent.
     */
    private val titlesByUserType = hashMapOf(
        "S" to arrayOf("Teacher", "Admin", "Class"),
        "T" to arrayOf("Student", "Admin", "Class"),
        "A" to arrayOf("Teacher", "Student")
    )

    /**
     * Empty when the intent has no "my_user_type" extra, which leaves the pager without an
     * adapter.
     */
    internal var myUserType: String = ""

    /**
     * Both lists stay empty until parseResponse succeeds, and then hold a placeholder prompt at
     * index 0 ahead of the server values.
     */
    internal val classList = mutableListOf<String>()
    internal val sectionList = mutableListOf<String>()
    private val departmentList = mutableListOf<String>()

    /**
     * These are spinner positions that count the placeholder at index 0, so 0 means nothing
     * chosen.
     */
    internal var selectedClassPos: Int = 0
    internal var selectedSectionPos: Int = 0

    internal var isFilterOn: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityChatListImprovedBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        val appColor = getAppColor(this)
        window?.statusBarColor = appColor

        viewBinding.frameTabChatImproved.setBackgroundColor(appColor)

        myUserType = intent?.getStringExtra("my_user_type") ?: ""

        // The pager is set up only for a type that has titles and a non-null credential, so an
        // unknown type gets an empty screen.
        if (myUserType.isLegitString()) {
            textEmitter =
                ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[TextEmitter::class.java]
            if (titlesByUserType.containsKey(myUserType)) {
                getUserCredential()?.let { userCredential ->
                    setupViewPager(myUserType, titlesByUserType[myUserType]!!, userCredential)
                }
            }
        }

        // Class and section data are fetched for every user type, but departments only for admins.
        getClassAndSection()


        if (myUserType == "A") launchRequest()

        // Both dialogs are built on the first tap and then reused. They copy the lists with
        // toTypedArray at that moment, so data that arrives later does not appear in an
        // already-built dialog.
        val filterDialog = lazy { createFilterDialog(appColor) }
        val staffFilerDialog = lazy { getStaffFilterDialog() }

        viewBinding.ibFilterItem.setOnClickListener {
            // For admins, tab 0 is Teacher, so that tab gets the department picker and every other
            // case gets the class/section dialog.
            if (myUserType == "A" && viewBinding.vpItemChat.currentItem == 0) {
                staffFilerDialog.value.show()
            } else {
                filterDialog.value.show()
            }
        }

    }

    private fun setupViewPager(
        myUserType: String,
        titleArray: Array<String>,
        userCredential: UserCredentialModel
    ) {
        viewBinding.vpItemChat.adapter = PagerAdapter(this, myUserType, titleArray.size, userCredential)

        // Guards against a position outside titleArray by falling back to an empty label.
        TabLayoutMediator(viewBinding.slidingTabsChatImproved, viewBinding.vpItemChat, true) { tab, position ->
            tab.text = if (position in titleArray.indices) titleArray[position] else ""
        }.attach()

        viewBinding.vpItemChat.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Any page change closes the search box, which also clears its text, and then
                    // updates the filter button for the new tab.
                    changeHeaderVisibility(false)
                    controlFilterVisibility(position)
                }
            }
        )

        viewBinding.vpItemChat.setPageTransformer(BackgroundToForegroundPageTransformer())

        viewBinding.ibSearchAction.setOnClickListener(
            ActivityChatListImprovedSearchActionClickListener(
                viewBinding,
                this,
                myUserType,
                titleArray,
                userCredential
            )
        )

        viewBinding.ibCloseSearch.setOnClickListener {
            hideKeyboard()
            changeHeaderVisibility(false)
        }

        // Each text change from the delayed listener is routed by emitSearchTextToFragment to the
        // fragment of the current tab.
        viewBinding.etSearchItem.addTextChangedListener(DelayedTextChangeListener { emitSearchTextToFragment(it) })
    }

    internal fun changeHeaderVisibility(shouldShowSearchBox: Boolean) {
        // The text is cleared only while the box is still visible and not blank. That clear is an
        // ordinary edit, so it reaches the text change listener like typed input.
        if (viewBinding.rlSearchHost.visibility == View.VISIBLE && viewBinding.etSearchItem.text.isLegitString()) {
            viewBinding.etSearchItem.setText("")
        }
        viewBinding.rlSearchHost.visibility = if (shouldShowSearchBox) View.VISIBLE else View.GONE
        viewBinding.slidingTabsChatImproved.visibility =
            if (shouldShowSearchBox) View.GONE else View.VISIBLE
        // Swiping is disabled while the search box is open, so the tab receiving the search cannot
        // change under the user.
        viewBinding.vpItemChat.setUserInputEnabled(viewBinding.rlSearchHost.visibility != View.VISIBLE)
    }

    /**
     * Routing follows the tab order in titlesByUserType. For example, "A" on position 1 is the
     * Student tab, so emitTextChangeStudent is called. Position 2 exists only for "S" and "T",
     * because admins have two tabs.
     */
    private fun emitSearchTextToFragment(textToSearch: String) {
        when (viewBinding.vpItemChat.currentItem) {
            0 -> when (myUserType) {
                "S", "A" -> textEmitter?.emitTextChangeTeacher(textToSearch)
                "T" -> textEmitter?.emitTextChangeStudent(textToSearch)
                else -> {}
            }

            1 -> when (myUserType) {
                "S", "T" -> textEmitter?.emitTextChangeAdmin(textToSearch)
                "A" -> textEmitter?.emitTextChangeStudent(textToSearch)
                else -> {}
            }

            2 -> when (myUserType) {
                "S", "T" -> {
                    if (myUserType == "S") {
                        textEmitter?.emitTextChangeClassroomForStudent(textToSearch)
                    } else {
                        textEmitter?.emitTextChangeClassroomForTeacher(textToSearch)
                    }
                }

                else -> {}
            }
        }
    }


    /**
     * The filter button shows for teachers only on their Student tab (position 0) and for admins
     * on every tab.
     */
    private fun controlFilterVisibility(currentItemPos: Int) {
        viewBinding.ibFilterItem.visibility =
            if ((myUserType == "T" && currentItemPos == 0) || (myUserType == "A")) View.VISIBLE else View.GONE
    }

    /**
     * Each type reads its own preferences file. Teachers and admins get empty class and section
     * values, admins read their id from "id" instead of "idno", and missing keys become empty
     * strings.
     */
    private fun getUserCredential(): UserCredentialModel? =
        when (myUserType) {
            "S" -> {
                val sharedPref = getSharedPreferences("login", Context.MODE_PRIVATE)
                if (sharedPref != null) UserCredentialModel(
                    sharedPref.getString("idno", "") ?: "",
                    sharedPref.getString("name", "") ?: "",
                    sharedPref.getString("mobile", "") ?: "",
                    sharedPref.getString("session", "") ?: "",
                    sharedPref.getString("class", "") ?: "",
                    sharedPref.getString("section", "") ?: ""
                ) else null
            }

            "T" -> {
                val sharedPref = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
                if (sharedPref != null) UserCredentialModel(
                    sharedPref.getString("idno", "") ?: "",
                    sharedPref.getString("name", "") ?: "",
                    sharedPref.getString("mobile", "") ?: "",
                    sharedPref.getString("session", "") ?: "",
                    "",
                    ""
                ) else null
            }

            "A" -> {
                val sharedPref = getSharedPreferences("admin_login", Context.MODE_PRIVATE)
                if (sharedPref != null) UserCredentialModel(
                    sharedPref.getString("id", "") ?: "",
                    sharedPref.getString("name", "") ?: "",
                    sharedPref.getString("mobile", "") ?: "",
                    sharedPref.getString("session", "") ?: "",
                    "",
                    ""
                ) else null
            }

            else -> null
        }

    /**
     * When offline nothing is requested, so classList and sectionList stay empty and the filter
     * spinners have no entries.
     */
    private fun getClassAndSection() {
        if (hasInternet()) {
            CoroutineScope(Dispatchers.IO).launch(block = ActivityChatListImprovedGetClassAndSectionTask(this))
        }
    }

    /**
     * Each list is replaced only when its array is present and converts to a non-null list, so a
     * response lacking "section" keeps the old section list. Any exception is logged and reported
     * through showJSONError.
     */
    internal fun parseResponse(response: JSONObject) {
        showLog("student_list$response")
        try {
            if (response.isRequestSuccessful()) {
                val data = response.optJSONObject("data")
                if (data != null) {
                    val classArray = data.optJSONArray("class")
                    if (classArray != null) {
                        classArray.toMutableList()?.let {
                            classList.clear()
                            classList.add(0, "Please select class")
                            classList.addAll(it)
                        }
                    }
                    val sectionArray =  data.optJSONArray("section")
                    if (sectionArray != null) {
                        sectionArray.toMutableList()?.let {
                            sectionList.clear()
                            sectionList.add(0, "Please select section")
                            sectionList.addAll(it)
                        }
                    }
                }
            } else {
                showShortToast(response.optString("msg", "Unknown error occurred"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }
    }

    /**
     * The apply and clear listeners receive the builder and the dialog reference, and the dialog
     * reference stays null until al.create() runs at the end.
     */
    private fun createFilterDialog(appColor: Int): AlertDialog {
        // Shared with the apply/clear listeners so they can dismiss the dialog once it is created
        val dialog = AtomicReference<AlertDialog?>(null)
        val al = AlertDialog.Builder(this)
        val viewBinding = DialogClassAndTypeFilterBinding.inflate(layoutInflater)

        viewBinding.head.setBackgroundColor(appColor)

        viewBinding.spinClass.adapter = BookTypeSpinnerAdapter(this, classList.toTypedArray())
        viewBinding.spinSection.adapter = BookTypeSpinnerAdapter(this, sectionList.toTypedArray())

        val studentEventArray = arrayOf(
            "Please select",
            "Transport Student",
            "Non-Transport Student",
        )

        viewBinding.spinStudentType.adapter = BookTypeSpinnerAdapter(this, studentEventArray)

        // Restores the positions chosen in earlier use of the spinners, which start at 0, the
        // placeholder.
        viewBinding.spinClass.setSelection(selectedClassPos)
        viewBinding.spinSection.setSelection(selectedSectionPos)


        viewBinding.spinClass.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                parent?.getItemAtPosition(position)
                // Only the index is kept; the item read from parent is discarded.
                selectedClassPos = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        viewBinding.spinSection.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    parent?.getItemAtPosition(position)
                    selectedSectionPos = position
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

            }

        viewBinding.tvApply.setOnClickListener(
            ActivityChatListImprovedApplyFilterClickListener(
                viewBinding,
                this,
                appColor,
                dialog,
                al
            )
        )


        viewBinding.tvClear.setOnClickListener(
            ActivityChatListImprovedClearFilterClickListener(
                viewBinding,
                this,
                appColor,
                dialog,
                al
            )
        )

        al.setView(viewBinding.root)
        // The reference is filled before returning, so the apply and clear listeners can reach the
        // created dialog when tapped.
        dialog.set(al.create())
        return dialog.get()!!
    }

    private fun getStaffFilterDialog(): AlertDialog {
        return AlertDialog.Builder(this).apply {
            setTitle("Select Department")
            setNegativeButton("Cancel", null)
            // Index 0 is "All department" and maps to an empty string, which the emitter receives
            // as the no-department choice; for example, tapping index 2 sends departmentList[2].
            setItems(departmentList.toTypedArray()) { di, i ->
                val title = if (i == 0) "" else departmentList.getOrNull(i) ?: ""
                textEmitter?.emitStaffDepartmentFilter(title)
                di.dismiss()
            }
        }.create()
    }

    private fun launchRequest() {
        if (hasInternetWithAlert()) {
            CoroutineScope(Dispatchers.IO).launch(block = ActivityChatListImprovedTeacherDepartmentRequestTask(this))
        }
    }

    /**
     * The list is reset with "All department" before parsing, so the picker keeps that first entry
     * even when the request fails or throws.
     */
    internal fun checkResponse(response: JSONObject) {
        showLog("ActivityChatListImproved->$response")
        departmentList.clear()
        departmentList.add("All department")
        try {
            if (response.isRequestSuccessful()) {
                // Server departments follow the fixed first entry, keeping index 0 reserved for
                // the all-departments choice in getStaffFilterDialog.
                departmentList.addAll(response.optJSONArray("data").toMutableList())
            } else {
                showShortToast(response.optString("msg", "Unknown error occurred"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }
    }
}
