/*
 * An abstract Ajx page that reports its lifecycle both to a PageTracer and, as AjxPageEvents, to a
 * LifecycleRegistry built on first use. Each Ajx callback, and also onAttach and resume, tells the
 * tracer first and then posts the event. onCreate only posts an event, and traceDestroy only
 * reaches the tracer. Create, Destroy and RunJs carry the key from getPageKey, while Ready and
 * RunStateInit carry their callback arguments. The trace id and tag are read from the same tracer,
 * so trace state is shared across these callbacks.
 */
package com.valdevia.lifecycle.component

import android.content.Context
import com.autonavi.minimap.ajx3.context.IAjxTimelineListener
import com.autonavi.minimap.ajx3.context.IJsPage
import com.valdevia.ajx3.views.AmapAjxView
import com.valdevia.pages.fragmentcontainer.page.AbstractBasePage
import unnamed.AjxPageData
import unnamed.AjxPageEvent
import unnamed.LifecycleOwner
import unnamed.LifecycleRegister
import unnamed.LifecycleRegistry
import unnamed.PageTracer

abstract class ComponentAjxPage : AbstractBasePage<AjxPageData>(), IJsPage, IAjxTimelineListener,
    AmapAjxView.AjxListener, LifecycleOwner {

    val tracer = PageTracer()

    override fun getTraceId(): String {
        return tracer.getTraceId()
    }

    private val lifecycleRegistry: LifecycleRegistry by lazy {
        LifecycleRegistry(this)
    }

    /**
     * Where observers of this page's events register, as on ComponentActivity.
     */
    open fun getLifecycleRegister(): LifecycleRegister {
        return lifecycleRegistry
    }

    override fun onCreate() {
        super.onCreate()
        lifecycleRegistry.handleEvent(AjxPageEvent.Create(getPageKey()))
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        tracer.onAttach()
        lifecycleRegistry.handleEvent(AjxPageEvent.Attach)
    }

    fun getPageKey(): String {
        // A null id becomes an empty key rather than null, so the event constructors and the
        // tracer always receive a String.
        return getPageId() ?: ""
    }

    override fun getTraceTag(): String {
        return tracer.getTraceTag()
    }

    /**
     * Does nothing here; subclasses may override it.
     */
    open fun onHook() {

    }

    /**
     * No super call is made here; the tracer is closed before observers see Destroy.
     */
    override fun onAjxDestroy() {
        tracer.onDestroy()
        lifecycleRegistry.handleEvent(AjxPageEvent.Destroy(getPageKey()))
    }

    override fun onAjxFirstRender() {
        tracer.onFirstRender()
        lifecycleRegistry.handleEvent(AjxPageEvent.FirstRender)
    }

    override fun onAjxFullEvent() {
        tracer.onFullEvent()
        lifecycleRegistry.handleEvent(AjxPageEvent.FullEvent)
    }

    override fun onAjxReady(time: Long) {
        tracer.onReady()
        lifecycleRegistry.handleEvent(AjxPageEvent.Ready(time))
    }

    override fun onAjxRelease() {
        tracer.onRelease()
        lifecycleRegistry.handleEvent(AjxPageEvent.Release)
    }

    override fun onAjxRunJs() {
        tracer.onRunJs(pageKey = getPageKey())
        lifecycleRegistry.handleEvent(AjxPageEvent.RunJs)
    }

    override fun onAjxRunStateInit(state: Int) {
        tracer.onRunStateInit()
        lifecycleRegistry.handleEvent(AjxPageEvent.RunStateInit(state))
    }

    /**
     * Only the tracer is told; unlike resume, no AjxPageEvent is posted.
     */
    open fun pause() {
        tracer.onPause()
    }

    open fun resume() {
        tracer.onResume()
        lifecycleRegistry.handleEvent(AjxPageEvent.Resume)
    }

    fun traceDestroy() {
        tracer.onTraceDestroy()
    }

    abstract fun getPageId(): String?

}
