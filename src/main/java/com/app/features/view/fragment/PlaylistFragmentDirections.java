/*
 * Supplies the three navigation actions leaving this node. Two of them carry no arguments, and the
 * player action carries a required SessionItem playlist plus an optional repeat count. The player
 * action is built by its static factory and can be adjusted with setRepeatNumber. It is then
 * handed to the NavController, which reads getActionId and getArguments.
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

public class PlaylistFragmentDirections {
  private PlaylistFragmentDirections() {
  }

  @NonNull
  public static ActionPlaylistFragmentToPlayerFragment actionPlaylistFragmentToPlayerFragment(@NonNull SessionItem[] playlist) {
    return new ActionPlaylistFragmentToPlayerFragment(playlist);
  }

  @NonNull
  public static NavDirections actionPlaylistFragmentToPlaylistAddFragment() {
    return new ActionOnlyNavDirections(R.id.action_playlistFragment_to_playlistAddFragment);
  }

  @NonNull
  public static NavDirections actionPlaylistFragmentToPaymentPage() {
    return new ActionOnlyNavDirections(R.id.action_playlistFragment_to_paymentPage);
  }

  public static class ActionPlaylistFragmentToPlayerFragment implements NavDirections {
    /**
     * Holds the playlist from construction and holds repeatNumber only after setRepeatNumber has
     * been called.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPlaylistFragmentToPlayerFragment(@NonNull SessionItem[] playlist) {
      if (playlist == null) {
        throw new IllegalArgumentException("Argument \"playlist\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("playlist", playlist);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPlaylistFragmentToPlayerFragment setRepeatNumber(int repeatNumber) {
      this.arguments.put("repeatNumber", repeatNumber);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("playlist")) {
        SessionItem[] playlist = (SessionItem[]) arguments.get("playlist");
        __result.putParcelableArray("playlist", playlist);
      }
      // When setRepeatNumber was never called, 1 is written explicitly, so the Bundle always
      // carries the key; PlayerFragmentArgs would apply the same 1 if it were absent.
      if (arguments.containsKey("repeatNumber")) {
        int repeatNumber = (int) arguments.get("repeatNumber");
        __result.putInt("repeatNumber", repeatNumber);
      } else {
        __result.putInt("repeatNumber", 1);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_playlistFragment_to_playerFragment;
    }
  }
}
