package s5;

/** Stand-in (Play services tasks are not served): a success continuation. */
public interface g_2 {
    o_2 n(Object value);
}
