/*
 * Bottom sheet whose WebView loads the URL given to newInstance once the view is built; the close
 * button dismisses it.
 */
package shop.much.yanwei.dialog;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseDialogFragment;

/**
 * 价格说明: the price explanation web page in a bottom sheet.
 */
public class PriceIntroDialog extends BaseDialogFragment {

    private static final String KEY_URL = "url";

    /**
     * The URL is kept in the arguments, so the page loads from them whenever initView runs.
     */
    public static PriceIntroDialog newInstance(String url) {
        PriceIntroDialog dialog = new PriceIntroDialog();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_price_intro;
    }

    @Override
    public int dialogStyle() {
        return POPUPWINDOW;
    }

    @Override
    public void initView(View rootView) {
        // Close only dismisses the sheet; the page is loaded on the next line.
        rootView.findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        ((WebView) rootView.findViewById(R.id.web_view)).loadUrl(getArguments().getString(KEY_URL));
    }
}
