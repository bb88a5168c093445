package logging

import loggers.Logger
import source.LogSource
import java.util.Calendar

/**
 * Created only inside this module; send() hands the event to the logger given here.
 */
class LogEvent internal constructor(
    private val logger: Logger,
    var name: String = "",
    val tags: MutableSet<String> = mutableSetOf(),
    val level: LogLevel,
    var throwable: Throwable? = null,
    val extra: LogLevel? = null,
    var data: Map<String, Any?> = emptyMap(),
) {
    var isSynced = false
    var isSilent = false
    internal var sessionId: String? = null
    internal var timestamp: Long? = null
    internal var source: LogSource? = null

    init {
        Calendar.getInstance().time
    }

    fun send() {
        logger.submit(this)
    }

    /**
     * Value comes before name; writing an existing name replaces its earlier value.
     */
    fun addField(value: Any, name: String) {
        // Read-only maps are copied into a mutable one before the field is written; on the JVM a
        // read-only map (mapOf("a" to 1), Map.of) passes "is MutableMap", so only hash maps are kept
        if (data !is HashMap<String, Any?>) {
            data = data.toMutableMap()
        }

        (data as MutableMap<String, Any?>)[name] = value
    }

    /**
     * Tags form a set, so repeated values are kept once.
     */
    fun addTags(vararg values: String) {
        tags.addAll(values)
    }
}
