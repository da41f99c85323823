/*
 * Binds one student's subject mark fields, one row per subject, and turns each edit into listener
 * calls. Each bind labels the field with the subject name and stores that name in the field's tag.
 * It restores the saved mark from markHashMap and attaches a fresh EditTextFilter. The filter
 * reads the tag to know which subject changed. It reports first to onEditTextUpdateListener and
 * then to onMarkChangeListener, using the studentModel and itemPosition fixed when the adapter was
 * built.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler.result_submission

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.amulyakhare.textdrawable.TextDrawable
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.StudentModel
import com.jalrinix.schoolapp.model.SubjectModel
import com.jalrinix.schoolapp.utils.isNumberFloating
import com.jalrinix.schoolapp.utils.shouldEditable
import com.jalrinix.schoolapp.utils.showShortToast

class SubjectChildAdapterCBSE(
    private val children: List<SubjectModel>,

    // Holds the entered mark value of each subject, keyed by subject name
    private val markHashMap: HashMap<String, String>,

    private val textDrawable: TextDrawable,
    private val maxNum: Int,
    private val onMarkChangeListener: OnMarkChangeListener?,
    private val itemPosition: Int,
    private val studentModel: StudentModel,
    private val onEditTextUpdateListener: EditTextUpdateListener,

    // Holds whether each subject's field is editable, keyed by subject name
    private val mapOptional: HashMap<String, Boolean>,
) : RecyclerView.Adapter<SubjectChildAdapterCBSE.ViewHolder>() {

    /**
     * Callback shape keyed by row position and subject tag: onTap also receives the entered mark
     * text, while onEraseValue gets only the position and tag.
     */
    interface OnItemTapListener {
        fun onTap(
            position: Int,
            subjectTag: String,
            mark: String
        )

        fun onEraseValue(position: Int, tag: String)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(children[position])
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView does not hand a
     * holder built for one subject to a different position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_subject_child, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return children.size
    }

    /**
     * The item id is the hash of the child's id, so two children whose ids hash alike share the
     * same item id.
     */
    override fun getItemId(position: Int): Long {
        return children[position].id.hashCode().toLong()
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Watcher attached to this holder's field, kept so the next bind can detach it instead of
         * stacking a second listener on the same field.
         */
        private var textWatcher: TextWatcher? = null

        fun bindData(model: SubjectModel) {

            val subject = model.subject

            itemView.findViewById<TextInputLayout>(R.id.TIL_subject_host).hint = subject

            // The tag carries the subject name to EditTextFilter, which uses it as the subject key
            // in every callback.
            itemView.findViewById<TextInputEditText>(R.id.TIET_subject).tag = subject

            // setText runs while the previous watcher is still attached. That watcher returns
            // early unless the field has focus, so restoring a stored mark on an unfocused field
            // reports nothing. A subject missing from the map shows an empty field.
            itemView.findViewById<TextInputEditText>(R.id.TIET_subject)
                .setText(markHashMap[subject] ?: "")

            // model.maxMark is only the end drawable, while model.maxMarkNum below is the numeric
            // limit the filter enforces.
            itemView.findViewById<TextInputEditText>(R.id.TIET_subject)
                .setCompoundDrawablesWithIntrinsicBounds(null, null, model.maxMark, null)

            // The previous watcher is removed before a new one is added on every bind.
            itemView.findViewById<TextInputEditText>(R.id.TIET_subject)
                .removeTextChangedListener(textWatcher)
            val watcher = EditTextFilter(
                itemView.findViewById<TextInputEditText>(R.id.TIET_subject),
                model.maxMarkNum
            )
            textWatcher = watcher
            itemView.findViewById<TextInputEditText>(R.id.TIET_subject)
                .addTextChangedListener(watcher)


            //updating the shouldEditable state of editText.
            itemView.findViewById<TextInputEditText>(R.id.TIET_subject)
                .shouldEditable(mapOptional[subject] ?: false)
        }
    }


    /**
     * Validates one field against maxNumber after each edit and forwards the result; a new
     * instance is made on every bind, tied to that bind's field.
     */
    private inner class EditTextFilter(private val et: EditText,private val maxNumber : Int) :
        TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            try {
                // Only edits made while the field has focus are handled, which filters out the
                // programmatic setText from bindData on unfocused fields.
                if (!et.hasFocus()) return

                if (s == null) return


                if (s.isNotEmpty()) {
                    if (s.toString().isNumberFloating()) {
                        // Example with maxNumber 80: "85" exceeds it, so the field is cleared and
                        // a toast is shown, while "72.5" passes and goes to onInsert and onTap.
                        if (  s.toString().toFloat() > maxNumber ) {

                            // Clearing the focused field fires afterTextChanged again with empty
                            // text, so a rejected entry also triggers onEraseValue and
                            // onClearValue for this subject.
                            et.setText("")

                            et.context.showShortToast("Max allowed number is $maxNumber")

                        } else {
                            //if number is smaller than or equal to max mark, all is fine
                            onEditTextUpdateListener.onInsert(
                                studentModel.id, et.tag.toString(),
                                s.toString(), maxNumber
                            )

                            onMarkChangeListener?.onTap(
                                itemPosition,
                                studentModel, et.tag.toString(), s.toString()
                            )
                        }

                    } else {
                        // Text other than the AB, NA and ML codes is reported as a character insert
                        if (!s.toString().equals("AB", true) &&
                            !s.toString().equals("NA", true) &&
                            !s.toString().equals("ML", true)
                        ) {
                            // Example: "x" takes this path; the text is still stored through
                            // onInsert, and onCharacterInsert receives the subject and the student
                            // id converted to Int.
                            onEditTextUpdateListener.onInsert(
                                studentModel.id, et.tag.toString(),
                                s.toString(), maxNumber
                            )
                            onMarkChangeListener?.onCharacterInsert(
                                et.tag.toString(),
                                studentModel.id.toInt()
                            )


                        } else {
                            // AB, NA and ML in any letter case are stored and reported through
                            // onTap, the same way a valid number is.
                            onEditTextUpdateListener.onInsert(
                                studentModel.id, et.tag.toString(),
                                s.toString(), maxNumber
                            )

                            onMarkChangeListener?.onTap(
                                itemPosition,
                                studentModel, et.tag.toString(), s.toString()
                            )
                        }
                    }


                } else {
                    // Empty text, whether typed by the user or produced by the clear above,
                    // removes the subject's value through both listeners.
                    onEditTextUpdateListener.onEraseValue(
                        studentModel.id, et.tag.toString(),
                    )
                    onMarkChangeListener?.onClearValue(
                        itemPosition, et.tag.toString(),
                        studentModel.id.toInt()
                    )
                }


            } catch (e: java.lang.Exception) {
                // Any exception in the chain, including one thrown by a listener, is printed and
                // swallowed. The remaining callbacks in that branch are skipped, and the text
                // stays in the field.
                e.printStackTrace()
            }


        }
    }
}
