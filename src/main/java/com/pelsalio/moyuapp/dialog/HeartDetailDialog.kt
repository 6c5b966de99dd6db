/*
 * Shows a centered popup with intimacy details between the current user and user toUserId. On
 * creation it wires the close and send-gift buttons, places the current user's avatar by gender,
 * then posts toUserId to the heart-detail endpoint. When the reply arrives, setView fills in the
 * value, the reply's avatar and a scrolling list of titled lines styled by DetailSpan. Callers
 * show it through showNow.
 */
package com.pelsalio.moyuapp.dialog

import android.content.Context
import android.graphics.Paint
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.pelsalio.moyuapp.MyApplication
import com.pelsalio.moyuapp.R
import com.pelsalio.moyuapp.base.data.ApiUrls
import com.pelsalio.moyuapp.bean.base.HeartDetailBean
import com.pelsalio.moyuapp.callback.JsonCallback
import com.pelsalio.moyuapp.callback.LzyResponse
import com.pelsalio.moyuapp.utils.ImageLoadeUtils
import com.pelsalio.moyuapp.utils.Shareds
import com.pelsalio.moyuapp.listener.DismissListener

class HeartDetailDialog(
    context: Context,
    val toUserId: Int,
    val sendGiftListener: DismissListener
) : CenterPopupView(context) {
    /**
     * These lazy lookups only resolve once the layout is inflated, so they must not be read before
     * onCreate.
     */
    private val tvValue: TextView by lazy { findViewById<TextView>(R.id.tv_value) }
    private val tvContent: TextView by lazy { findViewById<TextView>(R.id.tv_content) }
    private val ivStartHead: ImageView by lazy { findViewById<ImageView>(R.id.iv_startHead) }
    private val ivEndHead: ImageView by lazy { findViewById<ImageView>(R.id.iv_endHead) }
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_heart_detail
    }

    override fun getPopupWidth(): Int {
        // Width is 82.7% of the window, e.g. a 1080 px window gives 893 px after truncation.
        return (XPopupUtils.getWindowWidth(context) * 0.827f).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    fun showNow() {
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .asCustom(this)
            .show()
    }

    /**
     * The request is tagged with this dialog. Errors fall through to the base callback and leave
     * the views as initView set them.
     */
    private fun getData() {
        OkGo.post<LzyResponse<HeartDetailBean>>(ApiUrls.heartDetail)
            .params("chat_user_id", toUserId)
            .tag(this)
            .execute(object :
                JsonCallback<LzyResponse<HeartDetailBean>>() {
                override fun onError(response: Response<LzyResponse<HeartDetailBean>>) {
                    super.onError(response)
                }

                override fun onSuccess(response: Response<LzyResponse<HeartDetailBean>>) {
                    if (context == null) {
                        return
                    }
                    val bean = response.body().data
                    bean?.let { setView(it) }
                }
            })
    }

    private fun getSpannable(value: String, title: Boolean): SpannableString {
        // The trailing newline puts each entry on its own line, and the span covers it too.
        val spannableString = SpannableString("$value\n")
        spannableString.setSpan(
            DetailSpan(title),
            0,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    private fun initView() {
        findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_send_gift).setOnClickListener {
            // The listener runs before dismiss, so it fires while the popup is still showing.
            sendGiftListener.onDismiss()
            dismiss()
        }
        val userInfo = Shareds.getInstance().myInfo
        userInfo?.let {
            ImageLoadeUtils.loadImage(
                userInfo.avatar,
                if (userInfo.gender == 0) ivStartHead else ivEndHead
            )
        }
        getData()
    }

    private fun setView(bean: HeartDetailBean) {
        // Prints close_value followed by °C, e.g. 36 shows as 亲密值:36°C.
        tvValue.text = "亲密值:${bean.close_value}°C"
        val info = bean.user_info
        info?.let { ImageLoadeUtils.loadImage(info.avatar, if (it.gender == 0) ivStartHead else ivEndHead) }
        val contentBuilder = SpannableStringBuilder()
        val list = bean.detail
        if (list != null) {
            for (dto in list) {
                val title = dto.title
                contentBuilder.append(getSpannable(title, true))
                val value = dto.value
                // Each title is followed by its values, so a detail with title A and values x and
                // y yields three lines: A, x, y.
                for (s in value) {
                    contentBuilder.append(getSpannable(s, false))
                }
            }
        }
        tvContent.text = contentBuilder
        // The scrolling movement method lets long content scroll inside the text view.
        tvContent.movementMethod = ScrollingMovementMethod.getInstance()
    }

    /**
     * Extends ClickableSpan only to restyle the paint, and onClick does nothing. Titles are
     * stroked and filled at 16sp in colorT3, values use colorT6 at 13sp, and the underline is
     * always cleared.
     */
    private class DetailSpan(private val titleStyle: Boolean) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            if (titleStyle) {
                ds.strokeWidth = 1f
                ds.style = Paint.Style.FILL_AND_STROKE
                ds.color = MyApplication.getInstance().resources.getColor(R.color.colorT3)
                ds.textSize =
                    MyApplication.getInstance().resources.getDimension(R.dimen.sp_16)
            } else {
                ds.color = MyApplication.getInstance().resources.getColor(R.color.colorT6)
                ds.textSize =
                    MyApplication.getInstance().resources.getDimension(R.dimen.sp_13)
            }
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {}
    }

}
