/*
 * Reads the player's navigation arguments back out of a Bundle. fromBundle checks the required
 * playlist and fills a private map, and the getters then read from that map. The playlist must be
 * present and non-null, while repeatNumber falls back to 1 when the sender did not set it.
 */
package com.app.features.view.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;
import com.app.features.model.SessionItem;
import java.lang.IllegalArgumentException;
import java.lang.SuppressWarnings;
import java.lang.System;
import java.util.HashMap;

public class PlayerFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private PlayerFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PlayerFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PlayerFragmentArgs __result = new PlayerFragmentArgs();
    // The class loader lets the Bundle unparcel SessionItem objects when the array is read below.
    bundle.setClassLoader(PlayerFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("playlist")) {
      SessionItem[] playlist;
      Parcelable[] __array = bundle.getParcelableArray("playlist");
      if (__array != null) {
        // getParcelableArray returns a Parcelable[], which cannot be cast to SessionItem[].
        // Copying element by element into a typed array works, and it throws ArrayStoreException
        // if any element is another type.
        playlist = new SessionItem[__array.length];
        System.arraycopy(__array, 0, playlist, 0, __array.length);
      } else {
        playlist = null;
      }
      if (playlist == null) {
        throw new IllegalArgumentException("Argument \"playlist\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("playlist", playlist);
    } else {
      throw new IllegalArgumentException("Required argument \"playlist\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("repeatNumber")) {
      int repeatNumber;
      repeatNumber = bundle.getInt("repeatNumber");
      __result.arguments.put("repeatNumber", repeatNumber);
    } else {
      // For example, the other player routes omit the key and land here with 1, while a Bundle
      // from PlaylistFragmentDirections always carries its own value.
      __result.arguments.put("repeatNumber", 1);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SessionItem[] getPlaylist() {
    return (SessionItem[]) arguments.get("playlist");
  }

  @SuppressWarnings("unchecked")
  public int getRepeatNumber() {
    return (int) arguments.get("repeatNumber");
  }
}
