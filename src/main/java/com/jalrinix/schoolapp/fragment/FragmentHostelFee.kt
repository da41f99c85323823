/*
 * Shows hostel fee entries with a total, and lets the user pick a month from a spinner to narrow
 * the list to entries due up to that month. onCreate copies the entries, a fee-period code and an
 * optional month-name list from the fragment arguments into fields. onActivityCreated then fills
 * the RecyclerView and total, picks a spinner adapter by that code and installs a listener that
 * rebuilds the adapter from superList. parseResponse, reached through the JSONObject callback,
 * appends entries parsed from a server reply to the same superList and redraws the list and total.
 */
package com.jalrinix.schoolapp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.recycler.HostelFeeAdapter
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.adapter.spinner.InsSpinnerAdapter
import com.jalrinix.schoolapp.adapter.spinner.MonthSpinnerAdapter
import com.jalrinix.schoolapp.adapter.spinner.MonthSpinnerJulyAdapter
import com.jalrinix.schoolapp.model.FeeModelData
import com.jalrinix.schoolapp.model.NewFeeModel
import com.jalrinix.schoolapp.utils.MONTH_FULL_NAME_DATE_FORMAT
import com.jalrinix.schoolapp.utils.NATIVE_TO_PROJECT_MONTH_MAP
import com.jalrinix.schoolapp.utils.NATIVE_TO_PROJECT_MONTH_MAP_JULY
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.mapMonth
import com.jalrinix.schoolapp.utils.mapMonth2
import com.jalrinix.schoolapp.utils.mapMonthIns
import com.jalrinix.schoolapp.utils.mapMonthJuly
import com.jalrinix.schoolapp.utils.setDrawableColorRelative
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar

class FragmentHostelFee : Fragment(), ResponseCallback {

    /**
     * Theme colour read in onCreate and used for the total bar, the empty-view drawable and every
     * HostelFeeAdapter built here.
     */
    private var appColor = 0
    /**
     * Fee-period code from "fee_month". Codes 1, 2, 6 and 12 each pick a spinner adapter and month
     * map. Any other code leaves the spinner without an adapter here and makes the month filter
     * drop every entry.
     */
    private var feeMonth : Int = 0
    /**
     * Full unfiltered list. The month filter builds new lists from it and leaves it unchanged,
     * while parseResponse appends to it without clearing.
     */
    val superList = ArrayList<FeeModelData>()
    private val calendar = Calendar.getInstance()
    /**
     * Month name to month number, in argument order. Only code 12 uses it, as the spinner labels
     * and as the filter bound.
     */
    private var monthMapping:  LinkedHashMap<String, Int> = LinkedHashMap()
    /**
     * Month number to name, used only as an argument to HostelFeeAdapter.
     */
    private var monthMappingReverse: LinkedHashMap<Int, String> = LinkedHashMap()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        // A missing "data" list leaves superList as it is; a present one replaces its contents.
        val lists = arguments?.getParcelableArrayList<FeeModelData>("data") ?: null
        feeMonth = arguments?.getInt("fee_month", 0) ?: 0
        if (lists != null) {
            superList.clear()
            superList.addAll(lists)
        }
        appColor = getAppColor(this)
    // A repeated month name keeps the last month number but its first position, because
    // LinkedHashMap keeps the original insertion order when a key is overwritten.
    val monthName = arguments?.getParcelableArrayList<NewFeeModel>("fee_month_name") ?: null

