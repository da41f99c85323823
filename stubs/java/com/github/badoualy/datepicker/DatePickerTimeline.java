// Stand-in for DatePickerTimeline (com.github.badoualy.datepicker), which no registry here serves.
// Only the members the app calls: a strip of months over a strip of days between the first and the
// last visible date (the current year until they are set). Tapping a day selects it and reports it
// to the OnDateSelectedListener (month zero-based, as Calendar.MONTH; index counts days from the
// first visible date); tapping a month scrolls the days to it.
package com.github.badoualy.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Calendar;

public class DatePickerTimeline extends LinearLayout {

    private final MonthView monthView;
    private final TimelineView timelineView;
    private OnDateSelectedListener onDateSelectedListener;

    public DatePickerTimeline(Context context) {
        this(context, null);
    }

    public DatePickerTimeline(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        monthView = new MonthView(context);
        timelineView = new TimelineView(context);
        addView(monthView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(timelineView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        int year = Calendar.getInstance().get(Calendar.YEAR);
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, Calendar.JANUARY, 1);
        Calendar last = Calendar.getInstance();
        last.clear();
        last.set(year, Calendar.DECEMBER, 31);
        timelineView.setRange(first, last);
        monthView.setRange(first, last);

        monthView.setOnMonthClickListener(new MonthView.OnMonthClickListener() {
            @Override
            public void onMonthClick(int year, int month) {
                timelineView.scrollToMonth(year, month);
            }
        });
        timelineView.setOnDayClickListener(new TimelineView.OnDayClickListener() {
            @Override
            public void onDayClick(Calendar day, int index) {
                monthView.setSelectedMonth(day.get(Calendar.YEAR), day.get(Calendar.MONTH));
                if (onDateSelectedListener != null) {
                    onDateSelectedListener.onDateSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH),
                            day.get(Calendar.DAY_OF_MONTH), index);
                }
            }
        });
    }

    public MonthView getMonthView() {
        return monthView;
    }

    public TimelineView getTimelineView() {
        return timelineView;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        onDateSelectedListener = listener;
    }

    public void setDateLabelAdapter(MonthView.DateLabelAdapter adapter) {
        timelineView.setDateLabelAdapter(adapter);
    }

    public void setFirstVisibleDate(int year, int month, int day) {
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month, day);
        timelineView.setRange(first, timelineView.getLastDate());
        monthView.setRange(first, timelineView.getLastDate());
    }

    public void setLastVisibleDate(int year, int month, int day) {
        Calendar last = Calendar.getInstance();
        last.clear();
        last.set(year, month, day);
        timelineView.setRange(timelineView.getFirstDate(), last);
        monthView.setRange(timelineView.getFirstDate(), last);
    }

    /** Selects the day and scrolls to it; the listener is told only of days the user taps. */
    public void setSelectedDate(int year, int month, int day) {
        timelineView.setSelectedDate(year, month, day);
        monthView.setSelectedMonth(year, month);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day, int index);
    }
}
