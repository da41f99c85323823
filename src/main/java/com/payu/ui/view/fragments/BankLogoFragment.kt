/*
 * Collects bank account details (number, its confirmation, holder name and account type) and
 * reports every edit, focus change and click to AccountViewModel. The fragment must be created
 * through newInstance: onCreate reads the PaymentModel back from the arguments, and onCreateView
 * needs it to build the view models. onCreateView binds the views and makes this fragment the
 * focus, text and click listener for them. It then subscribes observer objects to the view model's
 * LiveData fields, so state flows back to the views. showAccountTypeSheet opens a
 * RoundedBottomSheet with this fragment as its listener, and the radio choice comes back through
 * onSheetViewCreated.
 */
package com.payu.ui.view.fragments

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.payu.base.models.PaymentModel
import com.payu.ui.R
import com.payu.ui.model.managers.NetworkManager
import com.payu.ui.model.utils.DialogUtils
import com.payu.ui.model.widgets.RoundedBottomSheet
import com.payu.ui.model.widgets.RoundedBottomSheet.BottomSheetListener
import com.payu.ui.viewmodel.AccountViewModel
import com.payu.ui.viewmodel.AmountViewModel
import com.payu.ui.viewmodel.SavedCardsViewModelFactory

import java.util.HashMap

class BankLogoFragment : Fragment(), OnFocusChangeListener, OnClickListener, BottomSheetListener, TextWatcher {
    private var paymentModel: PaymentModel? = null
    private var etAccountNumber: EditText? = null
    private var etConfirmAccountNumber: EditText? = null
    private var etAccountHolderName: EditText? = null
    private var etAccountType: EditText? = null
    private var ivBankImage: ImageView? = null
    private var ivConfirmBankImage: ImageView? = null
    private var accountViewModel: AccountViewModel? = null

    private var chargeViewModel: AmountViewModel? = null
    private var rlAccountNumber: RelativeLayout? = null
    var bottomSheet: RoundedBottomSheet? = null
    private var tvAccountNumberError: TextView? = null
    var rlConfirmAccountNumber: RelativeLayout? = null
    var btnPay: Button? = null
    /**
     * Set together with selectedRadioId, and only in the sheet's checked-change listener.
     */
    private var selectedAccountType: String? = null
    /**
     * Id of the radio button checked last, kept so that a reopened sheet shows the earlier choice
     * as checked.
     */
    private var selectedRadioId: Int? = null
    private var tvConsentText: TextView? = null
    private var tvAccountNumberMinLengthError: TextView? = null
    var rlAccountHolderName: RelativeLayout? = null
    private var rlAccountType: RelativeLayout? = null
    private var etTransparentView: EditText? = null

    // The observer classes reach the views and the model above under these names.
    val fieldViewModel: AccountViewModel? get() = accountViewModel
    val inputField: EditText? get() = etAccountNumber
    val backgroundLayout: View? get() = rlAccountNumber
    val secondaryBackgroundLayout: View? get() = rlAccountType
    /**
     * onCreateView points primaryLogo at the same ImageView as ivBankImage, and secondaryLogo at
     * the same view as ivConfirmBankImage.
     */
    @JvmField var primaryLogo: ImageView? = null
    @JvmField var secondaryLogo: ImageView? = null

