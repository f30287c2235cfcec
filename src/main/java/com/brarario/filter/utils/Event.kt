/*
 * Declares the string constants the package shares: screen-and-action identifiers shaped like
 * Screen_click_thing, then shorter keys such as TIME, SOUND, USER_ID, CONTENT and CATEGORY. Each
 * is a top-level const val, so every use carries the literal value. Changing a value therefore
 * changes what all users store or compare, and a string already written under the old value would
 * no longer match. Most values spell their own name exactly, and the few that differ are noted
 * where they occur.
 */
package com.brarario.filter.utils

/**
 * The value is lowercase even though the name is uppercase, so comparisons must use "open_first",
 * not the name.
 */
const val OPEN_FIRST = "open_first"
const val Onboarding_1_shown = "Onboarding_1_shown"
const val Onboarding_1_click_continue = "Onboarding_1_click_continue"
const val Onboarding_2_shown = "Onboarding_2_shown"
const val Onboarding_2_click_continue = "Onboarding_2_click_continue"
const val Home_shown = "Home_shown"
const val Home_click_add_new_video = "Home_click_add_new_video"
const val Home_click_item = "Home_click_item"
const val Home_click_category = "Home_click_category"
const val Home_click_profile = "Home_click_profile"
const val Home_click_button_camera = "Home_click_button_camera"
const val Profile_shown = "Profile_shown"
const val Profile_click_favorite = "Profile_click_favorite"
const val Profile_click_gallery = "Profile_click_gallery"
const val Category_list_shown = "Category_list_shown"
const val Category_list_click_done = "Category_list_click_done"
const val Custom_filter_shown = "Custom_filter_shown"
const val Custom_filter_click_add_new = "Custom_filter_click_add_new"
const val Custom_filter_click_next_step = "Custom_filter_click_next_step"
const val Custom_filter_need_show_play = "Custom_filter_need_show_play"
const val Custom_filter_need_show_play_click_record = "Custom_filter_need_show_play_click_record"
const val Custom_filter_answer_shown = "Custom_filter_answer_shown"
const val Custom_filter_answer_click_add_option = "Custom_filter_answer_click_add_option"
const val Custom_filter_option_click_save_changes = "Custom_filter_option_click_save_changes"
const val Record_shown = "Record_shown"
const val Record_click_back = "Record_click_back"
const val Record_click_flip = "Record_click_flip"
const val Record_click_flash = "Record_click_flash"
const val Record_click_add_sound = "Record_click_add_sound"
const val Record_click_timer = "Record_click_timer"
const val Record_click_start = "Record_click_start"
const val Record_started_click_pause = "Record_started_click_pause"
const val Record_started_click_continue = "Record_started_click_continue"
const val Record_started_click_done = "Record_started_click_done"
const val Record_started_paused_click_erase = "Record_started_paused_click_erase"
const val Sound_screen_shown = "Sound_screen_shown"
const val Sound_screen_click_play_sound = "Sound_screen_click_play_sound"
const val Sound_screen_click_done = "Sound_screen_click_done"
const val Record_timer_click_3s = "Record_timer_click_3s"
const val Record_timer_click_10s = "Record_timer_click_10s"
/**
 * The value ends in a bare underscore, unlike the 3s and 10s entries above, so it is not the same
 * string as either of them.
 */
const val Record_timer_click_ = "Record_timer_click_"
const val Preview_video_shown = "Preview_video_shown"
const val Preview_video_click_try_filter = "Preview_video_click_try_filter"
const val Preview_result_shown = "Preview_result_shown"
const val Preview_result_click_next = "Preview_result_click_next"
const val Preview_result_click_back = "Preview_result_click_back"
const val Preview_result_need_show_discard_pop_up = "Preview_result_need_show_discard_pop_up"
const val Preview_result_discard_click_cancel = "Preview_result_discard_click_cancel"
const val Preview_result_click_sound = "Preview_result_click_sound"
const val Preview_result_click_remove_sound = "Preview_result_click_remove_sound"
const val Result_click_back = "Result_click_back"
const val Result_click_save_result = "Result_click_save_result"
/**
 * These three are short keys rather than Screen_action identifiers, and each value repeats its
 * name.
 */
const val TIME = "TIME"
const val SOUND = "SOUND"
const val USER_ID = "USER_ID"
const val Custom_click_detail = "Custom_click_detail"
const val Custom_click_filter = "Custom_click_filter"
const val Custom_shown = "Custom_shown"
const val Custom_detail_click_duplicate = "Custom_detail_click_duplicate"
const val Custom_detail_click_edit = "Custom_detail_click_edit"
const val Custom_detail_click_delete = "Custom_detail_click_delete"
const val Custom_select_click_delete = "Custom_select_click_delete"
const val CONTENT = "CONTENT"
/**
 * The value holds a space, "RANK NAME", not the underscore in the constant's name, and the same
 * holds for CATEGORY_ITEM and NUMBER_RANKS below.
 */
const val RANK_NAME = "RANK NAME"
const val CATEGORY_ITEM = "CATEGORY ITEM"
const val NUMBER_RANKS = "NUMBER RANKS"
const val CATEGORY = "CATEGORY"
const val TYPE = "TYPE"
/**
 * Both IS_SHOW values are lowercase with underscores ("is_show_custom", "is_show_pause"), so they
 * differ from their names in case.
 */
const val IS_SHOW_CUSTOM = "is_show_custom"
const val IS_SHOW_PAUSE = "is_show_pause"
const val splash_show = "splash_show"
/**
 * The value repeats the name exactly, KEY_ prefix included.
 */
const val KEY_IS_FIRST_LAUNCH = "KEY_IS_FIRST_LAUNCH"
