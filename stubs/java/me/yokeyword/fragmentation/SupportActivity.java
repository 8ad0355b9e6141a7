// Stand-in for Fragmentation 1.x (me.yokeyword:fragmentation, not served by any registry): only the
// members this app calls.
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    /** Adds the root fragment on the back stack and runs the transaction at once. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportFragment.addOnTop(getSupportFragmentManager(), containerId, (Fragment) toFragment, null);
        getSupportFragmentManager().executePendingTransactions();
    }

    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return (T) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    public void pop() {
        getSupportFragmentManager().popBackStack();
    }

    /** The visible fragment (its visible child first) handles back; otherwise onBackPressedSupport. */
    @Override
    public void onBackPressed() {
        SupportFragment top = SupportFragment.visibleFragment(getSupportFragmentManager());
        if (top == null || !top.dispatchBackPressed()) {
            onBackPressedSupport();
        }
    }

    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
