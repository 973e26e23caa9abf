// Stand-in for ChatKit's com.stfalcon.chatkit.commons.ImageLoader (library not served): the app loads avatars.
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String url, Object payload);
}
