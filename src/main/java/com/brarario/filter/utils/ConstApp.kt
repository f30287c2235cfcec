/*
 * Gathers string constants that name ad placements, grouped as interstitial, reward, native and
 * splash, along with the name of an ad configuration file and several flag keys.
 */
package com.brarario.filter.utils

object ConstApp {

    const val OPEN_ADS = "open_ads"
    const val INTER_HOME = "inter_home"
    const val INTER_ADD = "inter_add"
    const val INTER_DETAIL = "inter_detail"
    const val INTER_SPLASH = "inter_splash"
    const val INTER_BACK = "inter_back"
    const val INTER_FINISH = "inter_finish"
    const val REWARD_ADS = "reward_ads"

    const val NATIVE_MEDIA = "native_media"
    const val NATIVE_PREVIEW_MEDIA = "native_preview_media"
    const val NATIVE_LIST = "native_full_list"
    const val NATIVE_ONBOARD_1 = "native_onboard1"
    const val NATIVE_ONBOARD_2 = "native_onboard2"
    const val NATIVE_HOME_COLLAP = "native_home_collap"
    const val NATIVE_DETAIL_COLLAP = "native_detail_collap"
    const val NATIVE_FINISH_COLLAP = "native_finish_collap"
    const val NATIVE_PREVIEW_COLLAP = "native_preview_collap"
    const val NATIVE_HOME_BANNER = "native_home_banner"

    const val splash_ads = "splash_ads"


    /**
     * ADS_CONFIG is a JSON file name; ADS_REMOTE and the three IS_SHOW constants are plain key
     * strings, not the values they stand for.
     */
    const val ADS_CONFIG = "ads_config.json"
    const val ADS_REMOTE = "and_keys_ads_v2"
    const val IS_SHOW_NATIVE_PREVIEW_COLLAP = "isShowNativePreviewCollap"
    const val IS_SHOW_NATIVE_HOME_COLLAP = "isShowNativeHomeCollap"
    const val IS_SHOW_NATIVE_DETAIL_COLLAP = "isShowNativeDetailCollap"



}
