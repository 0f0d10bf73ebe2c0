package app.mapping2

import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.Log
import com.google.android.gms.internal.measurement.Z2_2
import com.google.android.gms.internal.measurement.a3_2
import com.google.android.gms.internal.measurement.c3_2
import com.google.android.gms.internal.measurement.h3_2
import com.google.android.gms.internal.measurement.j3_2
import com.google.android.gms.internal.measurement.k3
import events.ValueReceiver
import fonts.FontEntry
import geometry.Rects
import graphics.OutlineProvider
import graphics.RectOutline
import graphics.ShapeOutline
import install.InstallDiagnostics
import androidx.compose.ui.unit.LayoutDirection
import layout.ScreenDensity
import providers.ValueProvider
import java.io.Serializable

/**
 * One class serves several interfaces. kind picks the getValue branch (0 to 5, anything else falls
 * to the last) and whether toString reports a shape name.
 */
class ProfileInstaller(@JvmField val kind: Int) : ValueSupplier, OutlineProvider, ValueReceiver, ValueProvider, InstallDiagnostics {
	override fun getValue(): Any? {
		when (this.kind) {
			0 -> {
				a3_2.H.get() as Z2_2 as c3_2

				val value = c3_2.e.a() as Long
				return value
			}
			1 -> {
				a3_2.H.get() as Z2_2 as c3_2

				// The Long is narrowed to Int, so values outside the Int range wrap.
				return (c3_2.t.a() as Long).toInt()
			}
			2 -> {
				a3_2.H.get() as Z2_2 as c3_2

				return c3_2.y.a() as String?
			}
			3 -> {
				a3_2.H.get() as Z2_2 as c3_2

				return c3_2.f.a() as String?
			}
			4 -> {
				h3_2.H.get() as k3 as j3_2

				val flag = j3_2.d.a() as Boolean
				return flag
			}
			5 -> {
				a3_2.H.get() as Z2_2 as c3_2

				return c3_2.C.a() as String?
			}
			else -> {
				a3_2.H.get() as Z2_2 as c3_2

				return (c3_2.X.a() as Long).toInt()
			}
		}
	}

	override fun createOutline(size: Long, layoutDirection: LayoutDirection, density: ScreenDensity): ShapeOutline {
		// Starts at the origin, spans the full size and ignores layout direction and density.
		return RectOutline( Rects.rectOf( 0L, size))
	}

	override fun receive(value: Any?) {}

	fun logPriority(code: Int): Int {
		// Maps code 7 to Log.ERROR (6) and every other code to Log.DEBUG (3).
		return if (code == 7) 6 else 3
	}

	override fun onResultReceived(code: Int, data: Serializable?) {
        // Code 9 and unknown codes get an empty description.
        val desc = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"

            2 -> "RESULT_ALREADY_INSTALLED"

            3 -> "RESULT_UNSUPPORTED_ART_VERSION"

            4 -> "RESULT_NOT_WRITABLE"

            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"

		    6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"

            7 -> "RESULT_IO_EXCEPTION"

            8 -> "RESULT_PARSE_EXCEPTION"

            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"

            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"

            else -> ""
		}

		// Failure codes 6, 7 and 8 are logged as errors. For these, data must be a Throwable or
		// null, otherwise the cast throws.
		if (code == 6 || code == 7 || code == 8) {
			Log.e( "ProfileInstaller", desc, data as Throwable? )
        } else {
			Log.d("ProfileInstaller", desc )
        }
	}

	override fun onDiagnosticReceived() {
		Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
	}

	fun getWeight(obj: Any?): Int {
		// obj must be a FontEntry or the cast throws.
		return (obj as FontEntry).weight
	}

	fun isItalic(obj: Any?): Boolean {
		return (obj as FontEntry).italic
	}

    override fun toString(): String {
        return when (kind) {
            10 -> "RectangleShape"
            else -> super.toString()
        }
    }

	companion object {
		@JvmField
		var instance: ProfileInstaller? = null

		@JvmField
		var renderScript: RenderScript? = null

		// Blurs the bitmap in place with RenderScript's intrinsic blur
		@JvmStatic
		fun blur(src: Bitmap, radius: Int) {
			// renderScript must be assigned before this is called. The bitmap must be mutable,
			// because the result is copied back into it. ScriptIntrinsicBlur accepts radii above 0
			// up to 25.
			val input = Allocation.createFromBitmap(renderScript, src)
			val output = Allocation.createTyped(renderScript, input.type)
			val script = renderScript
			val blur = ScriptIntrinsicBlur.create(script, Element.U8_4(script))
			blur.setRadius(radius.toFloat())
			blur.setInput(input)
			blur.forEach(output)
			output.copyTo(src)
			input.destroy()
			output.destroy()
			blur.destroy()
		}
	}
}
