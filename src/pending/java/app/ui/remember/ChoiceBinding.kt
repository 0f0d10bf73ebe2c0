package app.ui.remember

import android.accounts.Account
import android.content.Context
import android.os.Trace
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.work.impl.WorkDatabase
import app.R
import app.binding.Listener
import app.core2.ConsultTermsBinding
import app.login.dialogs.AppUtils
import app.ui.binding.SectionBinding
import com.google.android.gms.internal.measurement.D1_2
import java.util.Collections
import kotlin.collections.mutableListOf
import androidx.compose.runtime.ComposeNodeLifecycleCallback
import androidx.compose.runtime.RememberObserver
import androidx.collection.MutableIntList
import androidx.collection.MutableScatterSet
import androidx.collection.ScatterSet

/**
 * One class backs several unrelated shapes. kind records which constructor filled the fields, and
 * each method reads the fields with the types that kind stored.
 */
class ChoiceBinding : Listener {

    val observers: Any?
    val kind: Int
    val remembered: Any?
    val forgotten: Any?
    val pending: Any?
    var retainChecker: Any? = null
    val pendingRemovals: Any?
    val pendingGroups: Any?
    var pendingIndices: Any? = null

    constructor(
        root: ViewGroup?,
        dialogImage: View?,
        dialogTitle: View?,
        dialogMessage: View?,
        choiceLabelBinding: Any?,
        aiConfirmButton: View?,
        dividerView: View?,
        aiCancelButton: TextView?,
        kind: Int
    ) {
        this.kind = kind
        this.observers = root
        this.remembered = dialogImage
        this.forgotten = dialogTitle
        this.pending = dialogMessage
        this.retainChecker = choiceLabelBinding
        this.pendingRemovals = aiConfirmButton
        this.pendingGroups = dividerView
        this.pendingIndices = aiCancelButton
    }

    constructor(
        account: Account?,
        mChosenAccessTokenAccounts: Set<*>?,
        mAccessTokens: Map<*, *>?,
        primaryName: String?,
        secondaryName: String?,
        options: fg.a_2?
    ) {
        this.kind = 6
        this.forgotten = account
        // A null chosen set becomes an empty set, so later code can copy it without a null check.
        if (mChosenAccessTokenAccounts == null) {
            this.pending = Collections.emptySet<Any?>()
        } else {
            this.pending = Collections.unmodifiableSet(mChosenAccessTokenAccounts)
        }
        // A null token map becomes an empty map, and null options fall back to fg.a_2.a.
        this.pendingRemovals = mAccessTokens ?: Collections.emptyMap<Any?, Any?>()
        this.observers = primaryName
        this.remembered = secondaryName
        this.pendingGroups = options ?: fg.a_2.a

        // retainChecker ends as an unmodifiable copy of the chosen accounts.
        val hashSet = HashSet<Any?>(this.pending as Collection<Any?>)
        val it = (this.pendingRemovals as Map<*, *>).values.iterator()
        if (it.hasNext()) {
            val next: Any? = it.next()
            D1_2.x(next)
            throw NullPointerException()
        }
        this.retainChecker = Collections.unmodifiableSet(hashSet)
    }

    constructor(
        label: String?,
        objectFactory: String?,
        list: ArrayList<*>?,
        workerFactory: String?,
        workerParameters: String?,
        category: String?,
        details: String?,
        executor: h4.j_2?
    ) {
        this.kind = 0
        this.observers = label
        this.remembered = objectFactory
        this.pendingGroups = list
        this.forgotten = workerFactory
        this.pending = workerParameters
        this.retainChecker = category
        this.pendingRemovals = details
        this.pendingIndices = executor
    }

    constructor(
        reservedNotifications: Context,
        lifecycleSources: Y3.c_2?,
        schedulers: k4.a_2?,
        times: g4.a_2?,
        inclusions: WorkDatabase?,
        workSpec: h4.o_2?,
        tags: ArrayList<*>?
    ) {
        this.kind = 9
        this.pendingIndices = ConsultTermsBinding(14)
        // Only the application context is stored, so this object does not keep a shorter-lived
        // context such as an Activity alive.
        this.observers = reservedNotifications.applicationContext
        this.forgotten = schedulers
        this.remembered = times
        this.pending = lifecycleSources
        this.retainChecker = inclusions
        this.pendingRemovals = workSpec
        this.pendingGroups = tags
    }

    constructor(abandoning: Set<*>?) {
        this.kind = 7
        // The caller's set is kept rather than copied; the dispatch methods remove entries from
        // it.
        this.observers = abandoning
        this.remembered = ArrayList<Any?>()
        this.forgotten = ArrayList<Any?>()
        this.pending = ArrayList<Any?>()
        this.pendingRemovals = ArrayList<Any?>()
        this.pendingGroups = MutableIntList()
        this.pendingIndices = MutableIntList()
    }

