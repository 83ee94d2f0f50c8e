/*
 * Wraps a mutable question list, so holders can add or remove items.
 */
package com.app.features.model

data class QuestionItems(
    val questions: MutableList<QuestionItem>
)
