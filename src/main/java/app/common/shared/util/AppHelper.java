// bait's helper for Profil.java.
package app.common.shared.util;

import android.view.Window;

import com.github.javiersantos.piracychecker.PiracyChecker;
import com.jaldalio.bait.JSONParser;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class AppHelper {
    private AppHelper() {
    }

    public static String appendAndBuild(StringBuilder prefix, String session) {
        return app.common.util.helper.AppHelper.appendAndBuild(prefix, session);
    }

    public static void setWindowBackground(int color, Window window) {
        app.common.util.helper.AppHelper.setWindowBackground(color, window);
    }

    public static JSONParser addParamAndCreateParser(ArrayList<NameValuePair> params, BasicNameValuePair pair) {
        return app.common.util.helper.AppHelper.addParamAndCreateParser(params, pair);
    }

    public static PiracyChecker configurePiracyChecker(PiracyChecker checker, boolean debug) {
        return app.common.util.helper.AppHelper.configureChecker(checker, debug);
    }
}
