/*
 * Declares an empty listener contract with no callbacks for implementers to override.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler.result_submission

interface OnEditTextKeyboardListener {
}
