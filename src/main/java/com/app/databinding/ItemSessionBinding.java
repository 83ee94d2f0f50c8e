/*
 * Exposes a session row's image, duration text and action icon as public views and holds one
 * bindable variable, the session item. Its setter is left to a subclass, and the getter only reads
 * the protected field that the setter assigns before scheduling a rebind.
 */
package com.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.app.features.model.SessionItem;

/**
 * Binding for item_session: a session row with its image, duration and action icon. The title
 * comes from the bound session.
 */
public abstract class ItemSessionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemSessionActionType;

  @NonNull
  public final TextView itemSessionDuration;

  @NonNull
  public final ImageView itemSessionImage;

  @Bindable
  protected SessionItem mSessionItem;

  /**
   * Stores the views in the order action icon, duration, image, which differs from their slot
   * order in the subclass (3, 4, 2).
   */
  protected ItemSessionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemSessionActionType, TextView itemSessionDuration, ImageView itemSessionImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSessionActionType = itemSessionActionType;
    this.itemSessionDuration = itemSessionDuration;
    this.itemSessionImage = itemSessionImage;
  }

  public abstract void setSessionItem(@Nullable SessionItem sessionItem);

  @Nullable
  public SessionItem getSessionItem() {
    return mSessionItem;
  }
}
