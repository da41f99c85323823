/*
 * Binds one student's subject mark fields, one row per subject. Each field gets a "/ max" label at
 * its end and an edit filter that checks entries against that maximum. onCreateViewHolder loads
 * the font and pixel size that makeDrawable reads, so labels can only be built once a holder
 * exists. Each bind stores the subject name in the field's tag, restores the mark from markHashMap
 * and swaps in a new EditTextFilter. The filter reports edits to onEditTextUpdateListener and then
 * to onMarkChangeListener.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler.result_submission

import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.amulyakhare.textdrawable.TextDrawable
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.StudentModel
import com.jalrinix.schoolapp.model.SubjectModelMP
import com.jalrinix.schoolapp.utils.getScaledDimension
import com.jalrinix.schoolapp.utils.isNumberFloating
import com.jalrinix.schoolapp.utils.showShortToast

class SubjectChildAdapterMP(

    private val children: List<SubjectModelMP>,

    // Holds the entered mark value of each subject, keyed by subject name
    private val markHashMap: HashMap<String, String>,

    private val onMarkChangeListener: OnMarkChangeListener?,
    private val itemPosition: Int,
    private val studentModel: StudentModel,
    private val onEditTextUpdateListener: EditTextUpdateListener,
) : RecyclerView.Adapter<SubjectChildAdapterMP.ViewHolder>() {

    /**
     * Font and size are cached on the adapter by onCreateViewHolder; until the first holder is
     * created they are null and 0.
     */
    private var oswaldBoldFont: Typeface? = null
    private var scale = 0


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(children[position])
    }

    /**
     * Each position is its own view type, so holders are not recycled between subjects.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val context = parent.context

        oswaldBoldFont = ResourcesCompat.getFont(context, R.font.oswald_bold)

        // The scaled dimension is truncated to whole pixels and used as both the width and the
        // height of the label.
        scale = context.getScaledDimension().toInt()


        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_subject_child, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return children.size
    }

    /**
     * The item id is the hash of the child's id, so children whose ids hash alike get the same
     * item id.
     */
    override fun getItemId(position: Int): Long {
        return children[position].id.hashCode().toLong()
    }

    // Builds the "/ maxMark" label shown at the end of the mark field
    private fun makeDrawable(maxMark: Int): TextDrawable {
        // A new drawable is built on every bind. For maxMark 100 it reads "/ 100" in black text,
        // in the cached font, on a transparent rectangle.
        return TextDrawable.builder().beginConfig()
            .width(scale)
            .height(scale)
            .useFont(oswaldBoldFont)
            .textColor(Color.BLACK)
            .endConfig()
            .buildRect("/ $maxMark", Color.TRANSPARENT)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Watcher attached to this holder's field, kept so a later bind can detach it.
         */
        private var textWatcher: TextWatcher? = null

        fun bindData(model: SubjectModelMP) {

            val subject = model.subject

            itemView.findViewById<TextInputLayout>(R.id.TIL_subject_host).hint = subject

            // The tag carries the subject name that every callback in EditTextFilter uses as its
            // key.
            itemView.findViewById<TextInputEditText>(R.id.TIET_subject).tag = subject

            // The old watcher is still attached here, but its focus check ignores this restore
            // unless the field is focused. A missing subject shows an empty field.
            itemView.findViewById<TextInputEditText>(R.id.TIET_subject)
                .setText(markHashMap[subject] ?: "")

            // maxMark is converted to Int here and again for the filter, so the shown label and
            // the enforced limit are the same number.
            itemView.findViewById<TextInputEditText>(R.id.TIET_subject)
                .setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    makeDrawable(model.maxMark.toInt()), null
                )

            // On the first bind there is no watcher yet, so removal is skipped. Later binds detach
            // the previous watcher so one edit is not reported twice.
            textWatcher?.let {
                itemView.findViewById<TextInputEditText>(R.id.TIET_subject)
                    .removeTextChangedListener(it)
            }
            val watcher = EditTextFilter(
                itemView.findViewById<TextInputEditText>(R.id.TIET_subject),
                model.maxMark.toInt(), model.subject
            )
            textWatcher = watcher
            itemView.findViewById<TextInputEditText>(R.id.TIET_subject).addTextChangedListener(
                watcher
            )
        }
    }

    /**
     * subjectName appears only in the over-limit toast; the callbacks identify the subject by the
     * field's tag.
     */
    private inner class EditTextFilter(
        private val et: EditText,
        private val maxSubjectNumber: Int,
        private val subjectName: String
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {

            try {
                // Only edits made with focus are handled, which skips the programmatic setText in
                // bindData on unfocused fields.
                if (!et.hasFocus()) return

                if (s == null) return


                if (s.isNotEmpty()) {
                    if (s.toString().isNumberFloating()) {
                        // Example with maxSubjectNumber 50: "50" is allowed because equality
                        // passes, while "50.5" is rejected and the toast names the subject and its
                        // limit.
                        if (s.toString().toFloat() > maxSubjectNumber) {

                            // Clearing a focused field re-enters afterTextChanged with empty text,
                            // so the rejected entry also triggers onEraseValue and onClearValue.
                            et.setText("")

                            et.showShortToast("Max allowed number for $subjectName subject is $maxSubjectNumber")

                        } else {
                            //if number is smaller than or equal to max mark, all is fine
                            onEditTextUpdateListener.onInsert(
                                studentModel.id, et.tag.toString(),
                                s.toString()
                            )

                            onMarkChangeListener?.onTap(
                                itemPosition,
                                studentModel, et.tag.toString(), s.toString()
                            )
                        }

                    } else {
                        // Only the AB code is reported as a tap; other text is a character insert
                        if (s.toString().equals("AB", true)) {
                            // Only AB, in any letter case, is reported as a tap; NA, ML or any
                            // other text goes to the else branch as a character insert.
                            onEditTextUpdateListener.onInsert(
                                studentModel.id, et.tag.toString(),
                                s.toString()
                            )

                            onMarkChangeListener?.onTap(
                                itemPosition,
                                studentModel, et.tag.toString(), s.toString()
                            )


                        } else {
                            // Non-numeric text is still stored through onInsert before
                            // onCharacterInsert receives the subject and the student id converted
                            // to Int.
                            onEditTextUpdateListener.onInsert(
                                studentModel.id, et.tag.toString(),
                                s.toString()
                            )
                            onMarkChangeListener?.onCharacterInsert(
                                et.tag.toString(),
                                studentModel.id.toInt()

                            )
                        }
                    }
                } else {
                    // Empty text, typed or produced by the clear above, removes this subject's
                    // value through both listeners.
                    onEditTextUpdateListener.onEraseValue(
                        studentModel.id, et.tag.toString(),
                    )
                    onMarkChangeListener?.onClearValue(
                        itemPosition, et.tag.toString(),
                        studentModel.id.toInt()
                    )
                }


            } catch (e: java.lang.Exception) {
                // Any exception, including one from a listener, is printed and swallowed. The
                // remaining callbacks of that branch are skipped, and the field keeps its text.
                e.printStackTrace()
            }


        }
    }
}
