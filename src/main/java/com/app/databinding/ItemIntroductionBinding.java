/*
 * Declares the binding for an intro page, keeping each view as a final field: a logo, an image, a
 * text view, a continue control with its label, and seven guidelines. The intro item is held for a
 * subclass to bind. The inflate overloads end in inflateInternal with the item_introduction
 * layout, and the bind overloads wrap an existing view of that layout. The short forms use the
 * default binding component.
 */
package com.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.R;
import com.app.features.model.IntroductionItem;

public abstract class ItemIntroductionBinding extends ViewDataBinding {
  /**
   * The guidelines, the image and this label are only kept for direct access; no binding writes to
   * them.
   */
  @NonNull
  public final AppCompatTextView continueButtonText;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineEnd1;

  @NonNull
  public final Guideline guidelineEndInside;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineStart1;

  @NonNull
  public final Guideline guidelineStartHorizontal;

  @NonNull
  public final Guideline guidelineStartInside;

  /**
   * Its visibility follows the intro text in the subclass, together with the logo.
   */
  @NonNull
  public final RelativeLayout itemIntroContinue;

  @NonNull
  public final ImageView itemIntroImage;

  @NonNull
  public final ImageView itemIntroLogo;

  @NonNull
  public final TextView itemIntroText;

  /**
   * A null item makes the subclass clear the text and hide both the continue control and the logo.
   */
  @Bindable
  protected IntroductionItem mIntroItem;

  /**
   * The twelve view arguments are stored as given, and the subclass decides which lookup slot
   * feeds each one.
   */
  protected ItemIntroductionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView continueButtonText, Guideline guidelineEnd, Guideline guidelineEnd1,
      Guideline guidelineEndInside, Guideline guidelineStart, Guideline guidelineStart1,
      Guideline guidelineStartHorizontal, Guideline guidelineStartInside,
      RelativeLayout itemIntroContinue, ImageView itemIntroImage, ImageView itemIntroLogo,
      TextView itemIntroText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButtonText = continueButtonText;
    this.guidelineEnd = guidelineEnd;
    this.guidelineEnd1 = guidelineEnd1;
    this.guidelineEndInside = guidelineEndInside;
    this.guidelineStart = guidelineStart;
    this.guidelineStart1 = guidelineStart1;
    this.guidelineStartHorizontal = guidelineStartHorizontal;
    this.guidelineStartInside = guidelineStartInside;
    this.itemIntroContinue = itemIntroContinue;
    this.itemIntroImage = itemIntroImage;
    this.itemIntroLogo = itemIntroLogo;
    this.itemIntroText = itemIntroText;
  }

  public abstract void setIntroItem(@Nullable IntroductionItem introItem);

  @Nullable
  public IntroductionItem getIntroItem() {
    return mIntroItem;
  }

  @NonNull
  public static ItemIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent may be null, and attachToRoot controls whether the page is added to it.
    return ItemIntroductionBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_introduction, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return ItemIntroductionBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller places the returned view itself.
    return ViewDataBinding.<ItemIntroductionBinding>inflateInternal(inflater, R.layout.item_introduction, null, false, component);
  }

  public static ItemIntroductionBinding bind(@NonNull View view) {
    return ItemIntroductionBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIntroductionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from the item_introduction layout.
    return (ItemIntroductionBinding)bind(component, view, R.layout.item_introduction);
  }
}
