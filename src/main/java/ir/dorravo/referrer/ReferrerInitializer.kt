/*
 * Starts referrer capture for four install sources once the referrer component is prepared.
 * prepare fetches the core component from ComponentRegistry and stores it in ComponentHolder, then
 * creates a ReferrerComponent, keeps it and registers it; start depends on that having happened.
 * start registers a referrer stamp provider and takes the main, Huawei, CafeBazaar and Myket
 * retrievers from one controller. In that order, it either reports a source already marked
 * captured to its listener or requests that source's referrer. Huawei data is read synchronously
 * from a content provider, while CafeBazaar and Myket are reached by binding to their services,
 * with results and failures passed back to each retriever.
 */
package ir.dorravo.referrer

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.support.v4.media.session.CompatHelper
import callbacks.BazaarCallback
import callbacks.MyketCallback
import common.ComponentHolder
import core.CoreComponent
import initializer.ComponentInitializer
import ir.dorravo.SourceType
import ir.dorravo.internal.ComponentRegistry
import ir.dorravo.internal.init.ComponentNotAvailableException
import ir.dorravo.referrer.cafebazaar.communicators.broadcast.ClientReceiver
import ir.dorravo.referrer.messaging.StampRegistrar_Provider
import logging.ApplicationHolder as LogHolder
import utils.Time
import work.constraints.ReferrerDSTStampProvider
import java.util.concurrent.TimeUnit

internal class ReferrerInitializer : ComponentInitializer() {
    /**
     * Assigned only in prepare, to the same instance that is registered with ComponentRegistry.
     */
    lateinit var referrerComponent: ReferrerComponent

