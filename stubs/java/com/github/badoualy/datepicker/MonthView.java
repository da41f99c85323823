// Stand-in for DatePickerTimeline's MonthView (com.github.badoualy.datepicker), which no registry
// here serves: the horizontal strip of month names over the days. Months before the selected one,
// the selected one and the later ones take the three colours set on it.
package com.github.badoualy.datepicker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class MonthView extends RecyclerView {

    private final SimpleDateFormat monthFormat = new SimpleDateFormat("MMM yyyy", Locale.getDefault());
    private int firstYear;
    private int firstMonth;
    private int count;
    private int selected = -1;
    private int colorBeforeSelection = 0xFFFFFFFF;
    private int colorSelected = 0xFFFFFFFF;
    private int defaultColor = 0xFFFFFFFF;
    private OnMonthClickListener onMonthClickListener;

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new MonthAdapter());
    }

    void setRange(Calendar first, Calendar last) {
        firstYear = first.get(Calendar.YEAR);
        firstMonth = first.get(Calendar.MONTH);
        int months = (last.get(Calendar.YEAR) - firstYear) * 12 + last.get(Calendar.MONTH) - firstMonth + 1;
        count = Math.max(0, months);
        getAdapter().notifyDataSetChanged();
    }

    void setSelectedMonth(int year, int month) {
        int index = (year - firstYear) * 12 + month - firstMonth;
        selected = index >= 0 && index < count ? index : -1;
        getAdapter().notifyDataSetChanged();
        if (selected >= 0) {
            scrollToPosition(selected);
        }
    }

    void setOnMonthClickListener(OnMonthClickListener listener) {
        onMonthClickListener = listener;
    }

    public void setColorBeforeSelection(int color) {
        colorBeforeSelection = color;
        getAdapter().notifyDataSetChanged();
    }

    public void setColorSelected(int color) {
        colorSelected = color;
        getAdapter().notifyDataSetChanged();
    }

    public void setDefaultColor(int color) {
        defaultColor = color;
        getAdapter().notifyDataSetChanged();
    }

    interface OnMonthClickListener {
        void onMonthClick(int year, int month);
    }

    /** Gives the label shown under a day of the timeline (the day as a Calendar, its index). */
    public interface DateLabelAdapter {
        CharSequence getLabel(Calendar calendar, int index);
    }

    private class MonthAdapter extends Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView label = new TextView(parent.getContext());
            int pad = Math.round(12 * parent.getResources().getDisplayMetrics().density);
            label.setPadding(pad, pad / 2, pad, pad / 2);
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            return new ViewHolder(label) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final Calendar month = Calendar.getInstance();
            month.clear();
            month.set(firstYear, firstMonth + position, 1);
            TextView label = (TextView) holder.itemView;
            label.setText(monthFormat.format(month.getTime()).toUpperCase(Locale.getDefault()));
            label.setTypeface(null, position == selected ? Typeface.BOLD : Typeface.NORMAL);
            label.setTextColor(selected < 0 || position > selected ? defaultColor
                    : position == selected ? colorSelected : colorBeforeSelection);
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMonthClickListener != null) {
                        onMonthClickListener.onMonthClick(month.get(Calendar.YEAR), month.get(Calendar.MONTH));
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
