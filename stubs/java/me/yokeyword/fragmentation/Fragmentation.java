// Stand-in for Fragmentation 1.x (me.yokeyword:fragmentation, not served by any registry): only the
// members this app calls. The settings are kept so a run can read them back.
package me.yokeyword.fragmentation;

public class Fragmentation {
    public static final int BUBBLE = 2;

    private static Fragmentation sDefault;

    private final int mMode;
    private final boolean mDebug;

    private Fragmentation(FragmentationBuilder builder) {
        mMode = builder.mode;
        mDebug = builder.debug;
    }

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    public static Fragmentation getDefault() {
        return sDefault;
    }

    public int getMode() {
        return mMode;
    }

    public boolean isDebug() {
        return mDebug;
    }

    public static class FragmentationBuilder {
        private int mode;
        private boolean debug;

        public FragmentationBuilder stackViewMode(int mode) {
            this.mode = mode;
            return this;
        }

        public FragmentationBuilder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Fragmentation install() {
            sDefault = new Fragmentation(this);
            return sDefault;
        }
    }
}
