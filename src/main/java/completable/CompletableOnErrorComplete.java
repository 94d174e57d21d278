/*
 * Wraps a source so that errors accepted by the predicate turn into completion, while rejected
 * errors and normal completion pass through unchanged. The upstream disposable is handed straight
 * to downstream, so the wrapper keeps no disposal state; only onError does any work.
 */
package completable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;

/**
 * Completes instead of failing if a source CompletableConsumable signals an onError
 * that the predicate accepts.
 */
public final class CompletableOnErrorComplete extends Completable {

    final CompletableSource source;

    final Predicate predicate;

    public CompletableOnErrorComplete(CompletableSource source, Predicate predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    protected void subscribeActual(final CompletableObserver s) {
        source.subscribe(new OnErrorCompleteObserver(s));
    }

    final class OnErrorCompleteObserver implements CompletableObserver {

        private final CompletableObserver downstream;

        OnErrorCompleteObserver(CompletableObserver observer) {
            this.downstream = observer;
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

        @Override
        public void onError(Throwable e) {
            boolean b;
            try {
                // A throwing predicate yields CompositeException holding the original error first and the
                // predicate's error second.
                b = predicate.test(e);
            } catch (Throwable ex) {
                // Fatal throwables are rethrown instead of being wrapped into the composite.
                Exceptions.throwIfFatal(ex);
                downstream.onError(new CompositeException(e, ex));
                return;
            }
            // Example: with a predicate accepting IOException, an IOException becomes onComplete,
            // while an IllegalStateException is sent on as the same error.
            if (b) {
                downstream.onComplete();
            } else {
                downstream.onError(e);
            }
        }
    }
}
