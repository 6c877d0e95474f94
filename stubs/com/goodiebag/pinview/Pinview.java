// Stand-in for goodiebag Pinview (not served by any registry): only the members bait calls.
package com.goodiebag.pinview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

// A row of four one-digit boxes.
public class Pinview extends LinearLayout {
    private static final int PIN_LENGTH = 4;
    private int pinWidth = LayoutParams.WRAP_CONTENT;
    private int pinHeight = LayoutParams.WRAP_CONTENT;

    public Pinview(Context context) {
        this(context, null);
    }

    /**
     * The attributes reach only LinearLayout here, so the library's own ones, such as pin length,
     * have no effect; there are always four boxes.
     */
    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < PIN_LENGTH; i++) {
            addBox(context);
        }
    }

    private void addBox(Context context) {
        final EditText box = new EditText(context);
        box.setGravity(Gravity.CENTER);
        box.setInputType(InputType.TYPE_CLASS_NUMBER);
        box.setFilters(new InputFilter[] {new InputFilter.LengthFilter(1)});
        box.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                int next = indexOfChild(box) + 1;
                if (s.length() == 1 && next < getChildCount()) {
                    getChildAt(next).requestFocus();
                }
            }
        });
        addView(box, new LayoutParams(pinWidth, pinHeight));
    }

    public void setPinHeight(int pinHeight) {
        this.pinHeight = pinHeight;
        resizeBoxes();
    }

    public void setPinWidth(int pinWidth) {
        this.pinWidth = pinWidth;
        resizeBoxes();
    }

    private void resizeBoxes() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setLayoutParams(new LayoutParams(pinWidth, pinHeight));
        }
    }

    // The digits typed so far, box by box.
    public String getValue() {
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            value.append(((EditText) getChildAt(i)).getText());
        }
        return value.toString();
    }
}
