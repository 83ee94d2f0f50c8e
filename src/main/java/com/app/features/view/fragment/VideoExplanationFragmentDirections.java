/*
 * Provides the one navigation action from this node, which needs a non-null URL string named
 * youtubeUrl. The factory checks the string and keeps it in a private map. Each time the
 * NavController asks, getArguments copies it into a new Bundle under the key youtubeUrl.
 */
package com.app.features.view.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;
import com.app.R;
import java.lang.IllegalArgumentException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;

public class VideoExplanationFragmentDirections {
  private VideoExplanationFragmentDirections() {
  }

  @NonNull
  public static ActionVideoExplanationFragmentToYoutubeActivity actionVideoExplanationFragmentToYoutubeActivity(@NonNull String youtubeUrl) {
    return new ActionVideoExplanationFragmentToYoutubeActivity(youtubeUrl);
  }

  public static class ActionVideoExplanationFragmentToYoutubeActivity implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionVideoExplanationFragmentToYoutubeActivity(@NonNull String youtubeUrl) {
      // Checked at runtime because @NonNull is only an annotation and Java callers can still pass
      // null.
      if (youtubeUrl == null) {
        throw new IllegalArgumentException("Argument \"youtubeUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("youtubeUrl", youtubeUrl);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("youtubeUrl")) {
        String youtubeUrl = (String) arguments.get("youtubeUrl");
        // The Bundle key matches the argument name exactly, so a receiver reading any other key
        // would find nothing.
        __result.putString("youtubeUrl", youtubeUrl);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_videoExplanationFragment_to_youtubeActivity;
    }
  }
}
