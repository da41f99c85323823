package com.jalrinix.schoolapp.admin_module.fragment.fragment

import android.view.View
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import java.util.Locale

/**
 * Opens the date picker with request code 100, which tells this choice apart from the one made
 * with code 200.
 */
class FragmentHomeworkTeacherWiseFromDateClickListener(private val dateMan: DateSelector) : View.OnClickListener {
    override fun onClick(v: View?) {
        dateMan.chooseDate(
            "dd-MM-yyyy",
            Locale.getDefault(),
            100,
            false
        )
    }
}
