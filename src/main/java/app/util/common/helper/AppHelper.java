// bait's helper for Kategori.java.
package app.util.common.helper;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.github.javiersantos.piracychecker.PiracyChecker;
import com.jaldalio.bait.JSONParser;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class AppHelper {
    private AppHelper() {
    }

    public static void setBackgroundColor(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    public static JSONParser createParser(ArrayList<NameValuePair> params, BasicNameValuePair pair) {
        params.add(pair);
        return new JSONParser();
    }

    public static PiracyChecker configureChecker(PiracyChecker checker, boolean debug) {
        return checker;
    }
}
