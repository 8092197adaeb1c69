/*
 * Binds mini statement entries to item_statement rows. Date and narration take the statement data
 * colour, and the amount takes the debit or credit colour from AepsStyler.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.aeps.AepsStyler
import com.lordafen.aepssdk.R
import com.lordafen.aepssdk.data.MiniStatementEntry

/** A row per mini statement entry: date, narration and the amount in its debit or credit colour. */
class StatementAdapter(
    private val context: Context,
    private val rows: List<MiniStatementEntry>
) : RecyclerView.Adapter<StatementAdapter.StatementViewHolder>() {

    /**
     * The three views are looked up once per holder and reused on every rebind.
     */
    class StatementViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dateText: TextView = view.findViewById(R.id.dateText)
        val narrationText: TextView = view.findViewById(R.id.narrationText)
        val amountText: TextView = view.findViewById(R.id.amountText)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatementViewHolder =
        StatementViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_statement, parent, false))

    override fun onBindViewHolder(holder: StatementViewHolder, position: Int) {
        val row = rows[position]
        holder.dateText.text = row.date
        holder.narrationText.text = row.narration
        // An amount of 500.00 with type Dr shows as "₹500.00 Dr"; a null field prints as null.
        holder.amountText.text = "₹${row.amount} ${row.txnType}"
        // Colours are reapplied on every bind because a recycled holder may still carry the
        // previous row's amount colour.
        AepsStyler.INSTANCE.applyStatementDataColor(context, holder.dateText)
        AepsStyler.INSTANCE.applyStatementDataColor(context, holder.narrationText)
        // The match ignores case, so "dr" is a debit, while "Cr", any other value and null take
        // the credit colour.
        if (row.txnType.equals("Dr", ignoreCase = true)) {
            AepsStyler.INSTANCE.applyDebitAmountColor(context, holder.amountText)
        } else {
            AepsStyler.INSTANCE.applyCreditAmountColor(context, holder.amountText)
        }
    }

    override fun getItemCount(): Int = rows.size
}
