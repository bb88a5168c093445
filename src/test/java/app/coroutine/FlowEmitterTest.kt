/*
 * Checks FlowEmitter: each invocation emits a fresh TransData to the collector, tagged 2 and
 * carrying the payload given at construction.
 */
package app.coroutine

import kotlinx.coroutines.flow.FlowCollector
import app.data.TransData
import app.model.Payload
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test

class FlowEmitterTest {
    @Test
    fun eachCallEmitsANewTransDataTaggedTwo() {
        val emitted = mutableListOf<TransData>()
        val flow = object : FlowCollector<TransData> {
            override suspend fun emit(value: TransData) {
                emitted.add(value)
            }
        }
        val payload = Payload()
        val emitter = FlowEmitter(flow, payload)
        // The collector never suspends, so both emissions finish before startCoroutine returns;
        // the completion rethrows any failure into the test.
        suspend { emitter(); emitter() }.startCoroutine(Continuation(EmptyCoroutineContext) { it.getOrThrow() })
        assertEquals(2, emitted.size)
        // Distinct objects show that no TransData is reused between calls.
        assertNotSame(emitted[0], emitted[1])
        for (data in emitted) {
            assertEquals(2, data.tag)
            assertSame(payload, data.payload)
        }
    }
}
