/*
 * Relays a Single's success or error straight to the downstream. Each new upstream Disposable is
 * swapped into the shared parent reference without disposing the previous one, so whoever holds
 * parent can cancel the current source. downstream.onSubscribe is never called here.
 */
package app.reactive;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public final class SingleForwardingObserver implements SingleObserver {
    final SingleObserver downstream;
    final AtomicReference<Disposable> parent;

    public SingleForwardingObserver(AtomicReference<Disposable> parent, SingleObserver<? super Object> downstream) {
        this.parent = parent;
        this.downstream = downstream;
    }

    @Override
    public void onError(Throwable error) {
        this.downstream.onError(error);
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableHelper.replace(this.parent, d);
    }

    @Override
    public void onSuccess(Object t) {
        this.downstream.onSuccess(t);
    }
}
