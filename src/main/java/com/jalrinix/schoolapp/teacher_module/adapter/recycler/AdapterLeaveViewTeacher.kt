/*
 * Displays leave requests in a RecyclerView, one row per LeaveModelAdmin, with the teacher's
 * photo, labelled details, the leave dates and either an attachment picture or a document icon.
 * setData fills both the shown list and a full backup copy. searchStudent rebuilds the shown list
 * from that copy, and both reset the per-position view cache that getSavedView and isAllViewAdded
 * expose. Each position is its own view type, so the cache holds one view per position. Taps,
 * status changes and remark edits go to the registered OnItemTapListener, with approval and
 * rejection first passing through a dialog.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.mikhaellopez.circularimageview.CircularImageView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.test.LeaveModelAdmin
import com.jalrinix.schoolapp.utils.getColoredText
import com.jalrinix.schoolapp.utils.getMimeType
import com.jalrinix.schoolapp.utils.isDisplayableString
import com.jalrinix.schoolapp.widget.UserSpinner

/**
 * serverPath is put in front of every photo and attachment path before it is loaded or passed to
 * onTap.
 */
class AdapterLeaveViewTeacher(private val serverPath: String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These callbacks are called only after a listener has been set with setOnItemTapListener;
     * until then every event is dropped.
     */
    interface OnItemTapListener {
        fun onTap(imgURL: String, isImage: Boolean)

        /**
         * Each pair in dates holds a leave date and 1 for approved or 2 for rejected, as built in
         * leaveSelection.
         */
        fun onApprove(contentID: Int, remark: String, dates: List<Pair<String, Int>>)
        fun onReject(contentID: Int, remark: String)
        fun onDelete(leaveId: String)

        /**
         * rowId is the model id stored in the remark field's tag.
         */
        fun onTextUpdateListener(rowId: String, text: String)
        fun onSpinnerPositionChangeListener(rowId: String, pos: Int)
    }

    /**
     * Rows currently shown, which may be a filtered subset of persistList.
     */
    private val list = mutableListOf<LeaveModelAdmin>()
    /**
     * Full data from the last setData call, which searchStudent filters.
     */
    private val persistList = mutableListOf<LeaveModelAdmin>()
    private var imageService: RequestManager? = null
    private var onItemTapListener: OnItemTapListener? = null
    /**
     * Row views keyed by adapter position, filled the first time each position is bound.
     */
    private val savedViewArray = SparseArray<View>()
    /**
     * Remarks typed by the user, keyed by model id, so a rebound row shows the edit instead of
     * model.remarks.
     */
    private val remarkMap = HashMap<String, String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Binding loads images only when this request manager is set, and it is always set here
        // before any holder is bound.
        imageService = Glide.with(parent.context)
        return Item(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_admin_leave_view, parent, false
            ).apply {
                // For teachers, the status spinner and the delete icon are hidden and the remark
                // field is read-only.
                findViewById<UserSpinner>(R.id.spin_status).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_leave_delete).visibility = View.GONE
                findViewById<EditText>(R.id.remark_text).isEnabled = false
            }
        )
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindDataView(list[position])
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindDataView(model: LeaveModelAdmin) {
            // The attachment's mime type decides whether it is loaded as a picture or shown as the
            // document icon, and the same flag is passed to onTap.
            val detectedMimeType = getMimeType(model.image)
            val isImage = detectedMimeType.startsWith("image")
            imageService?.let {
                it.load(serverPath + model.teacherPhoto)
                    .error(R.drawable.no_image)
                    .into(itemView.findViewById<CircularImageView>(R.id.civ_teacher_img_leave))
                if (isImage) {
                    it.load(serverPath + model.image)
                        .error(R.drawable.no_image)
                        .into(itemView.findViewById<ImageView>(R.id.iv_attachment))
                } else {
                    itemView.findViewById<ImageView>(R.id.iv_attachment)
                        .setImageResource(R.drawable.document_icon)
                }
            }
            // Each second argument equals the length of the label prefix, for example "Name : " is
            // 7 and "Remaining Leave : " is 18, so a changed label needs its number changed too.
            itemView.findViewById<TextView>(R.id.tv_teacher_name_leave).text =
                getColoredText("Name : ${model.teacherName.isDisplayableString()}", 7)

            itemView.findViewById<TextView>(R.id.tv_teacher_mob_leave).text =
                getColoredText("Phone : ${model.teacherMob.isDisplayableString()}", 8)

            itemView.findViewById<TextView>(R.id.tv_teacher_desg_leave).text =
                getColoredText("Desg : ${model.teacherDesig.isDisplayableString()}", 7)

            itemView.findViewById<TextView>(R.id.tv_sub_text).text =
                getColoredText("Sub : ${model.subject.isDisplayableString()}", 6)

            itemView.findViewById<TextView>(R.id.tv_teacher_total_leave).text =
                getColoredText("Total Leave : ${model.totalLeave.isDisplayableString()}", 14)

            itemView.findViewById<TextView>(R.id.tv_teacher_leave_remaining).text = getColoredText("Remaining Leave : ${model.remainingLeave.isDisplayableString()}", 18)

            itemView.findViewById<TextView>(R.id.tv_detail).text =
                getColoredText("Detail : ${model.details.isDisplayableString()}", 9)

            itemView.findViewById<TextView>(R.id.tv_leave_date).text =
                model.dateStatus

            itemView.findViewById<ImageView>(R.id.iv_attachment).setOnClickListener {
                onItemTapListener?.onTap(serverPath + model.image, isImage)
            }

            // Delete is hidden for teachers; the tap does nothing
            itemView.findViewById<ImageView>(R.id.iv_leave_delete).setOnClickListener {
            }

            // A remark typed earlier for this id takes priority over the value from the model.
            itemView.findViewById<EditText>(R.id.remark_text).setText(
                remarkMap[model.id] ?: model.remarks
            )

            // EditTextFilter uses this tag as the row key.
            itemView.findViewById<EditText>(R.id.remark_text).tag = model.id
            // The status is applied before the listener is set, and the listener ignores changes
            // that are not flagged selectedByUser, so binding does not open a dialog.
            itemView.findViewById<UserSpinner>(R.id.spin_status)
                .setSelectionProgrammatically(model.status)
            itemView.findViewById<UserSpinner>(R.id.spin_status)
                .setOnItemSelectedListener(object: UserSpinner.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long,
                        selectedByUser: Boolean
                    ) {
                        if (selectedByUser) {
                            onItemTapListener?.onSpinnerPositionChangeListener(model.id, position)
                            // Position 1 opens the approval dialog and position 2 the rejection
                            // dialog, while other positions only notify the listener. The remark
                            // is read at this moment, not when the dialog is confirmed.
                            when (position) {
                                1 -> leaveSelection(
                                    itemView.context,
                                    model.leaveDateList,
                                    model.contentId,
                                    itemView.findViewById<EditText>(R.id.remark_text).text.toString(),
                                )
                                2 -> rejectedLeaveDate(
                                    itemView.context, model.leaveDateList,
                                    model.contentId,
                                    itemView.findViewById<EditText>(R.id.remark_text).text.toString()
                                )
                            }
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                     }
                })

            saveViewForFile()
        }

        private fun saveViewForFile() {
            // Only the first view bound at a position is kept, and later binds of that position
            // leave the entry as it is.
            if (savedViewArray.indexOfKey(adapterPosition) < 0) {
                savedViewArray.put(adapterPosition, itemView)
            }
        }
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        onItemTapListener = listener
    }

    /**
     * Both lists are replaced and the view cache is cleared, because the cached positions no
     * longer match the new rows.
     */
    fun setData(newList: List<LeaveModelAdmin>) {
        list.clear()
        list.addAll(newList)

        persistList.clear()
        persistList.addAll(newList)

        savedViewArray.clear()
        notifyDataSetChanged()
    }

    /**
     * The full list is matched case-insensitively on name, mobile, designation, subject or
     * details. An empty search string matches every row, which restores the whole list.
     */
    fun searchStudent(searchString: String) {
        val tempList = mutableListOf<LeaveModelAdmin>()
        for (obj in persistList) {
            if (obj.teacherName.contains(searchString, true) ||
                obj.teacherMob.contains(searchString, true) ||
                obj.teacherDesig.contains(searchString, true) ||
                obj.subject.contains(searchString, true) ||
                obj.details.contains(searchString, true)) {
                tempList.add(obj)
            }
        }
        list.clear()
        list.addAll(tempList)

        savedViewArray.clear()
        notifyDataSetChanged()
    }

    /**
     * Ids are positions, so a row's id changes when a search changes its position.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives each row its own view type, so RecyclerView does not reuse a
     * holder from another position.
     */
    override fun getItemViewType(position: Int) = position

    /**
     * Returns -1 when the list is empty.
     */
    fun last() = list.size - 1

    fun getSavedView() = savedViewArray

    /**
     * True once every shown position has been bound at least once since the last setData or
     * search.
     */
    fun isAllViewAdded() = savedViewArray.size() == list.size
    /**
     * JvmName is needed because this getter and the function of the same name would otherwise have
     * the same JVM signature.
     */
    @get:JvmName("isAllViewAddedValue") val isAllViewAdded get() = isAllViewAdded()

    /**
     * Forwards remark edits to the listener and stores them in remarkMap, keyed by the EditText's
     * tag.
     */
    private inner class EditTextFilter(private val et: EditText) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            try {
                // The focus check skips text set from code, such as setText during binding, so
                // only typing by the user is recorded.
                if (et.hasFocus() && s != null) {
                    onItemTapListener?.onTextUpdateListener(
                        rowId = et.tag.toString(),
                        text = s.toString()
                    )
                    remarkMap[et.tag.toString()] = s.toString()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * All dates start checked and in tempList; unchecking a date removes it and checking it again
     * adds it back. For example, dates [A, B, C] with B unchecked give [(A,1), (B,2), (C,1)] on
     * DONE. Closing the dialog without DONE sends nothing.
     */
    internal  fun leaveSelection(ctx: Context, leaveDateList : List<String>, contentID : Int, remark : String) {
        val items = BooleanArray(leaveDateList.size){true}
        val  tempList = ArrayList<String>()
        tempList.addAll(leaveDateList)
        AlertDialog.Builder(ctx)
            .setTitle("Select Approved Date")
            .setMultiChoiceItems(leaveDateList.toTypedArray(),items){ dailog, which, isChecked ->

                if (isChecked){
                    tempList.add(leaveDateList[which])
                }else{
                    tempList.remove(leaveDateList[which])
                }

            }
            .setPositiveButton("DONE"){ dailog,_->
                // 1 = approved date, 2 = rejected date
                val map = mutableListOf<Pair<String, Int>>()
                // Dates are looked up by value, so repeated dates get the same code.
                for (i in leaveDateList) {
                    map.add(i to if(tempList.contains(i))1 else 2)
                }
                onItemTapListener?.onApprove(contentID,remark, map)
            }.show()
    }

    /**
     * Shows the dates as a plain list with no choices. Save reports only the content id and the
     * remark, not the dates.
     */
    internal  fun rejectedLeaveDate(ctx: Context, leaveDateList : List<String>, contentID : Int, remark : String) {
        AlertDialog.Builder(ctx)
            .setTitle("Rejected Date")
            .setItems(leaveDateList.toTypedArray(),null)
            .setPositiveButton("save"){ dailog,_->
                onItemTapListener?.onReject(contentID, remark)
            }.show()
    }
}
