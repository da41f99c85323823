/*
 * A RecyclerView adapter that lists teacher circulars for an admin, with a client-side search over
 * the notice text. It keeps two lists: allList holds everything given to updateAdapter, and
 * dataList holds what is shown, rebuilt from allList by filter and resetSearch. Binding a row
 * parses the server date into day, month and year, and wires its buttons back to the caller
 * through OnItemTapListener or the view-teachers lambda. Image attachments open a full-image
 * dialog through the supplied FragmentManager. Taps do nothing until the matching listener has
 * been set.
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
import com.jalrinix.schoolapp.model.TeacherCircularModel
import com.jalrinix.schoolapp.model.TeacherDetailCircularModel
import com.jalrinix.schoolapp.utils.MONTHS_ARRAY
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.appDebug
import com.jalrinix.schoolapp.utils.getMimeType
import com.jalrinix.schoolapp.utils.showShortToast
import java.util.Calendar

class AdapterTeacherCircularByAdmin(private val fm: FragmentManager) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * One Calendar is shared by every row; bindData sets its time before reading any field, so
     * each row sees its own date.
     */
    private val calendar = Calendar.getInstance()
    /**
     * The rows on screen come from this list; getItemCount and onBindViewHolder both read it,
     * while allList is only the source for filtering.
     */
    private val dataList = ArrayList<TeacherCircularModel>()
    // Local list to hold all items for filtering
    private val allList = ArrayList<TeacherCircularModel>()

    // Listener for handling item taps
    private var onItemTapListener: OnItemTapListener? = null

    private var onViewTeacherListener: ((List<TeacherDetailCircularModel>) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_teacher_circular_by_admin, parent, false)
        // These values are the same for every row, so they are set once at inflation rather than
        // on each bind.
        view.findViewById<TextView>(R.id.tv_view_teachers).text = "View Teachers"
        view.findViewById<TextView>(R.id.circular_title).visibility = View.VISIBLE
        return Item(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = holder as Item
        // The cast holds because onCreateViewHolder only ever returns Item.
        item.bindData(dataList[position])
    }

    override fun getItemCount() = dataList.size

    // Interface for handling item taps
    interface OnItemTapListener {
        fun onTap(model: TeacherCircularModel)

        fun onDocumentClick(filePath: String)

        fun onDelete(id: String)
    }

    // Method to set the listener
    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }

    // Method to update the adapter with a new list
    fun updateAdapter(newList: List<TeacherCircularModel>) {
        // Both lists are replaced, so any search in effect is dropped and the full new list is
        // shown.
        this.dataList.clear()
        dataList.addAll(newList)
        allList.clear()
        allList.addAll(newList)
        notifyDataSetChanged()
    }

    // Filter function to update dataList based on search text
    fun filter(text: String) {
        // Matching ignores case, so "exam" matches "Mid-term Exam schedule". Empty text matches
        // every item.
        val filteredList = allList.filter { it.noticeDetail.contains(text, ignoreCase = true) }
        dataList.clear()
        dataList.addAll(filteredList)
        notifyDataSetChanged()
    }

    // Reset search by restoring dataList from allList
    fun resetSearch() {
        dataList.clear()
        dataList.addAll(allList)
        notifyDataSetChanged()
    }

    /**
     * Both lists are emptied, so a later resetSearch shows nothing until updateAdapter is called
     * again.
     */
    fun clear() {
        this.dataList.clear()
        allList.clear()
        notifyDataSetChanged()
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(model: TeacherCircularModel) {
            // Set the data to the fields
            val date = SERVER_DATE_FORMAT.parse(model.dateValue)
            calendar.time = date
            itemView.findViewById<TextView>(R.id.circular_detail).text = model.noticeDetail
            itemView.findViewById<TextView>(R.id.circular_date).text =
                calendar[Calendar.DAY_OF_MONTH].toString()
            // Calendar.MONTH is zero-based and is used directly as the index, so a March date
            // gives index 2.
            itemView.findViewById<TextView>(R.id.month_year).text =
                MONTHS_ARRAY[calendar[Calendar.MONTH]] + "\n" + calendar[Calendar.YEAR]
            itemView.findViewById<TextView>(R.id.tv_sender_name).text =
                "Sender: ${model.sender_name}"
            // Set click listeners for the item's views
            itemView.findViewById<TextView>(R.id.read_more).setOnClickListener {
                // Notify the listener when the item is tapped
                onItemTapListener?.onTap(model)
            }
            itemView.findViewById<ImageView>(R.id.img_icon).setOnClickListener {
                // A file counts as present only if it is not blank, does not end in "na" in any
                // case, and is not the text "null". Otherwise the user sees a toast.
                if (model.file.isNotBlank() && model.file.isNotEmpty() && !model.file.endsWith(
                        "na", true
                    ) && !model.file.equals("null", true)
                ) {
                    // Image MIME types open in the dialog. Every other type is handed to the
                    // listener's onDocumentClick.
                    if (getMimeType(model.file).startsWith("image")) {
                        val fullImageDialog = DialogFullImage()
                        val bundle = Bundle()
                        // The dialog gets the file path under the key "image".
                        bundle.putString("image", model.file)
                        fullImageDialog.arguments = bundle
                        fullImageDialog.show(fm, "img")
                    } else onItemTapListener?.onDocumentClick(model.file)
                    appDebug(model.file)
                } else {
                    showShortToast(it.context, "Image doesn't exist for this circular")
                }
            }
            itemView.findViewById<ImageView>(R.id.im_delete_circular).setOnClickListener {
                // The circular is identified to the listener by its content_id.
                onItemTapListener?.onDelete(model.content_id)
            }
            itemView.findViewById<TextView>(R.id.tv_view_teachers).setOnClickListener {
                onViewTeacherListener?.invoke(model.teacherList)
            }
        }
    }

    /**
     * Each call replaces the previous lambda. Only the last one set is invoked.
     */
    fun setOnClickViewTeacher(onViewTeacher: (List<TeacherDetailCircularModel>) -> Unit) {
        onViewTeacherListener = onViewTeacher
    }
}
