/*
 * Shows an intro item's text and toggles the continue control and the logo from that same text.
 * setIntroItem marks the single item bit and requests a rebind, and executeBindings swaps the bits
 * out under the lock. It then writes the text and one shared visibility value when either the item
 * bit or the catch-all bit is set. The remaining views, held through an id map, are never written
 * here.
 */
package com.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.app.R;
import com.app.features.model.IntroductionItem;

public class ItemIntroductionBindingImpl extends ItemIntroductionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Views with ids but no expressions take slots 4 to 12, after the three bound views in slots 1
    // to 3.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.item_intro_image, 4);
    sViewsWithIds.put(R.id.guidelineStart, 5);
    sViewsWithIds.put(R.id.guidelineEnd, 6);
    sViewsWithIds.put(R.id.guidelineStartInside, 7);
    sViewsWithIds.put(R.id.guidelineEndInside, 8);
    sViewsWithIds.put(R.id.guidelineStartHorizontal, 9);
    sViewsWithIds.put(R.id.guidelineStart1, 10);
    sViewsWithIds.put(R.id.guidelineEnd1, 11);
    sViewsWithIds.put(R.id.continue_button_text, 12);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemIntroductionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Thirteen slots: the root, three bound views, and nine id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ItemIntroductionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 3 becomes the continue RelativeLayout, slot 1 the logo and slot 2 the text. The
    // guideline slots are passed out of numeric order to fit the constructor's parameter order.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.constraintlayout.widget.Guideline) bindings[6]
        , (androidx.constraintlayout.widget.Guideline) bindings[11]
        , (androidx.constraintlayout.widget.Guideline) bindings[8]
        , (androidx.constraintlayout.widget.Guideline) bindings[5]
        , (androidx.constraintlayout.widget.Guideline) bindings[10]
        , (androidx.constraintlayout.widget.Guideline) bindings[9]
        , (androidx.constraintlayout.widget.Guideline) bindings[7]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // Tags are cleared only on the views that carry binding expressions, plus the root.
    this.itemIntroContinue.setTag(null);
    this.itemIntroLogo.setTag(null);
    this.itemIntroText.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // With only one variable, 0x2 serves as the catch-all bit and is covered by the 0x3 mask.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 3 is the only id accepted, and it matches the notifyPropertyChanged call in setIntroItem.
    // Any other id returns false.
    if (3 == variableId) {
      setIntroItem((IntroductionItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setIntroItem(@Nullable IntroductionItem IntroItem) {
    this.mIntroItem = IntroItem;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the flags under one lock keeps a bit set by a setter during this pass
      // for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    IntroductionItem introItem = mIntroItem;
    boolean isEmpty = false;
    int textIsEmptyVisibility = 0;
    java.lang.String text = null;

    // 0x3 covers the item bit and the catch-all bit, so either one triggers the full update.
    if ((dirtyFlags & 0x3L) != 0) {

      if (introItem != null) {
        // read introItem.text
        text = introItem.getText();
      }


      // read introItem.text.isEmpty()
      isEmpty = (text) != null ? (text).isEmpty() : false;
      if((dirtyFlags & 0x3L) != 0) {
        if(isEmpty) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }
      // read introItem.text.isEmpty() ? View.VISIBLE : View.GONE
      textIsEmptyVisibility =
          ((isEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // One value drives both views, so the continue control and the logo always show or hide
      // together.
      this.itemIntroContinue.setVisibility(textIsEmptyVisibility);
      this.itemIntroLogo.setVisibility(textIsEmptyVisibility);
      TextViewBindingAdapter.setText(this.itemIntroText, text);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): introItem
      flag 1 (0x2L): null
  flag mapping end*/
}
