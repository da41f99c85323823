/*
 * Turns the gateway's payment-options response into the checkout's list of payment modes and
 * options. It also adds per-option extra charges, finds the best offers, applies EMI interest
 * figures, builds the short sub-text shown under each mode, and assembles the hash strings that a
 * listener computes. Every member lives on one singleton, so the mutable fields act as shared
 * state between calls. addEmiMode must run before getEmiOptionsByInterest, because it fills
 * emiOptions. paymentModes must be assigned before applyAdditionalCharges. applyAdditionalCharges
 * in turn stores the response that getCardAdditionalCharge later reads.
 */
package com.payu.checkoutpro.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.graphics.drawable.toBitmap
import com.payu.base.listeners.BaseTransactionListener
import com.payu.base.models.ApiResponse
import com.payu.base.models.CardBinInfo
import com.payu.base.models.CardOption
import com.payu.base.models.CardScheme
import com.payu.base.models.CardType
import com.payu.base.models.EMIOption
import com.payu.base.models.PayUOfferDetails
import com.payu.base.models.PayUPaymentParams
import com.payu.base.models.PaymentFlowState
import com.payu.base.models.PaymentMode
import com.payu.base.models.PaymentModel
import com.payu.base.models.PaymentOption
import com.payu.base.models.PaymentState
import com.payu.base.models.PaymentType
import com.payu.base.models.UPIOption
import com.payu.base.models.WalletOption
import com.payu.checkoutpro.R
import com.payu.checkoutpro.models.HashRequest
import com.payu.checkoutpro.models.SdkWrapper
import com.payu.india.Model.EligibleEmiBins
import com.payu.india.Model.Emi
import com.payu.india.Model.PaymentDetails
import com.payu.india.Model.PayuEmiAmountAccordingToInterest
import com.payu.india.Model.PayuOffer
import com.payu.india.Model.PayuResponse
import com.payu.india.Model.PayuUserOffer
import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale
import java.util.Random

/**
 * As a Kotlin object this holds a single instance per process, so the values in these fields last
 * from one call to the next until something overwrites them.
 */
internal object PaymentHelper {
    /**
     * Written by applyAdditionalCharges and read by getCardAdditionalCharge; while it is null,
     * card charges come out as 0.0.
     */
    var payuResponse: PayuResponse? = null
    /**
     * The mode list that applyAdditionalCharges walks through and updates in place; it must
     * already hold the built modes when that method runs.
     */
    var paymentModes: java.util.ArrayList<PaymentMode>? = null
    var pendingModes: java.util.ArrayList<PaymentMode>? = null
    /**
     * Filled by addEmiMode and then reordered and rewritten by getEmiOptionsByInterest and
     * applyEmiInterest, which all work on this same list object.
     */
    var emiOptions: ArrayList<PaymentOption>? = null
    /**
     * Read by isPaymentTypeAvailableInOffers; while it is null or empty, no payment type counts as
     * having an offer.
     */
    var offerDetails: ArrayList<PayUOfferDetails>? = null
    /**
     * isPaymentTypeEnabled returns this flag for net banking and returns false for every other
     * type.
     */
    var netBankingEnabled: Boolean = false
    /**
     * When true, applyAdditionalCharges reads net-banking charges from the SI bank list instead of
     * the regular net-bank list.
     */
    var useSiBanks: Boolean = false
    var siEnabled: Boolean = false

    /**
     * Retrieves a string value from the [HashMap] for the given [key].
     *
     * @param hashMap a map of key-value pairs, where keys are strings and values can be any type
     * @param key the key for which to retrieve the string value
     * @return the string value associated with the key. If the key does not exist or the value is not a string,
     * the key's value is set to an empty string and returns an empty string
     */
    internal fun getStringValue(hashMap: HashMap<String, Any>, key: String): String {
        // Besides returning the value, this writes "" back into the caller's map for a missing or
        // non-String entry, so later reads of the same key see the empty string. For example,
        // {"amount": 10} becomes {"amount": ""}.
        return when (val value = hashMap[key]) {
            is String -> value
            else -> {
                hashMap[key] = ""
                ""
            }
        }
    }

    /**
     * Converts a given card scheme name to the corresponding [CardScheme] enum value.
     *
     * @param type the card scheme name, compared case-insensitively
     * @return the matching [CardScheme], or [CardScheme.UNKNOWN] if the name is not recognised
     */
    internal fun toCardScheme(type: String?): CardScheme {
        // Each branch calls String?.equals on a nullable receiver, so a null type matches no
        // branch and falls through to UNKNOWN. The aliases MASTERCARD/MAST and DINERS/DINR map to
        // a single scheme each.
        return when {
            type.equals("MASTERCARD", ignoreCase = true) -> CardScheme.MAST
            type.equals("MAST", ignoreCase = true) -> CardScheme.MAST
            type.equals("MAES", ignoreCase = true) -> CardScheme.MAES
            type.equals("SMAE", ignoreCase = true) -> CardScheme.SMAE
            type.equals("VISA", ignoreCase = true) -> CardScheme.VISA
            type.equals("AMEX", ignoreCase = true) -> CardScheme.AMEX
            type.equals("MAES", ignoreCase = true) -> CardScheme.MAES
            type.equals("JCB", ignoreCase = true) -> CardScheme.JCB
            type.equals("RUPAY", ignoreCase = true) -> CardScheme.RUPAY
            type.equals("RUPAYCC", ignoreCase = true) -> CardScheme.RUPAYCC
            type.equals("DINR", ignoreCase = true) -> CardScheme.DINR
            type.equals("DINERS", ignoreCase = true) -> CardScheme.DINR
            type.equals("DISCOVER", ignoreCase = true) -> CardScheme.DISCOVER
            else -> CardScheme.UNKNOWN
        }
    }

    /**
     * Converts a given string to a corresponding [CardType] enum value.
     *
     * @param type the string representation of the card type. 'CC' maps to [CardType.CC]
     * and any other value (or null) maps to [CardType.DC]
     * @return the corresponding [CardType] enum value. Returns [CardType.CC] if the input
     * string is "CC" (case-insensitive), otherwise returns [CardType.DC]
     */
    internal fun toCardType(type: String?): CardType {
        return if (type.equals("CC", ignoreCase = true)) {
            CardType.CC
        } else {
            CardType.DC
        }
    }

    /**
     * Returns true only for a non-null string that has at least one character; a blank string such
     * as " " still counts as not empty.
     */
    internal fun isNotEmpty(value: String?): Boolean {
        return !value.isNullOrEmpty()
    }

