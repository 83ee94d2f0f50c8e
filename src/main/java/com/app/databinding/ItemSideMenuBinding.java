/*
 * Holds the drawer row's one bindable variable, the menu item, and leaves its setter to a
 * subclass. The getter just reads the field that the setter assigns.
 */
package com.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.app.features.model.DrawerItem;

/**
 * Binding for item_side_menu: one drawer row showing the drawer item's title.
 */
public abstract class ItemSideMenuBinding extends ViewDataBinding {
  @Bindable
  protected DrawerItem mMenuItem;

  /**
   * No views are exposed, so only the base binding arguments are passed on.
   */
  protected ItemSideMenuBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setMenuItem(@Nullable DrawerItem menuItem);

  @Nullable
  public DrawerItem getMenuItem() {
    return mMenuItem;
  }
}
