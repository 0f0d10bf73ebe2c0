package com.branelor.rooms.classinfo.ui

import bindings.ViewBindingHolder

import classinfo.ClassInfoEventCollector
import classinfo.MessageOptionType
import classinfo.MultipleSelectionQuestion
import classinfo.ObserverLambda
import classinfo.ParcelableSavedValue

import coroutines.CoroutineLauncher

import delegates.LazyFactory
import kotlin.LazyThreadSafetyMode as LazyMode

import app.language.DefaultViewModelFactoryProvider as FactoryProducerFunction
import functions.FunctionObserver
import app.dining.flow.SwitchingProviderFunction as ProducerFunction

import lifecycle.LifecycleScopes

import utils.FragmentProducer
import utils.FragmentUtils
import utils.OwnerStoreProducer

import viewmodels.LazyViewModel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.branelor.core.ui.customviews.WaitListProgress
import com.branelor.rooms.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textview.MaterialTextView

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ClassInfoFragment : Hilt_ClassInfoFragment() {
    /**
     * A new adapter is created and stored here each time X runs.
     */
    var adapter: ParcelableSavedValue? = null
    var binding: ViewBindingHolder? = null
    val viewModelLazy: LazyViewModel

    init {
        // One owner is resolved lazily and shared by both store producers and the factory
        // producer, so all three see the same owner.
        val ownerProducer = FragmentProducer(20, this)
        val ownerLazy = LazyFactory.create(LazyMode.NONE, ProducerFunction(ownerProducer, 26))
        viewModelLazy = FragmentUtils.lazyViewModel(
            this,
            MultipleSelectionQuestion::class,
            OwnerStoreProducer(ownerLazy, 22),
            OwnerStoreProducer(ownerLazy, 23),
            FactoryProducerFunction(this, ownerLazy, 25)
        )
    }

    /**
     * Every observer below is bound to viewLifecycleOwner, so it stops when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        // The binding can be null, so each use reads it again and checks it.
        val b10 = this.binding
        if (b10 != null) {
            val coordinatorLayout = b10.root as CoordinatorLayout?
            coordinatorLayout?.announceForAccessibility(getString(2132018072))
        }
        // The adapter is attached before listState is observed, so the first list emission has an
        // adapter to reach.
        val parcelableSavedValue = ParcelableSavedValue(ParcelableSavedValue.DIFF_CALLBACK)
        this.adapter = parcelableSavedValue
        val b26 = this.binding
        if (b26 != null) {
            val recyclerView = b26.listView as RecyclerView?
            recyclerView?.setAdapter(parcelableSavedValue)
        }
        FragmentUtils.collectFlow(getViewModel().eventsFlow, viewLifecycleOwner, null, ClassInfoEventCollector(this, null), 6)
        getViewModel().listState.observe(viewLifecycleOwner, FunctionObserver(15, ObserverLambda(this, 0)))
        // This coroutine is scoped from viewLifecycleOwner, as the observers are.
        CoroutineLauncher.launch(LifecycleScopes.scopeOf(viewLifecycleOwner), null, null, MessageOptionType(this, null), 3)
        getViewModel().headerState.observe(viewLifecycleOwner, FunctionObserver(15, ObserverLambda(this, 1)))
        getViewModel().loadingState.observe(viewLifecycleOwner, FunctionObserver(15, ObserverLambda(this, 2)))
        getViewModel().contentState.observe(viewLifecycleOwner, FunctionObserver(15, ObserverLambda(this, 3)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: android.os.Bundle?): View {
        // With attachToRoot false, the caller attaches the returned view.
        val inflate = inflater.inflate(2131558457, container, false)
        // Before each lookup, i is set to the id being looked up. A missing view then reports that
        // id.
        var i = R.id.buttonBack
        val appCompatImageView = FragmentUtils.findChildView(R.id.buttonBack, inflate) as AppCompatImageView?
        if (appCompatImageView != null) {
            i = R.id.button_container
            val linearLayout = FragmentUtils.findChildView(R.id.button_container, inflate) as LinearLayout?
            if (linearLayout != null) {
                i = R.id.plans_stories_list
                val recyclerView = FragmentUtils.findChildView(R.id.plans_stories_list, inflate) as RecyclerView?
                if (recyclerView != null) {
                    i = R.id.progress_view
                    val nestedScrollView = FragmentUtils.findChildView(R.id.progress_view, inflate) as NestedScrollView?
                    if (nestedScrollView != null) {
                        i = R.id.room_app_bar
                        val appBarLayout = FragmentUtils.findChildView(R.id.room_app_bar, inflate) as AppBarLayout?
                        if (appBarLayout != null) {
                            i = R.id.titleText
                            val materialTextView = FragmentUtils.findChildView(R.id.titleText, inflate) as MaterialTextView?
                            if (materialTextView != null) {
                                i = R.id.tv_empty_state
                                val materialTextView2 = FragmentUtils.findChildView(R.id.tv_empty_state, inflate) as MaterialTextView?
                                if (materialTextView2 != null) {
                                    i = R.id.waitList_progress_container
                                    val waitListProgress = FragmentUtils.findChildView(R.id.waitList_progress_container, inflate) as WaitListProgress?
                                    if (waitListProgress != null) {
                                        i = R.id.webview
                                        val webView = FragmentUtils.findChildView(R.id.webview, inflate) as WebView?
                                        if (webView != null) {
                                            // The inflated root must be a CoordinatorLayout, or
                                            // this cast throws.
                                            val coordinatorLayout = inflate as CoordinatorLayout
                                            val holder = ViewBindingHolder(coordinatorLayout, appCompatImageView, linearLayout, recyclerView, materialTextView, waitListProgress, webView, 13)
                                            this.binding = holder
                                            return coordinatorLayout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails. The message names the first required view that is
        // missing.
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(i))
    }

    /**
     * Each call goes through viewModelLazy and casts its value to the view-model type.
     */
    fun getViewModel(): MultipleSelectionQuestion = viewModelLazy.value as MultipleSelectionQuestion
}
