/*
 * Runs the action synchronously for each subscriber, then completes or reports the error the
 * action threw. An empty disposable goes to the observer before the action runs; if it gets
 * disposed meanwhile, the action still finishes but no terminal event is sent.
 */
package completable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;

/**
 * A Completable which runs an action and then completes, or signals the error
 * the action threw.
 */
public final class CompletableFromRunnable extends Completable {

    final Action runnable;

    public CompletableFromRunnable(Action runnable) {
        this.runnable = runnable;
    }

    @Override
    protected void subscribeActual(CompletableObserver s) {
        Disposable d = Disposables.empty();
        s.onSubscribe(d);

        try {
            runnable.run();
        } catch (Throwable e) {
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
