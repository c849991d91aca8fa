/*
 * A closed set of application lifecycle events; only TrimMemory carries data, the level it was
 * sent with.
 */
package unnamed

sealed class ApplicationEvent {
    data object Attach : ApplicationEvent()
    data object Create : ApplicationEvent()
    data class TrimMemory(val level: Int) : ApplicationEvent()
}
