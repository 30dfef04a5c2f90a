/*
 * Stores a packed flags value, built by ConstraintPacker.pack, and an optional listener for
 * selection and deselection by index.
 */
package app.fragment

import pointer.ConstraintPacker

class CallbackHolder
{
    @JvmField
    var flags: Long = ConstraintPacker.pack(0, 0, 0, 0, 15)
    @JvmField
    var listener: Callback? = null
    interface Callback
    {
        fun onSelected(index: Int)
        fun onDeselected(index: Int)
    }
}
