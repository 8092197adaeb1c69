/*
 * Lists RD devices by name and passes a tapped row's device to the listener given at construction.
 */
package com.lordafen.aepssdk.ui.authenticate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.aeps.AepsStyler
import com.lordafen.aepssdk.R
import com.lordafen.aepssdk.data.AepsDeviceList

/** A row per RD device; a tap reports the device. */
class DeviceListAdapter(
    private val context: Context,
    private val devices: List<AepsDeviceList>,
    private val listener: OnDeviceItemClickListener
) : RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder>() {

    interface OnDeviceItemClickListener {
        fun onItemClicked(device: AepsDeviceList)
    }

    class DeviceViewHolder(val nameView: TextView) : RecyclerView.ViewHolder(nameView)

    /**
     * item_device's root must be a TextView; any other root makes this cast throw.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder =
        DeviceViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_device, parent, false) as TextView)

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val device = devices[position]
        holder.nameView.text = device.name
        AepsStyler.INSTANCE.applyDeviceNameColor(context, holder.nameView)
        /**
         * A new click listener on each bind captures that position's device, so a recycled row
         * reports the device it now shows.
         */
        holder.itemView.setOnClickListener { listener.onItemClicked(device) }
    }

    override fun getItemCount(): Int = devices.size
}
