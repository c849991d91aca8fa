/*
 * A sealed set of AJX page events, so a when over them can be exhaustive. Only Create, Destroy,
 * Ready and RunStateInit carry a value.
 */
package unnamed

sealed class AjxPageEvent {
    data class Create(val key: String) : AjxPageEvent()
    data object Attach : AjxPageEvent()
    data class Destroy(val key: String) : AjxPageEvent()
    data object FirstRender : AjxPageEvent()
    data object FullEvent : AjxPageEvent()
    data class Ready(val time: Long) : AjxPageEvent()
    data object Release : AjxPageEvent()
    data object RunJs : AjxPageEvent()
    data class RunStateInit(val state: Int) : AjxPageEvent()
    data object Resume : AjxPageEvent()
}
