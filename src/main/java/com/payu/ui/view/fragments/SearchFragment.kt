/*
 * Lists either a set of offers or the banks of one payment type, with a SearchView that filters
 * them. onCreate reads the lists and type from the arguments, and onCreateView needs them to build
 * a fragment-scoped PaymentViewModel. onCreateView then finds the views, wires the SearchView
 * listeners, starts loadData and attaches one observer per LiveData. Each observer and listener is
 * built with this fragment and drives the views through the accessors and companion helpers.
 * Clicks refocus the search layout or push a WalletFragment in VPA state through the activity-wide
 * AmountViewModel.
 */
package com.payu.ui.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.payu.base.models.PayUOfferDetails
import com.payu.base.models.PaymentFlowState
import com.payu.base.models.PaymentMode
import com.payu.base.models.PaymentModel
import com.payu.base.models.PaymentOption
import com.payu.base.models.PaymentState
import com.payu.base.models.PaymentType
import com.payu.ui.R
import com.payu.ui.model.adapters.FilterAdapter
import com.payu.ui.model.adapters.FilterableAdapter
import com.payu.ui.viewmodel.AmountViewModel
import com.payu.ui.viewmodel.PaymentViewModel
import com.payu.ui.viewmodel.SavedCardsViewModelFactory

/**
 * SearchFragment lists all banks of a payment type, or the given offers,
 * with a search bar to filter them.
 */
