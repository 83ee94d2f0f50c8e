// Stand-in for the Facebook SDK's ShareDialog (facebook-share): it opens Facebook's web share page for the link,
// as the SDK does when the Facebook app is missing.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    private final Activity activity;

    public ShareDialog(Activity activity) { this.activity = activity; }

    public static boolean canShow(Class<?> contentType) { return contentType == ShareLinkContent.class; }

    public void show(ShareLinkContent content) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sharer/sharer.php?u="
            + Uri.encode(String.valueOf(content.contentUrl)) + "&quote=" + Uri.encode(content.quote))));
    }
}
