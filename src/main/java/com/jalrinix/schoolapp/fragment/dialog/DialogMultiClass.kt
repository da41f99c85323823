/*
 * Shows a class picker dialog that loads class names from the server and reports each check or
 * uncheck to its host activity. Once the view exists, onActivityCreated sets up the header, the
 * list and the select-all checkbox. When online, it then sends a request tagged with code 100 and
 * names this fragment as the callback. onLegitResponse rebuilds classList from the reply and
 * passes it to the adapter, while adapter taps flow through OnClassSelected to the activity. The
 * host activity must implement OnClassSelected for selections to reach anything.
 */
package com.jalrinix.schoolapp.fragment.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.MultiClassAdapter
import com.jalrinix.schoolapp.model.MultiClassModel
import com.jalrinix.schoolapp.utils.CLASS_SECTION
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import org.json.JSONObject

class DialogMultiClass : DialogFragment(), ResponseCallback {
    /**
     * Implemented by the host activity, it receives the tapped row's position, its text and its
     * new checked state.
     */
    interface OnClassSelected {
        fun sel(pos: Int, str: String, isChecked: Boolean)
    }

    private var adapter: MultiClassAdapter? = null
    private val classList = ArrayList<MultiClassModel>()
    /**
     * This is null when the host activity does not implement OnClassSelected, and in that case
     * taps are dropped without error.
     */
    private var sel: OnClassSelected? = null
    /**
     * It is read once in onCreate and reused for both the header background and the status bar.
     */
    private var appColor: Int = 0
    private val selectionMap = HashMap<Int, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_theme_3)

        sel = activity as? OnClassSelected

        appColor = getAppColor()
    }

    override fun onStart() {
        super.onStart()
        // The status bar color is only set on API 21 and up, and only when both the dialog and its
        // window exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && dialog != null && dialog!!.window != null) {
            dialog!!.window!!.statusBarColor = appColor
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_multi_class_select, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<TextView>(R.id.app_title_dialog).text = "Select Class"
        requireView().findViewById<LinearLayout>(R.id.lays_header).setBackgroundColor(appColor)
        requireView().findViewById<ImageView>(R.id.back_button).setOnClickListener { dismiss() }

        requireView().findViewById<RecyclerView>(R.id.list_class).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.list_class).layoutManager =
            LinearLayoutManager(activity)
        // The adapter starts with an empty list and is filled by updateData only after a
        // successful reply, so the list stays empty while loading or offline.
        adapter = MultiClassAdapter(ArrayList())
        adapter?.let {
            it.setOnItemTapListener(object : MultiClassAdapter.OnItemTapListener {
                override fun onTap(position: Int, str: String, isChecked: Boolean) {
                    sel?.sel(position, str, isChecked)
                }
            })
        }
        requireView().findViewById<RecyclerView>(R.id.list_class).adapter = adapter

        // When offline, no request is made and the list stays empty with no message. The code 100
        // passed here is the value onLegitResponse matches on.
        if (hasInternet()) {
            activity?.let {
                VolleyHandler.addRequestWithoutPostParam(
                    this,
                    it.applicationContext,
                    CLASS_SECTION,
                    100,
                    2
                )
            }
        }

        // Each toggle passes the new state to the adapter's selectAllItem and swaps the label, so
        // the text always names what the next tap will do.
        requireView().findViewById<CheckBox>(R.id.cb_select_all_item)
            .setOnCheckedChangeListener { _, isChecked ->
                adapter?.selectAllItem(isChecked)
                if (isChecked) {
                    requireView().findViewById<CheckBox>(R.id.cb_select_all_item).text = "Clear All"
                } else {
                    requireView().findViewById<CheckBox>(R.id.cb_select_all_item).text =
                        "Select All"
                }
            }
    }

    /**
     * A successful reply has status 1 and a plain string array at data.class; for example
     * ["6","7"] yields two MultiClassModel rows. Any other status shows the server's msg as a
     * toast.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(response)

        when (requestCode) {
            100 -> {
                try {
                    if (response.optInt("status") == 1) {
                        // The list is cleared first so a repeated reply replaces the old rows
                        // instead of appending to them.
                        classList.clear()
                        val jArr = response.getJSONObject("data").getJSONArray("class")
                        for (i in 0 until jArr.length()) {
                            classList.add(MultiClassModel(jArr.getString(i)))
                        }
                        adapter?.updateData(classList)
                    } else {
                        showShortToast(response.getString("msg"))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError()
                }
            }
        }
    }

    /**
     * Every network failure shows the same generic message, whatever the request code.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError()
    }
}
