// Stand-in for html-textview 3.9 HtmlFormatterBuilder (not served by any registry): only the members bait calls.
package org.sufficientlysecure.htmltextview;

public class HtmlFormatterBuilder {
    private String html;

    public HtmlFormatterBuilder setHtml(String html) {
        this.html = html;
        return this;
    }

    public String getHtml() {
        return html;
    }
}