    /**
     * Generic names for three bound views: footerView is the min-length error text, headerView is
     * the consent text and titleView is the bank image.
     */
    fun footerView(): View? = tvAccountNumberMinLengthError
    fun headerView(): View? = tvConsentText
    fun titleView(): View? = ivBankImage
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * All four fields share this one watcher and the callback does not say which field changed, so
     * the focused field decides what gets revalidated. An edit to the number also rechecks the
     * confirmation, passing false because the confirm field is not focused.
     */
    override fun afterTextChanged(s: Editable?) {
        when {
            etAccountNumber!!.hasFocus() -> {
                accountViewModel?.onAccountNumberChanged(etAccountNumber?.text?.toString(),etAccountNumber!!.hasFocus())
                accountViewModel?.onConfirmNumberChanged(etAccountNumber?.text?.toString(),etConfirmAccountNumber?.text?.toString(), false)
            }
            etConfirmAccountNumber!!.hasFocus() -> accountViewModel?.onConfirmNumberChanged(etAccountNumber?.text?.toString(),etConfirmAccountNumber?.text?.toString(), true)
            etAccountHolderName!!.hasFocus() -> accountViewModel?.onHolderNameChanged(etAccountHolderName?.text?.toString())
        }
        // Runs after every watched edit, whether one branch matched or none did. buttonEnabled
        // becomes true only if all four flags are exactly true; a null flag counts as false, and a
        // null view model skips the assignment.
        accountViewModel?.buttonEnabled?.value =
            (accountViewModel?.numberValid == true && accountViewModel?.confirmValid == true && accountViewModel?.holderValid == true) && accountViewModel?.typeValid == true
    }

