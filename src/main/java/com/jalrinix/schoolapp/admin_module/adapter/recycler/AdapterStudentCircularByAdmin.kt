/*
 * A RecyclerView adapter that lists circulars, showing each one's detail, day, month and year, and
 * sender, and passing taps to a listener interface or to a separate lambda. Two lists are kept:
 * dataList is what the rows show, and allList is the full set loaded by updateAdapter. filter and
 * resetSearch rebuild dataList from allList, so updateAdapter must run first for search to find
 * anything. Tapping the file icon opens image files in a full-screen dialog and hands any other
 * file to the listener.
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
import com.jalrinix.schoolapp.model.StudentCircularModelNew
import com.jalrinix.schoolapp.utils.MONTHS_ARRAY
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.appDebug
import com.jalrinix.schoolapp.utils.getMimeType
import com.jalrinix.schoolapp.utils.showShortToast
import java.util.Calendar

class AdapterStudentCircularByAdmin(val fm: FragmentManager) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * One Calendar is shared by every row; each bind sets its time before reading fields, so
     * values never carry over between rows.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Rows are bound from this list only; allList is never shown directly.
     */
    private val dataList = ArrayList<StudentCircularModelNew>()
    private val allList = ArrayList<StudentCircularModelNew>()
    private var onItemTapListener: OnItemTapListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_teacher_circular_by_admin, parent, false)
        // bindData always overwrites this label with the model's viewAction, so this text is
        // replaced once a row is bound.
        view.findViewById<TextView>(R.id.tv_view_teachers).text ="View Classes"
        view.findViewById<TextView>(R.id.circular_title).visibility =TextView.VISIBLE
        return Item(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindData(dataList[position])
    }

    override fun getItemCount(): Int = dataList.size

    fun setOnItemTapListener(listener: OnItemTapListener) {
        onItemTapListener = listener
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(model: StudentCircularModelNew) {
            calendar.time = SERVER_DATE_FORMAT.parse(model.dateValue)
            itemView.findViewById<TextView>(R.id.circular_detail).text = model.noticeDetail
            itemView.findViewById<TextView>(R.id.circular_date).text = "${calendar.get(Calendar.DAY_OF_MONTH)}"
            // Calendar.MONTH is zero-based, so a March date gives 2 and shows MONTHS_ARRAY[2]
            // above the year.
            itemView.findViewById<TextView>(R.id.month_year).text = "${MONTHS_ARRAY.get(calendar.get(Calendar.MONTH))}\n${calendar.get(Calendar.YEAR)}"
            itemView.findViewById<TextView>(R.id.tv_sender_name).text="Sender: "+model.sender_name
            itemView.findViewById<TextView>(R.id.read_more)
                .setOnClickListener { onItemTapListener?.onTap(model) }
            itemView.findViewById<ImageView>(R.id.img_icon).setOnClickListener {
                // "na" and "null" are placeholder values for a missing file
                if (model.file.isNotEmpty() && model.file.isNotBlank() && !model.file.endsWith(
                        "na",
                        true
                    ) && !model.file.equals("null", true)
                ) {
                    // Only MIME types beginning with "image" open in the dialog; PDFs and other
                    // types go to onDocumentClick instead.
                    val mime = getMimeType(model.file)
                    if (mime.startsWith("image")) {
                        val dialog = DialogFullImage()
                        dialog.arguments = Bundle().apply {
                            // The path is passed under the "image" key, which the dialog reads
                            // back from its arguments.
                            putString("image", model.file)
                        }
                        dialog.show(fm, "img")
                    } else {
                        onItemTapListener?.onDocumentClick(model.file)
                    }
                    appDebug(model.file)
                } else {
                    it.context.showShortToast("Image doesn't exist for this circular")
                }
            }
            itemView.findViewById<ImageView>(R.id.im_delete_circular).setOnClickListener {
                // The row's content_id is passed, not its position, so the listener must delete by
                // that id and then reload the list.
                onItemTapListener?.onDelete(model.content_id)
            }
            itemView.findViewById<TextView>(R.id.tv_view_teachers).text=model.viewAction
            itemView.findViewById<TextView>(R.id.tv_view_teachers).setOnClickListener {
                // When type_student is 0, the list shown is classList with the title "Receiver
                // Class"; any other value shows student_info.data, titled with its student_type.
                onViewTeacherListener?.invoke(if (model.type_student==0) model.classList else model.student_info.data, if (model.type_student == 0) "Receiver Class" else model.student_info.student_type)
            }
        }
    }

    /**
     * Both lists are replaced, so any active search filter is dropped.
     */
    fun updateAdapter(newList: List<StudentCircularModelNew>) {
        dataList.clear()
        dataList.addAll(newList)
        allList.clear()
        allList.addAll(newList)
        notifyDataSetChanged()
    }

    /**
     * The search always starts from allList, so typing "ex" after "exam" widens the results again.
     * Matching ignores case, and empty text matches every row.
     */
    fun filter(text: String) {
        val newList = allList.filter {
            it.noticeDetail.contains(text, true)
        }

        dataList.clear()
        dataList.addAll(newList)
        notifyDataSetChanged()
    }

    fun resetSearch() {
        dataList.clear()
        dataList.addAll(allList)
        notifyDataSetChanged()
    }

    fun clear() {
        dataList.clear()
        allList.clear()
        notifyDataSetChanged()
    }

    /**
     * These are the callbacks for "read more", non-image files and delete; tapping the receiver
     * label uses onViewTeacherListener instead.
     */
    interface OnItemTapListener {
        fun onTap(model: StudentCircularModelNew)
        fun onDocumentClick(filePath: String)
        fun onDelete(id: String)
    }
    /**
     * This stays null until setOnClickViewTeacher is called, and while it is null, taps on the
     * receiver label do nothing.
     */
    private var onViewTeacherListener: ((teachers: List<String>, title:String) -> Unit)? = null

    fun setOnClickViewTeacher(onViewTeacher: (teachers: List<String>, title:String) -> Unit) {
        onViewTeacherListener = onViewTeacher
    }
}
