/*
 * Gives nineteen animation names fixed int identifiers, 2130968576 through 2130968594, one apart
 * with no gaps and ascending in the same alphabetical order as the names; nothing is computed and
 * no constant refers to another.
 */
package com.velritia.microstore;

public final class R$anim {
    /**
     * Being public static final ints set from literals, these are compile-time constants, so
     * classes that use them copy the number in and must be recompiled if it changes.
     */
    public static final int anim = 2130968576;
    public static final int anim_bookshelf_folder_editer_enter = 2130968577;
    public static final int anim_bookshelf_folder_editer_exit = 2130968578;
    public static final int dialog_enter = 2130968579;
    public static final int dialog_exit = 2130968580;
    public static final int home_animation = 2130968581;
    public static final int home_animation1 = 2130968582;
    public static final int in_from_bottom = 2130968583;
    public static final int in_from_left = 2130968584;
    public static final int in_from_right = 2130968585;
    public static final int out_to_bottom = 2130968586;
    public static final int out_to_left = 2130968587;
    public static final int out_to_right = 2130968588;
    public static final int slide_in_from_bottom = 2130968589;
    public static final int slide_in_from_top = 2130968590;
    public static final int slide_out_to_bottom = 2130968591;
    public static final int slide_out_to_top = 2130968592;
    public static final int timepicker_anim_enter_bottom = 2130968593;
    public static final int timepicker_anim_exit_bottom = 2130968594;
}
