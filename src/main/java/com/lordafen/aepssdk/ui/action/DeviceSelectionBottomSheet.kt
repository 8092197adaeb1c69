/*
 * Shows a full-height bottom sheet listing the devices from the stored setting response, and
 * reports the tapped one to a registered listener. The dialog's show event expands the Material
 * sheet container, while onViewCreated binds the list and expands the inner sheet view. Adapter
 * clicks return through onItemClicked, which dismisses the sheet and forwards the device.
 */
package com.lordafen.aepssdk.ui.action

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordafen.aepssdk.R
import com.lordafen.aepssdk.data.AepsDeviceList
import com.lordafen.aepssdk.ui.authenticate.DeviceListAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.aeps2.AepsApplication

class DeviceSelectionBottomSheet : BottomSheetDialogFragment(),
    DeviceListAdapter.OnDeviceItemClickListener {

    lateinit var root: View
    lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>
    lateinit var bankSelectionBottomSheet: LinearLayout
    lateinit var close: ImageView
    lateinit var bankRecyclerView: RecyclerView
    lateinit var deviceAdapter: DeviceListAdapter
    /**
     * Set only through setDeviceSelectionListener, so that must be called before any item is
     * clicked or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var onDeviceSelectionListener: OnDeviceSelectionListener

    interface OnDeviceSelectionListener {
        fun onDeviceSelected(device: AepsDeviceList)
    }

    private fun getScreenHeight(): Int {
        // System resources give the full display height, not the dialog's. Used as peek height,
        // this makes the collapsed state show the whole sheet.
        return Resources.getSystem().displayMetrics.heightPixels
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { expandBottomSheet(it) }
        return dialog
    }

    private fun expandBottomSheet(dialogInterface: DialogInterface) {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        // design_bottom_sheet is the Material container wrapping this fragment's view.
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<View?>(
            com.google.android.material.R.id.design_bottom_sheet
        )
        // If the container is not found, nothing changes. Otherwise it opens fully and its height
        // becomes MATCH_PARENT, so it fills the dialog instead of wrapping the list.
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            val layoutParams = it.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        root = layoutInflater
            .inflate(R.layout.bottom_sheet_device_selection, container, false)

        bankSelectionBottomSheet = root.findViewById(R.id.bankSelectionBottomSheet)
        close = root.findViewById(R.id.close)
        bankRecyclerView = root.findViewById(R.id.bankRecyclerView)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupDeviceList()

        close.setOnClickListener { onCloseClicked(it) }

        // This behavior is the inner layout's own, separate from the dialog container. from()
        // throws unless that view sits in a CoordinatorLayout with a BottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehavior.from(bankSelectionBottomSheet)
        bottomSheetBehavior.apply {
            peekHeight = getScreenHeight()
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun setupDeviceList() {
        // SplashActivity stores a setting response in AepsApplication after a successful fetch;
        // the device list is its aepsdevicelist.
        val settingResponse = AepsApplication.instance.loadSettingResponse()

        val deviceLayoutManager = LinearLayoutManager(context)

        deviceAdapter = DeviceListAdapter(
            context as Context,
            settingResponse.aepsdevicelist,
            this
        )

        bankRecyclerView.layoutManager = deviceLayoutManager
        bankRecyclerView.adapter = deviceAdapter
    }

    override fun onItemClicked(device: AepsDeviceList) {
        // The sheet closes before the listener reacts to the choice.
        dismiss()
        onDeviceSelectionListener.onDeviceSelected(device)
    }

    companion object {
        fun create(): DeviceSelectionBottomSheet = DeviceSelectionBottomSheet()
    }

    fun setDeviceSelectionListener(onDeviceSelectionListener: OnDeviceSelectionListener) {
        this.onDeviceSelectionListener = onDeviceSelectionListener
    }

}