      if (monthName != null) {
      for (months in monthName){

          monthMapping[months.feeName] = months.monthNumber
          monthMappingReverse[months.monthNumber] = months.feeName
      }
      }


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_hostel_fee, container, false)
    }

    /**
     * Relies on onCreate having filled the fields and on the view from onCreateView existing,
     * since every lookup goes through requireView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<LinearLayout>(R.id.lays_total).setBackgroundColor(appColor)
        val tv_no_data =  requireView().findViewById<TextView>(R.id.tv_no_data)
        setDrawableColorRelative(tv_no_data,appColor)
        requireView().findViewById<RecyclerView>(R.id.rec_hostel_fee).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rec_hostel_fee).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rec_hostel_fee).addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))

        // The total is a Float shown with toString, so amounts 1500 and 250.5 display as "1750.5",
        // and 1500 alone as "1500.0".
        var total = 0f
        for (i in superList) {
            total += i.feeAmount.toFloat()
        }
        requireView().findViewById<RecyclerView>(R.id.rec_hostel_fee).adapter = HostelFeeAdapter(superList,feeMonth,appColor,monthMappingReverse)
        requireView().findViewById<TextView>(R.id.total_amount).text = total.toString()



        // Calendar.MONTH is zero-based (January is 0), so codes 1, 2 and 6 convert it through the
        // project maps. A month missing from the map falls back to position 0.
        val currentMonth = calendar.get(Calendar.MONTH)
        if (feeMonth == 1) {
            requireView().findViewById<Spinner>(R.id.month_spinner).adapter = MonthSpinnerAdapter(activity as AppCompatActivity)
            requireView().findViewById<Spinner>(R.id.month_spinner).setSelection(NATIVE_TO_PROJECT_MONTH_MAP[currentMonth] ?:0)
        }else if (feeMonth == 2){
            requireView().findViewById<Spinner>(R.id.month_spinner).adapter = MonthSpinnerJulyAdapter(activity as AppCompatActivity)
            requireView().findViewById<Spinner>(R.id.month_spinner).setSelection(NATIVE_TO_PROJECT_MONTH_MAP_JULY[currentMonth] ?:0)
        }else if (feeMonth == 6){
            requireView().findViewById<Spinner>(R.id.month_spinner).adapter = InsSpinnerAdapter(activity as AppCompatActivity)
            requireView().findViewById<Spinner>(R.id.month_spinner).setSelection(NATIVE_TO_PROJECT_MONTH_MAP[currentMonth] ?:0)
        }else if (feeMonth == 12){


            // The prompt at index 0 shifts every month name one place, so name positions match
            // spinner positions.
            val list = monthMapping.keys.toMutableList()
            list.add(0,"Please choose month")

            requireView().findViewById<Spinner>(R.id.month_spinner).adapter =
                BookTypeSpinnerAdapter(activity as AppCompatActivity, list.toTypedArray())

            val currentMonthName = MONTH_FULL_NAME_DATE_FORMAT.format(calendar.time) ?: ""

            // The month name's own position in the list, which has the prompt at index 0, is used
            // as the spinner position.
            if (monthMapping.containsKey(currentMonthName)) {
                requireView().findViewById<Spinner>(R.id.month_spinner).setSelection(
                    list.indexOf(currentMonthName)
                )
            } else {

                // currentMonth + 1 is the position the current month would have if the list held
                // all twelve months in calendar order after the prompt. For example, March is 2,
                // which gives position 3. No selection is made when the list is too short.
                val nextMonthIndex = currentMonth + 1
                if (nextMonthIndex in 0..list.size - 1) {
                    requireView().findViewById<Spinner>(R.id.month_spinner).setSelection(nextMonthIndex)
                }
            }
        }


        requireView().findViewById<Spinner>(R.id.month_spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            // Every selection replaces the adapter and the total, so the shown list always comes
            // from superList and never from an earlier filtered list.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                var totals = 0.0f
                // Position 0 shows the full list and total. Any other position keeps only entries
                // whose month number is at most the number mapped from the selected label.
                if (position != 0){
                    // keep only fees due up to the chosen month
                    val superList = this@FragmentHostelFee.superList.filter { it ->
                        if (feeMonth == 1) {
                            // getValue throws NoSuchElementException if the selected label is not
                            // a key of the map for this code.
                            it.month <= mapMonth.getValue(requireView().findViewById<Spinner>(R.id.month_spinner).selectedItem.toString())
                        }else if (feeMonth == 2){
                            it.month <= mapMonthJuly.getValue(requireView().findViewById<Spinner>(R.id.month_spinner).selectedItem.toString())
                        }else if (feeMonth == 6){
                            it.month <= mapMonthIns.getValue(requireView().findViewById<Spinner>(R.id.month_spinner).selectedItem.toString())
                        }else if (feeMonth == 12){
                            it.month <= monthMapping.getValue(requireView().findViewById<Spinner>(R.id.month_spinner).selectedItem.toString())
                        }else {
                            // Other codes keep nothing, so the list is empty and the total reads
                            // "0.0".
                            false
                        }
                    }

                    for (i in superList){
                        totals += i.feeAmount.toFloat()

                    }

                    requireView().findViewById<RecyclerView>(R.id.rec_hostel_fee).adapter = HostelFeeAdapter(superList,feeMonth,appColor,monthMappingReverse)
                    requireView().findViewById<TextView>(R.id.total_amount).text = totals.toString()
                }else{
                    for (i in this@FragmentHostelFee.superList) {
                        totals += i.feeAmount.toFloat()
                    }
                    requireView().findViewById<RecyclerView>(R.id.rec_hostel_fee).adapter = HostelFeeAdapter(this@FragmentHostelFee.superList,feeMonth,appColor,monthMappingReverse)
                    requireView().findViewById<TextView>(R.id.total_amount).text = totals.toString()

                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }




        // Visibility is only switched here; with an empty list the layout's own visibility
        // settings stay in place.
        if (superList.isNotEmpty()){
            requireView().findViewById<LinearLayout>(R.id.data_main).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_no_data).visibility = View.GONE
        }


    }

    /**
     * String and array replies fall through to the interface defaults; only JSONObject replies are
     * parsed.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        parseResponse(response)
    }

    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    /**
     * Any network error shows the generic server error, whatever the request code.
     */
    override fun onErrorResponse(error: VolleyError,requestCode: Int) {
        showServerError(this)
    }

    /**
     * Reads only entries whose subject is "Hostel Fee" or "Hostel Other Fee", ignoring case. Other
     * subjects are skipped.
     */
    private fun parseResponse(response: JSONObject) {
        try {
            if (response.optInt("status") == 1) {
                val responseArray = response.getJSONArray("data")

                // Month names already seen across both subjects. The first entry for a name is
                // built with the extra true argument and later entries without it. For example,
                // two entries for the same month give one flagged entry and one unflagged entry.
                val monthMap  = HashSet<String>()
                for (i in 0 until responseArray.length()) {

                    val obj = responseArray.getJSONObject(i)
                    val subject = obj.optString("subject")

                    if (subject.equals("Hostel Fee",true)){
                        val firstObject = obj.getJSONObject("months")
                        val iter = firstObject.keys()
                        while (iter.hasNext()) {
                            // Each value under "months" must be an object; the keys themselves are
                            // not used.
                            val secondObject = firstObject.getJSONObject(iter.next())
                            if (monthMap.contains(secondObject.getString("lastMonth"))){
                                this.superList.add(
                                    FeeModelData(mapMonth.getValue(secondObject.getString("lastMonth")), subject, secondObject.getString("amount"))
                                )
                            }else{
                                monthMap.add(secondObject.getString("lastMonth"))
                                this.superList.add(
                                    FeeModelData(mapMonth.getValue(secondObject.getString("lastMonth")), subject, secondObject.getString("amount"),true)
                                )
                            }
                        }

                    }else if (subject.equals("Hostel Other Fee",true)){
                        val firstObject = obj.getJSONObject("months")
                        val iter = firstObject.keys()
                        while (iter.hasNext()) {
                            val secondObject = firstObject.getJSONObject(iter.next())
                            // The numeric month1 is turned into a name through mapMonth2 so it
                            // shares the seen-set with Hostel Fee, and a month already seen there
                            // is not flagged again. The entry stores month1 directly and puts
                            // lastMonth in the second position.
                            if (monthMap.contains(mapMonth2.getValue(secondObject.getInt("month1")))){
                                this.superList.add(
                                    FeeModelData(

                                        secondObject.getInt("month1"),
                                        secondObject.getString("lastMonth"),
                                        secondObject.getString("amount"),
                                    )
                                )
                            }else {
                                monthMap.add(mapMonth2.getValue(secondObject.getInt("month1")))

                                this.superList.add(
                                    FeeModelData(
                                        secondObject.getInt("month1"),
                                        secondObject.getString("lastMonth"),
                                        secondObject.getString("amount"),
                                        true
                                    )
                                )
                            }

                        }
                    }
                }




                // The total covers the whole superList, including entries present before this
                // reply. The adapter here gets code 0 instead of feeMonth.
                var total = 0f
                for (i in this.superList) {
                    total += i.feeAmount.toFloat()
                }
                requireView().findViewById<RecyclerView>(R.id.rec_hostel_fee).adapter = HostelFeeAdapter(this.superList,0,appColor,monthMappingReverse)
                requireView().findViewById<TextView>(R.id.total_amount).text = total.toString()


            } else {
                // A missing "msg" throws, and the catch below handles it.
                val message = response.getString("msg")
                showShortToast(this,message)
            }

        } catch (e: Exception) {
            // Catches JSON errors, getValue misses and requireView calls made without a view.
            // Entries appended before the failure stay in superList.
            e.printStackTrace()
            showJSONError(this)
        }
    }



}
