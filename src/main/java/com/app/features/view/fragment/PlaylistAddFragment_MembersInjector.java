package com.app.features.view.fragment;

import com.app.features.view.adapter.PlaylistAddAdapter;

/**
 * Sets the @Inject fields of PlaylistAddFragment; DaggerApplicationComponent calls these with the
 * values it made. Each field is a lateinit var, whose backing field Kotlin makes public.
 */
public final class PlaylistAddFragment_MembersInjector {
    public static void injectPlaylistAddAdapter(PlaylistAddFragment instance, PlaylistAddAdapter playlistAddAdapter) {
        instance.playlistAddAdapter = playlistAddAdapter;
    }
}
