/*
 * Subscribes to an array of completable sources one at a time, completing downstream after the
 * last one completes and passing any error straight down. The inner observer's AtomicInteger
 * counter guards the drain loop: a drain re-entered from a synchronous onComplete only raises the
 * counter, and the running loop takes that pending step itself, so subscriptions do not nest on
 * the stack. One SequentialDisposable holds the current source's disposable and is the handle
 * downstream disposes.
 */
package completable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.SequentialDisposable;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Concatenates an array of completable sources, subscribing to each one after the previous completes.
 */
public final class CompletableConcatArray extends Completable {

    final CompletableSource[] sources;

    public CompletableConcatArray(CompletableSource[] sources) {
        this.sources = sources;
    }

    @Override
    public void subscribeActual(CompletableObserver s) {
        // The disposables go downstream before draining, so a downstream dispose is seen by the
        // isDisposed() checks inside drain.
        ConcatInnerObserver inner = new ConcatInnerObserver(s, sources);
        s.onSubscribe(inner.disposables);
        inner.drain();
    }

    static final class ConcatInnerObserver extends AtomicInteger implements CompletableObserver {

        private static final long serialVersionUID = -7965400327305809232L;

        final CompletableObserver downstream;
        final CompletableSource[] sources;

        final SequentialDisposable disposables;

        /**
         * Next array slot to subscribe; only the thread that won the counter in drain reads or
         * advances it.
         */
        int index;

        ConcatInnerObserver(CompletableObserver observer, CompletableSource[] sources) {
            this.downstream = observer;
            this.sources = sources;
            this.disposables = new SequentialDisposable();
        }

        @Override
        public void onComplete() {
            drain();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // replace swaps in the new source's disposable without disposing the previous one,
            // whose source has already completed.
            disposables.replace(d);
        }

        void drain() {
            if (disposables.isDisposed()) {
                return;
            }

            // Example: a[0] completes synchronously inside subscribe, so the nested drain takes
            // the counter from 1 to 2 and returns; back here decrementAndGet gives 1, so the loop
            // runs again for index 1.
            if (getAndIncrement() != 0) {
                return;
            }

            CompletableSource[] a = sources;

            do {
                if (disposables.isDisposed()) {
                    return;
                }

                int idx = index++;
                // With an empty array the first pass sees 0 == 0 and completes downstream at once.
                if (idx == a.length) {
                    downstream.onComplete();
                    return;
                }

                a[idx].subscribe(this);

            } while (decrementAndGet() != 0);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }
    }
}
