package unnamed

/**
 * Marks a class that sends its lifecycle events to a [LifecycleRegistry]. It declares nothing, so it
 * does not clash with androidx's getLifecycle().
 */
interface LifecycleOwner
