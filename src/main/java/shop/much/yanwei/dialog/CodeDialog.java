package shop.much.yanwei.dialog;

import android.app.Activity;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import shop.much.yanwei.R;
import shop.much.yanwei.callback.Callback;
import shop.much.yanwei.callback.ObjectCallback;
import shop.much.yanwei.simplify.SimpleTextWatch;

/**
 * Collects the sms code sent to a phone number: once the code has its full length it goes to
 * onCode; "resend" runs onResend.
 */
public class CodeDialog extends BaseDialog {

    private final TextView tvPhone;
    private final EditText etCode;
    private String phone;
    private int length;

    public CodeDialog(Activity activity, ObjectCallback<String> onCode, Callback onResend) {
        super(activity, R.style.CustomDialog);
        setContentView(R.layout.dialog_code);
        tvPhone = findViewById(R.id.tv_phone);
        etCode = findViewById(R.id.et_code);
        etCode.addTextChangedListener(new SimpleTextWatch() {
            @Override
            public void onSimpleTextChanged(CharSequence s, int start, int before, int count) {
                if (length > 0 && s.length() == length) {
                    onCode.callback(s.toString());
                }
            }
        });
        findViewById(R.id.tv_resend).setOnClickListener(v -> onResend.callback());
    }

    public String getPhone() {
        return phone;
    }

    /**
     * A new number clears the code typed so far; length is the number of digits of its code.
     */
    public void setPhone(String phone, int length) {
        this.phone = phone;
        this.length = length;
        tvPhone.setText("验证码已发送至 " + phone);
        etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        etCode.setText("");
    }
}
