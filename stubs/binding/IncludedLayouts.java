package binding;

/**
 * Stand-in (the data-binding runtime is not served): the layouts a binding includes, per binding
 * slot: their names, the slots their bindings go to and their layout ids.
 */
public final class IncludedLayouts {

    public String[][] layouts;
    public int[][] indexes;
    public int[][] layoutIds;
}
