package unnamed

sealed class WebPageEvent {
    data class Create(val key: String) : WebPageEvent()
    data class Attach(val key: String) : WebPageEvent()
    data class Destroy(val key: String) : WebPageEvent()
    data class Pause(val key: String) : WebPageEvent()
    data class Resume(val key: String) : WebPageEvent()
}
