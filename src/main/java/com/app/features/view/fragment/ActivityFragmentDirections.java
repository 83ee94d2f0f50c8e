/*
 * Builds the navigation action from the activity screen to the player, passing the required
 * playlist as a SessionItem array under "playlist". Each getArguments() call puts that array into
 * a new Bundle.
 */
package com.app.features.view.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;
import com.app.R;
import com.app.features.model.SessionItem;
import java.lang.IllegalArgumentException;
import java.lang.Override;
import java.lang.SuppressWarnings;
import java.util.HashMap;

public class ActivityFragmentDirections {
  private ActivityFragmentDirections() {
  }

  @NonNull
  public static ActionActivityFragmentToPlayerFragment actionActivityFragmentToPlayerFragment(@NonNull SessionItem[] playlist) {
    return new ActionActivityFragmentToPlayerFragment(playlist);
  }

  public static class ActionActivityFragmentToPlayerFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionActivityFragmentToPlayerFragment(@NonNull SessionItem[] playlist) {
      // Null is rejected when the action is made, so the player always gets a playlist key; an
      // empty array still passes this check.
      if (playlist == null) {
        throw new IllegalArgumentException("Argument \"playlist\" is marked as non-null but was passed a null value.");
      }
      // The array is stored as given and not copied, so changes made to it before getArguments
      // runs reach the Bundle.
      this.arguments.put("playlist", playlist);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("playlist")) {
        SessionItem[] playlist = (SessionItem[]) arguments.get("playlist");
        // putParcelableArray accepts this array only because SessionItem is Parcelable.
        __result.putParcelableArray("playlist", playlist);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_activityFragment_to_playerFragment;
    }
  }
}
