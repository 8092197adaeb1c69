/*
 * Applies colours from the app's AEPS style configuration to text views, image views and the
 * activity's system bars. Each apply method fetches the configuration again through
 * getStyleConfig. It then resolves a colour by trying a specific configured value, often a broader
 * configured value next, and finally a colour resource from the app. Because of that last step, a
 * text view is always given some colour even when nothing is configured. Nothing is cached, so a
 * configuration change shows at the next call, and no setup call is needed first.
 */
package app.aeps;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordafen.aepssdk.util.config.AepsConfiguration;
import com.lordafen.aepssdk.util.config.AepsStyleConfig;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.aeps2.AepsApplication;

import com.lordafen.aepssdk.R;

import kotlin.jvm.internal.Intrinsics;

public final class AepsStyler {

    public static final AepsStyler INSTANCE = new AepsStyler();

    public AepsStyler() {
    }

    /**
     * Returns null both when no configuration is loaded and when fetching it throws, so every
     * caller treats a failure exactly like an unstyled app.
     */
    public final AepsStyleConfig getStyleConfig() {
        try {
            AepsConfiguration config = AepsApplication.Companion.getInstance().getAepsConfiguration();
            return config != null ? config.getStyleConfig() : null;
        } catch (Exception e) {
            return null;
        }
    }

    public final void applyHeaderTextColor(Context context, TextView textView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(textView, "textView");
        AepsStyleConfig config = getStyleConfig();
        Integer configured;
        // The chain stops at the first non-null value: with headerTextColor null and
        // primaryTextColor set, the primary colour is used; with both null, the primaryText
        // resource is used. The shared configured variable is reassigned inside each condition
        // before it is read, so each branch reads the value its own test just checked.
        int color = config != null && (configured = config.getHeaderTextColor()) != null ? configured.intValue() : config != null && (configured = config.getPrimaryTextColor()) != null ? configured.intValue() : ContextCompat.getColor(context, R.color.primaryText);
        textView.setTextColor(color);
    }

    public final void applyMenuItemColor(Context context, TextView textView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(textView, "textView");
        AepsStyleConfig config = getStyleConfig();
        Integer configured;
        int color = config != null && (configured = config.getMenuItemTextColor()) != null ? configured.intValue() : config != null && (configured = config.getPrimaryTextColor()) != null ? configured.intValue() : ContextCompat.getColor(context, R.color.primaryText);
        textView.setTextColor(color);
    }

    public final void applyNoticeColor(Context context, TextView textView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(textView, "textView");
        AepsStyleConfig config = getStyleConfig();
        Integer configured;
        int color = config != null && (configured = config.getNoticeTextColor()) != null ? configured.intValue() : config != null && (configured = config.getPrimaryTextColor()) != null ? configured.intValue() : ContextCompat.getColor(context, R.color.primaryText);
        textView.setTextColor(color);
    }

    public final void applyDeviceNameColor(Context context, TextView textView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(textView, "textView");
        AepsStyleConfig config = getStyleConfig();
        Integer configured;
        int color = config != null && (configured = config.getDeviceNameTextColor()) != null ? configured.intValue() : config != null && (configured = config.getPrimaryTextColor()) != null ? configured.intValue() : ContextCompat.getColor(context, R.color.primaryText);
        textView.setTextColor(color);
    }

    public final void applyRadioButtonColor(Context context, TextView textView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(textView, "textView");
        AepsStyleConfig config = getStyleConfig();
        Integer configured;
        // Unlike the other primary-text fallbacks, the last resort here is the radioButtonText
        // resource, not primaryText.
        int color = config != null && (configured = config.getRadioButtonTextColor()) != null ? configured.intValue() : config != null && (configured = config.getPrimaryTextColor()) != null ? configured.intValue() : ContextCompat.getColor(context, R.color.radioButtonText);
        textView.setTextColor(color);
    }

    public final void applyTitleColor(Context context, TextView textView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(textView, "textView");
        AepsStyleConfig config = getStyleConfig();
        Integer configured;
        int color = config != null && (configured = config.getTitleTextColor()) != null ? configured.intValue() : config != null && (configured = config.getPrimaryTextColor()) != null ? configured.intValue() : ContextCompat.getColor(context, R.color.primaryText);
        textView.setTextColor(color);
    }

    public final void applySecondaryTextColor(Context context, TextView textView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(textView, "textView");
        AepsStyleConfig config = getStyleConfig();
        Integer configured;
        // The secondary chain falls back to the configured description colour, then to the
        // secondaryText resource.
        int color = config != null && (configured = config.getSecondaryTextColor()) != null ? configured.intValue() : config != null && (configured = config.getDescriptionTextColor()) != null ? configured.intValue() : ContextCompat.getColor(context, R.color.secondaryText);
        textView.setTextColor(color);
    }

    public final void applyTermsColor(Context context, TextView textView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(textView, "textView");
        AepsStyleConfig config = getStyleConfig();
        Integer configured;
        // Terms text falls back to the configured secondary colour, but its resource default is
        // primaryText, not secondaryText.
        int color = config != null && (configured = config.getTermsTextColor()) != null ? configured.intValue() : config != null && (configured = config.getSecondaryTextColor()) != null ? configured.intValue() : ContextCompat.getColor(context, R.color.primaryText);
        textView.setTextColor(color);
    }

    public final void applyDebitAmountColor(Context context, TextView textView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(textView, "textView");
        AepsStyleConfig config = getStyleConfig();
        Integer configured;
        // Debit and credit amounts skip the shared primary fallback and go straight from their own
        // configured colour to a dedicated resource. When only primaryTextColor is configured,
        // they still get their own resource colours.
        int color = config != null && (configured = config.getDebitAmountTextColor()) != null ? configured.intValue() : ContextCompat.getColor(context, R.color.debitAmount);
        textView.setTextColor(color);
    }

