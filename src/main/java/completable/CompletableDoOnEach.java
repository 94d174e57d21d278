package completable;

/**
 * Wrap an observer and call the specified callbacks before forwarding the event
 * to the underlying observer.
 */
public final class CompletableDoOnEach extends q5.b_2 {

    final q5.d_2 source;

    final w5.d_2 onSubscribe;
    final w5.d_2 onError;
    final w5.a_2 onComplete;
    final w5.a_2 onTerminate;
    final w5.a_2 onAfterTerminate;
    final w5.a_2 onDispose;

    public CompletableDoOnEach(q5.d_2 source, w5.d_2 onSubscribe, w5.d_2 onError, w5.a_2 onComplete, w5.a_2 onTerminate, w5.a_2 onAfterTerminate, w5.a_2 onDispose) {
        this.source = source;
        this.onSubscribe = onSubscribe;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onTerminate = onTerminate;
        this.onAfterTerminate = onAfterTerminate;
        this.onDispose = onDispose;
    }

    @Override
    protected void p(final q5.c_2 s) {
        source.b(new DoOnEachObserver(s));
    }

    final class DoOnEachObserver implements q5.c_2, t5.b_2 {
        final q5.c_2 downstream;

        t5.b_2 upstream;

        DoOnEachObserver(q5.c_2 observer) {
            this.downstream = observer;
        }

        @Override
        public void a() {
            // After an onSubscribe failure, upstream is DISPOSED and downstream has already had an
            // error, so later completion is dropped.
            if (upstream == x5.b_2.DISPOSED) {
                return;
            }
            try {
                // Runs onComplete, then onTerminate. If either throws, downstream gets onError
                // instead of completion and onAfterTerminate is skipped.
                onComplete.run();
                onTerminate.run();
            } catch (Throwable e) {
                u5.b_2.b(e);
                downstream.onError(e);
                return;
            }

            downstream.a();

            // Runs only after downstream was signalled. Its errors go to L5.a_2.q, never
            // downstream.
            runFinally();
        }

        @Override
        public void b(t5.b_2 d) {
            try {
                onSubscribe.accept(d);
            } catch (Throwable ex) {
                u5.b_2.b(ex);
                // The new disposable is disposed and ex is routed to downstream through x5.c_2.n.
                // This observer is not passed down in that case.
                d.e();
                upstream = x5.b_2.DISPOSED;
                x5.c_2.n(ex, downstream);
                return;
            }

            // Only when x5.b_2.s accepts d is it stored and this observer passed downstream.
            if (x5.b_2.s(this.upstream, d)) {
                this.upstream = d;

                downstream.b(this);
            }
        }

        @Override
        public void e() {
            try {
                // onDispose errors cannot reach downstream, so they go to L5.a_2.q. Upstream is
                // disposed either way.
                onDispose.run();
            } catch (Throwable ex) {
                u5.b_2.b(ex);
                L5.a_2.q(ex);
            }
            upstream.e();
        }

        @Override
        public boolean f() {
            return upstream.f();
        }

        @Override
        public void onError(Throwable e) {
            // An error after an onSubscribe failure goes to L5.a_2.q instead of becoming a second
            // downstream signal.
            if (upstream == x5.b_2.DISPOSED) {
                L5.a_2.q(e);
                return;
            }
            try {
                onError.accept(e);
                onTerminate.run();
            } catch (Throwable ex) {
                u5.b_2.b(ex);
                // If onError throws, onTerminate is skipped. Either failure sends u5.a_2 with the
                // original error first, and onAfterTerminate still runs.
                e = new u5.a_2(e, ex);
            }

            downstream.onError(e);

            runFinally();
        }

        void runFinally() {
            try {
                onAfterTerminate.run();
            } catch (Throwable e) {
                u5.b_2.b(e);
                L5.a_2.q(e);
            }
        }
    }
}
