/*
 * Abstract base for a chatkit message list backed by fixture data rather than a server. Subclasses
 * must assign messagesAdapter, because onStart adds one fixture text message to it. onLoadMore
 * pages in fixture messages one second after each request, continuing from the date of the last
 * loaded one until the list holds 100 items. Back first clears any selection, and
 * getMessageStringFormatter renders a message as sender name, text and date.
 */
package com.jalrinix.schoolapp.chat;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.jalrinix.schoolapp.chat.fixtures.MessagesFixtures;
import com.jalrinix.schoolapp.chat.model.Message;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public abstract class DemoMessagesActivity extends AppCompatActivity
        implements MessagesListAdapter.SelectionListener,
        MessagesListAdapter.OnLoadMoreListener {

    /**
     * Paging stops once the adapter reports this many items.
     */
    private static final int TOTAL_MESSAGES_COUNT = 100;

    /**
     * Sender id for the adapter; messages from a user with this id are drawn as outgoing.
     */
    protected final String senderId = "0";
    protected ImageLoader imageLoader;
    protected MessagesListAdapter<Message> messagesAdapter;

    private Menu menu;
    private int selectionCount;
    /**
     * Null before the first page, then the createdAt of the last message in the most recent page,
     * passed as the starting point of the next fixture page.
     */
    private Date lastLoadedDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imageLoader = new ImageLoader() {
            @Override
            public void loadImage(ImageView imageView, String url, Object payload) {
                Glide.with(DemoMessagesActivity.this).load(url).into(imageView);
            }
        };


    }

    /**
     * Adds one text message on every start, so returning to the screen adds another;
     * messagesAdapter must be set before this runs.
     */
    @Override
    protected void onStart() {
        super.onStart();
        messagesAdapter.addToStart(MessagesFixtures.getTextMessage(), true);
    }

    @Override
    public void onBackPressed() {
        // With items selected, back only unselects them and keeps the screen open.
        if (selectionCount == 0) {
            super.onBackPressed();
        } else {
            messagesAdapter.unselectAllItems();
        }
    }

    @Override
    public void onSelectionChanged(int count) {

    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        Log.i("TAG", "onLoadMore: " + page + " " + totalItemsCount);
        // Example: with 60 items loaded another page is fetched; at 100 or more the request is
        // ignored.
        if (totalItemsCount < TOTAL_MESSAGES_COUNT) {
            loadMessages();
        }
    }

    protected void loadMessages() {
        // The 1-second delay stands in for a network call; the Handler posts to the looper of the
        // thread that calls loadMessages.
        new Handler().postDelayed(new Runnable() { //imitation of internet connection
            @Override
            public void run() {
                ArrayList<Message> messages = MessagesFixtures.getMessages(lastLoadedDate);
                // Requires a non-empty page, since get(size - 1) throws on an empty list.
                lastLoadedDate = messages.get(messages.size() - 1).getCreatedAt();
                // addToEnd appends older history after the existing items without reversing the
                // page.
                messagesAdapter.addToEnd(messages, false);
            }
        }, 1000);
    }

    private MessagesListAdapter.Formatter<Message> getMessageStringFormatter() {
        return new MessagesListAdapter.Formatter<Message>() {
            @Override
            public String format(Message message) {
                String createdAt = new SimpleDateFormat("MMM d, EEE 'at' h:mm a", Locale.getDefault())
                        .format(message.getCreatedAt());

                String text = message.getText();
                // Messages without text still get a readable line.
                if (text == null) text = "[attachment]";

                // Produces "name: text (date)" in the device locale.
                return String.format(Locale.getDefault(), "%s: %s (%s)", message.getUser().getName(), text, createdAt);
            }
        };
    }
}
