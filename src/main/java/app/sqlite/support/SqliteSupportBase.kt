package app.sqlite.support

import android.database.sqlite.SQLiteDatabase
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log
import android.view.View
import cursor.CursorFactory
import recycler.ListItem
import sqlite.DatabaseHandle
import java.io.File

/**
 * Holds a bit set in state alongside a type tag; toString reads state as a four-character code
 * only when type is 2.
 */
abstract class SqliteSupportBase(val type: Int) {
    var state = 0

    constructor(state: Int, type: Int) : this(type) {
        this.state = state
    }

    open fun isStateOne(): Boolean {
        return state == 1
    }

    open fun isStateTwo(): Boolean {
        return state == 2
    }

    /**
     * Compares the whole value, not a bit, so a combined state such as 7 matches none of these
     * checks.
     */
    open fun isStateThree(): Boolean {
        return state == 3
    }

    open fun isStateFour(): Boolean {
        return state == 4
    }

    open fun isStateFive(): Boolean {
        return state == 5
    }

    open fun isStateSix(): Boolean {
        return state == 6
    }

    open fun onConfigure(db: DatabaseHandle) {}
    abstract fun onCreate(db: DatabaseHandle)
    abstract fun onUpgrade(db: DatabaseHandle, oldVersion: Int, newVersion: Int)
    abstract fun onOpen(db: DatabaseHandle)
    abstract fun onCorruption(db: DatabaseHandle)
    abstract fun onDowngrade(db: DatabaseHandle,oldVersion: Int,newVersion: Int)
    abstract fun createCursorFactory(db: DatabaseHandle): CursorFactory
    abstract fun onTransformView(itemView: View, bounds: Rect, dx: Float, dy: Float)
    abstract fun reset()

    abstract fun onMeasureView(view: View, paddingStart: Int, paddingEnd: Int)

    /**
     * ORs bits in, never clears; addState(4) on state 3 gives 7, so isStateThree then returns
     * false.
     */
    open fun addState(state: Int) {
        this.state = state or this.state
    }

    abstract fun measureItem(listItem: ListItem): Float

    abstract fun buildRect( paddingStart: Float,  paddingEnd: Float,  maxWidth: Float,  maxHeight: Float): RectF

    abstract fun onInterpolateRect(start: RectF, end: RectF, result: RectF)

    abstract fun computeRect(first: RectF, second: RectF, result: RectF)

    abstract val paddingStart: Int
    abstract val paddingEnd: Int
    abstract val maxWidth: Int
    abstract val minWidth: Int
    abstract val maxHeight: Int
    abstract val minHeight: Int

    abstract fun onPrepare(db: DatabaseHandle)

    abstract fun onFinish(db: DatabaseHandle)
    open fun hasState(state:Int):Boolean{
        // True only when every bit of the argument is set; hasState(0) is always true.
        return (this.state and state) == state

    }

    override fun toString(): String {
        return when (type) {
            2 ->{
               intToFourCc(state)
            }

            else -> {
                super.toString()
            }
        }
    }

    companion object{
        /**
         * The top byte of an ARGB int; 0x80FF0000 gives 128.
         */
        fun getAlpha(color: Int): Int {
            return color shr 24 and 0xFF
        }
        /**
         * Packs the high byte first: 0x41424344 gives "ABCD". Each byte becomes one char, so zero
         * bytes stay in the string as NUL chars.
         */
        fun intToFourCc(code: Int): String {
            val fourcc = charArrayOf (
                    (code shr  24 and 0xFF ).toChar() ,
                    (code shr  16 and 0xFF ).toChar() ,
                    (code shr  8 and 0xFF ).toChar() ,
                    (code and 0xFF ).toChar()

            )
            return String(fourcc)
        }

        fun deleteDatabaseFile(fileName:String){
            // In-memory databases have no file, so there is nothing to delete.
            if (fileName.startsWith(":memory:", ignoreCase = true)){
                return
            }
              // Blank or whitespace-only names are skipped, but the untrimmed name is what gets
              // deleted.
              val trim: String = fileName.trim{ it <= ' ' }
            val length = trim.length
            if (length == 0){
                return
            }
            Log.w("SupportSQLite", "deleting the database file: $fileName")
            // Failures are logged and swallowed, so callers never see an exception from here.
            try {
                val f = File(fileName)
                SQLiteDatabase.deleteDatabase(f)
            } catch (e: Exception) {
                Log.w("SupportSQLite", "delete failed: ", e)
            }

        }

        fun clearBuilder( builder: StringBuilder?){
            // Empties the builder in place so it can be reused; a null builder is ignored.
            if(builder != null)  builder.delete(0,builder.length)
        }

    }
}
