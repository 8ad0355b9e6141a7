/*
 * Shows a small dark "复制" bubble over a text view and copies that view's text to the clipboard
 * when it is tapped. The constructor builds the bubble's TextView once. Each showUp2 call sets a
 * new click handler for the given anchor, measures the bubble and shows it above that anchor. A
 * tap copies the text, shows a centred "已复制" toast and dismisses the bubble.
 */
package shop.much.yanwei.popup;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import shop.much.yanwei.util.toast.ToastUtil;

/**
 * A small "复制" bubble above a text; tapping it copies that text to the clipboard.
 */
public class PopCopy extends PopupWindow {

    private final Context context;
    private final TextView copyView;

    public PopCopy(Context context) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        copyView = new TextView(context);
        copyView.setText("复制");
        copyView.setTextColor(Color.WHITE);
        copyView.setBackgroundColor(Color.DKGRAY);
        copyView.setPadding(30, 15, 30, 15);
        setContentView(copyView);
        setOutsideTouchable(true);
    }

    /**
     * Shows the bubble centred above the anchor and copies the anchor's text when tapped.
     */
    public void showUp2(TextView anchor) {
        // Set again on each call so that a tap copies the text of the latest anchor, not an
        // earlier one.
        copyView.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("text", anchor.getText()));
            ToastUtil.showCenter("已复制");
            dismiss();
        });
        // Measuring with unspecified sizes gives the bubble's width and height before it is shown,
        // and the offsets below need them.
        copyView.measure(0, 0);
        // x centres the bubble over the anchor; y moves it up from below the anchor by the
        // anchor's and the bubble's heights. E.g. an anchor of 200x60 and a bubble of 80x40 give x
        // 60 and y -100.
        showAsDropDown(anchor, (anchor.getWidth() - copyView.getMeasuredWidth()) / 2,
                -anchor.getHeight() - copyView.getMeasuredHeight(), Gravity.START);
    }
}
