// Stand-in for html-textview 3.9 OnClickATagListener (not served by any registry): only the members bait calls.
package org.sufficientlysecure.htmltextview;

import android.view.View;

import androidx.annotation.Nullable;

public interface OnClickATagListener {
    // Called instead of opening the link when an <a> in an HtmlTextView is tapped.
    void onClick(View widget, @Nullable String href);
}
