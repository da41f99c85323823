/*
 * Runs the add-card screen: it collects card number, expiry, CVV and name on card, and adds EMI
 * installment selection when an EMI option list is supplied. onCreate reads that list from the
 * arguments. onCreateView binds the views and picks a CardViewModel or an EmiViewModel depending
 * on whether the list is empty. It then attaches CardTextWatcher instances and registers observer
 * objects that are given this fragment and reach its views through the public accessors. Clicks,
 * focus changes, the save-card switch and monitored input are all dispatched by view id to the
 * view model. Payment goes through submitPayment, which checks connectivity first.
 */
package com.payu.ui.view.fragments

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.payu.base.models.PaymentOption
import com.payu.ui.R
import com.payu.ui.model.adapters.EmiTenureAdapter
import com.payu.ui.model.managers.NetworkManager
import com.payu.ui.model.utils.DialogUtils
import com.payu.ui.model.widgets.MonitoringEditText
import com.payu.ui.model.widgets.RoundedBottomSheet
import com.payu.ui.view.CardTextWatcher
import com.payu.ui.viewmodel.AmountViewModel
import com.payu.ui.viewmodel.CardViewModel
import com.payu.ui.viewmodel.EmiViewModel
import com.payu.ui.viewmodel.SavedCardsViewModelFactory

/**
 * The fragment itself is the single handler for clicks, focus, switch, bottom-sheet and
 * input-monitor callbacks, so each handler below branches on the view id it receives.
 */
