/*
 * Exercises ScalarQueueSubscription in both modes: pushed straight to an observer, and fused,
 * where the value waits to be polled.
 */
package app.reactive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import io.reactivex.Observer;
import io.reactivex.internal.fuseable.QueueFuseable;
import io.reactivex.observers.TestObserver;

import org.junit.Test;

public class ScalarQueueSubscriptionTest {

    /**
     * Both cases build one of these around their own TestObserver.
     */
    static final class Scalar extends ScalarQueueSubscription<String> {
        Scalar(Observer<String> downstream) {
            super(downstream);
        }
    }

    @Test
    public void oneValueGoesDownstreamThenCompletesOrWaitsForPollWhenFused() {
        TestObserver<String> plain = new TestObserver<>();
        Scalar scalar = new Scalar(plain);
        plain.onSubscribe(scalar);
        scalar.emit("a");
        // The second emit is dropped; assertResult expects only a, then completion.
        scalar.emit("b");
        plain.assertResult("a");

        TestObserver<String> fusedObserver = new TestObserver<>();
        Scalar fused = new Scalar(fusedObserver);
        fusedObserver.onSubscribe(fused);
        // Asked for any fusion, it takes the async mode.
        assertEquals(QueueFuseable.ASYNC, fused.requestFusion(QueueFuseable.ANY));
        fused.emit("c");
        assertEquals("c", fused.poll());
        // A second poll finds the queue empty; completion was still signalled to the observer.
        assertNull(fused.poll());
        fusedObserver.assertComplete();
    }
}
