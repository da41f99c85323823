// Stand-in for ChatKit's ImageLoader (com.stfalcon.chatkit), which no registry here serves: the
// app supplies it to load avatars into the list rows.
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

public interface ImageLoader {

    void loadImage(ImageView imageView, String url, Object payload);
}
