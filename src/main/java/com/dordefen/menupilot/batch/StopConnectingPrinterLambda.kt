package com.dordefen.menupilot.batch

import com.dordefen.menupilot.R

internal class StopConnectingPrinterLambda(private val fragment: BatchDetailFragment) : Function0<Unit>
{
override fun invoke()
{
// Only handle failure if we are currently in connecting state
val inputEdit = fragment.binding!!.tvPrinterName
// The hint text is the only state checked, so it must equal the connecting string exactly.
if (inputEdit.hint.toString() == fragment.getString(R.string.connecting))
{
BatchDetailFragment.handleConnectFailure(fragment)
}
}
}
