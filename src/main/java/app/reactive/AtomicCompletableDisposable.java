package app.reactive;

import app.disposable.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Single-use completable observer: any terminal signal leaves it in the DISPOSED state, so
 * isDisposed becomes true.
 */
public final class AtomicCompletableDisposable extends AtomicReference<disposables.Disposable> implements observers.CompletableObserver, disposables.Disposable {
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
        // Errors are not passed on. They go to RxJavaPlugins wrapped in
        // OnErrorNotImplementedException.
        plugins.RxJavaPlugins.onError(new exceptions.OnErrorNotImplementedException(error));
    }

    @Override
    public void onSubscribe(disposables.Disposable d) {
        DisposableHelper.set(this, d);
    }
}
