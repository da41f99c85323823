package com.jalrinix.schoolapp.admin_module

import android.view.View
import android.webkit.WebView

import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.document_manager.ViewDownloader

import java.util.Date

class PdfReportClickListener(private val jobPrefix: String,
                             private val view: ActivityAttendanceReportView) :
        View.OnClickListener {

    /**
     * The job name is the prefix, an underscore and today's date, for example
     * "teacher_attendance_" followed by the formatted date; with an empty prefix it starts with
     * the underscore.
     */
    override fun onClick(itemView: View) {
        /**
         * print the report web view as a job named
         * by the report type and the current date
         */
        ViewDownloader.createWebPrintJob(
                view.findViewById<WebView>(R.id.web_view_att_report), "${jobPrefix}_${GENERIC_DATE_FORMAT.format(Date())}")
    }


}
