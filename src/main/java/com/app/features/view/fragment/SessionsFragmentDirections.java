/*
 * Provides the five navigation actions leaving this node. Four carry only an action id, and the
 * player action carries a required SessionItem playlist. Callers pass the returned NavDirections
 * to a NavController, which reads getActionId and getArguments.
 */
package com.app.features.view.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import com.app.R;
import com.app.features.model.SessionItem;
import java.lang.IllegalArgumentException;
import java.lang.Override;
import java.lang.SuppressWarnings;
import java.util.HashMap;

public class SessionsFragmentDirections {
  /**
   * Private, so the class serves only as a holder for its static factories.
   */
  private SessionsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSessionsFragmentToSearchFragment() {
    return new ActionOnlyNavDirections(R.id.action_sessionsFragment_to_searchFragment);
  }

  @NonNull
  public static NavDirections actionSessionsFragmentToPaymentPage() {
    return new ActionOnlyNavDirections(R.id.action_sessionsFragment_to_paymentPage);
  }

  @NonNull
  public static NavDirections actionSessionsFragmentToSupportFragment() {
    return new ActionOnlyNavDirections(R.id.action_sessionsFragment_to_supportFragment);
  }

  @NonNull
  public static NavDirections actionSessionsFragmentToReminderFragment() {
    return new ActionOnlyNavDirections(R.id.action_sessionsFragment_to_reminderFragment);
  }

  @NonNull
  public static ActionSessionsFragmentToPlayerFragment actionSessionsFragmentToPlayerFragment(@NonNull SessionItem[] playlist) {
    return new ActionSessionsFragmentToPlayerFragment(playlist);
  }

  public static class ActionSessionsFragmentToPlayerFragment implements NavDirections {
    /**
     * Untyped key-to-value map whose only writer is the constructor, so the playlist key stays
     * present for the life of the object.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSessionsFragmentToPlayerFragment(@NonNull SessionItem[] playlist) {
      // Fails fast on null rather than letting the destination's argument parsing fail later.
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
        // No repeatNumber is written here, and PlayerFragmentArgs.fromBundle supplies 1 when that
        // key is missing.
        __result.putParcelableArray("playlist", playlist);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_sessionsFragment_to_playerFragment;
    }
  }
}
