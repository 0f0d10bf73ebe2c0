package observers

import android.content.DialogInterface

// A dialog button's click runs the action; kind 0 is the decline button, 1 the accept button
class DialogActionListener(private val action: () -> Unit, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        action()
    }
}
