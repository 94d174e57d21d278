package completable;

/**
 * Completes instead of failing if a source CompletableConsumable signals an onError
 * that the predicate accepts.
 */
public final class CompletableOnErrorComplete extends q5.b_2 {

    final q5.d_2 source;

    final w5.g_2 predicate;

    public CompletableOnErrorComplete(q5.d_2 source, w5.g_2 predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    protected void p(final q5.c_2 s) {
        source.b(new OnErrorCompleteObserver(s));
    }

    final class OnErrorCompleteObserver implements q5.c_2 {

        private final q5.c_2 downstream;

        OnErrorCompleteObserver(q5.c_2 observer) {
            this.downstream = observer;
        }

        @Override
        public void a() {
            downstream.a();
        }

        @Override
        public void b(t5.b_2 d) {
            // The disposable is passed down unchanged; this observer keeps no state.
            downstream.b(d);
        }

        @Override
        public void onError(Throwable e) {
            boolean b;
            try {
                // A throwing predicate yields u5.a_2 holding the original error first and the
                // predicate's error second.
                b = predicate.test(e);
            } catch (Throwable ex) {
                u5.b_2.b(ex);
                downstream.onError(new u5.a_2(e, ex));
                return;
            }
            // True turns the error into completion. False forwards the original error unchanged.
            if (b) {
                downstream.a();
            } else {
                downstream.onError(e);
            }
        }
    }
}
