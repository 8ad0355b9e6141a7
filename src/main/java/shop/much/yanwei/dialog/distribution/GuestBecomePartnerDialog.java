/*
 * Shows the growth value passed in the arguments in a plain dialog whose confirm button only
 * closes it.
 */
package shop.much.yanwei.dialog.distribution;

import android.view.View;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseDialogFragment;

/**
 * Tells a salesman how to become a partner, with his growth value (argument "growupVal").
 */
public class GuestBecomePartnerDialog extends BaseDialogFragment {

    @Override
    public int getLayout() {
        return R.layout.dialog_guest_become_partner;
    }

    @Override
    public int dialogStyle() {
        return DIALOG;
    }

    /**
     * Needs arguments holding "growupVal". With no arguments, getArguments() is null and this
     * throws. A missing key reads as 0, and a value of 120 shows as 当前成长值：120.
     */
    @Override
    public void initView(@NotNull View rootView) {
        ((TextView) rootView.findViewById(R.id.tv_grow)).setText("当前成长值：" + getArguments().getInt("growupVal"));
        rootView.findViewById(R.id.tv_sure).setOnClickListener(v -> dismiss());
    }
}
