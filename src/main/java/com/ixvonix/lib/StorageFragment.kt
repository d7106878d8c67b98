package com.ixvonix.lib

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.free.jigsaw.puzzles.games.halloween.R

/**
 * The upload dialog of the user's pictures: once storage may be written (PermissionRequestClickListener
 * asks for it, request 1003), the user picks a photo from the device, which then goes to the crop
 * screen (com.norsalix.art.activity.CropActivity, as intent data), where it is cropped and
 * uploaded. The dialog stays open while the picker runs, so the pick comes back to it.
 */
class StorageFragment : DialogFragment() {

    companion object {
        const val REQUEST_PICK_PHOTO = 1
        const val REQUEST_STORAGE_PERMISSION = 1003
        const val CROP_ACTIVITY = "com.norsalix.art.activity.CropActivity"

        @JvmStatic
        fun createDialog(): StorageFragment = StorageFragment()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.ugc_upload_dialog_message)
            .setPositiveButton(R.string.ugc_upload_choose_photo, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    override fun onStart() {
        super.onStart()
        val activity = activity ?: return
        (dialog as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)
            ?.setOnClickListener(PermissionRequestClickListener(activity, this))
    }

    fun onPermissionGranted() {
        val picker = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(picker, REQUEST_PICK_PHOTO)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_STORAGE_PERMISSION && grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode != REQUEST_PICK_PHOTO || resultCode != Activity.RESULT_OK || uri == null) {
            return
        }
        val activity = activity ?: return
        activity.startActivity(Intent().setClassName(activity, CROP_ACTIVITY).setData(uri))
        dismissAllowingStateLoss()
    }
}
