/*
 * Runs one of two actions on a ServiceConnector, chosen by the mode given at construction. Mode 0
 * asks the held service for a Bundle, stamps the caller's package name on it and wraps it in a
 * ResultWrapper. Any other mode finishes a pending connect by setting the connector's state to
 * connected and calling its listener. ServiceConnector.connect hands a mode-1 instance to
 * BindAttempt as its completion action.
 */
package app.bazaar.service;

import client.BundleService;

import result.ResultWrapper;

import callback.ConnectionCallback;

import core.VoidResult;

import android.os.Bundle;
import android.os.RemoteException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ServiceConnectTask extends Lambda implements Function0 {
    /**
     * Mode 0 selects the bundle fetch; every other value selects the connected notice.
     */
    public final int mode;
    public final ServiceConnector connector;

    public ServiceConnectTask(ServiceConnector serviceConnector, int i) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.mode = i;
        this.connector = serviceConnector;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.mode) {
                case 0:
                    try {
                        Object obj = this.connector.service;
                        // No service is held before connect or after disconnect, so the caller
                        // must handle a null result.
                        if (obj == null) {
                            return null;
                        }
                        Bundle bundle = ((BundleService) obj).fetchBundle();
                        if (bundle == null) {
                            return null;
                        }
                        bundle.putString("package_name", this.connector.context.getPackageName());
                        return new ResultWrapper(bundle);
                    } catch (RemoteException th) {
                        // Failure code 5 reaches the listener before the rethrow, so it is
                        // reported even if the caller swallows the exception.
                        ConnectionCallback connectionCallback = this.connector.listener;
                        if (connectionCallback != null) {
                            connectionCallback.onFailure(5);
                        }
                        throw th;
                    }
                default:
                    {
                        ServiceConnector serviceConnector = this.connector;
                        // Locks the same monitor that connect uses, so setting state 2 cannot
                        // interleave with connect's check for state 1.
                        synchronized (serviceConnector) {
                            serviceConnector.state = 2;
                            ConnectionCallback connectionCallback = serviceConnector.listener;
                            if (connectionCallback != null) {
                                connectionCallback.onConnected();
                            }
                        }
                        return VoidResult.INSTANCE;
                    }
            }
        } catch (Throwable th) {
            // A checked RemoteException passes out unchanged through a Function0 signature that
            // declares none.
            throw sneakyRethrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