    public final void applyCreditAmountColor(Context context, TextView textView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(textView, "textView");
        AepsStyleConfig config = getStyleConfig();
        Integer configured;
        int color = config != null && (configured = config.getCreditAmountTextColor()) != null ? configured.intValue() : ContextCompat.getColor(context, R.color.creditAmount);
        textView.setTextColor(color);
    }

    public final void applyStatementHeaderColor(Context context, TextView textView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(textView, "textView");
        AepsStyleConfig config = getStyleConfig();
        Integer configured;
        // Three configured levels come before the primaryText resource: statement header, then
        // general header, then primary text.
        int color = config != null && (configured = config.getStatementHeaderTextColor()) != null ? configured.intValue() : config != null && (configured = config.getHeaderTextColor()) != null ? configured.intValue() : config != null && (configured = config.getPrimaryTextColor()) != null ? configured.intValue() : ContextCompat.getColor(context, R.color.primaryText);
        textView.setTextColor(color);
    }

    public final void applyStatementDataColor(Context context, TextView textView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(textView, "textView");
        AepsStyleConfig config = getStyleConfig();
        Integer configured;
        // Statement data falls back to the secondary colour, not to the description colour that
        // applySecondaryTextColor uses.
        int color = config != null && (configured = config.getStatementDataTextColor()) != null ? configured.intValue() : config != null && (configured = config.getSecondaryTextColor()) != null ? configured.intValue() : ContextCompat.getColor(context, R.color.secondaryText);
        textView.setTextColor(color);
    }

    public final void applyStatementBalanceColor(Context context, TextView textView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(textView, "textView");
        AepsStyleConfig config = getStyleConfig();
        Integer configured;
        int color = config != null && (configured = config.getStatementBalanceTextColor()) != null ? configured.intValue() : config != null && (configured = config.getPrimaryTextColor()) != null ? configured.intValue() : ContextCompat.getColor(context, R.color.primaryText);
        textView.setTextColor(color);
    }

    public final void applyBankNameTextColor(Context context, TextView textView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(textView, "textView");
        AepsStyleConfig config = getStyleConfig();
        Integer configured;
        int color = config != null && (configured = config.getBankNameTextColor()) != null ? configured.intValue() : config != null && (configured = config.getPrimaryTextColor()) != null ? configured.intValue() : ContextCompat.getColor(context, R.color.primaryText);
        textView.setTextColor(color);
    }

    public final void applyIconTint(Context context, ImageView imageView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        AepsStyleConfig config = getStyleConfig();
        Integer configured;
        int tint = config != null && (configured = config.getIconTintColor()) != null ? configured.intValue() : ContextCompat.getColor(context, R.color.primaryText);
        Drawable drawable = imageView.getDrawable();
        // A view with no drawable yet is left untouched; a drawable set afterwards is not tinted
        // unless this is called again.
        if (drawable != null) {
            // Setting the wrapped drawable back on the view makes the tinted instance the one the
            // view draws.
            Drawable wrapped = DrawableCompat.wrap(drawable);
            Intrinsics.checkNotNullExpressionValue(wrapped, "wrap(...)");
            DrawableCompat.setTint(wrapped, tint);
            imageView.setImageDrawable(wrapped);
        }
    }

    public final void applyCloseIconTint(Context context, ImageView imageView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        AepsStyleConfig config = getStyleConfig();
        Integer configured;
        // Close icons fall back to the general icon tint before falling back to the primaryText
        // resource.
        int tint = config != null && (configured = config.getCloseIconTintColor()) != null ? configured.intValue() : config != null && (configured = config.getIconTintColor()) != null ? configured.intValue() : ContextCompat.getColor(context, R.color.primaryText);
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            Drawable wrapped = DrawableCompat.wrap(drawable);
            Intrinsics.checkNotNullExpressionValue(wrapped, "wrap(...)");
            DrawableCompat.setTint(wrapped, tint);
            imageView.setImageDrawable(wrapped);
        }
    }

    public final void applyStatusAndNavigationBarColors(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        AepsStyleConfig config = getStyleConfig();
        // With no configuration, the window is left exactly as the theme set it.
        if (config != null) {
            // An exception stops the remaining steps but keeps colours already applied; for
            // example, a status bar colour set before a failing navigation bar call stays.
            try {
                Window window = activity.getWindow();
                Number statusBarColor = config.getStatusBarColor();
                if (statusBarColor != null) {
                    int color = statusBarColor.intValue();
                    // Without the flag for drawing system bar backgrounds, setStatusBarColor shows
                    // no change.
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(color);
                }
                // The navigation bar colour is handled separately, so either bar can be configured
                // without the other.
                Number navigationBarColor = config.getNavigationBarColor();
                if (navigationBarColor != null) {
                    window.setNavigationBarColor(navigationBarColor.intValue());
                }
                // Dark status bar icons are the default; the next steps override this only when
                // the configuration says which icons to use.
                new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(true);
                Boolean lightIcons = config.getStatusBarIconsLight();
                WindowInsetsControllerCompat iconsController = new WindowInsetsControllerCompat(window, window.getDecorView());
                if (lightIcons != null) {
                    // The flag is inverted: statusBarIconsLight true asks for light icons, which
                    // means turning the light-status-bar appearance off.
                    iconsController.setAppearanceLightStatusBars(!lightIcons.booleanValue());
                }
            } catch (Exception e) {
                // Silently ignore errors
            }
        }
    }
}
