/*
 * Describes how an input becomes a launch Intent and how a result code with optional data becomes
 * the output type.
 */
package result.contract

import android.content.Context
import android.content.Intent

abstract class ResultContract<I, O> {
    class ContractResult<T>(val value: T)

    abstract fun createIntent(context: Context, input: I): Intent
    open fun getSynchronousResult(context: Context, input: I): ContractResult<O>? {
        // Null by default; a subclass may override this to return a ContractResult when it has a
        // value for the input.
        return null
    }

    abstract fun parseResult(resultCode: Int, intent: Intent?): O
}
