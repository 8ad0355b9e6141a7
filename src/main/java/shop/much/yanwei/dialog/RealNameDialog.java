/*
 * Real-name form prefilled with the values given to the constructor. Submit trims both fields and
 * checks that neither is empty, then closes the form and reports both.
 */
package shop.much.yanwei.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import shop.much.yanwei.R;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * Form for the buyer's real name and ID card number that cross-border orders need. Submit hands
 * both to the listener and closes the form; both must be filled in.
 */
public class RealNameDialog extends BaseDialog {

    public interface OnSubmitClickListener {
        void onSubmit(String realName, String cardId);
    }

    private OnSubmitClickListener onSubmitClickListener;

    public RealNameDialog(Context context, String realName, String cardId) {
        super(context, R.style.Theme_dialog);
        setContentView(R.layout.dialog_real_name);
        EditText etName = (EditText) findViewById(R.id.et_real_name);
        EditText etCard = (EditText) findViewById(R.id.et_card_id);
        // Existing values are shown for editing; they can be changed before submit.
        etName.setText(realName);
        etCard.setText(cardId);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            // Trimming first means a field holding only spaces counts as empty and gets the toast,
            // while the form stays open.
            String name = etName.getText().toString().trim();
            String card = etCard.getText().toString().trim();
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(card)) {
                ToastUtil.showBottom("请填写完整的实名信息");
                return;
            }
            // The form closes before the listener runs; without a listener submit only closes it.
            dismiss();
            if (onSubmitClickListener != null) {
                onSubmitClickListener.onSubmit(name, card);
            }
        });
    }

    public void setOnSubmitClickListener(OnSubmitClickListener onSubmitClickListener) {
        this.onSubmitClickListener = onSubmitClickListener;
    }
}
