package shop.much.yanwei.event;

/**
 * Asks the screen's host to show (true) or hide (false) the loading dialog.
 */
public class LoadingDialogEvent {
    private final boolean show;

    public LoadingDialogEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
