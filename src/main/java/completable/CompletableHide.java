package completable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;

/**
 * A Completable that hides the identity of another completable source.
 */
public final class CompletableHide extends Completable {
    final CompletableSource source;

    public CompletableHide(CompletableSource source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(final CompletableObserver s) {
        // The caller subscribes straight to the source. The source object is never handed out,
        // only this wrapper.
        source.subscribe(s);
    }
}
