package shop.much.yanwei.base;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of every activity: a Fragmentation SupportActivity.
 */
public abstract class BaseActivity extends SupportActivity {
}
