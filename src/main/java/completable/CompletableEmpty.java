package completable;

/**
 * A Completable that completes immediately when subscribed to.
 */
public final class CompletableEmpty extends q5.b_2 {

    /**
     * Holds no state, so one shared instance serves every subscriber.
     */
    public static final q5.b_2 INSTANCE = new CompletableEmpty();
    
    private CompletableEmpty() {
    }

    @Override
    public void p(q5.c_2 s) {
        x5.c_2.a(s);
    }

}
