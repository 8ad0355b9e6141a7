package shop.much.yanwei.base;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of every fragment: a Fragmentation SupportFragment.
 */
public abstract class BaseFragment extends SupportFragment {
}
