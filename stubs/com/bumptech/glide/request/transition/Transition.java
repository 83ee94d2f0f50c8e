// Stand-in for Glide's Transition (see com.bumptech.glide.RequestBuilder).
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
