package com.app.features.model

data class PlaylistSessionItem(
    var sessionItem: SessionItem,
    var orderInPlaylist: Int
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore id; copy resets it to
     * 0.
     */
    var id: Int = 0
}
