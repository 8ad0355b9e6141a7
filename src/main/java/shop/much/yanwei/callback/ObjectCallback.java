package shop.much.yanwei.callback;

/**
 * An action that receives one value, e.g. the code a dialog collected.
 */
public interface ObjectCallback<T> {
    void callback(T object);
}
