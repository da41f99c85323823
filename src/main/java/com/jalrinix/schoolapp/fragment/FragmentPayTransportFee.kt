/*
 * Shows a student's transport fee entries, lets the user pick a month cutoff, and passes the
 * amount due to the host activity for online payment. onCreate copies the fee list and two flags
 * from the arguments. onActivityCreated sends an app-info request, and only a successful response
 * sets the convenience and tax percentages and calls initFragment. initFragment wires the list,
 * the month spinner and the pay button. Each spinner selection filters the fees, fills the amount
 * views and refills monthCounter. The pay button reads those views and monthCounter, so it depends
 * on a selection having run first.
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
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.recycler.HostelFeeAdapter
import com.jalrinix.schoolapp.adapter.spinner.InsSpinnerAdapter
import com.jalrinix.schoolapp.adapter.spinner.MonthSpinnerAdapter
import com.jalrinix.schoolapp.adapter.spinner.MonthSpinnerJulyAdapter
import com.jalrinix.schoolapp.fragment.meds.OnlinePaymentMed
import com.jalrinix.schoolapp.model.FeeModelData
import com.jalrinix.schoolapp.model.FinalPayModel
import com.jalrinix.schoolapp.utils.APP_INFO_API
import com.jalrinix.schoolapp.utils.DECIMAL_FORMAT
import com.jalrinix.schoolapp.utils.NATIVE_TO_PROJECT_MONTH_MAP
import com.jalrinix.schoolapp.utils.NATIVE_TO_PROJECT_MONTH_MAP_JULY
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.mapMonth
import com.jalrinix.schoolapp.utils.mapMonthIns
import com.jalrinix.schoolapp.utils.mapMonthJuly
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.jalrinix.schoolapp.utils.setDrawableColorRelative
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showLongToast
import java.util.Calendar
import org.json.JSONObject

/**
 * Implements ResponseCallback so that VolleyHandler delivers the app-info result to
 * onLegitResponse or onErrorResponse on this fragment.
 */
