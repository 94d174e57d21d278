/*
 * Sits between an upstream source and a downstream Observer, passing terminal events on once and
 * acting as the downstream's queue and Disposable. onSubscribe must come first: it stores the
 * upstream, keeps it as a queue when it supports fusion, and only then hands itself downstream.
 * clear, isEmpty, dispose and isDisposed all delegate to what it stored.
 */
package app.reactive;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.fuseable.QueueDisposable;
import io.reactivex.internal.fuseable.QueueFuseable;
import io.reactivex.plugins.RxJavaPlugins;

public abstract class ForwardingFuseableSubscriber<T, U> implements Observer<T>, QueueDisposable<U> {
    protected boolean done;
    protected final Observer<? super U> downstream;
    protected QueueDisposable<T> queue;
    /**
     * Fusion mode the upstream granted; it stays 0 unless requestUpstreamFusion succeeds.
     */
    protected int sourceMode;
    protected Disposable upstream;

    public ForwardingFuseableSubscriber(Observer<? super U> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onComplete() {
        if (!this.done) {
            this.done = true;
            this.downstream.onComplete();
        }
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // validate rejects a null d or a second call, leaving the first upstream in place.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            if (d instanceof QueueDisposable) {
                this.queue = (QueueDisposable) d;
            }
            // The shouldSubscribe hook lets a subclass stop the downstream from ever seeing
            // onSubscribe; afterSubscribe runs only once the downstream has it.
            if (shouldSubscribe()) {
                this.downstream.onSubscribe(this);
                afterSubscribe();
            }
        }
    }

    protected void afterSubscribe() {
    }

    @Override
    public void clear() {
        this.queue.clear();
    }

    protected boolean shouldSubscribe() {
        return true;
    }

    @Override
    public void dispose() {
        this.upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return this.upstream.isDisposed();
    }

    @Override
    public final boolean offer(U v) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final boolean offer(U v1, U v2) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    protected final void fail(Throwable error) {
        Exceptions.throwIfFatal(error);
        // throwIfFatal rethrows fatal errors first. Otherwise the upstream is told to stop before
        // the error is forwarded.
        this.upstream.dispose();
        onError(error);
    }

    // Asks the upstream queue for the given fusion mode and remembers the granted mode.
    protected final int requestUpstreamFusion(int i) {
        QueueFuseable<T> queue = this.queue;
        // Bit 4 is QueueFuseable.BOUNDARY; a caller asking for it, or a non-fuseable upstream,
        // gets 0, meaning no fusion.
        if (queue == null || (i & 4) != 0) {
            return 0;
        }
        int mode = queue.requestFusion(i);
        if (mode == 0) {
            return mode;
        }
        this.sourceMode = mode;
        return mode;
    }

    @Override
    public boolean isEmpty() {
        return this.queue.isEmpty();
    }

    @Override
    public void onError(Throwable error) {
        // A second error after termination goes to the global RxJavaPlugins handler instead of
        // downstream.
        if (this.done) {
            RxJavaPlugins.onError(error);
            return;
        }
        this.done = true;
        this.downstream.onError(error);
    }
}
