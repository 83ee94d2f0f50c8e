/*
 * Builds the navigation action from the about screen to the web screen, carrying one required
 * string under "web_url_key". The action keeps the string in a map and copies it into a fresh
 * Bundle whenever navigation asks for the arguments.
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

public class AboutFragmentDirections {
  private AboutFragmentDirections() {
  }

  @NonNull
  public static ActionAboutFragmentToWebFragment actionAboutFragmentToWebFragment(@NonNull String webUrlKey) {
    return new ActionAboutFragmentToWebFragment(webUrlKey);
  }

  public static class ActionAboutFragmentToWebFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionAboutFragmentToWebFragment(@NonNull String webUrlKey) {
      // A null key fails here, when the action is built, and not later when the web screen reads
      // its arguments.
      if (webUrlKey == null) {
        throw new IllegalArgumentException("Argument \"web_url_key\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("web_url_key", webUrlKey);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always puts this key, so this check always passes.
      if (arguments.containsKey("web_url_key")) {
        String webUrlKey = (String) arguments.get("web_url_key");
        __result.putString("web_url_key", webUrlKey);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_aboutFragment_to_webFragment;
    }
  }
}
