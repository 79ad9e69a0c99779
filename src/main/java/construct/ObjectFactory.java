package construct;

/** Makes new objects: an instance, a container or a list. */
public interface ObjectFactory {
    Object get();

    Object create();

    Object createList();
}
