/*
 * Static helpers that each make one View call on a Material or AndroidX widget and return its
 * result unchanged. Overloads named m or m$1 differ only by parameter types, so the view type and
 * name chosen at the call site decide which getter or setter runs. No state is shared between the
 * methods, and no argument is checked.
 */
package androidx.transition;

import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewOutlineProvider;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;

public final /* synthetic */ class WindowIdApi18$$ExternalSyntheticApiModelOutline0 {
    public static /* synthetic */ float m(FloatingActionButton floatingActionButton) {
        return floatingActionButton.getElevation();
    }

    /**
     * Returns the minimum height, while m$1(Chip) returns the minimum width; swapping the two
     * names swaps the dimensions.
     */
    public static /* synthetic */ int m(Chip chip) {
        return chip.getMinHeight();
    }

    /**
     * Read this together with isLayoutDirectionResolved below, because the value is not final
     * until layout direction has been resolved.
     */
    public static /* synthetic */ int m(ShapeableImageView shapeableImageView) {
        return shapeableImageView.getLayoutDirection();
    }

    /**
     * Any FrameLayout is accepted here, not only a snackbar layout; the result is null while the
     * view is detached.
     */
    public static /* synthetic */ WindowInsets m(FrameLayout snackbarBaseLayout) {
        return snackbarBaseLayout.getRootWindowInsets();
    }

    public static /* synthetic */ void m(RecyclerView recyclerView, CharSequence charSequence) {
        recyclerView.announceForAccessibility(charSequence);
    }

    public static /* synthetic */ void m(ViewPager2 viewPager2, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr, int defStyleRes) {
        viewPager2.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, defStyleAttr, defStyleRes);
    }

    /**
     * Both AppBarLayout overloads take the same parameter types, so only the name separates this
     * cluster flag from the touch-focus flag in m$1.
     */
    public static /* synthetic */ void m(AppBarLayout appBarLayout, boolean isCluster) {
        appBarLayout.setKeyboardNavigationCluster(isCluster);
    }

    public static /* synthetic */ void m(MaterialCardView materialCardView, boolean clipToOutline) {
        materialCardView.setClipToOutline(clipToOutline);
    }

    /**
     * Makes the framework ask the Chip's outline provider for a new outline; call it after the
     * chip's shape or size changes so the provider set through m(Chip, ViewOutlineProvider) is
     * applied again.
     */
    public static /* synthetic */ void invalidateChipOutline(Chip chip) {
        chip.invalidateOutline();
    }

    public static /* synthetic */ void m(Chip chip, ViewOutlineProvider viewOutlineProvider) {
        chip.setOutlineProvider(viewOutlineProvider);
    }

    public static /* synthetic */ void m(FloatingActionButton floatingActionButton, StateListAnimator stateListAnimator) {
        floatingActionButton.setStateListAnimator(stateListAnimator);
    }

    public static /* synthetic */ void invalidateImageOutline(ShapeableImageView shapeableImageView) {
        shapeableImageView.invalidateOutline();
    }

    public static /* synthetic */ void m(ShapeableImageView shapeableImageView, ViewOutlineProvider viewOutlineProvider) {
        shapeableImageView.setOutlineProvider(viewOutlineProvider);
    }

    public static /* synthetic */ boolean isLayoutDirectionResolved(ShapeableImageView shapeableImageView) {
        return shapeableImageView.isLayoutDirectionResolved();
    }

    /**
     * The framework adds elevation from m and translationZ from m$1 to get the button's total Z
     * value, so a change to either moves its shadow.
     */
    public static /* synthetic */ float m$1(FloatingActionButton floatingActionButton) {
        return floatingActionButton.getTranslationZ();
    }

    public static /* synthetic */ int m$1(Chip chip) {
        return chip.getMinWidth();
    }

    public static /* synthetic */ void m$1(AppBarLayout appBarLayout, boolean touchscreenBlocksFocus) {
        appBarLayout.setTouchscreenBlocksFocus(touchscreenBlocksFocus);
    }

    /**
     * True when the padding was set as start and end values rather than as left and right values.
     */
    public static /* synthetic */ boolean m$1(ShapeableImageView shapeableImageView) {
        return shapeableImageView.isPaddingRelative();
    }
}
