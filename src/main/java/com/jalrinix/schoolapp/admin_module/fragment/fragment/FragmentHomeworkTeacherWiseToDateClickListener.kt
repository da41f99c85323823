package com.jalrinix.schoolapp.admin_module.fragment.fragment

import android.view.View
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import java.util.Locale

/**
 * Same picker as the one with code 100, but uses code 200 so the result goes to the second date
 * field.
 */
class FragmentHomeworkTeacherWiseToDateClickListener(private val dateMan: DateSelector) : View.OnClickListener {
    override fun onClick(v: View?) {
        dateMan.chooseDate(
            "dd-MM-yyyy",
            Locale.getDefault(),
            200,
            false
        )
    }
}
