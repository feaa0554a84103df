/*
 * Only afterTextChanged is left abstract, since the other two callbacks default to doing nothing.
 * That makes this usable as a lambda wherever a TextWatcher is expected.
 */
package com.dl.jyoa.common.helper.watcher;

import android.text.TextWatcher;

/**
 * 空实现的默认方法，实现类只需要处理 afterTextChanged
 */
public interface MyTextWatcher extends TextWatcher {
    @Override
    default void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    default void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
