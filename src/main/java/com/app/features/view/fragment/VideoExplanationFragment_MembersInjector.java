package com.app.features.view.fragment;

import com.app.features.view.adapter.VideoExplanationAdapter;

/**
 * Sets the @Inject fields of VideoExplanationFragment; DaggerApplicationComponent calls these with
 * the values it made. Each field is a lateinit var, whose backing field Kotlin makes public.
 */
public final class VideoExplanationFragment_MembersInjector {
    public static void injectVideoExplanationAdapter(VideoExplanationFragment instance, VideoExplanationAdapter videoExplanationAdapter) {
        instance.videoExplanationAdapter = videoExplanationAdapter;
    }
}
