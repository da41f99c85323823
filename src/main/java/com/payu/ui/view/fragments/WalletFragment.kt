/*
 * Runs a phone-number form for paying by wallet. onCreate reads the PaymentModel that newInstance
 * put in the arguments. onCreateView inflates the layout, caches its views and binds each
 * WalletViewModel LiveData to an observer object that receives this fragment and updates those
 * views. User actions flow back the other way: focus on the phone field, the verify link and the
 * pay button call into WalletViewModel after a network check, and a no-internet snackbar is shown
 * when there is no network. A phone-number hint can be requested through the Google credentials
 * API; onActivityResult forwards the chosen number or clears the pending-hint state, then tears
 * the client down.
 */
package com.payu.ui.view.fragments

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.payu.base.models.PaymentModel
import com.payu.ui.R
import com.payu.ui.model.managers.NetworkManager
import com.payu.ui.model.utils.DialogUtils
import com.payu.ui.viewmodel.AmountViewModel
import com.payu.ui.viewmodel.SavedCardsViewModelFactory
import com.payu.ui.viewmodel.WalletViewModel

class WalletFragment : Fragment(), View.OnClickListener, View.OnFocusChangeListener,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Set in onCreate from the 'paymentModel' argument; onCreateView force-unwraps it, so the
     * fragment must be created with that argument, as newInstance does.
     */
    private var paymentModel: PaymentModel? = null
    private var walletNameText: TextView? = null
    private var phoneLabel: TextView? = null
    var verifyNumberText: TextView? = null
    private var verifiedText: TextView? = null
    private var footerWalletNameText: TextView? = null
    internal var payButton: Button? = null
    internal var walletFooter: LinearLayout? = null
    private var walletIcon: ImageView? = null
    internal var verifyProgress: ProgressBar? = null
    internal var verifiedIcon: ImageView? = null
    private var googleClient: GoogleApiClient? = null
    private var walletViewModel: WalletViewModel? = null
    private var paymentViewModel: AmountViewModel? = null
    /**
     * Links the startIntentSenderForResult call in requestPhoneHint to the matching branch in
     * onActivityResult.
     */
    private val hintRequestCode = 1000
    private var phoneLayout: RelativeLayout? = null
    var phoneInput: EditText? = null
    /**
     * Time of the last accepted pay click, in elapsedRealtime milliseconds; starting at 0 lets the
     * first click pass the one-second check.
     */
    private var lastClickTime: Long = 0
    internal var consentText: TextView? = null

    // The observer classes reach the views above under these names.
    val container: View? get() = phoneLayout
    val messageView: TextView? get() = verifiedText
    val cardLogo: ImageView? get() = walletIcon
    val hintView: TextView? get() = phoneLabel
    val titleView: TextView? get() = walletNameText
    val subtitleView: TextView? get() = footerWalletNameText
    val cardInput: EditText? get() = phoneInput
    /**
     * Exposes the verified icon as a plain View; it is the same object
     * WalletIconVisibilityObserver reads through verifiedIcon.
     */
    val statusView: View? get() = verifiedIcon

    fun getPayButton(): Button? = payButton

    /** Asks again for the phone number, as on first display. */
    fun reloadContent() {
        // Clearing the text fires the PhoneTextWatcher attached in onCreateView; the focus request
        // and onPhoneFocusChanged(true) then repeat the last two steps of onCreateView.
        phoneInput?.text?.clear()
        phoneInput?.requestFocus()
        walletViewModel?.onPhoneFocusChanged(true)
    }

    companion object {

        @JvmStatic
        fun findLayout(fragment: WalletFragment): View? = fragment.walletFooter

        @JvmStatic
        fun findProgressBar(fragment: WalletFragment): ProgressBar? = fragment.verifyProgress
        @JvmStatic
        fun newInstance(paymentModel: PaymentModel): WalletFragment {
            val fragment = WalletFragment()
            val args = Bundle()
            args.putParcelable("paymentModel", paymentModel)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        val view = inflater.inflate(R.layout.fragment_wallet, container, false)
        walletNameText =
            view.findViewById(R.id.tvWalletName)
        phoneLabel = view.findViewById(R.id.tvPhoneNumberLabel)
        verifyNumberText = view.findViewById(R.id.tvVerifyNumber)
        verifiedText = view.findViewById(R.id.tvVerifiedText)
        footerWalletNameText =
            view.findViewById(R.id.tvFooterWalletName)
        payButton = view.findViewById(R.id.btnPay)
        walletFooter = view.findViewById(R.id.llWalletFooter)
        walletIcon = view.findViewById(R.id.ivWallet)
        val walletSaveSwitch: SwitchCompat? = view.findViewById(R.id.switchSaveWallet)
        verifyProgress = view.findViewById(R.id.pbVerify)
        verifiedIcon = view.findViewById(R.id.ivVerified)
        phoneLayout = view.findViewById(R.id.rlPhoneNumber)
        phoneInput = view.findViewById(R.id.etPhone)
        // The fragment itself is the focus and click listener; onFocusChange and onClick tell the
        // views apart by id.
        phoneInput?.onFocusChangeListener = this
        verifyNumberText?.setOnClickListener(this)
        payButton?.setOnClickListener(this)
        phoneInput?.addTextChangedListener(PhoneTextWatcher(this))
        consentText = view.findViewById(R.id.tv_consent_text)
        // AmountViewModel is scoped to the activity, so other fragments of the same activity share
        // this instance; with no activity attached this throws.
        paymentViewModel = activity?.let {
            ViewModelProvider(it).get(
                AmountViewModel::class.java
            )
        } ?: throw Exception("Invalid Activity")
        paymentViewModel?.updateAdditionalCharge(paymentModel?.paymentOption?.additionalCharge)
        // The factory gets the payment model in a map; the !! throws if onCreate found no
        // argument.
        val results: HashMap<String, Any?> =
            hashMapOf("paymentModel" to paymentModel!!)
        // If the activity is finishing or destroyed, walletViewModel stays null and every later ?.
        // call on it is skipped, including the observer bindings below.
        if (activity != null && !activity!!.isFinishing && !activity!!.isDestroyed) {
            walletViewModel = ViewModelProvider(
                this,
                SavedCardsViewModelFactory(activity!!.application, results)
            ).get(
                WalletViewModel::class.java
            )
        }

        // Each binding uses viewLifecycleOwner, so observers stop when the view is destroyed and
        // are not added twice if the view is recreated.
        walletViewModel?.titleText?.observe(
            viewLifecycleOwner,
            TitleTextObserver(this)
        )
        walletViewModel?.subtitleText?.observe(
            viewLifecycleOwner,
            SubtitleTextObserver(this)
        )
        walletViewModel?.hintText?.observe(viewLifecycleOwner, HintTextObserver(this))
        walletViewModel?.linearVisibility?.observe(
            viewLifecycleOwner,
            LinearVisibilityObserver(
                this
            )
        )
        walletViewModel?.bitmap?.observe(viewLifecycleOwner, BitmapObserver(this))
        walletViewModel?.inputType?.observe(viewLifecycleOwner, InputTypeObserver(this))
        walletViewModel?.viewEnabled?.observe(viewLifecycleOwner, ViewEnabledObserver(this))
        walletViewModel?.textColor?.observe(viewLifecycleOwner, VerifyNumberEnabledObserver(this))
        walletViewModel?.progressVisibility?.observe(
            viewLifecycleOwner,
            ProgressVisibilityObserver(
                this
            )
        )
        walletViewModel?.walletIconVisibility?.observe(
            viewLifecycleOwner,
            WalletIconVisibilityObserver(
                this
            )
        )
        walletViewModel?.toggleStatus?.observe(
            viewLifecycleOwner,
            ToggleStatusVisibilityObserver(
                this
            )
        )
        walletViewModel?.backgroundResource?.observe(
            viewLifecycleOwner,
            BackgroundResourceObserver(
                this
            )
        )
        walletViewModel?.reloadContent?.observe(viewLifecycleOwner, ReloadContentObserver(this))
        walletViewModel?.messageText?.observe(viewLifecycleOwner, MessageTextObserver(this))
        walletViewModel?.textColor2?.observe(viewLifecycleOwner, VerifiedTextColorObserver(this))
        // The same LiveData that onActivityResult sets to false when the hint picker is cancelled
        // or returns no data.
        walletViewModel?.hintPendingState?.observe(viewLifecycleOwner, TPaymentObserver(this))
        walletViewModel?.textVisibility2?.observe(viewLifecycleOwner, VerifiedTextVisibilityObserver(this))
        walletViewModel?.inputText?.observe(viewLifecycleOwner, InputTextObserver(this))
        walletViewModel?.filterLength?.observe(
            viewLifecycleOwner,
            FilterLengthObserverB(this)
        )
        walletViewModel?.textViewVisibility?.observe(
            viewLifecycleOwner,
            TextViewVisibilityObserver(
                this
            )
        )
        // Starts with the phone field focused; calling onPhoneFocusChanged(true) directly does not
        // depend on the focus listener firing while the view is being created.
        phoneInput?.requestFocus()
        walletViewModel?.onPhoneFocusChanged(true)

        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The null check keeps requireArguments from throwing; a missing key still leaves
            // paymentModel null.
            paymentModel = requireArguments().getParcelable("paymentModel")
        }
    }

    internal fun requestPhoneHint() {
        // A new client is built on every call; enableAutoManage ties it to the activity, and
        // disconnectGoogleClient undoes both the auto-manage and the connection.
        googleClient = GoogleApiClient.Builder(context!!)
            .addConnectionCallbacks(this)
            .enableAutoManage(activity!!, this).addApi(Auth.CREDENTIALS_API)
            .build()
        // Builds a picker that offers the device's phone numbers and shows a cancel button.
        val intent = Auth.CredentialsApi.getHintPickerIntent(
            googleClient, HintRequest.Builder()
                .setHintPickerConfig(
                    CredentialPickerConfig.Builder()
                        .setShowCancelButton(true)
                        .build()
                )
                .setPhoneNumberIdentifierSupported(true)
                .build()
        )
        try {
            // Using the fragment's startIntentSenderForResult sends the result to this fragment's
            // onActivityResult with hintRequestCode.
            startIntentSenderForResult(
                intent.intentSender,
                hintRequestCode,
                null,
                0,
                0,
                0,
                null
            )
        } catch (e: IntentSender.SendIntentException) {
            // If sending fails, the exception is only printed and the client stays connected until
            // onStop.
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == hintRequestCode) {
            // A chosen credential with a non-empty id goes to the view model. An OK result with no
            // credential or an empty id changes nothing. A cancel or missing data clears both the
            // hintPending flag and its LiveData.
            if (resultCode == Activity.RESULT_OK && data != null) {
                val credential: Credential? = data.getParcelableExtra<Credential?>(
                    Credential.EXTRA_KEY
                )
                if (credential != null) {
                    if (credential.id.isNotEmpty()) {
                        walletViewModel?.onCredentialSelected(credential.id)
                    }
                }
            } else {
                walletViewModel?.let {
                    it.hintPending = false
                    it.hintPendingState.value = false
                }
            }
            // The client is torn down after every hint result, successful or not.
            disconnectGoogleClient()
        }
    }

    /**
     * Only the phone field reports focus changes to the view model; other views are ignored.
     */
    override fun onFocusChange(view: View?, isFocused: Boolean) {
        when (view?.id) {
            R.id.etPhone -> {
                walletViewModel?.onPhoneFocusChanged(isFocused)
            }

            else -> {}
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tvVerifyNumber -> {
                // Requests focus for the phone container, which moves it off the input field if
                // the layout can take focus.
                phoneLayout?.requestFocus()
                if (DialogUtils.isNetworkAvailable(context!!)) {
                    // A snackbar still on screen is dismissed and the static DialogUtils fields
                    // are reset, so an old no-internet message does not stay over the new request.
                    if (DialogUtils.snackbar != null && DialogUtils.snackbar!!.isShown) {
                        DialogUtils.snackbar?.dismiss()
                        DialogUtils.snackbar = null
                        DialogUtils.snackbarMessage = null
                        DialogUtils.snackbarAnchor = null
                    }
                    walletViewModel?.verifyPhone(phoneInput?.text.toString())
                } else {
                    showNoInternetMessage()
                }
            }

            R.id.btnPay -> {
                // Prevent multiple rapid clicks
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return
                // Example: clicks at 5000 ms and 5600 ms; the second returns early because 600 <
                // 1000 and does not move lastClickTime, and a click at 6100 ms passes and becomes
                // the new reference.
                lastClickTime = SystemClock.elapsedRealtime()
                if (DialogUtils.isNetworkAvailable(context!!)) {
                    if (DialogUtils.snackbar != null && DialogUtils.snackbar!!.isShown) {
                        DialogUtils.snackbar?.dismiss()
                        DialogUtils.snackbar = null
                        DialogUtils.snackbarMessage = null
                        DialogUtils.snackbarAnchor = null
                    }
                    walletViewModel?.payWithWallet(phoneInput?.text.toString())
                } else {
                    showNoInternetMessage()
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Releases the hint client whenever the fragment stops; this does nothing if no hint was
        // requested.
        disconnectGoogleClient()
    }

    /**
     * Registered as callbacks in requestPhoneHint; connect, failure and suspension trigger no
     * action.
     */
    override fun onConnected(bundle: Bundle?) {
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
    }

    override fun onConnectionSuspended(i: Int) {
    }

    private fun disconnectGoogleClient() {
        // Does nothing before the first hint request, since googleClient is only set in
        // requestPhoneHint.
        googleClient?.let { client ->
            client.stopAutoManage(activity!!)
            client.disconnect()
        }
    }

    private fun showNoInternetMessage() {
        val applicationContext = context!!.applicationContext
        // A new ConnectivityReceiver replaces the one held in NetworkManager and is registered on
        // the application context for connectivity broadcasts, so its registration is not tied to
        // this fragment.
        NetworkManager.connectivityReceiver = NetworkManager.ConnectivityReceiver()
        applicationContext?.registerReceiver(
            NetworkManager.connectivityReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
        // Shown through DialogUtils, whose static snackbar field the click handlers check and
        // clear.
        DialogUtils.showSnackbar(
            context!!.resources.getString(R.string.payu_no_internet_connection),
            R.drawable.payu_no_internet,
            activity!!
        )
    }
}
