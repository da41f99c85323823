// Stand-in for ChatKit's MessagesListAdapter (com.stfalcon.chatkit), which no registry here serves.
// Only the members the app calls. Holds the messages newest first and shows each as a row built in
// code: outgoing ones (author id equal to the sender id) on the right, incoming ones on the left
// with the author's avatar.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.IUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessagesListAdapter<MESSAGE extends IMessage>
        extends RecyclerView.Adapter<MessagesListAdapter.MessageViewHolder> {

    private static final int TYPE_INCOMING = 0;
    private static final int TYPE_OUTGOING = 1;

    private final String senderId;
    private final ImageLoader imageLoader;
    private final List<MESSAGE> items = new ArrayList<>();
    private RecyclerView recyclerView;
    private OnMessageClickListener<MESSAGE> onMessageClickListener;
    private OnMessageLongClickListener<MESSAGE> onMessageLongClickListener;

    public MessagesListAdapter(String senderId, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.imageLoader = imageLoader;
    }

    /** Adds the newest message; scroll moves the list to it. */
    public void addToStart(MESSAGE message, boolean scroll) {
        // Only the message row is inserted, unlike ChatKit, which also inserts a date header row
        // when a message starts a new day.
        items.add(0, message);
        notifyItemInserted(0);
        if (scroll && recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /** Adds older messages after the ones shown; reverse turns an oldest-first list around first. */
    public void addToEnd(List<MESSAGE> messages, boolean reverse) {
        List<MESSAGE> older = new ArrayList<>(messages);
        if (reverse) {
            Collections.reverse(older);
        }
        int start = items.size();
        items.addAll(older);
        notifyItemRangeInserted(start, older.size());
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void deleteById(String id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId().equals(id)) {
                items.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    /** This stand-in has no selection mode, so nothing is ever selected; the rows are redrawn. */
    public void unselectAllItems() {
        notifyDataSetChanged();
    }

    public void setOnMessageClickListener(OnMessageClickListener<MESSAGE> listener) {
        onMessageClickListener = listener;
    }

    public void setOnMessageLongClickListener(OnMessageLongClickListener<MESSAGE> listener) {
        onMessageLongClickListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        IUser user = items.get(position).getUser();
        return senderId != null && senderId.equals(user.getId()) ? TYPE_OUTGOING : TYPE_INCOMING;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are built in code with fixed colours and sizes, unlike ChatKit, which inflates its
        // incoming and outgoing message layouts styled by the MessagesList attributes.
        return new MessageViewHolder(parent.getContext(), viewType == TYPE_OUTGOING);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        final MESSAGE message = items.get(position);
        String text = message.getText();
        holder.text.setText(text != null ? text : "");
        holder.time.setText(DateFormat.getTimeFormat(holder.itemView.getContext()).format(message.getCreatedAt()));
        if (holder.avatar != null) {
            String avatar = message.getUser().getAvatar();
            if (avatar != null && !avatar.isEmpty() && imageLoader != null) {
                holder.avatar.setVisibility(View.VISIBLE);
                imageLoader.loadImage(holder.avatar, avatar, null);
            } else {
                holder.avatar.setVisibility(View.GONE);
            }
        }
        holder.bubble.setOnClickListener(v -> {
            if (onMessageClickListener != null) {
                onMessageClickListener.onMessageClick(message);
            }
        });
        holder.bubble.setOnLongClickListener(v -> {
            if (onMessageLongClickListener != null) {
                onMessageLongClickListener.onMessageLongClick(message);
                return true;
            }
            return false;
        });
    }

    /** One message row: the bubble (text over time) and, for incoming messages, the avatar. */
    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final LinearLayout bubble;
        final TextView text;
        final TextView time;

        MessageViewHolder(Context context, boolean outgoing) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(outgoing ? Gravity.END : Gravity.START);
            int pad = dp(context, 8);
            row.setPadding(pad, pad / 2, pad, pad / 2);

            if (outgoing) {
                avatar = null;
            } else {
                avatar = new ImageView(context);
                avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(context, 36), dp(context, 36));
                lp.setMarginEnd(pad);
                row.addView(avatar, lp);
            }

            bubble = new LinearLayout(context);
            bubble.setOrientation(LinearLayout.VERTICAL);
            bubble.setPadding(pad, pad, pad, pad);
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(dp(context, 12));
            shape.setColor(outgoing ? Color.rgb(0xDC, 0xF8, 0xC6) : Color.rgb(0xF0, 0xF0, 0xF0));
            bubble.setBackground(shape);
            text = new TextView(context);
            text.setTextColor(Color.BLACK);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            time = new TextView(context);
            time.setTextColor(Color.GRAY);
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            time.setGravity(Gravity.END);
            bubble.addView(text);
            bubble.addView(time);
            row.addView(bubble, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        private static int dp(Context context, int value) {
            return Math.round(value * context.getResources().getDisplayMetrics().density);
        }
    }

    public interface Formatter<MESSAGE> {
        String format(MESSAGE message);
    }

    public interface SelectionListener {
        void onSelectionChanged(int count);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalItemsCount);
    }

    public interface OnMessageClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }

    public interface OnMessageLongClickListener<MESSAGE extends IMessage> {
        void onMessageLongClick(MESSAGE message);
    }
}
