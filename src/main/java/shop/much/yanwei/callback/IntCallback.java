package shop.much.yanwei.callback;

/**
 * Hands back an int, e.g. a list position.
 */
public interface IntCallback {
    void callback(int value);
}
