/*
 * Maps Android layout resource ids to the data binding classes for sixteen layouts, and converts
 * between binding tags, layout ids and binding variable ids. getDataBinder first translates a
 * layout id through INTERNAL_LAYOUT_ID_LOOKUP into a small local number and switches on it. The
 * view's tag must then equal the expected string for that layout before the matching binding class
 * is built. getLayoutId goes from a tag string to a layout id through InnerLayoutIdLookup, and
 * convertBrIdToString turns a BR variable id into its name through InnerBrLookup. All three tables
 * are static, filled once, and never changed afterwards by any code here.
 */
package com.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.databinding.FragmentMoreAppsBindingImpl;
import com.app.databinding.FragmentPaymentBindingImpl;
import com.app.databinding.FragmentTermsBindingImpl;
import com.app.databinding.ItemActivityBindingImpl;
import com.app.databinding.ItemCategoryBindingImpl;
import com.app.databinding.ItemExerciseFiveAnswerBindingImpl;
import com.app.databinding.ItemExerciseJustTextBindingImpl;
import com.app.databinding.ItemExerciseOneAnswerBindingImpl;
import com.app.databinding.ItemExerciseRadioAnswerBindingImpl;
import com.app.databinding.ItemExerciseThreeAnswerBindingImpl;
import com.app.databinding.ItemIntroductionBindingImpl;
import com.app.databinding.ItemPlaylistAddBindingImpl;
import com.app.databinding.ItemPlaylistBindingImpl;
import com.app.databinding.ItemSessionBindingImpl;
import com.app.databinding.ItemSideMenuBindingImpl;
import com.app.databinding.ItemVideoExplanationBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * means "not one of these layouts". Each value must also appear as a case in getDataBinder.
   */
  private static final int LAYOUT_FRAGMENTMOREAPPS = 1;

  private static final int LAYOUT_FRAGMENTPAYMENT = 2;

  private static final int LAYOUT_FRAGMENTTERMS = 3;

  private static final int LAYOUT_ITEMACTIVITY = 4;

  private static final int LAYOUT_ITEMCATEGORY = 5;

  private static final int LAYOUT_ITEMEXERCISEFIVEANSWER = 6;

  private static final int LAYOUT_ITEMEXERCISEJUSTTEXT = 7;

  private static final int LAYOUT_ITEMEXERCISEONEANSWER = 8;

  private static final int LAYOUT_ITEMEXERCISERADIOANSWER = 9;

  private static final int LAYOUT_ITEMEXERCISETHREEANSWER = 10;

  private static final int LAYOUT_ITEMINTRODUCTION = 11;

  private static final int LAYOUT_ITEMPLAYLIST = 12;

  private static final int LAYOUT_ITEMPLAYLISTADD = 13;

  private static final int LAYOUT_ITEMSESSION = 14;

  private static final int LAYOUT_ITEMSIDEMENU = 15;

  private static final int LAYOUT_ITEMVIDEOEXPLANATION = 16;

  /**
   * Keyed by layout resource id and valued by the local numbers above; the capacity of 16 matches
   * the sixteen entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Each layout id needs exactly one entry here; a layout left out makes getDataBinder return
    // null for it instead of a binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more_apps, LAYOUT_FRAGMENTMOREAPPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment, LAYOUT_FRAGMENTPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms, LAYOUT_FRAGMENTTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_activity, LAYOUT_ITEMACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category, LAYOUT_ITEMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exercise_five_answer, LAYOUT_ITEMEXERCISEFIVEANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exercise_just_text, LAYOUT_ITEMEXERCISEJUSTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exercise_one_answer, LAYOUT_ITEMEXERCISEONEANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exercise_radio_answer, LAYOUT_ITEMEXERCISERADIOANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exercise_three_answer, LAYOUT_ITEMEXERCISETHREEANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_introduction, LAYOUT_ITEMINTRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playlist, LAYOUT_ITEMPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playlist_add, LAYOUT_ITEMPLAYLISTADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_session, LAYOUT_ITEMSESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_side_menu, LAYOUT_ITEMSIDEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_explanation, LAYOUT_ITEMVIDEOEXPLANATION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id comes back as 0, the SparseIntArray default, and skips straight to the
    // null return without reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is compared with a fixed string per layout below; a view with no tag fails here
      // with a RuntimeException before any comparison.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No default case is needed, because every value in INTERNAL_LAYOUT_ID_LOOKUP is one of the
      // sixteen local numbers handled here.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTMOREAPPS: {
          // The tag must equal "layout/fragment_more_apps_0" exactly; calling equals on the
          // literal compares a tag of any object type without a cast.
          if ("layout/fragment_more_apps_0".equals(tag)) {
            return new FragmentMoreAppsBindingImpl(component, view);
          }
          // A non-matching tag throws rather than returning null, and the message carries the tag
          // received; each case below follows the same check-then-build pattern.
          throw new IllegalArgumentException("The tag for fragment_more_apps is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENT: {
          if ("layout/fragment_payment_0".equals(tag)) {
            return new FragmentPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTERMS: {
          if ("layout/fragment_terms_0".equals(tag)) {
            return new FragmentTermsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACTIVITY: {
          if ("layout/item_activity_0".equals(tag)) {
            return new ItemActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORY: {
          if ("layout/item_category_0".equals(tag)) {
            return new ItemCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXERCISEFIVEANSWER: {
          if ("layout/item_exercise_five_answer_0".equals(tag)) {
            return new ItemExerciseFiveAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_exercise_five_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXERCISEJUSTTEXT: {
          if ("layout/item_exercise_just_text_0".equals(tag)) {
            return new ItemExerciseJustTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_exercise_just_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXERCISEONEANSWER: {
          if ("layout/item_exercise_one_answer_0".equals(tag)) {
            return new ItemExerciseOneAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_exercise_one_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXERCISERADIOANSWER: {
          if ("layout/item_exercise_radio_answer_0".equals(tag)) {
            return new ItemExerciseRadioAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_exercise_radio_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXERCISETHREEANSWER: {
          if ("layout/item_exercise_three_answer_0".equals(tag)) {
            return new ItemExerciseThreeAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_exercise_three_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINTRODUCTION: {
          if ("layout/item_introduction_0".equals(tag)) {
            return new ItemIntroductionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_introduction is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYLIST: {
          if ("layout/item_playlist_0".equals(tag)) {
            return new ItemPlaylistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_playlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYLISTADD: {
          if ("layout/item_playlist_add_0".equals(tag)) {
            return new ItemPlaylistAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_playlist_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSESSION: {
          // For example, layoutId R.layout.item_session maps to 14 in the lookup and lands here;
          // with the tag "layout/item_session_0" it yields an ItemSessionBindingImpl on the same
          // component and view.
          if ("layout/item_session_0".equals(tag)) {
            return new ItemSessionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_session is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIDEMENU: {
          if ("layout/item_side_menu_0".equals(tag)) {
            return new ItemSideMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_side_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOEXPLANATION: {
          if ("layout/item_video_explanation_0".equals(tag)) {
            return new ItemVideoExplanationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_explanation is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP; every known layout either
    // returns a binding or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. A known layout whose first view has no tag throws,
      // but no branch here builds a binding, so every other path ends at the null return.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as a tag missing from InnerLayoutIdLookup, so 0 means
    // no known layout.
    if (tag == null) {
      return 0;
    }
    // For example "layout/item_session_0" gives R.layout.item_session, and any other string gives
    // null. That null is turned into 0 before unboxing, which avoids a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // InnerBrLookup mirrors the constants in BR, so 6 gives "item" and 0 gives "_all"; an id
    // outside 0 to 10 gives null, because SparseArray.get returns null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The caller also receives the data binding library's base adapters mapper alongside this one;
    // a new instance is made on each call, and the list is sized for that single entry.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class so the table is filled on the first use of convertBrIdToString rather
   * than when DataBinderMapperImpl loads, since the JVM initializes a nested class only when it is
   * first accessed.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      // Keys and names must stay in step with BR: each key here equals the BR constant of the same
      // name.
      sKeys.put(0, "_all");
      sKeys.put(1, "answerItem");
      sKeys.put(2, "categoryItem");
      sKeys.put(3, "introItem");
      sKeys.put(4, "isReorderMode");
      sKeys.put(5, "isSelected");
      sKeys.put(6, "item");
      sKeys.put(7, "menuItem");
      sKeys.put(8, "questionItem");
      sKeys.put(9, "sessionItem");
      sKeys.put(10, "youtubeItem");
    }
  }

  /**
   * Maps each tag string checked in getDataBinder back to its layout resource id. Filled lazily on
   * the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      // Each tag key must match the string compared in the corresponding getDataBinder case, or
      // getLayoutId and getDataBinder will disagree about that layout.
      sKeys.put("layout/fragment_more_apps_0", R.layout.fragment_more_apps);
      sKeys.put("layout/fragment_payment_0", R.layout.fragment_payment);
      sKeys.put("layout/fragment_terms_0", R.layout.fragment_terms);
      sKeys.put("layout/item_activity_0", R.layout.item_activity);
      sKeys.put("layout/item_category_0", R.layout.item_category);
      sKeys.put("layout/item_exercise_five_answer_0", R.layout.item_exercise_five_answer);
      sKeys.put("layout/item_exercise_just_text_0", R.layout.item_exercise_just_text);
      sKeys.put("layout/item_exercise_one_answer_0", R.layout.item_exercise_one_answer);
      sKeys.put("layout/item_exercise_radio_answer_0", R.layout.item_exercise_radio_answer);
      sKeys.put("layout/item_exercise_three_answer_0", R.layout.item_exercise_three_answer);
      sKeys.put("layout/item_introduction_0", R.layout.item_introduction);
      sKeys.put("layout/item_playlist_0", R.layout.item_playlist);
      sKeys.put("layout/item_playlist_add_0", R.layout.item_playlist_add);
      sKeys.put("layout/item_session_0", R.layout.item_session);
      sKeys.put("layout/item_side_menu_0", R.layout.item_side_menu);
      sKeys.put("layout/item_video_explanation_0", R.layout.item_video_explanation);
    }
  }
}
