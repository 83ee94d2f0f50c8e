// Stand-in for Glide 4.x (com.github.bumptech.glide:glide), which is not served here: see RequestBuilder for the loading.
package com.bumptech.glide;

import android.content.Context;
import android.view.View;

public class Glide {
    public static RequestManager with(View view) { return new RequestManager(view.getContext()); }

    public static RequestManager with(Context context) { return new RequestManager(context); }
}
