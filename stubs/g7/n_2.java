package g7;

/** Stand-in (Firebase is not rebuilt): a component with its event subscriptions. */
public final class n_2 {

    public final Events m = new Events();
    public final Events q = new Events();

    /** Checks that the component is set up. */
    public static void b(n_2 component) {
        t6.b_2.o(component);
    }

    /** Where events go: g(listener, executor) subscribes, d(listener) removes. */
    public static final class Events {
        public final java.util.List<Object> executors = new java.util.ArrayList<>();

        public void g(Object listener, java.util.concurrent.Executor executor) {
            executors.add(executor);
        }

        public void d(Object listener) {
            executors.clear();
        }
    }
}