    override fun start(context: Context) {
        // Reading the lateinit property fails if prepare() has not run yet
        referrerComponent
        // Adds a stamp provider built from ReferrerStamp to the shared registry before any of the
        // four source checks below run.
        StampRegistrar_Provider.get().registry.addStampProvider(ReferrerDSTStampProvider.create(ReferrerStamp))
        referrerComponent
        // The four blocks below share one pattern: a true entry under the source's name in the
        // retriever's captured map means the referrer is already stored, so the listener is told
        // and no request is made.
        val controller = ReferrerStateController_Provider.get()

        val mainRetriever = controller.mainRetriever
        val mainSource = mainRetriever.sourceType
        // The lookup returns null for a source never recorded, and ?: false treats that as not
        // captured, so the request path runs.
        if (mainRetriever.store.captured[mainSource.name] ?: false) {
            mainRetriever.listener.onCaptured(mainSource)
        } else {
            // The main source has no inline handling here; its retriever's performRequest does the
            // whole request.
            mainRetriever.performRequest()
        }

        val huaweiRetriever = controller.huaweiRetriever
        val huaweiSource = huaweiRetriever.sourceType
        if (huaweiRetriever.store.captured[huaweiSource.name] ?: false) {
            huaweiRetriever.listener.onCaptured(huaweiSource)
        } else {
            LogHolder.logger.debug("Referrer", "Performing ${SourceType.HUAWEI} referrer data request")
            val huaweiContext = huaweiRetriever.context
            // resolveContentProvider returns null when no provider has that authority. Any
            // exception is treated the same way, and both lead to onError without a query.
            val providerAvailable = try {
                huaweiContext.packageManager.resolveContentProvider("com.huawei.appmarket.commondata", 0) != null
            } catch (e: Exception) {
                false
            }
            if (!providerAvailable) {
                huaweiRetriever.onError()
            } else {
                // Queries the app market provider, passing this app's package name as the only
                // selection argument.
                val uri = Uri.parse("content://com.huawei.appmarket.commondata/item/5")
                val contentResolver = huaweiContext.contentResolver
                var cursor: Cursor? = null
                try {
                    cursor = contentResolver.query(
                        uri,
                        null,
                        null,
                        arrayOf(huaweiContext.applicationContext.packageName),
                        null
                    )
                    // A null cursor or an empty result, where moveToFirst is false, is reported
                    // through onError.
                    if (cursor != null && cursor.moveToFirst()) {
                        val unit = TimeUnit.SECONDS
                        // Columns 1 and 2 hold seconds as text, and column 2's value is passed
                        // before column 1's, with column 0's string last. For example, "60"
                        // becomes a Time of 60 seconds. Non-numeric text makes toLong throw, which
                        // the catch below turns into onError.
                        val secondTime = Time(cursor.getString(2).toLong(), unit)
                        val firstTime = Time(cursor.getString(1).toLong(), unit)
                        huaweiRetriever.onReferrerReceived(
                            ReferrerData(true, "HUAWEI", secondTime, firstTime, cursor.getString(0))
                        )
                    } else {
                        huaweiRetriever.onError()
                    }
                } catch (e: Exception) {
                    huaweiRetriever.onError()
                } finally {
                    // Runs on every path, so the cursor is closed even when the callbacks above
                    // throw.
                    cursor?.close()
                }
            }
        }

        val cafeBazaarRetriever = controller.cafeBazaarRetriever
        val cafeBazaarSource = cafeBazaarRetriever.sourceType
        if (cafeBazaarRetriever.store.captured[cafeBazaarSource.name] ?: false) {
            cafeBazaarRetriever.listener.onCaptured(cafeBazaarSource)
        } else {
            LogHolder.logger.debug("Referrer", "Performing ${SourceType.CAFEBAZAAR} referrer data request")
            val client = cafeBazaarRetriever.client.value
            val callback = BazaarCallback(4, cafeBazaarRetriever)
            val clientContext = client.context
            // A missing Bazaar package or any lookup error leaves packageInfo null, which skips
            // the version gate and goes on to connect.
            val packageInfo: PackageInfo? = try {
                CompatHelper.getPackageInfo(clientContext.packageManager, "com.farsitel.bazaar")
            } catch (e: Exception) {
                null
            }
            // longVersionCode is read on API 28 and up, and versionCode below that. A version code
            // of 1700299 is reported through onError without connecting, while 1700300 continues.
            if (packageInfo != null &&
                (if (Build.VERSION.SDK_INT >= 28) packageInfo.longVersionCode else packageInfo.versionCode.toLong()) < 1700300L
            ) {
                (callback.retriever as CafeBazaarReferrerRetriever).onError()
            } else {
                // The callback is attached before branching, so it is set on both the connect path
                // and the already-connected path.
                client.callback = callback
                val state = client.state
                // A request is sent at once only when the state is CONNECTED and a communicator
                // exists. Otherwise a connection is started, unless one is already CONNECTING, in
                // which case nothing more happens here.
                if (!((state == ConnectionState.CONNECTED) and (client.communicator != null))) {
                    if (state != ConnectionState.CONNECTING) {
                        // The state is set before binding, so a second start while the bind is
                        // pending does not open another connection.
                        client.state = ConnectionState.CONNECTING
                        val serviceCommunicator = ServiceCommunicator(clientContext, ClientCallback(client, 0))
                        val intent = Intent("com.cafebazaar.referrer.BIND")
                        intent.component = ComponentName(
                            "com.farsitel.bazaar",
                            "com.farsitel.bazaar.referrerprovider.ReferrerProviderServiceImpl"
                        )
                        // Binding is tried only when the first resolved service belongs to
                        // com.farsitel.bazaar and has a name.
                        val services = clientContext.packageManager.queryIntentServices(intent, 0)
                        val resolveInfo: ResolveInfo? = if (services.isNotEmpty()) services.first() else null
                        var bound = false
                        if (resolveInfo != null) {
                            val serviceInfo = resolveInfo.serviceInfo
                            if (serviceInfo != null) {
                                if (("com.farsitel.bazaar" == serviceInfo.packageName) and (serviceInfo.name != null)) {
                                    // Flag 1 is Context.BIND_AUTO_CREATE.
                                    bound = clientContext.bindService(intent, serviceCommunicator, 1)
                                }
                            }
                        }
                        if (bound) {
                            client.communicator = serviceCommunicator
                        } else {
                            // When the service is not bound, a broadcast communicator is used
                            // instead and added to the shared ClientReceiver.communicators
                            // collection.
                            val broadcastCommunicator = BroadcastCommunicator(clientContext, ClientCallback(client, 1))
                            ClientReceiver.communicators.add(broadcastCommunicator)
                            client.communicator = broadcastCommunicator
                        }
                    }
                } else {
                    // Already connected, so the client is asked for the referrer without
                    // reconnecting.
                    client.requestReferrer()
                }
            }
        }

        val myketRetriever = controller.myketRetriever
        val myketSource = myketRetriever.sourceType
        if (myketRetriever.store.captured[myketSource.name] ?: false) {
            myketRetriever.listener.onCaptured(myketSource)
        } else {
            LogHolder.logger.debug("Referrer", "Performing ${SourceType.MYKET} referrer data request")
            val myketClient = myketRetriever.client.value
            val myketCallback = MyketCallback(myketRetriever)
            // Unlike Bazaar, Myket has no version gate and no broadcast fallback, so a failed
            // lookup or bind goes straight to onError.
            myketClient.callback = myketCallback
            val intent = Intent("ir.mservices.market.InstallReferrerService.BIND")
            intent.setPackage("ir.mservices.market")
            val myketContext = myketClient.context
            val services = myketContext.packageManager.queryIntentServices(intent, 0)
            val resolveInfo: ResolveInfo? = if (services.isNotEmpty()) services.first() else null
            var bound = false
            if (resolveInfo != null) {
                val serviceInfo = resolveInfo.serviceInfo
                if (serviceInfo != null) {
                    if (("ir.mservices.market" == serviceInfo.packageName) and (serviceInfo.name != null)) {
                        // The client itself is passed as the ServiceConnection, and a
                        // SecurityException from bindService counts as not bound.
                        bound = try {
                            myketContext.bindService(intent, myketClient, 1)
                        } catch (e: SecurityException) {
                            false
                        }
                    }
                }
            }
            if (!bound) {
                (myketCallback.retriever as MyketReferrerRetriever).onError()
            }
        }
    }

    /**
     * Must complete before start. When no core component is registered, it throws before
     * referrerComponent is set or anything is registered under Referrer.
     */
    @Throws(ComponentNotAvailableException::class)
    override fun prepare(context: Context) {
        val coreComponent = ComponentRegistry.getComponent(CoreComponent::class.java)
            ?: throw ComponentNotAvailableException("Could not obtain Metrix component Core")
        ComponentHolder.core = coreComponent
        val component = ReferrerComponent()
        referrerComponent = component
        ComponentRegistry.registerComponent("Referrer", ReferrerComponent::class.java, component)
    }
}
