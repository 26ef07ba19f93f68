/*
 * Shows up to nine picked images in a grid, plus an item whose imgUrl is "paizhao" that serves as
 * the add-photo entry and is drawn with ic_add_pic_bg. images and imageCount leave that entry out,
 * and addImages, removeImage and setImages each report imageCount through changeListener.
 * addImages expects the entry to sit last, and removeImage appends it again when the count drops
 * below nine. Each image loads through Glide from sourceFile, else authenticUrl, else a signed URL
 * fetched by CosGetSignUtil.
 */
package com.bridavo.doctor.ui.emr.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R
import com.tencent.qcloud.tim.uikit.utils.CosGetSignUtil
import com.bridavo.doctor.bean.file.ImageUploadBean
import app.common.core.ext.setOnThrottledClick
import app.doctor.core.util.ImageOptions

class EmrInfoImagesAdapter(val canDelete: Boolean? = true) :
    BaseQuickAdapter<ImageUploadBean, BaseViewHolder>(R.layout.adapter_emr_info_images_item) {

    /**
     * 获取现在图片数量
     */
    val imageCount: Int
        get() = images.size

    /**
     * 获取所有图片
     */
    val images: List<ImageUploadBean>
        get() = data.filter { it.imgUrl != "paizhao" }

    var changeListener: ((Int) -> Unit)? = null

    /**
     * 添加图片
     */
    fun addImages(rdInfoImgs: List<ImageUploadBean>?) {
        rdInfoImgs?.let {
            // Example: five images plus the entry (size 6) and three new ones gives 9, so they go
            // in at index 5, before the entry; four new ones gives 10, so the last item is dropped
            // and all four are appended, leaving nine images and no entry.
            if (data.size + rdInfoImgs.size > 9) {
                // 超过数量的话,就集合去掉最后一个元素,重新添加
                data.removeLast()
                data.addAll(rdInfoImgs)
                notifyDataSetChanged()
            } else {
                addData(data.size - 1, rdInfoImgs)
            }
            changeListener?.invoke(imageCount)
        }
    }

    @SuppressLint("CheckResult")
    override fun convert(helper: BaseViewHolder, bean: ImageUploadBean?) {
        bean?.apply {
            if (imgUrl == "paizhao") {
                helper.setImageResource(R.id.iv_image, R.drawable.ic_add_pic_bg)
                // 添加照片按钮
                helper.setVisible(R.id.group_delete, false)
            } else {
                helper.getView<ImageView>(R.id.iv_image)?.let {
                    // A fetched URL is stored in authenticUrl, so a later bind of the same bean
                    // loads it without another CosGetSignUtil call.
                    val url = if (sourceFile.isNullOrBlank())
                        authenticUrl else sourceFile
                    if (url.isNullOrBlank()) {
                        CosGetSignUtil.newInstance().loadImg(imgUrl) { dataUrl ->
                            authenticUrl = dataUrl
                            loadImage(it, authenticUrl)
                        }
                    } else {
                        loadImage(it, url)
                    }
                }
                // The delete group shows only when canDelete is exactly false; null or true hides
                // it.
                helper.setVisible(R.id.group_delete, canDelete == false)
            }
        }
        // 删除某张图片
        setOnThrottledClick(helper.getView<View>(R.id.iv_img_delete)) {
            // The position is read at click time, not at bind time, so the right item is removed
            // after earlier items shift.
            removeImage(helper.absoluteAdapterPosition)
        }
    }

    /**
     * 删除图片,不足9张且没有添加入口时补上添加入口
     */
    private fun removeImage(position: Int) {
        remove(position)
        if (imageCount < 9) {
            if (!data.any { it.imgUrl == "paizhao" }) {
                addData(ImageUploadBean("paizhao"))
            }
        }
        changeListener?.invoke(imageCount)
    }

    /**
     * 加载图片
     */
    private fun loadImage(iv: ImageView, url: String?) {
        Glide.with(iv).load(url).apply(
            ImageOptions.roundOptions(
                4.0f,
                R.drawable.ic_default
            )
        ).into(iv)
    }

    fun setOnChangeListener(change: (Int) -> Unit) {
        changeListener = change
    }

    fun setImages(dataList: MutableList<ImageUploadBean>) {
        // The entry is appended to the caller's own list before that list becomes the adapter
        // data.
        if (dataList.size < 9 && canDelete == false) {
            // 如果配置中带上多张图片,在图片少于9张情况下,添加一个空的对象,添加一张图片入口
            dataList.add(ImageUploadBean("paizhao"))
        }
        setNewData(dataList)
        changeListener?.invoke(imageCount)
    }
}
