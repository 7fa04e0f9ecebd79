// A stand-in for android.support.v4.view.animation.FastOutLinearInInterpolator (Android Support
// Library), because android-week-view 1.2.6 uses it and this AndroidX build has no support library:
// it is androidx.interpolator's FastOutLinearInInterpolator.
package android.support.v4.view.animation;

public class FastOutLinearInInterpolator extends androidx.interpolator.view.animation.FastOutLinearInInterpolator {
}