    fun dispatchAbandons() {
        // The set is the one handed to the kind 7 constructor and is changed in place.
        val set = observers as MutableSet<Any?>
        if (set.isNotEmpty()) {
            Trace.beginSection("Compose:abandons")
            try {
                val it = set.iterator()
                while (it.hasNext()) {
                    val observer = it.next() as RememberObserver
                    // Each observer leaves the set before onAbandoned() runs, so it is called at
                    // most once even if onAbandoned() throws.
                    it.remove()
                    observer.onAbandoned()
                }
            } finally {
                Trace.endSection()
            }
        }
    }

    fun dispatchForgottenAndRemembered() {
        // Every pending removal must reach forgotten before the onForgotten callbacks run, or
        // those entries would be skipped this pass.
        flushPendingRemovals(Int.MIN_VALUE)
        if ((forgotten as ArrayList<*>).isNotEmpty()) {
            Trace.beginSection("Compose:onForgotten")
            try {
                val set = observers as MutableSet<Any?>
                val releasing: ScatterSet<Any?>? = retainChecker as MutableScatterSet<Any?>?
                for (index in (forgotten as ArrayList<*>).indices.reversed()) {
                    val instance = (forgotten as ArrayList<*>)[index]
                    if (instance is RememberObserver) {
                        // Dropping the instance from observers keeps dispatchAbandons from calling
                        // it again.
                        set.remove(instance)
                        instance.onForgotten()
                    }
                    if (instance is ComposeNodeLifecycleCallback) {
                        // A node callback gets onRelease() only when retainChecker is set and
                        // accepts it. With a null retainChecker it always gets onDeactivate().
                        if (releasing != null && releasing.contains(instance)) {
                            instance.onRelease()
                        } else {
                            instance.onDeactivate()
                        }
                    }
                }
            } finally {
                // Ending the section in finally keeps trace sections balanced when a callback
                // throws.
                Trace.endSection()
            }
        }
        if ((remembered as ArrayList<*>).isNotEmpty()) {
            Trace.beginSection("Compose:onRemembered")
            try {
                val set2 = observers as MutableSet<Any?>
                val rememberedList = remembered as ArrayList<*>
                for (index in 0 until rememberedList.size) {
                    val observer = rememberedList[index] as RememberObserver
                    set2.remove(observer)
                    observer.onRemembered()
                }
            } finally {
                Trace.endSection()
            }
        }
    }

    /**
     * Moves pending removals whose value in pendingIndices is at least limit into forgotten.
     * Passing Int.MIN_VALUE moves every pending entry.
     */
    fun flushPendingRemovals(limit: Int) {
        val list = pendingRemovals as ArrayList<*>
        if (list.isNotEmpty()) {
            val indexList = pendingIndices as MutableIntList
            var position = 0
            var removed: MutableList<Any?>? = null
            var intList1: MutableIntList? = null
            var intList2: MutableIntList? = null
            while (position < indexList.size) {
                // Position is not advanced after a removal, because removeAt shifts the next entry
                // into the same slot.
                if (limit <= indexList.get(position)) {
                    val instance = list.removeAt(position)
                    val indexValue = indexList.removeAt(position)
                    val groupValue = (pendingGroups as MutableIntList).removeAt(position)
                    if (removed == null) {
                        removed = mutableListOf(instance)
                        val intList3 = MutableIntList()
                        intList3.add(indexValue)
                        intList2 = intList3
                        val list2 = MutableIntList()
                        list2.add(groupValue)
                        intList1 = list2
                    } else {
                        val intList1 = intList1 as MutableIntList
                        val intList2 = intList2 as MutableIntList
                        removed.add(instance)
                        intList2.add(indexValue)
                        intList1.add(groupValue)
                    }
                } else {
                    position++
                }
            }
            if (removed != null) {
                val intList1 = intList1 as MutableIntList
                val intList2 = intList2 as MutableIntList
                // Sort the flushed entries in descending order of index, then of group value.
                for (first in 0 until removed.size - 1) {
                    for (second in first + 1 until removed.size) {
                        val firstIndex = intList2.get(first)
                        val secondIndex = intList2.get(second)
                        // Ties on index are broken by group value. For example, indices [2, 5, 5]
                        // with groups [0, 1, 3] end as index 5 with group 3, then index 5 with
                        // group 1, then index 2.
                        if (firstIndex < secondIndex || (secondIndex == firstIndex && intList1.get(first) < intList1.get(second))) {
                            // All three lists are swapped together so each instance stays paired
                            // with its group and index.
                            val anyObj = removed[first]
                            removed[first] = removed[second]
                            removed[second] = anyObj
                            val anyInt1 = intList1.get(first)
                            intList1.set(first, intList1.get(second))
                            intList1.set(second, anyInt1)
                            val anyInt2 = intList2.get(first)
                            intList2.set(first, intList2.get(second))
                            intList2.set(second, anyInt2)
                        }
                    }
                }
                (forgotten as ArrayList<Any?>).addAll(removed)
            }
        }
    }