    /**
     * onCreateView dereferences this model with !!, so the fragment needs an argument stored under
     * the same key that newInstance uses.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            paymentModel = it.getParcelable("paymentModel")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.add_net_banking_details_layout, container, false)
        etAccountNumber = view?.findViewById(R.id.et_account_number)
        etConfirmAccountNumber = view?.findViewById(R.id.et_confirm_account_number)
        etAccountHolderName = view?.findViewById(R.id.et_account_holder_name)
        etAccountType = view?.findViewById(R.id.et_account_type)
        ivBankImage = view?.findViewById(R.id.iv_bank_image)
        ivConfirmBankImage = view?.findViewById(R.id.iv_confirm_bank_image)
        primaryLogo = ivBankImage
        secondaryLogo = ivConfirmBankImage

        rlAccountNumber = view?.findViewById(R.id.rlAccountNumber)
        tvAccountNumberError = view?.findViewById(R.id.tvAccountNumberError)
        rlConfirmAccountNumber = view?.findViewById(R.id.rlConfirmAccountNumber)
        btnPay = view?.findViewById(R.id.btnPay)
        tvConsentText = view?.findViewById(R.id.tv_consent_text)
        tvAccountNumberMinLengthError = view?.findViewById(R.id.tvAccountNumberMinLengthError)
        rlAccountHolderName = view?.findViewById(R.id.rlAccountHolderName)
        rlAccountType = view?.findViewById(R.id.rlAccountType)

        // Pay starts disabled and dimmed, before any input has been validated.
        btnPay?.alpha = 0.5f
        btnPay?.isEnabled = false


        // One fragment instance listens to all the fields. onFocusChange and onClick tell the
        // fields apart by view id, and afterTextChanged tells them apart by focus.
        etAccountNumber?.onFocusChangeListener = this
        etConfirmAccountNumber?.onFocusChangeListener = this
        etAccountHolderName?.onFocusChangeListener = this
        etAccountType?.setOnClickListener(this)
        etAccountNumber?.addTextChangedListener(this)
        etConfirmAccountNumber?.addTextChangedListener(this)
        etAccountHolderName?.addTextChangedListener(this)
        etAccountType?.addTextChangedListener(this)
        btnPay?.setOnClickListener(this)
        etTransparentView = view?.findViewById(R.id.et_transparentView)
        // Throws if the fragment was created without a paymentModel argument.
        val params = HashMap<String, PaymentModel?>()
        params["paymentModel"] = paymentModel!!
        activity?.let {
            // If the activity is finishing or destroyed, no view models are created. Every
            // accountViewModel?. call below and in the listeners then does nothing.
            if (!it.isFinishing && !it.isDestroyed) {
                // Scoped to this fragment and built by the factory from the params map that holds
                // the payment model.
                accountViewModel = ViewModelProvider(
                    this,
                    SavedCardsViewModelFactory(it.application, params)
                )[AccountViewModel::class.java]

                // Taken from the activity's ViewModelProvider, so this AmountViewModel instance is
                // shared with anything else that asks for it under the same activity.
                chargeViewModel = activity?.let { activityNonNull -> ViewModelProvider(activityNonNull)[AmountViewModel::class.java] }
                    ?: throw Exception("Invalid Activity")

                chargeViewModel?.setAdditionalCharge(paymentModel?.paymentOption?.additionalCharge)
            }
        }

        // Each LiveData is observed with viewLifecycleOwner, so the subscriptions end when the
        // view is destroyed and do not pile up if the view is created again.
        accountViewModel?.accountNumberError?.observe(viewLifecycleOwner, DualBitmapObserver(this))
        accountViewModel?.sheetVisible?.observe(viewLifecycleOwner, SoftInputToggleObserver(this))
        accountViewModel?.consentText?.observe(viewLifecycleOwner, SecondaryBackgroundObserver(this))
        accountViewModel?.accountTypeLayout?.observe(viewLifecycleOwner, ValueForwardObserver(this))
        accountViewModel?.bankImage?.observe(viewLifecycleOwner, ViewVisibilityObserver(this))
        accountViewModel?.buttonEnabled?.observe(viewLifecycleOwner, ButtonStateObserver(this))
        accountViewModel?.dismissSheet?.observe(viewLifecycleOwner, DismissSheetObserver(this))
        accountViewModel?.minLengthError?.observe(viewLifecycleOwner, FooterVisibilityObserver(this))
        accountViewModel?.holderLayout?.observe(viewLifecycleOwner, HeaderVisibilityObserver(this))
        accountViewModel?.headerVisible?.observe(viewLifecycleOwner, BackgroundObserver(this))
        accountViewModel?.background?.observe(viewLifecycleOwner, AccountHolderNameBackgroundObserver(this))
        accountViewModel?.errorVisible?.observe(viewLifecycleOwner, LayoutBackgroundObserver(this))
        accountViewModel?.accountTypeClicked?.observe(viewLifecycleOwner, KeyboardHideObserver(this))

        // The view model is told about the starting focus directly instead of waiting for the
        // focus listener.
        etAccountNumber?.requestFocus()
        accountViewModel?.onAccountNumberFocusChanged(true)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Cleared on a focus change of any of the three text fields; onSheetViewCreated sets it
        // back to true.
        accountViewModel?.focusPending = false

        when (v?.id) {
            R.id.et_account_number -> {
                accountViewModel?.onAccountNumberFocusChanged(hasFocus)

                // Entering or leaving the number field revalidates both the number and the
                // confirmation. hasFocus is passed for the number and false for the confirmation.
                accountViewModel?.onAccountNumberChanged(etAccountNumber?.text?.toString(),hasFocus)
                accountViewModel?.onConfirmNumberChanged(etAccountNumber?.text?.toString(),etConfirmAccountNumber?.text?.toString(),false)
            }
            R.id.et_confirm_account_number ->{
                accountViewModel?.onConfirmFocusChanged(hasFocus)
                accountViewModel?.onConfirmNumberChanged(etAccountNumber?.text?.toString(),etConfirmAccountNumber?.text?.toString(),hasFocus)
            }

            R.id.et_account_holder_name ->  accountViewModel?.onHolderFocusChanged(hasFocus)


        }
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.et_account_type -> {
                accountViewModel?.sheetVisible?.value = false
                accountViewModel?.accountTypeClicked?.value = true
                accountViewModel?.sheetVisible?.value = false
                accountViewModel?.accountTypeLayout?.value = R.layout.account_type_bottom_sheet_layout

            }
            // When the network is up, any visible snackbar is dismissed and the shared snackbar
            // state in DialogUtils is reset before submitting. When it is down, a connectivity
            // receiver is registered and a no-internet snackbar is shown.
            R.id.btnPay -> if (DialogUtils.isNetworkAvailable(context!!)) {
                val snackBar = DialogUtils.snackbar
                if (snackBar != null && snackBar.isShown) {
                    DialogUtils.snackbar?.dismiss()
                    DialogUtils.snackbar = null
                    DialogUtils.snackbarTag = null
                    DialogUtils.snackbarAction = null
                }
                // selectedAccountType is only assigned in the sheet's radio listener, so the text
                // shown in the account type field is used when it is not set.
                accountViewModel?.onSubmit(etAccountHolderName?.text.toString(),etAccountNumber?.text.toString(),selectedAccountType ?: etAccountType?.text.toString())
            } else {
                // Each tap made while offline creates a new receiver, stores it in
                // NetworkManager.connectivityReceiver and registers it on the application context
                // rather than on the activity.
                val applicationContext = context!!.applicationContext
                NetworkManager.connectivityReceiver = NetworkManager.ConnectivityReceiver()
                applicationContext?.registerReceiver(
                    NetworkManager.connectivityReceiver,
                    IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
                )
                DialogUtils.showSnackbar(
                    resources.getString(R.string.payu_no_internet_connection), R.drawable.payu_no_internet, activity
                )
            }
        }
    }

    /**
     * Runs on each sheet view that is created. The close icon only sets dismissSheet, and the
     * earlier radio choice is checked again.
     */
    override fun onSheetViewCreated(
        sheet: View,
        roundedCornerBottomSheet: RoundedBottomSheet
    ) {
        accountViewModel?.focusPending = true
        val ivCloseIcon = sheet.findViewById<ImageView>(R.id.ivCloseIcon)
        ivCloseIcon?.setOnClickListener { accountViewModel?.dismissSheet?.value = true }

        // The old choice is restored before the listener below is attached. Because of that,
        // restoring it does not fire the listener and does not close the sheet.
        selectedRadioId?.let {
            sheet.findViewById<RadioGroup>(R.id.rg_account_type)?.check(selectedRadioId!!)
        }

        sheet.findViewById<RadioGroup>(R.id.rg_account_type)
            ?.setOnCheckedChangeListener { radioGroup, i ->
                selectedRadioId = i
                // A pick records the id and the text, reports the type, copies it into the field
                // and closes the sheet.
                val selectedRadioButton = radioGroup.findViewById<RadioButton>(i)
                selectedAccountType = selectedRadioButton?.text?.toString()
                // Reported before setText, because setText fires afterTextChanged, and that method
                // reads the view model's flags to set buttonEnabled.
                accountViewModel?.onAccountTypeSelected(selectedAccountType)
                etAccountType?.setText(selectedAccountType)
                roundedCornerBottomSheet.dismiss()
            }
    }

    override fun adjustSoftInput() {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    companion object {

        /** Opens the account type sheet with the given layout. */
        @JvmStatic
        fun applyValue(fragment: BankLogoFragment, @LayoutRes layout: Int) {
            fragment.showAccountTypeSheet(layout)
        }
        @JvmStatic
        fun newInstance(paymentModel: PaymentModel): BankLogoFragment {
            val fragment = BankLogoFragment()
            val args = Bundle()
            args.putParcelable("paymentModel", paymentModel)
            fragment.arguments = args
            return fragment
        }

        /**
         * Does nothing if the activity is finishing or destroyed. Otherwise each call creates a
         * new sheet, replaces bottomSheet with it, shows it and sets this fragment as its
         * listener.
         */
        internal fun BankLogoFragment.showAccountTypeSheet(
            @LayoutRes layout: Int
        ) {
            activity?.let { activityNonNull ->
                if (!activityNonNull.isFinishing && !activityNonNull.isDestroyed) {
                    bottomSheet = RoundedBottomSheet.create(layout)
                    bottomSheet?.let {
                        it.show(
                            activityNonNull.supportFragmentManager,
                            it.tag
                        )
                    }
                    bottomSheet?.setListener(this)
                }
            }
        }
    }
}
