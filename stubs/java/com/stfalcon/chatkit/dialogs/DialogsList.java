// Stand-in for ChatKit's DialogsList (com.stfalcon.chatkit), which no registry here serves: a
// vertical RecyclerView for the conversations.
package com.stfalcon.chatkit.dialogs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DialogsList extends RecyclerView {

    public DialogsList(Context context) {
        this(context, null);
    }

    /**
     * XML style attributes are ignored here, whereas the real DialogsList applies them to its
     * rows.
     */
    public DialogsList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }
}
