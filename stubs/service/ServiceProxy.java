// Stand-in for a Google Play services API's binder proxy (outside code), written from its callers.
package service;

import android.os.IBinder;

public class ServiceProxy extends BaseProxy {
    public ServiceProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
