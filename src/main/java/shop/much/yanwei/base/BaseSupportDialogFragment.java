package shop.much.yanwei.base;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

/**
 * DialogFragment base that keeps its host activity in _mActivity, as the Fragmentation
 * fragments do.
 */
public abstract class BaseSupportDialogFragment extends DialogFragment {

    protected FragmentActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }
}
