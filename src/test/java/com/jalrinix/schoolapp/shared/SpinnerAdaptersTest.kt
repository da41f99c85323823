/*
 * Checks each fee-month spinner adapter against the month map its screen uses. Every adapter must
 * show a prompt at position 0 and then one item per map entry. Each item's text must map back to
 * its own position. Each position chosen for today's month through a NATIVE_TO_PROJECT map must
 * land on a month, not the prompt. assertScheme holds all of these checks, and the single test
 * calls it once per adapter with that adapter's matching maps.
 */
package com.jalrinix.schoolapp.shared

import android.content.Context
import android.widget.ArrayAdapter
import org.robolectric.RuntimeEnvironment
import com.jalrinix.schoolapp.adapter.spinner.InsSpinnerAdapter
import com.jalrinix.schoolapp.adapter.spinner.MonthSpinnerAdapter
import com.jalrinix.schoolapp.adapter.spinner.MonthSpinnerBTMSAdapter
import com.jalrinix.schoolapp.adapter.spinner.MonthSpinnerJulyAdapter
import com.jalrinix.schoolapp.adapter.spinner.MonthSpinnerMarchAdapter
import com.jalrinix.schoolapp.adapter.spinner.MonthSpinnerRebornAdapter
import com.jalrinix.schoolapp.adapter.spinner.MonthSpinnerVIPAdapter
import com.jalrinix.schoolapp.utils.NATIVE_TO_PROJECT_BTMS_MONTH_MAP
import com.jalrinix.schoolapp.utils.NATIVE_TO_PROJECT_MONTH_MAP
import com.jalrinix.schoolapp.utils.NATIVE_TO_PROJECT_MONTH_MAP_DUAL
import com.jalrinix.schoolapp.utils.NATIVE_TO_PROJECT_MONTH_MAP_JULY
import com.jalrinix.schoolapp.utils.NATIVE_TO_PROJECT_MONTH_MAP_MARCH
import com.jalrinix.schoolapp.utils.NATIVE_TO_PROJECT_MONTH_MAP_REBORN
import com.jalrinix.schoolapp.utils.mapMonth
import com.jalrinix.schoolapp.utils.mapMonthBTMS
import com.jalrinix.schoolapp.utils.mapMonthDual
import com.jalrinix.schoolapp.utils.mapMonthIns
import com.jalrinix.schoolapp.utils.mapMonthJuly
import com.jalrinix.schoolapp.utils.mapMonthMarchToFeb
import com.jalrinix.schoolapp.utils.mapMonthReborn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/**
 * The fee screens treat position 0 as "all months", select today's month through a
 * NATIVE_TO_PROJECT map, and look the selected text up in the scheme's month map.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SpinnerAdaptersTest {

    /**
     * The adapters are built on the Robolectric application as their Context.
     */
    private val context = RuntimeEnvironment.getApplication() as Context

    /**
     * positions maps item text to its spinner position; today maps a calendar month number to the
     * position the screen selects for it, or is null to skip that check.
     */
    private fun assertScheme(adapter: ArrayAdapter<String>, prompt: String, positions: Map<String, Int>, today: Map<Int, Int>?) {
        assertEquals(prompt, adapter.getItem(0))
        // The count must be the map size plus one for the prompt: a map of 12 months needs 13
        // items, so an extra or missing month fails here.
        assertEquals(positions.size + 1, adapter.count)
        // The screen's lookup of the selected text gives back the position it was selected at.
        for (position in 1 until adapter.count) {
            // getValue throws NoSuchElementException when the text is not a key, so a spelling
            // mismatch between adapter item and map entry also fails the test.
            assertEquals(position, positions.getValue(adapter.getItem(position)!!))
        }
        // Today's month, selected through the screen's map, is a month of the scheme, not the prompt.
        today?.forEach { (calendarMonth, position) ->
            assertEquals(calendarMonth.toString(), position, positions.getValue(adapter.getItem(position)!!))
        }
    }

    @Test
    fun monthSpinnersPutThePromptFirstAndEachMonthAtItsSchemePosition() {
        assertScheme(MonthSpinnerAdapter(context), "Please choose month", mapMonth, NATIVE_TO_PROJECT_MONTH_MAP)
        assertScheme(MonthSpinnerJulyAdapter(context), "Please choose month", mapMonthJuly, NATIVE_TO_PROJECT_MONTH_MAP_JULY)
        assertScheme(MonthSpinnerVIPAdapter(context), "Please choose month", mapMonthDual, NATIVE_TO_PROJECT_MONTH_MAP_DUAL)
        assertScheme(MonthSpinnerRebornAdapter(context), "Please choose month", mapMonthReborn, NATIVE_TO_PROJECT_MONTH_MAP_REBORN)
        assertScheme(MonthSpinnerMarchAdapter(context), "Please choose month", mapMonthMarchToFeb, NATIVE_TO_PROJECT_MONTH_MAP_MARCH)
        assertScheme(MonthSpinnerBTMSAdapter(context), "Please choose month", mapMonthBTMS, NATIVE_TO_PROJECT_BTMS_MONTH_MAP)
        // The instalment adapter has its own prompt and map but uses the plain
        // NATIVE_TO_PROJECT_MONTH_MAP for today's selection.
        assertScheme(InsSpinnerAdapter(context), "Please choose instalment", mapMonthIns, NATIVE_TO_PROJECT_MONTH_MAP)
    }
}
