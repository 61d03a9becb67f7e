package com.ci123.mini_program.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.json.JSONObject;

/**
 * The native input laid over a page's input element, set up from the element's settings.
 */
@SuppressLint("ViewConstructor")
public class MPEditText extends EventEditText {

    public MPEditText(Context context, JSONObject params) {
        super(context);
        applyParams(this, params);
    }

    /**
     * uid (the view id the page's events carry), value, placeholder, maxlength, password and
     * type ("number" or "digit" for a numeric keyboard); the keyboard's action is "done".
     */
    static void applyParams(EditText editText, JSONObject params) {
        editText.setId(params.optInt("uid", View.generateViewId()));
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        String type = params.optString("type");
        int inputType = "number".equals(type) || "digit".equals(type) ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT;
        if (params.optBoolean("password")) {
            inputType |= inputType == InputType.TYPE_CLASS_NUMBER ? InputType.TYPE_NUMBER_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD;
        }
        editText.setInputType(inputType);
        int maxLength = params.optInt("maxlength", -1);
        if (maxLength >= 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        editText.setHint(params.optString("placeholder"));
        editText.setText(params.optString("value"));
    }
}
