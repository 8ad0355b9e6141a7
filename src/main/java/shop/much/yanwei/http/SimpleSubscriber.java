package shop.much.yanwei.http;

import android.util.Log;

import rx.Subscriber;

/**
 * Subscriber for callers that only care about onNext: completion is ignored and an error is only
 * logged unless the subclass overrides onError.
 */
public abstract class SimpleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("SimpleSubscriber", "request failed", e);
    }
}
