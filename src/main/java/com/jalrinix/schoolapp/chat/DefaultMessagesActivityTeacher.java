/*
 * Teacher's side of the same one-to-one chat: the teacher's id, name and session come from the
 * "teacher_login" preferences, the student's name and id from intent extras "name" and "id".
 * onCreate builds a User for each side, makes the teacher the adapter's sender and fetches the
 * thread from VIEW_CHAT. onResume starts a 30-second refresh that onPause shuts down. Replies
 * arrive through the ResponseCallback overloads, where a successful JSON reply replaces the whole
 * list. Typed messages are shown at once and posted to POST_CHAT_TEACHER.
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

public class DefaultMessagesActivityTeacher extends AppCompatActivity implements MessageInput.InputListener,
        MessageInput.TypingListener, ResponseCallback {

    protected ImageLoader imageLoader;
    private MessagesListAdapter<IMessage> messagesListAdapter;
    private MessagesList messagesList;
    /**
     * Server timestamp pattern for "udate", minute precision, with a fixed locale so device
     * settings do not change parsing.
     */
    public SimpleDateFormat SERVER_DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
     /**
      * Filled in onCreate; every VIEW_CHAT query and POST_CHAT_TEACHER body carries both ids.
      */
     private String teacherID = "", studentID="", session = "";
    /**
     * Authors for built messages: teacherUser for the teacher's own, studentUser for entries with
     * send_by 1.
     */
    User studentUser,  teacherUser;
    private ScheduledExecutorService scheduleTaskExecutor;


    /**
     * Launches without extras, so studentName and studentID would both be read as null in
     * onCreate.
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context, DefaultMessagesActivityTeacher.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_messages);
        setSupportActionBar((Toolbar) findViewById(com.jalrinix.vvrs.R.id.dashboard_toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        imageLoader = new ImageLoader() {
            @Override
            public void loadImage(ImageView imageView, String url, Object payload) {
                Glide.with(DefaultMessagesActivityTeacher.this).load(url).into(imageView);
            }
        };


        // Reads "teacher_login", not the student screen's "login"; absent keys give empty strings.
        SharedPreferences loginDetails = getSharedPreferences("teacher_login", 0);


        teacherID = loginDetails.getString("idno", "");
        String userName = loginDetails.getString("name", "");
        session = loginDetails.getString("session", "");

        String studentName = "NA";
        TextView appTitle = (TextView) findViewById(com.jalrinix.vvrs.R.id.app_title);

        // An absent extra makes getStringExtra return null, so the "NA" title only stays when the
        // activity has no intent.
        if (getIntent() != null) {
            studentName = getIntent().getStringExtra("name");
            studentID = getIntent().getStringExtra("id");
        }

        appTitle.setText(studentName);



        messagesList = (MessagesList) findViewById(com.jalrinix.vvrs.R.id.messagesList);



        MessageInput input = (MessageInput) findViewById(com.jalrinix.vvrs.R.id.input);

        input.setInputListener(this);

        studentUser = new User(studentID, studentName, "NA", false);
        teacherUser = new User(teacherID, userName, "NA", false);

        // Messages whose user id equals teacherID are drawn as outgoing, which puts teacherUser's
        // messages on the sender side.
        messagesListAdapter = new MessagesListAdapter<>(teacherID, imageLoader);
        messagesList.setAdapter(messagesListAdapter);

        // Immediate load; the scheduled refresh only starts 30 seconds after onResume.
        if(InternetConnection.INSTANCE.isInternetConnected(this)){
            String url = ApiKt.VIEW_CHAT+"?teacher_id="+teacherID +"&student_id="+studentID;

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
     * A fresh pool per onResume, because onPause shuts the previous one down and a shut-down
     * executor cannot be reused. First tick after 30 seconds.
     */
    private void scheduleServerObserver() {
        scheduleTaskExecutor = Executors.newScheduledThreadPool(5);
        // The executor thread never touches views; it posts each tick to the UI thread, where the
        // connectivity check and request run.
        scheduleTaskExecutor.scheduleAtFixedRate(new Runnable() {
            public void run() {
                DefaultMessagesActivityTeacher.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With no connection a tick does nothing and the next one tries again.
                        if (InternetConnection.INSTANCE.isInternetConnected(DefaultMessagesActivityTeacher.this)) {

                            String url = ApiKt.VIEW_CHAT+"?teacher_id="+ teacherID +"&student_id="+studentID;

                            VolleyHandler.INSTANCE.addRequestWithoutPostParam(DefaultMessagesActivityTeacher.this, url, 500, 2);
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
        // Stops further ticks; a new executor is created by the next onResume.
        try {
            scheduleTaskExecutor.shutdown();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSubmit(CharSequence input) {
        // Random local id for the instant copy; it disappears when the next successful fetch
        // clears and rebuilds the list from server ids.
        String id = String.valueOf(new Random().nextInt());
        Message message = new Message(id, teacherUser, input.toString());
        // true scrolls the list to the new message.
        messagesListAdapter.addToStart(message, true);

        if(InternetConnection.INSTANCE.isInternetConnected(this)){
            // Same field set as the student screen, but posted to POST_CHAT_TEACHER.
            HashMap<String, String> postParam = new HashMap<>();
            postParam.put("teacher_id", teacherID);
            postParam.put("detail", input.toString());
            postParam.put("session", session);
            postParam.put("student_id", studentID);
            // The reply reaches this activity's callbacks, the same ones that handle the thread
            // fetch.
            VolleyHandler.INSTANCE.addRequestWithPostParam(this, ApiKt.POST_CHAT_TEACHER, 1000,  postParam);
        }
        else{
            Toast.makeText(this, "Internet connection is not available", Toast.LENGTH_SHORT).show();
        }

        // true makes MessageInput clear its text even when the post could not be sent.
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
        // The up arrow behaves as back; other items return false.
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
            // A missing or non-numeric "status" reads as 0, so the reply's "msg" is toasted
            // instead.
            int status = result.optInt("status");
            if (status == 1) {
                // Whole-list replacement: without this clear each 30-second refresh would append
                // the thread again.
                messagesListAdapter.clear();
                JSONArray allChatObj = result.getJSONArray("data");

                // addToStart puts each entry in front of the previous one, so the final element of
                // "data" becomes the newest; here each insert passes true and scrolls to it.
                for (int i = 0; i < allChatObj.length(); i++) {
                    JSONObject eachChat = allChatObj.getJSONObject(i);

                    Date myDate = SERVER_DATE_TIME_FORMAT.parse(eachChat.getString("udate"));

                    // send_by 1 marks the student's messages, 2 the teacher's; other values are
                    // ignored.
                    if (eachChat.getInt("send_by") == 1) {

                        Message message = new Message(eachChat.getString("id"), studentUser, eachChat.getString("detail"), myDate);
                        messagesListAdapter.addToStart(message, true);
                    }
                    else if (eachChat.getInt("send_by") == 2) {
                        Message message = new Message(eachChat.getString("id"), teacherUser, eachChat.getString("detail"), myDate);
                        messagesListAdapter.addToStart(message, true);
                    }
                }
            }
            else{
                Toast.makeText(this, result.getString("msg"), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            // Any missing field or unparsable "udate" stops the loop here, leaving the entries
            // added before it.
            e.printStackTrace();
            Logging.INSTANCE.showJSONError(this);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, int args) {
        // Fetch and post failures alike end with the generic server error.
        error.printStackTrace();
        Logging.INSTANCE.showServerError(this);
    }
}
