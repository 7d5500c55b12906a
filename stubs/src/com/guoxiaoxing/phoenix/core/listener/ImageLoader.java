// Stand-in for Phoenix's ImageLoader: how the picker's screens load an image into a view.
package com.guoxiaoxing.phoenix.core.listener;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(Context context, ImageView imageView, String imagePath, int type);
}
