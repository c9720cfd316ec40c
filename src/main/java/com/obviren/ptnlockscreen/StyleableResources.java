/*
 * Groups the styleable attributes of three custom views. Each int array lists attribute resource
 * IDs for one view, and each Name_attr constant is a position in that view's array. Attributes
 * read with one of these arrays are looked up with the matching constants. Within each array the
 * IDs ascend, and the constants are listed by name, not by position.
 */
package com.obviren.ptnlockscreen;

/**
 * 自定义控件的样式属性及其索引
 */
public final class StyleableResources {

    /**
     * Ten entries. The NumberProgressBar_ constants below use each index from 0 to 9 exactly once,
     * so adding or reordering entries means renumbering them.
     */
    public static final int[] NumberProgressBar = new int[]{2130771968,
                                                            2130771969,
                                                            2130771970,
                                                            2130771971,
                                                            2130771972,
                                                            2130771973,
                                                            2130771974,
                                                            2130771975,
                                                            2130771976,
                                                            2130771977};
    /**
     * Ten entries, indexed 0 to 9 by the ProgressWheel_matProg_ constants, each used once.
     */
    public static final int[] ProgressWheel = new int[]{2130771978,
                                                        2130771979,
                                                        2130771980,
                                                        2130771981,
                                                        2130771982,
                                                        2130771983,
                                                        2130771984,
                                                        2130771985,
                                                        2130771986,
                                                        2130771987};
    /**
     * Five entries, indexed 0 to 4 by the Rotate3dAnimation_ constants.
     */
    public static final int[] Rotate3dAnimation = new int[]{2130771988,
                                                            2130771989,
                                                            2130771990,
                                                            2130771991,
                                                            2130771992};
    /**
     * Index into NumberProgressBar. For example, max=1 picks the second ID in that array and
     * progress=0 picks the first.
     */
    public static final int NumberProgressBar_max = 1;
    public static final int NumberProgressBar_progress = 0;
    public static final int NumberProgressBar_progress_reached_bar_height = 4;
    public static final int NumberProgressBar_progress_reached_color = 3;
    public static final int NumberProgressBar_progress_text_color = 7;
    public static final int NumberProgressBar_progress_text_offset = 8;
    public static final int NumberProgressBar_progress_text_size = 6;
    public static final int NumberProgressBar_progress_text_visibility = 9;
    public static final int NumberProgressBar_progress_unreached_bar_height = 5;
    public static final int NumberProgressBar_progress_unreached_color = 2;
    /**
     * Indices into ProgressWheel. progressIndeterminate=0 is the first entry and linearProgress=9
     * is the last.
     */
    public static final int ProgressWheel_matProg_barColor = 1;
    public static final int ProgressWheel_matProg_barSpinCycleTime = 5;
    public static final int ProgressWheel_matProg_barWidth = 8;
    public static final int ProgressWheel_matProg_circleRadius = 6;
    public static final int ProgressWheel_matProg_fillRadius = 7;
    public static final int ProgressWheel_matProg_linearProgress = 9;
    public static final int ProgressWheel_matProg_progressIndeterminate = 0;
    public static final int ProgressWheel_matProg_rimColor = 2;
    public static final int ProgressWheel_matProg_rimWidth = 3;
    public static final int ProgressWheel_matProg_spinSpeed = 4;
    /**
     * Indices into Rotate3dAnimation. rollType=0 comes first and pivotY=4 comes last.
     */
    public static final int Rotate3dAnimation_fromDeg = 1;
    public static final int Rotate3dAnimation_pivotX = 3;
    public static final int Rotate3dAnimation_pivotY = 4;
    public static final int Rotate3dAnimation_rollType = 0;
    public static final int Rotate3dAnimation_toDeg = 2;

}
