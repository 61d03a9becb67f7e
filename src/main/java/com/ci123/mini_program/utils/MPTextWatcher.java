package com.ci123.mini_program.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher with empty bodies, so a user overrides only what it needs.
 */
public class MPTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
