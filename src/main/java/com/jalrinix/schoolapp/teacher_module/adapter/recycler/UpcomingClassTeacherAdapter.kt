/*
 * Lists upcoming live classes, filling each row from a LiveClassModel and turning button taps into
 * callbacks on the listener set through setOnItemTapListener. Edit passes the whole model, delete
 * passes its id, and start meeting passes the meeting id only when isLegitString accepts it,
 * showing a toast otherwise. Until a listener is set, taps on these buttons do nothing. binder
 * also derives the month and day labels, a comma-joined section list and the start button's
 * visibility from the model.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.test.LiveClassModel
import com.jalrinix.schoolapp.utils.DATE_DATE_FORMAT
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.MONTH_DATE_FORMAT
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.showShortToast
import kotlinx.android.synthetic.main.adapter_upcoming_class_teacher.view.*
import org.json.JSONArray

class UpcomingClassTeacherAdapter(private val dataList: MutableList<LiveClassModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	interface OnItemTapListener {
		fun onDelete(id:Int)
		fun onStartMeeting(meetingId:String)
		fun onTap(id: LiveClassModel)
	}
	private var onItemTapListener: OnItemTapListener? = null
	inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
		fun binder(liveClassModel: LiveClassModel) {
			itemView.tv_ad_cls.text="Class: ${liveClassModel.className}"
			// Shows the section value as stored, so a JSON array appears here unjoined; the joined
			// list goes to tv_section_meet further down.
			itemView.tv_ad_sec.text="Section: ${liveClassModel.section}"
			itemView.tv_ad_chapter.text="Chapter: ${liveClassModel.chapter}"
			itemView.tv_ad_topic.text="Topic: ${liveClassModel.topic}"
			itemView.tv_ad_date_time.text="Date: ${liveClassModel.date}"
			itemView.tv_ad_time.text="Time: ${liveClassModel.time}"
			itemView.tv_ad_teacher_name.text="URL: ${liveClassModel.url}"
			// Only status 1 and 2 set the label; any other value leaves its text and color as the
			// layout or an earlier bind left them.
			when(liveClassModel.status){
				1->{
					itemView.tv_status_text.text="Active"
					itemView.tv_status_text.setTextColor(Color.GREEN)
				}
				2->{
					itemView.tv_status_text.text="Inactive"
					itemView.tv_status_text.setTextColor(Color.RED)
				}
			}
			// Click listeners are replaced on each bind so every button acts on the model this row
			// currently shows.
			itemView.ib_edit_live_class.setOnClickListener {
				onItemTapListener?.onTap(liveClassModel)
			}
			itemView.ib_delete_live_class.setOnClickListener {
				onItemTapListener?.onDelete(liveClassModel.id)
			}
			itemView.tv_start_meeting.setOnClickListener {
				if(isLegitString(liveClassModel.zoomMeetingId)){
					onItemTapListener?.onStartMeeting(liveClassModel.zoomMeetingId)

				}else{
					itemView.showShortToast("Meeting id is not available")
				}
			}
			// Assumes the date string matches GENERIC_DATE_FORMAT; month and day labels are both
			// derived from it. A date that does not parse leaves them unset.
			val date=try {
				GENERIC_DATE_FORMAT.parse(liveClassModel.date )
			} catch (e: Exception) {
				e.printStackTrace()
				null
			}
			if(date!=null){
				itemView.tv_upcoming_month_meet.text=MONTH_DATE_FORMAT.format(date)
				itemView.tv_upcoming_date_meet.text=DATE_DATE_FORMAT.format(date)
			}
			// For topic "Fractions" and chapter "3" this reads "Fractions (3)".
			itemView.tv_chapter_and_topic_meet.text=liveClassModel.topic+" (${liveClassModel.chapter})"
			val secStringBuilder=StringBuilder()
			// The section field is read as a JSON array and joined with commas, e.g. ["A","B"]
			// becomes "A, B". A value that isLegitString rejects shows "No Section", and one that
			// fails to parse as an array leaves the text empty.
			try {
				if (isLegitString(liveClassModel.section)) {
					val sectionRootArr = JSONArray(liveClassModel.section)
					val len = sectionRootArr.length()
					for (index in 0 until len) {
						if (index == 0) {
							secStringBuilder.append(sectionRootArr.optString(index))
						} else {
							secStringBuilder.append(", ${sectionRootArr.optString(index)}")
						}
					}
				}else{
					secStringBuilder.append("No Section")
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}
			// The end-time part is fixed text, not computed from the model's time.
			itemView.tv_class_and_time_meet.text="Class "+liveClassModel.className+" • "+liveClassModel.time+" • "+"End Time 40M"
			itemView.tv_section_meet.text=secStringBuilder
			itemView.tv_url_meet.text=liveClassModel.url
			// The button is shown only for launchable classes and hidden otherwise, so a rebound
			// view never keeps it; one view type per position keeps rows from reusing each other's views.
			if(liveClassModel.launchFlag==1){
				itemView.tv_start_meeting.visibility=View.VISIBLE

			}else{
				itemView.tv_start_meeting.visibility=View.GONE
			}
		}
	}
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return Item(LayoutInflater.from(parent.context).inflate(R.layout.adapter_upcoming_class_teacher, parent, false))
	}
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val item = dataList[position]
		(holder as Item).binder(item)
	}
	override fun getItemCount() = dataList.size
	fun setOnItemTapListener(listener: OnItemTapListener) {
		onItemTapListener=listener
	}
	/**
	 * Ids are positions, so they identify rows only while the list keeps its order.
	 */
	override fun getItemId(position: Int) = position.toLong()
	override fun getItemViewType(position: Int) = position
}
