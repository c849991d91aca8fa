/*
 * Turns the Application's attach, create and trim-memory callbacks into ApplicationEvents on a
 * LifecycleRegistry built on first use, each posted after the superclass call. Attach fires from
 * attachBaseContext, which the framework calls before onCreate, so the registry is first built
 * there. TrimMemory passes on the level the system supplied.
 */
package com.valdevia.lifecycle.component

import android.app.Application
import android.content.Context
import unnamed.ApplicationEvent
import unnamed.LifecycleOwner
import unnamed.LifecycleRegister
import unnamed.LifecycleRegistry

open class ComponentApplication : Application(), LifecycleOwner {

    private val lifecycleRegistry: LifecycleRegistry by lazy {
        LifecycleRegistry(this)
    }

    open fun getLifecycleRegister(): LifecycleRegister {
        return lifecycleRegistry
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        lifecycleRegistry.handleEvent(ApplicationEvent.Attach)
    }

    override fun onCreate() {
        super.onCreate()
        lifecycleRegistry.handleEvent(ApplicationEvent.Create)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        lifecycleRegistry.handleEvent(ApplicationEvent.TrimMemory(level))
    }
}
