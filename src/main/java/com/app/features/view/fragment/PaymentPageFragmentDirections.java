/*
 * Builds the NavDirections for two actions that need arguments: one carries a web URL key string,
 * the other a SessionItem playlist array. Each factory returns a small class that rejects a null
 * argument when it is constructed and keeps the argument in a private map. Whenever the navigation
 * library asks for arguments, the class copies the value into a fresh Bundle under a fixed key.
 */
package com.app.features.view.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;
import com.app.R;
import com.app.features.model.SessionItem;
import java.lang.IllegalArgumentException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;

public class PaymentPageFragmentDirections {
  private PaymentPageFragmentDirections() {
  }

  @NonNull
  public static ActionPaymentPageToWebFragment actionPaymentPageToWebFragment(@NonNull String webUrlKey) {
    return new ActionPaymentPageToWebFragment(webUrlKey);
  }

  @NonNull
  public static ActionPaymentPageToPlayerFragment actionPaymentPageToPlayerFragment(@NonNull SessionItem[] playlist) {
    return new ActionPaymentPageToPlayerFragment(playlist);
  }

  public static class ActionPaymentPageToWebFragment implements NavDirections {
    /**
     * Raw map from argument key to value, filled only by the constructor, so getArguments always
     * finds the key.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPaymentPageToWebFragment(@NonNull String webUrlKey) {
      // @NonNull is only an annotation, so a Java caller can still pass null; this check fails
      // fast here instead of at the destination.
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
      if (arguments.containsKey("web_url_key")) {
        String webUrlKey = (String) arguments.get("web_url_key");
        __result.putString("web_url_key", webUrlKey);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_paymentPage_to_webFragment;
    }
  }

  public static class ActionPaymentPageToPlayerFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPaymentPageToPlayerFragment(@NonNull SessionItem[] playlist) {
      // The playlist follows the same null rule, while an empty array is accepted.
      if (playlist == null) {
        throw new IllegalArgumentException("Argument \"playlist\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("playlist", playlist);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("playlist")) {
        SessionItem[] playlist = (SessionItem[]) arguments.get("playlist");
        // No repeatNumber is written here, so a destination that reads this Bundle with
        // PlayerFragmentArgs.fromBundle falls back to 1.
        __result.putParcelableArray("playlist", playlist);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_paymentPage_to_playerFragment;
    }
  }
}
