// bait's helper for Activity_LOgin.java and Lupa_Kata_Sandi.java.
package app.helper.common.util;

import android.view.Window;
import android.widget.EditText;

import com.jaldalio.bait.JSONParser;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class AppHelper {
    private AppHelper() {
    }

    public static boolean isEmpty(EditText editText) {
        return app.common.util.helper.AppHelper.isEmpty(editText);
    }

    public static void setWindowBackground(int color, Window window) {
        app.common.util.helper.AppHelper.setWindowBackground(color, window);
    }

    public static JSONParser addParamAndCreateParser(ArrayList<NameValuePair> params, BasicNameValuePair pair) {
        return app.common.util.helper.AppHelper.addParamAndCreateParser(params, pair);
    }
}
