package i4;

import android.os.RemoteException;

/** Stand-in (Play services ads internals are not served): an ad's remote manager; it keeps the content callback it is given. */
public class j0_2 {

    public s_2 contentCallback;

    public void R0(s_2 callback) throws RemoteException {
        contentCallback = callback;
    }
}
