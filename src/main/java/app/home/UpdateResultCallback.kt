package app.home

import android.app.Activity
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.google.android.play.core.install.model.ActivityResult as UpdateActivityResult

class UpdateResultCallback(val mainActivity: MainActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // The checks are independent; any result code not listed shows no toast.
        if (result.resultCode == Activity.RESULT_OK)
            Toast.makeText(mainActivity.applicationContext,
                R.string.new_version_downloaded, Toast.LENGTH_SHORT)
                .show();
        if (result.resultCode == Activity.RESULT_CANCELED)
            Toast.makeText(mainActivity.applicationContext,
                R.string.download_canceled, Toast.LENGTH_SHORT).show();
        // A failed in-app update shows the same message as a cancelled download.
        if (result.resultCode == UpdateActivityResult.RESULT_IN_APP_UPDATE_FAILED)
            Toast.makeText(mainActivity.applicationContext,
                R.string.download_canceled, Toast.LENGTH_SHORT)
                .show();
    }
}
