/*
 * Restyles the calculator screen of a MainActivity by replacing the backgrounds of the toolbar,
 * the display area, the container and each listed keypad button with the drawables and colors of
 * one named theme. applyTheme maps a preference string to one of eight per-theme methods. Each
 * theme method sets every view directly and then stores that theme's pair of clear-button
 * drawables in two static fields. applyClearButton reads those fields to give the clear button its
 * single-clear or clear-all look, so it must run after a theme method for the button to match. The
 * fields belong to the class, so the last theme applied is what every later caller sees.
 */
package com.melritix.dentak;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;

import com.tklinkco.mycalculator.R;

/**
 * Has no instance state: all members are static, and the only shared state is the pair of
 * clear-button drawable ids below.
 */
public class ThemeHelper {

    /**
     * Drawable id for the clear button when isClearAll is false. It starts with the black value,
     * so calling applyClearButton before any theme method still gives a black-theme button. Every
     * theme method overwrites it as its last step.
     */
    private static int clearBackground = R.drawable.black_c;
    /**
     * Drawable id for the clear button when isClearAll is true. It is written together with
     * clearBackground, so the two always come from the same theme method.
     */
    private static int clearAllBackground = R.drawable.black_ca;

    /**
     * Applies the whole theme, then the clear button, in that fixed order. prefsTheme must not be
     * null: a switch on a String calls hashCode on it, so null throws NullPointerException before
     * any view changes. The activity must already have its layout set, because the theme methods
     * use each found view without a null check.
     */
    public static void applyTheme(String prefsTheme, MainActivity activity, boolean isClearAll) {

        // Matching uses String equality, so it is exact and case-sensitive. For example,
        // "themeblue" matches no case and falls to the default black theme.
        switch(prefsTheme){

            case "themeBlack":
                applyBlackTheme(activity);
                break;
            case "themeWhite":
                applyWhiteTheme(activity);
                break;
            case "themePink":
                applyPinkTheme(activity);
                break;
            case "themeBlue":
                applyBlueTheme(activity);
                break;
            case "themeRed":
                applyRedTheme(activity);
                break;
            case "themePurple":
                applyPurpleTheme(activity);
                break;
            case "themeGreen":
                applyGreenTheme(activity);
                break;
            case "themeGold":
                applyGoldTheme(activity);
                break;
            // Any string not listed above, such as "themeOrange", gets the black theme. So an
            // unknown or outdated preference value still produces a complete, consistent screen.
            default:
                applyBlackTheme(activity);
                break;

        }

        // Runs after the switch so that it reads the clear pair the chosen theme method has just
        // stored. Example: "themeGold" with isClearAll true makes applyGoldTheme set
        // clearAllBackground to gold_ca, and then the clear button gets gold_ca. Calling this
        // before the switch would paint the previous theme's drawable.
        applyClearButton(activity, isClearAll);
    }


    /**
     * Public so that callers can switch the clear button between its two looks without restyling
     * the rest of the screen. It uses whichever pair the most recent theme method stored, or the
     * black pair if none has run.
     */
    public static void applyClearButton(MainActivity activity, boolean isClearAll) {

        // Example: after applyPinkTheme, true selects pink_ca and false selects pink_c.
        int drawable = isClearAll ? clearAllBackground : clearBackground;

        // findViewById returns null when the activity's view hierarchy has no view with this id.
        // Casting null to AppCompatButton succeeds, so the null check below is what guards the
        // call.
        AppCompatButton button_clear = (AppCompatButton) activity.findViewById(R.id.button_clear);
        // Unlike the theme methods, this method tolerates a missing clear button. It returns
        // without changing anything, and the stored pair stays in place for a later call.
        if(button_clear == null) {
            return;
        }

        // setBackgroundResource takes a drawable resource id, so the stored int is passed as it
        // is.
        button_clear.setBackgroundResource( drawable );
    }


