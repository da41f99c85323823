/*
 * Formats text as it is typed in an EditText. For the expiry field it checks the month and inserts
 * a slash after two digits; for other fields it keeps only digits and regroups them with a
 * separator. beforeTextChanged records the old length. afterTextChanged then detaches this
 * watcher, rewrites the text and cursor, and reattaches itself. It passes the final text and field
 * id to the listener's onMonitorInput. lastLength and isAmex carry state between edits to steer
 * the cursor and the grouping pattern.
 */
package com.payu.ui.view

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import com.payu.ui.R
import com.payu.ui.view.fragments.FormFragment
import com.payu.ui.view.fragments.FragmentListener

/**
 * When the listener is non-null it must be a FormFragment, because each report casts it to one.
 */
class CardTextWatcher(_editText: EditText,
                      groupSize: Int,
                      separator: Char,
                      listener: FragmentListener?) : TextWatcher {

    var groupSize: Int = groupSize
    var listener: FragmentListener? = listener
    var beforeLength: Int = 0
    /**
     * Set only for the et_add_card field; it switches groupDigits and the cursor logic to 4-6-5
     * grouping, and in other fields it keeps its last value.
     */
    var isAmex = false
    var amexPattern = "^3[47][\\d]+"

    /**
     * Formatted length after the previous edit; comparing it with the new length tells growth from
     * shrinking.
     */
    var lastLength: Int = 0
    var separator: Char = separator

    var editText: EditText? = _editText

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {

        // expiry field: validate the month and insert the slash
        if (editText?.id == R.id.etExpiry) {

            // Detached while rewriting so that setText and replace below do not call back into
            // this method.
            editText?.removeTextChangedListener(this)

            // A deletion: formatExpiry puts the slash back when it was removed from text longer
            // than two chars.
            if (beforeLength > 0 && beforeLength > s!!.length) {
                formatExpiry(s)
            } else if (s!!.length == 5) {
                if (!isValidMonth(s.subSequence(0, 2).toString())) {
                    s.replace(0, 2, "")
                }
            } else if (s.length == 3) {
                if (isValidMonth(s.subSequence(0, 2).toString())) {
                    val newStr = insertSlash(s.toString())
                    editText?.setText(newStr)
                    editText?.setSelection(newStr.length)
                } else {
                    editText?.text?.clear()
                }
            } else if (s.length < 3) {
                if (!isValidMonth(s.toString())) {
                    editText?.text?.clear()
                }
            }

            listener?.let {
                val text = editText?.text.toString()
                (it as FormFragment).onMonitorInput(text, editText!!.id)
            }
            editText?.addTextChangedListener(this)
        } else {
            if (s!!.isNotEmpty()) {
                // group the digits only when a separator is set
                if (separator != 0.toChar()) {
                    val text = s.toString()
                    // Drops old separators and any other non-digits before regrouping, e.g. "4111
                    // 11112" becomes "411111112".
                    val originalString: CharSequence = text.replace(Regex("[^0-9]"), "")

                    if (editText?.id == R.id.et_add_card) {
                        isAmex = originalString.matches(Regex(amexPattern))
                    }

                    val cleanString: String = groupDigits(originalString)
                    // Cursor position in the text as typed, read before setText replaces it.
                    var selectionIndex: Int? = editText?.selectionStart
                    editText?.removeTextChangedListener(this)
                    editText?.setText(cleanString)
                    val selectionEnd: Int = cleanString.length
                    // If the cursor was already at the new end, or nothing is left, it goes to the
                    // end.
                    if (selectionIndex == selectionEnd || selectionEnd <= 0) {
                        editText?.let { it.setSelection(it.text?.length!!) }
                    } else {
                        if (isAmex) {
                            // Positions 5 and 12 lie just after the two Amex separators, so the
                            // cursor steps across the separator, forward on growth and back on
                            // shrinking.
                            if ((selectionIndex == 5) ||
                                    (selectionIndex == 12)) {
                                if (selectionEnd > lastLength) {
                                    selectionIndex = selectionIndex!! + 1
                                } else if (selectionEnd < lastLength) {
                                    selectionIndex = selectionIndex!! - 1
                                }
                            } else if (selectionIndex == 15) {
                                selectionIndex = selectionEnd
                            }
                        } else {
                            // Example with groupSize 5: typing the fifth digit gives "12345" with
                            // the cursor at 5. Cleaned, it is "1234 5" (length 6), longer than
                            // lastLength 4, so the cursor moves to 6.
                            if (selectionIndex!! > 0 &&
                                    (selectionIndex % groupSize) == 0) {
                                if (selectionEnd > lastLength) {
                                    selectionIndex = selectionIndex + 1
                                } else if (selectionEnd < lastLength) {
                                    selectionIndex = selectionIndex - 1
                                }
                            }
                        }

                        editText?.setSelection(selectionIndex!!)
                    }
                    editText?.addTextChangedListener(this)
                    lastLength = cleanString.length

                    listener?.let {
                        (it as FormFragment).onMonitorInput(cleanString, editText!!.id)
                    }
                } else {
                    val text = s.toString()
                    listener?.let {
                        (it as FormFragment).onMonitorInput(text, editText!!.id)
                    }
                }
            } else {
                // Resetting lastLength on an empty field makes the next entry count as growth.
                lastLength = 0
                val text = s.toString()
                listener?.let {
                    (it as FormFragment).onMonitorInput(text, editText!!.id)
                }
            }
        }
    }

    /**
     * One char must be 0 or 1 so that a second digit can follow; two chars must be below 13; any
     * other length is invalid. Non-digit input makes toInt throw.
     */
    fun isValidMonth(month: String): Boolean {
        return if (month.length == 1) {
            month.toInt() < 2
        } else month.length == 2 && month.toInt() < 13
    }

    /**
     * Acts only when no slash is present and more than two chars remain: it inserts the slash
     * after a valid month, otherwise it clears the field.
     */
    fun formatExpiry(s: Editable) {
        if (-1 == s.indexOf("/", 0, true) && s.length > 2) {
            if (isValidMonth(s.subSequence(0, 2).toString())) {
                val newStr = insertSlash(s.toString())
                editText?.setText(newStr)
                editText?.setSelection(newStr.length)
            } else {
                editText?.text?.clear()
            }
        }
    }

    /**
     * Puts a slash before the char at index 2; text of two chars or fewer comes back unchanged.
     */
    fun insertSlash(text: String): String {
        val result = StringBuilder()
        for ((index, char) in text.withIndex()) {
            if (index == 2) {
                result.append("/")
            }
            result.append(char)
        }
        return result.toString()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Saved for the deletion check in afterTextChanged; null counts as length 0.
        beforeLength = s?.length ?: 0
    }

    /**
     * Adds the separator after every (groupSize - 1) digits, or after the 4th and 10th digit for
     * Amex, but never after the last digit. For example, groupSize 5 turns "123456789" into "1234
     * 5678 9".
     */
    fun groupDigits(s: CharSequence): String {

        // empty input or a lone separator gives an empty string
        return if (!TextUtils.isEmpty(s) && !s.toString().equals(separator.toString(), true)) {
            val sb = StringBuilder()
            val size = s.length
            for (i in 0 until size) {
                sb.append(s[i])
                if (isAmex) {
                    if (i + 1 == 4 || i + 1 == 10) {
                        if (i + 1 != size) {
                            sb.append(separator)
                        }
                    }
                } else {
                    if ((i + 1) % (groupSize - 1) == 0) {
                        if (i + 1 != size) {
                            sb.append(separator)
                        }
                    }
                }
            }
            sb.toString()
        } else {
            ""
        }
    }

}
