/*
 * Shows instalment fee rows passed in through the fragment arguments and lets the user pick a
 * quarter or instalment. It sums the fees up to that pick, adds a convenience fee and tax on top,
 * and hands the amounts to the host activity for online payment. onCreate reads the arguments.
 * onActivityCreated fetches the convenience and tax percentages, and only when that reply has
 * status 1 does initData wire up the list, spinner and pay button. The spinner listener fills
 * monthCounter and the amount text views, and the pay button later reads those same views back as
 * floats.
 */
package com.jalrinix.schoolapp.fragment.instalment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.recycler.InstalmentFeeAdapter
import com.jalrinix.schoolapp.adapter.spinner.InstalmentSpinnerAdapter
import com.jalrinix.schoolapp.adapter.spinner.QuarterSpinnerAdapter
import com.jalrinix.schoolapp.fragment.meds.OnlinePaymentMed
import com.jalrinix.schoolapp.model.FeeModelData
import com.jalrinix.schoolapp.model.FinalPayModel
import com.jalrinix.schoolapp.utils.APP_INFO_API
import com.jalrinix.schoolapp.utils.DECIMAL_FORMAT
import com.jalrinix.schoolapp.utils.checkKpsOrNmlClass
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.quarterToMonthMap
import com.jalrinix.schoolapp.utils.setDrawableColorRelative
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showLongToast
import kotlinx.android.synthetic.main.fragment_pay_monthly_fee.view.*
import java.util.Calendar

class FragmentPayMonthlyFeeInstalment : Fragment(), ResponseCallback {

    /**
     * Holds a copy of the "data" argument; the spinner listener filters these rows by comparing
     * each row's month with the selected position.
     */
    private val monthList = arrayListOf<FeeModelData>()
    private val calendar = Calendar.getInstance()
    private var appColor = 0
    private var paymentInterface : OnlinePaymentMed?= null
    /**
     * A value of 7 switches the spinner to the quarter adapter; the value is also passed on to
     * every InstalmentFeeAdapter.
     */
    private var feeMonth = 0
    /**
     * Only the value 1 lets the pay button go on to the payment callback.
     */
    private var isOnlinePaymentEnable = 0
    /**
     * Percentage taken from the server reply; it stays 0.0 until that reply is parsed.
     */
    private var convFee = 0.0
    /**
     * Percentage taken from the server reply; it is applied to the convenience fee, not to the
     * base fee total.
     */
    private var tax = 0.0
    /**
     * Months of the header rows in the current selection; its toString form, such as "[1, 2]", is
     * what the pay button sends.
     */
    private val monthCounter = ArrayList<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = arguments
        // A missing list leaves monthList empty; missing int keys fall back to 0, which disables
        // online payment.
        val list = bundle?.getParcelableArrayList<FeeModelData>("data")
        feeMonth = bundle?.getInt("fee_month", 0) ?: 0
        isOnlinePaymentEnable = bundle?.getInt("online_pay", 0) ?: 0

        if (list != null) {
            monthList.clear()
            monthList.addAll(list)
        }

