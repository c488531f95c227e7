/*
 * Builds a native ad card. The constructor inflates a template layout chosen by the view's XML
 * attributes. onFinishInflate binds the child views by id, and setNativeAd fills them from a
 * NativeAd and registers them with the NativeAdView. setNativeAd reads the lateinit fields, so it
 * must run only after inflation has finished. The tertiary line shows a star rating when the ad
 * has one, otherwise the store, otherwise the advertiser.
 */
package com.caldazo.ads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.caldazo.walkr.theme.ThemeTextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class TemplateView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    lateinit var nativeAdView: NativeAdView
    lateinit var iconView: ImageView
    lateinit var primaryView: ThemeTextView
    lateinit var secondaryView: ThemeTextView
    lateinit var tertiaryView: ThemeTextView
    lateinit var starContainer: View
    lateinit var actionButton: ThemeRectRelativeLayout
    lateinit var actionText: TextView
    /**
     * Nullable because findViewById yields null when the chosen template has no view with id
     * media_view; the value is passed to setMediaView unchanged.
     */
    var mediaView: MediaView? = null

    init {
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.TemplateView, 0, 0)

        // When the attribute is unset, getResourceId returns the medium template layout. The
        // finally block recycles the TypedArray even if the read throws.
        val styleId: Int = try {
            attributes.getResourceId(R.styleable.TemplateView_gnt_template_type, R.layout.gnt_app_install_medium_template_one_view)
        } finally {
            attributes.recycle()
        }

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with this view as the root attaches the template's children directly to the
        // FrameLayout, so the findViewById calls in onFinishInflate and setNativeAd can find them.
        inflater.inflate(styleId, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        nativeAdView = findViewById(R.id.native_ad_view)
        iconView = findViewById(R.id.icon)
        primaryView = findViewById(R.id.primary)
        secondaryView = findViewById(R.id.secondary)
        tertiaryView = findViewById(R.id.tertiary)
        actionButton = findViewById(R.id.cta)
        actionText = findViewById(R.id.cta_text)
        mediaView = findViewById(R.id.media_view)
        starContainer = findViewById(R.id.star_container)
    }

    fun setNativeAd(nativeAd: NativeAd) {
        val rating: Double? = nativeAd.starRating
        val store: String? = nativeAd.store
        val advertiser: String? = nativeAd.advertiser
        val headline: String? = nativeAd.headline
        val body: String? = nativeAd.body
        val cta: String? = nativeAd.callToAction
        val icon = nativeAd.icon
        // Registering views with the NativeAdView lets the ads SDK tie clicks and impressions to
        // them. setNativeAd at the end binds the ad only after every view has been registered.
        nativeAdView.setCallToActionView(actionButton)
        nativeAdView.setHeadlineView(primaryView)
        nativeAdView.setMediaView(mediaView)
        val star1 = findViewById<ThemeIcon>(R.id.star1)
        val star2 = findViewById<ThemeIcon>(R.id.star2)
        val star3 = findViewById<ThemeIcon>(R.id.star3)
        val star4 = findViewById<ThemeIcon>(R.id.star4)
        // Show the star rating in place of the tertiary view if available.
        if (rating != null) {
            tertiaryView.visibility = GONE
            starContainer.visibility = VISIBLE
            // toInt truncates, so 3.5 gives starCount 3 and a fraction of 0.5. That is above 0.1,
            // so half is true, while 3.05 gives half false.
            val starCount = rating.toInt()
            val half = rating.minus(starCount) > 0.1
            // Each branch hides the stars above the count, then turns the star at the count into a
            // half star or hides it. For example, 3.5 hides star4 and gives star3 the half
            // drawable. Counts outside 1..4 match no branch and leave all four stars as they are.
            when (starCount) {
                4 -> {
                    if (half) star4.setImageResId(R.drawable.ad_half_star)
                    else star4.visibility = INVISIBLE
                }
                3 -> {
                    star4.visibility = INVISIBLE
                    if (half) star3.setImageResId(R.drawable.ad_half_star)
                    else star3.visibility = INVISIBLE
                }
                2 -> {
                    star4.visibility = INVISIBLE
                    star3.visibility = INVISIBLE
                    if (half) star2.setImageResId(R.drawable.ad_half_star)
                    else star2.visibility = INVISIBLE
                }
                1 -> {
                    star4.visibility = INVISIBLE
                    star3.visibility = INVISIBLE
                    star2.visibility = INVISIBLE
                    if (half) star1.setImageResId(R.drawable.ad_half_star)
                    else star1.visibility = INVISIBLE
                }
            }
        } else {
            // Otherwise, fall back to the store or advertiser view.
            starContainer.visibility = GONE
            when {
                // The store takes precedence over the advertiser. Whichever is chosen is
                // registered with the SDK in that role, so tertiaryView plays only one role per
                // call.
                store.isNullOrEmpty().not() -> {
                    nativeAdView.setStoreView(tertiaryView)
                    tertiaryView.visibility = VISIBLE
                    tertiaryView.text = store
                }
                advertiser.isNullOrEmpty().not() -> {
                    nativeAdView.setAdvertiserView(tertiaryView)
                    tertiaryView.visibility = VISIBLE
                    tertiaryView.text = advertiser
                }
                else -> {
                    tertiaryView.visibility = GONE
                }
            }
        }
        // Headline, body and call-to-action text are set in every case, after the rating or
        // fallback choice.
        primaryView.text = headline
        secondaryView.text = body
        actionText.text = cta
        nativeAdView.setBodyView(secondaryView)
        // Without an icon image, the icon view is removed from layout instead of being left empty.
        if (icon != null) {
            iconView.visibility = VISIBLE
            iconView.setImageDrawable(icon.drawable)
        } else {
            iconView.visibility = View.GONE
        }
        nativeAdView.setNativeAd(nativeAd)
    }
}
