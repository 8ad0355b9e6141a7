/*
 * Adapts TextWatcher so a subclass implements one callback. onTextChanged forwards its arguments
 * unchanged to onSimpleTextChanged, and the before and after callbacks do nothing.
 */
package shop.much.yanwei.simplify;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher that only needs the text-changed callback.
 */
public abstract class SimpleTextWatch implements TextWatcher {

    /**
     * Called during each edit, before afterTextChanged runs.
     */
    public abstract void onSimpleTextChanged(CharSequence s, int start, int before, int count);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onSimpleTextChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