    /**
     * Groups the integer part of the amount Indian-style, with the last three digits together and
     * then pairs of digits, and keeps the decimal part unchanged. For example, "1234567" becomes
     * "12,34,567" and "1234.50" becomes "1,234.50". Null or empty input gives "".
     */
    internal fun formatAmount(amount: String?): String {
        if (amount.isNullOrEmpty()) return ""

        val s = StringBuilder()
        var part1 = amount
        var part2 = ""
        if (amount.contains(".")) {
            // Only the text before the first dot and the text between the first and second dot are
            // used.
            val parts = amount.split(".")
            part1 = parts[0]
            part2 = parts[1]
        }

        var idx = 0
        var block = 0
        // Works on the reversed digits. The first three digits are copied straight across. After
        // that, the block counter alternates between 0 and 1, so a comma goes in before every
        // second digit. Trace for "7654321": 765, then ",4", 3, ",2", 1, which gives "765,43,21";
        // reversing that yields "12,34,567".
        for (c in part1.toCharArray().reversed()) {
            if (idx < 3) {
                s.append(c)
                idx++
            } else if (block < 2) {
                if (block == 0) {
                    s.append(",")
                    s.append(c)
                    block++
                } else {
                    s.append(c)
                    block = 0
                }
            }
        }
        // The builder holds the digits in reverse order, so it is reversed once here before the
        // decimal part is appended.
        return if (part2.isEmpty()) {
            s.reverse().toString()
        } else {
            "${s.reverse()}.${part2}"
        }
    }

    /**
     * Reports whether any offer in the shared offerDetails list names this payment type. The loop
     * does not stop early, but it only ever sets the result to true.
     */
    internal fun isPaymentTypeAvailableInOffers(paymentType: PaymentType?): Boolean {
        if (paymentType == null) return false

        var available = false
        val offerDetailsValue = offerDetails

        if (!offerDetailsValue.isNullOrEmpty()) {
            for (offerDetail in offerDetailsValue) {
                val availableTypes = offerDetail.offerPaymentTypes
                if (availableTypes != null && availableTypes.contains(paymentType)) {
                    available = true
                }
            }
        }

        return available
    }

    /**
     * Net banking is the only type that can be enabled here, and for it the answer comes from the
     * netBankingEnabled field.
     */
    internal fun isPaymentTypeEnabled(paymentType: PaymentType?): Boolean {
        return when (paymentType) {
            PaymentType.NB -> netBankingEnabled
            else -> false
        }
    }

    /**
     * The type must be numeric text, because toInt throws on anything else. The values 1 and 3
     * give the same plain "Save" text, 2 gives the "Offer applied" text, and any other number or a
     * null offer gives "". The discount passes through formatAmount, so a discount of "1500" is
     * shown as ₹1,500.
     */
    internal fun getOfferText(type: String, offer: PayuOffer?): String {
        var text = ""
        if (offer != null) {
            val amt = formatAmount(offer.discount)
            when (type.toInt()) {
                1 -> text = "Save ₹$amt on this order"
                2 -> text = "Offer applied: Save ₹$amt on this order"
                3 -> text = "Save ₹$amt on this order"
            }
        }
        return text
    }

    /**
     * Null or empty input returns false without trying to encode. Otherwise the result is true
     * unless the UTF-8 encoding attempt throws UnsupportedEncodingException.
     */
    internal fun isUrlEncodable(value: String?): Boolean {
        if (value.isNullOrEmpty()) return false

        return try {
            URLEncoder.encode(value, "UTF-8")
            true
        } catch (ex: UnsupportedEncodingException) {
            return false
        }
    }

    /**
     * The amount must parse as a double greater than zero. For example, "10.5" gives true, while
     * "0", "-5", "abc" and null all give false.
     */
    internal fun isPositiveAmount(amount: String?): Boolean {
        amount?.toDoubleOrNull()?.let { amountValue ->
            if (amountValue > 0) {
                return true
            }
        }
        return false
    }

    /**
     * Compares bank codes without regard to case. A blank card code or an empty list gives false
     * before any scanning.
     */
    internal fun containsBankCode(cardBankCode: String, listBankDetails: ArrayList<PaymentDetails>): Boolean {
        var isCodePresent = false
        if (isNotEmpty(cardBankCode) && listBankDetails.isNotEmpty()) {
            for (paymentDetails in listBankDetails) {
                if (paymentDetails.bankCode.equals(cardBankCode, ignoreCase = true)) {
                    isCodePresent = true
                }
            }
        }
        return isCodePresent
    }

    /**
     * Takes the offer with the largest discount from those whose discount parses to a non-zero
     * number and whose allowedOn contains paymentType. The comparison is strictly greater, so on a
     * tie the earlier offer stays. For discounts "50", "100", "100", the first "100" wins. Returns
     * null when no offer qualifies.
     */
    internal fun findBestOfferFor(offerDetails: ArrayList<PayuOffer>, paymentType: String): PayuOffer? {
        var bestOffer: PayuOffer? = null

        for (offer in offerDetails) {
            if (isNotEmpty(offer.discount) && offer.discount.toDoubleOrNull() != null && offer.discount.toDouble() != 0.0 && !offer.allowedOn.isNullOrEmpty() && offer.allowedOn.contains(
                    paymentType
                )
            ) {
                if (bestOffer == null) {
                    bestOffer = offer
                } else if (offer.discount.toDouble() > bestOffer.discount.toDouble()) {
                    bestOffer = offer
                }
            }
        }
        return bestOffer
    }

    /**
     * Same selection as findBestOfferFor but with no payment-type filter. A non-numeric or zero
     * discount takes an offer out of the running.
     */
    internal fun findBestOffer(offerDetails: ArrayList<PayuOffer>): PayuOffer? {
        var bestOffer: PayuOffer? = null

        for (offer in offerDetails) {
            if (isNotEmpty(offer.discount) && offer.discount.toDoubleOrNull() != null && offer.discount.toDouble() != 0.0) {
                if (bestOffer == null) {
                    bestOffer = offer
                } else if (offer.discount.toDouble() > bestOffer.discount.toDouble()) {
                    bestOffer = offer
                }
            }
        }
        return bestOffer
    }


    /**
     * An offer counts only when its status is non-empty and is not "0", and its allowedOn contains
     * the payment type. The first match returns true straight away.
     */
    internal fun hasOfferAllowedOn(paymentType: String, offerDetails: ArrayList<PayuOffer>): Boolean {
        if (offerDetails.isEmpty()) return false

        for (offer in offerDetails) {
            if (isNotEmpty(offer.status) && !offer.status.equals("0", ignoreCase = true)) {
                if (!offer.allowedOn.isNullOrEmpty() && offer.allowedOn.contains(paymentType)) {
                    return true
                }
            }
        }
        return false
    }

