package shop.much.yanwei.dialog;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

/**
 * The area picker of the profile: province and city only.
 */
public class AreaDialogNewUserInfo extends AreaDialogNew {

    public AreaDialogNewUserInfo(FragmentActivity activity, TextView areaView, OnAreaSelectListener listener) {
        super(activity, areaView, listener, 2);
    }
}