        appColor = getAppColor()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return  inflater.inflate(R.layout.fragment_pay_monthly_fee, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // appColor was read in onCreate, so it is ready before the view is coloured here.
        requireView().pay_now.setBackgroundColor(appColor)
        requireView().tv_no_data.setDrawableColorRelative(appColor)

        // When offline, or when the request fails or the status is not 1, initData never runs, so
        // the list, spinner and pay button stay unwired.
        if (hasInternet()) {
            activity?.let {
                val newURL = VolleyHandler.getNewURL(activity!!, APP_INFO_API)
                val request = JsonObjectRequest(newURL, null,
                    Response.Listener { response ->
                        showLog(response)
                        try {
                            // Replies with any status other than 1 are ignored without a message.
                            if (response.optInt("status") == 1) {
                                val obj = response.getJSONObject("data")

                                val voucherObj = obj.getJSONObject("status-info")
                                // getDouble throws when a key is absent; the catch below then logs
                                // it and shows the JSON error instead of initialising.
                                convFee = voucherObj.getDouble("convenience")
                                tax = voucherObj.getDouble("GST")
                                requireView().findViewById<TextView>(R.id.tax_tv).text =
                                    "Tax($tax%)"

                                // Runs only after both percentages are stored, so the first totals
                                // already include the server values.
                                initData()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            showJSONError()
                        }
                    },
                    Response.ErrorListener { error -> showLog(error) })

                val queue = Volley.newRequestQueue(it)
                queue.add(request)
            }
        }
    }

    private fun initData() {
        // This cast throws if the host activity does not implement OnlinePaymentMed.
        paymentInterface = activity as OnlinePaymentMed
        requireView().host_card_pay.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_up_animation))
        requireView().rec_fee.setHasFixedSize(true)
        requireView().rec_fee.layoutManager = LinearLayoutManager(activity)
        requireView().rec_fee.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        // Calendar.MONTH is zero-based, with January as 0; it is used below as the key into
        // quarterToMonthMap.
        val month = calendar.get(Calendar.MONTH)
        val isKpsOrNmlClass = checkKpsOrNmlClass(context)

        // Index 0 of either array is the prompt, so quarters are at positions 1 to 4, and those
        // positions are matched against row months below.
        val quarters = if (isKpsOrNmlClass) {
            arrayOf("Please choose quarter", "Quarter-1 (Apr, May, Jun)", "Quarter-2 (Jul, Aug, Sep)", "Quarter-3 (Oct, Nov, Dec)", "Quarter-4 (Jan, Feb, Mar)")
        } else {
            arrayOf("Please choose quarter", "Quarter-1 (Mar, Apr, May)", "Quarter-2 (Jun, Jul, Aug)", "Quarter-3 (Sep, Oct, Nov)", "Quarter-4 (Dec, Jan, Feb)")
        }

        requireView().month_spinner.adapter = if (feeMonth == 7) {
            QuarterSpinnerAdapter(activity as AppCompatActivity, quarters)
        } else {
            InstalmentSpinnerAdapter(activity as AppCompatActivity)
        }
        // A month missing from quarterToMonthMap selects position 0, which shows every row.
        requireView().month_spinner.setSelection(quarterToMonthMap[month] ?: 0)

