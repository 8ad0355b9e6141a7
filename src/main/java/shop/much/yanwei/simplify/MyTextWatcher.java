package shop.much.yanwei.simplify;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher that reports only that the text changed, after each edit.
 */
public abstract class MyTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        onChanged();
    }

    public abstract void onChanged();
}
