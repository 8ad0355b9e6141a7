package shop.much.yanwei.callback;

/**
 * A no-argument action handed to a view or dialog, run when it asks for it.
 */
public interface Callback {
    void callback();
}
