package com.payu.ui.view.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.payu.base.listeners.OnFetchImageListener
import com.payu.base.models.ImageParam
import com.payu.base.models.PaymentMode
import com.payu.base.models.SavedCardOption
import com.payu.ui.R
import com.payu.ui.SdkUiInitializer
import com.payu.ui.adapters.OptionsAdapter
import com.payu.ui.model.models.FragmentEvent
import com.payu.ui.model.utils.CardMaskUtils
import com.payu.ui.model.utils.DialogUtils
import com.payu.ui.model.widgets.RoundedBottomSheet
import com.payu.ui.viewmodel.AmountViewModel
import com.payu.ui.viewmodel.SavedCardsViewModel
import com.payu.ui.viewmodel.SavedCardsViewModelFactory

class CardFormFragment : Fragment(), View.OnClickListener,
    RoundedBottomSheet.BottomSheetListener, OptionsAdapter.SavedOptionsListener {

    var activityViewModel : AmountViewModel? = null
    var savedCardsViewModel : SavedCardsViewModel? = null
    var savedCards: ArrayList<PaymentMode>? = ArrayList()
    var savedCardsList: RecyclerView? = null
    var savedCardsAdapter: OptionsAdapter? = null
    var transparentLayer: RelativeLayout? = null
    var savedCardText: TextView? = null
    var viewMoreCardsLayout: RelativeLayout? = null
    var viewMoreCardsText: TextView? = null
    var manageText: TextView? = null
    var addNewCardHeader: RelativeLayout? = null
    var manageOptionsLayout: RelativeLayout? = null
    var savedCardsHeaderLayout: RelativeLayout? = null
    var hideAddCard: Boolean = false
    var bottomSheet: RoundedBottomSheet? = null
    var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    var showManageCards: Boolean = false
    var selectedPosition: Int? = null

    // The observer classes reach the models, views and state above under these names.
    val amountViewModel: AmountViewModel? get() = activityViewModel
    val cardFormViewModel: SavedCardsViewModel? get() = savedCardsViewModel
    val viewModel: SavedCardsViewModel? get() = savedCardsViewModel
    val optionsAdapter: OptionsAdapter? get() = savedCardsAdapter
    val containerLayout: View? get() = savedCardsList
    val layout: View? get() = viewMoreCardsLayout
    val isSavedOption: Boolean get() = showManageCards
    var optionHeight: Int? = null
    var isReplaced = false

    /** Shows the saved cards held by the view model. */
    fun fetchCards() {
        savedCardsViewModel?.savedCardsListData?.value = savedCards?.let { ArrayList<Any>(it) }
    }

    companion object {

        @JvmStatic
        fun create(savedCards: ArrayList<PaymentMode>?, hideAddCard: Boolean): CardFormFragment =
            newInstance(savedCards, hideAddCard)

        @JvmStatic
        fun getLabelView(fragment: CardFormFragment): TextView? = fragment.viewMoreCardsText

        @JvmStatic
        fun findLayout(fragment: CardFormFragment): View? = fragment.manageOptionsLayout

        @JvmStatic
        fun isCardFormHidden(fragment: CardFormFragment): Boolean = fragment.hideAddCard
        /**
         * Create a new instance of CardFormFragment.
         *
         * @param savedCards An ArrayList of PaymentMode objects representing the saved cards.
         * @param hideAddCard Flag to indicate whether the "Add New Card" view should be hidden.
         * @return A new instance of CardFormFragment.
         */
        @JvmStatic
        fun newInstance(savedCards: ArrayList<PaymentMode>?, hideAddCard: Boolean): CardFormFragment {
            val fragment = CardFormFragment()
            val args = Bundle().apply {
                // These keys must match the ones read in onCreate.
                putParcelableArrayList("PayUSavedCards", savedCards)
                putBoolean("should_hide_add_card", hideAddCard)
            }
            fragment.arguments = args
            return fragment
        }
        @JvmStatic
        fun newInstance(savedCards: ArrayList<PaymentMode>?, hideAddCard: Boolean, showManageCards: Boolean): CardFormFragment {
            val fragment = CardFormFragment()
            val args = Bundle().apply {
                putParcelableArrayList("PayUSavedCards", savedCards)
                putBoolean("should_hide_add_card", hideAddCard)
                putBoolean("should_show_manage_cards", showManageCards)

            }
            fragment.arguments = args
            return fragment
        }
    }

    // The onCreate method is called when the fragment is created.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retrieve the arguments passed to the fragment.
        arguments?.let {
            // Extract the ArrayList of PaymentMode objects from the arguments.
            val savedCardsList = it.getParcelableArrayList<PaymentMode>("PayUSavedCards")
            // Retrieve the value of the hideAddCard flag from the arguments.
            hideAddCard = it.getBoolean("should_hide_add_card")
            // Bundle.getBoolean returns false for a missing key, so the two-argument newInstance
            // yields a fragment that is not in manage mode.
            showManageCards = it.getBoolean("should_show_manage_cards")
            // Assign the extracted values to the savedCards property.
            savedCardsList?.let { savedCards = it }
        }
    }

    /**
     * Inflates the layout for the fragment and sets up its views and listeners.
     *
     * @param inflater The LayoutInflater object that can be used to inflate the layout.
     * @param container The parent ViewGroup that the fragment's UI should be attached to.
     * @param savedInstanceState The saved state bundle.
     * @return The root View for the fragment's layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for the fragment and assign it to view.
        val view = inflater.inflate(R.layout.fragment_card, container, false)
        // Find the saved cards RecyclerView, transparent layer, and view more cards layout.
        savedCardsList = view?.findViewById(R.id.rcvSavedCards)
        transparentLayer = view?.findViewById(R.id.rvTransparent)
        viewMoreCardsLayout = view?.findViewById(R.id.viewMoreCards)
        manageText = view?.findViewById(R.id.tvManage)
        viewMoreCardsText = view?.findViewById(R.id.viewMoreCardsText)
        addNewCardHeader = view?.findViewById(R.id.rlHeaderAddNewCard)
        manageOptionsLayout = view?.findViewById(R.id.rlManageSavedOptions)
        savedCardsHeaderLayout = view?.findViewById(R.id.rlSavedCardsHeader)
        savedCardText = view?.findViewById(R.id.tvSavedCardTxt)
        manageText?.setOnClickListener(this)
        // When the activity is finishing or destroyed this block is skipped and both view models
        // stay null, so every observer registration below becomes a no-op.
        activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
            activityViewModel = this@CardFormFragment.activity?.let {
                ViewModelProvider(it).get(AmountViewModel::class.java)
            } ?: throw Exception("Invalid Activity")
            val params = hashMapOf<String, Any>(
                "PayUSavedCards" to savedCards!!
            )
            val factory = SavedCardsViewModelFactory(activity.application, params)
            // Scoped to this fragment, unlike AmountViewModel, which is shared through the
            // activity. The factory and its params are used only when no SavedCardsViewModel exists yet
            // in this store.
            savedCardsViewModel = ViewModelProvider(
                this, // ViewModelStoreOwner
                factory // ViewModelProvider.Factory
            ).get(SavedCardsViewModel::class.java)
            // These values are set before the observers below are attached. LiveData hands the
            // latest value to a new observer once the lifecycle is active, so the manage-mode
            // layout still gets applied.
            if (showManageCards){
                savedCardsViewModel?.manageCardsLayoutVisible?.setValue(true)
                savedCardsViewModel?.manageOptionsVisible?.setValue(true)
                savedCardsViewModel?.adapterManageMode?.setValue(true)
                savedCardsViewModel?.headerLayoutVisible?.setValue(true)
            }
        }
        transparentLayer?.viewTreeObserver?.addOnGlobalLayoutListener(
            GlobalLayoutListener(this)
        )
        savedCardsViewModel?.manageCardsLayoutVisible?.observe(viewLifecycleOwner,
            AddNewCardHeaderVisibilityObserver(this))
        savedCardsViewModel?.manageOptionsVisible?.observe(viewLifecycleOwner,
            LayoutVisibilityObserverD(this)
        )
        savedCardsViewModel?.headerLayoutVisible?.observe(viewLifecycleOwner,
            LayoutVisibilityObserver(this))

        savedCardsViewModel?.adapterManageMode?.observe(viewLifecycleOwner, AdapterRefreshObserver(this))
        savedCardsViewModel?.savedCardsListData?.observe(viewLifecycleOwner, AdapterListObserver(this))

        savedCardsViewModel?.replacedFragment?.observe(viewLifecycleOwner, ReplacedFragmentObserver(this))
        savedCardsViewModel?.dismissEvent?.observe(viewLifecycleOwner, DismissObserver(this))
        savedCardsViewModel?.showProgressDialog?.observe(viewLifecycleOwner, ProgressDialogObserver(this))
        savedCardsViewModel?.errorResponse?.observe(viewLifecycleOwner, ErrorResponseObserver(this))
        savedCardsViewModel?.fetchTrigger?.observe(viewLifecycleOwner, FetchTriggerObserver(this))
        savedCardsViewModel?.bankInfo?.observe(viewLifecycleOwner, BankObserver(this))
        savedCardsViewModel?.layoutVisibility?.observe(viewLifecycleOwner, ViewMoreCardsVisibilityObserver(this))
        savedCardsViewModel?.resetState?.observe(viewLifecycleOwner, ResetOnFalseObserver(this))
        savedCardsViewModel?.labelText?.observe(viewLifecycleOwner, LabelTextObserver(this))
        // Set a click listener on the view more cards layout.
        viewMoreCardsLayout?.setOnClickListener {
            // The label currently shown is passed so the view model can decide how to respond to
            // the tap.
            savedCardsViewModel?.onViewMoreClicked(viewMoreCardsText?.text.toString())
        }

        addNewCardHeader?.setOnClickListener {
            val fm = FragmentEvent()
            fm.fragment = FormFragment()
            // Posting to the activity-scoped view model lets the host perform the navigation to
            // FormFragment.
            activityViewModel?.fragmentEvent()?.value = fm
        }
        // The add-card header is hidden in manage mode as well as when the caller asks for it.
        if (hideAddCard || showManageCards) {
            addNewCardHeader?.visibility = View.GONE
        }else {
            addNewCardHeader?.visibility = View.VISIBLE
        }

        activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
            savedCardsList?.layoutManager = LinearLayoutManager(it)
            // This relies on activityViewModel having been set by the earlier block under the same
            // activity check. The adapter starts empty and is filled by AdapterListObserver from
            // savedCardsListData.
            savedCardsAdapter = OptionsAdapter(context, activityViewModel!!, this, arrayListOf())
            savedCardsList?.adapter = savedCardsAdapter
        }

        return view
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tvManage -> {
                // Opens a fresh instance of this fragment in manage mode, using the view model's
                // current saved options and the same hideAddCard flag.
                activityViewModel?.fragmentEvent()?.value = FragmentEvent().apply { fragment = newInstance(savedCardsViewModel?.savedOptions, hideAddCard, true) }
            }
        }
    }

    fun attachLayoutListener(
        fragment: CardFormFragment
    ) {
        // Each call registers one more listener on the given fragment's transparent layer.
        fragment.transparentLayer?.viewTreeObserver?.addOnGlobalLayoutListener(GlobalLayoutListener(fragment))
    }

    /**
     * Called when the fragment is being destroyed.
     * Resets the dialogPosition and dialogStyle to 0.
     */
    override fun onDestroy() {
        super.onDestroy()
        // DialogUtils holds static state, so it is reset here to keep later screens from
        // inheriting this fragment's dialog settings.
        DialogUtils.dialogPosition = 0
        DialogUtils.dialogStyle = 0
    }

    /**
     * Called when the view associated with the fragment is being destroyed.
     * Dismisses any active Snackbar or ProgressDialog, if shown.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // Dismiss Snackbar if it's currently shown, and reset Snackbar-related properties
        DialogUtils.snackbar?.takeIf { it.isShown }?.apply {
            dismiss()
            DialogUtils.snackbar = null
            DialogUtils.snackbarAction = null
            DialogUtils.snackbarListener = null
        }

        // Dismiss ProgressDialog if it's currently showing, and reset the ProgressDialog property
        DialogUtils.progressDialog?.takeIf { it.isShowing }?.apply {
            dismiss()
            DialogUtils.progressDialog = null
        }
    }
    /**
     * Binds the card details of the selected saved card to the appropriate views in the given view.
     *
     * @param view The view containing the views for displaying card details.
     * @param roundedCornerBottomSheet The RoundedBottomSheet that contains the view.
     */
    override fun bindCardDetails(view: View, roundedCornerBottomSheet: RoundedBottomSheet) {
        // Find the views for displaying card details, such as card number, bank name, etc.
        val ivCardIssuer: ImageView = view.findViewById(R.id.ivCardIssuerIcon)
        val tvBankName: TextView = view.findViewById(R.id.tvBankName)
        val tvCardScheme: TextView = view.findViewById(R.id.tvCardScheme)
        val tvCardNumber: TextView = view.findViewById(R.id.tvCardNumber)
        val tvYes: TextView = view.findViewById(R.id.tvYes)
        val btnNo: Button = view.findViewById(R.id.btnNo)
        // Get the complete saved card object
        val selectedCard = savedCardsViewModel?.selectedSavedCard
        selectedCard?.let { card ->
            val cardNumber = card.cardNumber
            val cardScheme = card.cardBinInfo?.cardScheme
            tvCardNumber.text = CardMaskUtils.maskCardNumber(cardNumber, cardScheme)
            val bankName = card.bankName.trim()
            // The trimmed value is used only for the emptiness check. A name made up only of
            // whitespace hides the view, and otherwise the untrimmed name is displayed.
            if (bankName.isNotEmpty()) {
                tvBankName.text = card.bankName
            } else {
                tvBankName.visibility = View.GONE
            }
            //set scheme
            tvCardScheme.text = card.cardBinInfo?.cardType?.typeName
            // This is made visible even when the card type or its name is null.
            tvCardScheme.visibility = View.VISIBLE
            // Load the card issuer image
            val imageParam = ImageParam(card, true, R.drawable.payu_cards_placeholder)
            SdkUiInitializer.apiLayer?.getImageForPaymentOption(
                imageParam,
                object : OnFetchImageListener {
                    override fun onImageGenerated(bitmap: Bitmap) {
                        ivCardIssuer.setImageBitmap(bitmap)
                    }
                })
            // Set a click listener on the "Yes" button for deleting a card.
            tvYes.setOnClickListener(
                DeleteCardClickListener(
                    this,
                    tvCardNumber,
                    tvBankName,
                    tvCardScheme,
                    ivCardIssuer,
                    tvYes,
                    roundedCornerBottomSheet,
                    btnNo,
                )
            )
            btnNo.setOnClickListener {
                // This dismisses the sheet held in the bottomSheet field, not the
                // roundedCornerBottomSheet passed in.
                bottomSheet?.dismiss()
            }
        }
    }

    /**
     * Shows a RoundedBottomSheet with a layout for confirming deletion of a saved card
     * and registers this fragment as its listener.
     */
    override fun showDeleteCardSheet(position: Int, savedCardOption: SavedCardOption) {
        // Layout resource ID for the bottom sheet dialog.
        val layoutResourceId = R.layout.layout_delete_saved_option

        // Create the bottom sheet and show it.
        activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
            // Creates a new instance of the RoundedBottomSheet with the specified layout resource ID.
            bottomSheet = RoundedBottomSheet.newInstance(layoutResourceId)

            // Displays the RoundedBottomSheet in the activity's fragment manager with the tag "savedCardBottomSheet".
            bottomSheet?.show(it.supportFragmentManager, "savedCardBottomSheet")

            // Sets the listener for the RoundedBottomSheet to this fragment.
            bottomSheet?.setBottomSheetListener(this)
        }
        // Store the position and payment option for later use, e.g., for deleting the card.
        savedCardsViewModel?.selectedPosition = position
        savedCardsViewModel?.selectedSavedCard = savedCardOption
    }

    /**
     * Nothing is reset on dismiss, so the view model keeps the last selected position and card.
     */
    override fun onSheetDismissed() {
    }
}
