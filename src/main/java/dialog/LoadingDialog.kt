/*
 * A dialog fragment, closable only from code, that shows a progress bar and a message. Factory
 * puts the message in the fragment arguments, and onCreateView reads it back under the same key,
 * so the message comes back when the system recreates the fragment.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.lordafen.aepssdk.R

/** A progress bar with a message, shown while a request runs; the user cannot cancel it. */
class LoadingDialog : DialogFragment() {

    class Factory {
        fun create(message: String): LoadingDialog =
            LoadingDialog().apply { arguments = bundleOf(MESSAGE to message) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Set when the view is built, so Back and taps outside cannot dismiss the dialog; only
        // code can.
        isCancelable = false
        val view = inflater.inflate(R.layout.dialog_loading, container, false)
        view.findViewById<TextView>(R.id.loadingMessage).text = arguments?.getString(MESSAGE)
        return view
    }

    companion object {
        private const val MESSAGE = "message"

        /**
         * Exposed as a static field so Java callers can use it without the Companion.
         */
        @JvmField
        val FACTORY = Factory()
    }
}