    /**
     * The only public theme method, and the one applyTheme falls back to. Views are fetched and
     * used one by one with no null check. If an id is missing from the current layout, a
     * NullPointerException stops the method partway: earlier views keep the new look, and the
     * clear pair is not updated.
     */
    public static void applyBlackTheme(MainActivity activity) {
        // setBackgroundColor takes a color value, not a resource id, so ContextCompat.getColor
        // first resolves the resource to an ARGB int. The blue, red and purple themes use this
        // same colorPrimary for the toolbar.
        activity.findViewById(R.id.toolbar).setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorPrimary));
        // The display area gets a drawable in every theme, while the container below differs
        // between themes.
        activity.findViewById(R.id.display_space).setBackgroundResource(R.drawable.black_display);
        // Black and white give the container a drawable. The other six themes give it a flat color
        // through setBackgroundColor.
        activity.findViewById(R.id.container).setBackgroundResource(R.drawable.black_bg);
        activity.findViewById(R.id.button_1).setBackgroundResource(R.drawable.black_1);
        activity.findViewById(R.id.button_2).setBackgroundResource(R.drawable.black_2);
        activity.findViewById(R.id.button_3).setBackgroundResource(R.drawable.black_3);
        activity.findViewById(R.id.button_4).setBackgroundResource(R.drawable.black_4);
        activity.findViewById(R.id.button_5).setBackgroundResource(R.drawable.black_5);
        activity.findViewById(R.id.button_6).setBackgroundResource(R.drawable.black_6);
        activity.findViewById(R.id.button_7).setBackgroundResource(R.drawable.black_7);
        activity.findViewById(R.id.button_8).setBackgroundResource(R.drawable.black_8);
        activity.findViewById(R.id.button_9).setBackgroundResource(R.drawable.black_9);
        activity.findViewById(R.id.button_0).setBackgroundResource(R.drawable.black_0);
        // button_10 gets the black_00 drawable, and every other theme maps it to its own *_00
        // drawable in the same way.
        activity.findViewById(R.id.button_10).setBackgroundResource(R.drawable.black_00);
        activity.findViewById(R.id.button_plus).setBackgroundResource(R.drawable.black_plus);
        activity.findViewById(R.id.button_kakeru).setBackgroundResource(R.drawable.black_kakeru);
        activity.findViewById(R.id.button_minos).setBackgroundResource(R.drawable.black_minos);
        activity.findViewById(R.id.button_waru).setBackgroundResource(R.drawable.black_waru);
        // button_ikoru is paired with the *_eq drawable in all eight themes. Likewise, button_mr
        // uses *_rm, button_mc uses *_cm and button_BS uses *_del.
        activity.findViewById(R.id.button_ikoru).setBackgroundResource(R.drawable.black_eq);
        activity.findViewById(R.id.button_dot).setBackgroundResource(R.drawable.black_dot);
        activity.findViewById(R.id.button_percent).setBackgroundResource(R.drawable.black_parcent);
        activity.findViewById(R.id.button_mr).setBackgroundResource(R.drawable.black_rm);
        activity.findViewById(R.id.button_mPlus).setBackgroundResource(R.drawable.black_mp);
        activity.findViewById(R.id.button_mMinos).setBackgroundResource(R.drawable.black_mm);
        activity.findViewById(R.id.button_mc).setBackgroundResource(R.drawable.black_cm);
        // The clear button is not in this list. Its background is set only by applyClearButton,
        // because it depends on isClearAll as well as on the theme.
        activity.findViewById(R.id.button_BS).setBackgroundResource(R.drawable.black_del);
        activity.findViewById(R.id.button_plamai).setBackgroundResource(R.drawable.black_puramai);

        // These assignments come last and must stay. Without them, switching from another theme
        // back to black would leave the clear button with the previous theme's drawables.
        clearBackground = R.drawable.black_c;
        clearAllBackground = R.drawable.black_ca;
    }

    /**
     * Follows the same view order as the black theme. It differs only in using its own toolbar
     * color resource and white_* drawables.
     */
    private static void applyWhiteTheme(MainActivity activity) {
        // The white theme has its own action-bar color rather than colorPrimary.
        activity.findViewById(R.id.toolbar).setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.action_bar_color_theme_white));
        activity.findViewById(R.id.display_space).setBackgroundResource(R.drawable.white_display);
        // As in the black theme, the container gets a drawable rather than a flat color.
        activity.findViewById(R.id.container).setBackgroundResource(R.drawable.white_bg);
        activity.findViewById(R.id.button_1).setBackgroundResource(R.drawable.white_1);
        activity.findViewById(R.id.button_2).setBackgroundResource(R.drawable.white_2);
        activity.findViewById(R.id.button_3).setBackgroundResource(R.drawable.white_3);
        activity.findViewById(R.id.button_4).setBackgroundResource(R.drawable.white_4);
        activity.findViewById(R.id.button_5).setBackgroundResource(R.drawable.white_5);
        activity.findViewById(R.id.button_6).setBackgroundResource(R.drawable.white_6);
        activity.findViewById(R.id.button_7).setBackgroundResource(R.drawable.white_7);
        activity.findViewById(R.id.button_8).setBackgroundResource(R.drawable.white_8);
        activity.findViewById(R.id.button_9).setBackgroundResource(R.drawable.white_9);
        activity.findViewById(R.id.button_0).setBackgroundResource(R.drawable.white_0);
        activity.findViewById(R.id.button_10).setBackgroundResource(R.drawable.white_00);
        activity.findViewById(R.id.button_plus).setBackgroundResource(R.drawable.white_plus);
        activity.findViewById(R.id.button_kakeru).setBackgroundResource(R.drawable.white_kakeru);
        activity.findViewById(R.id.button_minos).setBackgroundResource(R.drawable.white_minos);
        activity.findViewById(R.id.button_waru).setBackgroundResource(R.drawable.white_waru);
        activity.findViewById(R.id.button_ikoru).setBackgroundResource(R.drawable.white_eq);
        activity.findViewById(R.id.button_dot).setBackgroundResource(R.drawable.white_dot);
        activity.findViewById(R.id.button_percent).setBackgroundResource(R.drawable.white_parcent);
        activity.findViewById(R.id.button_mr).setBackgroundResource(R.drawable.white_rm);
        activity.findViewById(R.id.button_mPlus).setBackgroundResource(R.drawable.white_mp);
        activity.findViewById(R.id.button_mMinos).setBackgroundResource(R.drawable.white_mm);
        activity.findViewById(R.id.button_mc).setBackgroundResource(R.drawable.white_cm);
        activity.findViewById(R.id.button_BS).setBackgroundResource(R.drawable.white_del);
        activity.findViewById(R.id.button_plamai).setBackgroundResource(R.drawable.white_puramai);

        // Stores the white clear pair for applyClearButton. Without this, a white screen would
        // keep the clear drawables of whichever theme ran before.
        clearBackground = R.drawable.white_c;
        clearAllBackground = R.drawable.white_ca;
    }

    /**
     * Pink uses its own toolbar color and a flat container color, plus pink_* drawables for the
     * display and buttons.
     */
    private static void applyPinkTheme(MainActivity activity) {
        activity.findViewById(R.id.toolbar).setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.action_bar_color_theme_pink));
        activity.findViewById(R.id.display_space).setBackgroundResource(R.drawable.pink_display);
        // The container color is resolved through ContextCompat.getColor for the same reason as
        // the toolbar: setBackgroundColor needs a color value, not a resource id.
        activity.findViewById(R.id.container).setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.background_pink));
        activity.findViewById(R.id.button_1).setBackgroundResource(R.drawable.pink_1);
        activity.findViewById(R.id.button_2).setBackgroundResource(R.drawable.pink_2);
        activity.findViewById(R.id.button_3).setBackgroundResource(R.drawable.pink_3);
        activity.findViewById(R.id.button_4).setBackgroundResource(R.drawable.pink_4);
        activity.findViewById(R.id.button_5).setBackgroundResource(R.drawable.pink_5);
        activity.findViewById(R.id.button_6).setBackgroundResource(R.drawable.pink_6);
        activity.findViewById(R.id.button_7).setBackgroundResource(R.drawable.pink_7);
        activity.findViewById(R.id.button_8).setBackgroundResource(R.drawable.pink_8);
        activity.findViewById(R.id.button_9).setBackgroundResource(R.drawable.pink_9);
        activity.findViewById(R.id.button_0).setBackgroundResource(R.drawable.pink_0);
        activity.findViewById(R.id.button_10).setBackgroundResource(R.drawable.pink_00);
        activity.findViewById(R.id.button_plus).setBackgroundResource(R.drawable.pink_plus);
        activity.findViewById(R.id.button_kakeru).setBackgroundResource(R.drawable.pink_kakeru);
        activity.findViewById(R.id.button_minos).setBackgroundResource(R.drawable.pink_minos);
        activity.findViewById(R.id.button_waru).setBackgroundResource(R.drawable.pink_waru);
        activity.findViewById(R.id.button_ikoru).setBackgroundResource(R.drawable.pink_eq);
        activity.findViewById(R.id.button_dot).setBackgroundResource(R.drawable.pink_dot);
        activity.findViewById(R.id.button_percent).setBackgroundResource(R.drawable.pink_parcent);
        activity.findViewById(R.id.button_mr).setBackgroundResource(R.drawable.pink_rm);
        activity.findViewById(R.id.button_mPlus).setBackgroundResource(R.drawable.pink_mp);
        activity.findViewById(R.id.button_mMinos).setBackgroundResource(R.drawable.pink_mm);
        activity.findViewById(R.id.button_mc).setBackgroundResource(R.drawable.pink_cm);
        activity.findViewById(R.id.button_BS).setBackgroundResource(R.drawable.pink_del);
        activity.findViewById(R.id.button_plamai).setBackgroundResource(R.drawable.pink_puramai);

        // Stores the pink clear pair. With isClearAll false, applyClearButton then sets pink_c on
        // the clear button.
        clearBackground = R.drawable.pink_c;
        clearAllBackground = R.drawable.pink_ca;
    }

    /**
     * Blue shares colorPrimary for the toolbar with black, red and purple. Only the display, the
     * container and the buttons change color.
     */
    private static void applyBlueTheme(MainActivity activity) {
        activity.findViewById(R.id.toolbar).setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorPrimary));
        activity.findViewById(R.id.display_space).setBackgroundResource(R.drawable.blue_display);
        // Uses a flat background_blue color for the container instead of a drawable.
        activity.findViewById(R.id.container).setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.background_blue));
        activity.findViewById(R.id.button_1).setBackgroundResource(R.drawable.blue_1);
        activity.findViewById(R.id.button_2).setBackgroundResource(R.drawable.blue_2);
        activity.findViewById(R.id.button_3).setBackgroundResource(R.drawable.blue_3);
        activity.findViewById(R.id.button_4).setBackgroundResource(R.drawable.blue_4);
        activity.findViewById(R.id.button_5).setBackgroundResource(R.drawable.blue_5);
        activity.findViewById(R.id.button_6).setBackgroundResource(R.drawable.blue_6);
        activity.findViewById(R.id.button_7).setBackgroundResource(R.drawable.blue_7);
        activity.findViewById(R.id.button_8).setBackgroundResource(R.drawable.blue_8);
        activity.findViewById(R.id.button_9).setBackgroundResource(R.drawable.blue_9);
        activity.findViewById(R.id.button_0).setBackgroundResource(R.drawable.blue_0);
        activity.findViewById(R.id.button_10).setBackgroundResource(R.drawable.blue_00);
        activity.findViewById(R.id.button_plus).setBackgroundResource(R.drawable.blue_plus);
        activity.findViewById(R.id.button_kakeru).setBackgroundResource(R.drawable.blue_kakeru);
        activity.findViewById(R.id.button_minos).setBackgroundResource(R.drawable.blue_minos);
        activity.findViewById(R.id.button_waru).setBackgroundResource(R.drawable.blue_waru);
        activity.findViewById(R.id.button_ikoru).setBackgroundResource(R.drawable.blue_eq);
        activity.findViewById(R.id.button_dot).setBackgroundResource(R.drawable.blue_dot);
        activity.findViewById(R.id.button_percent).setBackgroundResource(R.drawable.blue_parcent);
        activity.findViewById(R.id.button_mr).setBackgroundResource(R.drawable.blue_rm);
        activity.findViewById(R.id.button_mPlus).setBackgroundResource(R.drawable.blue_mp);
        activity.findViewById(R.id.button_mMinos).setBackgroundResource(R.drawable.blue_mm);
        activity.findViewById(R.id.button_mc).setBackgroundResource(R.drawable.blue_cm);
        activity.findViewById(R.id.button_BS).setBackgroundResource(R.drawable.blue_del);
        activity.findViewById(R.id.button_plamai).setBackgroundResource(R.drawable.blue_puramai);

        // Stores the blue clear pair that applyTheme's final step reads.
        clearBackground = R.drawable.blue_c;
        clearAllBackground = R.drawable.blue_ca;
    }

    /**
     * Follows the same steps as the blue theme, using red resources and colorPrimary for the
     * toolbar.
     */
    private static void applyRedTheme(MainActivity activity) {
        activity.findViewById(R.id.toolbar).setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorPrimary));
        activity.findViewById(R.id.display_space).setBackgroundResource(R.drawable.red_display);
        // The container gets the flat background_red color.
        activity.findViewById(R.id.container).setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.background_red));
        activity.findViewById(R.id.button_1).setBackgroundResource(R.drawable.red_1);
        activity.findViewById(R.id.button_2).setBackgroundResource(R.drawable.red_2);
        activity.findViewById(R.id.button_3).setBackgroundResource(R.drawable.red_3);
        activity.findViewById(R.id.button_4).setBackgroundResource(R.drawable.red_4);
        activity.findViewById(R.id.button_5).setBackgroundResource(R.drawable.red_5);
        activity.findViewById(R.id.button_6).setBackgroundResource(R.drawable.red_6);
        activity.findViewById(R.id.button_7).setBackgroundResource(R.drawable.red_7);
        activity.findViewById(R.id.button_8).setBackgroundResource(R.drawable.red_8);
        activity.findViewById(R.id.button_9).setBackgroundResource(R.drawable.red_9);
        activity.findViewById(R.id.button_0).setBackgroundResource(R.drawable.red_0);
        activity.findViewById(R.id.button_10).setBackgroundResource(R.drawable.red_00);
        activity.findViewById(R.id.button_plus).setBackgroundResource(R.drawable.red_plus);
        activity.findViewById(R.id.button_kakeru).setBackgroundResource(R.drawable.red_kakeru);
        activity.findViewById(R.id.button_minos).setBackgroundResource(R.drawable.red_minos);
        activity.findViewById(R.id.button_waru).setBackgroundResource(R.drawable.red_waru);
        activity.findViewById(R.id.button_ikoru).setBackgroundResource(R.drawable.red_eq);
        activity.findViewById(R.id.button_dot).setBackgroundResource(R.drawable.red_dot);
        activity.findViewById(R.id.button_percent).setBackgroundResource(R.drawable.red_parcent);
        activity.findViewById(R.id.button_mr).setBackgroundResource(R.drawable.red_rm);
        activity.findViewById(R.id.button_mPlus).setBackgroundResource(R.drawable.red_mp);
        activity.findViewById(R.id.button_mMinos).setBackgroundResource(R.drawable.red_mm);
        activity.findViewById(R.id.button_mc).setBackgroundResource(R.drawable.red_cm);
        activity.findViewById(R.id.button_BS).setBackgroundResource(R.drawable.red_del);
        activity.findViewById(R.id.button_plamai).setBackgroundResource(R.drawable.red_puramai);

        // Stores the red clear pair. Because the fields are static, this pair also applies to
        // later applyClearButton calls made for other activity instances.
        clearBackground = R.drawable.red_c;
        clearAllBackground = R.drawable.red_ca;
    }

    /**
     * Follows the same steps as the blue and red themes, using purple resources and colorPrimary
     * for the toolbar.
     */
    private static void applyPurpleTheme(MainActivity activity) {
        activity.findViewById(R.id.toolbar).setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorPrimary));
        activity.findViewById(R.id.display_space).setBackgroundResource(R.drawable.purple_display);
        // The container gets the flat background_purple color.
        activity.findViewById(R.id.container).setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.background_purple));
        activity.findViewById(R.id.button_1).setBackgroundResource(R.drawable.purple_1);
        activity.findViewById(R.id.button_2).setBackgroundResource(R.drawable.purple_2);
        activity.findViewById(R.id.button_3).setBackgroundResource(R.drawable.purple_3);
        activity.findViewById(R.id.button_4).setBackgroundResource(R.drawable.purple_4);
        activity.findViewById(R.id.button_5).setBackgroundResource(R.drawable.purple_5);
        activity.findViewById(R.id.button_6).setBackgroundResource(R.drawable.purple_6);
        activity.findViewById(R.id.button_7).setBackgroundResource(R.drawable.purple_7);
        activity.findViewById(R.id.button_8).setBackgroundResource(R.drawable.purple_8);
        activity.findViewById(R.id.button_9).setBackgroundResource(R.drawable.purple_9);
        activity.findViewById(R.id.button_0).setBackgroundResource(R.drawable.purple_0);
        activity.findViewById(R.id.button_10).setBackgroundResource(R.drawable.purple_00);
        activity.findViewById(R.id.button_plus).setBackgroundResource(R.drawable.purple_plus);
        activity.findViewById(R.id.button_kakeru).setBackgroundResource(R.drawable.purple_kakeru);
        activity.findViewById(R.id.button_minos).setBackgroundResource(R.drawable.purple_minos);
        activity.findViewById(R.id.button_waru).setBackgroundResource(R.drawable.purple_waru);
        activity.findViewById(R.id.button_ikoru).setBackgroundResource(R.drawable.purple_eq);
        activity.findViewById(R.id.button_dot).setBackgroundResource(R.drawable.purple_dot);
        activity.findViewById(R.id.button_percent).setBackgroundResource(R.drawable.purple_parcent);
        activity.findViewById(R.id.button_mr).setBackgroundResource(R.drawable.purple_rm);
        activity.findViewById(R.id.button_mPlus).setBackgroundResource(R.drawable.purple_mp);
        activity.findViewById(R.id.button_mMinos).setBackgroundResource(R.drawable.purple_mm);
        activity.findViewById(R.id.button_mc).setBackgroundResource(R.drawable.purple_cm);
        activity.findViewById(R.id.button_BS).setBackgroundResource(R.drawable.purple_del);
        activity.findViewById(R.id.button_plamai).setBackgroundResource(R.drawable.purple_puramai);

        // Stores the purple clear pair for applyClearButton.
        clearBackground = R.drawable.purple_c;
        clearAllBackground = R.drawable.purple_ca;
    }

    /**
     * Green has its own toolbar color resource and a flat container color, like pink and gold.
     */
    private static void applyGreenTheme(MainActivity activity) {
        // Uses action_bar_color_theme_green rather than colorPrimary.
        activity.findViewById(R.id.toolbar).setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.action_bar_color_theme_green));
        activity.findViewById(R.id.display_space).setBackgroundResource(R.drawable.green_display);
        // The container gets the flat background_green color.
        activity.findViewById(R.id.container).setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.background_green));
        activity.findViewById(R.id.button_1).setBackgroundResource(R.drawable.green_1);
        activity.findViewById(R.id.button_2).setBackgroundResource(R.drawable.green_2);
        activity.findViewById(R.id.button_3).setBackgroundResource(R.drawable.green_3);
        activity.findViewById(R.id.button_4).setBackgroundResource(R.drawable.green_4);
        activity.findViewById(R.id.button_5).setBackgroundResource(R.drawable.green_5);
        activity.findViewById(R.id.button_6).setBackgroundResource(R.drawable.green_6);
        activity.findViewById(R.id.button_7).setBackgroundResource(R.drawable.green_7);
        activity.findViewById(R.id.button_8).setBackgroundResource(R.drawable.green_8);
        activity.findViewById(R.id.button_9).setBackgroundResource(R.drawable.green_9);
        activity.findViewById(R.id.button_0).setBackgroundResource(R.drawable.green_0);
        activity.findViewById(R.id.button_10).setBackgroundResource(R.drawable.green_00);
        activity.findViewById(R.id.button_plus).setBackgroundResource(R.drawable.green_plus);
        activity.findViewById(R.id.button_kakeru).setBackgroundResource(R.drawable.green_kakeru);
        activity.findViewById(R.id.button_minos).setBackgroundResource(R.drawable.green_minos);
        activity.findViewById(R.id.button_waru).setBackgroundResource(R.drawable.green_waru);
        activity.findViewById(R.id.button_ikoru).setBackgroundResource(R.drawable.green_eq);
        activity.findViewById(R.id.button_dot).setBackgroundResource(R.drawable.green_dot);
        activity.findViewById(R.id.button_percent).setBackgroundResource(R.drawable.green_parcent);
        activity.findViewById(R.id.button_mr).setBackgroundResource(R.drawable.green_rm);
        activity.findViewById(R.id.button_mPlus).setBackgroundResource(R.drawable.green_mp);
        activity.findViewById(R.id.button_mMinos).setBackgroundResource(R.drawable.green_mm);
        activity.findViewById(R.id.button_mc).setBackgroundResource(R.drawable.green_cm);
        activity.findViewById(R.id.button_BS).setBackgroundResource(R.drawable.green_del);
        activity.findViewById(R.id.button_plamai).setBackgroundResource(R.drawable.green_puramai);

        // Stores the green clear pair. Example: applyTheme("themeGreen", activity, true) ends with
        // the clear button set to green_ca.
        clearBackground = R.drawable.green_c;
        clearAllBackground = R.drawable.green_ca;
    }

    /**
     * Gold has its own toolbar color resource, a flat container color and gold_* drawables for the
     * display and each button.
     */
    private static void applyGoldTheme(MainActivity activity) {
        // Uses action_bar_color_theme_gold rather than colorPrimary.
        activity.findViewById(R.id.toolbar).setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.action_bar_color_theme_gold));
        activity.findViewById(R.id.display_space).setBackgroundResource(R.drawable.gold_display);
        // The container gets the flat background_gold color.
        activity.findViewById(R.id.container).setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.background_gold));
        activity.findViewById(R.id.button_1).setBackgroundResource(R.drawable.gold_1);
        activity.findViewById(R.id.button_2).setBackgroundResource(R.drawable.gold_2);
        activity.findViewById(R.id.button_3).setBackgroundResource(R.drawable.gold_3);
        activity.findViewById(R.id.button_4).setBackgroundResource(R.drawable.gold_4);
        activity.findViewById(R.id.button_5).setBackgroundResource(R.drawable.gold_5);
        activity.findViewById(R.id.button_6).setBackgroundResource(R.drawable.gold_6);
        activity.findViewById(R.id.button_7).setBackgroundResource(R.drawable.gold_7);
        activity.findViewById(R.id.button_8).setBackgroundResource(R.drawable.gold_8);
        activity.findViewById(R.id.button_9).setBackgroundResource(R.drawable.gold_9);
        activity.findViewById(R.id.button_0).setBackgroundResource(R.drawable.gold_0);
        activity.findViewById(R.id.button_10).setBackgroundResource(R.drawable.gold_00);
        activity.findViewById(R.id.button_plus).setBackgroundResource(R.drawable.gold_plus);
        activity.findViewById(R.id.button_kakeru).setBackgroundResource(R.drawable.gold_kakeru);
        activity.findViewById(R.id.button_minos).setBackgroundResource(R.drawable.gold_minos);
        activity.findViewById(R.id.button_waru).setBackgroundResource(R.drawable.gold_waru);
        activity.findViewById(R.id.button_ikoru).setBackgroundResource(R.drawable.gold_eq);
        activity.findViewById(R.id.button_dot).setBackgroundResource(R.drawable.gold_dot);
        activity.findViewById(R.id.button_percent).setBackgroundResource(R.drawable.gold_parcent);
        activity.findViewById(R.id.button_mr).setBackgroundResource(R.drawable.gold_rm);
        activity.findViewById(R.id.button_mPlus).setBackgroundResource(R.drawable.gold_mp);
        activity.findViewById(R.id.button_mMinos).setBackgroundResource(R.drawable.gold_mm);
        activity.findViewById(R.id.button_mc).setBackgroundResource(R.drawable.gold_cm);
        activity.findViewById(R.id.button_BS).setBackgroundResource(R.drawable.gold_del);
        activity.findViewById(R.id.button_plamai).setBackgroundResource(R.drawable.gold_puramai);

        // Stores the gold clear pair last, so applyClearButton, called next by applyTheme, picks
        // up gold_c or gold_ca.
        clearBackground = R.drawable.gold_c;
        clearAllBackground = R.drawable.gold_ca;
    }

}
