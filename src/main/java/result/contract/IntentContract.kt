/*
 * Passes a ready-made Intent through unchanged and wraps the returned code and data in an
 * ActivityResult.
 */
package result.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

class IntentContract : ResultContract<Intent, ActivityResult>() {

    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)

    }
}
