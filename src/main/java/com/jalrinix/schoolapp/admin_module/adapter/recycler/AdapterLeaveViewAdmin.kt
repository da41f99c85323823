/*
 * Shows teacher leave requests to an admin, one row each, with the teacher's photo, an attachment,
 * the request details, an editable remark and a status spinner. When the user picks a status, the
 * spinner opens an approve or reject dialog. setData keeps two copies of the list: list holds the
 * rows on screen and persistList holds the full set, so searchStudent can filter again from
 * scratch. Remarks the user types are kept in remarkMap by row id, so a row that is bound again
 * shows the typed text and not the model's stored remark. Every remark edit, remark clear, status
 * change and dialog result goes out through OnItemTapListener.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler

import android.content.Context
import android.content.DialogInterface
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
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.test.LeaveModelAdmin
import com.jalrinix.schoolapp.utils.getColoredText
import com.jalrinix.schoolapp.utils.getMimeType
import com.jalrinix.schoolapp.utils.isDisplayableString
import com.jalrinix.schoolapp.widget.UserSpinner

/**
 * serverPath is put in front of the teacherPhoto and image paths, both when loading pictures and
 * when a tapped attachment is passed to the listener.
 */
class AdapterLeaveViewAdmin(private val serverPath: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
     private val list = mutableListOf<LeaveModelAdmin>()
     private val persistList= mutableListOf<LeaveModelAdmin>()

     internal var onItemTapListener: OnItemTapListener? = null
     /**
      * Maps a row id to its latest remark. An entry here wins over model.remarks at bind time,
      * even when the entry is an empty string.
      */
     internal val remarkMap = hashMapOf<String,String>()
     private var imageService: RequestManager? = null
     /**
      * Maps an adapter position to the row view first bound there. Both setData and searchStudent
      * empty it because their positions then point at different models.
      */
     private val savedViewArray = SparseArray<View>()

     inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
          fun bindDataView(model: LeaveModelAdmin){
               itemView.apply {

                    // This flag decides whether the attachment is loaded as a picture or shown as
                    // a document icon. The same flag goes to onTap, so the listener knows which
                    // kind it is opening.
                    val isImage = getMimeType(model.image).startsWith("image")

                    // imageService is set in onCreateViewHolder. If it were still null, neither
                    // image view would be touched during this bind.
                    imageService?.let { manager ->
                         manager.load("$serverPath${model.teacherPhoto}")
                                 .error(R.drawable.no_image)
                                 .into(findViewById<CircularImageView>(R.id.civ_teacher_img_leave))

                         if (isImage){
                              manager.load("$serverPath${model.image}")
                                      .error(R.drawable.no_image)
                                      .into(findViewById<ImageView>(R.id.iv_attachment))
                         }else{
                              findViewById<ImageView>(R.id.iv_attachment).setImageResource(R.drawable.document_icon)
                         }
                    }

                    // Each number passed to getColoredText is the character count of the label
                    // before the value. For example, "Name : " is 7 characters and "Remaining
                    // Leave : " is 18.
                    findViewById<TextView>(R.id.tv_teacher_name_leave).text = getColoredText("Name : ${model.teacherName.isDisplayableString()}",7)
                    findViewById<TextView>(R.id.tv_teacher_mob_leave).text = getColoredText("Phone : ${model.teacherMob.isDisplayableString()}",8)
                    findViewById<TextView>(R.id.tv_teacher_desg_leave).text = getColoredText("Desg : ${model.teacherDesig.isDisplayableString()}",7)
                    findViewById<TextView>(R.id.tv_sub_text).text = getColoredText("Sub : ${model.subject.isDisplayableString()}",6)
                    findViewById<TextView>(R.id.tv_teacher_total_leave).text = getColoredText("Total Leave : ${model.totalLeave.isDisplayableString()}",14)
                    findViewById<TextView>(R.id.tv_teacher_leave_remaining).text = getColoredText("Remaining Leave : ${model.remainingLeave.isDisplayableString()}",18)
                    findViewById<TextView>(R.id.tv_detail).text = getColoredText("Detail : ${model.details.isDisplayableString()}",9)

                    findViewById<TextView>(R.id.tv_leave_date).text = model.dateStatus

                    findViewById<ImageView>(R.id.iv_attachment).setOnClickListener {
                         onItemTapListener?.onTap("$serverPath${model.image}", isImage)
                    }

                    // This icon clears the remark, not the leave request. The watcher reports only
                    // while the field has focus, so the clear is sent and stored here directly.
                    // Storing "" also stops a later rebind from bringing back model.remarks.
                    findViewById<ImageView>(R.id.iv_leave_delete).setOnClickListener {
                         findViewById<EditText>(R.id.remark_text).setText("")
                         onItemTapListener?.onTextUpdateListener(model.id, "")
                         remarkMap.put(model.id, "")
                    }

                    findViewById<EditText>(R.id.remark_text).setText(remarkMap[model.id]?:model.remarks)
                    // Each holder has a single watcher, created once per view, so the tag tells it
                    // which row id the current text belongs to.
                    findViewById<EditText>(R.id.remark_text).tag = model.id

                    findViewById<UserSpinner>(R.id.spin_status).setSelectionProgrammatically(model.status)
                    findViewById<UserSpinner>(R.id.spin_status).setOnItemSelectedListener(object: UserSpinner.OnItemSelectedListener{
                         override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long, isUser: Boolean) {
                              // Only selections flagged isUser are reported or open a dialog. The
                              // position is sent before any dialog appears, so closing a dialog
                              // without its button leaves the new position already reported.
                              if (isUser) {
                                   onItemTapListener?.onSpinnerPositionChangeListener(model.id, position)
                                   // These positions follow the array given to the spinner
                                   // adapter: 0 is Pending, 1 is Approved, 2 is Rejected. Pending
                                   // is reported and nothing more. The remark sent is whatever the
                                   // field holds at the moment of selection.
                                   when(position){
                                        1 -> leaveSelection(context, model.leaveDateList, model.contentId, findViewById<EditText>(R.id.remark_text).text.toString())
                                        2 -> rejectedLeaveDate(context, model.leaveDateList, model.contentId, findViewById<EditText>(R.id.remark_text).text.toString())
                                   }
                              }
                         }

                         override fun onNothingSelected(parent: AdapterView<*>?) {}

                    })
                    saveViewForFile()
               }
          }
          private fun saveViewForFile() {
               // Only the first view stored for a position is kept. Later binds of that position
               // do not replace it.
               if (savedViewArray.indexOfKey(adapterPosition) < 0){
                    savedViewArray.put(adapterPosition,itemView)
               }
          }

     }

     /**
      * The spinner adapter and the text watcher are attached here, once per created view. Binding
      * runs many times, so attaching them there would stack extra watchers on the same field.
      */
     override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
          imageService = Glide.with(parent.context)
          val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_admin_leave_view, parent, false)

          view.findViewById<UserSpinner>(R.id.spin_status).adapter = BookTypeSpinnerAdapter(parent.context, arrayOf("Pending", "Approved", "Rejected"))

          val filter = EditTextFilter(view.findViewById<EditText>(R.id.remark_text))

          view.findViewById<EditText>(R.id.remark_text).addTextChangedListener(filter)

          return Item(view)
     }

     override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
          (holder as Item).bindDataView(list[position])
     }

     override fun getItemCount(): Int {
          return list.size
     }

     fun setOnItemTapListener(listener: OnItemTapListener) {
          onItemTapListener = listener
     }

     fun setData(newList: List<LeaveModelAdmin>) {
          list.clear()
          list.addAll(newList)
          persistList.clear()
          persistList.addAll(newList)
          savedViewArray.clear()
          notifyDataSetChanged()
     }

     /**
      * Filters persistList, never list, so each search starts from the full data. The match is
      * case-insensitive on name, phone, designation, subject or details. An empty string matches
      * every row, because contains("") is true.
      */
     fun searchStudent(searchString: String){
          val newList = mutableListOf<LeaveModelAdmin>()
          persistList.forEach {
               if (it.teacherName.contains(searchString, ignoreCase = true)||
                       it.teacherMob.contains(searchString, ignoreCase = true)||
                       it.teacherDesig.contains(searchString, ignoreCase = true)||
                       it.subject.contains(searchString, ignoreCase = true)||
                       it.details.contains(searchString, ignoreCase = true)
               ) newList.add(it)
          }
          list.clear()
          list.addAll(newList)
          savedViewArray.clear()
          notifyDataSetChanged()
     }

     interface OnItemTapListener {
          fun onTap(imgURL: String, isImage: Boolean)

          fun onDelete(leaveId: String)

          fun onSpinnerPositionChangeListener(rowId:String, pos:Int)

          fun onApprove(contentID: Int, remark: String, dates:List<Pair<String,Int>>)

          fun onReject(contentID: Int, remark: String)

          fun onTextUpdateListener(rowId:String, text:String)
     }

     /**
      * Edits are recorded only while the field has focus. That way, text set during binding or by
      * the delete icon is not reported a second time under the tag.
      */
     private inner class EditTextFilter internal constructor(private val et: EditText):TextWatcher{
          override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
          override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
          override fun afterTextChanged(s: Editable?) {
               try{
                    if (et.hasFocus() && s != null){
                         onItemTapListener?.onTextUpdateListener(et.tag.toString(),s.toString())
                         remarkMap[et.tag.toString()] = s.toString()
                    }
               }
               catch (e: Exception){
                    e.printStackTrace()
               }
          }

     }

   /**
    * Returns the index of the last row shown, or -1 when the list is empty.
    */
   fun last(): Int{
        return (list.size) -1
   }

    fun getSavedView() = savedViewArray
    /**
     * The property's getter would also be named getSavedView on the JVM. JvmName gives it a
     * different name so it does not clash with the function above.
     */
    @get:JvmName("savedViewValue") val savedView get() = getSavedView()

    /**
     * True once every shown position has stored a view. With an empty list it is true right away,
     * because 0 equals 0.
     */
    fun isAllViewAdded() = savedViewArray.size() == list.size

    /**
     * Every date starts checked, and tempList starts as a full copy of the dates. Unchecking a
     * date removes it and checking it again adds it back. On DONE, each date is paired with 1 if
     * still chosen or 2 if not. For example, dates A, B, C with B unchecked give (A,1), (B,2),
     * (C,1).
     */
    internal fun leaveSelection(ctx:Context, leaveDateList:List<String>, contentID: Int, remark:String) {
         val zs = BooleanArray(leaveDateList.size){true}
         val tempList = mutableListOf<String>()

         tempList.addAll(leaveDateList)

         val builder = AlertDialog.Builder(ctx)
         builder.setTitle("Select Approved Date")
         builder.setMultiChoiceItems(leaveDateList.toTypedArray(), zs) { _, which, isChecked ->
               if (isChecked) tempList.add(leaveDateList[which]) else tempList.remove(leaveDateList[which])
         }

         builder.setPositiveButton("DONE") { _, _ ->
              onItemTapListener?.onApprove(contentID, remark, leaveDateList.map { Pair(it, if (tempList.contains(it)) 1 else 2)})
         }
         builder.show()
    }

    /**
     * Lists the dates without letting any be picked. The save button reports only the content id
     * and the remark, never the dates.
     */
    internal fun rejectedLeaveDate(ctx:Context, leaveDateList:List<String>, contentID: Int, remark:String){

         val builder = AlertDialog.Builder(ctx)
         builder.setTitle("Rejected Date")
         builder.setItems(leaveDateList.toTypedArray(), null)

         builder.setPositiveButton("save") { _, _ ->
              onItemTapListener?.onReject(contentID, remark)
         }
         builder.show()
    }

     /**
      * The id is simply the position, so a row's id changes whenever filtering moves it.
      */
     override fun getItemId(position: Int) = position.toLong()

     /**
      * Every position gets its own view type. RecyclerView reuses holders only within a type, so a
      * holder, its watcher and its saved view stay tied to one position.
      */
     override fun getItemViewType(position: Int) = position
}
