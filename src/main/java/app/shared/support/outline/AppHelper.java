// bait's helper for PencairanNotif.java.
package app.shared.support.outline;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.jaldalio.bait.JSONParser;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class AppHelper {
    private AppHelper() {
    }

    public static String appendToString(StringBuilder prefix, String session) {
        return prefix.append(session).toString();
    }

    public static void setWindowBackground(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    public static JSONParser addParamAndCreateParser(ArrayList<NameValuePair> params, BasicNameValuePair pair) {
        params.add(pair);
        return new JSONParser();
    }
}
