package com.app.features.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListAdapter
import android.widget.ExpandableListView

/**
 * An ExpandableListView whose groups can open and close with their children growing from and
 * shrinking to nothing. Its adapter must extend AnimatedExpandableListAdapter.
 */
class AnimatedExpandableListView(context: Context, attrs: AttributeSet?) : ExpandableListView(context, attrs) {

    companion object {
        private const val ANIMATION_DURATION = 300L

        /**
         * Starts at 1 px, since a list treats a child height of 0 as "measure freely".
         */
        private fun animateHeight(view: View, from: Int, to: Int, onEnd: () -> Unit) {
            view.layoutParams.height = from
            ValueAnimator.ofInt(from, to).apply {
                duration = ANIMATION_DURATION
                addUpdateListener {
                    view.layoutParams.height = it.animatedValue as Int
                    view.requestLayout()
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) = onEnd()
                })
                start()
            }
        }
    }

    private var animatedAdapter: AnimatedExpandableListAdapter? = null

    override fun setAdapter(adapter: ExpandableListAdapter?) {
        super.setAdapter(adapter)
        animatedAdapter = adapter as? AnimatedExpandableListAdapter
    }

    /**
     * The children grow when the list first draws them, in getChildView.
     */
    fun expandGroupWithAnimation(groupPosition: Int): Boolean {
        animatedAdapter?.expandingGroups?.add(groupPosition)
        return expandGroup(groupPosition)
    }

    /**
     * Children on screen shrink first and the group closes when they are gone; with none on
     * screen it closes at once.
     */
    fun collapseGroupWithAnimation(groupPosition: Int): Boolean {
        val groupFlatPosition = getFlatListPosition(getPackedPositionForGroup(groupPosition))
        val children = (1..(animatedAdapter?.getRealChildrenCount(groupPosition) ?: 0))
            .mapNotNull { getChildAt(groupFlatPosition + it - firstVisiblePosition) }
        if (children.isEmpty()) return collapseGroup(groupPosition)
        children.forEachIndexed { index, child ->
            animateHeight(child, child.height, 1) {
                if (index == children.lastIndex) {
                    collapseGroup(groupPosition)
                    children.forEach { it.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT }
                }
            }
        }
        return true
    }

    abstract class AnimatedExpandableListAdapter : BaseExpandableListAdapter() {

        /**
         * Groups whose children grow when next drawn; a group leaves it with its last child.
         */
        internal val expandingGroups = HashSet<Int>()

        abstract fun getRealChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View

        abstract fun getRealChildrenCount(groupPosition: Int): Int

        override fun getChildrenCount(groupPosition: Int) = getRealChildrenCount(groupPosition)

        override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
            val view = getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent)
            if (groupPosition in expandingGroups) {
                if (isLastChild) expandingGroups.remove(groupPosition)
                if (view.layoutParams == null)
                    view.layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(parent?.width ?: 0, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                animateHeight(view, 1, view.measuredHeight) {
                    view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    view.requestLayout()
                }
            }
            return view
        }
    }
}
