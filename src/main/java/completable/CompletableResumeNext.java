/*
 * On error, asks the mapper for a fallback completable and subscribes to it, so downstream sees
 * either the source's completion or the fallback's result. One SequentialDisposable goes to
 * downstream before the source is subscribed; both the main observer and the fallback's observer
 * update it, so a single downstream dispose reaches whichever source is current. Errors from the
 * fallback go straight down with no second mapping.
 */
package completable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.SequentialDisposable;

/**
 * Returns the original Completable if no error happened, otherwise calls the next CompletableConsumable function
 * and executes that.
 */
public final class CompletableResumeNext extends Completable {
    final CompletableSource source;
    final Function mapper;

    public CompletableResumeNext(CompletableSource source, Function errorMapper) {
        this.source = source;
        this.mapper = errorMapper;
    }

    @Override
    protected void subscribeActual(final CompletableObserver s) {
        final SequentialDisposable arbiter = new SequentialDisposable();
        s.onSubscribe(arbiter);

        source.subscribe(new ResumeNextObserver(s, arbiter));
    }

    final class ResumeNextObserver implements CompletableObserver {

        final CompletableObserver downstream;

        private final SequentialDisposable arbiter;

        ResumeNextObserver(CompletableObserver observer, SequentialDisposable arbiter) {
            this.downstream = observer;
            this.arbiter = arbiter;
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // update sets the new disposable and disposes any previous one; if the arbiter is
            // already disposed, the new one is disposed at once.
            arbiter.update(d);
        }

        @Override
        public void onError(Throwable e) {
            CompletableSource c;

            try {
                c = (CompletableSource) mapper.apply(e);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // Here the mapper's error comes first and the original error second in CompositeException.
                downstream.onError(new CompositeException(ex, e));
                return;
            }

            // A null fallback is reported as a NullPointerException whose cause is the original
            // error, instead of subscribing to nothing.
            if (c == null) {
                NullPointerException npe = new NullPointerException("The CompletableConsumable returned is null");
                npe.initCause(e);
                downstream.onError(npe);
                return;
            }

            // The fallback's observer sends its terminal event directly downstream and shares this
            // arbiter, replacing the main source's finished disposable.
            c.subscribe(new InnerObserver());
        }

        final class InnerObserver implements CompletableObserver {

            @Override
            public void onComplete() {
                downstream.onComplete();
            }

            @Override
            public void onSubscribe(Disposable d) {
                arbiter.update(d);
            }

            @Override
            public void onError(Throwable e) {
                downstream.onError(e);
            }
        }
    }
}
