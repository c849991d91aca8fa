package unnamed

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands each event of its owner (an [ActivityEvent], [ApplicationEvent], AjxPageEvent or
 * WebPageEvent) to its observers, in the order they registered.
 */
class LifecycleRegistry(val owner: LifecycleOwner) : LifecycleRegister {

    private val observers = CopyOnWriteArrayList<LifecycleRegister.Observer>()

    override fun addObserver(observer: LifecycleRegister.Observer) {
        observers.addIfAbsent(observer)
    }

    override fun removeObserver(observer: LifecycleRegister.Observer) {
        observers.remove(observer)
    }

    fun handleEvent(event: Any) {
        for (observer in observers) {
            observer.onEvent(event)
        }
    }
}
