/*
 * Holds lazily resolved references to the child views of one card layout inflated into root. Each
 * property runs findViewById on its first access and then returns the cached view, so a view is
 * looked up at most once per binding. Most lookups search the whole root, but the two lock views
 * search only inside noPermission, and two value labels get a font weight applied once, when first
 * resolved.
 */
package com.alnenor.container.mapprogress.card.binding

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alnenor.common.extensions.setFontWeight
import com.alnenor.container.mapprogress.card.CustomProgressBar
import com.alnenor.container.mapprogress.card.temp.TempMapIndicator
import com.alnenor.framework.view.RCConstraintLayout
import com.alnenor.huawei.R
import com.alnenor.view.RoundCornerImageView

class CardV3Binding(val root: View) {
    val noPermission: RCConstraintLayout by lazy { root.findViewById(R.id.noPermission) }
    val errorLayout: RCConstraintLayout by lazy { root.findViewById(R.id.errorLayout) }
    val tvFail1: TextView by lazy { root.findViewById(R.id.tvFail1) }
    val tvFail2: TextView by lazy { root.findViewById(R.id.tvFail2) }
    val ivPlayButton: ImageView by lazy { root.findViewById(R.id.ivPlayButton) }
    val flLoading: FrameLayout by lazy { root.findViewById(R.id.flLoading) }
    val ivLoading: ImageView by lazy { root.findViewById(R.id.ivLoading) }
    val viewPointer: View by lazy { root.findViewById(R.id.viewPointer) }
    /**
     * The id comes from a different R class than every other view here, so it must match an id
     * present in this layout.
     */
    val scrollView: HorizontalScrollView by lazy { root.findViewById(com.bun.miitmdid.R.id.scrollView) }
    val rcContent: View by lazy { root.findViewById(R.id.rcContent) }
    val tempIndicator: TempMapIndicator by lazy { root.findViewById(R.id.tempIndicator) }
    val leftShader: View by lazy { root.findViewById(R.id.leftShader) }
    val rightShader: RoundCornerImageView by lazy { root.findViewById(R.id.rightShader) }
    /**
     * Reading this forces noPermission to resolve first, and the view must sit inside that
     * subtree.
     */
    val ivSVipLock: ImageView by lazy { noPermission.findViewById(R.id.ivSVipLock) }
    val tvSvipUnlock: TextView by lazy { noPermission.findViewById(R.id.tvSvipUnlock) }
    /**
     * With no declared type, the type comes from the generic argument as a platform type, so a
     * missing view stores null and fails only where it is used. Declared non-null types throw on
     * first access instead.
     */
    val clGlowLayout by lazy { root.findViewById<ConstraintLayout>(R.id.clGlowLayout) }
    val tvGlowTime by lazy { root.findViewById<TextView>(R.id.tvGlowTime) }
    val tvGlowProbTitle by lazy { root.findViewById<TextView>(R.id.tvGlowProbTitle) }
    /**
     * The weight of 500 is set inside lazy, so it is applied only on first access.
     */
    val tvGlowProbValue by lazy { root.findViewById<TextView>(R.id.tvGlowProbValue).apply { setFontWeight(500) } }
    val glowProbProgress by lazy { root.findViewById<CustomProgressBar>(R.id.glowProbProgress) }
    val tvGlowQualTitle by lazy { root.findViewById<TextView>(R.id.tvGlowQualTitle) }
    val tvGlowQualValue by lazy { root.findViewById<TextView>(R.id.tvGlowQualValue).apply { setFontWeight(500) } }
    val glowQualProgress by lazy { root.findViewById<CustomProgressBar>(R.id.glowQualProgress) }
    val layoutTimeChange: ViewGroup by lazy { root.findViewById(R.id.layoutTimeChange) }
    val btnProb: TextView by lazy { root.findViewById(R.id.btnProb) }
    val btnQual: TextView by lazy { root.findViewById(R.id.btnQual) }
    val flAqiContent: FrameLayout by lazy { root.findViewById(R.id.flAqiContent) }

}
