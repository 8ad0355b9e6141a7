package shop.much.yanwei.architecture.goodClassify.base;

import shop.much.yanwei.http.SimpleSubscriber;

/**
 * The goodClassify name of SimpleSubscriber: only onNext has to be written.
 */
public abstract class BaseSubscriber<T> extends SimpleSubscriber<T> {
}