    internal fun isUpiAppInstalled(context: Context?, packageName: String): Boolean {
        if (context == null) {
            return false
        }
        val paymentOptions: ArrayList<PaymentOption>? = getUpiApps(context)
        if (paymentOptions == null || paymentOptions.size == 0) {
            return false
        }

        for (paymentOption in paymentOptions) {
            // Options that are not UPIOption, or that have no package name, are skipped rather
            // than compared.
            val upiOption = paymentOption as? UPIOption
            val appPackageName = upiOption?.packageName ?: continue

            if (appPackageName.equals(packageName, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    /**
     * Every failure gives status false with "Invalid VPA": an empty body, bad JSON, a status other
     * than success, a missing isVPAValid, or isVPAValid not equal to 1. On success, the payer
     * account name becomes the success message. The literal text "null" is treated the same as an
     * absent name and becomes "".
     */
    internal fun parseVpaResponse(vpaResponse: String): ApiResponse {
        val apiResponse = ApiResponse()

        if (vpaResponse.isNotEmpty()) {
            try {
                val jsonObject = JSONObject(vpaResponse)
                if (jsonObject.has("status") && jsonObject.getString("status")
                        .equals("success", ignoreCase = true)
                ) {
                    if (jsonObject.has("isVPAValid")) {
                        // getInt throws JSONException when the value is not numeric, and the catch
                        // below turns that into an invalid-VPA result.
                        val isVPAValid = jsonObject.getInt("isVPAValid") == 1
                        if (isVPAValid) {
                            apiResponse.status = true
                            if (jsonObject.has("payerAccountName") && !jsonObject.getString("payerAccountName")
                                    .equals("null", ignoreCase = true)
                            ) {
                                apiResponse.successMessage = jsonObject.optString("payerAccountName")
                            } else {
                                apiResponse.successMessage = ""
                            }
                        } else {
                            apiResponse.status = false
                            apiResponse.errorMessage = "Invalid VPA"
                        }
                    } else {
                        apiResponse.status = false
                        apiResponse.errorMessage = "Invalid VPA"
                    }
                } else {
                    apiResponse.status = false
                    apiResponse.errorMessage = "Invalid VPA"
                }
            } catch (e: JSONException) {
                apiResponse.status = false
                apiResponse.errorMessage = "Invalid VPA"
            }
        } else {
            apiResponse.status = false
            apiResponse.errorMessage = "Invalid VPA"
        }

        return apiResponse
    }

    /**
     * Builds one mode holding one option per bank detail. Each option's pg and bankCode are stored
     * in otherParams through fillPaymentOption. The options are then ordered by bank name,
     * ignoring case.
     */
    internal fun buildModeFromDetails(
        modeName: String,
        paymentType: PaymentType,
        pg: String,
        listDetail: ArrayList<PaymentDetails>,
        eligibleBins: HashMap<String, Int?>?
    ): PaymentMode {
        val mode = PaymentMode().apply {
            name = modeName
            type = paymentType
        }
        val options = ArrayList<PaymentOption>()

        for (paymentDetails in listDetail) {
            // Only net banking consults the bins map. A bank is down when its code maps to a
            // non-null value other than 1. So {"HDFC":0} marks HDFC as down, while {"HDFC":1} or a
            // missing HDFC entry leaves it up.
            val isBankDown = if (paymentType == PaymentType.NB) {
                val bankCode = paymentDetails.bankCode
                if (eligibleBins?.get(bankCode) != null) {
                    val value: Int = eligibleBins[bankCode] ?: 0
                    value != 1
                } else false
            } else false

            val option = PaymentOption().apply {
                fillPaymentOption(this, paymentType, paymentDetails.bankName, paymentDetails.bankCode, pg, isBankDown)
            }
            options.add(option)
        }

        // Case-insensitive ordering puts "axis" and "Axis" next to each other, whatever the
        // capitalisation in the response.
        mode.optionDetail = ArrayList(options.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.bankName }))
        return mode
    }

    /**
     * Adds an EMI mode only when the response reports EMI as available. The mode gets one option
     * per EMI entry whose bank code appears in EmiBankCodes. The options are also stored in the
     * shared emiOptions field for getEmiOptionsByInterest to use later.
     */
    internal fun addEmiMode(context: Context?, payuResponse: PayuResponse, paymentModes: ArrayList<PaymentMode>) {
        if (payuResponse.isEmiAvailable) {
            val mode = PaymentMode()
            mode.name = "EMI"
            mode.type = PaymentType.EMI
            val options: java.util.ArrayList<PaymentOption> = ArrayList()
            val codes = EmiBankCodes.getBankCodes()

            val bankNameMap = mutableMapOf(
                "AMEX" to "American Express",
                "AXIS" to "Axis Bank",
                "BOB" to "Bank of Baroda",
                "CITI" to "Citibank",
                "HDFC" to "HDFC Bank",
                "HSBC" to "HSBC Bank",
                "ICICI" to "ICICI Bank",
                "INDUS" to "IndusInd Bank",
                "KOTAK" to "Kotak Mahindra Bank",
                "RBL" to "RBL Bank",
                "SBI" to "State Bank of India",
                "SCB" to "Standard Chartered Bank",
                "YES" to "Yes Bank"
            )

            val emiList: ArrayList<Emi> = payuResponse.emi
            for (i in emiList.indices) {
                val emi: Emi = emiList[i]
                // An entry without a bank name is skipped. An entry that is kept must have a bank
                // name that is a key of bankNameMap, because the !! below throws otherwise.
                if (emi.bankName.isNullOrEmpty().not()) {
                    if (codes.contains(emi.bankCode)) {
                        val paymentOption = EMIOption()
                        // The response's short bank name is kept as bankShortName, and the long
                        // display name from the map becomes bankName.
                        paymentOption.bankShortName = emi.bankName
                        paymentOption.bankName = bankNameMap[emi.bankName]!!
                        paymentOption.paymentType = PaymentType.EMI
                        // Stores pg "EMI" and the response's bank code, which later lookups read
                        // through getMapValue("bankCode").
                        paymentOption.otherParams = buildOtherParams("EMI", emi.bankCode)
                        options.add(paymentOption)
                    }
                }
            }
            emiOptions = options
            // The mode and the shared field point to the same list, so later changes made through
            // emiOptions also show up in this mode.
            mode.optionDetail = emiOptions
            mode.l1OptionSubText = context?.getString(R.string.pay_in_easy_installments_with_cc)
            paymentModes.add(mode)
        }
    }

    /**
     * Returns the first bin entry whose bankShortName matches the code, ignoring case. A null or
     * empty code returns null without scanning.
     */
    internal fun findEligibleEmiBin(bankCode: String?, eligibleBins: ArrayList<EligibleEmiBins>): EligibleEmiBins? {
        if (bankCode.isNullOrEmpty()) return null
        var emiBins: EligibleEmiBins? = null
        for (eligibleEmiBins in eligibleBins) {
            if (eligibleEmiBins.bankShortName.equals(bankCode, ignoreCase = true)) {
                emiBins = eligibleEmiBins
                break
            }
        }
        return emiBins
    }

    /**
     * Looks for a user offer whose stored card token matches, ignoring case. That entry's offers
     * are cut down to those that have a discount, and the entry itself is updated with the reduced
     * list. A matched entry with no discounted offers left is passed over, and the search goes on
     * to later entries. An empty token or an empty list gives null.
     */
    internal fun findUserOfferForCard(cardToken: String, userOffers: ArrayList<PayuUserOffer>): PayuUserOffer? {
        var matchedUserOffer: PayuUserOffer? = null
        if (cardToken.isNotEmpty() && userOffers.isNotEmpty()) {
            for (userOffer in userOffers) {
                if (userOffer.storedCard.cardToken.equals(cardToken, ignoreCase = true)) {
                    val availableOffers = userOffer.availableCardOffers
                    val filteredOffers: ArrayList<PayuOffer>? = if (availableOffers.isNullOrEmpty()) {
                        null
                    } else {
                        ArrayList<PayuOffer>().apply {
                            for (offer in availableOffers) {
                                if (offer.discount != null) {
                                    add(offer)
                                }
                            }
                        }
                    }

                    if (!filteredOffers.isNullOrEmpty()) {
                        userOffer.setAvailableCardOffers(filteredOffers)
                        matchedUserOffer = userOffer
                        break
                    }
                }
            }
        }
        return matchedUserOffer
    }


    /**
     * Gives a new flow state only when the option's bank code calls for a different step than the
     * model is already in: PHONE for OLAM, VPA for upi, NBFORM for codes ending in ENCC. Null
     * means no change is needed. This also covers an option without a bank code, and the OLAM or
     * UPI branches when their wrapper class cannot be loaded.
     */
    internal fun resolvePaymentFlowState(paymentModel: PaymentModel): PaymentFlowState? {
        var paymentFlowState: PaymentFlowState? = null
        val paymentOption = paymentModel.paymentOption ?: return paymentFlowState
        val code = getMapValue<String>("bankCode", paymentOption.otherParams as? HashMap<String, Any?>) ?: return paymentFlowState
        if (code.equals("OLAM", ignoreCase = true) && isClassAvailable(SdkWrapper.OLAMONEY.className)) {
            if (paymentModel.paymentFlowState?.getPaymentState() == PaymentState.PHONE) return paymentFlowState
            paymentFlowState = PaymentFlowState().apply { setPaymentState(PaymentState.PHONE) }
        } else if (code.equals("upi", ignoreCase = true) && isClassAvailable(SdkWrapper.UPI.className)) {
            if (paymentModel.paymentFlowState?.getPaymentState() == PaymentState.VPA) return paymentFlowState
            paymentFlowState = PaymentFlowState().apply { setPaymentState(PaymentState.VPA) }
        } else if (code.endsWith("ENCC")) {
            if (paymentModel.paymentFlowState?.getPaymentState() == PaymentState.NBFORM) return paymentFlowState
            paymentFlowState = PaymentFlowState().apply { setPaymentState(PaymentState.NBFORM) }
        }
        return paymentFlowState
    }

    /**
     * Returns three distinct options chosen at random from a copy, so the caller's list is not
     * changed. Removing each pick from the copy prevents repeats. The list must have at least
     * three entries, because nextInt throws on a size of zero. Both callers only use it when there
     * are more than three.
     */
    internal fun pickRandomOptions(optionList: ArrayList<PaymentOption>): List<PaymentOption> {
        val random = Random()
        val optionListCopy = ArrayList(optionList)
        val pickedOptions = ArrayList<PaymentOption>()
        for (i in 0..2) {
            val index = random.nextInt(optionListCopy.size)
            pickedOptions.add(optionListCopy[index])
            optionListCopy.removeAt(index)
        }
        return pickedOptions
    }

    /**
     * A missing card type or scheme gives 0.0. Credit cards on VISA or MAST are looked up under
     * the bank code "CC" in the credit-card list. Every other combination looks up the scheme name
     * in the credit or debit list, chosen by card type. For example, a debit VISA card looks up
     * "VISA" in debitCard. The shared payuResponse must already be set, or the lookup finds no
     * list and returns 0.0.
     */
    internal fun getCardAdditionalCharge(cardBinInfo: CardBinInfo?): Double {
        if (cardBinInfo?.cardType == null) return 0.0
        if (cardBinInfo.cardScheme == null) return 0.0

        val parametersList = if (cardBinInfo.cardType == CardType.CC) {
            payuResponse?.creditCard
        } else {
            payuResponse?.debitCard
        }

        return if (cardBinInfo.cardType == CardType.CC &&
            cardBinInfo.cardScheme?.name == CardScheme.VISA.name
        ) {
            getBankAdditionalCharge(CardType.CC.name, payuResponse?.creditCard)
        } else if (cardBinInfo.cardType == CardType.CC &&
            cardBinInfo.cardScheme?.name == CardScheme.MAST.name
        ) {
            getBankAdditionalCharge(CardType.CC.name, payuResponse?.creditCard)
        } else {
            getBankAdditionalCharge(cardBinInfo.cardScheme?.name, parametersList)
        }
    }

    internal fun getBankAdditionalCharge(bankCode: String?, parametersList: java.util.ArrayList<PaymentDetails>?): Double {
        var additionalCharges = 0.0
        if (parametersList != null && parametersList.isNotEmpty() && !bankCode.isNullOrEmpty()) {
            for (parameters in parametersList) {
                if (parameters.bankCode.equals(bankCode, ignoreCase = true)) {
                    try {
                        additionalCharges = String.format(Locale.US, "%.2f", parameters?.additionalCharge?.toDouble())?.toDouble() ?: 0.0
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        return additionalCharges
    }

    /**
     * Fills in the extra charge for each non-card option of the shared mode list, in place, and
     * returns that same list. It returns null when the list is missing or empty, or when the
     * response is null.
     */
    internal fun applyAdditionalCharges(payuResponse: PayuResponse?): java.util.ArrayList<PaymentMode>? {
        if (paymentModes.isNullOrEmpty() || payuResponse == null) return null
        for (mode in paymentModes ?: arrayListOf()) {
            // Storing the response here is what lets getCardAdditionalCharge work later. It runs
            // before the CARD check, so it happens even when every mode is a card mode.
            this.payuResponse = payuResponse
            if (mode.type == PaymentType.CARD) continue
            for (paymentOption in mode.optionDetail ?: continue) {
                val code = getMapValue<String>("bankCode", paymentOption.otherParams as? HashMap<String, Any?>)
                var additionalCharge = 0.0
                when (paymentOption.paymentType) {
                    PaymentType.UPI -> {
                        // Google Pay collect, under the bank code TEZ, has its own charge in the
                        // response; every other UPI option uses the generic UPI charge.
                        if (code.equals("TEZ", ignoreCase = true)) {
                            additionalCharge = payuResponse.googleTez.additionalCharge.toDouble()
                        } else {
                            additionalCharge = payuResponse.upi.additionalCharge.toDouble()
                        }
                    }
                    PaymentType.UPI_INTENT -> {
                        // Intent apps are nested under one group option, so each app gets the
                        // generic-intent charge. The group option itself keeps additionalCharge at
                        // 0.0 and has that value set below.
                        paymentOption.optionList?.let { intentOptions ->
                            for (option in intentOptions) {
                                option?.additionalCharge = payuResponse.genericIntent.additionalCharge.toDouble()
                            }
                        }
                    }
                    PaymentType.WALLET -> {
                        additionalCharge = getBankAdditionalCharge(
                            code, payuResponse.cashCard
                        )
                    }
                    PaymentType.EMI -> {
                        // The last EMI entry whose code matches, ignoring case, supplies the
                        // charge. A value that cannot be parsed is caught and leaves the earlier
                        // value.
                        for (emi in payuResponse.emi) {
                            if (emi.bankCode.equals(code, ignoreCase = true)) {
                                try {
                                    additionalCharge = emi.additionalCharge.toDouble()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                    PaymentType.NB -> {
                        additionalCharge = if (useSiBanks) {
                            getBankAdditionalCharge(code, payuResponse.siBankList)
                        } else {
                            getBankAdditionalCharge(code, payuResponse.netBanks)
                        }
                    }
                    else -> {
                    }
                }
                paymentOption.setAdditionalCharge(additionalCharge)
            }
        }
        return paymentModes
    }

    /**
     * Creates a new mutable map holding only pg and bankCode. Other methods read bankCode back
     * from it by key.
     */
    internal fun buildOtherParams(paymentOperator: String, bankCode: String): HashMap<String, Any?> {
        val otherParams = HashMap<String, Any?>()
        otherParams["pg"] = paymentOperator
        otherParams["bankCode"] = bankCode
        return otherParams
    }

    /**
     * Mutates the given option and returns it with its type preserved, so callers can pass in
     * UPIOption, WalletOption or CardOption and get that type back. The codes OLAM, PHONEPE and
     * PAYZ get fixed display names. Any other code keeps the bankName that was passed in.
     */
    internal fun <T : PaymentOption> fillPaymentOption(
        option: T, type: PaymentType?, bankName: String, bankCode: String, pg: String, isBankDown: Boolean
    ): T {
        option.paymentType = type
        val bankNamesMap = mapOf("OLAM" to "OlaMoney", "PHONEPE" to "PhonePe", "PAYZ" to "PayZapp")

        option.bankName = if (bankCode.isNotEmpty() && bankNamesMap.containsKey(bankCode)) {
            bankNamesMap[bankCode]!! // Replace with user-friendly name
        } else {
            bankName
        }


        // Replaces any existing otherParams with a new pg/bankCode map, so extra keys on a reused
        // option are lost.
        option.setBankDown(isBankDown)
        option.otherParams = buildOtherParams(pg, bankCode)
        return option
    }

    /**
     * Returns null when the map or the key is missing. The cast is unchecked because of type
     * erasure, so a value of the wrong type only fails where the caller uses it as T.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun <T> getMapValue(key: String, map: HashMap<String, Any?>?): T? {
        return if (map != null && map.containsKey(key)) {
            map[key] as T?
        } else null
    }

    /**
     * Wraps one existing option in its own mode, with the bank code as paymentId. The option is
     * changed in place: its bankName becomes the mode name, and its type and down flag are set.
     */
    internal fun buildL1Mode(
        modeName: String,
        modeType: PaymentType,
        paymentType: PaymentType,
        paymentOption: PaymentOption,
        pg: String,
        bankCode: String,
        isBankDown: Boolean
    ): PaymentMode {
        val mode = PaymentMode().apply {
            name = modeName
            type = modeType
            paymentId = bankCode
        }
        val optionList = ArrayList<PaymentOption>()

        paymentOption.bankName = modeName
        paymentOption.paymentType = paymentType
        paymentOption.setBankDown(isBankDown)

        // An existing map is updated in place rather than replaced, so caller-supplied keys such
        // as isL1Option and upiAppName survive next to pg and bankCode. Such a map must be a
        // HashMap, or the !! throws.
        if (paymentOption.otherParams != null) {
            val updatedParams = (paymentOption.otherParams as? HashMap<String, Any?>)!!
            updatedParams["pg"] = pg
            updatedParams["bankCode"] = bankCode
        } else {
            paymentOption.otherParams = buildOtherParams(pg, bankCode)
        }

        optionList.add(paymentOption)
        mode.optionDetail = optionList

        return mode
    }

    internal fun getUpiApps(context: Context?): java.util.ArrayList<PaymentOption>? {
        if (context == null) {
            return null
        }

        val options = ArrayList<PaymentOption>()
        val uri = Uri.parse("upi://pay?")
        val upiIntent = Intent().apply {
            data = uri
        }

        val upiApps = context.packageManager.queryIntentActivities(upiIntent, PackageManager.MATCH_DEFAULT_ONLY)
        for (appInfo in upiApps) {
            try {
                val packageInfo = context.packageManager.getPackageInfo(appInfo.activityInfo.packageName, 0)

                val icon = context.packageManager.getApplicationIcon(packageInfo.applicationInfo)
                val label = context.packageManager.getApplicationLabel(packageInfo.applicationInfo)
                val option = UPIOption().apply {
                    bankName = label as String
                    packageName = packageInfo.packageName
                    drawable = icon.toBitmap()
                }

                options.add(option)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }

        return options
    }

    /**
     * Tries to load the class through this class's own loader. A null or empty name, or any
     * exception during loading, gives false. Used to check whether optional SDK wrappers are on
     * the classpath.
     */
    internal fun isClassAvailable(className: String?): Boolean {
        try {
            if (!className.isNullOrEmpty()) {
                val classloader = PaymentHelper::class.java.classLoader
                classloader?.loadClass(className)
                return true
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return false
    }

    /**
     * The card option is never marked down, and its bin info carries only the card type; scheme
     * and other bin fields stay unset.
     */
    internal fun buildCardOption(paymentDetail: PaymentDetails, cardType: CardType, pg: String): CardOption {
        val cardOption = fillPaymentOption(
            CardOption(),
            PaymentType.CARD,
            paymentDetail.bankName,
            paymentDetail.bankCode, pg, false
        )
        val cardBinInfo = CardBinInfo().apply {
            this.cardType = cardType
        }
        cardOption.cardBinInfo = cardBinInfo
        return cardOption
    }

    /**
     * Returns the line of text shown under a mode. NB, WALLET and UPI return early with text they
     * assemble themselves. L1_OPTION and CARD only pick a string resource, which is resolved at
     * the end and therefore needs a non-null context. Other types get "".
     */
    internal fun buildSubText(context: Context?, mode: PaymentMode, response: PayuResponse, isUpiGroup: Boolean): String {
        val subTextResId: Int
        var subText = ""

        when (mode.type) {
            PaymentType.NB -> {
                var totalBanks = 0
                for (bank in mode.optionDetail!!) {
                    if (!bank.isBankDown) totalBanks++
                }
                // Counts only banks that are up. Above ten, the count is rounded down to a
                // multiple of ten with a plus sign, so 37 shows "30+" and 11 shows "10+", while
                // exactly 10 shows "10".
                subText = if (totalBanks > 10) {
                    "${totalBanks - totalBanks % 10}+"
                } else {
                    "$totalBanks"
                }
                return "${context?.getString(R.string.pay_using_any_of)} $subText${context?.getString(R.string.banks_supported)}"
            }

            PaymentType.WALLET -> {
                val walletOptions = mode.optionDetail!!
                val isSingleWallet = walletOptions.size == 1
                val walletCount = walletOptions.size

                // With more than three wallets, three random names are shown, so the text can
                // change each time the mode is built.
                if (walletCount > 3) {
                    val randomWallets = pickRandomOptions(mode.optionDetail!!)
                    return "${randomWallets[0].bankName}, ${randomWallets[1].bankName}, ${randomWallets[2].bankName}${context?.getString(R.string.and_more)}"
                } else {
                    // With up to three wallets, the names are joined with commas, and the
                    // and-string goes before the last name. Trace for three wallets A, B, C: "A, "
                    // then "B" with no comma, because it is second to last, then the and-string
                    // plus "C". For two wallets: "A" then the and-string plus "B". For one wallet:
                    // "A".
                    for (i in 0 until walletCount) {
                        subText += if (i == walletCount - 1) {
                            if (isSingleWallet) {
                                mode.optionDetail!![i].bankName
                            } else {
                                "${context?.getString(R.string.and)}${mode.optionDetail!![i].bankName}"
                            }
                        } else {
                            "${mode.optionDetail!![i].bankName}${if (i == walletCount - 2) "" else ", "}"
                        }
                    }
                }
                return subText
            }

            PaymentType.L1_OPTION -> {
                // A name other than the three listed gives an empty sub-text instead of a
                // resource.
                subTextResId = when (mode.name) {
                    "PhonePe" -> R.string.pay_directly_from_your_phonepe_account
                    "Paytm" -> R.string.pay_using_paytm_wallet_or_upi
                    "Google Pay" -> R.string.pay_directly_from_google_pay
                    else -> return ""
                }
            }

            PaymentType.CARD -> {
                subTextResId = when {
                    response.isDebitCardAvailable && response.isCreditCardAvailable -> R.string.pay_using_debit_card_or_credit_card
                    response.isDebitCardAvailable -> R.string.pay_using_debit_card
                    response.isCreditCardAvailable -> R.string.pay_using_credit_card
                    else -> return ""
                }
            }

            // When collect is available, addUpiMode places the collect option at index 0 and the
            // intent group at index 1, so the apps are read from index 1. Without collect, the
            // group is the only option, at index 0. The ungrouped case shows only the VPA text.
            PaymentType.UPI -> {
                return if (isUpiGroup && response.isUpiAvailable) {
                    val upiOptions = mode.optionDetail!![1].optionList!!
                    val upiCount = upiOptions.size

                    // With more than three apps, three random app names are shown, followed by the
                    // or-any-other-app text.
                    if (upiCount > 3) {
                        val randomUpiApps = pickRandomOptions(mode.optionDetail!![1].optionList!!)
                        return "${randomUpiApps[0].bankName}, ${randomUpiApps[1].bankName}, ${randomUpiApps[2].bankName}${context?.getString(R.string.or_any_other_upi_app)}"
                    } else {
                        // With up to three apps, the names are joined with ", ", and the or-string
                        // goes before the last one. A single app gets only the upi-app suffix. For
                        // example, two apps give "A, " followed by the or-string plus "B" and the
                        // suffix.
                        for (i in 0 until upiCount) {
                            subText += if (i == upiCount - 1) {
                                if (upiCount == 1) {
                                    "${mode.optionDetail!![1].optionList!![i].bankName}${context?.getString(R.string.upi_app)}"
                                } else {
                                    "${context?.getString(R.string.or)}${mode.optionDetail!![1].optionList!![i].bankName}${context?.getString(R.string.upi_app)}"
                                }
                            } else {
                                "${mode.optionDetail!![1].optionList!![i].bankName}, "
                            }
                        }
                    }
                    subText
                } else if (isUpiGroup && !response.isUpiAvailable) {
                    // Without UPI collect the intent apps are the only option, at index 0
                    val upiOptions = mode.optionDetail!![0].optionList!!
                    val upiCount = upiOptions.size

                    // In this branch the first three names are taken in list order, which
                    // addUpiMode has already sorted by name, so the text stays the same between
                    // builds.
                    if (upiCount > 3) {
                        return "${upiOptions[0].bankName}, ${upiOptions[1].bankName}, ${upiOptions[2].bankName}${context?.getString(R.string.or_any_other_upi_app)}"
                    } else {
                        for (i in 0 until upiCount) {
                            subText += if (i == upiCount - 1) {
                                if (upiCount == 1) {
                                    "${upiOptions[i].bankName}${context?.getString(R.string.upi_app)}"
                                } else {
                                    "${context?.getString(R.string.or)}${upiOptions[i].bankName}${context?.getString(R.string.upi_app)}"
                                }
                            } else {
                                "${upiOptions[i].bankName}, "
                            }
                        }
                    }
                    subText
                } else if (!isUpiGroup && response.isUpiAvailable) {
                    // The !! requires a context whenever UPI collect is offered outside a group.
                    context?.getString(R.string.payu_using_your_upi_id_or_vpa)!!
                } else {
                    subText
                }
            }

            else -> return ""
        }

        return context?.getString(subTextResId)!!
    }

    /**
     * Adds a UPI mode when either UPI collect or generic intent is available. Option order matters
     * for buildSubText: collect goes first at index 0, and then the intent group holding the
     * installed apps.
     */
    internal fun addUpiMode(payuResponse: PayuResponse, context: Context?, paymentModes: java.util.ArrayList<PaymentMode>) {
        if (payuResponse.isUpiAvailable || payuResponse.isGenericIntentAvailable) {
            val mode = PaymentMode()
            mode.name = "UPI"
            mode.type = PaymentType.UPI
            val options: java.util.ArrayList<PaymentOption> = ArrayList()
            if (payuResponse.isUpiAvailable) {
                options.add(fillPaymentOption(UPIOption(), PaymentType.UPI, "upi", "upi", "upi", false) as UPIOption)
            }
            var installedUpiApps: ArrayList<PaymentOption>? = null
            // Apps are only looked up when intent is enabled. An empty result adds no group option
            // at all.
            if (payuResponse.isGenericIntentAvailable) {
                installedUpiApps = getUpiApps(context)
                if (installedUpiApps != null && installedUpiApps.size > 0) {
                    val option = fillPaymentOption(UPIOption(), PaymentType.UPI_INTENT, "upi", "INTENT", "upi", false) as UPIOption
                    val sortedUpiOptions: java.util.ArrayList<UPIOption> = ArrayList()
                    for (installedUpiApp in installedUpiApps) {
                        // Each installed app is reused and changed in place into a UPI_INTENT
                        // option with bank code INTENT, keeping its own label as the display name.
                        sortedUpiOptions.add(fillPaymentOption(installedUpiApp as UPIOption, PaymentType.UPI_INTENT, installedUpiApp.bankName, "INTENT", "upi", false) as UPIOption)
                    }

                    // compareValues follows natural string order, which is case-sensitive, unlike
                    // the case-insensitive sort used for banks and wallets.
                    sortedUpiOptions.sortWith(Comparator { first, second -> compareValues(first.bankName, second.bankName) })
                    option.optionList = java.util.ArrayList(sortedUpiOptions)
                    options.add(option)
                }
            }
            mode.optionDetail = options
            // Intent-only UPI with no installed app leaves nothing to pay with, so the mode is
            // marked down with a fixed message. The !! there means a context is required in that
            // case.
            if (!payuResponse.isUpiAvailable && payuResponse.isGenericIntentAvailable && installedUpiApps.isNullOrEmpty()) {
                mode.isPaymentModeDown = true
                mode.l1OptionSubText = context!!.getString(R.string.payu_no_upi_apps_installed)
            } else {
                // The grouped sub-text format is used only when the intent group was actually
                // added.
                mode.l1OptionSubText = buildSubText(context, mode, payuResponse, payuResponse.isGenericIntentAvailable && installedUpiApps != null && installedUpiApps.size != 0)
            }
            paymentModes.add(mode)
        }
    }

    /**
     * Needs emiOptions from addEmiMode and a response that reports interest data. For each outer
     * entry, every inner key that is a known EMI bank code has its figures applied to the shared
     * list. A null inner map stops the loop and returns null, even though earlier entries have
     * already changed the list.
     */
    internal fun getEmiOptionsByInterest(payuResponse: PayuResponse?): java.util.ArrayList<PaymentOption>? {
        if (emiOptions == null) return null
        if (payuResponse != null && payuResponse.isPayuEmiAmountAccordingToInterestAvailable) {
            val emiAmountAccordingToInterest = payuResponse.payuEmiAmountAccordingToInterest ?: return null
            for (key in emiAmountAccordingToInterest.keys) {
                val emiAmountAccordingToInterest2 = emiAmountAccordingToInterest[key]
                emiAmountAccordingToInterest2 ?: return null
                for (str in emiAmountAccordingToInterest2.keys) {
                    if (EmiBankCodes.getBankCodes().contains(str) && emiAmountAccordingToInterest2[str] != null) {
                        applyEmiInterest(
                            emiOptions
                                ?: throw NullPointerException(), str, emiAmountAccordingToInterest2[str]!!
                        )
                    }
                }
            }
            // Sorted by bank name and then by tenure, so each bank's plans sit together in
            // increasing months.
            emiOptions?.sortWith(compareBy<PaymentOption>({ it.bankName }, { (it as? EMIOption)?.months }))
            return emiOptions
        }
        return null
    }

    /**
     * Finds the EMI option whose bankCode matches exactly, including case. When all figures parse,
     * the option gets the EMI value, the interest rate, the interest paid and the months. A tenure
     * such as "6 months" becomes 6. If any figure is missing or does not parse, the option is
     * removed from the list.
     */
    internal fun applyEmiInterest(emiOptions: java.util.ArrayList<PaymentOption>, selectedBankCode: String, payuEmiAmountAccordingTo: PayuEmiAmountAccordingToInterest) {
        var indexToRemoveAt = -1
        var replaceEmiOption: EMIOption? = null
        for (emiOption in emiOptions) {
            if (getMapValue<String>("bankCode", emiOption.otherParams as? HashMap<String, Any?>).equals(selectedBankCode, ignoreCase = false)) {
                val mEmiOption: EMIOption = emiOption as? EMIOption ?: continue
                // Only the position of the last matching option is remembered, so that is the one
                // that gets replaced or removed.
                indexToRemoveAt = emiOptions.indexOf(emiOption)
                if (payuEmiAmountAccordingTo.emiValue != null && payuEmiAmountAccordingTo.emiValue.toDoubleOrNull() != null && payuEmiAmountAccordingTo.emiBankInterest != null
                    && payuEmiAmountAccordingTo.emiBankInterest.toDoubleOrNull() != null && payuEmiAmountAccordingTo.tenure != null
                    && payuEmiAmountAccordingTo.emiInterestPaid != null && payuEmiAmountAccordingTo.emiInterestPaid.toDoubleOrNull() != null
                    && payuEmiAmountAccordingTo.tenure.replace("months", "", ignoreCase = true).trim().toIntOrNull() != null) {
                    mEmiOption.emiValue = payuEmiAmountAccordingTo.emiValue.toDouble()
                    mEmiOption.interestRate = payuEmiAmountAccordingTo.emiBankInterest.toDouble()
                    mEmiOption.interestCharged = payuEmiAmountAccordingTo.emiInterestPaid.toDouble()
                    mEmiOption.months = payuEmiAmountAccordingTo.tenure.replace("months", "", ignoreCase = true).trim { it <= ' ' }.toInt()
                    replaceEmiOption = mEmiOption
                }
            }
        }
        if (indexToRemoveAt != -1) {
            if (replaceEmiOption != null) {
                emiOptions[indexToRemoveAt] = replaceEmiOption
            } else {
                emiOptions.removeAt(indexToRemoveAt)
            }
        }
    }

    /**
     * Adds a wallet mode when cash cards are available, with the pg set to CASH for each option.
     * The PhonePe codes in walletsToHide are left out. The remaining wallets are sorted by name,
     * ignoring case, before the sub-text is built from them.
     */
    internal fun addWalletMode(context: Context?, payuResponse: PayuResponse, paymentModes: java.util.ArrayList<PaymentMode>) {
        if (payuResponse.isCashCardAvailable) {
            val mode = PaymentMode()
            mode.name = "Wallets"
            mode.type = PaymentType.WALLET
            val options: java.util.ArrayList<PaymentOption> = ArrayList()
            val walletsToHide = listOf(
                "PPINTENT",
                "PPINAPP",
                "PPSDKLES"
            )

            for (paymentDetails in payuResponse.cashCard) {
                if (walletsToHide.contains(paymentDetails.bankCode)) continue
                options.add(
                    fillPaymentOption(
                        WalletOption(),
                        PaymentType.WALLET,
                        paymentDetails.bankName,
                        paymentDetails.bankCode,
                        "CASH",
                        false
                    )
                )
            }
            val sortedWallets = options.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.bankName })
            mode.optionDetail = ArrayList(sortedWallets)
            mode.l1OptionSubText = buildSubText(context, mode, payuResponse, false)
            paymentModes.add(mode)
        }
    }

    /**
     * Appends at most one shortcut mode to l1options, chosen from the option name and type. The
     * PhonePe and Paytm names apply to WALLET, and "Google Pay" applies to UPI. Any other name, or
     * a type other than WALLET or UPI, adds nothing.
     */
    internal fun addL1Options(context: Context?, l1option: String, l1optionType: PaymentType, payuResponse: PayuResponse, l1options: java.util.ArrayList<Any>) {
        var mode: PaymentMode?
        when (l1optionType) {
            PaymentType.WALLET -> {
                when (l1option) {
                    "PhonePe" -> {
                        if (payuResponse.isPhonePeIntentAvailable) {
                            // When the PhonePe wrapper class can be loaded, the bank code PPINTENT
                            // is used; otherwise the code is PHONEPE.
                            val pg = if (isClassAvailable("com.payu.phonepe.PhonePeWrapper")) "PPINTENT" else "PHONEPE"
                            mode = buildL1Mode(
                                "PhonePe",
                                PaymentType.L1_OPTION, PaymentType.WALLET, WalletOption(), "CASH", pg, false
                            )
                            l1options.add(mode)
                        }
                    }
                    "PAYTM" -> {
                        // for Paytm, requires - cashcard available in payu response and bankcode in payu response
                        if (payuResponse.isCashCardAvailable && containsBankCode("PAYTM", payuResponse.cashCard)) {
                            mode = buildL1Mode(
                                "Paytm",
                                PaymentType.L1_OPTION, PaymentType.WALLET, WalletOption(), "CASH", "PAYTM", false
                            )
                            l1options.add(mode)
                        }
                    }
                }
            }

            PaymentType.UPI -> {
                if (l1option.equals("Google Pay", ignoreCase = true)) {
                    if (payuResponse.isGoogleTezAvailable) {
                        // Use the GPay SDK when present, otherwise the installed Google Pay app via UPI intent
                        if (isClassAvailable("com.payu.gpay.GPayWrapper")) {
                            mode = buildL1Mode(
                                "Google Pay",
                                PaymentType.L1_OPTION, PaymentType.UPI, UPIOption(), "upi", "TEZ", false
                            )
                            l1options.add(mode)
                        } else {
                            // Present in upi apps , implement upi intent
                            if (payuResponse.isGenericIntentAvailable) {
                                // The intent route is offered only when the Google Pay package is
                                // among the apps that handle UPI intents.
                                if (isUpiAppInstalled(context, "com.google.android.apps.nbu.paisa.user")) {
                                    val paymentOption = UPIOption()
                                    paymentOption.packageName = "com.google.android.apps.nbu.paisa.user"
                                    // sending isL1Option true
                                    val otherParams = HashMap<String, Any>()
                                    otherParams["isL1Option"] = true
                                    otherParams["upiAppName"] = "google_pay"
                                    paymentOption.otherParams = otherParams
                                    mode = buildL1Mode(
                                        "Google Pay",
                                        PaymentType.L1_OPTION, PaymentType.UPI_INTENT, paymentOption, "upi", "INTENT", false
                                    )
                                    l1options.add(mode)
                                }
                            }
                        }
                    }
                }
            }


            else -> {}
        }
    }

    /**
     * Builds the text to be hashed and passes it to the callback's generateHash, together with the
     * request; when the callback is null, nothing happens. The payment-source hashes use a
     * pipe-separated payment string. Every other known hash name uses key|hashName|value|, where
     * the value depends on the name.
     */
    internal fun generateHash(payUPaymentParams: PayUPaymentParams, callback: BaseTransactionListener?, hashRequest: HashRequest) {
        if (callback != null) {
            val calculatedHashString: String?
            var hashString: String? = null
            val hashName = hashRequest.hashName
            val additional = payUPaymentParams.additionalParams
            val hashMap = HashMap<String, Any>()
            if (hashName == "si_payment_source" || hashName == "payment_source") {
                // With no additional params, the callback still receives the call, but with an
                // empty map.
                if (additional == null) {
                    callback.generateHash(hashMap, hashRequest)
                    return
                }

                val udf1 = additional["udf1"] as? String
                val udf2 = additional["udf2"] as? String
                val udf3 = additional["udf3"] as? String
                val udf4 = additional["udf4"] as? String
                val udf5 = additional["udf5"] as? String

                if (hashName == "si_payment_source") {

                    val payUSIParams = payUPaymentParams.payUSIParams
                    val si_details = JSONObject()
                    si_details.put("billingAmount", payUSIParams?.billingAmount)
                    si_details.put("billingCurrency", payUSIParams?.billingCurrency)
                    si_details.put("billingCycle", payUSIParams?.billingCycle)
                    si_details.put("billingInterval", payUSIParams?.billingInterval)
                    si_details.put("paymentStartDate", payUSIParams?.paymentStartDate)
                    si_details.put("paymentEndDate", payUSIParams?.paymentEndDate)
                    // The order is key, transaction id, amount, product info, first name, email
                    // and udf1 to udf5, then five empty fields. The SI variant ends with the SI
                    // details as JSON, followed by a trailing pipe.
                    hashString = (payUPaymentParams.key + "|" + payUPaymentParams.transactionId + "|"
                            + payUPaymentParams.amount + "|" + payUPaymentParams.productInfo + "|"
                            + payUPaymentParams.firstName + "|" + payUPaymentParams.email + "|"
                            + udf1 + "|" + udf2 + "|" + udf3 + "|"
                            + udf4 + "|" + udf5 + "||" + "|" + "|" + "|" + "|" + si_details + "|")
                } else {
                    hashString = (payUPaymentParams.key + "|" + payUPaymentParams.transactionId + "|"
                            + payUPaymentParams.amount + "|" + payUPaymentParams.productInfo + "|"
                            + payUPaymentParams.firstName + "|" + payUPaymentParams.email + "|"
                            + udf1 + "|" + udf2 + "|" + udf3 + "|"
                            + udf4 + "|" + udf5 + "||" + "|" + "|" + "|" + "|")
                }
                hashMap["hashString"] = hashString
                hashMap["hashName"] = hashName
                callback.generateHash(hashMap, hashRequest)
                return
            }

            // Each name decides which value is placed in the middle of the hash string. Names that
            // read additional params produce null when that map is empty. An unrecognised hash
            // name throws NullPointerException.
            when (hashName) {
                "payment_related_details_for_mobile_sdk" -> calculatedHashString = payUPaymentParams.userCredential.takeIf { it?.isEmpty() == false } ?: "default"
                "vas_for_mobile_sdk" -> calculatedHashString = "default"
                "delete_user_card" -> calculatedHashString = payUPaymentParams.userCredential.takeIf { it?.isEmpty() == false } ?: "default"
                "get_eligible_payment_options" -> calculatedHashString = if (additional.isNullOrEmpty()) null else additional["get_eligible_payment_options"] as String
                "check_offer_details" -> calculatedHashString = if (additional.isNullOrEmpty()) null else additional["offerKeys"] as String
                "get_checkout_details" -> calculatedHashString = if (additional.isNullOrEmpty()) null else additional["get_checkout_details_var1"] as String
                "check_isDomestic" -> calculatedHashString = if (additional.isNullOrEmpty()) null else additional["card_bin"] as String
                "getEmiAmountAccordingToInterest" -> calculatedHashString = payUPaymentParams.amount!!
                "eligibleBinsForEMI" -> calculatedHashString = "default"
                "getBinInfo" -> calculatedHashString = if (additional.isNullOrEmpty()) null else additional["var1"] as String
                "validateVPA" -> calculatedHashString = if (additional.isNullOrEmpty()) null else additional["validateVPA"] as String
                else -> throw NullPointerException()
            }

            // A null value sends the callback an empty map. Otherwise, for example, key "K" and
            // name "vas_for_mobile_sdk" give "K|vas_for_mobile_sdk|default|".
            if (calculatedHashString != null) {
                hashMap["hashString"] = "${payUPaymentParams.key}|$hashName|$calculatedHashString|"
                hashMap["hashName"] = hashName
            }
            callback.generateHash(hashMap, hashRequest)
        }
    }

    /**
     * The standing-instruction version of buildSubText. The card and UPI texts depend on the
     * response's SI availability flags instead of the regular ones. NB counts banks that are up in
     * the same way, with 37 banks showing "30+". Other types, or a null type, give "".
     */
    internal fun getSiSubText(context: Context?, mode: PaymentMode, payuResponse: PayuResponse): String {
        val subTextResId: Int
        var subText = ""

        when (mode.type ?: return "") {
            PaymentType.NB -> {

                var bankCount = 0
                for (option in mode.optionDetail!!) {
                    if (!option.isBankDown) bankCount++
                }

                subText = if (bankCount > 10) {
                    "${bankCount - bankCount % 10}+"
                } else {
                    "$bankCount"
                }
                return "${context?.getString(R.string.pay_using_any_of)} $subText${context?.getString(R.string.banks_supported)}"
            }

            PaymentType.CARD -> {
                subTextResId = when {
                    payuResponse.isDebitCardAvailableFoSI && payuResponse.isCreditCardAvailableFoSI -> R.string.pay_using_debit_card_or_credit_card
                    payuResponse.isDebitCardAvailableFoSI -> R.string.pay_using_debit_card
                    payuResponse.isCreditCardAvailableFoSI -> R.string.pay_using_credit_card
                    else -> return ""
                }
            }

            PaymentType.UPI -> {
                // Without UPI support for SI, the empty string is returned.
                return if (payuResponse.isUPIAvailableFoSI) {
                    context?.getString(R.string.payu_using_your_upi_id_or_vpa)!!
                } else {
                    subText
                }
            }
            else -> return ""
        }

        // Only the CARD branch gets this far, and the !! means a context is required to resolve
        // its resource.
        return context?.getString(subTextResId)!!
    }
}
