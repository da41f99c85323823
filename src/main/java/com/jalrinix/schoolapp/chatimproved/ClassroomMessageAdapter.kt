/*
 * Shows a classroom chat as a RecyclerView list that mixes the user's own messages, other people's
 * messages and date header rows, each message being text, image or document. Every row comes from
 * dataList: getItemViewType returns the model's messageType, onCreateViewHolder inflates the
 * matching binding and onBindViewHolder casts the model to the matching class, so a model's class
 * must agree with its messageType. The add, prepend and delete methods keep a date header above
 * each day's messages and use the narrowest notify call they can. The file transfer methods set
 * isTransmitting, fileExists and progress on the stored model and then rebind its row, with
 * progress sent as a payload so only the bar and percent label change. Click handling goes to the
 * four listener lambdas the host sets; each holder hands itself and its model to listener objects
 * and exposes this adapter through its adapter property.
 */
package com.jalrinix.schoolapp.chatimproved

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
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

/**
 * isStudent hides the delete buttons on text rows; isAllTeacher shows the info icon on the user's
 * own rows. Both are read only in onCreateViewHolder, so they stay fixed for the adapter's
 * lifetime.
 */
class ClassroomMessageAdapter(
        private val isStudent : Boolean = false,
        private val isAllTeacher : Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Host callbacks, null until the matching setter runs; internal, so they can be read from
     * other code in the same module.
     */
    internal var onFileDownloadListener  : ((ClassroomFileMessageModel) -> Unit)? = null
    internal var onFileOpenListener      : ((String) -> Unit)? = null
    internal var onMessageDeleteListener : ((String, ArrayList<GroupReaderModel>) -> Unit)? = null
    internal var onInfoClickListener     : ((ArrayList<GroupReaderModel>) -> Unit)? = null

    fun setOnFileDownloadListener(lis : (ClassroomFileMessageModel) -> Unit) { onFileDownloadListener  = lis }
    fun setOnFileOpenListener(listener : (String) -> Unit) { onFileOpenListener = listener }
    fun setOnMessageDeleteListener(listener : (String, ArrayList<GroupReaderModel>) -> Unit) { onMessageDeleteListener = listener }
    fun setOnInfoClickListener(listener : (ArrayList<GroupReaderModel>) -> Unit) { onInfoClickListener = listener }

    /**
     * Rows in display order, with messages and date headers mixed; every positional method indexes
     * into it directly.
     */
    private val dataList = mutableListOf<SuperMessageModel>()

    private val dummyImage = R.drawable.ic_img_placeholder_200dp

    /**
     * Stable ids let RecyclerView match holders across notifyDataSetChanged. Each id is the
     * model's hashCode, so two models with equal hash codes share an id.
     */
    init { setHasStableIds(true) }

    override fun getItemId(position: Int): Long {
        return dataList[position].hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Backgrounds and visibility flags are set once per holder here, not on each bind. An
        // unknown viewType gets a bare empty View, and onBindViewHolder binds nothing to it.
        val holder = when (viewType) {
            MY_MESSAGE_DOC -> {
                val view = MyMessageDocBinding.inflate(inflater, parent, false)
                view.cvMyDocHost.setBackgroundResource(R.drawable.grad_no_corner)
                view.ivMsgInfoDoc.visibility = if (isAllTeacher) View.VISIBLE else View.GONE
                MyMessageDocViewHolder(view)
            }
            MY_MESSAGE_IMAGE -> {
                val view = MyMessageImageBinding.inflate(inflater, parent, false)
                view.ivMsgInfoImg.visibility = if (isAllTeacher) View.VISIBLE else View.GONE
                MyMessageImageViewHolder(view)
            }
            MY_MESSAGE_TEXT -> {
                val view = MyMessageTextBinding.inflate(inflater, parent, false)
                view.cardMyMsg.setBackgroundResource(R.drawable.grad)
                // Students get no delete button on any text message, their own or others'.
                view.ibRemoveTextMsgOwn.visibility = if (isStudent) View.GONE else View.VISIBLE
                view.ivMsgInfo.visibility = if (isAllTeacher) View.VISIBLE else View.GONE
                MyMessageTextViewHolder(view)
            }
            OTHER_MESSAGE_DOC -> {
                val view = OtherMessageDocBinding.inflate(inflater, parent, false)
                OtherMessageDocViewHolder(view)
            }
            OTHER_MESSAGE_IMAGE -> {
                val view = OtherMessageImageBinding.inflate(inflater, parent, false)
                OtherMessageImageViewHolder(view)
            }
            OTHER_MESSAGE_TEXT -> {
                val view = OtherMessageTextBinding.inflate(inflater, parent, false)
                view.ibRemoveTextMsg.visibility = if (isStudent) View.GONE else View.VISIBLE
                OtherMessageTextViewHolder(view)
            }
            DATE_HEADER -> {
                val view = DateHeaderBinding.inflate(inflater, parent, false)
                DateHeaderHolder(view)
            }
            else -> EmptyView(View(parent.context))
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = dataList[position]
        // The holder cast uses as?, so a holder of the wrong class is skipped. The model cast is
        // hard and throws if messageType disagrees with the model's class.
        when (holder.itemViewType) {
            MY_MESSAGE_TEXT -> (holder as? MyMessageTextViewHolder)?.bindData(model as ClassroomTextMessageModel)
            MY_MESSAGE_IMAGE -> (holder as? MyMessageImageViewHolder)?.bindImageToHolder(model as ClassroomFileMessageModel)
            MY_MESSAGE_DOC -> (holder as? MyMessageDocViewHolder)?.attachData(model as ClassroomFileMessageModel)
            OTHER_MESSAGE_TEXT -> (holder as? OtherMessageTextViewHolder)?.bindData(model as ClassroomTextMessageModel)
            OTHER_MESSAGE_IMAGE -> (holder as? OtherMessageImageViewHolder)?.bindOtherImage(model as ClassroomFileMessageModel)
            OTHER_MESSAGE_DOC -> (holder as? OtherMessageDocViewHolder)?.attachOtherDoc(model as ClassroomFileMessageModel)
            DATE_HEADER -> (holder as? DateHeaderHolder)?.setDate((model as DateStripeModel).date)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // The base implementation runs the full bind, so the row is rebound before the payload is
        // applied. Only the first payload is read and only an Int acts: setProgress(model, 40)
        // sets the bar to 40 and the label to "40%". Text and header rows ignore it.
        super.onBindViewHolder(holder, position, payloads)
        payloads.firstOrNull()?.let { anyPayload ->
            if (anyPayload is Int) {
                when (holder.itemViewType) {
                    OTHER_MESSAGE_DOC -> (holder as?OtherMessageDocViewHolder)?.dataView?.run {
                        progress.progress = anyPayload
                        tvOtherDocTextProgress.text = "$anyPayload%"
                    }
                    OTHER_MESSAGE_IMAGE -> (holder as?OtherMessageImageViewHolder)?.dataView?.run {
                        progressImage.progress = anyPayload
                        tvOtherImageTextProgress.text = "$anyPayload%"
                    }
                    MY_MESSAGE_DOC -> (holder as?MyMessageDocViewHolder)?.dataView?.run {
                        progress.progress = anyPayload
                        tvMyDocTextProgress.text = "$anyPayload%"
                    }
                    MY_MESSAGE_IMAGE -> (holder as?MyMessageImageViewHolder)?.dataView?.run {
                        progressImage.progress = anyPayload
                        tvMyImageTextProgress.text = "$anyPayload%"
                    }
                }
            }
        }

    }

    override fun getItemViewType(position: Int): Int {
        return dataList[position].messageType
    }

    override fun getItemCount(): Int {
        return dataList.size
    }


    fun prependList(newList: MutableList<SuperMessageModel>) {
        // last date stripe of the prepended page
        val topDate = newList.listIterator(newList.size).run {
            var topItem: SuperMessageModel? = null
            // Walks backwards so the header found is the one nearest the page's end, the one that
            // will sit just above the current rows.
            while (hasPrevious()) {
                val item = previous()
                if (item.messageType == DATE_HEADER) {
                    topItem = item
                    break
                }
            }
            topItem
        }

        val firstItem = dataList.firstOrNull()
        val oldListFirstDate = if (firstItem != null && firstItem is DateStripeModel) firstItem.date else null
        // Dates compare ignoring case. When the page's last header names the same day as the
        // current top header, the current one is dropped so the day keeps one header: the page
        // [H(A), x] on [H(A), y] gives [H(A), x, y]. Any DATE_HEADER item is cast to
        // DateStripeModel.
        if (topDate != null && (topDate as DateStripeModel).date.equals(oldListFirstDate, true)) {
            dataList.removeAt(0)
        }

        // newList is the caller's own list: the current rows are appended to it before it becomes
        // the content, and the whole list is redrawn.
        newList.addAll(dataList)
        dataList.clear()
        dataList.addAll(newList)
        notifyDataSetChanged()
    }

    fun addItemAtFirstWithDate(model: SuperMessageModel) {
        // Needs a non-empty list whose first row is a DateStripeModel; an empty list or a message
        // at the top throws. If the day that dateObjStr gives for the model's id matches the top
        // header, that header is removed so the day isn't shown twice.
        if (dateObjStr(model.id).equals(dataList.first().run { (this as DateStripeModel).date }, true)) {
            dataList.removeAt(0)
            notifyItemRemoved(0)
        }
        // Inserted in this order so the header ends up on top: [H, model, ...]. The header's id is
        // model.id - 1.
        addItemAtFirst(model)
        addItemAtFirst(DateStripeModel(dateObjStr(model.id), DATE_HEADER, model.id -1))
    }

    fun addItemAtFirst(model: SuperMessageModel) {
        dataList.add(0, model)
        notifyItemInserted(0)
    }

    fun addItemAtLastWithDate(model: SuperMessageModel) : Int {
        // A header goes first when the list is empty or when isBothDateNotSame reports a different
        // day from the last row's id. The model's index is returned: on an empty list the header
        // lands at 0 and the model at 1, so the result is 1.
        if (dataList.isEmpty()) addItemAtLast(DateStripeModel(dateObjStr(model.id), DATE_HEADER, model.id -1))
        else if (isBothDateNotSame(dataList.last().id, model.id)) addItemAtLast(DateStripeModel(dateObjStr(model.id), DATE_HEADER, model.id -1))
        return addItemAtLast(model)
    }

    fun addItemAtLast(model: SuperMessageModel) : Int {
        dataList.add(model)
        notifyItemInserted(dataList.lastIndex)
        return dataList.lastIndex
    }
    
    /**
     * Skips a leading date header and returns the first message's id; null when the list is empty
     * or holds only a header.
     */
    val firstItemId: Long?
        get() = if (dataList.isEmpty()) {
            null
        } else  if (dataList[0].messageType == DATE_HEADER) dataList.getOrNull(1)?.id else dataList[0].id

    val lastItemId: Long? get() {
        return dataList.lastOrNull()?.id
    }
    @JvmName("firstItemIdOf") fun getFirstItemId() = firstItemId
    @JvmName("lastItemIdOf") fun getLastItemId() = lastItemId

    inner class EmptyView(emptyView: View) : RecyclerView.ViewHolder(emptyView)

    inner class MyMessageTextViewHolder(private val dataView: MyMessageTextBinding) : RecyclerView.ViewHolder(dataView.root) {
        /**
         * The listener objects built in bindData receive this holder, and through this property
         * they can reach the outer adapter.
         */
        internal val adapter get() = this@ClassroomMessageAdapter
        fun bindData(model: ClassroomTextMessageModel) {
            dataView.tvMyMsgText.text = model.message
            dataView.tvMyMsgTime.text = model.time
            // Seen icon once anyone is in readerList, sent icon otherwise.
            dataView.ivMsgReadReceipt.setImageResource(if (model.readerList.isNotEmpty()) R.drawable.ic_msg_seen_16dp else R.drawable.ic_msg_sent_14dp)

            // Listeners are rebuilt on every bind because holders are recycled; each captures this
            // holder and the current model.
            dataView.ibRemoveTextMsgOwn.setOnClickListener(ClassroomMessageAdapterMyMessageTextViewHolderDeleteClickListener(this, model))

            dataView.ivMsgInfo.setOnClickListener(ClassroomMessageAdapterMyMessageTextViewHolderInfoClickListener(this, model))
        }
    }

    inner class MyMessageImageViewHolder(val dataView: MyMessageImageBinding) : RecyclerView.ViewHolder(dataView.root) {
        internal val adapter get() = this@ClassroomMessageAdapter
        fun bindImageToHolder(model: ClassroomFileMessageModel) {
            // The download button shows only when no transfer runs and the file is absent. The bar
            // shows only during a transfer, so a finished, present file hides both.
            dataView.ibMyImageDownload.visibility = if (model.isTransmitting || model.fileExists) View.GONE else View.VISIBLE
            dataView.llMyImgDownloadBar.visibility =
                if (!model.isTransmitting) View.GONE
                else View.VISIBLE

            dataView.tvMyImageExt.setBackgroundColor(model.fileExtColor)
            dataView.tvMyImageName.text = model.fileName
            dataView.tvMyImageSize.text = model.fileSize
            dataView.tvMyImageExt.text = model.fileExt

            dataView.tvMyMsgImgTime.text = model.time

            // With the file present, the thumbnail at thumbFilePath is loaded; otherwise the
            // placeholder drawable is shown.
            if (model.fileExists) dataView.ivMyMsgImage.setImageURI(File(model.thumbFilePath).toUri()) else dataView.ivMyMsgImage.setImageResource(dummyImage)

            dataView.ibMyImageDownload.setOnClickListener(ClassroomMessageAdapterMyMessageImageViewHolderDownloadClickListener(this, model))

            dataView.cardMyMsgImage.setOnClickListener(ClassroomMessageAdapterMyMessageImageViewHolderOpenFileClickListener(this, model))

            dataView.cardMyMsgImage.setOnLongClickListener(ClassroomMessageAdapterMyMessageImageViewHolderDeleteLongClickListener(this, model))

            dataView.ivMsgReadReceiptImg.setImageResource(if (model.readerList.isNotEmpty()) R.drawable.ic_msg_seen_16dp else R.drawable.ic_msg_sent_14dp)
            dataView.ivMsgInfoImg.setOnClickListener(ClassroomMessageAdapterMyMessageImageViewHolderInfoClickListener(this, model))
        }
    }

    inner class MyMessageDocViewHolder(val dataView: MyMessageDocBinding) : RecyclerView.ViewHolder(dataView.root) {
        internal val adapter get() = this@ClassroomMessageAdapter
        fun attachData(fileModel: ClassroomFileMessageModel) {
            dataView.tvMyDocExt.setBackgroundColor(fileModel.fileExtColor)
            dataView.tvMyDocExt.text = fileModel.fileExt
            dataView.tvMyDocName.text = fileModel.fileName
            dataView.tvMyDocTime.text = fileModel.time
            dataView.tvMyDocSize.text = fileModel.fileSize

            // Same visibility rule as the image rows: the button is hidden while transmitting or
            // once the file exists.
            dataView.ibMyDocDownload.visibility = if (fileModel.isTransmitting || fileModel.fileExists) View.GONE else View.VISIBLE
            dataView.llMyDocDownloadBar.visibility =
                if (!fileModel.isTransmitting) View.GONE
                else View.VISIBLE

            dataView.ibMyDocDownload.setOnClickListener(ClassroomMessageAdapterMyMessageDocViewHolderDownloadClickListener(this, fileModel))

            dataView.cvMyDocHost.setOnClickListener(ClassroomMessageAdapterMyMessageDocViewHolderOpenFileClickListener(this, fileModel))

            dataView.cvMyDocHost.setOnLongClickListener(ClassroomMessageAdapterMyMessageDocViewHolderDeleteLongClickListener(this, fileModel))

            dataView.ivMsgReadReceiptDoc.setImageResource(if (fileModel.readerList.isNotEmpty()) R.drawable.ic_msg_seen_16dp else R.drawable.ic_msg_sent_14dp)
            dataView.ivMsgInfoDoc.setOnClickListener(ClassroomMessageAdapterMyMessageDocViewHolderInfoClickListener(this, fileModel))
        }
    }


    inner class OtherMessageTextViewHolder(private val dataView: OtherMessageTextBinding) : RecyclerView.ViewHolder(dataView.root) {
        internal val adapter get() = this@ClassroomMessageAdapter
        fun bindData(model: ClassroomTextMessageModel) {
            dataView.tvOtherMsgText.text = model.message

            dataView.tvOtherMsgTime.text = model.time

            // Delete here is a click on a button. Other people's image and document rows use a
            // long click on the card instead.
            dataView.ibRemoveTextMsg.setOnClickListener(ClassroomMessageAdapterOtherMessageTextViewHolderDeleteClickListener(this, model))
        }
    }

    inner class OtherMessageImageViewHolder(val dataView: OtherMessageImageBinding) : RecyclerView.ViewHolder(dataView.root) {
        internal val adapter get() = this@ClassroomMessageAdapter
        fun bindOtherImage(model: ClassroomFileMessageModel) {
            dataView.ibOtherImageDownload.visibility = if (model.isTransmitting || model.fileExists) View.GONE else View.VISIBLE
            dataView.llOtherImageDownloadBar.visibility =
                if (!model.isTransmitting) View.GONE
                else View.VISIBLE

            dataView.tvOtherImageExt.setBackgroundColor(model.fileExtColor)
            dataView.tvOtherImageName.text = model.fileName
            dataView.tvOtherImageSize.text = model.fileSize
            dataView.tvOtherImageExt.text = model.fileExt

            dataView.tvOtherMsgImageTime.text = model.time

            if (model.fileExists) dataView.ivOtherMsgImage.setImageURI(File(model.thumbFilePath).toUri()) else dataView.ivOtherMsgImage.setImageResource(dummyImage)

            dataView.ibOtherImageDownload.setOnClickListener(ClassroomMessageAdapterOtherMessageImageViewHolderDownloadClickListener(this, model))

            dataView.cardOtherMsgImage.setOnClickListener(ClassroomMessageAdapterOtherMessageImageViewHolderOpenFileClickListener(this, model))

            // Other people's file rows get no read receipt and no info icon, unlike the user's own
            // rows.
            dataView.cardOtherMsgImage.setOnLongClickListener(ClassroomMessageAdapterOtherMessageImageViewHolderDeleteLongClickListener(this, model))

        }
    }

    inner class OtherMessageDocViewHolder(val dataView: OtherMessageDocBinding) : RecyclerView.ViewHolder(dataView.root) {
        internal val adapter get() = this@ClassroomMessageAdapter
        fun attachOtherDoc(fileModel: ClassroomFileMessageModel) {
            dataView.tvOtherDocExt.setBackgroundColor(fileModel.fileExtColor)
            dataView.tvOtherDocExt.text = fileModel.fileExt
            dataView.tvOtherDocName.text = fileModel.fileName
            dataView.tvOtherDocTime.text = fileModel.time
            dataView.tvOtherDocSize.text = fileModel.fileSize
            // Transfer state decides the controls: not transmitting with no file shows the button,
            // transmitting shows the bar, and a present file shows neither.
            dataView.ibOtherDocDownload.visibility = if (fileModel.isTransmitting || fileModel.fileExists) View.GONE else View.VISIBLE
            dataView.llOtherDocDownloadBar.visibility =
                if (!fileModel.isTransmitting) View.GONE
                else View.VISIBLE

            dataView.ibOtherDocDownload.setOnClickListener(ClassroomMessageAdapterOtherMessageDocViewHolderDownloadClickListener(this, fileModel))

            dataView.cvOtherDocHost.setOnClickListener(ClassroomMessageAdapterOtherMessageDocViewHolderOpenFileClickListener(this, fileModel))

            dataView.cvOtherDocHost.setOnLongClickListener(ClassroomMessageAdapterOtherMessageDocViewHolderDeleteLongClickListener(this, fileModel))

        }
    }

    inner class DateHeaderHolder(private val view: DateHeaderBinding) : RecyclerView.ViewHolder(view.root) {
        fun setDate(dateStr: String) {
            view.tvDateStipe.text = dateStr
        }
    }

    /**
     * Finds the stored row by hashCode, updates it, then rebinds the row at the index indexOf
     * gives for the passed model. doesFileExist decides whether the download button comes back.
     */
    fun onDownloadingFinished(model: ClassroomFileMessageModel, doesFileExist: Boolean) {
        getDataModel(model)?.run {
            this.isTransmitting = false
            this.fileExists = doesFileExist
        }
        notifyItemChanged(dataList.indexOf(model))
    }

    /**
     * Setting isTransmitting makes the next bind swap the download button for the progress bar.
     */
    fun onStartDownload(model: ClassroomFileMessageModel) {
        getDataModel(model)?.run {
            this.isTransmitting = true
        }
        notifyItemChanged(dataList.indexOf(model))
    }

    /**
     * progressValue goes out as a payload, so the payload bind updates only the bar and percent
     * label.
     */
    fun setProgress(model: ClassroomFileMessageModel, progressValue: Int) {
        getDataModel(model)?.run {
            this.progress= progressValue
        }
        notifyItemChanged(dataList.indexOf(model), progressValue)
    }

    /**
     * The upload methods find the row by id rather than hashCode and do nothing when no row has
     * that id. fileExists is left unchanged.
     */
    fun onUploadingFinished(timeId: Long) {
        getDataByTime(timeId)?.run {
            this.isTransmitting = false
            notifyItemChanged(dataList.indexOf(this))
        }
    }

    fun onStartUpload(timeId: Long) {
        getDataByTime(timeId)?.run {
            this.isTransmitting = true
            notifyItemChanged(dataList.indexOf(this))
        }
    }

    fun setProgressUP(timeId: Long, progressValue: Int) {
        getDataByTime(timeId)?.run {
            this.progress= progressValue
            notifyItemChanged(dataList.indexOf(this), progressValue)
        }
    }

    /**
     * Order matters: preventDateOverlapping must see the row still in place to check its
     * neighbours. The row is then looked up again, so the shift caused by a removed header is
     * harmless. Deleting a from [H1, a, H2, b] removes H1, then a, leaving [H2, b].
     */
    fun deleteById(timeId: Long) {
        preventDateOverlapping(timeId)

        getDataByTime(timeId)?.run {
            val position = dataList.indexOf(this)
            dataList.removeAt(position)
            notifyItemRemoved(position)
        }

        // A header left at the end has no messages under it. Deleting b from [H1, a, H2, b] leaves
        // [H1, a, H2], and H2 is removed here; [H, m] becomes empty.
        dataList.lastOrNull()?.run {
            if (this.messageType == DATE_HEADER) {
                val position = dataList.indexOf(this)
                dataList.removeAt(position)
                notifyItemRemoved(position)
            }
        }
    }

    /**
     * Removes the header above the row only when a header sits on both sides, meaning the row is
     * its day's only message. A lone message at the list's end is handled by deleteById's trailing
     * check instead.
     */
    private fun preventDateOverlapping(timeId: Long) {
        val position = getDataByTime(timeId)?.run {
            dataList.indexOf(this)
        } ?: return

        val previousModel = dataList.getOrNull(position-1)
        if (previousModel != null && previousModel.messageType == DATE_HEADER) {
            val nextModel = dataList.getOrNull(position+1)
            if (nextModel != null && nextModel.messageType == DATE_HEADER) {
                dataList.removeAt(position-1).let {
                    notifyItemRemoved(position-1)
                }
            }
        }

    }

    /**
     * Compares hashCode against every row, headers included, and returns the first hit as a
     * SuperMessageModel, or null.
     */
    private fun getDataModel(fileModel: ClassroomFileMessageModel) = dataList.firstOrNull { fileModel.hashCode() == it.hashCode() }

    /**
     * Returns the first row whose id equals timeId, or null when there is none.
     */
    private fun getDataByTime(timeId: Long) = dataList.firstOrNull { timeId == it.id }
}
