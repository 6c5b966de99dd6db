/*
 * Fetches an SVGA animation from a URL and plays it in an SVGAImageView, after CommonUtil applies
 * the requested display mode. playAnimation decodes asynchronously and plays the result once. On
 * the first decode error it hands off to rePlayAnimation, which fetches the same URL one more time
 * and ignores any further failure.
 */
package com.pelsalio.moyuapp.utils

import android.content.Context
import android.text.TextUtils
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL

object SvgPlayUtils {

    @JvmStatic
    fun playAnimation(dynamicUrl: String, svgImageView: SVGAImageView, showWay: String, context: Context?) {
        // Returns quietly on a null context or an empty URL, before the display mode is applied to
        // the view.
        context ?: return
        if (TextUtils.isEmpty(dynamicUrl))
            return

        CommonUtil.setGiftAnimationShowWay(showWay, svgImageView)

        // on a failed load, retry once
        var isReplay = false
        val parser = SVGAParser(context)
        parser.decodeFromURL(URL(dynamicUrl), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // Stops whatever the view is already playing before the new drawable replaces it.
                svgImageView.stopAnimation()

                svgImageView.loops = 1
                val drawable = SVGADrawable(videoItem)
                svgImageView.setImageDrawable(drawable)
                svgImageView.startAnimation()
            }

            override fun onError() {
                // Only the first error here triggers the second fetch; later errors see isReplay
                // set and do nothing.
                if (!isReplay) {
                    rePlayAnimation(dynamicUrl, svgImageView, context)
                }
                isReplay = true
            }

        })
    }

    /**
     * Does not set loops, so the view keeps its current loop setting; errors are swallowed, so
     * there is no third attempt.
     */
    fun rePlayAnimation(dynamicUrl: String, svgImageView: SVGAImageView, context: Context?) {
        val parser = SVGAParser(context)
        parser.decodeFromURL(URL(dynamicUrl), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgImageView.stopAnimation()
                val drawable = SVGADrawable(videoItem)
                svgImageView.setImageDrawable(drawable)
                svgImageView.startAnimation()
            }

            override fun onError() {}

        })
    }
}
