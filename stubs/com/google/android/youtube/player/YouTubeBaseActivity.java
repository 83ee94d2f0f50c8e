// Stand-in for the YouTube Android Player API's YouTubeBaseActivity (YouTubeAndroidPlayerApi.jar, not in any registry).
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
