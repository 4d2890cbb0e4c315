package com.dordefen.menupilot.ui.common.progress

import android.animation.Animator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.RawRes
import com.airbnb.lottie.LottieDrawable
import com.dordefen.menupilot.R
import com.dordefen.menupilot.databinding.ProgressDialogViewBinding

/**
 * Usage:
 * To display the progress dialog, call the `showLoader` function with the following parameters:
 *   - text: String to be displayed as the message.
 *   - lottieRes: Resource ID of the Lottie animation file to be used.
 */
class CustomProgressDialog(private val activity: Context) {

    /**
     * Only replaced when no dialog is showing. A second showLoader call while one is up keeps the
     * first dialog's text, animation and callbacks.
     */
    @JvmField var dialog: LoaderDialog? = null
    /**
     * Reassigned on every showLoader call that builds a dialog. Reading it before the first such
     * call throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ProgressDialogViewBinding


    /**
     * Shows a custom loader dialog with a progress bar and Lottie animation.
     *
     * @param text The text to display on the dialog.
     * @param lottieRes The resource ID of the Lottie animation to use.
     * @param action The action to perform when the animation ends (optional).
     * @param showButton Whether to show a cancel button (optional, default is false).
     * @param cancelaction The action to perform when the cancel button is clicked (optional).
     */
    fun showLoader(
        text: String?,
        @RawRes lottieRes: Int,
        action: () -> Unit = {},
        showButton: Boolean = false,
        cancelaction: () -> Unit = {},
    ) {
        // If the dialog is already showing, simply show it again
        if (dialog?.isShowing == true) {
            // Returns early, so the new arguments are ignored while the current dialog stays up.
            dialog?.show()
            return
        }

        // Inflate the layout for the dialog
        val itemView = LayoutInflater.from(activity).inflate(R.layout.progress_dialog_view, null,false)
        binding = ProgressDialogViewBinding.bind(itemView)

        // Set the title text and button visibility
        binding.cpTitle.text = text
        binding.cancel.visibility = if (showButton) View.VISIBLE else View.GONE

        // Set the click listener for the cancel button
        binding.cancel.setOnClickListener {
            // The dialog closes before cancelaction runs, so the callback never sees it still on
            // screen.
            dismiss()
            cancelaction()
        }

        // Set the background color of the card view
        binding.cpCardview.setCardBackgroundColor(Color.parseColor("#ffffff"))

        // Set up the Lottie animation view
        lottieSetup(lottieRes, action)

        // Create a new dialog using the custom style
        dialog = LoaderDialog(activity as Activity)

        // Set the content view of the dialog to the inflated layout
        dialog?.setContentView(binding.root)

        // Prevent the dialog from being canceled
        dialog?.setCancelable(false)

        // Show the dialog
        dialog?.show()
    }

    /**
     * Sets up a Lottie animation for display.
     *
     * @param lottieRes The resource ID of the Lottie animation file to use.
     * @param action The action to perform when the animation ends.
     *
     * This function sets up the Lottie animation view, configures it to repeat indefinitely,
     * and clears any existing animation before setting the new animation. It also configures
     * an animation listener to trigger the provided action when the animation ends.
     */

    private fun lottieSetup(@RawRes lottieRes: Int, action: () -> Unit) {
        binding.cpPbar.apply {

            // With INFINITE repeat the animation does not end by looping. onAnimationEnd, and so
            // action, runs only if the animation is stopped some other way.
            repeatCount = LottieDrawable.INFINITE
            // Stop any existing animation
            clearAnimation()

            // Set the Lottie animation resource
            setAnimation(lottieRes)

            // Start the animation
            playAnimation()

            // Add a listener to handle animation events
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // The listener is added to a freshly inflated view on each build, so listeners
                    // from earlier calls do not pile up on it.
                    action()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }

    // Class representing the loader dialog
    class LoaderDialog(context: Context) :
        Dialog(context, R.style.CustomDialogTheme) {
        /**
         * A transparent window leaves only the white card visible around the content.
         */
        init {
            // Set the dialog window background to transparent
                this.window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    /**
     * Dismisses the dialog if it has been created.
     **/
    fun dismiss() {
        // Does nothing until showLoader has built a dialog. The reference is kept, so a later
        // showLoader sees isShowing false and builds a new one.
        dialog?.dismiss()
    }
}
