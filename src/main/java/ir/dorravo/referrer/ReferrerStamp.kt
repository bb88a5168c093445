/*
 * Reads the registered controller's store on each call, so the list follows the latest records.
 */
package ir.dorravo.referrer

/** The stamp that carries the captured install referrers on the SDK's messages. */
object ReferrerStamp {
    const val NAME = "referrer"

    fun data(): List<ReferrerData> = ReferrerStateController_Provider.get().store.referrers()
}
