/*
 * Six activity lifecycle steps, declared in the order Android calls them.
 */
package unnamed

enum class ActivityEvent {
    Create, Start, Resume, Pause, Stop, Destroy
}
