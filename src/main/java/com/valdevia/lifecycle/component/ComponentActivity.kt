/*
 * Forwards each standard activity lifecycle callback, once the superclass call has returned, as an
 * ActivityEvent to a LifecycleRegistry that is built on first use. Observers register through
 * getLifecycleRegister, which subclasses may override. Because events follow super, observers run
 * after the framework has finished that step.
 */
package com.valdevia.lifecycle.component

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import unnamed.ActivityEvent
import unnamed.LifecycleOwner
import unnamed.LifecycleRegister
import unnamed.LifecycleRegistry

open class ComponentActivity : FragmentActivity(), LifecycleOwner {

    /**
     * Built on first use; onCreate's handleEvent call creates it, so it exists from the first
     * callback onward.
     */
    private val lifecycleRegistry: LifecycleRegistry by lazy {
        LifecycleRegistry(this)
    }

    /**
     * Where observers of this activity's events register, as on ComponentApplication.
     */
    open fun getLifecycleRegister(): LifecycleRegister {
        return lifecycleRegistry
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleRegistry.handleEvent(ActivityEvent.Create)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleRegistry.handleEvent(ActivityEvent.Destroy)
    }

    override fun onPause() {
        super.onPause()
        lifecycleRegistry.handleEvent(ActivityEvent.Pause)
    }

    override fun onResume() {
        super.onResume()
        lifecycleRegistry.handleEvent(ActivityEvent.Resume)
    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry.handleEvent(ActivityEvent.Start)
    }

    override fun onStop() {
        super.onStop()
        lifecycleRegistry.handleEvent(ActivityEvent.Stop)
    }
}
