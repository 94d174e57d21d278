/*
 * Base for pull-only fusion queues without atomic state; both offer forms always throw, so
 * subclasses only supply poll, clear and the rest.
 */
package app.reactive;

import io.reactivex.internal.fuseable.QueueDisposable;

public abstract class NonOfferingQueue<T> implements QueueDisposable<T> {
    @Override
    public final boolean offer(T t) {
        throw new UnsupportedOperationException("Should not be called");
    }

    @Override
    public final boolean offer(T v1, T v2) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
