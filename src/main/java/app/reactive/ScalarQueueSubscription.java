/*
 * Delivers at most one value, or a completion or an error, to a downstream Observer, with the int
 * state deciding the path. The state is 8 after fusion is granted, 16 while a fused value waits
 * for poll, 32 once it is taken or cleared, 4 after dispose, and 2 after a direct emission or
 * terminal event. The mask 54 is 32+16+4+2, so complete, emit and fail do nothing once any of
 * those states is reached.
 */
package app.reactive;

import io.reactivex.Observer;
import io.reactivex.plugins.RxJavaPlugins;

public abstract class ScalarQueueSubscription<T> extends AtomicQueueBase<T> {
    private static final long serialVersionUID = -5502432239815349361L;
    protected final Observer downstream;
    protected T value;

    public ScalarQueueSubscription(Observer downstream) {
        this.downstream = downstream;
    }

    public final void complete() {
        if ((get() & 54) != 0) {
            return;
        }
        lazySet(2);
        this.downstream.onComplete();
    }

    @Override
    public final void clear() {
        lazySet(32);
        this.value = null;
    }

    // In fused mode the value is kept for poll(); otherwise it goes straight downstream.
    public final void emit(T t) {
        int i = get();
        if ((i & 54) == 0) {
            Observer downstream = this.downstream;
            // State 8 means the downstream chose async fusion, so onNext(null) only signals it to
            // call poll.
            if (i == 8) {
                this.value = t;
                lazySet(16);
                downstream.onNext(null);
            } else {
                lazySet(2);
                downstream.onNext(t);
            }
            // If the downstream disposed during onNext, the state is 4 and completion is skipped.
            if (get() != 4) {
                downstream.onComplete();
            }
        }
    }

    @Override
    public void dispose() {
        set(4);
        this.value = null;
    }

    @Override
    public final boolean isDisposed() {
        return get() == 4;
    }

    public final void fail(Throwable error) {
        if ((get() & 54) != 0) {
            RxJavaPlugins.onError(error);
            return;
        }
        lazySet(2);
        this.downstream.onError(error);
    }

    @Override
    public final boolean isEmpty() {
        return get() != 16;
    }

    @Override
    public final int requestFusion(int i) {
        // Only async fusion, bit 2, is offered; any request without it gets 0.
        if ((i & 2) == 0) {
            return 0;
        }
        lazySet(8);
        return 2;
    }

    @Override
    public final T poll() {
        if (get() != 16) {
            return null;
        }
        T t = this.value;
        this.value = null;
        lazySet(32);
        return t;
    }
}
