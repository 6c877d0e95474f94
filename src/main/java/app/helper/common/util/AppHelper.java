// bait's helper for Activity_LOgin.java.
package app.helper.common.util;

import android.graphics.drawable.ColorDrawable;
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
        return editText.getText().toString().isEmpty();
    }

    public static void styleWindow(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    public static JSONParser addParamAndCreateParser(ArrayList<NameValuePair> params, BasicNameValuePair pair) {
        params.add(pair);
        return new JSONParser();
    }
}
