/*
 * Abstract base for a chatkit dialogs screen: it creates a Glide-backed image loader in onCreate
 * and answers long clicks with a toast, leaving the dialog click handler and the dialogsAdapter
 * setup to subclasses.
 */
package com.jalrinix.schoolapp.chat;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.dialogs.DialogsListAdapter;

/**
 * Override methods to adapt example to your needs.
 */
public abstract class DemoDialogsActivity extends AppCompatActivity
        implements DialogsListAdapter.OnDialogClickListener<Dialog>,
        DialogsListAdapter.OnDialogLongClickListener<Dialog> {

    /**
     * Ready once onCreate returns, so subclasses should call super.onCreate before building
     * dialogsAdapter with it.
     */
    protected ImageLoader imageLoader;
    protected DialogsListAdapter<Dialog> dialogsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imageLoader = new ImageLoader() {
            @Override
            public void loadImage(ImageView imageView, String url, Object payload) {
                Glide.with(DemoDialogsActivity.this).load(url).into(imageView);
            }
        };


    }


    /**
     * Long-press shows the dialog's name as a short toast.
     */
    @Override
    public void onDialogLongClick(Dialog dialog) {
        Toast.makeText(this, dialog.getDialogName(), Toast.LENGTH_SHORT).show();
    }
}
