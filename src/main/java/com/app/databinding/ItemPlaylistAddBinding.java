/*
 * Declares the binding for a playlist row with two guidelines, two images and a text view. It
 * holds a downloaded session item and a selected flag for a subclass to bind. The constructor
 * stores the views as final fields. The inflate overloads reach inflateInternal with the
 * item_playlist_add layout, and the bind overloads wrap an existing view of it, the short forms
 * using the default binding component.
 */
package com.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.R;
import com.app.features.model.DownloadedSessionItem;

public abstract class ItemPlaylistAddBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline23;

  @NonNull
  public final Guideline guideline24;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView itemPlaylistAddImage;

  @NonNull
  public final TextView textView14;

  @Bindable
  protected DownloadedSessionItem mSessionItem;

  /**
   * A boxed Boolean, so it can be null as well as true or false.
   */
  @Bindable
  protected Boolean mIsSelected;

  /**
   * The views arrive already looked up and cast and are only stored here.
   */
  protected ItemPlaylistAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline23, Guideline guideline24, ImageView imageView16,
      ImageView itemPlaylistAddImage, TextView textView14) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline23 = guideline23;
    this.guideline24 = guideline24;
    this.imageView16 = imageView16;
    this.itemPlaylistAddImage = itemPlaylistAddImage;
    this.textView14 = textView14;
  }

  public abstract void setSessionItem(@Nullable DownloadedSessionItem sessionItem);

  @Nullable
  public DownloadedSessionItem getSessionItem() {
    return mSessionItem;
  }

  /**
   * Takes a nullable Boolean to match the field, so callers may pass null.
   */
  public abstract void setIsSelected(@Nullable Boolean isSelected);

  @Nullable
  public Boolean getIsSelected() {
    return mIsSelected;
  }

  @NonNull
  public static ItemPlaylistAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent may be null, and attachToRoot decides whether the row is added to it.
    return ItemPlaylistAddBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlaylistAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_playlist_add, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlaylistAddBinding inflate(@NonNull LayoutInflater inflater) {
    return ItemPlaylistAddBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlaylistAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds the returned view to a container.
    return ViewDataBinding.<ItemPlaylistAddBinding>inflateInternal(inflater, R.layout.item_playlist_add, null, false, component);
  }

  public static ItemPlaylistAddBinding bind(@NonNull View view) {
    return ItemPlaylistAddBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlaylistAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_playlist_add.
    return (ItemPlaylistAddBinding)bind(component, view, R.layout.item_playlist_add);
  }
}