class FormFragment : Fragment(),
    FragmentListener,
    View.OnClickListener,
    CompoundButton.OnCheckedChangeListener,
    View.OnFocusChangeListener,
    RoundedBottomSheet.BottomSheetListener,
    MonitoringEditText.OnMonitorListener {

    private var emiTenuresLayout: RelativeLayout? = null
    var emiInstallmentLayout: RelativeLayout? = null
    /**
     * Null when no arguments were given. Null or empty selects plain card mode; a non-empty list
     * selects EMI mode and feeds the tenure bottom sheet.
     */
    private var emiList: ArrayList<PaymentOption>? = null
    /**
     * Holds either a CardViewModel or an EmiViewModel; the assignment in onCreateView compiles, so
     * EmiViewModel is a CardViewModel subtype. EMI-only calls reach it through an `as?
     * EmiViewModel` cast that yields null in card mode.
     */
    private var viewModel: CardViewModel? = null
    /**
     * Obtained from the activity's ViewModelProvider, so it is the same instance for every
     * fragment in that activity.
     */
    private var sharedViewModel: AmountViewModel? = null
    private var addCardLayout: LinearLayout? = null
    var addNewCardText: TextView? = null
    private var addCardScrollView: NestedScrollView? = null
    private var activityScrollView: NestedScrollView? = null
    var cardNumberEditText: MonitoringEditText? = null
    var cardNumberLayout: RelativeLayout? = null
    var cvvLayout: RelativeLayout? = null
    var expiryEditText: EditText? = null
    var nameOnCardEditText: EditText? = null
    var expiryLayout: RelativeLayout? = null
    var saveCardSwitch: SwitchCompat? = null
    var cvvEditText: EditText? = null
    /**
     * Assigned only in onCreateView; touching any of these four before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cardNumberWatcher: CardTextWatcher
    private lateinit var expiryWatcher: CardTextWatcher
    private lateinit var cvvWatcher: CardTextWatcher
    private lateinit var nameOnCardWatcher: CardTextWatcher
    /**
     * Passed as the group-size argument of CardTextWatcher, together with the separator character
     * for card number and expiry.
     */
    private val cardGroupSize : Int = 5
    private val expiryGroupSize : Int = 3
    private val expirySeparator : Char = '/'
    /**
     * Exposed to observers as animDuration; the keyboard delay in onCreateView uses its own
     * literal 500.
     */
    private val delayMillis : Long = 500
    private var cardNumberLabel: TextView? = null
    private var consentText: TextView? = null
    var cvvToolTipIcon: ImageView? = null
    var issuerImage: ImageView? = null
    private var expiryToolTipIcon: ImageView? = null
    var expiryErrorText: TextView? = null
    var cvvErrorText: TextView? = null
    var offerText: TextView? = null
    var payButton: Button? = null
    private var transparentView: View? = null
    private var bottomSheet: RoundedBottomSheet? = null
    private var emiTenureAdapter: EmiTenureAdapter? = null
    private var emiInterestText: TextView? = null
    var selectInstallmentText: TextView? = null
    var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var nameOnCardLayout: LinearLayout? = null
    /**
     * registerConnectivityReceiver does nothing unless this is true.
     */
    private var showNoInternet = false
    private var hasPendingState = false

    // The observer classes reach the views and the model above under these names.
    val cardViewModel: CardViewModel? get() = viewModel
    val amountViewModel: AmountViewModel? get() = sharedViewModel
    val labelLayout: RelativeLayout? get() = expiryLayout
    val labelText: TextView? get() = expiryErrorText
    val errorLayout: RelativeLayout? get() = cardNumberLayout
    val errorText: TextView? get() = offerText
    val animatedLayout: LinearLayout? get() = nameOnCardLayout
    /**
     * Same 500 ms value as delayMillis.
     */
    val animDuration: Long get() = delayMillis
    var isFadingOut = false
    /**
     * Read by updateCount; while false, the name-on-card text is cleared.
     */
    var isCountVisible = false
    val countView: View? get() = nameOnCardLayout
    val highlightLayout: View? get() = cardNumberLayout
    val offerLabel: TextView? get() = offerText
    val searchEditText: EditText? get() = cardNumberEditText
    val tooltipAnchor: View? get() = expiryToolTipIcon
    val titleText: TextView? get() = selectInstallmentText
    val bottomSheetFragment: RoundedBottomSheet? get() = bottomSheet
    val layoutContainer: ViewGroup? get() = addCardLayout
    val overlayView: View? get() = transparentView
    val firstScrollView: NestedScrollView? get() = addCardScrollView
    val secondScrollView: NestedScrollView? get() = activityScrollView

    /**
     * Written as a plain getter function because emiTenuresLayout itself is private.
     */
    fun getEmiTenuresLayout(): RelativeLayout? = emiTenuresLayout

    /** A hidden name-on-card field keeps no text. */
    fun updateCount() {
        if (!isCountVisible) nameOnCardEditText?.text?.clear()
    }

    companion object {

        @JvmStatic
        fun getTitleView(fragment: FormFragment): TextView? = fragment.selectInstallmentText

        @JvmStatic
        fun findCardImageView(fragment: FormFragment): ImageView? = fragment.issuerImage

        /** Shows the EMI interest, given as a string resource id. */
        @JvmStatic
        fun setValue(fragment: FormFragment, value: Int) {
            fragment.emiInterestText?.setText(value)
        }

        /**
         * The list is stored under the key "emiList", which onCreate reads back. Both keys must
         * match, or the fragment silently falls back to card mode.
         */
        @JvmStatic
        fun newInstance(emiList: ArrayList<PaymentOption>) : FormFragment {

            val fragment = FormFragment()
            val args = Bundle()
            args.putParcelableArrayList("emiList",emiList)

            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Without arguments, emiList keeps its null default, which later selects
            // CardViewModel.
            emiList = it.getParcelableArrayList<PaymentOption>("emiList")
        }
    }

    /**
     * Order matters here: views are bound first, listeners are attached, the view model is
     * created, the watchers that need its separator are built, and then observers are registered
     * on viewLifecycleOwner.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.add_card_layout, container, false)
        consentText = view?.findViewById(R.id.tv_consent_text)
        cardNumberEditText = view.findViewById(R.id.et_add_card)
        cardNumberLayout = view.findViewById(R.id.rlCardNumber)
        cvvLayout = view.findViewById(R.id.rlCvv)
        expiryEditText = view.findViewById(R.id.etExpiry)
        nameOnCardEditText = view.findViewById(R.id.etNameOnCard)
        expiryLayout = view.findViewById(R.id.rlExpiry)
        saveCardSwitch = view.findViewById(R.id.switchSaveCard)
        cvvEditText = view.findViewById(R.id.etCvv)
        cvvToolTipIcon = view.findViewById(R.id.ivToolTipCvv)
        issuerImage = view.findViewById(R.id.iv_issuer_image)
        expiryToolTipIcon = view.findViewById(R.id.ivToolTipExpiry)
        expiryErrorText = view.findViewById(R.id.tvErrorExpiry)
        cvvErrorText = view.findViewById(R.id.tvErrorCvv)
        offerText = view.findViewById(R.id.tvOfferText)
        addNewCardText = view.findViewById(R.id.tvAddNewCard)
        payButton = view.findViewById(R.id.btnPay)
        transparentView = view.findViewById(R.id.transparentView)
        addCardLayout = view.findViewById(R.id.llAddCard)
        addCardScrollView = view.findViewById(R.id.scrollViewAddCard)
        // Looked up on the host activity rather than on the inflated view, so it is null if the
        // activity layout lacks that id.
        activityScrollView = activity?.findViewById(R.id.scrollViewActivity)
        emiInstallmentLayout = view.findViewById(R.id.rlEmiInstallment)
        emiTenuresLayout = view.findViewById(R.id.rlEmiTenuresLayout)
        cardNumberLabel = view.findViewById(R.id.tvCardNumberLabel)
        selectInstallmentText = view.findViewById(R.id.tvSelectInstallment)
        emiInterestText = view.findViewById(R.id.tvEmiInterest)

        nameOnCardLayout = view.findViewById(R.id.llNameOnCard)

        transparentView?.setOnClickListener(this)
        payButton?.setOnClickListener(this)
        expiryToolTipIcon?.setOnClickListener(this)
        cvvToolTipIcon?.setOnClickListener(this)
        cardNumberEditText?.onFocusChangeListener = this
        cardNumberEditText?.setOnMonitorListener(this)
        expiryEditText?.onFocusChangeListener = this
        cvvEditText?.onFocusChangeListener = this
        // The switch is checked before its listener is attached, so this initial state triggers no
        // onCheckedChanged snackbar.
        saveCardSwitch?.isChecked = true
        saveCardSwitch?.setOnCheckedChangeListener(this)
        emiInstallmentLayout?.setOnClickListener(this)

        // onCreateView cannot continue while the fragment is detached, because both view-model
        // providers need the activity.
        val activity = activity ?: throw Exception("Invalid Activity")

        sharedViewModel = ViewModelProvider(activity).get(AmountViewModel::class.java)?: throw Exception("Invalid Activity")

        val dataMap = HashMap<String, Any?>()

        // Example: an empty list gives a CardViewModel with an empty dataMap. A list of three
        // options gives an EmiViewModel whose dataMap carries the list under "emiList". The
        // factory is scoped to this fragment, so the model survives configuration changes.
        if(emiList.isNullOrEmpty()) {
            val factory = SavedCardsViewModelFactory(activity.application, dataMap)
            viewModel = ViewModelProvider(this, factory).get(CardViewModel::class.java)
        }else{
            dataMap["emiList"] = emiList!!
            val factory = SavedCardsViewModelFactory(activity.application, dataMap)
            viewModel = ViewModelProvider(this, factory).get(EmiViewModel::class.java)
        }

        // Matches the switch's checked default; onCheckedChanged keeps the two in step afterwards.
        viewModel?.cardOption?.shouldSaveCard = true

        // The `!!` operators require all four edit texts to exist in add_card_layout and the view
        // model to be set; a missing one throws here. The card-number separator is the first
        // character of the view model's separator text.
        cardNumberWatcher = CardTextWatcher(cardNumberEditText!!,cardGroupSize,viewModel!!.getSeparatorText()[0],this)
        expiryWatcher = CardTextWatcher(expiryEditText!!,expiryGroupSize,expirySeparator,this)
        // CVV and name on card are not split into groups, so no separator character is used
        cvvWatcher = CardTextWatcher(cvvEditText!!,6,'\u0000',this)
        nameOnCardWatcher = CardTextWatcher(nameOnCardEditText!!,6,'\u0000',this)

        cardNumberEditText?.addTextChangedListener(cardNumberWatcher)
        expiryEditText?.addTextChangedListener(expiryWatcher)
        cvvEditText?.addTextChangedListener(cvvWatcher)
        nameOnCardEditText?.addTextChangedListener(nameOnCardWatcher)

        // Observers are bound to the view's lifecycle, not to the fragment's lifecycle.
        viewModel?.getCardNumberState()?.observe(viewLifecycleOwner, CardSchemeObserver(this))
        viewModel?.getExpiryState()?.observe(viewLifecycleOwner, AmountObserver(this))
        viewModel?.getCvvState()?.observe(viewLifecycleOwner, LengthLimitObserver(this))
        viewModel?.getNameOnCardState()?.observe(viewLifecycleOwner, FilterLengthObserver(this))
        viewModel?.getSchemeState()?.observe(viewLifecycleOwner, ErrorTextObserver(this))
        viewModel?.getIssuerState()?.observe(viewLifecycleOwner, ErrorMessageObserver(this))
        viewModel?.getErrorMessageState()?.observe(viewLifecycleOwner, ErrorBannerObserver(this))
        viewModel?.getSavedCardsState()?.observe(viewLifecycleOwner, ErrorLabelObserver(this))
        viewModel?.getHighlightState()?.observe(viewLifecycleOwner, HighlightObserver(this))
        viewModel?.getHighlight2State()?.observe(viewLifecycleOwner, ExpiryHighlightObserver(this))
        viewModel?.getHighlightDState()?.observe(viewLifecycleOwner, HighlightObserverD(this))
        viewModel?.getButtonState()?.observe(viewLifecycleOwner, ButtonEnabledObserver(this))
        viewModel?.getSearchState()?.observe(viewLifecycleOwner, ClearSearchObserver(this))
        viewModel?.getColorState()?.observe(viewLifecycleOwner, TextColorObserver(this))
        viewModel?.getLayoutState()?.observe(viewLifecycleOwner, LayoutListenerObserver(this))
        viewModel?.getTooltipState()?.observe(viewLifecycleOwner, TooltipObserver(this))
        viewModel?.getImageState()?.observe(viewLifecycleOwner, ImageLoadObserver(this))
        // PopupObserver is passed as a single instance and gets no reference to this fragment.
        viewModel?.getPopupState()?.observe(viewLifecycleOwner, PopupObserver)
        viewModel?.getVisibilityState()?.observe(viewLifecycleOwner, EmiTenuresVisibilityObserver(this))
        viewModel?.getDualBitmapState()?.observe(viewLifecycleOwner, DualBitmapObserver(this))

        (viewModel as? EmiViewModel)?.getEmiInterestState()?.observe(viewLifecycleOwner, IntValueObserver(this))
        (viewModel as? EmiViewModel)?.getEmiSheetState()?.observe(viewLifecycleOwner, BottomSheetDismissObserver(this))
        (viewModel as? EmiViewModel)?.getEmiTextState()?.observe(viewLifecycleOwner, ViewTextObserver(this))
        (viewModel as? EmiViewModel)?.getEmiErrorState()?.observe(viewLifecycleOwner, TextVisibilityObserver(this))
        (viewModel as? EmiViewModel)?.getEmiSelectionState()?.observe(viewLifecycleOwner, TextResourceObserver(this))
        (viewModel as? EmiViewModel)?.getEmiHighlightState()?.observe(viewLifecycleOwner, EmiInstallmentHighlightObserver(this))
        (viewModel as? EmiViewModel)?.getEmiKeyboardState()?.observe(viewLifecycleOwner, HideKeyboardObserver(this))

        viewModel?.getClearState()?.observe(viewLifecycleOwner, CardCategoryObserver(this))
        viewModel?.getCardTypeState()?.observe(viewLifecycleOwner, CardTypeObserver(this))
        viewModel?.getSecondaryVisibilityState()?.observe(viewLifecycleOwner, VisibilityObserver(this))
        viewModel?.getFadeState()?.observe(viewLifecycleOwner, FadeAnimationObserver(this))

        // The view model is told directly that the card number has focus. ShowKeyboardRunnable is
        // posted 500 ms later on the looper of the thread running onCreateView.
        cardNumberEditText?.requestFocus()
        viewModel?.onCardNumberFocusChanged(true)
        Handler().postDelayed(ShowKeyboardRunnable(this),500)
        return view
    }

    /**
     * Removes globalLayoutListener from addCardLayout's tree observer if something set it. Before
     * API 16 only the older removeGlobalOnLayoutListener name exists.
     */
    override fun onDestroy() {
        super.onDestroy()
        globalLayoutListener?.let {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
                addCardLayout?.viewTreeObserver?.removeGlobalOnLayoutListener(it)
            }else{
                addCardLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
            }
        }
    }

    override fun onClick(v: View?) {
        // Ids not listed here are ignored.
        when(v?.id){
            R.id.btnPay -> {
                val currentActivity: Activity? = activity!!
                // Hides the soft keyboard only while the activity is alive. If nothing has focus,
                // it falls back to a new View's window token.
                if (currentActivity != null && !currentActivity.isFinishing && !currentActivity.isDestroyed) {
                    (currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow((currentActivity.currentFocus ?: View(currentActivity)).windowToken, 0)
                }
                submitPayment()
            }

            R.id.ivToolTipExpiry -> {
                viewModel?.onExpiryToolTipClicked()
            }
            R.id.ivToolTipCvv -> {
                viewModel?.onCvvToolTipClicked()
            }
            R.id.transparentView -> {
                viewModel?.onTransparentViewClicked()
            }

            // Opens the tenure sheet only in EMI mode; in card mode the cast makes the call a
            // no-op, but the focus shift still happens.
            R.id.rlEmiInstallment -> {
                // Briefly make the layout focusable so it takes the focus away from the input fields
                emiInstallmentLayout?.isFocusableInTouchMode = true
                emiInstallmentLayout?.requestFocus()
                emiInstallmentLayout?.isFocusableInTouchMode = false
                (viewModel as? EmiViewModel)?.openEmiTenures()
            }
        }
    }

    /**
     * Each field's focus change is forwarded to its matching view-model method, for both gaining
     * and losing focus.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when(v?.id){
            R.id.et_add_card -> {
                if(hasFocus){
                    // Gaining focus on the card number while offline tries to register the
                    // connectivity receiver, which is gated by showNoInternet.
                    if(!DialogUtils.isNetworkAvailable(context!!)){
                        registerConnectivityReceiver()
                    }
                }
                viewModel?.onCardNumberFocusChanged(hasFocus)
            }
            R.id.etExpiry -> {
                viewModel?.onExpiryFocusChanged(hasFocus)
            }
            R.id.etCvv -> {
                viewModel?.onCvvFocusChanged(hasFocus)
            }
        }
    }

    /**
     * The header text and snackbar reflect the new choice, and cardOption.shouldSaveCard mirrors
     * the switch so submit uses it.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when(buttonView?.id){
            R.id.switchSaveCard -> {
                if (!isChecked) {
                    addNewCardText?.text = resources.getString(R.string.payu_enter_card_details)
                    DialogUtils.showSnackbar(
                        resources.getString(R.string.payu_this_card_will_not_be_saved),
                        R.drawable.payu_cards_placeholder, activity)
                } else {
                    addNewCardText?.text = resources.getString(R.string.payu_add_new_card)
                    DialogUtils.showSnackbar(
                        resources.getString(R.string.payu_this_card_will_be_saved),
                        R.drawable.payu_cards_placeholder, activity)
                }
                viewModel?.cardOption?.shouldSaveCard = isChecked
            }
        }
    }

    /**
     * Hides the keyboard whenever the fragment pauses, as long as the activity is neither
     * finishing nor destroyed.
     */
    override fun onPause() {
        super.onPause()

        val currentActivity = activity
        if (currentActivity != null && !currentActivity.isFinishing && !currentActivity.isDestroyed) {
            (currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow((currentActivity.currentFocus ?: View(currentActivity)).windowToken, 0)
        }
    }

    /**
     * Each call creates a new sheet and replaces the bottomSheet reference. show() commits a
     * fragment transaction, so the sheet's view is created later, and the listener set just after
     * still receives onBottomSheetViewCreated.
     */
    fun showBottomSheet(layoutId: Int) {
        if (activity != null && !activity!!.isFinishing && !activity!!.isDestroyed) {
            bottomSheet = RoundedBottomSheet.newInstance(layoutId)
            bottomSheet?.show(activity!!.supportFragmentManager, bottomSheet?.tag)
            bottomSheet?.setListener(this)
        }
    }

    /**
     * With network: any visible shared snackbar is dismissed and its companion state cleared, the
     * trimmed name is copied into cardOption, and the view model submits. Without network: a
     * connectivity receiver is registered and a no-internet snackbar is shown instead.
     */
    private fun submitPayment(){

        if(DialogUtils.isNetworkAvailable(context!!)){
            if(DialogUtils.Companion.snackbar?.isShown == true) {
                DialogUtils.Companion.snackbar?.dismiss()
                DialogUtils.Companion.snackbar = null
                DialogUtils.Companion.snackbarMessage = null
                DialogUtils.Companion.snackbarAction = null
            }
            // The name is trimmed before it is stored, so " CARD HOLDER " becomes "CARD HOLDER".
            viewModel?.cardOption?.nameOnCard = nameOnCardEditText?.text.toString().trim()
            viewModel?.submit()
        } else {
            val applicationContext = context!!.applicationContext
            // Each offline attempt stores a new ConnectivityReceiver in NetworkManager.receiver
            // and registers it on the application context for CONNECTIVITY_ACTION broadcasts.
            NetworkManager.receiver = NetworkManager.ConnectivityReceiver()
            applicationContext?.registerReceiver(
                NetworkManager.receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
            DialogUtils.showSnackbar(
                resources.getString(R.string.payu_no_internet_connection),
                R.drawable.payu_no_internet, activity)
        }
    }

    /**
     * Performs the same registration and snackbar as the offline branch of submitPayment, but only
     * when showNoInternet is set.
     */
    fun registerConnectivityReceiver(){
        if(showNoInternet) {
            val applicationContext = context!!.applicationContext
            NetworkManager.receiver = NetworkManager.ConnectivityReceiver()
            applicationContext?.registerReceiver(
                NetworkManager.receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
            DialogUtils.showSnackbar(
                resources.getString(R.string.payu_no_internet_connection),
                R.drawable.payu_no_internet, activity)
        }
    }

    /**
     * Routes monitored text to the view-model method for the field with that id; input from any
     * other id is dropped.
     */
    override fun onMonitorInput(input: String ,id: Int) {
        when(id){
            R.id.et_add_card -> {
                viewModel?.onCardNumberInput(input)
            }
            R.id.etExpiry -> {
                viewModel?.onExpiryInput(input)
            }
            R.id.etCvv -> {
                viewModel?.onCvvInput(input)
            }
            R.id.etNameOnCard -> {
                viewModel?.onNameOnCardInput(input)
            }
        }
    }

    /**
     * Wires the close icon to EmiViewModel.closeEmiSheet. In EMI mode it also fills the tenure
     * list, creating the adapter once and reusing it on later sheets with the items reset and
     * notifyDataSetChanged called.
     */
    override fun onBottomSheetViewCreated(view: View, roundedCornerBottomSheet: RoundedBottomSheet) {
        view.findViewById<ImageView>(R.id.ivCloseIcon)?.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                (viewModel as? EmiViewModel)?.closeEmiSheet()
            }
        })
        if(!emiList.isNullOrEmpty()) {
            val emiRecyclerView = view.findViewById<RecyclerView>(R.id.rvEmiTenures)
            emiRecyclerView?.layoutManager = LinearLayoutManager(context)
            if (emiTenureAdapter == null) {
                emiTenureAdapter = EmiTenureAdapter(context, emiList!!, (viewModel as? EmiViewModel))
            } else {
                emiTenureAdapter!!.items = emiList!!
                emiTenureAdapter!!.notifyDataSetChanged()
            }
            emiRecyclerView?.adapter = emiTenureAdapter
        }
    }

    /**
     * Interface callback that takes no action in this fragment.
     */
    override fun onDestroyOther() {

    }

    /**
     * Sheet dismissal needs no handling here; EMI sheet state arrives through the view-model
     * observers instead.
     */
    override fun onSheetDismissed() {

    }
}
