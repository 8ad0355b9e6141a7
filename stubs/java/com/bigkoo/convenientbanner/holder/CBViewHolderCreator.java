// Stand-in for ConvenientBanner 2.0.x (not served by any registry): only the members this app calls.
package com.bigkoo.convenientbanner.holder;

/**
 * Called once per page for a new Holder.
 */
public interface CBViewHolderCreator<T> {
    Holder<T> createHolder();
}
