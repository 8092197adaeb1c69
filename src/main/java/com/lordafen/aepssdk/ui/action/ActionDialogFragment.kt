/*
 * A non-cancelable result dialog built by newInstance. Its message, button label and receipt
 * addresses all travel in its arguments, so they survive recreation. OK dismisses the dialog and
 * then notifies the listener. Print and PDF open their stored address through AepsUtils.
 */
package com.lordafen.aepssdk.ui.action

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.aeps.AepsStyler
import app.aeps.AepsUtils
import app.aeps.RdServiceConstants.IntentExtraKeys
import com.lordafen.aepssdk.R

/** A message with an OK button and, for a receipt, Print and PDF buttons that open its addresses. */
class ActionDialogFragment : DialogFragment() {

    interface DialogOkButtonListener {
        fun onOkButtonClicked()
    }

    /**
     * Held only in this field and not in the arguments, so a recreated dialog has no listener
     * until one is set again.
     */
    private var okButtonListener: DialogOkButtonListener? = null

    fun setOnDialogOkButtonListener(listener: DialogOkButtonListener) {
        okButtonListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Back presses and outside taps do nothing, so OK is the only way to close the dialog.
        isCancelable = false
        val args = requireArguments()
        val view = inflater.inflate(R.layout.dialog_action, container, false)
        val messageText = view.findViewById<TextView>(R.id.messageText)
        messageText.text = args.getString(IntentExtraKeys.MESSAGE)
        AepsStyler.INSTANCE.applyTitleColor(requireContext(), messageText)
        val okButton = view.findViewById<Button>(R.id.okButton)
        okButton.text = args.getString(IntentExtraKeys.OK_BUTTON_TEXT)
        okButton.setOnClickListener {
            // Dismisses before notifying, so the listener runs with the dialog already closing.
            dismiss()
            okButtonListener?.onOkButtonClicked()
        }
        val hasExtraAction = args.getBoolean(IntentExtraKeys.HAS_EXTRA_ACTION)
        // Both buttons follow the one flag, shown or hidden together, and each opens the address
        // stored under its own key.
        listOf(R.id.printButton to IntentExtraKeys.PRINT_ACTION, R.id.pdfButton to IntentExtraKeys.PDF_ACTION)
            .forEach { (id, key) ->
                val button = view.findViewById<Button>(id)
                button.visibility = if (hasExtraAction) View.VISIBLE else View.GONE
                button.setOnClickListener {
                    AepsUtils.INSTANCE.openDomainUrl(requireContext(), args.getString(key).orEmpty())
                }
            }
        return view
    }

    companion object {
        /**
         * JvmOverloads gives Java callers overloads for the trailing default parameters.
         */
        @JvmOverloads
        fun newInstance(
            message: String,
            hasExtraAction: Boolean = false,
            printAction: String = "",
            pdfAction: String = "",
            okButtonText: String = "OK"
        ): ActionDialogFragment = ActionDialogFragment().apply {
            // Stored as arguments rather than fields, so the system can rebuild the dialog with
            // the same content.
            arguments = bundleOf(
                IntentExtraKeys.MESSAGE to message,
                IntentExtraKeys.HAS_EXTRA_ACTION to hasExtraAction,
                IntentExtraKeys.PRINT_ACTION to printAction,
                IntentExtraKeys.PDF_ACTION to pdfAction,
                IntentExtraKeys.OK_BUTTON_TEXT to okButtonText
            )
        }
    }
}
