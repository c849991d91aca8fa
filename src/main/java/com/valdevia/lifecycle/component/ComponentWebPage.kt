/*
 * Gives web pages lifecycle tracking by turning each framework callback into a WebPageEvent tagged
 * with the page key and passing it to a registry. Attach, destroy, pause and resume also update
 * the tracer, and trace queries are answered by that tracer.
 */
package com.valdevia.lifecycle.component

import android.content.Context
import com.valdevia.pages.fragmentcontainer.page.AbstractBasePage
import unnamed.LifecycleOwner
import unnamed.LifecycleRegistry
import unnamed.WebPageData
import unnamed.WebPageEvent
import unnamed.WebPageLifecycle
import unnamed.WebPageTracer

/**
 * H5
 */
abstract class ComponentWebPage : AbstractBasePage<WebPageData>(), WebPageLifecycle, LifecycleOwner {

    val tracer = WebPageTracer()

    override fun getTraceId(): String {
        return tracer.getTraceId()
    }

    /**
     * Created on first access with this page as owner, which is usually the first lifecycle event.
     */
    val lifecycleRegistry: LifecycleRegistry by lazy {
        LifecycleRegistry(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Create is the only callback that skips the tracer; the superclass handles it before
        // observers hear of it.
        lifecycleRegistry.handleEvent(WebPageEvent.Create(getPageKey()))
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        tracer.onAttach()
        lifecycleRegistry.handleEvent(WebPageEvent.Attach(getPageKey()))
    }

    override fun onDestroy() {
        super.onDestroy()
        tracer.onDestroy()
        lifecycleRegistry.handleEvent(WebPageEvent.Destroy(getPageKey()))
    }

    fun getPageKey(): String {
        // A null id becomes an empty key, so events always carry a non-null string.
        return getPageId() ?: ""
    }

    override fun getTraceTag(): String {
        return tracer.getTraceTag()
    }

    /**
     *  暂停
     */
    override fun pause() {
        // Pause and resume reach both the tracer and observers.
        tracer.onPause()
        lifecycleRegistry.handleEvent(WebPageEvent.Pause(getPageKey()))
    }

    /**
     *  继续
     */
    override fun resume() {
        tracer.onResume()
        lifecycleRegistry.handleEvent(WebPageEvent.Resume(getPageKey()))
    }

    /**
     * Read again on every event, so each event carries whatever id the subclass returns at that
     * moment.
     */
    abstract fun getPageId(): String?

}
