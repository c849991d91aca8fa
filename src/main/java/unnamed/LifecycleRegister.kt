package unnamed

/**
 * Where observers of an owner's lifecycle events register.
 */
interface LifecycleRegister {

    fun interface Observer {
        fun onEvent(event: Any)
    }

    fun addObserver(observer: Observer)

    fun removeObserver(observer: Observer)
}
