/*
 * Edits one text and is set up after construction. setParms seeds the text, hint and length limit,
 * setNums controls the counter, and setEdiClickInterface receives the result. maxNums is shared by
 * the text watcher and both setters, so the counter shows whichever maximum was set last.
 */
package shop.much.yanwei.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import shop.much.yanwei.R;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * Edits one text: lines is the number of lines shown (1 keeps it on one line). The sure button
 * hands the trimmed text to the EdiClickInterface.
 */
public class EditDialog extends BaseDialog {

    public interface EdiClickInterface {
        void onSure(String text);
    }

    private final EditText etContent;
    private final TextView tvNums;
    private EdiClickInterface ediClickInterface;
    /**
     * The number after the slash in the counter; it stays 0 until setParms or setNums sets it.
     */
    private int maxNums;

    public EditDialog(Context context, int lines) {
        super(context, R.style.Theme_dialog);
        setContentView(R.layout.dialog_edit);
        etContent = findViewById(R.id.et_content);
        tvNums = findViewById(R.id.tv_nums);
        etContent.setSingleLine(lines == 1);
        etContent.setMinLines(lines);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including the setText in setParms, e.g. 12 characters
                // with a maximum of 30 shows "12/30".
                tvNums.setText(s.length() + "/" + maxNums);
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            String text = etContent.getText().toString().trim();
            // Text that is blank after trimming is not submitted: the hint is shown as a toast
            // instead and the dialog stays open.
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showBottom(etContent.getHint().toString());
                return;
            }
            // The result goes out before the dialog closes; without a listener the button only
            // closes it.
            if (ediClickInterface != null) ediClickInterface.onSure(text);
            dismiss();
        });
    }

    /**
     * Starts from the text of source, with the hint and a limit of maxLength characters.
     */
    public EditDialog setParms(TextView source, String hint, int maxLength) {
        maxNums = maxLength;
        etContent.setHint(hint);
        // The filter is set before setText, so seeded text longer than maxLength is cut to the
        // limit.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        etContent.setText(source.getText());
        // Puts the cursor after the seeded text.
        etContent.setSelection(etContent.length());
        return this;
    }

    /**
     * Shows or hides the "count/max" counter.
     */
    public void setNums(boolean show, int max) {
        maxNums = max;
        tvNums.setVisibility(show ? View.VISIBLE : View.GONE);
        // Refreshes the counter at once, because the watcher only fires on later changes.
        tvNums.setText(etContent.length() + "/" + max);
    }

    public void setEdiClickInterface(EdiClickInterface ediClickInterface) {
        this.ediClickInterface = ediClickInterface;
    }
}
