/*
 * Shows image thumbnails and loads each from the local file if it has one, otherwise from its url.
 * Once a pick listener is set the list becomes editable: while fewer than 10 images are held,
 * getItemCount adds one trailing slot with no data, and convert draws that slot as the add tile.
 * Tapping the tile opens ImagePicker for the free slots and hands the chosen paths to the pick
 * block. The optional Listener is told of each image added through addData and each image removed
 * with a delete mark.
 */
package com.bridavo.doctor.ui.main.adapter

import android.view.View
import android.widget.ImageView
import app.doctor.common.util.ImagePicker
import com.bridavo.doctor.bean.file.ImageUploadBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R

/**
 * Image thumbnails. Read-only until a pick listener is set; then each image gets a delete mark and,
 * below 10 images, an add tile follows them (outside data).
 */
class RemarkImageAdapter : BaseQuickAdapter<ImageUploadBean, BaseViewHolder>(R.layout.item_remark_image) {
    interface Listener {
        fun onDel(position: Int, remarkImageBean: ImageUploadBean)
        fun onAdd(position: Int, remarkImageBean: ImageUploadBean)
    }

    private var listener: Listener? = null
    private var onPick: ((List<String>) -> Unit)? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /** Makes the list editable; the add tile picks images and hands their local paths to listener. */
    fun setOnPickImagesListener(listener: (List<String>) -> Unit) {
        onPick = listener
        notifyDataSetChanged()
    }

    /**
     * For example, 3 images in edit mode give 4 rows, the last being the add tile. At 10 images
     * there is no tile, and read-only always gives data.size.
     */
    override fun getItemCount() = data.size + if (onPick != null && data.size < MAX) 1 else 0

    override fun addData(items: Collection<ImageUploadBean>) {
        val start = data.size
        super.addData(items)
        items.forEachIndexed { i, b -> listener?.onAdd(start + i, b) }
    }

    override fun convert(helper: BaseViewHolder, item: ImageUploadBean?) {
        // A null item is the extra tile, since position data.size has no bean. That row shows only
        // the add button, and the delete mark shows only on real images in edit mode.
        helper.setGone(R.id.tv_add, item == null).setGone(R.id.tv_delete, item != null && onPick != null)
        val iv = helper.getView<ImageView>(R.id.iv_image)
        if (item == null) iv.setImageDrawable(null) else Glide.with(iv).load(item.sourceFile ?: item.imgUrl).into(iv)
        helper.getView<View>(R.id.tv_add).setOnClickListener {
            // Asks for no more than the free slots, for example 7 when 3 images are held.
            ImagePicker.pick(MAX - data.size, false, object : ImagePicker.EncryptCallback() {
                override fun onEncrypted(dataPaths: MutableList<String>?) {
                    // A null list of paths is dropped.
                    if (dataPaths != null) onPick?.invoke(dataPaths)
                }
            })
        }
        helper.getView<View>(R.id.tv_delete).setOnClickListener {
            // The position is read at click time rather than bind time, so rows shifted by earlier
            // removals are found correctly.
            val p = helper.adapterPosition
            val bean = getItem(p) ?: return@setOnClickListener
            remove(p)
            // The Listener gets the position the bean had before it was removed.
            listener?.onDel(p, bean)
        }
    }

    private companion object {
        const val MAX = 10
    }
}
