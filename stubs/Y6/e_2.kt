// Stand-in for kotlinx.coroutines' FlowCollector (outside code), written from its callers.
package Y6

/** Receives the values a flow emits, one suspend call each. */
interface e_2<T> {
    suspend fun n(value: T)
}
