package formbuilder

import android.app.DatePickerDialog
import android.view.View
import android.widget.EditText
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Opens a date picker for one input of a date range ([index] 0 the start, 1 the end) and writes the
 * picked date into it as yyyy-MM-dd. The end offers no date before the picked start.
 */
class DateInputClickListener(
    val input: EditText,
    val builder: FormBuilder,
    val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val calendar = Calendar.getInstance()
        val dialog = DatePickerDialog(
            input.context,
            { _, year, month, day ->
                calendar.set(year, month, day)
                if (index == 0) builder.startDate = calendar.timeInMillis
                input.setText(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.time))
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
        )
        if (index == 1) builder.startDate?.let { dialog.datePicker.minDate = it }
        dialog.show()
    }
}
