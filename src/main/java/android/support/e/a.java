/*
 * Holds named int constants grouped into four nested classes, b, color, c and d, with no methods
 * or logic, so callers only read the fields. Most fields are set at their declaration, which makes
 * them compile-time constants that the Java compiler copies into any class that references them. A
 * few are blank finals assigned in each nested class's static block instead. References to those
 * read the field at run time and trigger that nested class's initialization.
 */
package android.support.e;

public final class a {
    /**
     * Constants with names such as icon, title, chronometer and notification_background. Five of
     * them, action0, cancel_action, end_padder, media_actions and status_bar_latest_event_content,
     * are assigned in the static block below rather than at their declaration.
     */
    public static final class b {
        public static final int action0;
        public static final int action_container = 2131230736;
        public static final int action_divider = 2131230738;
        public static final int action_image = 2131230741;
        public static final int action_text = 2131230747;
        public static final int actions = 2131230748;
        public static final int async = 2131230759;
        public static final int blocking = 2131230763;
        public static final int cancel_action;
        public static final int chronometer = 2131230777;
        public static final int end_padder;
        public static final int forever = 2131230799;
        public static final int icon = 2131230805;
        public static final int icon_group = 2131230806;
        public static final int info = 2131230810;
        public static final int italic = 2131230811;
        public static final int line1 = 2131230821;
        public static final int line3 = 2131230822;
        public static final int media_actions;
        public static final int normal = 2131230833;
        public static final int notification_background = 2131230834;
        public static final int notification_main_column = 2131230835;
        public static final int notification_main_column_container = 2131230836;
        public static final int right_icon = 2131230849;
        public static final int right_side = 2131230850;
        public static final int status_bar_latest_event_content;
        public static final int tag_transition_group = 2131230883;
        public static final int tag_unhandled_key_event_manager = 2131230884;
        public static final int tag_unhandled_key_listeners = 2131230885;
        public static final int text = 2131230886;
        public static final int text2 = 2131230887;
        public static final int time = 2131230894;
        public static final int title = 2131230895;

        static {
            // Assigning these five here keeps them out of compile-time inlining. Their values come
            // from this block when b is first initialized, and class initialization finishes
            // before any read of them completes.
            action0 = 2131230726;
            cancel_action = 2131230771;
            end_padder = 2131230792;
            media_actions = 2131230825;
            status_bar_latest_event_content = 2131230878;
        }
    }

    /**
     * Constants named after colors; only notification_material_background_media_default_color is
     * assigned in the static block.
     */
    public static final class color {
        public static final int notification_action_color_filter = 2131034187;
        public static final int notification_icon_bg_color = 2131034188;
        public static final int notification_material_background_media_default_color;
        public static final int primary_text_default_material_dark = 2131034194;
        public static final int ripple_material_light = 2131034199;
        public static final int secondary_text_default_material_dark = 2131034200;
        public static final int secondary_text_default_material_light = 2131034201;

        static {
            // Runs once on first use of color, so ordinary code never reads this field as its
            // default zero.
            notification_material_background_media_default_color = 2131034189;
        }
    }

    /**
     * Two constants: cancel_button_image_alpha is assigned in the static block, while
     * status_bar_notification_info_maxnum is a compile-time constant.
     */
    public static final class c {
        public static final int cancel_button_image_alpha;
        public static final int status_bar_notification_info_maxnum = 2131296261;

        static {
            cancel_button_image_alpha = 2131296258;
        }
    }

    /**
     * Fifteen constants named after notification layouts; seven are assigned in the static block
     * and the other eight at their declarations.
     */
    public static final class d {
        public static final int notification_action = 2131361827;
        public static final int notification_action_tombstone = 2131361828;
        public static final int notification_media_action;
        public static final int notification_media_cancel_action = 2131361830;
        public static final int notification_template_big_media;
        public static final int notification_template_big_media_custom;
        public static final int notification_template_big_media_narrow;
        public static final int notification_template_big_media_narrow_custom;
        public static final int notification_template_custom_big = 2131361835;
        public static final int notification_template_icon_group = 2131361836;
        public static final int notification_template_lines_media = 2131361837;
        public static final int notification_template_media;
        public static final int notification_template_media_custom;
        public static final int notification_template_part_chronometer = 2131361840;
        public static final int notification_template_part_time = 2131361841;

        static {
            // These seven are not constant variables, so readers in other classes pick up a
            // changed value here without being recompiled themselves, unlike the
            // declaration-initialized fields.
            notification_media_action = 2131361829;
            notification_template_big_media = 2131361831;
            notification_template_big_media_custom = 2131361832;
            notification_template_big_media_narrow = 2131361833;
            notification_template_big_media_narrow_custom = 2131361834;
            notification_template_media = 2131361838;
            notification_template_media_custom = 2131361839;
        }
    }
}
