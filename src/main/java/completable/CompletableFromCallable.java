/*
 * Runs the callable synchronously on each subscription, ignores its return value, and signals
 * onComplete or the error it threw. The observer receives an empty disposable before the call, so
 * disposing it stops the terminal signal but does not interrupt the running call.
 */
package completable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.Exceptions;

import java.util.concurrent.Callable;

/**
 * A Completable that runs a Callable and if it doesn't throw an exception, it calls a CompletableObserver's
 * onComplete.
 */
public final class CompletableFromCallable extends Completable {

    final Callable callable;

    public CompletableFromCallable(Callable callable) {
        this.callable = callable;
    }

    @Override
    protected void subscribeActual(CompletableObserver s) {
        Disposable d = Disposables.empty();
        s.onSubscribe(d);

        try {
            callable.call();
        } catch (Throwable e) {
            // Fatal throwables are rethrown here instead of being delivered.
            Exceptions.throwIfFatal(e);
            if (!d.isDisposed()) {
                s.onError(e);
            }
            return;
        }

        if (!d.isDisposed()) {
            s.onComplete();
        }
    }
}
