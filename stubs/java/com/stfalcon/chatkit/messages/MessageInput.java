// Stand-in for ChatKit's MessageInput (com.stfalcon.chatkit), which no registry here serves. Only
// the members the app calls: a row of attachment button, text field and send button built in code.
// Send hands the text to the InputListener and clears the field when it accepts it; typing reports
// start and, after a pause, stop to the TypingListener.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class MessageInput extends LinearLayout {

    private static final long TYPING_PAUSE_MS = 1500;

    private final EditText messageInput;
    private final ImageButton attachmentButton;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InputListener inputListener;
    private TypingListener typingListener;
    private AttachmentsListener attachmentsListener;
    private boolean typing;

    private final Runnable stopTyping = new Runnable() {
        @Override
        public void run() {
            typing = false;
            if (typingListener != null) {
                typingListener.onStopTyping();
            }
        }
    };

    public MessageInput(Context context) {
        this(context, null);
    }

    /**
     * The row is built in code and none of the input's own XML attributes are read, unlike
     * ChatKit, which inflates its layout and styles it from those attributes.
     */
    public MessageInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        attachmentButton = new ImageButton(context);
        attachmentButton.setImageResource(android.R.drawable.ic_input_add);
        attachmentButton.setBackground(null);
        attachmentButton.setVisibility(GONE);
        attachmentButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (attachmentsListener != null) {
                    attachmentsListener.onAddAttachments();
                }
            }
        });
        addView(attachmentButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageInput = new EditText(context);
        messageInput.setMaxLines(5);
        addView(messageInput, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        ImageButton sendButton = new ImageButton(context);
        sendButton.setImageResource(android.R.drawable.ic_menu_send);
        sendButton.setBackground(null);
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        addView(sendButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 0 && before == 0) {
                    return;
                }
                if (!typing) {
                    typing = true;
                    if (typingListener != null) {
                        typingListener.onStartTyping();
                    }
                }
                handler.removeCallbacks(stopTyping);
                handler.postDelayed(stopTyping, TYPING_PAUSE_MS);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void submit() {
        CharSequence text = messageInput.getText();
        if (text.toString().trim().isEmpty()) {
            return;
        }
        if (inputListener != null && inputListener.onSubmit(text)) {
            messageInput.setText("");
        }
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public void setTypingListener(TypingListener typingListener) {
        this.typingListener = typingListener;
    }

    /** The attachment button shows once someone listens to it. */
    public void setAttachmentsListener(AttachmentsListener attachmentsListener) {
        // The button's visibility follows the listener here, unlike ChatKit, where the
        // showAttachmentButton XML attribute decides whether the attachment button shows.
        this.attachmentsListener = attachmentsListener;
        attachmentButton.setVisibility(attachmentsListener != null ? VISIBLE : GONE);
    }

    public interface InputListener {
        boolean onSubmit(CharSequence input);
    }

    public interface TypingListener {
        void onStartTyping();

        void onStopTyping();
    }

    public interface AttachmentsListener {
        void onAddAttachments();
    }
}
