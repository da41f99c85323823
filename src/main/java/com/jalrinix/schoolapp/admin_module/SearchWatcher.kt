/*
 * Passes every edit of the search box on as a SearchRunnable for the portal adapter; only
 * afterTextChanged does any work.
 */
package com.jalrinix.schoolapp.admin_module

import android.text.Editable
import android.text.TextWatcher

class SearchWatcher(val activity: ActivityStudentPortal) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // On the UI thread this runs at once.
        activity.runOnUiThread(SearchRunnable(this, s))
    }
}
