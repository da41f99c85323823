/*
 * Lists circulars with a date badge, the detail text and an optional teacher line, and lets the
 * user read more, open an attachment or delete. The constructor's dataList is the list on screen
 * and is changed in place. allList holds the last full set from updateAdapter, so filter and
 * resetSearch can rebuild dataList from it. One Calendar is reused on every bind to split each
 * circular's date into day, month and year. Taps go to an optional OnItemTapListener, except image
 * attachments, which open in a DialogFullImage shown through the given FragmentManager.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.fragment.dialog.DialogFullImage
import com.jalrinix.schoolapp.model.CircularModel
import com.jalrinix.schoolapp.utils.MONTHS_ARRAY
import com.jalrinix.schoolapp.utils.appDebug
import com.jalrinix.schoolapp.utils.getMimeType
import com.jalrinix.schoolapp.utils.showShortToast
import java.util.Calendar

class AdminCircularAdapter(
    private val dataList: ArrayList<CircularModel>,
    private val fm: FragmentManager, private val teacherFlag: Boolean = false
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemTapListener: OnItemTapListener? = null

    /**
     * Shared across binds; each bind sets its time before reading any field, so no value carries
     * over from one row to the next.
     */
    private val calendar: Calendar = Calendar.getInstance()

    /**
     * Stays empty until updateAdapter runs, so calling filter or resetSearch before that leaves
     * the list empty.
     */
    private val allList: ArrayList<CircularModel> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_circular_admin, parent, false)
        // The title view is made visible only when teacherFlag is set, although its text is set on
        // every bind.
        if (teacherFlag)
            inflate.findViewById<TextView>(R.id.circular_title).visibility = View.VISIBLE

        return Item(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = holder as Item
        item.bindData(dataList[position])
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }

    /**
     * Copies updateList into both lists; because dataList is the caller's ArrayList, the caller
     * sees the new contents as well.
     */
    fun updateAdapter(updateList: List<CircularModel>) {
        dataList.clear()
        dataList.addAll(updateList)
        allList.clear()
        allList.addAll(updateList)
        notifyDataSetChanged()
    }

    fun filter(text: String) {
        val filterList: ArrayList<CircularModel> = ArrayList()
        allList.forEach {
            // Matches on detail or title, ignoring case; empty text matches every circular.
            if (it.noticeDetail.contains(text, true) || it.noticeTitle.contains(text, true))
                filterList.add(it)
        }
        dataList.clear()
        dataList.addAll(filterList)
        notifyDataSetChanged()
    }

    fun resetSearch() {
        dataList.clear()
        dataList.addAll(allList)
        notifyDataSetChanged()
    }

    /**
     * Empties both lists, so a later resetSearch shows nothing until updateAdapter runs again.
     */
    fun clear() {
        dataList.clear()
        allList.clear()
        notifyDataSetChanged()
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(model: CircularModel) {
            calendar.time = model.dateValue

            itemView.findViewById<TextView>(R.id.circular_title).text =
                "${model.teacherName} (Mob:${model.teacherMob})"
            itemView.findViewById<TextView>(R.id.circular_detail).text = model.noticeDetail
            itemView.findViewById<TextView>(R.id.circular_date).text =
                calendar.get(Calendar.DAY_OF_MONTH).toString()
            itemView.findViewById<TextView>(R.id.month_year).text =
                "${MONTHS_ARRAY[calendar.get(Calendar.MONTH)]}\n${calendar.get(Calendar.YEAR)}"

            itemView.findViewById<TextView>(R.id.read_more).setOnClickListener {
                onItemTapListener?.onTap(model)
            }

            itemView.findViewById<ImageView>(R.id.img_icon).setOnClickListener {
                // Rejects blank paths, the string "null" and any path ending in "na" in any case,
                // such as "a/NA"; these show a toast instead.
                if (model.file.isNotEmpty() && model.file.isNotBlank() &&
                    !model.file.endsWith("na", true) && !model.file.equals("null", true)) {
                    val mimeType = model.file.getMimeType()
                    // A mime type starting with "image" opens the full-screen dialog with the path
                    // passed under the key "image"; any other type goes to onDocumentClick.
                    if (mimeType.startsWith("image")) {
                        val image = DialogFullImage()
                        val bundle = Bundle()
                        bundle.putString("image", model.file)
                        image.arguments = bundle
                        image.show(fm, "img")
                    } else onItemTapListener?.onDocumentClick(model.file)
                    appDebug(model.file)
                } else
                    showShortToast(
                        it.context,
                        "Image doesn't exist for this circular"
                    )
            }

            // Passes only the id; removing the row from the lists is left to the listener.
            itemView.findViewById<ImageView>(R.id.im_delete_circular).setOnClickListener {
                onItemTapListener?.onDelete(model.id)
            }
        }

    }

    interface OnItemTapListener {
        fun onTap(model: CircularModel)

        fun onDelete(id: String)
        fun onDocumentClick(filePath: String)
    }

}
