package i4;

/** Stand-in (Play services ads internals are not served): a remote object that reports an id. */
public interface h1_2 {
    String b() throws android.os.RemoteException;
}
