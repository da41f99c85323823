/*
 * Shows a chat conversation in a RecyclerView: sent and received text, image and document
 * messages, with date stripes between days. The list lives in dataList, and getItemViewType
 * returns each model's messageType, so that value decides which binding onCreateViewHolder
 * inflates and which cast onBindViewHolder applies. Click handlers are listener objects built from
 * the adapter and the bound model, and the three nullable callback fields are filled in by the
 * setters. Download and upload progress reaches the holders as an Int payload through
 * notifyItemChanged. Messages are found by id for uploads, read status and deletion, and by
 * hashCode for downloads.
 */
package com.jalrinix.schoolapp.chatimproved

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.databinding.DateHeaderBinding
import com.jalrinix.schoolapp.databinding.MyMessageDocBinding
import com.jalrinix.schoolapp.databinding.MyMessageImageBinding
import com.jalrinix.schoolapp.databinding.MyMessageTextBinding
import com.jalrinix.schoolapp.databinding.OtherMessageDocBinding
import com.jalrinix.schoolapp.databinding.OtherMessageImageBinding
import com.jalrinix.schoolapp.databinding.OtherMessageTextBinding
import java.io.File

class ChatMessageAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Display order equals adapter position. Date stripes sit in the same list as messages, so
     * every index-based notify call counts them too.
     */
    private val dataList = arrayListOf<SuperMessageModel>()
    /**
     * Each callback stays null until its setter runs. They are internal rather than private, so
     * code elsewhere in the module can read them.
     */
    internal var onFileDownloadListener: ((FileMessageModel) -> Unit)? = null
    internal var onFileOpenListener: ((filePath: String) -> Unit)? = null
    internal var onMessageDeleteListener: ((pk: Long) -> Unit)? = null
    private val dummyImage = R.drawable.ic_img_placeholder_200dp

    init {
        // Stable ids come from getItemId, which uses each model's hashCode, so RecyclerView
        // matches items across changes by that value.
        setHasStableIds(true)
    }

    inner class EmptyView(emptyView: View) : RecyclerView.ViewHolder(emptyView)

    inner class DateHeaderHolder(private val view: DateHeaderBinding) :
        RecyclerView.ViewHolder(view.root) {
        fun setDate(dateStr: String) {
            view.tvDateStipe.text = dateStr
        }
    }

    inner class MyMessageTextViewHolder(private val dataView: MyMessageTextBinding) :
        RecyclerView.ViewHolder(dataView.root) {
        fun bindData(model: TextMessageModel) {
            dataView.apply {
                tvMyMsgText.text = model.message
                tvMyMsgTime.text = model.time

                // Only isRead == 1 shows the seen icon; any other value shows the sent icon. The
                // image is set on every bind, so a recycled holder never keeps a stale receipt.
                ivMsgReadReceipt.setImageResource(if (model.isRead == 1) R.drawable.ic_msg_seen_16dp else R.drawable.ic_msg_sent_14dp)

                ibRemoveTextMsgOwn.setOnClickListener(
                    ChatMessageAdapterMyMessageTextViewHolderDeleteClickListener(this@ChatMessageAdapter, model)
                )
            }
        }
    }

    inner class MyMessageImageViewHolder(val dataView: MyMessageImageBinding) :
        RecyclerView.ViewHolder(dataView.root) {
        fun bindImageToHolder(model: FileMessageModel) {
            dataView.apply {

                // Both visibilities are set on every bind. For example, isTransmitting false and
                // fileExists false shows the download button and hides the bar, while
                // isTransmitting true hides the button and shows the bar.
                ibMyImageDownload.visibility =
                    if (model.isTransmitting || model.fileExists) View.GONE else View.VISIBLE
                llMyImgDownloadBar.visibility =
                    if (model.isTransmitting) View.VISIBLE else View.GONE


                tvMyImageExt.setBackgroundColor(model.fileExtColor)
                tvMyImageName.text = model.fileName
                tvMyImageSize.text = model.fileSize
                tvMyImageExt.text = model.fileExt
                tvMyMsgImgTime.text = model.time

                // The thumbnail is loaded from thumbFilePath only once the file exists. Otherwise
                // the placeholder is set, which also clears an image left in a recycled holder.
                if (model.fileExists) {
                    val file = File(model.thumbFilePath)
                    ivMyMsgImage.setImageURI(Uri.fromFile(file))
                } else {
                    ivMyMsgImage.setImageResource(dummyImage)
                }

                //listeners
                ibMyImageDownload.setOnClickListener(
                    ChatMessageAdapterMyMessageImageViewHolderDownloadClickListener(
                        this@ChatMessageAdapter,
                        model
                    )
                )
                cardMyMsgImage.setOnClickListener(
                    ChatMessageAdapterMyMessageImageViewHolderOpenFileClickListener(
                        this@ChatMessageAdapter,
                        model
                    )
                )
                cardMyMsgImage.setOnLongClickListener(
                    ChatMessageAdapterMyMessageImageViewHolderDeleteLongClickListener(
                        this@ChatMessageAdapter,
                        model
                    )
                )

                // Read receipts appear only on the sender's own image and document rows; the
                // received-message holders have no receipt view.
                ivMsgReadReceiptImg.setImageResource(if (model.isRead == 1) R.drawable.ic_msg_seen_16dp else R.drawable.ic_msg_sent_14dp)

            }
        }
    }

    inner class MyMessageDocViewHolder(val dataView: MyMessageDocBinding) :
        RecyclerView.ViewHolder(dataView.root) {
        fun attachData(fileModel: FileMessageModel) {
            dataView.apply {
                tvMyDocExt.setBackgroundColor(fileModel.fileExtColor)
                tvMyDocExt.text = fileModel.fileExt
                tvMyDocName.text = fileModel.fileName
                tvMyDocTime.text = fileModel.time
                tvMyDocSize.text = fileModel.fileSize

                ibMyDocDownload.visibility =
                    if (fileModel.isTransmitting || fileModel.fileExists) View.GONE else View.VISIBLE
                llMyDocDownloadBar.visibility =
                    if (fileModel.isTransmitting) View.VISIBLE else View.GONE

                //listener
                ibMyDocDownload.setOnClickListener(
                    ChatMessageAdapterMyMessageDocViewHolderDownloadClickListener(this@ChatMessageAdapter, fileModel)
                )

                cvMyDocHost.setOnClickListener(ChatMessageAdapterMyMessageDocViewHolderOpenFileClickListener(this@ChatMessageAdapter, fileModel))
                cvMyDocHost.setOnLongClickListener(ChatMessageAdapterMyMessageDocViewHolderDeleteLongClickListener(this@ChatMessageAdapter, fileModel))

                ivMsgReadReceiptDoc.setImageResource(if (fileModel.isRead == 1) R.drawable.ic_msg_seen_16dp else R.drawable.ic_msg_sent_14dp)

            }
        }
    }

    inner class OtherMessageTextViewHolder(private val dataView: OtherMessageTextBinding) :
        RecyclerView.ViewHolder(dataView.root) {
        fun bindData(model: TextMessageModel) {
            dataView.apply {
                tvOtherMsgText.text = model.message
                tvOtherMsgTime.text = model.time

                // Received text rows get a delete click handler like sent ones, but no time-based
                // read receipt.
                ibRemoveTextMsg.setOnClickListener(ChatMessageAdapterOtherMessageTextViewHolderDeleteClickListener(this@ChatMessageAdapter,model))
            }

        }
    }

    inner class OtherMessageImageViewHolder(val dataView: OtherMessageImageBinding) :
        RecyclerView.ViewHolder(dataView.root) {
        fun bindOtherImage(model: FileMessageModel) {
            dataView.apply {
                ibOtherImageDownload.visibility =
                    if (model.isTransmitting || model.fileExists) View.GONE else View.VISIBLE
                llOtherImageDownloadBar.visibility =
                    if (model.isTransmitting) View.VISIBLE else View.GONE

                tvOtherImageExt.setBackgroundColor(model.fileExtColor)
                tvOtherImageName.text = model.fileName
                tvOtherImageSize.text = model.fileSize
                tvOtherImageExt.text = model.fileExt
                tvOtherMsgImageTime.text = model.time

                if (model.fileExists) {
                    val file = File(model.thumbFilePath)
                    ivOtherMsgImage.setImageURI(Uri.fromFile(file))
                } else {
                    ivOtherMsgImage.setImageResource(dummyImage)
                }


                ibOtherImageDownload.setOnClickListener(
                    ChatMessageAdapterOtherMessageImageViewHolderDownloadClickListener(
                        this@ChatMessageAdapter,
                        model
                    )
                )
                cardOtherMsgImage.setOnClickListener(ChatMessageAdapterOtherMessageImageViewHolderOpenFileClickListener(this@ChatMessageAdapter,model))
                cardOtherMsgImage.setOnLongClickListener(ChatMessageAdapterOtherMessageImageViewHolderDeleteLongClickListener(this@ChatMessageAdapter,model))

            }
        }
    }

    inner class OtherMessageDocViewHolder(val dataView: OtherMessageDocBinding) :
        RecyclerView.ViewHolder(dataView.root) {
        fun attachOtherDoc(fileModel: FileMessageModel) {
            dataView.apply {
                tvOtherDocExt.setBackgroundColor(fileModel.fileExtColor)
                tvOtherDocExt.text = fileModel.fileExt
                tvOtherDocName.text = fileModel.fileName
                tvOtherDocTime.text = fileModel.time
                tvOtherDocSize.text = fileModel.fileSize

                ibOtherDocDownload.visibility =
                    if (fileModel.isTransmitting || fileModel.fileExists) View.GONE else View.VISIBLE
                llOtherDocDownloadBar.visibility =
                    if (fileModel.isTransmitting) View.VISIBLE else View.GONE

                ibOtherDocDownload.setOnClickListener(
                    ChatMessageAdapterOtherMessageDocViewHolderDownloadClickListener(this@ChatMessageAdapter, fileModel)
                )
                cvOtherDocHost.setOnClickListener(ChatMessageAdapterOtherMessageDocViewHolderOpenFileClickListener(this@ChatMessageAdapter,fileModel))
                cvOtherDocHost.setOnLongClickListener(ChatMessageAdapterOtherMessageDocViewHolderDeleteLongClickListener(this@ChatMessageAdapter,fileModel))

            }
        }
    }

    fun setOnFileDownloadListener(lis: (FileMessageModel) -> Unit) {
        onFileDownloadListener = lis
    }

    fun setOnFileOpenListener(listener: (filePath: String) -> Unit){
        onFileOpenListener = listener
    }

    fun setOnMessageDeleteListener(listener: (pk: Long) -> Unit){
        onMessageDeleteListener = listener
    }

    /**
     * viewType is the messageType returned by getItemViewType. An unknown type gets a bare View
     * holder, which onBindViewHolder leaves alone because no branch there matches it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            MY_MESSAGE_TEXT -> {
                val binding = MyMessageTextBinding.inflate(inflater, parent, false)
                // The gradient background is applied once when the holder is created, not on each
                // bind, so every recycled sent-text row keeps it.
                binding.cardMyMsg.setBackgroundResource(R.drawable.grad)
                MyMessageTextViewHolder(binding)
            }

            OTHER_MESSAGE_TEXT -> {
                val binding = OtherMessageTextBinding.inflate(inflater,parent,false)
                return OtherMessageTextViewHolder(binding)
            }

            MY_MESSAGE_IMAGE -> {
                val itemView = MyMessageImageBinding.inflate(inflater, parent, false)
                MyMessageImageViewHolder(dataView = itemView)
            }

            OTHER_MESSAGE_IMAGE -> {
                val itemView = OtherMessageImageBinding.inflate(inflater,parent,false)
                OtherMessageImageViewHolder(itemView)
            }

            MY_MESSAGE_DOC -> {
                val itemView = MyMessageDocBinding.inflate(inflater, parent, false)
                // Sent document cards get a gradient variant without corners, also set once at
                // creation.
                itemView.cvMyDocHost.setBackgroundResource(R.drawable.grad_no_corner)
                MyMessageDocViewHolder(itemView)
            }

            OTHER_MESSAGE_DOC -> {
                val itemView = OtherMessageDocBinding.inflate(inflater,parent,false)
                OtherMessageDocViewHolder(itemView)
            }

            DATE_HEADER -> {
                val itemView = DateHeaderBinding.inflate(inflater, parent, false)
                DateHeaderHolder(itemView)
            }

            else -> EmptyView(View(parent.context))
        }
    }

    /**
     * The holder cast uses as?, so a mismatched holder is skipped. The model cast uses as and
     * throws ClassCastException if a model's messageType does not match its class, for example a
     * TextMessageModel tagged as an image type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = dataList[position]

        when (holder.itemViewType) {
            MY_MESSAGE_DOC -> (holder as? MyMessageDocViewHolder)
                ?.attachData(model as FileMessageModel)

            MY_MESSAGE_IMAGE -> (holder as? MyMessageImageViewHolder)
                ?.bindImageToHolder(model as FileMessageModel)

            MY_MESSAGE_TEXT -> (holder as? MyMessageTextViewHolder)
                ?.bindData(model as TextMessageModel)

            OTHER_MESSAGE_TEXT -> (holder as? OtherMessageTextViewHolder)
                ?.bindData(model as TextMessageModel)

            OTHER_MESSAGE_IMAGE -> (holder as? OtherMessageImageViewHolder)
                ?.bindOtherImage(model as FileMessageModel)

            OTHER_MESSAGE_DOC -> (holder as? OtherMessageDocViewHolder)
                ?.attachOtherDoc(model as FileMessageModel)

            DATE_HEADER -> (holder as? DateHeaderHolder)
                ?.setDate((model as DateStripeModel).date)
        }


    }

    /**
     * The super call runs the standard full bind first, then the first payload is applied on top.
     * A progress update of 40 ends with the bar at 40 and the label "40%".
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        // An empty payload list or a non-Int first payload returns here, so only the full bind
        // done by super takes effect.
        val payload = payloads.firstOrNull()?.let { it as? Int } ?: return

        when (holder.itemViewType) {
            MY_MESSAGE_DOC -> (holder as? MyMessageDocViewHolder)
                ?.dataView?.apply {
                progress.setProgress(payload)
                tvMyDocTextProgress.text = "$payload%"
            }

            MY_MESSAGE_IMAGE -> (holder as? MyMessageImageViewHolder)
                ?.dataView?.apply {
                progressImage.setProgress(payload)
                tvMyImageTextProgress.text = "$payload%"
            }

            OTHER_MESSAGE_DOC -> (holder as? OtherMessageDocViewHolder)
                ?.dataView?.apply {
                progress.setProgress(payload)
                tvOtherDocTextProgress.text = "$payload%"
            }

            OTHER_MESSAGE_IMAGE -> (holder as? OtherMessageImageViewHolder)
                ?.dataView?.apply {
                progressImage.setProgress(payload)
                tvOtherImageTextProgress.text = "$payload%"
            }
        }
    }

    /**
     * This skips a leading date stripe to return the first message's id. An empty list returns
     * null, and so does a list holding only a stripe.
     */
    fun getFirstItemId(): Long? {
        return if (!dataList.isEmpty()) {
            if (dataList[0].messageType != DATE_HEADER) dataList[0].id else dataList.getOrNull(
                1
            )?.id
        } else null
    }

    fun getLastItemId(): Long? {
        return dataList.lastOrNull()?.id
    }
    /**
     * JvmName gives these getters different JVM names, so they do not clash with the
     * getFirstItemId and getLastItemId functions.
     */
    @get:JvmName("firstItemIdOf") val firstItemId get() = getFirstItemId()
    @get:JvmName("lastItemIdOf") val lastItemId get() = getLastItemId()

    /**
     * Puts an older page before the current items. If the page's last stripe has the same date as
     * the current leading stripe (ignoring case), the current one is dropped. For example, [Mon,
     * m1, m2] + [Mon, m3] gives [Mon, m1, m2, m3]. newList itself is extended and then copied in,
     * and the whole list is redrawn because every position shifts.
     */
    fun prependList(newList: MutableList<SuperMessageModel>) {
        val olderModel = newList.findLast { it.messageType == DATE_HEADER }
        if (olderModel != null){
            // If the current first item is not a DateStripeModel, newerDate is null, the
            // comparison is false and nothing is removed.
            val newerDate = dataList.firstOrNull()?.let { it as? DateStripeModel } ?.date
            if ((olderModel as DateStripeModel).date.equals(newerDate,true)){
                dataList.removeAt(0)
            }
        }
        newList.addAll(dataList)
        dataList.clear()
        dataList.addAll(newList)
        notifyDataSetChanged()
    }

    /**
     * The list must be non-empty and start with a DateStripeModel; otherwise first() or the cast
     * throws. A leading stripe matching the new message's date is removed, then the message and a
     * fresh stripe above it are inserted.
     */
    fun addItemAtFirstWithDate(model: SuperMessageModel) {
        if (dateObjStr(model.id).equals(dataList.first().let { it as DateStripeModel }.date, true)) {
            dataList.removeAt(0)
            notifyItemRemoved(0)
        }
        // The message is inserted before the stripe, so the stripe ends up at position 0 and the
        // message at 1.
        addItemAtFirst(model)
        // The stripe's id is one less than the message id, so getDataByTime for the message's id
        // never finds the stripe.
        addItemAtFirst(DateStripeModel(dateObjStr(model.id), DATE_HEADER, model.id - 1))
    }

    fun addItemAtFirst(model: SuperMessageModel) {
        dataList.add(0, model)
        notifyItemInserted(0)
    }

    /**
     * A stripe is appended first when the list is empty or when isBothDateNotSame reports true for
     * the last item's id and the new id. The returned index is the message's. For example, with 5
     * items and a new date, the stripe goes to 5, the message to 6, and 6 is returned.
     */
    fun addItemAtLastWithDate(model: SuperMessageModel): Int {
        if (dataList.isEmpty()) addItemAtLast(
            DateStripeModel(
                dateObjStr(model.id),
                DATE_HEADER, model.id - 1
            )
        )
        else if (isBothDateNotSame(dataList.last().id,model.id)) addItemAtLast(
            DateStripeModel(
                dateObjStr(model.id),
                DATE_HEADER, model.id - 1
            )
        )

        return addItemAtLast(model)
    }

    //returns index of current item added
    fun addItemAtLast(model: SuperMessageModel): Int {
        dataList.add(model)
        notifyItemInserted(dataList.lastIndex)
        return dataList.lastIndex
    }

    /**
     * The stored model is found by hashCode, while the notified position comes from indexOf on the
     * passed model, which uses equals.
     */
    fun onDownloadingFinished(model: FileMessageModel, doesFileExist: Boolean) {
        getDataModel(model)?.let {
            it.isTransmitting = false
            it.fileExists = doesFileExist
        }
        notifyItemChanged(dataList.indexOf(model))
    }

    fun onStartDownload(model: FileMessageModel) {
        getDataModel(model)?.let { it.isTransmitting = true }
        notifyItemChanged(dataList.indexOf(model))
    }

    /**
     * The progress value also serves as the payload, so the partial onBindViewHolder updates only
     * the bar and percentage text.
     */
    fun setProgress(model: FileMessageModel, progressValue: Int) {
        getDataModel(model)?.let { it.progress = progressValue }
        val index = dataList.indexOf(model)
        notifyItemChanged(index, progressValue)
    }

    /**
     * Upload updates find the model by its id, unlike download updates, which match by hashCode.
     * An unknown id changes and notifies nothing.
     */
    fun onUploadingFinished(timeId: Long) {
        val model = getDataByTime(timeId)
        if (model != null) {
            model.isTransmitting = false
            notifyItemChanged(dataList.indexOf(model))
        }
    }

    fun onStartUpload(timeId: Long) {
        val model = getDataByTime(timeId)
        if (model != null) {
            model.isTransmitting = true
            notifyItemChanged(dataList.indexOf(model))
        }
    }

    /**
     * As with downloads, the Int payload routes the redraw through the progress-only branch of the
     * partial bind.
     */
    fun setProgressUP(timeId: Long, progressValue: Int) {
        val model = getDataByTime(timeId)
        if (model != null) {
            model.progress = progressValue
            val index = dataList.indexOf(model)
            notifyItemChanged(index, progressValue)
        }
    }

    //removing by timeStamp
    fun deleteById(timeId: Long) {
        // This must run while the message is still in the list, so its neighbours can be checked.
        // The message's index is looked up again afterwards, because removing the stripe above it
        // shifts it down by one.
        preventDateOverlapping(timeId)
        // For example, deleting a from [H1, a, H2, b] first removes H1, then finds a at 0 instead
        // of 1 and removes it, leaving [H2, b].
        getDataByTime(timeId)?.let { dataList.indexOf(it) }?.let { position ->
            dataList.removeAt(position)
            notifyItemRemoved(position)
        }

        //a date stripe left at the end has no message after it, so remove it
        dataList.lastOrNull()?.let {
            if (it.messageType == DATE_HEADER) {
                // For example, deleting b from [H1, a, H2, b] leaves [H1, a, H2], and this step
                // drops H2 to give [H1, a].
                val indexPos = dataList.indexOf(it)
                dataList.removeAt(indexPos)
                notifyItemRemoved(indexPos)
            }
        }

    }

    //a message between two date stripes is the only one of its day, so its date stripe is removed too
    private fun preventDateOverlapping(timeId: Long) {
        // An id that is not in the list returns at once, and the later lookup in deleteById also
        // finds nothing.
        val indexOfTobeDeleted = getDataByTime(timeId)?.let { dataList.indexOf(it) } ?: return

        // getOrNull handles the edges: at index 0, or at the end, one neighbour is null, the check
        // fails and no stripe is removed.
        if (dataList.getOrNull(indexOfTobeDeleted - 1)
                .let { it?.messageType == DATE_HEADER }
            && dataList.getOrNull(indexOfTobeDeleted + 1)
                .let { it?.messageType == DATE_HEADER }
        ) {
            dataList.removeAt(indexOfTobeDeleted - 1)
            notifyItemRemoved(indexOfTobeDeleted - 1)
        }
    }

    /**
     * Only the three sent-message types get isRead set to 1. Any other found model is still
     * redrawn unchanged, and an unknown id does nothing.
     */
    fun changeReadStatus(timeId: Long) {
        getDataByTime(timeId).apply {
            if (this != null) {
                when (this.messageType) {

                    MY_MESSAGE_TEXT -> (this as? TextMessageModel)?.let {
                        it.isRead = 1
                    }

                    MY_MESSAGE_IMAGE -> (this as? FileMessageModel)?.let {
                        it.isRead = 1
                    }

                    MY_MESSAGE_DOC -> (this as? FileMessageModel)?.let {
                        it.isRead = 1
                    }

                }
                notifyItemChanged(dataList.indexOf(this))
            }
        }
    }

    /**
     * Matching is by hashCode alone, so the first item with an equal hash is returned, even if it
     * is not equal to fileModel.
     */
    private fun getDataModel(fileModel: FileMessageModel): SuperMessageModel? =
        dataList.find { fileModel.hashCode() == it.hashCode() }

    private fun getDataByTime(timeId: Long): SuperMessageModel? =
        dataList.find { timeId == it.id }

    /**
     * The hash truncated to Int and widened to Long is the stable id used by setHasStableIds, so
     * two items with equal hashes share an id.
     */
    override fun getItemId(position: Int): Long {
        return dataList[position].hashCode().toLong()
    }

    /**
     * The returned messageType drives onCreateViewHolder and both bind methods, so it must match
     * the model's class for their casts to succeed.
     */
    override fun getItemViewType(position: Int): Int {
        return dataList[position].messageType
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
