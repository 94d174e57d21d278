/*
 * Subscribes to a Completable without callbacks and exposes the subscription as a Disposable,
 * keeping the upstream Disposable in its own AtomicReference. Completion or error swaps in the
 * DISPOSED marker so that isDisposed turns true. Errors go to RxJavaPlugins because there is no
 * handler.
 */
package app.reactive;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicCompletableDisposable extends AtomicReference<Disposable> implements CompletableObserver, Disposable {
    private static final long serialVersionUID = -7545121636549663526L;

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void onComplete() {
        lazySet(DisposableHelper.DISPOSED);
    }

    @Override
    public void onError(Throwable error) {
        lazySet(DisposableHelper.DISPOSED);
        RxJavaPlugins.onError(new OnErrorNotImplementedException(error));
    }

    @Override
    public void onSubscribe(Disposable d) {
        // DisposableHelper.set refuses a second subscription, and it disposes d if this observer
        // was already disposed.
        DisposableHelper.set(this, d);
    }
}
