// Stand-in for Fragmentation 1.x (me.yokeyword:fragmentation, not served by any registry): only the
// members this app calls.
package me.yokeyword.fragmentation;

public interface ISupportFragment {
    int STANDARD = 0;
    /** An instance of the same class already in the stack is popped to and gets onNewBundle. */
    int SINGLETASK = 2;
}
