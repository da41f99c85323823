// Stand-in for ChatKit's DialogsListAdapter (com.stfalcon.chatkit), which no registry here serves.
// Only the members the app calls. Each conversation row shows the dialog's photo, name, last
// message, its time and the unread count. With an item layout the row is that layout and the views
// are found by their id names (dialogAvatar, dialogName, dialogLastMessage, dialogDate,
// dialogUnreadBubble); without one the row is built in code.
package com.stfalcon.chatkit.dialogs;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IDialog;
import com.stfalcon.chatkit.commons.models.IMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogsListAdapter<DIALOG extends IDialog>
        extends RecyclerView.Adapter<DialogsListAdapter.BaseDialogViewHolder<?>> {

    private final int itemLayoutId;
    private final ImageLoader imageLoader;
    private final List<DIALOG> items = new ArrayList<>();
    private OnDialogClickListener<DIALOG> onDialogClickListener;

    /**
     * Without a layout the row is built in code with fixed sizes and colours, unlike ChatKit,
     * which inflates its own dialog item layout styled by the DialogsList attributes.
     */
    public DialogsListAdapter(ImageLoader imageLoader) {
        this(0, imageLoader);
    }

    public DialogsListAdapter(int itemLayoutId, ImageLoader imageLoader) {
        this.itemLayoutId = itemLayoutId;
        this.imageLoader = imageLoader;
    }

    /** Replaces the dialogs shown; null leaves the list empty. */
    public void setItems(List<DIALOG> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addItems(List<DIALOG> newItems) {
        if (newItems == null || newItems.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
    }

    /** Newest last message first; dialogs without a last message go to the end. */
    public void sortByLastMessageDate() {
        Collections.sort(items, new Comparator<DIALOG>() {
            @Override
            public int compare(DIALOG a, DIALOG b) {
                Date da = lastDate(a);
                Date db = lastDate(b);
                if (da == null) return db == null ? 0 : 1;
                if (db == null) return -1;
                return db.compareTo(da);
            }
        });
        notifyDataSetChanged();
    }

    private static Date lastDate(IDialog<?> dialog) {
        IMessage last = dialog.getLastMessage();
        return last != null ? last.getCreatedAt() : null;
    }

    public void setOnDialogClickListener(OnDialogClickListener<DIALOG> listener) {
        onDialogClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public BaseDialogViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = itemLayoutId != 0
                ? LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false)
                : BaseDialogViewHolder.buildDefaultRow(parent.getContext());
        return new BaseDialogViewHolder<DIALOG>(itemView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseDialogViewHolder<?> holder, int position) {
        ((BaseDialogViewHolder<DIALOG>) holder).bind(items.get(position), imageLoader, onDialogClickListener);
    }

    /** One conversation row; its views are looked up once by their id names. */
    public static class BaseDialogViewHolder<DIALOG extends IDialog> extends RecyclerView.ViewHolder {
        private final ImageView avatar;
        private final TextView name;
        private final TextView lastMessage;
        private final TextView date;
        private final TextView unread;

        public BaseDialogViewHolder(View itemView) {
            super(itemView);
            Map<String, View> views = new HashMap<>();
            collect(itemView, views);
            avatar = as(views.get("dialogAvatar"), ImageView.class);
            name = as(views.get("dialogName"), TextView.class);
            lastMessage = as(views.get("dialogLastMessage"), TextView.class);
            date = as(views.get("dialogDate"), TextView.class);
            unread = as(views.get("dialogUnreadBubble"), TextView.class);
        }

        void bind(final DIALOG dialog, ImageLoader imageLoader, final OnDialogClickListener<DIALOG> listener) {
            if (name != null) {
                name.setText(dialog.getDialogName());
            }
            if (avatar != null && imageLoader != null) {
                imageLoader.loadImage(avatar, dialog.getDialogPhoto(), null);
            }
            IMessage last = dialog.getLastMessage();
            if (lastMessage != null) {
                lastMessage.setText(last != null && last.getText() != null ? last.getText() : "");
            }
            if (date != null) {
                date.setText(last != null ? formatDate(itemView.getContext(), last.getCreatedAt()) : "");
            }
            if (unread != null) {
                int count = dialog.getUnreadCount();
                unread.setText(String.valueOf(count));
                unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDialogClick(dialog);
                    }
                }
            });
        }

        private static String formatDate(Context context, Date date) {
            if (date == null) return "";
            return DateUtils.isToday(date.getTime())
                    ? DateFormat.getTimeFormat(context).format(date)
                    : DateFormat.getDateFormat(context).format(date);
        }

        /** Maps each view by its id name, or by its tag in the row built in code. */
        private static void collect(View view, Map<String, View> out) {
            if (view.getTag() instanceof String) {
                out.put((String) view.getTag(), view);
            } else if (view.getId() != View.NO_ID) {
                try {
                    out.put(view.getResources().getResourceEntryName(view.getId()), view);
                } catch (Resources.NotFoundException ignored) {
                    // An id made in code has no name.
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    collect(group.getChildAt(i), out);
                }
            }
        }

        private static <T> T as(View view, Class<T> type) {
            return type.isInstance(view) ? type.cast(view) : null;
        }

        /** The row used without an item layout: photo, then name over last message, then time and unread count. */
        static View buildDefaultRow(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            int pad = Math.round(12 * density);
            LinearLayout row = new LinearLayout(context);
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);

            ImageView avatar = new ImageView(context);
            avatar.setTag("dialogAvatar");
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int size = Math.round(48 * density);
            LinearLayout.LayoutParams avatarLp = new LinearLayout.LayoutParams(size, size);
            avatarLp.setMarginEnd(pad);
            row.addView(avatar, avatarLp);

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            TextView name = new TextView(context);
            name.setTypeface(Typeface.DEFAULT_BOLD);
            name.setTextColor(Color.BLACK);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            name.setTag("dialogName");
            TextView lastMessage = new TextView(context);
            lastMessage.setSingleLine(true);
            lastMessage.setTag("dialogLastMessage");
            texts.addView(name);
            texts.addView(lastMessage);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

            LinearLayout side = new LinearLayout(context);
            side.setOrientation(LinearLayout.VERTICAL);
            side.setGravity(Gravity.END);
            TextView date = new TextView(context);
            date.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            date.setTag("dialogDate");
            TextView unread = new TextView(context);
            unread.setTextColor(Color.WHITE);
            unread.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
            unread.setPadding(pad / 2, 0, pad / 2, 0);
            unread.setTag("dialogUnreadBubble");
            side.addView(date);
            side.addView(unread);
            row.addView(side);
            return row;
        }
    }

    public interface OnDialogClickListener<DIALOG extends IDialog> {
        void onDialogClick(DIALOG dialog);
    }

    public interface OnDialogLongClickListener<DIALOG extends IDialog> {
        void onDialogLongClick(DIALOG dialog);
    }
}
