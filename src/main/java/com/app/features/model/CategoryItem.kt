/*
 * Plain value holder pairing a category name with its sort order and image.
 */
package com.app.features.model

data class CategoryItem(val name: String, val order: Int, val imageUrl: String)
