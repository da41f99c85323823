package com.jalrinix.schoolapp.widget;

import android.content.Context;

import java.util.Date;

/**
 * The month calendar of the teacher's own attendance: CalendarView limited to the session from
 * first to last, reporting each month change as "yyyy-MM".
 */
public class CalendarViewTeacher extends CalendarView {

    public CalendarViewTeacher(Context context, MonthChanger monthChanger, Date first, Date last) {
        super(context, monthChanger, first, last);
    }

    /**
     * Adds nothing to CalendarView.MonthChanger; it gives this calendar its own listener type for
     * callers to implement.
     */
    public interface MonthChanger extends CalendarView.MonthChanger {
    }
}
