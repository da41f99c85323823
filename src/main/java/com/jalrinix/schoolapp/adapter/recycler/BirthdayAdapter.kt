/*
 * Lists student birthdays grouped by class: each row shows name, section, a reformatted birthday
 * and a photo loaded with Glide, and rows flagged as headers also show the class name above them.
 * The photo URL is built by appending the model's photo value to the server path passed to the
 * constructor. A tap listener can be registered through setOnItemTapListener.
 */
package com.jalrinix.schoolapp.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mikhaellopez.circularimageview.CircularImageView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.StudentBirthdayModel
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import java.text.SimpleDateFormat
import java.util.Locale

class BirthdayAdapter(private val list : List<StudentBirthdayModel>, private val sererPath : String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemTapListener: OnItemTapListener? = null

    /**
     * Output pattern for the birthday: full English month name and two-digit day, with no year.
     */
    private val bdayDateFormat = SimpleDateFormat("MMMM dd", Locale.ENGLISH)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Item(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_birthday, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any exception while binding, such as a birthday that SERVER_DATE_FORMAT cannot parse, is
        // caught and printed; name and section keep their new values, while the photo and header
        // are left as inflated.
        try{
            (holder as Item).bindData(list[position])
        }catch(e : Exception){
            e.printStackTrace()
        }

    }

    override fun getItemCount() = list.size

    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }

    override fun getItemId(position: Int): Long  = position.toLong()

    override fun getItemViewType(position: Int) = position

    private inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(model: StudentBirthdayModel) {
            itemView.findViewById<TextView>(R.id.tv_student_name).text = model.name
            itemView.findViewById<TextView>(R.id.tv_section).text = "Section-${model.section}"
            itemView.findViewById<TextView>(R.id.tv_bday).text = bdayDateFormat.format(SERVER_DATE_FORMAT.parse(model.bday))
            Glide.with(itemView.context).load(sererPath + model.photo).error(R.drawable.ic_student_60dp)
                .into(itemView.findViewById<CircularImageView>(R.id.img))
            // Only header models show the class title; every other row explicitly hides the header
            // view.
            if(model.isHeader){
                itemView.findViewById<TextView>(R.id.header).apply {
                    visibility = View.VISIBLE
                    text = model.className
                }
            }else{
                itemView.findViewById<TextView>(R.id.header).visibility = View.GONE
            }
        }
    }


    interface OnItemTapListener {
        fun onTap()
    }
}
