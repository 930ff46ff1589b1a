package app.config

/** Analytics event names of the ad flow. */
enum class AdEvent {
    AOA_LOADED_FAILED,
    AOA_START_LOAD,
    AOA_LOADED_SUCCESS,
    AOA_SHOW_FROM_START,
    FULL_AD_TUTORIAL_SHOWED
}
