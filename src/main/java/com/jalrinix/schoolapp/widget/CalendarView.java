/*
 * Draws a month calendar as a grid of whole weeks, with labels for the shown, previous and next
 * month and buttons that step between months. currentDate holds the shown month. The button
 * handlers move it, call updateCalendar to rebuild the date list and a fresh CalendarAdapter, then
 * report the new month as a yyyy-MM string to the optional MonthChanger. The adapter colours each
 * cell from the superEvents map, keyed by yyyy-MM-dd strings, and from Sunday and custom-flag
 * rules. Day taps reach the EventHandler only for days up to today within today's month.
 */
package com.jalrinix.schoolapp.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrinix.schoolapp.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;

public class CalendarView extends LinearLayout {
	private EventHandler eventHandler = null;
	private MonthChanger monthChanger = null;

	private static final String[] MONTHS_ARRAY = new String[]{"Jan", "Feb",
			"Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov",
			"Dec"};
	private static final String[] APRIL_DATES = new String[]{"2021-04-01",
			"2021-04-02", "2021-04-03", "2021-04-04", "2021-04-05",
			"2021-04-06", "2021-04-07", "2021-04-08", "2021-04-09",
			"2021-04-10", "2021-04-11", "2021-04-12", "2021-04-13",
			"2021-04-14", "2021-04-15", "2021-04-16", "2021-04-17",
			"2021-04-18"};
	private static final SimpleDateFormat DAY_FORMAT = new SimpleDateFormat(
			"E", Locale.ENGLISH);
	/**
	 * Lookups in superEvents use this pattern, so the map's keys must match its output exactly for
	 * a cell to be coloured or for a tap to report isExists.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
			Locale.getDefault());
	private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM",
			Locale.getDefault());
	private CalendarAdapter adapter = null;
	/**
	 * The shown month, shared by both button handlers, updateCalendar and getView. Only its month
	 * and year are read for display, but its day and time of day also take part in the first/last
	 * bound checks.
	 */
	private Calendar currentDate = Calendar.getInstance();
	private WrappingGridView grid;
	private TextView currentMonth, prevMonth, nextMonth;
	private RelativeLayout selectedRoot;
	private TextView selectedText;
	private ImageView btnNext, btnPrev;
	/**
	 * When set, the adapter also colours the listed APRIL_DATES cells, skipping Sundays.
	 */
	private boolean customCalFlag = false;
	private Date first;
	private Date last;
	/**
	 * Day status codes keyed by yyyy-MM-dd. Five codes map to cell colours in getView, and "A"
	 * also sets the isExists flag passed on a day tap.
	 */
	private LinkedHashMap<String, String> superEvents;
	private LinearLayout header;

	public CalendarView(Context context) {
		super(context);
		initControl(context);
	}

	public CalendarView(Context context, MonthChanger monthChanger, Date first, Date last) {
		super(context);
		this.monthChanger = monthChanger;
		initControl(context);
		// first and last are set after initControl, so they are null during the first
		// updateCalendar; the month buttons compare against them only when they are set.
		this.first = first;
		this.last = last;
	}

	public CalendarView(Context context, MonthChanger monthChanger, Date first, Date last, boolean customCalFlag) {
		super(context);
		this.monthChanger = monthChanger;
		initControl(context);
		this.first = first;
		this.last = last;
		this.customCalFlag = customCalFlag;
	}

	/**
	 * This constructor leaves first and last null, so the month buttons are not limited by them.
	 */
	public CalendarView(Context context, LinkedHashMap<String, String> superEvents) {
		super(context);
		this.superEvents = superEvents;
		initControl(context);
	}

	/**
	 * Load control xml layout
	 */
	private void initControl(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as the root attaches the inflated layout directly, so the following
		// findViewById calls search this view's children.
		inflater.inflate(R.layout.calendar_base_view, this);

		header = findViewById(R.id.calendar_header);
		btnPrev = findViewById(com.jalrinix.vvrs.R.id.prev_im);
		btnNext = findViewById(com.jalrinix.vvrs.R.id.next_im);
		currentMonth = findViewById(com.jalrinix.vvrs.R.id.current_header);
		prevMonth = findViewById(com.jalrinix.vvrs.R.id.prev_month_txt);
		nextMonth = findViewById(com.jalrinix.vvrs.R.id.next_month_txt);
		grid = findViewById(com.jalrinix.vvrs.R.id.calendar_grid);

		assignClickHandlers();

		updateCalendar();
	}
	/**
	 * Swaps in a new status map and rebuilds the grid so the cell colours follow it.
	 */
	public void updateEvent(LinkedHashMap<String, String> superEvents){
		this.superEvents = superEvents;
		if (adapter != null)
			this.updateCalendar();
	}

