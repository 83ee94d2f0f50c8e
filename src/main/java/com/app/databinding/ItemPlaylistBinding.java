/*
 * Declares the bound views and the two bindable variables of a playlist row, the session item and
 * the reorder flag, and leaves both setters abstract so a subclass decides how a change reaches
 * the views. The getters only read the protected fields that those setters assign before they
 * schedule a rebind.
 */
package com.app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.app.features.model.PlaylistSessionItem;

/**
 * Binding for item_playlist: a playlist row. In reorder mode the drag handle shows and the delete
 * button hides.
 */
public abstract class ItemPlaylistBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemPlaylistDelete;

  @NonNull
  public final ImageView itemPlaylistDrag;

  @NonNull
  public final ImageView itemPlaylistImage;

  @Bindable
  protected PlaylistSessionItem mSessionItem;

  @Bindable
  protected Boolean mIsReorderMode;

  /**
   * Receives the three image views already located by the subclass and passes the local field
   * count to the base binding unchanged.
   */
  protected ItemPlaylistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemPlaylistDelete, ImageView itemPlaylistDrag, ImageView itemPlaylistImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemPlaylistDelete = itemPlaylistDelete;
    this.itemPlaylistDrag = itemPlaylistDrag;
    this.itemPlaylistImage = itemPlaylistImage;
  }

  public abstract void setSessionItem(@Nullable PlaylistSessionItem sessionItem);

  @Nullable
  public PlaylistSessionItem getSessionItem() {
    return mSessionItem;
  }

  public abstract void setIsReorderMode(@Nullable Boolean isReorderMode);

  @Nullable
  public Boolean getIsReorderMode() {
    return mIsReorderMode;
  }
}
