package com.norsalix.art.model

/**
 * What a host activity may ask of the task-detail dialog it was handed through
 * ActivityCallFragmentListener.setListener.
 */
interface HintControlInterface {
    fun closeDialogFragment()
}