	private void assignClickHandlers() {

		// add one month and refresh UI
		btnNext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The move is tested on a clone so currentDate only changes once the new month
				// passes the bound. The check keeps the current day and time: from the 15th, the
				// clone lands on the 15th of next month, and the move is allowed only if that
				// instant is strictly before last.
				Calendar c = (Calendar) currentDate.clone();
				c.add(Calendar.MONTH, 1);
				if (last == null || c.getTime().before(last)) {
					currentDate.add(Calendar.MONTH, 1);
					updateCalendar();

					// The month string is formatted after currentDate has moved, so the listener
					// receives the newly shown month.
					if (monthChanger != null)
						monthChanger.onNext(monthFormat.format(currentDate.getTime()));
				}
				else
					Toast.makeText(getContext(), "Data beyond current session is not available", Toast.LENGTH_SHORT).show();

			}
		});

		// subtract one month and refresh UI
		btnPrev.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar c = (Calendar) currentDate.clone();
				c.add(Calendar.MONTH, -1);
				// Mirrors the next button: the clone must fall strictly after first, or a toast is
				// shown and nothing changes.
				if (first == null || c.getTime().after(first)) {
					currentDate.add(Calendar.MONTH, -1);
					updateCalendar();

					if (monthChanger != null)
						monthChanger.onPrev(monthFormat.format(currentDate.getTime()));
				}
				else
					Toast.makeText(getContext(), "Data of previous session is not available", Toast.LENGTH_SHORT).show();

			}
		});

		// clicking a day of the current month, up to today
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> view, View cell, int position, long id) {
				// handle callback
				if (eventHandler != null) {
					Date date = (Date) view.getItemAtPosition(position);
					boolean isExists = false;
					try {
						// If superEvents is null or has no entry for the date, the exception is
						// caught and isExists stays false, so the tap is still delivered.
						isExists = superEvents.get(dateFormat.format(date)).equals("A");
					} catch (Exception e) {
						e.printStackTrace();
					}
					Date today = new Date();
					// A tap passes only if the day is today or earlier and lies in today's
					// calendar month. Future days, earlier months and the padding days of other
					// months are ignored.
					if (date.before(today) || dateFormat.format(today).equals(dateFormat.format(date))) {
						if (monthFormat.format(today).equalsIgnoreCase(monthFormat.format(date))) {
							eventHandler.onDayClick(date, isExists);
						}
					}
				}
			}
		});
	}

	/**
	 * Assign event handler to be passed needed events
	 */
	public void setEventHandler(EventHandler eventHandler) {
		try {
			this.eventHandler = eventHandler;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Update calendar view for the given month
	 */
	private void updateCalendar() {
		// The grid always holds whole weeks: the month's Sunday-based week count times 7. A month
		// starting on Saturday with 31 days spans 6 weeks, giving 42 cells, so leading and trailing
		// days of the neighbouring months fill the gaps.
		Calendar weekCal = (Calendar) currentDate.clone();
		weekCal.setFirstDayOfWeek(Calendar.SUNDAY);
		// With a minimum of one day, even a partial leading week counts as week 1. A 28-day month
		// starting on Sunday gives 4 weeks and 28 cells.
		weekCal.setMinimalDaysInFirstWeek(1);
		int daysInMonth = weekCal.getActualMaximum(Calendar.WEEK_OF_MONTH) * 7;

		ArrayList<Date> dates = new ArrayList<>();

		// current month
		Calendar calendar = (Calendar) currentDate.clone();
		// Calendar.MONTH is zero-based, which matches both the MONTHS_ARRAY index and the
		// Date.getMonth value that getView compares against.
		int currentMonth = calendar.get(Calendar.MONTH);
		String name = MONTHS_ARRAY[calendar.get(Calendar.MONTH)] + " " + calendar.get(Calendar.YEAR);
		this.currentMonth.setText(name);

		// prev month
		Calendar prevCalendar = (Calendar) currentDate.clone();
		Calendar nextCalendar = (Calendar) currentDate.clone();
		prevCalendar.add(Calendar.MONTH, -1);
		nextCalendar.add(Calendar.MONTH, 1);

		name = MONTHS_ARRAY[prevCalendar.get(Calendar.MONTH)];
		this.prevMonth.setText(name);

		// next month
		name = MONTHS_ARRAY[nextCalendar.get(Calendar.MONTH)];
		this.nextMonth.setText(name);

		// last days of the previous month
		calendar.set(Calendar.DAY_OF_MONTH, 1);

		// Steps back to the Sunday that starts the first row. DAY_OF_WEEK is 1 for Sunday, so if
		// the 1st is a Wednesday (4), the calendar moves back 3 days.
		calendar.add(Calendar.DAY_OF_MONTH, -(calendar.get(Calendar.DAY_OF_WEEK) - 1));
		while (dates.size() < daysInMonth) {
			dates.add(calendar.getTime());
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}

		// A new adapter is built on each rebuild, so the month index it dims against always
		// matches the dates just generated.
		adapter = new CalendarAdapter(getContext(), dates, null, currentMonth);
		grid.setAdapter(adapter);
	}

	public interface MonthChanger {
		void onNext(String month);

		void onPrev(String month);
	}

	public interface EventHandler {
		void setEvents();

		void onDayClick(Date date, boolean isExists);

		void onDayLongPress(Date date);
	}

	private class CalendarAdapter extends ArrayAdapter<Date> {
		// days with events
		private HashSet<Date> eventDays;

		// for view inflation
		private LayoutInflater inflater;

		/**
		 * Zero-based month of the shown page. Cells whose month differs are padding from the
		 * neighbouring months.
		 */
		private int selectedMonthVal;

		/**
		 * Set to the cell and text view that render today's date, whenever that cell is built.
		 */
		public View todayMainView = null;
		public TextView todayTextView = null;

		public CalendarAdapter(Context context, ArrayList<Date> days, HashSet<Date> eventDays, int currentMonth) {
			super(context, R.layout.date_view_new, days);
			try {
				this.eventDays = eventDays;
				inflater = LayoutInflater.from(context);
				this.selectedMonthVal = currentMonth;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			View view1 = view;
			try {
				Date date = getItem(position);
				// The Date accessors return the day of month, a zero-based month and the year
				// minus 1900. The same accessors are used on today, so the comparisons match.
				int day = date.getDate();
				int month = date.getMonth();
				int year = date.getYear();

				Date today = new Date();

				if (view == null) {
					view1 = inflater.inflate(R.layout.date_view_new, parent, false);
				}

				view1.startAnimation(AnimationUtils.loadAnimation(view1.getContext(), R.anim.alpha_anim));

				TextView dayTextView = view1.findViewById(com.jalrinix.vvrs.R.id.date_text);
				View disabledView = view1.findViewById(com.jalrinix.vvrs.R.id.disable_view);
				View todayMark = view1.findViewById(R.id.today_mark);

				// Shows the overlay that marks padding days from other months.
				if (selectedMonthVal != month) {
					disabledView.setVisibility(View.VISIBLE);
				}
				if (today.getDate() == day && today.getMonth() == month && today.getYear() == year) {
					todayMainView = view1;
					todayTextView = dayTextView;

					todayMark.setVisibility(View.VISIBLE);
				}

				dateFormat.parse(dateFormat.format(date)).before(dateFormat.parse(dateFormat.format(today)));

				// Sundays of the shown month
				Calendar c1 = (Calendar) currentDate.clone();
				c1.setTime(date);
				// Sundays of the shown month get the blue style first. The superEvents and
				// custom-flag checks below run later, so their colours override it.
				if (c1.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && selectedMonthVal == month) {
					dayTextView.setBackgroundResource(R.drawable.circle_blue_date_bg);
					dayTextView.setTextColor(Color.WHITE);
				}
				if (superEvents != null) {
					String ddd = dateFormat.format(date);
					if (superEvents.containsKey(ddd)) {
						String xx = superEvents.get(ddd);
						switch (xx) {
							case "A":
								dayTextView.setBackgroundResource(R.drawable.circle_red_date_bg);
								dayTextView.setTextColor(Color.WHITE);
								break;
							case "P":
								dayTextView.setBackgroundResource(R.drawable.circle_green_date_bg);
								dayTextView.setTextColor(Color.WHITE);
								break;
							case "H":
								dayTextView.setBackgroundResource(R.drawable.circle_blue_date_bg);
								dayTextView.setTextColor(Color.WHITE);
								break;
							case "L":
								dayTextView.setBackgroundResource(R.drawable.circle_brown_date_bg);
								dayTextView.setTextColor(Color.WHITE);
								break;
							case "LATE":
								dayTextView.setBackgroundResource(R.drawable.circle_amber_date_bg);
								dayTextView.setTextColor(Color.WHITE);
								break;
						}
					}

				}
				// Month 3 is April in zero-based numbering. Any matching listed day other than a
				// Sunday gets the brown style, and since this runs last it wins over an event
				// colour.
				if (customCalFlag && month == 3) {
					String ddd = dateFormat.format(date);
					for (String xx : APRIL_DATES) {
						// DAY_FORMAT is fixed to English, so the "Sun" comparison does not depend
						// on the device locale.
						boolean isWorkingDay = !DAY_FORMAT.format(date).equalsIgnoreCase("Sun");
						if (ddd.equals(xx) && isWorkingDay) {
							dayTextView.setBackgroundResource(R.drawable.circle_brown_date_bg);
							dayTextView.setTextColor(Color.WHITE);
							break;
						}
					}
				}

				// set text
				dayTextView.setText(String.valueOf(date.getDate()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// If anything above throws, the view is still returned, whether recycled or newly
			// inflated, with whatever styling was applied before the failure.
			return view1;

		}
	}
}
