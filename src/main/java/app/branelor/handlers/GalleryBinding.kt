package app.branelor.handlers

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.model.School
import app.result.Outcome
import app.school.GetSchoolsUseCase
import com.google.android.material.textfield.TextInputLayout
import schooldata.SchoolRepository

/**
 * Several classes merged into one by the shrinker; [kind] tells which one an instance is: 0 a
 * gallery row's view binding, 1 the sender box's attachment input controller (also the callback
 * its input's text watcher refreshes), 2 the use case that stores the loaded schools.
 */
class GalleryBinding private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val onChange: (() -> Unit)?
) : ViewBinding {

    constructor(root: View) : this(0, root, null, null, null)

    constructor(
        inputLayout: TextInputLayout,
        documentsList: RecyclerView,
        imagesList: RecyclerView,
        onChange: () -> Unit
    ) : this(1, inputLayout, documentsList, imagesList, onChange)

    constructor(getSchools: GetSchoolsUseCase, repository: SchoolRepository) :
        this(2, getSchools, repository, null, null)

    override fun getRoot(): View = first as View

    // The input's text changed: the box around it is redrawn
    fun update() = updateLayout()

    // The attachment lists changed: the box around the input is redrawn and re-measured
    fun updateLayout() {
        when (kind) {
            1 -> onChange?.invoke()
            else -> throw IllegalStateException("not an attachment input controller: $kind")
        }
    }

    // Stores the loaded schools, keeping the flags the user set on stored ones; a failure while
    // no schools are loaded
    suspend operator fun invoke(): Outcome<Unit> {
        when (kind) {
            2 -> {
                val schools = (first as GetSchoolsUseCase).execute()
                if (schools !is Outcome.Success<List<School>>) return Outcome.Failure()
                (second as SchoolRepository).local.updateSchools(schools.value)
                return Outcome.Success(Unit)
            }
            else -> throw IllegalStateException("not the schools use case: $kind")
        }
    }
}
