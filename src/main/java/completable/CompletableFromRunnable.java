package completable;

/**
 * A Completable which runs an action and then completes, or signals the error
 * the action threw.
 */
public final class CompletableFromRunnable extends q5.b_2 {

    final w5.a_2 runnable;

    public CompletableFromRunnable(w5.a_2 runnable) {
        this.runnable = runnable;
    }

    @Override
    protected void p(q5.c_2 s) {
        // The disposable goes downstream before run(), so it can be disposed while the action
        // executes.
        t5.b_2 d = t5.c_2.b();
        s.b(d);

        try {
            runnable.run();
        } catch (Throwable e) {
            u5.b_2.b(e);
            // If disposed during run(), no terminal signal is sent, whether the action threw or
            // not.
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
