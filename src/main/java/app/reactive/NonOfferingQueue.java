package app.reactive;

/**
 * Same contract as AtomicQueueBase, without atomic state: offer always throws.
 */
public abstract class NonOfferingQueue<T> implements fuseable.QueueDisposable<T> {
    @Override
    public final boolean offer(T t) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
