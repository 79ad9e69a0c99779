package n3;

/** Object pools. */
public final class d_2 {

    /** A thread-safe pool of at most size objects that the factory makes. */
    public static m0.d_2 a(int size, t8.c_2 factory) {
        java.util.ArrayDeque<Object> free = new java.util.ArrayDeque<>();
        return new m0.d_2() {
            @Override
            public synchronized Object g() {
                Object pooled = free.poll();
                // An empty pool makes a new object instead of waiting.
                return pooled != null ? pooled : factory.create();
            }

            @Override
            public synchronized boolean c(Object object) {
                // Once size objects are held, further returns are refused with false. ArrayDeque
                // throws on a null object.
                return free.size() < size && free.offer(object);
            }
        };
    }
}
