// Stand-in for DatePickerTimeline's TimelineView (com.github.badoualy.datepicker), which no
// registry here serves: the horizontal strip of days, each with its weekday, its number and the
// label the DateLabelAdapter gives (in the label colour set on it); the selected day is marked.
package com.github.badoualy.datepicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TimelineView extends RecyclerView {

    private final SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEE", Locale.getDefault());
    private Calendar firstDate = Calendar.getInstance();
    private Calendar lastDate = Calendar.getInstance();
    private int count;
    private int selected = -1;
    private int lblLabelColor = Color.GRAY;
    private MonthView.DateLabelAdapter dateLabelAdapter;
    private OnDayClickListener onDayClickListener;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new DayAdapter());
    }

    Calendar getFirstDate() {
        return firstDate;
    }

    Calendar getLastDate() {
        return lastDate;
    }

    void setRange(Calendar first, Calendar last) {
        firstDate = (Calendar) first.clone();
        lastDate = (Calendar) last.clone();
        count = Math.max(0, indexOf(lastDate) + 1);
        if (selected >= count) {
            selected = -1;
        }
        getAdapter().notifyDataSetChanged();
    }

    /** Days from the first visible date, counted by calendar date. */
    private int indexOf(Calendar day) {
        long from = firstDate.getTimeInMillis() + firstDate.get(Calendar.ZONE_OFFSET) + firstDate.get(Calendar.DST_OFFSET);
        long to = day.getTimeInMillis() + day.get(Calendar.ZONE_OFFSET) + day.get(Calendar.DST_OFFSET);
        return (int) Math.floor((to - from) / (double) TimeUnit.DAYS.toMillis(1));
    }

    private Calendar dayAt(int index) {
        Calendar day = (Calendar) firstDate.clone();
        day.add(Calendar.DAY_OF_MONTH, index);
        return day;
    }

    void setSelectedDate(int year, int month, int dayOfMonth) {
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(year, month, dayOfMonth);
        int index = indexOf(day);
        selected = index >= 0 && index < count ? index : -1;
        getAdapter().notifyDataSetChanged();
        if (selected >= 0) {
            scrollToPosition(selected);
        }
    }

    void scrollToMonth(int year, int month) {
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(year, month, 1);
        int index = Math.max(0, Math.min(count - 1, indexOf(day)));
        if (count > 0) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(index, 0);
        }
    }

    void setDateLabelAdapter(MonthView.DateLabelAdapter adapter) {
        dateLabelAdapter = adapter;
        getAdapter().notifyDataSetChanged();
    }

    void setOnDayClickListener(OnDayClickListener listener) {
        onDayClickListener = listener;
    }

    public void setLblLabelColor(int color) {
        lblLabelColor = color;
        getAdapter().notifyDataSetChanged();
    }

    interface OnDayClickListener {
        void onDayClick(Calendar day, int index);
    }

    private static class DayHolder extends ViewHolder {
        final TextView weekday;
        final TextView number;
        final TextView label;

        DayHolder(LinearLayout cell, TextView weekday, TextView number, TextView label) {
            super(cell);
            this.weekday = weekday;
            this.number = number;
            this.label = label;
        }
    }

    private class DayAdapter extends Adapter<DayHolder> {
        @NonNull
        @Override
        public DayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            int pad = Math.round(10 * context.getResources().getDisplayMetrics().density);
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(pad, pad / 2, pad, pad / 2);
            TextView weekday = new TextView(context);
            weekday.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            TextView number = new TextView(context);
            number.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            TextView label = new TextView(context);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            cell.addView(weekday);
            cell.addView(number);
            cell.addView(label);
            return new DayHolder(cell, weekday, number, label);
        }

        @Override
        public void onBindViewHolder(@NonNull DayHolder holder, int position) {
            final Calendar day = dayAt(position);
            final int index = position;
            holder.weekday.setText(weekdayFormat.format(day.getTime()).toUpperCase(Locale.getDefault()));
            holder.number.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
            holder.number.setTypeface(null, position == selected ? Typeface.BOLD : Typeface.NORMAL);
            holder.itemView.setBackgroundColor(position == selected ? 0x33000000 : Color.TRANSPARENT);
            holder.label.setTextColor(lblLabelColor);
            holder.label.setText(dateLabelAdapter != null ? dateLabelAdapter.getLabel((Calendar) day.clone(), index) : "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int old = selected;
                    selected = index;
                    if (old >= 0) {
                        notifyItemChanged(old);
                    }
                    notifyItemChanged(index);
                    if (onDayClickListener != null) {
                        onDayClickListener.onDayClick(day, index);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