class FragmentPayTransportFee : Fragment(), ResponseCallback {
    /**
     * Full fee list from the arguments; the spinner listener filters a copy of it and never
     * changes it.
     */
    val superList = ArrayList<FeeModelData>()
    /**
     * Picks the spinner adapter and the label-to-month map; only 1, 11, 6 and 2 are handled, and
     * any other value leaves the spinner without an adapter from this class and makes the month
     * filter keep nothing.
     */
    private var feeMonth = 0
    /**
     * The pay button only goes on to payment when this equals 1.
     */
    private var isOnlinePaymentEnable = 0
    private var appColor=0
    /**
     * Taken when the fragment is constructed; initFragment reads its month to preselect the
     * spinner.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Months of the header rows in the list shown now; refilled on every spinner selection and
     * read by makeMonthsString when paying.
     */
    private val monthCounter = ArrayList<Int>()
    /**
     * Stays null until initFragment runs, so the pay button never reaches it before then.
     */
    private var paymentInterface:OnlinePaymentMed? = null
    /**
     * Convenience fee as a percentage of the fee total; stays 0.0 until a successful app-info
     * response.
     */
    private var convFee = 0.0
    /**
     * Tax as a percentage of the convenience amount, not of the fee total.
     */
    private var tax = 0.0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there is no "data" list, superList is not cleared and keeps whatever it already held.
        val list: ArrayList<FeeModelData>? = arguments?.getParcelableArrayList("data")
        feeMonth = arguments?.getInt("fee_month", 0) ?: 0
        isOnlinePaymentEnable = arguments?.getInt("online_pay", 0) ?: 0
        if (list != null) {
            superList.clear()
            superList.addAll(list)
        }
        appColor = getAppColor(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_hostel_pay_fee, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<TextView>(R.id.pay_now).setBackgroundColor(appColor)
        requireView().findViewById<TextView>(R.id.tv_no_data).setDrawableColorRelative(appColor)
        // Without internet no request is sent, so initFragment never runs and the spinner and pay
        // button stay unwired.
        if (hasInternet()) activity?.let { VolleyHandler.addRequestWithoutPostParam(this, it,APP_INFO_API, 100, 2) }
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        response.safeDebugLog()
        try {
            // Any status other than 1 is ignored silently, and the screen is not set up.
            if (response.optInt("status") == 1) {
                val infoObj = response.getJSONObject("data").getJSONObject("status-info")
                // getDouble throws if a key is missing or not numeric; the catch below then shows
                // a JSON error and initFragment is skipped.
                convFee = infoObj.getDouble("convenience")
                tax = infoObj.getDouble("GST")
                // For example, a GST value of 18 gives the label "Tax(18.0%)".
                requireView().findViewById<TextView>(R.id.tax_tv).text = "Tax(${tax}%)"
                // Runs only after convFee and tax are set, so the listener below always computes
                // with the server percentages.
                initFragment()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        // Errors are only logged; nothing retries, and the screen is not set up.
        this.showLog(error)
    }

    private fun initFragment() {
        // The host activity must implement OnlinePaymentMed, or this cast throws.
        this.paymentInterface = this.activity as OnlinePaymentMed
        requireView().findViewById<RecyclerView>(R.id.rec_hostel_fee).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rec_hostel_fee).layoutManager =
            LinearLayoutManager(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.rec_hostel_fee).addItemDecoration(
            DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL)
        )

        // Calendar.MONTH is zero-based (January is 0); the maps below turn it into a spinner
        // position and fall back to 0, the "no month" entry.
        val month = calendar.get(Calendar.MONTH)

        // Cases 1/11 and 6 share one position map but use different adapters; case 2 uses the July
        // adapter and its own map, so positions line up with that adapter's order.
        when (feeMonth) {
            1,11 -> {
                requireView().findViewById<Spinner>(R.id.month_spinner)?.adapter =
                    MonthSpinnerAdapter(activity as AppCompatActivity)
                requireView().findViewById<Spinner>(R.id.month_spinner)
                    .setSelection(NATIVE_TO_PROJECT_MONTH_MAP[month] ?: 0)
            }
            6 -> {
                requireView().findViewById<Spinner>(R.id.month_spinner)?.adapter =
                    InsSpinnerAdapter(activity as AppCompatActivity)
                requireView().findViewById<Spinner>(R.id.month_spinner)
                    .setSelection(NATIVE_TO_PROJECT_MONTH_MAP[month] ?: 0)
            }
            2 -> {
                requireView().findViewById<Spinner>(R.id.month_spinner)?.adapter =
                    MonthSpinnerJulyAdapter(activity as AppCompatActivity)
                requireView().findViewById<Spinner>(R.id.month_spinner)
                    .setSelection(NATIVE_TO_PROJECT_MONTH_MAP_JULY[month] ?: 0)
            }
        }

        requireView().findViewById<Spinner>(R.id.month_spinner).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Position 0 means no month is chosen, so the else branch shows every fee; any
                    // other position shows only the fees up to that month.
                    if (position != 0) {
                        var total = 0.0f
                        // keep only the fees up to the selected month
                        val temp = superList.filter {
                            when (feeMonth) {
                                1,11 -> {
                                    it.month <= mapMonth.getValue(requireView().findViewById<Spinner>(R.id.month_spinner).selectedItem.toString())
                                }
                                6 -> {
                                    it.month <= mapMonthIns.getValue(requireView().findViewById<Spinner>(R.id.month_spinner).selectedItem.toString())
                                }
                                2 -> {
                                    it.month <= mapMonthJuly.getValue(requireView().findViewById<Spinner>(R.id.month_spinner).selectedItem.toString())
                                }
                                else -> false
                            }
                        }
                        // Amounts are summed as Float, so the total is shown with Float precision.
                        temp.forEach { item ->
                            total = total.plus((item.feeAmount.toFloat()))
                        }
                        monthCounter.clear()
                        // Only header rows add a month, so each month appears once if the list has
                        // one header per month.
                        monthCounter.addAll(temp.filter { it.isHeader }.map { it.month })
                        requireView().findViewById<RecyclerView>(R.id.rec_hostel_fee)?.adapter =
                            HostelFeeAdapter(temp, feeMonth, appColor)
                        requireView().findViewById<TextView>(R.id.fee_amount).text =
                            total.toString()


                        // Example: total 1000 and convenience 2 give convAmt 20.0; with tax 18, tw
                        // is 20.0 × 18 / 100 = 3.6, and the total shown is 1023.6 as formatted by
                        // DECIMAL_FORMAT.
                        var convAmt = (total.toDouble() * (convFee))/100.0
                        var tw = ((convAmt) * (tax))/100.0

                        // Each extra-charge row is hidden when its amount is exactly zero, for
                        // example when the server sends a 0 percentage.
                        if(convAmt == 0.0) {
                            requireView().findViewById<LinearLayout>(R.id.ll_hostel_cov_fee).visibility = View.GONE
                        }else{
                            requireView().findViewById<LinearLayout>(R.id.ll_hostel_cov_fee).visibility = View.VISIBLE
                        }
                        if(tw == 0.0){
                            requireView().findViewById<LinearLayout>(R.id.ll_tax_hostel_fee).visibility = View.GONE
                        }
                        else{
                            requireView().findViewById<LinearLayout>(R.id.ll_tax_hostel_fee).visibility = View.VISIBLE
                        }
                        // The divider and the fee-amount row are hidden only when both extra
                        // charges are zero, because then the total equals the fee amount.
                        if(convAmt == 0.0 && tw == 0.0){
                            requireView().findViewById<View>(R.id.view_div).visibility = View.GONE
                            requireView().findViewById<LinearLayout>(R.id.ll_fee_amt_hostel).visibility = View.GONE
                        }else{
                            requireView().findViewById<View>(R.id.view_div).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.ll_fee_amt_hostel).visibility = View.VISIBLE
                        }
                        requireView().findViewById<TextView>(R.id.conv_fee_amt).text = DECIMAL_FORMAT.format(convAmt).toString()
                        requireView().findViewById<TextView>(R.id.tax_amt).text = DECIMAL_FORMAT.format(tw).toString()
                        requireView().findViewById<TextView>(R.id.total_amount).text = DECIMAL_FORMAT.format(total.toDouble()+convAmt+tw).toString()

                        // An empty or all-zero selection hides the amounts card and shows the
                        // no-data message.
                        if (total == 0.0f) {
                            requireView().findViewById<CardView>(R.id.amt_card).visibility =
                                View.GONE
                            requireView().findViewById<TextView>(R.id.tv_no_data).visibility =
                                View.VISIBLE
                        } else {
                            requireView().findViewById<CardView>(R.id.amt_card).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_no_data).visibility =
                                View.GONE
                        }
                    } else {
                        // Same steps as above, applied to the whole list: totals, header months,
                        // adapter, charge rows and card visibility.
                        var total = 0.0f
                        superList.forEach { item ->
                            total = total.plus((item.feeAmount.toFloat()))
                        }
                        monthCounter.clear()
                        // When no month is chosen, monthCounter holds the header months of the
                        // whole list.
                        monthCounter.addAll(superList.filter { it.isHeader }.map { it.month })
                        requireView().findViewById<RecyclerView>(R.id.rec_hostel_fee)?.adapter =
                            HostelFeeAdapter(
                                superList,
                                feeMonth,
                                appColor
                            )
                        requireView().findViewById<TextView>(R.id.fee_amount).text =
                            total.toString()

                        var convAmt = (total.toDouble() * (convFee))/100.0
                        var tw = ((convAmt) * (tax))/100.0

                        if(convAmt == 0.0) {
                            requireView().findViewById<LinearLayout>(R.id.ll_hostel_cov_fee).visibility = View.GONE
                        }else{
                            requireView().findViewById<LinearLayout>(R.id.ll_hostel_cov_fee).visibility = View.VISIBLE
                        }
                        if(tw == 0.0){
                            requireView().findViewById<LinearLayout>(R.id.ll_tax_hostel_fee).visibility = View.GONE
                        }
                        else{
                            requireView().findViewById<LinearLayout>(R.id.ll_tax_hostel_fee).visibility = View.VISIBLE
                        }
                        if(convAmt == 0.0 && tw == 0.0){
                            requireView().findViewById<View>(R.id.view_div).visibility = View.GONE
                            requireView().findViewById<LinearLayout>(R.id.ll_fee_amt_hostel).visibility = View.GONE
                        }else{
                            requireView().findViewById<View>(R.id.view_div).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.ll_fee_amt_hostel).visibility = View.VISIBLE
                        }
                        requireView().findViewById<TextView>(R.id.conv_fee_amt).text = DECIMAL_FORMAT.format(convAmt).toString()
                        requireView().findViewById<TextView>(R.id.tax_amt).text = DECIMAL_FORMAT.format(tw).toString()
                        requireView().findViewById<TextView>(R.id.total_amount).text = DECIMAL_FORMAT.format(total.toDouble()+convAmt+tw).toString()

                        if (total == 0.0f) {
                            requireView().findViewById<CardView>(R.id.amt_card).visibility =
                                View.GONE
                            requireView().findViewById<TextView>(R.id.tv_no_data).visibility =
                                View.VISIBLE
                        } else {
                            requireView().findViewById<CardView>(R.id.amt_card).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_no_data).visibility =
                                View.GONE
                        }
                    }
                }

                // Left empty, so the views keep the values from the last selection.
                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }

        // data_main is only made visible here; with an empty list it keeps its layout default and
        // the no-data message stays.
        if (superList.isNotEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.data_main).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_no_data).visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.pay_now).setOnClickListener {
            // Paying needs a month other than position 0, even though position 0 also shows a
            // total.
            if (requireView().findViewById<Spinner>(R.id.month_spinner).selectedItemPosition != 0) {
                if (isOnlinePaymentEnable == 1) {
                    // The month number is worked out the same way as in the filter; a feeMonth
                    // value outside the handled cases sends 0.
                    val selectedMonth = when (feeMonth) {
                        1, 11 -> mapMonth.getValue(requireView().findViewById<Spinner>(R.id.month_spinner).selectedItem.toString())
                        6 -> mapMonthIns.getValue(requireView().findViewById<Spinner>(R.id.month_spinner).selectedItem.toString())
                        2 -> mapMonthJuly.getValue(requireView().findViewById<Spinner>(R.id.month_spinner).selectedItem.toString())
                        else -> 0
                    }
                    // The amounts are parsed back from the texts on screen, so they match what the
                    // user saw; those texts must stay plain numbers for toFloat to parse, or this
                    // throws. The "transport" string is passed to the host along with the months
                    // and amounts.
                    paymentInterface?.onPayClicked(
                        makeMonthsString(), FinalPayModel(requireView().findViewById<TextView>(R.id.fee_amount).text.toString().toFloat(),requireView().findViewById<TextView>(R.id.conv_fee_amt).text.toString().toFloat(),requireView().findViewById<TextView>(R.id.tax_amt).text.toString().toFloat(),requireView().findViewById<TextView>(R.id.total_amount).text.toString().toFloat(),selectedMonth), "transport"
                    )
                } else {
                    showLongToast("Online payment service is not enabled")
                }
            } else {
                showLongToast("Please select month to proceed")
            }
        }
    }

    // builds "[m1,m2,...]" from the selected header months
    private fun makeMonthsString(): String {
        // Example: monthCounter [4, 5, 6] gives "[4,5,6]", and an empty monthCounter gives "[]".
        return StringBuilder()
            .append("[")
            .run {
                for (i in 0 until monthCounter.size) {
                    // The first month is written without a comma and each later one with a leading
                    // comma, so the string never has a trailing comma.
                    if (i == 0) {
                        this.append(monthCounter[i])
                    } else {
                        this.append(",${monthCounter[i]}")
                    }
                }
                return@run this
            }
            .append("]")
            .toString()
    }
}
