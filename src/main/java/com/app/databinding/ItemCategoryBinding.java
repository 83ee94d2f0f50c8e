/*
 * Abstract binding base for the category tile layout. It exposes the background image and the root
 * ConstraintLayout as public fields and holds the bound CategoryItem. The Impl subclass supplies
 * setCategoryItem and writes the name text.
 */
package com.app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.app.features.model.CategoryItem;

/**
 * Binding for item_category: a square category tile whose root is itemCategoryRoot.
 */
public abstract class ItemCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemCategoryBackground;

  @NonNull
  public final ConstraintLayout itemCategoryRoot;

  /**
   * Set only through setCategoryItem in the subclass, and null until then.
   */
  @Bindable
  protected CategoryItem mCategoryItem;

  /**
   * The subclass passes slot 2 as the background and slot 0 as the root.
   */
  protected ItemCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemCategoryBackground, ConstraintLayout itemCategoryRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCategoryBackground = itemCategoryBackground;
    this.itemCategoryRoot = itemCategoryRoot;
  }

  public abstract void setCategoryItem(@Nullable CategoryItem categoryItem);

  @Nullable
  public CategoryItem getCategoryItem() {
    return mCategoryItem;
  }
}
