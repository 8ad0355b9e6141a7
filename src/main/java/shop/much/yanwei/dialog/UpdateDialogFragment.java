/*
 * Builds an AlertDialog from the release notes and upgrade flag in the arguments. The buttons
 * report to the callback field, and an AlertDialog closes itself after a button tap.
 */
package shop.much.yanwei.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Offers a new app version with its release notes. upgrade 1 is a forced update: the dialog cannot
 * be dismissed except through its buttons.
 */
public class UpdateDialogFragment extends DialogFragment {

    /**
     * Argument keys written by newInstance and read in onCreateDialog.
     */
    private static final String KEY_CONTENT = "content";
    private static final String KEY_UPGRADE = "upgrade";

    private UpdateCallback callback;

    public interface UpdateCallback {
        void doComfirm();

        void doCancel();
    }

    public static UpdateDialogFragment newInstance(String content, int upgrade) {
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_CONTENT, content);
        args.putInt(KEY_UPGRADE, upgrade);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(UpdateCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only upgrade 1 blocks back and outside touches; any other value, e.g. 0, lets them close
        // the dialog without calling either callback method.
        setCancelable(getArguments().getInt(KEY_UPGRADE) != 1);
        return new AlertDialog.Builder(getActivity())
                .setTitle("发现新版本")
                .setMessage(getArguments().getString(KEY_CONTENT))
                .setPositiveButton("立即更新", (dialog, which) -> {
                    // Without a callback, both buttons only close the dialog.
                    if (callback != null) {
                        callback.doComfirm();
                    }
                })
                .setNegativeButton("以后再说", (dialog, which) -> {
                    if (callback != null) {
                        callback.doCancel();
                    }
                })
                .create();
    }
}
