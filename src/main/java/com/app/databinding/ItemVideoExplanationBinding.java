/*
 * Holds the video row's one bindable variable, the video item, and leaves its setter to a
 * subclass. The getter just reads the field that the setter assigns.
 */
package com.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.app.features.model.YoutubeItem;

/**
 * Binding for item_video_explanation: one video row showing the video's name.
 */
public abstract class ItemVideoExplanationBinding extends ViewDataBinding {
  @Bindable
  protected YoutubeItem mYoutubeItem;

  /**
   * No views are exposed, so only the base binding arguments are passed on.
   */
  protected ItemVideoExplanationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setYoutubeItem(@Nullable YoutubeItem youtubeItem);

  @Nullable
  public YoutubeItem getYoutubeItem() {
    return mYoutubeItem;
  }
}
