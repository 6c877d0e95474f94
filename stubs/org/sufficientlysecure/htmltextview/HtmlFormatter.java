// Stand-in for html-textview 3.9 HtmlFormatter (not served by any registry): only the members bait calls.
package org.sufficientlysecure.htmltextview;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

public class HtmlFormatter {
    private HtmlFormatter() {
    }

    public static Spanned formatHtml(HtmlFormatterBuilder builder) {
        return render(builder.getHtml());
    }

    // Parses the HTML (null counts as empty) and drops the trailing blank lines that block tags leave.
    @SuppressWarnings("deprecation")
    static SpannableStringBuilder render(String html) {
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html == null ? "" : html));
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.delete(end, text.length());
    }
}
