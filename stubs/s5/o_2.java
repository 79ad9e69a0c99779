package s5;

/** Stand-in (Play services tasks are not served): a completed task and its result. */
public final class o_2 {

    public final Object result;

    public o_2(Object result) {
        this.result = result;
    }
}
