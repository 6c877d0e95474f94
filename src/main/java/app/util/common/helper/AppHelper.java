// bait's helper for Kategori.java.
package app.util.common.helper;

import android.view.Window;

import com.github.javiersantos.piracychecker.PiracyChecker;
import com.jaldalio.bait.JSONParser;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class AppHelper {
    private AppHelper() {
    }

    public static void setWindowBackground(int color, Window window) {
        app.common.util.helper.AppHelper.setWindowBackground(color, window);
    }

    public static JSONParser addParamAndCreateParser(ArrayList<NameValuePair> params, BasicNameValuePair pair) {
        return app.common.util.helper.AppHelper.addParamAndCreateParser(params, pair);
    }

    public static PiracyChecker configureChecker(PiracyChecker checker, boolean debug) {
        return app.common.util.helper.AppHelper.configureChecker(checker, debug);
    }
}
