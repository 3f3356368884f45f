/*
 * While a row moves, onChildDraw paints the uncovered strip and an icon before ItemTouchHelper
 * draws the row itself. A finished swipe flows from the framework's two-argument onSwiped through
 * onItemSwiped to the one-argument onSwiped, using drawing objects built once and reused each
 * frame.
 */
package swipe

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ru.nortebex.app.R
import ru.evsania.api_module.utils.ColorCache

/**
 * Swipe-left callback that draws a colored background with a delete icon behind the swiped item.
 * Subclasses handle the swipe itself.
 */
abstract class SwipeDeleteCallback(mContext: Context) : ItemTouchHelper.Callback() {

    private val backgroundColor = ColorCache.getInstance(mContext.resources).getColor(R.color.red_text)
    private val clearPaint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
    private val background = ColorDrawable()
    /**
     * Throws at construction if the drawable can't be loaded; the white tint is set only once.
     */
    private val deleteIcon: Drawable = ContextCompat.getDrawable(mContext, R.drawable.delete)!!.apply { setTint(Color.WHITE) }
    private val iconWidth = deleteIcon.intrinsicWidth
    private val iconHeight = deleteIcon.intrinsicHeight

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Zero drag flags and only LEFT for swipes, so rows can't be reordered.
        return makeMovementFlags(0, ItemTouchHelper.LEFT)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                        target: RecyclerView.ViewHolder): Boolean = false

    /**
     * A row counts as swiped after moving 30% of its width, e.g. 300 px of a 1000 px row.
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float = 0.3f

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                             dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        val view = viewHolder.itemView
        val top = view.top
        val height = view.height
        // The row is back at rest with no touch, so nothing is painted behind it.
        val isCanceled = dX == 0f && !isCurrentlyActive

        if (isCanceled) {
            c.drawRect(view.right + dX, top.toFloat(), view.right.toFloat(), view.bottom.toFloat(), clearPaint)
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            return
        }

        // Draw red background
        background.color = backgroundColor
        // A leftward swipe gives negative dX, so dX = -150 fills the rightmost 150 px.
        background.setBounds(view.right + dX.toInt(), view.top, view.right, view.bottom)
        background.draw(c)

        // Draw trash icon from right side
        deleteIcon.setBounds(
            view.right - iconWidth - (height - iconHeight) / 2, top + (height - iconHeight) / 2,
            view.right - (height - iconHeight) / 2, top + (height - iconHeight) / 2 + iconHeight
        )
        // Inset by half the spare height on right and top: a 100 px row with a 24 px icon gives a
        // 38 px margin.
        deleteIcon.draw(c)

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    /** The swiped row, under the two names the devices and my-servers screens override. */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = onItemSwiped(viewHolder)

    /**
     * Calls the empty one-argument onSwiped below, so the direction is dropped and nothing happens
     * unless a subclass overrides a step.
     */
    open fun onItemSwiped(source: RecyclerView.ViewHolder) = onSwiped(source)

    open fun onSwiped(viewHolder: RecyclerView.ViewHolder) {}
}
