// Stand-in for sliding-root-nav 1.x (com.yarolegovich:sliding-root-nav), which is not served here: see SlidingRootNavLayout.
package com.yarolegovich.slidingrootnav;

public interface SlidingRootNav {
    SlidingRootNavLayout getLayout();

    void openMenu();

    void closeMenu();

    void setMenuLocked(boolean locked);
}
