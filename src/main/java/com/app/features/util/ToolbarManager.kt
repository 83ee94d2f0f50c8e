/*
 * Describes a screen's toolbar: a title, an optional right-side text with its own click handler,
 * and click handlers for back, menu, search, share, check and skip buttons. Callers chain Builder
 * add calls, then build() copies the builder's values into a ToolbarConfig, which is handed to a
 * ToolbarListener. Any value never added stays null.
 */
package com.app.features.util

import kotlin.Pair

class ToolbarManager {

    /**
     * Values arrive only through a Builder, and the init block copies each builder field, so
     * changing the builder after build() does not alter this config.
     */
    class ToolbarConfig(builder: Builder) {
        var titleText: String? = null
        var backButtonClick: (() -> Any)? = null
        var menuButtonClick: (() -> Any)? = null
        var searchButtonClick: (() -> Any)? = null
        var shareButtonClick: (() -> Any)? = null
        var checkButtonClick: (() -> Any)? = null
        var skipButtonClick: (() -> Any)? = null
        var rightText: Pair<String, (() -> Any)?>? = null

        class Builder {
            var titleText: String? = null
            var backButtonClick: (() -> Any)? = null
            var menuButtonClick: (() -> Any)? = null
            var searchButtonClick: (() -> Any)? = null
            var shareButtonClick: (() -> Any)? = null
            var checkButtonClick: (() -> Any)? = null
            var skipButtonClick: (() -> Any)? = null
            var rightText: Pair<String, (() -> Any)?>? = null


            /**
             * Each add method stores one value and returns the same builder via apply, so calls
             * chain; calling one twice keeps the last value.
             */
            fun addTitleText(title: String) = apply { this.titleText = title }

            fun addBackButton(onClickListener: () -> Any) = apply { backButtonClick = onClickListener }
            fun addMenuButton(onClickListener: (() -> Any)?) = apply { menuButtonClick = onClickListener }
            fun addSearchButton(onClickListener: (() -> Any)?) = apply { searchButtonClick = onClickListener }
            fun addShareButton(onClickListener: (() -> Any)?) = apply { shareButtonClick = onClickListener }
            fun addCheckButton(onClickListener: (() -> Any)?) = apply { checkButtonClick = onClickListener }
            fun addSkipButton(onClickListener: (() -> Any)?) = apply { skipButtonClick = onClickListener }

            /**
             * Example: addRightText("Done") stores Pair("Done", null), which is text with no click
             * handler.
             */
            fun addRightText(text: String, onClick: (() -> Any)? = null) = apply { rightText = Pair(text, onClick) }

            fun build() = ToolbarConfig(this)
        }

        init {
            titleText = builder.titleText
            backButtonClick = builder.backButtonClick
            menuButtonClick = builder.menuButtonClick
            searchButtonClick = builder.searchButtonClick
            shareButtonClick = builder.shareButtonClick
            checkButtonClick = builder.checkButtonClick
            skipButtonClick = builder.skipButtonClick
            rightText = builder.rightText
        }
    }

    interface ToolbarListener {
        fun onToolbarConfigLoaded(toolbarConfig: ToolbarConfig?)
    }
}
