// Stand-in for material-dialogs 0.9.x's DialogAction (see MaterialDialog).
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
