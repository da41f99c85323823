package com.jalrinix.schoolapp.utils.date_selector;

/**
 * Receives the date picked through {@link DateSelector}. Declared in Java so that implementers may
 * take the date as String or String?.
 */
public interface OnDateSelectedListener {

    /** The picked date, formatted with the pattern and locale given to chooseDate. */
    void onDateSelected(String date, int requestCode);

    /** The picked date as DatePicker gives it: the month is zero-based. Called before onDateSelected. */
    default void onRawDateSet(int year, int month, int day, int requestCode) {
    }
}
