package app.coroutine

import kotlinx.coroutines.flow.FlowCollector

import app.data.TransData
import app.model.Payload

/**
 * FlowEmitter 类：
 * 将 payload 封装为 TransData(2, payload) 并交给 flow 处理。
 *
 * @property flow 接收 TransData 的流对象
 * @property payload 被封装为 TransData 的数据内容
 */
class FlowEmitter (
    private val flow: FlowCollector<TransData>,
    private val payload: Payload,
) {
    /**
     * Each invocation wraps the same payload in a new TransData tagged 2.
     */
    suspend operator fun invoke() {
        flow.emit(TransData(2, payload))
    }
}
