/*
 * Shows a leave-application form whose "from" and "to" date fields each open their own calendar
 * dialog. Picking a day writes it into the matching field as dd-MM-yyyy and closes that dialog.
 * Both dialogs are built once in onActivityCreated and held in local variables that the click and
 * date listeners capture. The apply button only shows an under-development notice.
 */
package com.jalrinix.schoolapp.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CalendarView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.showUnderDevelopment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class FragmentApplyLeave : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_apply_leave, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        makeDrawable()
        // The formatter is shared by both date listeners and is only created on the first pick.
        val dateFormat by lazy { SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()) }
        // These are declared before the activity block so that listeners built inside it can
        // dismiss dialogs assigned after them. If activity is null they stay null, and tapping the
        // date fields does nothing.
        var dialog: Dialog? = null
        var dialog2: Dialog? = null
        activity?.let { fragmentActivity ->

            val fromDateBuilder = AlertDialog.Builder(fragmentActivity)
            val view =
                View.inflate(fragmentActivity, R.layout.dialog_apply_leave_calendar, null)
            val fromDateDialogCalendar =
                view.findViewById<CalendarView>(R.id.calendar_view_dialog)
            // The cap is the moment the dialog is built, so today and earlier days can be chosen
            // but later days cannot.
            fromDateDialogCalendar.maxDate = Date().time
            fromDateDialogCalendar.setOnDateChangeListener { _, year, month, day ->
                val tempCalendar = Calendar.getInstance()
                // CalendarView's month is zero-based like Calendar's, so month 2 and day 7 format
                // as 07-03 followed by the year. The time of day is left as it was, and the
                // pattern drops it.
                tempCalendar.set(year, month, day)
                // The field is looked up at pick time, and requireView throws if the fragment's
                // view is gone.
                val fromDate = requireView().findViewById<TextView>(R.id.from_date)
                fromDate.text = dateFormat.format(tempCalendar.time)
                dialog?.dismiss()
            }
            fromDateBuilder.setView(view)
            dialog = fromDateBuilder.create()

            val toDateBuilder = AlertDialog.Builder(fragmentActivity)
            val toDateDialogView =
                View.inflate(fragmentActivity, R.layout.dialog_apply_leave_calendar, null)
            val toDateDialogCalendar =
                toDateDialogView.findViewById<CalendarView>(R.id.calendar_view_dialog)
            toDateDialogCalendar.maxDate = Date().time
            toDateDialogCalendar.setOnDateChangeListener { _, year, month, day ->
                val tempCalendar = Calendar.getInstance()
                tempCalendar.set(year, month, day)
                val toDate = requireView().findViewById<TextView>(R.id.to_date)
                toDate.text = dateFormat.format(tempCalendar.time)
                dialog2?.dismiss()
            }
            toDateBuilder.setView(toDateDialogView)
            dialog2 = toDateBuilder.create()
        }
        requireView().findViewById<TextView>(R.id.from_date).setOnClickListener {
            // The same dialog instance is reused on every tap, so the calendar keeps its last
            // selection.
            dialog?.show()
        }
        requireView().findViewById<TextView>(R.id.to_date).setOnClickListener {
            dialog2?.show()
        }
        requireView().findViewById<TextView>(R.id.apply_leave).setOnClickListener {
            showUnderDevelopment(this)
        }
    }

    /**
     * Returns a new white rectangle with a 2 px gray border and 10 px rounded corners on each
     * call.
     */
    private fun makeDrawable(): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.setColor(Color.WHITE)
        gradientDrawable.setStroke(2, Color.GRAY)
        gradientDrawable.cornerRadius = 10.0f
        return gradientDrawable
    }

    private fun makeToDateDialog() {

    }
}
