package com.app.features.view.fragment;

import com.app.features.view.adapter.PlaylistAdapter;

/**
 * Sets the @Inject fields of PlaylistFragment; DaggerApplicationComponent calls these with the
 * values it made. Each field is a lateinit var, whose backing field Kotlin makes public.
 */
public final class PlaylistFragment_MembersInjector {
    public static void injectPlaylistAdapter(PlaylistFragment instance, PlaylistAdapter playlistAdapter) {
        instance.playlistAdapter = playlistAdapter;
    }
}
