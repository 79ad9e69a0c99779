package functions;

import kotlin.jvm.functions.Function1;

/** A step of a backend call: maps or handles the value it is given. */
public interface Callback extends Function1<Object, Object> {
}
