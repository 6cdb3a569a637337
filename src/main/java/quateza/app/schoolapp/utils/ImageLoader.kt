/*
 * Gives implementing screens a default way to load a quiz question image with Glide while keeping
 * a progress bar, an error image and an optional zoom view in step with the load. Before the
 * request, the error and zoom views are hidden and the progress bar is shown. On the outcome, the
 * progress bar is hidden again and either the photo and zoom view or only the error view are
 * shown. Both callbacks return false, so Glide still handles the result itself, putting the image
 * into the photo view on success.
 */
package quateza.app.schoolapp.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

import quateza.app.schoolapp.network.RetrofitClient

interface ImageLoader {

    fun loadQuestionImage(
        fragmentQuizImageProgressBarLoading: ProgressBar,
        fragmentQuizQuestionImageViewPhoto: ImageView,
        fragmentQuizErrorImageView: ImageView,
        fragmentQuizZoomImageView: ImageView?,
        imageUrl: String,
        context: Context
    ) {
        // The photo view's visibility is not reset here, so a photo hidden by an earlier failure
        // stays hidden until this load succeeds.
        fragmentQuizErrorImageView.visibility = View.GONE
        fragmentQuizImageProgressBarLoading.visibility = View.VISIBLE
        fragmentQuizZoomImageView?.visibility = View.GONE
        // The image comes from BASE_HOST plus imageUrl at its original size with no downscaling,
        // and the request gives up after TIMEOUT milliseconds.
        Glide.with(context)
                .load(RetrofitClient.BASE_HOST + imageUrl)
                .override(Target.SIZE_ORIGINAL)
                .apply(RequestOptions.timeoutOf(TIMEOUT))
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: com.bumptech.glide.request.target.Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        fragmentQuizImageProgressBarLoading.visibility = View.GONE
                        fragmentQuizErrorImageView.visibility = View.VISIBLE
                        fragmentQuizQuestionImageViewPhoto.visibility = View.GONE
                        fragmentQuizZoomImageView?.visibility = View.GONE
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: com.bumptech.glide.request.target.Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        fragmentQuizImageProgressBarLoading.visibility = View.GONE
                        fragmentQuizErrorImageView.visibility = View.GONE
                        fragmentQuizQuestionImageViewPhoto.visibility = View.VISIBLE
                        fragmentQuizZoomImageView?.visibility = View.VISIBLE
                        return false
                    }
                })
                .into(fragmentQuizQuestionImageViewPhoto)
    }


    companion object {
        /**
         * Glide request timeout in milliseconds; 30000 is 30 seconds.
         */
        const val TIMEOUT = 30000
    }
}
