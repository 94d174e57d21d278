package completable;

import java.util.concurrent.Callable;

/**
 * A Completable that runs a Callable and if it doesn't throw an exception, it calls a CompletableObserver's
 * onComplete.
 */
public final class CompletableFromCallable extends q5.b_2 {

    final Callable callable;

    public CompletableFromCallable(Callable callable) {
        this.callable = callable;
    }

    @Override
    protected void p(q5.c_2 s) {
        t5.b_2 d = t5.c_2.b();
        s.b(d);

        try {
            // The returned value is discarded; only whether call() throws matters.
            callable.call();
        } catch (Throwable e) {
            u5.b_2.b(e);
            // If disposed during call(), neither the error nor the completion reaches the
            // subscriber.
            if (!d.f()) {
                s.onError(e);
            }
            return;
        }

        if (!d.f()) {
            s.a();
        }
    }
}
