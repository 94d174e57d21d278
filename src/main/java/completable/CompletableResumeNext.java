package completable;

/**
 * Returns the original Completable if no error happened, otherwise calls the next CompletableConsumable function
 * and executes that.
 */
public final class CompletableResumeNext extends q5.b_2 {
    final q5.d_2 source;
    final w5.e_2 mapper;

    public CompletableResumeNext(q5.d_2 source, w5.e_2 errorMapper) {
        this.source = source;
        this.mapper = errorMapper;
    }

    @Override
    protected void p(final q5.c_2 s) {
        // One arbiter goes downstream up front. Both the source's and the fallback's observers
        // pass their disposables to it, so downstream keeps a single handle across the switch.
        final x5.e_2 arbiter = new x5.e_2();
        s.b(arbiter);

        source.b(new ResumeNextObserver(s, arbiter));
    }

    final class ResumeNextObserver implements q5.c_2 {

        final q5.c_2 downstream;

        private final x5.e_2 arbiter;

        ResumeNextObserver(q5.c_2 observer, x5.e_2 arbiter) {
            this.downstream = observer;
            this.arbiter = arbiter;
        }

        @Override
        public void a() {
            downstream.a();
        }

        @Override
        public void b(t5.b_2 d) {
            arbiter.b(d);
        }

        @Override
        public void onError(Throwable e) {
            q5.d_2 c;

            try {
                c = (q5.d_2) mapper.apply(e);
            } catch (Throwable ex) {
                u5.b_2.b(ex);
                // Here the mapper's error comes first and the original error second in u5.a_2.
                downstream.onError(new u5.a_2(ex, e));
                return;
            }

            // A null fallback becomes a NullPointerException whose cause is the original error.
            if (c == null) {
                NullPointerException npe = new NullPointerException("The CompletableConsumable returned is null");
                npe.initCause(e);
                downstream.onError(npe);
                return;
            }

            // The fallback's own errors go downstream as they are; the mapper is not applied a
            // second time.
            c.b(new InnerObserver());
        }

        final class InnerObserver implements q5.c_2 {

            @Override
            public void a() {
                downstream.a();
            }

            @Override
            public void b(t5.b_2 d) {
                arbiter.b(d);
            }

            @Override
            public void onError(Throwable e) {
                downstream.onError(e);
            }
        }
    }
}
