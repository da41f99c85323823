// Stand-in for the YouTube Android Player API's YouTubePlayerView
// (com.google.android.youtube.player), which no registry here serves: a container that layouts
// name. The app plays videos through intents and calls no member of it.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout {

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
