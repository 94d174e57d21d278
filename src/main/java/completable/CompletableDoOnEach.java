package completable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Wrap an observer and call the specified callbacks before forwarding the event
 * to the underlying observer.
 */
public final class CompletableDoOnEach extends Completable {

    final CompletableSource source;

    final Consumer onSubscribe;
    final Consumer onError;
    final Action onComplete;
    final Action onTerminate;
    final Action onAfterTerminate;
    final Action onDispose;

    public CompletableDoOnEach(CompletableSource source, Consumer onSubscribe, Consumer onError, Action onComplete, Action onTerminate, Action onAfterTerminate, Action onDispose) {
        this.source = source;
        this.onSubscribe = onSubscribe;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onTerminate = onTerminate;
        this.onAfterTerminate = onAfterTerminate;
        this.onDispose = onDispose;
    }

    @Override
    protected void subscribeActual(final CompletableObserver s) {
        source.subscribe(new DoOnEachObserver(s));
    }

    final class DoOnEachObserver implements CompletableObserver, Disposable {
        final CompletableObserver downstream;

        Disposable upstream;

        DoOnEachObserver(CompletableObserver observer) {
            this.downstream = observer;
        }

        @Override
        public void onComplete() {
            // After an onSubscribe failure, upstream is DISPOSED and downstream has already had an
            // error, so later completion is dropped.
            if (upstream == DisposableHelper.DISPOSED) {
                return;
            }
            try {
                // Runs onComplete, then onTerminate. If either throws, downstream gets onError
                // instead of completion and onAfterTerminate is skipped.
                onComplete.run();
                onTerminate.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                downstream.onError(e);
                return;
            }

            downstream.onComplete();

            // Runs only after downstream was signalled. Its errors go to RxJavaPlugins.onError, never
            // downstream.
            runFinally();
        }

        @Override
        public void onSubscribe(Disposable d) {
            try {
                onSubscribe.accept(d);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // The new disposable is disposed and ex is routed to downstream through EmptyDisposable.error.
                // This observer is not passed down in that case.
                d.dispose();
                upstream = DisposableHelper.DISPOSED;
                EmptyDisposable.error(ex, downstream);
                return;
            }

            // Only when DisposableHelper.validate accepts d is it stored and this observer passed downstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            try {
                // onDispose errors cannot reach downstream, so they go to RxJavaPlugins.onError. Upstream is
                // disposed either way.
                onDispose.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onError(Throwable e) {
            // An error after an onSubscribe failure goes to RxJavaPlugins.onError instead of becoming a second
            // downstream signal.
            if (upstream == DisposableHelper.DISPOSED) {
                RxJavaPlugins.onError(e);
                return;
            }
            try {
                onError.accept(e);
                onTerminate.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // If onError throws, onTerminate is skipped. Either failure sends CompositeException with the
                // original error first, and onAfterTerminate still runs.
                e = new CompositeException(e, ex);
            }

            downstream.onError(e);

            runFinally();
        }

        void runFinally() {
            try {
                onAfterTerminate.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }
    }
}
