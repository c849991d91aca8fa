package unnamed

import java.util.UUID

/**
 * Traces one AJX page: a trace id, and the stages the page has gone through, in order.
 */
class PageTracer {
    private val traceId = UUID.randomUUID().toString()
    private var pageKey = ""
    val stages = ArrayList<String>()

    fun getTraceId(): String = traceId

    /**
     * Names the page once its JS runs.
     */
    fun getTraceTag(): String = "ajx:$pageKey"

    fun onAttach() = mark("attach")

    fun onRunStateInit() = mark("runStateInit")

    fun onRunJs(pageKey: String) {
        this.pageKey = pageKey
        mark("runJs")
    }

    fun onReady() = mark("ready")

    fun onFirstRender() = mark("firstRender")

    fun onFullEvent() = mark("fullEvent")

    fun onPause() = mark("pause")

    fun onResume() = mark("resume")

    fun onRelease() = mark("release")

    fun onDestroy() = mark("destroy")

    /**
     * Ends the trace: its stages are dropped.
     */
    fun onTraceDestroy() = stages.clear()

    private fun mark(stage: String) {
        stages.add(stage)
    }
}
