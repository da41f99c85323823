/*
 * Backs a RecyclerView of chat contacts built from StudentModelChat rows and keeps three lists.
 * fixList holds every row from setItem, filterList holds the last class or class-and-section
 * filter result, and list is what is shown. Filters always start from fixList, search starts from
 * filterList or fixList depending on the flag passed in, and resetSearch restores the shown list
 * from one of them. setLastMessage edits a row in place and reorders the shown rows newest first,
 * and each bound row forwards taps to the listener set through setOnItemTapListener.
 */
package com.jalrinix.schoolapp.chat_new.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mikhaellopez.circularimageview.CircularImageView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.StudentModelChat
import com.jalrinix.schoolapp.utils.isDisplayableString

class AdapterUserList(list : List<StudentModelChat>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows currently displayed; getItemCount and onBindViewHolder both index into this list.
     */
    private val list = mutableListOf<StudentModelChat>()
    /**
     * Full set from the last setItem call; filters and unfiltered searches read it but never add
     * or remove rows.
     */
    private val fixList = mutableListOf<StudentModelChat>()
    /**
     * Result of the last filter call; it stays empty until filterClassOnly or
     * filterClassAndSection runs, so searching or resetting with the filter flag on before then
     * shows no rows.
     */
    private val filterList = ArrayList<StudentModelChat>()

    private var onItemTapListener : OnItemTapListener? = null

    interface OnItemTapListener {
        fun onTap(model: StudentModelChat)
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        onItemTapListener = listener
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Returning the position makes every row its own view type, so a holder is only reused for the
     * same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Replaces both the full and the shown list with newList, which drops any filter or search
     * result from view; filterList is left as it was.
     */
    fun setItem(newList: List<StudentModelChat>) {
        fixList.clear()
        fixList.addAll(newList)
        notifyDataSetChanged()

        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        layoutInflater.inflate(R.layout.chat_ppl_list, parent, false)!!.apply {
            return Item(this)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder that is not an Item, or a position outside list, is caught here and only
        // logged.
        try {
            (holder as Item).bindData(list[position])
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun filterClassOnly(text : String) {
        // The class name match ignores case, e.g. text "v" matches className "V".
        val newList = fixList.filter { it.className.equals(text, true) }
        filterList.clear()
        filterList.addAll(newList)
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }

    fun filterClassAndSection(cls : String, sec : String) {
        val newList = fixList.filter { it.className.equals(cls, true) && it.section.equals(sec, true) }
        filterList.clear()
        filterList.addAll(newList)
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }

    fun resetSearch(isFilterOn : Boolean){
        // With the filter on, the shown list goes back to the last filter result instead of every
        // row.
        if(isFilterOn){
            list.clear()
            list.addAll(filterList)
            notifyDataSetChanged()
        } else {
            list.clear()
            list.addAll(fixList)
            notifyDataSetChanged()
        }
    }

    /**
     * Finds the row whose id equals id ignoring case, stores the message, read flag and time on
     * it, then re-sorts the shown rows by time, largest first; an id found in neither list changes
     * nothing.
     */
    fun setLastMessage(lastMsg : String, id : String, readFlag : Boolean, time:Long) {
        var index = -1
        for((i, item) in list.withIndex()){
            if(id.equals(item.id,true)){
                index = i
                break
            }
        }
        // A row hidden from the shown list is still updated through fixList, which shares its objects.
        val item = if (index != -1) list[index] else fixList.firstOrNull { id.equals(it.id, true) } ?: return
        item.time = time
        item.lastMsg = lastMsg
        item.readFlag = readFlag
        if(list.size>1){
            // Only list is sorted; fixList keeps its setItem order, so a later reset or unfiltered
            // search shows rows in that order.
            list.sortByDescending { it.time }
        }
        notifyDataSetChanged()
    }

    /**
     * Matches text anywhere in name, fatherName, admNo or rollNumber, ignoring case; an empty text
     * matches every row of the chosen source.
     */
    fun searchList(text : String, isFilterOn: Boolean) {
        val resultList : List<StudentModelChat>
        resultList = if(isFilterOn){
            filterList.filter { it.name.contains(text,true)
                    || it.fatherName.contains(text,true)
                    || it.admNo.contains(text,true)
                    || it.rollNumber.contains(text,true)}
        } else {
            fixList.filter { it.name.contains(text,true)
                    || it.fatherName.contains(text,true)
                    || it.admNo.contains(text,true)
                    || it.rollNumber.contains(text,true)}

        }

        list.clear()
        list.addAll(resultList)

        notifyDataSetChanged()
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(model: StudentModelChat) {
            itemView.findViewById<TextView>(R.id.dialogName).text = isDisplayableString(model.name)
            // The subtitle shows the class and then the section in brackets, e.g. className "V"
            // and section "A" give "V (A)".
            itemView.findViewById<TextView>(R.id.dialogSubName).text = "${model.className} (${model.section})"
            itemView.findViewById<TextView>(R.id.dialogLastMessage).text = model.lastMsg
            // Read messages use the regular font and unread ones the bold font.
            if(model.readFlag) {
                itemView.findViewById<TextView>(R.id.dialogLastMessage).typeface = ResourcesCompat.getFont(itemView.context, R.font.proxima_nova_regular)
            } else {
                itemView.findViewById<TextView>(R.id.dialogLastMessage).typeface = ResourcesCompat.getFont(itemView.context, R.font.proxima_nova_bold)
            }

            Glide.with(itemView.context)
                    .load(model.photo)
                    .error(R.drawable.ic_student_60dp)
                    .into(itemView.findViewById<CircularImageView>(R.id.dialogAvatar))


            // The listener is read at tap time, so one set after binding still receives taps.
            itemView.setOnClickListener {
                onItemTapListener?.onTap(model)
            }

        }
    }
}