class SearchFragment :Fragment(), FilterableAdapter.SavedOptionsListener,
    View.OnClickListener, FilterAdapter.FilterListener {

    /**
     * Filled only from the "allBanksList" argument, so it stays null for fragments made by
     * createWithOffers.
     */
    private var allBankOptions: ArrayList<PaymentOption>? = null
    /**
     * When it is non-empty, it is the only list passed to the PaymentViewModel factory.
     */
    private var offerOptions: ArrayList<PayUOfferDetails>? = null
    /**
     * Read with a safe cast, so it is null when the argument is missing or is not a PaymentType.
     */
    var paymentType: PaymentType? = null
    /**
     * Activity-scoped, so other fragments of the same activity get this same instance; used here
     * only to push the WalletFragment.
     */
    var viewModel: AmountViewModel? = null

    private var recyclerView: RecyclerView? = null
    private var allBanksAdapter: FilterableAdapter? = null
    private var quickOptionsAdapter: FilterAdapter? = null

    var allBanksTitle: TextView? = null
    private var searchErrorLayout: LinearLayout? = null
    private var searchErrorText: TextView? = null

    /**
     * Scoped to this fragment and built from the params map in onCreateView; every LiveData
     * observed below comes from it.
     */
    private var cardsViewModel: PaymentViewModel? = null

    var searchView: SearchView? = null
    private var searchText: EditText? = null
    private var searchButton: ImageView? = null
    var searchCloseButton: ImageView? = null
    private var otherOptionsLayout: LinearLayout? = null
    private var addNewCardHeader: RelativeLayout? = null

    private var savedOptionTitle: TextView? = null
    private var savedOptionDetails: TextView? = null

    /**
     * The view that focusSearchLayout moves focus to, to take focus away from the search text
     * field.
     */
    var searchViewLayout: RelativeLayout? = null

    // The observer classes reach the views and adapters above under these names.
    var filterAdapter: FilterAdapter?
        get() = quickOptionsAdapter
        set(value) { quickOptionsAdapter = value }
    /**
     * Both adapter and filterableAdapter expose allBanksAdapter; only this one can replace it.
     */
    var adapter: FilterableAdapter?
        get() = allBanksAdapter
        set(value) { allBanksAdapter = value }
    val filterableAdapter: FilterableAdapter? get() = allBanksAdapter
    val statusView: TextView? get() = searchErrorText
    /**
     * searchEditText and searchInput return the same field.
     */
    val searchEditText: EditText? get() = searchText
    val searchInput: EditText? get() = searchText
    val upiTitleView: TextView? get() = savedOptionTitle
    val paymentViewModel: PaymentViewModel? get() = cardsViewModel

    fun resultsRecycler(): RecyclerView? = recyclerView

    /**
     * Both error and other-options layouts just refocus; only the add-new header starts a payment
     * flow.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.llSearchError, R.id.llOtherOptions -> {
                focusSearchLayout()
            }
            R.id.rlHeaderAddNewCard ->{
                // The loop overwrites on each UPI match, so the last one wins: for [NETBANKING,
                // UPI a, UPI b] it picks b. With no UPI option the let below does nothing.
                var paymentOption: PaymentOption? = null
                allBankOptions!!.forEach {
                    it.paymentType?.let { paymentType ->
                        when (paymentType) {
                            PaymentType.UPI -> {
                                paymentOption = it
                            }
                            else -> {
                            }
                        }
                    }
                }
                paymentOption?.let {
                    val model = PaymentModel()
                    val paymentFlowState = PaymentFlowState()
                    // The VPA state is set on the flow state before the WalletFragment is created
                    // from the model.
                    paymentFlowState.paymentState = PaymentState.VPA
                    model.paymentOption = it
                    model.paymentFlowState = paymentFlowState
                    val walletFragment = WalletFragment.newInstance(model)
                    viewModel?.addFragment(walletFragment, "WalletFragment")
                }
                }
        }
    }

    /**
     * On create method of base fragment class lifecycle.
     * @param savedInstanceState [Bundle]?
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getParcelableArrayList<PaymentMode>("savedBanksList")
            allBankOptions = it.getParcelableArrayList("allBanksList")
            offerOptions = it.getParcelableArrayList("offersList")
            // Bundle.get returns the value stored by putSerializable in createWithBanks.
            paymentType = it.get("paymentType") as? PaymentType
        }
    }

    /**
     * Lifecycle method of base fragment class that used to inflate view when fragment first created.,
     * @param inflater [LayoutInflater]
     * @param container [ViewGroup]?
     * @param savedInstanceState [Bundle]?
     * @return [View]
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_net_banking, container, false)
        activity?.let { activity ->
            viewModel = ViewModelProvider(activity).get(AmountViewModel::class.java)
            viewModel?.let {
                val paramsMap = HashMap<String, Any>()
                // Offers take precedence. With two offers, the map holds only "offersList". With a
                // null or empty list, it holds "paymentType" and "allBanksList", and both must be
                // present or the !! throws.
                if (offerOptions != null && offerOptions!!.isNotEmpty()) {
                    paramsMap["offersList"] = offerOptions!!
                } else {
                    paramsMap["paymentType"] = paymentType!!
                    paramsMap["allBanksList"] = allBankOptions!!
                }
                val factory = SavedCardsViewModelFactory(activity.application, paramsMap)
                // ViewModelProvider uses the factory only when no PaymentViewModel is stored yet
                // for this fragment, so after recreation the existing instance is kept along with
                // its original params.
                cardsViewModel = ViewModelProvider(this, factory).get(PaymentViewModel::class.java)
            }
            adjustSearchButtonMargin()
        } ?: run {
            // A fragment with no attached activity cannot build its view models, so view creation
            // fails here.
            throw Exception("Invalid Activity")
        }
        recyclerView = view.findViewById(R.id.rvAllBanks)
        addNewCardHeader = view.findViewById(R.id.rlHeaderAddNewCard)

        searchViewLayout = view.findViewById(R.id.rlSearchView)

        val quickOptionsRecyclerView = view.findViewById<RecyclerView?>(R.id.rv_quick_options)
        val quickOptionsLayout = view.findViewById<LinearLayout>(R.id.ll_quick_options)
        otherOptionsLayout = view.findViewById(R.id.llOtherOptions)

        val quickOptionsTitle = view.findViewById<TextView>(R.id.tvQuickOptions)
        allBanksTitle = view.findViewById(R.id.tvAllBanks)
        searchErrorLayout = view.findViewById(R.id.llSearchError)
        searchErrorText = view.findViewById(R.id.tvSearchErrorText)

        savedOptionTitle = view.findViewById(R.id.tvAccessSavedOption)
        savedOptionDetails = view.findViewById(R.id.tvAccessSavedOptionDetails)

        recyclerView?.run {
            // The list scrolls vertically with a plain LinearLayoutManager.
            layoutManager = LinearLayoutManager(this@SearchFragment.context)
        }
        searchView = view.findViewById(R.id.searchView)
        // These are the SearchView's own child views; each lookup gives null if the id is not
        // found, and every later use is null-safe.
        searchText = searchView?.findViewById(R.id.search_src_text)
        searchButton = searchView?.findViewById(R.id.search_button)
        searchCloseButton = searchView?.findViewById(R.id.search_close_btn)

        searchCloseButton?.setOnClickListener(ClearInputClickListener(this))
        searchText?.onFocusChangeListener = SearchFocusListener(this)
        searchView?.setOnSearchClickListener(ResetClickListener(this))
        searchView?.setOnQueryTextListener(SearchQueryListener(this))
        // Clears the query without submitting it.
        searchView?.setQuery("", false)

        // loadData runs after the listeners are wired. Values it posts before the observers below
        // attach are still delivered, because LiveData sends its latest value to an observer when
        // it becomes active.
        cardsViewModel?.loadData()
        focusSearchLayout()

        otherOptionsLayout?.setOnClickListener(this)
        searchErrorLayout?.setOnClickListener(this)
        addNewCardHeader?.setOnClickListener(this)

        // Observers are bound to viewLifecycleOwner. They are removed when this view is destroyed,
        // so a recreated view does not stack duplicates on the same LiveData.
        cardsViewModel?.editText?.observe(viewLifecycleOwner, EditTextObserver(this))
        cardsViewModel?.searchIconified?.observe(viewLifecycleOwner, SearchIconifiedObserver(
            this
        ))
        cardsViewModel?.hideInputField?.observe(viewLifecycleOwner, HideInputFieldKeyboardObserver(
            this
        ))
        cardsViewModel?.searchHint?.observe(viewLifecycleOwner, SearchHintObserver(this))
        cardsViewModel?.searchWidth?.observe(viewLifecycleOwner, SearchWidthObserver(this))
        cardsViewModel?.adapterRefresh?.observe(viewLifecycleOwner, SearchAdapterRefreshObserver(this))
        cardsViewModel?.imageVisibility?.observe(viewLifecycleOwner, ImageVisibilityObserver(this))
        cardsViewModel?.textVisibility?.observe(viewLifecycleOwner, AllBanksTitleVisibilityObserver(this))
        cardsViewModel?.filter?.observe(viewLifecycleOwner, FilterObserver(this))

        cardsViewModel?.flag?.observe(viewLifecycleOwner, FlagObserver(this))

        cardsViewModel?.statusText?.observe(viewLifecycleOwner, StatusTextObserver(this))
        cardsViewModel?.focusRequest?.observe(viewLifecycleOwner, FocusRequestObserver(
            this
        ))
        cardsViewModel?.upiVisibility?.observe(viewLifecycleOwner, UpiVisibilityObserver(this))
        cardsViewModel?.paymentTypeAdapter?.observe(viewLifecycleOwner, PaymentTypeAdapterObserver(this))
        cardsViewModel?.adapter?.observe(viewLifecycleOwner, AdapterObserver(this))
        cardsViewModel?.searchVisibility?.observe(viewLifecycleOwner, SearchVisibilityObserver(this))
        cardsViewModel?.layoutVisibility?.observe(viewLifecycleOwner, SearchViewLayoutVisibilityObserver(
            this
        ))
        return view
    }

    /**
     * Shows the "no results" message for [queryText] instead of the list, or the list again.
     */
    fun setSearchErrorVisible(isVisible: Boolean, queryText: String?) {
        // For queryText "abc", the error text is the no-results string resource formatted with
        // "abc", and the list is hidden.
        if (isVisible) {
            recyclerView?.visibility = View.GONE
            searchErrorLayout?.visibility = View.VISIBLE
            searchErrorText?.text = resources.getString(R.string.payu_no_results_found_related_to, queryText)
        } else {
            recyclerView?.visibility = View.VISIBLE
            searchErrorLayout?.visibility = View.GONE
        }
    }

    fun adjustSearchButtonMargin() {
        // This does nothing until searchButton has been found in onCreateView; the companion's
        // applyFlag calls it again later.
        searchButton?.let {
            // The cast assumes the button sits in a LinearLayout; any other parent params type
            // throws ClassCastException.
            val iconParams = it.layoutParams as LinearLayout.LayoutParams
            // getDimension returns pixels as a float and toInt truncates it. The negative value
            // pulls the icon toward the end edge.
            iconParams.marginEnd = it.resources.getDimension(R.dimen.payu_dimen_minus_12dp).toInt()
            it.layoutParams = iconParams
        }
    }

    fun focusSearchLayout() {
        // Focus moves only when the text field holds it and the layout can take it; otherwise
        // nothing changes.
        if (searchText?.hasFocus() == true) {
            if (searchViewLayout?.isFocusable == true) {
                searchViewLayout?.requestFocus()
            }
        }
    }

    /**
     * The static helpers let the observer classes read private views, and they also show as static
     * methods to Java callers.
     */
    companion object Factory {

        /** The flag re-applies the search icon's margin. */
        @JvmStatic
        fun applyFlag(fragment: SearchFragment) = fragment.adjustSearchButtonMargin()

        /**
         * Returns null before onCreateView has run.
         */
        @JvmStatic
        fun findRecyclerView(fragment: SearchFragment): RecyclerView? = fragment.recyclerView

        @JvmStatic
        fun findUpiLayout(fragment: SearchFragment): View? = fragment.otherOptionsLayout

        @JvmStatic
        fun findPhoneHint(fragment: SearchFragment): TextView? = fragment.savedOptionDetails

        /**
         * Creates the fragment for the given banks and payment type.
         * @param presetBanks [ArrayList]<[PaymentMode]>?
         * @param allBanks [ArrayList]<[PaymentOption]>
         * @param paymentType [PaymentType]
         * @return [SearchFragment]
         */
        @JvmStatic fun createWithBanks(
            presetBanks: ArrayList<PaymentMode>?,
            allBanks: ArrayList<PaymentOption>,
            paymentType: PaymentType
        ): SearchFragment {
            // presetBanks may be null; it is stored under "savedBanksList" beside the required
            // list and type.
            return SearchFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("savedBanksList", presetBanks)
                    putParcelableArrayList("allBanksList", allBanks)
                    // Stored as Serializable and read back with Bundle.get and a safe cast in
                    // onCreate.
                    putSerializable("paymentType", paymentType)
                }
            }
        }

        /**
         * Creates the fragment listing the given offers.
         */
        @JvmStatic fun createWithOffers(
            offers: ArrayList<PayUOfferDetails>,
        ): SearchFragment {
            // Offers should be non-empty. With an empty list, onCreateView falls to the bank
            // branch, which needs "paymentType" and "allBanksList", and this factory never sets
            // them.
            return SearchFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("offersList", offers)
                }
            }
        }
    }
}
