// Stand-in for Splunk MINT (com.splunk.mint), crash reporting that is not rebuilt: it only logs the session start.
package com.splunk.mint;

import android.content.Context;
import android.util.Log;

public class Mint {
    public static void initAndStartSession(Context context, String apiKey) {
        Log.d("Mint", "session started (stand-in, nothing is reported)");
    }
}
