/*
 * Exercises several Completable operator classes directly, using one shared failing source that
 * always throws the same IOException instance, so assertions can match it exactly. It checks that
 * concatenation subscribes its sources one after another and stops at the first error. It also
 * checks that the side-effect hook sees the error before termination, and that the
 * error-completing and resuming operators turn the failure into completion.
 */
package completable;

import static org.junit.Assert.assertEquals;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CompletableOperatorsTest {

    private final IOException boom = new IOException("boom");
    /**
     * Throws the same boom on every subscription, so one source serves all the checks.
     */
    private final Completable failing = new CompletableFromCallable(() -> { throw boom; });

    @Test
    public void concatRunsItsSourcesInOrderAndStopsAtTheFirstError() {
        List<String> ran = new ArrayList<>();
        new CompletableConcatArray(new CompletableSource[] {
                new CompletableFromRunnable(() -> ran.add("first")),
                new CompletableHide(new CompletableFromCallable(() -> ran.add("second"))),
                failing,
                new CompletableFromRunnable(() -> ran.add("never"))
        }).test().assertError(boom);

        // "never" is absent because the failing third source ends the concatenation before the
        // fourth is subscribed.
        assertEquals(Arrays.asList("first", "second"), ran);
    }

    @Test
    public void errorsArePassedOnUnlessAPredicateOrAFallbackTakesThem() {
        List<Object> seen = new ArrayList<>();
        // Only the error consumer and the terminate action record anything, so the list shows the
        // error arriving first and termination after it.
        new CompletableDoOnEach(failing, d -> { }, seen::add, () -> { }, () -> seen.add("terminate"), () -> { }, () -> { })
                .test().assertError(boom);
        assertEquals(Arrays.asList(boom, "terminate"), seen);

        new CompletableOnErrorComplete(failing, e -> e == boom).test().assertComplete();
        new CompletableOnErrorComplete(failing, e -> false).test().assertError(boom);
        new CompletableResumeNext(failing, e -> CompletableEmpty.INSTANCE).test().assertComplete();
    }
}
