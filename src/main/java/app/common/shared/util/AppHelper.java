// bait's helper for Profil.java.
package app.common.shared.util;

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

    public static String buildString(StringBuilder prefix, String session) {
        return prefix.append(session).toString();
    }

    public static void setWindowBackground(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    public static JSONParser addParamAndCreateParser(ArrayList<NameValuePair> params, BasicNameValuePair pair) {
        params.add(pair);
        return new JSONParser();
    }

    public static PiracyChecker configurePiracyChecker(PiracyChecker checker, boolean debug) {
        return checker;
    }
}
