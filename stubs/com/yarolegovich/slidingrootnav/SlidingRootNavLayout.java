// Stand-in for sliding-root-nav's SlidingRootNavLayout: the menu lies behind the content (the root view); opening
// slides the content right by the drag distance and scales it down to the root view scale. The content can be
// dragged open from its left edge and dragged shut, unless the menu is locked; openMenu and closeMenu animate.
package com.yarolegovich.slidingrootnav;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlidingRootNavLayout extends FrameLayout implements SlidingRootNav {
    private final int dragDistance, touchSlop, edge;
    private final float rootScale;
    private final boolean contentClickableWhenMenuOpened;
    private View menu, root;
    private float progress, downX, downProgress;
    private boolean locked, dragging;
    private ValueAnimator animator;

    SlidingRootNavLayout(Context context, int dragDistance, float rootScale, boolean contentClickableWhenMenuOpened) {
        super(context);
        this.dragDistance = dragDistance;
        this.rootScale = rootScale;
        this.contentClickableWhenMenuOpened = contentClickableWhenMenuOpened;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        edge = Math.round(24 * context.getResources().getDisplayMetrics().density);
    }

    void setViews(View menu, View root) {
        this.menu = menu;
        this.root = root;
        addView(menu);
        addView(root);
        setProgress(0f);
    }

    @Override
    public SlidingRootNavLayout getLayout() { return this; }

    /**
     * Always animates; the library also has openMenu(boolean) and closeMenu(boolean) to jump
     * without animation, which this stub lacks.
     */
    @Override
    public void openMenu() { animateTo(1f); }

    @Override
    public void closeMenu() { animateTo(0f); }

    @Override
    public void setMenuLocked(boolean locked) { this.locked = locked; }

    private void setProgress(float value) {
        progress = Math.max(0f, Math.min(1f, value));
        float scale = 1f - (1f - rootScale) * progress;
        root.setTranslationX(dragDistance * progress);
        root.setScaleX(scale);
        root.setScaleY(scale);
        menu.setVisibility(progress == 0f ? INVISIBLE : VISIBLE);
    }

    private void animateTo(float target) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(progress, target);
        animator.addUpdateListener(a -> setProgress((Float) a.getAnimatedValue()));
        animator.start();
    }

    private boolean onRoot(MotionEvent event) {
        return event.getX() >= root.getX() + root.getWidth() * (1f - root.getScaleX()) / 2f;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downProgress = progress;
            dragging = false;
        }
        if (progress > 0f && !contentClickableWhenMenuOpened && onRoot(event)) return true;
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && startsDrag(event)) dragging = true;
        return dragging;
    }

    private boolean startsDrag(MotionEvent event) {
        return !locked && (downProgress > 0f || downX < edge) && Math.abs(event.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && !locked && (dragging || startsDrag(event))) {
            dragging = true;
            if (animator != null) animator.cancel();
            setProgress(downProgress + (event.getX() - downX) / dragDistance);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && dragging) {
            dragging = false;
            // Release settles by position alone (past halfway opens, otherwise closes); the
            // library's drag release also weighs fling speed, which this stub ignores.
            animateTo(progress > 0.5f ? 1f : 0f);
        }
        return true;
    }
}
