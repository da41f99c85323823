/*
 * Shows a fee receipt in a full-screen dialog and lets the user save it as an image. onCreate
 * reads the fee month and the month list from the arguments into monthMappingReverse.
 * onActivityCreated turns the ReceiptModel's detail into fee rows, either by parsing it as a JSON
 * object or by treating the whole string as one fee paid at mod.paid. setRec then reads student
 * and school details from the "login" and "credential" preferences and passes everything to
 * FeeReceiptAdapter, and the save button captures receipt_frame through ViewDownloader and then
 * binds the list again.
 */
package com.jalrinix.schoolapp.fragment.dialog

import android.app.Activity
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.recycler.FeeReceiptAdapter
import com.jalrinix.schoolapp.model.FeeAdapterModel
import com.jalrinix.schoolapp.model.NewFeeModel
import com.jalrinix.schoolapp.model.ReceiptModel
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.printList
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.document_manager.ViewDownloader
import kotlinx.android.synthetic.main.dialog_fee_receipt.view.*
import org.json.JSONObject

/**
 * dialog used to display receipt as shown to user
 * can be saved
 */
class DialogFeeReceipt : DialogFragment() {
    private var appColor = 0
    private var feeMonth = 0
    /**
     * Maps month number to fee name in argument order; a later entry with the same month number
     * replaces the earlier name.
     */
    private val monthMappingReverse = LinkedHashMap<Int, String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_theme)
        // Falls back to 0 when the arguments are missing or lack "fee_month".
        feeMonth = arguments?.getInt("fee_month", 0)?:0
        appColor = getAppColor()
        val feemonth: ArrayList<NewFeeModel>? = arguments?.getParcelableArrayList("fee_month_data")
        feemonth?.forEach {
            monthMappingReverse[it.monthNumber] = it.feeName
        }
        feemonth?.printList("feerrre")
    }

    override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // statusBarColor exists only from Lollipop on, hence the version check.
            dialog?.window?.statusBarColor = appColor
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.dialog_fee_receipt, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().rec_receipt.setHasFixedSize(true)
        requireView().rec_receipt.layoutManager = LinearLayoutManager(activity)
        try {
            val mod = arguments?.getParcelable<ReceiptModel>("model")
            val feesMap: MutableMap<Any?, Any?> = mutableMapOf()
            if (mod != null) {
                val details = mod.detail
                // Only text that org.json accepts as an object is parsed; a plain string such as
                // "bus" fails the check and becomes a single row keyed by itself with the paid
                // amount.
                if (details.safeJSON()){
                    @Suppress("UNCHECKED_CAST")
                    val destination = Gson().fromJson(details, LinkedHashMap::class.java) as MutableMap<Any?, Any?>
                    feesMap.putAll(destination)
                }else {
                    feesMap[details] = mod.paid
                }

            }
            val feeList = ArrayList<FeeAdapterModel>()
            // Each entry becomes one row, with keys relabelled by makeString and values shown
            // through toString.
            feesMap.entries.forEach { en ->
                feeList.add(FeeAdapterModel(fee = makeString(en.key.toString()),
                    amount = en.value.toString()))
            }
            // When mod is null, feeList is empty and the adapter is still built with a null model.
            setRec(mod,feeList)
            requireView().fab.setOnClickListener {
                activity?.let { act: Activity ->
                    ViewDownloader.saveDocument(act,
                        requireView().receipt_frame, "Receipt_" + mod?.id+".JPG")
                    setRec(mod,feeList)
                }
            }
        } catch (e: Exception) {
            // Any exception while reading the arguments or parsing the detail, including a Gson
            // failure, ends here and leaves the list without an adapter.
            showShortToast("Unable to load receipt")
        }
    }
    private fun setRec(mod:ReceiptModel?,
        feeList: ArrayList<FeeAdapterModel>){
        activity?.let { act: Activity ->
            val sharedPreferences: SharedPreferences = act.getSharedPreferences("login", 0)
            val sharedPreferences2: SharedPreferences = act.getSharedPreferences("credential", 0)
            // getString returns the "" default for a missing key, so absent details show as empty
            // text.
            val name = sharedPreferences.getString("name", "")?: "NA"
            val fname = sharedPreferences.getString("fname", "")?: "NA"
            val className = sharedPreferences.getString("class", "")?: "NA"
            val admno = sharedPreferences.getString("admissionno", "")?: "NA"
            val logo = sharedPreferences2.getString("logo", "")?: "NA"
            val sitename = sharedPreferences2.getString("site_name", "")?: "NA"
            val address = sharedPreferences2.getString("address", "")?: "NA"
            // Tints the save button with the app colour each time the list is bound.
            requireView().fab.backgroundTintList = ColorStateList.valueOf(appColor)
            requireView().rec_receipt.adapter =
                FeeReceiptAdapter(mod, feeList, name, fname, className, admno, logo, sitename, address,
                    feeMonth,appColor, monthMappingReverse)
        }
    }
    /**
     * Maps the known fee keys to display labels; any other key is shown unchanged.
     */
    private fun makeString(str:String): String{
        return when (str) {
            "tution" -> {
                "Tuition Fee"
            }
            "bus" -> {
                "Transport Fee"
            }
            else -> {
                str
            }
        }
    }
    /**
     * True only for text that parses as a JSON object; a JSON array or any other string throws
     * inside JSONObject and yields false.
     */
    private fun String.safeJSON():Boolean{
        return try {
            JSONObject(this)
            true
        } catch (e: Exception) {
            false
        }
    }
}
