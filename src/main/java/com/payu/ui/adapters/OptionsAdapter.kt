/*
 * Lists saved payment modes in a RecyclerView and sends row taps to AmountViewModel or to the
 * delete sheet. Binding and the click listeners share savedCards and editMode. Changing either
 * through items, isExpanded or setEditMode shows only once rows are rebound. In edit mode the
 * arrow becomes a delete icon that opens the delete sheet; otherwise tapping a row selects its
 * option.
 */
package com.payu.ui.adapters

import android.content.Context
import android.graphics.Bitmap
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.payu.base.listeners.OnFetchImageListener
import com.payu.base.models.CardOption
import com.payu.base.models.ImageParam
import com.payu.base.models.PaymentMode
import com.payu.base.models.PaymentOption
import com.payu.base.models.PaymentType
import com.payu.base.models.SavedCardOption
import com.payu.ui.R
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.utils.CardMaskUtils
import com.payu.ui.view.fragments.CardFormFragment
import com.payu.ui.viewmodel.AmountViewModel

class OptionsAdapter(context: Context?, private val viewModel: AmountViewModel, private val savedOptionsListener: SavedOptionsListener, savedCardsList: ArrayList<PaymentMode>) : RecyclerView.Adapter<OptionsAdapter.CardViewHolder>() {

    /**
     * The items setter replaces this list with a copy holding only the PaymentMode entries, so
     * setting [mode, "x"] leaves one item.
     */
    var savedCards: ArrayList<PaymentMode> = savedCardsList
    private var editMode = false
    /**
     * This is the time of the last accepted arrow tap, shared by all rows. Any arrow tap within
     * 1000 ms of it is ignored.
     */
    private var lastClickTime: Long = 0

    // The observers set the list and the edit mode under these names.
    var items: ArrayList<Any>
        get() = ArrayList<Any>(savedCards)
        set(value) { savedCards = ArrayList(value.filterIsInstance<PaymentMode>()) }
    /**
     * Like setEditMode, this only flips the flag and triggers no refresh.
     */
    var isExpanded: Boolean
        get() = editMode
        set(value) { editMode = value }

    fun setEditMode(enabled: Boolean) {
        editMode = enabled
    }

    override fun getItemCount(): Int {
        return savedCards.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so a holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        // create a new view
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.payu_saved_card_item, parent, false)
        return CardViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val paymentOptionsList = savedCards[position].optionDetail
        // Only the first option detail is shown and selected; a null detail list gives null here.
        val paymentOption: PaymentOption? = if (paymentOptionsList != null) paymentOptionsList[0] else null

        if (savedCards[position].isOfferAvailable) {
            holder.offerText.visibility = View.VISIBLE
        } else {
            holder.offerText.visibility = View.GONE
        }
        // The row is disabled in edit mode, so only the arrow reacts to taps.
        if (editMode) {
            holder.otherOption.isEnabled = false
            holder.rightArrow.setImageResource(R.drawable.payu_delete)
        } else {
            holder.rightArrow.setImageResource(R.drawable.payu_arrow_right)
            holder.otherOption.isEnabled = true
            // The listener keeps the bind-time position and reads whatever entry sits there when
            // tapped.
            holder.otherOption.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    viewModel.selectOption(savedCards[position].type, if (savedCards[position].optionDetail != null) savedCards[position].optionDetail!![0] else null)
                }
            })
        }
        when (savedCards[position].type) {
            PaymentType.CARD -> {
                // CARD entries must carry a CardOption as their first detail, with a non-null
                // bankName, or binding throws.
                val cardOption = paymentOption as CardOption
                val cardDetail = cardOption.cardNumber
                val binInfo = cardOption.cardBinInfo
                holder.cardNumber.text = CardMaskUtils.mask(cardDetail, binInfo?.cardScheme)
                if (cardOption.bankName!!.trim().isNotEmpty()) {
                    holder.bankName.text = cardOption.bankName
                } else {
                    holder.bankName.visibility = View.GONE
                }
                holder.cardScheme.text = cardOption.cardBinInfo?.cardType?.typeName
                holder.cardScheme.visibility = View.VISIBLE
                val imageParam = ImageParam(cardOption, true, R.drawable.payu_cards_placeholder)
                // The icon arrives later through a callback; nothing is fetched when no API layer
                // is set.
                SdkUiInitializer.getApiLayer()?.getImageForPaymentOption(imageParam, object : OnFetchImageListener {
                    override fun onImageGenerated(bitmap: Bitmap) {
                        holder.cardIssuerIcon.setImageBitmap(bitmap)
                    }
                })
            }
            else -> {
                holder.cardScheme.visibility = View.GONE
            }
        }
    }

    /**
     * An arrow tap in edit mode casts this listener to CardFormFragment to open the delete sheet.
     */
    interface SavedOptionsListener {
    }

    inner class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardIssuerIcon: ImageView
        val bankName: TextView
        val cardNumber: TextView
        val rightArrow: ImageView
        val cardScheme: TextView
        val offerText: TextView
        val otherOption: RelativeLayout

        init {
            cardIssuerIcon = itemView.findViewById(R.id.ivCardIssuerIcon)
            bankName = itemView.findViewById(R.id.tvBankName)
            cardScheme = itemView.findViewById(R.id.tvCardScheme)
            offerText = itemView.findViewById(R.id.tvOfferText)
            cardNumber = itemView.findViewById(R.id.tvCardNumber)
            rightArrow = itemView.findViewById(R.id.ivRightArrow)
            otherOption = itemView.findViewById(R.id.rlOtherOption)
            rightArrow.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                        return
                    }
                    lastClickTime = SystemClock.elapsedRealtime()
                    // adapterPosition is read at tap time, and the entry's first detail must be a
                    // SavedCardOption.
                    if (editMode) (savedOptionsListener as CardFormFragment).showDeleteCardSheet(adapterPosition, savedCards[adapterPosition].optionDetail!![0] as SavedCardOption)
                }
            })
            // This default tap selects the whole PaymentMode. Binding outside edit mode replaces
            // it with selectOption for the first detail.
            otherOption.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    viewModel.selectCard(savedCards[adapterPosition])
                }
            })
        }
    }
}
