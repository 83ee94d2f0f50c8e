// Stand-in for sliding-root-nav's SlidingRootNavBuilder: inject() puts the activity's content into a
// SlidingRootNavLayout, with the menu layout inflated behind it.
package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SlidingRootNavBuilder {
    private final Activity activity;
    private int menuLayout, dragDistanceDp = 180;
    private float rootScale = 1f;
    private boolean contentClickableWhenMenuOpened = true;

    public SlidingRootNavBuilder(Activity activity) { this.activity = activity; }

    public SlidingRootNavBuilder withMenuLayout(int layoutResId) { menuLayout = layoutResId; return this; }

    public SlidingRootNavBuilder withDragDistance(int dp) { dragDistanceDp = dp; return this; }

    public SlidingRootNavBuilder withRootViewScale(float scale) { rootScale = scale; return this; }

    public SlidingRootNavBuilder withContentClickableWhenMenuOpened(boolean clickable) {
        contentClickableWhenMenuOpened = clickable;
        return this;
    }

    /**
     * Only these few options exist; the library's builder also offers gravity, a toolbar toggle,
     * root elevation and saved state, none of which this stub handles.
     */
    public SlidingRootNav inject() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View oldRoot = content.getChildAt(0);
        content.removeAllViews();
        int dragDistance = Math.round(dragDistanceDp * activity.getResources().getDisplayMetrics().density);
        SlidingRootNavLayout layout = new SlidingRootNavLayout(activity, dragDistance, rootScale, contentClickableWhenMenuOpened);
        View menu = LayoutInflater.from(activity).inflate(menuLayout, layout, false);
        layout.setViews(menu, oldRoot);
        content.addView(layout);
        return layout;
    }
}