    fun recordPendingRemoval(
        instance: Any?,
        limit: Int,
        groupValue: Int,
        indexValue: Int
    ) {
        // Flushing first means earlier entries at or above limit reach forgotten before this
        // instance is placed.
        flushPendingRemovals(limit)
        // An index outside 0 until limit is forgotten at once. With limit 4, index 4 or -1 goes
        // straight to forgotten, while index 2 waits in the pending lists.
        if (indexValue < 0 || indexValue >= limit) {
            (forgotten as ArrayList<Any?>).add(instance)
        } else {
            (pendingRemovals as ArrayList<Any?>).add(instance)
            (pendingGroups as MutableIntList).add(groupValue)
            (pendingIndices as MutableIntList).add(indexValue)
        }
    }

    override fun getRoot(): View {
        // Kind 10 expects a CoordinatorLayout root and all other kinds a ConstraintLayout.
        // observers must hold that root view for the cast to succeed.
        when (this.kind) {
            1 -> return this.observers as ConstraintLayout
            2 -> return this.observers as ConstraintLayout
            3 -> return this.observers as ConstraintLayout
            4 -> return this.observers as ConstraintLayout
            5 -> return this.observers as ConstraintLayout
            8 -> return this.observers as ConstraintLayout
            10 -> return this.observers as CoordinatorLayout
            11 -> return this.observers as ConstraintLayout
            12 -> return this.observers as ConstraintLayout
            else -> return this.observers as ConstraintLayout
        }
    }


    companion object {
        @JvmStatic
        fun inflate(from: LayoutInflater, parent: ViewGroup?): ChoiceBinding {

            val rootView = from.inflate(R.layout.fragment_remember, parent, false)
            // missingId is set before each lookup, so the exception names the first required view
            // that is absent.
            var missingId = R.id.rememberChoicesDialog
            val dialogImage: ConstraintLayout? =
                AppUtils.findViewByIdRecursive(R.id.rememberChoicesDialog, rootView)
            if (dialogImage != null) {
                missingId = R.id.rememberChoicesTop
                val dialogTitle: View? = AppUtils.findViewByIdRecursive(R.id.rememberChoicesTop, rootView)
                if (dialogTitle != null) {
                    missingId = R.id.headerClose
                    val dialogMessage: AppCompatTextView? =
                        AppUtils.findViewByIdRecursive(R.id.headerClose, rootView)
                    if (dialogMessage != null) {
                        missingId = R.id.radioButtons
                        val aiContentLayout: RadioGroup? =
                            AppUtils.findViewByIdRecursive(R.id.radioButtons, rootView)
                        if (aiContentLayout != null) {
                            missingId = R.id.rememberChoiceSelected
                            val aiConfirmButton: View? =
                                AppUtils.findViewByIdRecursive(R.id.rememberChoiceSelected, rootView)
                            if (aiConfirmButton != null) {
                                // The icon layout binding is built from the selected-choice view
                                // only after that view is found.
                                val choiceLabelBinding = SectionBinding.bindIconLayout(aiConfirmButton)
                                missingId = R.id.rememberChoicesName
                                val aiCancelButton: TextView? =
                                    AppUtils.findViewByIdRecursive(R.id.rememberChoicesName, rootView)
                                if (aiCancelButton != null) {
                                    missingId = R.id.radioButtonsDivider
                                    val dividerView: View? =
                                        AppUtils.findViewByIdRecursive(R.id.radioButtonsDivider, rootView)
                                    if (dividerView != null) {
                                        missingId = R.id.rememberChoicesKeep
                                        val forgotten: TextView? =
                                            AppUtils.findViewByIdRecursive(R.id.rememberChoicesKeep, rootView)
                                        if (forgotten != null) {
                                            missingId = R.id.rememberChoicesExit
                                            val remembered: TextView? =
                                                AppUtils.findViewByIdRecursive(R.id.rememberChoicesExit, rootView)
                                            if (remembered != null) {
                                                return ChoiceBinding(
                                                    (rootView as ConstraintLayout),
                                                    dialogImage,
                                                    dialogMessage,
                                                    aiContentLayout,
                                                    choiceLabelBinding,
                                                    dividerView,
                                                    forgotten,
                                                    remembered,
                                                    12
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The resource name makes the message readable, instead of showing a bare numeric ID.
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

}
