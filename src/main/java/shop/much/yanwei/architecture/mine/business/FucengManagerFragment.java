/*
 * Edits the floating-layer text of the business card. The current text arrives in the arguments
 * and is put into the box after the watcher is attached, so the counter shows its length at once.
 * Submit trims the text and saves it through CardEditFragment.alterCard, which closes this screen
 * on success.
 */
package shop.much.yanwei.architecture.mine.business;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseMainFragment;

/**
 * 浮层管理: the text of the floating layer shown over the business card page, at most MAX_NUMS
 * characters.
 */
public class FucengManagerFragment extends BaseMainFragment {

    private static final String KEY_CONTENT = "key_content";
    private static final int MAX_NUMS = 50;

    @BindView(R.id.fuceng_content_edit)
    EditText editText;
    @BindView(R.id.txt_nums)
    TextView txtNums;
    @BindView(R.id.fuceng_submit)
    TextView btSubmit;

    public static FucengManagerFragment newInstance(String content) {
        FucengManagerFragment fragment = new FucengManagerFragment();
        Bundle args = new Bundle();
        args.putString(KEY_CONTENT, content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_fuceng_manager;
    }

    @Override
    public void initView() {
        setTitle("浮层管理");
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over MAX_NUMS; for example, 12 characters give "12/50".
                txtNums.setText(s.length() + "/" + MAX_NUMS);
            }
        });
        // This setText fires afterTextChanged because the watcher was added first. A null argument
        // leaves the box empty and the counter at "0/50".
        editText.setText(getArguments().getString(KEY_CONTENT));
    }

    @OnClick(R.id.fuceng_submit)
    void onSubmit() {
        Map<String, String> body = new HashMap<>();
        body.put("floatContent", editText.getText().toString().trim());
        CardEditFragment.alterCard(this, body);
    }
}
