/*
 * Builds a profile row from the item_profile layout: a title, an optional subtitle and label, an
 * image from a resource, URL or file, a navigation icon and a notification marker. The init block
 * inflates the layout and binds the child views. When XML attributes are given, it then reads the
 * styled attributes by index and applies them through the same setters that callers use. Click and
 * long-click listeners go to the inner container rather than to this view.
 */
package ru.nortebex.app.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import app.payment.AttributeReader
import com.google.android.material.textview.MaterialTextView
import app.extensions.loadSvg
import java.io.File
import app.logging.ErrorLogger
import coil.a_2
import ru.nortebex.app.R
import ru.evsania.api_module.utils.ColorCache
import ru.evsania.api_module.utils.DrawableCache
import textspan.ThemeAttrs
import w6.h_2
import app.ui.widgets.ViewBase

class ProfileItem(
    context: Context,
    attrs: AttributeSet?
) : ViewBase(
    context, attrs, 0
) {
    private val container: View
    private val titleView: MaterialTextView
    private val imageView: AppCompatImageView
    private val subTitleView: MaterialTextView
    private val labelView: MaterialTextView
    private val navigationIcon: AppCompatImageView
    private val notificationIcon: AppCompatImageView

    /**
     * Null hides the image view without clearing its drawable, so the getter can still return the
     * old drawable. A non-null value sets the drawable but does not make a hidden view visible
     * again.
     */
    var image: Drawable?
        get() = imageView.getDrawable()
        set(value) {
            if (value == null) {
                imageView.visibility = GONE
            } else {
                imageView.setImageDrawable(value)
            }
        }

    var label: String
        get() = labelView.getText()?.toString() ?: ""
        set(value) {
            labelView.text = value
        }

    /**
     * Blank text (empty or whitespace only) hides the subtitle, but the text is still stored, so
     * the getter returns it.
     */
    var subTitle: String
        get() = subTitleView.getText()?.toString() ?: ""
        set(value) {
            val visibility = if (value.isBlank()) GONE else VISIBLE
            subTitleView.visibility = visibility
            subTitleView.text = value
        }

    var title: String
        get() = titleView.getText()?.toString() ?: ""
        set(value) {
            // Posting defers the write until the view's queue runs, so reading title right after
            // setting it returns the old text.
            post { titleView.text = value }
        }

    /**
     * Makes the image square, width by width pixels. It reuses the existing layout params, or
     * creates plain ViewGroup params when none are set yet.
     */
    fun setImageSize(width: Int) {
        val params = imageView.getLayoutParams()
        if (params != null) {
            params.width = width
            params.height = width
            imageView.setLayoutParams(params)
        } else {
            imageView.setLayoutParams(ViewGroup.LayoutParams(width, width))
        }
    }

    private fun setImageBackground(background: Drawable?) {
        imageView.visibility = VISIBLE
        imageView.background = background
    }

    /**
     * Only tints a background that is already set; with none, just the visibility changes. The
     * init block therefore applies the background before the tint.
     */
    private fun setImageBackgroundTint(tint: Int) {
        imageView.visibility = VISIBLE
        val background: Drawable? = imageView.getBackground()
        background?.setTint(tint)
    }

    private fun setShowNavigationIcon(visible: Boolean) {
        val visibility = if (visible) VISIBLE else GONE
        navigationIcon.visibility = visibility
    }

    fun setShowNotification(visible: Boolean) {
        val visibility = if (visible) VISIBLE else GONE
        notificationIcon.visibility = visibility
    }

    private fun setSubTitleColor(@ColorInt color: Int) {
        subTitleView.setTextColor(color)
    }

    /**
     * Listeners attach to the inner container, so clicks on the row reach them while this view's
     * own listener stays unset.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        container.setOnClickListener(l)
    }

    override fun setOnLongClickListener(l: OnLongClickListener?) {
        container.setOnLongClickListener(l)
    }

    /**
     * Null goes through the image property, which hides the view. Otherwise the view is made
     * visible and the drawable comes from DrawableCache.
     */
    fun setImage(@DrawableRes image: Int?) {
        if (image == null) {
            this.image = null
        } else {
            imageView.visibility = VISIBLE
            imageView.setImageDrawable(DrawableCache.getInstance(getContext()).getDrawable(image))
        }
    }

    @Suppress("unused")
    fun setLabel(label: Int) {
        labelView.setText(label)
    }

    fun setTitle(title: Int) {
        this.title = getContext().getString(title)
    }

    /**
     * A null, empty or blank URL hides the image. Otherwise the padding is cleared and the URL is
     * handed to loadSvg.
     */
    fun setImage(url: String?) {
        if (url.isNullOrBlank()) {
            imageView.visibility = GONE
        } else {
            imageView.setPadding(0, 0, 0, 0)
            imageView.visibility = VISIBLE
            imageView.loadSvg(url)
        }
    }

    /**
     * Clears the padding and shows the view, then stores the file in the builder's c field and
     * passes imageView to its b. The built request goes to the object obtained from a_2.
     */
    fun setImage(image: File) {
        val imageView = this.imageView
        imageView.setPadding(0, 0, 0, 0)
        imageView.visibility = VISIBLE
        val imageLoader = a_2.a(imageView.getContext())
        val requestBuilder = h_2.a_2(imageView.getContext())
        requestBuilder.c = image
        requestBuilder.b(imageView)
        imageLoader.b(requestBuilder.a())
    }

    /**
     * Inflation must come first so that findView can locate the children. The numeric indices
     * below are positions in ThemeAttrs.attrs.
     */
    init {
        inflate(getContext(), R.layout.item_profile, this)
        container = findView(R.id.container)
        titleView = findView(R.id.textTitle)
        imageView = findView(R.id.imageView)
        subTitleView = findView(R.id.textSubTitle)
        labelView = findView(R.id.textLabel)
        navigationIcon = findView(R.id.appCompatImageView)
        findView<View>(R.id.containerChild)
        notificationIcon = findView(R.id.pickNotification)
        // Without XML attributes, as when created from code, the views keep their layout defaults.
        if (attrs != null) {
            var array: TypedArray? = null
            // A failure here is logged and leaves array null, which skips all attribute handling.
            try {
                array =
                    getContext().getTheme().obtainStyledAttributes(attrs, ThemeAttrs.attrs, 0, 0)
            } catch (e: Exception) {
                ErrorLogger.log(e, true)
            }
            if (array != null) {
                title = AttributeReader.readString(array, 9) ?: ""
                // Index 0 holds an image resource id.
                if (array.hasValue(0)) {
                    if (!array.hasValue(0)) {
                        throw IllegalArgumentException("Attribute not defined in set.")
                    }
                    setImage(array.getResourceId(0, 0))
                }
                subTitle = AttributeReader.readString(array, 8) ?: ""
                label = AttributeReader.readString(array, 4) ?: ""
                // Index 7 sets the subtitle color, falling back to profile_subtitle_color when it
                // is absent.
                try {
                    setSubTitleColor(
                        array.getColor(
                            7,
                            ColorCache.fromContext(getContext()).getColor(R.color.profile_subtitle_color)
                        )
                    )
                } catch (e: Exception) {
                    ErrorLogger.log(e, true)
                }
                // The navigation icon is shown unless index 5 is explicitly false.
                setShowNavigationIcon(array.getBoolean(5, true))
                // The URL at index 3 is applied when set, or when no resource image was given. In
                // the second case a missing URL passes null, which hides the image. When both are
                // set, the URL call runs last.
                if (array.hasValue(3) || !array.hasValue(0)) {
                    setImage(AttributeReader.readString(array, 3))
                }
                // Index 6 sizes the image, falling back to default_profile_image_size.
                try {
                    setImageSize(
                        array.getDimensionPixelSize(
                            6,
                            getContext().getResources()
                                .getDimensionPixelSize(R.dimen.default_profile_image_size)
                        )
                    )
                } catch (e: Exception) {
                    ErrorLogger.log(e, true)
                }
                // Index 1 is the image background, and index 2 below tints it.
                try {
                    if (array.hasValue(1)) {
                        setImageBackground(array.getDrawable(1))
                    }
                } catch (e: Exception) {
                    ErrorLogger.log(e, true)
                }
                try {
                    if (array.hasValue(2)) {
                        if (!array.hasValue(2)) {
                            throw IllegalArgumentException("Attribute not defined in set.")
                        }
                        setImageBackgroundTint(array.getColor(2, 0))
                    }
                } catch (e: Exception) {
                    ErrorLogger.log(e, true)
                }
                // Returns the array to the system; it must not be read after this.
                array.recycle()
            }
        }
    }
}
