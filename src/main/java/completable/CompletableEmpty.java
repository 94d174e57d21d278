/*
 * Shared singleton Completable that completes each subscriber immediately through
 * EmptyDisposable.complete, with no work and no upstream.
 */
package completable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.internal.disposables.EmptyDisposable;

/**
 * A Completable that completes immediately when subscribed to.
 */
public final class CompletableEmpty extends Completable {

    public static final Completable INSTANCE = new CompletableEmpty();
    
    private CompletableEmpty() {
    }

    @Override
    public void subscribeActual(CompletableObserver s) {
        EmptyDisposable.complete(s);
    }

}
