/*
 * Shows and sends a student's side of a one-to-one chat with a teacher, using the chatkit
 * MessagesList and MessageInput views. onCreate reads the student's id, name and session from the
 * "login" preferences, builds a User for each side and loads the thread once. While resumed, a
 * scheduled executor repeats that fetch, and onPause shuts it down. Every reply comes back through
 * the ResponseCallback overloads, where a successful JSON reply replaces the list contents. A
 * typed message is shown locally at once and then posted to POST_CHAT.
 */
package com.jalrinix.schoolapp.chat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.jalrinix.schoolapp.R;
import com.jalrinix.schoolapp.chat.model.Message;
import com.jalrinix.schoolapp.chat.model.User;
import com.jalrinix.schoolapp.utils.ApiKt;
import com.jalrinix.schoolapp.utils.java.InternetConnection;
import com.jalrinix.schoolapp.utils.java.Logging;
import com.jalrinix.schoolapp.utils.networking.ResponseCallback;
import com.jalrinix.schoolapp.utils.networking.VolleyHandler;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chat screen for the logged-in student talking to one teacher, whose name and id arrive as intent
 * extras "name" and "id". The thread is fetched from VIEW_CHAT on create and then every 30 seconds
 * while resumed.
 */
public class DefaultMessagesActivity extends AppCompatActivity implements MessageInput.InputListener,
        MessageInput.TypingListener, ResponseCallback {

    /**
     * Glide-backed loader handed to the adapter; it is assigned in onCreate before the adapter is
     * built.
     */
    protected ImageLoader imageLoader;
    private MessagesListAdapter<IMessage> messagesListAdapter;
    private MessagesList messagesList;
    /**
     * Parses each message's "udate"; a value not matching this pattern makes parse throw, which
     * lands in the catch of onLegitResponse(JSONObject) and ends the loop after the list was
     * already cleared.
     */
    public SimpleDateFormat SERVER_DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
    /**
     * Empty strings until onCreate fills them; both ids go into every VIEW_CHAT query and
     * POST_CHAT body.
     */
    private String teacherID = "", studentID = "", session = "";
    /**
     * Message authors: studentUser's id equals the adapter's sender id, so its messages are drawn
     * as outgoing, and teacherUser's as incoming.
     */
    User studentUser,  teacherUser;
    private ScheduledExecutorService scheduleTaskExecutor;

    /**
     * Starts the screen with no extras, so onCreate gets null from getStringExtra for both the
     * teacher name and id.
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context, DefaultMessagesActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_messages);
        // dashboard_toolbar becomes the action bar; its up arrow is handled in
        // onOptionsItemSelected, and the built-in title is hidden because app_title shows the
        // teacher name instead.
        setSupportActionBar((Toolbar) findViewById(com.jalrinix.vvrs.R.id.dashboard_toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        imageLoader = new ImageLoader() {
            @Override
            public void loadImage(ImageView imageView, String url, Object payload) {
                Glide.with(DefaultMessagesActivity.this).load(url).into(imageView);
            }
        };
        // Mode 0 is Context.MODE_PRIVATE; missing keys fall back to empty strings.
        SharedPreferences loginDetails = getSharedPreferences("login", 0);

        studentID = loginDetails.getString("idno", "");
        String userName = loginDetails.getString("name", "");
        session = loginDetails.getString("session", "");

        String teacherName = "NA";
        TextView appTitle = (TextView) findViewById(com.jalrinix.vvrs.R.id.app_title);

        // getStringExtra returns null for an absent extra, so the "NA" default only survives when
        // there is no intent at all.
        if (getIntent() != null) {
            teacherName = getIntent().getStringExtra("name");
            teacherID = getIntent().getStringExtra("id");
        }

        appTitle.setText(teacherName);



        messagesList = (MessagesList) findViewById(com.jalrinix.vvrs.R.id.messagesList);



        MessageInput input = (MessageInput) findViewById(com.jalrinix.vvrs.R.id.input);

        // Only the input listener is registered, so submissions reach onSubmit.
        input.setInputListener(this);

        studentUser = new User(studentID, userName, "NA", false);
        teacherUser = new User(teacherID, teacherName, "NA", false);

        // The logged-in student is the sender of outgoing messages
        messagesListAdapter = new MessagesListAdapter<>(studentID, imageLoader);
        messagesList.setAdapter(messagesListAdapter);

        // The first load happens here rather than in the scheduler, whose first run waits 30
        // seconds.
        if(InternetConnection.INSTANCE.isInternetConnected(this)){
            String url = ApiKt.VIEW_CHAT+"?teacher_id="+teacherID +"&student_id="+studentID;

            // The reply is delivered to this activity's onLegitResponse or onErrorResponse
            // overloads.
            VolleyHandler.INSTANCE.addRequestWithoutPostParam(this, url, 500, 2);
            Logging.INSTANCE.showLog(url);
        }
        else{
            Toast.makeText(this, "Internet connection is not available", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.scheduleServerObserver();
    }

    /**
     * Each call creates a new pool, so onResume after onPause replaces the executor that onPause
     * shut down. The first refresh fires 30 seconds after start, not immediately, because onCreate
     * already loaded the thread.
     */
    private void scheduleServerObserver() {
        scheduleTaskExecutor = Executors.newScheduledThreadPool(5);
        // The timer thread only posts work to the UI thread, so the connectivity check and the
        // Volley request run on the main thread.
        scheduleTaskExecutor.scheduleAtFixedRate(new Runnable() {
            public void run() {
                DefaultMessagesActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Offline ticks are skipped silently, unlike onCreate, which shows a
                        // toast.
                        if (InternetConnection.INSTANCE.isInternetConnected(DefaultMessagesActivity.this)) {

                                String url = ApiKt.VIEW_CHAT+"?teacher_id="+teacherID +"&student_id="+studentID;

                                VolleyHandler.INSTANCE.addRequestWithoutPostParam(DefaultMessagesActivity.this, url, 500, 2);
                                Logging.INSTANCE.showLog(url);

                        }
                    }
                });
            }
        }, 30L, 30L, TimeUnit.SECONDS);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // shutdown stops future ticks but lets a tick already running finish; onResume then builds
        // a new executor.
        try {
            scheduleTaskExecutor.shutdown();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSubmit(CharSequence input) {
        // A random int as a local id for the instant copy; the next successful VIEW_CHAT reply
        // clears the list and reloads messages under their server ids.
        String id = String.valueOf(new Random().nextInt());
        Message message = new Message(id, studentUser, input.toString());
        // Shown right away and scrolled to, before and regardless of the network result.
        messagesListAdapter.addToStart(message, true);

        if(InternetConnection.INSTANCE.isInternetConnected(this)){
            // Field names sent to POST_CHAT; the session comes from the "login" preferences.
            HashMap<String, String> postParam = new HashMap<>();
            postParam.put("teacher_id", teacherID);
            postParam.put("detail", input.toString());
            postParam.put("session", session);
            postParam.put("student_id", studentID);
            // This activity is also the callback for the post, so its reply goes through the same
            // onLegitResponse overloads as the thread fetch.
            VolleyHandler.INSTANCE.addRequestWithPostParam(this, ApiKt.POST_CHAT, 1000,  postParam);
        }
        else{
            Toast.makeText(this, "Internet connection is not available", Toast.LENGTH_SHORT).show();
        }

        // Returning true tells MessageInput to clear the typed text, which also happens when
        // offline.
        return true;
    }

    @Override
    public void onStartTyping() {
        Log.v("Typing listener", "start_typing_status");
    }

    @Override
    public void onStopTyping() {
        Log.v("Typing listener", "stop_typing_status");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is handled, acting like the back button; any other item
        // returns false so the framework may handle it.
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return false;
        }
    }

    private void initAdapter() {

    }

    @Override
    public void onLegitResponse(String result, int args) {
        Logging.INSTANCE.showLog(result);
        try {
            JSONObject obj = new JSONObject(result);

        } catch (JSONException e) {
            e.printStackTrace();
            Logging.INSTANCE.showJSONError(this);
        }
    }

    @Override
    public void onLegitResponse(JSONArray result, int args) {

    }

    @Override
    public void onLegitResponse(JSONObject result, int args) {
        Logging.INSTANCE.showLog(result);
        try {
            // optInt returns 0 when "status" is missing or not a number, which takes the else
            // branch and shows "msg".
            int status = result.optInt("status");
            if (status == 1) {
                // Clearing first makes each reply a full replacement of the thread, so repeated
                // 30-second fetches do not duplicate messages.
                messagesListAdapter.clear();
                JSONArray allChatObj = result.getJSONArray("data");

                // Each entry is added to the start of the adapter, so the last element of "data"
                // ends up as the newest item; false means the list does not scroll on each insert.
                for (int i = 0; i < allChatObj.length(); i++) {
                    JSONObject eachChat = allChatObj.getJSONObject(i);

                    Date myDate = SERVER_DATE_TIME_FORMAT.parse(eachChat.getString("udate"));

                    // send_by 1 is the student and 2 the teacher; any other value is skipped
                    // without error.
                    if (eachChat.getInt("send_by") == 1) {

                        Message message = new Message(eachChat.getString("id"), studentUser, eachChat.getString("detail"), myDate);
                        messagesListAdapter.addToStart(message, false);
                    }
                    else if (eachChat.getInt("send_by") == 2) {
                        Message message = new Message(eachChat.getString("id"), teacherUser, eachChat.getString("detail"), myDate);
                        messagesListAdapter.addToStart(message, false);
                    }
                }
            }
            else{
                Toast.makeText(this, result.getString("msg"), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            // Catching Exception covers both JSONException from missing fields and ParseException
            // from a bad "udate".
            e.printStackTrace();
            Logging.INSTANCE.showJSONError(this);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, int args) {
        // Network failures from either the fetch or the post end here with a generic server error.
        error.printStackTrace();
        Logging.INSTANCE.showServerError(this);
    }
}
