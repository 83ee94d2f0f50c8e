package com.app.features.model

/**
 * A side-menu entry. Clicking it opens destinationId if set (not -1), else destinationWeb if not
 * blank, else runs customClick.
 */
data class DrawerItem(
    val title: String,
    val destinationId: Int = -1,
    val destinationWeb: String = "",
    val customClick: () -> Unit = {}
)
