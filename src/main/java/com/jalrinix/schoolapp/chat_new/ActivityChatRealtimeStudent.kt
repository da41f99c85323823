/*
 * Builds a two-tab chat screen for students: a teacher list fragment and an admin list fragment
 * are put in a pager, tied to the sliding tabs, and tinted with the app color. Both fragments are
 * kept in fields so that the toolbar search box can forward every query change to the fragment
 * shown on the pager's current page. Search text reaches a fragment only once onCreate has
 * assigned these fields; before that, the safe calls drop it. A storage permission check through
 * Dexter reports a denial with a toast and takes no further action.
 */
package com.jalrinix.schoolapp.chat_new

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.chat_new.adapter.ChatPagerAdapterNew
import com.jalrinix.schoolapp.chat_new.fragment.FragAdminListStudent
import com.jalrinix.schoolapp.chat_new.fragment.FragNewTestTecherList
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.showShortToast
import kotlinx.android.synthetic.main.activity_chat_realtime.*

class ActivityChatRealtimeStudent : AppCompatActivity() {
    // Kept so onQueryTextChange can call updateText on the teacher tab, which is pager page 0.
    private var fragmentTeacher: FragNewTestTecherList? = null
    // Kept for the admin tab, which is pager page 1.
    private var fragmentAdmin: FragAdminListStudent? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_realtime)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // One color is used for the toolbar, the status bar and the tab strip, so the three always
        // match.
        val color = getAppColor(this).also { dashboard_toolbar?.setBackgroundColor(it) }
        // Window.statusBarColor exists only from API 21, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= 21)
            window?.statusBarColor = color
        sliding_tabs_chat.setBackgroundColor(color)
        app_title.text = "Chat"
        fragmentTeacher = FragNewTestTecherList()
        fragmentAdmin = FragAdminListStudent()
        // The order of this list is the page order that the search switch in onCreateOptionsMenu
        // relies on: teacher first, then admin.
        val al: ArrayList<Fragment> = ArrayList()
        al.add(fragmentTeacher!!)
        al.add(fragmentAdmin!!)
        val adapter = ChatPagerAdapterNew(supportFragmentManager, 1, al)
        chat_pager2.adapter = adapter
        // setupWithViewPager builds the tabs from the pager's adapter, so the adapter must be set
        // first.
        sliding_tabs_chat.setupWithViewPager(chat_pager2)
    }

    // Only the toolbar up arrow is handled, and it acts as back; every other item returns false so
    // default handling continues.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> false
        }
    }

    // Asks for read and write external storage together. When all are granted, nothing happens.
    // onSameThread delivers the listener callbacks on the thread that called check.
    private fun checkPermission() {
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).withListener(object : MultiplePermissionsListener {
                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?

                ) {

                    // Continues straight to the system dialog without showing any rationale.
                    token?.continuePermissionRequest()
                }

                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (!report.areAllPermissionsGranted()) {
                        // A permanently denied permission can no longer be asked for, so the toast
                        // points the user to the app's settings page, naming the app by its
                        // app_name string.
                        if (report.isAnyPermissionPermanentlyDenied) {
                            showShortToast(
                                this@ActivityChatRealtimeStudent,
                                "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${this@ActivityChatRealtimeStudent.resources.getString(
                                    R.string.app_name
                                )}] > [Permissions]"
                            )
                        } else {
                            // Denied this time but not permanently, so it can be asked for again
                            // later.
                            showShortToast(
                                this@ActivityChatRealtimeStudent,
                                "Unable to proceed without permission"
                            )
                        }
                    }
                }
            }).onSameThread().check()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.search_option, menu)
        menu?.run {
            val searchItem = findItem(R.id.search_data)
            // The cast and the !! below throw if the search item has no SearchView action view.
            val searchView = searchItem.actionView as SearchView?
            (searchView!!.findViewById<TextView>(R.id.search_src_text)).typeface =
                ResourcesCompat.getFont(this@ActivityChatRealtimeStudent,R.font.proxima_nova_regular)
            searchView.queryHint = "Search"
            searchView.setBackgroundResource(R.drawable.search_view_bg_slim)
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String?): Boolean {
                    if (newText != null) {
                        // The visible page picks the receiver: page 0 goes to the teacher list and
                        // page 1 to the admin list. Any other index is ignored.
                        when (chat_pager2.currentItem) {
                            0 -> fragmentTeacher?.updateText(newText)
                            1 -> fragmentAdmin?.updateText(newText)
                        }
                    }
                    // Returns true in every case, so the change counts as handled even when
                    // newText is null.
                    return true
                }

                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Filtering already happens on each change, so submit returns false and leaves
                    // the SearchView's default action in place.
                    return false
                }
            })
            return true
        }
        // Reached only when menu is null. It still returns true.
        return true
    }


}