        requireView().month_spinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?, view: View?,
                    position: Int, id: Long
                ) {
                    // The position acts as a cutoff: position 2 keeps the rows whose month is 1 or
                    // 2 and drops the later ones.
                    if (position!= 0) {
                        var totalAmount = 0F
                        monthList.filter { it.month <= position }
                            .also {list ->
                                list.forEach {
                                    // Every kept row counts, header or not; two rows of 1000 and
                                    // 1500 give 2500.
                                    totalAmount += it.feeAmount.toFloat()
                                }

                                monthCounter.clear()
                                // Only header rows mark a month as included in the payment.
                                monthCounter.addAll(list.filter { it.isHeader }.map { it.month })

                                requireView().rec_fee.adapter = InstalmentFeeAdapter(list, appColor, feeMonth, isKpsOrNmlClass)
                                requireView().fee_amount.text = totalAmount.toString()
                                // These locals shadow the percentage fields. Example: a total of
                                // 2500 at 2% gives 50, and 18% tax on that 50 gives 9.
                                var convFee = ((totalAmount.toDouble() * convFee) / 100)
                                var tax = (convFee * tax)/100

                                // Zero-valued lines are hidden so that the summary shows only the
                                // charges that apply.
                                if (convFee == 0.0) {
                                    requireView().findViewById<LinearLayout>(R.id.ll_convfee_layout).visibility = View.GONE
                                }
                                if (tax == 0.0) {
                                    requireView().findViewById<LinearLayout>(R.id.ll_tax_layout).visibility  = View.GONE
                                }
                                // With neither charge present, the subtotal row and its divider
                                // are hidden and only the grand total is left.
                                if (convFee == 0.0 && tax == 0.0) {
                                    requireView().findViewById<View>(R.id.view_div_tuttion).visibility = View.GONE
                                    requireView().findViewById<LinearLayout>(R.id.ll_fee_amt).visibility = View.GONE
                                }

                                requireView().findViewById<TextView>(R.id.conv_fee_amt).text = DECIMAL_FORMAT.format(convFee)
                                requireView().findViewById<TextView>(R.id.tax_amt).text = DECIMAL_FORMAT.format(tax)

                                // Continuing the example above: 2500 + 50 + 9 shows as the total
                                // 2559.
                                requireView().total_amount.text = DECIMAL_FORMAT.format(totalAmount + convFee + tax)

                                // A zero sum, such as when no row is at or before the cutoff,
                                // swaps the amount card for the no-data message.
                                if (totalAmount == 0F) {
                                    requireView().amt_card.visibility = View.GONE
                                    requireView().tv_no_data.visibility = View.VISIBLE
                                } else {
                                    requireView().amt_card.visibility = View.VISIBLE
                                    requireView().tv_no_data.visibility = View.GONE
                                }
                            }
                    } else {
                        // The prompt position is treated as the full year: all rows are summed,
                        // with the same fee maths as above.
                        var totalAmount = 0F
                        monthList.forEach {
                            totalAmount += it.feeAmount.toFloat()
                        }

                        monthCounter.clear()
                        monthCounter.addAll(monthList.filter { it.isHeader }.map { it.month })

                        // The adapter receives the full list itself rather than a filtered copy.
                        requireView().rec_fee.adapter = InstalmentFeeAdapter(monthList, appColor, feeMonth, isKpsOrNmlClass)
                        requireView().fee_amount.text = totalAmount.toString()
                        var convFee = ((totalAmount.toDouble() * convFee) / 100)
                        var tax = (convFee * tax)/100

                        if (convFee == 0.0) {
                            requireView().findViewById<LinearLayout>(R.id.ll_convfee_layout).visibility = View.GONE
                        }
                        if (tax == 0.0) {
                            requireView().findViewById<LinearLayout>(R.id.ll_tax_layout).visibility  = View.GONE
                        }
                        if (convFee == 0.0 && tax == 0.0) {
                            requireView().findViewById<View>(R.id.view_div_tuttion).visibility = View.GONE
                            requireView().findViewById<LinearLayout>(R.id.ll_fee_amt).visibility = View.GONE
                        }

                        requireView().findViewById<TextView>(R.id.conv_fee_amt).text = DECIMAL_FORMAT.format(convFee)
                        requireView().findViewById<TextView>(R.id.tax_amt).text = DECIMAL_FORMAT.format(tax)

                        requireView().total_amount.text = DECIMAL_FORMAT.format(totalAmount + convFee + tax)

                        if (totalAmount == 0F) {
                            requireView().amt_card.visibility = View.GONE
                            requireView().tv_no_data.visibility = View.VISIBLE
                        } else {
                            requireView().amt_card.visibility = View.VISIBLE
                            requireView().tv_no_data.visibility = View.GONE
                        }
                    }
                }

                // Leaves the last totals and monthCounter in place.
                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            }

        // data_host is only made visible here, so an empty list keeps the no-data view.
        if (monthList.isNotEmpty()) {
            requireView().data_host.visibility = View.VISIBLE
            requireView().tv_no_data.visibility = View.GONE
        }


        requireView().pay_now.setOnClickListener {
            if (isOnlinePaymentEnable == 1) {
                // No quarter chosen means the whole year (4 quarters)
                val lockedMonth = if (requireView().month_spinner.selectedItemPosition == 0) 4 else requireView().month_spinner.selectedItemPosition
                // The amounts are parsed back from the text views, so they match what the user
                // last saw; a parse failure here would throw on click. The "tuition" string labels
                // the payment type for the callback.
                paymentInterface?.onPayClicked(monthCounter.toString(), FinalPayModel(requireView().fee_amount.text.toString().toFloat(), requireView().conv_fee_amt.text.toString().toFloat(),
                    requireView().tax_amt.text.toString().toFloat(), requireView().total_amount.text.toString().toFloat(), lockedMonth), "tuition")
            } else {
                // Shown whenever the "online_pay" argument was anything but 1.
                showLongToast("Online payment service is not enabled")
            }
        }

    }
}
