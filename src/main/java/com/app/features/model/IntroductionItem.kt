/*
 * Wraps a single nullable text value, so readers must allow for null.
 */
package com.app.features.model

data class IntroductionItem(val text: String?)
