// Stand-in for Glide's DrawableTransitionOptions (see com.bumptech.glide.RequestBuilder: images show without animation).
package com.bumptech.glide.load.resource.drawable;

public class DrawableTransitionOptions {
    public static DrawableTransitionOptions withCrossFade() { return new DrawableTransitionOptions(); }
}
