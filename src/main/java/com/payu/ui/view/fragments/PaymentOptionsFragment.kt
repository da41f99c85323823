/*
 * Shows the checkout's payment options: a horizontal quick list capped at three entries, a
 * vertical list for other options, and an SI summary title. onCreateView inflates the layout,
 * binds the views and subscribes to three LiveData streams of an AmountViewModel scoped to the
 * host activity. Payment option states redraw the quick list through renderPaymentModes. Payment
 * mode lists replace its adapter directly, with no cap. The View All button passes the complete
 * list to a CardFormFragment through the view model.
 */
package com.payu.ui.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.payu.base.models.PaymentMode
import com.payu.ui.R
import com.payu.ui.model.adapters.PaymentModeAdapter
import com.payu.ui.model.models.PaymentOptionsState
import com.payu.ui.viewmodel.AmountViewModel

class PaymentOptionsFragment : Fragment(), View.OnClickListener {

    /**
     * Obtained at activity scope in onCreateView, so other fragments of the same activity share
     * its state. It is null until then.
     */
    var viewModel: AmountViewModel? = null

    var quickOptionsLayout: LinearLayout? = null
    var otherOptionsLayout: LinearLayout? = null
    private var quickOptionsRecycler: RecyclerView? = null
    var otherOptionsRecycler: RecyclerView? = null
    private var viewCache: HashMap<*, *>? = null
    var viewAllButton: TextView? = null
    var checkoutOptionsLayout: RelativeLayout? = null
    var unlockSavedOptionsLayout: RelativeLayout? = null
    private var siSummaryTitle: TextView? = null
    /**
     * Same view as quickOptionsLayout, exposed under a second name.
     */
    val mostUsedPaymentOptionsLayout: LinearLayout? get() = quickOptionsLayout

    /**
     * Static entry points that let outside callers reach the private title view and the private
     * render method.
     */
    companion object {
        @JvmStatic
        fun getSiSummaryTitle(fragment: PaymentOptionsFragment): TextView? = fragment.siSummaryTitle

        @JvmStatic
        fun onPaymentModesChanged(fragment: PaymentOptionsFragment, state: PaymentOptionsState) {
            fragment.renderPaymentModes(state)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.checkout_payment_options, container, false)

        val nestedScrollView: NestedScrollView? = view.findViewById(R.id.svCheckoutOptions)

        quickOptionsLayout = view.findViewById(R.id.ll_quick_options)
        otherOptionsLayout = view.findViewById(R.id.ll_other_options)
        unlockSavedOptionsLayout = view.findViewById(R.id.rlUnlockSavedOptions)

        quickOptionsRecycler = view.findViewById(R.id.rv_quick_options)
        // Quick options scroll sideways, while the other-options list below uses the default
        // vertical orientation.
        quickOptionsRecycler?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        otherOptionsRecycler = view.findViewById(R.id.rv_other_options)
        otherOptionsRecycler?.layoutManager =
            LinearLayoutManager(context)

        checkoutOptionsLayout = view.findViewById(R.id.rlCheckoutOptions)
        viewAllButton = view.findViewById(R.id.tvViewAll)
        viewAllButton?.setOnClickListener(this)

        // Hidden each time the view is created.
        checkoutOptionsLayout?.visibility = View.GONE

        siSummaryTitle = view.findViewById(R.id.tv_si_summary_title)
        // Throws if the fragment is not attached to an activity.
        viewModel =
            ViewModelProvider(activity ?: throw Exception("Invalid Activity")).get(
                AmountViewModel::class.java
            )
        // Observers use the view lifecycle as owner, so they are removed when the view is
        // destroyed and registered afresh when it is recreated.
        viewModel?.getPaymentOptions()
            ?.observe(viewLifecycleOwner, Observer { paymentState ->
                renderPaymentModes(paymentState)
            })
        // Unlike renderPaymentModes, this path shows every mode without the three-item cap and
        // leaves the View All button as it is.
        viewModel?.getPaymentModes()
            ?.observe(viewLifecycleOwner, Observer { paymentModes ->
                quickOptionsLayout?.visibility = View.VISIBLE
                quickOptionsRecycler?.adapter =
                    PaymentModeAdapter(
                        context,
                        viewModel ?: throw Exception("Invalid Argument"),
                        paymentModes
                    )
            })
        // True shows the SI summary title. False removes it from the layout.
        viewModel?.getSiSummaryData()
            ?.observe(viewLifecycleOwner, Observer { isVisible ->
                siSummaryTitle?.visibility =
                    if (isVisible) View.VISIBLE else View.GONE
            })

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    override fun onClick(view: View?) {
        val id = view?.id
        // Only the View All button is handled. Other clicks do nothing.
        if (id == R.id.tvViewAll) {
            // Takes the full, uncapped list from the latest payment options state. Throws if no
            // state or list has been published yet.
            val paymentModes =
                viewModel?.getPaymentOptions()?.value?.paymentModes!!
            val cardFormFragment = CardFormFragment.create(paymentModes, true)
            viewModel?.showFragment(cardFormFragment, null)
        }
    }

    private fun renderPaymentModes(state: PaymentOptionsState) {
        // Each render hides the unlock-saved-options prompt and makes the quick list visible
        // again.
        unlockSavedOptionsLayout?.visibility = View.GONE
        quickOptionsRecycler?.visibility = View.VISIBLE
        // A state without a mode list throws here.
        var paymentModes = state.paymentModes!!

        // Only the first three modes are listed here; "View All" opens the full list
        if (paymentModes.size > 3) {
            viewAllButton?.visibility = View.VISIBLE
            // With five modes, View All appears and only the first three are kept. With exactly
            // three, all are shown and the button is hidden.
            paymentModes = paymentModes.take(3) as ArrayList<PaymentMode>
        } else {
            viewAllButton?.visibility = View.GONE
        }

        quickOptionsRecycler?.adapter =
            PaymentModeAdapter(
                context,
                viewModel!!,
                paymentModes
            )
    }
}
