// Stand-in for Glide's DiskCacheStrategy (see com.bumptech.glide.RequestBuilder: the stand-in keeps no disk cache).
package com.bumptech.glide.load.engine;

public class DiskCacheStrategy {
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy();
}
