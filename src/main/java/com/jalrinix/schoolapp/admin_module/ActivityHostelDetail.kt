package com.jalrinix.schoolapp.admin_module

import com.jalrinix.schoolapp.R

/** The class and section picker of ActivityStudentDetail, opening the hostel details of the pick. */
class ActivityHostelDetail : ActivityStudentDetail() {
    /**
     * Only these three members differ, and the class and section picker is inherited unchanged.
     */
    override val layout = R.layout.activity_hostel_detail
    override val screenTitle = "Hostel Detail"
    override val detailScreen: Class<*> = ActivityViewHostelDetail::class.java
}
