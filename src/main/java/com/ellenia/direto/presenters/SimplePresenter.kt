/*
 * Base presenter that is its own lifecycle owner. It moves a LifecycleRegistry through CREATED,
 * RESUMED and back as the host calls onCreate, attachView, detachView and onDestroy. Work that
 * needs the view goes through runWhenAttached, which runs it now or queues it until the next
 * attachView. onCreate must run first, because it builds the registry that the other lifecycle
 * calls use.
 */
package com.ellenia.direto.presenters

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.ellenia.direto.base.DeliveryApplication
import com.ellenia.direto.interfaces.presenters.BasePresenter
import com.ellenia.direto.interfaces.views.BaseView
import icepick.Icepick

abstract class SimplePresenter<T : BaseView?> : LifecycleOwner, BasePresenter {

  @JvmField internal var view: T? = null
  private var destroyed: Boolean = false
  private lateinit var mLifecycleRegistry: LifecycleRegistry
  /**
   * Queued view actions, replayed in insertion order by attachView and dropped by onDestroy.
   */
  private val pendingActions: MutableList<(T) -> Unit> = mutableListOf()

  internal var app: DeliveryApplication = DeliveryApplication.getInstance()

  @CallSuper
  override fun onCreate(savedInstanceState: Bundle?) {
    Icepick.restoreInstanceState(this, savedInstanceState)
    destroyed = false
    mLifecycleRegistry = LifecycleRegistry(this)
    mLifecycleRegistry.currentState = Lifecycle.State.CREATED
  }

  @CallSuper
  override fun onDestroy() {
    mLifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    // Queued actions are discarded, so none of them runs against a view after destroy.
    pendingActions.clear()
    destroyed = true
  }

  @CallSuper
  override fun onSaveInstanceState(outState: Bundle) {
    Icepick.saveInstanceState(this, outState)
  }

  @Suppress("UNUSED_PARAMETER")
  override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
    // Gives subclasses a chance to handle onRestoreInstanceState() calls
  }

  @Suppress("UNCHECKED_CAST")
  @CallSuper
  final override fun attachView(view: BaseView?) {
    this.view = (view as T)
    if (pendingActions.size > 0) {
      pendingActions.forEach { action ->
        action(view as T)
      }
      pendingActions.clear()
    }
    // Moves to RESUMED through STARTED, so lifecycle observers are notified of start and then of
    // resume.
    mLifecycleRegistry.currentState = Lifecycle.State.STARTED
    mLifecycleRegistry.currentState = Lifecycle.State.RESUMED
  }

  @CallSuper
  final override fun detachView() {
    mLifecycleRegistry.currentState = Lifecycle.State.STARTED
    mLifecycleRegistry.currentState = Lifecycle.State.CREATED
    // Clearing the view makes later runWhenAttached calls queue their work instead of running it.
    view = null
  }

  override fun onPause() {
    // Gives subclasses a chance to handle onPause() calls
  }

  @Suppress("MemberVisibilityCanBePrivate", "UNCHECKED_CAST")
  protected fun runWhenAttached(function: (T) -> Unit) {
    if (view != null) {
      function(view as T)
    } else {
      pendingActions.add(function)
    }
  }

  override fun getLifecycle(): Lifecycle = mLifecycleRegistry
}
