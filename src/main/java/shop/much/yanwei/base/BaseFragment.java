package shop.much.yanwei.base;

import android.view.View;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of every fragment: a Fragmentation SupportFragment.
 */
public abstract class BaseFragment extends SupportFragment {

    /**
     * The fragment's view (support 28's Fragment has no requireView); throws while there is none.
     */
    public View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " has no view");
        }
        return view;
    }
}
