// Stand-in for Glide's RequestManager (see RequestBuilder).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class RequestManager {
    private final Context context;

    RequestManager(Context context) { this.context = context; }

    public RequestBuilder<Drawable> load(String url) { return new RequestBuilder<Drawable>(context).load(url); }

    public RequestBuilder<Bitmap> asBitmap() { return new RequestBuilder<>(context); }
}
