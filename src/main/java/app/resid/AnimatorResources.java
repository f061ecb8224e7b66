/*
 * Holds a fixed set of named int identifiers as public static fields, read directly as, for
 * example, AnimatorResources.fragment_fade_enter, with no instance, shared state or call order
 * involved.
 */
package app.resid;

public final class AnimatorResources {
  /**
   * The private constructor and the final class together keep this a static holder that cannot be
   * instantiated or subclassed.
   */
  private AnimatorResources() { }

  /**
   * Values rise by one per name in declaration order, so each is distinct:
   * design_appbar_state_list_animator is 2130837504, design_fab_hide_motion_spec is 2130837505,
   * through mtrl_fab_transformation_sheet_expand_spec at 2130837536. The fields are not final, so
   * any code can reassign them.
   */
  public static int design_appbar_state_list_animator = 2130837504, design_fab_hide_motion_spec = 2130837505, design_fab_show_motion_spec = 2130837506, fragment_close_enter = 2130837507, fragment_close_exit = 2130837508, fragment_fade_enter = 2130837509, fragment_fade_exit = 2130837510, fragment_open_enter = 2130837511, fragment_open_exit = 2130837512, m3_btn_elevated_btn_state_list_anim = 2130837513, m3_btn_state_list_anim = 2130837514, m3_card_elevated_state_list_anim = 2130837515, m3_card_state_list_anim = 2130837516, m3_chip_state_list_anim = 2130837517, m3_elevated_chip_state_list_anim = 2130837518, m3_extended_fab_change_size_collapse_motion_spec = 2130837519, m3_extended_fab_change_size_expand_motion_spec = 2130837520, m3_extended_fab_hide_motion_spec = 2130837521, m3_extended_fab_show_motion_spec = 2130837522, m3_extended_fab_state_list_animator = 2130837523, mtrl_btn_state_list_anim = 2130837524, mtrl_btn_unelevated_state_list_anim = 2130837525, mtrl_card_state_list_anim = 2130837526, mtrl_chip_state_list_anim = 2130837527, mtrl_extended_fab_change_size_collapse_motion_spec = 2130837528, mtrl_extended_fab_change_size_expand_motion_spec = 2130837529, mtrl_extended_fab_hide_motion_spec = 2130837530, mtrl_extended_fab_show_motion_spec = 2130837531, mtrl_extended_fab_state_list_animator = 2130837532, mtrl_fab_hide_motion_spec = 2130837533, mtrl_fab_show_motion_spec = 2130837534, mtrl_fab_transformation_sheet_collapse_spec = 2130837535, mtrl_fab_transformation_sheet_expand_spec = 2130837536;
}
