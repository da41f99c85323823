// Stand-in for ChatKit's MessagesList (com.stfalcon.chatkit), which no registry here serves: a
// RecyclerView that shows the newest message at the bottom.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Unlike ChatKit's list, this one triggers no load-more paging.
 */
public class MessagesList extends RecyclerView {

    public MessagesList(Context context) {
        this(context, null);
    }

    public MessagesList(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Position 0 is the newest message; a reversed layout puts it at the bottom.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
    }
}
