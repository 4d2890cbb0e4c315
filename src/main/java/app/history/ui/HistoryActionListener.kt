/*
 * Callback taking a history entry's label name, created date and list position.
 */
package app.history.ui

 interface HistoryActionListener {
    fun onHistoryAction(labelName: String, createdDate: String,pos: Int)
}
