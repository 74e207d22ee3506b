/*
 * Presents a paywall screen where the user picks a monthly or yearly offering from SubManager,
 * then buys or restores it through RevenueCat; the screen closes once SubManager reports pro
 * access. onCreate wires a looping image carousel whose scrolling is mirrored onto a description
 * pager, and an auto-advance coroutine that stops on the first touch. It also sets card click
 * handlers that flip isYearActive and redraw through syncCards, and a scroll listener that swaps
 * between the inline continue button and a pinned overlay copy. syncCards and purchase read the
 * offerings with !!, so both run only after onCreate has confirmed the offerings exist. The
 * overlay's bottom margin is set in a pre-draw pass before its visibility is first computed.
 */
package com.calsaren.vpn.feature.app.view

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.underline
import androidx.core.view.doOnPreDraw
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calsaren.vpn.R
import com.calsaren.vpn.databinding.ActivityPurchaseBinding
import com.calsaren.vpn.feature.app.adapters.PayWall1Adapter
import com.calsaren.vpn.feature.app.adapters.PayWall1DescAdapter
import com.calsaren.vpn.feature.subscription.SubManager
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.purchaseWith
import com.revenuecat.purchases.restorePurchasesWith
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PurchaseActivity : Hilt_PurchaseActivity() {
    /**
     * Set in onCreate before any listener is registered; every callback below reaches its views
     * through it.
     */
    private lateinit var binding: ActivityPurchaseBinding

    /**
     * Injected by Hilt before onCreate's body runs; it supplies both offerings and decides,
     * through hasProAccess, when the screen may close.
     */
    @Inject
    lateinit var subManager: SubManager

    /**
     * Holds the selected card. purchase() buys the year offering when true and the month offering
     * otherwise, and syncCards styles both cards from it.
     */
    private var isYearActive = true
    /**
     * The cumulative offset, in pages, already fake-dragged onto descPager during the current
     * swipe; it is reset to 0 whenever the image pager settles.
     */
    private var prevPositionOffset = 0f

    /**
     * Order matters here: the offering null check comes before the first syncCards call and before
     * purchase can be reached, because both dereference the offerings with !!.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPurchaseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.icClose.setOnClickListener { finish() }

        // Month is the initial selection, overriding the field's default of true.
        isYearActive = false

        binding.imagePager.adapter = PayWall1Adapter()
        binding.descPager.adapter = PayWall1DescAdapter()
        // Keeping two pages attached on each side lets the neighbours stay visible and transformed
        // beside the centre page.
        binding.descPager.offscreenPageLimit = 2
        binding.imagePager.offscreenPageLimit = 2
        // Start far into the page range so the carousel can scroll in both directions
        binding.imagePager.setCurrentItem(1073741820, false)
        binding.descPager.setCurrentItem(1073741820, false)

        // The dot indicator starts on the first dot.
        updateDots(0)

        val screenWidthPx = resources.displayMetrics.widthPixels
        val pageWidthPx = (97 * resources.displayMetrics.density).toInt()
        // This is the side padding that centres one 97dp page. For example, a 1080px screen at
        // density 2.625 gives a 254px page and a margin of (1080 - 254) / 2 = 413px per side.
        val margin = (screenWidthPx - pageWidthPx) / 2

        val transformer =
            ViewPager2.PageTransformer { page, position ->
                val pageGapPx = (9 * resources.displayMetrics.density).toInt()
                // Pulls each neighbour in towards the centre so it sits one page width plus a 9dp
                // gap away, instead of a whole screen away. The position is 0 for the centred page
                // and ±1 for its neighbours.
                page.translationX = -(screenWidthPx - pageWidthPx - pageGapPx) * position

                // Neighbours shrink linearly with distance: at position ±1 the scale is 0.6, and
                // at ±0.5 it is 0.8.
                page.scaleX = 1f - kotlin.math.abs(position) * 0.4f
                page.scaleY = 1f - kotlin.math.abs(position) * 0.4f

                // At position ±1 the alpha is 0.3, so side pages fade rather than vanish.
                page.alpha = 1f - kotlin.math.abs(position) * 0.7f
            }

        binding.imagePager.setPageTransformer(transformer)
        // The decoration's left and right offsets make each page narrow enough for its neighbours
        // to show.
        binding.imagePager.addItemDecoration(HorizontalMarginItemDecoration(margin))

        binding.imagePager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The adapter position is reduced modulo 5 before it is passed to the dot
                    // indicator.
                    updateDots(position % 5)
                }

                // Mirror the image pager's scroll onto the description pager
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // A zero offset means the image pager has settled, so any fake drag in
                    // progress ends and descPager snaps to the same item without animation.
                    if (positionOffset == 0f) {
                        binding.descPager.endFakeDrag()
                        binding.descPager.setCurrentItem(position, false)
                        prevPositionOffset = 0f
                    } else {
                        // When the image pager's reported position differs from descPager's
                        // current item, 4 pages are added to the offset before the delta is taken.
                        val offset =
                            positionOffset + if (position != binding.descPager.currentItem) 4f else 0f
                        binding.descPager.beginFakeDrag()
                        // Only the change since the last callback is dragged, converted to pixels
                        // with descPager's own width. For example, offsets of 0.2 and then 0.5 on
                        // a 1000px pager drag 300px.
                        val offsetDelta = offset - prevPositionOffset
                        val dragPx = offsetDelta * binding.descPager.width
                        // The value is negated because fakeDragBy takes finger movement, and
                        // moving to a later item needs a leftward drag.
                        binding.descPager.fakeDragBy(-dragPx)
                        prevPositionOffset = offset
                    }
                }
            },
        )

        // The auto-advance runs in lifecycleScope, so it also stops when the activity is
        // destroyed. After a 1.5s pause, each step animates one page forward over 500ms and then
        // waits another 1.5s.
        val job =
            lifecycleScope.launch {
                delay(1500)
                while (true) {
                    // This calls the private extension below, which takes a Long duration, not
                    // ViewPager2's own setCurrentItem(Int, Boolean).
                    binding.imagePager.setCurrentItem(binding.imagePager.currentItem + 1, 500L)
                    delay(1500)
                }
            }

        // Any touch on either handler cancels auto-advance for the rest of the activity's life.
        // The event is then forwarded so the image pager handles the swipe.
        binding.descTouchHandler.setOnTouchListener { _, event ->
            job.cancel()
            val offsetPx =
                (111 * resources.displayMetrics.density).toInt()
            // The event's x is shifted left by 111dp before forwarding, which moves a touch on the
            // description area into the image pager's coordinates.
            event.setLocation(event.x - offsetPx, event.y)
            binding.imagePager.dispatchTouchEvent(event)
        }

        binding.imageTouchHandler.setOnTouchListener { _, event ->
            job.cancel()
            binding.imagePager.dispatchTouchEvent(event)
        }

        // Card taps only change the selection and restyle the cards; nothing is bought until a
        // continue button is pressed.
        binding.monthCard.setOnClickListener {
            isYearActive = false
            syncCards()
        }
        binding.yearCard.setOnClickListener {
            isYearActive = true
            syncCards()
        }

        // Without both offerings the screen closes at once. Listeners registered above stay
        // attached, but syncCards and the rest of the setup are skipped.
        if (subManager.monthOffering == null || subManager.yearOffering == null) {
            finish()
            return
        }

        syncCards()

        // Every scroll of scrollView re-evaluates which continue button should show.
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener(
            object : ViewTreeObserver.OnScrollChangedListener {
                override fun onScrollChanged() {
                    updateContinueBtn()
                }
            },
        )

        binding.restorePurchaseText.text =
            SpannableStringBuilder().underline { append(getString(R.string.restore_purchase)) }

        binding.restorePurchaseTextOverlay.text =
            SpannableStringBuilder().underline { append(getString(R.string.restore_purchase)) }

        // A restore from either link refreshes SubManager's customer info and closes the screen
        // only if that grants pro access; otherwise the screen stays open.
        binding.restorePurchaseText.setOnClickListener {
            Purchases.sharedInstance.restorePurchasesWith {
                subManager.updateCustomerInfo(it)
                if (subManager.hasProAccess()) {
                    finish()
                }
            }
        }

        binding.restorePurchaseTextOverlay.setOnClickListener {
            Purchases.sharedInstance.restorePurchasesWith {
                subManager.updateCustomerInfo(it)
                if (subManager.hasProAccess()) {
                    finish()
                }
            }
        }

        binding.continueBtn.setOnClickListener { purchase() }
        binding.continueBtnOverlay.setOnClickListener { purchase() }

        // Runs before the first frame, when the root's height is known, which
        // calculateOverlayBtnOffset needs.
        binding.root.doOnPreDraw {
            binding.continueBtnOverlay.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomMargin = this@PurchaseActivity.calculateOverlayBtnOffset(binding.root)
            }
            // The visibility check waits for the overlay's next pre-draw, so its screen position
            // already reflects the new bottom margin.
            binding.continueBtnOverlay.doOnPreDraw {
                updateContinueBtn()
            }
        }

        binding.continueBtn.text = getString(R.string.continue_text)
        binding.continueBtnOverlay.text = getString(R.string.continue_text)
    }

    /**
     * Buys the package of whichever offering is selected. A successful purchase that still yields
     * no pro access leaves the screen open.
     */
    private fun purchase() {
        Purchases.sharedInstance.purchaseWith(
            PurchaseParams.Builder(
                this,
                (if (isYearActive) subManager.yearOffering else subManager.monthOffering)!!.googlePackage,
            ).build(),
            onSuccess = { _, customerInfo ->
                subManager.updateCustomerInfo(customerInfo)
                if (subManager.hasProAccess()) {
                    finish()
                }
            },
        )
    }

    // Shows the pinned overlay button while the in-page button is scrolled below it
    private fun updateContinueBtn() {
        val buttonLocation = IntArray(2)
        binding.continueBtn.getLocationOnScreen(buttonLocation)

        val overlayButtonLocation = IntArray(2)
        binding.continueBtnOverlay.getLocationOnScreen(overlayButtonLocation)

        // Screen y grows downward, so a larger y means the inline button lies below the overlay's
        // spot. For example, an inline y of 1900px against an overlay y of 1700px shows the
        // overlay set.
        if (buttonLocation[1] > overlayButtonLocation[1]) {
            binding.continueBtnOverlay.visibility = View.VISIBLE
            binding.continueGradientOverlay.visibility = View.VISIBLE
            binding.restorePurchaseTextOverlay.visibility = View.VISIBLE
            binding.descriptionOverlay.visibility = View.VISIBLE
            binding.backgroundOverlay.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the inline button's space in the layout, so hiding
            // it does not shift the scroll content.
            binding.continueBtn.visibility = View.INVISIBLE
        } else {
            binding.continueBtnOverlay.visibility = View.INVISIBLE
            binding.continueGradientOverlay.visibility = View.INVISIBLE
            binding.restorePurchaseTextOverlay.visibility = View.INVISIBLE
            binding.descriptionOverlay.visibility = View.INVISIBLE
            binding.backgroundOverlay.visibility = View.INVISIBLE
            binding.continueBtn.visibility = View.VISIBLE
        }
    }

    /**
     * Rebuilds both cards from isYearActive and the offerings. Every text and colour is reassigned
     * on each call, so it can run again after any selection change.
     */
    @SuppressLint("SetTextI18n")
    private fun syncCards() {
        val dp = resources.displayMetrics.density
        val thickness = 4.5 * dp
        val thinner = 1.5 * dp
        val inactiveBorderColor = ContextCompat.getColor(this, R.color.inactive_purchase_border)
        val activeColor = ContextCompat.getColor(this, R.color.primary)
        val inactiveTextColor = ContextCompat.getColor(this, R.color.inactive_purchase_text)
        val activeTextColor = ContextCompat.getColor(this, R.color.black)
        // The selected card gets a 4.5dp primary-coloured border and the other a 1.5dp inactive
        // border; both widths are truncated to whole pixels.
        binding.monthCard.strokeWidth = (if (isYearActive) thinner else thickness).toInt()
        binding.monthCard.strokeColor = if (isYearActive) inactiveBorderColor else activeColor
        binding.monthTitle.text = "3"
        // Any freeDays value other than 3 shows the seven-day trial text.
        binding.monthDesc.text =
            if (subManager.monthOffering!!.freeDays == 3) {
                getString(R.string.three_days_trial)
            } else {
                getString(R.string.seven_days_trial)
            }
        binding.monthCalculatedPrice.text =
            "${subManager.monthOffering!!.priceString}/${getString(R.string.month)}"

        binding.monthPrice.text =
            "${subManager.monthOffering!!.priceString}/${getString(R.string.month)}"

        binding.monthTitle.setTextColor(if (isYearActive) inactiveTextColor else activeTextColor)
        binding.monthDesc.setTextColor(if (isYearActive) inactiveTextColor else activeTextColor)
        binding.monthBottomText.setTextColor(if (isYearActive) inactiveTextColor else activeTextColor)
        binding.monthPrice.setTextColor(if (isYearActive) inactiveTextColor else activeTextColor)

        binding.yearCard.strokeWidth = (if (isYearActive) thickness else thinner).toInt()
        binding.yearCard.strokeColor = if (isYearActive) activeColor else inactiveBorderColor

        binding.monthPopularText.setBackgroundColor(if (isYearActive) inactiveBorderColor else activeColor)
        binding.yearPopularText.setBackgroundColor(if (isYearActive) activeColor else inactiveBorderColor)

        // Only the month card's popular label is shown, whichever card is selected; its background
        // colour still follows the selection.
        binding.monthPopularText.isVisible = true
        binding.yearPopularText.isGone = true

        binding.yearTitle.text = "7"
        binding.yearDesc.text =
            if (subManager.yearOffering!!.freeDays == 3) {
                getString(R.string.three_days_trial)
            } else {
                getString(R.string.seven_days_trial)
            }

        // Two-decimal text of the yearly price, used only to find that amount inside the formatted
        // priceString. If it is not found, replace leaves the text unchanged.
        val yearPrice = String.format("%.2f", subManager.yearOffering!!.price)
        // For example, a yearly price of 59.99 gives 4.999…, which is formatted as 5.00.
        val monthReducedPrice = subManager.yearOffering!!.price / 12

        // Swap the yearly amount inside the formatted price for the per-month amount
        binding.yearCalculatedPrice.text =
            "${subManager.yearOffering!!.priceString.replace(
                yearPrice,
                String.format("%.2f", monthReducedPrice)
            )}/${getString(R.string.month)}"

        binding.yearPrice.text = "${subManager.yearOffering!!.priceString}/${getString(R.string.year)}"

        // This is the percentage saved by paying yearly instead of monthly. For example, 59.99 a
        // year against 9.99 a month gives (1 - 4.999 / 9.99) * 100 ≈ 49.96, shown as SAVE 49%
        // because toInt truncates.
        val save = (1 - monthReducedPrice / subManager.monthOffering!!.price) * 100

        binding.saveText.text = "SAVE ${save.toInt()}%"
        binding.saveText.setTextColor(
            if (isYearActive) ContextCompat.getColor(this, R.color.save_discount_text) else inactiveTextColor
        )

        binding.yearTitle.setTextColor(if (isYearActive) activeTextColor else inactiveTextColor)
        binding.yearDesc.setTextColor(if (isYearActive) activeTextColor else inactiveTextColor)
        binding.yearBottomText.setTextColor(if (isYearActive) activeTextColor else inactiveTextColor)
        binding.yearPrice.setTextColor(if (isYearActive) activeTextColor else inactiveTextColor)

        // The three-day description is used when the selected offering has exactly 3 free days;
        // any other value falls through to the seven-day text.
        val descriptionText =
            if (!isYearActive && subManager.monthOffering!!.freeDays == 3) {
                getString(R.string.three_days_purchase_description)
            } else if (isYearActive && subManager.yearOffering!!.freeDays == 3) {
                getString(R.string.three_days_purchase_description)
            } else {
                getString(R.string.seven_days_purchase_description)
            }

        binding.description.text = descriptionText
        binding.descriptionOverlay.text = descriptionText
    }

    /**
     * Each of the two circles takes the first tint when its index equals position and the second
     * tint otherwise, so a position above 1 gives both the second tint.
     */
    private fun updateDots(position: Int) {
        binding.circle1.setColorFilter(if (position == 0) Color.parseColor("#363636") else Color.parseColor("#EFEFEF"))
        binding.circle2.setColorFilter(if (position == 1) Color.parseColor("#363636") else Color.parseColor("#EFEFEF"))
    }

    // Animated page change driven by a fake drag, so the duration can be controlled
    private fun ViewPager2.setCurrentItem(
        item: Int,
        duration: Long,
        interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
        pagePxWidth: Int = width,
    ) {
        // The pixel distance is the page width times the number of pages to move. For example,
        // moving one page on a 1080px-wide pager drags 1080px.
        val pxToDrag: Int = pagePxWidth * (item - currentItem)
        val animator = ValueAnimator.ofInt(0, pxToDrag)
        // ValueAnimator reports absolute progress, so the last value is kept to turn each update
        // into an incremental drag.
        var previousValue = 0
        animator.addUpdateListener { valueAnimator ->
            val currentValue = valueAnimator.animatedValue as Int
            val currentPxToDrag: Float = (currentValue - previousValue).toFloat()
            fakeDragBy(-currentPxToDrag)
            previousValue = currentValue
        }
        animator.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The fake drag begins before the first update calls fakeDragBy, and ends when
                    // the animation finishes so the pager settles on a page.
                    beginFakeDrag()
                }

                override fun onAnimationEnd(animation: Animator) {
                    endFakeDrag()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            },
        )
        animator.interpolator = interpolator
        animator.duration = duration
        animator.start()
    }

    /**
     * Adds the same inset to both sides of every item, shrinking each visible page to the centred
     * width computed in onCreate.
     */
    class HorizontalMarginItemDecoration(private val horizontalMarginInPx: Int) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            outRect.right = horizontalMarginInPx
            outRect.left = horizontalMarginInPx
        }
    }

    companion object {
        /**
         * Computes the overlay button's bottom margin. On screens at least 720dp tall it is 8% of
         * the root's height inside its padding, otherwise a fixed 20dp; for example, a 2400px root
         * with no padding gives 192px.
         */
        fun Activity.calculateOverlayBtnOffset(rootView: View): Int {
            val displayMetrics = resources.displayMetrics
            val isTall = (displayMetrics.heightPixels / displayMetrics.density) >= 720f
            return if (isTall) {
                ((rootView.height - rootView.paddingTop - rootView.paddingBottom) * 0.08).toInt()
            } else {
                (20 * displayMetrics.density).toInt()
            }
        }
    }
}
