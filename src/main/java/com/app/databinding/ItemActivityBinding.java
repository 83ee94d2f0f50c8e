/*
 * Abstract binding base for the session row layout. It exposes four views found by id as public
 * final fields and holds the bound ActivitySessionItem. The Impl subclass fills the fields from
 * its mapped view array, supplies setItem and writes the bound values into the views.
 */
package com.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.app.features.model.ActivitySessionItem;

/**
 * Binding for item_activity: one played session, with its image, play time and the play and share
 * buttons. The title comes from the bound item.
 */
public abstract class ItemActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemActivityImage;

  @NonNull
  public final ImageView itemActivityPlay;

  @NonNull
  public final ImageView itemActivityShare;

  @NonNull
  public final TextView itemActivityTime;

  /**
   * Written only by setItem in the subclass; getItem reads it back and returns null until an item
   * is set.
   */
  @Bindable
  protected ActivitySessionItem mItem;

  /**
   * The four views arrive already cast from the subclass's slot array, in this fixed parameter
   * order.
   */
  protected ItemActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemActivityImage, ImageView itemActivityPlay, ImageView itemActivityShare, TextView itemActivityTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemActivityImage = itemActivityImage;
    this.itemActivityPlay = itemActivityPlay;
    this.itemActivityShare = itemActivityShare;
    this.itemActivityTime = itemActivityTime;
  }

  public abstract void setItem(@Nullable ActivitySessionItem item);

  @Nullable
  public ActivitySessionItem getItem() {
    return mItem;
  }
}
