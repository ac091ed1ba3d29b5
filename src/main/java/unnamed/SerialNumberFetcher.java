package unnamed;

import android.os.Build;

final class SerialNumberFetcher extends cxy implements cyv {
    public SerialNumberFetcher(cxg continuation) {
        super(2, continuation);
    }

    @Override
    public final Object aD(Object obj) {
        cvl.c(obj);
        // Build.getSerial throws SecurityException when the caller lacks the needed permission. It
        // is not caught here.
        String serial = Build.getSerial();
        return serial;
    }

    @Override
    public final Object b(Object obj, Object obj2) {
        dbo scope = (dbo) obj;
        return ((SerialNumberFetcher) c(scope, (cxg) obj2)).aD(cvz.a);
    }

    @Override
    public final cxg c(Object obj, cxg continuation) {
        return new SerialNumberFetcher(continuation);
    }
}
